package com.common.lib.bean;

/**
 * EventBus message from the nearby screens (tag says which; groupId names the group).
 */
public class EventNearly implements java.io.Serializable {

    private int groupId;

    private String tag;

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
