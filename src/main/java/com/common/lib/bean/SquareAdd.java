package com.common.lib.bean;

/**
 * EventBus message: a user posted to the square.
 */
public class SquareAdd implements java.io.Serializable {

    private int memberId;

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public SquareAdd() {
    }

    public SquareAdd(int memberId) {
        this.memberId = memberId;
    }
}
