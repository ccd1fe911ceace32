/*
 * Carries one GroupNameEventBean to subscribers, set once at construction, never replaced, and
 * read back through getGroupNameEventBean.
 */
package com.common.lib.event;

import com.common.lib.bean.GroupNameEventBean;

/**
 * EventBus message: a group's name changed.
 */
public class GroupNameEvent {

    private final GroupNameEventBean groupNameEventBean;

    public GroupNameEvent(GroupNameEventBean groupNameEventBean) {
        this.groupNameEventBean = groupNameEventBean;
    }

    public GroupNameEventBean getGroupNameEventBean() {
        return groupNameEventBean;
    }
}
