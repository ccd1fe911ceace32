// Stand-in for com.noober.floatmenu (FloatMenu) FloatTransverseMenu: a row of menu entries (icon
// over text) in a pop-up window above a point on the screen; a tapped entry is reported by index
// and closes the menu. itemWidthDp is the width of one entry; showIcon whether icons show.
package com.noober.floatmenu;

import android.app.Activity;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a horizontal strip of tappable text entries in a focusable PopupWindow on each show call;
 * items and the listener are kept between calls.
 */
public class FloatTransverseMenu {

    public interface OnItemClickListener {
        void onClick(View v, int position);
    }

    private final Activity activity;
    private final int itemWidthPx;
    private final boolean showIcon;
    private final List<MenuItem> items = new ArrayList<>();
    private OnItemClickListener listener;

    public FloatTransverseMenu(Activity activity, int itemWidthDp, boolean showIcon) {
        this.activity = activity;
        this.itemWidthPx = (int) (itemWidthDp * activity.getResources().getDisplayMetrics().density);
        this.showIcon = showIcon;
    }

    public void items(List<MenuItem> menuItems) {
        items.clear();
        items.addAll(menuItems);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /** Opens the menu just above point (screen coordinates), kept on the screen. */
    public void show(Point point) {
        if (activity.isFinishing() || items.isEmpty()) {
            return;
        }
        float density = activity.getResources().getDisplayMetrics().density;
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xEE333333);
        background.setCornerRadius(6 * density);
        row.setBackground(background);
        final PopupWindow window = new PopupWindow(row, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            MenuItem item = items.get(i);
            TextView entry = new TextView(activity);
            entry.setText(item.getItem());
            entry.setTextColor(0xFFFFFFFF);
            entry.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            entry.setGravity(Gravity.CENTER);
            entry.setPadding(0, (int) (8 * density), 0, (int) (8 * density));
            if (showIcon && item.getItemResId() != 0) {
                entry.setCompoundDrawablesWithIntrinsicBounds(0, item.getItemResId(), 0, 0);
                entry.setCompoundDrawablePadding((int) (4 * density));
            }
            entry.setOnClickListener(v -> {
                window.dismiss();
                if (listener != null) {
                    listener.onClick(v, position);
                }
            });
            row.addView(entry, new LinearLayout.LayoutParams(itemWidthPx, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        row.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        // Centres the strip on point.x, clamped to the screen: a 300px strip at x 100 on a 1080px
        // screen gives max(0, min(-50, 780)) = 0.
        int x = Math.max(0, Math.min(point.x - row.getMeasuredWidth() / 2, screenWidth - row.getMeasuredWidth()));
        int y = Math.max(0, point.y - row.getMeasuredHeight());
        window.setOutsideTouchable(true);
        window.showAtLocation(activity.getWindow().getDecorView(), Gravity.NO_GRAVITY, x, y);
    }
}
