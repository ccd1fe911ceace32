package com.renvovan.rainbowchat.utils;

import android.content.Context;

import com.selsatec.android.VoicePlayer;

/**
 * The voice message player of the chat screens: the framework's {@link VoicePlayer}, made for
 * the chat core's voice wrappers.
 *
 * @see com.renvovan.rainbowchat.logic.chat_root.impl.VoicePlayerWrapper
 */
public class VoicePlayerEx extends VoicePlayer {
    public VoicePlayerEx(Context context, boolean playOnSpeaker) {
        super(context, playOnSpeaker);
    }
}
