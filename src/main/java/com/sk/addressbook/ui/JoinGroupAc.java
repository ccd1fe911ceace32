/*
 * Shows a group's card and lets the user join it. onCreated asks the presenter for the info of the
 * injected groupId. The groupInfo callback then fills in the avatar, the name with member count
 * and the bulletin, and on a worker thread it checks the local database to see whether the current
 * user is already a member, which disables or enables the join button. Tapping join calls
 * inviteJoin when typeJoin is 1 and joinGroup otherwise; a successful join posts an EventNearly
 * and closes, and a successful invite just closes.
 */
package com.sk.addressbook.ui;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.common.lib.bean.CreateGroupBean;
import com.common.lib.bean.EventNearly;
import com.common.lib.bean.GroupMemberVo;
import com.common.lib.db.BCDBManager;
import com.common.lib.db.ThreadManager;
import com.common.lib.manager.DataManager;
import com.im.lib.im.activity.BaseActivity;
import com.makeramen.roundedimageview.RoundedImageView;
import com.sk.addressbook.R;
import com.sk.addressbook.contract.JoinGroupContract;
import com.sk.addressbook.prestener.JoinGroupPresenter;
import com.renvovan.rainbowchat.cache.ImageCacheLoader;
import com.renvovan.rainbowchat.logic.more.avatar.AvatarHelper;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/live/address_join_group")
public class JoinGroupAc extends BaseActivity<JoinGroupContract.Presenter> implements JoinGroupContract.View {

    RoundedImageView ivGroupHeard;
    TextView tvGroupName;
    TextView tvJoin;
    TextView tvnotice;
    LinearLayout llnotice;
    /**
     * groupId, memberId and typeJoin are the fields the Autowired class fills from the intent.
     */
    int groupId;
    int memberId;
    int typeJoin;//0加群1:邀请加群


    @Override
    protected int getLayoutId() {
        return R.layout.ac_join_group;
    }

    @Override
    protected void onCreated(@Nullable Bundle savedInstanceState) {
        ivGroupHeard = findViewById(R.id.ivGroupHeard);
        tvGroupName = findViewById(R.id.tvGroupName);
        tvJoin = findViewById(R.id.tvJoin);
        llnotice = findViewById(R.id.llnotice);
        tvnotice = findViewById(R.id.tvnotice);
        // Only starts the request; the views are filled later in groupInfo.
        getPresenter().getGroupInfo(groupId);
        setViewsOnClickListener(new int[]{R.id.tvJoin});
        setViewsOnClickListener(new int[]{R.id.iv_title_left});
    }

    @Override
    protected JoinGroupContract.Presenter onCreatePresenter() {
        return new JoinGroupPresenter(this);
    }

    @Override
    protected void updateUIText() {

    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvJoin) {
            // A typeJoin of 1 picks inviteJoin; any other value, including the default 0, picks
            // joinGroup, and both receive the injected memberId.
            if (typeJoin == 1) {
                getPresenter().inviteJoin(groupId, memberId);
            } else {
                getPresenter().joinGroup(groupId, memberId);
            }
        }

        if (v.getId() == R.id.iv_title_left) {
            finish();
        }

    }

    @Override
    public void joinGroupSuccessFul() {
        // The "NEARLYGROUPDETAIL" tag and the group id let EventNearly subscribers
        // tell which group was joined.
        EventNearly eventNearly = new EventNearly();
        eventNearly.setTag("NEARLYGROUPDETAIL");
        eventNearly.setGroupId(groupId);
        EventBus.getDefault().post(eventNearly);
        finish();
    }

    @Override
    public void joinGroupFailStatus(int code, String msg) {
        // Only code 10126 shows the returned message as a toast; other codes display nothing.
        if (code == 10126) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void inviteJoinSuccessFul() {
        finish();
    }

    @Override
    public void inviteJoinFailStatus(int code, String msg) {

    }

    @Override
    public void groupInfo(CreateGroupBean createGroupBean) {
        ThreadManager.getInstance().runOnWorkThread(new Runnable() {
            @Override
            public void run() {
                int selfMemberId = DataManager.Companion.getInstance().getMyInfo().getMemberId();
                // Looks up the group id together with the user's own member id off the main
                // thread; a returned record means the user is already in the group.
                GroupMemberVo memberBeanInGroup = BCDBManager.getInstance(getContext()).getGroupMemberInfoDao().getMemberGroupInfo(groupId, selfMemberId);
                JoinGroupAc.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // With a record, the button is disabled with the add_group_load text and
                        // the eacfff shape; without one, it is enabled with rc_join_group and the
                        // 9610ff shape.
                        if (memberBeanInGroup != null) {
                            tvJoin.setEnabled(false);
                            tvJoin.setText(getString(R.string.add_group_load));
                            tvJoin.setBackground(getResources().getDrawable(R.drawable.shape_btn_eacfff));
                        } else {
                            tvJoin.setEnabled(true);
                            tvJoin.setText(getString(R.string.rc_join_group));
                            tvJoin.setBackground(getResources().getDrawable(R.drawable.shape_btn_9610ff));
                        }
                    }
                });
            }
        });
        AvatarHelper.getUserAvatarDownloadURL2022Group(createGroupBean.getGroupId() + "", false);
        ImageCacheLoader.showImageLoad(ivGroupHeard, JoinGroupAc.this, createGroupBean.getGroupId(), 8, false, false, true);
        // A group named "Team" with 12 members shows as "Team(12)".
        tvGroupName.setText(createGroupBean.getGroupName() + "(" + createGroupBean.getMemberCount() + ")");
        if (createGroupBean != null) {
            // A null or empty bulletin hides the whole notice row; otherwise the text is shown and
            // the row made visible.
            if (TextUtils.isEmpty(createGroupBean.getBulletin())) {
                llnotice.setVisibility(View.GONE);
            } else {
                tvnotice.setText(createGroupBean.getBulletin());
                llnotice.setVisibility(View.VISIBLE);
            }
        }

    }
}
