/*
 * Carries one GroupBulletinEventBean to subscribers, set once in the constructor and read back
 * through getGroupNameEventBean.
 */
package com.common.lib.event;

import com.common.lib.bean.GroupBulletinEventBean;

/**
 * EventBus message: a group's bulletin changed.
 */
public class GroupBulletinEvent {

    /**
     * Final, so the payload cannot be replaced after construction.
     */
    private final GroupBulletinEventBean groupNameEventBean;

    public GroupBulletinEvent(GroupBulletinEventBean groupNameEventBean) {
        this.groupNameEventBean = groupNameEventBean;
    }

    public GroupBulletinEventBean getGroupNameEventBean() {
        return groupNameEventBean;
    }
}
