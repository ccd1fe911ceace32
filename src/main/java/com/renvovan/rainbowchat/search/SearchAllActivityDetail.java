/*
 * Shows the full result list for one kind of search, chosen by the "type" intent extra: 1 for
 * friends, 2 for groups, 3 for conversations. The search re-runs each time the user edits the text
 * box. onCreate observes only the view model LiveData for that kind, then fills the box from
 * "searchName", which starts the first search through afterTextChanged. Results return through the
 * observer into updateData, which shows either the adapter list or an empty message with the query
 * highlighted. Row clicks return through the listener interfaces and open chat history, contact
 * details or a group chat.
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

public class SearchAllActivityDetail extends AppCompatActivity implements TextWatcher, OnContactItemClickListener,
        OnGroupItemClickListener, OnChatItemClickListener, OnShowMoreClickListener, OnMessageRecordClickListener {

    private EditText search_edit;
    private RecyclerView recyclerView;
    private TextView tvEmpty;
    /**
     * Holds the last non-empty query, set in afterTextChanged. updateData reads it to build the
     * empty message, so a query must have run before results arrive.
     */
    private String initSearch;
    private SearchAdapter searchAdapter;
    private SealSearchViewModel viewModel;
    /**
     * Picks both the LiveData observed and the search method called. It defaults to 0 when the
     * extra is absent, and any value other than 1, 2 or 3 observes nothing and searches nothing.
     */
    int type;
    String searchName;

    private final static String TAG = "SearchAllActivityDetail";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_all_more);

        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();

        // The view model is scoped to this activity, so it outlives configuration changes and
        // keeps its LiveData.
        viewModel = ViewModelProviders.of(this).get(SealSearchViewModel.class);
        recyclerView = findViewById(R.id.rvSearchHistory);
        search_edit = findViewById(R.id.search_edit);
        tvEmpty = findViewById(R.id.tv_empty_view);
        findViewById(R.id.tv_finsh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // This activity is passed once for each of the adapter's five listener interfaces, so
        // every kind of row click lands in a method of this class.
        searchAdapter = new SearchAdapter(this, this, this, this, this);
        recyclerView.setAdapter(searchAdapter);

        type=getIntent().getIntExtra("type", 0);
        searchName = getIntent().getStringExtra("searchName");

        // Only the one LiveData matching type is observed, and only while this activity's
        // lifecycle is active. Results from the other searches never reach updateData here.
        if(type==1){
            viewModel.getSearchFriend().observe(this, new Observer<List<SearchModel>>() {
                @Override
                public void onChanged(List<SearchModel> searchModels) {
                    Log.i(TAG, "searchModels.size(): " + searchModels.size());
                    updateData(searchModels);
                }
            });
        }else if(type==2){
            viewModel.getGroupSearch().observe(this, new Observer<List<SearchModel>>() {
                @Override
                public void onChanged(List<SearchModel> searchModels) {
                    Log.i(TAG, "searchModels.size(): " + searchModels.size());
                    updateData(searchModels);
                }
            });
        }else if(type==3){
            viewModel.getConversationSearch().observe(this, new Observer<List<SearchModel>>() {
                @Override
                public void onChanged(List<SearchModel> searchModels) {
                    Log.i(TAG, "searchModels.size(): " + searchModels.size());
                    updateData(searchModels);
                }
            });
        }

        // The watcher is registered before setText so that filling in "searchName" fires
        // afterTextChanged and runs the first search. In the reverse order the screen would stay
        // blank until the user typed.
        search_edit.addTextChangedListener(this);
        search_edit.setText(searchName);
    }

    /**
     * Treats no results as empty. It formats the empty string resource with the query and
     * highlights the query inside it. For example, if the query "ann" starts at index 10 of the
     * formatted text, the span covers 10 to 13.
     */
    public void updateData(List<SearchModel> searchModels) {
        Log.i(TAG, "updateData() size: " + searchModels.size());
        if (searchModels == null || searchModels.size() == 0) {
            tvEmpty.setVisibility(View.VISIBLE);

            String empty = getString(R.string.seal_search_empty);
            empty = String.format(empty, initSearch);
            int index = empty.indexOf(initSearch);
            tvEmpty.setText(StringSpanUtils.getSpannable(empty, index, index + initSearch.length()));

            recyclerView.setVisibility(View.GONE);
            return;
        }
        // A single row whose view type is the section title layout means a header with no real
        // results. It is shown the same way as an empty list.
        if (searchModels.size() == 1) {
            if (searchModels.get(0).getType() == R.layout.search_fragment_recycler_title_layout) {
                tvEmpty.setVisibility(View.VISIBLE);

                String empty = getString(R.string.seal_search_empty);
                empty = String.format(empty, initSearch);
                int index = empty.indexOf(initSearch);
                tvEmpty.setText(StringSpanUtils.getSpannable(empty, index, index + initSearch.length()));

                recyclerView.setVisibility(View.GONE);
                return;
            }
        }
        tvEmpty.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        if (searchAdapter != null)
            searchAdapter.updateData(searchModels);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // An empty box does not search. It only clears the adapter, and tvEmpty keeps whatever
        // visibility it had before.
        if (!TextUtils.isEmpty(search_edit.getText().toString())) {

            initSearch = search_edit.getText().toString();
            if(this.type==1){
                viewModel.searchFriendData(initSearch);
            }else if(this.type==2){
                viewModel.searchGroupData(initSearch);
            }else if(this.type==3){
                viewModel.searchConversationData(initSearch);
            }

        } else {
            // The adapter is cleared directly, without going through the view model, so no
            // observer callback follows.
            searchAdapter.updateData(new ArrayList<>());
        }
    }

    @Override
    public void OnChatItemClicked(SearchConversationModel model) {
        HistoryMsg historyMsg = model.getBean();
        if (historyMsg.isGroup()) {
            //跳转到群聊记录界面
            Intent intent = new Intent(SearchAllActivityDetail.this, ChatHistoryActivity.class);
            intent.putExtra("groupId", String.valueOf(historyMsg.getMessage().getGid()));
            intent.putExtra("name", model.getName());
            intent.putExtra("messageTime", historyMsg.getMessage().getDate());
            intent.putExtra("fp", historyMsg.getMessage().getFingerPrintOfParent());
            intent.putExtra("type", 1);
            startActivity(intent);
        } else {
            //跳转到单聊记录界面
            Intent intent = new Intent(SearchAllActivityDetail.this, ChatHistoryActivity.class);
            intent.putExtra("friendId", historyMsg.getMessage().getUid());
            intent.putExtra("fp", historyMsg.getMessage().getFingerPrintOfProtocal());
            intent.putExtra("messageTime", historyMsg.getMessage().getDate());
            intent.putExtra("name", historyMsg.getMessage().getSenderDisplayName());
            intent.putExtra("type", 0);
            startActivity(intent);
        }
    }

    @Override
    public void onMessageRecordClick(SearchMessageModel model) {

    }

    @Override
    public void onItemContactClick(FriendVoListDTO data) {
        String name = "";
        if (TextUtils.isEmpty(data.getRemarkName()))
            data.getNickName();
        else
            name = data.getRemarkName();

        IntentFactory.startInformationDetailActivityNew(Integer.valueOf(data.getMemberId()),-1,1,2);
    }

    @Override
    public void onGroupClicked(CreateGroupBean data) {
        // The fully qualified name picks the IntentFactory in the utils package, because another
        // class named IntentFactory is already imported.
        String groupId = String.valueOf(data.getGroupId());
        Intent intent = com.renvovan.rainbowchat.utils.IntentFactory.createGroupChatIntent(SearchAllActivityDetail.this,groupId,data.getGroupName()
        );
        SearchAllActivityDetail.this.startActivity(intent);
    }

    @Override
    public void onSearchShowMoreClicked(int type) {
        Log.i(TAG, "ShowMore:" + R.string.seal_ac_search_more_chatting_records + " type:" + type);
        if (type == R.string.seal_ac_search_more_chatting_records) { // "更多聊天记录"
        } else if (type == R.string.seal_search_more_friend) { // "更多联系人"
        }else if(type == R.string.seal_search_more_group){
        }
    }
}
