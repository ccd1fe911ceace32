package com.renvovan.rainbowchat.logic.chat_friend.vv;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Toast;

import com.im.lib.im.R;
import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.network.im.ChatMessageEventListener;
import com.renvovan.rainbowchat.network.im.SendDataHelper;

/**
 * The caller's side of a real-time voice call: sends the request (typeu 31) and rings until the
 * friend accepts ({@link #fireWhenFriendAccept}) or refuses, or the caller cancels (typeu 32).
 * The IM event handling reports the answer to the voice call-out observer: 1 accepted, 0 refused.
 */
public abstract class VoiceCallOutDialog extends Dialog {
    private final Activity activity;
    private final String friendUid;

    public VoiceCallOutDialog(Activity activity, String friendUid) {
        super(activity);
        this.activity = activity;
        this.friendUid = friendUid;
        setCancelable(false);
        CallDialogViews v = new CallDialogViews(activity);
        v.title.setText(R.string.vv_call_calling);
        v.addButton(R.string.vv_call_hangup, CallDialogViews.RED, b -> {
            SendDataHelper.sendMessageImpl(activity, friendUid, RealTimeVoiceWrapper.localUid(activity), true, 32);
            end();
        });
        setContentView(v.root);
    }

    @Override
    public void show() {
        listener().setRealTimeVoiceCallOutObserver((o, data) -> activity.runOnUiThread(() -> {
            if (!isShowing())
                return;
            if (Integer.valueOf(1).equals(data)) {
                fireWhenFriendAccept();
                end();
            } else {
                Toast.makeText(activity, R.string.vv_call_rejected, Toast.LENGTH_SHORT).show();
                end();
            }
        }));
        super.show();
        SendDataHelper.sendMessageImpl(activity, friendUid, RealTimeVoiceWrapper.localUid(activity), true, 31);
    }

    private void end() {
        listener().setRealTimeVoiceCallOutObserver(null);
        dismiss();
        fireEndExtra();
    }

    private ChatMessageEventListener listener() {
        return MyApplication.getInstance(activity).getIMClientManager().getTransDataListener();
    }

    /** The friend accepted: the talk starts. */
    protected abstract void fireWhenFriendAccept();

    /** The ringing ended (accepted, refused or cancelled). */
    protected abstract void fireEndExtra();
}
