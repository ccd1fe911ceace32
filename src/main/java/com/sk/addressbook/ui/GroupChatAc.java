/*
 * Lists the groups of the current user, found by the member id in DataManager's stored info, from
 * the local database and opens a group chat when one is tapped. onCreated builds an adapter over a
 * local list and observes the DAO's LiveData. On each non-null result it refills that list with
 * the groups, followed by one extra bean of type 2. The item click listener reads the same list by
 * position, so rows and positions stay aligned.
 */
package com.sk.addressbook.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.lib.bean.CreateGroupBean;
import com.common.lib.db.BCDBManager;
import com.common.lib.db.ThreadManager;
import com.common.lib.manager.DataManager;
import com.common.lib.mvp.IPresenter;
import com.common.lib.network.HttpListener;
import com.common.lib.network.HttpMethods;
import com.common.lib.network.HttpObserver;
import com.im.lib.im.activity.BaseActivity;
import com.sk.addressbook.R;
import com.sk.addressbook.ap.GroupChatAP;
import com.sk.baselib.MergerStatus;
import com.renvovan.rainbowchat.logic.chat_group.GroupChattingNewActivity;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class GroupChatAc extends BaseActivity {

    private RecyclerView mRecyclerView;
    private GroupChatAP groupChatAP;

    @Override
    protected int getLayoutId() {
        return R.layout.ac_group_chat;
    }

    @Override
    protected void onCreated(Bundle savedInstanceState) {
        MergerStatus viewById = findViewById(R.id.mergerStatus);
        viewById.setBackgroundColor(getResources().getColor(R.color.white));
        setText(R.id.tv_title_center, getString(R.string.qz));
        // 设置布局管理器
        mRecyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        setImage(R.id.iv_title_right, R.mipmap.icon_sq_sreach);
        setViewGone(new int[]{R.id.iv_title_right});
        // Local list the adapter is built with and the click listener reads. The observer below
        // refills it in place.
        List<CreateGroupBean> mdata = new ArrayList<>();
        groupChatAP = new GroupChatAP(this, mdata);
        mRecyclerView.setAdapter(groupChatAP);
        setViewsOnClickListener(new int[]{R.id.iv_title_left});
        // The observer is tied to this activity's lifecycle and runs again each time the stored
        // groups change.
        BCDBManager.getInstance(getContext()).getGroupDao().
                getAllGroup(DataManager.Companion.getInstance().getMyInfo().getMemberId()).observe(this, new Observer<List<CreateGroupBean>>() {
            @Override
            public void onChanged(List<CreateGroupBean> groups) {
                // A null result leaves mdata as it was. An empty one leaves only the count row.
                if (groups != null) {
                    if (mdata != null) {
                        mdata.clear();
                    }
                    // A fresh bean of type 2 is always appended after the groups, so three groups
                    // give four rows.
                    CreateGroupBean createGroupBean=new CreateGroupBean();
                    createGroupBean.setType(2);
                    mdata.addAll(groups);
                    mdata.add(createGroupBean);
                    groupChatAP.notifyDataSetChanged();
                }
            }
        });

        groupChatAP.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Rows whose group id is 0 open nothing. Other rows start the chat screen with the
                // id passed as a string under "__gid__" and the name under "__gname__".
                if(mdata.get(position).getGroupId()!=0){
                    Intent intent = new Intent(GroupChatAc.this, GroupChattingNewActivity.class);
                    intent.putExtra("__gid__", "" + mdata.get(position).getGroupId());
                    intent.putExtra("__gname__", mdata.get(position).getGroupName());
                    startActivity(intent);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    public void test(int page) {
        Integer uid = 1;
        HttpMethods.Companion.getInstance().postTest(uid.toString(), 0, page, new HttpObserver<>(new HttpListener() {

            @Override
            public void connectError(Throwable t) {

            }

            @Override
            public void onSuccess(Object data, String msg) {
                ThreadManager.getInstance().runOnWorkThread(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }

            @Override
            public void dataError(int code, String msg) {

            }
        }, getCompositeDisposable()));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_title_left) {
            finish();
        }

    }

    @Override
    protected IPresenter onCreatePresenter() {
        // This screen creates no presenter.
        return null;
    }

    @Override
    protected void updateUIText() {

    }
}
