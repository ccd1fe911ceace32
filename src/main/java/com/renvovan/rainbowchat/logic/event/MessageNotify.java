package com.renvovan.rainbowchat.logic.event;

import com.renvovan.rainbowchat.logic.chat_root.model.Message;

/**
 * EventBus event: the state of a sent message changed (type 1: the receiver got it), so that an
 * open chat screen can update that row.
 */
public class MessageNotify {
    private final int type;
    private final Message message;

    public MessageNotify(int type, Message message) {
        this.type = type;
        this.message = message;
    }

    public int getType() {
        return type;
    }

    public Message getMessage() {
        return message;
    }
}
