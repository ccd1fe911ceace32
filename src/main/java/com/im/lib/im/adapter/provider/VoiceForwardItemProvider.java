/*
 * Binds a forwarded voice message as a plain text row, reusing the text layout and showing the
 * localized voice label in square brackets rather than a playable clip.
 */
package com.im.lib.im.adapter.provider;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.im.lib.im.R;
import com.im.lib.im.bean.MsgHistoryType;
import com.im.lib.im.view.HttpTextView;
import com.renvovan.rainbowchat.logic.chat_root.model.Message;

public class VoiceForwardItemProvider extends BaseItemProvider<Message> {
    @Override
    public int getLayoutId() {
        // The text-message layout is reused, so the content view is found under the same id as for
        // text rows.
        return R.layout.adapter_text_forward;
    }

    @Override
    public void convert(BaseViewHolder helper, Message message) {
        if (helper.getView(R.id.mv_chatcontent_left) instanceof HttpTextView) {
            ((HttpTextView) helper.getView(R.id.mv_chatcontent_left)).setText("[" + getContext().getString(R.string.general_voice_desc) + "]");
        }
    }

    @Override
    public int getItemViewType() {
        return MsgHistoryType.TYPE_VOICE;
    }
}
