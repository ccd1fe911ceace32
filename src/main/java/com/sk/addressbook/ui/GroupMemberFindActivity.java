/*
 * Searches one group's members by keyword and either collects a selection to return to the caller
 * or opens a member's chat history. Intent extras set the mode. isGroupManager and isHistory
 * choose the adminTypes values passed to the member query. isSingle makes a tap replace the
 * selection, and isHistory turns a tap into opening ChatHistoryActivity. Each search queries the
 * DAO on a worker thread, re-marks rows found in selectList, and swaps the results into the
 * adapter on the UI thread. selectList outlives individual searches, and the confirm button
 * returns its checked ids as "ids" with result code 200.
 */
package com.sk.addressbook.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.common.lib.bean.CreateGroupBean;
import com.common.lib.bean.FriendVoListDTO;
import com.common.lib.bean.GroupMemberVo;
import com.common.lib.db.BCDBManager;
import com.common.lib.db.ThreadManager;
import com.im.lib.im.activity.BaseActivity;
import com.sk.addressbook.R;
import com.sk.addressbook.contract.AddGroupMemberContract;
import com.sk.addressbook.prestener.AddGroupMemberManagerPresenter;
import com.sk.baselib.view.HeadView;
import com.renvovan.rainbowchat.cache.ImageCacheLoader;
import com.renvovan.rainbowchat.logic.chat_root.ChatHistoryActivity;

import java.util.ArrayList;
import java.util.List;

public class GroupMemberFindActivity extends BaseActivity<AddGroupMemberContract.Presenter> implements AddGroupMemberContract.View {
    private RecyclerView rllist;
    private TextView tv_title_right;
    private EditText search_edit;
    /**
     * Holds one entry per member ever toggled, including those since unchecked, keyed by member id
     * and flagged by check.
     */
    private List<FriendVoListDTO> selectList= new ArrayList<>();
    private List<GroupMemberVo> allList= new ArrayList<>();
    private boolean isGroupManager;
    private int groupId;
    private boolean isSingle;
    private boolean isHistory;
    /**
     * Values handed to findMemberAllLike; their set depends only on the mode extras read in
     * onCreated.
     */
    ArrayList<Integer> adminTypes = new ArrayList<>();
    GroupMemberFindAdapter findAdapter;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_member_find;
    }

    @Override
    protected void onCreated(Bundle savedInstanceState) {
        setText(R.id.tv_title_center, getString(R.string.xzcy));
        isGroupManager =getIntent().getBooleanExtra("isGroupManager",false);
        // Replaces the field initializer with the caller's list. Later code uses selectList
        // without a null check, so callers are expected to supply this extra.
        selectList =getIntent().getParcelableArrayListExtra("selectList");
        groupId = getIntent().getIntExtra("groupId",0);
        isSingle = getIntent().getBooleanExtra("isSingle",false);
        isHistory = getIntent().getBooleanExtra("isHistory",false);

        setViewsOnClickListener(new int[]{R.id.iv_title_left});
        rllist =findViewById(R.id.rllist);
        tv_title_right =findViewById(R.id.tv_title_right);
        search_edit =findViewById(R.id.search_edit);
        tv_title_right.setText(R.string.ok);
        tv_title_right.setBackgroundResource(R.drawable.btn_bg);
        tv_title_right.setTextColor(getResources().getColor(R.color.white));
        tv_title_right.setTextSize(14);
        tv_title_right.setOnClickListener(this);
        rllist.setLayoutManager( new LinearLayoutManager(this));
        findAdapter = new GroupMemberFindAdapter(R.layout.row_sort_friend,allList);
        rllist.setAdapter(findAdapter);
        if(isGroupManager){
            adminTypes.add(10);
        }else{
            adminTypes.add(10);
            adminTypes.add(20);
        }
        // History mode overrides the earlier choice with three values and hides the confirm
        // button, since nothing is returned in that mode.
        if(isHistory){
            tv_title_right.setVisibility(View.GONE);
            adminTypes.clear();
            adminTypes.add(10);
            adminTypes.add(30);
            adminTypes.add(20);
        }
        search_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 3 is EditorInfo.IME_ACTION_SEARCH. An empty keyword skips the query but still
                // hides the keyboard and consumes the action.
                if (actionId == 3) {
                    //查找群成员
                    String keyword = search_edit.getText().toString();
                    if(!TextUtils.isEmpty(keyword)){
                        findTextGroupMember(keyword);
                    }
                    KeyboardUtils.hideSoftInput(search_edit);
                    return true;
                }
                return false;
            }
        });

        findAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The group is loaded off the UI thread. If no group with this id exists, the tap
                // does nothing.
                if(isHistory){
                    ThreadManager.getInstance().runOnWorkThread(new Runnable() {
                        @Override
                        public void run() {
                            CreateGroupBean group = BCDBManager.getInstance(GroupMemberFindActivity.this.context).getGroupDao().getGroup(groupId);
                            if (group != null) {
                                ThreadManager.getInstance().runOnUIThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Intent intent = new Intent(GroupMemberFindActivity.this, ChatHistoryActivity.class);
                                        // groupId is passed as a String here, while the member id
                                        // stays an int.
                                        intent.putExtra("groupId", String.valueOf(groupId));
                                        intent.putExtra("name", group.getGroupName());
                                        intent.putExtra("messageTime", 0);
                                        intent.putExtra("toMemberId", findAdapter.getData().get(position).getMemberId());
                                        intent.putExtra("fp", "");
                                        intent.putExtra("type", 1);
                                        startActivity(intent);
                                    }
                                });
                            }
                        }
                    });
                }else{
                    // Single mode: only the tapped row stays checked and selectList is replaced by
                    // one entry for it. Earlier picks, including ones not visible in the current
                    // results, are discarded.
                    if(isSingle){
                        for (int i=0;i<findAdapter.getData().size();i++){
                            if(position==i){
                                findAdapter.getData().get(i).setCheck(true);
                            }else{
                                findAdapter.getData().get(i).setCheck(false);
                            }
                        }
                        selectList.clear();
                        FriendVoListDTO friendVoListDTO = new FriendVoListDTO();
                        friendVoListDTO.setMemberId(findAdapter.getData().get(position).getMemberId());
                        friendVoListDTO.setCheck(true);
                        selectList.add(friendVoListDTO);
                        findAdapter.notifyDataSetChanged();
                    }else{
                        // Multi mode flips only the tapped row and mirrors the new flag into
                        // selectList through addDelSelectList.
                        for (int i=0;i<findAdapter.getData().size();i++){
                            if(position==i){
                                findAdapter.getData().get(i).setCheck(!findAdapter.getData().get(i).isCheck());
                                addDelSelectList(findAdapter.getData().get(i));
                            }
                        }
                        findAdapter.notifyDataSetChanged();
                    }
                }
            }
        });

    }

    /**
     * An existing entry has its flag updated rather than being removed, so unchecked members stay
     * in selectList with check false. Confirm filters them out. Search marks rows checked only
     * when their id is in selectList flagged true, so a missing entry means the row was just checked.
     * That is why new entries are added with check true.
     */
    private void addDelSelectList(GroupMemberVo groupMemberVo) {
        boolean found = false;
        for(int i=0;i<selectList.size();i++){
            // There is no break, so every entry with a matching id gets the new flag.
            if(groupMemberVo.getMemberId() == selectList.get(i).getMemberId()){
                selectList.get(i).setCheck(groupMemberVo.isCheck());
                found = true;
            }
        }
        if(!found){
            FriendVoListDTO friendVoListDTO = new FriendVoListDTO();
            friendVoListDTO.setMemberId(groupMemberVo.getMemberId());
            friendVoListDTO.setCheck(true);
            selectList.add(friendVoListDTO);
        }
    }
    private void findTextGroupMember(String name) {
        // Copied on the UI thread so the worker reads a fixed snapshot while taps may keep
        // changing selectList.
        final List<FriendVoListDTO> selected = new ArrayList<>(selectList);
        ThreadManager.getInstance().runOnWorkThread(new Runnable() {
            @Override
            public void run() {
                // The query runs on a worker thread. Result rows whose ids are flagged checked in
                // selectList are marked checked, so selections made under one search term still
                // show under the next.
                List<GroupMemberVo> groupMemberVoList = BCDBManager.getInstance(GroupMemberFindActivity.this).getGroupMemberInfoDao().findMemberAllLike(groupId, name, adminTypes);
                if(selected.size()>0){
                    for (int i = 0; i < groupMemberVoList.size(); i++) {
                        GroupMemberVo groupMemberVo =groupMemberVoList.get(i);
                        for(int j=0;j<selected.size();j++){
                            // Entries kept with check false do not mark a row, so a member
                            // unchecked earlier shows unchecked. For example, if selectList has id
                            // 7 true and id 9 false, only the row for 7 comes back checked.
                            if( groupMemberVo.getMemberId()==selected.get(j).getMemberId() && selected.get(j).isCheck()){
                                groupMemberVo.setCheck(true);
                                break;
                            }
                        }
                    }
                }
                ThreadManager.getInstance().runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        // allList is the list the adapter was built with, so it is refilled in
                        // place before being handed back to the adapter.
                        allList.clear();
                        allList.addAll(groupMemberVoList);
                        findAdapter.setList(allList);
                        findAdapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    @Override
    protected void updateUIText() {

    }

    @Override
    protected AddGroupMemberContract.Presenter onCreatePresenter() {
        return new AddGroupMemberManagerPresenter(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_title_right) {
            // Only entries still flagged true are returned. For example, {5 true, 8 false, 12
            // true} yields ids [5, 12].
            ArrayList<Integer> ids  =new ArrayList<>();
            for (int i=0;i<selectList.size();i++){
                if(selectList.get(i).isCheck()){
                    ids.add(selectList.get(i).getMemberId());
                }
            }
            // The launching intent is reused, so its original extras travel back along with ids.
            Intent intent = getIntent();
            intent.putIntegerArrayListExtra("ids", ids);
            setResult(200, intent);
            finish();
         }
        if(v.getId()==R.id.iv_title_left){
            // Finishing without setResult leaves the result as RESULT_CANCELED.
            finish();
        }
    }
    @Override
    public void addAdminGroupSuccessful() {

    }

    @Override
    public void updateGroupMemberSuccessful() {

    }

    @Override
    public void updateGroupMember(String name) {

    }

    public class GroupMemberFindAdapter extends BaseQuickAdapter<GroupMemberVo, BaseViewHolder> {

        public GroupMemberFindAdapter( int layoutResId, List<GroupMemberVo> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert( BaseViewHolder helper, GroupMemberVo groupMemberVo) {
            // Rows reuse the friend-list layout with its category header hidden.
            helper.setGone(R.id.catagory_title, true);
            HeadView ivHead =helper.getView(R.id.ivHead);
            helper.setVisible(R.id.cb_instant, true);
            CheckBox cbInstante =helper.getView(R.id.cb_instant);
            // In history mode the checkbox is hidden and its state is ignored. Otherwise both the
            // checked state and the icon follow the row's check flag on every bind, so recycled
            // views do not keep stale state.
            if(isHistory){
                cbInstante.setVisibility(View.GONE);
            }else{
                cbInstante.setVisibility(View.VISIBLE);
                if (groupMemberVo.isCheck()) {
                    cbInstante.setChecked(true);
                    cbInstante.setButtonDrawable(DrawableCompat.wrap(getResources().getDrawable(R.mipmap.icon_choose)));
                } else {
                    cbInstante.setChecked(false);
                    cbInstante.setButtonDrawable(getResources().getDrawable(R.mipmap.icon_no_choose));
                }
            }
            ivHead.setVipAndAdType(groupMemberVo.getVipLevel(), groupMemberVo.getAdType());
            // Member ids 1, 2 and 3 get their portrait from showSystemImage; all other ids go
            // through showImageLoad with the value 10.
            if (groupMemberVo.getMemberId() == 1 || groupMemberVo.getMemberId() == 2 || groupMemberVo.getMemberId() == 3) {
                ImageCacheLoader.showSystemImage(ivHead.getRc_conversation_portrait(), groupMemberVo.getMemberId());
            } else {
                ImageCacheLoader.showImageLoad(ivHead.getRc_conversation_portrait(), GroupMemberFindActivity.this, groupMemberVo.getMemberId(),10, false, false);
            }
            helper.setText(R.id.nick_name_tv, groupMemberVo.getNickName());
        }
    }

}
