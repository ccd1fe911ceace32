/*
 * Serializable bean for one red-packet receiver: the member, the name, the amount as text and two
 * time values. The class compares nothing and computes nothing.
 */
package com.common.lib.bean;

/**
 * One receiver of a red packet.
 */
public class ReceiveInfo implements java.io.Serializable {

    private int memberId;

    private String nickName;

    /**
     * Kept as a String, so this class does no money arithmetic.
     */
    private String amount;

    private long timestamp;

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

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * A second long alongside timestamp. The two are stored independently and never reconciled.
     */
    private long time;

    /**
     * The accessors are isBest() and setBest, so JavaBeans tools see a property named best while
     * the field is named isBest.
     */
    private boolean isBest;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public boolean isBest() {
        return isBest;
    }

    public void setBest(boolean isBest) {
        this.isBest = isBest;
    }
}
