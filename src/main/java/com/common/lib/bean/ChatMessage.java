/*
 * Serializable holder of one forwarded message: sender and receiver ids and nicknames, a member
 * id, an info type and a long timestamp, plus seven more fields named after the forwarded
 * message's JSON.
 */
package com.common.lib.bean;

/**
 * A message of a forwarded conversation, as the server returns it.
 */
public class ChatMessage implements java.io.Serializable {

    private String sendId;

    private String receiveId;

    private String sendNickName;

    private String receiveNickName;

    private int memberId;

    private String infoType;

    /**
     * Held as a long that is 0 until set. The class applies no unit or time-zone conversion.
     */
    private long timestamp;

    // The fields of the forwarded message that MergeForwardListActivity carries over, by their
    // JSON names, into its Message.
    private String senderId;

    private String senderDisplayName;

    private long date;

    private String text;

    private int msgType;

    private String fingerPrintOfProtocal;

    private String fingerPrintOfParent;

    /**
     * These accessors cover sendId through timestamp only. senderId through fingerPrintOfParent
     * have none, so they are filled and read only by name, and renaming one breaks that match.
     */
    public String getSendId() {
        return sendId;
    }

    public void setSendId(String sendId) {
        this.sendId = sendId;
    }

    public String getReceiveId() {
        return receiveId;
    }

    public void setReceiveId(String receiveId) {
        this.receiveId = receiveId;
    }

    public String getSendNickName() {
        return sendNickName;
    }

    public void setSendNickName(String sendNickName) {
        this.sendNickName = sendNickName;
    }

    public String getReceiveNickName() {
        return receiveNickName;
    }

    public void setReceiveNickName(String receiveNickName) {
        this.receiveNickName = receiveNickName;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public String getInfoType() {
        return infoType;
    }

    public void setInfoType(String infoType) {
        this.infoType = infoType;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
