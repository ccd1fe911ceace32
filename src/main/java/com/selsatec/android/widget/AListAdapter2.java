package com.selsatec.android.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A ListView adapter over the list the subclass supplies ({@link #createListData}, at
 * construction); rows are inflated from itemResId (-1 when the subclass makes them itself).
 */
public abstract class AListAdapter2<T> extends BaseAdapter {
    protected Activity context;
    protected LayoutInflater layoutInflater;
    protected int itemResId;
    protected List<T> listData;

    public AListAdapter2(Activity context, int itemResId) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.itemResId = itemResId;
        this.listData = createListData();
    }

    /** The list shown. */
    protected abstract List<T> createListData();

    public Activity getContext() {
        return context;
    }

    public List<T> getListData() {
        return listData;
    }

    public void setListData(List<T> listData) {
        this.listData = listData;
    }

    /** notify: refresh the rows now; false when the caller refreshes them itself. */
    public void setListData(List<T> listData, boolean notify) {
        this.listData = listData;
        if (notify)
            notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return listData == null ? 0 : listData.size();
    }

    @Override
    public T getItem(int position) {
        return listData != null && position >= 0 && position < listData.size() ? listData.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
