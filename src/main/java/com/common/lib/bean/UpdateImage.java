/*
 * An event bean whose constructors fill different subsets of its fields. The four-argument form
 * sets tag, memberId, vipLevel and adType and leaves nickName null. The three-argument form sets
 * tag, memberId and nickName and leaves vipLevel and adType at 0. Receivers therefore read only
 * the fields that match the tag. memberId is a String here, unlike the int member ids in other
 * beans.
 */
package com.common.lib.bean;

/**
 * EventBus message: a user's head image (tag "updateImage") or name ("updateName") changed.
 */
public class UpdateImage implements java.io.Serializable {

    /**
     * Tells receivers which constructor's fields are meaningful. No code here checks the value.
     */
    private String tag;

    private String memberId;

    private int vipLevel;

    private int adType;

    private String nickName;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * Leaves every field at its default: null strings and 0 ints.
     */
    public UpdateImage() {
    }

    public UpdateImage(String tag, String memberId, int vipLevel, int adType) {
        this.tag = tag;
        this.memberId = memberId;
        this.vipLevel = vipLevel;
        this.adType = adType;
    }

    public UpdateImage(String tag, String memberId, String nickName) {
        this.tag = tag;
        this.memberId = memberId;
        this.nickName = nickName;
    }
}
