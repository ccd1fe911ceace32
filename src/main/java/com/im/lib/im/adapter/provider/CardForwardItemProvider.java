/*
 * Binds a forwarded contact-card message by parsing its text as contact JSON, showing the card's
 * nickname and loading that contact's avatar into the card's head view.
 */
package com.im.lib.im.adapter.provider;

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

public class CardForwardItemProvider extends BaseItemProvider<Message> {

    @Override
    public int getLayoutId() {
        return R.layout.adapter_card_forward;
    }

    /**
     * If the text does not parse, fromJSON returns null and the row keeps its previous content.
     */
    @Override
    public void convert(BaseViewHolder helper, Message item) {
        // 名片
        String messageText = item.getText();
        ContactMeta contactMate = ContactMeta.fromJSON(messageText);
        if (contactMate != null) {
            String uid = contactMate.getUid();
            String nickName = contactMate.getNickName();
            String accountId = contactMate.getAccountId();
            // An empty nickname is replaced with a fixed placeholder label so the card never shows
            // a blank name.
            if (CommonUtils.isStringEmpty(nickName)) {
                nickName = "昵称未定义";
            }
            helper.setText(R.id.mv_chatcontent_left, nickName);
            // 加载名片用户的头像
            HeadView imageView = helper.getView(R.id.ev_chatcontent_headicon_forContact_left);
            loadHeadIconForContact(getContext(), uid, imageView.getRc_conversation_portrait());

        }
    }

    // 加载名片图像
    private static void loadHeadIconForContact(Context context, String uid, ImageView givenIconView) {
        if (givenIconView != null && uid != null) {
            ImageCacheLoader.showImageLoad(givenIconView, context, Integer.valueOf(uid), 7, false, false);
        }
    }

    @Override
    public int getItemViewType() {
        return MsgHistoryType.TYPE_CONTACT;
    }

}
