/*
 * Binds a forwarded text message by turning emoticon codes into inline images sized from the
 * user's font-size preference and setting the result on a link-aware text view.
 */
package com.im.lib.im.adapter.provider;

import android.text.SpannableString;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.common.lib.utils.PrefUtil;
import com.im.lib.im.R;
import com.im.lib.im.bean.MsgHistoryType;
import com.im.lib.im.view.HttpTextView;
import com.renvovan.rainbowchat.logic.chat_root.face.EmojiUtil;
import com.renvovan.rainbowchat.logic.chat_root.model.Message;

public class TextForwardItemProvider extends BaseItemProvider<Message> {
    @Override
    public int getLayoutId() {
        return R.layout.adapter_text_forward;
    }

    @Override
    public void convert(BaseViewHolder helper, Message message) {
        // The stored font level, 0 if unset, is scaled by 4 and added to a base of 55; a stored 2
        // gives emoticons of 63 by 63.
        int fontSize = PrefUtil.getInt(getContext(), "FONTSIZE", 0) * 4;
        SpannableString emojicon = EmojiUtil.replaceEmoticons(getContext(), message.getText(), 55 + fontSize, 55 + fontSize, 0);
        // The text is only set when the content view is an HttpTextView; with any other view type
        // the row is left as it was.
        if (helper.getView(R.id.mv_chatcontent_left) instanceof HttpTextView) {
            ((HttpTextView) helper.getView(R.id.mv_chatcontent_left)).setUrlText(emojicon);
        }

    }

    @Override
    public int getItemViewType() {
        return MsgHistoryType.TYPE_TEXT;
    }

}
