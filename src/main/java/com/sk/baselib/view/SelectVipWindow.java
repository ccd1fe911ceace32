/*
 * A bottom-anchored dialog with three option rows and a cancel button, all sending clicks to one
 * listener supplied by the caller. onCreate sets the layout and runs initView, which looks up the
 * views, attaches the listener, widens the window to the screen width and pins it to the bottom
 * with an animation. The setters change the text, icon and visibility of the rows through fields
 * assigned in initView, so they only work after the dialog has been created.
 */
package com.sk.baselib.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sk.baselib.R;
import com.sk.baselib.utils.ScreenUtil;

public class SelectVipWindow extends Dialog {

    private TextView open_all;
    private TextView open_xc;
    private TextView open_zx;
    private View vLine;
    private FrameLayout ll_all;
    private View vAllLine;
    private View vXcLine;


    /**
     * This is the only click handler for every item, so it receives the clicked view and has to
     * branch on it.
     */
    private final View.OnClickListener itemsOnClick;

    public SelectVipWindow(Context context, View.OnClickListener itemsOnClick) {
        super(context, R.style.BottomDialog);
        this.itemsOnClick = itemsOnClick;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_window_vip);
        this.setCanceledOnTouchOutside(true);
        // initView must come after setContentView, because the lookups in initView search the
        // content that was just set.
        initView();
    }

    private void initView() {
        View btn_cancel = findViewById(R.id.tv_cancel);
        vLine = findViewById(R.id.vLine);
        ll_all = findViewById(R.id.ll_all);
        vAllLine = findViewById(R.id.vAllLine);
        vXcLine = findViewById(R.id.vXcLine);
        open_all = findViewById(R.id.open_all);
        open_xc = findViewById(R.id.open_xc);
        open_zx = findViewById(R.id.open_zx);
        // The listener is attached to the ll_all frame rather than to open_all, so the whole frame
        // is the touch target and the view passed to the listener is ll_all.
        ll_all.setOnClickListener(itemsOnClick);
        open_xc.setOnClickListener(itemsOnClick);
        open_zx.setOnClickListener(itemsOnClick);
        btn_cancel.setOnClickListener(itemsOnClick);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The screen width in pixels replaces the window width, so the sheet fills the full width
        // at the bottom.
        lp.width = ScreenUtil.getScreenWidth(getContext());
        dialogWindow.setAttributes(lp);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
    }

    public void setOpenZx(String string) {
        open_zx.setText(string);
    }

    public void setOpenXc(String string) {
        open_xc.setText(string);
    }

    public void setOpenAll(String string) {
        open_all.setText(string);
    }


    /**
     * When res is 0, any left icon already shown is kept and only the text changes. Otherwise the
     * drawable is loaded and given bounds at its minimum width and height before it is set,
     * because setCompoundDrawables draws with the bounds the drawable already has.
     */
    public void setOpenAll(String name, int res) {

        if (res != 0) {

            Drawable drawable = getContext().getResources().getDrawable(res);

            drawable.setBounds(0, 0, drawable.getMinimumWidth(),drawable.getMinimumHeight());

            open_all.setCompoundDrawables(drawable, null, null, null);
        }
        open_all.setText(name);
    }

    /**
     * Each row is toggled together with its divider, and GONE also removes the row's space from
     * the sheet.
     */
    public void setOpenAllVisibility(boolean bool) {
        if (bool) {
            open_all.setVisibility(View.VISIBLE);
            vAllLine.setVisibility(View.VISIBLE);
        } else {
            open_all.setVisibility(View.GONE);
            vAllLine.setVisibility(View.GONE);
        }
    }

    public void setOpenZXVisibility(boolean bool) {
        if (bool) {
            open_zx.setVisibility(View.VISIBLE);
            vLine.setVisibility(View.VISIBLE);
        } else {
            open_zx.setVisibility(View.GONE);
            vLine.setVisibility(View.GONE);
        }
    }

    public void setOpenXCVisibility(boolean bool) {
        if (bool) {
            open_xc.setVisibility(View.VISIBLE);
            vXcLine.setVisibility(View.VISIBLE);
        } else {
            open_xc.setVisibility(View.GONE);
            vXcLine.setVisibility(View.GONE);
        }
    }
}
