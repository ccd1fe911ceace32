/*
 * Holds one member id, 0 until set, behind a plain getter and setter.
 */
package com.common.lib.bean;

/**
 * Result of clearing a conversation.
 */
public class ClearMessage implements java.io.Serializable {

    private int memberId;

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }
}
