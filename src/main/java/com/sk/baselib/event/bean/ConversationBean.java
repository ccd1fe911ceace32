/*
 * Mutable holder that pairs a position with a target id string; it is set once by the constructor
 * and can be read or replaced through getters and setters.
 */
package com.sk.baselib.event.bean;

public class ConversationBean {
    private int pos;
    private String targetId;

    public ConversationBean(int pos, String targetId) {
        this.pos = pos;
        this.targetId = targetId;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }
}
