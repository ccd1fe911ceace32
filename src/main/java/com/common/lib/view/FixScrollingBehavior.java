/*
 * Adjusts the scrolling child below an AppBarLayout. After the standard ScrollingViewBehavior
 * positioning, it sets the child's bottom padding to the app bar's total scroll range plus its
 * current top offset, and re-applies this every time the app bar moves.
 */
package com.common.lib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class FixScrollingBehavior extends AppBarLayout.ScrollingViewBehavior {
    private AppBarLayout appBarLayout;

    public FixScrollingBehavior() {
    }

    public FixScrollingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        if (appBarLayout == null){
            // The first dependency is cast to AppBarLayout and cached; later calls reuse it.
            appBarLayout = (AppBarLayout) dependency;
        }


        boolean result = super.onDependentViewChanged(parent, child, dependency);


        int bottomPadding = calculateBottomPadding(appBarLayout);
        final boolean hasChange = (bottomPadding != child.getPaddingBottom());
        if (hasChange){
            child.setPadding(child.getPaddingLeft(), child.getPaddingTop(), child.getPaddingRight(), bottomPadding);
            child.requestLayout();
        }

        // Returning true tells CoordinatorLayout the child changed, whether through super's
        // repositioning or the new padding.
        return hasChange || result;
    }


    private int calculateBottomPadding(AppBarLayout appBarLayout) {
        // Example: range 300 with the bar expanded (top 0) gives 300; fully collapsed (top -300)
        // gives 0.
        return  appBarLayout.getTotalScrollRange() + appBarLayout.getTop();
    }
}
