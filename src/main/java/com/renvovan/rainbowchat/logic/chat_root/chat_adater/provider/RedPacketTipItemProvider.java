/*
 * Renders a centred red-packet notice row with an optional time header and the notice text from
 * the JSON RedPacket. The "claim ended" tip is shown only when three things hold: the current user
 * sent the packet, someone else received it, and isEnd is 1. In every other case the tip stays
 * hidden.
 */
package com.renvovan.rainbowchat.logic.chat_root.chat_adater.provider;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.common.lib.bean.RedPacket;
import com.common.lib.manager.DataManager;
import com.google.gson.Gson;
import com.im.lib.im.R;
import com.im.lib.im.bean.MsgHistoryType;
import com.renvovan.rainbowchat.logic.chat_root.model.Message;

public class RedPacketTipItemProvider extends BaseItemProvider<Message> {

    @Override
    public int getLayoutId() {
        return R.layout.adapter_chatting_red_packet_tip;
    }

    @Override
    public void convert(BaseViewHolder helper, Message item) {
        TextView mv_sendtime2020 = (TextView) helper.getView(R.id.mv_sendtime2020);
        TextView mv_chatcontent = (TextView) helper.getView(R.id.mv_chatcontent);

        // The time header text is always set, but it is shown only when the message is flagged to
        // display it.
        mv_sendtime2020.setText(item.getDateHuman());
        mv_sendtime2020.setVisibility(item.isShowTopTime() ? View.VISIBLE : View.GONE);
        // Empty message text hides the whole content block, and no JSON is parsed.
        if (!TextUtils.isEmpty(item.getText())) {
            helper.setGone(R.id.ll_content, false);
            RedPacket redPacket = new Gson().fromJson(item.getText(), RedPacket.class);
            if (redPacket != null) {
                // Empty content clears whatever text the recycled view already shows.
                if (!TextUtils.isEmpty(redPacket.getContent())) {
                    mv_chatcontent.setText(redPacket.getContent());
                } else {
                    mv_chatcontent.setText("");
                }

                // The sender is compared with the logged-in member's id to decide whether any end
                // tip can apply.
                if (redPacket.getSendId() == DataManager.Companion.getInstance().getMyInfo().getMemberId()) {
                    //发送人和接收人 ID一样
                    if (Integer.valueOf(redPacket.getReceiveId()) == DataManager.Companion.getInstance().getMyInfo().getMemberId()) {
                        helper.setGone(R.id.mvtipend, true);
                    } else {
                        // Only isEnd == 1 shows the tip; every other value hides it.
                        if (redPacket.getIsEnd() == 1) {
                            //领取红包结束tip
                            helper.setVisible(R.id.mvtipend, true);
                        } else {
                            helper.setGone(R.id.mvtipend, true);
                        }
                    }
                } else {
                    //没发送人不显示红包tip
                    helper.setGone(R.id.mvtipend, true);
                }
            }
        } else {
            helper.setGone(R.id.ll_content, true);
        }
    }

    @Override
    public int getItemViewType() {
        return MsgHistoryType.TYPE_RED_PACKET_TIP;
    }
}
