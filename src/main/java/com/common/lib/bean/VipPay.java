/*
 * Holds one offer with no logic: every field is stored and read back unchanged through its getter
 * and setter.
 */
package com.common.lib.bean;

/**
 * A VIP price offer: name, prices (money and coins), pay kinds allowed, recommended flag and list selection.
 */
public class VipPay implements java.io.Serializable {

    private String configId;

    private String vipName;

    private String price;

    private String originalPrice;

    /**
     * coinPrice is a long held apart from the text prices, so coin amounts are whole numbers while
     * price and originalPrice stay strings.
     */
    private long coinPrice;

    /**
     * aliPay, wxPay and recommend are ints, not booleans; this class gives their values no
     * meaning, and each starts at 0.
     */
    private int aliPay;

    private int wxPay;

    private int recommend;

    /**
     * check is tied to no other field here; it starts false and changes only through setCheck.
     */
    private boolean check;

    public String getConfigId() {
        return configId;
    }

    public void setConfigId(String configId) {
        this.configId = configId;
    }

    public String getVipName() {
        return vipName;
    }

    public void setVipName(String vipName) {
        this.vipName = vipName;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public long getCoinPrice() {
        return coinPrice;
    }

    public void setCoinPrice(long coinPrice) {
        this.coinPrice = coinPrice;
    }

    public int getAliPay() {
        return aliPay;
    }

    public void setAliPay(int aliPay) {
        this.aliPay = aliPay;
    }

    public int getWxPay() {
        return wxPay;
    }

    public void setWxPay(int wxPay) {
        this.wxPay = wxPay;
    }

    public int getRecommend() {
        return recommend;
    }

    public void setRecommend(int recommend) {
        this.recommend = recommend;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
