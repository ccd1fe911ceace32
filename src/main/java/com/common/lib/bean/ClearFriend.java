package com.common.lib.bean;

import java.util.ArrayList;

/**
 * Users found by the friend clean-up: banned, blacklisted, cancelled accounts and those who deleted me.
 */
public class ClearFriend implements java.io.Serializable {

    private ArrayList<FriendVoListDTO> banList;

    private ArrayList<FriendVoListDTO> blackList;

    private ArrayList<FriendVoListDTO> cancelList;

    private ArrayList<FriendVoListDTO> delFriendList;

    public ArrayList<FriendVoListDTO> getBanList() {
        return banList;
    }

    public void setBanList(ArrayList<FriendVoListDTO> banList) {
        this.banList = banList;
    }

    public ArrayList<FriendVoListDTO> getBlackList() {
        return blackList;
    }

    public void setBlackList(ArrayList<FriendVoListDTO> blackList) {
        this.blackList = blackList;
    }

    public ArrayList<FriendVoListDTO> getCancelList() {
        return cancelList;
    }

    public void setCancelList(ArrayList<FriendVoListDTO> cancelList) {
        this.cancelList = cancelList;
    }

    public ArrayList<FriendVoListDTO> getDelFriendList() {
        return delFriendList;
    }

    public void setDelFriendList(ArrayList<FriendVoListDTO> delFriendList) {
        this.delFriendList = delFriendList;
    }
}
