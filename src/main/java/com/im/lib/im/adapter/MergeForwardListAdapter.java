/*
 * Renders the messages inside a merged-forward record as a multi-type list in which each message
 * picks a row provider by its item type. The base bind fills the message body, and this adapter
 * then draws the shared sender avatar and name on top. The name is looked up in the local friend
 * table on a worker thread and posted back to the UI thread. Each row is tagged with its message
 * first, so a late result is dropped if the row has since been rebound.
 */
package com.im.lib.im.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.common.lib.bean.FriendVoListDTO;
import com.common.lib.dao.FriendDao;
import com.common.lib.db.BCDBManager;
import com.common.lib.db.ThreadManager;
import com.selsatec.epc.common.util.CommonUtils;
import com.im.lib.im.R;
import com.im.lib.im.adapter.provider.CardForwardItemProvider;
import com.im.lib.im.adapter.provider.ImageForwardItemProvider;
import com.im.lib.im.adapter.provider.LocationForwardItemProvider;
import com.im.lib.im.adapter.provider.TextForwardItemProvider;
import com.im.lib.im.adapter.provider.VideoForwardItemProvider;
import com.im.lib.im.adapter.provider.VoiceForwardItemProvider;
import com.sk.baselib.view.HeadView;
import com.renvovan.rainbowchat.cache.ImageCacheLoader;
import com.renvovan.rainbowchat.logic.chat_root.chat_adater.provider.ImageItemForwardEmojiProvider;
import com.renvovan.rainbowchat.logic.chat_root.model.Message;

import java.util.List;

public class MergeForwardListAdapter extends BaseProviderMultiAdapter<Message> {

    /**
     * Each provider reports a MsgHistoryType constant from getItemViewType, and that value must
     * match what Message.getItemType returns or the row has no provider.
     */
    public MergeForwardListAdapter(List<Message> list, Context context) {
        super(list);
        addItemProvider(new TextForwardItemProvider());
        addItemProvider(new ImageForwardItemProvider());//图片
        addItemProvider(new VideoForwardItemProvider());//视频
        addItemProvider(new LocationForwardItemProvider());//定位
        addItemProvider(new VoiceForwardItemProvider());//语音
        addItemProvider(new CardForwardItemProvider());//名片
        addItemProvider(new ImageItemForwardEmojiProvider());//表情图片
        // Clicks on this view reach the adapter's child-click listener; the id has to exist in
        // every provider layout that should respond.
        addChildClickViewIds(R.id.mv_chatcontent_main_layout_left);
    }

    @Override
    protected int getItemType(List<? extends Message> list, int position) {
        // The returned value selects which registered provider binds and inflates this row.
        return list.get(position).getItemType(); // ItemType就是ItemViewType
    }


    @Override
    protected void convert(BaseViewHolder holder, Message item) {
        // The base bind hands the row to the provider registered for its type, so the body is
        // filled before the shared header below.
        super.convert(holder, item);
        HeadView imageView = holder.getView(R.id.mv_userhead_left);
        // The sender id is parsed as a decimal int, so a non-numeric id throws
        // NumberFormatException during the bind.
        int senderUid = Integer.valueOf(item.getSenderId());
        // Sender uids 1, 2 and 3 take the system-image path; every other uid loads through the
        // image cache.
        if (Integer.valueOf(senderUid) == 1 || Integer.valueOf(senderUid) == 2
                || Integer.valueOf(senderUid) == 3) {
            // 系统账号使用系统头像
            ImageCacheLoader.showSystemImage(imageView.getRc_conversation_portrait(), Integer.valueOf(senderUid));
        } else {
            ImageCacheLoader.showImageLoad(imageView.getRc_conversation_portrait(), getContext(), Integer.valueOf(senderUid), 8, false, false);
        }
        // The bound message is stored as a tag, and each posted callback below compares it by
        // reference so a recycled holder shown for another message is not overwritten.
        holder.itemView.setTag(R.id.mv_username_left, item);
        // When the display name is empty, no lookup runs and the name view keeps whatever it had
        // before.
        if (!CommonUtils.isStringEmpty(item.getSenderDisplayName(), true)) {
            // The friend table is read off the main thread, and every outcome posts back to the UI
            // thread because views may only be touched there.
            ThreadManager.getInstance().runOnWorkThread(new Runnable() {
                @Override
                public void run() {
                    FriendDao friendDao = BCDBManager.getInstance(getContext()).getFriendDao();
                    // With no DAO, or no friend row for this sender, the name falls back to the
                    // message's own display name.
                    if (friendDao != null) {
                        FriendVoListDTO oneFriendInfo = friendDao.getAllFriendListDB(Integer.valueOf(item.getSenderId()));
                        if (oneFriendInfo != null) {
                            ThreadManager.getInstance().runOnUIThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (holder.itemView.getTag(R.id.mv_username_left) == item) {
                                        // A friend found locally shows the nickname that includes
                                        // any remark, in place of the name carried in the message.
                                        holder.setText(R.id.mv_username_left, oneFriendInfo.getNickNameWithRemark());
                                    }
                                }
                            });
                        } else {
                            ThreadManager.getInstance().runOnUIThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (holder.itemView.getTag(R.id.mv_username_left) == item) {
                                        holder.setText(R.id.mv_username_left, item.getSenderDisplayName());
                                    }
                                }
                            });
                        }
                    } else {
                        ThreadManager.getInstance().runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                if (holder.itemView.getTag(R.id.mv_username_left) == item) {
                                    holder.setText(R.id.mv_username_left, item.getSenderDisplayName());
                                }
                            }
                        });
                    }
                }
            });
        }
    }

}
