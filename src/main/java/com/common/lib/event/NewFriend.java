package com.common.lib.event;

/**
 * EventBus message: friend requests changed (load says the list must be reloaded).
 */
public class NewFriend {

    private final boolean load;

    public NewFriend(boolean load) {
        this.load = load;
    }

    public boolean isLoad() {
        return load;
    }
}
