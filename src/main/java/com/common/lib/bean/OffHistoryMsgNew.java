/*
 * Wraps one batch of OffHistoryMsg records with a hasMsg flag, the highest history id as a long,
 * and a flag for removal from the group. hasMsg is a stored value and is not computed from the
 * list, so it can disagree with the list's contents. The list may also be null.
 */
package com.common.lib.bean;

import java.util.ArrayList;

public class OffHistoryMsgNew {
    private boolean hasMsg;
    /**
     * A long; each OffHistoryMsg.historyId is an int, so comparisons widen the int side.
     */
    private long maxHistoryId;
    /**
     * Returned and set by reference, with no copy and no null replacement.
     */
    private ArrayList<OffHistoryMsg> offlineMsgVoList;
    private boolean removeGroupMember;//是否从群组中移除

    public boolean isHasMsg() {
        return hasMsg;
    }

    public void setHasMsg(boolean hasMsg) {
        this.hasMsg = hasMsg;
    }

    public long getMaxHistoryId() {
        return maxHistoryId;
    }

    public void setMaxHistoryId(long maxHistoryId) {
        this.maxHistoryId = maxHistoryId;
    }

    public ArrayList<OffHistoryMsg> getOfflineMsgVoList() {
        return offlineMsgVoList;
    }

    public void setOfflineMsgVoList(ArrayList<OffHistoryMsg> offlineMsgVoList) {
        this.offlineMsgVoList = offlineMsgVoList;
    }

    public boolean isRemoveGroupMember() {
        return removeGroupMember;
    }

    public void setRemoveGroupMember(boolean removeGroupMember) {
        this.removeGroupMember = removeGroupMember;
    }
}
