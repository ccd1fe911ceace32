package com.renvovan.rainbowchat;

/**
 * Constants shared by the chat core.
 */
public class Const {
    /** Chat type: one-to-one chat with a friend. */
    public static final String CHAT_TYPE_FREIDN$CHAT = "0";
    /** Chat type: group chat. */
    public static final String CHAT_TYPE_GROUP$CHAT = "2";
    /** Chat type: temporary chat with a stranger. */
    public static final String CHAT_TYPE_GUEST$CHAT = "1";
}
