/*
 * Builds the entries offered in the group chat's "more" panel. createChatFunctionsData returns
 * seven DefaultElementDTO items. Each item pairs an action from createChatFunctionsAction, keyed
 * by one of the MORE_ACTION_ID constants, with a label and a mipmap icon. The class stays abstract
 * and relies on AbstractMoreUIWrapper for the panel itself, passing the host activity and
 * container up at construction. isForBBS reports false for this group-chat variant.
 */
package com.renvovan.rainbowchat.logic.chat_group.impl;

import android.app.Activity;
import android.widget.FrameLayout;

import com.selsatec.android.widget.SimpleGridView.DefaultElementDTO;
import com.im.lib.im.R;
import com.renvovan.rainbowchat.logic.chat_root.impl.AbstractMoreUIWrapper;

import java.util.ArrayList;

/**
 * 群组聊天“更多功能”界面实现类。
 */
public abstract class GroupChattingMoreUIWrapperX extends AbstractMoreUIWrapper {
    //////////////////////// 以下为“更多”功能实现接口的【功能动作】id
    public final static int MORE_ACTION_ID_IMAGE = 1;
    /**
     * Each id is passed to createChatFunctionsAction when an entry is built, so the values must
     * stay distinct for the entries to map to different actions.
     */
    public final static  int MORE_ACTION_ID_PHOTO =2;
    public final static  int MORE_ACTION_ID_FILE =3;
    public final static  int MORE_ACTION_ID_SHORTVIDEO =4;
    public final static  int MORE_ACTION_ID_CONTACT =5;
    public final static  int MORE_ACTION_ID_LOCATION =6;
    public final static  int MORE_ACTION_ID_COLLECT =7;
    public final static  int MORE_ACTION_PACKT =8;

    /**
     * createChatFunctionsData later reads the inherited parentActivity field both as the context
     * for each action and as the source of the icon resources.
     */
    public GroupChattingMoreUIWrapperX(Activity parentActivity, FrameLayout moreBox)
    {
        super(parentActivity, moreBox, false);//false表示在群聊天界面不需要

    }

	protected boolean isForBBS()
    {
        return false;
    }



    /**
     * Entries are appended in the order shown (photo, camera, short video, contact card, location,
     * favorites, red packet), so the list order follows the add calls. Every call builds a fresh
     * list and loads the drawables anew from parentActivity's resources.
     */
    @Override
    protected ArrayList<DefaultElementDTO> createChatFunctionsData()
    {
        ArrayList<DefaultElementDTO> actions = new ArrayList<DefaultElementDTO>();
        /*----------------------------------------------*/
        /* 照片
        /*----------------------------------------------*/
        actions.add(new DefaultElementDTO(createChatFunctionsAction(parentActivity, MORE_ACTION_ID_IMAGE), "照片", parentActivity.getResources().getDrawable(R.mipmap.icon_chat_img)));
        /*----------------------------------------------*/
        /* 拍照
        /*----------------------------------------------*/
        actions.add(new DefaultElementDTO(createChatFunctionsAction(parentActivity, MORE_ACTION_ID_PHOTO), "拍照", parentActivity.getResources().getDrawable(R.mipmap.icon_chat_take)));
        /*----------------------------------------------*/
        /* 短视频
        /*----------------------------------------------*/
        actions.add(new DefaultElementDTO(createChatFunctionsAction(parentActivity, MORE_ACTION_ID_SHORTVIDEO), "短视频", parentActivity.getResources().getDrawable(R.mipmap.icon_chat_video)));
        /*----------------------------------------------*/
        /* 名片
        /*----------------------------------------------*/
        actions.add(new DefaultElementDTO(createChatFunctionsAction(parentActivity, MORE_ACTION_ID_CONTACT), "名片", parentActivity.getResources().getDrawable(R.mipmap.icon_chat_info)));

        /*----------------------------------------------*/
        /* 位置
        /*----------------------------------------------*/
        actions.add(new DefaultElementDTO(createChatFunctionsAction(parentActivity, MORE_ACTION_ID_LOCATION), "位置", parentActivity.getResources().getDrawable(R.mipmap.icon_chat_location)));

        /*----------------------------------------------*/
        /* 收藏
        /*----------------------------------------------*/
        actions.add(new DefaultElementDTO(createChatFunctionsAction(parentActivity, MORE_ACTION_ID_COLLECT), "收藏", parentActivity.getResources().getDrawable(R.mipmap.icon_sc_chat)));

        /*----------------------------------------------*/
        /* 红包
        /*----------------------------------------------*/
        actions.add(new DefaultElementDTO(createChatFunctionsAction(parentActivity, MORE_ACTION_PACKT), "红包", parentActivity.getResources().getDrawable(R.mipmap.icon_chat_red_packet)));


        // The returned list always holds exactly seven entries.
        return actions;
    }
}
