/*
 * Binds each blocked user that BaseQuickAdapter hands over into the given row layout, setting the
 * nick name and loading the avatar into the HeadView's portrait.
 */
package com.sk.addressbook.ap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.common.lib.bean.BlackFriendVoListDTO;
import com.renvovan.rainbowchat.cache.ImageCacheLoader;
import com.sk.addressbook.R;
import com.sk.baselib.view.HeadView;

import java.util.List;

/**
 * The blacklist: avatar and name of each blocked user.
 */
public class BlackListAp extends BaseQuickAdapter<BlackFriendVoListDTO, BaseViewHolder> {

    public BlackListAp(int layoutResId, @Nullable List<BlackFriendVoListDTO> data) {
        super(layoutResId, data);
    }

    /**
     * Sets the name and starts the avatar load for this item on every bind, so a reused holder
     * shows the new user rather than the previous one.
     */
    @Override
    protected void convert(@NonNull BaseViewHolder holder, BlackFriendVoListDTO item) {
        holder.setText(R.id.nick_name_tv, item.getNickName());
        HeadView ivHead = holder.getView(R.id.ivHead);
        ImageCacheLoader.showImageLoad(ivHead.getRc_conversation_portrait(), getContext(), item.getMemberId(), 8, false, false);
    }
}
