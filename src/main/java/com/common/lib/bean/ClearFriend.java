/*
 * Holds four independent lists of member ids, each null until set and handed out by reference.
 * Nothing checks that an id appears in only one list.
 */
package com.common.lib.bean;

import java.util.ArrayList;

/**
 * Users found by the friend clean-up: banned, blacklisted, cancelled accounts and those who deleted me.
 */
public class ClearFriend implements java.io.Serializable {

    /**
     * Elements are boxed Integers, so reading a null element into an int throws
     * NullPointerException. contains compares ids by value through equals.
     */
    private ArrayList<Integer> banList;

    private ArrayList<Integer> blackList;

    private ArrayList<Integer> cancelList;

    private ArrayList<Integer> delFriendList;

    public ArrayList<Integer> getBanList() {
        return banList;
    }

    public void setBanList(ArrayList<Integer> banList) {
        this.banList = banList;
    }

    public ArrayList<Integer> getBlackList() {
        return blackList;
    }

    public void setBlackList(ArrayList<Integer> blackList) {
        this.blackList = blackList;
    }

    public ArrayList<Integer> getCancelList() {
        return cancelList;
    }

    public void setCancelList(ArrayList<Integer> cancelList) {
        this.cancelList = cancelList;
    }

    public ArrayList<Integer> getDelFriendList() {
        return delFriendList;
    }

    public void setDelFriendList(ArrayList<Integer> delFriendList) {
        this.delFriendList = delFriendList;
    }
}
