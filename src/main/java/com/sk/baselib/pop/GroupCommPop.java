/*
 * Wraps a full-screen PopupWindow over group_comm_pop with a half-transparent background, OK and
 * cancel buttons, and a tappable lick row that toggles a check mark. The constructor configures
 * the window and calls initView, which finds the views and wires the clicks. The toggle state
 * lives in isFlg and is handed to the listener when OK is tapped. Cancel only dismisses and OK
 * only notifies, so the listener decides whether to close.
 */
package com.sk.baselib.pop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sk.baselib.R;

public class GroupCommPop {
    private final Context mContext;
    private final PopupWindow popupWindow;
    private final View contentView;
    private TextView tvOk;
    private TextView tvCancel;
    private TextView tvTitle;
    private EditText edName;
    private ImageButton ivClose;
    /**
     * Check state shown by ivCheck. It starts false and is not reset on dismiss, so reopening the
     * same instance keeps the last choice.
     */
    private boolean isFlg;
    private LinearLayout lick;
    private ImageView ivCheck;
    private OnLoadListener onUpdateListener;

    public void setOnUpdateListener(OnLoadListener onUpdateListener) {
        this.onUpdateListener = onUpdateListener;
    }

    public GroupCommPop(Context mContext) {
        this.mContext = mContext;
        contentView = LayoutInflater.from(mContext).inflate(R.layout.group_comm_pop, null);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                .LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(R.color
                .transparent_50));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setClippingEnabled(false);
        popupWindow.setAnimationStyle(R.style.pop_anim_style);
        initView(popupWindow.getContentView());
    }

    //初始化控件
    public void initView(View view) {
        ivCheck = (ImageView) view.findViewById(R.id.ivCheck);
        edName = (EditText) view.findViewById(R.id.edName);
        tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        tvOk = (TextView) view.findViewById(R.id.tvOk);
        lick = (LinearLayout) view.findViewById(R.id.lick);
        tvCancel = (TextView) view.findViewById(R.id.tvCancel);

        tvCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Reads isFlg at tap time; with no listener set, the tap does nothing.
        tvOk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (onUpdateListener != null) {
                    onUpdateListener.ok(isFlg);
                }
            }
        });
        lick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips isFlg and swaps the icon so the image always matches the flag:
                // icon_group_check_press for true, icon_group_check for false.
                if (!isFlg) {
                    isFlg = true;
                    ivCheck.setImageResource(R.mipmap.icon_group_check_press);
                }
                else {
                    isFlg = false;
                    ivCheck.setImageResource(R.mipmap.icon_group_check);
                }

            }
        });
    }

    /**
     * gravity is a Gravity value, and the window is shown with no offset.
     */
    public void openPopWindow(int gravity) {
        popupWindow.showAtLocation(contentView, gravity, 0, 0);
    }

    /**
     * Does nothing when the window is not showing.
     */
    public void dismiss() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Hides cancel, leaving OK as the only button.
     */
    public void setTvCancel() {
        tvCancel.setVisibility(View.GONE);
    }

    public void setTitle(String s) {
        tvTitle.setText(s);
    }

    /**
     * Sets the OK button text.
     */
    public void setConfig(String s) {
        tvOk.setText(s);
    }

    public interface OnLoadListener {
        public void ok(boolean flg);
    }


}
