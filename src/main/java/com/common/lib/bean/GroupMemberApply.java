/*
 * Records one join request as ints for the ids, status and read flag, plus three strings for the
 * member id and two names. Every field is set and read through plain accessors, and nothing checks
 * the range of status or isRead.
 */
package com.common.lib.bean;

/**
 * A request to join a group (table groupMemberApply).
 */
public class GroupMemberApply implements java.io.Serializable {

    private int id;

    private int inviteMemberId;

    private int groupId;

    private int status;

    /**
     * isRead is an int rather than a boolean, so any int value set is kept as it is.
     */
    private int isRead;

    /**
     * memberId is a String here, although inviteMemberId and groupId are ints. Comparing it with
     * an int member id needs a conversion by the caller.
     */
    private String memberId;

    private String nickName;

    private String inviteName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getInviteMemberId() {
        return inviteMemberId;
    }

    public void setInviteMemberId(int inviteMemberId) {
        this.inviteMemberId = inviteMemberId;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getInviteName() {
        return inviteName;
    }

    public void setInviteName(String inviteName) {
        this.inviteName = inviteName;
    }
}
