package com.renvovan.rainbowchat.logic.chat_root.impl;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.im.lib.im.R;

/**
 * The "revoking…" progress dialog shown while a revoke command is on its way, for one message
 * (by its fingerprint). The back key calls {@link #backPressed()}.
 */
public class MessageRevokingDialogProgess {
    private final Activity activity;
    private ProgressDialog dialog = null;
    private String fingerPrint = null;

    public MessageRevokingDialogProgess(Activity activity) {
        this.activity = activity;
    }

    /** Shows the dialog for the message with this fingerprint. */
    public void show(String fingerPrint) {
        this.fingerPrint = fingerPrint;
        if (activity.isFinishing())
            return;
        if (dialog == null) {
            dialog = new ProgressDialog(activity);
            dialog.setMessage(activity.getString(R.string.chat_message_revoking));
            dialog.setCancelable(false);
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface d, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                        backPressed();
                        return true;
                    }
                    return false;
                }
            });
        }
        dialog.show();
    }

    /**
     * Closes the dialog: always when forced, else only if it is for the message with this
     * fingerprint.
     */
    public void hide(boolean forced, String fingerPrint) {
        if (!forced && this.fingerPrint != null && !this.fingerPrint.equals(fingerPrint))
            return;
        dismiss();
    }

    /** The back key: closes the dialog (subclasses may do more). */
    protected void backPressed() {
        dismiss();
    }

    private void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (Exception ignored) {
                // its window went away with the activity
            }
        }
    }
}
