package com.im.lib.im.bean;

import com.renvovan.rainbowchat.logic.chat_root.model.Message;

/**
 * Asks the open chat to scroll to the quoted message.
 */
public class QuteMessageEvent {

    private Message message;

    public Message getMessage() {
        return message;
    }

    public void setMessage(Message message) {
        this.message = message;
    }
}
