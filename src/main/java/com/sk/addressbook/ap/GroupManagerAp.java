/*
 * Adapter for a group member grid with two row kinds: member rows (type 0) and an add row (type
 * 2). The flag isVisvble switches the whole list between two modes. While it is true, the add row
 * is shown, checkboxes are hidden and member taps do nothing. While it is false, checkboxes are
 * shown, the add row is hidden, and tapping a member toggles its check and reports it to the
 * listener. Both modes are read at bind time and again at click time.
 */
package com.sk.addressbook.ap;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import androidx.core.graphics.drawable.DrawableCompat;

import com.common.lib.bean.GroupMemberVo;
import com.sk.addressbook.R;
import com.sk.baselib.view.HeadView;
import com.renvovan.rainbowchat.cache.ImageCacheLoader;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class GroupManagerAp extends MultiItemTypeAdapter<GroupMemberVo> {

    /**
     * Starts true, so a new adapter is in browse mode until setAddVisvible(false) is called.
     */
    private boolean isVisvble = true;

    /**
     * Optional; every call site checks it for null, so taps work without a listener and just
     * report nothing.
     */
    private AddGroupMemberListener addGroupMemberListener;

    public GroupManagerAp(Context context, List<GroupMemberVo> infoList) {
        super(context, infoList);
        addItemViewDelegate(0, new ItemViewDelegate<GroupMemberVo>() {

            @Override
            public int getItemViewLayoutId() {
                return R.layout.row_black_friend;
            }

            @Override
            public boolean isForViewType(GroupMemberVo item, int position) {
                // Only items whose getType is 0 are bound as member rows.
                return item.getType() == 0;
            }

            @Override
            public void convert(ViewHolder holder, GroupMemberVo item, int position) {
                // TextUtils.isEmpty treats null and "" alike, so a null or empty group nickname
                // falls back to the plain nickname.
                String gName = !TextUtils.isEmpty(item.getGroupNickName()) ? item.getGroupNickName() : item.getNickName();
                holder.setText(R.id.nick_name_tv, gName);
                HeadView headView = holder.getView(R.id.vip_head);
                headView.setVipAndAdType(item.getVipLevel(), item.getAdType());
                ImageCacheLoader.showImageLoad(headView.getRc_conversation_portrait(), context, item.getMemberId(), 8, false, false);
                CheckBox checkBox = holder.getView(R.id.cb_instant);
                // The click handler captures the item and position from this bind; rebinding the
                // row replaces the handler.
                holder.setOnClickListener(R.id.rlUserInfo, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // In browse mode taps are ignored; in select mode the check flag flips,
                        // the row is rebound so its checkbox redraws, and then the listener gets
                        // the updated item.
                        if (!isVisvble) {
                            item.setCheck(!item.isCheck());
                            notifyItemChanged(position);
                            if (addGroupMemberListener != null) {
                                addGroupMemberListener.addGroupMemberInfoCheck(item);
                            }
                        }

                    }
                });
                // The checkbox is visible exactly when the add row is hidden, and the reverse.
                if (!isVisvble) {
                    holder.getView(R.id.cb_instant).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.cb_instant).setVisibility(View.GONE);
                }
                // Both the checked state and the button drawable are set on every bind, so a
                // recycled view never keeps the previous member's selection.
                if (item.isCheck()) {
                    checkBox.setChecked(true);
                    checkBox.setButtonDrawable(DrawableCompat.wrap(mContext.getResources().getDrawable(R.mipmap.icon_choose)));
                } else {
                    checkBox.setChecked(false);
                    checkBox.setButtonDrawable(mContext.getResources().getDrawable(R.mipmap.icon_no_choose));
                }
            }
        });


        addItemViewDelegate(2, new ItemViewDelegate<GroupMemberVo>() {

            @Override
            public int getItemViewLayoutId() {
                return R.layout.item_group_setting;
            }

            @Override
            public boolean isForViewType(GroupMemberVo item, int position) {
                // Only items whose getType is 2 use the add-row layout.
                return item.getType() == 2;
            }

            @Override
            public void convert(ViewHolder holder, GroupMemberVo item, int position) {
                // The add button is hidden in select mode, so addGroupMember can only fire in
                // browse mode.
                if (!isVisvble) {
                    holder.getView(R.id.rlAdd).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.rlAdd).setVisibility(View.VISIBLE);
                }
                holder.setOnClickListener(R.id.rlAdd, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (addGroupMemberListener != null) {
                            addGroupMemberListener.addGroupMember();
                        }
                    }
                });
            }
        });

    }

    public void setAddGroupMemberListener(AddGroupMemberListener addGroupMemberListener) {
        this.addGroupMemberListener = addGroupMemberListener;
    }

    /**
     * Only stores the flag and triggers no redraw. Rows already on screen keep their old checkbox
     * and add-button visibility until they are rebound.
     */
    public void setAddVisvible(boolean add) {
        isVisvble = add;
    }

    /**
     * Callbacks from the adapter. addGroupMember fires from the add row; addGroupMemberInfoCheck
     * fires after a member's check flag has been flipped in select mode.
     */
    public interface AddGroupMemberListener {
        public void addGroupMember();

        public void addGroupMemberInfoCheck(GroupMemberVo memberBean);

    }

}
