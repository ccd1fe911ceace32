/*
 * Searches the text of one chat's stored messages, group or one-to-one, as the user types, and
 * lists the hits; tapping a hit opens ChatHistoryActivity at that message. The "contentType" extra
 * picks the mode: "group" uses the group message provider keyed by groupId, and any other value
 * uses the one-to-one provider keyed by targetId, which in this code only the ARouter injector
 * sets. Every search result is copied into mMessages, the list the adapter was built on, so the
 * adapter is refreshed in place rather than replaced. With an empty query the llimgvideo row shows
 * and the result list hides.
 */
package com.sk.addressbook.ui;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.common.lib.bean.CreateGroupBean;
import com.common.lib.db.BCDBManager;
import com.common.lib.db.ThreadManager;
import com.common.lib.mvp.IPresenter;
import com.selsatec.android.ArrayListObservable;
import com.selsatec.android.ObserverMain;
import com.im.lib.im.activity.BaseActivity;
import com.sk.addressbook.R;
import com.sk.addressbook.ap.SearchLtjlAp;
import com.sk.baselib.MergerStatus;
import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.logic.chat_root.ChatHistoryActivity;
import com.renvovan.rainbowchat.logic.chat_root.ChatHistoryImageActivity;
import com.renvovan.rainbowchat.logic.chat_root.model.Message;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@Route(path = "/live/address_ltjl_details")
public class SearchLtJlAc extends BaseActivity {
    private RecyclerView rvC;

    private SearchLtjlAp searchLtjlAp;
    /**
     * Read from the int extra "groupId"; it is 0 when absent, and onClick treats 0 as a one-to-one
     * chat.
     */
    private int groupId;


    private EditText search_edit;
    /**
     * Backing list handed to the adapter in onCreated; it is cleared and refilled, never
     * reassigned, so the adapter keeps seeing the same instance.
     */
    private List<Message> mMessages;
    /**
     * Result of the latest non-empty search; its data list is reversed in place before being
     * copied into mMessages.
     */
    private ArrayListObservable<Message> chattingDatas = null;
    private ObserverMain chattingDatasObserver = null;

    /**
     * Package-private so the injector can assign it from the "targetId" extra; it is the
     * one-to-one chat id used for searching and for opening history.
     */
    String targetId;

    String contentType;    // 聊天对象是群还是个人

    @Override
    protected int getLayoutId() {
        return R.layout.ac_search_ltjl;
    }

    @Override
    protected void onCreated(Bundle savedInstanceState) {
        setText(R.id.tv_title_center, getString(R.string.ltjl));
        MergerStatus mergerStatus = findViewById(R.id.mergerStatus);
        mergerStatus.setBackgroundColor(getResources().getColor(R.color.white));
        search_edit = (EditText) findViewById(R.id.search_edit);
        mMessages = new ArrayList<>();

        rvC = findViewById(R.id.rvC);
        rvC.setLayoutManager(new LinearLayoutManager(this));
        groupId = getIntent().getIntExtra("groupId", 0);
        // Re-reads the extra the injector already set; it must be present, since the equals calls
        // below dereference it.
        contentType = getIntent().getStringExtra("contentType");
        // The adapter gets the same mMessages instance, plus groupId and contentType.
        searchLtjlAp = new SearchLtjlAp(this, R.layout.list_item_search_ltjl, mMessages, groupId, contentType);
        rvC.setAdapter(searchLtjlAp);
        setViewsOnClickListener(R.id.iv_title_left);
        // Only "group" mode keeps the llGroup view visible.
        if (!contentType.equals("group")) {
            setViewGone(R.id.llGroup);
        }
        setViewsOnClickListener(R.id.tvimg, R.id.tvvideo, R.id.tvgroupMember);
        searchLtjlAp.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Position indexes mMessages directly, which matches the adapter rows because both
                // share one list.
                Message message = mMessages.get(position);

                // The database lookups below run off the main thread.
                ThreadManager.getInstance().runOnWorkThread(new Runnable() {
                    @Override
                    public void run() {

                        if (contentType.equals("group")) {
                            // A group hit opens only if its sender still has a member row for this
                            // group and the group row exists; otherwise the tap does nothing. The
                            // sender id string is parsed as an int, so a non-numeric id throws.
                            if (BCDBManager.getInstance(getContext()).getGroupMemberInfoDao().getMemberGroupInfo(groupId, Integer.valueOf(message.getSenderId())) != null) {

                                CreateGroupBean createGroupBean = BCDBManager.getInstance(getContext()).getGroupDao().getGroup(groupId);
                                if (createGroupBean != null) {
                                    Intent intent = new Intent(SearchLtJlAc.this, ChatHistoryActivity.class);
                                    // Group history gets the group id as a string, the parent
                                    // fingerprint and type 1, while the one-to-one branch sends
                                    // the protocol fingerprint and type 0.
                                    intent.putExtra("groupId", String.valueOf(groupId));
                                    intent.putExtra("name", createGroupBean.getGroupName());
                                    intent.putExtra("messageTime", message.getDate());
                                    intent.putExtra("fp", message.getFingerPrintOfParent());
                                    intent.putExtra("type", 1);
                                    startActivity(intent);
                                }

                            }
                        } else {
                            // One-to-one hits need no lookup and pass targetId, with the sender's
                            // display name as the title.
                            Intent intent = new Intent(context, ChatHistoryActivity.class);
                            intent.putExtra("friendId", targetId);
                            intent.putExtra("fp", message.getFingerPrintOfProtocal());
                            intent.putExtra("messageTime", message.getDate());
                            intent.putExtra("name", message.getSenderDisplayName());
                            intent.putExtra("type", 0);
                            startActivity(intent);
                        }
                    }
                });


            }
        });


        search_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text, including spaces, switches from the llimgvideo row to the
                // result list.
                if (!TextUtils.isEmpty(s.toString())) {
                    setViewGone(R.id.llimgvideo);
                    rvC.setVisibility(View.VISIBLE);
                } else {
                    setViewVisible(R.id.llimgvideo);
                    rvC.setVisibility(View.GONE);
                }


                if (contentType.equals("group")) {
                    if (!TextUtils.isEmpty(s.toString())) {
                        // Runs synchronously on the main thread on every text change, keyed by the
                        // group id as a string.
                        chattingDatas = MyApplication.getInstance(SearchLtJlAc.this).getIMClientManager().getGroupsMessagesProvider().getSearchTextMessages(SearchLtJlAc.this, groupId + "", s.toString());
                        if (chattingDatas != null) {
                            if (chattingDatas.getDataList() != null && chattingDatas.getDataList().size() > 0) {
                                if (mMessages != null) {
                                    mMessages.clear();
                                }
                                // Reverses the provider's own list, not a copy, before its items
                                // are copied into mMessages.
                                Collections.reverse(chattingDatas.getDataList());
                                mMessages.addAll(chattingDatas.getDataList());
                                searchLtjlAp.notifyDataSetChanged();
                            } else {
                                // An empty or null result clears old hits, so the list never shows
                                // matches from an earlier query.
                                mMessages.clear();
                                searchLtjlAp.notifyDataSetChanged();
                            }
                        } else {
                            mMessages.clear();
                            searchLtjlAp.notifyDataSetChanged();
                        }

                    } else {
                        // Clearing the query empties the hidden list, so old hits are gone when
                        // typing resumes.
                        mMessages.clear();
                        searchLtjlAp.notifyDataSetChanged();
                    }
                } else {
                    if (!TextUtils.isEmpty(s.toString())) {
                        // Same flow as the group branch, but searches the one-to-one provider by
                        // targetId.
                        chattingDatas = MyApplication.getInstance(SearchLtJlAc.this).getIMClientManager().getMessagesProvider().getSearchTextMessages(SearchLtJlAc.this, targetId, s.toString());
                        if (chattingDatas != null) {
                            if (chattingDatas.getDataList() != null && chattingDatas.getDataList().size() > 0) {
                                if (mMessages != null) {
                                    mMessages.clear();
                                }
                                Collections.reverse(chattingDatas.getDataList());
                                mMessages.addAll(chattingDatas.getDataList());
                                searchLtjlAp.notifyDataSetChanged();
                            } else {
                                mMessages.clear();
                                searchLtjlAp.notifyDataSetChanged();
                            }
                        } else {
                            mMessages.clear();
                            searchLtjlAp.notifyDataSetChanged();
                        }

                    } else {
                        mMessages.clear();
                        searchLtjlAp.notifyDataSetChanged();
                    }
                }
            }
        });

    }

    @Override
    public void onClick(View v) {

        // The checks are separate ifs rather than else-if, but a view id matches at most one of
        // them.
        if (v.getId() == R.id.iv_title_left) {
            finish();

        }
        if (v.getId() == R.id.tvgroupMember) {
            Intent intent = new Intent(this, AddGroupMemberAc.class);
            intent.putExtra("groupId", groupId);
            intent.putExtra("isGroupManager", false);
            intent.putExtra("isSignle", true);
            intent.putExtra("isHistory", true);
            startActivity(intent);

        }
        // The chat kind here comes from groupId being non-zero, not from contentType: chatType 2
        // with the group id, else chatType 0 with targetId.
        if (v.getId() == R.id.tvimg) {
            Intent intent = new Intent(this, ChatHistoryImageActivity.class);
            if (groupId != 0) {
                intent.putExtra("mTargetId", String.valueOf(groupId));
                intent.putExtra("chatType", 2);
            } else {
                intent.putExtra("mTargetId", targetId);
                intent.putExtra("chatType", 0);
            }
            // msgType 1 here and 6 in the video branch are the only difference between the two
            // buttons.
            intent.putExtra("msgType", 1);
            startActivity(intent);
        }
        if (v.getId() == R.id.tvvideo) {
            Intent intent = new Intent(this, ChatHistoryImageActivity.class);
            if (groupId != 0) {
                intent.putExtra("mTargetId", String.valueOf(groupId));
                intent.putExtra("chatType", 2);
            } else {
                intent.putExtra("mTargetId", targetId);
                intent.putExtra("chatType", 0);
            }
            intent.putExtra("msgType", 6);
            startActivity(intent);
        }
    }

    @Override
    protected IPresenter onCreatePresenter() {
        // No presenter: this screen reads the message providers and DAOs directly.
        return null;
    }

    @Override
    protected void updateUIText() {

    }

}
