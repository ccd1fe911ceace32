package com.renvovan.rainbowchat.im.dto;

/**
 * The notice that a group's name changed: the group, its new name and the text shown.
 */
public class CMDBody4GroupNameChangedNotification {
    private String gid = null;
    private String nnewGroupName = null;
    private String notificationContent = null;

    public String getGid() { return gid; }
    public void setGid(String gid) { this.gid = gid; }
    public String getNnewGroupName() { return nnewGroupName; }
    public void setNnewGroupName(String nnewGroupName) { this.nnewGroupName = nnewGroupName; }
    public String getNotificationContent() { return notificationContent; }
    public void setNotificationContent(String notificationContent) { this.notificationContent = notificationContent; }
}
