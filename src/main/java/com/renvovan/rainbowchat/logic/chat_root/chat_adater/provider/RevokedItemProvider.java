/*
 * Renders a message-revoked notice: an optional time header, then text built by MessageExt from
 * the RevokedMeta parsed out of the message JSON.
 */
package com.renvovan.rainbowchat.logic.chat_root.chat_adater.provider;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.im.lib.im.R;
import com.im.lib.im.bean.MsgHistoryType;
import com.renvovan.rainbowchat.im.dto.RevokedMeta;
import com.renvovan.rainbowchat.logic.chat_root.model.Message;
import com.renvovan.rainbowchat.logic.chat_root.model.MessageExt;

public class RevokedItemProvider extends BaseItemProvider<Message> {

    @Override
    public int getLayoutId() {
        return R.layout.adapter_chatting_revoked_item;
    }

    @Override
    public void convert(BaseViewHolder helper, Message item) {
        TextView mv_sendtime2020 = (TextView) helper.getView(R.id.mv_sendtime2020);
        mv_sendtime2020.setText(item.getDateHuman());
        // The date text is always set, but the header is shown only when the message is flagged to
        // display it.
        mv_sendtime2020.setVisibility(item.isShowTopTime() ? View.VISIBLE : View.GONE);

        //可能出现的是消息撤销提示
        helper.setText(R.id.mv_chatcontent, MessageExt.getMessageContentPreviewForRevoked(context, RevokedMeta.fromJSON(item.getText())));
    }

    @Override
    public int getItemViewType() {
        return MsgHistoryType.TYPE_REVOKE;
    }
}
