/*
 * Builds a transparent-background popup of chat action rows. The set of visible rows depends on
 * the type argument, and every row is widened to match the widest one so the menu lines up. All
 * LinearLayout children of the inflated root share the same click listener, so the caller must
 * tell actions apart by the clicked view. The host activity window alpha is set to 1 when the
 * popup is created and again when it is dismissed.
 */
package com.sk.baselib.pop;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;

import com.sk.baselib.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChatPopupWindow extends PopupWindow {
    private final int type;

    public ChatPopupWindow(int type, final FragmentActivity context, View.OnClickListener onClickListener) {
        super(context);
        this.type = 0;


        ViewGroup contentView = (ViewGroup) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popu_chat, null);
        LinearLayout llFz = contentView.findViewById(R.id.llFz);
        LinearLayout llScE = contentView.findViewById(R.id.llzF);
        LinearLayout llScq = contentView.findViewById(R.id.llSc);
        LinearLayout llScr = contentView.findViewById(R.id.llch);
        LinearLayout llDel = contentView.findViewById(R.id.llDel);
        LinearLayout llDx = contentView.findViewById(R.id.llDx);
        LinearLayout llyy = contentView.findViewById(R.id.llyy);

        // Type 0 shows six rows: llFz, llSc, llch, llDel, llDx and llyy. Types 1 and 2 show the
        // same rows minus llFz. Any other value shows only llSc, llDel and llDx. The llzF row is
        // never touched here, so it keeps its layout visibility.
        if (type == 0) {
            llFz.setVisibility(View.VISIBLE);
            llScq.setVisibility(View.VISIBLE);
            llScr.setVisibility(View.VISIBLE);
            llDel.setVisibility(View.VISIBLE);
            llDx.setVisibility(View.VISIBLE);
            llyy.setVisibility(View.VISIBLE);
        } else if (type == 1 || type == 2) {
            llScq.setVisibility(View.VISIBLE);
            llScr.setVisibility(View.VISIBLE);
            llDel.setVisibility(View.VISIBLE);
            llyy.setVisibility(View.VISIBLE);
            llDx.setVisibility(View.VISIBLE);
        } else {
            llScq.setVisibility(View.VISIBLE);
            llDel.setVisibility(View.VISIBLE);
            llDx.setVisibility(View.VISIBLE);
        }


        List<Integer> widthList = new ArrayList<>();
        for (int i = 0; i < contentView.getChildCount(); i++) {
            View v = contentView.getChildAt(i);
            if (v instanceof LinearLayout) {

                // measure(0, 0) passes UNSPECIFIED specs, so each row reports its natural width.
                // Rows set to GONE are still measured, so their widths count toward the maximum.
                v.measure(0, 0);
                int layoutWidth = v.getMeasuredWidth();
                widthList.add(layoutWidth);
                ((LinearLayout) v).setOnClickListener(onClickListener);
            }
        }
        // 所有条目统一为最宽条目的宽度
        int max = Collections.max(widthList);
        // Collections.max throws NoSuchElementException if the root has no LinearLayout children.
        // With row widths of 120, 180 and 150 px, every row's layout width becomes 180.
        for (int i = 0; i < contentView.getChildCount(); i++) {
            View v = contentView.getChildAt(i);
            if (v instanceof LinearLayout) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) v.getLayoutParams();
                layoutParams.width = max;
                v.setLayoutParams(layoutParams);
            }
        }
        // 设置弹出窗体的View
        this.setContentView(contentView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // Being both focusable and outside-touchable lets a tap outside the popup dismiss it.
        this.setOutsideTouchable(true);
        this.setAnimationStyle(R.style.Buttom_Popwindow);
        // 实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(0000000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

        // 设置窗口透明度
        WindowManager.LayoutParams params = context.getWindow().getAttributes();
        params.alpha = 1f;
        context.getWindow().setAttributes(params);
        this.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {
                WindowManager.LayoutParams params = context.getWindow().getAttributes();
                params.alpha = 1f;
                context.getWindow().setAttributes(params);
            }
        });
    }
}
