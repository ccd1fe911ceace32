package com.common.lib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One row of a settings list (the discover page's entries); the row's own children, given in the
 * layout, make up its content.
 */
public class SettingBar extends LinearLayout {

    public SettingBar(Context context) {
        super(context);
    }

    public SettingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private TextView mRightView;

    /**
     * The value shown at the row's end (an id, a date, a balance); added after the layout's
     * children on first use.
     */
    public TextView getRightView() {
        if (mRightView == null) {
            mRightView = new TextView(getContext());
            mRightView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            int padding = (int) (12 * getResources().getDisplayMetrics().density);
            mRightView.setPadding(padding, padding, padding, padding);
            LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
            params.gravity = Gravity.CENTER_VERTICAL;
            addView(mRightView, params);
        }
        return mRightView;
    }

    public void setRightText(CharSequence text) {
        getRightView().setText(text);
    }
}
