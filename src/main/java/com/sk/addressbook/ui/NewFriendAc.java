/*
 * Shows the locally stored friend requests, newest first, and lets the user accept, open, delete
 * one, or clear all of them. On create it zeroes the shared unread count, posts "UNREAD_COUNT" and
 * calls loadData. loadData observes the new-friend DAO's LiveData and rebuilds the adapter on each
 * emission, then runs the DAO's read update on a worker thread and posts a "newFriend" main
 * message. Accepting goes through the presenter, and acceptSuccessFul then updates the request
 * row, writes or updates the friend row, adds an alarm and an outgoing chat message, and posts
 * "UPDATEFRIEND". Deletes and clears run on worker threads.
 */
package com.sk.addressbook.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.common.lib.bean.FriendVoListDTO;
import com.common.lib.bean.NewFriendVoListDTO;
import com.common.lib.db.BCDBManager;
import com.common.lib.db.ThreadManager;
import com.common.lib.event.NewFriend;
import com.common.lib.manager.DataManager;
import com.common.lib.utils.EventMainMessage;
import com.selsatec.android.AppManager;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.im.lib.im.activity.BaseActivity;
import com.im.lib.im.pop.BottomBasePop;
import com.lxj.xpopup.XPopup;
import com.sk.addressbook.R;
import com.sk.addressbook.ap.AddFriendsAdapter;
import com.sk.addressbook.contract.NewFriendContract;
import com.sk.addressbook.prestener.NewFriendPresenter;
import com.sk.baselib.pop.CommPreBtnPop;
import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.logic.chat_friend.utils.ChatDataHelper;
import com.renvovan.rainbowchat.logic.chat_root.model.Message;
import com.renvovan.rainbowchat.utils.ToolKits;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import net.x52im.mobileimsdk.server.protocal.Protocal;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description : 新朋友 Activity
 */
public class NewFriendAc extends BaseActivity<NewFriendContract.Presenter> implements NewFriendContract.View {


    private PullToRefreshListView pull_refresh_list;
    private AddFriendsAdapter addFriendsAdapter;
    /**
     * Backing list handed to every new AddFriendsAdapter; each database emission clears it and
     * refills it with the sorted rows.
     */
    private List<NewFriendVoListDTO> mNewFriends;
    /**
     * Replaced on every tap of the right title button; the confirm listener dismisses whichever
     * pop this field holds at that moment.
     */
    BottomBasePop bottomBasePop;
    private CommPreBtnPop commPreBtnPop;
    /**
     * Non-null while a delete confirmation is open; onLongClick returns early while it is set, and
     * both ok and cancel reset it to null so the next long press can open a new one.
     */
    private CommPreBtnPop deletePop;

    @Override
    protected int getLayoutId() {
        return R.layout.ac_new_friend;
    }

    @Override
    protected void updateUIText() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(final NewFriend event) {

        if (event.isLoad()) {
        }
    }

    @Override
    protected void onCreated(Bundle savedInstanceState) {
        setText(R.id.tv_title_center, getString(R.string.newFriend));
        findViewById(R.id.mergerStatus).setBackgroundColor(getResources().getColor(R.color.white));
        pull_refresh_list = findViewById(R.id.pull_refresh_list);
        LayoutInflater.from(getContext()).inflate(R.layout.view_book_sousuo, null);
        mNewFriends = new ArrayList<>();
        // Opening this screen zeroes the shared unread count, and the plain string event
        // "UNREAD_COUNT" is posted to subscribers of that count.
        DataManager.Companion.getInstance().setUnReadCount(0);
        EventBus.getDefault().post("UNREAD_COUNT");
        setText(R.id.tv_title_right, getString(R.string.string_new_friend_clear));
        setViewVisible(R.id.tv_title_right);
        setViewsOnClickListener(R.id.tv_title_right);
        setViewsOnClickListener(R.id.rlSearch);
        setText(R.id.search_edit, getString(R.string.string_new_friend_hint));
        loadData();
        setViewsOnClickListener(R.id.iv_title_left);
        // Pull-to-refresh is turned off, so list updates come only from the database observer.
        pull_refresh_list.setReflashable(false);
    }

    /**
     * If the new-friend DAO is not ready yet, this opens the database for the current member and
     * continues once the DAO is available. If it is still missing, nothing is observed and nothing
     * is marked read in that call, and rows appear only when loadData runs again.
     */
    private void loadData() {
        if (BCDBManager.getInstance(getContext()).getNewFriendDao() == null) {
            // The database is opened using the current member's id converted to a string.
            BCDBManager.getInstance(getContext()).openDb(DataManager.Companion.getInstance().getMyInfo().getMemberId() + "");
            if (BCDBManager.getInstance(getContext()).getNewFriendDao() == null) {
                return;
            }
        }
        // The observer is tied to this activity's lifecycle. Each emission sorts the rows, copies
        // them into mNewFriends and builds a fresh adapter with new listeners.
        BCDBManager.getInstance(getContext()).getNewFriendDao().getAllNewFriendListDB().observe(this, newFriends -> {
            // Sorts the emitted list in place, newest timestamp first, before it is copied.
            userRechargeListSort(newFriends);
            if (newFriends != null) {
                if (mNewFriends != null) {
                    mNewFriends.clear();
                }
                mNewFriends.addAll(newFriends);
                // A new adapter is created per emission instead of notifying the old one, so the
                // click listeners are attached again every time.
                addFriendsAdapter = new AddFriendsAdapter(this, mNewFriends);
                addFriendsAdapter.setOnClickChangeListener(new AddFriendsAdapter.OnClickChangeListener() {
                    @Override
                    public void upDateFriend(NewFriendVoListDTO newFriendVoListDTO) {
                        // Only requests with friend type 10 are accepted from this button; other
                        // types do nothing. The presenter receives the member id, an empty string
                        // and the greeting text.
                        if (newFriendVoListDTO.getFriendType() == 10) {
                            getPresenter().accept(newFriendVoListDTO.getMemberId(), "", getString(R.string.hi));
                        }
                    }

                    @Override
                    public void toUserInfo(int memberId) {
                        // Opens the profile route for the tapped member with page type 2, groupId
                        // -1, addType 0 and isNewFriend 1.
                        ARouter.getInstance().build("/live/addressbook_information_neww")
                                .withInt("pageType", 2)
                                .withInt("memberId", memberId)
                                .withInt("groupId", -1)
                                .withInt("addType", 0)
                                .withInt("isNewFriend", 1)
                                .navigation();
                    }

                    @Override
                    public void onLongClick(int memberId) {
                        if (deletePop != null) {
                            return;
                        }

                        if (deletePop == null) {
                            deletePop = new CommPreBtnPop(getContext());
                            deletePop.setOnUpdateListener(new CommPreBtnPop.OnLoadListener() {
                                @Override
                                public void ok() {
                                    // The delete runs on a worker thread, so the dialog is
                                    // dismissed and cleared without waiting for the row to be
                                    // removed.
                                    removeFriends(memberId);
                                    deletePop.dismiss();
                                    deletePop = null;
                                }

                                @Override
                                public void cancel() {
                                    deletePop = null;
                                }
                            });
                            deletePop.openPopWindow(Gravity.CENTER);
                            deletePop.setTitle("確定刪除該條數據?");
                            deletePop.setConfig(getString(R.string.ok));
                        } else {
                            deletePop.openPopWindow(Gravity.CENTER);
                        }
                    }
                });
                pull_refresh_list.setAdapter(addFriendsAdapter);
            }
        });
        // Runs straight after the observer is attached, without waiting for its first emission.
        // The read update happens off the main thread, and "newFriend" is then posted from the UI
        // thread.
        ThreadManager.getInstance().runOnWorkThread(new Runnable() {
            @Override
            public void run() {
                BCDBManager.getInstance(getContext()).getNewFriendDao().updateFriendRead();
                ThreadManager.getInstance().runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new EventMainMessage("newFriend"));
                    }
                });
            }
        });
    }

    /**
     * Removes the request rows for one member id on a worker thread; nothing here refreshes the
     * list directly.
     */
    private void removeFriends(int memId) {
        ThreadManager.getInstance().runOnWorkThread(new Runnable() {
            @Override
            public void run() {
                BCDBManager.getInstance(getContext()).getNewFriendDao().removeAll(memId);
            }
        });
    }

    /**
     * Sorts in place by timestamp, descending. For example, timestamps 300, 100, 200 become 300,
     * 200, 100. Equal timestamps compare as 0, and because Collections.sort is stable they keep
     * their order.
     */
    private static void userRechargeListSort(List<NewFriendVoListDTO> list) {
        Collections.sort(list, new Comparator<NewFriendVoListDTO>() {
            @Override
            public int compare(NewFriendVoListDTO lhs, NewFriendVoListDTO rhs) {
                // 按照时间进行排序
                try {
                    if (lhs.getTimestamp() > rhs.getTimestamp()) {
                        return -1;
                    } else {
                        if (lhs.getTimestamp() < rhs.getTimestamp()) {
                            return 1;
                        } else {
                            return 0;
                        }
                    }
                } catch (Exception e) {
                    // If a getter throws inside compare, the trace is printed and the pair counts
                    // as equal.
                    e.printStackTrace();
                }
                return 0;
            }
        });
    }

    @Override
    protected NewFriendContract.Presenter onCreatePresenter() {
        return new NewFriendPresenter(this);
    }

    /**
     * Clicks are routed by view id. The search row opens the friend search with isLocth false,
     * which makes that screen search through its presenter's findMember.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_title_left) {
            finish();
        }
        if (v.getId() == R.id.rlSearch) {
            ARouter.getInstance().build("/live/address_search_friend")
                    .withBoolean("isLocth", false)
                    .navigation();
        }
        if (v.getId() == R.id.tv_title_right) {
            // The pop is destroyed on dismiss, so each tap builds a fresh one with its own confirm
            // listener.
            bottomBasePop = new BottomBasePop(NewFriendAc.this);
            bottomBasePop.isShowOk(true, "清空").setStringData("是否清空好友添加数据", null, null)
                    .setOnConfirmListener(new BottomBasePop.OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            clearNewFriends();
                            bottomBasePop.dismiss();
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
            new XPopup.Builder(NewFriendAc.this)
                    .isDestroyOnDismiss(true) // 对于只使用一次的弹窗，推荐设置这个
                    .asCustom(bottomBasePop)
                    .show();
        }
    }

    /**
     * Deletes all request rows on a worker thread, then calls loadData on the UI thread to rebuild
     * the list.
     */
    private void clearNewFriends() {
        ThreadManager.getInstance().runOnWorkThread(new Runnable() {
            @Override
            public void run() {
                BCDBManager.getInstance(getContext()).getNewFriendDao().removeAll();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadData();
                    }
                });
            }
        });
    }

    /**
     * All of the work runs on a worker thread, and nothing happens unless a request row still
     * exists for that member id.
     */
    @Override
    public void acceptSuccessFul(NewFriendVoListDTO newFriendVoListDTO) {
        ThreadManager.getInstance().runOnWorkThread(new Runnable() {
            @Override
            public void run() {
                // 成功之后 修改 状态
                if (BCDBManager.getInstance(NewFriendAc.this.getContext()).getNewFriendDao().getNewFriend(newFriendVoListDTO.getMemberId()) != null) {
                    // Sets status 20 on the stored request before the friend record is written.
                    BCDBManager.getInstance(getContext()).getNewFriendDao().updateNewFriendStatus(20, newFriendVoListDTO.getMemberId());
                    // Builds a friend record copied field by field from the request, with friend
                    // type 20 and status statusFriend.
                    FriendVoListDTO friendVoListDTO = new FriendVoListDTO();
                    friendVoListDTO.setCheck(newFriendVoListDTO.isCheck());
                    friendVoListDTO.setVipLevel(newFriendVoListDTO.getVipLevel());
                    friendVoListDTO.setFriendType(20);
                    friendVoListDTO.setSignature(newFriendVoListDTO.getSignature());
                    friendVoListDTO.setNickName(newFriendVoListDTO.getNickName());
                    friendVoListDTO.setSmallUrl(newFriendVoListDTO.getSmallUrl());
                    friendVoListDTO.setOriginalUrl(newFriendVoListDTO.getOriginalUrl());
                    friendVoListDTO.setCityId(newFriendVoListDTO.getCityId());
                    friendVoListDTO.setProvinceId(newFriendVoListDTO.getProvinceId());
                    friendVoListDTO.setCountryId(newFriendVoListDTO.getCountryId());
                    friendVoListDTO.setSex(newFriendVoListDTO.getSex());
                    friendVoListDTO.setUserId(newFriendVoListDTO.getUserId());
                    friendVoListDTO.setAccountId(newFriendVoListDTO.getAccountId());
                    friendVoListDTO.setMemberId(newFriendVoListDTO.getMemberId());
                    friendVoListDTO.setAdType(newFriendVoListDTO.getAdType());
                    friendVoListDTO.setFriendStats(FriendVoListDTO.statusFriend);
                    // If a friend row already exists, only its original URL, nickname, black flag
                    // and ad type are updated; otherwise the whole record is inserted.
                    if (BCDBManager.getInstance(getContext()).getFriendDao().getAllFriendListDB(newFriendVoListDTO.getMemberId()) != null) {
                        Log.e("TAG", "run:  有数巨");
                        BCDBManager.getInstance(getContext()).getFriendDao().updateFriendAdType(
                                friendVoListDTO.getOriginalUrl(),
                                friendVoListDTO.getNickName(),
                                friendVoListDTO.getMemberId(),
                                friendVoListDTO.getBlack(),
                                friendVoListDTO.getAdType());
                    } else {
                        Log.e("TAG", "run:  查数据");
                        BCDBManager.getInstance(getContext()).getFriendDao().insertFriendShip(friendVoListDTO);
                    }
                    //设置消息提醒
                    MyApplication.getInstance(NewFriendAc.this).getIMClientManager().getAlarmsProvider().addChatMsgAlarmForAddSuccess(NewFriendAc.this, friendVoListDTO.getMemberId() + "", friendVoListDTO.getNickName());
                    // 好友添加成功之后 消息类型要传递90
                    Message messageData_outgoing = new Message(friendVoListDTO.getMemberId() + "", friendVoListDTO.getNickName(),
                            ToolKits.getTimeStamp(), friendVoListDTO.getNickName() + getString(R.string.string_add_friend_tip), 90, 3);
                    // A new protocol fingerprint is generated, and send status 1 is set before the
                    // message is stored as outgoing in that member's chat.
                    messageData_outgoing.setFingerPrintOfProtocal(Protocal.genFingerPrint());
                    messageData_outgoing.setSendStatus(1);
                    ChatDataHelper.addChatMessageData_outgoing(NewFriendAc.this, friendVoListDTO.getMemberId() + "", messageData_outgoing);
                    // Posted from the worker thread after all of the database writes above have
                    // finished.
                    EventBus.getDefault().post("UPDATEFRIEND");
                }
            }
        });
    }

    @Override
    public void rejectSuccessFul(NewFriendVoListDTO newFriendVoListDTO) {
    }

    @Override
    protected void onDestroy() {
        // Removes this activity from the app's activity stack before the base class teardown runs.
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }
}
