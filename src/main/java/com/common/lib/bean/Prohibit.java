/*
 * Carries an account's block details as a serializable bean of ints and strings, each with a plain
 * getter and setter. Two numeric fields, canApply and hasApply, sit beside the string times, and
 * the class does not tie any of these values together. blockTime and applyTime are kept as raw
 * strings and never parsed. Java does not care where fields are declared, so the second group of
 * fields after the first accessors behaves like the first.
 */
package com.common.lib.bean;

/**
 * Ban state of an account and whether it may appeal.
 */
public class Prohibit implements java.io.Serializable {

    private int memberId;

    private int vipLevel;

    /**
     * A separate int from vipLevel. No code here compares the two or copies one into the other.
     */
    private int applyVipLevel;

    /**
     * Kept as an int rather than a boolean and 0 until set. No check here limits it to 0 or 1.
     */
    private int canApply;

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public int getApplyVipLevel() {
        return applyVipLevel;
    }

    public void setApplyVipLevel(int applyVipLevel) {
        this.applyVipLevel = applyVipLevel;
    }

    public int getCanApply() {
        return canApply;
    }

    public void setCanApply(int canApply) {
        this.canApply = canApply;
    }

    private String nickName;

    private String accountId;

    /**
     * Stored exactly as the server sends it. No format is parsed or checked here.
     */
    private String blockTime;

    private String blockReason;

    /**
     * An int flag that is 0 until set. It is independent of canApply.
     */
    private int hasApply;

    private String applyTime;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getBlockTime() {
        return blockTime;
    }

    public void setBlockTime(String blockTime) {
        this.blockTime = blockTime;
    }

    public String getBlockReason() {
        return blockReason;
    }

    public void setBlockReason(String blockReason) {
        this.blockReason = blockReason;
    }

    public int getHasApply() {
        return hasApply;
    }

    public void setHasApply(int hasApply) {
        this.hasApply = hasApply;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }
}
