/*
 * Shows a combined search screen that reruns the search as the user types and opens the matching
 * screen when a result is tapped. Each text change goes from afterTextChanged to the view model's
 * searchAll. The LiveData from getSearchAll is observed in onCreate and passed to updateData,
 * which either shows the empty message or hands the rows to SearchAdapter. The activity is given
 * to the adapter as its click listeners, so row taps come back to the handlers below. initSearch
 * holds the last non-empty query, which the empty message and the "show more" launch both read.
 */
package com.renvovan.rainbowchat.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.lib.bean.CreateGroupBean;
import com.common.lib.bean.FriendVoListDTO;
import com.selsatec.android.IntentFactory;
import com.gyf.immersionbar.ImmersionBar;
import com.im.lib.im.R;
import com.renvovan.rainbowchat.logic.chat_group.GroupChattingNewActivity;
import com.renvovan.rainbowchat.logic.chat_root.ChatHistoryActivity;
import com.renvovan.rainbowchat.search.adapter.SearchAdapter;
import com.renvovan.rainbowchat.search.interfaces.OnChatItemClickListener;
import com.renvovan.rainbowchat.search.interfaces.OnContactItemClickListener;
import com.renvovan.rainbowchat.search.interfaces.OnGroupItemClickListener;
import com.renvovan.rainbowchat.search.interfaces.OnMessageRecordClickListener;
import com.renvovan.rainbowchat.search.interfaces.OnShowMoreClickListener;
import com.renvovan.rainbowchat.search.model.SearchConversationModel;
import com.renvovan.rainbowchat.search.model.SearchMessageModel;
import com.renvovan.rainbowchat.search.model.SearchModel;
import com.renvovan.rainbowchat.utils.StringSpanUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchAllActivity extends AppCompatActivity implements TextWatcher, OnContactItemClickListener, OnGroupItemClickListener, OnChatItemClickListener, OnShowMoreClickListener, OnMessageRecordClickListener {
    private final static String TAG = "SearchAllActivity";
   private RecyclerView recyclerView;
    private SearchAdapter searchAdapter;
    private EditText search_edit;
    private SealSearchViewModel viewModel;
    /**
     * Last non-empty query typed. It stays null until the first non-empty text, and clearing the
     * field does not reset it.
     */
    private String initSearch;
    private TextView tvEmpty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_all);
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.color_f5_f5_f5).fitsSystemWindows(true).init();
        // Scoped to this activity, so the same view model and its LiveData survive configuration
        // changes.
        viewModel = ViewModelProviders.of(this).get(SealSearchViewModel.class);
        recyclerView = findViewById(R.id.rvSearchHistory);
        search_edit = findViewById(R.id.search_edit);
        tvEmpty = findViewById(R.id.tv_empty_view);
        findViewById(R.id.tv_finsh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The activity is passed once for each listener interface it implements, so every result
        // tap is handled in this class.
        searchAdapter = new SearchAdapter(this, this, this, this, this);
        recyclerView.setAdapter(searchAdapter);
        // Observed with this activity as lifecycle owner, so results are delivered only while the
        // screen is started and the observer is removed on destroy.
        viewModel.getSearchAll().observe(this, new Observer<List<SearchModel>>() {
            @Override
            public void onChanged(List<SearchModel> searchModels) {
                Log.i(TAG, "searchModels.size(): " + searchModels.size());
                updateData(searchModels);
            }
        });
        search_edit.addTextChangedListener(this);
    }

    public void updateData(List<SearchModel> searchModels) {
        Log.i(TAG, "updateData() size: " + searchModels.size());
        // Treated as empty when the list is null or empty, or when it holds a single row whose
        // type is the title layout, which is a header with no results under it.
        if (searchModels == null || searchModels.size() == 0 || (searchModels.size() == 1 && searchModels.get(0).getType() == R.layout.search_fragment_recycler_title_layout)) {
            tvEmpty.setVisibility(View.VISIBLE);
            String query = initSearch == null ? "" : initSearch;
            String format = String.format(getString(R.string.seal_search_empty), query);
            // The span starts at the first place the query occurs in the formatted text. For the
            // query "cat" found at index 10, characters 10 to 13 are highlighted. An empty query
            // gives index 0 and a zero-length span.
            int i = format.indexOf(query);
            tvEmpty.setText(StringSpanUtils.getSpannable(format, i, i + query.length()));
            recyclerView.setVisibility(View.GONE);
            return;
        }
        tvEmpty.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        if (searchAdapter != null) {
            searchAdapter.updateData(searchModels);
        }
    }

    /**
     * Only afterTextChanged acts on input; TextWatcher requires these two callbacks.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Reads the field itself rather than s. Non-empty text is stored in initSearch and
        // searched. Empty text clears the adapter directly without calling updateData, so the
        // empty message and list visibility stay as they were.
        if (!TextUtils.isEmpty(search_edit.getText().toString())) {
            initSearch = search_edit.getText().toString();
            viewModel.searchAll(search_edit.getText().toString());
        } else {
            searchAdapter.updateData(new ArrayList<>());
        }
    }

    @Override
    public void OnChatItemClicked(SearchConversationModel bean) {
        //点击跳转页面
        HistoryMsg dbBean = bean.getBean();
        // Both branches open ChatHistoryActivity. A group hit sends the group id as a string, the
        // conversation's name, the parent fingerprint and type 1. A one-to-one hit sends the
        // friend's uid, the protocol fingerprint, the sender's display name and type 0.
        if (dbBean.isGroup()) {
            Intent intent = new Intent(this, ChatHistoryActivity.class);
            intent.putExtra("groupId", String.valueOf(dbBean.getMessage().getGid()));
            intent.putExtra("name", bean.getName());
            intent.putExtra("messageTime", dbBean.getMessage().getDate());
            intent.putExtra("fp", dbBean.getMessage().getFingerPrintOfParent());
            intent.putExtra("type", 1);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, ChatHistoryActivity.class);
            intent.putExtra("friendId", dbBean.getMessage().getUid());
            intent.putExtra("fp", dbBean.getMessage().getFingerPrintOfProtocal());
            intent.putExtra("messageTime", dbBean.getMessage().getDate());
            intent.putExtra("name", dbBean.getMessage().getSenderDisplayName());
            intent.putExtra("type", 0);
            startActivity(intent);
        }
    }

    @Override
    public void onMessageRecordClick(SearchMessageModel bean) {

    }

    @Override
    public void onItemContactClick(FriendVoListDTO bean) {
        String name = "";
        if (TextUtils.isEmpty(bean.getRemarkName())) {
            name = bean.getNickName();
        } else {
            name = bean.getRemarkName();
        }
        // Opens the member detail screen through IntentFactory with the member id converted to
        // Integer and fixed values for the remaining arguments.
        IntentFactory.startInformationDetailActivityNew(Integer.valueOf(bean.getMemberId()), -1, 1, 2);
    }

    //点击跳转页面
    @Override
    public void onGroupClicked(CreateGroupBean bean) {
        Intent intent = new Intent(this, GroupChattingNewActivity.class);
        // The group id is concatenated into a String because the receiving screen reads it under
        // the "__gid__" key.
        intent.putExtra("__gid__", "" + bean.getGroupId());
        intent.putExtra("__gname__", bean.getGroupName());
        startActivity(intent);
    }

    @Override
    public void onSearchShowMoreClicked(int type) {
        Log.i(TAG, "ShowMore:" + R.string.seal_ac_search_more_chatting_records + " type:" + type);
        Intent intent = new Intent(this, SearchAllActivityDetail.class);
        if (type == R.string.seal_ac_search_more_chatting_records) {
            intent.putExtra("type", 3);
            intent.putExtra("searchName", initSearch);
            startActivity(intent);
        } else if (type == R.string.serach_more_recoder) {
            intent.putExtra("type", 3);
            intent.putExtra("searchName", initSearch);
            startActivity(intent);
        } else if (type == R.string.seal_search_more_friend) {
            intent.putExtra("type", 1);
            intent.putExtra("searchName", initSearch);
            startActivity(intent);
        } else if (type == R.string.seal_search_more_group) {
            intent.putExtra("type", 2);
            intent.putExtra("searchName", initSearch);
            startActivity(intent);
        }
    }
}
