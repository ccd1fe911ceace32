package com.common.lib.bean;

/**
 * Ban state of an account and whether it may appeal.
 */
public class Prohibit implements java.io.Serializable {

    private int memberId;

    private int vipLevel;

    private int applyVipLevel;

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
}
