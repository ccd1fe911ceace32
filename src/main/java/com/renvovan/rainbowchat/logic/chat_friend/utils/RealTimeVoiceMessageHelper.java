package com.renvovan.rainbowchat.logic.chat_friend.utils;

/**
 * Reading the real-time voice call signals a friend sends (request, abort, reject, end): each
 * carries the sender's uid as it is, so each parser returns its input, as MessageHelper's
 * video/voice call parsers do.
 */
public class RealTimeVoiceMessageHelper {

    /** typeu 31: the friend asks for a voice call. */
    public static String pareseRealTimeVoiceRequest$Requestting_from$a(String data) {
        return data;
    }

    /** typeu 32: the friend withdrew the call request. */
    public static String pareseRealTimeVoiceRequest$Abort_from$a(String data) {
        return data;
    }

    /** typeu 34: the friend rejected this user's call request. */
    public static String pareseRealTimeVoiceRequest$Reject_to$a(String data) {
        return data;
    }

    /** typeu 35: the friend ended the call. */
    public static String pareseRealTimeVoice$EndChatting_from$a(String data) {
        return data;
    }
}
