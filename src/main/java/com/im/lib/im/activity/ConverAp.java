/*
 * Binds alarm items to list rows that show an avatar, a name and a selection mark. A full bind
 * sets the selection icon and picks a group avatar or a user avatar by the item's data id. For a
 * non-group item it also reads the friend record on a worker thread and then posts the VIP and ad
 * badges back to the header view. The header's tag holds the bound item, so a late result for a
 * row that has since been recycled is dropped. A payload bind only redraws the selection icon.
 */
package com.im.lib.im.activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.common.lib.bean.FriendVoListDTO;
import com.common.lib.db.BCDBManager;
import com.common.lib.db.ThreadManager;
import com.im.lib.im.R;
import com.sk.baselib.view.HeadView;
import com.renvovan.rainbowchat.cache.AlarmsProvider;
import com.renvovan.rainbowchat.cache.ImageCacheLoader;
import com.renvovan.rainbowchat.logic.alarm.model.AlarmDto;

import java.util.List;

class ConverAp extends BaseQuickAdapter<AlarmDto, BaseViewHolder> {

    public ConverAp(int layoutResId, List<AlarmDto> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AlarmDto item, List<?> payloads) {
        super.convert(helper, item, payloads);
        // A non-empty payload list whose first entry is "select" means only the check state
        // changed, so the avatar and name are left as they are. Any other payload only reaches the
        // super call.
        if (payloads.size() > 0 && payloads.get(0).equals("select")) {
            if (item.isSelect())
                helper.setImageResource(R.id.ivChoose, R.mipmap.icon_choose);
            else
                helper.setImageResource(R.id.ivChoose, R.mipmap.icon_no_choose);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, AlarmDto conversation) {
        if (conversation == null)
            return;
        HeadView imageView = helper.getView(R.id.iv_hearer);
        // Tagging the header with its item lets the posted callback below detect that the row was
        // bound to another item in the meantime.
        imageView.setTag(R.id.iv_hearer, conversation);
        if (conversation.isSelect())
            helper.setImageResource(R.id.ivChoose, R.mipmap.icon_choose);
        else
            helper.setImageResource(R.id.ivChoose, R.mipmap.icon_no_choose);

        // Group chats skip the friend lookup. Their showImageLoad call differs from the user
        // branch only in its last flag, true here and false there.
        if (conversation.getAlarmType() == AlarmsProvider.ALARM_TYPE_GROUP_CHAT) {
            imageView.setIsGroup(true);
            ImageCacheLoader.showImageLoad(imageView.getRc_conversation_portrait(), getContext(),
                    Integer.valueOf(conversation.getDataId()), 8, false, true);
        } else {
            imageView.setIsGroup(false);
            ThreadManager.getInstance().runOnWorkThread(new Runnable() {
                @Override
                public void run() {
                    // The database read runs off the main thread, and the data id string is parsed
                    // as an integer for it.
                    FriendVoListDTO friendVoListDTO = BCDBManager.getInstance(getContext()).getFriendDao().getAllFriendListDB(Integer.valueOf(conversation.getDataId()));
                    imageView.post(new Runnable() {
                        @Override
                        public void run() {
                            // This is a reference comparison. If the row now shows a different
                            // item, the result is stale and must not touch the view.
                            if (imageView.getTag(R.id.iv_hearer) != conversation)
                                return;
                            // When no friend record is found, setVip(10) is used in place of the
                            // record's level and ad type.
                            if (friendVoListDTO != null)
                                imageView.setVipAndAdType(friendVoListDTO.getVipLevel(),friendVoListDTO.getAdType());
                            else
                                imageView.setVip(10);
                        }
                    });
                }
            });
            // ids 1, 2 and 3 are system accounts with built-in avatars
            if (Integer.valueOf(conversation.getDataId()) == 1
                    || Integer.valueOf(conversation.getDataId()) == 2
                    || Integer.valueOf(conversation.getDataId()) == 3) {
                ImageCacheLoader.showSystemImage(imageView.getRc_conversation_portrait(), Integer.valueOf(conversation.getDataId()));
            } else {
                ImageCacheLoader.showImageLoad(imageView.getRc_conversation_portrait(), getContext(),
                        Integer.valueOf(conversation.getDataId()), 8, false, false);
            }
        }
        helper.setText(R.id.tvName, conversation.getTitle());
    }
}
