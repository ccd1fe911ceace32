/*
 * Shows a group's member grid with three cell kinds chosen by GroupMemberVo.getChooseType().
 * Values 0 and 1 are member cells, 2 is an add cell and 3 is a delete cell. Member cells show the
 * avatar, display name and an owner or admin badge, and open that member's detail screen with this
 * adapter's groupId. The add and delete cells only forward taps to the StartActivityListener,
 * which the host sets after construction.
 */
package com.sk.addressbook.ap;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.common.lib.bean.GroupMemberVo;
import com.common.lib.manager.DataManager;
import com.selsatec.android.IntentFactory;
import com.sk.addressbook.R;
import com.sk.baselib.view.HeadView;
import com.renvovan.rainbowchat.cache.ImageCacheLoader;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class GroupDetailsAp extends MultiItemTypeAdapter<GroupMemberVo> {
    private final Context mContext;
    private StartActivityListener startActivityListener;
    /**
     * Until this is called, taps on the add and delete cells do nothing.
     */
    public void setStartActivityListener(StartActivityListener l) {
        startActivityListener = l;
    }
    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onViewRecycled(ViewHolder holder) {
        super.onViewRecycled(holder);
    }
    /**
     * Passed with the member id when a member cell opens the detail screen.
     */
    private int groupId;

    public GroupDetailsAp(Context context, List<GroupMemberVo> datas, int groupId) {
        super(context, datas);
        mContext = context;
        this.groupId = groupId;
        // One delegate serves both chooseType 0 and 1, so these share one layout and binding.
        addItemViewDelegate(1, new ItemViewDelegate<GroupMemberVo>() {
            @Override
            public int getItemViewLayoutId() {
                return R.layout.item_group_details_header;
            }

            @Override
            public boolean isForViewType(GroupMemberVo item, int position) {
                return item.getChooseType() == 1 || item.getChooseType() == 0;
            }

            @Override
            public void convert(ViewHolder holder, final GroupMemberVo s, int position) {
                HeadView ivHeader = holder.getView(R.id.ivHeader);
                // For the signed-in user's own cell, the VIP level and ad type come from
                // DataManager's current profile rather than the list item.
                if (s.getMemberId() == DataManager.Companion.getInstance().getMyInfo().getMemberId()) {
                    ivHeader.setVipAndAdType(DataManager.Companion.getInstance().getMyInfo().getVipLevel(), DataManager.Companion.getInstance().getMyInfo().getAdType());
                } else {
                    ivHeader.setVipAndAdType(s.getVipLevel(), s.getAdType());
                }
                ImageCacheLoader.showImageLoad(ivHeader.getRc_conversation_portrait(), mContext, s.getMemberId(),8,false,false);
                // The group nickname wins when it is non-empty; otherwise the account nickname is
                // shown.
                if (!TextUtils.isEmpty(s.getGroupNickName())) {
                    holder.setText(R.id.tvName, s.getGroupNickName());
                } else {
                    holder.setText(R.id.tvName, s.getNickName());
                }
                // Admin type 30 shows the owner badge and 20 the admin badge. Any other value
                // hides the badge and clears its image so a recycled cell does not keep a previous
                // badge.
                if (s.getAdminType() == 30) {//30.群主,20.群管理员
                    holder.setVisible(R.id.ivAdminType, true);
                    holder.setImageResource(R.id.ivAdminType, R.mipmap.icon_qz);
                } else if (s.getAdminType() == 20) {
                    holder.setVisible(R.id.ivAdminType, true);
                    holder.setImageResource(R.id.ivAdminType, R.mipmap.icon_manager);
                } else {
                    holder.setVisible(R.id.ivAdminType, false);
                    holder.setImageResource(R.id.ivAdminType,0);
                }
                holder.setOnClickListener(R.id.ivHeader, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the member's detail screen with this member and group, along with
                        // the two fixed arguments 4 and 1.
                        IntentFactory.startInformationDetailActivityNew(s.getMemberId(), groupId, 4, 1);
                    }
                });
            }
        });

        addItemViewDelegate(2, new ItemViewDelegate<GroupMemberVo>() {
            @Override
            public int getItemViewLayoutId() {
                return R.layout.item_group_details_add;
            }

            @Override
            public boolean isForViewType(GroupMemberVo item, int position) {
                return item.getChooseType() == 2;
            }

            @Override
            public void convert(ViewHolder holder, final GroupMemberVo s, int position) {
                // The add cell only calls toStart on the listener; what it opens is decided by the
                // host.
                holder.setOnClickListener(R.id.ivHeader, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (startActivityListener != null) {
                            startActivityListener.toStart();
                        }
                    }
                });
            }
        });

        addItemViewDelegate(3, new ItemViewDelegate<GroupMemberVo>() {
            @Override
            public int getItemViewLayoutId() {
                return R.layout.item_group_details_del;
            }

            @Override
            public boolean isForViewType(GroupMemberVo item, int position) {
                return item.getChooseType() == 3;
            }

            @Override
            public void convert(ViewHolder holder, final GroupMemberVo s, int position) {
                // The delete cell only calls delItem on the listener.
                holder.setOnClickListener(R.id.ivHeader, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (startActivityListener != null) {
                            startActivityListener.delItem();
                        }
                    }
                });
            }
        });
    }

    /**
     * Implemented by the host screen: toStart handles the add cell and delItem handles the delete
     * cell.
     */
    public interface StartActivityListener {
        void toStart();

        void delItem();
    }

}
