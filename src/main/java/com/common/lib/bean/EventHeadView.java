package com.common.lib.bean;

/**
 * EventBus message: a user's head image must be redrawn.
 */
public class EventHeadView implements java.io.Serializable {

    private int memberId;

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }
}
