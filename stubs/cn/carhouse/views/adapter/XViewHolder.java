// Stand-in for cn.carhouse.views XViewHolder: a cell's views looked up by id.
package cn.carhouse.views.adapter;

import android.view.View;

public class XViewHolder {

    private final View itemView;

    public XViewHolder(View itemView) {
        this.itemView = itemView;
    }

    public View getView(int id) {
        return itemView.findViewById(id);
    }
}
