package com.common.lib.bean;

/**
 * A VIP offer.
 */
public class VipMenu implements java.io.Serializable {

    private int id;

    private String price;

    private int payType;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }
}
