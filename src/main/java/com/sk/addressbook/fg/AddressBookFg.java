/*
 * Shows the address book tab: the logged-in user's friends sorted by name letter, with a header of
 * entry rows (new friends, group chats, blacklist, search), a footer with the friend count and a
 * letter side bar for jumping. initView builds the list, header and footer, then calls loadDbData,
 * or shows a reload prompt through reLoad when the friend table is unavailable. loadDbData
 * observes the friend table and, on each change, filters and sorts the rows and pushes them to the
 * adapter and the side bar. A posted string "UPDATEFRIEND" handled on the main thread runs
 * loadDbData again.
 */
package com.sk.addressbook.fg;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.common.lib.bean.FriendVoListDTO;
import com.common.lib.bean.FriendsAllBean;
import com.common.lib.bean.NewFriendVoListDTO;
import com.common.lib.db.BCDBManager;
import com.common.lib.manager.DataManager;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.im.lib.im.fragment.BaseFragment;
import com.sk.addressbook.R;
import com.sk.addressbook.ap.FriendSortAdapter;
import com.sk.addressbook.contract.AddressBookContract;
import com.sk.addressbook.prestener.AddressBookPresenter;
import com.sk.addressbook.sortlist.BaseComparator;
import com.sk.addressbook.sortlist.BaseSortModel;
import com.sk.addressbook.sortlist.SortHelper;
import com.sk.addressbook.ui.BlackListAc;
import com.sk.addressbook.ui.GroupChatAc;
import com.sk.addressbook.ui.NewFriendAc;
import com.sk.addressbook.ui.SearchFriendsAc;
import com.sk.addressbook.view.SideBar;
import com.sk.baselib.MergerStatus;
import com.sk.baselib.pop.CommPreBtnPop;
import com.sk.baselib.pop.MessagePopupWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddressBookFg extends BaseFragment<AddressBookContract.Presenter> implements AddressBookContract.View {
    private View mHeadView;
    private MergerStatus mergerStatus;
    private SideBar mSideBar;
    private MessagePopupWindow mMessagePopupWindow;
    private BaseComparator<FriendVoListDTO> mBaseComparator;
    /**
     * Badge on the new-friends header row that holds the unread new-friend count.
     */
    private TextView num_tv;
    private FriendSortAdapter mAdapter;
    private PullToRefreshListView pull_refresh_list;
    /**
     * Sorted friend models shown by the adapter; starts empty and is replaced as a whole on each
     * database change in loadDbData.
     */
    private List<BaseSortModel<FriendVoListDTO>> mSortFriends;
    /**
     * Footer label with the number of shown friends.
     */
    private TextView tvFriendCount;
    /**
     * Reload prompt, created on first need in reLoad and reused afterwards.
     */
    private CommPreBtnPop commPreBtnPop;


    @Override
    protected AddressBookContract.Presenter onCreatePresenter() {
        return new AddressBookPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fg_addressbook;
    }

    /**
     * Handles posted strings on the main thread; only "UPDATEFRIEND" re-reads the friend table,
     * and every other value is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainActivityCloseAll(String msgType) {
        switch (msgType) {
            case "UPDATEFRIEND":
                loadDbData();
                break;
        }
    }


    @Override
    protected void initView(View mView, Bundle savedInstanceState) {


        setViewGone(new int[]{R.id.iv_title_left});
        setText(R.id.tv_title_center, this.getString(R.string.txl));

        setImage(R.id.iv_title_right, R.mipmap.icon_msg_add);
        setViewGone(new int[]{R.id.iv_title_right});

        mergerStatus = mView.findViewById(R.id.mergerStatus);
        mergerStatus.setBackgroundColor(getResources().getColor(R.color.white));


        mSortFriends = new ArrayList<>();
        this.mBaseComparator = new BaseComparator<>();

        pull_refresh_list = (PullToRefreshListView) mView.findViewById(R.id.pull_refresh_list);
        LayoutInflater mLayoutInflater = LayoutInflater.from(getContext());
        pull_refresh_list.setReflashable(false);

        mSideBar = mView.findViewById(R.id.sidebar);
        TextView mTextView = mView.findViewById(R.id.text_dialog);
        mSideBar.setTextView(mTextView);

        // Inflated with no parent because it is attached to the list as a header below rather than
        // to a layout.
        mHeadView = mLayoutInflater.inflate(R.layout.fragment_contacts_new, null);
        LinearLayout new_friend_rl = mHeadView.findViewById(R.id.new_friend_rl);
        LinearLayout group_rl = mHeadView.findViewById(R.id.group_rl);
        LinearLayout black_rl = mHeadView.findViewById(R.id.black_rl);
        RelativeLayout rlSearch = mHeadView.findViewById(R.id.rlSearch);

        num_tv = (TextView) mHeadView.findViewById(R.id.num_tv);
        new_friend_rl.setOnClickListener(this);
        group_rl.setOnClickListener(this);
        black_rl.setOnClickListener(this);
        rlSearch.setOnClickListener(this);
        setViewsOnClickListener(new int[]{R.id.iv_title_right});
        // The list is passed only for layout parameters; attach is false because addFooterView
        // attaches the footer.
        View mFooterView = mLayoutInflater.inflate(R.layout.footer_friend_fragment, pull_refresh_list.getRefreshableView(), false);
        tvFriendCount = mFooterView.findViewById(R.id.tvFriendCount);

        mAdapter = new FriendSortAdapter(getActivity(), mSortFriends);
        // Header and footer are added before the adapter is set, so the list wraps the adapter
        // with them included.
        pull_refresh_list.getRefreshableView().addHeaderView(mHeadView);
        // The footer is added as not selectable, so tapping the count row does nothing.
        pull_refresh_list.getRefreshableView().addFooterView(mFooterView, null, false);
        pull_refresh_list.getRefreshableView().setAdapter(mAdapter);
        mSideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = mAdapter.getPositionForSection(s.charAt(0));
                // -1 means no friend name starts with that letter, so the list stays put;
                // otherwise the header count is added because header rows come before adapter
                // rows, e.g. adapter position 5 with one header selects list row 6.
                if (position != -1) {
                    pull_refresh_list.getRefreshableView().setSelection(position + pull_refresh_list.getRefreshableView().getHeaderViewsCount());
                }
            }
        });

        //加载数据库数据
        if (BCDBManager.getInstance(getContext()).getNewFriendDao() != null) {
            // The observer is bound to the view lifecycle, so it stops when the view is destroyed;
            // it is not set up at all when the new-friend table is unavailable.
            BCDBManager.getInstance(getContext()).getNewFriendDao().getAllUnReadNewFriendListDB().observe(getViewLifecycleOwner(), new Observer<List<NewFriendVoListDTO>>() {
                @Override
                public void onChanged(List<NewFriendVoListDTO> newFriendVoListDTOS) {
                    // The badge shows the size, e.g. three unread requests show "3", and is hidden
                    // at zero.
                    if (newFriendVoListDTOS.size() > 0) {
                        num_tv.setVisibility(View.VISIBLE);
                    } else {
                        num_tv.setVisibility(View.GONE);
                    }
                    num_tv.setText(newFriendVoListDTOS.size() + "");
                }
            });
        }

        // With no friend table, the user is offered a reload instead of a list.
        if ((BCDBManager.getInstance(getActivity()).getFriendDao() != null)) {
            loadDbData();
        } else {
            Log.e("TAG", "reLoad");
            reLoad();
        }

    }
    /**
     * Builds the popup only on the first call, setting its title, confirm text and cancel label;
     * later calls just reopen it centred.
     */
    private void reLoad(){
        if (commPreBtnPop == null) {
            commPreBtnPop = new CommPreBtnPop(getContext());
            commPreBtnPop.setOnUpdateListener(new CommPreBtnPop.OnLoadListener() {
                @Override
                public void ok() {
                    //重新加载数据
                     EventBus.getDefault().post("book_re_load");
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
        } else {
            commPreBtnPop.openPopWindow(Gravity.CENTER);
        }
    }


    /**
     * Opens the per-user database, then observes the whole friend table; each emission rebuilds
     * the displayed list from scratch.
     */
    private void loadDbData() {

        // 根据uid 打开登录用户的数据库
        if ((DataManager.Companion.getInstance().getMyInfo() != null)) {
            BCDBManager.getInstance(getActivity()).openDb(DataManager.Companion.getInstance().getMyInfo().getMemberId() + "");
        }

        // Checked again after openDb; a still-null DAO leads to the reload prompt instead of an
        // observer.
        if (BCDBManager.getInstance(getActivity()).getFriendDao() == null) {
            Log.e("TAG", " getFriendDao() ==null reLoad");
            reLoad();
        } else {
            BCDBManager.getInstance(getActivity()).getFriendDao().getAllFriendListDB().observe(getViewLifecycleOwner(), new Observer<List<FriendVoListDTO>>() {
                @Override
                public void onChanged(List<FriendVoListDTO> list) {
                    Log.e("TAG", " getAllFriendListDB() ==null observe");
                    // Emissions before user info exists are dropped, since the user's own member
                    // id is needed for the filter.
                    if ((DataManager.Companion.getInstance().getMyInfo() == null)) return;

                    List<FriendVoListDTO> friend = new ArrayList<>();
                    friend.clear();
                    // Keeps rows that are neither the user's own entry nor blacklisted (black
                    // equal to 0); e.g. the own entry plus two friends, one of them blacklisted,
                    // gives a footer count of 1.
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getMemberId() != DataManager.Companion.getInstance().getMyInfo().getMemberId()) {
                            if (list.get(i).getBlack() == 0) {//不是黑名单
                                friend.add(list.get(i));
                            }
                        }
                    }

                    // Footer text is the count followed by the string resource.
                    tvFriendCount.setText(friend.size() + getString(R.string.why));


                    //传入本地的所有好友，返回所有出现的字母，map<key:字母,value:所占位置的index>
                    if (list.size() == 0) {
                        reLoad();
                    } else {
                        Map<String, Integer> existMap = new HashMap<>();
                        List<FriendVoListDTO> friendVoListDTOS = new ArrayList<>();
                        for (int i = 0; i < friend.size(); i++) {
                            if (friend.get(i).getBlack() == 0) {//不是黑名单
                                friendVoListDTOS.add(friend.get(i));
                            }
                        }
                        // SortHelper returns the models sorted by nickname-with-remark and fills
                        // existMap with first letters and their indices; the side bar uses that
                        // map to know which letters exist.
                        List<BaseSortModel<FriendVoListDTO>> mSortFriends = SortHelper.toSortedModelList(friendVoListDTOS, existMap, FriendVoListDTO::getNickNameWithRemark);

                        mSideBar.setExistMap(existMap);
                        //把转换后的mSorts集合，赋值给mSortFriends
                        AddressBookFg.this.mSortFriends = mSortFriends;
                        //刷新界面
                        mAdapter.setData(mSortFriends);
                    }
                }
            });

        }

    }

    @Override
    protected void updateUIText() {

    }

    @Override
    public void onClick(View view) {
        // Search goes through the router path with isLocth set to true; the other entries start
        // their activities directly.
        if (view.getId() == R.id.rlSearch) {
            ARouter.getInstance().build("/live/address_search_friend")
                    .withBoolean("isLocth", true).navigation();
        }
        if (view.getId() == R.id.black_rl) {
            startActivity(new Intent(getActivity(), BlackListAc.class));
        }
        if (view.getId() == R.id.group_rl) {
            startActivity(new Intent(getActivity(), GroupChatAc.class));
        }
        if (view.getId() == R.id.new_friend_rl) {
            startActivity(new Intent(getActivity(), NewFriendAc.class));
        }

        if (view.getId() == R.id.iv_title_right) {
            startActivity(new Intent(getActivity(), SearchFriendsAc.class));
        }

    }


    /**
     * Left empty; the list is filled by the database observer in loadDbData, not by this presenter
     * callback.
     */
    @Override
    public void responseAllFriends(FriendsAllBean friendList) {

    }

}
