/*
 * Lists the join requests for the group id passed in the intent and lets the user approve pending
 * ones. The rows come from an observed query on the apply table. Each emission is enriched on a
 * work thread with the inviter's nickname from the group member table, then handed to the adapter
 * on the UI thread. Tapping the status of a request whose status is 0 sends an audit through the
 * presenter, and applyAudit then marks that same request approved in place. Opening the screen
 * also writes status 1 for this group's requests.
 */
package com.sk.addressbook.ui;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.common.lib.bean.GroupMemberApply;
import com.common.lib.bean.GroupMemberVo;
import com.common.lib.db.BCDBManager;
import com.common.lib.db.ThreadManager;
import com.im.lib.im.activity.BaseActivity;
import com.sk.addressbook.R;
import com.sk.addressbook.ap.GroupApplyListAdapter;
import com.sk.addressbook.ap.GroupBlackManagerAp;
import com.sk.addressbook.contract.GroupBlackContract;
import com.sk.addressbook.prestener.GroupBlackPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 入群申请列表
 */
@Route(path = "/live/address_apply_group")
public class GroupApplyListAc extends BaseActivity<GroupBlackContract.Presenter> implements GroupBlackContract.View, GroupBlackManagerAp.AddGroupMemberListener {
    /**
     * Starts empty; later data replaces the adapter contents through setNewInstance rather than
     * through this list.
     */
    private List<GroupMemberApply> applyList;
    private int groupId;
    private GroupApplyListAdapter applyListAdapter;
    private RecyclerView rvManager;
    /**
     * The request whose status was tapped last; applyAudit updates it, so a second tap before the
     * reply replaces the one that gets marked.
     */
    GroupMemberApply groupMemberApply;

    @Override
    protected int getLayoutId() {
        return R.layout.ac_group_apply_list;
    }

    @Override
    protected void onCreated(Bundle savedInstanceState) {
        applyList = new ArrayList<>();
        rvManager = findViewById(R.id.rv_manager);
        applyListAdapter = new GroupApplyListAdapter(R.layout.item_group_apply_list, applyList);
        rvManager.setAdapter(applyListAdapter);
        rvManager.setLayoutManager(new LinearLayoutManager(this));
        groupId = getIntent().getIntExtra("groupId", 0);
        setText(R.id.tv_title_center, getString(R.string.string_open_group_title));
        findViewById(R.id.mergerStatus).setBackgroundColor(getResources().getColor(R.color.white));
        setViewsOnClickListener(R.id.iv_title_left);
        //设置未读消息不显示
        ThreadManager.getInstance().runOnWorkThread(new Runnable() {
            @Override
            public void run() {
                // Runs the status write off the UI thread, as the other database writes in these
                // screens do.
                BCDBManager.getInstance(context).getGroupMemberApplyDao().updateGroupMemberStatus(groupId, 1);
            }
        });

        // Observed with this activity as lifecycle owner. A null or empty emission is skipped, so
        // the rows already shown stay in place.
        BCDBManager.getInstance(context).getGroupMemberApplyDao().getGroupMemberApply(groupId).observe(this, new Observer<List<GroupMemberApply>>() {
            @Override
            public void onChanged(List<GroupMemberApply> applications) {
                if (applications != null && !applications.isEmpty()) {
                    List<GroupMemberApply> list = new ArrayList<>();
                    ThreadManager.getInstance().runOnWorkThread(new Runnable() {
                        @Override
                        public void run() {
                            // Builds a fresh list for each emission. The inviter is found by group
                            // id and inviter id as strings, and the nickname is copied only when
                            // the found member's id matches; requests with no known inviter are
                            // still listed.
                            for (int i = 0; i < applications.size(); i++) {
                                GroupMemberApply groupMemberApply = applications.get(i);
                                GroupMemberVo inviter = BCDBManager.getInstance(context).getGroupMemberInfoDao().getMemberByUser(String.valueOf(groupId), String.valueOf(applications.get(i).getInviteMemberId()));
                                if (inviter != null) {
                                    if (groupMemberApply.getInviteMemberId() == (inviter.getMemberId())) {
                                        groupMemberApply.setInviteName(inviter.getNickName());
                                    }
                                    list.add(groupMemberApply);
                                } else if (groupMemberApply != null) {
                                    list.add(groupMemberApply);
                                }
                            }
                            ThreadManager.getInstance().runOnUIThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Swaps in the new list on the UI thread, since the enrichment
                                    // ran on a work thread.
                                    applyListAdapter.setNewInstance(list);
                                }
                            });
                        }
                    });
                }
            }
        });

        applyListAdapter.addChildClickViewIds(R.id.tvStatus);

        applyListAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                //同意入群申请
                if (view.getId()==R.id.tvStatus){
                     groupMemberApply = applyListAdapter.getItem(position);
                    // Only status 0 requests are sent, so other taps do nothing. The applicant id
                    // is stored as a string and parsed; for example, "57" becomes 57. The last
                    // argument 1 is the audit value passed to the presenter.
                    if (groupMemberApply.getStatus()==0){
                        getPresenter().applyAudit(groupMemberApply.getGroupId(),groupMemberApply.getInviteMemberId(),Integer.valueOf(groupMemberApply.getMemberId()),1);
                    }
                }
            }
        });

    }

    @Override
    protected void updateUIText() {

    }

    @Override
    protected GroupBlackContract.Presenter onCreatePresenter() {
        return new GroupBlackPresenter(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_title_left) {
            finish();
        }
    }


    @Override
    public void addSuc() {

    }

    @Override
    public void addGroupMemberInfoCheck() {

    }

    @Override
    public void removeSuc() {

    }

    @Override
    public void kickSuccess() {

    }

    @Override
    public void addGroupMember() {

    }

    /**
     * Presenter callback after an audit: it sets the last tapped request to status 1 and redraws
     * the list without waiting for the database observer.
     */
    @Override
    public void applyAudit() {
        if (groupMemberApply!=null){
            groupMemberApply.setStatus(1);
            applyListAdapter.notifyDataSetChanged();
        }
    }
}
