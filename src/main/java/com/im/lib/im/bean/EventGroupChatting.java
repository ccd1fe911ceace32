package com.im.lib.im.bean;

/**
 * Asks the open group chat to reload its messages.
 */
public class EventGroupChatting {

    private boolean refresh;

    public boolean isRefresh() {
        return refresh;
    }

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }
}
