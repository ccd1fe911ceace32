/*
 * Shows every member of one group in a five-column grid, ordered owner, then admins, then ordinary
 * members, with a search box that switches between the full list and a fuzzy name search.
 * queryAllMember reads all members on a worker thread, while queryName chains two observed
 * database queries and merges their results by member id. Both paths hand the list to setData,
 * which fetches the friend list on a worker thread and then, on the UI thread, applies friend
 * avatars and remark names, sorts, sets the title count and adds action tiles. Each query first
 * calls stopSearch, which bumps queryToken and detaches old observers, so any result from an older
 * query is dropped. Tapping the add or remove tile opens another screen, and a returning result
 * reloads the members.
 */
package com.sk.addressbook.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.common.lib.bean.FriendVoListDTO;
import com.common.lib.bean.GroupMemberVo;
import com.common.lib.db.BCDBManager;
import com.common.lib.db.ThreadManager;
import com.common.lib.manager.DataManager;
import com.common.lib.mvp.IPresenter;
import com.selsatec.android.IntentFactory;
import com.im.lib.im.activity.BaseActivity;
import com.luck.picture.lib.utils.ToastUtils;
import com.sk.addressbook.R;
import com.sk.addressbook.ap.GVAdapter;
import com.sk.addressbook.ap.GroupDetailsAdapter;
import com.sk.addressbook.ap.GroupDetailsAp;
import com.sk.baselib.MergerStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看更多群成员
 */
public class GroupMemberMoreAc extends BaseActivity {

    private GridView gv_list;
    private GVAdapter gvAdapter;
    String nameTitle;
    GroupDetailsAdapter groupDetailsAdapter;
    private MergerStatus mergerStatus;

    private EditText searchEdit;

    /**
     * Backs the grid adapter; setData clears and rebuilds it in place, and toStart passes it to
     * the add screen.
     */
    private List<GroupMemberVo> groupMemberVos;
    // The last search's queries, whose observers the next search or a cleared box removes.
    private LiveData<List<GroupMemberVo>> friendLike, memberLike;
    // Raised by each new query; a list from an earlier one is not shown.
    private volatile int queryToken;
    private GroupDetailsAp groupDetailsAp;


    String  targetId;
    /**
     * Comes from the "groupId" extra with default 0, and keys every member query and both launched
     * screens.
     */
    private int groupId;
    String rongGroupId;

    private RecyclerView rvGroup;
    /**
     * Set whenever a loaded member's id equals the signed-in user's id; it is not reset between
     * loads, so a search result without that user keeps the earlier value.
     */
    private GroupMemberVo currentMemberInfo;//用户当前信息

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_member_more;
    }


    @Override
    protected IPresenter onCreatePresenter() {
        return null;
    }

    @Override
    protected void onCreated(Bundle savedInstanceState) {
        rvGroup = findViewById(R.id.rvGroup);
        gv_list = findViewById(R.id.gv_list);
        mergerStatus = findViewById(R.id.mergerStatus);
        searchEdit = findViewById(R.id.search_edit);


        groupMemberVos = new ArrayList<>();


        targetId = getIntent().getStringExtra("targetId");
        groupId = getIntent().getIntExtra("groupId", 0);
        rongGroupId = getIntent().getStringExtra("rongGroupId");
        nameTitle = getIntent().getStringExtra("nameTitle");
        setViewsOnClickListener(new int[]{R.id.iv_title_left});
        queryAllMember();

        findViewById(R.id.mergerStatus).setBackgroundColor(getResources().getColor(R.color.hd_view_line));


        // Five avatars per row.
        rvGroup.setLayoutManager(new GridLayoutManager(GroupMemberMoreAc.this,5));
        groupDetailsAdapter = new GroupDetailsAdapter(groupMemberVos);
        rvGroup.setAdapter(groupDetailsAdapter);
        ((SimpleItemAnimator) rvGroup.getItemAnimator()).setSupportsChangeAnimations(false);
        // Setting the animator to null after the cast drops all item animations, so each list
        // replacement from a search redraws without fades.
        rvGroup.setItemAnimator(null);
        groupDetailsAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Only avatar taps are handled: chooseType 2 is the add tile, 3 is the remove
                // tile, and anything else is a real member whose details open by member id.
                if (view.getId() == R.id.ivHeader) {
                    if (groupDetailsAdapter.getData().get(position).getChooseType() == 2) {//添加
                        toStart();
                    } else if (groupDetailsAdapter.getData().get(position).getChooseType() == 3) {
                        Intent intent = new Intent(GroupMemberMoreAc.this, AddGroupMemberAc.class);
                        intent.putExtra("groupId", groupId);
                        intent.putExtra("isGroupManager", false);
                        intent.putExtra("isMoveGroupMember", true);
                        intent.putExtra("isSignle", false);
                        intent.putExtra("isHistory", false);
                        // onActivityResult reloads the members when request code 300 returns
                        // resultCode 200.
                        startActivityForResult(intent, 300);
                    } else {
                        IntentFactory.startInformationDetailActivityNew(groupDetailsAdapter.getData().get(position).getMemberId(),groupId,4,1);
                    }

                }
            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit: non-empty text starts a fuzzy search, and clearing the box
                // reloads all members, which brings the action tiles back.
                if (!TextUtils.isEmpty(searchEdit.getText().toString()))
                    queryName(searchEdit.getText().toString());
                else
                    queryAllMember();
            }
        });
    }

    /**
     * 查询所有群成员信息
     */
    public void queryAllMember() {
        // stopSearch must come before the token is read, so this load holds the newest token and
        // any earlier in-flight query is outdated.
        stopSearch();
        final int token = queryToken;
        if (BCDBManager.getInstance(this).getGroupMemberInfoDao() != null) {
            ThreadManager.getInstance().runOnWorkThread(new Runnable() {
                @Override
                public void run() {
                    //先查拿到用户数据
                    List<GroupMemberVo> groupMemberVoList = BCDBManager.getInstance(GroupMemberMoreAc.this).getGroupMemberInfoDao().getMemberAllData(groupId);
                    // A null or empty result changes nothing, so the grid keeps whatever it showed
                    // before, including the last search results.
                    if (token == queryToken && groupMemberVoList != null && groupMemberVoList.size() > 0) {
                        // isAdd true means the add tile, and for admins the remove tile, are
                        // appended after the members.
                        setData(groupMemberVoList, true);
                    }
                }
            });
        } else {
            ToastUtils.showToast(getContext(), getString(R.string.data_error));
        }
    }


    /**
     * 模糊查询
     *
     * @param name
     */
    public void queryName(String name) {
        stopSearch();
        //先查好友中的 相似的名称用户
        friendLike = BCDBManager.getInstance(this).getGroupMemberInfoDao().getMemberAllAndFriendLike(groupId, "%" + name + "%");
        friendLike.observe(GroupMemberMoreAc.this, new Observer<List<GroupMemberVo>>() {
            @Override
            public void onChanged(List<GroupMemberVo> friendMatches) {
                // Emissions that arrive while the screen is not resumed are dropped.
                if (getLifecycle().getCurrentState() != Lifecycle.State.RESUMED)
                    return;
                // Each new friend-match list replaces the member query, so at most one inner
                // observer is attached; stale inner observers would otherwise merge against an old
                // friendMatches.
                if (memberLike != null) memberLike.removeObservers(GroupMemberMoreAc.this);
                memberLike = BCDBManager.getInstance(GroupMemberMoreAc.this).getGroupMemberInfoDao().getMemberAllLike(groupId, "%" + name + "%");
                memberLike.observe(GroupMemberMoreAc.this, new Observer<List<GroupMemberVo>>() {
                    @Override
                    public void onChanged(List<GroupMemberVo> memberMatches) {
                        if (getLifecycle().getCurrentState() != Lifecycle.State.RESUMED)
                            return;
                        // Merge: each friend match is appended unless a member match already has
                        // its memberId. For example, members [A(1), B(2)] and friends [B(2), C(3)]
                        // give [A, B, C], keeping B's member entry.
                        if (memberMatches != null && memberMatches.size() > 0) {
                            for (int i = 0; i < friendMatches.size(); i++) {
                                int j = 0;
                                for (; j < memberMatches.size(); j++) {
                                    if (memberMatches.get(j).getMemberId() == friendMatches.get(i).getMemberId()) {
                                        break;
                                    }
                                }
                                if (j==memberMatches.size()){
                                    memberMatches.add(friendMatches.get(i));
                                }
                            }

                        } else {
                            memberMatches.addAll(friendMatches);
                        }
                        if (memberMatches != null) {
                            // isAdd false: search results never show the add or remove tiles.
                            setData(memberMatches, false);
                        }
                    }
                });
            }
        });

    }


    /**
     * Bumping the token makes pending setData callbacks from older queries return early, and
     * removing the observers stops later database changes from refreshing an abandoned search.
     */
    private void stopSearch() {
        queryToken++;
        if (friendLike != null) friendLike.removeObservers(this);
        if (memberLike != null) memberLike.removeObservers(this);
    }

    /**
     * Two hops: friends are read off the UI thread, then all list and view work runs on the UI
     * thread. It mutates the passed members in place.
     */
    public void setData(List<GroupMemberVo> groupMemberVoList, boolean isAdd) {
        List nameGroup = new ArrayList();
        // Captured at call time and compared on the UI thread, so a newer query started in between
        // discards this result.
        final int token = queryToken;
        ThreadManager.getInstance().runOnWorkThread(new Runnable() {
            @Override
            public void run() {
                List<FriendVoListDTO> friendList = BCDBManager.getInstance(getContext()).getFriendDao().getAllFriendList();

                ThreadManager.getInstance().runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        if (token != queryToken)
                            return;
                        //设置头像昵称数据
                        if (nameGroup != null) {
                            nameGroup.clear();
                        }
                        // Each member is matched against every friend by memberId. A match copies
                        // the friend's avatar URLs, and a non-empty remark name replaces the
                        // nickname.
                        for (int j = 0; j < groupMemberVoList.size(); j++) {
                            for (int i = 0; i < friendList.size(); i++) {
                                if (groupMemberVoList.get(j).getMemberId() == friendList.get(i).getMemberId()) {
                                    groupMemberVoList.get(j).setSmallUrl(friendList.get(i).getSmallUrl());
                                    groupMemberVoList.get(j).setOriginalUrl(friendList.get(i).getOriginalUrl());
                                    if (!TextUtils.isEmpty(friendList.get(i).getRemarkName())) {
                                        groupMemberVoList.get(j).setNickName(friendList.get(i).getRemarkName());
                                        groupMemberVoList.get(j).setSmallUrl(friendList.get(i).getSmallUrl());
                                        groupMemberVoList.get(j).setOriginalUrl(friendList.get(i).getOriginalUrl());
                                    }
                                }
                            }


                            // nameGroup gets exactly one entry per member, so its size equals
                            // groupMemberVoList's size in the loop below.
                            nameGroup.add(groupMemberVoList.get(j));
                        }

                        List<GroupMemberVo> updateManagerList = new ArrayList<>();
                        List<GroupMemberVo> ordinaryList = new ArrayList<>();
                        // Only one owner slot: if several entries have adminType 30, the last one
                        // wins and the earlier ones are left out.
                        GroupMemberVo holderMemberVo = null;//群主
                        if (groupMemberVos != null) {
                            groupMemberVos.clear();
                        }
                        for (int i = 0; i < nameGroup.size(); i++) {
                            if (groupMemberVoList.get(i).getAdminType() == 30) { //群主
                                holderMemberVo = groupMemberVoList.get(i);
                            } else if (groupMemberVoList.get(i).getAdminType() == 20) { //普通管理员
                                updateManagerList.add(groupMemberVoList.get(i));
                            } else {//普通成员
                                ordinaryList.add(groupMemberVoList.get(i));
                            }
                            if (groupMemberVoList.get(i).getMemberId() == DataManager.Companion.getInstance().getMyInfo().getMemberId()) {
                                //自己的用户信息
                                currentMemberInfo = groupMemberVoList.get(i);
                            }
                        }
                        // The final order is the owner first, then admins, then ordinary members,
                        // each kept in the order the query returned them.
                        if (holderMemberVo != null) {
                            groupMemberVos.add(holderMemberVo);
                        }
                        //copy不同身份的人员信息
                        groupMemberVos.addAll(updateManagerList);//管理员
                        groupMemberVos.addAll(ordinaryList);//普通群成员


                        // Counts the entries passed in, before any tiles are added, so nameTitle
                        // "Team" with 12 loaded members gives "Team(12)"; during a search it
                        // counts the matches.
                        int count = groupMemberVoList.size();
                        setText(R.id.tv_title_center, nameTitle + "(" + count + ")");
                        if (isAdd) {
                            //添加成员
                            GroupMemberVo addTile = new GroupMemberVo();
                            addTile.setChooseType(2);
                            groupMemberVos.add(addTile);
                            // The remove tile appears only when the signed-in user is an admin
                            // (20) or the owner (30).
                            if (currentMemberInfo != null && (currentMemberInfo.getAdminType() == 20 || currentMemberInfo.getAdminType() == 30)) {
                                //管理员或群主可移除成员
                                GroupMemberVo removeTile = new GroupMemberVo();
                                removeTile.setChooseType(3);
                                groupMemberVos.add(removeTile);
                            }
                        }

                        groupDetailsAdapter.setList(groupMemberVos);
                    }
                });

            }
        });


    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_title_left) {
            finish();
        }
    }

    @Override
    protected void updateUIText() {

    }

    /**
     * Reachable only from the add tile, which exists only after an isAdd load, so the list sent
     * always ends with that tile, plus the remove tile for admins.
     */
    public void toStart( ) {
        Intent intent = new Intent(this, AddressBookAc.class);
        intent.putParcelableArrayListExtra("groupData", (ArrayList) groupMemberVos);
        intent.putExtra("groupId", groupId);
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The add screen (request 1) reloads on any result, while the remove screen (request 300)
        // reloads only when it returns 200.
        if ((requestCode==300&&resultCode==200)||requestCode==1){
            queryAllMember();
        }
    }
}
