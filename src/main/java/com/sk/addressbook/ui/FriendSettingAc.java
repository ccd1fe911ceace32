/*
 * Per-friend settings screen for the member whose id arrives in the intent: it toggles
 * blacklisting, deletes the friend and opens a complaint page. On creation, two background reads
 * fill in state. The black-list lookup sets the switch through the handler, and the local friend
 * row is kept for the cleanup after deletion. User actions go to the presenter, which calls back
 * blackSuccessful, deleteFriendsSuccessful or deleteFriendsFnail; these update the local database,
 * post EventBus strings that other screens react to, and close the page. The isBlack flag is
 * shared by the click listener, the handler and the callbacks, and it decides whether a black-list
 * result is handled as an add or a removal.
 */
package com.sk.addressbook.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.common.lib.bean.BlackFriendVoListDTO;
import com.common.lib.bean.FriendVoListDTO;
import com.common.lib.db.BCDBManager;
import com.common.lib.db.ThreadManager;
import com.common.lib.network.CodeApi;
import com.im.lib.im.activity.BaseActivity;
import com.im.lib.im.pop.BottomBasePop;
import com.im.lib.im.utils.ConvesationUtils;
import com.lxj.xpopup.XPopup;
import com.sk.addressbook.R;
import com.sk.addressbook.contract.FriendSettingContract;
import com.sk.addressbook.prestener.FriendSettingPresenter;
import com.sk.baselib.view.BookFriendPop;
import com.sk.baselib.view.SwitchButton;
import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.cache.AlarmsProvider;
import com.renvovan.rainbowchat.logic.chat_friend.FriendChattingNewActivity;
import com.renvovan.rainbowchat.utils.PreferencesToolkits;

import java.util.Observable;
import java.util.Observer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FriendSettingAc extends BaseActivity<FriendSettingContract.Presenter> implements FriendSettingContract.View {
    /**
     * Friend id from the "memberId" extra, 0 when the extra is absent; it is the key for every
     * database, presenter and alarm call in this screen.
     */
    private int memberId;
    /**
     * Set by the handler from the local black table, by the row click and confirm listeners, and
     * by blackSuccessful, which reads it to choose its add or remove branch.
     */
    private boolean isBlack;
    private SwitchButton swiButton;
    private FriendVoListDTO friendData;
    private RelativeLayout rl_black;
    private RelativeLayout rlAddComp;
    private BookFriendPop bookFriendPop;
    /**
     * Written on a work thread and read on the UI thread in deleteFriendsSuccessful, hence
     * volatile; it stays null when no local row exists for memberId.
     */
    private volatile FriendVoListDTO friendVoListDTO;
    /**
     * Holds the last confirmation popup shown, either the blacklist or the delete one;
     * blackSuccessful dismisses whichever it holds.
     */
    BottomBasePop bottomBasePop;

    @Override
    protected int getLayoutId() {
        return R.layout.ac_friend_setting;
    }

    /**
     * Receives String events on the main thread; only CodeApi.DELETEFRIEND closes the screen, and
     * other strings are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainActivityCloseGroupManager(String refresh) {
        if (refresh.equals(CodeApi.DELETEFRIEND)) {
            finish();
        }
    }

    @Override
    protected void onCreated(Bundle savedInstanceState) {
        // An isFriend value of 1 forces the delete row visible; any other value, including the
        // default 0, falls back to the friend status carried in friendData.
        int isFriend = getIntent().getIntExtra("isFriend", 0);
        setViewVisible(R.id.viewline);
        memberId = getIntent().getIntExtra("memberId", 0);
        friendData = getIntent().getParcelableExtra("friendData");
        swiButton = findViewById(R.id.swiButton);
        rl_black = findViewById(R.id.rl_black);
        // The switch only mirrors state: taps are handled by the rl_black row, whose listener and
        // the later callbacks set its checked state from code.
        swiButton.setEnableTouch(false);
        dismissProgressDialog();
        setText(R.id.tv_title_center, getString(R.string.sz));
        if (isFriend == 1) {
            setViewVisible(R.id.tvDel);
        } else {
            if (friendData.getFriendStats() == FriendVoListDTO.statusFriended) {
                setViewVisible(R.id.tvDel);
            } else {
                setViewGone(R.id.tvDel);
            }
        }
        // Reads the black table off the UI thread and passes the outcome to the handler (what 1
        // when a row exists, 2 when none), so the switch is changed only on the main thread.
        ThreadManager.getInstance().runOnWorkThread(new Runnable() {
            @Override
            public void run() {
                BlackFriendVoListDTO blackFriendVoListDTO = BCDBManager.getInstance(getContext()).getBlackDao().getBlackFriend(memberId);
                Message message = new Message();
                if (blackFriendVoListDTO != null) {
                    message.what = 1;
                } else {
                    message.what = 2;
                }
                handler.sendMessage(message);
            }
        });


        //黑名单监听
        rl_black.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Log.e("isBlack", isBlack + " onClick");
                // Removal runs at once without confirmation and updates the switch and flag before
                // the presenter answers; blackSuccessful then sees isBlack false and takes its
                // removal branch.
                if (isBlack) {//取消黑名单
                    getPresenter().removeBlack(memberId);
                    swiButton.setChecked(false);
                    isBlack = false;
                } else {//添加黑名单
                    String blackName = getString(R.string.string_black_title);
                    bottomBasePop = new BottomBasePop(FriendSettingAc.this).isShowOk(true, getString(R.string.sure)).setStringData(blackName, null, null)
                            .setOnConfirmListener(new BottomBasePop.OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    // The flag is set before addBlack so that blackSuccessful
                                    // takes its add branch; the switch itself is checked only
                                    // later, from the returned black value.
                                    isBlack = true;
                                    getPresenter().addBlack(memberId);
                                    Log.e("isBlack", isBlack + " onConfirm");
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                    new XPopup.Builder(FriendSettingAc.this).isDestroyOnDismiss(true).asCustom(bottomBasePop).show();
                }
            }
        });

        //标题栏返回键监听
        setViewsOnClickListener(R.id.iv_title_left);

        //删除好友监听
        setViewsOnClickListener(R.id.tvDel);

        //举报
        setViewsOnClickListener(R.id.rlAddComp);

        // Loaded for deleteFriendsSuccessful, which falls back to memberId while this is still null,
        // for example when no local row exists or the result comes back before this read finishes.
        ThreadManager.getInstance().runOnWorkThread(new Runnable() {
            @Override
            public void run() {
                friendVoListDTO = BCDBManager.getInstance(getContext()).getFriendDao().getAllFriendListDB(memberId);
            }
        });

    }

    /**
     * Created on the UI thread, so its messages run there and may touch the switch. A what of 1
     * sets isBlack and checks the switch; any other value only unchecks it and leaves isBlack
     * unchanged.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                isBlack = true;
                swiButton.setChecked(true);
            } else {
                swiButton.setChecked(false);
            }
        }
    };

    @Override
    protected FriendSettingContract.Presenter onCreatePresenter() {
        return new FriendSettingPresenter(this);
    }


    @Override
    protected void updateUIText() {

    }

    /**
     * Shared handler for the views registered with setViewsOnClickListener; each id is tested
     * separately, so a view triggers only its own branch.
     */
    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.rlAddComp) {
            // The complaint route receives toType 1 and the member id as a string; for example, 42
            // becomes "42".
            ARouter.getInstance().build("/live/address_add_complain")
                    .withInt("toType", 1).withString("userId", memberId + "")
                    .navigation();
        }

        if (view.getId() == R.id.iv_title_left) {
            finish();
        }

        if (view.getId() == R.id.tvDel) {
            String del = getString(R.string.string_del_friend_tip);
            bottomBasePop = new BottomBasePop(this).isShowOk(true, getString(R.string.sure)).setStringData(del, null, null)
                    .setOnConfirmListener(new BottomBasePop.OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            // Deletion starts only after confirmation; the outcome returns through
                            // deleteFriendsSuccessful or deleteFriendsFnail.
                            getPresenter().deleteFriend(memberId);
                            bottomBasePop.dismiss();
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
            new XPopup.Builder(this).isDestroyOnDismiss(true).asCustom(bottomBasePop).show();
        }

    }

    @Override
    public void deleteFriendsSuccessful() {
        // Without the locally stored friend, the row, alarm and chat are cleaned up by memberId.
        // A conversation whose message tone is off has its do-not-disturb entry removed.
        if (friendVoListDTO != null && !PreferencesToolkits.isChatMsgToneOpen(getContext(), friendVoListDTO.getMemberId() + "")) {
            ConvesationUtils.delConversationDnD(friendVoListDTO.getMemberId(), 0);
        }
        // A pinned conversation is unpinned first, and the row deletion, alarm removal and closing
        // events then run in its callback, so they follow the unpin. The else branch runs the same
        // steps at once, also without the locally stored friend.
        if (friendVoListDTO != null && PreferencesToolkits.isChatMsgTopOpen(getContext(), friendVoListDTO.getMemberId() + "")) {
            ConvesationUtils.delConversationTop(friendVoListDTO.getMemberId(), 0, friendVoListDTO.getNickName(), new Observer() {
                @Override
                public void update(Observable observable, Object o) {
                    ThreadManager.getInstance().runOnWorkThread(new Runnable() {
                        @Override
                        public void run() {
                            BCDBManager.getInstance(getContext()).getFriendDao().deleteFriend(memberId);
                        }
                    });
                    if (friendVoListDTO != null) {
                        // The alarm index is looked up by the friend-chat type and the member id
                        // as a string, then passed to removeAlarm.
                        int index = MyApplication.getInstance(FriendSettingAc.this.context).getIMClientManager().getAlarmsProvider().getAlarmIndex(AlarmsProvider.ALARM_TYPE_FRIEND_CHAT, friendVoListDTO.getMemberId() + "");
                        MyApplication.getInstance(FriendSettingAc.this.context).getIMClientManager().getAlarmsProvider().removeAlarm(FriendSettingAc.this.context, index, true);
                    }
                    // The events and finish are posted to the UI thread, whichever thread
                    // delivered the unpin callback.
                    ThreadManager.getInstance().runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            EventBus.getDefault().post(CodeApi.DELETEFRIEND);
                            EventBus.getDefault().post("near_map");
                            EventBus.getDefault().post("UPDATEFRIEND");
                            // Any open friend chat screen is closed along with this one.
                            ActivityUtils.finishActivity(FriendChattingNewActivity.class);
                            finish();
                        }
                    });
                }
            });
        } else {
            ThreadManager.getInstance().runOnWorkThread(new Runnable() {
                @Override
                public void run() {
                    BCDBManager.getInstance(getContext()).getFriendDao().deleteFriend(memberId);
                }
            });
            // Here the alarm key is built from memberId rather than the stored friend, so this
            // step also runs when friendVoListDTO is null.
            int index = MyApplication.getInstance(context).getIMClientManager().getAlarmsProvider().getAlarmIndex(AlarmsProvider.ALARM_TYPE_FRIEND_CHAT, memberId + "");
            MyApplication.getInstance(context).getIMClientManager().getAlarmsProvider().removeAlarm(context, index, true);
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

    /**
     * Failure callback: it still removes the local friend row for memberId on a work thread and
     * closes the screen, but without the events, alarm and conversation cleanup of the success
     * path.
     */
    @Override
    public void deleteFriendsFnail() {
        ThreadManager.getInstance().runOnWorkThread(new Runnable() {
            @Override
            public void run() {
                BCDBManager.getInstance(getContext()).getFriendDao().deleteFriend(memberId);

            }
        });
        finish();
    }

    @Override
    public void blackSuccessful(BlackFriendVoListDTO friendVoListDTO) {
        Log.e("isBlack", isBlack + " blackSuccessful");
        if (isBlack) {//添加黑名单
            if (friendVoListDTO != null) {
                ThreadManager.getInstance().runOnWorkThread(new Runnable() {
                    @Override
                    public void run() {
                        // Copies avatar, name, black flag and ad type from the result into the
                        // friend row, then records the member in the black table; the switch
                        // follows the returned flag, checked for 1 and unchecked otherwise.
                        BCDBManager.getInstance(getContext()).getFriendDao().updateFriendAdType(friendVoListDTO.getOriginalUrl(), friendVoListDTO.getNickName(), friendVoListDTO.getMemberId(), friendVoListDTO.getBlack(), friendVoListDTO.getAdType());
                        EventBus.getDefault().post("UPDATEFRIEND");
                        BCDBManager.getInstance(getContext()).getBlackDao().insertFriendShip(friendVoListDTO);
                        isBlack = true;
                        ThreadManager.getInstance().runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                swiButton.setChecked(friendVoListDTO.getBlack() == 1 ? true : false);
                            }
                        });
                    }
                });

            }
        } else {//去掉黑名单
            // 更新朋友表 把黑名单标识置为0 删除黑名单表数据 关闭页面
            ThreadManager.getInstance().runOnWorkThread(new Runnable() {
                @Override
                public void run() {
                    isBlack = false;
                    // Only with a null result does this branch change anything: the friend row, if
                    // present, gets black 0, the black row is deleted, listeners are told to
                    // reload friends, the black list and group notices, and the screen closes.
                    if (friendVoListDTO == null) {
                        FriendVoListDTO friendBean = BCDBManager.getInstance(getContext()).getFriendDao().getAllFriendListDB(memberId);
                        if (friendBean != null) {
                            friendBean.setBlack(0);
                            BCDBManager.getInstance(getContext()).getFriendDao().updateFriend(friendBean);
                        }
                        BCDBManager.getInstance(getContext()).getBlackDao().deleteFriend(memberId);
                        EventBus.getDefault().post("UPDATEFRIEND");
                        EventBus.getDefault().post("UPDATE_BLACK_LIST");//重新加载黑名单列表
                        EventBus.getDefault().post("group_manager_notify");//更新消息群通知列表状态
                        finish();
                    }
                    isBlack = false;
                }
            });
        }
        // Runs for both branches; bottomBasePop can also be the delete popup, or null when no
        // popup has been shown yet.
        if (bottomBasePop != null) {
            bottomBasePop.dismiss();
        }

    }
}
