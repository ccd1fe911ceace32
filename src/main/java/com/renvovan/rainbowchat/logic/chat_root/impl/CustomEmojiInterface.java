package com.renvovan.rainbowchat.logic.chat_root.impl;

/**
 * The listener a chat screen hands to the custom emoji page of the face board.
 */
public interface CustomEmojiInterface {
}
