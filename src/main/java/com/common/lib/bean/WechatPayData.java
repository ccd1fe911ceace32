/*
 * Serializable holder for seven string fields, each stored and returned unchanged by its getter
 * and setter, with no validation done here.
 */
package com.common.lib.bean;

/**
 * The order data handed to the WeChat pay SDK.
 */
public class WechatPayData implements java.io.Serializable {

    private String appId;

    private String partnerId;

    private String prepayId;

    private String packge;

    private String nonceStr;

    /**
     * The timestamp is kept as a String, not a number, so it is passed on in whatever form it was
     * set.
     */
    private String timestamp;

    /**
     * The sign is only held; nothing in this class computes it or checks it against the other
     * fields.
     */
    private String sign;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    public String getPackge() {
        return packge;
    }

    public void setPackge(String packge) {
        this.packge = packge;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
