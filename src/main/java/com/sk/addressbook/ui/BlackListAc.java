/*
 * Shows the blocked friends stored in the local database in a list and narrows it by name as the
 * user types. Both loaders feed rows into the single mData list the adapter was built on, clearing
 * and refilling it in place before notifying the adapter. observeList keeps only one LiveData
 * query observed at a time, so switching between the full list and a filtered one replaces the
 * earlier subscription rather than adding to it. Tapping a row opens that member's detail screen
 * by member id.
 */
package com.sk.addressbook.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.common.lib.bean.BlackFriendVoListDTO;
import com.common.lib.db.BCDBManager;
import com.common.lib.mvp.IPresenter;
import com.selsatec.android.IntentFactory;
import com.im.lib.im.activity.BaseActivity;
import com.sk.addressbook.R;
import com.sk.addressbook.ap.BlackListAp;
import com.sk.baselib.MergerStatus;

import java.util.ArrayList;
import java.util.List;

public class BlackListAc extends BaseActivity {

    private RecyclerView rvList;
    private List<BlackFriendVoListDTO> mData;
    private BlackListAp blackListAp;
    private EditText search_edit;
    /**
     * The query and observer currently attached, kept so the next observeList call can detach
     * them.
     */
    private LiveData<List<BlackFriendVoListDTO>> mSource;
    private Observer<List<BlackFriendVoListDTO>> mObserver;

    @Override
    protected void updateUIText() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_black_list;
    }

    @Override
    protected IPresenter onCreatePresenter() {
        return null;
    }

    @Override
    protected void onCreated(Bundle savedInstanceState) {
        setText(R.id.tv_title_center, getString(R.string.hmd));

        setViewVisible(R.id.viewline);
        setViewsOnClickListener(R.id.iv_title_left);
        MergerStatus mergerStatus = findViewById(R.id.mergerStatus);
        mergerStatus.setBackgroundColor(getResources().getColor(R.color.white));
        mData = new ArrayList<>();
        // The adapter holds a reference to mData, so the observers change this list in place
        // rather than assigning a new one.
        blackListAp = new BlackListAp(R.layout.row_black_friend, mData);
        rvList = findViewById(R.id.rvList);
        search_edit = findViewById(R.id.search_edit);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(blackListAp);
        blackListAp.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // position indexes mData, which matches the adapter's rows because both share that
                // list.
                IntentFactory.startInformationDetailActivityNew(mData.get(position).getMemberId(), -1, 1, 0);
            }
        });
        search_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            /**
             * 当输入框里面的内容发生变化的时候回调的方法
             */
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // A non-empty term switches to a filtered query; clearing the field switches back
                // to the full list.
                if (!TextUtils.isEmpty(search_edit.getText().toString())) {
                    loadBackName(search_edit.getText().toString());
                } else {
                    loadBack();
                }
            }
        });
        loadBack();
    }

    private void loadBackName(String searchterm) {
        // The term is wrapped in percent signs for a substring LIKE match, so typing "an" queries
        // with "%an%".
        observeList(BCDBManager.getInstance(getContext()).getBlackDao().getAllFriendListDBName("%" + searchterm + "%"), new Observer<List<BlackFriendVoListDTO>>() {
            @Override
            public void onChanged(List<BlackFriendVoListDTO> list) {
                // On a null or empty result the list is cleared and the adapter's empty layout is
                // set; in both cases the adapter is notified so its rows match mData.
                if (list != null && !list.isEmpty()) {
                    if (mData != null) {
                        mData.clear();
                    }
                    mData.addAll(list);
                } else {
                    if (mData != null) {
                        mData.clear();
                    }
                    blackListAp.setEmptyView(R.layout.empt_layout_circle);
                }
                blackListAp.notifyDataSetChanged();
            }
        });
    }

    private void loadBack() {
        observeList(BCDBManager.getInstance(getContext()).getBlackDao().getAllFriendListDB(), new Observer<List<BlackFriendVoListDTO>>() {
            @Override
            public void onChanged(List<BlackFriendVoListDTO> list) {
                if (list != null && !list.isEmpty()) {
                    if (mData != null) {
                        mData.clear();
                    }
                    mData.addAll(list);
                } else {
                    if (mData != null) {
                        mData.clear();
                    }
                    blackListAp.setEmptyView(R.layout.empt_layout_circle);
                }
                blackListAp.notifyDataSetChanged();
            }
        });
    }

    /**
     * On the first call mSource is null and nothing is detached. Later calls remove the previous
     * observer first; without that, a full-list query and a filtered one would both keep writing
     * into mData whenever the table changes.
     */
    private void observeList(LiveData<List<BlackFriendVoListDTO>> source, Observer<List<BlackFriendVoListDTO>> observer) {
        if (mSource != null) {
            mSource.removeObserver(mObserver);
        }
        mSource = source;
        mObserver = observer;
        // Observation is bound to this activity's lifecycle, so the last query stops delivering
        // once the activity is destroyed.
        source.observe(this, observer);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_title_left) {
            finish();
        }
    }
}
