/*
 * Manages one group member, given by the group id, member id and name extras. The switch adds the
 * member to or removes them from the group black list, and the tick row removes the member from
 * the group. Both actions go through the presenter using single-element lists built once in
 * onCreated. Only the kick result is shown to the user, as a toast.
 */
package com.sk.addressbook.ui;

import android.os.Bundle;
import android.view.View;

import com.im.lib.im.activity.BaseActivity;
import com.luck.picture.lib.utils.ToastUtils;
import com.sk.addressbook.R;
import com.sk.addressbook.contract.GroupBlackContract;
import com.sk.addressbook.prestener.GroupBlackPresenter;
import com.sk.baselib.view.SwitchButton;

import java.util.ArrayList;
import java.util.List;

/**
 * 群成员黑名单
 */
public class GroupBlackAc extends BaseActivity<GroupBlackContract.Presenter> implements GroupBlackContract.View {
    private int groupId;
    private int memberId;
    private SwitchButton switchButton;
    private String name;

    @Override
    protected int getLayoutId() {
        return R.layout.ac_group_black;
    }

    @Override
    protected void onCreated(Bundle savedInstanceState) {
        setText(R.id.tv_title_center, getString(R.string.qzgl));
        groupId = getIntent().getIntExtra("groupId", 0);
        memberId = getIntent().getIntExtra("memberId", 0);
        name = getIntent().getStringExtra("names");
        switchButton = findViewById(R.id.sw_addBlack);
        // Single-element lists reused for both switch directions; the name entry is null when the
        // "names" extra is absent, since getStringExtra returns null then.
        List<Integer> memberIds = new ArrayList<>();
        List<String> memberNames = new ArrayList<>();
        memberIds.add(memberId);
        memberNames.add(name);
        setViewsOnClickListener(R.id.tvTick);
        setViewsOnClickListener(R.id.iv_title_left);
        switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // Every change of the checked state sends a request, with no confirmation and no
                // rollback on this screen.
                if (isChecked) {
                    getPresenter().addGroupMemberBlack(groupId, memberIds, memberNames);
                } else {
                    getPresenter().removeGroupMemberBlack(groupId, memberIds);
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
        if (view.getId() == R.id.tvTick) {
            // Removes the member from the group; kickSuccess reports the result.
            getPresenter().groupKickId(groupId, memberId);
        }
        if (view.getId() == R.id.iv_title_left) {
            finish();
        }
    }


    @Override
    public void addSuc() {

    }

    @Override
    public void applyAudit() {

    }

    @Override
    public void removeSuc() {

    }

    @Override
    public void kickSuccess() {
        ToastUtils.showToast(getContext(), getString(R.string.tccg));
    }
}
