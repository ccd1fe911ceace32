/*
 * Renders a chat row for a message whose text is a JSON contact card. convert first shows the
 * right-hand frame for outgoing messages or the left-hand frame for incoming ones. It then parses
 * the text into a ContactMeta, writes the nickname into both sides' text views and loads the
 * contact's avatar into the visible side's head view through ImageCacheLoader.
 */
package com.renvovan.rainbowchat.logic.chat_root.chat_adater.provider;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selsatec.epc.common.util.CommonUtils;
import com.im.lib.im.R;
import com.im.lib.im.bean.MsgHistoryType;
import com.sk.baselib.view.HeadView;
import com.renvovan.rainbowchat.cache.ImageCacheLoader;
import com.renvovan.rainbowchat.logic.chat_root.model.ContactMeta;
import com.renvovan.rainbowchat.logic.chat_root.model.Message;

public class ContactItemProvider extends BaseItemProvider<Message> {

    @Override
    public int getLayoutId() {
        return R.layout.adapter_chatting_contact_item;
    }

    @Override
    public void convert(BaseViewHolder helper, Message item) {
        // Both frames are set on every bind because view holders are recycled, so a row last bound
        // for the other direction would otherwise keep its old visibility.
        if (item.isOutgoing()) {
            helper.setGone(R.id.fl_left, true);
            helper.setVisible(R.id.fl_right, true);
        } else {
            helper.setGone(R.id.fl_right, true);
            helper.setVisible(R.id.fl_left, true);
        }
        // Nothing below runs unless the text parses into a ContactMeta.
        ContactMeta contactMeta = ContactMeta.fromJSON(item.getText());
        if (contactMeta != null) {
            String uid = contactMeta.getUid();
            String nickName = contactMeta.getNickName();
            contactMeta.getAccountId();
            // An empty nickname is replaced by a fixed placeholder, so the name views always
            // receive text.
            if (CommonUtils.isStringEmpty(nickName)) {
                nickName = "昵称未定义";
            }
            // Both text views get the name; only the one inside the visible frame is seen.
            helper.setText(R.id.mv_chatcontent, nickName);
            helper.setText(R.id.mv_chatcontent_left, nickName);
            if (item.isOutgoing()) {
                HeadView distinctiveHead = helper.getView(R.id.ev_chatcontent_headicon_forContact);
                ImageView distinctive_contact = distinctiveHead.getRc_conversation_portrait();
                loadHeadIconForContact(context, uid, distinctive_contact);
            } else {
                HeadView leftHead = helper.getView(R.id.ev_chatcontent_headicon_forContact_left);
                ImageView distinctive_contact = leftHead.getRc_conversation_portrait();
                loadHeadIconForContact(context, uid, distinctive_contact);
            }
        }

    }

    private static void loadHeadIconForContact(Context context, String friendUid, ImageView distinctive_contact) {
        // A null view or uid skips the load. The uid must be a decimal integer string, because
        // Integer.valueOf throws NumberFormatException otherwise.
        if (distinctive_contact != null && friendUid != null) {
            ImageCacheLoader.showImageLoad(distinctive_contact, context, Integer.valueOf(friendUid), 7, false, false);
        }
    }

    @Override
    public int getItemViewType() {
        // The adapter uses this key to route TYPE_CONTACT messages to this provider.
        return MsgHistoryType.TYPE_CONTACT;
    }
}
