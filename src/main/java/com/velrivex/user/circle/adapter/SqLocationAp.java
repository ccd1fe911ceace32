/*
 * Lists address search results with at most one chosen by the adapter's own clicks, showing a
 * title, an optional detail address and a check icon. A click on an item clears the choose flag on
 * every item, marks the tapped one and redraws the list. It then passes the item to the listener
 * set by setChooseAddressListener.
 */
package com.velrivex.user.circle.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velrivex.user.R;
import com.velrivex.user.ben.MyPoiItemBean;

import java.util.List;

public class SqLocationAp extends BaseQuickAdapter<MyPoiItemBean, BaseViewHolder> {
    private ChooseAddressListener chooseAddressListener;

    public void setChooseAddressListener(ChooseAddressListener chooseAddressListener) {
        this.chooseAddressListener = chooseAddressListener;
    }

    public SqLocationAp(int layoutResId, List<MyPoiItemBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MyPoiItemBean item) {
        holder.setText(R.id.tvCity, item.getTitle());
        // An empty or null address hides the detail line and gives the title the check_3e5df9
        // colour. Otherwise the detail shows and the title uses hd_font_33.
        if (!TextUtils.isEmpty(item.getAddress())) {
            holder.setVisible(R.id.tvDetails, true);
            holder.setTextColor(R.id.tvCity, this.getContext().getResources().getColor(R.color.hd_font_33));
        } else {
            holder.setGone(R.id.tvDetails, true);
            holder.setTextColor(R.id.tvCity, this.getContext().getResources().getColor(R.color.check_3e5df9));
        }
        holder.setText(R.id.tvDetails, !TextUtils.isEmpty(item.getAddress()) ? item.getAddress() : "");
        // setVisible(false) makes the check icon invisible but keeps its space, so rows stay
        // aligned whether or not they are chosen.
        if (item.isChoose()) {
            holder.setVisible(R.id.ivChoose, true);
        } else {
            holder.setVisible(R.id.ivChoose, false);
        }
        holder. getView(R.id. itemView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing every flag before setting this one keeps a single chosen item. The full
                // refresh then redraws the old and new rows before the listener is told.
                initData();
                item.setChoose(true);
                notifyDataSetChanged();
                if (chooseAddressListener!=null){
                    chooseAddressListener.chooseData(item);
                }
            }
        });
    }

    private void initData() {
        for (int i = 0; i <getData().size() ; i++) {
            getData().get(i).setChoose(false);
        }
    }

    public interface ChooseAddressListener {
        void chooseData(MyPoiItemBean item);
    }
}
