/*
 * Shows a full-width sheet pinned to the bottom of the screen with two option rows and a cancel
 * button, and sends every click to the one listener given to the constructor. The layout is set
 * and its views are looked up once, by ensureView, which onCreate and every public setter call
 * first. The setters change a row's text, or hide and show a row together with its divider line.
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

public class BookFriendPop extends Dialog {


    /**
     * Shared by both option rows and the cancel view, so the caller tells them apart by view id;
     * nothing here dismisses the dialog on click, so the listener has to.
     */
    private final View.OnClickListener itemsOnClick;
    private TextView open_all,open_xc;
    private View vLine,vAllLine,vXcLine;

    public BookFriendPop(Context context, View.OnClickListener listener) {
        super(context, R.style.BottomDialog);
        this.itemsOnClick = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true);

        ensureView();
    }

    private void ensureView(){
        // open_xc is only assigned in initView, so null here means the layout has not been set
        // yet; this keeps setContentView and the listener wiring from running twice.
        if (open_xc == null) {
            setContentView(R.layout.book_friend);
            initView();
        }
    }

    private void initView(){
        View cancel = findViewById(R.id.tv_cancel);
        vLine = findViewById(R.id.vLine);
        vAllLine = findViewById(R.id.vAllLine);
        vXcLine = findViewById(R.id.vXcLine);
        open_all = (TextView) findViewById(R.id.open_all);
        open_xc  = (TextView) findViewById(R.id.open_xc);

        // These views are inflated on first use or in onCreate, whichever comes first, so the
        // setters below also work before the dialog has been shown.
        open_all.setOnClickListener(itemsOnClick);
        open_xc.setOnClickListener(itemsOnClick);
        cancel.setOnClickListener(itemsOnClick);

        // The window width is set to the screen width from ScreenUtil so the sheet spans edge to
        // edge; gravity and the slide animation go on the same window.
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ScreenUtil.getScreenWidth(getContext());
        dialogWindow.setAttributes(lp);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
    }

    public void setOpenXc(String text){
        ensureView();
        open_xc.setText(text);
    }
    public void setOpenAll(String text){
        ensureView();
        open_all.setText(text);
    }

    /**
     * GONE, unlike INVISIBLE, frees the row's space, and the divider is toggled with it so no
     * stray line is left behind.
     */
    public void setOpenAllVisibility(boolean isShow) {
        ensureView();
        if (isShow) {
            open_all.setVisibility(View.VISIBLE);
            vAllLine.setVisibility(View.VISIBLE);
        } else {
            open_all.setVisibility(View.GONE);
            vAllLine.setVisibility(View.GONE);
        }
    }
    public void setOpenXCVisibility(boolean isShow) {
        ensureView();
        if (isShow) {
            open_xc.setVisibility(View.VISIBLE);
            vXcLine.setVisibility(View.VISIBLE);
        } else {
            open_xc.setVisibility(View.GONE);
            vXcLine.setVisibility(View.GONE);
        }
    }
}
