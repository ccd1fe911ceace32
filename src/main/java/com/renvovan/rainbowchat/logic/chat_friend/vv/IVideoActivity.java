package com.renvovan.rainbowchat.logic.chat_friend.vv;

/**
 * The open voice/video call screen, as the IM event handling reaches it when the other side
 * switches the call to voice only or back to video, or ends it (with a hint to show).
 */
public interface IVideoActivity {
    /** Shows a hint on the call screen (e.g. "the other side hung up"). */
    void showHint(String hint, boolean longTime);

    void switchToVoiceOnly(boolean fromRemote);

    void switchToVoiceAndVideo(boolean fromRemote);

    void finish();
}
