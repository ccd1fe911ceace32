package com.common.lib.utils;

/**
 * EventBus message to the main screen: what changed ("newFriend", "circleComm", "circleSqaure").
 */
public class EventMainMessage {

    private final String message;

    public EventMainMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
