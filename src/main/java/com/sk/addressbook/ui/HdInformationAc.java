/*
 * Shows a profile page for a contact reached through the "/user/HdInformationAc" route. Name, ids
 * and avatar come from the injected gW_bean or, when it is null, from st_bean, and memberId is
 * overwritten from whichever bean is used. onCreated fills in the title and name, loads the avatar
 * by member id, and hides the add-friend row for member id "1". onClick opens a chat screen with
 * the member id, closes the page on back, or routes to "/circlehead/AboutAppActivity".
 */
package com.sk.addressbook.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.common.lib.bean.FriendVoListDTO;
import com.common.lib.bean.SystemVoListBean;
import com.common.lib.mvp.IPresenter;
import com.im.lib.im.activity.BaseActivity;
import com.sk.addressbook.R;
import com.renvovan.rainbowchat.cache.ImageCacheLoader;
import com.renvovan.rainbowchat.logic.chat_friend.FriendChattingActivity;
import com.renvovan.rainbowchat.logic.chat_friend.FriendChattingNewActivity;

@Route(path = "/user/HdInformationAc")

public class HdInformationAc extends BaseActivity {

    private String name;
    private String userId;
    private String pic;
    private String aId;
    /**
     * Checked first in both onCreated and onClick; st_bean is only used when this is null.
     */
    @Autowired
    FriendVoListDTO gW_bean;
     /**
      * The injected value is replaced in onCreated by the chosen bean's member id, converted to
      * text.
      */
     @Autowired
    String memberId;
    @Autowired
    SystemVoListBean st_bean;

    @Override
    protected int getLayoutId() {
        return R.layout.ac_information_hd;
    }


    @Override
    protected void onCreated(Bundle savedInstanceState) {
        if (gW_bean != null) {
            name = gW_bean.getNickName();//获取对方昵称
            userId = gW_bean.getUserId();
            pic = gW_bean.getSmallUrl();
            aId = gW_bean.getAccountId();
            memberId = String.valueOf(gW_bean.getMemberId());
        } else {
            name = st_bean.getNickName();//获取对方昵称
            userId = st_bean.getUserId();
            pic = st_bean.getSmallUrl();
            aId = st_bean.getAccountId();
            memberId = String.valueOf(st_bean.getMemberId());
        }

        setText(R.id.tv_title_center, name);
        setViewsOnClickListener(new int[]{R.id.rlAddFriend});
        setViewsOnClickListener(new int[]{R.id.iv_title_left});
        setViewsOnClickListener(new int[]{R.id.rlQzManager});
        ImageView iv = findViewById(R.id.ivHear);
        TextView  tvTeam = findViewById(R.id.tvTeam);
        ImageCacheLoader.showSystemImage(iv, Integer.valueOf(memberId));
        tvTeam.setText(name);
        // Member "1" has no add-friend row, so a chat cannot be opened from this page.
        if (memberId.equals("1")){
            setViewGone(new int[]{R.id.rlAddFriend});

        }

    }


    @Override
    protected IPresenter onCreatePresenter() {
        return null;
    }

    @Override
    protected void updateUIText() {

    }

    @Override
    public void onClick(View v) {
      if (v.getId()==R.id.rlAddFriend){
          // The st_bean path opens FriendChattingNewActivity for both account-id cases, while the
          // gW_bean path opens FriendChattingActivity for every account id.
          if (st_bean != null) {
              if (st_bean.getAccountId().equals("gwid_system")) {
                  Intent intent = new Intent(this, FriendChattingNewActivity.class);
                  // Every branch passes the member id text under the same "__selected$friend__"
                  // key.
                  intent.putExtra("__selected$friend__", memberId);
                  // 打开真正的聊天界面
                  startActivity(intent);

              } else {
                  Intent intent = new Intent(this, FriendChattingNewActivity.class);
                  intent.putExtra("__selected$friend__", memberId);
                  // 打开真正的聊天界面
                  startActivity(intent);
              }

          }else{
              if (gW_bean.getAccountId().equals("gwid_system")){
                  Intent intent = new Intent(this, FriendChattingActivity.class);
                  intent.putExtra("__selected$friend__", memberId);
                  // 打开真正的聊天界面
                  startActivity(intent);

              }else {
                  if (gW_bean.getAccountId().equals("bdid_system")){
                      Intent intent = new Intent(this, FriendChattingActivity.class);
                      intent.putExtra("__selected$friend__", memberId);
                      // 打开真正的聊天界面
                      startActivity(intent);

                  }else {
                      Intent intent = new Intent(this, FriendChattingActivity.class);
                      intent.putExtra("__selected$friend__", memberId);
                      // 打开真正的聊天界面
                      startActivity(intent);

                  }
              }


          }
        }
        // These checks are separate ifs rather than else-ifs, but the view ids differ, so at most
        // one of them matches a click.
        if (v.getId() == R.id.iv_title_left) {
            finish();
        }
        if (v.getId() == R.id.rlQzManager) {
            // Navigates by route path alone; no extras are attached.
            ARouter.getInstance().build("/circlehead/AboutAppActivity").navigation();
        }
    }


}
