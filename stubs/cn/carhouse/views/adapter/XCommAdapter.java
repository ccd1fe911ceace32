// Stand-in for cn.carhouse.views XCommAdapter: makes one cell a data item from layoutId and binds it (convert).
package cn.carhouse.views.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class XCommAdapter<T> {

    private final Context context;
    private final List<T> data;
    private final int layoutId;

    public XCommAdapter(Context context, List<T> data, int layoutId) {
        this.context = context;
        this.data = data;
        this.layoutId = layoutId;
    }

    public abstract void convert(XViewHolder holder, T item, int position);

    public int getCount() {
        return data == null ? 0 : data.size();
    }

    public View getView(ViewGroup parent, int position) {
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        convert(new XViewHolder(view), data.get(position), position);
        return view;
    }
}
