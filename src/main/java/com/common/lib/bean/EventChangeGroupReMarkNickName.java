/*
 * Has the same shape as the group nickname change: a group id, a member id and a nickName string,
 * all filled through setters after the default constructor.
 */
package com.common.lib.bean;

/**
 * EventBus message: the remark name of a group member changed.
 */
public class EventChangeGroupReMarkNickName implements java.io.Serializable {

    private int groupId;

    private int memberId;

    /**
     * nickName is null until it is set, and nothing here rejects an empty string.
     */
    private String nickName;

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
