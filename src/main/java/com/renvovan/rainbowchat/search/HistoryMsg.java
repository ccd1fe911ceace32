package com.renvovan.rainbowchat.search;

import com.renvovan.rainbowchat.logic.chat_root.model.Message;

/**
 * A message found in the local chat history, and whether it belongs to a group chat.
 */
public class HistoryMsg {
    private final Message message;
    private final boolean group;

    public HistoryMsg(Message message, boolean group) {
        this.message = message;
        this.group = group;
    }

    public Message getMessage() {
        return message;
    }

    public boolean isGroup() {
        return group;
    }
}
