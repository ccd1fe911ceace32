/*
 * Lists the message records that match a fixed query inside one conversation. onCreate reads the
 * query, target id, name, conversation type and portrait URL from the intent and shows the query
 * as the title. It then observes the view model's message-search LiveData and calls searchMessage
 * once, since there is no text box to change the query. Results go through updateData, which shows
 * the list or an empty message with the query highlighted. Clicking a record routes through
 * ARouter to the conversation details page, and clicking a chat row opens a group chat or a friend
 * chat.
 */
package com.renvovan.rainbowchat.search;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.common.lib.bean.CreateGroupBean;
import com.common.lib.bean.FriendVoListDTO;
import com.gyf.immersionbar.ImmersionBar;
import com.im.lib.im.R;
import com.renvovan.rainbowchat.logic.chat_friend.FriendChattingNewActivity;
import com.renvovan.rainbowchat.search.adapter.SearchAdapter;
import com.renvovan.rainbowchat.search.interfaces.OnChatItemClickListener;
import com.renvovan.rainbowchat.search.interfaces.OnContactItemClickListener;
import com.renvovan.rainbowchat.search.interfaces.OnGroupItemClickListener;
import com.renvovan.rainbowchat.search.interfaces.OnMessageRecordClickListener;
import com.renvovan.rainbowchat.search.interfaces.OnShowMoreClickListener;
import com.renvovan.rainbowchat.search.model.SearchConversationModel;
import com.renvovan.rainbowchat.search.model.SearchMessageModel;
import com.renvovan.rainbowchat.search.model.SearchModel;
import com.renvovan.rainbowchat.utils.IntentFactory;
import com.renvovan.rainbowchat.utils.StringSpanUtils;

import java.util.List;

public class SearchMessageMoreActivity extends AppCompatActivity implements OnContactItemClickListener,
        OnGroupItemClickListener, OnChatItemClickListener, OnShowMoreClickListener, OnMessageRecordClickListener {

    private RecyclerView recyclerView;
    private TextView tvEmpty;
    private SearchAdapter searchAdapter;
    private SealSearchViewModel viewModel;
    /**
     * All four are read from intent extras once in onCreate. initSearch serves as both the title
     * and the highlighted text of the empty message.
     */
    private String initSearch, targetId, name, portraitUrl;
    private int conversationType;

    private final static String TAG = "SearchAllActivityDetail";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_message);

        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();

        ImageView ivTitleLeft = findViewById(R.id.iv_title_left);
        TextView tvTitle = findViewById(R.id.tv_title);
        tvEmpty = findViewById(R.id.tv_empty_view);
        recyclerView = findViewById(R.id.rvSearchHistory);
        viewModel = ViewModelProviders.of(this).get(SealSearchViewModel.class);
        ivTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        searchAdapter = new SearchAdapter(this, this, this, this, this);
        recyclerView.setAdapter(searchAdapter);

        initSearch = getIntent().getStringExtra("searchText");
        targetId = getIntent().getStringExtra("targetId");
        name = getIntent().getStringExtra("name");
        // Defaults to 4 when the extra is missing. The value is passed unchanged to searchMessage.
        conversationType = getIntent().getIntExtra("conversationType", 4);
        portraitUrl = getIntent().getStringExtra("portraitUrl");

        tvTitle.setText(initSearch);
        // The observer passes each result list to updateData while this activity is active. The
        // single searchMessage call below supplies that list.
        viewModel.getMessageSearch().observe(this, new Observer<List<SearchModel>>() {
            @Override
            public void onChanged(List<SearchModel> searchModels) {
                Log.i(TAG, "searchModels.size(): " + searchModels.size());
                updateData(searchModels);
            }
        });
        // The search runs only here, once per onCreate, with the fixed query and the conversation
        // details from the intent.
        viewModel.searchMessage(targetId, conversationType, name, portraitUrl, initSearch);
    }

    @Override
    public void OnChatItemClicked(SearchConversationModel model) {
        HistoryMsg historyMsg = model.getBean();
        if (historyMsg.isGroup()) {
            startActivity(IntentFactory.createGroupChatIntent(this, historyMsg.getMessage().getGid(), model.getName()));

        } else {
            Intent intent = new Intent(this, FriendChattingNewActivity.class);
            intent.putExtra("__selected$friend__", historyMsg.getMessage().getUid());
            intent.putExtra("__startupRealTimeVoiceBeCallingForInit__", false);
            intent.putExtra("__startupRealTimeVoiceBeCallingTimeForInit__", 0);
            startActivity(intent);

        }
    }

    @Override
    public void onMessageRecordClick(SearchMessageModel model) {
        HistoryMsg historyMsg = model.getBean();
        if (historyMsg.isGroup()) {

            ARouter.getInstance()
                    .build("/message/conversation/details")
                    .withString("ConversationType", "group")
                    .withString("nameTitle", model.getName())
                    .withString("targetId", historyMsg.getMessage().getGid())
                    .navigation();

        } else {
            ARouter.getInstance()
                    .build("/message/conversation/details")
                    .withString("ConversationType", "private")
                    .withString("nameTitle", model.getName())
                    .withString("targetId", historyMsg.getMessage().getSenderId())
                    .navigation();

        }
    }

    /**
     * Uses the same empty rule as the all-results screen, so an empty list, or a single title-only
     * row, shows the formatted empty message with initSearch highlighted.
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
        // A lone section-title row carries no records, so it counts as no results.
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
        // The adapter is created in onCreate before any observer can fire, so this check only
        // guards against a call made before onCreate.
        if (searchAdapter != null)
            searchAdapter.updateData(searchModels);
    }

    /**
     * Needed because the SearchAdapter constructor takes this activity as each of its five
     * listeners. Contact clicks have no effect on this screen.
     */
    @Override
    public void onItemContactClick(FriendVoListDTO data) {

    }

    @Override
    public void onGroupClicked(CreateGroupBean data) {

    }

    @Override
    public void onSearchShowMoreClicked(int type) {

    }
}
