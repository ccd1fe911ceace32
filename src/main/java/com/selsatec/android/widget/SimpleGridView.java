package com.selsatec.android.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of entries, each an icon over its text; tapping one runs its action.
 */
public class SimpleGridView extends GridView {
    private final List<DefaultElementDTO> items = new ArrayList<>();

    public SimpleGridView(Context context) {
        this(context, null);
    }

    public SimpleGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNumColumns(4);
        setGravity(Gravity.CENTER);
        setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public Object getItem(int position) {
                return items.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView v = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
                DefaultElementDTO e = items.get(position);
                v.setGravity(Gravity.CENTER);
                v.setText(e.getText());
                Drawable icon = e.getIcon();
                if (icon != null)
                    icon.setBounds(0, 0, icon.getIntrinsicWidth() > 0 ? icon.getIntrinsicWidth() : 96,
                            icon.getIntrinsicHeight() > 0 ? icon.getIntrinsicHeight() : 96);
                v.setCompoundDrawables(null, icon, null, null);
                v.setOnClickListener(e.getAction());
                return v;
            }
        });
    }

    /** Shows these entries. */
    public void setItems(List<? extends DefaultElementDTO> elements) {
        items.clear();
        if (elements != null)
            items.addAll(elements);
        ((BaseAdapter) getAdapter()).notifyDataSetChanged();
    }

    /** One entry: what a tap does, its text and its icon. */
    public static class DefaultElementDTO {
        private final View.OnClickListener action;
        private final String text;
        private final Drawable icon;

        public DefaultElementDTO(View.OnClickListener action, String text, Drawable icon) {
            this.action = action;
            this.text = text;
            this.icon = icon;
        }

        public View.OnClickListener getAction() {
            return action;
        }

        public String getText() {
            return text;
        }

        public Drawable getIcon() {
            return icon;
        }
    }
}
