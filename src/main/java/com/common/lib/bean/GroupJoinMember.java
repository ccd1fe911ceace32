package com.common.lib.bean;

/**
 * A join request shown in a chat.
 */
public class GroupJoinMember implements java.io.Serializable {

    private int groupId;

    private String content;

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
