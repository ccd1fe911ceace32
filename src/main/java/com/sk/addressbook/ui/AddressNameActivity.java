/*
 * Lets the user search friends by name and tick them, starting from a selection passed in the
 * launching intent, then hands the ticked friends back to the caller. mSortFriendData is the
 * running selection: the adapter callback adds or updates entries in it, each search result copies
 * its check flags from it, and the finish button returns only its checked entries. When group
 * members are known, through the intent or a background database read, search results leave them
 * out; otherwise results leave out the current user. Rows with a non-zero black flag or a member
 * id of 3 or less never appear.
 */
package com.sk.addressbook.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.common.lib.bean.FriendVoListDTO;
import com.common.lib.bean.GroupMemberVo;
import com.common.lib.db.BCDBManager;
import com.common.lib.db.ThreadManager;
import com.common.lib.manager.DataManager;
import com.common.lib.mvp.IPresenter;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.im.lib.im.activity.BaseActivity;
import com.sk.addressbook.R;
import com.sk.addressbook.ap.FriendSortAdapter;
import com.sk.addressbook.sortlist.BaseSortModel;
import com.sk.addressbook.sortlist.SortHelper;
import com.sk.baselib.view.ClearEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

public class AddressNameActivity extends BaseActivity {

    private ClearEditText search_edit;
    private PullToRefreshListView pull_refresh_list;
    private FriendSortAdapter mAdapter;

    //整合的好友数据
    private List<BaseSortModel<FriendVoListDTO>> mSortFriends;
    private TextView tv_finsh;
    /**
     * Every friend the user has touched on this screen, checked or not; unchecked entries stay
     * here with isCheck false and are dropped only by getChooseData.
     */
    List<FriendVoListDTO> mSortFriendData;
    List<FriendVoListDTO> mSortFriendDataTempt;
    private TextView tv_empty_view;
    /**
     * Members to leave out of results; whether this is null when a search starts decides which
     * branch of seacherName runs.
     */
    private List<GroupMemberVo> groupData;
    private ImageView iv_title_left;
    /**
     * Latest typed term; each observer compares its own term with it so it can ignore stale
     * emissions.
     */
    private String mSearchTerm;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_select;
    }

    @Override
    protected IPresenter onCreatePresenter() {
        return null;
    }

    @Override
    protected void updateUIText() {
        mSortFriends = new ArrayList<>();

        //初始化listView
        mAdapter = new FriendSortAdapter(this, mSortFriends, true,new FriendSortAdapter.SelectInterface() {
            @Override
            public void getChangeSelect(FriendVoListDTO friendDTO, boolean isCheck) {
                // For an empty list the friend is added first; the loop below then finds it and
                // sets its flag, so isChange is true and it is not added a second time.
                if (mSortFriendData.size() <= 0) {
                    mSortFriendData.add(friendDTO);
                }

                List<FriendVoListDTO> friendVoListDTOS = new ArrayList<>();

                boolean isChange = false;
                for (int i = 0; i < mSortFriendData.size(); i++) {
                    FriendVoListDTO friendVoListDTO = mSortFriendData.get(i);
                    if (friendVoListDTO.getMemberId() == friendDTO.getMemberId()) {
                        friendVoListDTO.setCheck(isCheck);
                        isChange = true;
                    }
                }
                if (!isChange) {
                    mSortFriendData.add(friendDTO);
                }
            }
        });

        mAdapter.showCheckBox();
        pull_refresh_list.setAdapter(mAdapter);

        // The caller's previous selection comes in under the same "sortList" key that the finish
        // button uses for its result.
        mSortFriendData = getIntent().getParcelableArrayListExtra("sortList");
        groupData = getIntent().getParcelableArrayListExtra("groupData");
        // An empty incoming list is replaced as well as a null one, so the callback always has a
        // fresh ArrayList to append to.
        if (mSortFriendData == null || (mSortFriendData != null && mSortFriendData.size() <= 0)) {
            mSortFriendData = new ArrayList<>();
        }
        int groupId = getIntent().getIntExtra("groupId", 0);
        // Members are fetched only when none were passed and a group id was given. The read runs
        // on a worker thread, so a search started before it completes sees groupData as null and
        // takes the non-group branch.
        if (groupData == null && groupId != 0) {
            ThreadManager.getInstance().runOnWorkThread(new Runnable() {
                @Override
                public void run() {
                    groupData = BCDBManager.getInstance(AddressNameActivity.this).getGroupMemberInfoDao().getMemberAlles(groupId);
                }
            });
        }
        /**
         * 根据输入框输入值的改变来过滤搜索
         * */
        search_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            /**
             * 当输入框里面的内容发生变化的时候回调的方法
             */
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field starts no search; it shows the empty view and leaves the adapter
                // holding the last results.
                if (!TextUtils.isEmpty(s.toString())) {
                    tv_empty_view.setVisibility(View.GONE);
                    seacherName(s.toString());
                } else {
                    tv_empty_view.setVisibility(View.VISIBLE);
                }
            }
        });
        tv_finsh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only checked entries are returned with result code 200. For example, if friends
                // 7 and 9 were touched and 9 was later unticked, only 7 is returned.
                mSortFriendDataTempt = getChooseData();
                Intent intent = new Intent();
                Bundle bundle=new Bundle();
                bundle.putParcelableArrayList("sortList",(ArrayList<? extends Parcelable>) mSortFriendDataTempt);
                intent.putExtras(bundle);
                setResult(200, intent);
                finish();
            }
        });
        iv_title_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Each call registers a new observer on a fresh query tied to this activity's lifecycle.
     * Earlier observers stay registered, so the term check in onChanged is what stops an older
     * query from overwriting newer results.
     */
    private void seacherName(String searchterm) {
        mSearchTerm = searchterm;
        if (groupData != null) {
            BCDBManager.getInstance(AddressNameActivity.this).getFriendDao().searchName(searchterm).observe(this, new Observer<List<FriendVoListDTO>>() {
                @Override
                public void onChanged(List<FriendVoListDTO> list) {
                    if (!searchterm.equals(mSearchTerm)) {
                        return;
                    }
                    List<FriendVoListDTO> mData = new ArrayList<>();

                    Map<String, Integer> indexMap = new HashMap<>();
                    List<BaseSortModel<FriendVoListDTO>> sortList;
                    for (int i = 0; i < list.size(); i++) {
                        // This branch filters only on the black flag and the id threshold; it does
                        // not compare against the current user's id the way the other branch does.
                        if (list.get(i).getBlack() == 0 && list.get(i).getMemberId() > 3) {
                            mData.add(list.get(i));
                        }
                    }

                    //创建已经被选中的数据
                    if (mSortFriendData != null && list.size() > 0) {
                        for (int i = 0; i < mSortFriendData.size(); i++) {
                            for (int j = 0; j < list.size(); j++) {
                                if (mSortFriendData.get(i).getMemberId() == (list.get(j).getMemberId())) {
                                    list.get(j).setCheck(mSortFriendData.get(i).isCheck());
                                }
                            }
                        }
                    }
                    // Friends whose member id matches any group member are dropped before
                    // SortHelper builds the row models, with getNickName passed as the key.
                    sortList = SortHelper.toSortedModelList(mData.stream()
                            .filter(item -> groupData.stream()
                                    .noneMatch(member -> Objects.equals(item.getMemberId(), member.getMemberId())))
                            .collect(Collectors.toList()), indexMap, FriendVoListDTO::getNickName);
                    mSortFriends = sortList;
                    mAdapter.setData(sortList);
                }
            });
        } else {
            BCDBManager.getInstance(AddressNameActivity.this).getFriendDao().searchName(searchterm).observe(this, new Observer<List<FriendVoListDTO>>() {
                @Override
                public void onChanged(List<FriendVoListDTO> list) {
                    if (!searchterm.equals(mSearchTerm)) {
                        return;
                    }
                    // The empty view follows the size of the raw query result, taken before the
                    // filters below.
                    if (list.size() <= 0) {
                        tv_empty_view.setVisibility(View.VISIBLE);
                    } else {
                        tv_empty_view.setVisibility(View.GONE);
                    }
                    List<FriendVoListDTO> mData = new ArrayList<>();

                    Map<String, Integer> indexMap = new HashMap<>();

                    mData.clear();
                    for (int i = 0; i < list.size(); i++) {
                        // Besides the black flag and the id threshold, this excludes the current
                        // user's own id from DataManager.
                        if (list.get(i).getMemberId() != DataManager.Companion.getInstance().getMyInfo().getMemberId()
                                && list.get(i).getMemberId() > 3 && list.get(i).getBlack() == 0) {
                            mData.add(list.get(i));
                        }
                    }

                    //创建已经被选中的数据
                    if (mSortFriendData != null && list.size() > 0) {
                        for (int i = 0; i < mSortFriendData.size(); i++) {
                            for (int j = 0; j < list.size(); j++) {
                                if (mSortFriendData.get(i).getMemberId() == (list.get(j).getMemberId())) {
                                    list.get(j).setCheck(mSortFriendData.get(i).isCheck());
                                }
                            }
                        }
                    }
                    List<BaseSortModel<FriendVoListDTO>> sortList = SortHelper.toSortedModelList(mData, indexMap, FriendVoListDTO::getNickName);
                    mSortFriends = sortList;
                    mAdapter.setData(sortList);
                }
            });
        }

    }

    @Override
    protected void onCreated(Bundle savedInstanceState) {
        pull_refresh_list = findViewById(R.id.pull_refresh_list);
        search_edit = findViewById(R.id.search_edit);
        tv_finsh = findViewById(R.id.tv_finsh);
        tv_empty_view = findViewById(R.id.tv_empty_view);
        iv_title_left = findViewById(R.id.iv_title_left);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Rebuilds mSortFriendDataTempt from scratch on each call and keeps the order in which friends
     * were first touched.
     */
    private List<FriendVoListDTO> getChooseData() {
        mSortFriendDataTempt = new ArrayList<>();
        for (int i = 0; i < mSortFriendData.size(); i++) {
            if (mSortFriendData.get(i).isCheck()) {
                mSortFriendDataTempt.add(mSortFriendData.get(i));
            }
        }


        return mSortFriendDataTempt;
    }
}
