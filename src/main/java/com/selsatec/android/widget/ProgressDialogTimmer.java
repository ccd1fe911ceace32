package com.selsatec.android.widget;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Observer;

/**
 * A progress dialog with a time limit: while it is shown, once the limit passes without it being
 * closed, it closes itself and tells the observer (set with {@link #setObsrver}).
 */
public class ProgressDialogTimmer {
    private static final String TAG = ProgressDialogTimmer.class.getSimpleName();

    private final Context context;
    private final String message;
    private final int timeoutMs;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ProgressDialog dialog;
    private Observer observer;
    private boolean showing;

    private final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            if (!showing)
                return;
            showProgressDialogForPairing(false);
            if (observer != null)
                observer.update(null, null);
        }
    };

    public ProgressDialogTimmer(Context context, String message, int timeoutMs) {
        this.context = context;
        this.message = message;
        this.timeoutMs = timeoutMs;
    }

    /** Told when the time limit passes while the dialog is shown. */
    public void setObsrver(Observer observer) {
        this.observer = observer;
    }

    /** Shows the dialog and starts the time limit, or closes it and stops the limit. */
    public void showProgressDialogForPairing(boolean show) {
        handler.removeCallbacks(timeout);
        showing = show;
        if (show) {
            if (context instanceof Activity && !((Activity) context).isFinishing()) {
                try {
                    if (dialog == null) {
                        dialog = new ProgressDialog(context);
                        dialog.setMessage(message);
                        dialog.setCancelable(false);
                    }
                    if (!dialog.isShowing())
                        dialog.show();
                } catch (Exception e) {
                    Log.w(TAG, "Can't show the progress dialog: " + e.getMessage());
                }
            }
            handler.postDelayed(timeout, timeoutMs);
        } else if (dialog != null) {
            try {
                if (dialog.isShowing())
                    dialog.dismiss();
            } catch (Exception ignored) {
                // its window went away with the activity
            }
        }
    }
}
