/*
 * Drives one video call's screen through ringing, talking and ending, sending each step to the
 * friend as a typeu message through send. While ringing, the screen listens to the client's
 * call-out or call-come observer. startTalking drops those observers, sets the shared chatting
 * flag and registers the screen as the current call screen, so remote switch and end events reach
 * it. Every exit runs end, which acts once, and back or destruction first tells the friend through
 * sendEnd.
 */
package com.renvovan.rainbowchat.logic.chat_friend.vv;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.Toast;

import com.im.lib.im.R;
import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;
import com.renvovan.rainbowchat.network.im.ChatMessageEventListener;
import com.renvovan.rainbowchat.network.im.SendDataHelper;

/**
 * The video call screen, for both sides. The caller's side sends the request (typeu 17) and rings
 * until the friend accepts (19) or refuses (20), or hangs up first (18); the callee's side rings
 * until the user accepts or refuses, or the caller cancels. Once talking, either side ends the
 * call (14) or switches it to voice only (15) and back (16). The media belong to the AV SDK
 * (net.x52im.rainbowav, a stand-in here), so the screen shows the call's state only.
 */
public class VideoActivityNew extends Activity implements IVideoActivity {
    private static final String EXTRA_FRIEND_UID = "__friendUid__";
    private static final String EXTRA_CALL_OUT = "__callOut__";

    /** Whether a video call is talking, in any screen. */
    private static boolean chatting = false;

    private String friendUid;
    private boolean ended = false;
    private CallDialogViews views;
    private Button switchButton;
    private boolean voiceOnly = false;

    public static Intent createIntent(Context context, String friendUid, boolean callOut) {
        Intent intent = new Intent(context, VideoActivityNew.class);
        intent.putExtra(EXTRA_FRIEND_UID, friendUid);
        intent.putExtra(EXTRA_CALL_OUT, callOut);
        return intent;
    }

    public static boolean isChatting() {
        return chatting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        friendUid = getIntent().getStringExtra(EXTRA_FRIEND_UID);
        // A missing flag counts as an outgoing call.
        boolean callOut = getIntent().getBooleanExtra(EXTRA_CALL_OUT, true);
        views = new CallDialogViews(this);
        setContentView(views.root);
        RosterElementEntity re = MyApplication.getInstance(this).getIMClientManager().getFriendsListProvider().getFriendInfoByUid(friendUid);
        // Falls back to the raw uid when the friend is not in the roster.
        String name = re != null ? re.getNickNameWithRemark() : friendUid;
        if (callOut) {
            views.title.setText(name + " " + getString(R.string.vv_call_calling));
            views.addButton(R.string.vv_call_hangup, CallDialogViews.RED, b -> {
                send(18);
                finish();
            });
            // The friend's answer arrives here: 1 starts the talk, and any other value shows the
            // refusal and closes the screen.
            listener().setVideoCallOutObserver((o, data) -> runOnUiThread(() -> {
                // Ignores answers that arrive after this screen ended or while any video call is
                // talking.
                if (ended || chatting)
                    return;
                if (Integer.valueOf(1).equals(data))
                    startTalking();
                else {
                    showHint(getString(R.string.vv_call_rejected), false);
                    finish();
                }
            }));
            // Sent after the observer is set, so an early answer is not missed.
            send(17);
        } else {
            views.title.setText(name + " " + getString(R.string.vv_call_incoming_video));
            views.addButton(R.string.vv_call_accept, CallDialogViews.GREEN, b -> {
                send(19);
                startTalking();
            });
            views.addButton(R.string.vv_call_reject, CallDialogViews.RED, b -> {
                send(20);
                finish();
            });
            listener().setVideoCallComeObserver((o, data) -> runOnUiThread(() -> {
                // The data carries the cancelling caller's uid, so cancels from other users are
                // ignored.
                if (ended || chatting || !friendUid.equals(data))
                    return;
                showHint(getString(R.string.vv_call_aborted), false);
                finish();
            }));
        }
    }

    private void startTalking() {
        chatting = true;
        listener().setVideoCallOutObserver(null);
        listener().setVideoCallComeObserver(null);
        // From now on, remote end and switch events reach this screen through the client manager.
        MyApplication.getInstance(this).getIMClientManager().setCurrentVideoChattingActivity(this);
        // Keeps the title (child 0) and removes the ringing buttons before the talking ones are
        // added.
        views.root.removeViews(1, views.root.getChildCount() - 1);
        views.title.setText(R.string.vv_call_talking);
        switchButton = views.addButton(R.string.vv_call_switch_voice_only, CallDialogViews.GREY, b -> {
            // 15 asks the friend to switch to voice only and 16 to switch back to video; the local
            // screen follows at once.
            send(voiceOnly ? 16 : 15);
            showVoiceOnly(!voiceOnly);
        });
        views.addButton(R.string.vv_call_hangup, CallDialogViews.RED, b -> {
            send(14);
            finish();
        });
    }

    /**
     * Every signal carries the local uid as its content, which the other side reads as the sender
     * uid.
     */
    private void send(int typeu) {
        SendDataHelper.sendMessageImpl(this, friendUid
                , MyApplication.getInstance(this).getIMClientManager().getLocalUserInfo().getUser_uid(), true, typeu);
    }

    private ChatMessageEventListener listener() {
        return MyApplication.getInstance(this).getIMClientManager().getTransDataListener();
    }

    @Override
    public void showHint(String hint, boolean longTime) {
        runOnUiThread(() -> Toast.makeText(this, hint, longTime ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show());
    }

    @Override
    public void switchToVoiceOnly(boolean fromRemote) {
        runOnUiThread(() -> showVoiceOnly(true));
    }

    /**
     * switchButton is null until talking starts, so remote switches before then update only the
     * title.
     */
    private void showVoiceOnly(boolean voiceOnly) {
        this.voiceOnly = voiceOnly;
        views.title.setText(voiceOnly ? R.string.vv_call_voice_only : R.string.vv_call_talking);
        if (switchButton != null)
            switchButton.setText(voiceOnly ? R.string.vv_call_switch_video : R.string.vv_call_switch_voice_only);
    }

    @Override
    public void switchToVoiceAndVideo(boolean fromRemote) {
        runOnUiThread(() -> showVoiceOnly(false));
    }

    @Override
    public void finish() {
        // end runs before the activity closes, so the observers and the current-call registration
        // are cleared even when the friend's event closes the screen.
        end();
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // Back leaves the call as the hang-up button does: the friend is told and the screen closes.
        if (!ended)
            sendEnd();
        finish();
    }

    @Override
    protected void onDestroy() {
        // A configuration change recreates the screen rather than leaving the call, so no end
        // signal goes out then.
        if (!ended && !isChangingConfigurations())
            sendEnd();
        end();
        super.onDestroy();
    }

    private void sendEnd() {
        // Picks the signal by phase: 14 while talking, 18 when the caller gives up while ringing,
        // 20 when the callee refuses.
        if (MyApplication.getInstance(this).getIMClientManager().getCurrentVideoChattingActivity() == this)
            send(14);
        else if (getIntent().getBooleanExtra(EXTRA_CALL_OUT, true))
            send(18);
        else
            send(20);
    }

    private void end() {
        if (ended)
            return;
        ended = true;
        // Only a screen that reached talking clears the shared flag and registration, so a ringing
        // screen does not end another screen's talk.
        if (MyApplication.getInstance(this).getIMClientManager().getCurrentVideoChattingActivity() == this) {
            chatting = false;
            MyApplication.getInstance(this).getIMClientManager().setCurrentVideoChattingActivity(null);
        }
        listener().setVideoCallOutObserver(null);
        listener().setVideoCallComeObserver(null);
    }
}
