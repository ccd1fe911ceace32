/*
 * Wraps a PopupWindow that covers the screen with layout_comm_pop_pre over a half-transparent
 * background and reports button taps to an OnLoadListener. Each constructor inflates the layout,
 * configures the window and calls initView to find the views and wire the buttons, so the setters
 * work right after construction. openPopWindow shows the window at a gravity. Cancel notifies the
 * listener and then dismisses, while OK only notifies, leaving the caller to call dismiss.
 */
package com.sk.baselib.pop;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sk.baselib.R;

public class CommPreBtnPop {
    private final Context mContext;
    private final PopupWindow popupWindow;
    private final View contentView;
    private TextView tvOk;
    private TextView tvCancel;
    private TextView tvTitle;
    /**
     * Text for the OK button, not the title. It must be set before initView runs, which the second
     * constructor does by assigning it first.
     */
    private String titleOk;
    private EditText edName;
    private ImageButton ivClose;
    private Handler mhandler = new Handler();

    public CommPreBtnPop(Context mContext) {
        this.mContext = mContext;
        contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_comm_pop_pre, null);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                .LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(R.color
                .transparent_50));
        popupWindow.setOutsideTouchable(true);
        // Lets the full-screen window extend past the screen edges; only this constructor sets it,
        // and the other keeps the default clipping.
        popupWindow.setClippingEnabled(false);
        popupWindow.setTouchable(true);
        popupWindow.setAnimationStyle(R.style.pop_anim_style);
        initView(popupWindow.getContentView());
    }

    public CommPreBtnPop(Context mContext, String titleOk) {
        this.titleOk = titleOk;
        this.mContext = mContext;
        contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_comm_pop_pre, null);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                .LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(R.color
                .transparent_50));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setAnimationStyle(R.style.pop_anim_style);
        initView(popupWindow.getContentView());
    }

    /**
     * Read at tap time, so it may be set before or after showing. With none set, cancel still
     * dismisses and OK does nothing.
     */
    private OnLoadListener onUpdateListener;

    public void setOnUpdateListener(OnLoadListener onUpdateListener) {
        this.onUpdateListener = onUpdateListener;
    }

    public void setOutsideTouchable(boolean b) {
        if (popupWindow != null) {
            popupWindow.setOutsideTouchable(b);
        }
    }

    //初始化控件
    public void initView(View view) {
        edName = (EditText) view.findViewById(R.id.edName);
        tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        tvOk = (TextView) view.findViewById(R.id.tvOk);
        // A null or empty titleOk keeps the layout's OK text.
        if (!TextUtils.isEmpty(titleOk)) {
            tvOk.setText(titleOk);
        }
        tvCancel = (TextView) view.findViewById(R.id.tvCancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (onUpdateListener != null) {
                    onUpdateListener.cancel();
                }
                dismiss();
            }
        });
        // Does not dismiss; the listener's ok must call dismiss if the window should close.
        tvOk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (onUpdateListener != null) {
                    onUpdateListener.ok();
                }
            }
        });
    }

    /**
     * m is a Gravity value; the window is placed at that gravity with no offset, with contentView
     * passed as the parent view to showAtLocation.
     */
    public void openPopWindow(int m) {
        if (popupWindow != null) {
            popupWindow.showAtLocation(contentView, m, 0, 0);
        }
    }

    /**
     * Does nothing when the window is not showing, so repeated calls are harmless.
     */
    public void dismiss() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Hides the cancel button, leaving OK as the only button.
     */
    public void setTvCancel() {
        tvCancel.setVisibility(View.GONE);
    }

    public void setTitle(String s) {
        tvTitle.setText(s);
    }

    /**
     * Sets the OK button text, the same text the titleOk constructor argument sets.
     */
    public void setConfig(String s) {
        tvOk.setText(s);
    }

    public interface OnLoadListener {

        public void ok();

        public void cancel();
    }
}
