/*
 * Pairs a group id with a string value in one Serializable object. Both are filled through setters
 * and stay 0 and null until then.
 */
package com.common.lib.bean;

/**
 * The new bulletin of a group.
 */
public class GroupBulletinEventBean implements java.io.Serializable {

    private int groupId;

    private String value;

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
