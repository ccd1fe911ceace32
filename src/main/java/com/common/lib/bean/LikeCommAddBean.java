/*
 * Holds three ints, fcmId, count and an isComment flag kept as an int, with plain accessors. There
 * is no checking or derived value.
 */
package com.common.lib.bean;

public class LikeCommAddBean {

    private int fcmId;
    private int count;
    private int isComment;

    public int getFcmId() {
        return fcmId;
    }

    public void setFcmId(int fcmId) {
        this.fcmId = fcmId;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getIsComment() {
        return isComment;
    }

    public void setIsComment(int isComment) {
        this.isComment = isComment;
    }
}
