/*
 * Links a group id and a member id to a fingerPrint string and gives the link its own int id. It
 * offers plain accessors and does no checks.
 */
package com.common.lib.bean;

/**
 * An @mention of a member in a group message (table groupMention).
 */
public class GroupMention implements java.io.Serializable {

    private int id;

    private int groupId;

    private int memberId;

    /**
     * fingerPrint stays null until it is set. This class never computes it.
     */
    private String fingerPrint;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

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

    public String getFingerPrint() {
        return fingerPrint;
    }

    public void setFingerPrint(String fingerPrint) {
        this.fingerPrint = fingerPrint;
    }
}
