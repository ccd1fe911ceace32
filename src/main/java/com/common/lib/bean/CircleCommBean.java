/*
 * Serializable holder of one moment notice with plain accessors: who acted, on which moment, what
 * kind of notice, its text and times, and whether it has been read. Two ids and two time values
 * are kept side by side, and nothing here links one to the other or derives one from the other.
 */
package com.common.lib.bean;

/**
 * A moment notice (like/comment on a moment, table circleComm).
 */
public class CircleCommBean implements java.io.Serializable {

    /**
     * The int _id is separate from the String id below. Its accessors are get_id and set_id, so
     * bean tools see the property as _id.
     */
    private int _id;

    private String id;

    private int memberId;

    private String nickName;

    private String circleId;

    private String circleType;

    /**
     * msgType and circleType are Strings here, unlike the int msgType of CircleComment, so they
     * are compared as text.
     */
    private String msgType;

    private String message;

    private String commentMsg;

    /**
     * time and timeStamps are both longs, set independently; neither is computed from the other.
     */
    private long time;

    private long timeStamps;

    private int vipLevel;

    /**
     * An int read flag rather than a boolean. It is 0 until set, and any value is accepted.
     */
    private int isRead;

    private String type;

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getCircleId() {
        return circleId;
    }

    public void setCircleId(String circleId) {
        this.circleId = circleId;
    }

    public String getCircleType() {
        return circleType;
    }

    public void setCircleType(String circleType) {
        this.circleType = circleType;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCommentMsg() {
        return commentMsg;
    }

    public void setCommentMsg(String commentMsg) {
        this.commentMsg = commentMsg;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getTimeStamps() {
        return timeStamps;
    }

    public void setTimeStamps(long timeStamps) {
        this.timeStamps = timeStamps;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
