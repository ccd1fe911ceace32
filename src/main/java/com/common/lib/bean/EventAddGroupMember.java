/*
 * Pairs a group id and an action string with a list of GroupMemberVo entries. Neither constructor
 * fills the list, so it stays null until setBlackBean is called.
 */
package com.common.lib.bean;

import java.util.ArrayList;

/**
 * EventBus message: members were added to a group (action "ADD_GROUP_MEMBER").
 */
public class EventAddGroupMember implements java.io.Serializable {

    private int groupId;

    private String action;

    private java.util.List<GroupMemberVo> blackBean;

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public java.util.List<GroupMemberVo> getBlackBean() {
        return blackBean;
    }

    /**
     * Stores the caller's list reference as it is, so later changes to that list show through
     * getBlackBean.
     */
    public void setBlackBean(java.util.List<GroupMemberVo> blackBean) {
        this.blackBean = blackBean;
    }

    public EventAddGroupMember() {
    }

    public EventAddGroupMember(int groupId, String action) {
        this.groupId = groupId;
        this.action = action;
    }
}
