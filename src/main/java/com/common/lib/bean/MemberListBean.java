/*
 * Bundles five lists into one object, each with its own element type: friends, groups, blacklisted
 * entries, system entries and collected items. None is initialized here, so a list that was never
 * set reads as null rather than empty.
 */
package com.common.lib.bean;

import java.util.List;

public class MemberListBean {
    private List<FriendVoListDTO> friendVoList;
    /**
     * The elements are CreateGroupBean, not GroupVo, so group data read from here uses that type's
     * accessors.
     */
    private List<CreateGroupBean> groupVoList;
    private List<BlackFriendVoListDTO> blackVoList;
    private List<SystemVoListBean> systemVoList;
    /**
     * Like the other four lists, stored by reference without a copy.
     */
    private List<MyCollectBean> collectVoList;

    public List<FriendVoListDTO> getFriendVoList() {
        return friendVoList;
    }

    public void setFriendVoList(List<FriendVoListDTO> friendVoList) {
        this.friendVoList = friendVoList;
    }

    public List<CreateGroupBean> getGroupVoList() {
        return groupVoList;
    }

    public void setGroupVoList(List<CreateGroupBean> groupVoList) {
        this.groupVoList = groupVoList;
    }

    public List<BlackFriendVoListDTO> getBlackVoList() {
        return blackVoList;
    }

    public void setBlackVoList(List<BlackFriendVoListDTO> blackVoList) {
        this.blackVoList = blackVoList;
    }

    public List<SystemVoListBean> getSystemVoList() {
        return systemVoList;
    }

    public void setSystemVoList(List<SystemVoListBean> systemVoList) {
        this.systemVoList = systemVoList;
    }

    public List<MyCollectBean> getCollectVoList() {
        return collectVoList;
    }

    public void setCollectVoList(List<MyCollectBean> collectVoList) {
        this.collectVoList = collectVoList;
    }
}
