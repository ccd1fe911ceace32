/*
 * Wraps a full-screen PopupWindow on a semi-transparent backdrop that shows a title, an input
 * field, and OK and Cancel buttons from layout_comm_pop. The caller builds it, optionally sets a
 * listener, title and button styling, then shows it with openPopWindow. Cancel dismisses the
 * popup. OK only calls the listener's clear and leaves the popup open, so the listener must
 * dismiss it if needed. Only the one-argument constructor also calls clear when the popup is
 * dismissed.
 */
package com.sk.baselib.pop;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sk.baselib.R;

public class CommPop {

    private final Context mContext;
    private final PopupWindow popupWindow;

    private final View contentView;
    private OnLoadListener onUpdateListener;
    private TextView tvTitle;
    private TextView tvCancel;
    private TextView tvOk;
    private int bgColor;
    private ImageButton ivClose;
    private EditText edName;

    public void setOnUpdateListener(OnLoadListener onUpdateListener) {
        this.onUpdateListener = onUpdateListener;
    }

    /**
     * Stores bgColor after initView runs. Unlike the one-argument constructor, it registers no
     * dismiss listener, so closing the popup does not call clear.
     */
    public CommPop(Context mContext,int bgColor) {
        this.mContext = mContext;
        contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_comm_pop, null);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        Drawable drawable = mContext.getResources().getDrawable(R.color.transparent_50);
        popupWindow.setBackgroundDrawable(drawable);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        // With clipping off, the full-screen popup may extend beyond the screen bounds, so the
        // backdrop can cover edge areas.
        popupWindow.setClippingEnabled(false);
        popupWindow.setAnimationStyle(R.style.pop_anim_style);
        initView(popupWindow.getContentView());
        this.bgColor=bgColor;
    }

    public CommPop(Context mContext) {
        this.mContext = mContext;
        contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_comm_pop, null);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        Drawable drawable = mContext.getResources().getDrawable(R.color.transparent_50);
        popupWindow.setBackgroundDrawable(drawable);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setClippingEnabled(false);
        popupWindow.setAnimationStyle(R.style.pop_anim_style);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (onUpdateListener!=null){
                    onUpdateListener.clear();
                }
            }
        });

        initView(popupWindow.getContentView());

    }


    /**
     * Runs from both constructors; setTitle, setOKBg and setVisBile rely on the views it finds.
     */
    public void initView(View view) {
        edName=view.findViewById(R.id.edName);
        tvTitle=view.findViewById(R.id.tvTitle);
        tvOk=view.findViewById(R.id.tvOk);
        tvCancel=view.findViewById(R.id.tvCancel);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onUpdateListener != null) {
                    onUpdateListener.clear();
                }
            }
        });

    }

    public void openPopWindow(int gravity) {
        popupWindow.showAtLocation(contentView, gravity, 0, 0);//后面的值就是x方向和y方向的偏移值，例如，第3个参数是50时，表示弹窗在x轴的方向偏移50
    }

    /**
     * Guarded by isShowing, so calling it when the popup is already closed does nothing. When
     * built with one argument, this dismissal also triggers the clear callback.
     */
    public void dismiss() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public interface OnLoadListener {
        void clear();
    }

    public void setTitle(String title){
        tvTitle.setText(title);
    }
    public void setOKBg(int id){
        tvOk.setBackgroundResource(id);
    }
    /**
     * Hides Cancel with GONE, so it also frees its space in the layout.
     */
    public void setVisBile(){
        tvCancel.setVisibility(View.GONE);
    }


}
