/*
 * Holds one friend request as a serializable bean with a private field and a plain getter and
 * setter for each value. Nothing is validated, and no setter depends on another, so the setters
 * can be called in any order. Unset int fields read as 0, which cannot be told apart from a real
 * 0, and unset strings read as null. The only derived value is the display name from
 * getNickNameWithRemark, which chooses between remarkName and nickName.
 */
package com.common.lib.bean;

/**
 * One friend request (table newFriendAble).
 */
public class NewFriendVoListDTO implements java.io.Serializable {

    /**
     * Numeric member id. The class never relates it to accountId or userId, which are separate
     * string identifiers.
     */
    private int memberId;

    private String accountId;

    private String userId;

    private String nickName;

    private int sex;

    private String originalUrl;

    private String smallUrl;

    private int countryId;

    private int provinceId;

    private int cityId;

    private String signature;

    /**
     * Read by getNickNameWithRemark, which prefers it over nickName.
     */
    private String remarkName;

    private int friendType;

    private int vipLevel;

    /**
     * A primitive boolean exposed through isCheck and setCheck, so bean tools see a property named
     * check. It is false until set.
     */
    private boolean check;

    /**
     * Kept as an int rather than a boolean and read through getIsRead. It is 0 until set, and the
     * class gives no meaning to any value.
     */
    private int isRead;

    /**
     * Epoch-style long whose unit is not fixed here. It is stored and returned unchanged.
     */
    private long timestamp;

    private int adType;

    private int black;

    private int friendStats;

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getOriginalUrl() {
        return originalUrl;
    }

    public void setOriginalUrl(String originalUrl) {
        this.originalUrl = originalUrl;
    }

    public String getSmallUrl() {
        return smallUrl;
    }

    public void setSmallUrl(String smallUrl) {
        this.smallUrl = smallUrl;
    }

    public int getCountryId() {
        return countryId;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getRemarkName() {
        return remarkName;
    }

    public void setRemarkName(String remarkName) {
        this.remarkName = remarkName;
    }

    public int getFriendType() {
        return friendType;
    }

    public void setFriendType(int friendType) {
        this.friendType = friendType;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public int getBlack() {
        return black;
    }

    public void setBlack(int black) {
        this.black = black;
    }

    public int getFriendStats() {
        return friendStats;
    }

    public void setFriendStats(int friendStats) {
        this.friendStats = friendStats;
    }

    /**
     * The remark name when one is set, else the nickname.
     */
    public String getNickNameWithRemark() {
        // A null or empty remark falls through to nickName, for example remark "" with nickname
        // "Amy" gives "Amy". A whitespace-only remark " " is not empty, so it is returned as is.
        // When both fields are null, the result is null.
        return remarkName != null && !remarkName.isEmpty() ? remarkName : nickName;
    }
}
