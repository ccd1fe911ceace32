package com.common.lib.bean;

/**
 * An order created for a payment: the pay kind and the data handed to the payment SDK.
 */
public class OrderVip implements java.io.Serializable {

    private int payType;

    private String data;

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
