/*
 * Lets the user pick up to nine recent conversations and forwards a batch of chat messages to each
 * of them. The messages arrive as JSON in the intent. onCreate decodes the messages, the forward
 * mode and the group flag, builds the candidate list on a worker thread and attaches the adapter
 * on the UI thread. The confirm button collects the selected rows and opens a ConverDialog; its
 * callback either forwards each message separately through forwardList, or sends one merged
 * summary JSON per target. forwardList picks group or single-chat helpers by message type, and
 * delegates images and videos the user sent to sendImageMe and sendVideo, which can upload files
 * before sending from their callbacks.
 */
package com.im.lib.im.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.JsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.common.lib.bean.UploadParamBean;
import com.common.lib.db.BCDBManager;
import com.common.lib.db.ThreadManager;
import com.common.lib.manager.DataManager;
import com.common.lib.mvp.IPresenter;
import com.common.lib.network.CodeApi;
import com.common.lib.network.HttpListener;
import com.common.lib.network.HttpMethods;
import com.common.lib.network.HttpObserver;
import com.common.lib.upload.OssUploadHelper;
import com.common.lib.utils.OSSCompletedCallback;
import com.selsatec.android.ArrayListObservable;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.im.lib.im.R;
import com.im.lib.im.bean.ChatImageMessage;
import com.im.lib.im.bean.ForwardMessage;
import com.im.lib.im.bean.ForwardMessageNew;
import com.im.lib.im.bean.MsgHistoryType;
import com.im.lib.im.bean.QuoteMessage;
import com.im.lib.im.view.ConverDialog;
import com.lxj.xpopup.XPopup;
import com.sk.baselib.utils.DialogHelper;
import com.sk.baselib.utils.MobclickAgentUtils;
import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.cache.AlarmsProvider;
import com.renvovan.rainbowchat.logic.alarm.model.AlarmDto;
import com.renvovan.rainbowchat.logic.chat_friend.utils.ChatDataHelper;
import com.renvovan.rainbowchat.logic.chat_friend.utils.MessageHelper;
import com.renvovan.rainbowchat.logic.chat_group.utils.GChatDataHelper;
import com.renvovan.rainbowchat.logic.chat_group.utils.GMessageHelper;
import com.renvovan.rainbowchat.logic.chat_root.model.ContactMeta;
import com.renvovan.rainbowchat.logic.chat_root.model.FileMeta;
import com.renvovan.rainbowchat.logic.chat_root.model.LocationMeta;
import com.renvovan.rainbowchat.logic.chat_root.model.Message;
import com.renvovan.rainbowchat.logic.chat_root.model.MessageExt;
import com.renvovan.rainbowchat.logic.chat_root.sendimg.SendImageHelper;
import com.renvovan.rainbowchat.logic.chat_root.sendshortvideo.ReceivedShortVideoHelper;
import com.renvovan.rainbowchat.utils.ToolKits;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.x52im.mobileimsdk.server.protocal.Protocal;

public class ForwardListActivity extends BaseActivity {
    /**
     * Holds the candidate conversations; its adapter is attached in onCreate, either at once or
     * after the worker-thread filtering.
     */
    private RecyclerView rvRc;

    /**
     * Stays null until onCreate attaches the filtered list, so onClick checks it before reading
     * selections.
     */
    ConverAp converAp;
    /**
     * Taken from the intent extra "isGroup" and describes the chat the messages came from. In the
     * merged forward it chooses between parent and protocol fingerprints and sets chatType 2 or 1.
     */
    private boolean isGroup;
    //0逐条转发 1合并转发
    private int mssageType=0;
    /**
     * Decoded from the intent's "messageList" JSON. forwardList skips all sending when this is
     * null. The same Message objects are changed while forwarding (date, fingerprint, sender) and
     * are reused for every target.
     */
    List<Message> messages;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forward_list;
    }

    @Override
    protected void updateUIText() {

    }

    /**
     * The left title icon closes the screen. The right title text gathers every row whose isSelect
     * flag is set, then either opens the confirm dialog or shows a toast when nothing is selected.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_title_left) {
            finish();
        }
        if (v.getId() == R.id.tv_title_right) {
            // The confirm text can be tapped before the worker thread in onCreate has posted the
            // adapter.
            if (converAp == null) {
                return;
            }
            ArrayList<AlarmDto> selectList = new ArrayList<>();
            for (int i = 0; i < converAp.getData().size(); i++) {
                if (converAp.getData().get(i).isSelect()) {
                    selectList.add(converAp.getData().get(i));
                }
            }
            if (selectList.size() > 0) {
                // The dialog receives the messages, the chosen targets and the mode, and calls
                // back with the final target list plus the extra text the user typed.
                ConverDialog converListDialog = new ConverDialog(ForwardListActivity.this, messages, selectList, mssageType);
                converListDialog.setConverListDialogClick(new ConverDialog.ConverListDialogClick() {
                    @Override
                    public void setConverList(List<Message> mList, ArrayList<AlarmDto> mDataList, String messageContent) {
                        // Mode 0 sends every message on its own to each target and then appends
                        // messageContent. The sends are asynchronous, so the progress dialog and
                        // the screen close after a fixed 2000 ms delay, not when sending
                        // completes.
                        if (mssageType==0) {
                            DialogHelper.showDefaulteMessageProgressDialog(getContext());

                            for (int i = 0; i < mDataList.size(); i++) {
                                forwardList(mDataList.get(i), messageContent);
                            }
                            converListDialog.dismiss();
                            // Created inside the click callback, so the Handler binds to the main
                            // looper and finish() runs on the UI thread.
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    DialogHelper.dismissProgressDialog();
                                    finish();
                                }
                            }, 2000);


                        } else if (mssageType == 1) {
                            // Mode 1 builds one summary object holding a short preview list and
                            // the fingerprints of all forwarded messages, then sends it to each
                            // target.
                            DialogHelper.showDefaulteMessageProgressDialog(getContext());
                            // The current user's id and nickname replace the sender name in
                            // previews of messages the user sent.
                            int memberId=DataManager.Companion.getInstance().getMyInfo().getMemberId();
                            String senderDisplayName= DataManager.Companion.getInstance().getMyInfo().getNickName();
                            ArrayList<ForwardMessage> forwardMessages=new ArrayList<>();
                            ArrayList<String> fingerPrintList=new ArrayList<>();
                            for (int i = 0; i < messages.size(); i++) {
                                // Only the first two messages get a preview entry, while
                                // fingerprints are gathered for every message. With 5 messages,
                                // forwardMessages has 2 entries and fingerPrintList has up to 5.
                                if (i<2){
                                    ForwardMessage forwardMessage=new ForwardMessage();
                                    forwardMessage.setSenderDisplayName(messages.get(i).getSenderDisplayName());
                                    // getSenderId is a string, so the numeric member id is turned
                                    // into a string before the comparison.
                                    if (messages.get(i).getSenderId().equals(String.valueOf(memberId))){
                                        forwardMessage.setSenderDisplayName( senderDisplayName);
                                    }
                                    if (messages.get(i).getMsgType()==MsgHistoryType.TYPE_TEXT) {
                                        // Text previews are capped at 30 characters. A
                                        // 45-character text keeps its first 30; a 10-character
                                        // text stays whole because Math.min picks its own length.
                                        forwardMessage.setText(messages.get(i).getText().substring(0
                                                , Math.min(messages.get(i).getText().length(), 30)));
                                    }else {
                                        // Messages that are not text get a type-specific preview
                                        // string from MessageExt instead of their raw JSON
                                        // content.
                                        forwardMessage.setText(MessageExt.parseMessageContentPreview(context, messages.get(i).getText()
                                        ,messages.get(i).getMsgType()));
                                    }
                                    forwardMessages.add(forwardMessage);
                                }
                                //群聊取父消息指纹，单聊取协议指纹
                                if (isGroup) {
                                    // Empty fingerprints are left out, so fingerPrintList can be
                                    // shorter than messages.
                                    if (!TextUtils.isEmpty(messages.get(i).getFingerPrintOfParent())){
                                        fingerPrintList.add(messages.get(i).getFingerPrintOfParent());
                                    }
                                }else {
                                    if (!TextUtils.isEmpty(messages.get(i).getFingerPrintOfProtocal())){
                                        fingerPrintList.add(messages.get(i).getFingerPrintOfProtocal());
                                    }
                                }

                            }
                            ForwardMessageNew forwardMessageNew=new ForwardMessageNew();
                            forwardMessageNew.setList(forwardMessages);
                            forwardMessageNew.setFingerPrintList(fingerPrintList);
                            // chatType records the kind of chat the messages came from (2 for
                            // group, 1 for single), not the kind of chat they go to.
                            if (isGroup) {
                                forwardMessageNew.setChatType(2);
                            } else {
                                forwardMessageNew.setChatType(1);
                            }
                            // Each friend or group target gets the summary JSON first and then
                            // messageContent as a plain text. Targets of any other alarm type are
                            // skipped.
                            for (int i = 0; i < mDataList.size(); i++) {
                                if (mDataList.get(i).getAlarmType() == AlarmsProvider.ALARM_TYPE_FRIEND_CHAT) {
                                    String forwardMessageNewJson=GsonUtils.toJson(forwardMessageNew);
                                    MessageHelper.sendPlainTextForwardMessageAsync(ForwardListActivity.this,mDataList.get(i).getDataId()
                                            ,forwardMessageNewJson, null);
                                    MessageHelper.sendPlainTextMessageAsync(ForwardListActivity.this,mDataList.get(i).getDataId(), messageContent, null);
                                } else if (mDataList.get(i).getAlarmType() == AlarmsProvider.ALARM_TYPE_GROUP_CHAT) {
                                    String forwardMessageNewJson=GsonUtils.toJson(forwardMessageNew);
                                    GMessageHelper.sendPlainTextForwardMessageAsync(ForwardListActivity.this,mDataList.get(i).getDataId()
                                            ,forwardMessageNewJson, null);
                                    GMessageHelper.sendPlainTextMessageAsync(ForwardListActivity.this,mDataList.get(i).getDataId(), messageContent, null);
                                }
                            }
                            // Same delayed close as mode 0: the 2000 ms wait does not track
                            // whether the asynchronous sends have finished.
                            converListDialog.dismiss();
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    DialogHelper.dismissProgressDialog();
                                    finish();
                                }
                            }, 2000);

                        }

                    }
                });
                // The dialog contains an edit field; with these two flags XPopup neither focuses
                // it nor opens the keyboard when the dialog shows.
                new XPopup.Builder(this)
                        .autoOpenSoftInput(false)
                        .autoFocusEditText(false)
                        .asCustom(converListDialog)
                        .show();
            } else {
                // Reached when the confirm text is tapped with no row selected.
                ToastUtils.showLong(getString(R.string.string_empt_message));
            }


        }

    }

    @Override
    protected IPresenter onCreatePresenter() {
        return null;
    }

    @Override
    protected void onCreated(@Nullable Bundle savedInstanceState) {

    }

    /**
     * All setup lives here, after super.onCreate, rather than in the empty onCreated hook.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setText(R.id.tv_title_center, getString(R.string.string_qxzyglt));
        rvRc = findViewById(R.id.rvRc);
        setText(R.id.tv_title_right, getString(R.string.string_ok));

        Gson gson = new Gson();
        // A TypeToken is needed because Gson cannot recover the List<Message> element type from
        // the erased class alone.
        Type type = new TypeToken<List<Message>>() {
        }.getType();
        String messageList = getIntent().getStringExtra("messageList");
        // With no "type" extra the mode defaults to 0, item-by-item forwarding.
        mssageType = getIntent().getIntExtra("type", 0);
        // Gson returns null for a null JSON string, so a missing "messageList" leaves messages
        // null.
        messages = gson.fromJson(messageList, type);
        isGroup=getIntent().getBooleanExtra("isGroup",false);

        rvRc.setLayoutManager(new LinearLayoutManager(this));

        // The candidate targets are the entries of the alarm (recent conversation) list held by
        // the IM client manager.
        ArrayListObservable<AlarmDto> tempalarmDatas = MyApplication.getInstance(context).getIMClientManager().getAlarmsProvider().getAlarmsData();
        ArrayList<AlarmDto> alarmDatas = new ArrayList<>();
        // A non-empty list is filtered on a worker thread. An empty list gets an adapter with an
        // empty view right away.
        if (tempalarmDatas.getDataList().size() > 0) {
            DataManager.Companion.getInstance().getMyInfo().getVipLevel();

            ThreadManager.getInstance().runOnWorkThread(new Runnable() {
                @Override
                public void run() {
                    // Walks the provider's list from the worker thread, skipping null entries.
                    for (int i = 0; i < tempalarmDatas.getDataList().size(); i++) {
                        AlarmDto dto = tempalarmDatas.getDataList().get(i);
                        if (dto != null) {
                            // Group conversations are always offered as targets, and each one's
                            // selection flag is cleared so the list starts with nothing selected.
                            if (dto.getAlarmType() == AlarmsProvider.ALARM_TYPE_GROUP_CHAT) {
                                BCDBManager.getInstance(ForwardListActivity.this).getGroupDao().getGroup(Integer.valueOf(dto.getDataId()));
                                dto.setSelect(false);
                                alarmDatas.add(dto);
                            } else {
                                // Other entries are kept when their dataId is empty or parses to 4
                                // or more. For example, "3" is dropped and "12" is kept.
                                if (TextUtils.isEmpty(dto.getDataId()) || Integer.valueOf(dto.getDataId()) >= 4) {
                                    dto.setSelect(false);
                                    alarmDatas.add(dto);
                                }
                            }
                        }
                    }
                    // The adapter must be created and attached on the UI thread because it drives
                    // the RecyclerView.
                    ThreadManager.getInstance().runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            converAp = new ConverAp(R.layout.list_item_forward, alarmDatas);

                            rvRc.setAdapter(converAp);
                            converAp.setOnItemClickListener(new OnItemClickListener() {
                                @Override
                                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                                    // Scans every row but acts only on the tapped position,
                                    // toggling its selection.
                                    for (int i = 0; i < converAp.getData().size(); i++) {
                                        if (i == position) {
                                            // Caps the selection at nine. With 9 selected, tapping
                                            // an unselected row shows the toast and changes
                                            // nothing; tapping a selected row still deselects it,
                                            // leaving 8.
                                            if (getNumber() >= 9 && !converAp.getData().get(i).isSelect()) {
                                                ToastUtils.showLong("最多可以选9个单聊或群聊");
                                                return;
                                            }
                                            converAp.getData().get(i).setSelect(!converAp.getData().get(i).isSelect());
                                            // Passes the payload "select" to notifyItemChanged
                                            // instead of requesting a full rebind of the row.
                                            converAp.notifyItemChanged(i, "select");
                                        }
                                    }
                                }
                            });
                        }
                    });
                }
            });
        } else {
            // Without candidates the adapter is built at once on the UI thread, so converAp is not
            // null here.
            converAp = new ConverAp(R.layout.list_item_forward, alarmDatas);
            View view = View.inflate(this, R.layout.empt_layout_circle, null);
            converAp.setEmptyView(view);
            rvRc.setAdapter(converAp);

        }
        setViewsOnClickListener(R.id.iv_title_left);
        setViewsOnClickListener(R.id.tv_title_right);
        MobclickAgentUtils.INSTANCE.setMobclickAgentForwardList(this);
    }

    /**
     * Counts the rows currently marked selected by a linear scan. It reads converAp without a null
     * check and is called only from the item click listener, which exists only after the adapter
     * is set.
     */
    private int getNumber(){
        int num=0;
        for (int i = 0; i < converAp.getData().size(); i++) {
            if (converAp.getData().get(i).isSelect()) {
                num++;
            }
        }
        return num;
    }

    /**
     * Sends every message to one target conversation in list order, choosing the group helpers
     * (GMessageHelper, GChatDataHelper) or the single-chat helpers by the target's alarm type.
     * After all messages, msg is sent as a trailing text. Message types not listed are skipped.
     */
    public void forwardList(AlarmDto data, String msg) {
        if (messages != null) {
            for (int i = 0; i < messages.size(); i++) {
                Message msgB = messages.get(i);
                // The current user's id as a string; it is compared with each message's sender to
                // tell the user's own media from other people's.
                String sdId = "" + DataManager.Companion.getInstance().getMyInfo().getMemberId();
                String dispyName = DataManager.Companion.getInstance().getMyInfo().getNickName();

                // Each forwarded copy gets the current timestamp. This changes the shared Message,
                // so later targets see the new date too.
                msgB.setDate(ToolKits.getTimeStamp());
                if (data.getAlarmType() == AlarmsProvider.ALARM_TYPE_GROUP_CHAT) {
                    if (msgB.getMsgType() == MsgHistoryType.TYPE_TEXT) {
                        //发送群聊文本消息
                        GMessageHelper.sendPlainTextMessageAsync(ForwardListActivity.this, data.getDataId(), msgB.getText(), null);

                    } else if (msgB.getMsgType() == MsgHistoryType.TYPE_IMAGE) {
                        // 发送并保存图片消息
                        if (msgB.getSenderId().equals(sdId)) {
                            // Images the user sent go through sendImageMe, which may re-upload the
                            // local file before sending.
                            sendImageMe(data,msgB,true);
                        }else {
                            // A fresh fingerprint per send makes each forward a distinct protocol
                            // message. The same value goes to the local record and to the send
                            // call, linking the two.
                            String fingerPrint = Protocal.genFingerPrint();
                            // The status is set to received and processed before the record is
                            // stored locally.
                            msgB.setSendStatus(Message.SendStatus.beReceived);
                            msgB.setSendStatusSecondary(Message.SendStatusSecondary.processOk);
                            msgB.setFingerPrintOfProtocal(fingerPrint);
                            msgB.setSenderId(sdId);
                            msgB.setDispyName(dispyName);
                             // The outgoing record is saved locally before the asynchronous send
                             // starts.
                             GChatDataHelper.addChatMessageData_outgoing(context, data.getDataId(), msgB);
                            GMessageHelper.sendImageMessageAsync(ForwardListActivity.this, data.getDataId(), msgB.getText(), fingerPrint, null);
                        }
                    } else if (msgB.getMsgType() == MsgHistoryType.TYPE_SHORTVIDEO) {
                        if (msgB.getSenderId().equals(sdId)) {
                          // The try/catch lets a failing video send only print its stack trace, so
                          // the remaining messages are still forwarded.
                          try {
                              sendVideo(data,msgB,true);
                          }catch (Exception e){
                              e.printStackTrace();
                          }
                        }else {
                            // Videos from other senders are resent from their existing FileMeta
                            // without uploading anything.
                            FileMeta vm = FileMeta.fromJSON(msgB.getText());
                            String fingerPrint = Protocal.genFingerPrint();
                            msgB.setFingerPrintOfProtocal(fingerPrint);
                            msgB.setSenderId(sdId);
                            msgB.setDispyName(dispyName);
                             GChatDataHelper.addChatMessageData_outgoing(context, data.getDataId(), msgB);
                            GMessageHelper.sendShortVideoMessageAsync(ForwardListActivity.this, data.getDataId(), vm, fingerPrint, null);
                        }
                    } else if (msgB.getMsgType() == MsgHistoryType.TYPE_VOICE) {
                        // Voice messages are not resent as audio; a localized placeholder text is
                        // sent instead.
                        GMessageHelper.sendPlainTextMessageAsync(ForwardListActivity.this, data.getDataId(), getString(R.string.chatting_zf_voice), null);
                    } else if (msgB.getMsgType() == MsgHistoryType.TYPE_LOCATION) {
                        // Location and contact messages are parsed from their JSON text and resent
                        // through the typed helpers.
                        LocationMeta vm = LocationMeta.fromJSON(msgB.getText());
                        GMessageHelper.sendLocationMessageAsync(ForwardListActivity.this,data.getDataId(),vm, null);
                    } else if (msgB.getMsgType() == MsgHistoryType.TYPE_CONTACT) {
                        ContactMeta vm = ContactMeta.fromJSON(msgB.getText());
                         GMessageHelper.sendContactMessageAsync(ForwardListActivity.this,data.getDataId(),vm, null);
                    }else if(msgB.getMsgType() == MsgHistoryType.TYPE_QUOTE){
                        // 群聊不转发引用消息
                    }else if (msgB.getMsgType() == MsgHistoryType.TYPE_IMAGE_EMOJI) {
                         // Custom emoji messages are resent with their text unchanged.
                         GMessageHelper.sendCustomEMojiMessageAsync(ForwardListActivity.this,data.getDataId(), msgB.getText(),null);
                    }
                } else {
                    if (msgB.getMsgType() == MsgHistoryType.TYPE_TEXT) {
                        // Single-chat targets mirror the group branch, but quoted messages are
                        // handled here as well.
                        MessageHelper.sendPlainTextMessageAsync(ForwardListActivity.this, data.getDataId(), msgB.getText(), null);
                    } else if (msgB.getMsgType() == MsgHistoryType.TYPE_IMAGE) {
                        if (msgB.getSenderId().equals(sdId)) {
                            sendImageMe(data,msgB,false);
                        }else {
                            String fingerPrint = Protocal.genFingerPrint();
                            msgB.setSendStatus(Message.SendStatus.beReceived);
                            msgB.setSendStatusSecondary(Message.SendStatusSecondary.processOk);
                            msgB.setFingerPrintOfProtocal(fingerPrint);
                            msgB.setSenderId(sdId);
                            msgB.setDispyName(dispyName);
                            ChatDataHelper.addChatMessageData_outgoing(context, data.getDataId(), msgB);
                            MessageHelper.sendImageMessageAsync(ForwardListActivity.this, data.getDataId(), msgB.getText(), fingerPrint, null);
                        }
                    } else if (msgB.getMsgType() == MsgHistoryType.TYPE_SHORTVIDEO) {
                        if (msgB.getSenderId().equals(sdId)) {
                            try {
                                sendVideo(data,msgB,false);
                            }catch (Exception e){
                                e.printStackTrace();
                            }

                        }else {
                            // In this branch only the fingerprint is replaced before storing; the
                            // sender id and display name keep their values.
                            FileMeta vm = FileMeta.fromJSON(msgB.getText());
                            String fingerPrint = Protocal.genFingerPrint();
                            msgB.setFingerPrintOfProtocal(fingerPrint);
                            ChatDataHelper.addChatMessageData_outgoing(context, data.getDataId(), msgB);
                            MessageHelper.sendShortVideoMessageAsync(ForwardListActivity.this,data.getDataId(),vm, fingerPrint,null);
                        }
                    } else if (msgB.getMsgType() == MsgHistoryType.TYPE_VOICE) {
                        MessageHelper.sendPlainTextMessageAsync(ForwardListActivity.this, data.getDataId(), getString(R.string.chatting_zf_voice), null);
                    } else if (msgB.getMsgType() == MsgHistoryType.TYPE_LOCATION) {
                        LocationMeta vm = LocationMeta.fromJSON(msgB.getText());
                        MessageHelper.sendLocationMessageAsync(ForwardListActivity.this,data.getDataId(),vm, null);
                    } else if (msgB.getMsgType() == MsgHistoryType.TYPE_CONTACT) {
                        ContactMeta vm = ContactMeta.fromJSON(msgB.getText());
                        MessageHelper.sendContactMessageAsync(ForwardListActivity.this,data.getDataId(),vm, null);
                    } else if(msgB.getMsgType() == MsgHistoryType.TYPE_QUOTE){
                        // A new QuoteMessage is built that keeps only the message and text of the
                        // parsed original; any other fields of the original quote are not carried
                        // over.
                        QuoteMessage quoteMessage=new QuoteMessage();
                        QuoteMessage originalQuote=new Gson().fromJson(msgB.getText(), QuoteMessage.class);
                        quoteMessage.setMessage(originalQuote.getMessage());
                        quoteMessage.setText(originalQuote.getText());
                        String message=new Gson().toJson(quoteMessage);
                        MessageHelper.sendPlainTextQuoteMessageAsync(ForwardListActivity.this,data.getDataId(), message,null);
                    }else if (msgB.getMsgType() == MsgHistoryType.TYPE_IMAGE_EMOJI) {
                        MessageHelper.sendCustomEMojiMessageAsync(ForwardListActivity.this,data.getDataId(), msgB.getText(),null);
                    }

                }
            }

            // The trailing text is sent after the loop, even when no message matched a known type.
            if (data.getAlarmType() == AlarmsProvider.ALARM_TYPE_GROUP_CHAT) {
                GMessageHelper.sendPlainTextMessageAsync(ForwardListActivity.this, data.getDataId(), msg, null);
            } else {
                MessageHelper.sendPlainTextMessageAsync(ForwardListActivity.this, data.getDataId(), msg, null);
            }
        }
    }

    /**
     * Forwards a video the user sent, reading fileMd5, fileName and filePath from the message
     * JSON. If it cannot reuse the server copy, it uploads the thumbnail, then the video, and
     * sends only after both uploads succeed. gorup selects the group helpers.
     */
    public void sendVideo(AlarmDto data, Message msgB, boolean gorup){
        final String fileMd5= JsonUtils.getString(msgB.getText(),"fileMd5");
        String fileName= JsonUtils.getString(msgB.getText(),"fileName");
        final String locPath=JsonUtils.getString(msgB.getText(),"filePath");

        // The thumbnail path is the send-picture directory plus the thumbnail name derived from
        // fileName.
        final String videoImagePath= SendImageHelper.getSendPicSavedDirHasSlash(this)+ ReceivedShortVideoHelper.constructShortVideoThumbName_localSaved(fileName);
        File localCachedFile=new File(videoImagePath);
        // No local thumbnail and a JSON that contains "videoPath" means the existing remote video
        // is reused. The message is stored and sent with a new fingerprint, and no upload happens.
        if(!localCachedFile.exists()&&msgB.getText().contains("videoPath")) {
            FileMeta vm = FileMeta.fromJSON(msgB.getText());

            String fingerPrint = Protocal.genFingerPrint();
            msgB.setFingerPrintOfProtocal(fingerPrint);
            if (gorup) {
                GChatDataHelper.addChatMessageData_outgoing(context, data.getDataId(), msgB);
                GMessageHelper.sendShortVideoMessageAsync(ForwardListActivity.this, data.getDataId(), vm, fingerPrint, null);
            } else {
                ChatDataHelper.addChatMessageData_outgoing(context, data.getDataId(), msgB);
                MessageHelper.sendShortVideoMessageAsync(ForwardListActivity.this, data.getDataId(), vm, fingerPrint, null);
            }
             return;
        }
        // The upload path runs when the thumbnail exists locally or the JSON lacks "videoPath". It
        // first fetches upload parameters for the chat upload type.
        HttpMethods.Companion.getInstance().getImgParam(CodeApi.UPLOADCHATTYPE, 0, new HttpObserver<>(new HttpListener<UploadParamBean>() {
            @Override
            public void onSuccess(UploadParamBean uploadParam, String info) {
                // The thumbnail is stored on the server under the returned fileDir plus the
                // derived thumbnail name.
                String fileName1 =uploadParam.getFileDir()+ ReceivedShortVideoHelper.constructShortVideoThumbName_localSaved(fileName);
                Log.i("chat",fileName1);

                OssUploadHelper.uploadPortrait(ForwardListActivity.this, uploadParam, fileName1, videoImagePath, new OSSCompletedCallback() {

                    @Override
                    public void onSuccess() {


                        // The video upload starts on the UI thread, and only after the thumbnail
                        // upload succeeds.
                        ThreadManager.getInstance().runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                // With fileDir "chat/" and fileName "a.mp4", the video key is
                                // "chat/a.mp4".
                                String videoKey =uploadParam.getFileDir()+ fileName;

                            OssUploadHelper.uploadPortrait(getApplicationContext(), uploadParam,videoKey,locPath, new OSSCompletedCallback() {
                                @Override
                                public void onSuccess() {
                                    // Storing and sending happen back on the UI thread once the
                                    // video upload reports success.
                                    ThreadManager.getInstance().runOnUIThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if(gorup){
                                                FileMeta vm = FileMeta.fromJSON(msgB.getText());

                                                String fingerPrint = Protocal.genFingerPrint();
                                                msgB.setFingerPrintOfProtocal(fingerPrint);
                                                msgB.setSenderId(""+ DataManager.Companion.getInstance().getMyInfo().getMemberId());
                                                msgB.setDispyName(DataManager.Companion.getInstance().getMyInfo().getNickName());
                                              // The outgoing FileMeta keeps the name, md5 and
                                              // original length but points to the new videoKey,
                                              // with null as the fourth argument.
                                              FileMeta vmSend=  new FileMeta(  fileName, fileMd5, vm.getFileLength(),
                                                        null, videoKey);
                                                GChatDataHelper.addChatMessageData_outgoing(context, data.getDataId(), msgB);
                                                GMessageHelper.sendShortVideoMessageAsync(ForwardListActivity.this, data.getDataId(), vmSend, fingerPrint, null);
                                            }else {
                                                FileMeta vm = FileMeta.fromJSON(msgB.getText());

                                                String fingerPrint = Protocal.genFingerPrint();
                                                msgB.setFingerPrintOfProtocal(fingerPrint);
                                                msgB.setSenderId(""+ DataManager.Companion.getInstance().getMyInfo().getMemberId());
                                                msgB.setDispyName(DataManager.Companion.getInstance().getMyInfo().getNickName());
                                                FileMeta  vmSend=  new FileMeta(  fileName, fileMd5, vm.getFileLength(),
                                                        null, videoKey);
                                                ChatDataHelper.addChatMessageData_outgoing(context, data.getDataId(), msgB);
                                                MessageHelper.sendShortVideoMessageAsync(ForwardListActivity.this, data.getDataId(), vmSend, fingerPrint, null);
                                            }

                                        }
                                    });

                                }

                                // On an upload failure nothing is stored or sent, and the user
                                // gets no feedback.
                                @Override
                                public void onFailure() {

                                }
                            });
                            }});
                    }

                    @Override
                    public void onFailure() {

                    }
                });

            }

            // Connection and data errors while fetching upload parameters are ignored, so the
            // video is not forwarded in those cases.
            @Override
            public void connectError(Throwable e) {

            }

            @Override
            public void dataError(int mErrorType, String info) {

            }
        }, null));

    }

    /**
     * Forwards an image the user sent to one target. The isGroup parameter shadows the field and
     * means the target is a group. If the image file is cached locally it is uploaded again and
     * sent with its new server path; otherwise the existing text is resent with a new fingerprint.
     */
    public void sendImageMe(AlarmDto data, Message msgB, boolean isGroup) {
        // The message text is either a plain file name or a JSON object with an imageUrl field.
        String msgContent=msgB.getText();
        String fileName=msgB.getText();
        // For JSON content, the cache lookup uses the imageUrl value as the file name.
        if (msgContent.contains("imageUrl")){
            ChatImageMessage chatImageMessage=new Gson().fromJson(msgB.getText(), ChatImageMessage.class);
            fileName=chatImageMessage.getImageUrl();
        }
        // fileName is reassigned above, so the anonymous callbacks need this unchanged copy to
        // capture.
        String fivelName=fileName;

            // The cache path is the send-picture directory joined with the file name.
            File localCachedFile=new File(SendImageHelper.getSendPicSavedDirHasSlash(this)+fileName);
            Log.d("BaseActivity", "【ABL】它存在于本地SD卡"+localCachedFile.getAbsolutePath()+"中吗？"+localCachedFile.exists());

            if(localCachedFile.exists()){
                HttpMethods.Companion.getInstance().getImgParam(CodeApi.UPLOADCHATTYPE, 0, new HttpObserver<>(new HttpListener<UploadParamBean>() {
                    @Override
                    public void onSuccess(UploadParamBean uploadParam, String info) {

                        if(uploadParam != null){
                            // Each upload gets a new name from fileDir, "android_chat" and the
                            // current milliseconds. For example, fileDir "chat/" at 12345 ms gives
                            // "chat/android_chat12345.jpg".
                            String srcImgFileOnServer=uploadParam.getFileDir()+"android_chat"+System.currentTimeMillis()+".jpg";
                            OssUploadHelper.uploadPortrait(ForwardListActivity.this,uploadParam, srcImgFileOnServer, localCachedFile.getAbsolutePath(), new OSSCompletedCallback() {
                                @Override
                                public void onSuccess() {


                                    // Both branches store a ChatImageMessage JSON holding the
                                    // server path and the original file name.
                                    if (isGroup) {
                                        String fingerPrint = Protocal.genFingerPrint();
                                        msgB.setSendStatus(Message.SendStatus.beReceived);
                                        msgB.setSendStatusSecondary(Message.SendStatusSecondary.processOk);
                                        msgB.setFingerPrintOfProtocal(fingerPrint);
                                        msgB.setText(msgB.getText());

                                        ChatImageMessage chatImageMessage = new ChatImageMessage();
                                        chatImageMessage.setImageUrl(srcImgFileOnServer);
                                        chatImageMessage.setFileName(fivelName);
                                        String jsonData = new Gson().toJson(chatImageMessage);
                                        msgB.setText(jsonData);
                                        GChatDataHelper.addChatMessageData_outgoing(context, data.getDataId(), msgB);

                                        // For groups the JSON itself is sent over the network.
                                        GMessageHelper.sendImageMessageAsync(ForwardListActivity.this, data.getDataId(), msgB.getText(), fingerPrint, null);


                                    } else {
                                        String fingerPrint = Protocal.genFingerPrint();
                                        msgB.setSendStatus(Message.SendStatus.beReceived);
                                        msgB.setSendStatusSecondary(Message.SendStatusSecondary.processOk);
                                        msgB.setFingerPrintOfProtocal(fingerPrint);
                                        ChatImageMessage chatImageMessage = new ChatImageMessage();
                                        chatImageMessage.setImageUrl(srcImgFileOnServer);
                                        chatImageMessage.setFileName(fivelName);
                                        String jsonData = new Gson().toJson(chatImageMessage);
                                        msgB.setText(jsonData);
                                        ChatDataHelper.addChatMessageData_outgoing(context, data.getDataId(), msgB);
                                        // For single chats the local record keeps the JSON, but
                                        // the text is then replaced by the bare server path, and
                                        // that path is what gets sent.
                                        msgB.setText(srcImgFileOnServer);
                                        MessageHelper.sendImageMessageAsync(ForwardListActivity.this, data.getDataId(), msgB.getText(), fingerPrint, null);

                                    }
                                }
                                // Upload failures and errors while fetching upload parameters are
                                // ignored, so the image is not forwarded then.
                                @Override
                                public void onFailure() {

                                }
                            });
                        }
                    }

                    @Override
                    public void connectError(Throwable e) {

                    }

                    @Override
                    public void dataError(int mErrorType, String info) {

                    }
                }, null));

        }else {
            // With no cached file the existing content is resent unchanged, with a new fingerprint
            // and the current user as sender.
            String sdId = "" + DataManager.Companion.getInstance().getMyInfo().getMemberId();
            String dispyName = DataManager.Companion.getInstance().getMyInfo().getNickName();
            if (isGroup) {
                String fingerPrint = Protocal.genFingerPrint();
                msgB.setSendStatus(Message.SendStatus.beReceived);
                msgB.setSendStatusSecondary(Message.SendStatusSecondary.processOk);
                msgB.setFingerPrintOfProtocal(fingerPrint);
                msgB.setSenderId(sdId);
                msgB.setDispyName(dispyName);

                GChatDataHelper.addChatMessageData_outgoing(context, data.getDataId(), msgB);

                GMessageHelper.sendImageMessageAsync(ForwardListActivity.this, data.getDataId(), msgB.getText(), fingerPrint, null);


            } else {
                String fingerPrint = Protocal.genFingerPrint();
                msgB.setSendStatus(Message.SendStatus.beReceived);
                msgB.setSendStatusSecondary(Message.SendStatusSecondary.processOk);
                msgB.setFingerPrintOfProtocal(fingerPrint);
                msgB.setSenderId(sdId);
                msgB.setDispyName(dispyName);

                ChatDataHelper.addChatMessageData_outgoing(context, data.getDataId(), msgB);

                MessageHelper.sendImageMessageAsync(ForwardListActivity.this, data.getDataId(), msgB.getText(), fingerPrint, null);

            }
        }
    }
}
