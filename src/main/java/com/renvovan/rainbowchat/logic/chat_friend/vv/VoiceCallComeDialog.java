package com.renvovan.rainbowchat.logic.chat_friend.vv;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Toast;

import com.im.lib.im.R;
import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;
import com.renvovan.rainbowchat.network.im.ChatMessageEventListener;
import com.renvovan.rainbowchat.network.im.SendDataHelper;

/**
 * The callee's side of a real-time voice call: rings until the user accepts (typeu 33 to the
 * caller) or refuses (typeu 34), or the caller cancels (typeu 32, through the voice call-come
 * observer). Only one rings at a time ({@link #isBeCalling}).
 */
public class VoiceCallComeDialog extends Dialog {
    private static boolean beCalling = false;

    private final Activity activity;
    private final String friendUid;

    public VoiceCallComeDialog(Activity activity, String friendUid) {
        super(activity);
        this.activity = activity;
        this.friendUid = friendUid;
        setCancelable(false);
        CallDialogViews v = new CallDialogViews(activity);
        RosterElementEntity re = MyApplication.getInstance(activity).getIMClientManager().getFriendsListProvider().getFriendInfoByUid(friendUid);
        v.title.setText((re != null ? re.getNickNameWithRemark() : friendUid) + " " + activity.getString(R.string.vv_call_incoming_voice));
        v.addButton(R.string.vv_call_accept, CallDialogViews.GREEN, b -> accept());
        v.addButton(R.string.vv_call_reject, CallDialogViews.RED, b -> {
            SendDataHelper.sendMessageImpl(activity, friendUid, RealTimeVoiceWrapper.localUid(activity), true, 34);
            close();
            fireRejectExtra();
        });
        setContentView(v.root);
    }

    public static boolean isBeCalling() {
        return beCalling;
    }

    @Override
    public void show() {
        beCalling = true;
        listener().setRealTimeVoiceCallComeObserver((o, data) -> activity.runOnUiThread(() -> {
            if (!isShowing() || !friendUid.equals(data))
                return;
            Toast.makeText(activity, R.string.vv_call_aborted, Toast.LENGTH_SHORT).show();
            close();
        }));
        super.show();
    }

    private void accept() {
        fireAcceptPreExtra();
        int code = SendDataHelper.sendMessageImpl(activity, friendUid, RealTimeVoiceWrapper.localUid(activity), true, 33);
        close();
        if (code == 0)
            fireAcceptExtra();
        else
            fireAcceptAndSendMesageButErrorExtra();
    }

    private void close() {
        beCalling = false;
        listener().setRealTimeVoiceCallComeObserver(null);
        dismiss();
    }

    private ChatMessageEventListener listener() {
        return MyApplication.getInstance(activity).getIMClientManager().getTransDataListener();
    }

    /** The user refused the call. */
    protected void fireRejectExtra() {
    }

    /** The user accepted, before the answer is sent: the talk starts. */
    protected void fireAcceptPreExtra() {
    }

    /** The answer was sent. */
    protected void fireAcceptExtra() {
    }

    /** The answer could not be sent. */
    protected void fireAcceptAndSendMesageButErrorExtra() {
    }
}
