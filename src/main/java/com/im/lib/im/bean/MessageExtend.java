/*
 * Holds two fingerprint strings, a message type int and two boolean flags for group and play
 * state, each with plain accessors.
 */
package com.im.lib.im.bean;

public class MessageExtend {
    /**
     * Snake_case field names carry over into the getter and setter names, for example
     * getFinger_print_of_protocal.
     */
    private String finger_print_of_protocal;
    private String finger_print_of_parent;
    private int messageType;
    /**
     * Accessors follow the boolean is/set pattern, so isGroup() reads and setGroup() writes this
     * field, and the same holds for isPlay.
     */
    private boolean isGroup;
    private boolean isPlay;

    public boolean isPlay() {
        return isPlay;
    }

    public void setPlay(boolean play) {
        isPlay = play;
    }

    public boolean isGroup() {
        return isGroup;
    }

    public void setGroup(boolean group) {
        isGroup = group;
    }

    public String getFinger_print_of_protocal() {
        return finger_print_of_protocal;
    }

    public void setFinger_print_of_protocal(String finger_print_of_protocal) {
        this.finger_print_of_protocal = finger_print_of_protocal;
    }

    public String getFinger_print_of_parent() {
        return finger_print_of_parent;
    }

    public void setFinger_print_of_parent(String finger_print_of_parent) {
        this.finger_print_of_parent = finger_print_of_parent;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }
}
