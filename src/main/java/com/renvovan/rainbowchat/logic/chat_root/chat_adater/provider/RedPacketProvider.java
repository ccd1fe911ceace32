/*
 * Renders a red-packet chat bubble. The bubble sits on the right for outgoing messages and on the
 * left otherwise. The message text is parsed as a JSON RedPacket, and both the left and right view
 * sets are filled, with only one of them visible. Packet type 3 shows an exclusive block labelled
 * with a recipient name, while other types show the blessing text alone. In a group, that name is
 * looked up in the database on a worker thread and posted back to the UI thread. The isOpen flag
 * picks between the unopened and opened backgrounds and icons.
 */
package com.renvovan.rainbowchat.logic.chat_root.chat_adater.provider;

import android.text.TextUtils;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.common.lib.bean.RedPacket;
import com.common.lib.db.BCDBManager;
import com.common.lib.db.ThreadManager;
import com.google.gson.Gson;
import com.im.lib.im.R;
import com.im.lib.im.bean.MsgHistoryType;
import com.renvovan.rainbowchat.logic.chat_root.model.Message;

public class RedPacketProvider extends BaseItemProvider<Message> {

    /**
     * Group the bubble belongs to; when it is non-empty, the exclusive recipient's name comes from
     * the database, and when it is null or empty, the packet's own exclusive name is used.
     */
    String groupId;

    public RedPacketProvider(String groupId) {
        this.groupId = groupId;
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_chatting_red_packet;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Message message) {
        if (message.isOutgoing()) {
            baseViewHolder.setGone(R.id.fl_left, true);
            baseViewHolder.setVisible(R.id.fl_right, true);
        } else {
            baseViewHolder.setGone(R.id.fl_right, true);
            baseViewHolder.setVisible(R.id.fl_left, true);
        }
        // Gson returns null for null or empty text, in which case nothing below runs; malformed
        // JSON throws instead.
        RedPacket redPacket = new Gson().fromJson(message.getText(), RedPacket.class);
        if (redPacket != null) {
            // Type 3 hides both blessing text views and shows the exclusive blocks, where the
            // blessing moves to the tvdes views.
            if (redPacket.getPacketType() == 3) {
                baseViewHolder.setVisible(R.id.llexclusive, true);
                baseViewHolder.setVisible(R.id.llexclusiveleft, true);
                baseViewHolder.setGone(R.id.mv_chatcontent, true);
                baseViewHolder.setGone(R.id.mv_chatcontent_left, true);
                // The database name lookup runs off the UI thread, and only the setText calls are
                // posted back, because views may only be touched on the UI thread.
                if (!TextUtils.isEmpty(groupId)) {
                    ThreadManager.getInstance().runOnWorkThread(new Runnable() {
                        @Override
                        public void run() {
                            // An empty exclusiveId leaves the exclusive labels unchanged;
                            // otherwise it must be numeric text, since Integer.valueOf throws on
                            // anything else.
                            if (!TextUtils.isEmpty(redPacket.getExclusiveId())) {
                                String toName = BCDBManager.getInstance(context).getFriendAndGroupName(Integer.valueOf(redPacket.getExclusiveId()), groupId);
                                if (!TextUtils.isEmpty(toName)) {
                                    ThreadManager.getInstance().runOnUIThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            baseViewHolder.setText(R.id.tvexclusive, "给" + toName + "的红包");
                                            baseViewHolder.setText(R.id.tvexclusiveleft, "给" + toName + "的红包");
                                        }
                                    });
                                } else {
                                    // If the database has no name for that member in this group,
                                    // the name carried inside the packet is used, for example
                                    // "给Alice的红包".
                                    ThreadManager.getInstance().runOnUIThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            baseViewHolder.setText(R.id.tvexclusive, "给" + redPacket.getExclusiveName() + "的红包");
                                            baseViewHolder.setText(R.id.tvexclusiveleft, "给" + redPacket.getExclusiveName() + "的红包");
                                        }
                                    });
                                }
                            }
                        }
                    });
                } else {
                    // Outside a group there is no database lookup, so the label is set at once
                    // from the packet's exclusive name.
                    baseViewHolder.setText(R.id.tvexclusive, "给" + redPacket.getExclusiveName() + "的红包");
                    baseViewHolder.setText(R.id.tvexclusiveleft, "给" + redPacket.getExclusiveName() + "的红包");
                }
                baseViewHolder.setText(R.id.tvdes, redPacket.getBless());
                baseViewHolder.setText(R.id.tvdesleft, redPacket.getBless());
            } else {
                baseViewHolder.setGone(R.id.llexclusive, true);
                baseViewHolder.setGone(R.id.llexclusiveleft, true);
                baseViewHolder.setVisible(R.id.mv_chatcontent, true);
                baseViewHolder.setVisible(R.id.mv_chatcontent_left, true);
                baseViewHolder.setText(R.id.mv_chatcontent, redPacket.getBless());
                baseViewHolder.setText(R.id.mv_chatcontent_left, redPacket.getBless());
            }

            // Only the value 0 gets the unopened art; any other isOpen value is drawn as opened.
            if (redPacket.getIsOpen() == 0) {
                baseViewHolder.setBackgroundResource(R.id.mv_chatcontent_main_layout_left, R.drawable.icon_red_packet_bg_default);
                baseViewHolder.setBackgroundResource(R.id.mv_chatcontent_main_layout, R.drawable.icon_red_packet_bg_default);
                baseViewHolder.setBackgroundResource(R.id.icon_red_left, R.drawable.icon_red_packet_left);
                baseViewHolder.setBackgroundResource(R.id.ivleftred, R.drawable.icon_red_packet_left);
            } else {
                baseViewHolder.setBackgroundResource(R.id.mv_chatcontent_main_layout_left, R.drawable.icon_red_packet_bg_isopen);
                baseViewHolder.setBackgroundResource(R.id.mv_chatcontent_main_layout, R.drawable.icon_red_packet_bg_isopen);
                baseViewHolder.setBackgroundResource(R.id.icon_red_left, R.drawable.icon_red_packet_left_close);
                baseViewHolder.setBackgroundResource(R.id.ivleftred, R.drawable.icon_red_packet_left_close);
            }
        }
    }

    /**
     * View type that routes red-packet messages to this provider.
     */
    @Override
    public int getItemViewType() {
        return MsgHistoryType.TYPE_RED_PACKET;
    }
}
