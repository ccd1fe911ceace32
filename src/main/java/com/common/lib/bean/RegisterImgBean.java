/*
 * Holds a member id with the sign, randstr and signDateFormat strings through plain accessors; the
 * class does not compute or check the sign, it only keeps what callers set, so unset strings stay
 * null and memberId is 0.
 */
package com.common.lib.bean;

public class RegisterImgBean {

     private String sign;
    private int memberId;
    private String randstr;
    private String signDateFormat;

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public String getSignDateFormat() {
        return signDateFormat;
    }

    public void setSignDateFormat(String signDateFormat) {
        this.signDateFormat = signDateFormat;
    }

    public String getRandstr() {
        return randstr;
    }

    public void setRandstr(String randstr) {
        this.randstr = randstr;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
