/*
 * Renders a text bubble whose side depends on message direction. Emoticons are replaced with
 * images sized from the user's font-size preference, and the same spannable text is put into both
 * the left and right views, of which only one is visible.
 */
package com.renvovan.rainbowchat.logic.chat_root.chat_adater.provider;

import android.os.Build;
import android.text.SpannableString;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.common.lib.utils.PrefUtil;
import com.im.lib.im.R;
import com.im.lib.im.bean.MsgHistoryType;
import com.im.lib.im.view.HttpTextView;
import com.renvovan.rainbowchat.logic.chat_root.face.EmojiUtil;
import com.renvovan.rainbowchat.logic.chat_root.model.Message;

public class TextItemProvider extends BaseItemProvider<Message> {

    @Override
    public int getLayoutId() {
        return R.layout.adapter_chatting_text_item;
    }

    @Override
    public void convert(BaseViewHolder helper, Message item) {
        if (item.isOutgoing()) {
            helper.setGone(R.id.fl_left, true);
            helper.setVisible(R.id.fl_right, true);
        } else {
            helper.setGone(R.id.fl_right, true);
            helper.setVisible(R.id.fl_left, true);
        }
        // The stored step is multiplied by 4 and added to a base of 55; for example, a step of 2
        // gives an emoticon size of 63, and the default of 0 gives 55.
        int fontSize = PrefUtil.getInt(getContext(), "FONTSIZE", 0) * 4;
        //Android 10 及以上使用不同的表情排版方式
        SpannableString spannableString;
        // The only difference between the two calls is the last argument: 2 on API 29 and later, 0
        // on earlier versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            spannableString = EmojiUtil.replaceEmoticons(context, item.getText(), fontSize + 55, fontSize + 55, 2);
        } else {
            spannableString = EmojiUtil.replaceEmoticons(context, item.getText(), fontSize + 55, fontSize + 55, 0);
        }
        // Text is set only when the view is an HttpTextView; a view of any other type is left
        // unchanged.
        if (helper.getView(R.id.mv_chatcontent) instanceof HttpTextView) {
            ((HttpTextView) helper.getView(R.id.mv_chatcontent)).setUrlText(spannableString);
        }
        if (helper.getView(R.id.mv_chatcontent_left) instanceof HttpTextView) {
            ((HttpTextView) helper.getView(R.id.mv_chatcontent_left)).setUrlText(spannableString);
        }
    }

    @Override
    public int getItemViewType() {
        return MsgHistoryType.TYPE_TEXT;
    }
}
