/*
 * Shows one friend or group chat's stored history as a paged list, loading earlier pages on
 * pull-down and later pages on scrolling toward the end, and lets the user forward or delete
 * selected messages. initViews reads the intent through initToFriend, which sets the anchor time,
 * the chat type and an optional member filter, and then loadData fetches the first page of up to
 * limit messages from the friend or group provider. The shared field time is the anchor for every
 * query: loadRefresh and loadMore move it to the first or last loaded message before calling
 * loadData. Selection arrives as an EventBus Message event, and the bottom bar's buttons act on
 * every selected item in the adapter.
 */
package com.renvovan.rainbowchat.logic.chat_root;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.common.lib.db.ThreadManager;
import com.selsatec.android.ArrayListObservable;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.im.lib.im.R;
import com.im.lib.im.activity.ForwardListActivity;
import com.im.lib.im.bean.MsgHistoryType;
import com.im.lib.im.utils.WrapContentLinearLayoutManager;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.logic.chat_root.chat_adater.ChattingMoreAdapter;
import com.renvovan.rainbowchat.logic.chat_root.model.Message;
import com.renvovan.rainbowchat.utils.ToolKits;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatHistoryActivity extends AbstractChattingActivity implements ChattingMoreAdapter.SendVoiceInterface {

    private TextView tv_forward, tv_del;
    private SmartRefreshLayout srl_layout;
    private RecyclerView listView;
    private LinearLayout llbottom;

    private TextView multi_chatting_list_view_titileView;
    private ChattingMoreAdapter listAdapter;
    private ArrayList<Message> chattingDatas = null;
    private String friendId;
    private String groupId;
    /**
     * Page size for every history query. A page shorter than this means no more messages remain in
     * that direction. With no anchor time, it is also the list size below which loadRefresh and
     * loadMore switch themselves off.
     */
    private int limit = 100;
    /**
     * Becomes true on the first global layout pass; until then the scroll listener triggers no
     * loads.
     */
    private boolean isCreate = false;
    /**
     * True means the earlier direction is exhausted. It is set once a refresh page returns fewer
     * than limit items, and after that pull-down and upward scrolls no longer call loadRefresh.
     */
    private boolean isEnableRefresh = false;
    /**
     * True means the later direction is exhausted. It is set once a forward page returns fewer
     * than limit items, and after that pull-up and downward scrolls no longer call loadMore.
     */
    private boolean isEnableMore = false;

    WrapContentLinearLayoutManager linearLayoutManager;
    private int lastVisibleItemPosition;
    private int lastFirstVisibleItemPosition;

    @Override
    public void onCreate(final Bundle paramBundle) {
        super.onCreate(paramBundle);
        // Registering here and unregistering in onDestroy ties the onMainActivityMore subscription
        // to the life of this activity.
        EventBus.getDefault().register(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initViews(Bundle paramBundle) {
        super.initViews(paramBundle);
        ImmersionBar.with(this)
                .fitsSystemWindows(true)//使用该属性,必须指定状态栏颜色
                .statusBarColor(R.color.color_f5_f5_f5)
                .keyboardEnable(true)
                .statusBarDarkFont(true)
                .init();
        setContentView(R.layout.activity_layout_chat_history);
        listView = findViewById(R.id.chatting_list_view_listView);
        llbottom = findViewById(R.id.llbottom);
        tv_forward = findViewById(R.id.tv_forward);
        tv_del = findViewById(R.id.tv_del);
        multi_chatting_list_view_titileView = findViewById(R.id.multi_chatting_list_view_titileView);
        srl_layout = findViewById(R.id.srl_layout);
        findViewById(R.id.widget_title_leftBtnLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChatHistoryActivity.this.finish();
            }
        });

        // The list must exist before initToFriend runs, because that builds the adapter over it
        // and loads the first page.
        chattingDatas = new ArrayList<Message>();
        initToFriend();
        initListViewAndAdapter();

        // One-shot listener: after the first layout it enables scroll-driven paging and jumps to
        // the top item, then removes itself so later layouts keep the user's position.
        listView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // 动态布局已经加载完毕
            @Override
            public void onGlobalLayout() {
                Log.d("TAG", "onGlobalLayout");
                isCreate = true;
                listView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                listView.scrollToPosition(0);
                linearLayoutManager.scrollToPosition(0);
                linearLayoutManager.scrollToPositionWithOffset(0, 0);
            }
        });
        tv_forward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // groupId is non-null only when loadData ran with a nonzero type, so it decides
                // between group and friend forwarding.
                if (ChatHistoryActivity.this.groupId != null) {
                    showGroupForward();
                } else {
                    showFriendForward();
                }
            }
        });
        tv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (groupId != null) {
                    // Group messages are deleted by their parent fingerprint with mode 2, and
                    // friend messages by their protocol fingerprint with mode 0; null rows are
                    // skipped.
                    for (int i = 0; i < listAdapter.getData().size(); i++) {
                        if (listAdapter.getData().get(i) != null && listAdapter.getData().get(i).isSelect()) {
                            doMessageDeleteImpl(2, listAdapter.getData().get(i).getFingerPrintOfParent(), ChatHistoryActivity.this.groupId);
                        }
                    }
                    // onMainActivityMore passes true when it shows the selection; false is passed
                    // here as the bar closes, whether or not anything was selected.
                    listAdapter.notifyDataSetChanged(false);
                    llbottom.setVisibility(View.GONE);
                } else {
                    for (int i = 0; i < listAdapter.getData().size(); i++) {
                        if (listAdapter.getData().get(i) != null && listAdapter.getData().get(i).isSelect()) {
                            doMessageDeleteImpl(0, listAdapter.getData().get(i).getFingerPrintOfProtocal(), ChatHistoryActivity.this.friendId);
                        }
                    }
                    listAdapter.notifyDataSetChanged(false);
                    llbottom.setVisibility(View.GONE);
                }
            }
        });
        srl_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Pull-up loads only while later messages are not yet known to be exhausted.
                if (!isEnableMore) {
                    loadMore();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (!isEnableRefresh) {
                    loadRefresh();
                }
            }
        });

        // Keeps stack-from-end only while the content overflows the list. If the list is
        // scrollable but not stacking from the end, stacking is switched on and the listener stays
        // for the next pass. If the content is short, stacking is turned off. Once the two agree,
        // the listener removes itself. Example: a range of 2400 and an extent of 1800 mean the
        // list is scrollable, so stacking is enabled first.
        listView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int range = listView.computeVerticalScrollRange();
                int extent = listView.computeVerticalScrollExtent();
                boolean isScrollable = range > extent;
                if (isScrollable && !linearLayoutManager.getStackFromEnd()) {
                    linearLayoutManager.setStackFromEnd(true);
                    return;
                } else if (!isScrollable && linearLayoutManager.getStackFromEnd()) {
                    linearLayoutManager.setStackFromEnd(false);
                }
                listView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Holds the delta from the most recent onScrolled call, so the idle handler knows
            // which way the last drag or fling went.
            int dy = 0;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Positions are read only when scrolling stops, so paging fires once per
                    // gesture rather than once per frame.
                    int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                    int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                    Log.d("TAG", firstVisibleItemPosition + " onScrolled: firstVisibleItemPosition lastVisibleItemPosition=" + lastVisibleItemPosition + " " + dy);
                    if (dy > 0) {
                        //上拉？下一页？判断当前条目最后一项是否为数据列表最后一项
                        if (isCreate && (listAdapter.getItemCount() - lastVisibleItemPosition) < 10) {
                            Log.d("TAG", "onScrolled: lastVisibleItemPosition=" + lastVisibleItemPosition);
                            //同时确保数据列表不是最后一页（即刷新结束）（且不在加载数据状态）
                            if (!isEnableMore) {
                                loadMore();
                            }
                        }
                    } else if (dy < 0) {
                        //向上滑动时才进行下拉刷新
                        if (isCreate) {
                            Log.d("TAG", "onScrolled: firstVisibleItemPosition=" + firstVisibleItemPosition + " " + dy);
                            // Scroll-triggered refresh is skipped in member-filter mode, where
                            // toMemberId holds a member id instead of -1.
                            if (toMemberId == -1 && !isEnableRefresh) {
                                loadRefresh();
                            }
                        }
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                this.dy = dy;
            }
        });
    }

    private void showFriendForward() {
        showForwardDialog(new OnSelectListener() {
            @Override
            public void onSelect(int position, String text) {
                // Option 0 forwards with type 1, after replacing each message's text with the
                // provider's stored copy. Option 1 forwards the selected objects unchanged and
                // adds no type extra.
                if (position == 0) {
                    ArrayList<Message> messages = new ArrayList<>();
                    ArrayList<Message> selected = new ArrayList<>();
                    for (int i = 0; i < listAdapter.getData().size(); i++) {
                        if (listAdapter.getData().get(i) != null && listAdapter.getData().get(i).isSelect()) {
                            selected.add(listAdapter.getData().get(i));
                        }
                    }
                    // The selected items are gathered on the UI thread; the worker only looks up
                    // their cached texts, and messages is filled in the UI runnable posted after
                    // that. Nothing is forwarded when no item is selected.
                    ThreadManager.getInstance().runOnWorkThread(new Runnable() {
                        @Override
                        public void run() {
                            // entities keeps the same order as selected, so index i in the UI
                            // runnable pairs each lookup with its message; a null lookup leaves
                            // the message's current text.
                            ArrayList<Message> entities = new ArrayList<>();
                            for (int i = 0; i < selected.size(); i++) {
                                Message chattingEntity = selected.get(i);
                                //通过cache获取数据
                                Message entity = MyApplication.getInstance(ChatHistoryActivity.this).getIMClientManager().getMessagesProvider().getMessagesById(ChatHistoryActivity.this,
                                        friendId, chattingEntity.getFingerPrintOfProtocal());
                                entities.add(entity);
                            }
                            // With no selection the worker ends here, so no intent is started and
                            // the bar stays visible.
                            if (selected.size() > 0) {
                                ThreadManager.getInstance().runOnUIThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        for (int i = 0; i < selected.size(); i++) {
                                            if (entities.get(i) != null) {
                                                selected.get(i).setText(entities.get(i).getText());
                                            }
                                            messages.add(selected.get(i));
                                        }
                                        Intent intent = new Intent(ChatHistoryActivity.this, ForwardListActivity.class);
                                        // The selected messages travel to ForwardListActivity as
                                        // one Gson JSON string under messageList.
                                        intent.putExtra("messageList", new Gson().toJson(messages));
                                        intent.putExtra("type", 1);
                                        startActivity(intent);
                                        listAdapter.notifyDataSetChanged(false);
                                        llbottom.setVisibility(View.GONE);
                                    }
                                });
                            }
                        }
                    });
                } else if (position == 1) {
                    ArrayList<Message> messages = new ArrayList<>();
                    for (int i = 0; i < listAdapter.getData().size(); i++) {
                        if (listAdapter.getData().get(i) != null && listAdapter.getData().get(i).isSelect()) {
                            messages.add(listAdapter.getData().get(i));
                        }
                    }
                    // Nothing is forwarded when no item is selected, and the bar stays open.
                    if (messages.size() > 0) {
                        Intent intent = new Intent(ChatHistoryActivity.this, ForwardListActivity.class);
                        intent.putExtra("messageList", new Gson().toJson(messages));
                        startActivity(intent);
                        listAdapter.notifyDataSetChanged(false);
                        llbottom.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    private void showGroupForward() {
        showForwardDialog(new OnSelectListener() {
            @Override
            public void onSelect(int position, String text) {
                if (position == 0) {
                    // Unlike the friend path, these provider lookups run on the UI thread inside
                    // the loop and are keyed by the parent fingerprint; the intent also carries
                    // isGroup true.
                    ArrayList<Message> messages = new ArrayList<>();
                    for (int i = 0; i < listAdapter.getData().size(); i++) {
                        if (listAdapter.getData().get(i) != null && listAdapter.getData().get(i).isSelect()) {
                            Message chattingEntity = listAdapter.getData().get(i);
                            //通过cache获取数据
                            Message entity = MyApplication.getInstance(ChatHistoryActivity.this).getIMClientManager().getGroupsMessagesProvider().getMessagesById(ChatHistoryActivity.this,
                                    groupId, chattingEntity.getFingerPrintOfParent());
                            if (entity != null) {
                                chattingEntity.setText(entity.getText());
                            }
                            messages.add(chattingEntity);
                        }
                    }
                    if (messages.size() > 0) {
                        Intent intent = new Intent(ChatHistoryActivity.this, ForwardListActivity.class);
                        intent.putExtra("messageList", new Gson().toJson(messages));
                        intent.putExtra("type", 1);
                        intent.putExtra("isGroup", true);
                        startActivity(intent);
                        listAdapter.notifyDataSetChanged(false);
                        llbottom.setVisibility(View.GONE);
                    }
                } else if (position == 1) {
                    ArrayList<Message> messages = new ArrayList<>();
                    for (int i = 0; i < listAdapter.getData().size(); i++) {
                        if (listAdapter.getData().get(i) != null && listAdapter.getData().get(i).isSelect()) {
                            messages.add(listAdapter.getData().get(i));
                        }
                    }
                    if (messages.size() > 0) {
                        Intent intent = new Intent(ChatHistoryActivity.this, ForwardListActivity.class);
                        intent.putExtra("messageList", new Gson().toJson(messages));
                        startActivity(intent);
                        listAdapter.notifyDataSetChanged(false);
                        llbottom.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainActivityMore(Message message) {
        if (message != null) {
            // 确保只有当前显示的activity才去执行更新操作，否则将可能看到某个fragment中的操作也被更新到本listview了
            if (this.getWindow().getDecorView().getWindowVisibility() == View.VISIBLE) {
                llbottom.setVisibility(View.VISIBLE);
                // A voice message event clears every selection instead of selecting a row, though
                // the bar is still shown. Otherwise only the rows whose protocol fingerprint
                // equals the event's are selected, and rows without a fingerprint are cleared.
                for (int i = 0; i < listAdapter.getData().size(); i++) {
                    if (listAdapter.getData().get(i).getFingerPrintOfProtocal() != null) {
                        if (message.getMsgType() == MsgHistoryType.TYPE_VOICE) {
                            listAdapter.getData().get(i).setSelect(false);
                        } else {
                            if (listAdapter.getData().get(i).getFingerPrintOfProtocal().equals(message.getFingerPrintOfProtocal())) {
                                listAdapter.getData().get(i).setSelect(true);
                            } else {
                                listAdapter.getData().get(i).setSelect(false);
                            }
                        }
                    } else {
                        listAdapter.getData().get(i).setSelect(false);
                    }
                }
                listAdapter.notifyDataSetChanged(true);
            }
        }
    }

    /**
     * Anchor timestamp for the next query. It starts as the intent's messageTime, which is 0 when
     * absent, and loadRefresh or loadMore overwrite it with the date of the first or last loaded
     * message.
     */
    long time;

    //刷新生效，以及数据不满请求条件
    private void loadRefresh() {
        // With fewer than limit items and no anchor from the intent there is nothing earlier to
        // fetch, so refresh is switched off. On an empty list with a positive time, get(0) throws,
        // the catch swallows it and still finishes the refresh.
        if (listAdapter.getData().size() < limit && time <= 0) {
            //禁用刷新
            srl_layout.setEnableRefresh(false);
            srl_layout.finishRefresh();
        } else {
            try {
                // Example: with 100 items whose first date is 5000, time becomes 5000 and
                // loadData(true) asks for a page anchored at 5000, which the friend or group
                // loader prepends.
                srl_layout.setEnableRefresh(true);
                // 最早发生的消息
                time = listAdapter.getData().get(0).getDate();
                loadData(true);
                // loadData fills the adapter before it returns, so the refresh indicator can be
                // closed at once.
                srl_layout.finishRefresh();
            } catch (Exception e) {
                e.printStackTrace();
                srl_layout.finishRefresh();
            }
        }
    }

    ///滚动生效，以及数据不满请求条件,
    private void loadMore() {
        try {
            // Uses the same cutoff as loadRefresh: a short list with no anchor time means nothing
            // more is fetched.
            if (listAdapter.getData().size() < limit && time <= 0) {
                //禁用加载更多
                srl_layout.setEnableLoadMore(false);
                //finishLoadMore：完成加载
                srl_layout.finishLoadMore();
            } else {
                // An empty list leaves time untouched and only closes the load-more indicator.
                if (!this.listAdapter.getData().isEmpty()) {
                    srl_layout.setEnableLoadMore(true);
                    // 最新发生的消息
                    time = listAdapter.getData().get(listAdapter.getData().size() - 1).getDate();
                    Log.i("condition", listAdapter.getData().get(listAdapter.getData().size() - 1).getText() + " " + time);
                    loadData(false);
                }
                srl_layout.finishLoadMore();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // message列表控件的长按事件注册
        if (groupId != null) {
            // Uses groupId as the conversation id for the inherited long-press handling once
            // loadData has set it, and friendId otherwise.
            super.initRVListenersImpl(this, this.listView, this.listAdapter, groupId, true, toMemberId);
        } else {
            super.initRVListenersImpl(this, this.listView, this.listAdapter, friendId, true, toMemberId);
        }
    }

    //设置头部，数据获取
    private void initToFriend() {
        getIntent().getStringExtra("ft");
        // messageTime is the anchor the screen opens at. Its default of 0 means no anchor, which
        // lets loadRefresh and loadMore switch themselves off on a short first page.
        time = getIntent().getLongExtra("messageTime",0);
        // type 0 selects friend history in loadData; any other value selects group history.
        type = getIntent().getIntExtra("type", 0);
        String name = getIntent().getStringExtra("name");
        // -1 means no member filter. Any other value switches loadGroupData to a member search and
        // blocks scroll-triggered refresh.
        toMemberId = getIntent().getIntExtra("toMemberId", -1);

        this.multi_chatting_list_view_titileView.setText(name);

        initListViewAndAdapter();
        // The first page is loaded as a forward load, so a friend chat opened without messageTime
        // passes -1 as the anchor.
        loadData(false);
    }

    //设置消息内容的数据源，刷新消息
    private void loadData(boolean isRefresh) {
        if (type == 0) {
            // friendId or groupId is first assigned here, on the first load, and the id for the
            // other chat kind stays null.
            friendId = getIntent().getStringExtra("friendId");
            loadFriendData(isRefresh);
        } else {
            groupId = getIntent().getStringExtra("groupId");
            loadGroupData(isRefresh);
        }
    }

    //好友消息
    private void loadFriendData(boolean isRefresh) {
        ArrayListObservable<Message> page = new ArrayListObservable<>();
        // A refresh queries at time with both trailing flags false, while a forward load passes
        // time - 1 with both flags true.
        if (isRefresh) {
            page = MyApplication.getInstance(getApplicationContext()).getIMClientManager().getMessagesProvider().getMessagesOnResherHistory(getApplicationContext(),
                    friendId, limit, time, 0, false, false);
        } else {
            page = MyApplication.getInstance(getApplicationContext()).getIMClientManager().getMessagesProvider().getMessagesHistory(getApplicationContext(),
                    friendId, limit, time - 1, 0, true, true);
        }
        loadedCount = page.getDataList().size();
        // Only a page of 1 to limit items is applied. Any other size just disables the current
        // direction.
        if (loadedCount > 0 && loadedCount <= limit) {
            if (isRefresh) {            // 最早发送的消息在头部
                listAdapter.addData(0, page.getDataList());
                srl_layout.setEnableRefresh(true);
                // A full page of exactly limit items leaves refresh enabled, since earlier
                // messages may still exist.
                if (loadedCount < limit) {
                    isEnableRefresh = true;
                    //禁用刷新
                    srl_layout.setEnableRefresh(false);
                }
            } else {    // 最新发送的消息在尾部
                listAdapter.addData(page.getDataList());
                if (loadedCount < limit) {
                    isEnableMore = true;
                    //禁用加载更多
                    srl_layout.setEnableLoadMore(false);
                }
            }
        } else if (isRefresh) {
            //此刻下拉查询无可用数据，则关闭下拉查询
            srl_layout.setEnableRefresh(false);
        } else {
            //此刻上拉查询无可用数据，则关闭上拉查询
            srl_layout.setEnableLoadMore(false);
        }
    }

    /**
     * Counts non-empty group pages; only the first one triggers the scroll back to the top.
     */
    int indx = 0;
    /**
     * Size of the most recent page, compared with limit to decide whether a direction is
     * exhausted.
     */
    private int loadedCount;
    int type;
    int toMemberId = -1;

    //群聊消息加载
    private void loadGroupData(boolean isRefresh) {
        ArrayListObservable<Message> page = new ArrayListObservable<>();
        // Member-filter mode ignores isRefresh and always runs the same search: refresh is
        // switched off and a zero anchor becomes the current timestamp.
        if (toMemberId != -1) {
            srl_layout.setEnableRefresh(false);
            if (time == 0)  time = ToolKits.getTimeStamp();
            page = MyApplication.getInstance(this).getIMClientManager().getGroupsMessagesProvider().getSearchTextTypeAscMessagesById(this, groupId, toMemberId, limit, time);
        } else {
            // 最老的一条消息的发生时间
            if (isRefresh) {
                page = MyApplication.getInstance(getApplicationContext()).getIMClientManager().getGroupsMessagesProvider().getMessagesOnResher(getApplicationContext(), groupId,
                        limit, time, 0, false, false);
            } else {
                // 最新的那一条消息的发生时间
                page = MyApplication.getInstance(getApplicationContext()).getIMClientManager().getGroupsMessagesProvider().getMessagesLoadHistoryMore(getApplicationContext(), groupId,
                        limit, time - 1, 0, true, false);
            }
        }
        // A null page from the provider leaves the list and the paging flags unchanged.
        if(page == null) {
            return;
        }
        loadedCount = page.getDataList().size();
        // Unlike the friend path, any positive page size is applied here, with no upper bound at
        // limit.
        if (loadedCount > 0) {
            indx++;
            if (isRefresh) {            // 最早发送的消息在头部
                listAdapter.addData(0, page.getDataList());
                if (loadedCount < limit) {
                    srl_layout.setEnableRefresh(false);
                    isEnableRefresh = true;
                } else {        // 如果消息量未达到了要求条数，则意味着可能不存在更早的历史消息了，否则仍有可能有的
                    srl_layout.setEnableRefresh(true);
                }
            } else {    // 最新发送的消息在尾部
                listAdapter.addData(page.getDataList());
                if (loadedCount < limit) {
                    isEnableMore = true;
                    srl_layout.setEnableLoadMore(false);
                } else {
                    srl_layout.setEnableLoadMore(true);
                }
            }
            // Posted so the scroll runs after the RecyclerView has laid out the first page's rows.
            if (indx == 1) {
                listView.post(new Runnable() {
                    @Override
                    public void run() {
                        linearLayoutManager.scrollToPositionWithOffset(0, 0);
                    }
                });
            }
        }else {
            if (isRefresh) {
                srl_layout.setEnableRefresh(false);
            } else {
                srl_layout.setEnableLoadMore(false);
            }
            srl_layout.setEnableLoadMore(false);
        }
    }

    /**
     * Does nothing on this screen.
     */
    @Override
    public void sendImageOrVoiceMessageAsyncImpl(int msgType, boolean resend, String fileLocalPath, String extra) {

    }


    /**
     * Also a no-op; this screen refreshes rows by calling listAdapter.notifyDataSetChanged
     * directly.
     */
    @Override
    protected void notifyListDataSetChanged() {

    }

    /**
     * Builds a new adapter over chattingDatas with the current groupId and friendId, and a new
     * layout manager that the scroll and layout listeners reach through the linearLayoutManager
     * field.
     */
    private void initListViewAndAdapter() {
        // 构造moreActionsListVeiw
        listAdapter = new ChattingMoreAdapter(chattingDatas, groupId, friendId, this);
        // 设置item的样式为wrap_content(默认样式为match_parent)
        linearLayoutManager = new WrapContentLinearLayoutManager(this);
        linearLayoutManager.setStackFromEnd(true);//栈堆顶显示
        listView.setLayoutManager(linearLayoutManager);
        listView.setAdapter(listAdapter);
        // 让列表中的每个条目都不执行动画
        RecyclerView.ItemAnimator itemAnimator = listView.getItemAnimator();
        if(itemAnimator instanceof SimpleItemAnimator)
            ((SimpleItemAnimator)itemAnimator).setSupportsChangeAnimations(false);  //由于RecyclerView的表项默认设置了动画
        listView.getItemAnimator().setChangeDuration(0);    //动画设置的持续时间为0
        listView.setHasFixedSize(true);         //设置高度为定义的大小
    }
}
