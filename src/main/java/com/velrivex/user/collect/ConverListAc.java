/*
 * Lets the user pick one or more conversations from the IM client's in-memory alarm list and
 * forwards a collected item to each of them. onCreated copies the alarm list, clears each entry's
 * select flag and binds it to ConverAdapter, and taps on rows toggle those flags. The title-bar
 * confirm button gathers the selected entries and opens ConverListDialog, whose callback calls
 * transFormMessage once per chosen target with an optional extra text. transFormMessage picks a
 * sender by collect type and by whether the target is a group chat; for groups it also reads the
 * ban state and the member's admin type from the local database.
 */
package com.velrivex.user.collect;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.velrivex.user.R;
import com.velrivex.user.ben.ConverBean;
import com.velrivex.user.collect.adapter.ConverAdapter;
import com.velrivex.user.view.ConverListDialog;
import com.common.lib.bean.CreateGroupBean;
import com.common.lib.bean.MyCollectBean;
import com.common.lib.db.BCDBManager;
import com.common.lib.db.ThreadManager;
import com.common.lib.manager.DataManager;
import com.common.lib.mvp.IPresenter;
import com.selsatec.android.ArrayListObservable;
import com.google.gson.Gson;
import com.im.lib.im.activity.BaseActivity;
import com.im.lib.im.bean.ChatImageMessage;
import com.lxj.xpopup.XPopup;
import com.sk.baselib.pop.CommPreBtnPop;
import com.sk.baselib.utils.DialogHelper;
import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.cache.AlarmsProvider;
import com.renvovan.rainbowchat.logic.alarm.model.AlarmDto;
import com.renvovan.rainbowchat.logic.chat_friend.utils.ChatDataHelper;
import com.renvovan.rainbowchat.logic.chat_friend.utils.MessageHelper;
import com.renvovan.rainbowchat.logic.chat_group.utils.GChatDataHelper;
import com.renvovan.rainbowchat.logic.chat_group.utils.GMessageHelper;
import com.renvovan.rainbowchat.logic.chat_root.model.FileMeta;
import com.renvovan.rainbowchat.logic.chat_root.model.LocationMeta;
import com.renvovan.rainbowchat.logic.chat_root.model.Message;
import com.renvovan.rainbowchat.logic.chat_root.model.MessageExt;
import com.renvovan.rainbowchat.utils.ImClientUtlis;
import com.renvovan.rainbowchat.utils.ToolKits;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.x52im.mobileimsdk.android.ClientCoreSDK;
import net.x52im.mobileimsdk.server.protocal.Protocal;

public class ConverListAc extends BaseActivity {
    private CommPreBtnPop commPreBtnPop;
    private List<ConverBean> converBeans;
    /**
     * Adapter over the copied alarm list. It stays null until onCreated binds it, and for a
     * non-empty list that happens later on the UI thread, so setonLick and onClick both check for
     * null first.
     */
    private ConverAdapter converAp;
    private File imgFile, videoFile;
    private Uri imgUri, videoUri;
    private RecyclerView rvRc;
    /**
     * Item to forward, read from the "myCollectBean" Parcelable extra; it is handed to
     * ConverListDialog, and the dialog passes it back to the callback that sends it.
     */
    private MyCollectBean myCollectBean;
    private boolean isConversation;

    /**
     * Supplies the layout that BaseActivity inflates; rvRc and the title views found in onCreated
     * must exist in it.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.ac_layout_list;
    }

    @Override
    protected void onCreated(Bundle savedInstanceState) {
        // Title bar setup: the right-hand text becomes the confirm button handled in onClick under
        // R.id.tv_title_right.
        setText(R.id.tv_title_center, getString(R.string.string_qxzyglt));
        setViewVisible(R.id.tv_title_right);
        setViewVisible(R.id.viewline);
        setText(R.id.tv_title_right, getString(R.string.string_ok));
        rvRc = findViewById(R.id.rvRc);
        rvRc.setLayoutManager(new LinearLayoutManager(this));
        rvRc.setBackgroundColor(ContextCompat.getColor(this, R.color.white));

        // getParcelableExtra yields null when the extra is missing, so callers must always supply
        // it for transFormMessage to work.
        myCollectBean = getIntent().getParcelableExtra("myCollectBean");
        isConversation = getIntent().getBooleanExtra("isConversation", false);
        // Live observable list held by the client manager's AlarmsProvider; the code reads it but
        // does not change the list itself.
        ArrayListObservable<AlarmDto> alarmDtos = MyApplication.getInstance(context).getIMClientManager().getAlarmsProvider().getAlarmsData();
        ArrayList<AlarmDto> alarmDataList = new ArrayList<>();
        // addAll copies only references, so the new ArrayList is a snapshot of the list, yet the
        // AlarmDto objects are still shared with the provider, and setSelect calls change the
        // provider's entries as well.
        alarmDataList.addAll(alarmDtos.getDataList());
        this.converBeans = new ArrayList<>();
        DataManager.Companion.getInstance().getMyInfo().getVipLevel();
        // A non-empty list goes through a worker pass and then back to the UI thread. An empty
        // list is bound at once with an empty view, because no per-entry work is needed.
        if (alarmDataList.size() > 0) {
            ThreadManager.getInstance().runOnWorkThread(new Runnable() {
                @Override
                public void run() {
                    for (AlarmDto alarmDto : alarmDataList) {
                        // Clears flags left on the shared AlarmDto objects by an earlier use of
                        // this screen, so every row starts unselected.
                        alarmDto.setSelect(false);
                        if (9 == alarmDto.getAlarmType()) {
                            BCDBManager.getInstance(getContext()).getGroupDao().getGroup(Integer.valueOf(alarmDto.getDataId()));
                        }
                    }
                    // The adapter is created and attached on the UI thread because it touches the
                    // RecyclerView; the worker thread only prepares the entries.
                    ThreadManager.getInstance().runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            converAp = new ConverAdapter(R.layout.list_collect_item_convert, alarmDataList);
                            rvRc.setAdapter(converAp);
                            // Must come after converAp is assigned, since setonLick does nothing
                            // while the adapter is still null.
                            setonLick();
                        }
                    });
                }
            });
        } else {
            converAp = new ConverAdapter(R.layout.list_collect_item_convert, alarmDataList);
            // The empty view is set only in this branch, where the list is known to be empty.
            View emPtView = View.inflate(this, R.layout.empt_layout_circle, null);
            converAp.setEmptyView(emPtView);
            rvRc.setAdapter(converAp);
            setonLick();
        }
        // Both title-bar views route to onClick, which tells them apart by view id.
        setViewsOnClickListener(R.id.iv_title_left);
        setViewsOnClickListener(R.id.tv_title_right);


    }

    /**
     * Attaches the row-tap listener to converAp. When called before the adapter exists, no
     * listener is registered and taps do nothing.
     */
    private void setonLick() {
        if (converAp != null)
            converAp.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // The loop changes only the row whose index equals position, so a tap flips
                    // that one entry's flag; a position outside the data size changes nothing.
                    if (converAp.getData().size() > 0) {
                        for (int i = 0; i < converAp.getData().size(); i++) {
                            if (i == position) {
                                converAp.getData().get(i).setSelect(!converAp.getData().get(i).isSelect());
                                // Passes the payload "select" instead of signalling a full change,
                                // so the adapter gets a partial update for that row only.
                                converAp.notifyItemChanged(i, "select");
                            }
                        }
                    }
                }
            });
    }

    /**
     * No text to refresh; the override only meets BaseActivity's contract.
     */
    @Override
    protected void updateUIText() {
    }

    /**
     * Sends myCollectBean to one target, branching on collect type. 0 sends the body as plain
     * text, 1 as an image, 2 as a short video from FileMeta JSON, and 5 as a forwarded plain text.
     * 3 sends nothing, and any other value is treated as LocationMeta JSON. Alarm type 9 goes
     * through the group helpers on a worker thread; every other alarm type uses the one-to-one
     * helpers on the calling thread. A non-empty content is sent afterwards as a separate text
     * message.
     */
    private void transFormMessage(MyCollectBean myCollectBean, AlarmDto alarmDto, String content) {
        if (myCollectBean.getCollectType() == 0) {
            // The progress dialog is shown on the calling thread before any send is started.
            DialogHelper.showDefaulteMessageProgressDialog(ConverListAc.this);
            // Group targets need database reads, so all of their work runs on a worker thread;
            // one-to-one targets are sent straight away on the calling thread.
            if (alarmDto.getAlarmType() == AlarmsProvider.ALARM_TYPE_GROUP_CHAT) {
                ThreadManager.getInstance().runOnWorkThread(new Runnable() {
                    @Override
                    public void run() {
                        // dataId holds the group id as text; Integer.valueOf throws
                        // NumberFormatException if it is not a decimal integer.
                        CreateGroupBean group = BCDBManager.getInstance(context).getGroupDao().getGroup(Integer.valueOf(alarmDto.getDataId()));
                        // A missing group or a non-zero banStats falls to the else branch, which
                        // sends with no admin check.
                        if (group != null && group.getBanStats() == 0) {
                            // Looks up the current member's record in this group through the
                            // memberId in DataManager's cached own info.
                            int adminType = BCDBManager.getInstance(context).getGroupMemberInfoDao().getMemberGroupInfo(group.getGroupId(), DataManager.Companion.getInstance().getMyInfo().getMemberId()).getAdminType();
                            // With adminType 10 nothing from the collection is sent. Instead a
                            // local notice with a fixed text is written to the group's chat data,
                            // and the extra content is dropped too.
                            if (adminType == 10) {
                                // Offline means the notice is not written either, so the worker
                                // ends with no trace of the forward.
                                if (!ImClientUtlis.isOnlineClinent()) {
                                    return;
                                }
                                // The notice is built from the current login user id, the group
                                // name and the current timestamp.
                                Message mpLocal = new Message(ClientCoreSDK.getInstance().getCurrentLoginUserId(), group.getGroupName(), ToolKits.getTimeStamp(), "群組已開啟全員禁言", 90, 3);
                                // One fingerprint is used as both the protocol and the parent
                                // fingerprint of this local-only notice.
                                String fingerPrintOfProtocal = Protocal.genFingerPrint();
                                mpLocal.setFingerPrintOfProtocal(fingerPrintOfProtocal);
                                mpLocal.setFingerPrintOfParent(fingerPrintOfProtocal);
                                // Stored through GChatDataHelper only, not sent through
                                // GMessageHelper, so it shows up on this device alone.
                                GChatDataHelper.addChatMessageData_outgoing(context, alarmDto.getDataId(), mpLocal);
                            } else {
                                // Collect body goes first and the optional content second, both as
                                // separate plain-text messages to the group.
                                GMessageHelper.sendPlainTextMessageAsync(ConverListAc.this, alarmDto.getDataId(), myCollectBean.getCollectBody(), null);
                                if (!TextUtils.isEmpty(content)) {
                                    GMessageHelper.sendPlainTextMessageAsync(ConverListAc.this, alarmDto.getDataId(), content, null);
                                }
                            }
                        } else {
                            GMessageHelper.sendPlainTextMessageAsync(ConverListAc.this, alarmDto.getDataId(), myCollectBean.getCollectBody(), null);
                            if (!TextUtils.isEmpty(content)) {
                                GMessageHelper.sendPlainTextMessageAsync(ConverListAc.this, alarmDto.getDataId(), content, null);
                            }
                        }
                    }
                });

            } else {
                // One-to-one path: MessageHelper takes the same dataId as the recipient and sends
                // the body, then the content if there is any.
                MessageHelper.sendPlainTextMessageAsync(ConverListAc.this, alarmDto.getDataId(), myCollectBean.getCollectBody(), null);
                if (!TextUtils.isEmpty(content)) {
                    MessageHelper.sendPlainTextMessageAsync(ConverListAc.this, alarmDto.getDataId(), content, null);
                }
            }
            // Runs as soon as the sends are issued; in the group branch the worker task may not
            // have run yet.
            DialogHelper.dismissProgressDialog();
            // Closes the screen after each target is handled.
            ConverListAc.this.finish();
        } else if (myCollectBean.getCollectType() == 1) {
            DialogHelper.showDefaulteMessageProgressDialog(ConverListAc.this);
            // One fingerprint is made per target and reused for the local image entry and for the
            // send, so the two refer to the same message.
            String fingerPrint = Protocal.genFingerPrint();
            ChatImageMessage chatImageMessage = new Gson().fromJson(myCollectBean.getCollectBody(), ChatImageMessage.class);
            if (alarmDto.getAlarmType() == AlarmsProvider.ALARM_TYPE_GROUP_CHAT) {
                ThreadManager.getInstance().runOnWorkThread(new Runnable() {
                    @Override
                    public void run() {
                        CreateGroupBean group = BCDBManager.getInstance(context).getGroupDao().getGroup(Integer.valueOf(alarmDto.getDataId()));
                        if (group != null && group.getBanStats() == 0) {
                            int adminType = BCDBManager.getInstance(context).getGroupMemberInfoDao().getMemberGroupInfo(group.getGroupId(), DataManager.Companion.getInstance().getMyInfo().getMemberId()).getAdminType();
                            if (adminType == 10) {
                                if (!ImClientUtlis.isOnlineClinent()) {
                                    return;
                                }
                                Message mpLocal = new Message(ClientCoreSDK.getInstance().getCurrentLoginUserId(), group.getGroupName(), ToolKits.getTimeStamp(), "群組已開啟全員禁言", 90, 3);
                                String fingerPrintOfProtocal = Protocal.genFingerPrint();
                                mpLocal.setFingerPrintOfProtocal(fingerPrintOfProtocal);
                                mpLocal.setFingerPrintOfParent(fingerPrintOfProtocal);
                                GChatDataHelper.addChatMessageData_outgoing(context, alarmDto.getDataId(), mpLocal);
                            } else {
                                // The local outgoing image entry is written before the async send
                                // starts, with the same body and fingerprint that the send uses.
                                Message mpLocal = MessageExt.createChatMsgEntity_OUTGO_IMAGE(myCollectBean.getCollectBody(), fingerPrint);
                                // Send status values are set on the local entry before it is
                                // stored.
                                mpLocal.setSendStatus(1);
                                mpLocal.setSendStatusSecondary(3);
                                GChatDataHelper.addChatMessageData_outgoing(context, alarmDto.getDataId(), mpLocal);

                                // The image send reuses fingerprint so that it matches the entry
                                // stored just above.
                                GMessageHelper.sendImageMessageAsync(ConverListAc.this, alarmDto.getDataId(), myCollectBean.getCollectBody(), fingerPrint, null);

                                if (!TextUtils.isEmpty(content)) {
                                    GMessageHelper.sendPlainTextMessageAsync(ConverListAc.this, alarmDto.getDataId(), content, null);
                                }
                            }
                        } else {
                            Message mpLocal = MessageExt.createChatMsgEntity_OUTGO_IMAGE(myCollectBean.getCollectBody(), fingerPrint);
                            mpLocal.setSendStatus(1);
                            mpLocal.setSendStatusSecondary(3);
                            GChatDataHelper.addChatMessageData_outgoing(context, alarmDto.getDataId(), mpLocal);
                            GMessageHelper.sendImageMessageAsync(ConverListAc.this, alarmDto.getDataId(), myCollectBean.getCollectBody(), fingerPrint, null);
                            if (!TextUtils.isEmpty(content)) {
                                GMessageHelper.sendPlainTextMessageAsync(ConverListAc.this, alarmDto.getDataId(), content, null);
                            }
                        }
                    }
                });
            } else {
                // The one-to-one image path stores the local entry through ChatDataHelper rather
                // than GChatDataHelper, and then sends it through MessageHelper.
                Message mpLocal = MessageExt.createChatMsgEntity_OUTGO_IMAGE(myCollectBean.getCollectBody(), fingerPrint);
                mpLocal.setSendStatus(1);
                mpLocal.setSendStatusSecondary(3);
                ChatDataHelper.addChatMessageData_outgoing(context, alarmDto.getDataId(), mpLocal);
                MessageHelper.sendImageMessageAsync(ConverListAc.this, alarmDto.getDataId(), myCollectBean.getCollectBody(), fingerPrint, null);
                if (!TextUtils.isEmpty(content)) {
                    MessageHelper.sendPlainTextMessageAsync(ConverListAc.this, alarmDto.getDataId(), content, null);
                }
            }
            DialogHelper.dismissProgressDialog();

            ConverListAc.this.finish();
        } else if (myCollectBean.getCollectType() == 2) {
            // Type 2 shows the progress dialog twice: once here and again after the body is
            // parsed.
            DialogHelper.showDefaulteMessageProgressDialog(ConverListAc.this);
            // The collect body is read as FileMeta JSON. When parsing yields null, nothing is
            // stored or sent, but the dialog is still dismissed and the screen closed.
            FileMeta fileMeta = new Gson().fromJson(myCollectBean.getCollectBody(), FileMeta.class);
            String fingerPrint = Protocal.genFingerPrint();
            DialogHelper.showDefaulteMessageProgressDialog(ConverListAc.this);
            if (fileMeta != null) {
                // The local short-video entry is built once, before the group check, so the worker
                // Runnable reuses this same object.
                Message mpLocal = MessageExt.createChatMsgEntity_OUTGO_SHORTVIDEO(fileMeta, fingerPrint);
                mpLocal.setSendStatus(1);
                mpLocal.setSendStatusSecondary(3);
                if (alarmDto.getAlarmType() == AlarmsProvider.ALARM_TYPE_GROUP_CHAT) {
                    ThreadManager.getInstance().runOnWorkThread(new Runnable() {
                        @Override
                        public void run() {
                            CreateGroupBean group = BCDBManager.getInstance(context).getGroupDao().getGroup(Integer.valueOf(alarmDto.getDataId()));
                            if (group != null && group.getBanStats() == 0) {
                                int adminType = BCDBManager.getInstance(context).getGroupMemberInfoDao().getMemberGroupInfo(group.getGroupId(), DataManager.Companion.getInstance().getMyInfo().getMemberId()).getAdminType();
                                if (adminType == 10) {
                                    if (!ImClientUtlis.isOnlineClinent()) {
                                        return;
                                    }
                                    // This local shadows the outer mpLocal inside run(), so only
                                    // the notice is stored here and the video entry built above is
                                    // not.
                                    Message mpLocal = new Message(ClientCoreSDK.getInstance().getCurrentLoginUserId(), group.getGroupName(), ToolKits.getTimeStamp(), "群組已開啟全員禁言", 90, 3);
                                    String fingerPrintOfProtocal = Protocal.genFingerPrint();
                                    mpLocal.setFingerPrintOfProtocal(fingerPrintOfProtocal);
                                    mpLocal.setFingerPrintOfParent(fingerPrintOfProtocal);
                                    GChatDataHelper.addChatMessageData_outgoing(context, alarmDto.getDataId(), mpLocal);
                                } else {
                                    // Refers to the outer video entry, which is stored before the
                                    // async send starts with the same fingerprint.
                                    GChatDataHelper.addChatMessageData_outgoing(context, alarmDto.getDataId(), mpLocal);

                                    GMessageHelper.sendShortVideoMessageAsync(ConverListAc.this, alarmDto.getDataId(), fileMeta, fingerPrint, null);

                                    if (!TextUtils.isEmpty(content)) {
                                        GMessageHelper.sendPlainTextMessageAsync(ConverListAc.this, alarmDto.getDataId(), content, null);
                                    }
                                }
                            } else {
                                GChatDataHelper.addChatMessageData_outgoing(context, alarmDto.getDataId(), mpLocal);
                                GMessageHelper.sendShortVideoMessageAsync(ConverListAc.this, alarmDto.getDataId(), fileMeta, fingerPrint, null);
                                if (!TextUtils.isEmpty(content)) {
                                    GMessageHelper.sendPlainTextMessageAsync(ConverListAc.this, alarmDto.getDataId(), content, null);
                                }
                            }
                        }
                    });
                } else {
                    // One-to-one video path: store the local entry, send the video, then send the
                    // optional content as plain text.
                    ChatDataHelper.addChatMessageData_outgoing(context, alarmDto.getDataId(), mpLocal);
                    MessageHelper.sendShortVideoMessageAsync(ConverListAc.this, alarmDto.getDataId(), fileMeta, fingerPrint, null);
                    if (!TextUtils.isEmpty(content)) {
                        MessageHelper.sendPlainTextMessageAsync(ConverListAc.this, alarmDto.getDataId(), content, null);
                    }
                }
            }

            DialogHelper.dismissProgressDialog();

            ConverListAc.this.finish();
        } else if (myCollectBean.getCollectType() == 3) {
            // collect type 3 is not forwarded
        } else if (myCollectBean.getCollectType() != 5) {
            DialogHelper.showDefaulteMessageProgressDialog(ConverListAc.this);
            // Any collect type not handled above, other than 5, reaches here, and its body is read
            // as LocationMeta JSON.
            LocationMeta locationMeta = new Gson().fromJson(myCollectBean.getCollectBody(), LocationMeta.class);
            if (alarmDto.getAlarmType() == AlarmsProvider.ALARM_TYPE_GROUP_CHAT) {
                ThreadManager.getInstance().runOnWorkThread(new Runnable() {
                    @Override
                    public void run() {
                        CreateGroupBean group = BCDBManager.getInstance(context).getGroupDao().getGroup(Integer.valueOf(alarmDto.getDataId()));
                        if (group != null && group.getBanStats() == 0) {
                            int adminType = BCDBManager.getInstance(context).getGroupMemberInfoDao().getMemberGroupInfo(group.getGroupId(), DataManager.Companion.getInstance().getMyInfo().getMemberId()).getAdminType();
                            if (adminType == 10) {
                                if (!ImClientUtlis.isOnlineClinent()) {
                                    return;
                                }
                                Message mpLocal = new Message(ClientCoreSDK.getInstance().getCurrentLoginUserId(), group.getGroupName(), ToolKits.getTimeStamp(), "群組已開啟全員禁言", 90, 3);
                                String fingerPrintOfProtocal = Protocal.genFingerPrint();
                                mpLocal.setFingerPrintOfProtocal(fingerPrintOfProtocal);
                                mpLocal.setFingerPrintOfParent(fingerPrintOfProtocal);
                                GChatDataHelper.addChatMessageData_outgoing(context, alarmDto.getDataId(), mpLocal);
                            } else {
                                // Location messages get no local entry here, unlike images and
                                // videos; only the async send is called.
                                GMessageHelper.sendLocationMessageAsync(ConverListAc.this, alarmDto.getDataId(), locationMeta, null);
                                if (!TextUtils.isEmpty(content)) {
                                    GMessageHelper.sendPlainTextMessageAsync(ConverListAc.this, alarmDto.getDataId(), content, null);
                                }
                            }
                        } else {
                            GMessageHelper.sendLocationMessageAsync(ConverListAc.this, alarmDto.getDataId(), locationMeta, null);
                            if (!TextUtils.isEmpty(content)) {
                                GMessageHelper.sendPlainTextMessageAsync(ConverListAc.this, alarmDto.getDataId(), content, null);
                            }
                        }
                    }
                });

            } else {
                // One-to-one location send runs on the calling thread, followed by the optional
                // content.
                MessageHelper.sendLocationMessageAsync(ConverListAc.this, alarmDto.getDataId(), locationMeta, null);
                if (!TextUtils.isEmpty(content)) {
                    MessageHelper.sendPlainTextMessageAsync(ConverListAc.this, alarmDto.getDataId(), content, null);
                }
            }
            DialogHelper.dismissProgressDialog();
            ConverListAc.this.finish();
        } else {
            // Type 5 is the only branch that also sends the extra content through the forward
            // method, instead of as a plain text message.
            DialogHelper.showDefaulteMessageProgressDialog(ConverListAc.this);
            if (alarmDto.getAlarmType() == AlarmsProvider.ALARM_TYPE_GROUP_CHAT) {
                ThreadManager.getInstance().runOnWorkThread(new Runnable() {
                    @Override
                    public void run() {
                        CreateGroupBean group = BCDBManager.getInstance(context).getGroupDao().getGroup(Integer.valueOf(alarmDto.getDataId()));
                        if (group != null && group.getBanStats() == 0) {
                            int adminType = BCDBManager.getInstance(context).getGroupMemberInfoDao().getMemberGroupInfo(group.getGroupId(), DataManager.Companion.getInstance().getMyInfo().getMemberId()).getAdminType();
                            if (adminType == 10) {
                                if (!ImClientUtlis.isOnlineClinent()) {
                                    return;
                                }
                                Message mpLocal = new Message(ClientCoreSDK.getInstance().getCurrentLoginUserId(), group.getGroupName(), ToolKits.getTimeStamp(), "群組已開啟全員禁言", 90, 3);
                                String fingerPrintOfProtocal = Protocal.genFingerPrint();
                                mpLocal.setFingerPrintOfProtocal(fingerPrintOfProtocal);
                                mpLocal.setFingerPrintOfParent(fingerPrintOfProtocal);
                                GChatDataHelper.addChatMessageData_outgoing(context, alarmDto.getDataId(), mpLocal);
                            } else {
                                // In the group case both the collect body and the content go out
                                // through sendPlainTextForwardMessageAsync.
                                GMessageHelper.sendPlainTextForwardMessageAsync(ConverListAc.this, alarmDto.getDataId(), myCollectBean.getCollectBody(), null);
                                if (!TextUtils.isEmpty(content)) {
                                    GMessageHelper.sendPlainTextForwardMessageAsync(ConverListAc.this, alarmDto.getDataId(), content, null);
                                }
                            }
                        } else {
                            GMessageHelper.sendPlainTextForwardMessageAsync(ConverListAc.this, alarmDto.getDataId(), myCollectBean.getCollectBody(), null);
                            if (!TextUtils.isEmpty(content)) {
                                GMessageHelper.sendPlainTextForwardMessageAsync(ConverListAc.this, alarmDto.getDataId(), content, null);
                            }
                        }
                    }
                });

            } else {
                // One-to-one forward path mirrors the group one with MessageHelper.
                MessageHelper.sendPlainTextForwardMessageAsync(ConverListAc.this, alarmDto.getDataId(), myCollectBean.getCollectBody(), null);
                if (!TextUtils.isEmpty(content)) {
                    MessageHelper.sendPlainTextForwardMessageAsync(ConverListAc.this, alarmDto.getDataId(), content, null);
                }
            }
            DialogHelper.dismissProgressDialog();
            ConverListAc.this.finish();
        }

    }

    /**
     * Runs with no presenter; none of the work here goes through the MVP layer.
     */
    @Override
    protected IPresenter onCreatePresenter() {
        return null;
    }

    @Override
    public void onClick(View v) {
        // Back arrow closes the screen. The id check below cannot match the same view, so running
        // on has no effect.
        if (v.getId() == R.id.iv_title_left) {
            ConverListAc.this.finish();
        }
        if (v.getId() == R.id.tv_title_right) {
            // This local list of selected AlarmDto entries shadows the converBeans field.
            ArrayList<AlarmDto> converBeans = new ArrayList<>();
            // The confirm button does nothing while the adapter is not yet bound, for example
            // while the worker pass in onCreated is still running.
            if (converAp == null) {
                return;
            }
            // Gathers entries in list order, so targets are sent in the order they appear on
            // screen.
            for (int i = 0; i < converAp.getData().size(); i++) {
                if (converAp.getData().get(i).isSelect()) {
                    converBeans.add(converAp.getData().get(i));
                }
            }
            if (converBeans.size() > 0) {
                // The dialog receives the collected item and the chosen targets; the callback
                // below gets them back along with the text typed into the dialog.
                ConverListDialog converListDialog = new ConverListDialog(this, myCollectBean, converBeans);

                converListDialog.setConverListDialogClick(new ConverListDialog.ConverListDialogClick() {
                    @Override
                    public void setConverList(MyCollectBean collectBean, ArrayList<AlarmDto> converBeans, String content) {
                        // Calls transFormMessage once per chosen target, each with the same
                        // collect bean and content.
                        for (int i = 0; i < converBeans.size(); i++) {
                            transFormMessage(collectBean, converBeans.get(i), content);
                        }
                        // Dismissed only after transFormMessage has run for every chosen target.
                        converListDialog.dismiss();
                    }
                });
                // XPopup is told not to open the keyboard or focus the dialog's text field when it
                // appears.
                new XPopup.Builder(this)
                        .autoOpenSoftInput(false)
                        .autoFocusEditText(false)
                        .asCustom(converListDialog)
                        .show();
            } else {
                // Shown when no row is selected, and no dialog opens.
                ToastUtils.showLong(getString(R.string.string_empt_message));
            }
        }

    }

    /**
     * Looks up the MediaStore DATA column for the given content URI and returns its value from the
     * first row of the result, closing the cursor before returning.
     */
    public static String getFilePathFromContentUri(Uri uri, ContentResolver contentResolver) {
        String filePath;
        String[] filePathColumn = {MediaStore.MediaColumns.DATA};
        Cursor cursor = contentResolver.query(uri, filePathColumn, null, null, null);
        cursor.moveToFirst();
        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
        filePath = cursor.getString(columnIndex);
        cursor.close();
        return filePath;
    }
}
