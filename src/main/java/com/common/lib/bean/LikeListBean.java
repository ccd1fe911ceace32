/*
 * Pairs a sender's member id with a thumbnail URL through plain accessors. Neither is checked, so
 * unset values read as 0 and null.
 */
package com.common.lib.bean;

/**
 * 点赞人员
 */
public class LikeListBean {
    private int sendMemberId;
    private String smallUrl;

    public int getSendMemberId() {
        return sendMemberId;
    }

    public void setSendMemberId(int sendMemberId) {
        this.sendMemberId = sendMemberId;
    }

    public String getSmallUrl() {
        return smallUrl;
    }

    public void setSmallUrl(String smallUrl) {
        this.smallUrl = smallUrl;
    }
}
