package com.renvovan.rainbowchat.logic.chat_friend.vv;

import android.view.ViewGroup;

/**
 * The one-to-one chat screen's real-time voice talk: its floating panel, whether a talk runs,
 * and its start and end.
 */
public interface IRealTimeVoiceWrapper {
    ViewGroup getLayoutOfRealTimeVoiceOpr();

    boolean isTalking();

    /**
     * @param initiator whether this side made the call
     * @param friendUid the other side
     * @param roomId    the AV room, -1 for none yet
     */
    void start(boolean initiator, String friendUid, long roomId);

    /** Ends the talk without asking; sendEndMessage tells the other side that it ended. */
    void stopNoConfirm(boolean sendEndMessage);
}
