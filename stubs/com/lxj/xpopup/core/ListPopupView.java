// Stand-in for the list pop-ups of com.lxj.xpopup (XPopup): the rows of XPopup.Builder's
// asBottomList and asAttachList, built in code. A tapped row is reported to the OnSelectListener
// and closes the pop-up.
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.util.XPopupUtils;

public class ListPopupView extends BasePopupView {

    private final CharSequence title;
    private final String[] data;
    private final int[] iconIds;
    private final int checkedPosition;
    private final OnSelectListener listener;

    public ListPopupView(Context context, boolean bottom, CharSequence title, String[] data,
                         int[] iconIds, int checkedPosition, OnSelectListener listener) {
        super(context);
        kind = bottom ? KIND_BOTTOM : KIND_CENTER;
        this.title = title;
        this.data = data == null ? new String[0] : data;
        this.iconIds = iconIds;
        this.checkedPosition = checkedPosition;
        this.listener = listener;
    }

    @Override
    View createImplView() {
        Context context = getContext();
        boolean dark = popupInfo.isDarkTheme;
        int textColor = dark ? 0xFFEEEEEE : 0xFF222222;
        float density = getResources().getDisplayMetrics().density;
        int pad = (int) (14 * density);
        LinearLayout rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        rows.setBackground(XPopupUtils.createDrawable(dark ? 0xFF333333 : 0xFFFFFFFF,
                popupInfo.borderRadius, popupInfo.borderRadius,
                kind == KIND_BOTTOM ? 0 : popupInfo.borderRadius, kind == KIND_BOTTOM ? 0 : popupInfo.borderRadius));
        if (!TextUtils.isEmpty(title)) {
            TextView head = new TextView(context);
            head.setText(title);
            head.setTextColor(textColor);
            head.setTypeface(Typeface.DEFAULT_BOLD);
            head.setGravity(Gravity.CENTER);
            head.setPadding(pad, pad, pad, pad);
            rows.addView(head);
        }
        for (int i = 0; i < data.length; i++) {
            final int position = i;
            TextView row = new TextView(context);
            row.setText(data[i]);
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            row.setTextColor(i == checkedPosition ? XPopup.getPrimaryColor() : textColor);
            row.setGravity(kind == KIND_BOTTOM ? Gravity.CENTER : Gravity.CENTER_VERTICAL | Gravity.START);
            row.setPadding(pad, pad, pad, pad);
            if (iconIds != null && i < iconIds.length && iconIds[i] != 0) {
                row.setCompoundDrawablesRelativeWithIntrinsicBounds(iconIds[i], 0, 0, 0);
                row.setCompoundDrawablePadding(pad / 2);
            }
            row.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onSelect(position, data[position]);
                }
                if (popupInfo.autoDismiss) {
                    dismiss();
                }
            });
            rows.addView(row);
        }
        // Unlike XPopup's list pop-ups, which fill a RecyclerView, this stub builds every row up
        // front as a plain TextView in a ScrollView.
        ScrollView scroll = new ScrollView(context);
        scroll.addView(rows);
        return scroll;
    }

    @Override
    protected int getMaxHeight() {
        return (int) (getResources().getDisplayMetrics().heightPixels * 0.7f);
    }
}
