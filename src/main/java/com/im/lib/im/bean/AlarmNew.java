/*
 * Mutable data carrier for one notification entry. It holds a message kind, target group id and
 * name, sender nickname, text, a time value, a counter amount and a protocol fingerprint, plus
 * optional sender, chat-type, member and roster fields. A no-argument constructor allows
 * field-by-field filling, and two positional constructors set the core fields, the longer one also
 * setting sendId. No method validates or derives anything, so every getter returns exactly what
 * was last stored.
 */
package com.im.lib.im.bean;

import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;

public class AlarmNew {

    /**
     * Plain int with no range check; the meaning of each numeric code is decided by the code that
     * builds and reads these objects.
     */
    private int msgType;
    private int toGid;
    private String toGname;
    private String fromUserNickName;
    private String msg;
    private long time;
    /**
     * Stored and returned unchanged; any adding of this amount to a running total happens outside
     * this class.
     */
    private int flagNumToAdd;
    private String fingerPrintOfProtocal;
    private int sendId;
    private int chatType;
    private int friendMemberId;
    /**
     * Held by reference, not copied, so changes made to the entity elsewhere are visible through
     * getRosterElementEntity.
     */
    private RosterElementEntity rosterElementEntity;

    /**
     * Leaves every int field at 0, time at 0L and every reference at null until setters run.
     */
    public AlarmNew() {
    }

    /**
     * Eight-argument form: sendId, chatType, friendMemberId and rosterElementEntity stay at their
     * defaults of 0 or null, so readers should treat those values as unset.
     */
    public AlarmNew(int msgType, int toGid, String toGname, String fromUserNickName, String msg, long time, int flagNumToAdd, String fingerPrintOfProtocal) {
        this.msgType = msgType;
        this.toGid = toGid;
        this.toGname = toGname;
        this.fromUserNickName = fromUserNickName;
        this.msg = msg;
        this.time = time;
        this.flagNumToAdd = flagNumToAdd;
        this.fingerPrintOfProtocal = fingerPrintOfProtocal;
    }
    /**
     * Repeats the eight-argument assignments and also sets sendId; chatType, friendMemberId and
     * rosterElementEntity still default to 0 and null.
     */
    public AlarmNew(int msgType, int toGid, String toGname, String fromUserNickName, String msg, long time, int flagNumToAdd, String fingerPrintOfProtocal,int sendId) {
        this.msgType = msgType;
        this.toGid = toGid;
        this.toGname = toGname;
        this.fromUserNickName = fromUserNickName;
        this.msg = msg;
        this.time = time;
        this.flagNumToAdd = flagNumToAdd;
        this.fingerPrintOfProtocal = fingerPrintOfProtocal;
        this.sendId = sendId;
    }

    public int getSendId() {
        return sendId;
    }

    public void setSendId(int sendId) {
        this.sendId = sendId;
    }

    public int getChatType() {
        return chatType;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    public int getFriendMemberId() {
        return friendMemberId;
    }

    public void setFriendMemberId(int friendMemberId) {
        this.friendMemberId = friendMemberId;
    }

    public RosterElementEntity getRosterElementEntity() {
        return rosterElementEntity;
    }

    /**
     * Stores the given reference directly; passing null clears it.
     */
    public void setRosterElementEntity(RosterElementEntity rosterElementEntity) {
        this.rosterElementEntity = rosterElementEntity;
    }

    public int getFlagNumToAdd() {
        return flagNumToAdd;
    }

    public void setFlagNumToAdd(int flagNumToAdd) {
        this.flagNumToAdd = flagNumToAdd;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public int getToGid() {
        return toGid;
    }

    public void setToGid(int toGid) {
        this.toGid = toGid;
    }

    public String getToGname() {
        return toGname;
    }

    public void setToGname(String toGname) {
        this.toGname = toGname;
    }

    public String getFromUserNickName() {
        return fromUserNickName;
    }

    public void setFromUserNickName(String fromUserNickName) {
        this.fromUserNickName = fromUserNickName;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getFingerPrintOfProtocal() {
        return fingerPrintOfProtocal;
    }

    public void setFingerPrintOfProtocal(String fingerPrintOfProtocal) {
        this.fingerPrintOfProtocal = fingerPrintOfProtocal;
    }
}
