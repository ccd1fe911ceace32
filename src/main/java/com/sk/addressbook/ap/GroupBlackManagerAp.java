/*
 * Shows a group's blacklist as a RecyclerView with two row types chosen by GroupBlackVo.getType():
 * 0 is a member row, 2 is an add row. The isVisvble flag switches between two modes. In normal
 * mode the add row's button shows and member taps do nothing. In selection mode checkboxes show,
 * tapping a member toggles its check flag, and addGroupMemberInfoCheck is called. A registered
 * AddGroupMemberListener receives both the selection changes and add-row clicks.
 */
package com.sk.addressbook.ap;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import androidx.core.graphics.drawable.DrawableCompat;

import com.common.lib.bean.GroupBlackVo;
import com.common.lib.utils.GlideUtil;
import com.sk.addressbook.R;
import com.sk.baselib.view.HeadView;
import com.renvovan.rainbowchat.logic.more.avatar.AvatarHelper;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class GroupBlackManagerAp extends MultiItemTypeAdapter<GroupBlackVo> {
    private AddGroupMemberListener addGroupMemberListener;
    /**
     * True means normal mode and false means selection mode; each delegate reads it while binding
     * and while handling clicks.
     */
    private boolean isVisvble = true;

    /**
     * Does not refresh the list, so rows already bound keep their old checkbox and add-button
     * visibility until the caller notifies the adapter.
     */
    public void setAddVisvible(boolean visvble){
        this.isVisvble = visvble;
    }

    public GroupBlackManagerAp(Context context, List<GroupBlackVo> datas) {
        super(context, datas);

        // Each item must have type 0 or 2 for one of the two registered delegates to match it.
        addItemViewDelegate(0, new ItemViewDelegate<GroupBlackVo>() {
            @Override
            public int getItemViewLayoutId() {
                return R.layout.row_black_friend;
            }

            @Override
            public boolean isForViewType(GroupBlackVo item, int position) {
                return item.getType() == 0;
            }

            @Override
            public void convert(ViewHolder holder, final GroupBlackVo s, final int position) {
                holder.setText(R.id.nick_name_tv, s.getNickName());

                HeadView vip_head = holder.getView(R.id.vip_head);
                vip_head.setVipAndAdType(s.getVipLevel(), s.getAdType());
                // Builds the avatar URL from the member id with the flag set to true, then loads
                // it rounded with radius 8.
                String uri = AvatarHelper.getUserAvatarDownloadURL2022("" + s.getMemberId(), true);
                GlideUtil.getInstance().loadRoundImage(vip_head.getRc_conversation_portrait(), uri, 8);
                CheckBox cb_instant = holder.getView(R.id.cb_instant);
                holder.setOnClickListener(R.id.rlUserInfo, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The check flag lives on the data item, so the selection survives
                        // recycling. notifyItemChanged rebinds the row so the checkbox drawable
                        // follows the new state. The position used is the one captured at bind
                        // time.
                        if (!isVisvble) {
                            s.setCheck(!s.isCheck());
                            notifyItemChanged(position);
                            if (addGroupMemberListener != null) {
                                addGroupMemberListener.addGroupMemberInfoCheck();
                            }
                        }
                    }
                });
                // Both branches set visibility explicitly because views are recycled between rows
                // bound in different modes.
                if (!isVisvble) {
                    holder.getView(R.id.cb_instant).setVisibility(View.VISIBLE);
                }else {
                    holder.getView(R.id.cb_instant).setVisibility(View.GONE);
                }
                // The checkbox state and its icon are set from the item every time, so a recycled
                // checkbox never shows another member's selection.
                if (s.isCheck()) {
                    cb_instant.setChecked(true);
                    cb_instant.setButtonDrawable(DrawableCompat.wrap(mContext.getResources().getDrawable(R.mipmap.icon_choose)));
                } else {
                    cb_instant.setChecked(false);
                    cb_instant.setButtonDrawable(mContext.getResources().getDrawable(R.mipmap.icon_no_choose));
                }
            }
        });

        // The add row's button is hidden in selection mode and shown in normal mode. Its clicks go
        // to addGroupMember when a listener is set.
        addItemViewDelegate(2, new ItemViewDelegate<GroupBlackVo>() {
            @Override
            public int getItemViewLayoutId() {
                return R.layout.item_group_setting;
            }

            @Override
            public boolean isForViewType(GroupBlackVo item, int position) {
                return item.getType() == 2;
            }

            @Override
            public void convert(ViewHolder holder, final GroupBlackVo s, int position) {
                if (!isVisvble) {
                    holder.getView(R.id.rlAdd).setVisibility(View.GONE);
                }else {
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
     * Implemented by the hosting screen: addGroupMemberInfoCheck follows each selection toggle,
     * and addGroupMember follows a tap on the add row.
     */
    public interface AddGroupMemberListener {
        void addGroupMemberInfoCheck();

        void addGroupMember();
    }

}
