/*
 * Describes one red packet as a serializable bean: identifiers for packet, sender and recipients,
 * the kind and state as ints, money values as strings, and the list of receivers. Every field is
 * plain storage with no validation, and there are no computed values, so callers decide which name
 * or id to show. Later fields such as code, second and sendNickName are declared after the
 * accessors but behave like the rest.
 */
package com.common.lib.bean;

import java.util.ArrayList;

/**
 * A red packet: sender, receiver, kind, amounts, state and who received it.
 */
public class RedPacket implements java.io.Serializable {

    /**
     * String identifier, separate from the int id below. The class keeps both and never relates
     * them.
     */
    private String packetId;

    private int id;

    private int packetType;

    private String bless;

    private String content;

    private String groupId;

    /**
     * isEnd, isOpen and status are independent ints that default to 0, and no code here checks
     * them against each other.
     */
    private int isEnd;

    private int isOpen;

    private int status;

    /**
     * A primitive long, so it reads 0 when unset, unlike toId, which can be null.
     */
    private long sendId;

    private String receiveId;

    /**
     * A boxed Long, so getToId returns null when unset. Unboxing that null into a long throws
     * NullPointerException.
     */
    private Long toId;

    private String toName;

    /**
     * Kept as a string, while sendId and toId are numeric.
     */
    private String exclusiveId;

    private String exclusiveName;

    /**
     * nickName, remarkName, toName, exclusiveName and sendNickName are separate fields, and no
     * method here picks one for display.
     */
    private String nickName;

    private String remarkName;

    private String msg;

    private long timestamp;

    /**
     * amount, remainAmount and receiveAmount are all strings. The class never checks that
     * remainAmount is not more than amount.
     */
    private String amount;

    private String remainAmount;

    /**
     * Int count that is 0 until set. Nothing compares it with the size of receiveInfo.
     */
    private int num;

    /**
     * Null until set. Unlike RankCircle's list, it starts with no empty list.
     */
    private ArrayList<ReceiveInfo> receiveInfo;

    private String receiveAmount;

    public String getPacketId() {
        return packetId;
    }

    public void setPacketId(String packetId) {
        this.packetId = packetId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPacketType() {
        return packetType;
    }

    public void setPacketType(int packetType) {
        this.packetType = packetType;
    }

    public String getBless() {
        return bless;
    }

    public void setBless(String bless) {
        this.bless = bless;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public int getIsEnd() {
        return isEnd;
    }

    public void setIsEnd(int isEnd) {
        this.isEnd = isEnd;
    }

    public int getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getSendId() {
        return sendId;
    }

    public void setSendId(long sendId) {
        this.sendId = sendId;
    }

    public String getReceiveId() {
        return receiveId;
    }

    public void setReceiveId(String receiveId) {
        this.receiveId = receiveId;
    }

    public Long getToId() {
        return toId;
    }

    public void setToId(Long toId) {
        this.toId = toId;
    }

    public String getToName() {
        return toName;
    }

    public void setToName(String toName) {
        this.toName = toName;
    }

    public String getExclusiveId() {
        return exclusiveId;
    }

    public void setExclusiveId(String exclusiveId) {
        this.exclusiveId = exclusiveId;
    }

    public String getExclusiveName() {
        return exclusiveName;
    }

    public void setExclusiveName(String exclusiveName) {
        this.exclusiveName = exclusiveName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getRemarkName() {
        return remarkName;
    }

    public void setRemarkName(String remarkName) {
        this.remarkName = remarkName;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getRemainAmount() {
        return remainAmount;
    }

    public void setRemainAmount(String remainAmount) {
        this.remainAmount = remainAmount;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's changes show up in this packet.
     */
    public ArrayList<ReceiveInfo> getReceiveInfo() {
        return receiveInfo;
    }

    public void setReceiveInfo(ArrayList<ReceiveInfo> receiveInfo) {
        this.receiveInfo = receiveInfo;
    }

    public String getReceiveAmount() {
        return receiveAmount;
    }

    public void setReceiveAmount(String receiveAmount) {
        this.receiveAmount = receiveAmount;
    }

    /**
     * Int result code, separate from status and 0 until set.
     */
    private int code;

    /**
     * A long stored as given. Its unit is not fixed by this class.
     */
    private long second;

    private String sendNickName;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public long getSecond() {
        return second;
    }

    public void setSecond(long second) {
        this.second = second;
    }

    public String getSendNickName() {
        return sendNickName;
    }

    public void setSendNickName(String sendNickName) {
        this.sendNickName = sendNickName;
    }
}
