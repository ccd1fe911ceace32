/*
 * Carries two strings, an event type and a coupon code. They are set together by the two-argument
 * constructor or one at a time by the setters.
 */
package com.common.lib.bean;

/**
 * EventBus message about a coupon card (its kind and code).
 */
public class EventCard implements java.io.Serializable {

    private String eventType;

    private String couponCode;

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public EventCard() {
    }

    /**
     * Neither argument is checked, so null or empty strings are stored unchanged.
     */
    public EventCard(String eventType, String couponCode) {
        this.eventType = eventType;
        this.couponCode = couponCode;
    }
}
