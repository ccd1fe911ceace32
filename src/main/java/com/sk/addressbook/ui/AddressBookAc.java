/*
 * A screen for picking friends to add to a group, with a search header and a letter side bar.
 * onCreated reads groupId, then loads the group, its members and the user's own membership row on
 * a worker thread. When the group has members, loadDbData observes the friend table, drops
 * blacklisted entries, low ids and existing members, and feeds the sorted result to the adapter.
 * The confirm button gathers the checked friends through getChooseData into ids and names and
 * passes them to the presenter. The presenter's callbacks then post refusal notes into the group
 * chat, send join messages, or close the screen.
 */
package com.sk.addressbook.ui;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.blankj.utilcode.util.GsonUtils;
import com.common.lib.bean.CreateGroupBean;
import com.common.lib.bean.FriendVoListDTO;
import com.common.lib.bean.GroupBlackVo;
import com.common.lib.bean.GroupJoinMember;
import com.common.lib.bean.GroupMemberVo;
import com.common.lib.bean.JoinGroupBack;
import com.common.lib.db.BCDBManager;
import com.common.lib.db.ThreadManager;
import com.common.lib.manager.DataManager;
import com.selsatec.android.ObserverMain;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.im.lib.im.activity.BaseActivity;
import com.luck.picture.lib.utils.ToastUtils;
import com.sk.addressbook.R;
import com.sk.addressbook.ap.FriendSortAdapter;
import com.sk.addressbook.contract.AddMemberInfoGroupContract;
import com.sk.addressbook.prestener.AddMemberInfoGroupPresenter;
import com.sk.addressbook.sortlist.BaseComparator;
import com.sk.addressbook.sortlist.BaseSortModel;
import com.sk.addressbook.sortlist.SortHelper;
import com.sk.addressbook.view.SideBar;
import com.sk.baselib.MergerStatus;
import com.sk.baselib.pop.CommPreBtnPop;
import com.renvovan.rainbowchat.logic.chat_friend.utils.MessageHelper;
import com.renvovan.rainbowchat.logic.chat_group.utils.GChatDataHelper;
import com.renvovan.rainbowchat.utils.PreferencesToolkits;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Observable;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/*
 *   通讯录 Content
 * */
@Route(path = "/live/book_member_list_qf")
public class AddressBookAc extends BaseActivity<AddMemberInfoGroupContract.Presenter> implements AddMemberInfoGroupContract.View {
    private View mHeadView;
    /**
     * Sorted rows shown by the adapter; replaced on every friend-table change and read by
     * getChooseData and onActivityResult for the check state.
     */
    private List<BaseSortModel<FriendVoListDTO>> mSortFriends;
    private BaseComparator<FriendVoListDTO> mBaseComparator;
    private FriendSortAdapter mAdapter;
    private PullToRefreshListView pull_refresh_list;
    private TextView tvFriendCount;
    private SideBar mSideBar;
    private TextView mTextDialog;
    RelativeLayout rlSearch;
    /**
     * Filled from the intent extra by the ARouter injector; when empty, a default title is shown
     * and confirming calls the presenter, otherwise confirming does nothing.
     */
    @Autowired
    String nameTitle;
    private TextView tv_title_right;
    /**
     * Checked friends from the last getChooseData call; created as an ArrayList, which the cast in
     * the search click handler depends on.
     */
    private List<FriendVoListDTO> mSortFriendData;
    private MergerStatus mergerStatus;
    private CommPreBtnPop commPreBtnPop;
    /**
     * Member ids and nicknames of the checked friends, rebuilt by getChooseData; null until that
     * method has run once.
     */
    private List<Integer> ids;
    private List<String> names;


    @Override
    protected int getLayoutId() {
        return R.layout.fg_addressbook;
    }

    @Override
    protected void updateUIText() {

    }

    /*获取联系人，过滤掉已在群内的成员*/
    @Override
    protected void onCreated(Bundle savedInstanceState) {
        // Title falls back to a fixed string resource when no nameTitle was passed.
        if (TextUtils.isEmpty(nameTitle)) {
            setText(R.id.tv_title_center, getString(R.string.xzcy));
        } else {
            setText(R.id.tv_title_center, nameTitle);
        }

        tv_title_right = findViewById(R.id.tv_title_right);
        tv_title_right.setText(getString(R.string.ok));
        tv_title_right.setBackgroundResource(R.drawable.btn_bg);
        tv_title_right.setTextColor(getResources().getColor(R.color.white));
        mergerStatus = findViewById(R.id.mergerStatus);
        mergerStatus.setBackgroundColor(getResources().getColor(R.color.white));
        mSortFriends = new ArrayList<>();
        mBaseComparator = new BaseComparator<>();
        pull_refresh_list = findViewById(R.id.pull_refresh_list);

        LayoutInflater inflater = LayoutInflater.from(getContext());
        mSideBar = (SideBar) findViewById(R.id.sidebar);
        mTextDialog = (TextView) findViewById(R.id.text_dialog);
        mSideBar.setTextView(mTextDialog);
        setViewsOnClickListener(R.id.iv_title_left);
        mHeadView = inflater.inflate(R.layout.view_book_sousuo, null);
        rlSearch = mHeadView.findViewById(R.id.rlSearch);

        tv_title_right.setOnClickListener(this);
        setViewsOnClickListener(R.id.iv_title_right);

        tvFriendCount = (TextView) inflater.inflate(
                R.layout.footer_friend_fragment,
                pull_refresh_list.getRefreshableView(), false)
                .findViewById(R.id.tvFriendCount);
        // The third argument and showCheckBox put the adapter into selection mode, so each row's
        // bean carries the isCheck flag that getChooseData reads.
        mAdapter = new FriendSortAdapter(this, mSortFriends, false);
        mAdapter.showCheckBox();
        // groupId must be set here, before the worker task below is posted, because that task and
        // every later database query use it; 0 is the default when the extra is missing.
        groupId = getIntent().getIntExtra("groupId", 0);
        pull_refresh_list.getRefreshableView().setHeaderDividersEnabled(false);
        pull_refresh_list.getRefreshableView().addHeaderView(mHeadView);
        pull_refresh_list.getRefreshableView().setAdapter(mAdapter);
        mSideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // The side bar hands over the touched letter; a position of -1 means no row starts
                // with it, so the list is left where it is.
                int position = mAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    // The search header added as the list's header view shifts every adapter
                    // position, so the header count is added; with one header, adapter position 4
                    // becomes list position 5.
                    pull_refresh_list.getRefreshableView().setSelection(position + pull_refresh_list.getRefreshableView().getHeaderViewsCount());
                }
            }
        });
        // The three database reads run off the UI thread; their results go into fields that later
        // UI-thread code reads (groupData in loadDbData, groupBean and groupMemberVo in the
        // add-member callbacks).
        ThreadManager.getInstance().runOnWorkThread(new Runnable() {
            @Override
            public void run() {
                groupData = BCDBManager.getInstance(AddressBookAc.this).getGroupMemberInfoDao().getMemberAlles(groupId);//群成员
                groupBean = BCDBManager.getInstance(AddressBookAc.this).getGroupDao().getGroup(groupId);
                // Own member id from the in-memory profile, used to find this user's own row in
                // the group so its adminType can be checked after an add.
                int memberId = DataManager.Companion.getInstance().getMyInfo().getMemberId();
                groupMemberVo = BCDBManager.getInstance(AddressBookAc.this).getGroupMemberInfoDao().getMemberByGroupMember(groupId, memberId); //自己

                // Friends are only loaded when the group has at least one stored member, which
                // also keeps groupData non-null for the filter in loadDbData.
                if (groupData != null && groupData.size() > 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // With a friend DAO available the list loads at once; otherwise a
                            // popup offers a reload, and its ok button runs loadDbData, which
                            // opens the per-user database before asking for the DAO.
                            if (BCDBManager.getInstance(AddressBookAc.this).getFriendDao() != null) {
                                setMBookFData();
                            } else {
                                commPreBtnPop = new CommPreBtnPop(getContext());
                                commPreBtnPop.setOnUpdateListener(new CommPreBtnPop.OnLoadListener() {
                                    @Override
                                    public void ok() {
                                        loadDbData();
                                        commPreBtnPop.dismiss();
                                    }

                                    @Override
                                    public void cancel() {

                                    }
                                });
                                commPreBtnPop.openPopWindow(Gravity.CENTER);

                                commPreBtnPop.setTitle(getString(R.string.res_load));
                                commPreBtnPop.setConfig(getString(R.string.cxjz));
                                commPreBtnPop.setTvCancel();
                            }
                        }
                    });
                }
            }
        });

        // Tapping the search header passes the current selection to AddressNameActivity, so checks
        // made there can be merged back in onActivityResult.
        rlSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Called for its side effect: it rebuilds mSortFriendData with the current
                    // checks before they are placed in the bundle.
                    getChooseData();
                    Intent intent = new Intent(AddressBookAc.this, AddressNameActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("sortList", (ArrayList<? extends Parcelable>) mSortFriendData);
                    bundle.putParcelableArrayList("groupData", null);
                    bundle.putInt("groupId", groupId);
                    intent.putExtras(bundle);
                    // Request code 200 is what onActivityResult matches, together with a result
                    // code of 200.
                    startActivityForResult(intent, 200);
                } catch (Exception e) {
                    // Any exception while building or starting the search intent is reported to
                    // the user as a generic toast instead of ending the screen.
                    ToastUtils.showToast(getContext(), "数据异常，请重试");
                }
            }
        });
    }

    //加载好友数据
    private void setMBookFData() {
        loadDbData();
    }

    private void loadDbData() {
        // Opens the database keyed by the user's own member id as a string, so the friend DAO
        // below reads this user's data.
        BCDBManager.getInstance(this).openDb("" + DataManager.Companion.getInstance().getMyInfo().getMemberId());
        // The observer is tied to this activity's lifecycle and runs again on each friend-table
        // change, rebuilding the list from scratch each time.
        BCDBManager.getInstance(this).getFriendDao().getAllFriendListDB().observe(this, new Observer<List<FriendVoListDTO>>() {
            @Override
            public void onChanged(List<FriendVoListDTO> friendList) {
                // Filled in by SortHelper while sorting and then handed to the side bar.
                Map<String, Integer> exist = new HashMap<>();
                List<FriendVoListDTO> offeredFriends = new ArrayList<>();
                for (int i = 0; i < friendList.size(); i++) {
                    int memberId = friendList.get(i).getMemberId();
                    int black = friendList.get(i).getBlack();
                    // Keeps only friends with black equal to 0 and a member id above 3; for
                    // example a friend with id 3, or with black set to 1, is left out.
                    if (black == 0 && memberId > 3) {
                        offeredFriends.add(friendList.get(i));
                    }
                    // Every friend is unchecked, including excluded ones, so each table change
                    // clears any selection made before it.
                    friendList.get(i).setCheck(false);
                }
                // Friends already in the group are removed by matching member ids against
                // groupData; the survivors are sorted by nickname into BaseSortModel rows.
                List<BaseSortModel<FriendVoListDTO>> all = SortHelper.toSortedModelList(
                                offeredFriends.stream().filter((Predicate<FriendVoListDTO>) friendVoListDTO ->
                                                groupData.stream().noneMatch((Predicate<GroupMemberVo>) member ->
                                                        Objects.equals(friendVoListDTO.getMemberId(), member.getMemberId())))
                                        .collect(Collectors.toList())
                        , exist, FriendVoListDTO::getNickName);
                mSideBar.setExistMap(exist);
                // The field and the adapter are pointed at the same new list, so later check
                // changes on these beans are seen by both.
                mSortFriends = all;
                mAdapter.setData(all);
            }
        });
    }

    @Override
    protected AddMemberInfoGroupContract.Presenter onCreatePresenter() {
        return new AddMemberInfoGroupPresenter(this);
    }

    /**
     * Handles the confirm text button and the back arrow; both were registered in onCreated.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_title_right) {
            AddressBookAc addressBookAc = this;
            // getChooseData rebuilds ids and names on each call, so the presenter call below
            // receives the current selection.
            if (addressBookAc.getChooseData().size() == 0) {
                ToastUtils.showToast(getContext(), getString(R.string.qxzqcy));
            } else if (addressBookAc.getChooseData().size() >= 50) {
                ToastUtils.showToast(getContext(), getString(R.string.string_max_select_member));
            } else {
                // The presenter is only called when no nameTitle was passed, so a screen opened
                // with a custom title does nothing on confirm.
                if (TextUtils.isEmpty(nameTitle)) {
                    getPresenter().addMemberGroupInsert(groupId, ids, names);
                }
            }
        }
        if (v.getId() == R.id.iv_title_left) {
            finish();
        }
    }

    /**
     * Group id from the intent extra, used by every database lookup and by the presenter call.
     */
    private int groupId;
    CreateGroupBean groupBean;
    GroupMemberVo groupMemberVo;
    /**
     * Existing group members loaded in onCreated, used to hide friends who are already in the
     * group.
     */
    private List<GroupMemberVo> groupData;

    /**
     * Sends a join notice to each selected member, then closes the screen after a delay; it relies
     * on ids having been set by getChooseData during confirm.
     */
    private void sendMessageGroupJoin() {
        String nikName = DataManager.Companion.getInstance().getMyInfo().getNickName();
        // Without the group row there is no group name for the text, and with no ids there is no
        // one to notify, so nothing is sent and the screen stays open.
        if (groupBean == null || ids.isEmpty()) return;
        // The text wraps the user's nickname and the group name in double quotes, with two string
        // resources between and after them.
        String message = "\"" + nikName + "\"" + getString(R.string.string_group_join_chat) + "\"" + groupBean.getGroupName() + "\"" + getString(R.string.string_group_join_chat_detail);
        // 摘要数据
        GroupJoinMember myGroupJoinMember = new GroupJoinMember();
        myGroupJoinMember.setGroupId(String.valueOf(groupBean.getGroupId()));
        myGroupJoinMember.setContent(message);

        // One asynchronous send per selected id, all carrying the same JSON summary; the result
        // callback does nothing.
        for (int j = 0; j < ids.size(); j++) {
            MessageHelper.sendPlainGroupJoinMessageAsync(this, String.valueOf(ids.get(j)), GsonUtils.toJson(myGroupJoinMember), new ObserverMain() {
                @Override
                protected void updateInMain(Observable observable, Object data) {

                }
            });
        }
        // The delay depends on the count modulo 10: 3 ids wait 500 + 600 = 1100 ms, while 12 ids
        // give 12 % 10 = 2 and wait 900 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 500 + 200 * (ids.size() % 10));
    }

    /**
     * Walks the sorted rows once and collects every checked bean, its member id and its nickname
     * into three fresh lists. Order follows the sorted list, and an empty result means nothing is
     * checked.
     */
    private List<FriendVoListDTO> getChooseData() {
        ids = new ArrayList<>();
        names = new ArrayList<>();
        mSortFriendData = new ArrayList<>();
        List<FriendVoListDTO> friendList = new ArrayList<>();
        for (int i = 0; i < mSortFriends.size(); i++) {
            if (mSortFriends.get(i).getBean().isCheck()) {
                mSortFriendData.add(mSortFriends.get(i).getBean());
                ids.add(mSortFriends.get(i).getBean().getMemberId());
                names.add(mSortFriends.get(i).getBean().getNickName());
            }
        }
        return mSortFriendData;
    }

    /**
     * Presenter callback after an add request. Each non-empty list of refused ids in the result
     * gets its own worker task: the task looks up display names, joins them with commas and
     * formats them into a string resource. The text is then posted to the group chat through
     * addMessage.
     */
    @Override
    public void addGroupMemberSuccessful(JoinGroupBack result) {
        // Ids that could not join for this reason; their names come from the friend table by
        // remark-aware nickname.
        if (null != result.getNoJoinGroupList() && !result.getNoJoinGroupList().isEmpty()) {
            ThreadManager.getInstance().runOnWorkThread(new Runnable() {
                @Override
                public void run() {
                    List<FriendVoListDTO> allFriendList = BCDBManager.getInstance(context).getFriendDao().getAllFriendList(result.getNoJoinGroupList());
                    StringBuffer stringBuffer = new StringBuffer();
                    for (int i = 0; i < allFriendList.size(); i++) {
                        stringBuffer.append(allFriendList.get(i).getNickNameWithRemark()).append(",");
                    }
                    if (!TextUtils.isEmpty(stringBuffer.toString())) {
                        // Drops the trailing comma: names "A" and "B" build "A,B,", and cutting at
                        // the last comma gives "A,B".
                        String substring = stringBuffer.toString().substring(0, stringBuffer.lastIndexOf(","));
                        String concat = String.format(getString(R.string.string_join_group_max_friend), substring);
                        ThreadManager.getInstance().runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                addMessage(concat);
                            }
                        });
                    }
                }
            });
        }
        if (null != result.getNoAllowList() && !result.getNoAllowList().isEmpty()) {
            ThreadManager.getInstance().runOnWorkThread(new Runnable() {
                @Override
                public void run() {
                    List<FriendVoListDTO> allFriendList = BCDBManager.getInstance(context).getFriendDao().getAllFriendList(result.getNoAllowList());
                    StringBuffer stringBuffer = new StringBuffer();
                    for (int i = 0; i < allFriendList.size(); i++) {
                        stringBuffer.append(allFriendList.get(i).getNickNameWithRemark()).append(",");
                    }
                    if (!TextUtils.isEmpty(stringBuffer.toString())) {
                        String substring = stringBuffer.toString().substring(0, stringBuffer.lastIndexOf(","));
                        String concat = String.format(getString(R.string.string_no_join_group), substring);
                        ThreadManager.getInstance().runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                addMessage(concat);
                            }
                        });
                    }
                }
            });
        }
        if (null != result.getGroupCountList() && !result.getGroupCountList().isEmpty()) {
            ThreadManager.getInstance().runOnWorkThread(new Runnable() {
                @Override
                public void run() {
                    List<FriendVoListDTO> allFriendList = BCDBManager.getInstance(context).getFriendDao().getAllFriendList(result.getGroupCountList());
                    StringBuffer stringBuffer = new StringBuffer();
                    for (int i = 0; i < allFriendList.size(); i++) {
                        stringBuffer.append(allFriendList.get(i).getNickNameWithRemark()).append(",");
                    }
                    if (!TextUtils.isEmpty(stringBuffer.toString())) {
                        String substring = stringBuffer.toString().substring(0, stringBuffer.lastIndexOf(","));
                        String concat = String.format(getString(R.string.string_join_group_max), substring);
                        ThreadManager.getInstance().runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                addMessage(concat);
                            }
                        });
                    }
                }
            });
        }
        // Ids already in the group are looked up in the group member table for this groupId and
        // listed by group nickname, not by friend nickname.
        if (null != result.getGroupMemberList() && !result.getGroupMemberList().isEmpty()) {
            ThreadManager.getInstance().runOnWorkThread(new Runnable() {
                @Override
                public void run() {
                    List<GroupMemberVo> allGroupList = BCDBManager.getInstance(context).getGroupMemberInfoDao().getAllGroupList(groupId, result.getGroupMemberList());
                    StringBuffer stringBuffer = new StringBuffer();
                    for (int i = 0; i < allGroupList.size(); i++) {
                        stringBuffer.append(allGroupList.get(i).getGroupNickName()).append(",");
                    }
                    if (!TextUtils.isEmpty(stringBuffer.toString())) {
                        String substring = stringBuffer.toString().substring(0, stringBuffer.lastIndexOf(","));
                        String concat = String.format(getString(R.string.string_join_grouped), substring);
                        ThreadManager.getInstance().runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                addMessage(concat);
                            }
                        });
                    }
                }
            });
        }

        // Unlike the lists above, this list only names entries whose friend status is not
        // statusFriend, and the emptiness check and formatting run on the UI thread.
        if (null != result.getNoFriendList() && !result.getNoFriendList().isEmpty()) {
            ThreadManager.getInstance().runOnWorkThread(new Runnable() {
                @Override
                public void run() {
                    List<FriendVoListDTO> allFriendList = BCDBManager.getInstance(context).getFriendDao().getAllFriendList(result.getNoFriendList());
                    StringBuffer stringBuffer = new StringBuffer();
                    for (int i = 0; i < allFriendList.size(); i++) {
                        if (allFriendList.get(i).getFriendStats() != FriendVoListDTO.statusFriend) {
                            stringBuffer.append(allFriendList.get(i).getNickNameWithRemark()).append(",");
                        }
                    }
                    ThreadManager.getInstance().runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!TextUtils.isEmpty(stringBuffer)) {
                                String substring = stringBuffer.substring(0, stringBuffer.lastIndexOf(","));
                                String concat = String.format(getString(R.string.string_join_group_no_friend), substring);
                                addMessage(concat);
                            }
                        }
                    });
                }
            });
        }
        // Names only entries whose status is statusFriended, or who are marked as blocked in local
        // preferences; the rest of the returned ids are left out of the message.
        if (null != result.getBlackMemberList() && !result.getBlackMemberList().isEmpty()) {
            ThreadManager.getInstance().runOnWorkThread(new Runnable() {
                @Override
                public void run() {
                    List<FriendVoListDTO> allFriendList = BCDBManager.getInstance(context).getFriendDao().getAllFriendList(result.getBlackMemberList());
                    StringBuffer stringBuffer = new StringBuffer();
                    for (int i = 0; i < allFriendList.size(); i++) {
                        if (allFriendList.get(i).getFriendStats() == FriendVoListDTO.statusFriended || PreferencesToolkits.isBlock(AddressBookAc.this, allFriendList.get(i).getMemberId())) {
                            stringBuffer.append(allFriendList.get(i).getNickNameWithRemark()).append(",");
                        }
                    }
                    ThreadManager.getInstance().runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!TextUtils.isEmpty(stringBuffer)) {
                                String substring = stringBuffer.substring(0, stringBuffer.lastIndexOf(","));
                                String concat = String.format(getString(R.string.string_join_group), substring);
                                addMessage(concat);
                            }
                        }
                    });
                }
            });
        }
        if (null != result.getNoVipList() && !result.getNoVipList().isEmpty()) {
            ThreadManager.getInstance().runOnWorkThread(new Runnable() {
                @Override
                public void run() {
                    List<FriendVoListDTO> allFriendList = BCDBManager.getInstance(context).getFriendDao().getAllFriendList(result.getNoVipList());
                    StringBuffer stringBuffer = new StringBuffer();
                    for (int i = 0; i < allFriendList.size(); i++) {
                        stringBuffer.append(allFriendList.get(i).getNickNameWithRemark()).append(",");
                    }
                    if (!TextUtils.isEmpty(stringBuffer.toString())) {
                        String substring = stringBuffer.toString().substring(0, stringBuffer.lastIndexOf(","));
                        String concat = String.format(getString(R.string.string_join_group_vip), substring);
                        ThreadManager.getInstance().runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                addMessage(concat);
                            }
                        });
                    }
                }
            });
        }
        // Group blacklist entries come from the blacklist table for this group; the lookup result
        // is null-checked before use.
        if (null != result.getGroupBlackList() && !result.getGroupBlackList().isEmpty()) {
            ThreadManager.getInstance().runOnWorkThread(new Runnable() {
                @Override
                public void run() {
                    List<GroupBlackVo> allBlackList = BCDBManager.getInstance(context).getBlackGroupDao().getAllBlackList(groupId, result.getGroupBlackList());
                    if (allBlackList != null) {
                        StringBuffer stringBuffer = new StringBuffer();
                        for (int i = 0; i < allBlackList.size(); i++) {
                            stringBuffer.append(allBlackList.get(i).getNickName()).append(",");
                        }
                        if (!TextUtils.isEmpty(stringBuffer.toString())) {
                            String substring = stringBuffer.toString().substring(0, stringBuffer.lastIndexOf(","));
                            String concat = String.format(getString(R.string.string_join_black_group), substring);
                            ThreadManager.getInstance().runOnUIThread(new Runnable() {
                                @Override
                                public void run() {
                                    addMessage(concat);
                                }
                            });
                        }
                    }
                }
            });
        }

        // Shows an extra tip when the user's own adminType is 10 and the group has needAudit set
        // to 1; both rows come from the load in onCreated.
        if (groupBean != null && groupMemberVo != null && groupMemberVo.getAdminType() == 10 && groupBean.getNeedAudit() == 1) {
            ToastUtils.showToast(this, getString(R.string.string_tip_join_group_needaudit));
        }
        // The screen closes right away; the worker tasks queued above are not waited for.
        finish();
    }

    @Override
    public void changeVipLevel() {

    }

    /**
     * A code of 10138 triggers the join messages, which also schedule the delayed finish; any
     * other code only shows the message.
     */
    @Override
    public void addGroupMember(int code, String msg) {
        if (code == 10138) {
            sendMessageGroupJoin();
        }
        ToastUtils.showToast(getContext(), msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the search screen's result is handled, and only when it returns result code 200.
        if (requestCode == 200 && resultCode == 200) {
            List<FriendVoListDTO> sortList = data.getParcelableArrayListExtra("sortList");

            // All rows are unchecked first, so the returned list fully replaces the selection
            // instead of adding to it.
            for (int j = 0; j < mSortFriends.size(); j++) {
                mSortFriends.get(j).getBean().setCheck(false);
            }

            // Check states are copied by matching member ids, comparing each returned entry with
            // each row; ids that are not in the list are ignored.
            if (sortList != null && mSortFriends.size() > 0) {
                for (int i = 0; i < sortList.size(); i++) {
                    for (int j = 0; j < mSortFriends.size(); j++) {
                        if (sortList.get(i).getMemberId() == mSortFriends.get(j).getBean().getMemberId()) {
                            mSortFriends.get(j).getBean().setCheck(sortList.get(i).isCheck());
                        }
                    }
                }
                // The adapter is refreshed only when there are rows and a list came back.
                mAdapter.setData(mSortFriends);
            }
        }
    }

    /**
     * Writes s as a system entry in this group's chat. The group name is read from the database on
     * a worker thread before GChatDataHelper is called.
     */
    public void addMessage(String s) {
        ThreadManager.getInstance().runOnWorkThread(new Runnable() {
            @Override
            public void run() {
                CreateGroupBean group = BCDBManager.getInstance(AddressBookAc.this).getGroupDao().getGroup(groupId);
                GChatDataHelper.addSystemInfoData(context, groupId + "", group.getGroupName(), s, 0, false, false);
            }
        });
    }

}
