/*
 * Runs searches over the local friend list, group list and the private and group chat history
 * tables on the ThreadManager worker thread, and posts lists of SearchModel rows to one LiveData
 * per search screen. searchAll builds sectioned rows through addSection, the single-section
 * searches wrap their hits with titled, and searchMessage lists the hits of one conversation. Each
 * row's type is its layout id, and title, divider and "show more" rows carry the priority of their
 * section. Results go out with postValue, so observers get them on the main thread, and each new
 * search replaces the previous value of its LiveData.
 */
package com.renvovan.rainbowchat.search;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.common.lib.bean.CreateGroupBean;
import com.common.lib.bean.FriendVoListDTO;
import com.common.lib.db.BCDBManager;
import com.common.lib.db.ThreadManager;
import com.common.lib.manager.DataManager;
import com.im.lib.im.R;
import com.renvovan.rainbowchat.logic.chat_root.model.Message;
import com.renvovan.rainbowchat.search.model.SearchConversationModel;
import com.renvovan.rainbowchat.search.model.SearchDivModel;
import com.renvovan.rainbowchat.search.model.SearchMessageModel;
import com.renvovan.rainbowchat.search.model.SearchModel;
import com.renvovan.rainbowchat.search.model.SearchShowMorModel;
import com.renvovan.rainbowchat.search.model.SearchTitleModel;
import com.renvovan.rainbowchat.sqlite.ChatHistoryTable;
import com.renvovan.rainbowchat.sqlite.GroupChatHistoryTable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Searches the local friends, groups and chat history on a worker thread and publishes the result
 * rows for the search screens: everything at once (at most three hits a section, with a "show
 * more" row), one section in full, or the messages of one conversation.
 */
public class SealSearchViewModel extends AndroidViewModel {
    /**
     * Hits shown per section in the combined search before a "show more" row is added, e.g. five
     * friend hits give three friend rows plus one more row.
     */
    private static final int SECTION_LIMIT = 3;
    /** Conversation type of a group chat in the search extras. */
    private static final int CONVERSATION_GROUP = 2;
    /**
     * Section tags: friends 1, groups 2, chat records 3. Friend and group hit rows are built
     * without a priority and keep the default 0; only the other rows of those sections get these
     * values.
     */
    private static final int PRIORITY_FRIEND = 1;
    private static final int PRIORITY_GROUP = 2;
    private static final int PRIORITY_CHAT = 3;

    /**
     * Each screen observes its own LiveData, so a combined search and a single-section search
     * never overwrite each other's rows.
     */
    private final MutableLiveData<List<SearchModel>> searchAll = new MutableLiveData<>();
    private final MutableLiveData<List<SearchModel>> searchFriend = new MutableLiveData<>();
    private final MutableLiveData<List<SearchModel>> groupSearch = new MutableLiveData<>();
    private final MutableLiveData<List<SearchModel>> conversationSearch = new MutableLiveData<>();
    private final MutableLiveData<List<SearchModel>> messageSearch = new MutableLiveData<>();

    public SealSearchViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<List<SearchModel>> getSearchAll() {
        return searchAll;
    }

    public LiveData<List<SearchModel>> getSearchFriend() {
        return searchFriend;
    }

    public LiveData<List<SearchModel>> getGroupSearch() {
        return groupSearch;
    }

    public LiveData<List<SearchModel>> getConversationSearch() {
        return conversationSearch;
    }

    public LiveData<List<SearchModel>> getMessageSearch() {
        return messageSearch;
    }

    /**
     * Sections are added friends, groups, then chats; addSection skips empty ones, so with no
     * friend hits the group title comes first with no divider above it, and with no hits at all an
     * empty list is posted.
     */
    public void searchAll(String keyword) {
        ThreadManager.getInstance().runOnWorkThread(() -> {
            List<SearchModel> rows = new ArrayList<>();
            addSection(rows, friendRows(keyword), R.string.search_section_friend,
                    R.string.seal_search_more_friend, PRIORITY_FRIEND);
            addSection(rows, groupRows(keyword), R.string.search_section_group,
                    R.string.seal_search_more_group, PRIORITY_GROUP);
            addSection(rows, conversationRows(keyword, PRIORITY_CHAT), R.string.search_section_chatting,
                    R.string.seal_ac_search_more_chatting_records, PRIORITY_CHAT);
            searchAll.postValue(rows);
        });
    }

    /**
     * titled always adds the title row, so a search with no matching friends posts a list holding
     * just that title.
     */
    public void searchFriendData(String keyword) {
        ThreadManager.getInstance().runOnWorkThread(() ->
                searchFriend.postValue(titled(friendRows(keyword), R.string.search_section_friend, PRIORITY_FRIEND)));
    }

    public void searchGroupData(String keyword) {
        ThreadManager.getInstance().runOnWorkThread(() ->
                groupSearch.postValue(titled(groupRows(keyword), R.string.search_section_group, PRIORITY_GROUP)));
    }

    /**
     * Unlike searchAll, every chat hit is posted here, private chats before groups.
     */
    public void searchConversationData(String keyword) {
        ThreadManager.getInstance().runOnWorkThread(() ->
                conversationSearch.postValue(titled(conversationRows(keyword, PRIORITY_CHAT), R.string.search_section_chatting, PRIORITY_CHAT)));
    }

    /**
     * The matching messages of one conversation: a group when conversationType is 2, else the
     * private chat with targetId. name is the conversation's name shown with each row.
     */
    public void searchMessage(String targetId, int conversationType, String name, String portraitUrl, String keyword) {
        ThreadManager.getInstance().runOnWorkThread(() -> {
            List<SearchModel> rows = new ArrayList<>();
            // Only type 2 reads the group table; any other value searches the private chat with
            // targetId.
            boolean group = conversationType == CONVERSATION_GROUP;
            List<Message> messages = group
                    ? groupTable().findMsgHistory(accountUid(), targetId, keyword)
                    : chatTable().findHistory(accountUid(), targetId, keyword);
            for (Message message : messages) {
                // Every row uses the passed conversation name, not a name looked up per message.
                rows.add(new SearchMessageModel(new HistoryMsg(message, group),
                        R.layout.search_fragment_recycler_item_layout, name, PRIORITY_CHAT));
            }
            messageSearch.postValue(titled(rows, R.string.search_section_chatting, PRIORITY_CHAT));
        });
    }

    /**
     * Appends one section: a divider only when earlier sections already added rows, then the
     * title, at most SECTION_LIMIT hits, and a more row whose string id the adapter hands back on
     * tap. Example: 2 hits give title plus 2 rows; 4 hits give title, 3 rows and a more row.
     */
    private void addSection(List<SearchModel> rows, List<SearchModel> hits, int title, int more, int priority) {
        if (hits.isEmpty()) {
            return;
        }
        if (!rows.isEmpty()) {
            rows.add(new SearchDivModel(null, R.layout.search_fragment_recycler_div_layout, priority));
        }
        rows.add(new SearchTitleModel(title, R.layout.search_fragment_recycler_title_layout, priority));
        // Math.min keeps the subList end within the list, and addAll copies the view's rows into
        // rows.
        rows.addAll(hits.subList(0, Math.min(SECTION_LIMIT, hits.size())));
        if (hits.size() > SECTION_LIMIT) {
            rows.add(new SearchShowMorModel(more, R.layout.search_fragment_recycler_more_layout, priority));
        }
    }

    private List<SearchModel> titled(List<SearchModel> hits, int title, int priority) {
        List<SearchModel> rows = new ArrayList<>();
        rows.add(new SearchTitleModel(title, R.layout.search_fragment_recycler_title_layout, priority));
        rows.addAll(hits);
        return rows;
    }

    /**
     * Filters all friends in memory with a case-sensitive substring test on nickname or remark; an
     * empty keyword matches every friend with a non-empty name.
     */
    private List<SearchModel> friendRows(String keyword) {
        List<SearchModel> rows = new ArrayList<>();
        for (FriendVoListDTO friend : db().getFriendDao().getAllFriendList()) {
            if (contains(friend.getNickName(), keyword) || contains(friend.getRemarkName(), keyword)) {
                SearchModel<FriendVoListDTO> row = new SearchModel<>(friend, R.layout.search_fragment_recycler_item_layout);
                rows.add(row);
            }
        }
        return rows;
    }

    private List<SearchModel> groupRows(String keyword) {
        List<SearchModel> rows = new ArrayList<>();
        // The keyword is wrapped in % on both sides so the group query matches it anywhere, unlike
        // the in-memory friend filter.
        for (CreateGroupBean group : db().getGroupDao().searchAllFriendName(myId(), "%" + keyword + "%")) {
            rows.add(new SearchModel<>(group, R.layout.search_fragment_recycler_item_layout));
        }
        return rows;
    }

    /** Every matching message, private chats first, each with its chat's name. */
    private List<SearchModel> conversationRows(String keyword, int priority) {
        List<SearchModel> rows = new ArrayList<>();
        // Maps each friend's member id, as a string, to the display name; a private message whose
        // uid is not in this map falls back to its sender's display name.
        Map<String, String> friendNames = new HashMap<>();
        for (FriendVoListDTO friend : db().getFriendDao().getAllFriendList()) {
            friendNames.put(String.valueOf(friend.getMemberId()), friend.getNickNameWithRemark());
        }
        for (Message message : chatTable().findMsgHistory(accountUid(), keyword)) {
            String name = friendNames.get(message.getUid());
            rows.add(new SearchConversationModel(new HistoryMsg(message, false), R.layout.search_fragment_recycler_item_layout,
                    name != null ? name : message.getSenderDisplayName(), priority));
        }
        // Maps group ids to names; a message whose gid is not found shows the raw gid as its chat
        // name.
        Map<String, String> groupNames = new HashMap<>();
        for (CreateGroupBean group : db().getGroupDao().getAllGroupAdapter(myId())) {
            groupNames.put(String.valueOf(group.getGroupId()), group.getGroupName());
        }
        for (Message message : groupTable().findMsgHistory(accountUid(), keyword)) {
            String name = groupNames.get(message.getGid());
            rows.add(new SearchConversationModel(new HistoryMsg(message, true), R.layout.search_fragment_recycler_item_layout,
                    name != null ? name : message.getGid(), priority));
        }
        return rows;
    }

    /**
     * Null or empty text never matches, which also keeps a missing remark from throwing.
     */
    private static boolean contains(String text, String keyword) {
        return !TextUtils.isEmpty(text) && text.contains(keyword);
    }

    private BCDBManager db() {
        return BCDBManager.getInstance(getApplication());
    }

    /**
     * open is called before each use of the shared instance returned by getInstance, so callers
     * never get a table that has not been opened.
     */
    private ChatHistoryTable chatTable() {
        ChatHistoryTable table = ChatHistoryTable.getInstance(getApplication());
        table.open();
        return table;
    }

    private GroupChatHistoryTable groupTable() {
        GroupChatHistoryTable table = GroupChatHistoryTable.getInstance(getApplication());
        table.open();
        return table;
    }

    private static int myId() {
        return DataManager.Companion.getInstance().getMyInfo().getMemberId();
    }

    /**
     * The signed-in member id as a string, used as the owner key of both history tables.
     */
    private static String accountUid() {
        return String.valueOf(myId());
    }
}
