/*
 * Gathers two int ids (groupId, memberId), two URL strings (originalUrl, smallUrl) and the sign,
 * randstr and signDateFormat strings. It only stores what the setters are given and returns it
 * unchanged; nothing is derived, validated or signed here, so ids default to 0 and strings to null
 * when left unset.
 */
package com.common.lib.bean;

public class UpdateImgParams {
    /**
     * Same sign, randstr and signDateFormat field names as RegisterImgBean; neither class links or
     * computes them.
     */
    private String sign;
    private String originalUrl;
    private int groupId;
    private int memberId;
    private String smallUrl;
    private String randstr;
    private String signDateFormat;

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public String getOriginalUrl() {
        return originalUrl;
    }

    public void setOriginalUrl(String originalUrl) {
        this.originalUrl = originalUrl;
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

    public String getSignDateFormat() {
        return signDateFormat;
    }

    public void setSignDateFormat(String signDateFormat) {
        this.signDateFormat = signDateFormat;
    }

    public String getSmallUrl() {
        return smallUrl;
    }

    public void setSmallUrl(String smallUrl) {
        this.smallUrl = smallUrl;
    }
}
