/*
 * Supplies the layout for the new-message item type; convert binds nothing, so every such row
 * shows the layout exactly as inflated.
 */
package com.renvovan.rainbowchat.logic.chat_root.chat_adater.provider;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.im.lib.im.R;
import com.im.lib.im.bean.MsgHistoryType;
import com.renvovan.rainbowchat.logic.chat_root.model.Message;

/**
 * Model of new message
 *
 */
public class NewMessageItemProvider extends BaseItemProvider<Message> {

    @Override
    public int getLayoutId() {
        return R.layout.adapter_chatting_new_message;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Message message) {

    }

    @Override
    public int getItemViewType() {
        return MsgHistoryType.NEW_MESSAGE_TYPE;
    }
}
