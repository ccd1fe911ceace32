// Stand-in for com.handmark.pulltorefresh (Android-PullToRefresh) PullToRefreshListView: the
// layout view that holds a ListView (getRefreshableView). The project sets no refresh listener,
// so no pull gesture is offered.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

public class PullToRefreshListView extends FrameLayout {

    private final ListView listView;

    public PullToRefreshListView(Context context) {
        this(context, null);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        listView = new ListView(context);
        listView.setId(android.R.id.list);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ListView getRefreshableView() {
        return listView;
    }

    /** Pulling to refresh is not offered here, whatever is asked. */
    public void setReflashable(boolean reflashable) {
    }

    public void setAdapter(ListAdapter adapter) {
        listView.setAdapter(adapter);
    }
}
