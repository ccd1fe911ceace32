/*
 * Binds merged-forward messages: the message text is JSON for a ForwardMessageNew whose list holds
 * the forwarded entries. convert copies each entry's text and sender name into a plain Message. It
 * shows at most the first two entries as "sender：text" lines with emoji images, writing both the
 * right and left text views and choosing which side's container is visible from the message
 * direction.
 */
package com.renvovan.rainbowchat.logic.chat_root.chat_adater.provider;

import android.annotation.SuppressLint;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.widget.TextView;

import com.blankj.utilcode.util.GsonUtils;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selsatec.epc.common.util.CommonUtils;
import com.im.lib.im.R;
import com.im.lib.im.bean.ForwardMessage;
import com.im.lib.im.bean.ForwardMessageNew;
import com.im.lib.im.bean.MsgHistoryType;
import com.renvovan.rainbowchat.logic.chat_root.face.EmojiUtil;
import com.renvovan.rainbowchat.logic.chat_root.model.Message;

import java.util.ArrayList;
import java.util.List;

public class MergeForwardProvider extends BaseItemProvider<Message> {
    @Override
    public int getItemViewType() {
        return MsgHistoryType.TYPE_FORWARD;
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_chatting_forward_item;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(BaseViewHolder baseViewHolder, Message item) {
        if (item.isOutgoing()) {
            baseViewHolder.setGone(R.id.fl_left, true);
            baseViewHolder.setVisible(R.id.fl_right, true);
        } else {
            baseViewHolder.setGone(R.id.fl_right, true);
            baseViewHolder.setVisible(R.id.fl_left, true);
        }

        ForwardMessageNew forwardMessage;
        // Any runtime exception from parsing becomes null, and a null message or null list returns
        // without touching the text views.
        try {
            forwardMessage = GsonUtils.fromJson(item.getText(), ForwardMessageNew.class);
        } catch (RuntimeException e) {
            forwardMessage = null;
        }
        if (forwardMessage == null || forwardMessage.getList() == null) {
            return;
        }

        //取forwardMessage的list 存入keepList长度不同要做不同的处理
        List<Message> keepList = new ArrayList<>();
        // Only text and sender display name are copied, so entries keep no type, id or timestamps
        // here.
        for (int i = 0; i < forwardMessage.getList().size(); i++) {
        Message message1 = new Message();
            message1.setText(forwardMessage.getList().get(i).getText());
            message1.setSenderDisplayName(forwardMessage.getList().get(i).getSenderDisplayName());
            keepList.add(message1);
        }

        TextView tv_forward_right_one = baseViewHolder.getView(R.id.tv_forward_right_one);
        TextView tv_forward_left_one = baseViewHolder.getView(R.id.tv_forward_left_one);
        TextView tv_forward_right_two = baseViewHolder.getView(R.id.tv_forward_right_two);
        TextView tv_forward_left_two = baseViewHolder.getView(R.id.tv_forward_left_two);

        // An empty list changes no views. One entry hides both second lines. Two or more entries
        // fill and show both lines, and entries after the second are never shown.
        if (!keepList.isEmpty()){
            if (keepList.size()==1){
                Message message=keepList.get(0);

                getTextContent(message,tv_forward_right_one);
                getTextContent(message,tv_forward_left_one);
                //隐藏第二条控件
                baseViewHolder.setGone(R.id.tv_forward_right_two,true);
                baseViewHolder.setGone(R.id.tv_forward_left_two,true);
            }else if (keepList.size()>=2){
                Message message=keepList.get(0);
                getTextContent(message,tv_forward_right_one);
                getTextContent(message,tv_forward_left_one);
                Message messageTwo=keepList.get(1);
                getTextContent(messageTwo,tv_forward_left_two);
                getTextContent(messageTwo,tv_forward_right_two);
                //显示第二条控件
                baseViewHolder.setVisible(R.id.tv_forward_right_two,true);
                baseViewHolder.setVisible(R.id.tv_forward_left_two,true);
            }


        }


    }

    /**
     * Builds the preview line for one forwarded entry. Emoji images are sized to 1.2 times the
     * view's text size; for example, 40 px text gives 48 px emoji.
     */
    private void getTextContent(Message message,TextView textView){
        SpannableStringBuilder stringBuffer = new SpannableStringBuilder();
        String handledStr = message.getText();
        int textSize = ((int) ((textView.getTextSize()) * 1.2));
        SpannableString spannableString =EmojiUtil.replaceEmoticons(context, handledStr, textSize, textSize,0);
        // If the sender name is blank, the view is not written at all and keeps any earlier text
        // from a recycled row.
        if (!CommonUtils.isStringEmpty(message.getSenderDisplayName(),true)){
            stringBuffer.append(message.getSenderDisplayName()).append("：").append(spannableString);
            textView.setText(stringBuffer);
        }

    }
}
