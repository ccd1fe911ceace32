/*
 * Renders a centred system notice row with an optional time header. When the message text contains
 * the localised "deleted by the other side" tip, a separate view shows that tip in the hint
 * colour, followed by a send-friend phrase styled as a link in the accent colour. Any other text
 * is shown as is, and empty text hides the content block.
 */
package com.renvovan.rainbowchat.logic.chat_root.chat_adater.provider;

import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.im.lib.im.R;
import com.im.lib.im.bean.MsgHistoryType;
import com.renvovan.rainbowchat.logic.chat_root.model.Message;

public class SystemItemProvider extends BaseItemProvider<Message> {

    @Override
    public int getLayoutId() {
        return R.layout.adapter_chatting_system_item;
    }

    @Override
    public void convert(BaseViewHolder helper, Message item) {
        TextView mv_sendtime2020 = (TextView) helper.getView(R.id.mv_sendtime2020);
        TextView mv_chatcontent = (TextView) helper.getView(R.id.mv_chatcontent);
        TextView mv_send = (TextView) helper.getView(R.id.mv_send);
        mv_sendtime2020.setText(item.getDateHuman());
        mv_sendtime2020.setVisibility(item.isShowTopTime() ? View.VISIBLE : View.GONE);

        // Empty text hides the whole content block, including both text views.
        if (!TextUtils.isEmpty(item.getText())) {
            //可能出现的是：已被对方删除tip
            String text = context.getResources().getString(R.string.tip_remote_in_deled);
            helper.setVisible(R.id.ll_content, true);
            // A substring match is used here, and only the tip string itself is rendered; any
            // other words in the message are not shown.
            if (item.getText().contains(text)) {
                // The plain content view is hidden so that only the styled span view is visible.
                helper.setVisible(R.id.mv_send, true);
                helper.setGone(R.id.mv_chatcontent, true);
                int colorNormal = ContextCompat.getColor(context, R.color.common_list_hint_text);
                int color_1 = ContextCompat.getColor(context, R.color.color_btn_9610ff);
                SpanUtils.with(mv_send)
                        .append(text)
                        .setForegroundColor(colorNormal)
                        .append(getContext().getString(R.string.string_send_friend))
                        .setForegroundColor(color_1)
                        .setClickSpan(new ClickableSpan() {
                            @Override
                            public void updateDrawState(TextPaint ds) {
                                super.updateDrawState(ds);
                                ds.setColor(color_1);
                                ds.setUnderlineText(false);
                            }

                            @Override
                            public void onClick(View view) {

                            }
                        })
                        .create();
            } else {
                // The reverse visibility pair is needed because a recycled row may still have the
                // span view showing.
                helper.setVisible(R.id.mv_chatcontent, true);
                helper.setGone(R.id.mv_send, true);
                mv_chatcontent.setText(item.getText());
            }
        } else {
            helper.setGone(R.id.ll_content, true);
        }
    }

    @Override
    public int getItemViewType() {
        return MsgHistoryType.TYPE_SYSTEAM$INFO;
    }
}
