package com.renvovan.rainbowchat;

/**
 * Constants shared by the chat core.
 */
public class Const {
    /** Chat type: one-to-one chat with a friend. */
    public static final String CHAT_TYPE_FREIDN$CHAT = "friend";
    /** Chat type: group chat. */
    public static final String CHAT_TYPE_GROUP$CHAT = "group";
    /** Chat type: temporary chat with a stranger. */
    public static final String CHAT_TYPE_GUEST$CHAT = "guest";
}
