/*
 * Shows one group's details screen: a member grid, the group name, the bulletin, the user's
 * nickname in the group, mute and pin switches, and rows whose visibility depends on the user's
 * adminType. onCreated binds views and listeners. When a group bean was injected, it also reads
 * the stored group on a worker thread to set groupId, nameTitle and targetId, and then starts
 * loadDataDb. loadDataDb observes member rows and merges friend avatars and remark names. It
 * orders and caps the rows, appends action tiles, and sends mHandler a message that switches the
 * role-dependent rows. Work moves between worker and UI threads through ThreadManager, so fields
 * such as groupId, nameTitle and currentMemberInfo are written on workers and read later on the UI
 * thread. EventBus subscribers apply close, reload, name, bulletin and nickname events. onClick
 * sends each row to another screen, a dialog or the presenter.
 */
package com.sk.addressbook.ui;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.common.lib.bean.ClearMessage;
import com.common.lib.bean.CreateGroupBean;
import com.common.lib.bean.EventChangeGroupNickName;
import com.common.lib.bean.FriendVoListDTO;
import com.common.lib.bean.GroupMemberBlackBean;
import com.common.lib.bean.GroupMemberVo;
import com.common.lib.db.BCDBManager;
import com.common.lib.db.ThreadManager;
import com.common.lib.event.GroupBulletinEvent;
import com.common.lib.event.GroupNameEvent;
import com.common.lib.manager.DataManager;
import com.common.lib.network.CodeApi;
import com.common.lib.network.HttpListener;
import com.common.lib.network.HttpMethods;
import com.common.lib.network.HttpObserver;
import com.selsatec.android.IntentFactory;
import com.selsatec.android.widget.DataLoadingAsyncTask2;
import com.selsatec.android.widget.WidgetUtils;
import com.im.lib.im.activity.BaseActivity;
import com.im.lib.im.pop.BottomBasePop;
import com.im.lib.im.utils.ConvesationUtils;
import com.im.lib.im.utils.VipPopWindowManager;
import com.luck.picture.lib.utils.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.sk.addressbook.R;
import com.sk.addressbook.ap.GroupDetailsAdapter;
import com.sk.addressbook.contract.GroupDetailsContract;
import com.sk.addressbook.prestener.GroupDetailsPresenter;
import com.sk.baselib.pop.CommPopDialog;
import com.sk.baselib.pop.CommPreBtnPop;
import com.sk.baselib.view.QuitWindow;
import com.sk.baselib.view.SwitchButton;
import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.cache.AlarmsProvider;
import com.renvovan.rainbowchat.http.logic.dto.GroupEntity;
import com.renvovan.rainbowchat.logic.chat_group.GroupChattingNewActivity;
import com.renvovan.rainbowchat.utils.PreferencesToolkits;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The generated injector assigns the four package-visible fields below directly, so they cannot be
 * made private without breaking that class.
 */
@Route(path = "/live/address_group_details")
public class GroupDetailsAc extends BaseActivity<GroupDetailsContract.Presenter> implements GroupDetailsContract.View {

    private RecyclerView rvGroup;
    private TextView tvGroupName;
    private SwitchButton swCheck;
    private SwitchButton swTop;
    private TextView tvGG;
    private RelativeLayout rlLtjl;
    private RelativeLayout rlOut;
    private TextView tv_group_nickname;
    private TextView tv_more_number;
    /**
     * Injected group. When it is null, onCreated installs no adapter and starts no load, and the
     * nickname event and the bulletin and rename clicks do nothing.
     */
    CreateGroupBean createGroupBean;
    String targetId;
    /**
     * Starts as the injected extra, then the stored group's id replaces it on a worker thread;
     * targetId becomes its decimal string, so group 42 gives "42".
     */
    int groupId;
    String nameTitle;
    /**
     * The same list instance is handed to the adapter and rebuilt by loadDataDb, and the nickname
     * subscriber edits its entries in place before notifying the adapter.
     */
    private List<GroupMemberVo> groupMemberVos;
    /**
     * Scratch list that holds the first maxMember entries while groupMemberVos is trimmed down to
     * them.
     */
    private List<GroupMemberVo> groupMemberVosAdatper;
    GroupDetailsAdapter groupDetailsAdapter;
    private QuitWindow selectWindow;
    /**
     * Most member rows shown before tv_more_number appears. Up to two action tiles are added after
     * the cap, so the grid holds at most 15 items, which is three full rows of five.
     */
    private int maxMember = 13;
    /**
     * The signed-in user's own membership row, read on a worker in loadDataDb. It stays null until
     * that read finds a row, and its adminType decides row visibility, the removal tile and the
     * extra passed to GroupManagerAc.
     */
    private GroupMemberVo currentMemberInfo;
    private int numbers = 0;
    /**
     * The no-arg Handler binds to the looper of the thread that builds the activity, so
     * handleMessage runs there. loadDataDb sends what 1 when currentMemberInfo was found and what
     * 2 when it was not.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (currentMemberInfo != null) {
                        // adminType 30 shows the manager, QR code, VIP clear and header rows, and
                        // hides the leave and complaint rows.
                        if (currentMemberInfo.getAdminType() == 30) {
                            setViewVisible(R.id.rlGroupManager);
                            setViewVisible(R.id.rlGroupCode);
                            setViewVisible(R.id.ll_vip_del);
                            setViewVisible(R.id.rlGroupHeader);
                            setViewGone(R.id.rlOut);
                            setViewGone(R.id.rlAddCom);
                        } else if (currentMemberInfo.getAdminType() == 20) {
                            setViewVisible(R.id.rlGroupManager);
                            setViewVisible(R.id.rlGroupCode);
                            setViewGone(R.id.ll_vip_del);
                            setViewVisible(R.id.rlOut);
                            setViewVisible(R.id.rlAddCom);
                        } else {
                            setViewGone(R.id.rlGroupManager);
                            setViewVisible(R.id.rlGroupCode);
                            setViewGone(R.id.ll_vip_del);
                            setViewGone(R.id.rlGroupHeader);
                            setViewVisible(R.id.rlOut);
                            setViewVisible(R.id.rlAddCom);
                        }
                        // An empty nickname leaves whatever text the label already shows.
                        if (!TextUtils.isEmpty(currentMemberInfo.getNickName())) {
                            setText(R.id.tv_group_nickname, currentMemberInfo.getNickName());
                        }
                    }
                    break;
                // No membership row was found, so only the management rows are hidden; the code,
                // leave and complaint rows keep their current state.
                case 2:
                    setViewGone(R.id.rlGroupManager);
                    setViewGone(R.id.rlGroupHeader);
                    setViewGone(R.id.ll_vip_del);
                    break;
            }
        }
    };
    /**
     * Size of the last member emission that loadDataDb processed; an emission with the same size
     * is skipped. Setting it to 0 lets the next emission through unless that emission is empty.
     */
    private int olderNumber;
    private File file;
    CommPreBtnPop commPreBtnPopVip;
    /**
     * Shared by the leave dialog and the clear dialogs; each confirm listener dismisses whichever
     * pop the field holds when confirm runs.
     */
    BottomBasePop bottomBasePop;
    CommPopDialog commPopDialog = null;

    @Override
    protected int getLayoutId() {
        return R.layout.ac_group_details;
    }

    /**
     * CLOSE_GROUP closes this screen and GroupChattingNewActivity; UPDATE_GROUP resets the size
     * gate and observes the members again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThread2(String event) {
        if (event == null) {
            return;
        }
        if (event.equals(CodeApi.CLOSE_GROUP)) {
            // With no signed-in user, a close event is ignored.
            if (DataManager.Companion.getInstance().getMyInfo() == null) {
                return;
            }
            ThreadManager.getInstance().runOnWorkThread(new Runnable() {
                @Override
                public void run() {
                    // Only the database read runs on the worker; both close paths hop back to the
                    // UI. A null createGroupBean makes the event do nothing.
                    if (createGroupBean != null) {
                        CreateGroupBean storedGroup = BCDBManager.getInstance(GroupDetailsAc.this).getGroupDao().getGroup(createGroupBean.getGroupId());
                        if (storedGroup != null) {
                            // When the stored stats equal CodeApi.groupJS, the in-memory bean is
                            // marked the same way before the screens close.
                            if (storedGroup.getStats() == CodeApi.groupJS) {
                                ThreadManager.getInstance().runOnUIThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            createGroupBean.setStats(CodeApi.groupJS);
                                            ActivityUtils.finishActivity(GroupChattingNewActivity.class);
                                            finish();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                                // Returning here keeps the general close path below from finishing
                                // the screens a second time.
                                return;
                            }
                        }
                        try {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ActivityUtils.finishActivity(GroupChattingNewActivity.class);
                                    finish();
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            return;

        } else if (event.equals(CodeApi.UPDATE_GROUP)) {
            // Without this reset, a reload whose member count matches the last one would be
            // dropped by the size check in loadDataDb.
            olderNumber = 0;
            loadDataDb();
        }
    }

    /***
     * 本地更新群名称
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThread2(GroupNameEvent event) {
        // The name label updates at once. A new observer then sets the title count from the full
        // member list and stores the name in nameTitle when the query emits; for 8 members the
        // title ends in "(8)".
        if (event == null) return;
        BCDBManager.getInstance(this).getGroupMemberInfoDao().getMemberAlls(createGroupBean.getGroupId()).observe(
                this, new Observer<List<GroupMemberVo>>() {
                    @Override
                    public void onChanged(List<GroupMemberVo> list) {
                        setText(R.id.tv_title_center, getString(R.string.string_group_detail_title) + "(" + list.size() + ")");
                        nameTitle = event.getGroupNameEventBean().getValue();
                    }
                });
        tvGroupName.setText(event.getGroupNameEventBean().getValue());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThread(GroupBulletinEvent event) {
        if (event == null) return;
        // Shows the new bulletin text in place of the value or hint set in onCreated.
        setText(R.id.tvGG, event.getGroupNameEventBean().getValue());

    }

    /***
     * 本地更新昵称
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMainThread(EventChangeGroupNickName event) {
        // The subscription is sticky, so a change posted before this screen registered is still
        // delivered. Events for another group are removed from the sticky store and ignored.
        // Matching events are removed after they are applied, so each one is handled once.
        if (event == null) return;
        if (createGroupBean == null) return;
        if (createGroupBean.getGroupId() != event.getGroupId()) {
            EventBus.getDefault().removeStickyEvent(event);
            return;
        }

        // For the user's own change, the label and the grid entry are updated, and the groups
        // provider cache gets the new nickname, either by updating its entry or by creating one
        // with this group id.
        if (DataManager.Companion.getInstance().getMyInfo().getMemberId() == event.getMemberId()) {
            setText(R.id.tv_group_nickname, event.getNickName());
            // The provider write sits inside the loop, so it runs only when the user's row is
            // among the entries now in the grid.
            for (GroupMemberVo vo : groupMemberVos) {
                if (vo.getMemberId() == event.getMemberId()) {
                    vo.setNickName(event.getNickName());
                    GroupEntity groupEntity = MyApplication.getInstance2().getIMClientManager().getGroupsProvider().getGroupInfoMemberByGid(String.valueOf(createGroupBean.getGroupId()));
                    if (groupEntity != null) {
                        MyApplication.getInstance2().getIMClientManager().getGroupsProvider().updateByGidAndNickName(String.valueOf(createGroupBean.getGroupId()), event.getNickName());
                    } else {
                        GroupEntity newGroupEntity = new GroupEntity();
                        newGroupEntity.setG_id(String.valueOf(createGroupBean.getGroupId()));
                        newGroupEntity.setNickname_ingroup(event.getNickName());
                        MyApplication.getInstance2().getIMClientManager().getGroupsProvider().putGroupListMember(newGroupEntity);
                    }
                    groupDetailsAdapter.notifyDataSetChanged();
                    break;
                }
            }
        } else {
            // Another member's change only edits that member's grid entry.
            if (groupMemberVos != null) {
                for (GroupMemberVo vo : groupMemberVos) {
                    if (vo.getMemberId() == event.getMemberId()) {
                        vo.setNickName(event.getNickName());
                        groupDetailsAdapter.notifyDataSetChanged();
                        break;
                    }
                }

            }
        }
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Override
    protected void onCreated(Bundle savedInstanceState) {
        // Created before the adapter so that the adapter and loadDataDb share one list.
        groupMemberVos = new ArrayList<>();
        rvGroup = this.findViewById(R.id.rvGroup);
        tvGroupName = this.findViewById(R.id.tvGroupName);
        swCheck = this.findViewById(R.id.swCheck);
        swTop = this.findViewById(R.id.swTop);
        tvGG = this.findViewById(R.id.tvGG);
        rlLtjl = this.findViewById(R.id.rlLtjl);
        rlOut = this.findViewById(R.id.rlOut);
        tv_group_nickname = this.findViewById(R.id.tv_group_nickname);
        tv_more_number = this.findViewById(R.id.tv_more_number);
        rlLtjl.setOnClickListener(this);
        rlOut.setOnClickListener(this);

        setViewsOnClickListener(R.id.rlGroupHeader);
        setViewsOnClickListener(R.id.rlGroupCode);
        setViewsOnClickListener(R.id.rlChangeNike);
        setViewsOnClickListener(R.id.rlGroupGg);
        setViewsOnClickListener(R.id.rlAddCom);
        setViewsOnClickListener(R.id.ll_vip_del);
        setViewsOnClickListener(R.id.rl_group_name);

        // Five columns; see maxMember for how many items fill the grid.
        rvGroup.setLayoutManager(new GridLayoutManager(this, 5));

        // The adapter exists only with an injected group, so taps on grid items do nothing without
        // one.
        if (createGroupBean != null) {
            groupDetailsAdapter = new GroupDetailsAdapter(groupMemberVos);
            rvGroup.setAdapter(groupDetailsAdapter);
            groupDetailsAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {

                @Override
                public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {

                    if (view.getId() == R.id.ivHeader) {
                        // chooseType 2 is the add tile that loadDataDb always appends; it opens
                        // the address book through toStart.
                        if (groupDetailsAdapter.getData().get(position).getChooseType() == 2) {
                            toStart();
                        } else if (groupDetailsAdapter.getData().get(position).getChooseType() == 3) {
                            Intent intent = new Intent(GroupDetailsAc.this, AddGroupMemberAc.class);
                            intent.putExtra("groupId", groupId);
                            intent.putExtra("isGroupManager", false);
                            intent.putExtra("isMoveGroupMember", true);
                            intent.putExtra("isSignle", false);
                            intent.putExtra("isHistory", false);
                            startActivity(intent);
                        } else {
                            // Any real member opens that member's profile within this group.
                            IntentFactory.startInformationDetailActivityNew(groupDetailsAdapter.getData().get(position).getMemberId(), groupId, 4, 1);
                        }

                    }
                }
            });
        }
        if (createGroupBean != null) {
            // Reads the stored group off the UI thread and overwrites groupId, nameTitle and
            // targetId. The switches are set in the UI runnable afterwards, so their preference
            // lookups use the stored id.
            ThreadManager.getInstance().runOnWorkThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        CreateGroupBean storedGroup = BCDBManager.getInstance(getContext()).getGroupDao().getGroup(createGroupBean.getGroupId());

                        if (storedGroup != null) {
                            groupId = storedGroup.getGroupId();
                            nameTitle = storedGroup.getGroupName();
                            targetId = groupId + "";
                            ThreadManager.getInstance().runOnUIThread(new Runnable() {
                                @Override
                                public void run() {
                                    tvGroupName.setText(nameTitle);
                                }
                            });
                            ThreadManager.getInstance().runOnUIThread(new Runnable() {
                                @Override
                                public void run() {
                                    // A null or empty bulletin shows a placeholder hint instead of
                                    // text.
                                    if (storedGroup.getBulletin() != null && !storedGroup.getBulletin().equals("")) {
                                        String bulletin = storedGroup.getBulletin();
                                        tvGG.setText(bulletin);
                                    } else {
                                        String string = getString(R.string.zwgg);
                                        tvGG.setHint(string);
                                    }
                                    setTopCheckButton();
                                    setMdrCheckButton();
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // Starts without waiting for the worker above; loadDataDb keys its queries by
            // createGroupBean.getGroupId(), not by the updated groupId.
            loadDataDb();

        }
        setViewsOnClickListener(R.id.rlGroupManager);
        setViewsOnClickListener(R.id.rlClear);
        setViewsOnClickListener(R.id.iv_title_left);
        setViewsOnClickListener(R.id.tv_more_number);

        // Checked means do-not-disturb is on, which matches setMdrCheckButton inverting the tone
        // preference.
        swCheck.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {
                    //切换到免打扰
                    ConvesationUtils.addConversationDnD(groupId, 1);
                } else {
                    //关闭免打扰
                    ConvesationUtils.delConversationDnD(groupId, 1);
                }
            }
        });
        // Pins or unpins this group's conversation, passing the current nameTitle.
        swTop.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {
                    //置顶
                    ConvesationUtils.addConversationTop(groupId, 1, nameTitle, null);

                } else {
                    //取消置顶
                    ConvesationUtils.delConversationTop(groupId, 1, nameTitle, null);
                }
            }
        });
    }

    /**
     * Observes the limited member query for this group, tied to the activity lifecycle. The grid
     * is built from that limited list, while the title count comes from a separate full count
     * query. When the DAO is missing, only an error toast appears.
     */
    private void loadDataDb() {

        if (BCDBManager.getInstance(this).getGroupMemberInfoDao() != null) {
            BCDBManager.getInstance(this).getGroupMemberInfoDao().getMemberAllsLimit(createGroupBean.getGroupId()).observe(
                    this, new Observer<List<GroupMemberVo>>() {
                        @Override
                        public void onChanged(List<GroupMemberVo> groupMemberVoList) {
                            // Room-style LiveData emits again on any table change; this gate
                            // rebuilds the grid only when the row count differs from the last
                            // processed size.
                            if (olderNumber == groupMemberVoList.size()) {
                                return;
                            }
                            olderNumber = groupMemberVoList.size();
                            // The title uses getMemberAllCount, so a group of 40 shows "(40)" even
                            // when the limited list returns fewer rows.
                            ThreadManager.getInstance().runOnWorkThread(new Runnable() {
                                @Override
                                public void run() {
                                    int size = BCDBManager.getInstance(GroupDetailsAc.this).getGroupMemberInfoDao().getMemberAllCount(createGroupBean.getGroupId());
                                    ThreadManager.getInstance().runOnUIThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            setText(R.id.tv_title_center, getString(R.string.string_group_detail_title) + "(" + size + ")");

                                        }
                                    });
                                }
                            });
                            // An empty emission updates the title but leaves the grid and row
                            // visibility unchanged.
                            if (groupMemberVoList != null && groupMemberVoList.size() > 0) {
                                List<GroupMemberVo> nameGroup = new ArrayList<>();
                                // Friends and the user's own membership row are read on the
                                // worker; the merge and list rebuild run back on the UI thread.
                                ThreadManager.getInstance().runOnWorkThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        List<FriendVoListDTO> allFriendList = BCDBManager.getInstance(getContext()).getFriendDao().getAllFriendList();
                                        currentMemberInfo = BCDBManager.getInstance(
                                                GroupDetailsAc.this).getGroupMemberInfoDao().getMemberGroupInfo(
                                                createGroupBean.getGroupId(), DataManager.Companion.getInstance().getMyInfo().getMemberId());
                                        ThreadManager.getInstance().runOnUIThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                Log.e("test", getLifecycle().getCurrentState().toString());
                                                // Skips the rebuild only once the screen is
                                                // destroyed. Every other state goes ahead, as
                                                // olderNumber already holds this emission's size.
                                                if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
                                                    return;
                                                }

                                                if (nameGroup != null) {
                                                    // nameGroup was just created and is only filled
                                                    // here, so clearing it keeps each rebuild limited to
                                                    // this emission.
                                                    nameGroup.clear();
                                                }
                                                // For each member, a friend with the same memberId
                                                // supplies the avatar URLs, and a non-empty remark
                                                // name replaces the nickname. Cost grows with
                                                // members times friends.
                                                for (int i = 0; i < groupMemberVoList.size(); i++) {
                                                    for (int n = 0; n < allFriendList.size(); n++) {
                                                        if (groupMemberVoList.get(i).getMemberId() == allFriendList.get(n).getMemberId()) {
                                                            groupMemberVoList.get(i).setSmallUrl(allFriendList.get(n).getSmallUrl());
                                                            groupMemberVoList.get(i).setOriginalUrl(allFriendList.get(n).getOriginalUrl());
                                                            if (!TextUtils.isEmpty(allFriendList.get(n).getRemarkName())) {
                                                                groupMemberVoList.get(i).setNickName(allFriendList.get(n).getRemarkName());
                                                                groupMemberVoList.get(i).setSmallUrl(allFriendList.get(n).getSmallUrl());
                                                                groupMemberVoList.get(i).setOriginalUrl(allFriendList.get(n).getOriginalUrl());
                                                            }

                                                        }
                                                    }
                                                    nameGroup.add(groupMemberVoList.get(i));
                                                }
                                                List<GroupMemberVo> admins = new ArrayList<>();
                                                List<GroupMemberVo> otherMembers = new ArrayList<>();
                                                if (groupMemberVos != null) {
                                                    groupMemberVos.clear();
                                                }
                                                GroupMemberVo owner = null;
                                                // Orders rows as: the adminType 30 row first, then
                                                // adminType 20 rows, then everyone else, each group
                                                // in query order. If several rows have adminType 30,
                                                // only the last one seen is kept.
                                                for (int i = 0; i < nameGroup.size(); i++) {
                                                    if (groupMemberVoList.get(i).getAdminType() == 30) {
                                                        owner = groupMemberVoList.get(i);
                                                    } else if (groupMemberVoList.get(i).getAdminType() == 20) {
                                                        admins.add(groupMemberVoList.get(i));
                                                    } else {
                                                        otherMembers.add(groupMemberVoList.get(i));
                                                    }
                                                }
                                                if (owner != null) {
                                                    groupMemberVos.add(owner);
                                                }
                                                groupMemberVos.addAll(admins);

                                                groupMemberVos.addAll(otherMembers);
                                                // With 20 ordered rows, the first 13 stay and
                                                // tv_more_number is shown. With 10 rows, all stay
                                                // and it is hidden.
                                                if (groupMemberVos.size() > maxMember) {
                                                    groupMemberVosAdatper = new ArrayList<>();
                                                    for (int i = 0; i < maxMember; i++) {
                                                        groupMemberVosAdatper.add(groupMemberVos.get(i));
                                                    }
                                                    groupMemberVos.clear();
                                                    groupMemberVos.addAll(groupMemberVosAdatper);
                                                    tv_more_number.setVisibility(View.VISIBLE);
                                                } else {
                                                    tv_more_number.setVisibility(View.GONE);
                                                }
                                                // The add tile goes after the capped members, so it
                                                // is never cut off.
                                                GroupMemberVo addTile = new GroupMemberVo();
                                                addTile.setChooseType(2);
                                                groupMemberVos.add(addTile);
                                                // Only adminType 20 or 30 gets the removal tile,
                                                // which the click handler sends to AddGroupMemberAc.
                                                if (currentMemberInfo != null) {
                                                    if (currentMemberInfo.getAdminType() == 20 || currentMemberInfo.getAdminType() == 30) {
                                                        GroupMemberVo removeTile = new GroupMemberVo();
                                                        removeTile.setChooseType(3);
                                                        groupMemberVos.add(removeTile);
                                                    }
                                                }
                                                groupDetailsAdapter.setList(groupMemberVos);
                                                // Row visibility is switched through mHandler after
                                                // the list is set, so it always reflects the
                                                // currentMemberInfo read in this pass.
                                                Message message = new Message();
                                                if (currentMemberInfo != null) {
                                                    message.what = 1;
                                                } else {
                                                    message.what = 2;
                                                }
                                                mHandler.sendMessage(message);
                                            }
                                        });
                                    }
                                });


                            }
                        }

                    });

        } else {
            ToastUtils.showToast(getContext(), getString(R.string.data_error));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        numbers = 0;
        Log.i("TAass", "onPause " + numbers);
    }

    @Override
    protected GroupDetailsContract.Presenter onCreatePresenter() {
        // The presenter built here handles the quit request sent from the leave dialog.
        return new GroupDetailsPresenter(this);
    }

    @Override
    protected void updateUIText() {

    }

    private void showCleanMessageDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.profile_clean_group_chat_history))
                .setPositiveButton(getString(R.string.rc_clear), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).setNegativeButton(R.string.rc_cancel, null).show();
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rlOut) {
            String string = getString(R.string.group_lout_str);
            // Leaving needs confirmation; confirm sends groupId to the presenter's quit and
            // dismisses the pop.
            bottomBasePop = new BottomBasePop(GroupDetailsAc.this)
                    .isShowOk(true, getString(R.string.group_title_lout))
                    .setStringData(string, null, null)
                    .setOnConfirmListener(new BottomBasePop.OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            getPresenter().quit(groupId);
                            bottomBasePop.dismiss();

                        }

                        @Override
                        public void onCancel() {
                        }
                    });
            new XPopup.Builder(GroupDetailsAc.this)
                    .isDestroyOnDismiss(true)
                    .asCustom(bottomBasePop)
                    .show();
        }
        if (v.getId() == R.id.iv_title_left) {
            finish();
        }
        if (v.getId() == R.id.ll_vip_del) {
            // VIP users confirm a clear that goes through the server first (clearMessage); other
            // users see the VIP prompt instead.
            if (DataManager.Companion.getInstance().getMyInfo().isVipUser())
                showVipDelUser("是否清空所有群成员聊天记录", true);
            else {
                new VipPopWindowManager(this).showVipPopWindow();
            }
        }
        if (v.getId() == R.id.tv_more_number) {
            // Opens the full member list with the current groupId, targetId and nameTitle.
            Intent intent = new Intent(this, GroupMemberMoreAc.class);
            intent.putExtra("groupId", groupId);
            intent.putExtra("targetId", targetId);

            intent.putExtra("nameTitle", nameTitle);

            startActivity(intent);
        }
        if (v.getId() == R.id.rlClear) {
            // This clear path only removes local history through emptyHistory, with no server
            // call.
            showVipDelUser(getString(R.string.qdqkltjlm), false);
        }
        if (v.getId() == R.id.rlLtjl) {
            // Searches this group's chat history, with targetId given as the id's string form.
            Intent intent = new Intent(GroupDetailsAc.this, SearchLtJlAc.class);
            intent.putExtra("contentType", "group");
            intent.putExtra("targetId", String.valueOf(groupId));
            intent.putExtra("groupId", groupId);
            startActivity(intent);

        }
        if (v.getId() == R.id.rlGroupGg) {
            if (createGroupBean != null) {
                ThreadManager.getInstance().runOnWorkThread(new Runnable() {
                    @Override
                    public void run() {
                        // The lookup uses the bean's memberId within groupId, and the editor opens
                        // only when that row exists. The current bulletin text is passed so the
                        // editor can start from it.
                        GroupMemberVo groupMemberVo = BCDBManager.getInstance(GroupDetailsAc.this).getGroupMemberInfoDao().getMemberGroupInfo(groupId, createGroupBean.getMemberId());
                        if (groupMemberVo != null) {

                            ThreadManager.getInstance().runOnUIThread(new Runnable() {
                                @Override
                                public void run() {
                                    Intent intent = new Intent(GroupDetailsAc.this, ChangeSnyGroupGgeAc.class);
                                    intent.putExtra("groupId", groupId);
                                    intent.putExtra("groupMember", groupMemberVo);
                                    intent.putExtra("isUpdate", true);
                                    intent.putExtra("bulletin", tvGG.getText().toString());
                                    startActivity(intent);
                                }
                            });
                        }
                    }
                });

            }

        }
        if (v.getId() == R.id.rlChangeNike) {
            if (createGroupBean != null) {

                ThreadManager.getInstance().runOnWorkThread(new Runnable() {
                    @Override
                    public void run() {
                        // Same lookup as the bulletin row; the rename screen gets the name, the
                        // membership row and the whole bean.
                        GroupMemberVo groupMemberVo = BCDBManager.getInstance(GroupDetailsAc.this).getGroupMemberInfoDao().getMemberGroupInfo(groupId, createGroupBean.getMemberId());
                        if (groupMemberVo != null) {
                            ThreadManager.getInstance().runOnUIThread(new Runnable() {
                                @Override
                                public void run() {
                                    Intent intent = new Intent(GroupDetailsAc.this, ChangeSnyGroupNameAc.class);
                                    intent.putExtra("groupId", groupId);
                                    intent.putExtra("nameTitle", nameTitle);
                                    intent.putExtra("groupMember", groupMemberVo);
                                    intent.putExtra("createGroupBean", createGroupBean);
                                    startActivity(intent);
                                }
                            });
                        }

                    }
                });


            }


        }

        if (v.getId() == R.id.rlGroupCode) {
            Intent intent = new Intent(GroupDetailsAc.this, GroupQCodeAc.class);
            intent.putExtra("groupId", groupId);
            intent.putExtra("nameTitle", nameTitle);
            startActivity(intent);
        }
        if (v.getId() == R.id.rlGroupManager) {
            // Runs after a 10 ms delay on the main looper and reads currentMemberInfo when it
            // fires, so it expects loadDataDb to have found the user's row.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                Intent intent = new Intent(GroupDetailsAc.this, GroupManagerAc.class);
                intent.putExtra("groupId", groupId);
                intent.putExtra("targetId", targetId);
                intent.putExtra("adminType", currentMemberInfo.getAdminType());
                startActivity(intent);
            }, 10);

        }
        if (v.getId() == R.id.rlGroupHeader) {
            Intent intent = new Intent(GroupDetailsAc.this, GroupQzInfoAc.class);
            intent.putExtra("groupId", groupId);
            intent.putExtra("nameTitle", nameTitle);
            intent.putExtra("targetId", targetId);
            startActivity(intent);
        }
        if (v.getId() == R.id.rlAddCom) {
            // Opens the complaint screen with toType 2 and the group id as a string.
            ARouter.getInstance().build("/live/address_add_complain")
                    .withInt("toType", 2)
                    .withString("groupId", groupId + "")
                    .navigation();


        }
        if (v.getId() == R.id.rl_group_name) {
            // Editing the user's own nickname needs the membership row; the label's current text
            // is sent as the starting value.
            if (currentMemberInfo != null) {
                Intent intent = new Intent(GroupDetailsAc.this, ChangeSnyGroupNickNameAc.class);
                intent.putExtra("groupId", groupId);
                intent.putExtra("memberId", currentMemberInfo.getMemberId());

                intent.putExtra("nameTitle", tv_group_nickname.getText().toString());
                startActivity(intent);
            }
        }

    }


    private void showVipDialog() {
        // Built once and reused. Confirming dismisses the pop and routes to the VIP screen, and
        // cancelling does nothing.
        if (commPreBtnPopVip == null) {
            commPreBtnPopVip = new CommPreBtnPop(GroupDetailsAc.this);
            commPreBtnPopVip.setTitle(getString(R.string.vip_open));
            commPreBtnPopVip.setOnUpdateListener(new CommPreBtnPop.OnLoadListener() {
                @Override
                public void ok() {
                    commPreBtnPopVip.dismiss();
                    ARouter.getInstance().build("/circlehead/CircleVipActivity").navigation();
                }

                @Override
                public void cancel() {

                }
            });
            commPreBtnPopVip.setConfig(getString(R.string.vip_open_ok));
            commPreBtnPopVip.openPopWindow(Gravity.CENTER);
        } else {
            commPreBtnPopVip.openPopWindow(Gravity.CENTER);
        }
    }

    /**
     * isVipClear chooses a server clear followed by a local one (true) or a local clear only
     * (false). Each call replaces bottomBasePop with a new pop.
     */
    public void showVipDelUser(String content, boolean isVipClear) {
        bottomBasePop = new BottomBasePop(GroupDetailsAc.this)
                .isShowOk(true, "清空")
                .setStringData(content, null, null)
                .setOnConfirmListener(new BottomBasePop.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        if (isVipClear) {
                            clearMessage();
                        } else {
                            emptyHistory();
                        }
                        bottomBasePop.dismiss();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
        new XPopup.Builder(GroupDetailsAc.this)
                .isDestroyOnDismiss(true)
                .asCustom(bottomBasePop)
                .show();
    }

    private void clearMessage() {
        // Local history is cleared only after the server reports success. A data error shows its
        // message, and a connection error is ignored. The request is tied to the activity's
        // composite disposable.
        HttpMethods.Companion.getInstance().delClearGroup(groupId, new HttpObserver<>(new HttpListener<ClearMessage>() {
            @Override
            public void onSuccess(ClearMessage data, String msg) {
                emptyHistory();
            }

            @Override
            public void dataError(int code, String error) {
                com.blankj.utilcode.util.ToastUtils.showShort(error);
            }

            @Override
            public void connectError(Throwable e) {

            }
        }, getCompositeDisposable()));
    }

    private void emptyHistory() {
        // Clears stored messages for targetId and resets the group chat alarm entry in the
        // background. It reports true only when the alarms provider exists and no exception was
        // thrown.
        new DataLoadingAsyncTask2<Object, Integer, Boolean>(this, "處理中，請稍候..") {
            @Override
            protected Boolean doInBackground(Object... args) {

                try {
                    AlarmsProvider alarmsListProvider = MyApplication.getInstance2().getIMClientManager().getAlarmsProvider();
                    // 先物理清理聊天記錄
                    if (alarmsListProvider != null) {
                        AlarmsProvider.clearHistoryMessages(GroupDetailsAc.this, 9, targetId, true, true);
                        alarmsListProvider.updateAlarmContentAndTime(AlarmsProvider.ALARM_TYPE_GROUP_CHAT, targetId, null, -1, true);
                        return true;
                    }
                } catch (Exception e) {
                    Log.w("BaseActivity", e);
                }
                return false;
            }

            @Override
            protected void onPostExecuteImpl(Object aBoolean) {
                // The reference check works because return true autoboxes through Boolean.valueOf
                // to the Boolean.TRUE instance.
                if (aBoolean != null && aBoolean == Boolean.TRUE) {
                    WidgetUtils.showToastLong(GroupDetailsAc.this, "聊天記錄清空成功！", WidgetUtils.ToastType.OK);
                } else {
                    WidgetUtils.showToastLong(GroupDetailsAc.this, "清空失敗，請稍後再試！", WidgetUtils.ToastType.ERROR);
                }
            }
        }.execute();
    }


    private void setTopCheckButton() {
        // The pin state is read from preferences keyed by the group id string, so it must run
        // after groupId is set.
        swTop.setChecked(PreferencesToolkits.isChatMsgTopOpen(this, groupId + ""));
    }

    private void setMdrCheckButton() {
        // The switch shows do-not-disturb, so it is checked when the message tone is off.
        swCheck.setChecked(!PreferencesToolkits.isChatMsgToneOpen(this, String.valueOf(groupId)));
    }


    @Override
    public void groupMemberBlackListSuccessful(GroupMemberBlackBean bean) {

    }

    @Override
    public void quit() {
        ThreadManager.getInstance().runOnWorkThread(new Runnable() {
            @Override
            public void run() {
                BCDBManager.getInstance(getContext()).getGroupDao().removeGroup(DataManager.Companion.getInstance().getMyInfo().getMemberId(), groupId);
                BCDBManager.getInstance(getContext()).getBlackGroupDao().removeBlack(groupId,DataManager.Companion.getInstance().getMyInfo().getMemberId());
                BCDBManager.getInstance(getContext()).getGroupMemberInfoDao().deleteAllGroupMember(groupId);
                ThreadManager.getInstance().runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        int idx = MyApplication.getInstance(context).getIMClientManager().getAlarmsProvider().getAlarmIndex(AlarmsProvider.ALARM_TYPE_GROUP_CHAT, groupId + "");
                        //刷新界面
                        MyApplication.getInstance(context).getIMClientManager().getAlarmsProvider().removeAlarm(context, idx, true);
                        EventBus.getDefault().post("CHANGEGROUPAGE");
                        ActivityUtils.finishActivity(GroupChattingNewActivity.class);
                        finish();
                    }
                });
            }
        });
        // Posted at once on the calling thread, before the worker's deletions complete.
        EventBus.getDefault().post("QUITGROUP");

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Opens the address book for this group with request code 1; onActivityResult only calls
     * super, so no result is read here.
     */
    public void toStart() {
        Intent intent = new Intent(GroupDetailsAc.this, AddressBookAc.class);
        intent.putExtra("groupId", groupId);
        intent.putExtra("targetId", targetId);
        startActivityForResult(intent, 1);
    }


}
