/*
 * Builds an attach-style pop-up whose rows are made in code rather than taken from the bound
 * layout. The chained setters store the texts, icons, gravity and listener. onCreate then empties
 * the bound layout's root and fills it with one vertical column of TextViews built from that
 * state, so the layout only supplies the container.
 */
package com.common.lib.widget;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A list pop-up attached to a view: one row per text (with its icon, if given) inside the bound
 * layout's root; a tapped row is reported to the OnSelectListener and closes the pop-up.
 */
public class MyAttachListPopupView extends BasePopupView {

    private final int bindLayoutId;
    /**
     * setStringData copies the caller's entries into this private list, so later changes to the
     * caller's list do not alter the rows.
     */
    private final List<String> data = new ArrayList<>();
    private int[] iconIds;
    /**
     * Sets where each row's text sits horizontally; onCreate adds CENTER_VERTICAL to it.
     */
    private int contentGravity = Gravity.CENTER;
    private OnSelectListener selectListener;

    public MyAttachListPopupView(Context context, int bindLayoutId, int bindItemLayoutId) {
        super(context);
        this.bindLayoutId = bindLayoutId;
    }

    public MyAttachListPopupView setStringData(List<String> data, int[] iconIds) {
        this.data.clear();
        // A null list leaves the pop-up with no rows.
        if (data != null) {
            this.data.addAll(data);
        }
        this.iconIds = iconIds;
        return this;
    }

    public MyAttachListPopupView setContentGravity(int gravity) {
        this.contentGravity = gravity;
        return this;
    }

    public MyAttachListPopupView setOnSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
        return this;
    }

    @Override
    protected int getImplLayoutId() {
        return bindLayoutId;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        View root = getPopupImplView();
        if (!(root instanceof ViewGroup)) {
            return;
        }
        ViewGroup container = (ViewGroup) root;
        // Clears whatever the bound layout put in its root, so only the generated rows show.
        container.removeAllViews();
        LinearLayout rows = new LinearLayout(getContext());
        rows.setOrientation(LinearLayout.VERTICAL);
        rows.setBackgroundColor(0xFFFFFFFF);
        // This is 12 dp in pixels, e.g. 24 px at density 2.0; the gap beside an icon is half of
        // it.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < data.size(); i++) {
            final int position = i;
            TextView row = new TextView(getContext());
            row.setText(data.get(i));
            row.setTextColor(0xFF222222);
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            row.setGravity(contentGravity | Gravity.CENTER_VERTICAL);
            row.setPadding(pad, pad, pad, pad);
            // Icons pair with texts by index and 0 means no icon, so with three texts and iconIds
            // {a, 0} only the first row gets one.
            if (iconIds != null && i < iconIds.length && iconIds[i] != 0) {
                row.setCompoundDrawablesRelativeWithIntrinsicBounds(iconIds[i], 0, 0, 0);
                row.setCompoundDrawablePadding(pad / 2);
            }
            row.setOnClickListener(v -> {
                if (selectListener != null) {
                    // The text is read by the captured index when the row is tapped.
                    selectListener.onSelect(position, data.get(position));
                }
                dismiss();
            });
            rows.addView(row);
        }
        container.addView(rows, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
