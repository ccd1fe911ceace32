package com.im.lib.im.bean;

/**
 * One line of a merge-forward preview: sender name and shortened text.
 */
public class ForwardMessage {

    private String senderDisplayName;
    private String text;

    public String getSenderDisplayName() {
        return senderDisplayName;
    }

    public void setSenderDisplayName(String senderDisplayName) {
        this.senderDisplayName = senderDisplayName;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
