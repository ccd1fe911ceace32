/*
 * Serializable bean for one top-up or cash-out choice, with one field and plain accessors per
 * value. price, money and amount are strings, so the class does no numeric work, and coinCount is
 * the only count. Availability and selection sit in separate fields that the class never combines.
 */
package com.common.lib.bean;

/**
 * One recharge or withdrawal option.
 */
public class RechargeWallet implements java.io.Serializable {

    private int id;

    private String price;

    /**
     * Whole-number count, 0 until set. Nothing here ties it to price or money.
     */
    private int coinCount;

    private String money;

    private String amount;

    private int status;

    /**
     * Paired with wechatPay. The two ints are independent, and no code requires exactly one of
     * them.
     */
    private int alipayPay;

    private int wechatPay;

    /**
     * UI selection flag, false until set, exposed as isCheck/setCheck.
     */
    private boolean check;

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

    public int getCoinCount() {
        return coinCount;
    }

    public void setCoinCount(int coinCount) {
        this.coinCount = coinCount;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getAlipayPay() {
        return alipayPay;
    }

    public void setAlipayPay(int alipayPay) {
        this.alipayPay = alipayPay;
    }

    public int getWechatPay() {
        return wechatPay;
    }

    public void setWechatPay(int wechatPay) {
        this.wechatPay = wechatPay;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
