/*
 * Holds data about a group's admins: group id, member ids, an admin type code and a timestamp,
 * with no logic.
 */
package com.common.lib.bean;

public class GroupAddAdmin {
    private int groupId;
    /**
     * memberIdList is a single String despite its name; this class neither joins nor splits the
     * ids.
     */
    private String memberIdList;
    private int adminType;

    /**
     * timestamp is a long, so epoch-millisecond values fit; it stays 0 until set.
     */
    private long timestamp;

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getMemberIdList() {
        return memberIdList;
    }

    public void setMemberIdList(String memberIdList) {
        this.memberIdList = memberIdList;
    }

    public int getAdminType() {
        return adminType;
    }

    public void setAdminType(int adminType) {
        this.adminType = adminType;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
