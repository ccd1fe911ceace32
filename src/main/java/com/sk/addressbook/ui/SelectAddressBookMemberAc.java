/*
 * Lets the user tick friends from the locally stored contact list, then either adds them to a
 * group or opens FriendChattingNewActivity with them, depending on whether nameTitle is set.
 * onCreated wires up the list, the search header, the footer and the letter side bar. loadDbData
 * then observes the friend table and replaces the adapter data each time it changes. getChooseData
 * rebuilds the shared selection, id and name lists from the check flags, and both the confirm
 * button and the search row depend on it running first. The search screen sends its check states
 * back through onActivityResult, which copies them onto the list by memberId.
 */
package com.sk.addressbook.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.common.lib.bean.FriendVoListDTO;
import com.common.lib.bean.GroupMemberVo;
import com.common.lib.bean.JoinGroupBack;
import com.common.lib.db.BCDBManager;
import com.common.lib.manager.DataManager;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.im.lib.im.activity.BaseActivity;
import com.luck.picture.lib.utils.ToastUtils;
import com.sk.addressbook.R;
import com.sk.addressbook.ap.FriendSortAdapter;
import com.sk.addressbook.contract.AddMemberInfoGroupContract;
import com.sk.addressbook.prestener.AddMemberInfoGroupPresenter;
import com.sk.addressbook.sortlist.BaseComparator;
import com.sk.addressbook.sortlist.BaseSortModel;
import com.sk.addressbook.sortlist.SortHelper;
import com.sk.addressbook.view.SideBar;
import com.sk.baselib.MergerStatus;
import com.sk.baselib.pop.CommPreBtnPop;
import com.sk.baselib.pop.MessagePopupWindow;
import com.renvovan.rainbowchat.logic.chat_friend.FriendChattingNewActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * 通讯录选择成员界面
 */
public class SelectAddressBookMemberAc extends BaseActivity<AddMemberInfoGroupContract.Presenter> implements AddMemberInfoGroupContract.View {

    private FriendSortAdapter       mAdapter;
    /**
     * Selected friends as last collected by getChooseData. This list is also handed to the search
     * screen and the chat screen.
     */
    private List<FriendVoListDTO>   mSortFriendData;
    private List<BaseSortModel<FriendVoListDTO>>    mSortFriends;//通讯录
    /**
     * loadDbData assigns it the same list object as mSortFriends, not a separate copy.
     */
    private List<BaseSortModel<FriendVoListDTO>>    mSortFriendSeach;//暂存
    private BaseComparator<FriendVoListDTO>         mBaseComparator;
    private SideBar         mSideBar;//字母栏
    private TextView        mTextDialog;

    private PullToRefreshListView pull_refresh_list;//通讯录
    private TextView tvFriendCount;//通讯录人数
    private View    mHeadView;//通讯录搜索头部
    private TextView num_tv;//新朋友数量


    /**
     * Set from the "nameTitle" intent extra by SelectAddressBookMemberAc$$ARouter$$Autowired. When
     * it is empty, confirm adds members to the group; otherwise confirm opens the chat screen.
     */
    @Autowired
    String nameTitle;
    RelativeLayout rlSearch;


    /**
     * names and ids are parallel lists rebuilt by getChooseData, so index i in each describes the
     * same selected friend.
     */
    private List<String> names;
    private List<Integer> ids;
    private TextView tv_title_right;


    private MessagePopupWindow          mMessagePopupWindow;
    private CommPreBtnPop               commPreBtnPop;

    private List<GroupMemberVo> groupData;
    private String rongYunGroupId;
    /**
     * Comes from the "groupId" extra and defaults to 0 when absent; it is passed to
     * addMemberGroupInsert.
     */
    private int groupId;
    private MergerStatus mergerStatus;

    @Subscribe
    public void onMainThread(String result) {
        // Only the exact event string "message_qf" closes the screen; any other String event is
        // ignored.
        if (result.equals("message_qf")) {
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fg_addressbook;
    }


    @Override
    protected void updateUIText() {

    }

    @Override
    protected void onCreated(Bundle savedInstanceState) {

        setText(R.id.tv_title_center,nameTitle);
        tv_title_right = (TextView) findViewById(R.id.tv_title_right);
        tv_title_right.setText(getString(R.string.ok));
        tv_title_right.setBackgroundResource(R.drawable.btn_bg);
        tv_title_right.setTextColor(getResources().getColor(R.color.white));

        mergerStatus = findViewById(R.id.mergerStatus);
        mergerStatus.setBackgroundColor(getResources().getColor(R.color.hd_view_line));
        mSortFriends = new ArrayList<>();
        mSortFriendSeach = new ArrayList<>();
        mBaseComparator = new BaseComparator<>();

        pull_refresh_list = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
        LayoutInflater inflater = LayoutInflater.from(getContext());

        mSideBar = findViewById(R.id.sidebar);
        mTextDialog = findViewById(R.id.text_dialog);
        mSideBar.setTextView(mTextDialog);


        setViewsOnClickListener(new int[]{R.id.iv_title_left});

        //Head
        mHeadView = inflater.inflate(R.layout.view_book_sousuo, null);
        rlSearch = mHeadView.findViewById(R.id.rlSearch);
        num_tv = mHeadView.findViewById(R.id.num_tv);

        // The confirm text and the left title icon both route to onClick below.
        tv_title_right.setOnClickListener(this);
        setViewsOnClickListener(new int[]{R.id.iv_title_right});
        View footerView = inflater.inflate(R.layout.footer_friend_fragment, pull_refresh_list.getRefreshableView(), false);

        tvFriendCount = footerView.findViewById(R.id.tvFriendCount);
        // The adapter starts with the empty mSortFriends list; loadDbData later swaps in the
        // filled list via setData.
        mAdapter = new FriendSortAdapter(SelectAddressBookMemberAc.this, mSortFriends, true);
        mAdapter.showCheckBox();

        groupId = getIntent().getIntExtra("groupId",0);
        rongYunGroupId = getIntent().getStringExtra("targetId");
        pull_refresh_list.getRefreshableView().addHeaderView(mHeadView);
        // The footer is added as non-selectable, so tapping the friend count does nothing.
        pull_refresh_list.getRefreshableView().addFooterView(footerView, null, false);
        pull_refresh_list.getRefreshableView().setAdapter(mAdapter);
        mSideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String letter) {
                // getPositionForSection returns -1 when no entry starts with that letter, and in
                // that case the list stays where it is.
                int position = mAdapter.getPositionForSection(letter.charAt(0));
                if (position != -1) {
                    // The header count is added because the search header takes the first list
                    // row. With one header, adapter position 5 becomes list position 6.
                    pull_refresh_list.getRefreshableView().setSelection(position + pull_refresh_list.getRefreshableView().getHeaderViewsCount()); //这里要利用adapter.getPositionForSection(section)返回的listView应该定位到的position，调用setSelection()来定位listView
                }
            }
        });

        groupData = getIntent().getParcelableArrayListExtra("groupData");


        // If a friend DAO is available, the data loads at once. Otherwise a dialog appears whose
        // ok button runs loadDbData and closes it; cancel leaves the dialog open.
        if (BCDBManager.getInstance(SelectAddressBookMemberAc.this).getFriendDao() != null) {
            setMBookFData();
        } else {
            commPreBtnPop = new CommPreBtnPop(getContext());
            commPreBtnPop.setOnUpdateListener(new CommPreBtnPop.OnLoadListener() {
                @Override
                public void ok() {
                    loadDbData();
                    commPreBtnPop.dismiss();
                }

                @Override
                public void cancel() {

                }
            });
            commPreBtnPop.openPopWindow(Gravity.CENTER);
            commPreBtnPop.setTitle(getString(R.string.res_load));
            commPreBtnPop.setConfig(getString(R.string.cxjz));
            commPreBtnPop.setTvCancel();
        }
        rlSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Called to refresh mSortFriendData first, so the search screen receives the
                // current selection.
                getChooseData();
                Intent intent = new Intent(SelectAddressBookMemberAc.this, AddressNameActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("sortList", (ArrayList<? extends Parcelable>) mSortFriendData);
                intent.putExtras(bundle);
                // Request code 200 is the one matched in onActivityResult.
                startActivityForResult(intent, 200);


            }
        });


    }

    private void setMBookFData() {

        loadDbData();

    }

    private void loadDbData() {
        // The database is opened for the current user's memberId before the friend DAO is read.
        BCDBManager.getInstance(SelectAddressBookMemberAc.this).openDb(DataManager.Companion.getInstance().getMyInfo().getMemberId() + "");
        // Observed with this activity as lifecycle owner, so onChanged runs for each list the
        // query emits while the activity is active.
        BCDBManager.getInstance(SelectAddressBookMemberAc.this).getFriendDao().getAllFriendListDB().observe(this, new Observer<List<FriendVoListDTO>>() {
            @Override
            public void onChanged(List<FriendVoListDTO> list) {
                // SortHelper fills this map with the letters that have entries, and it is then
                // handed to the side bar.
                Map<String, Integer> mExistMap = new HashMap<>();

                List<FriendVoListDTO> mSrc = new ArrayList<>();
                mSrc.clear();
                for (int m = 0; m < list.size(); m++) {
                    // Keeps only friends who are not the current user, have a memberId above 3 and
                    // a black value of 0. For example, memberId 3 is dropped, while memberId 4
                    // with black 0 is kept.
                    if (list.get(m).getMemberId() != DataManager.Companion.getInstance().getMyInfo().getMemberId() && list.get(m).getMemberId() > 3 && list.get(m).getBlack() == 0) {
                        mSrc.add(list.get(m));
                    }
                }
                List<BaseSortModel<FriendVoListDTO>> mBeans = SortHelper.toSortedModelList(mSrc, mExistMap, FriendVoListDTO::getNickName);

                //mExistMap 字母有数据的集合
                mSideBar.setExistMap(mExistMap);

                // Both list fields and the adapter now share this new list, so earlier check
                // states on the old beans no longer show.
                mSortFriends = mBeans;
                mSortFriendSeach = mBeans;
                mAdapter.setData(mSortFriends);
            }
        });
    }

    @Override
    protected AddMemberInfoGroupContract.Presenter onCreatePresenter() {
        return new AddMemberInfoGroupPresenter(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_title_right) {
            // This call also refreshes ids and names, which the presenter call below reads.
            List<FriendVoListDTO> chooseData = getChooseData();
            // If nothing is ticked, a toast is shown and neither action runs.
            if (chooseData.size() == 0) {
                ToastUtils.showToast(getContext(),getString(R.string.qxzqcy));
                return;
            }
            // A null or empty nameTitle selects group-add mode, using groupId from the intent.
            if (TextUtils.isEmpty(nameTitle)) {
                getPresenter().addMemberGroupInsert(groupId, ids, names);
            } else {
                Intent intent = new Intent(SelectAddressBookMemberAc.this, FriendChattingNewActivity.class);
                intent.putExtra("transmit", true);
                intent.putExtra("nameTitle", "群發消息");
                // The cast holds because getChooseData always creates mSortFriendData as an
                // ArrayList.
                intent.putExtra("memberList", (ArrayList<? extends Parcelable>) mSortFriendData);
                startActivity(intent);
            }

        }
        if (v.getId() == R.id.iv_title_left) {
            finish();
        }
    }

    /**
     * 拿到选中的数据
     */
    private List<FriendVoListDTO> getChooseData() {
        // All three lists are recreated on each call, so earlier selections never linger; their
        // order follows mSortFriends.
        ids = new ArrayList<>();
        names = new ArrayList<>();
        mSortFriendData = new ArrayList<>();
        for (int i = 0; i < mSortFriends.size(); i++) {

            if (mSortFriends.get(i).getBean().isCheck()) {
                mSortFriendData.add(mSortFriends.get(i).getBean());
                ids.add(mSortFriends.get(i).getBean().getMemberId());
                names.add(mSortFriends.get(i).getBean().getNickName());
            }
        }
        return mSortFriendData;
    }


    /**
     * 添加群成员返回数据
     */
    @Override
    public void addGroupMemberSuccessful(JoinGroupBack data) {
        // Closes the screen once the presenter reports the members were added.
        finish();
    }

    @Override
    public void addGroupMember(int code, String message) {
        // Shows the given message and keeps the screen open; code is not examined.
        ToastUtils.showToast(getContext(),message);
    }

    @Override
    public void changeVipLevel() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both the request code and the result code must be 200; data is read only in that case.
        if (requestCode == 200 && resultCode == 200) {

            List<FriendVoListDTO> sortList = data.getParcelableArrayListExtra("sortList");
            // Every entry is unchecked first, so any friend missing from sortList ends up
            // unchecked.
            for (int m = 0; m < mSortFriends.size(); m++) {
                mSortFriends.get(m).getBean().setCheck(false);
            }
            // Matching compares memberId across all pairs, so 3 returned entries against 50 listed
            // means 150 comparisons. The adapter is refreshed only inside this branch.
            if (sortList!=null&&mSortFriends.size()>0){
                for (int i = 0; i < sortList.size(); i++) {
                    for (int j = 0; j < mSortFriends.size(); j++) {
                        if (sortList.get(i).getMemberId() == mSortFriends.get(j).getBean().getMemberId()) {
                            mSortFriends.get(j).getBean().setCheck(sortList.get(i).isCheck());
                        }
                    }
                }
                mAdapter.setData(mSortFriends);
            }

        }
    }
}
