/*
 * Shows the signed-in user's contacts as a letter-grouped list. The header holds entries for new
 * friends, group chats, the blacklist and search, and the footer shows the friend count. initView
 * builds the views, wires the side letter bar and the unread new-friend badge, then calls
 * loadFriendList. That call either reads friends from the per-user database through loadDbData or
 * opens a reload popup through reLoad. loadDbData queries on a worker thread, sorts with
 * SortHelper, and swaps the list in on the UI thread. EventBus events later patch a single row or
 * reload the whole list.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.bumptech.glide.Glide;
import com.common.lib.bean.FriendVoListDTO;
import com.common.lib.bean.FriendsAllBean;
import com.common.lib.bean.NewFriendVoListDTO;
import com.common.lib.bean.UpdateImage;
import com.common.lib.db.BCDBManager;
import com.common.lib.db.ThreadManager;
import com.common.lib.manager.DataManager;
import com.common.lib.view.CustomDividerItemDecoration;
import com.selsatec.android.IntentFactory;
import com.im.lib.im.fragment.BaseFragment;
import com.sk.addressbook.R;
import com.sk.addressbook.ap.FriendListMainAdapter;
import com.sk.addressbook.contract.AddressBookContract;
import com.sk.addressbook.sortlist.BaseSortModel;
import com.sk.addressbook.sortlist.SortHelper;
import com.sk.addressbook.ui.BlackListAc;
import com.sk.addressbook.ui.GroupChatAc;
import com.sk.addressbook.ui.NewFriendAc;
import com.sk.addressbook.ui.SearchFriendsAc;
import com.sk.addressbook.view.SideBar;
import com.sk.baselib.MergerStatus;
import com.sk.baselib.pop.CommPreBtnPop;
import com.renvovan.rainbowchat.search.SearchAllActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FriendListFragment extends BaseFragment<AddressBookContract.Presenter> implements AddressBookContract.View {
    private RecyclerView rvfriend;
    FriendListMainAdapter friendListMainAdapter;
    LinearLayoutManager linearLayoutManager;
    private View mHeadView;
    private TextView num_tv;
    private TextView tvFriendCount;
    private SideBar mSideBar;
    /**
     * Holds the rows currently shown. loadDbData replaces the whole list instead of changing it in
     * place, and the item click and side-bar handlers index into it, so it must stay the same list
     * the adapter displays.
     */
    private List<BaseSortModel<FriendVoListDTO>> mSortFriends = new ArrayList<>();
    private MergerStatus mergerStatus;
    /**
     * Built on the first reLoad call and reused afterwards, so repeated failures reopen one popup
     * instead of stacking new ones.
     */
    private CommPreBtnPop commPreBtnPop;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_friend_list;
    }

    @Override
    protected void initView(@NonNull View view, @Nullable Bundle savedInstanceState) {

        setViewGone(R.id.iv_title_left);
        setText(R.id.tv_title_center, getString(R.string.txl));
        setImage(R.id.iv_title_right, R.mipmap.icon_msg_add);
        setViewGone(R.id.iv_title_right);
        mergerStatus = view.findViewById(R.id.mergerStatus);
        rvfriend = view.findViewById(R.id.rvfriend);
        mergerStatus.setBackgroundColor(getResources().getColor(R.color.white));
        mSideBar = view.findViewById(R.id.sidebar);

        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        // The header is inflated with no parent because addHeaderView attaches it below. Its four
        // entries send their clicks to onClick through this fragment.
        mHeadView = layoutInflater.inflate(R.layout.fragment_contacts_new, null);

        LinearLayout new_friend_rl = mHeadView.findViewById(R.id.new_friend_rl);
        LinearLayout group_rl = mHeadView.findViewById(R.id.group_rl);
        LinearLayout black_rl = mHeadView.findViewById(R.id.black_rl);
        RelativeLayout searchLayout = mHeadView.findViewById(R.id.rlSearch);

        new_friend_rl.setOnClickListener(this);
        group_rl.setOnClickListener(this);
        black_rl.setOnClickListener(this);
        searchLayout.setOnClickListener(this);

        num_tv = mHeadView.findViewById(R.id.num_tv);
        linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);


        CustomDividerItemDecoration customDividerItemDecoration = new CustomDividerItemDecoration(
                getContext(), 1, R.drawable.common_divider_two);
        rvfriend.addItemDecoration(customDividerItemDecoration);

        rvfriend.setLayoutManager(linearLayoutManager);
        // The adapter starts with the same list instance as mSortFriends. It stays empty until
        // loadDbData hands it a sorted list.
        friendListMainAdapter = new FriendListMainAdapter(R.layout.row_sort_list_friend, mSortFriends);
        rvfriend.setAdapter(friendListMainAdapter);
        //header
        friendListMainAdapter.addHeaderView(mHeadView);
        //footer
        View footer = layoutInflater.inflate(R.layout.footer_friend_fragment, rvfriend, false);
        tvFriendCount = footer.findViewById(R.id.tvFriendCount);
        friendListMainAdapter.addFooterView(footer);

        //防止图片闪烁原理  阻止list的更新动画
        ((SimpleItemAnimator) rvfriend.getItemAnimator()).setSupportsChangeAnimations(false);

        // Glide image loads pause while the list is dragged or coasting. They resume only when an
        // idle state follows a scroll, which IsScrolling tracks, so an idle event with no prior
        // scroll does not call resumeRequests.
        rvfriend.addOnScrollListener(new RecyclerView.OnScrollListener() {
            boolean IsScrolling;//是否正在滑动

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING://拖动 执行1次
                    case RecyclerView.SCROLL_STATE_SETTLING://惯性滑行
                        IsScrolling = true;
                        Glide.with(requireActivity()).pauseRequests();
                        break;
                    case RecyclerView.SCROLL_STATE_IDLE:
                        if (IsScrolling) Glide.with(requireActivity()).resumeRequests();
                        IsScrolling = false;
                        break;

                }
            }
        });

        // The click position is used directly as an index into mSortFriends. This keeps the chosen
        // friend tied to the list from the last loadDbData.
        friendListMainAdapter.setOnItemClickListener((adapter, v1, position) -> {
            // member ids 1 to 3 open the detail page with type 3, all others with type 1
            if (mSortFriends.get(position).getBean().getMemberId() == 1
                    || mSortFriends.get(position).getBean().getMemberId() == 2
                    || mSortFriends.get(position).getBean().getMemberId() == 3) {
                IntentFactory.startInformationDetailActivityNew(mSortFriends.get(position).getBean().getMemberId(), -1, 3, 0);
            } else {
                IntentFactory.startInformationDetailActivityNew(mSortFriends.get(position).getBean().getMemberId(), -1, 1, 0);
            }
        });
        mSideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = friendListMainAdapter.getPositionForSection(s.charAt(0), mSortFriends);
                if (position != -1) {
                    if (friendListMainAdapter.getData().size() > position) {
                        // Layout manager positions count the header, but data indexes do not. With
                        // one header, a letter first found at data index 4 scrolls to adapter
                        // position 5.
                        linearLayoutManager.scrollToPosition(position + friendListMainAdapter.getHeaderLayoutCount());
                    }
                }
            }
        });
        // The new-friend DAO can be null before the database is open, and then no badge observer
        // is registered. The observer is tied to this fragment's view lifecycle.
        if (BCDBManager.getInstance(getContext()).getNewFriendDao() != null) {
            BCDBManager.getInstance(getContext()).getNewFriendDao().getAllUnReadNewFriendListDB().observe(getViewLifecycleOwner(), new Observer<List<NewFriendVoListDTO>>() {
                @Override
                public void onChanged(List<NewFriendVoListDTO> newFriendList) {
                    // The badge is hidden when there are no unread requests, but its text is still
                    // set, to "0" in that case.
                    if (newFriendList.size() > 0) {
                        num_tv.setVisibility(View.VISIBLE);
                    } else {
                        num_tv.setVisibility(View.GONE);
                    }
                    num_tv.setText(String.valueOf(newFriendList.size()));
                }
            });
        }

        loadFriendList();
    }

    @Override
    protected AddressBookContract.Presenter onCreatePresenter() {
        return null;
    }

    /**
     * Whether the friend DAO exists decides between a database load and the reload popup.
     * loadDbData repeats the same check after trying to open the database.
     */
    private void loadFriendList() {
        if (BCDBManager.getInstance(getActivity()).getFriendDao() != null) {
            loadDbData();
        } else {
            reLoad();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    protected void updateUIText() {

    }

    @Override
    public void responseAllFriends(FriendsAllBean FriendsAllBean) {

    }


    /**
     * Handles avatar and name updates. The event's member id is parsed with Integer.valueOf, so a
     * non-numeric id throws NumberFormatException. A null tag also throws on equals.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainActivity(UpdateImage updateImage) {
        if (updateImage != null) {
            if (updateImage.getTag().equals("updateImage")) {
                // Only the first row whose bean matches the member id is updated, and rows with a
                // null bean are skipped. The payload "updateImage" lets the adapter refresh just
                // part of the row.
                for (int i = 0; i < friendListMainAdapter.getData().size(); i++) {
                    if (friendListMainAdapter.getData().get(i).getBean() != null && friendListMainAdapter.getData().get(i).getBean().getMemberId() == Integer.valueOf(updateImage.getMemberId())) {
                        // a VIP level of 0 leaves the stored VIP data untouched
                        if (updateImage.getVipLevel() != 0) {
                            friendListMainAdapter.getData().get(i).getBean().setVipLevel(updateImage.getVipLevel());
                            friendListMainAdapter.getData().get(i).getBean().setAdType(updateImage.getAdType());
                        }
                        // +1 skips the header view
                        friendListMainAdapter.notifyItemRangeChanged(i + 1, 1, "updateImage");
                        break;
                    }
                }

            } else if (updateImage.getTag().equals("updateName")) {
                // Rows are sorted by getNickNameWithRemark, so a name change can move a row. That
                // is why the whole list is reloaded instead of one row being patched.
                loadFriendList();
            }
        }

    }

    /**
     * Returns the character code of the first letter as it is stored. For example, "B" gives 66.
     * Unlike getPositionForSection, this does not uppercase the letter.
     */
    public int getSectionForPosition(BaseSortModel<FriendVoListDTO> content) {
        return (int) content.getFirstLetter().charAt(0);
    }


    /**
     * 该字母的位置
     */
    public int getPositionForSection(int section, List<BaseSortModel<FriendVoListDTO>> dataList) {
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).getFirstLetter().toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Counts the distinct uppercased first letters that appear before the first entry sharing
     * itemModel's letter. For letters A, A, B, D and an item starting with D, the result is 2. On
     * a list sorted by letter, that number is the item's section index.
     */
    public int getPositionForSectionSum(BaseSortModel<FriendVoListDTO> itemModel, List<BaseSortModel<FriendVoListDTO>> dataList) {
        List<String> tempList = new ArrayList<>(); //用来过滤相同的索引
        String isName = itemModel.getFirstLetter().toUpperCase();
        for (int i = 0; i < dataList.size(); i++) {
            String temp = dataList.get(i).getFirstLetter().toUpperCase();
            if (temp.equals(isName)) {
                break;
            }
            boolean isHave = false;
            for (int j = 0; j < tempList.size(); j++) {
                if (tempList.get(j).equals(temp)) {
                    isHave = true;
                    break;
                }
            }
            if (!isHave) {
                tempList.add(temp);
            }
        }
        return tempList.size();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainActivityCloseAll(String event) {
        if (event.equals("UPDATEFRIEND")) {
            loadDbData();
        } else if (event.equals("REMARKNAME")) {
            loadFriendList();
        }
    }

    /**
     * On the first call, the popup is built, its listener is wired, and it is opened before its
     * title and confirm text are set. Later calls just reopen it. Confirming posts "book_re_load"
     * on EventBus and dismisses the popup. Cancel has no handler here.
     */
    private void reLoad() {
        if (commPreBtnPop == null) {
            commPreBtnPop = new CommPreBtnPop(getContext());
            commPreBtnPop.setOnUpdateListener(new CommPreBtnPop.OnLoadListener() {
                @Override
                public void ok() {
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
     * Opens the database named after the current member id when profile data exists. It shows the
     * reload popup instead if the friend DAO is still null, and otherwise queries and sorts off
     * the UI thread.
     */
    private void loadDbData() {
        if (DataManager.Companion.getInstance().getMyInfo() != null) {
            BCDBManager.getInstance(getActivity()).openDb("" + DataManager.Companion.getInstance().getMyInfo().getMemberId());
        }
        if (BCDBManager.getInstance(getActivity()).getFriendDao() == null) {
            reLoad();
            return;
        }
        ThreadManager.getInstance().runOnWorkThread(new Runnable() {
            @Override
            public void run() {
                // The profile is checked again on the worker thread, both before and after the
                // query. If it is null at either point, the results are discarded and the UI is
                // not touched.
                if (DataManager.Companion.getInstance().getMyInfo() == null) {
                    return;
                }
                List<FriendVoListDTO> friendList = BCDBManager.getInstance(getActivity()).getFriendDao().getAllFriendBlackListDB(DataManager.Companion.getInstance().getMyInfo().getMemberId(), 0);
                if (DataManager.Companion.getInstance().getMyInfo() == null) {
                    return;
                }
                // An empty friend list is treated like a failed load, so the reload popup opens on
                // the UI thread.
                if (friendList.size() == 0) {
                    ThreadManager.getInstance().runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            reLoad();
                        }
                    });
                } else {
                    // SortHelper fills existMap while it sorts the rows by nickname with remark.
                    // The side bar then receives this map.
                    Map<String, Integer> existMap = new HashMap<>();
                    List<BaseSortModel<FriendVoListDTO>> sortedList = SortHelper.toSortedModelList(friendList, existMap, item -> item.getNickNameWithRemark());
                    ThreadManager.getInstance().runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            // The footer shows the raw row count followed by the R.string.why
                            // text.
                            tvFriendCount.setText(friendList.size() + getString(R.string.why));
                            mSideBar.setExistMap(existMap);
                            // The field and the adapter get the same sorted list, so click
                            // positions and side-bar lookups index the rows that are on screen.
                            mSortFriends = sortedList;
                            Log.i("Tag", " tags " + sortedList.get(0).getBean().getNickNameWithRemark() + " onChanged ");
                            friendListMainAdapter.setList(sortedList);
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rlSearch) {
            startActivity(new Intent(getContext(), SearchAllActivity.class));
        }
        if (v.getId() == R.id.black_rl) {
            startActivity(new Intent(getActivity(), BlackListAc.class));
        }
        if (v.getId() == R.id.group_rl) {
            startActivity(new Intent(getActivity(), GroupChatAc.class));
        }
        if (v.getId() == R.id.new_friend_rl) {
            startActivity(new Intent(getActivity(), NewFriendAc.class));
        }
        if (v.getId() == R.id.iv_title_right) {
            startActivity(new Intent(getActivity(), SearchFriendsAc.class));
        }
    }

}
