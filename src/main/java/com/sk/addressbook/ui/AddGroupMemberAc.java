/*
 * Lets the user pick members of one group from a letter-sorted list and then acts on the picks
 * according to intent flags: it makes them admins through the presenter, removes them through
 * HttpMethods after a confirm dialog, sends the first pick to the presenter's
 * updateMemberGroupInsert, or, in history mode, opens chat history for a tapped member. Members
 * come from a LiveData query on the local database. Their names are swapped for friend remark
 * names on a worker thread, and the list is sorted and handed to FriendSortAdapter back on the UI
 * thread. Each action first calls getData, which rebuilds the selection lists from the adapter
 * rows' check flags. The search screen returns chosen ids through onActivityResult, which re-marks
 * rows.
 */
package com.sk.addressbook.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.ActivityUtils;
import com.common.lib.bean.CreateGroupBean;
import com.common.lib.bean.FriendVoListDTO;
import com.common.lib.bean.GroupMemberVo;
import com.common.lib.db.BCDBManager;
import com.common.lib.db.ThreadManager;
import com.common.lib.manager.DataManager;
import com.common.lib.network.CodeApi;
import com.common.lib.network.HttpListener;
import com.common.lib.network.HttpMethods;
import com.common.lib.network.HttpObserver;
import com.common.lib.view.BaseCenterDialog;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.im.lib.im.activity.BaseActivity;
import com.luck.picture.lib.utils.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.sk.addressbook.R;
import com.sk.addressbook.ap.FriendSortAdapter;
import com.sk.addressbook.contract.AddGroupMemberContract;
import com.sk.addressbook.prestener.AddGroupMemberManagerPresenter;
import com.sk.addressbook.sortlist.BaseComparator;
import com.sk.addressbook.sortlist.BaseSortModel;
import com.sk.addressbook.sortlist.SortHelper;
import com.sk.addressbook.view.SideBar;
import com.sk.baselib.MergerStatus;
import com.sk.baselib.pop.MessagePopupWindow;
import com.sk.baselib.utils.DialogHelper;
import com.renvovan.rainbowchat.logic.chat_root.ChatHistoryActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择群成员（设置管理员、移除成员、转移或查看成员聊天记录）
 */
public class AddGroupMemberAc extends BaseActivity<AddGroupMemberContract.Presenter> implements AddGroupMemberContract.View {
    /**
     * The list carries one header view (mHeadView), so ListView positions are adapter positions
     * shifted by the header count.
     */
    private PullToRefreshListView pull_refresh_list;
    private SideBar mSideBar;
    private TextView mTextDialog;
    private FriendSortAdapter mAdapter;
    /**
     * Replaced wholesale each time the database query emits. The adapter, getData and
     * onActivityResult all read or set the check flags on the beans in this list.
     */
    private List<BaseSortModel<FriendVoListDTO>> mSortFriends;
    private BaseComparator<FriendVoListDTO> mBaseComparator;
    private View mHeadView;
    private TextView num_tv;
    /**
     * Given to the adapter in non-history mode and forwarded to the search screen.
     */
    private boolean isSignle = false;
    private boolean isHistory = false;
    private boolean isGroupManager;
    private List<GroupMemberVo> groupData;
    private MessagePopupWindow mMessagePopupWindow;
    /**
     * When true and isGroupManager is false, the confirm button takes the removal path, and only
     * type 10 members are loaded.
     */
    private boolean isMoveGroupMember = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fg_addressbook;
    }

    @Override
    protected void updateUIText() {

    }

    @Override
    protected void onCreated(Bundle savedInstanceState) {
        // isGroupManager takes precedence over isMoveGroupMember in onClick. isHistory overrides
        // the member type filter and hides the confirm button.
        isGroupManager = getIntent().getBooleanExtra("isGroupManager",false);
        isSignle = getIntent().getBooleanExtra("isSignle", false);
        isHistory = getIntent().getBooleanExtra("isHistory", false);
        isMoveGroupMember = getIntent().getBooleanExtra("isMoveGroupMember", false);
        if(isGroupManager) {
            setText(R.id.tv_title_center,getString(R.string.xzgly));
        }else {
            setText(R.id.tv_title_center,getString(R.string.xzcy));
        }
        setViewVisible(R.id.tv_title_left);
        setText(R.id.tv_title_left, context.getString(com.sk.addressbook.R.string.common_cancel));
        setViewGone(R.id.iv_title_left);

        // Hidden in history mode because there a row tap acts directly and nothing is confirmed.
        tv_title_right = findViewById(R.id.tv_title_right);
        tv_title_right.setText(R.string.ok);
        tv_title_right.setBackgroundResource(R.drawable.btn_bg);
        tv_title_right.setTextColor(getResources().getColor(R.color.white));
        tv_title_right.setTextSize(14);
        if (isHistory) {
            tv_title_right.setVisibility(View.GONE);
        }
        mergerStatus = findViewById(R.id.mergerStatus);
        mergerStatus.setBackgroundColor(getResources().getColor(R.color.white));
        // Must exist before the adapter below is built, because the adapter is constructed with
        // this list.
        mSortFriends = new ArrayList<>();
        mBaseComparator = new BaseComparator<>();

        pull_refresh_list = findViewById(R.id.pull_refresh_list);

        final LayoutInflater inflater = LayoutInflater.from(getContext());

        mSideBar = findViewById(R.id.sidebar);
        mTextDialog = findViewById(R.id.text_dialog);
        mSideBar.setTextView(mTextDialog);

        // The header is reused from a contacts layout and only its search row stays visible. The
        // three hidden rows get this as click listener, but onClick matches none of their ids.
        mHeadView = inflater.inflate(R.layout.fragment_contacts_new, null);
        LinearLayout new_friend_ll = mHeadView.findViewById(R.id.new_friend_rl);
        LinearLayout group_ll = mHeadView.findViewById(R.id.group_rl);
        LinearLayout black_ll = mHeadView.findViewById(R.id.black_rl);
        RelativeLayout rlSearch = mHeadView.findViewById(R.id.rlSearch);
        num_tv = mHeadView.findViewById(R.id.num_tv);

        tv_title_right.setOnClickListener(this);
        setViewGone(new_friend_ll);
        setViewGone(group_ll);
        setViewGone(black_ll);
        new_friend_ll.setOnClickListener(this);
        group_ll.setOnClickListener(this);
        black_ll.setOnClickListener(this);
        rlSearch.setOnClickListener(this);
        setViewsOnClickListener(R.id.tv_title_left);
        // Checkbox adapter for selection modes; in history mode the adapter reports selection
        // changes through a callback instead.
        if (!isHistory) {
            mAdapter = new FriendSortAdapter(this, mSortFriends, isSignle, "");
            mAdapter.showCheckBox();
            mAdapter.setDisTip(true);
        } else {
            // Each selection change looks up the group on a worker thread and, if the row exists,
            // opens ChatHistoryActivity on the UI thread filtered to that member's id. If the
            // group is missing, nothing happens. The ischeck value is not used.
            mAdapter = new FriendSortAdapter(this, mSortFriends, isHistory, false, new FriendSortAdapter.SelectInterface() {
                @Override
                public void getChangeSelect(FriendVoListDTO friendVoListDTO, boolean ischeck) {

                    ThreadManager.getInstance().runOnWorkThread(new Runnable() {
                        @Override
                        public void run() {
                            // groupId is read when the callback fires, after onCreated has
                            // assigned it from the intent below.
                            CreateGroupBean group = BCDBManager.getInstance(context).getGroupDao().getGroup(groupId);
                            if (group != null) {
                                ThreadManager.getInstance().runOnUIThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Intent intent = new Intent(AddGroupMemberAc.this, ChatHistoryActivity.class);
                                        intent.putExtra("groupId", String.valueOf(groupId));
                                        intent.putExtra("name", group.getGroupName());
                                        intent.putExtra("messageTime", 0l);
                                        intent.putExtra("toMemberId", friendVoListDTO.getMemberId());
                                        intent.putExtra("fp", "");
                                        intent.putExtra("type", 1);
                                        startActivity(intent);
                                    }
                                });
                            }

                        }
                    });

                }
            });
        }
        // Starts as empty lists so the fields are non-null before the first getData. groupId
        // defaults to 0 when the extra is absent.
        ids = new ArrayList<>();
        names = new ArrayList<>();
        groupId = getIntent().getIntExtra("groupId", 0);
        rongYunGroupId = getIntent().getStringExtra("targetId");
        // Must come after groupId is set, because the member query is keyed by it.
        setMBookFData();
        pull_refresh_list.getRefreshableView().addHeaderView(mHeadView);
        pull_refresh_list.getRefreshableView().setAdapter(mAdapter);
        mSideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                // Maps the touched letter to the first adapter position of that section. -1 means
                // no member starts with it, and the list is left in place. Example: a section at
                // adapter position 3 with one header calls setSelection(4).
                int position = mAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    pull_refresh_list.getRefreshableView().setSelection(position + pull_refresh_list.getRefreshableView().getHeaderViewsCount());
                }
            }
        });
    }

    @Override
    protected AddGroupMemberContract.Presenter onCreatePresenter() {
        return new AddGroupMemberManagerPresenter(this);
    }

    int delNumber = 0;


    /**
     * Only a positive answer triggers delGroupMember. A cancel simply dismisses the dialog. The
     * callback returns null where Kotlin expects Unit.
     */
    private void showDelGroup() {
        BaseCenterDialog delDialog = new BaseCenterDialog(context).setDialogTitle(getString(R.string.string_tip_title)).setDialogContent(getString(R.string.ycqzhdfsbdxs)).setDialogCheck(false).setDialogCanncel(true);
        delDialog.setResultCallback(new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean sure) {
                delDialog.dismiss();
                if (sure) {
                    delGroupMember();
                }
                return null;
            }
        });
        new XPopup.Builder(context)
                .asCustom(delDialog)
                .show();
    }

    @Override
    public void onClick(View v) {
        // Every branch calls getData first and stops with a toast when nothing is checked. Admin
        // mode sends all ids and names. Removal mode asks for confirmation. Otherwise only
        // ids.get(0) is sent, whatever else is checked.
        if (v.getId() == R.id.tv_title_right) {
            if(isGroupManager){
                getData();
                if (friendVoListDTOList.size() == 0) {
                    ToastUtils.showToast(this, getString(R.string.qxzgly));
                    return;
                }
                getPresenter().addAdminGroup(groupId, ids, names);
            }else {
                if (isMoveGroupMember) {
                    getData();
                    if (friendVoListDTOList.size() == 0) {
                        ToastUtils.showToast(this, getString(R.string.qxzqcy));
                        return;
                    }
                    showDelGroup();
                }else {
                    getData();
                    if (friendVoListDTOList.size() == 0) {
                        ToastUtils.showToast(this, getString(R.string.qxzqcy));
                        return;
                    }
                    getPresenter().updateMemberGroupInsert(groupId, ids.get(0));
                }

            }
        }
        if (v.getId() == R.id.tv_title_left) {
            finish();
        }
        // Passes the current picks to the search screen. The cast works because getData always
        // builds an ArrayList. Request code 200 is matched in onActivityResult.
        if (v.getId() == R.id.rlSearch) {
            getData();
            Intent i = new Intent(this, GroupMemberFindActivity.class);
            i.putExtra("groupId", groupId);
            i.putExtra("isSingle", isSignle);
            i.putExtra("isGroupManager", isGroupManager);
            i.putExtra("isHistory", isHistory);
            i.putParcelableArrayListExtra("selectList", (ArrayList<? extends Parcelable>) friendVoListDTOList);
            startActivityForResult(i, 200);
        }
    }

    private List<FriendVoListDTO> friendVoListDTOList;
    //存储选中成员的 id
    private List<Integer> ids;
    //存储选中成员的昵称
    private List<String> names;

    /**
     * Rebuilds three parallel lists in sorted-list order, so index i in each refers to the same
     * member. If no row is checked, all three end up empty rather than keeping earlier values.
     */
    private void getData() {
        friendVoListDTOList = new ArrayList<>();
        ids = new ArrayList<>();
        names = new ArrayList<>();
        for (int i = 0; i < mSortFriends.size(); i++) {
            if (mSortFriends.get(i).bean.isCheck()) {
                friendVoListDTOList.add(mSortFriends.get(i).getBean());
                ids.add(mSortFriends.get(i).getBean().getMemberId());
                names.add(mSortFriends.get(i).getBean().getNickName());
            }
        }
    }

    private int groupId;
    private String rongYunGroupId;
    private TextView tvFriendCount;
    private TextView tv_title_right;
    private MergerStatus mergerStatus;
    @Override
    public void addAdminGroupSuccessful() {
        // Posts CodeApi.UPDATE_GROUP to EventBus subscribers before closing this screen.
        EventBus.getDefault().post(CodeApi.UPDATE_GROUP);
        finish();
    }

    @Override
    public void updateGroupMemberSuccessful() {
        EventBus.getDefault().post(CodeApi.UPDATE_GROUP);
        ToastUtils.showToast(getContext(),getString(R.string.change_group));
        // With true, blankj's finishToActivity also finishes GroupManagerAc itself, along with the
        // activities above it.
        ActivityUtils.finishToActivity(GroupManagerAc.class, true);
        finish();
    }

    @Override
    public void updateGroupMember(String msg) {
        ToastUtils.showToast(getContext(),msg);
    }

    private void setMBookFData() {
        loadDbData();
    }

    /**
     * Opens the member database if needed, then subscribes to a filtered member query. Results are
     * converted, renamed and sorted before reaching the adapter.
     */
    private void loadDbData() {

        // When the member DAO is null, the database is first opened for the current member id,
        // and the members are then loaded from it.
        if (BCDBManager.getInstance(this).getGroupMemberInfoDao() == null) {
            // The database is keyed by the current user's member id as a string. If opening fails
            // to produce a DAO, the second check skips loading and the list stays empty.
            BCDBManager.getInstance(this).openDb(DataManager.Companion.getInstance().getMyInfo().getMemberId() + "");
        }
        if (BCDBManager.getInstance(this).getGroupMemberInfoDao() != null) {
            // The allowed admin types are 10 for admin or removal mode and 10 and 20 otherwise.
            // History mode clears that and uses 10, 30 and 20.
            ArrayList<Integer> types = new ArrayList<>();
            if (isGroupManager || isMoveGroupMember) {
                types.add(10);
            } else {
                types.add(10);
                types.add(20);
            }
            if (isHistory) {
                types.clear();
                types.add(10);
                types.add(30);
                types.add(20);
            }
            // The LiveData is bound to this activity's lifecycle, so onChanged runs again on each
            // database change. Every rebuild creates fresh beans with setCheck(false), so any
            // selection in progress is lost.
            BCDBManager.getInstance(this).getGroupMemberInfoDao().
                    getMemberAllInAdminType(groupId, types).observe(this, new Observer<List<GroupMemberVo>>() {
                @Override
                public void onChanged(List<GroupMemberVo> groupMemberInfo) {
                    // Starts empty and is filled by SortHelper.toSortedModelList with the section
                    // letters present. It is then handed to the sidebar.
                    Map existMap = new HashMap();
                    List<FriendVoListDTO> finalResult = new ArrayList<>();
                    for (int i = 0; i < groupMemberInfo.size(); i++) {
                        FriendVoListDTO data = new FriendVoListDTO();
                        data.setAccountId(groupMemberInfo.get(i).getAccountId());
                        data.setSex(groupMemberInfo.get(i).getSex());
                        data.setUserId(groupMemberInfo.get(i).getUserId());
                        data.setMemberId(groupMemberInfo.get(i).getMemberId());
                        data.setBlack(0);
                        data.setOriginalUrl(groupMemberInfo.get(i).getOriginalUrl());
                        data.setSmallUrl(groupMemberInfo.get(i).getSmallUrl());
                        data.setSignature(groupMemberInfo.get(i).getSignature());
                        data.setNickName(groupMemberInfo.get(i).getNickName());
                        data.setVipLevel(groupMemberInfo.get(i).getVipLevel());
                        data.setAdminType(groupMemberInfo.get(i).getAdminType());
                        data.setAdType(groupMemberInfo.get(i).getAdType());
                        data.setCheck(false);
                        finalResult.add(data);
                    }
                    // Every member is compared against every friend by memberId (n×m). A non-empty
                    // remark name replaces the nickname, and sorting and display use the replaced
                    // name.
                    ThreadManager.getInstance().runOnWorkThread(new Runnable() {
                        @Override
                        public void run() {
                            List<FriendVoListDTO> allFriendList = BCDBManager.getInstance(context).getFriendDao().getAllFriendList();
                            for (int i = 0; i < finalResult.size(); i++) {
                                for (int j = 0; j < allFriendList.size(); j++) {
                                    if (finalResult.get(i).getMemberId() == allFriendList.get(j).getMemberId()) {
                                        if (!TextUtils.isEmpty(allFriendList.get(j).getRemarkName())) {
                                            finalResult.get(i).setNickName(allFriendList.get(j).getRemarkName());
                                        }
                                    }
                                }
                            }
                            ThreadManager.getInstance().runOnUIThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Sorting and the mSortFriends swap happen on the UI thread,
                                    // so the adapter, getData and onActivityResult never see a
                                    // half-built list.
                                    List<BaseSortModel<FriendVoListDTO>> mInitLists = SortHelper.toSortedModelList(finalResult, existMap
                                            , FriendVoListDTO::getNickName);
                                    mSideBar.setExistMap(existMap);
                                    mSortFriends = mInitLists;
                                    mAdapter.setData(mSortFriends);
                                }
                            });
                        }
                    });


                }
            });
            // Only logs whether the group DAO exists; loading does not depend on it.
            if (BCDBManager.getInstance(this).getGroupDao() == null) {
                Log.e("TAG", "loadDbData: getGroupDao = null");
            } else {
                Log.e("TAG", "loadDbData: getGroupDao != null");
            }


        }
    }

    /**
     * Re-reads the selection, since this runs after the dialog, and stops with a toast if nothing
     * is checked. A progress dialog covers the request, and it is dismissed on success, data error
     * and connection error alike.
     */
    private void delGroupMember() {
        getData();
        if(friendVoListDTOList.isEmpty()){
            ToastUtils.showToast(this,getString(R.string.qxzqcy));
            return;
        }
        DialogHelper.showMessageProgressDialog(this,"请稍后...");
        // The request is tied to getCompositeDisposable() so it can be disposed with the activity.
        HttpMethods.Companion.getInstance().removeGroupKickList(groupId,ids, new HttpObserver<>(new HttpListener<List<Integer>>() {
            @Override
            public void onSuccess(List<Integer> memberList, String msg) {
                // The local delete runs on a worker thread and is not awaited. The activity
                // finishes right after scheduling it.
                ThreadManager.getInstance().runOnWorkThread(new Runnable() {
                    @Override
                    public void run() {
                        // Deletes only the member ids the server returned, not the ids sent. An
                        // empty reply leaves the local table untouched.
                        if(!memberList.isEmpty()){
                            BCDBManager.getInstance(context).getGroupMemberInfoDao().deleteGroupListMember(memberList,groupId);
                        }
                    }
                });

                DialogHelper.dismissProgressDialog();
                // Result code 200 tells the caller that members were removed.
                setResult(200);
                finish();
            }

            @Override
            public void dataError(int code, String msg) {
                DialogHelper.dismissProgressDialog();
                ToastUtils.showToast(AddGroupMemberAc.this,msg);
            }

            @Override
            public void connectError(Throwable t) {
                DialogHelper.dismissProgressDialog();
                ToastUtils.showToast(AddGroupMemberAc.this,"出错了");
            }
        },getCompositeDisposable()));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request and result code must be 200. All checks are cleared first, then rows whose
        // memberId is in the returned ids are re-checked, so the search screen's list becomes the
        // whole selection.
        if (requestCode == 200 && resultCode == 200) {
            ArrayList<Integer> ids = data.getIntegerArrayListExtra("ids");
            for (int i = 0; i < mSortFriends.size(); i++) {
                mSortFriends.get(i).getBean().setCheck(false);
            }
            for (int i = 0; i < mSortFriends.size(); i++) {
                for (int j = 0; j < ids.size(); j++) {
                    if (mSortFriends.get(i).getBean().getMemberId() == ids.get(j)) {
                        mSortFriends.get(i).getBean().setCheck(true);
                    }
                }
            }
            // Pushes the re-marked list back into the adapter so the checkboxes redraw.
            mAdapter.setData(mSortFriends);
        }
    }

}
