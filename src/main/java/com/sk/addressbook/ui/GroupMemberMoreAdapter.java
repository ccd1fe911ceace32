/*
 * Binds group members to a multi-type list whose view type comes from each item, with layouts
 * registered for type 1 (member header) and type 2 (add tile). For type 1 it loads an avatar with
 * Glide from a URL built from the member id and shows the group nickname, falling back to the
 * nickname; type 2 items get no data bound. Item ids are list positions.
 */
package com.sk.addressbook.ui;

import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.common.lib.bean.GroupMemberVo;
import com.sk.addressbook.R;
import com.sk.baselib.view.HeadView;
import com.renvovan.rainbowchat.logic.more.avatar.AvatarHelper;

import java.util.List;

/**
 * desc:查看更多群成员
 */
public class GroupMemberMoreAdapter extends BaseMultiItemQuickAdapter<GroupMemberVo, BaseViewHolder> {

    public GroupMemberMoreAdapter(List<GroupMemberVo> data) {
        super(data);
        addItemType(1, R.layout.item_group_details_header);
        addItemType(2, R.layout.item_group_details_add);

    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    protected void convert(BaseViewHolder holder, GroupMemberVo item) {
        //填充数据
        if (holder.getItemViewType() == 1) {
            // Any exception while building the URL or starting the load is only logged, and the
            // name below is still set.
            try {
                HeadView ivHeader = holder.getView(R.id.ivHeader);
                String imageUri = AvatarHelper.getUserAvatarDownloadURL2022(item.getMemberId() + "", false);
                int pos = holder.getLayoutPosition();
                RequestOptions requestOptions =  new RequestOptions();
                //加载头像
                Glide.with(getContext()).load(imageUri).apply(requestOptions).into(ivHeader.getRc_conversation_portrait());

                //记录当前绑定的位置
                ivHeader.setTag(R.id.imageloader_uri, pos);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            if (!TextUtils.isEmpty(item.getGroupNickName())) {
                holder.setText(R.id.tvName, item.getGroupNickName());
            } else {
                holder.setText(R.id.tvName, item.getNickName());
            }
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an id follows the slot and not the member in it.
        return (long) position;
    }


}
