/*
 * Searches friends either in the local friend table or through the presenter, depending on the
 * route's isLocth flag, and opens a profile for a tapped result. Typing shows a search row that
 * echoes the text and hides the results. Tapping that row runs the search with the trimmed text
 * and switches back to the results. Local search observes a LiveData from the friend DAO, and
 * remote results arrive in findMemberSuccess. Both paths refill the same list. Tapping an item
 * looks the member up in the friend table on a worker thread before starting the profile screen.
 */
package com.sk.addressbook.ui;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.common.lib.bean.FriendVoListDTO;
import com.common.lib.db.BCDBManager;
import com.common.lib.db.ThreadManager;
import com.selsatec.android.IntentFactory;
import com.im.lib.im.activity.BaseActivity;
import com.sk.addressbook.R;
import com.sk.addressbook.ap.SearchFriendAp;
import com.sk.addressbook.contract.InformationDetailsContract;
import com.sk.addressbook.prestener.InformationDetailsPresenter;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/live/address_search_friend")
public class SearchFriendsAc extends BaseActivity<InformationDetailsContract.Presenter> implements InformationDetailsContract.View, SearchFriendAp.OnItemTOAcListener {


    private RecyclerView rvSearchHistory;
    private ViewGroup llSearchResult;
    private LinearLayout llSearchHistory;
    private EditText mSearchEdit;
    private SearchFriendAp searchFriendAp;
    /**
     * The one list shared with whichever adapter is installed; both search paths clear and refill
     * it, and toAc reads from it by position.
     */
    private List<FriendVoListDTO> friendVoListDTOSList;
    private TextView tvSearFriends;private View searchNew;
    private TextView tvSearchNewKey;
    /**
     * Kept so the previous local query's observers can be removed before a new query starts;
     * otherwise older queries would keep writing into the list.
     */
    private LiveData<List<FriendVoListDTO>> mSearchLiveData;

    /**
     * Route extra: true searches the friend table by name, false sends the text to the presenter's
     * findMember.
     */
    @Autowired
    boolean isLocth;
    @Override
    protected int getLayoutId() {
        return R.layout.ac_search_friends;
    }

    @Override
    protected void updateUIText() {

    }

    @Override
    protected void onCreated(Bundle savedInstanceState) {
        friendVoListDTOSList = new ArrayList<>();
        setViewsOnClickListener(R.id.iv_title_left);
        rvSearchHistory = findViewById(R.id.rvSearchHistory);
        mSearchEdit = findViewById(R.id.search_edit);
        llSearchHistory = findViewById(R.id.llSearchHistory);
        llSearchResult = findViewById(R.id.llSearchResult);
        rvSearchHistory.setLayoutManager(new LinearLayoutManager(this));
        // Inflated with attachToRoot false, then added to llSearchResult by hand.
        searchNew = LayoutInflater.from(this).inflate(R.layout.block_search_new_friend, llSearchResult,false);
        llSearchResult.addView(searchNew);
        tvSearFriends =searchNew.findViewById(R.id.tvSearFriends);
        tvSearchNewKey =searchNew.findViewById(R.id.tvSearchNewKey);
        setEditLister();
        setViewsOnClickListener(R.id.llSearchResult);
        searchFriendAp = new SearchFriendAp(R.layout.row_search_friend, friendVoListDTOSList);
        rvSearchHistory.setAdapter(searchFriendAp);
        searchFriendAp.setOnItemTOAcListener(this::toAc);
        // The label and hint are chosen here by mode, once per screen.
        if (isLocth) {
            tvSearFriends.setText(getString(R.string.ssbdhy));
            mSearchEdit.setHint(getString(R.string.string_name_friend_hint));
        } else {
            mSearchEdit.setHint(getString(R.string.string_new_friend_hint));
            tvSearFriends.setText(getString(R.string.lable_search_new_friend));
        }

    }

    private void setEditLister() {
        searchNew.setOnClickListener(view -> {
            // Empty or whitespace-only input is ignored.
            if (TextUtils.isEmpty(mSearchEdit.getText().toString().trim())) {
                return;
            }
            if (isLocth) {
                // Removing observers from the last query's LiveData means only the current query
                // feeds the list.
                if (mSearchLiveData != null) {
                    mSearchLiveData.removeObservers(SearchFriendsAc.this);
                }
                mSearchLiveData = BCDBManager.getInstance(getContext()).getFriendDao().searchName(mSearchEdit.getText().toString().trim());
                mSearchLiveData.observe(SearchFriendsAc.this, new Observer<List<FriendVoListDTO>>() {
                    @Override
                    public void onChanged(List<FriendVoListDTO> friendVoListDTOS) {
                        // Each emission hides the search row, shows the results, and passes the
                        // query to the adapter through setSearchLike before notifying it.
                        if (friendVoListDTOS != null) {
                            searchNew.setVisibility(View.GONE);
                            llSearchHistory.setVisibility(View.VISIBLE);
                            if (friendVoListDTOSList != null) {
                                friendVoListDTOSList.clear();
                            }
                            friendVoListDTOSList.addAll(friendVoListDTOS);
                            searchFriendAp.setSearchLike(mSearchEdit.getText().toString().trim());
                            searchFriendAp.notifyDataSetChanged();
                        }
                    }
                });
            } else {
                getPresenter().findMember(mSearchEdit.getText().toString().trim());
            }
            // The view switches to results right away in both modes, before any data arrives.
            searchNew.setVisibility(View.GONE);
            llSearchHistory.setVisibility(View.VISIBLE);
        });
        mSearchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text shows the result list. Any other text hides the results and shows the
                // search row with the text as its key; for example, typing "ab" puts "ab" in
                // tvSearchNewKey.
                if (TextUtils.isEmpty(s)) {
                    searchNew.setVisibility(View.GONE);
                    llSearchHistory.setVisibility(View.VISIBLE);
                } else {
                    searchNew.setVisibility(View.VISIBLE);
                    tvSearchNewKey.setText(s);
                    llSearchHistory.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected InformationDetailsContract.Presenter onCreatePresenter() {
        return new InformationDetailsPresenter(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_title_left) {
            finish();
        }
    }

    @Override
    public void findMemberSuccess(List<FriendVoListDTO> friendVoListDTOS) {
        if (friendVoListDTOS != null) {
            searchNew.setVisibility(View.GONE);
            llSearchHistory.setVisibility(View.VISIBLE);
            if (friendVoListDTOSList != null) {
                friendVoListDTOSList.clear();
            }
            friendVoListDTOSList.addAll(friendVoListDTOS);
            // Remote results get a new adapter, and the item listener is attached again.
            searchFriendAp = new SearchFriendAp(R.layout.row_search_friend, friendVoListDTOSList);
            rvSearchHistory.setAdapter(searchFriendAp);
            searchFriendAp.setOnItemTOAcListener(SearchFriendsAc.this::toAc);
        }

    }

    /**
     * Reads the member id at pos from the current list and looks it up in the friend table on a
     * worker thread; the profile screen is started from that thread.
     */
    @Override
    public void toAc(int pos) {
        ThreadManager.getInstance().runOnWorkThread(new Runnable() {
            @Override
            public void run() {
                FriendVoListDTO friendVoListDTO = BCDBManager.getInstance(getContext()).getFriendDao().getAllFriendListDB(friendVoListDTOSList.get(pos).getMemberId());
                if (friendVoListDTO != null) {
                    // 场景按类判断
                    if (friendVoListDTO.getAccountId().equals("gwid_system") ||
                            friendVoListDTO.getAccountId().equals("gwid_customer") ||
                            friendVoListDTO.getAccountId().equals("gwid_popularize")) {
                        //客服
                        IntentFactory.startInformationDetailActivityNew(friendVoListDTO.getMemberId(), -1, 3, 0);
                    } else {
                        //用户
                        IntentFactory.startInformationDetailActivityNew(friendVoListDTO.getMemberId(), -1, 1, 0);
                    }
                } else {
                    // A member who is not in the friend table also opens with page type 1.
                    IntentFactory.startInformationDetailActivityNew(friendVoListDTOSList.get(pos).getMemberId(), -1, 1, 0);
                    //返回陌生人
                }
            }
        });

    }

    @Override
    public void findMemberInfo(FriendVoListDTO friendVoListDTOS) {

    }

    @Override
    public void inviteSuccess(FriendVoListDTO friendVoListDTOS) {

    }
}
