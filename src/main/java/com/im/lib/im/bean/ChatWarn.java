/*
 * Pairs a group id with a warning string. The only constructor requires both values, and the
 * setters can replace either one afterwards.
 */
package com.im.lib.im.bean;

public class ChatWarn {
    private int groupId;
    private String warnStr;

    public ChatWarn(int groupId, String warnStr) {
        this.groupId = groupId;
        this.warnStr = warnStr;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getWarnStr() {
        return warnStr;
    }

    public void setWarnStr(String warnStr) {
        this.warnStr = warnStr;
    }
}
