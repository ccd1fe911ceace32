/*
 * Renders a chat row for a group-join message. The row is mirrored left or right by direction, and
 * a fixed title comes from a string resource. The message text is parsed with Gson into a
 * GroupJoinMember, whose content and group avatar are written to both sides so the visible side is
 * always filled.
 */
package com.renvovan.rainbowchat.logic.chat_root.chat_adater.provider;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.common.lib.bean.GroupJoinMember;
import com.im.lib.im.R;
import com.im.lib.im.bean.MsgHistoryType;
import com.sk.baselib.view.HeadView;
import com.renvovan.rainbowchat.cache.ImageCacheLoader;
import com.renvovan.rainbowchat.logic.chat_root.model.Message;

public class GroupJoinProvider extends BaseItemProvider<Message> {

    @Override
    public int getLayoutId() {
        return R.layout.adapter_chatting_group_join;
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

        // The title is set before the text is checked, so it shows even when the message text is
        // empty or fails to parse.
        String title = context.getString(R.string.string_group_join_chat);
        helper.setText(R.id.mvtitle, title);
        helper.setText(R.id.mvtitleleft, title);
        // An empty text skips parsing, and the content and avatar views are left untouched.
        if (!TextUtils.isEmpty(item.getText())) {
            GroupJoinMember joinMember = GsonUtils.fromJson(item.getText(), GroupJoinMember.class);
            if (joinMember != null) {
                String content = joinMember.getContent();
                helper.setText(R.id.mv_chatcontent_left, content);
                helper.setText(R.id.mv_chatcontent_right, content);
                HeadView headLeft = helper.getView(R.id.ev_chatcontent_headicon_forContact_left);
                HeadView headRight = helper.getView(R.id.ev_chatcontent_headicon_forContact_right);
                // Both head views load the same group image keyed by the group id. The id must
                // parse as an integer, or Integer.valueOf throws.
                ImageCacheLoader.showImageLoad(headLeft.getRc_conversation_portrait(), context, Integer.valueOf(joinMember.getGroupId()), 8, false, true);
                ImageCacheLoader.showImageLoad(headRight.getRc_conversation_portrait(), context, Integer.valueOf(joinMember.getGroupId()), 8, false, true);
            }
        }
    }

    @Override
    public int getItemViewType() {
        // The adapter uses this key to route TYPE_GROUP_JOIN messages to this provider.
        return MsgHistoryType.TYPE_GROUP_JOIN;
    }
}
