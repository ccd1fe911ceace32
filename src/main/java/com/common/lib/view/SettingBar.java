package com.common.lib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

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
}
