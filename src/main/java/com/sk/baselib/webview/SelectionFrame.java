/*
 * Wraps one AlertDialog.Builder. setSomething fills in the texts and buttons, and show builds and
 * shows a new dialog from them, so setSomething must be called first.
 */
package com.sk.baselib.webview;

import android.app.AlertDialog;
import android.content.Context;

/**
 * A two-button question: title (optional), message, a cancel and a confirm button, each
 * reported to the listener.
 */
public class SelectionFrame {

    public interface OnSelectionFrameClickListener {
        void cancelClick();

        void confirmClick();
    }

    private final AlertDialog.Builder builder;

    public SelectionFrame(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    public void setSomething(String title, String message, String cancel, String confirm, OnSelectionFrameClickListener listener) {
        // A null title leaves in place any title set by an earlier call.
        if (title != null) {
            builder.setTitle(title);
        }
        builder.setMessage(message);
        // The dialog closes on either button whether or not a listener is given; a null listener
        // only means no callback.
        builder.setNegativeButton(cancel, (dialog, which) -> {
            if (listener != null) {
                listener.cancelClick();
            }
        });
        builder.setPositiveButton(confirm, (dialog, which) -> {
            if (listener != null) {
                listener.confirmClick();
            }
        });
    }

    public void show() {
        builder.show();
    }
}
