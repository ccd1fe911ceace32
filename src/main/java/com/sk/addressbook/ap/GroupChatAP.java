/*
 * Lists groups with two row types chosen by CreateGroupBean.getType(). Type 1 rows show a group
 * avatar and name. A type 2 row shows the number of groups as text.
 */
package com.sk.addressbook.ap;

import android.content.Context;

import com.common.lib.bean.CreateGroupBean;
import com.sk.addressbook.R;
import com.sk.baselib.view.HeadView;
import com.renvovan.rainbowchat.cache.ImageCacheLoader;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class GroupChatAP extends MultiItemTypeAdapter<CreateGroupBean> {
    private final Context mContext;

    public GroupChatAP(Context context, List<CreateGroupBean> datas) {
        super(context, datas);
        mContext = context;
        addItemViewDelegate(1, new ItemViewDelegate<CreateGroupBean>() {
            @Override
            public int getItemViewLayoutId() {
                return R.layout.list_item_group_chat;
            }

            @Override
            public boolean isForViewType(CreateGroupBean item, int position) {
                return item.getType() ==1;
            }

            @Override
            public void convert(ViewHolder holder, final CreateGroupBean s, int position) {
                HeadView ivGroupView = holder.getView(R.id.ivGroupView);
                // Loads the avatar by group id, passing true as the last flag where member avatars
                // in this package pass false. setIsGroup then marks the HeadView as a group head.
                ImageCacheLoader.showImageLoad(ivGroupView.getRc_conversation_portrait(), context, s.getGroupId(), 8, false, true);
                holder.setText(R.id.tvGroupName, s.getGroupName());
                ivGroupView.setIsGroup(true);
            }
        });

        addItemViewDelegate(2, new ItemViewDelegate<CreateGroupBean>() {
            @Override
            public int getItemViewLayoutId() {
                return R.layout.list_item_group_count;
            }

            @Override
            public boolean isForViewType(CreateGroupBean item, int position) {
                return item.getType() == 2;
            }

            @Override
            public void convert(ViewHolder holder, final CreateGroupBean s, int position) {
                // The count is the list size minus one, which assumes exactly one type-2 row. For
                // example, four groups plus the count row give size 5, shown as "4个群聊".
                holder.setText(R.id.tvNum, (getDatas().size() - 1) + "个群聊");
            }
        });

    }

}
