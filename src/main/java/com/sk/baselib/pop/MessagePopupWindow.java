/*
 * Builds a wrap-content popup menu from popu_message where every LinearLayout child shares one
 * click listener, so the caller tells rows apart by view id. Each such child is measured at its
 * natural width, and then all are set to the widest, which keeps the rows aligned. The activity
 * window's alpha is set to 1.0 when the popup is built and again when it closes.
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

public class MessagePopupWindow extends PopupWindow {

    public MessagePopupWindow(final FragmentActivity context,View.OnClickListener onClickListener) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewGroup vg = (ViewGroup) inflater.inflate(R.layout.popu_message, null);
        List<Integer> widthList = new ArrayList<>();
        for (int i=0;i<vg.getChildCount();i++){
            View childAt = vg.getChildAt(i);
            if (childAt instanceof LinearLayout) {
                // measure(0, 0) is an UNSPECIFIED spec; for example, natural widths of 90, 140 and
                // 110 px give a maxWidth of 140 for every row.
                childAt.measure(0,0);
                int measuredWidth = childAt.getMeasuredWidth();
                widthList.add(measuredWidth);
                childAt.setOnClickListener(onClickListener);
            }
        }
        // Throws NoSuchElementException when popu_message has no LinearLayout child.
        int maxWidth = Collections.max(widthList);

        for (int i=0;i<vg.getChildCount();i++){
            View childAt = vg.getChildAt(i);
            if (childAt instanceof LinearLayout) {
                // The cast holds only if the popu_message root is a LinearLayout, because
                // inflating with a null parent gives children their root's params type.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) childAt.getLayoutParams();
                layoutParams.width = maxWidth;
                childAt.setLayoutParams(layoutParams);
            }
        }


        setContentView(vg);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);

        setAnimationStyle(R.style.Buttom_Popwindow);
        // Color 0 is fully transparent.
        setBackgroundDrawable(new ColorDrawable(0));

        WindowManager.LayoutParams attributes = context.getWindow().getAttributes();
        attributes.alpha = 1.0f;
        context.getWindow().setAttributes(attributes);
        // Restores alpha 1.0 whichever way the popup is dismissed.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams attributes = context.getWindow().getAttributes();
                attributes.alpha = 1.0f;
                context.getWindow().setAttributes(attributes);
            }
        });
    }
}
