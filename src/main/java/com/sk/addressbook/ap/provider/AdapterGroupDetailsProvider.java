/*
 * Binds one group member into a header-layout row: avatar, VIP and ad badges, name and a role
 * icon. The avatar is requested from the image cache by member id with the group-head setting. The
 * badges come from the locally held profile when the row is the current user.
 */
package com.sk.addressbook.ap.provider;

import android.text.TextUtils;
import android.util.Log;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.common.lib.bean.GroupMemberVo;
import com.common.lib.manager.DataManager;
import com.common.lib.network.CodeApi;
import com.sk.addressbook.R;
import com.sk.baselib.view.HeadView;
import com.renvovan.rainbowchat.cache.ImageCacheLoader;

public class AdapterGroupDetailsProvider extends BaseItemProvider<GroupMemberVo> {

    @Override
    public int getLayoutId() {
        return R.layout.item_group_details_header;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, GroupMemberVo groupMemberVo) {
        // The member id is stored on the portrait view under tag_image, and the avatar load runs
        // while that tag matches the member being bound.
        HeadView headView = baseViewHolder.getView(R.id.ivHeader);
        try {

            headView.getRc_conversation_portrait().setTag(R.id.tag_image, groupMemberVo.getMemberId());
            if (null != headView.getRc_conversation_portrait() && null != headView.getRc_conversation_portrait().getTag(R.id.tag_image) && groupMemberVo.getMemberId() == (Integer) headView.getRc_conversation_portrait().getTag(R.id.tag_image)) {
                Log.i("membersidsf",groupMemberVo.getMemberId()+" ");
                ImageCacheLoader.showImageLoad(headView.getRc_conversation_portrait(), getContext(), groupMemberVo.getMemberId(), 8, false, false,CodeApi.groupHead);

            }
        } catch (Exception e) {
            // Any failure while tagging or loading is printed and binding continues, so the
            // badges, name and role icon are still set.
            e.printStackTrace();
        }
        // For the signed-in user's own row, the VIP level and ad type come from DataManager's
        // profile instead of the member entry.
        if (groupMemberVo.getMemberId() == DataManager.Companion.getInstance().getMyInfo().getMemberId()) {
            headView.setVipAndAdType(DataManager.Companion.getInstance().getMyInfo().getVipLevel(), DataManager.Companion.getInstance().getMyInfo().getAdType());
        }else {
            headView.setVipAndAdType(groupMemberVo.getVipLevel(),groupMemberVo.getAdType());
        }
        // The nickname wins; an empty or null nickname falls back to the group nickname.
        if (!TextUtils.isEmpty(groupMemberVo.getNickName())) {
            baseViewHolder.setText(R.id.tvName, groupMemberVo.getNickName());
        } else {
            baseViewHolder.setText(R.id.tvName, groupMemberVo.getGroupNickName());
        }
        // Admin type 30 shows icon_qz and 20 shows icon_manager. Any other value hides the icon
        // and clears its image, so a reused row keeps no stale badge.
        if (groupMemberVo.getAdminType() == 30) {
            baseViewHolder.setVisible(R.id.ivAdminType, true);
            baseViewHolder.setImageResource(R.id.ivAdminType, R.mipmap.icon_qz);

        } else if (groupMemberVo.getAdminType() == 20) {
            baseViewHolder.setVisible(R.id.ivAdminType, true);
            baseViewHolder.setImageResource(R.id.ivAdminType, R.mipmap.icon_manager);
        }else {
            baseViewHolder.setVisible(R.id.ivAdminType, false);
            baseViewHolder.setImageResource(R.id.ivAdminType, 0);
        }

    }

    @Override
    public int getItemViewType() {
        // Items of type 1 are routed here; the provider that shares this layout uses type 0.
        return 1;
    }
}
