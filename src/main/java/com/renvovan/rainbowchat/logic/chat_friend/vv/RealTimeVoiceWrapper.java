/*
 * Runs the one-to-one screen's voice talk as state plus a floating panel at the top with a hang-up
 * button. start records the friend, sets the shared talking flag, shows the panel and registers an
 * inner call-screen object with the client manager, so the other side's end message reaches its
 * finish. stopNoConfirm undoes all of this, optionally telling the friend with typeu 35, and
 * returns early when no talk runs here.
 */
package com.renvovan.rainbowchat.logic.chat_friend.vv;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.im.lib.im.R;
import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.network.im.SendDataHelper;

/**
 * The real-time voice talk of the one-to-one chat screen. The audio itself belongs to the AV
 * SDK (net.x52im.rainbowav, a stand-in here), so a talk is its state, its floating panel with a
 * hang-up button and the IM messages that end it (typeu 35). While it runs the screen is the
 * current call screen of {@link com.renvovan.rainbowchat.IMClientManager}, so the other side's
 * end message closes it.
 */
public class RealTimeVoiceWrapper implements IRealTimeVoiceWrapper {
    /** Whether any voice talk runs, in any screen. */
    private static boolean talking = false;

    private final Activity activity;
    private final LinearLayout layoutOfRealTimeVoiceOpr;
    /**
     * Null whenever no talk runs on this screen; isTalking and stopNoConfirm test it.
     */
    private String friendUid = null;
    private final IVideoActivity callScreen;

    public RealTimeVoiceWrapper(final Activity activity) {
        this.activity = activity;
        layoutOfRealTimeVoiceOpr = new LinearLayout(activity);
        layoutOfRealTimeVoiceOpr.setOrientation(LinearLayout.HORIZONTAL);
        layoutOfRealTimeVoiceOpr.setGravity(Gravity.CENTER_VERTICAL);
        layoutOfRealTimeVoiceOpr.setBackgroundColor(Color.parseColor("#DD2E7D32"));
        layoutOfRealTimeVoiceOpr.setPadding(24, 12, 24, 12);
        TextView hint = new TextView(activity);
        hint.setTextColor(Color.WHITE);
        hint.setText(R.string.vv_call_talking);
        layoutOfRealTimeVoiceOpr.addView(hint, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button hangup = new Button(activity);
        hangup.setText(R.string.vv_call_hangup);
        hangup.setOnClickListener(v -> stopNoConfirm(true));
        layoutOfRealTimeVoiceOpr.addView(hangup);
        // Hidden until start is called.
        layoutOfRealTimeVoiceOpr.setVisibility(ViewGroup.GONE);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The panel is laid over the screen's content at the top; without a content view it is
        // never attached.
        if (content != null)
            content.addView(layoutOfRealTimeVoiceOpr, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                    , ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));

        // Registered as the current call screen during a talk. showHint and finish post to the UI
        // thread, and the switch calls do nothing because a voice talk has no video.
        callScreen = new IVideoActivity() {
            @Override
            public void showHint(String text, boolean longTime) {
                activity.runOnUiThread(() -> android.widget.Toast.makeText(activity, text
                        , longTime ? android.widget.Toast.LENGTH_LONG : android.widget.Toast.LENGTH_SHORT).show());
            }

            @Override
            public void switchToVoiceOnly(boolean fromRemote) {
            }

            @Override
            public void switchToVoiceAndVideo(boolean fromRemote) {
            }

            @Override
            public void finish() {
                // Passes false because the other side already ended the talk, so no typeu 35 is
                // sent back.
                activity.runOnUiThread(() -> stopNoConfirm(false));
            }
        };
    }

    public static boolean isTalkingImpl() {
        return talking;
    }

    @Override
    public ViewGroup getLayoutOfRealTimeVoiceOpr() {
        return layoutOfRealTimeVoiceOpr;
    }

    @Override
    public boolean isTalking() {
        // Another instance can set the static flag, so the friend uid ties the answer to this
        // screen's own talk.
        return talking && friendUid != null;
    }

    @Override
    public void start(boolean initiator, String friendUid, long roomId) {
        this.friendUid = friendUid;
        talking = true;
        MyApplication.getInstance(activity).getIMClientManager().setCurrentVideoChattingActivity(callScreen);
        layoutOfRealTimeVoiceOpr.setVisibility(ViewGroup.VISIBLE);
    }

    @Override
    public void stopNoConfirm(boolean sendEndMessage) {
        // Makes repeated calls harmless, e.g. a hang-up followed by finish from the event
        // handling.
        if (friendUid == null)
            return;
        if (sendEndMessage)
            SendDataHelper.sendMessageImpl(activity, friendUid, localUid(activity), true, 35);
        friendUid = null;
        talking = false;
        // Clears the registration only if it still points to this wrapper, so a call screen
        // registered since then stays in place.
        if (MyApplication.getInstance(activity).getIMClientManager().getCurrentVideoChattingActivity() == callScreen)
            MyApplication.getInstance(activity).getIMClientManager().setCurrentVideoChattingActivity(null);
        layoutOfRealTimeVoiceOpr.setVisibility(ViewGroup.GONE);
    }

    static String localUid(Activity activity) {
        return MyApplication.getInstance(activity).getIMClientManager().getLocalUserInfo().getUser_uid();
    }
}
