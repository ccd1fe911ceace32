/*
 * Builds a wrap-content popup menu from popu_comment whose rows share one click listener, so the
 * caller tells them apart by view id. isShow first shows or hides the add_friends and vFz views.
 * Then every LinearLayout child is measured, wired to the listener and widened to the widest
 * child's width, so all rows line up. The activity window's alpha is set to 1.0 on creation and
 * again on dismiss, leaving the window fully opaque.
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

public class CommPopupWindow extends PopupWindow {

    public CommPopupWindow(final FragmentActivity context, View.OnClickListener onClickListener,
            boolean isShow) {
        super(context);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        ViewGroup vg = (ViewGroup) inflater.inflate(R.layout.popu_comment, null);
        if (isShow) {
            vg.findViewById(R.id.add_friends).setVisibility(View.VISIBLE);
            vg.findViewById(R.id.vFz).setVisibility(View.VISIBLE);
        }
        else {
            vg.findViewById(R.id.add_friends).setVisibility(View.GONE);
            vg.findViewById(R.id.vFz).setVisibility(View.GONE);
        }
        List<Integer> widthList = new ArrayList<>();
        // measure(0, 0) passes an UNSPECIFIED spec, which gives each row its natural width; for
        // example, rows of 120, 180 and 150 px all become 180.
        for (int i = 0; i < vg.getChildCount(); i++) {
            View childAt = vg.getChildAt(i);
            if (childAt instanceof LinearLayout) {
                childAt.measure(0, 0);
                int measuredWidth = childAt.getMeasuredWidth();
                widthList.add(measuredWidth);
                childAt.setOnClickListener(onClickListener);
            }
        }
        // Throws NoSuchElementException if the layout has no LinearLayout child.
        int maxWidth = Collections.max(widthList);

        for (int i = 0; i < vg.getChildCount(); i++) {
            View childAt = vg.getChildAt(i);
            if (childAt instanceof LinearLayout) {
                // The cast needs the popu_comment root to be a LinearLayout, since inflating with
                // a null parent gives children the root's own layout params type.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) childAt
                        .getLayoutParams();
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
        // Color 0 is fully transparent, so only the content's own drawing shows.
        setBackgroundDrawable(new ColorDrawable(0));

        WindowManager.LayoutParams attributes = context.getWindow().getAttributes();
        attributes.alpha = 1.0f;
        context.getWindow().setAttributes(attributes);
        // Resets alpha to 1.0 when the popup closes, whichever way it was dismissed.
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
