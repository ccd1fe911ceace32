// Stand-in for com.lxj.xpopup (XPopup) VerticalRecyclerView: a vertical list with a thin divider
// between rows, lighter or darker to suit the pop-up's theme.
package com.lxj.xpopup.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A vertical list whose setupDivider puts a 1-pixel line between rows, dark grey for a dark theme,
 * else light grey.
 */
public class VerticalRecyclerView extends RecyclerView {

    private DividerItemDecoration divider;

    public VerticalRecyclerView(Context context) {
        this(context, null);
    }

    public VerticalRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
    }

    public void setupDivider(Boolean isDark) {
        // Removing the old divider keeps repeated calls from stacking dividers.
        if (divider != null) {
            removeItemDecoration(divider);
        }
        GradientDrawable line = new GradientDrawable();
        line.setColor(Boolean.TRUE.equals(isDark) ? 0xFF444444 : 0xFFE6E6E6);
        line.setSize(1, Math.max(1, (int) getResources().getDisplayMetrics().density / 2));
        divider = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        divider.setDrawable(line);
        addItemDecoration(divider);
    }
}
