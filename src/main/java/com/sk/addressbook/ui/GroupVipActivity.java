/*
 * Lets the user pick a VIP level for a group and submit it. loadData takes the group id from the
 * "groupId" extra and reads the group from the local database on a worker thread. Back on the UI
 * thread it builds the level list from UiUtils, using the current user's own VIP level, and marks
 * the group's current level as selected. Tapping a row moves the single selection, and the confirm
 * button sends groupId and selectVipLevel to the presenter. In the changeVipLevel view callback,
 * the list is stored in the app config, a CreateGroupBean carrying the new level is posted on
 * EventBus, and the screen closes.
 */
package com.sk.addressbook.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.common.lib.bean.ConfigBean;
import com.common.lib.bean.CreateGroupBean;
import com.common.lib.bean.JoinGroupBack;
import com.common.lib.db.BCDBManager;
import com.common.lib.db.ThreadManager;
import com.common.lib.manager.DataManager;
import com.common.lib.utils.UiUtils;
import com.im.lib.im.activity.BaseActivity;
import com.sk.addressbook.R;
import com.sk.addressbook.ap.GroupVipAdapter;
import com.sk.addressbook.contract.AddMemberInfoGroupContract;
import com.sk.addressbook.prestener.AddMemberInfoGroupPresenter;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class GroupVipActivity extends BaseActivity<AddMemberInfoGroupContract.Presenter> implements AddMemberInfoGroupContract.View {
    private RecyclerView rv_vip;
    /**
     * Holds the level rows; loadData swaps in its data with setNewInstance once the group is
     * found.
     */
    GroupVipAdapter groupVipAdapter;
    /**
     * Filled by loadData from the intent and defaults to 0 when the extra is absent.
     */
    int groupId;
    /**
     * Stays null until loadData's UI step runs for a group found in the database; changeVipLevel
     * writes it to the app config only when non-null.
     */
    ArrayList<ConfigBean.VipLevelVoListDTO> list;
    private Button btnok;
    /**
     * The level sent on confirm. It starts at 0, becomes the group's current level on load and the
     * tapped row's level on click; if no row matches the group's level, the load leaves it
     * unchanged.
     */
    private int selectVipLevel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rv_vip = findViewById(R.id.rv_vip);
        btnok = findViewById(R.id.btnok);
        rv_vip.setLayoutManager(new LinearLayoutManager(this));
        // list is still null at this point, so the adapter shows nothing until loadData supplies
        // the rows.
        groupVipAdapter = new GroupVipAdapter(R.layout.adapter_group_vip, list);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(this, R.color.color_d9d9d9));
        rv_vip.addItemDecoration(itemDecoration);
        rv_vip.setAdapter(groupVipAdapter);
        setText(R.id.tv_title_center, getString(R.string.string_vip_group));

        setViewsOnClickListener(new int[]{com.sk.addressbook.R.id.iv_title_left});
        // Runs before the listeners below are attached, but its data arrives asynchronously, so
        // rows may appear after this method returns.
        loadData();

        btnok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the user taps no row, this sends the group's current level picked up during
                // loading.
                updateGroupVip(groupId, selectVipLevel);
            }
        });
        groupVipAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, final int i) {
                // Keeps exactly one row selected. With four rows, tapping index 2 sets row 2 to
                // true and rows 0, 1 and 3 to false, and selectVipLevel takes row 2's level.
                for (int j = 0; j < groupVipAdapter.getData().size(); j++) {
                    if (j == i) {
                        groupVipAdapter.getData().get(j).setSelect(true);
                        selectVipLevel = groupVipAdapter.getData().get(j).getVipLevel();
                    } else {
                        groupVipAdapter.getData().get(j).setSelect(false);
                    }
                }
                // A full refresh, since both the newly selected row and the previously selected
                // one change.
                groupVipAdapter.notifyDataSetChanged();
            }
        });
    }

    public void updateGroupVip(int groupId, int vipLevel) {
        getPresenter().changeVipLevel(groupId, vipLevel);
    }

    public void loadData() {
        groupId = getIntent().getIntExtra("groupId", 0);
        ThreadManager.getInstance().runOnWorkThread(new Runnable() {
            @Override
            public void run() {
                // The database read happens off the main thread; its result is handed to the UI
                // thread for the list work.
                CreateGroupBean group = BCDBManager.getInstance(GroupVipActivity.this).getGroupDao().getGroup(groupId);
                ThreadManager.getInstance().runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        // If the group is not in the database, nothing is built and the adapter
                        // keeps its current data.
                        if (null != group) {
                            // Which levels are offered depends on the signed-in user's own VIP
                            // level.
                            list = UiUtils.INSTANCE.getVipList(context, DataManager.Companion.getInstance().getMyInfo().getVipLevel());
                            for (int i = 0; i < list.size(); i++) {
                                ConfigBean.VipLevelVoListDTO data = list.get(i);
                                if (data.getVipLevel() == group.getVipLevel()) {
                                    data.setSelect(true);
                                    selectVipLevel = data.getVipLevel();
                                } else {
                                    data.setSelect(false);
                                }
                            }
                            groupVipAdapter.setNewInstance(list);
                        }
                    }
                });
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return com.sk.addressbook.R.layout.ac_group_vip_list;
    }

    @Override
    protected AddMemberInfoGroupContract.Presenter onCreatePresenter() {
        return new AddMemberInfoGroupPresenter(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_title_left) {
            finish();
        }
    }

    @Override
    public void changeVipLevel() {
        if (this.list != null) {
            DataManager.Companion.getInstance().getAppConfig().setVipLevelVoList(this.list);
        }
        CreateGroupBean bean = new CreateGroupBean();
        bean.setGroupId(groupId);
        bean.setVipLevel(selectVipLevel);
        // Subscribers receive the group id together with the newly applied level.
        EventBus.getDefault().post(bean);
        finish();
    }

    @Override
    public void addGroupMember(int groupId, String userIds) {

    }

    @Override
    public void addGroupMemberSuccessful(JoinGroupBack joinGroupBack) {

    }

    @Override
    protected void onCreated(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected void updateUIText() {

    }
}
