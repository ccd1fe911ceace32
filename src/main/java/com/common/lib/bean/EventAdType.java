/*
 * Bundles a member id, an ad type and a VIP level into one Serializable value, built through one
 * of three constructors or through the setters.
 */
package com.common.lib.bean;

/**
 * EventBus message: a user's ad state (or VIP level) changed.
 */
public class EventAdType implements java.io.Serializable {

    private int memberId;

    private int adType;

    private int vipLevel;

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public EventAdType() {
    }

    /**
     * Only the member id is set here. adType and vipLevel stay 0.
     */
    public EventAdType(int memberId) {
        this.memberId = memberId;
    }

    /**
     * vipLevel stays 0 with this constructor. Call setVipLevel when a level is needed.
     */
    public EventAdType(int memberId, int adType) {
        this.memberId = memberId;
        this.adType = adType;
    }
}
