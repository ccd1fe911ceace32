/*
 * Builds a wrap-content popup from layout_qcode_pop with a title row, a save row and a cancel row.
 * The title and save rows both forward clicks to the caller's itemsOnClick, so the caller must
 * tell them apart by the clicked view. Cancel only dismisses the popup. isO decides whether the
 * title row is shown. The host activity window's alpha is set to 1 on creation and again on
 * dismiss, so the window ends fully opaque either way.
 */
package com.sk.baselib.pop;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.sk.baselib.R;

public class QcodePopupWindow extends PopupWindow {

    public QcodePopupWindow(final boolean isO, final FragmentActivity context, final View.OnClickListener itemsOnClick) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final ViewGroup conentView = (ViewGroup) inflater.inflate(R.layout.layout_qcode_pop, null);
        // 设置弹出窗体的View
        this.setContentView(conentView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // 设置弹出窗体可点击
        this.setFocusable(true);
        // With focus and outside touch both on, a tap outside the popup or the back key dismisses
        // it.
        this.setOutsideTouchable(true);

        // 设置动画

        this.setAnimationStyle(R.style.Buttom_Popwindow);

        // 实例化一个ColorDrawable颜色为全透明
        ColorDrawable dw = new ColorDrawable(0x00000000);

        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        /** 保持所在窗口完全不透明 */
        WindowManager.LayoutParams params = context.getWindow().getAttributes();
        params.alpha = 1f;
        context.getWindow().setAttributes(params);

        /** 获取弹出窗体界面里面的相关控件 */
        TextView tvTitle = (TextView) conentView.findViewById(R.id.tvTitle);
        TextView savePic = (TextView) conentView.findViewById(R.id.savePic);
        TextView cancel = (TextView) conentView.findViewById(R.id.cancel);
        // GONE removes the title row from layout entirely, so the popup shrinks to the remaining
        // rows.
        if (isO) {
            tvTitle.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setVisibility(View.GONE);
        }
        tvTitle.setOnClickListener(itemsOnClick);
        savePic.setOnClickListener(itemsOnClick);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }});
        // Runs on every dismissal path, including cancel, outside taps and back, so the host
        // window's alpha is always reset.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = context.getWindow().getAttributes();
                params.alpha = 1f;
                context.getWindow().setAttributes(params);
            }});
    }
}
