/*
 * Serializable holder for the wallet fields, with no checks; each getter returns the last value
 * set, or the default if none was.
 */
package com.common.lib.bean;

/**
 * The user's wallet: coin balance, pay binding and real-name state.
 */
public class WalletInfo implements java.io.Serializable {

    /**
     * coin is a boxed Long, so it reads null until set, and unboxing it then throws a
     * NullPointerException.
     */
    private Long coin;

    private String alipayId;

    private String alipayPhone;

    /**
     * isRealName is an int, not a boolean, and starts at 0; this class gives its values no
     * meaning.
     */
    private int isRealName;

    public Long getCoin() {
        return coin;
    }

    public void setCoin(Long coin) {
        this.coin = coin;
    }

    public String getAlipayId() {
        return alipayId;
    }

    public void setAlipayId(String alipayId) {
        this.alipayId = alipayId;
    }

    public String getAlipayPhone() {
        return alipayPhone;
    }

    public void setAlipayPhone(String alipayPhone) {
        this.alipayPhone = alipayPhone;
    }

    public int getIsRealName() {
        return isRealName;
    }

    public void setIsRealName(int isRealName) {
        this.isRealName = isRealName;
    }

    private String realName;

    private String cardNo;

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }
}
