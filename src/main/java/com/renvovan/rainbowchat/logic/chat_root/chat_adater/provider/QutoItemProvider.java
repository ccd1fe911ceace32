/*
 * Binds quote messages: the message's own text is shown with emoji images on both sides. The
 * quoted message, stored as JSON in messageExtend, becomes a one-line summary of sender and
 * content shown in the quote rows. The group id passed to the constructor lets the summary use the
 * current user's group nickname when the quoted sender is that user.
 */
package com.renvovan.rainbowchat.logic.chat_root.chat_adater.provider;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.SpannableString;
import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.common.lib.manager.DataManager;
import com.common.lib.utils.PrefUtil;
import com.im.lib.im.R;
import com.im.lib.im.bean.MsgHistoryType;
import com.im.lib.im.view.HttpTextView;
import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.cache.GroupsProvider;
import com.renvovan.rainbowchat.http.logic.dto.GroupEntity;
import com.renvovan.rainbowchat.logic.chat_root.face.EmojiUtil;
import com.renvovan.rainbowchat.logic.chat_root.model.Message;

public class QutoItemProvider extends BaseItemProvider<Message> {


    /**
     * When null, quoted senders always keep the display name stored in the quoted message.
     */
    String groupId;

    public QutoItemProvider(String groupId) {
        this.groupId = groupId;
    }

    @Override
    public int getItemViewType() {
        return MsgHistoryType.TYPE_QUOTE;
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_chatting_quto_item;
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

        // The saved font-size setting (default 0) enlarges emoji by 4 px per step from a 55 px
        // base; for example, setting 2 gives 63 px.
        int textSize = (PrefUtil.getInt(getContext(), "FONTSIZE",0));
        SpannableString spannableString =
                EmojiUtil.replaceEmoticons(context, item.getText(), 55+textSize*4, 55+textSize*4,0);

        // The instanceof checks skip setting text when a layout variant uses a different view type
        // for this id.
        if (baseViewHolder.getView(R.id.mv_chatcontent) instanceof HttpTextView){
            ((HttpTextView) baseViewHolder.getView(R.id.mv_chatcontent)).setUrlText(spannableString);
        }

        if (baseViewHolder.getView(R.id.mv_chatcontent_left) instanceof HttpTextView){
            ((HttpTextView) baseViewHolder.getView(R.id.mv_chatcontent_left)).setUrlText(spannableString);

        }
        if (!TextUtils.isEmpty(item.getMessageExtend())){
            // If parsing yields null, the quote rows are left as they were, neither shown nor
            // hidden.
            Message quto = GsonUtils.fromJson(item.getMessageExtend(),Message.class);

            if (quto!=null){
                String quotoname = quto.getSenderDisplayName();//判断发送者是否存在然后取当前进群名称
                // The name is replaced only when the quoted sender id equals the current member id
                // and a group id was given. In that case the group's stored nickname is passed
                // through getMyNickNameInGroup, and when the group is not found the stored display
                // name is used.
                if (!TextUtils.isEmpty(quto.getSenderId()) && DataManager.Companion.getInstance().getMyInfo()!=null)
                    if (quto.getSenderId().equals(String.valueOf(DataManager.Companion.getInstance().getMyInfo().getMemberId())))
                        if (groupId!=null){
                            GroupEntity groupInfoMemberByGid = MyApplication.getInstance2().getIMClientManager().getGroupsProvider().getGroupInfoMemberByGid(groupId);
                            if (groupInfoMemberByGid != null) {
                                quotoname = GroupsProvider.getMyNickNameInGroup(context, groupInfoMemberByGid.getNickname_ingroup());
                            } else {
                                quotoname =quto.getSenderDisplayName();
                            }
                        }else quotoname = quto.getSenderDisplayName();

                // A non-empty name gets a full-width colon; an empty one adds no prefix at all.
                quotoname = !TextUtils.isEmpty(quotoname) ? quotoname+"：" : "";
                StringBuffer stringBuffer = new StringBuffer();
                // Text and quote types show the quoted text, while the other listed types show a
                // fixed label. "\\n" is the two characters backslash and n, not a newline, so only
                // that literal pair is removed.
                if (quto.getMsgType()==MsgHistoryType.TYPE_TEXT||quto.getMsgType()==MsgHistoryType.TYPE_QUOTE) {
                    if (!TextUtils.isEmpty(quto.getText())) {
                        stringBuffer.append(quotoname+quto.getText().replace("\\n",""));
                    }
                } else if (quto.getMsgType()==MsgHistoryType.TYPE_IMAGE) {
                    stringBuffer.append(quotoname+context.getString(R.string.string_quto_message_img));
                } else if (quto.getMsgType()==MsgHistoryType.TYPE_SHORTVIDEO) {
                    stringBuffer.append(quotoname+context.getString(R.string.string_quto_message_video));
                } else if (quto.getMsgType()==MsgHistoryType.TYPE_IMAGE_EMOJI) {
                    stringBuffer.append(quotoname+context.getString(R.string.string_emoji_quote));
                } else if (quto.getMsgType()==MsgHistoryType.TYPE_VOICE) {
                    stringBuffer.append(quotoname+"["+context.getString(R.string.general_voice_desc)+"]");
                } else if (quto.getMsgType()==MsgHistoryType.TYPE_CONTACT) {
                    stringBuffer.append(quotoname+"["+context.getString(R.string.general_contact_desc)+"]");
                } else if (quto.getMsgType()==MsgHistoryType.TYPE_LOCATION) {
                    stringBuffer.append(quotoname+"["+context.getString(R.string.general_location_desc)+"]");
                } else if (quto.getMsgType()==MsgHistoryType.TYPE_FORWARD) {
                    stringBuffer.append(quotoname+"["+context.getString(R.string.chat_recoder)+"]");
                }
                // An unlisted message type, or an empty quoted text, leaves the buffer empty and
                // hides the quote rows.
                if (!TextUtils.isEmpty(stringBuffer)){
                    SpannableString spannable;
                    // From Android Q upward, replaceEmoticons gets 2 as its last argument instead
                    // of 0.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        spannable = EmojiUtil.replaceEmoticons(context, stringBuffer.toString(), 55+textSize*4, 55+textSize*4,2);
                    } else {
                        spannable = EmojiUtil.replaceEmoticons(context, stringBuffer.toString(), 55+textSize*4, 55+textSize*4,0);
                    }
                    baseViewHolder.setText(R.id.mvquto_left, spannable);
                    baseViewHolder.setText(R.id.mvquto, spannable);
                    // Passing false to setGone makes both quote rows visible; the bubble direction
                    // decides which one the user sees.
                    baseViewHolder.setGone(R.id.llquto_left,false);
                    baseViewHolder.setGone(R.id.llquto,false);
                }else {
                    baseViewHolder.setGone(R.id.llquto_left,true);
                    baseViewHolder.setGone(R.id.llquto,true);

                }
            }
        }else {
            // Messages without extension data always have their quote rows hidden, so a recycled
            // row does not show a stale quote.
            baseViewHolder.setGone(R.id.llquto_left,true);
            baseViewHolder.setGone(R.id.llquto,true);

        }




    }

}
