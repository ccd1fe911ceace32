/*
 * Holds one blacklisted member's profile for a group: ids, names, image urls, text fields, an int
 * type and adType, and a check flag. It is a plain Serializable record. Every field is private and
 * reached only through its getter and setter, with no validation and no derived values.
 */
package com.common.lib.bean;

/**
 * A member on a group's blacklist (table groupBlack).
 */
public class GroupBlackVo implements java.io.Serializable {

    /**
     * id is a separate value from memberId, and this class never compares or links the two.
     */
    private int id;

    private String accountId;

    private String address;

    /**
     * birthday, like address, is free text. No date parsing happens here.
     */
    private String birthday;

    private String nickName;

    private String originalUrl;

    private String signature;

    private String smallUrl;

    /**
     * userId and accountId are strings, while memberId and groupId are ints. This class offers no
     * conversion between them, so callers must keep them apart.
     */
    private String userId;

    private int memberId;

    private int sex;

    private int vipLevel;

    private int groupId;

    /**
     * Because the field itself is called setRongGroupId, bean naming turns its accessors into
     * getSetRongGroupId and setSetRongGroupId.
     */
    private String setRongGroupId;

    private int adType;

    private int type;

    /**
     * check defaults to false and is the only boolean field. It is not tied to any other field.
     */
    private boolean check;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getOriginalUrl() {
        return originalUrl;
    }

    public void setOriginalUrl(String originalUrl) {
        this.originalUrl = originalUrl;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getSmallUrl() {
        return smallUrl;
    }

    public void setSmallUrl(String smallUrl) {
        this.smallUrl = smallUrl;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getSetRongGroupId() {
        return setRongGroupId;
    }

    public void setSetRongGroupId(String setRongGroupId) {
        this.setRongGroupId = setRongGroupId;
    }

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
