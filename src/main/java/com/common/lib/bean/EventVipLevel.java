/*
 * Plain holder for a member id, VIP level and ad type, with constructors that fill different
 * subsets.
 */
package com.common.lib.bean;

public class EventVipLevel {
    private int adType;
    private int memberId;
    private int vipLevel;

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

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

    public EventVipLevel() {
    }

    /**
     * adType stays 0 with this constructor.
     */
    public EventVipLevel(int memberId, int vipLevel) {
        this.memberId = memberId;
        this.vipLevel = vipLevel;
    }

    /**
     * Sets only memberId; vipLevel and adType stay 0, so a receiver cannot tell an unset level
     * from level 0.
     */
    public EventVipLevel(int memberId) {
        this.memberId = memberId;
    }
}
