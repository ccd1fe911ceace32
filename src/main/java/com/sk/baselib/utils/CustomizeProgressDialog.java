/*
 * Builds its whole view in code: a centred vertical column with a spinner above one line of text,
 * padded on all sides by 20 dp converted through ScreenUtil.
 */
package com.sk.baselib.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The app's progress dialog: a spinner with a message under it.
 */
public class CustomizeProgressDialog extends Dialog {

    private final TextView messageView;

    public CustomizeProgressDialog(Context context) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int padding = ScreenUtil.dip2px(context, 20);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        layout.addView(messageView);
        setContentView(layout);
        // Touches outside the dialog do not close it, but the Dialog default still lets the back
        // key cancel it.
        setCanceledOnTouchOutside(false);
    }

    /**
     * Can be called before or after show, because the text view exists from construction.
     */
    public void setMessage(String message) {
        messageView.setText(message);
    }
}
