/*
 * A bottom-anchored dialog with three option rows and a cancel button, all sending clicks to one
 * listener supplied by the caller. onCreate sets the layout and then runs initView, which looks up
 * the views, attaches the listener, widens the window to the screen width and pins it to the
 * bottom with an animation. The setters for text, the left icon and visibility use fields that are
 * assigned in initView, so they need the dialog to have been created first.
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
import android.widget.TextView;

import com.sk.baselib.R;
import com.sk.baselib.utils.ScreenUtil;

public class SelectWindow extends Dialog {

    private TextView open_all;
    private TextView open_xc;
    private TextView open_zx;
    private View vLine;
    private View vAllLine;
    private View vXcLine;


    /**
     * All the items share this one listener, so the handler tells them apart by the view it
     * receives.
     */
    private final View.OnClickListener itemsOnClick;

    public SelectWindow(Context context, View.OnClickListener itemsOnClick) {
        super(context, R.style.BottomDialog);
        this.itemsOnClick = itemsOnClick;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_window);
        this.setCanceledOnTouchOutside(true);
        // The order matters: findViewById in initView can only find views after setContentView has
        // supplied the layout.
        initView();
    }

    private void initView() {
        View btn_cancel = findViewById(R.id.tv_cancel);
        vLine = findViewById(R.id.vLine);
        vAllLine = findViewById(R.id.vAllLine);
        vXcLine = findViewById(R.id.vXcLine);
        open_all = findViewById(R.id.open_all);
        open_xc = findViewById(R.id.open_xc);
        open_zx = findViewById(R.id.open_zx);
        // Here open_all itself is the click target, so the view passed to the listener is the
        // TextView.
        open_all.setOnClickListener(itemsOnClick);
        open_xc.setOnClickListener(itemsOnClick);
        open_zx.setOnClickListener(itemsOnClick);
        btn_cancel.setOnClickListener(itemsOnClick);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The window width is set to the screen width in pixels, so the sheet spans the whole
        // display.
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
     * A res of 0 skips the icon and keeps any left drawable already present. A nonzero res is
     * loaded and bounded at its minimum size, since setCompoundDrawables uses the bounds that are
     * already set on the drawable.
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
     * open_all and vAllLine are shown or hidden together, and GONE also collapses the row's space.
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
