/*
 * Holds a group id and content as two strings. Unlike the int group ids in the other beans here,
 * this group id is a String, so it cannot be compared to those ints without conversion.
 */
package com.common.lib.bean;

/**
 * A join request shown in a chat.
 */
public class GroupJoinMember implements java.io.Serializable {

    private String groupId;

    private String content;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
