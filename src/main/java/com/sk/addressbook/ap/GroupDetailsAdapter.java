/*
 * Multi-type group-member adapter built on BaseProviderMultiAdapter: each item's chooseType
 * selects which of the four registered providers inflates and binds its row. Taps on the ivHeader
 * view of any row are reported through the adapter's child click listener.
 */
package com.sk.addressbook.ap;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.common.lib.bean.GroupMemberVo;
import com.sk.addressbook.R;
import com.sk.addressbook.ap.provider.AdapterGroupDetailsAddProvider;
import com.sk.addressbook.ap.provider.AdapterGroupDetailsDelProvider;
import com.sk.addressbook.ap.provider.AdapterGroupDetailsOneProvider;
import com.sk.addressbook.ap.provider.AdapterGroupDetailsProvider;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class GroupDetailsAdapter extends BaseProviderMultiAdapter<GroupMemberVo> {
    public GroupDetailsAdapter(List<GroupMemberVo> data) {
        super(data);
        addItemProvider(new AdapterGroupDetailsOneProvider());
        addItemProvider(new AdapterGroupDetailsProvider());
        addItemProvider(new AdapterGroupDetailsAddProvider());
        addItemProvider(new AdapterGroupDetailsDelProvider());

        addChildClickViewIds(R.id.ivHeader);

    }

    /**
     * The returned chooseType must equal the item type declared by one of the registered
     * providers.
     */
    @Override
    protected int getItemType(List<? extends GroupMemberVo> data, int position) {
        return data.get(position).getChooseType();
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, GroupMemberVo item) {
        // The base implementation passes binding to the provider matched by the row's item type.
        super.convert(helper, item);
    }
}
