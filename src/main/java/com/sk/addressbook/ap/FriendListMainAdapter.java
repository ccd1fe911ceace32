/*
 * Binds each letter-sorted friend into the given row layout, showing the letter header only on the
 * first row of its letter.
 */
package com.sk.addressbook.ap;


import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.common.lib.bean.FriendVoListDTO;
import com.renvovan.rainbowchat.cache.ImageCacheLoader;
import com.sk.addressbook.R;
import com.sk.addressbook.sortlist.BaseSortModel;
import com.sk.baselib.view.HeadView;

import java.util.List;

/**
 * The contacts tab's friend list, sorted by letter; the first friend of each letter shows it.
 */
public class FriendListMainAdapter extends BaseQuickAdapter<BaseSortModel<FriendVoListDTO>, BaseViewHolder> {

    public FriendListMainAdapter(int layoutResId, @Nullable List<BaseSortModel<FriendVoListDTO>> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, BaseSortModel<FriendVoListDTO> item) {
        // The header shows only when this item's index equals the first index with the same
        // letter. With letters A, A, B, the item at index 1 finds index 0 and hides its header,
        // while index 2 finds itself and shows "B".
        int position = getItemPosition(item);
        boolean first = position == getPositionForSection(item.getFirstLetter().charAt(0), getData());
        holder.setGone(R.id.catagory_title, !first);
        holder.setText(R.id.catagory_title, item.getFirstLetter());
        FriendVoListDTO bean = item.getBean();
        holder.setText(R.id.nick_name_tv, bean.getNickNameWithRemark());
        HeadView ivHead = holder.getView(R.id.ivHead);
        ivHead.setVip(bean.getVipLevel());
        ImageCacheLoader.showImageLoad(ivHead.getRc_conversation_portrait(), getContext(), bean.getMemberId(), 8, false, false);
    }

    /** Index of the first friend whose letter is the given one, or -1. */
    public int getPositionForSection(char section, List<BaseSortModel<FriendVoListDTO>> list) {
        for (int i = 0; i < list.size(); i++) {
            // Both sides are upper-cased, so "a" and 'A' match. Each firstLetter must be non-empty
            // or charAt throws.
            if (list.get(i).getFirstLetter().toUpperCase().charAt(0) == Character.toUpperCase(section)) {
                return i;
            }
        }
        return -1;
    }
}
