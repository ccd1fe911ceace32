package com.renvovan.rainbowchat.im.dto;

/**
 * A friend request sent to the server (receiver "0"): who asks, whom, and the greeting.
 */
public class CMDBody4AddFriendRequest {
    private String localUserUid = null;
    private String friendUserUid = null;
    private String desc = null;

    public String getLocalUserUid() { return localUserUid; }
    public void setLocalUserUid(String localUserUid) { this.localUserUid = localUserUid; }
    public String getFriendUserUid() { return friendUserUid; }
    public void setFriendUserUid(String friendUserUid) { this.friendUserUid = friendUserUid; }
    public String getDesc() { return desc; }
    public void setDesc(String desc) { this.desc = desc; }
}
