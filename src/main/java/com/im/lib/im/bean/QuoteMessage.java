package com.im.lib.im.bean;

import com.renvovan.rainbowchat.logic.chat_root.model.Message;

/**
 * A text message that quotes an earlier one; sent as JSON in the message text.
 */
public class QuoteMessage {

    private Message message;
    private String text;

    public Message getMessage() {
        return message;
    }

    public void setMessage(Message message) {
        this.message = message;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
