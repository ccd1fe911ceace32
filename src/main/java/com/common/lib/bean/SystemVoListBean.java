/*
 * Describes one system account as a serializable bean with a plain getter and setter per field. It
 * carries two string identifiers, accountId and userId, and a numeric memberId, and the class
 * never relates them. The image is kept as two separate address strings, originalUrl and smallUrl,
 * the same pair NewFriendVoListDTO holds. memberType is an int, 0 until set, that no code here
 * reads or checks.
 */
package com.common.lib.bean;

/**
 * A system account (table systemVo).
 */
public class SystemVoListBean implements java.io.Serializable {

    private String accountId;

    private String nickName;

    private String originalUrl;

    private String smallUrl;

    private String userId;

    /**
     * Int type code, 0 until set. The class defines no named values for it.
     */
    private int memberType;

    private int memberId;

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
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

    public int getMemberType() {
        return memberType;
    }

    public void setMemberType(int memberType) {
        this.memberType = memberType;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }
}
