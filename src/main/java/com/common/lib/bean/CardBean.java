/*
 * Serializable holder of one coupon card, with every amount kept as text and with status, banner
 * type and open held as plain values. The accessors only copy fields in and out. Callers must
 * parse couponPrice, coinPrice and originalPrice themselves, and an unset one is null rather than
 * zero.
 */
package com.common.lib.bean;

/**
 * A coupon card: name, prices, validity, rule, code, banner data and open/used state.
 */
public class CardBean implements java.io.Serializable {

    /**
     * The class declares no serialVersionUID, so Java derives one from the class's shape. Adding
     * or removing a field here changes it and stops older serialized copies from reading back.
     */
    private int id;

    private String couponName;

    private String couponCode;

    /**
     * Prices are Strings, so whatever text is set is returned unchanged, with no number format
     * applied.
     */
    private String couponPrice;

    private String coinPrice;

    private String originalPrice;

    private String validity;

    private String rule;

    /**
     * An int code with no checks. Unset, it reads 0, which callers cannot tell from an explicit 0.
     */
    private int status;

    private int bannerType;

    private String bannerUrl;

    private String scheme;

    /**
     * It has isOpen/setOpen accessors and starts false on each new card.
     */
    private boolean open;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public String getCouponPrice() {
        return couponPrice;
    }

    public void setCouponPrice(String couponPrice) {
        this.couponPrice = couponPrice;
    }

    public String getCoinPrice() {
        return coinPrice;
    }

    public void setCoinPrice(String coinPrice) {
        this.coinPrice = coinPrice;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getValidity() {
        return validity;
    }

    public void setValidity(String validity) {
        this.validity = validity;
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getBannerType() {
        return bannerType;
    }

    public void setBannerType(int bannerType) {
        this.bannerType = bannerType;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    /**
     * These fields are declared after the accessors above but belong to the same serialized state.
     * All three Strings are null until set.
     */
    private String businessId;

    private String actionStatus;

    private String errorMsg;

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getActionStatus() {
        return actionStatus;
    }

    public void setActionStatus(String actionStatus) {
        this.actionStatus = actionStatus;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    /**
     * Kept as a String. The class does not convert or check it, so callers compare its text as
     * given.
     */
    private String apply;

    public String getApply() {
        return apply;
    }

    public void setApply(String apply) {
        this.apply = apply;
    }
}
