/*
 * Builds a 192dp-wide collect-menu popup whose option rows, the LinearLayout children of ll_child,
 * all share one click listener and are stretched to the width of the widest row. The popup has a
 * transparent background, dismisses on outside touches, and sets the host window alpha to 1 both
 * on creation and on dismiss.
 */
package com.sk.baselib.pop;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;

import com.sk.baselib.R;
import com.sk.baselib.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CollectPopupWindow extends PopupWindow {
    public CollectPopupWindow(final FragmentActivity context, View.OnClickListener onClickListener) {
        super(context);

        ViewGroup contentView = (ViewGroup) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popu_collect, null);
        LinearLayout ll_child = contentView.findViewById(R.id.ll_child);
        List<Integer> widthList = new ArrayList<>();

        for (int i = 0; i < ll_child.getChildCount(); i++) {
            View v = ll_child.getChildAt(i);
            if (v instanceof LinearLayout) {

                // An UNSPECIFIED measure gives each row its natural width, which is logged. Only
                // direct LinearLayout children of ll_child are measured and wired, not the root's
                // other children.
                v.measure(0, 0);
                int layoutWidth = v.getMeasuredWidth();
                widthList.add(layoutWidth);
                Log.i("layoutWidth", layoutWidth + " layoutWidth");
                ((LinearLayout) v).setOnClickListener(onClickListener);
            }
        }
        // 所有条目统一为最宽条目的宽度
        int max = Collections.max(widthList);
        // Collections.max throws if ll_child has no LinearLayout child. Row widths of 90 and 140
        // px both become 140 px, regardless of the 192dp popup width set below.
        for (int i = 0; i < ll_child.getChildCount(); i++) {
            View v = ll_child.getChildAt(i);
            if (v instanceof LinearLayout) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) v.getLayoutParams();
                layoutParams.width = max;
                v.setLayoutParams(layoutParams);
            }
        }
        // 设置弹出窗体的View
        this.setContentView(contentView);
        // 设置弹出窗体的宽
        this.setWidth(ScreenUtil.dip2px(context, 192));
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setAnimationStyle(R.style.Buttom_Popwindow);
        // 实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(0000000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

        // 设置窗口透明度
        WindowManager.LayoutParams params = context.getWindow().getAttributes();
        // Alpha 1 keeps the activity undimmed both while the popup shows and after it closes.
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
