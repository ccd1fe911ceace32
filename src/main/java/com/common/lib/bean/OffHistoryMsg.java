/*
 * Holds one offline or history chat message with plain accessors: a chat type string, a message
 * type, two content strings, sender and friend uids, a history id and time, and group fields. By
 * the field comments, groupName and nickName carry group-chat values. No accessor checks or
 * converts anything, so fields that are unused for a chat type simply stay null or 0.
 */
package com.common.lib.bean;

public class OffHistoryMsg {
    private String chatType;
    /**
     * A long stored as given; nothing here converts it to or from any time unit.
     */
    private long historyTime2;
    private int msgType;
    /**
     * Independent of msgContent; the class never derives one from the other, so each must be set
     * separately.
     */
    private String msgContent2;
    private int friendUserUid;
    private String m2;
    private String groupName; //群聊时为群名称
    private int userUid;
    /**
     * An int, while OffHistoryMsgNew.maxHistoryId is a long. Comparing the two widens this value
     * to long with no loss.
     */
    private int historyId;

    private int groupId;  //群聊天的群Id
    private String parentFp;

    private String msgContent;

    private String nickName;//群组内消息时为昵称

    public String getM2() {
        return m2;
    }

    public void setM2(String m2) {
        this.m2 = m2;
    }

    public String getChatType() {
        return chatType;
    }

    public void setChatType(String chatType) {
        this.chatType = chatType;
    }

    public int getFriendUserUid() {
        return friendUserUid;
    }

    public void setFriendUserUid(int friendUserUid) {
        this.friendUserUid = friendUserUid;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public int getHistoryId() {
        return historyId;
    }

    public void setHistoryId(int historyId) {
        this.historyId = historyId;
    }

    public long getHistoryTime2() {
        return historyTime2;
    }

    public void setHistoryTime2(long historyTime2) {
        this.historyTime2 = historyTime2;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public String getMsgContent2() {
        return msgContent2;
    }

    public void setMsgContent2(String msgContent2) {
        this.msgContent2 = msgContent2;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getParentFp() {
        return parentFp;
    }

    public void setParentFp(String parentFp) {
        this.parentFp = parentFp;
    }

    public int getUserUid() {
        return userUid;
    }

    public void setUserUid(int userUid) {
        this.userUid = userUid;
    }
}
