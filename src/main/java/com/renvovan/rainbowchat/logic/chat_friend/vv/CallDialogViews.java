/*
 * Builds a vertical panel with a centred title line, which the call dialogs and the call screen
 * fill with full-width coloured buttons. Callers set the title text and then add buttons in the
 * order they should appear.
 */
package com.renvovan.rainbowchat.logic.chat_friend.vv;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The plain content of the call dialogs and the call screen: a title line and buttons. */
class CallDialogViews {
    final LinearLayout root;
    final TextView title;

    CallDialogViews(Context context) {
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(48, 48, 48, 48);
        root.setBackgroundColor(Color.parseColor("#263238"));
        title = new TextView(context);
        title.setTextColor(Color.WHITE);
        title.setTextSize(18);
        title.setGravity(Gravity.CENTER);
        root.addView(title);
    }

    /**
     * Appends a full-width button below the title and any earlier buttons, with the given text
     * resource, background colour and click handler. It returns the button so a caller can change
     * its label later.
     */
    Button addButton(int textRes, int color, View.OnClickListener l) {
        Button b = new Button(root.getContext());
        b.setText(textRes);
        b.setTextColor(Color.WHITE);
        b.setBackgroundColor(color);
        b.setOnClickListener(l);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.topMargin = 24;
        root.addView(b, lp);
        return b;
    }

    /**
     * Button background colours that callers pass to addButton.
     */
    static final int GREEN = Color.parseColor("#2E7D32");
    static final int RED = Color.parseColor("#C62828");
    static final int GREY = Color.parseColor("#546E7A");
}
