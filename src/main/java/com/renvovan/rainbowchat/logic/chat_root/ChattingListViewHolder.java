/*
 * Holds references to the views of one chat list row, so a list can reuse them instead of calling
 * findViewById again. It has only public fields and no behaviour. The code that inflates a row
 * fills the fields its item type needs and leaves the rest unset.
 */
package com.renvovan.rainbowchat.logic.chat_root;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.sk.baselib.view.HeadView;

/**
 * 聊天列表中，各种类型item对应的holder view类
 * <p>
 * 通过本持有者模式的引用，可在ListView等容器list view时少做一次findViewById()
 */
public class ChattingListViewHolder {
    /**
     * 本消息发送者是否是本人哟（true本人发的、false本人收的）.
     */
    public int isComMsg = 0;
    /**
     * Fields with no initializer start as null by Java default, just like those set to null
     * explicitly, so callers must null-check any view their row type does not fill.
     */
    public ViewGroup mvContentMainLayout;
    public TextView mvSendTime_v2020;
    /**
     * 聊天信息内容（多样化）.
     */
    public View mvContent;
    /**
     * 聊天消息发送状态指示view.
     */
    public ImageView mvChatSendFaild = null;
    /**
     * 聊天消息对应的用户头像
     */
    public HeadView mvUserHead = null;
    public TextView mvUserName = null;
    /**
     * These fields only store listeners; nothing in this class attaches them to a view, so the
     * code using the holder must set them on the matching views itself.
     */
    public View.OnClickListener contentOnClickListener = null;
    public View.OnClickListener headIconOnClickListener = null;
    public View.OnClickListener sendFialedOnClickListener = null;
    public View.OnLongClickListener headIconOnLongClickListener = null;

    public View evSendstatusSencondaryLayout = null;
    public TextView evSendstatusSencondaryHintView = null;
    public ImageView evContent_playStatus = null;
    public ProgressBar evProgressBar = null;
    public FrameLayout fl_check = null;
    public ImageView iv_select_image = null;
    public LinearLayout ll_content;
    public LinearLayout ll_reqly;

    public TextView tv_reply_text;
    public ImageView mv_reqly_chatcontent;
    public TextView tv_reply_name;
    public ImageView ev_chatcontent_previewimg_forLocation;
    public TextView ev_chatcontent_desc_forLocation;
    public TextView ev_chatcontent_filesize_forFile;
    public ImageView ev_chatcontent_fileicon_forFile;
    public HeadView ev_chatcontent_headicon_forContact;
    public TextView ev_chatcontent_desc_forContact;

    public RoundedImageView ev_chatcontent_previewimg_forShorVideo;


    public TextView tv_voice_read;
    public FrameLayout fl_voice;
    public TextView evDialogueForGiftView;

    //礼物旋转
    public ImageView evGiftRotateEfectView;
    //价格
    public TextView evPriceForSendView;
}
