/*
 * Shows a group's members from the local database and lets the user pick members to pass to the
 * presenter's adminRemove call. A LiveData query feeds getDataManager, which swaps in friend
 * remarks as nicknames on a worker thread. It then rebuilds the shared memberVos list on the UI
 * thread, always ending it with a type-2 entry. The adapter reports taps through
 * addGroupMemberInfoCheck, which fills chooseMember, ids and names. onClick uses those lists and
 * isChoose to decide whether the title button enters choose mode, resets, or calls adminRemove.
 * adminRemoveSuccess then updates the removed rows in the database.
 */
package com.sk.addressbook.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.lib.bean.FriendVoListDTO;
import com.common.lib.bean.GroupMemberVo;
import com.common.lib.db.BCDBManager;
import com.common.lib.db.ThreadManager;
import com.im.lib.im.activity.BaseActivity;
import com.luck.picture.lib.utils.ToastUtils;
import com.sk.addressbook.R;
import com.sk.addressbook.ap.GroupManagerAp;
import com.sk.addressbook.contract.GroupManagerSettingContract;
import com.sk.addressbook.prestener.GroupManagerPresenter;
import com.sk.baselib.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class GroupManagerSettingAc extends BaseActivity<GroupManagerSettingContract.Presenter> implements GroupManagerSettingContract.View, GroupManagerAp.AddGroupMemberListener {
    /**
     * The same list instance is handed to the adapter, so it is only ever cleared and refilled in
     * place, never reassigned, followed by notifyDataSetChanged.
     */
    private List<GroupMemberVo> memberVos;
    private GroupManagerAp groupManagerAp;
    private RecyclerView rv_manager;
    private TextView tv_title_right;
    /**
     * True while the title button should reset on the next press. It is set on entering choose
     * mode with nothing picked, and again by addGroupMemberInfoCheck whenever no row is checked.
     */
    private boolean isChoose;
    private int groupId;
    /**
     * Rebuilt by addGroupMemberInfoCheck on every check change, and null until the first one, so
     * readers guard for null.
     */
    private List<Integer> ids;
    private List<String> names;

    /**
     * Rows currently checked; its size decides in onClick whether a press enters choose mode or
     * calls adminRemove.
     */
    private List<GroupMemberVo> chooseMember;
    @Override
    protected int getLayoutId() {
        return R.layout.ac_group_manager_setting;
    }

    @Override
    protected void onCreated(Bundle savedInstanceState) {
        findViewById(R.id.mergerStatus).setBackgroundColor(getResources().getColor(R.color.white));
        chooseMember = new ArrayList<>();
        setText(R.id.tv_title_center,getString(R.string.qgly));
        memberVos =new ArrayList<>();
        // Seeds the list with just the type-2 row so the screen has content before the database
        // query returns.
        GroupMemberVo groupMemberVo =new GroupMemberVo();
        groupMemberVo.setType(2);
        memberVos.add(groupMemberVo);
        tv_title_right = findViewById(R.id.tv_title_right);
        tv_title_right.setText(getString(R.string.gl));
        setViewsOnClickListener(new int[]{R.id.tv_title_right});
        setViewsOnClickListener(new int[]{R.id.iv_title_left});
        tv_title_right.setTextColor(getResources().getColor(R.color.white));
        // The title button's existing layout params are changed in place to 48 by 28 dp.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tv_title_right.getLayoutParams();
        layoutParams.width = ScreenUtil.dip2px(getContext(),48);
        layoutParams.height = ScreenUtil.dip2px(getContext(),28);
        groupManagerAp = new GroupManagerAp(GroupManagerSettingAc.this, memberVos);
        groupManagerAp.setAddGroupMemberListener(this);
        rv_manager = findViewById(R.id.rv_manager);
        rv_manager.setLayoutManager(new LinearLayoutManager(GroupManagerSettingAc.this));
        rv_manager.setAdapter(groupManagerAp);
        // Defaults to 0 when the caller sends no groupId, and the query then runs with that id.
        groupId = getIntent().getIntExtra("groupId",0);
        getDataManager();
    }

    private void getDataManager() {
        // Observed with this activity as lifecycle owner, so onChanged runs once per emitted
        // result while the screen is alive and stops when it is destroyed.
        BCDBManager.getInstance(GroupManagerSettingAc.this).getGroupMemberInfoDao().getMemberAlls(groupId, 20).observe(this, new Observer<List<GroupMemberVo>>() {
            @Override
            public void onChanged(List<GroupMemberVo> groupMemberVoList) {
                //get friendlist
                ThreadManager.getInstance().runOnWorkThread(new Runnable() {
                    @Override
                    public void run() {
                        // Every group member is compared against every friend, so a member who is
                        // also a friend shows the remark-aware name instead of the group nickname.
                        List<FriendVoListDTO> allFriendList = BCDBManager.getInstance(GroupManagerSettingAc.this.context).getFriendDao().getAllFriendList();
                        for (int i = 0; i < groupMemberVoList.size(); i++) {
                            for (int j = 0; j < allFriendList.size(); j++) {
                                if (groupMemberVoList.get(i).getMemberId() == allFriendList.get(j).getMemberId()) {
                                    groupMemberVoList.get(i).setNickName(allFriendList.get(j).getNickNameWithRemark());
                                }
                            }
                        }
                        // memberVos and the adapter are only touched on the UI thread, so the
                        // rebuild is posted back there.
                        ThreadManager.getInstance().runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                if (groupMemberVoList != null && groupMemberVoList.size() > 0) {
                                    if (null != memberVos) {
                                        memberVos.clear();
                                    }
                                    // Each refresh also leaves choose mode and clears
                                    // chooseMember, so checks made before a data change are
                                    // dropped.
                                    initManager();
                                    memberVos.addAll(groupMemberVoList);
                                    GroupMemberVo addRow = new GroupMemberVo();
                                    addRow.setType(2);
                                    memberVos.add(addRow);
                                    groupManagerAp.notifyDataSetChanged();
                                }else{
                                    if (null != memberVos) {
                                        memberVos.clear();
                                    }
                                    // Only the empty-result branch clears ids; names is left as it
                                    // was.
                                    if(ids!=null){
                                        ids.clear();
                                    }
                                    initManager();
                                    GroupMemberVo addRow =new GroupMemberVo();
                                    addRow.setType(2);
                                    memberVos.add(addRow);
                                    groupManagerAp.setAddVisvible(true);
                                    groupManagerAp.notifyDataSetChanged();
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void updateUIText() {

    }

    @Override
    protected GroupManagerSettingContract.Presenter onCreatePresenter() {
        return new GroupManagerPresenter(this);
    }

    @Override
    public void onClick(View v) {
        // Both ids are tested independently, without an early return.
        if (v.getId() == R.id.iv_title_left){
            finish();
        }
        if (v.getId() == R.id.tv_title_right) {
            // Example: the first press, with nothing picked, turns on choose mode and hides the
            // add row. After one row is checked, addGroupMemberInfoCheck sets isChoose false, so
            // the next press calls adminRemove. If every row is unchecked again, isChoose is true
            // and the press resets through initManager.
            if (isChoose) {
               initManager();
            } else {
                tv_title_right.setText(getString(R.string.yc));
                tv_title_right.setTextColor(getResources().getColor(R.color.white));
                tv_title_right.setBackgroundResource(R.drawable.btn_bg);
                if (chooseMember.size()==0){
                    isChoose = true;
                    groupManagerAp.setAddVisvible(false);
                    groupManagerAp.notifyDataSetChanged();
                }else{
                    // ids and names were filled by the last addGroupMemberInfoCheck call and line
                    // up index by index with chooseMember.
                    getPresenter().adminRemove(groupId,ids,names);
                }
            }
        }
    }

    /**
     * Returns the screen to browse mode: selection emptied, button relabelled without background,
     * isChoose false and the add row shown again.
     */
    private void initManager() {
        if(chooseMember!=null){
            chooseMember.clear();
        }
        tv_title_right.setText(getString(R.string.gl));
        tv_title_right.setTextColor(getResources().getColor(R.color.hd_font_33));
        // Resource id 0 removes the background set on entering choose mode.
        tv_title_right.setBackgroundResource(0);
        isChoose = false;
        groupManagerAp.setAddVisvible(true);
        groupManagerAp.notifyDataSetChanged();
    }

    @Override
    public void addGroupMember() {
        // Request code 1 is used here, and onActivityResult only forwards to the superclass.
        Intent intent = new Intent(this, AddGroupMemberAc.class);
        intent.putExtra("groupId",groupId);
        intent.putExtra("isGroupManager",true);
        startActivityForResult(intent, 1);
    }

    @Override
    public void addGroupMemberInfoCheck(GroupMemberVo groupMemberVo) {
        if(chooseMember!=null){
            chooseMember.clear();
        }
        ids =new ArrayList<>();
        names = new ArrayList<>();
        for (int i=0;i<memberVos.size();i++){
            if(memberVos.get(i).isCheck()){
                chooseMember.add(memberVos.get(i));
                ids.add(memberVos.get(i).getMemberId());
                names.add(memberVos.get(i).getNickName());
            }
        }
        if(ids.size()<=0){
            isChoose= true;
        }else{
            isChoose = false;
        }
    }

    @Override
    public void adminRemoveSuccess() {
        // Snapshot taken on the UI thread so the worker loop is unaffected if ids is replaced by a
        // later check change.
        final List<Integer> removeIds = new ArrayList<>(ids);
        ThreadManager.getInstance().runOnWorkThread(new Runnable() {
            @Override
            public void run() {
                for (int i=0;i<removeIds.size();i++){
                    // Each removed id gets its own update call with the value 10 for this group.
                    // The toast below is shown without waiting for these writes.
                    BCDBManager.getInstance(getContext()).getGroupMemberInfoDao().updateGroupMember(10, removeIds.get(i), groupId);
                }
            }
        });
        ToastUtils.showToast(this,getString(R.string.yccg));
    }
}
