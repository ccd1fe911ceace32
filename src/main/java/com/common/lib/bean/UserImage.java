package com.common.lib.bean;

/**
 * Cache key of a user's head image (table userImage): the signature that changes when the image changes.
 */
public class UserImage implements java.io.Serializable {

    private int memberId;

    private String signatureKey;

    private int type;

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public String getSignatureKey() {
        return signatureKey;
    }

    public void setSignatureKey(String signatureKey) {
        this.signatureKey = signatureKey;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
