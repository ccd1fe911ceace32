/*
 * Shows dialog_create_team in a focusable popup sized from the screen dimensions reported by
 * ScreenUtil, with a transparent background and the Buttom_Popwindow animation. The activity
 * window's alpha is set to 1.0 when the popup is built and again on dismiss, so the activity is
 * left fully opaque.
 */
package com.sk.baselib.pop;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;

import com.sk.baselib.R;
import com.sk.baselib.utils.ScreenUtil;

public class CreateChatsPopupWindow extends PopupWindow {

    public CreateChatsPopupWindow(final FragmentActivity context,
            View.OnClickListener
            onClickListener) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        ViewGroup vg = (ViewGroup) inflater.inflate(R.layout.dialog_create_team, null);

        setContentView(vg);
        // Width is the screen width minus ScreenUtil.dip2px of 40, and height is the screen height
        // minus ScreenUtil.dip2px of 300, both using the content view's context.
        setWidth(
                ScreenUtil.getScreenWidth(getContentView().getContext()) - ScreenUtil.dip2px
                        (getContentView().getContext(), 40.0F));
        setHeight(ScreenUtil.getScreenHeight(getContentView().getContext()) - ScreenUtil.dip2px
                (getContentView().getContext(), 300.0F));
        setFocusable(true);
        setOutsideTouchable(true);

        setAnimationStyle(R.style.Buttom_Popwindow);
        setBackgroundDrawable(new ColorDrawable(0));

        WindowManager.LayoutParams attributes = context.getWindow().getAttributes();
        attributes.alpha = 1.0f;
        context.getWindow().setAttributes(attributes);
        // Restores alpha 1.0 however the popup is closed.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams attributes = context.getWindow().getAttributes();
                attributes.alpha = 1.0f;
                context.getWindow().setAttributes(attributes);
            }
        });
    }
}
