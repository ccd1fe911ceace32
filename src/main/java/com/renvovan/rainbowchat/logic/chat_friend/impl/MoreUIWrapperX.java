/*
 * Builds the tile list for the chat extra-functions panel on top of AbstractMoreUIWrapper:
 * createChatFunctionsData turns each MORE_ACTION constant it uses into an action through
 * createChatFunctionsAction and pairs it with a label and an icon. The transmit flag is handed to
 * the superclass and read back here to drop the contact-card and favorites tiles. The class is
 * abstract, so it runs only through a subclass.
 */
package com.renvovan.rainbowchat.logic.chat_friend.impl;

import android.app.Activity;
import android.widget.FrameLayout;

import com.selsatec.android.widget.SimpleGridView;
import com.im.lib.im.R;
import com.renvovan.rainbowchat.logic.chat_root.impl.AbstractMoreUIWrapper;

import java.util.ArrayList;

public abstract class MoreUIWrapperX extends AbstractMoreUIWrapper {

    /**
     * Defaults transmit to false, which yields all seven tiles.
     */
    public MoreUIWrapperX(Activity parentActivity, FrameLayout moreUIArea) {
        super(parentActivity, moreUIArea, false);
    }

    public MoreUIWrapperX(Activity parentActivity, FrameLayout moreUIArea, boolean transmit) {
        super(parentActivity, moreUIArea, transmit);
    }


    /**
     * 传递信息，隐藏名片、收藏
     */
    @Override
    protected ArrayList<SimpleGridView.DefaultElementDTO> createChatFunctionsData() {
        // A fresh list is built on every call. Entries are added in a fixed order, giving seven
        // entries when transmit is false and five when it is true, because the card and favorites
        // steps are skipped.
        ArrayList<SimpleGridView.DefaultElementDTO> chatFnsData = new ArrayList<>();
        chatFnsData.add(new SimpleGridView.DefaultElementDTO(createChatFunctionsAction(parentActivity, MORE_ACTION_ID_IMAGE), "照片", parentActivity.getResources().getDrawable(R.mipmap.icon_chat_img)));
        chatFnsData.add(new SimpleGridView.DefaultElementDTO(createChatFunctionsAction(parentActivity, MORE_ACTION_ID_PHOTO), "拍照", parentActivity.getResources().getDrawable(R.mipmap.icon_chat_take)));
        chatFnsData.add(new SimpleGridView.DefaultElementDTO(createChatFunctionsAction(parentActivity, MORE_ACTION_ID_SHORTVIDEO), "短視頻", parentActivity.getResources().getDrawable(R.mipmap.icon_chat_video)));
        // This uses the same guard as the favorites tile below, so the two tiles are always hidden
        // together.
        if (!transmit) {
            chatFnsData.add(new SimpleGridView.DefaultElementDTO(createChatFunctionsAction(parentActivity, MORE_ACTION_ID_CONTACT), "名片", parentActivity.getResources().getDrawable(R.mipmap.icon_chat_info)));
        }
        chatFnsData.add(new SimpleGridView.DefaultElementDTO(createChatFunctionsAction(parentActivity, MORE_ACTION_ID_LOCATION), "位置", parentActivity.getResources().getDrawable(R.mipmap.icon_chat_location)));
        if (!transmit) {
            chatFnsData.add(new SimpleGridView.DefaultElementDTO(createChatFunctionsAction(parentActivity, MORE_ACTION_ID_COLLECT), "收藏", parentActivity.getResources().getDrawable(R.mipmap.icon_sc_chat)));
        }
        chatFnsData.add(new SimpleGridView.DefaultElementDTO(createChatFunctionsAction(parentActivity, MORE_ACTION_PACKT), "红包", parentActivity.getResources().getDrawable(R.mipmap.icon_chat_red_packet)));
        return chatFnsData;
    }


    /**
     * 自定义聊天功能栏中的功能 在这里定义各个功能的ID，以便后续数据回传时以便区分。
     */
    public static final int MORE_ACTION_ID_IMAGE = 0x01;
    /**
     * IDs 0x03 to 0x06 get no tile from createChatFunctionsData. A new tile needs its own distinct
     * ID and its own add call above.
     */
    public static final int MORE_ACTION_ID_PHOTO = 0x02;
    public static final int MORE_ACTION_ID_REALTIME_VOICE_CHAT = 0x03;
    public static final int MORE_ACTION_ID_REALTIME_VIDEO_CHAT = 0x04;
    public static final int MORE_ACTION_ID_GIFT = 0x05;
    public static final int MORE_ACTION_ID_FILE = 0x06;
    public static final int MORE_ACTION_ID_SHORTVIDEO = 0x07;
    public static final int MORE_ACTION_ID_CONTACT = 0x08;
    public static final int MORE_ACTION_ID_LOCATION = 0x09;
    public static final int MORE_ACTION_ID_COLLECT = 0x0a;
    public static final int MORE_ACTION_PACKT = 0x0b;
}
