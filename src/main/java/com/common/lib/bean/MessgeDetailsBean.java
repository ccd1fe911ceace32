/*
 * Holds one message record keyed by cireleId and cireleType. It carries comment fields, a message
 * text and type, sender and recipient ids with their nicknames, the sender's thumbnail URL and a
 * long timestamp. Every accessor stores or returns the value unchanged.
 */
package com.common.lib.bean;

public class MessgeDetailsBean {
    private int cireleId;
    private int cireleType;
    private int commentId;
    private String commentMsg;
    private int commentType;
    private String message;
    private int msgType;
    /**
     * The sender's id, nickname and thumbnail URL are three independent fields, and nothing keeps
     * them in step when one is changed.
     */
    private int sendMemberId;
    private String sendNickName;
    private String sendSmallUrl;
    /**
     * A long, so values beyond the int range fit. It is stored as received, with no unit
     * conversion.
     */
    private long timestamp;
    /**
     * Paired with toNickName only by convention; the class does not check that they describe the
     * same member.
     */
    private int toMemberId;
    private String toNickName;

    public int getCireleId() {
        return cireleId;
    }

    public void setCireleId(int cireleId) {
        this.cireleId = cireleId;
    }

    public int getCireleType() {
        return cireleType;
    }

    public void setCireleType(int cireleType) {
        this.cireleType = cireleType;
    }

    public int getCommentId() {
        return commentId;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public String getCommentMsg() {
        return commentMsg;
    }

    public void setCommentMsg(String commentMsg) {
        this.commentMsg = commentMsg;
    }

    public int getCommentType() {
        return commentType;
    }

    public void setCommentType(int commentType) {
        this.commentType = commentType;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public int getSendMemberId() {
        return sendMemberId;
    }

    public void setSendMemberId(int sendMemberId) {
        this.sendMemberId = sendMemberId;
    }

    public String getSendNickName() {
        return sendNickName;
    }

    public void setSendNickName(String sendNickName) {
        this.sendNickName = sendNickName;
    }

    public String getSendSmallUrl() {
        return sendSmallUrl;
    }

    public void setSendSmallUrl(String sendSmallUrl) {
        this.sendSmallUrl = sendSmallUrl;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getToMemberId() {
        return toMemberId;
    }

    public void setToMemberId(int toMemberId) {
        this.toMemberId = toMemberId;
    }

    public String getToNickName() {
        return toNickName;
    }

    public void setToNickName(String toNickName) {
        this.toNickName = toNickName;
    }
}
