/*
 * Shows each complaint type with its label and a chosen icon, and lets any number of them be
 * chosen at once by toggling on tap.
 */
package com.sk.addressbook.ap;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sk.addressbook.R;
import com.sk.addressbook.bean.ChooseAddBean;

import java.util.List;

/**
 * The complaint types; tapping one toggles its choice.
 */
public class ChooseAddAp extends BaseQuickAdapter<ChooseAddBean, BaseViewHolder> {

    public ChooseAddAp(int layoutResId, @Nullable List<ChooseAddBean> data) {
        super(layoutResId, data);
        // The click toggles the flag on the item object itself and redraws just that row, so
        // callers read the choices back from getData().
        setOnItemClickListener((adapter, view, position) -> {
            ChooseAddBean bean = getData().get(position);
            bean.setChoose(!bean.isChoose());
            notifyItemChanged(position);
        });
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ChooseAddBean item) {
        TextView tvName = holder.getView(R.id.tvName);
        tvName.setText(item.getText());
        // The selected state of the text and the icon both follow the same choose flag.
        tvName.setSelected(item.isChoose());
        holder.setImageResource(R.id.ivChoose, item.isChoose() ? R.mipmap.icon_choose : R.mipmap.icon_no_choose);
    }
}
