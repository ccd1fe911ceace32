/*
 * A RecyclerView decoration that inserts a divider drawable between items. getItemOffsets reserves
 * the divider's space after each item except the last. onDraw paints the drawable into that space
 * for each visible child except the last. Orientation 1 puts the divider below an item across the
 * padded width; any other value puts it to the right across the padded height.
 */
package com.common.lib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A divider drawable between the rows of a list (orientation 1 = vertical list, divider below each
 * row except the last; otherwise a horizontal list, divider right of each item).
 */
public class CustomDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int orientation;
    private final Drawable divider;

    public CustomDividerItemDecoration(Context context, int orientation, int drawableId) {
        this.orientation = orientation;
        // May be null when the drawable cannot be loaded; both callbacks then do nothing.
        this.divider = ContextCompat.getDrawable(context, drawableId);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        int count = parent.getChildCount();
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            // The adapter's last item gets no divider. This matches getItemOffsets, which reserves
            // no space for it.
            if (adapter != null && parent.getChildAdapterPosition(child) == adapter.getItemCount() - 1) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == 1) {
                // Drawing starts below the child's bottom margin, in the gap that getItemOffsets
                // reserved.
                int top = child.getBottom() + params.bottomMargin;
                divider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + size());
            } else {
                int left = child.getRight() + params.rightMargin;
                divider.setBounds(left, parent.getPaddingTop(), left + size(), parent.getHeight() - parent.getPaddingBottom());
            }
            divider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        // No space is reserved after the last item, so the list ends flush.
        if (adapter != null && position == adapter.getItemCount() - 1) {
            return;
        }
        if (orientation == 1) {
            outRect.set(0, 0, 0, size());
        } else {
            outRect.set(0, 0, size(), 0);
        }
    }

    private int size() {
        // A drawable with no intrinsic size (reported as -1, for example) still gives a 1px
        // divider.
        int s = orientation == 1 ? divider.getIntrinsicHeight() : divider.getIntrinsicWidth();
        return s > 0 ? s : 1;
    }
}
