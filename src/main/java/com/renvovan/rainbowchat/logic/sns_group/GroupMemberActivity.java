package com.renvovan.rainbowchat.logic.sns_group;

import android.app.Activity;
import android.widget.Button;

import androidx.core.content.ContextCompat;

import com.im.lib.im.R;

/**
 * The group member screens' shared look, as other screens call it.
 */
public class GroupMemberActivity {
    /** Styles a title bar's text button (e.g. "OK") in the theme colour on no background. */
    public static void setTextButtonStyleForTitle(Activity activity, Button button) {
        if (button == null)
            return;
        button.setBackgroundColor(android.graphics.Color.TRANSPARENT);
        button.setTextColor(ContextCompat.getColor(activity, R.color.main_theme_color));
    }
}
