/*
 * Bundles one group's data with two lists, its blacklist entries and its member entries, kept
 * together; there is no logic.
 */
package com.common.lib.bean;

import java.util.List;

public class GroupMemberBlackBean {
    private GroupVo groupVo;
    /**
     * Both lists are null until set, so callers must check for null as well as empty.
     */
    private List<GroupBlackVo> groupBlackVoList;
    private List<GroupMemberVo> groupMemberVoList;

    public GroupVo getGroupVo() {
        return groupVo;
    }

    public void setGroupVo(GroupVo groupVo) {
        this.groupVo = groupVo;
    }

    public List<GroupBlackVo> getGroupBlackVoList() {
        return groupBlackVoList;
    }

    public void setGroupBlackVoList(List<GroupBlackVo> groupBlackVoList) {
        this.groupBlackVoList = groupBlackVoList;
    }

    public List<GroupMemberVo> getGroupMemberVoList() {
        return groupMemberVoList;
    }

    public void setGroupMemberVoList(List<GroupMemberVo> groupMemberVoList) {
        this.groupMemberVoList = groupMemberVoList;
    }
}
