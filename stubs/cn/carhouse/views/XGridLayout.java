// Stand-in for cn.carhouse.views XGridLayout: a grid (android:columnCount columns, 4 unless the
// layout says) that shows one cell per item of its XCommAdapter.
package cn.carhouse.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridLayout;

import cn.carhouse.views.adapter.XCommAdapter;

public class XGridLayout extends GridLayout {

    public XGridLayout(Context context) {
        this(context, null);
    }

    public XGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "columnCount") == null) {
            setColumnCount(4);
        }
    }

    private int maxItem = Integer.MAX_VALUE;

    /** Shows at most this many cells. */
    public void setMaxItem(int maxItem) {
        this.maxItem = maxItem;
    }

    public void setAdapter(XCommAdapter<?> adapter) {
        removeAllViews();
        for (int i = 0; i < Math.min(adapter.getCount(), maxItem); i++) {
            addView(adapter.getView(this, i));
        }
    }
}
