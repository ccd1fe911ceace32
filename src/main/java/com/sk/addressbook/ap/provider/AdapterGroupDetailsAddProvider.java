/*
 * Supplies a fixed layout for one row type of a multi-type group details list. It binds no data
 * from its item.
 */
package com.sk.addressbook.ap.provider;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.common.lib.bean.GroupMemberVo;
import com.sk.addressbook.R;

public class AdapterGroupDetailsAddProvider extends BaseItemProvider<GroupMemberVo> {

    @Override
    public int getLayoutId() {
        return R.layout.item_group_details_add;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, GroupMemberVo groupMemberVo) {

    }

    /**
     * The multi-type adapter matches an item's type against 2 to pick this provider.
     */
    @Override
    public int getItemViewType() {
        return 2;
    }
}
