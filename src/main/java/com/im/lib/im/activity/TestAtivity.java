/*
 * Test screen that loads the stored conversation for the fixed chat id 100089 from the
 * application's message provider and shows it with the chat list adapter. Its click handler and
 * bottom-list popup take no action, and the send callback it implements for the adapter is empty.
 */
package com.im.lib.im.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.selsatec.android.ArrayListObservable;
import com.im.lib.im.R;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.logic.chat_root.chat_adater.ChattingMoreAdapter;
import com.renvovan.rainbowchat.logic.chat_root.chat_adater.DiffDemoCallback;
import com.renvovan.rainbowchat.logic.chat_root.model.Message;

public class TestAtivity extends AppCompatActivity implements ChattingMoreAdapter.SendVoiceInterface {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_test);
        RecyclerView rv=findViewById(R.id.rl_list);
        String dialogChatName="100089";
        // getMessages returns an observable wrapper; only its data list is handed to the adapter
        // below.
        ArrayListObservable<Message> messages=MyApplication.getInstance(this).getIMClientManager().getMessagesProvider().getMessages(this,dialogChatName);
        // This activity is passed to the adapter as its SendVoiceInterface; the second argument is
        // null.
        ChattingMoreAdapter messageListAdapter = new ChattingMoreAdapter(messages.getDataList(), null, dialogChatName, this);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(messageListAdapter);
        // With no item animator, row changes appear without animation.
        rv.setItemAnimator(null);
        messageListAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // A tap on a message's send-failed marker is recognised, but nothing is done with
                // it.
                if (view.getId() == R.id.mv_chat_send_faild) {

                }
            }
        });
        // DiffDemoCallback is what the adapter uses to compare old and new rows when its list is
        // updated.
        messageListAdapter.setDiffCallback( new DiffDemoCallback());
    }

    /**
     * Builds a light-themed bottom list of four placeholder entries; the selection listener
     * ignores the choice.
     */
    private void test(){
        new XPopup.Builder(this)
                .isDarkTheme(false)
                .asBottomList("请选择一项", new String[]{"条目1", "条目2", "条目3", "条目4"},
                        new OnSelectListener() {
                            @Override
                            public void onSelect(int position, String text) {
                            }
                        })
                .show();
    }

    /** The chat list's adapter hands finished uploads to its screen; this screen sends none. */
    @Override
    public void sendImageOrVoiceMessageAsyncImpl(int msgType, boolean isShortVideo, String json, String path) {
    }
}
