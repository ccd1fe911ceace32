package com.common.lib.bean;

/**
 * EventBus message: show or hide the group notice.
 */
public class GroupNotice implements java.io.Serializable {

    private boolean show;

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public GroupNotice() {
    }

    public GroupNotice(boolean show) {
        this.show = show;
    }
}
