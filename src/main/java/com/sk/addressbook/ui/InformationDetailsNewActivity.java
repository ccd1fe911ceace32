/*
 * Shows one member's profile and the actions available on it. updateUIText uses pageType and
 * memberId to choose either the system-account panel or the user panel. For users it first reads
 * local friend and group-member rows on a worker thread, then asks the server through
 * findMemberId, whose result passes through findMemberInfo into setViewData. The shared fields
 * friendVoListDTO, isFriend and isAdd decide what the bottom button and title icon do. Deleting,
 * kicking, blacklisting, inviting, accepting and circle toggling all go through HttpMethods or
 * CircleViewModel. Successful calls update the local database, post EventBus events, and most of
 * them finish the screen.
 */
package com.sk.addressbook.ui;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.common.lib.bean.BasicResponse;
import com.common.lib.bean.BlackFriendVoListDTO;
import com.common.lib.bean.CreateGroupBean;
import com.common.lib.bean.EventHeadView;
import com.common.lib.bean.FriendVoListDTO;
import com.common.lib.bean.GroupMemberVo;
import com.common.lib.bean.InforDynamic;
import com.common.lib.bean.NewFriendVoListDTO;
import com.common.lib.bean.SystemVoListBean;
import com.common.lib.bean.UpdateImage;
import com.common.lib.bean.UserImage;
import com.common.lib.db.BCDBManager;
import com.common.lib.db.ThreadManager;
import com.common.lib.manager.DataManager;
import com.common.lib.mvp.IPresenter;
import com.common.lib.network.CodeApi;
import com.common.lib.network.HttpListener;
import com.common.lib.network.HttpMethods;
import com.common.lib.network.HttpObserver;
import com.common.lib.utils.HeadVipUtils;
import com.common.lib.view.BaseCenterDialog;
import com.im.lib.im.MyApplicationUtils;
import com.im.lib.im.activity.BaseActivity;
import com.im.lib.im.activity.ImagePreviewNewActivity;
import com.im.lib.im.utils.ConvesationUtils;
import com.im.lib.im.utils.TextDrawableUtils;
import com.im.lib.im.utils.VipPopWindowManager;
import com.luck.picture.lib.utils.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.makeramen.roundedimageview.RoundedImageView;
import com.sk.addressbook.R;
import com.sk.addressbook.ap.InformationDynamicAdapter;
import com.sk.addressbook.viewmodel.CircleViewModel;
import com.sk.baselib.utils.DialogHelper;
import com.sk.baselib.view.HeadView;
import com.sk.baselib.view.ImageCodeDialog;
import com.sk.baselib.view.SwitchButton;
import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.cache.AlarmsProvider;
import com.renvovan.rainbowchat.cache.ImageCacheLoader;
import com.renvovan.rainbowchat.logic.chat_friend.FriendChattingNewActivity;
import com.renvovan.rainbowchat.logic.chat_friend.utils.ChatDataHelper;
import com.renvovan.rainbowchat.logic.chat_root.model.Message;
import com.renvovan.rainbowchat.logic.more.avatar.AvatarHelper;
import com.renvovan.rainbowchat.utils.IntentFactory;
import com.renvovan.rainbowchat.utils.PreferencesToolkits;
import com.renvovan.rainbowchat.utils.ToolKits;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import net.x52im.mobileimsdk.server.protocal.Protocal;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Reached through this route path. The companion injector fills memberId, groupId, addType,
 * isNewFriend and pageType from the intent extras with the same names.
 */
@Route(path = "/live/addressbook_information_neww")
public class InformationDetailsNewActivity extends BaseActivity {
    private HeadView ivHear;
    private RelativeLayout rlsjzl;
    private LinearLayout ll_user_content;
    private LinearLayout ll_img;
    private RecyclerView rl_dt;
    private RelativeLayout rlComm;

    private TextView tvNickName,tvgroupnickame;
    private RelativeLayout reamarkName;

    private TextView tvSignature;
    private TextView tvNumber;
    private TextView tvLocation;
    private TextView tvName;
    private RelativeLayout rlAddFriend; //底部的文字
    private TextView tvBirthday;
    private RelativeLayout rlcircle; //是否加入动态文字
    /**
     * Shows the circleNoShow flag and the results of the view model. Touch is disabled in
     * onCreated, so the switch changes only through the circleAdd and circleRemove observers.
     */
    SwitchButton sbcicle;

    /**
     * The member being shown. In updateUIText, a value of 3 or less selects the system panel. If
     * the extra is absent it stays 0, and the rlComm click then returns early.
     */
    int memberId;
    /**
     * The group context for the kick, blacklist and group-nickname lookups. Its own-profile
     * group-nickname lookup runs only when it is nonzero. It is also forwarded to the remark-name
     * page.
     */
    int groupId;
    /**
     * Passed to friendInvite as qrType. A value of 1 with no loaded group makes the add button
     * show a toast instead of sending.
     */
    int addType;
    /**
     * setNewFriends treats a stored request with friendType 10 as pending only when this is 1.
     */
    int isNewFriend;
    /**
     * Written by setViewData and setNewFriends. It decides whether the bottom button opens a chat
     * or sends an invite, and it is passed to FriendSettingAc.
     */
    private int isFriend = 0;     // 0 不是好友， 1是好友
    /**
     * Set on a worker thread by setNewFriends. While it is true, an rlAddFriend click can only
     * call accept(). accept() clears it on success.
     */
    private boolean isAdd =false;  //是否加好友

    /**
     * setViewData runs several times per screen, so this flag limits the delayed updateImage event
     * to one post per activity instance.
     */
    private boolean isPostKey= false;
    /**
     * Same one-shot guard as isPostKey, here for the updateName event posted by the database sync
     * in setViewData.
     */
    private boolean isPostKeyName= false;
    /**
     * Set once the non-group dialog from codeFj has been answered, so later 10133 responses do not
     * open it again.
     */
    private boolean isDialogFj= false;


    /**
     * Its circleAdd and circleRemove live data are observed in onCreated to move sbcicle.
     */
    CircleViewModel circleViewModel;
    /**
     * The profile currently shown. It is replaced by local database reads, by server lookups in
     * findMemberInfo and by accept(), sometimes from worker threads. Most click branches return
     * early while it is null.
     */
    FriendVoListDTO friendVoListDTO;
    /**
     * The stored friend request for memberId, loaded by setNewFriends. accept() dereferences it,
     * so the add button calls accept() only when it is non-null.
     */
    NewFriendVoListDTO newFriendVoListDTO;

    //系统
    ImageView iv_system;
    /**
     * tvTeam, rl_system_send and rl_about belong to the system panel that setSystemData fills.
     */
    TextView tvTeam;
    RelativeLayout rl_system_send;
    RelativeLayout rl_about;

    /**
     * Made visible, and ll_user_content hidden, when updateUIText chooses the system panel.
     */
    LinearLayout ll_system_content;

    //动态适配器
    InformationDynamicAdapter informationDynamicAdapter;
    /**
     * Chooses the loading path in updateUIText: 3 forces the system panel, 4 loads group context,
     * 2 goes straight to the server, and other values try the local friend row first. codeFj also
     * branches on 4.
     */
    int pageType;

    //群聊
    CreateGroupBean createGroupBean; //当前群聊信息
    /**
     * Sent to addGroupBlack together with names; onClick refills them.
     */
    private List<Integer> ids; //踢出成员id
    /**
     * Filled in parallel with ids by the rlQzManager click. Index 0 of each list is the tapped
     * member, and both are sent to addGroupBlack.
     */
    private List<String> names; //踢出成员name

    @Override
    protected int getLayoutId() {
        return R.layout.activity_infor_mation_details;
    }

    /**
     * Receives String events on the main thread. Only these two values finish the screen. The
     * CodeApi.DELETEFRIEND value is the same one that deleteFriendsSuccessful posts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainActivityCloseGroupManager(String data) {
        if (data.equals("group_manager_notify")) {
            finish();
        }
        if (data.equals(CodeApi.DELETEFRIEND)) {
            finish();
        }

    }

    /**
     * Decides what to load. Trace with memberId 5, pageType 4, not the viewer: a worker thread
     * reads the viewer's membership, the group, the local friend row and the target's membership.
     * The UI thread then sets visibility and calls findMemberId. With memberId 2 the system panel
     * is shown instead, whatever pageType is.
     */
    @Override
    protected void updateUIText() {
        //系统账号 (memberId 不大于3) 或 pageType 为3 时显示系统资料
        if (pageType != 3 && memberId > 3) {
            setViewVisible(R.id.iv_title_right);
            // Without a logged-in profile nothing is loaded, and the title icon made visible above
            // stays shown.
            if (DataManager.Companion.getInstance().getMyInfo()==null)return;
            // Viewing someone else. The outer else branch further down handles the viewer's own
            // profile.
            if (memberId != DataManager.Companion.getInstance().getMyInfo().getMemberId()) {
                if (pageType == 4) {
                    ThreadManager.getInstance().runOnWorkThread(new Runnable() { //工作线程查询信息
                        @Override
                        public void run() {
                            try {
                                // The viewer's own row in this group. Its adminType decides below
                                // whether the kick row rlQzManager appears.
                                GroupMemberVo myMemberInfo = BCDBManager.getInstance(getContext()).getGroupMemberInfoDao()
                                        .getMemberGroupInfo(groupId, DataManager.Companion.getInstance().getMyInfo().getMemberId());
                                // Assigned from the worker thread. The rlAddFriend click later
                                // reads it to get the group id for friend invites.
                                createGroupBean = BCDBManager.getInstance(getContext()).getGroupDao()
                                        .getGroup(groupId);
                                FriendVoListDTO localFriend = BCDBManager.getInstance(getContext())
                                        .getFriendDao().getAllFriendListDB(memberId); //当前查询人的好友信息

                                // The target's row in the group. When present, its nickname is
                                // shown with the group-nickname prefix, independent of friendship.
                                GroupMemberVo memberVo = BCDBManager.getInstance(getContext()).getGroupMemberInfoDao().getMemberGroupInfo(groupId, memberId); //群成员的信息
                                if (memberVo != null) {
                                    ThreadManager.getInstance().runOnUIThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            setViewVisible(R.id.tvgroupnickame);
                                            setText(R.id.tvgroupnickame, "群昵称："+memberVo.getNickName());
                                        }
                                    });
                                }

                                ThreadManager.getInstance().runOnUIThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // A local friend row is rendered straight away. Without
                                        // one, the dynamics entry is hidden until the server
                                        // result arrives.
                                        if (localFriend != null) {
                                            InformationDetailsNewActivity.this.friendVoListDTO = localFriend;
                                            setViewData();
                                        }else{ //不是好友隐藏动态入口
                                            setViewGone(R.id.rlComm);
                                        }
                                        //状态管理群主之间不能互踢，不能踢群管理
                                        if (myMemberInfo != null && createGroupBean!= null) {
                                            // Viewer adminType 10 never sees the kick row. Type 20
                                            // sees it only for a target in the group whose type is
                                            // neither 20 nor 30. Any other viewer type sees it for
                                            // any target in the group. Example: viewer 20 and
                                            // target 30 hide it; viewer 20 and target 40 show it.
                                            if (myMemberInfo.getAdminType() == 10) {
                                                setViewGone(R.id.rlQzManager);
                                            } else if (myMemberInfo.getAdminType() == 20) {
                                                if (memberVo!=null && memberVo.getAdminType() != 30
                                                        && memberVo.getAdminType() != 20) {
                                                    setViewVisible(R.id.rlQzManager);
                                                }else{
                                                    setViewGone(R.id.rlQzManager);
                                                }
                                            }else{
                                                if (memberVo!=null) {
                                                    setViewVisible(R.id.rlQzManager);
                                                }else{
                                                    setViewGone(R.id.rlQzManager);
                                                }
                                            }
                                            if (memberId == DataManager.Companion.getInstance().getMyInfo().getMemberId()) {  //是自己就
                                                setViewGone(R.id.rlQzManager);
                                            }
                                        } else {
                                            setViewGone(R.id.rlQzManager);
                                        }
                                        // The server result later replaces friendVoListDTO and
                                        // reruns setViewData on top of whatever localFriend
                                        // showed.
                                        findMemberId(memberId); //查询信息 要最后走
                                    }
                                });

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

                } else if (pageType == 2) {  //搜索界面
                    // Skips the local database and relies only on the server result.
                    ThreadManager.getInstance().runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            findMemberId(memberId);
                        }
                    });

                } else {
                    // Default path: if a local friend row exists it is rendered first, then the
                    // server lookup runs in either case.
                    ThreadManager.getInstance().runOnWorkThread(new Runnable() { //工作线程查询信息
                        @Override
                        public void run() {
                            try {
                                // Written from the worker thread. The UI runnables below read the
                                // same field.
                                friendVoListDTO = BCDBManager.getInstance(getContext())
                                        .getFriendDao().getAllFriendListDB(memberId);
                                if (friendVoListDTO != null) {
                                    ThreadManager.getInstance().runOnUIThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            setViewData();
                                            findMemberId(memberId);
                                        }
                                    });
                                } else {
                                    ThreadManager.getInstance().runOnUIThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            findMemberId(memberId);
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

                }
            } else {
                // Own profile. A local friend row for oneself is overwritten with the current
                // account data, saved, and marked statusFriend, so setViewData treats it as a
                // friend and shows the send-message text.
                ThreadManager.getInstance().runOnWorkThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            friendVoListDTO = BCDBManager.getInstance(getContext())
                                    .getFriendDao().getAllFriendListDB(memberId);
                            if (friendVoListDTO != null) {
                                friendVoListDTO.setUserId(DataManager.Companion.getInstance().getMyInfo().getUserId());
                                friendVoListDTO.setSmallUrl(DataManager.Companion.getInstance().getMyInfo().getSmallUrl());
                                friendVoListDTO.setOriginalUrl(DataManager.Companion.getInstance().getMyInfo().getOriginalUrl());
                                friendVoListDTO.setNickName(DataManager.Companion.getInstance().getMyInfo().getNickName());
                                friendVoListDTO.setAccountId(DataManager.Companion.getInstance().getMyInfo().getAccountId());
                                friendVoListDTO.setSex(DataManager.Companion.getInstance().getMyInfo().getSex());
                                friendVoListDTO.setSignature(DataManager.Companion.getInstance().getMyInfo().getSignature());
                                friendVoListDTO.setVipLevel(DataManager.Companion.getInstance().getMyInfo().getVipLevel());
                                friendVoListDTO.setBirthday(DataManager.Companion.getInstance().getMyInfo().getBirthday());
                                // The remark name is cleared so setViewData shows the account
                                // nickname, not an old remark.
                                friendVoListDTO.setRemarkName("");
                                friendVoListDTO.setFriendStats(FriendVoListDTO.statusFriend);
                                BCDBManager.getInstance(getContext()).getFriendDao().updateFriend(friendVoListDTO);
                                ThreadManager.getInstance().runOnUIThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        setViewData();
                                        findMemberId(memberId);
                                        // Runs after setViewData, so this text wins over anything
                                        // setViewData and setNewFriends set before it.
                                        setText(R.id.tvDes,getString(R.string.send_message));
                                    }
                                });
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Runs after the friend block and even when no own friend row exists, so
                        // the group nickname appears whenever groupId is nonzero and a member row
                        // is found.
                        if (groupId!=0) {
                            GroupMemberVo memberVo = BCDBManager.getInstance(getContext()).getGroupMemberInfoDao().getMemberGroupInfo(groupId, memberId); //群成员的信息
                            if (memberVo!=null) {
                                ThreadManager.getInstance().runOnUIThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        setViewVisible(R.id.tvgroupnickame);
                                        setText(R.id.tvgroupnickame, "群昵称："+memberVo.getNickName());
                                    }
                                });
                            }
                        }
                    }
                });
            }
        }else{
            // System panel: the user panel and title icon are hidden and the system record is
            // loaded.
            ll_system_content.setVisibility(View.VISIBLE);
            ll_user_content.setVisibility(View.GONE);
            setViewGone(R.id.iv_title_right);
            initSystemData();
        }
    }

    /**
     * No presenter is used; this screen calls HttpMethods directly.
     */
    @Override
    protected IPresenter onCreatePresenter() {
        return null;
    }

    /**
     * Binds views, registers click ids, and sets up the observers and the two kick lists. The
     * remaining fields are loaded later, when updateUIText runs.
     */
    @Override
    protected void onCreated(Bundle savedInstanceState) {
        setText(R.id.tv_title_center, getString(R.string.jbxx));
        setViewVisible(R.id.viewline);
        setViewsOnClickListener(R.id.iv_title_left);
        ivHear = findViewById(R.id.ivHear);
        rlsjzl = findViewById(R.id.rlsjzl);
        ll_user_content = findViewById(R.id.ll_user_content);
        ll_img = findViewById(R.id.ll_img);
        rl_dt = findViewById(R.id.rl_dt);
        rlComm = findViewById(R.id.rlComm);
        ll_system_content = findViewById(R.id.ll_system_content);
        tvNickName = findViewById(R.id.tvNickName);
        tvgroupnickame =findViewById(R.id.tvgroupnickame);
        reamarkName = findViewById(R.id.reamarkName);
        setImage(R.id.iv_title_right, R.mipmap.icon_more);
        tvSignature = findViewById(R.id.tvSignature);
        tvNumber = findViewById(R.id.tvId);
        tvLocation = findViewById(R.id.tvLocation);
        tvName = findViewById(R.id.tvName);
        rlAddFriend = findViewById(R.id.rlAddFriend);
        tvBirthday = findViewById(R.id.tvBirthday);
        rlcircle = findViewById(R.id.rlcircle);
        sbcicle = findViewById(R.id.sballbear);

        setViewsOnClickListener(R.id.rlComm);
        setViewsOnClickListener(R.id.reamarkName);
        setViewsOnClickListener(R.id.ivHear);
        setViewsOnClickListener(R.id.rlAddFriend);
        setViewsOnClickListener(R.id.rlQzManager);
        setViewsOnClickListener(R.id.rldelfriend);
        setViewsOnClickListener(R.id.rlsjzl);
        iv_system = findViewById(R.id.iv_system);
        tvTeam = findViewById(R.id.tvTeam);
        rl_system_send = findViewById(R.id.rl_system_send);
        rl_about = findViewById(R.id.rl_about);
        setViewsOnClickListener(R.id.rl_about);

        setViewsOnClickListener(R.id.iv_title_right);
        setViewsOnClickListener(R.id.rl_system_send);
        setViewsOnClickListener(R.id.rlcircle);
        setViewsOnClickListener(R.id.rlCoupon);
        // The switch cannot be flipped by touch. It changes only when the server confirms, through
        // the observers below.
        sbcicle.setEnableTouch(false);

        circleViewModel = new ViewModelProvider(this).get(CircleViewModel.class);
        // The raw Observer receives Object, so the value is cast to boolean. Only true checks the
        // switch; false leaves it as it was.
        circleViewModel.circleAdd.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                boolean isSucess = (boolean) o;
                if (isSucess) {
                    sbcicle.setChecked(true);
                }
            }
        });

        // Any value emitted here unchecks the switch, whatever its content.
        circleViewModel.circleRemove.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                sbcicle.setChecked(false);
            }
        });

        // Created once here. Each rlQzManager click clears and refills them before showDelGroup.
        ids = new ArrayList<Integer>();
        names = new ArrayList<String>();

    }


    //判断是否是好友的状态
    public void setNewFriends() {
        // Reads the stored request for memberId on a worker thread. Pending case: isNewFriend is 1
        // and friendType is 10, so isAdd is set and the remark row hidden. Friend case:
        // friendStats is statusFriend and friendType is 20, so isFriend becomes 1. Otherwise
        // nothing changes, and the values from setViewData stand.
        ThreadManager.getInstance().runOnWorkThread(new Runnable() {
            @Override
            public void run() {
                newFriendVoListDTO = BCDBManager.getInstance(getContext()).getNewFriendDao().getNewFriend(memberId);
                if (isNewFriend == 1 && newFriendVoListDTO != null && newFriendVoListDTO.getFriendType() == 10) { //好友请求中
                    isAdd = true;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setText(R.id.tvDes, getString(R.string.string_infor_check_user));
                            setViewGone(R.id.reamarkName); //请求中 备注名
                        }
                    });
                } else if (friendVoListDTO != null && friendVoListDTO.getFriendStats() == FriendVoListDTO.statusFriend && newFriendVoListDTO != null && newFriendVoListDTO.getFriendType() == 20) { //是好友 且状态是好友的
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // isFriend is set on the UI thread here, while isAdd above is set on
                            // the worker thread.
                            isFriend = 1;
                            setText(R.id.tvDes, getString(R.string.send_message));
                        }
                    });
                }
            }
        });
    }

    /**
     * Local cleanup after the server deleted the friend. friendVoListDTO must be non-null, because
     * it is read before any check. A pinned conversation delays the remaining steps until the
     * unpin callback fires. An unpinned one runs them at once.
     */
    public void deleteFriendsSuccessful() {
        // When the chat tone preference is not open for this member, the conversation's
        // do-not-disturb entry is removed.
        if (!PreferencesToolkits.isChatMsgToneOpen(getContext(), "" + friendVoListDTO.getMemberId())) {
            ConvesationUtils.delConversationDnD(friendVoListDTO.getMemberId(), 0);
        }
        if (PreferencesToolkits.isChatMsgTopOpen(getContext(), "" + friendVoListDTO.getMemberId())) {
            // The database delete, alarm removal, events and finish all happen inside this
            // callback, so they wait for the unpin.
            ConvesationUtils.delConversationTop(friendVoListDTO.getMemberId(), 0, friendVoListDTO.getNickName(), new java.util.Observer() {
                @Override
                public void update(Observable o, Object arg) {
                    ThreadManager.getInstance().runOnWorkThread(new Runnable() {
                        @Override
                        public void run() {
                            // Deleted on a worker thread. The UI steps below do not wait for it.
                            BCDBManager.getInstance(getContext()).getFriendDao().deleteFriend(memberId);
                        }
                    });

                    if (friendVoListDTO != null) {
                        // Finds this member's friend-chat alarm by type and member-id string, then
                        // removes it.
                        int alarmIndex = MyApplication.getInstance(context).getIMClientManager().getAlarmsProvider()
                                .getAlarmIndex(AlarmsProvider.ALARM_TYPE_FRIEND_CHAT, "" + friendVoListDTO.getMemberId());
                        MyApplication.getInstance(context).getIMClientManager().getAlarmsProvider().removeAlarm(context, alarmIndex, true);
                    }
                    ThreadManager.getInstance().runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            // Posting CodeApi.DELETEFRIEND also reaches this class's own
                            // subscriber. The explicit finish below closes the screen either way,
                            // and any FriendChattingNewActivity is closed too.
                            EventBus.getDefault().post(CodeApi.DELETEFRIEND);
                            EventBus.getDefault().post("near_map");
                            EventBus.getDefault().post("UPDATEFRIEND");
                            ActivityUtils.finishActivity(FriendChattingNewActivity.class);
                            finish();
                        }
                    });
                }
            });

        } else {
            // Same cleanup steps as the pinned branch, run immediately.
            ThreadManager.getInstance().runOnWorkThread(new Runnable() {
                @Override
                public void run() {
                    BCDBManager.getInstance(getContext()).getFriendDao().deleteFriend(memberId);
                }
            });

            if (friendVoListDTO != null) {
                int alarmIndex = MyApplication.getInstance(context).getIMClientManager().getAlarmsProvider()
                        .getAlarmIndex(AlarmsProvider.ALARM_TYPE_FRIEND_CHAT, "" + friendVoListDTO.getMemberId());
                MyApplication.getInstance(context).getIMClientManager().getAlarmsProvider().removeAlarm(context, alarmIndex, true);
            }
            ThreadManager.getInstance().runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(CodeApi.DELETEFRIEND);
                    EventBus.getDefault().post("near_map");
                    EventBus.getDefault().post("UPDATEFRIEND");
                    ActivityUtils.finishActivity(FriendChattingNewActivity.class);
                    finish();
                }
            });
        }
    }

    //删除好友
    public void deleteFriend(int fId) {
        // Server delete of friend fId. Only success triggers deleteFriendsSuccessful. A data error
        // shows the server message, and a connection error shows nothing.
        HttpMethods.Companion.getInstance().delFriend(fId, new HttpObserver<BasicResponse<java.lang.Object>, java.lang.Object>(new HttpListener<Object>() {
            @Override
            public void onSuccess(Object bean, String msg) {
                deleteFriendsSuccessful();
            }

            @Override
            public void dataError(int code, String msg) {
                ToastUtils.showToast(MyApplicationUtils.getInstance(), msg);
            }

            @Override
            public void connectError(Throwable e) {

            }
        }, getCompositeDisposable()));
    }

    //查询用户信息
    public void findMemberId(int memberId) {
        // Server lookup of one member. The result goes to findMemberInfo, which dereferences it,
        // and then an EventHeadView carrying the member id is posted for a non-null result.
        HttpMethods.Companion.getInstance().findMemberId(memberId, new HttpObserver<>(new HttpListener<FriendVoListDTO>() {
            @Override
            public void onSuccess(FriendVoListDTO bean, String msg) {
                findMemberInfo(bean);//在查询好友信息
                if (bean != null) {
                    EventHeadView eventHeadView=new EventHeadView();
                    eventHeadView.setMemberId(bean.getMemberId());
                    EventBus.getDefault().post(eventHeadView);
                }
            }

            @Override
            public void dataError(int code, String msg) {
                // Code 10081: the local friend row gets R.string.string_cancel_user as its name
                // and the check flag set, and the cached avatar row of type 0 is deleted. The UI
                // then shows the cancelled state.
                if (code==10081){
                    ThreadManager.getInstance().runOnWorkThread(new Runnable() {
                        @Override
                        public void run() {
                            BCDBManager.getInstance(getContext()).getFriendDao().updateFriendCheck(getString(R.string.string_cancel_user),memberId,true);

                            //删除本地缓存的头像信息
                            UserImage userImage= BCDBManager.getInstance(InformationDetailsNewActivity.this).getUserImageDao().getUserImageByMemberId(memberId,0);
                            if (userImage!=null){
                                BCDBManager.getInstance(InformationDetailsNewActivity.this).getUserImageDao().delete(userImage);
                            }

                            ThreadManager.getInstance().runOnUIThread(new Runnable() {
                                @Override
                                public void run() {
                                    // With a loaded profile, setCheck(true) sends setViewData into
                                    // its isCheck branch. Without one, the same cancelled layout
                                    // is built by hand, with the delete row hidden.
                                    if (friendVoListDTO!=null){
                                        friendVoListDTO.setCheck(true);
                                        friendVoListDTO.setNickName(getString(R.string.string_cancel_user));
                                        setViewGone(R.id.iv_title_right);
                                        setViewData();
                                    }else {
                                        setText(R.id.tvcaneclName,getString(R.string.string_cancel_user));
                                        setViewVisible(R.id.tvcaneclName);
                                        setViewGone(R.id.ll_name);
                                        setViewGone(R.id.rldelfriend);
                                        setViewGone(R.id.llcontent);
                                        setViewGone(R.id.tvDes);
                                        setViewGone(R.id.rlAddFriend);
                                        setViewGone(R.id.iv_title_right);
                                        ivHear.getRc_conversation_portrait().setImageResource(R.mipmap.default_personal_img);
                                    }
                                    EventBus.getDefault().post("REMARKNAME");
                                }
                            });
                        }
                    });
                }else if (code==10133){
                    // Code 10133 opens the codeFj dialog. Other codes show the message as a long
                    // toast.
                    codeFj();
                }else {
                    com.blankj.utilcode.util.ToastUtils.showLong(msg);
                }
            }

            @Override
            public void connectError(Throwable e) {

            }
        }, getCompositeDisposable()));
    }

    /**
     * Dialog for a 10133 response. With pageType 4, the viewer's membership is loaded, and the OK
     * flag is true only when the viewer's adminType is not 10. Confirming kicks the target, and
     * cancelling closes the screen. Otherwise a dialog with the OK flag false is shown at most
     * once per screen.
     */
    public void codeFj() { //判断自己还有没有权限
        if (pageType==4){
            ThreadManager.getInstance().runOnWorkThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        GroupMemberVo myMemberInfo = BCDBManager.getInstance(getContext()).getGroupMemberInfoDao()
                                .getMemberGroupInfo(groupId, DataManager.Companion.getInstance().getMyInfo().getMemberId());
                        createGroupBean = BCDBManager.getInstance(getContext()).getGroupDao()
                                .getGroup(groupId);
                        ThreadManager.getInstance().runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                // Without the viewer's membership or the group row, no dialog
                                // appears and the screen stays open.
                                if (myMemberInfo==null)return;
                                if (createGroupBean==null)return;
                                boolean flag = false;
                                if (myMemberInfo.getAdminType() != 10) {
                                    flag = true;
                                }
                                BaseCenterDialog applyDialog  = new BaseCenterDialog(InformationDetailsNewActivity.this)
                                        .setDialogTitle(getString(com.im.lib.im.R.string.string_tip_title)).setDialogContent(getString(R.string.string_fj_tip)).setBtnOkString(getString(R.string.qzgl))
                                        .setDialogOk(flag).setDialogCanncel(true);


                                applyDialog.setResultCallback(new Function1<Boolean, Unit>() {
                                    @Override
                                    public Unit invoke(Boolean sure) {
                                        applyDialog.dismiss();
                                        if (sure) {
                                            removeGroupMember();
                                            return null;
                                        }
                                        finish();
                                        return null;
                                    }
                                });
                                // Outside taps do not dismiss it, so the callback runs only from
                                // the dialog's own buttons.
                                new XPopup.Builder(InformationDetailsNewActivity.this)
                                        .dismissOnTouchOutside(false)
                                        .asCustom(applyDialog)
                                        .show();
                            }
                        });


                    } catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
        }else {
            // Stops repeated lookups from stacking dialogs once the first one has been answered.
            if (isDialogFj) return;
            BaseCenterDialog applyDialog  = new BaseCenterDialog(this)
                    .setDialogTitle(getString(com.im.lib.im.R.string.string_tip_title)).setDialogContent(getString(R.string.string_fj_tip)).setDialogOk(false)
                    .setDialogCanncel(true);

            applyDialog.setResultCallback(new Function1<Boolean, Unit>() {
                @Override
                public Unit invoke(Boolean sure) {
                    applyDialog.dismiss();
                    if (!sure) {
                        applyDialog.dismiss();
                    }
                    isDialogFj = true;
                    return null;
                }
            });
            new XPopup.Builder(this)
                    .dismissOnTouchOutside(false)
                    .asCustom(applyDialog)
                    .show();
        }
    }

    //查询信息成功
    public void findMemberInfo(FriendVoListDTO friendVoListDTO) {
        // The parameter hides the field of the same name, so the server result is stored through
        // the explicit outer reference. The circle, coupon and rlsjzl rows are then set from its
        // flags before setViewData renders it.
        InformationDetailsNewActivity.this.friendVoListDTO = friendVoListDTO;
        // The circle row appears only when a user is logged in and the profile is someone else's.
        // The switch is checked when circleNoShow is 1.
        if (!(DataManager.Companion.getInstance().getMyInfo()==null)){
            if (!(this.friendVoListDTO.getMemberId() == DataManager.Companion.getInstance().getMyInfo().getMemberId())){
                rlcircle.setVisibility(View.VISIBLE);
                sbcicle.setChecked(this.friendVoListDTO.getCircleNoShow() == 1);
            } else {
                rlcircle.setVisibility(View.GONE);
            }
        } else {
            rlcircle.setVisibility(View.GONE);
        }


        // hasCoupon 1 shows the rlCoupon row, whose click opens the card list for this member id.
        if (friendVoListDTO.getHasCoupon() == 1) {
            setViewVisible(R.id.rlCoupon);
        } else {
            setViewGone(R.id.rlCoupon);
        }
        // adType 1 shows the rlsjzl row, whose click opens showImageCode. The same adType is also
        // passed to the head view.
        if (friendVoListDTO.getAdType() == 1) {
            setViewVisible(R.id.rlsjzl);
        } else {
            setViewGone(R.id.rlsjzl);
        }

        setViewData();
        // When the server reports black 1, a local black row is inserted only if none exists and
        // the member is not the viewer. The inserted row copies black, member id, nickname and vip
        // level.
        if (friendVoListDTO.getBlack() == 1) { //已拉黑 同步到本地黑名单
            ThreadManager.getInstance().runOnWorkThread(new Runnable() {
                @Override
                public void run() {
                    BlackFriendVoListDTO blackFriendVoListDTO = BCDBManager.getInstance(getContext()).getBlackDao().getBlackFriend(memberId);
                    int myMemberId = DataManager.Companion.getInstance().getMyInfo().getMemberId();
                    if (blackFriendVoListDTO == null && memberId != myMemberId) {
                        BlackFriendVoListDTO newVoListDTO = new BlackFriendVoListDTO();
                        newVoListDTO.setBlack(InformationDetailsNewActivity.this.friendVoListDTO.getBlack());
                        newVoListDTO.setMemberId(InformationDetailsNewActivity.this.friendVoListDTO.getMemberId());
                        newVoListDTO.setNickName(InformationDetailsNewActivity.this.friendVoListDTO.getNickName());
                        newVoListDTO.setVipLevel(InformationDetailsNewActivity.this.friendVoListDTO.getVipLevel());
                        BCDBManager.getInstance(InformationDetailsNewActivity.this.context).getBlackDao().insertFriendShip(newVoListDTO);
                    }
                }
            });


        }
        // Refreshes the VIP head decoration from the server's vipLevel for this member.
        HeadVipUtils.getInstance().updateFriendHeadVip(this, friendVoListDTO.getVipLevel(), friendVoListDTO.getMemberId());
    }



    //设置用户信息数据
    private void setViewData() {
        // Renders friendVoListDTO and does nothing when it is null. It is called from local loads,
        // server results, the cancel path and accept(). Each pass reruns setNewFriends, reloads
        // the avatar, schedules the delayed refresh and syncs the database.
        if (friendVoListDTO != null) {
            //判断是否是好友
            if (friendVoListDTO == null || friendVoListDTO.getFriendStats() == 0) {
                if (friendVoListDTO == null) {
                    isFriend = 0;
                } else {
                    if (friendVoListDTO.getMemberId() == DataManager.Companion.getInstance().getMyInfo().getMemberId()) {
                        isFriend = 1;
                    } else {
                        isFriend = 0;
                    }
                }
            } else {
                if (friendVoListDTO == null) {
                    isFriend = 0;
                } else {
                    isFriend = 1;
                }
            }

            // Cancelled profile: only the name is shown in tvcaneclName, with the delete row and
            // the default avatar. None of the later steps run (no avatar load, delayed refresh,
            // database sync or setNewFriends).
            if (friendVoListDTO.isCheck()) {
                setText(R.id.tvcaneclName,friendVoListDTO.getNickName());
                setViewVisible(R.id.tvcaneclName);
                setViewGone(R.id.ll_name);
                setViewGone(R.id.llcontent);
                setViewVisible(R.id.rldelfriend);
                setText(R.id.tvDes,getString(R.string.send_message));
                ivHear.getRc_conversation_portrait().setImageResource(R.mipmap.default_personal_img);
            } else {
                if (isFriend == 1) { //是好友
                    setText(R.id.tvDes, getString(R.string.send_message));
                    setViewVisible(new int[]{R.id.tvId, View.VISIBLE});
                    // Friends with statusFriended lose the dynamics entry. Other friend statuses
                    // show it.
                    if (friendVoListDTO.getFriendStats() == FriendVoListDTO.statusFriended) {
                        setViewGone(R.id.rlComm);
                    } else {
                        setViewVisible(R.id.rlComm);
                    }

                    // On one's own profile, the remark row and the settings icon are hidden.
                    if (memberId == DataManager.Companion.getInstance().getMyInfo().getMemberId()) { //是自己不能改备注
                        setViewGone(new int[]{R.id.reamarkName, View.GONE});
                        setViewGone(R.id.iv_title_right);
                    } else {
                        setViewVisible(new int[]{R.id.reamarkName, View.VISIBLE});
                        setViewVisible(R.id.iv_title_right);
                    }

                } else {
                    // Non-friend: invite text, with the id, remark and dynamics rows hidden. The
                    // settings icon still opens FriendSettingAc with isFriend 0.
                    setText(R.id.tvDes, getString(R.string.tjhy));
                    setViewGone(new int[]{R.id.tvId, View.GONE});
                    setViewGone(new int[]{R.id.reamarkName, View.GONE});
                    setViewGone(R.id.rlComm);
                    setViewVisible(R.id.iv_title_right);
                }
                // For a viewer whose memberId is 2, the id row is visible whatever the friendship
                // state.
                if (DataManager.Companion.getInstance().getMyInfo()!=null) {
                    if (DataManager.Companion.getInstance().getMyInfo().getMemberId()== 2) {
                        setViewVisible(new int[]{R.id.tvId, View.VISIBLE});
                    }
                }

                int sexImg;
                // Any sex value other than 0 gets icon_man.
                if (friendVoListDTO.getSex() == 0) {
                    sexImg = R.mipmap.icon_women; //女
                } else {
                    sexImg = R.mipmap.icon_man; //男
                }

                // The remark takes priority over the nickname, followed by a space and the centred
                // sex icon. Example: remark "Bo" and nickname "Ann" render "Bo " plus the icon,
                // and the line below shows R.string.nc plus "Ann".
                if (!TextUtils.isEmpty(friendVoListDTO.getRemarkName())) {
                    SpanUtils.with(tvName)
                            .append(friendVoListDTO.getRemarkName())
                            .append(" ")
                            .appendImage(sexImg, ImageSpan.ALIGN_CENTER)
                            .create();
                } else {
                    SpanUtils.with(tvName)
                            .append(friendVoListDTO.getNickName())
                            .append(" ")
                            .appendImage(sexImg, ImageSpan.ALIGN_CENTER)
                            .create();
                }

                // The nickname line appears only when a remark replaced the nickname in tvName.
                if (friendVoListDTO.getRemarkName() != null && !friendVoListDTO.getRemarkName().equals("")) {
                    tvNickName.setVisibility(View.VISIBLE);
                    tvNickName.setText(getString(R.string.nc) + friendVoListDTO.getNickName());
                } else {
                    tvNickName.setVisibility(View.GONE);
                }

                String address = "";
                // An empty address shows R.string.dq alone. Otherwise R.string.string_dq is
                // prefixed to the address.
                if (TextUtils.isEmpty(friendVoListDTO.getAddress())) {
                    address = getString(R.string.dq);
                } else {
                    address = getString(R.string.string_dq) + friendVoListDTO.getAddress();
                }
                tvLocation.setText(address);

                // Birthday and signature are written only when non-empty, so an empty value keeps
                // whatever text the view already had.
                if (!TextUtils.isEmpty(friendVoListDTO.getBirthday())) {
                    String birthday = friendVoListDTO.getBirthday();
                    tvBirthday.setText(birthday);
                }

                if (!TextUtils.isEmpty(friendVoListDTO.getSignature())) {
                    tvSignature.setText(friendVoListDTO.getSignature());
                }

                // The account id is written into tvNumber through
                // TextDrawableUtils.isAccountColor, and only when it is non-empty.
                if (!TextUtils.isEmpty(friendVoListDTO.getAccountId())) {
                    String number = friendVoListDTO.getAccountId();
                    TextDrawableUtils.isAccountColor(getContext(), number, tvNumber);
                }

                // Loads the avatar now with the fourth argument false. The delayed runnable below
                // loads it again with true.
                ImageCacheLoader.showImageLoad(ivHear.getRc_conversation_portrait(), InformationDetailsNewActivity.this, friendVoListDTO.getMemberId(), 8, false, false);
                ivHear.setVipAndAdType(friendVoListDTO.getVipLevel(), friendVoListDTO.getAdType());
                // Rechecks the stored request on every render, so isAdd and isFriend can change
                // after this method returns.
                setNewFriends();


                if (friendVoListDTO.getCircleUrlVoList() != null && friendVoListDTO.getCircleUrlVoList().size() > 0) {
                    if (informationDynamicAdapter == null) {

                        // Thumbnails are rebuilt from scratch. The row width decides how many fit:
                        // with dimen_48 at 48 px and dimen_5 at 5 px, five need 48*5+5*4 = 260 px.
                        // A width of 300 gives 5 slots; 200, or 0 before layout, gives 3.
                        ll_img.removeAllViews();
                        int width = ll_img.getWidth();
                        int widthImage = getResources().getDimensionPixelSize(R.dimen.dimen_48);
                        int widthMargin = getResources().getDimensionPixelSize(R.dimen.dimen_5);
                        int newWidth = widthImage * 5 + widthMargin * 4;
                        int size = 4;
                        if (width >= newWidth) {
                            size = 5;
                        } else {
                            if (newWidth > width) {
                                size = 3;
                            }
                        }
                        // The slot count is capped by the number of items, so two posts give two
                        // thumbnails.
                        if (friendVoListDTO.getCircleUrlVoList().size() < size) {
                            size = friendVoListDTO.getCircleUrlVoList().size();
                        }
                        for (int i = 0; i < size; i++) {
                            View view = LayoutInflater.from(getContext()).inflate(R.layout.adapter_information_dynamic, ll_img, false);
                            RoundedImageView iv_video = view.findViewById(R.id.iv_video);
                            ImageView ivPlay = view.findViewById(R.id.ivPlay);

                            final InforDynamic circleMineVo = friendVoListDTO.getCircleUrlVoList().get(i);
                            String imageUrl=  AvatarHelper.getCircleFriendIshrinkage(circleMineVo.getUrl());
                            // Glide.with on a destroyed activity throws, so the load is skipped
                            // then. The empty view is still added.
                            if (!isDestroyed()) {
                                 Glide.with(InformationDetailsNewActivity.this)
                                        .load(imageUrl)
                                         .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .into(new CustomTarget<Drawable>() {
                                            @Override
                                            public void onLoadCleared(@androidx.annotation.Nullable Drawable placeholder) {
                                            }

                                            @Override
                                            public void onResourceReady(@androidx.annotation.NonNull Drawable resource, @androidx.annotation.Nullable Transition<? super Drawable> transition) {
                                                iv_video.setImageDrawable(resource);
                                            }
                                        });
                            }
                            // msgType 2 shows the play badge, and every other type hides it.
                            if (circleMineVo.getMsgType() ==2){ //视频
                                ivPlay.setVisibility(View.VISIBLE);
                            }else {
                                ivPlay.setVisibility(View.GONE);
                            }
                            ll_img.addView(view);
                        }



                    }
                }

                //延时刷新头像
                new Handler().postDelayed(new Runnable() {
                    // Runs 500 ms later on the main looper. It reloads the avatar with the fourth
                    // argument true, reapplies vip and adType, and posts updateImage once per
                    // screen.
                    @Override
                    public void run() {
                        ImageCacheLoader.showImageLoad(ivHear.getRc_conversation_portrait(), InformationDetailsNewActivity.this, friendVoListDTO.getMemberId(), 8, true, false);
                        ivHear.setVipAndAdType(friendVoListDTO.getVipLevel(), friendVoListDTO.getAdType());
                        if (!isPostKey){
                            EventBus.getDefault().post(new UpdateImage("updateImage",String.valueOf(friendVoListDTO.getMemberId()),friendVoListDTO.getVipLevel(),friendVoListDTO.getAdType()));
                            isPostKey=true;
                        }
                    }
                }, 500);


                // Syncs the local row only when one exists. A different nickname updates it and
                // posts updateName once. A different sex updates the sex. With no local row,
                // nothing is written.
                ThreadManager.getInstance().runOnWorkThread(new Runnable() {
                    @Override
                    public void run() {
                        //同步本地好友的昵称和性别
                        if (friendVoListDTO != null) {
                            FriendVoListDTO lastFriendVoListDTO = BCDBManager.getInstance(InformationDetailsNewActivity.this).getFriendDao().getAllFriendListDB(friendVoListDTO.getMemberId());
                            if (lastFriendVoListDTO!=null){
                                if (!lastFriendVoListDTO.getNickName().equals(friendVoListDTO.getNickName())){
                                    BCDBManager.getInstance(InformationDetailsNewActivity.this).getFriendDao().updateFriendName(friendVoListDTO.getNickName(),friendVoListDTO.getMemberId());

                                    if (!isPostKeyName){
                                        EventBus.getDefault().post(new UpdateImage("updateName",String.valueOf(friendVoListDTO.getMemberId()),friendVoListDTO.getNickName()));
                                        isPostKeyName=true;
                                    }
                                }
                                if (lastFriendVoListDTO.getSex()!=friendVoListDTO.getSex()){
                                    BCDBManager.getInstance(InformationDetailsNewActivity.this).getFriendDao().updateFriendSex(friendVoListDTO.getSex(),friendVoListDTO.getMemberId());
                                }
                            }
                        }
                    }
                });
            }
        }
    }


    /**
     * The "1" is a placeholder character that the image span covers. For name "Ann" (length 3) the
     * span covers index 3 to 4, so the icon sits right after the name.
     */
    public void addTexNameSex(int imageId, String name) { //设置名字跟性别
        Drawable drawable = getResources().getDrawable(imageId);
        // ImageSpan draws inside the drawable's bounds, which start empty, so the icon would not
        // show without setting them to its intrinsic size.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        SpannableStringBuilder builder;
        builder = new SpannableStringBuilder(name);
        builder.append("1");
        // Aligned to the baseline, unlike the centred icon that setViewData builds with SpanUtils.
        builder.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), name.length(), name.length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvName.setText(builder);
    }


    /**
     * 踢人提示
     */
    private void showDelGroup() {
        // Kick confirmation with a check option. On confirm, a true isFlg() calls addGroupBlack
        // with the lists refilled by onClick, and false calls removeGroupMember. Cancel only
        // dismisses.
        BaseCenterDialog applyDialog  = new BaseCenterDialog(context)
                .setDialogTitle(getString(R.string.string_tip_title)).setDialogContent(getString(R.string.ycqzhdfsbdxs)).setDialogCheck(true)
                .setDialogCanncel(true);

        applyDialog.setResultCallback(new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean sure) {
                applyDialog.dismiss();
                if (sure) {
                    if (applyDialog.isFlg()) {  //是否加入黑名单
                        addGroupBlack();
                    }else{
                        removeGroupMember();
                    }
                }
                return null;
            }
        });
        new XPopup.Builder(context)
                .asCustom(applyDialog)
                .show();
    }



    /**
     * Opens the image-code dialog. Once it returns a ticket, BusinessInformationActivity is opened
     * with memberId as its only extra.
     */
    private void showImageCode(){
        ImageCodeDialog imageCodeDialog = new ImageCodeDialog(this);
        imageCodeDialog.setImageCodeDialogInterface(new ImageCodeDialog.ImageCodeDialogInterface() {

            @Override
            public void disDialog() {

            }

            @Override
            public void getDataTicket(String ticket, String randOfStr) {
                ARouter.getInstance().build("/circlehead/BusinessInformationActivity")
                        .withInt("memberId", memberId).navigation();
            }
        });
        imageCodeDialog.setBackgroundColor(Color.RED);
        new XPopup.Builder(this)
                .asCustom(imageCodeDialog)
                .show();
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.rlCoupon) {
            if (friendVoListDTO==null)return;
            ARouter.getInstance().build("/circlehead/CardListActivity")
                    .withString("businessId", String.valueOf(friendVoListDTO.getMemberId()))
                    .navigation();
        }
        if (v.getId() == R.id.rldelfriend){
            if (friendVoListDTO==null)return;
            deleteFriend(friendVoListDTO.getMemberId());
        }
        if (v.getId()==R.id.rlsjzl) { //随机码跳转
            showImageCode();
        }
        if (v.getId() == R.id.iv_title_left) {//返回
            finish();
        }

        if (v.getId() == R.id.rlcircle) { //加入圈子
            // getMyInfo() is dereferenced here. VIP users toggle against the current switch state,
            // and the switch moves only when the view model reports back. Non-VIP users get the
            // VIP popup.
            if (DataManager.Companion.getInstance().getMyInfo().isVipUser()) {
                if (friendVoListDTO != null) {
                    if (sbcicle.isChecked()) { //选中状态
                        circleViewModel.postCircleRemove(friendVoListDTO.getMemberId());
                    } else {
                        circleViewModel.postCircleAdd(friendVoListDTO.getMemberId());
                    }
                }
            } else {
                VipPopWindowManager vipPopWindowManager = new VipPopWindowManager(this);
                vipPopWindowManager.showVipPopWindow();
            }
        }
        if (v.getId() == R.id.rl_about) { //关于我们跳转
            ARouter.getInstance().build("/circlehead/AboutAppActivity")
                    .navigation();
        }
        if (v.getId() == R.id.rlQzManager) { //群主管理
            if (friendVoListDTO==null)return;
            // Refills on every tap, before the dialog is answered.
            ids.clear();
            names.clear();
            // The lists always hold exactly one member, this screen's memberId and the loaded
            // nickname.
            ids.add(memberId);
            names.add(friendVoListDTO.getNickName());
            showDelGroup();
        }
        if (v.getId() == R.id.iv_title_right) { //右上角 跳转好友设置
            if (friendVoListDTO==null)return;
            Intent intent = new Intent(this, FriendSettingAc.class);
            intent.putExtra("isFriend", isFriend);
            // The cast requires FriendVoListDTO to be Parcelable, otherwise it throws
            // ClassCastException before the activity starts.
            intent.putExtra("friendData", (android.os.Parcelable) friendVoListDTO);
            intent.putExtra("memberId", memberId);
            startActivity(intent);
        }

        if (v.getId() == R.id.ivHear) {//头像
            // Builds the preview URL on a worker thread. The cached signature key, or else the
            // thread CPU time, is appended as the v parameter. Example: key "k1" gives the avatar
            // URL plus "?&v=k1".
            ThreadManager.getInstance().runOnWorkThread(new Runnable() {
                @Override
                public void run() {
                    if (friendVoListDTO != null) {
                        UserImage userImageTemp = BCDBManager.getInstance(getContext()).getUserImageDao().getUserImageByMemberId(friendVoListDTO.getMemberId(),0);
                        String heardKey = SystemClock.currentThreadTimeMillis()+ "";
                        if (userImageTemp != null) {
                            heardKey = userImageTemp.getSignatureKey();
                        }
                        ArrayList<String> urls = new ArrayList<String>();
                        if (friendVoListDTO!=null){
                            urls.add(AvatarHelper.getUserAvatarDownloadURL("" + friendVoListDTO.getMemberId(), false) + "?&v=" + heardKey);
                        }
                        // Started from the worker thread, with the single URL at index 0.
                        ImagePreviewNewActivity.startActivity(InformationDetailsNewActivity.this, urls, 0, InformationDetailsNewActivity.this.friendVoListDTO.getMemberId());
                    }
                }
            });
        }

        if (v.getId() == R.id.reamarkName) { //备注名称跳转 跳转备注名称的页面
            if (friendVoListDTO==null)return;
            // The remark editor receives groupId and the current profile as a parcelable.
            ARouter.getInstance().build("/live/address_search_friend_update_name_user")
                    .withInt("groupId", groupId)
                    .withParcelable("friendVoListDTO", friendVoListDTO)
                    .navigation();
        }

        if (v.getId() == R.id.rlComm) { //跳转自己动态详情或者其他人动态
            // A missing memberId extra leaves this at 0, and then the dynamics page is not opened.
            if (memberId == 0) return;
            if (friendVoListDTO==null)return;

            ARouter.getInstance().build("/circlehead/MyCircleNewActivity")
                    .withString("memberId", String.valueOf(memberId))
                    .withInt("vipLevel",friendVoListDTO.getVipLevel())
                    .withInt("adType",friendVoListDTO.getAdType())
                    .withString("nickName",friendVoListDTO.getNickNameWithRemark())
                    .withString("signature",friendVoListDTO.getSignature())
                    .navigation();
        }
        //进入个人聊天页面
        if (v.getId() == R.id.rl_system_send) {
            // friendVoListDTO is dereferenced without a check. The chat is opened by the member-id
            // string only.
            String userTo = friendVoListDTO.getRemarkName();
            if (TextUtils.isEmpty(friendVoListDTO.getRemarkName())) {
                userTo = friendVoListDTO.getNickName();
            } else {
                userTo = friendVoListDTO.getRemarkName();
            }
            startActivity(IntentFactory.createChatIntent(this, "" + friendVoListDTO.getMemberId()));
        }

        if (v.getId() == R.id.rlAddFriend) {  //底部布局
            // Three outcomes. A pending request calls accept() only if it is still friendType 10.
            // A friend opens chat. Anyone else gets an invite.
            if (isAdd) {   //加好友
                if (newFriendVoListDTO != null && newFriendVoListDTO.getFriendType() == 10) {
                    accept();
                }
            } else {
                if (isFriend == 1) { //进入聊天室
                    startActivity(IntentFactory.createChatIntent(this, "" + friendVoListDTO.getMemberId()));
                }else{

                    // This local hides the field. It comes from the loaded profile, or is 0 when
                    // none is loaded.
                    int memberId=0;
                    if (friendVoListDTO!=null){
                        memberId=friendVoListDTO.getMemberId();
                    }

                    Log.e("TAG", "onClick: -------------------"+addType);
                    // The group id comes from createGroupBean, which only the pageType 4 load
                    // fills.
                    int groupId=0;
                    if (createGroupBean!=null){
                        groupId=createGroupBean.getGroupId();
                    }

                    // Example: addType 1 reached from search, where createGroupBean is null, gives
                    // group 0, and the toast appears with no request sent.
                    if (addType==1&&groupId==0){
                        ToastUtils.showToast(this,"暂不支持添加");
                        return;
                    }
                    addFriends(addType, memberId, "", getString(R.string.nh), groupId);

                }
            }
        }
    }

    /**
     * 群聊拉黑名单
     */
    private void addGroupBlack(){
        // Blacklists the members in ids and names in groupId. On success, the local member row is
        // deleted on a worker thread and the screen closes. The progress dialog is dismissed on
        // every outcome.
        HttpMethods.Companion.getInstance().addGroupBlack(groupId, ids, names, new HttpObserver<>(new HttpListener() {
            @Override
            public void onSuccess(Object bean, String msg) {
                ThreadManager.getInstance().runOnWorkThread(new Runnable() {
                    @Override
                    public void run() {
                        // Uses the field memberId, the same member as index 0 of ids.
                        BCDBManager.getInstance(context).getGroupMemberInfoDao().deleteGroupMember(memberId,groupId);
                    }
                });

                DialogHelper.dismissProgressDialog();
                finish();
            }

            @Override
            public void dataError(int code, String msg) {
                DialogHelper.dismissProgressDialog();
                ToastUtils.showToast(InformationDetailsNewActivity.this, msg);
            }

            @Override
            public void connectError(Throwable e) {
                ToastUtils.showToast(InformationDetailsNewActivity.this,"出错了");
                DialogHelper.dismissProgressDialog();
            }
        }, getCompositeDisposable()));
    }

    /**
     * 移除群成员
     */
    private void removeGroupMember() {
        // The progress dialog shown here is dismissed in each of the three callbacks below.
        DialogHelper.showMessageProgressDialog(this, "请稍后...");
        HttpMethods.Companion.getInstance().groupKick(groupId, memberId, new HttpObserver<>(new HttpListener() {
            @Override
            public void onSuccess(Object bean, String msg) {
                ThreadManager.getInstance().runOnWorkThread(new Runnable() {
                    @Override
                    public void run() {
                        // The local row is removed only after the server accepts the kick.
                        // finish() does not wait for the delete.
                        BCDBManager.getInstance(context).getGroupMemberInfoDao().deleteGroupMember(memberId,groupId);
                    }
                });
                DialogHelper.dismissProgressDialog();
                finish();
            }

            @Override
            public void dataError(int code, String msg) {
                DialogHelper.dismissProgressDialog();
                ToastUtils.showToast(InformationDetailsNewActivity.this, msg);
            }

            @Override
            public void connectError(Throwable e) {
                DialogHelper.dismissProgressDialog();
                ToastUtils.showToast(InformationDetailsNewActivity.this,"出错了");
            }
        }, getCompositeDisposable()));
    }

    public void addFriends(int qrType, int accountId, String remarkName, String inviteNote, int groupId) {
        // Sends the friend invite. Success goes to inviteSuccess, a data error shows the server
        // message, and a connection error shows nothing.
        HttpMethods.Companion.getInstance().friendInvite(qrType, accountId, remarkName, inviteNote, groupId, new HttpObserver<>(new HttpListener<FriendVoListDTO>() {
            @Override
            public void onSuccess(FriendVoListDTO bean, String msg) { //成功的
                inviteSuccess(bean);
            }

            @Override
            public void dataError(int code, String msg) {
                ToastUtils.showToast(MyApplicationUtils.getInstance(), msg);
            }

            @Override
            public void connectError(Throwable e) {

            }
        }, getCompositeDisposable()));
    }


    /**
     * A null result only shows R.string.tjhyyfs. A non-null result is stored on a worker thread.
     * finish() below runs right away in both cases, so the worker keeps using the captured
     * parameter after the screen closes.
     */
    public void inviteSuccess(FriendVoListDTO friendVoListDTO) {
        if (friendVoListDTO != null) {
            ThreadManager.getInstance().runOnWorkThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // When a request row exists, its status becomes 20 and the friend row is
                        // updated or inserted. Without a request row, the friend row is always
                        // inserted.
                        if (BCDBManager.getInstance(getContext()).getNewFriendDao().getNewFriend(friendVoListDTO.getMemberId()) != null) {
                            BCDBManager.getInstance(getContext()).getNewFriendDao().updateNewFriendStatus(20, friendVoListDTO.getMemberId());

                            if (BCDBManager.getInstance(getContext()).getFriendDao().getAllFriendListDB(friendVoListDTO.getMemberId()) != null) {
                                Log.e("TAG", "run:  有数据");
                                BCDBManager.getInstance(context).getFriendDao().updateFriendNameStataus(friendVoListDTO.getFriendStats(), friendVoListDTO.getNickName(), friendVoListDTO.getSex(), friendVoListDTO.getBlack(), friendVoListDTO.getMemberId());
                            } else {
                                Log.e("TAG", "run:  查数据");
                                BCDBManager.getInstance(getContext()).getFriendDao().insertFriendShip(friendVoListDTO);
                            }
                        } else {
                            BCDBManager.getInstance(getContext()).getFriendDao().insertFriendShip(friendVoListDTO);
                        }
                        EventBus.getDefault().post("UPDATEFRIEND");
                        EventBus.getDefault().post(friendVoListDTO);
                        ToastUtils.showToast(InformationDetailsNewActivity.this, "添加好友成功！");

                        // Adds a chat alarm and a local outgoing message for the new friend, with
                        // a fresh protocol fingerprint and send status 1.
                        MyApplication.getInstance(context).getIMClientManager().getAlarmsProvider().addChatMsgAlarmForAddSuccess(context
                                , "" + friendVoListDTO.getMemberId(), friendVoListDTO.getNickName(),1);

                        Message messsage = new Message("" + friendVoListDTO.getMemberId(), friendVoListDTO.getNickName(), ToolKits.getTimeStamp()
                                , friendVoListDTO.getNickName() + getString(R.string.string_add_friend_tip)
                                , 90, 3);
                        messsage.setFingerPrintOfProtocal(Protocal.genFingerPrint());
                        messsage.setSendStatus(1);
                        ChatDataHelper.addChatMessageData_outgoing(context, "" + friendVoListDTO.getMemberId(), messsage);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
        } else {
            ToastUtils.showToast(this, getString(R.string.tjhyyfs));
        }
        finish();
    }

    //好友通过加好友成功
    public void accept() { //被加方
        // Accepts the stored request. newFriendVoListDTO must be non-null, which the rlAddFriend
        // click checks. The work on success runs only if a local request row still exists for the
        // returned member.
        HttpMethods.Companion.getInstance().acceptFriend(newFriendVoListDTO.getMemberId(), "", getString(R.string.hi), new HttpObserver<>(new HttpListener<NewFriendVoListDTO>() {
            @Override
            public void onSuccess(NewFriendVoListDTO bean, String msg) {
                ThreadManager.getInstance().runOnWorkThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (BCDBManager.getInstance(getContext()).getNewFriendDao().getNewFriend(bean.getMemberId()) != null) {
                                BCDBManager.getInstance(getContext()).getNewFriendDao().updateNewFriendStatus(20, bean.getMemberId());
                                // Builds the new profile from the response with friendType 20 and
                                // statusFriend, so setViewData at the end treats it as a friend.
                                FriendVoListDTO friendVoListDTO = new FriendVoListDTO();
                                friendVoListDTO.setCheck(bean.isCheck());
                                friendVoListDTO.setVipLevel(bean.getVipLevel());
                                friendVoListDTO.setFriendType(20);
                                friendVoListDTO.setSignature(bean.getSignature());
                                friendVoListDTO.setNickName(bean.getNickName());
                                friendVoListDTO.setSmallUrl(bean.getSmallUrl());
                                friendVoListDTO.setOriginalUrl(bean.getOriginalUrl());
                                friendVoListDTO.setCityId(bean.getCityId());
                                friendVoListDTO.setProvinceId(bean.getProvinceId());
                                friendVoListDTO.setCountryId(bean.getCountryId());
                                friendVoListDTO.setSex(bean.getSex());
                                friendVoListDTO.setUserId(bean.getUserId());
                                friendVoListDTO.setAccountId(bean.getAccountId());
                                friendVoListDTO.setMemberId(bean.getMemberId());
                                friendVoListDTO.setFriendStats(FriendVoListDTO.statusFriend);
                                friendVoListDTO.setAdType(bean.getAdType());
                                // Replaces the shown profile from the worker thread, before the
                                // database write and the UI refresh.
                                InformationDetailsNewActivity.this.friendVoListDTO = friendVoListDTO;
                                // An existing friend row gets its avatar URL, name, black and
                                // adType updated. Otherwise the whole object is inserted.
                                if (BCDBManager.getInstance(getContext()).getFriendDao().getAllFriendListDB(bean.getMemberId()) != null) {
                                    Log.e("TAG", "run:  有数巨");
                                    BCDBManager.getInstance(getContext()).getFriendDao().updateFriendAdType( InformationDetailsNewActivity.this.friendVoListDTO.getOriginalUrl(), InformationDetailsNewActivity.this.friendVoListDTO.getNickName()
                                            ,InformationDetailsNewActivity.this.friendVoListDTO.getMemberId(), InformationDetailsNewActivity.this.friendVoListDTO.getBlack(), InformationDetailsNewActivity.this.friendVoListDTO.getAdType());
                                } else {
                                    Log.e("TAG", "run:  查数据");
                                    BCDBManager.getInstance(getContext()).getFriendDao().insertFriendShip(InformationDetailsNewActivity.this.friendVoListDTO);
                                }
                                MyApplication.getInstance(context).getIMClientManager().getAlarmsProvider().addChatMsgAlarmForAddSuccess(context
                                        , "" + InformationDetailsNewActivity.this.friendVoListDTO.getMemberId(), InformationDetailsNewActivity.this.friendVoListDTO.getNickName());
                                // Cleared so the next rlAddFriend click follows the friend or
                                // invite path instead of accepting again.
                                isAdd = false;


                                Message messsage = new Message("" + InformationDetailsNewActivity.this.friendVoListDTO.getMemberId(), InformationDetailsNewActivity.this.friendVoListDTO.getNickName(), ToolKits.getTimeStamp()
                                        , InformationDetailsNewActivity.this.friendVoListDTO.getNickName() + getString(R.string.string_add_friend_tip)
                                        , 90, 3);
                                messsage.setFingerPrintOfProtocal(Protocal.genFingerPrint());
                                messsage.setSendStatus(1);
                                ChatDataHelper.addChatMessageData_outgoing(InformationDetailsNewActivity.this, "" + InformationDetailsNewActivity.this.friendVoListDTO.getMemberId(), messsage);

                                // Unlike inviteSuccess, the screen stays open and is re-rendered
                                // as a friend.
                                EventBus.getDefault().post("UPDATEFRIEND");
                                ThreadManager.getInstance().runOnUIThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        setViewData();
                                    }
                                });
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void dataError(int code, String msg) {
                ToastUtils.showToast(context, msg);
            }

            @Override
            public void connectError(Throwable e) {

            }
        }, new CompositeDisposable()));
    }

    private void initSystemData() { //查询

        // With no system dao, nothing happens and the panel stays empty.
        ThreadManager.getInstance().runOnWorkThread(new Runnable() {
            @Override
            public void run() {
                if (BCDBManager.getInstance(context).getSystemDao() != null) {
                    SystemVoListBean systemVoListBean = BCDBManager.getInstance(context).getSystemDao().getSystemBeanByMemberId(memberId);
                    ThreadManager.getInstance().runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            setSystemData(systemVoListBean);
                        }
                    });
                    // Inserts a UserImage row for this member with the current time as its
                    // signature key, so each visit adds a new key.
                    UserImage userImage = new UserImage();
                    userImage.setMemberId(memberId);
                    userImage.setSignatureKey(String.valueOf(System.currentTimeMillis()));
                    BCDBManager.getInstance(context).getUserImageDao().insert(userImage);
                }
            }
        });
    }

    /**
     * A null record leaves the system panel as laid out.
     */
    private void setSystemData(SystemVoListBean systemVoListBean) {
        if (systemVoListBean != null) {
            ImageCacheLoader.showSystemImage(iv_system, memberId);
            tvTeam.setText(systemVoListBean.getNickName());

            // memberId 1 hides the send row. Any other system id shows it.
            if (memberId==1){
                rl_system_send.setVisibility(View.GONE);
            }else {
                rl_system_send.setVisibility(View.VISIBLE);
            }


            // Opens FriendChattingNewActivity directly with the member id under the
            // "__selected$friend__" extra.
            rl_system_send.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(InformationDetailsNewActivity.this, FriendChattingNewActivity.class);
                    intent.putExtra("__selected$friend__", String.valueOf(memberId));
                    startActivity(intent);
                }
            });

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
