/*
 * Binds group members to avatar cells. Each avatar URL is loaded through Glide with a placeholder
 * into the portrait view inside HeadView. The layout position bound last is stored on the HeadView
 * under the imageloader_uri tag. When a recycled HeadView is bound at a different position,
 * Glide.clear is first called on the HeadView.
 */
package com.sk.addressbook.ap;

import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.common.lib.bean.GroupMemberVo;
import com.sk.addressbook.R;
import com.sk.baselib.view.HeadView;
import com.renvovan.rainbowchat.logic.more.avatar.AvatarHelper;

import org.jetbrains.annotations.NotNull;

public class GroupDetailsNewAdapter extends BaseQuickAdapter<GroupMemberVo, BaseViewHolder> {
    public GroupDetailsNewAdapter(int layoutResId) {
        // The layout is always item_group_details_header, whatever value is passed in.
        super(R.layout.item_group_details_header);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, GroupMemberVo item) {
        HeadView ivHeader = helper.getView(R.id.ivHeader);
        String url = AvatarHelper.getUserAvatarDownloadURL2022("" + item.getMemberId());
        Object lastPosition = ivHeader.getTag(R.id.imageloader_uri);
        // The tag is unboxed to an int before comparing, so this is a numeric comparison of
        // positions. A null tag means the view has not been bound yet, and no clear is done.
        if (lastPosition != null && (Integer) lastPosition!=(helper.getLayoutPosition())){
            Log.i("images",lastPosition+"  clearclearclear "+helper.getLayoutPosition());
            Glide.with(getContext()).clear(ivHeader);
        }
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.default_avatar_40_3x);
        Glide.with(getContext()).load(url).apply(options).into(ivHeader.getRc_conversation_portrait());
        // Stores the position just bound, for the comparison on this view's next bind.
        ivHeader.setTag(R.id.imageloader_uri, helper.getLayoutPosition());
    }
}
