/*
 * A bottom-anchored dialog with two option rows and a cancel button, all sending clicks to one
 * listener supplied by the caller. onCreate sets the layout and then runs initView, which looks up
 * the views, attaches the listener, widens the window to the screen width and pins it to the
 * bottom with an animation. The text and visibility setters use fields that are assigned in
 * initView, so they only work once the dialog has been created, for example by show().
 */
package com.sk.baselib.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.sk.baselib.R;
import com.sk.baselib.utils.ScreenUtil;

public class SelectCreamerWindow extends Dialog {

    private TextView open_xc;
    private TextView open_zx;
    private View vLine;
    private View vAllLine;
    private View vXcLine;

    /**
     * This one listener handles every item, so it has to tell them apart itself, for instance by
     * the clicked view's id.
     */
    private final View.OnClickListener itemsOnClick;

    public SelectCreamerWindow(Context context, View.OnClickListener itemsOnClick) {
        super(context, R.style.BottomDialog);
        this.itemsOnClick = itemsOnClick;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_creamer_window);
        this.setCanceledOnTouchOutside(true);
        // initView has to run after setContentView, because findViewById searches the content
        // view, and before that point the lookups would return null.
        initView();
    }

    private void initView() {
        View btn_cancel = findViewById(R.id.tv_cancel);
        vLine = findViewById(R.id.vLine);
        vAllLine = findViewById(R.id.vAllLine);
        vXcLine = findViewById(R.id.vXcLine);
        open_xc = findViewById(R.id.open_xc);
        open_zx = findViewById(R.id.open_zx);
        open_xc.setOnClickListener(itemsOnClick);
        open_zx.setOnClickListener(itemsOnClick);
        btn_cancel.setOnClickListener(itemsOnClick);
        Window dialogWindow = getWindow();
        // Setting the width to the pixel screen width from ScreenUtil makes the sheet span edge to
        // edge.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ScreenUtil.getScreenWidth(getContext());
        dialogWindow.setAttributes(lp);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
    }

    /**
     * If this is called before onCreate, open_zx is still null and the call throws a
     * NullPointerException.
     */
    public void setOpenZx(String string) {
        open_zx.setText(string);
    }

    public void setOpenXc(String string) {
        open_xc.setText(string);
    }


    /**
     * The row and its vLine divider change together so a divider is never left on its own, and
     * GONE also gives up the row's space.
     */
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
