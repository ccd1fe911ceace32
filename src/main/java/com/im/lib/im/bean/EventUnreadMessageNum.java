package com.im.lib.im.bean;

/**
 * Carries the unread message count to the screens that show it.
 */
public class EventUnreadMessageNum {

    private int num;

    public EventUnreadMessageNum(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}
