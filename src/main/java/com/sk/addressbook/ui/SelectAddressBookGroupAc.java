/*
 * Shows a group's members from the local database as an alphabetically indexed list with
 * checkboxes and, on confirm, asks the presenter to insert the first checked member into the group
 * through updateMemberGroupInsert. loadDbData observes the member query and, on each non-empty
 * result, replaces mSortFriends and the adapter data, while the side letter bar scrolls the list
 * to a section. getChooseData rebuilds ids and names from the checked beans, and onClick relies on
 * it having just run before reading ids. The presenter reports back through
 * updateGroupMemberSuccessful or updateGroupMember.
 */
package com.sk.addressbook.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.common.lib.bean.FriendVoListDTO;
import com.common.lib.bean.GroupMemberVo;
import com.common.lib.db.BCDBManager;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.im.lib.im.activity.BaseActivity;
import com.luck.picture.lib.utils.ToastUtils;
import com.sk.addressbook.R;
import com.sk.addressbook.ap.GroupMemberSortAdapter;
import com.sk.addressbook.contract.UpdateMemberInfoGroupContract;
import com.sk.addressbook.prestener.UpdateMemberInfoGroupPresenter;
import com.sk.addressbook.sortlist.BaseComparator;
import com.sk.addressbook.sortlist.BaseSortModel;
import com.sk.addressbook.sortlist.SortHelper;
import com.sk.addressbook.view.SideBar;
import com.sk.baselib.MergerStatus;
import com.sk.baselib.pop.MessagePopupWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SelectAddressBookGroupAc extends BaseActivity<UpdateMemberInfoGroupContract.Presenter> implements UpdateMemberInfoGroupContract.View {
    private SideBar mSideBar;
    private TextView mTextDialog;
    private PullToRefreshListView pull_refresh_list;
    private BaseComparator<FriendVoListDTO> mBaseComparator;
    private GroupMemberSortAdapter mAdapter;
    private View mHeadView;
    private List<BaseSortModel<GroupMemberVo>> mSortFriends;
    private MessagePopupWindow mMessagePopupWindow;
    private TextView tvFriendCount;
    private TextView tv_title_right;
    private TextView num_tv;
    private MergerStatus mergerStatus;
    /**
     * Filled by getChooseData; only ids.get(0) is sent to the presenter.
     */
    private List<Integer> ids;
    private List<String> names;
    /**
     * From the int extra "groupId", 0 when absent; it keys both the member query and the insert
     * request.
     */
    private int groupId;
    private String rongYunGroupId;

    @Override
    protected int getLayoutId() {
        return R.layout.fg_addressbook;
    }

    @Override
    protected void onCreated(Bundle savedInstanceState) {
        setText(R.id.tv_title_center, getString(R.string.qxzqcy));
        tv_title_right = findViewById(R.id.tv_title_right);
        tv_title_right.setText(getString(R.string.ok));
        tv_title_right.setBackgroundResource(R.drawable.btn_bg);
        tv_title_right.setTextColor(getResources().getColor(R.color.white));
        mergerStatus = findViewById(R.id.mergerStatus);
        mergerStatus.setBackgroundColor(getResources().getColor(R.color.hd_view_line));
        mSortFriends = new ArrayList<>();
        mBaseComparator = new BaseComparator<FriendVoListDTO>();
        pull_refresh_list = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
        LayoutInflater mInflater = LayoutInflater.from(getContext());
        mSideBar = findViewById(R.id.sidebar);
        mTextDialog = findViewById(R.id.text_dialog);
        // The side bar shows the touched letter in mTextDialog.
        mSideBar.setTextView(mTextDialog);
        mHeadView = mInflater.inflate(R.layout.fragment_contacts_new, null);
        LinearLayout new_friend_rl = (LinearLayout) mHeadView.findViewById(R.id.new_friend_rl);
        LinearLayout group_rl = (LinearLayout) mHeadView.findViewById(R.id.group_rl);
        LinearLayout black_rl = (LinearLayout) mHeadView.findViewById(R.id.black_rl);
        RelativeLayout rlSearch = (RelativeLayout) mHeadView.findViewById(R.id.rlSearch);
        num_tv = (TextView) mHeadView.findViewById(R.id.num_tv);
        tv_title_right.setOnClickListener(this);
        new_friend_rl.setOnClickListener(this);
        group_rl.setOnClickListener(this);
        black_rl.setOnClickListener(this);
        rlSearch.setOnClickListener(this);
        setViewsOnClickListener(R.id.iv_title_left);
        setViewsOnClickListener(R.id.iv_title_right);

        // Inflated against the list for layout params but not attached; it is added below as a
        // footer that cannot be selected.
        View mFooterView = mInflater.inflate(R.layout.footer_friend_fragment, pull_refresh_list.getRefreshableView(), false);
        tvFriendCount = (TextView) mFooterView.findViewById(R.id.tvFriendCount);
        mAdapter = new GroupMemberSortAdapter(this, mSortFriends);
        mAdapter.showCheckBox();//此方法显示多选框
        groupId = getIntent().getIntExtra("groupId", 0);
        rongYunGroupId = getIntent().getStringExtra("targetId");
        // Starts observing before the adapter is attached; the callback only touches mAdapter,
        // which already exists.
        loadDbData(groupId);

        pull_refresh_list.getRefreshableView().addFooterView(mFooterView, null, false);
        pull_refresh_list.getRefreshableView().setAdapter(mAdapter);
        mSideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String letter) {
                // Jumps to the first row whose section letter matches the touched letter; -1 means
                // no such row, so the list stays where it is.
                int position = mAdapter.getPositionForSection(letter.charAt(0));
                if (position != -1) {
                    pull_refresh_list.getRefreshableView().setSelection(position);
                }
            }
        });

    }


    private void loadDbData(int groupId) {
        // Nothing is loaded when the friend DAO is null.
        if (BCDBManager.getInstance(this).getFriendDao() != null) {
            // Observed with the activity as lifecycle owner, so the callback runs again on each
            // update of this group's member rows while the activity is active.
            BCDBManager.getInstance(getContext()).getGroupMemberInfoDao().getGroupMemberAll(groupId,30).observe(this, members -> {
                // A null or empty result keeps the list that is already shown.
                if (members != null && members.size() > 0) {
                    List<GroupMemberVo> memberCopy = new ArrayList<>();
                    if (mSortFriends != null) {
                        mSortFriends.clear();
                    }

                    for (int i = 0; i < members.size(); i++) {
                        memberCopy.add(members.get(i));
                    }
                    HashMap<String, Integer> exitMap = new HashMap<>();
                    // Sorts by nickname; SortHelper fills exitMap, which the side bar then uses
                    // for its letters.
                    List<BaseSortModel<GroupMemberVo>> sortData = SortHelper.toSortedModelList(memberCopy, exitMap, GroupMemberVo::getNickName);
                    mSideBar.setExistMap(exitMap);
                    // The field and the adapter now hold the same list, so getChooseData reads
                    // check flags from the same beans the adapter was given.
                    mSortFriends = sortData;
                    mAdapter.setData(sortData);

                }
            });


        }
    }


    @Override
    protected UpdateMemberInfoGroupContract.Presenter onCreatePresenter() {
        return new UpdateMemberInfoGroupPresenter(this);
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.tv_title_right) {
            // getChooseData also resets ids and names, so it must run before ids.get(0). Example:
            // if members 12 and 7 are checked in that list order, ids is [12, 7] and only 12 is
            // sent.
            if (getChooseData().size() == 0) {
                ToastUtils.showToast(getContext(), getString(R.string.qxzqcy));
                return;
            }
            getPresenter().updateMemberGroupInsert(groupId, ids.get(0));
        }
        if (v.getId() == R.id.iv_title_left) {
            finish();
        }
    }

    private List<GroupMemberVo> getChooseData() {
        ids = new ArrayList<>();
        names = new ArrayList<>();

        List<GroupMemberVo> chooseBaseSortModel = new ArrayList<>();
        for (int i = 0; i < mSortFriends.size(); i++) {
            // Walks in sorted display order, so the first checked row becomes ids.get(0).
            if (mSortFriends.get(i).getBean().isCheck()) {
                chooseBaseSortModel.add(mSortFriends.get(i).getBean());
                ids.add(Integer.valueOf(mSortFriends.get(i).getBean().getMemberId()));
                names.add(mSortFriends.get(i).getBean().getNickName());
            }
        }

        return chooseBaseSortModel;
    }

    @Override
    public void updateGroupMemberSuccessful() {
        ToastUtils.showToast(getContext(), getString(R.string.change_group));
        // Finishes the activities stacked above GroupManagerAc and, because of true,
        // GroupManagerAc itself; finish() then closes this screen too.
        ActivityUtils.finishToActivity(GroupManagerAc.class, true);
        finish();
    }

    @Override
    public void updateGroupMember(String msg) {
        // On failure the presenter's message is shown and the screen stays open for another try.
        ToastUtils.showToast(getContext(), msg);
    }

    @Override
    protected void updateUIText() {

    }
}
