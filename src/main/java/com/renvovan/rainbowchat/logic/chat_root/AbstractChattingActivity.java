/*
 * Provides the shared behaviour of the chat screens. It is an abstract activity that keeps the
 * screen on while visible, wires tap and long-press handling on message rows, and routes the
 * chosen actions (copy, revoke, delete, collect, quote, resend, red packets, contact cards,
 * locations, short videos) to per-chat-type helpers. Most branches switch on chatType: 0, 1 and 2
 * pick the friend, temporary and group helpers. Group messages are keyed by the parent
 * fingerprint, other chats by the protocol fingerprint. Subclasses set chatType, toId and toName
 * and implement notifyListDataSetChanged, which both receivers registered in initViews call.
 * Database reads run on ThreadManager worker threads and return to the UI thread before touching
 * views.
 */
package com.renvovan.rainbowchat.logic.chat_root;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.PowerManager;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.JsonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemChildLongClickListener;
import com.common.lib.bean.CreateGroupBean;
import com.common.lib.bean.CustomEmoji;
import com.common.lib.bean.FriendVoListDTO;
import com.common.lib.bean.GroupMemberVo;
import com.common.lib.bean.MyCollectBean;
import com.common.lib.bean.RedPacket;
import com.common.lib.bean.RedStatus;
import com.common.lib.bean.UploadParamBean;
import com.common.lib.db.BCDBManager;
import com.common.lib.db.ThreadManager;
import com.common.lib.manager.DataManager;
import com.common.lib.network.CodeApi;
import com.common.lib.network.HttpListener;
import com.common.lib.network.HttpMethods;
import com.common.lib.network.HttpObserver;
import com.common.lib.upload.OssUploadHelper;
import com.common.lib.utils.LogUtil;
import com.common.lib.utils.OSSCompletedCallback;
import com.selsatec.android.widget.DataLoadableActivity;
import com.selsatec.android.widget.WidgetUtils;
import com.selsatec.android.widget.alert.AlertDialog;
import com.selsatec.epc.common.util.CommonUtils;
import com.selsatec.framework.dto.DataFromServer;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.im.lib.im.MyApplicationUtils;
import com.im.lib.im.R;
import com.im.lib.im.bean.AddCustomEmoji;
import com.im.lib.im.bean.ChatImageMessage;
import com.im.lib.im.bean.ForwardMessageNew;
import com.im.lib.im.bean.MsgHistoryType;
import com.im.lib.im.bean.QuoteMessage;
import com.im.lib.im.bean.QuteMessageEvent;
import com.im.lib.im.pop.BottomBasePop;
import com.im.lib.im.utils.FileConverUtil;
import com.im.lib.im.utils.HttpDownFileUtils;
import com.im.lib.im.utils.VideoCompressor;
import com.im.lib.im.utils.VipPopWindowManager;
import com.im.lib.im.view.BaseRedPacketDialog;
import com.im.lib.im.view.CustomDynamicDrawableImageSpan;
import com.luck.picture.lib.utils.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.noober.floatmenu.FloatTransverseMenu;
import com.noober.floatmenu.MenuItem;
import com.sk.baselib.loadutils.OnFileDownListener;
import com.renvovan.rainbowchat.Const;
import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.cache.AlarmsProvider;
import com.renvovan.rainbowchat.cache.GroupsProvider;
import com.renvovan.rainbowchat.cache.ImageCacheLoader;
import com.renvovan.rainbowchat.cache.MessagesProvider;
import com.renvovan.rainbowchat.http.logic.dto.GroupEntity;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;
import com.renvovan.rainbowchat.im.dto.RevokedMeta;
import com.renvovan.rainbowchat.logic.chat_friend.FriendChattingNewActivity;
import com.renvovan.rainbowchat.logic.chat_friend.utils.ChatDataHelper;
import com.renvovan.rainbowchat.logic.chat_friend.utils.MessageHelper;
import com.renvovan.rainbowchat.logic.chat_friend.utils.ReSendHelper;
import com.renvovan.rainbowchat.logic.chat_group.GroupChattingNewActivity;
import com.renvovan.rainbowchat.logic.chat_group.utils.GChatDataHelper;
import com.renvovan.rainbowchat.logic.chat_group.utils.GMessageHelper;
import com.renvovan.rainbowchat.logic.chat_group.utils.GReSendHelper;
import com.renvovan.rainbowchat.logic.chat_guest.utils.TMessageHelper;
import com.renvovan.rainbowchat.logic.chat_root.chat_adater.ChattingMoreAdapter;
import com.renvovan.rainbowchat.logic.chat_root.face.EmojiUtil;
import com.renvovan.rainbowchat.logic.chat_root.face.FaceBoardView;
import com.renvovan.rainbowchat.logic.chat_root.impl.MessageRevokingDialogProgess;
import com.renvovan.rainbowchat.logic.chat_root.impl.MessageRevokingManager;
import com.renvovan.rainbowchat.logic.chat_root.model.ContactMeta;
import com.renvovan.rainbowchat.logic.chat_root.model.FaceEntity;
import com.renvovan.rainbowchat.logic.chat_root.model.FileMeta;
import com.renvovan.rainbowchat.logic.chat_root.model.LocationMeta;
import com.renvovan.rainbowchat.logic.chat_root.model.Message;
import com.renvovan.rainbowchat.logic.chat_root.model.MessageExt;
import com.renvovan.rainbowchat.logic.chat_root.sendimg.SendImageHelper;
import com.renvovan.rainbowchat.logic.chat_root.sendshortvideo.ReceivedShortVideoHelper;
import com.renvovan.rainbowchat.logic.chat_root.sendshortvideo.SendShortVideoHelper;
import com.renvovan.rainbowchat.logic.chat_root.sendshortvideo.SendShortVideoProcessor;
import com.renvovan.rainbowchat.logic.chat_root.sendvoice.SendVoiceHelper;
import com.renvovan.rainbowchat.logic.main.loginimpl.LoginHelper;
import com.renvovan.rainbowchat.utils.BroadcastToolKits;
import com.renvovan.rainbowchat.utils.ImClientUtlis;
import com.renvovan.rainbowchat.utils.ToolKits;

import java.io.File;
import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import net.x52im.mobileimsdk.android.ClientCoreSDK;
import net.x52im.mobileimsdk.server.protocal.Protocal;

import org.greenrobot.eventbus.EventBus;

/**
 * 聊天界面UI逻辑的抽象基类。
 * <p>
 * 聊天类型（chatType）取值：0 好友聊天、1 临时聊天、2 群聊。
 */
public abstract class AbstractChattingActivity extends DataLoadableActivity {
    private static final String TAG = AbstractChattingActivity.class.getSimpleName();
    private PowerManager powerManager = null;   // 用于在聊天界面保持屏幕点亮
    /**
     * Created in onCreate with FULL_WAKE_LOCK, acquired in onResume and released in onPause, so it
     * is held only while this screen is in the foreground.
     */
    private PowerManager.WakeLock wakeLock = null;

    /** 浮动菜单：复制菜单项的ID */
    protected final int CONTEXT_MENU_ID_COPY = Menu.FIRST;
    /** 浮动菜单：撤回菜单项的ID */
    protected final int CONTEXT_MENU_ID_REVOKE = Menu.FIRST + 1;
    /**
     * The action IDs run consecutively from Menu.FIRST. Each is a final int with a constant
     * initializer, so it counts as a constant expression and can be a case label in the long-press
     * menu switch. Dropping final, or computing a value at runtime, would stop that switch from
     * compiling.
     */
    protected final int CONTEXT_MENU_ID_DELETE = Menu.FIRST + 2;

    /**
     * Collect action; the chosen message is handed to addCollectMessage.
     */
    protected final int CONTEXT_MENU_ID_COLLECT = Menu.FIRST + 3;
    /**
     * Quote action; the handler posts a QuoteMessage on EventBus carrying the pressed message.
     */
    protected final int CONTEXT_MENU_ID_QUOTE = Menu.FIRST + 4;
    /**
     * Custom-emoji action, offered only on TYPE_IMAGE_EMOJI rows. The message text is parsed as
     * CustomEmoji JSON and posted as an AddCustomEmoji event.
     */
    protected final int CONTEXT_EMOJI = Menu.FIRST + 5;

    /**
     * Multi-select action; the handler posts the pressed Message object itself on EventBus.
     */
    protected final int CONTEXT_MENU_ID_MORE = Menu.FIRST + 6;
    /** 浮动菜单显示时弹出的位置（最近一次按下时的屏幕坐标） */
    protected Point floatMenuShowPoint = new Point();

    /**
     * 聊天类型：0 好友聊天、1 临时聊天、2 群聊
     */
    protected int chatType = -1;
    /**
     * 好友聊天时为对方的uid，群聊时为gid
     */
    protected String toId = null;
    /**
     * 对方的名字（主要用于聊天界面显示）
     */
    protected String toName = null;

    /** 消息撤回中的弹出框提示 */
    protected MessageRevokingDialogProgess messageRevokingDialogProgess = null;

    protected boolean transmit;



    /**
     * Only the wake lock object is created here. Acquiring waits for onResume so that every
     * acquire is paired with the release in onPause.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        // Wake locks are reference-counted by default, so each acquire in onResume must be matched
        // by exactly one release in onPause; releasing an unheld lock throws.
        wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "Rainbowchat:My Lock");

    }


    @Override
    protected void onDestroy() {
        // 注销广播
        BroadcastToolKits.locationMsgPreviewImgUploaded_UNREGISTER(this, locationMsgPreviewImgUploadedBR);
        // Both receivers were registered against this activity in initBroadCastReciever. Removing
        // them before super.onDestroy stops them from calling notifyListDataSetChanged on a screen
        // that is going away.
        BroadcastToolKits.revokeCMDRecieved_UNREGISTER(this, revokeCMDRecievedBR);

        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Keeps the screen on while the chat is visible; balanced by the release in onPause.
        wakeLock.acquire();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Releasing here balances the acquire in onResume; without it the screen would stay on
        // after leaving the chat.
        wakeLock.release();
    }

    /**
     * Subclasses that override initViews must call super. Otherwise the receivers are never
     * created, and the revoking progress dialog is never closed by a delivery confirmation.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        // 取消通用的在创建时从服务端拉取数据的逻辑
        setLoadDataOnCreate(false);

        // 初始化并注册所需广播
        this.initBroadCastReciever();
    }

    /**
     * 位置消息地图预览图保存完成后的广播接收器。
     *
     * @see #initBroadCastReciever()
     */
    private BroadcastReceiver locationMsgPreviewImgUploadedBR = null;
    /**
     * 消息撤回指令已确认送达后的广播接收器。
     *
     * @see #initBroadCastReciever()
     */
    protected BroadcastReceiver revokeCMDRecievedBR = null;

    /**
     * 初始化广播接收器并注册。
     * <p>
     * 说明：在initViews中调用。
     *
     */
    protected void initBroadCastReciever()
    {
        // 注册“位置消息地图预览图保存完成”的广播接收器
        this.locationMsgPreviewImgUploadedBR = new BroadcastReceiver()
        {
            @Override
            public void onReceive(Context context, Intent intent)
            {
                // The file name is only logged. Any preview-image broadcast refreshes the whole
                // list, so whichever location row was waiting for that image redraws.
                String fname = intent.getStringExtra("fname");
                Log.i(TAG, "【聊天界面-收到位置消息地图预览图"+fname+"保存完成的通知！】");

                // 刷新UI
                notifyListDataSetChanged();
            }
        };
        BroadcastToolKits.locationMsgPreviewImgUploaded_REGISTER(this, this.locationMsgPreviewImgUploadedBR);

        // 注册“消息撤回指令已确认送达”的广播接收器
        this.revokeCMDRecievedBR = new BroadcastReceiver()
        {
            @Override
            public void onReceive(Context context, Intent intent)
            {
                // Two fingerprints arrive: the revoke command's own and the revoked message's.
                // Only the message fingerprint goes to the progress dialog, matching the value
                // doMessageRevoking passed to showMessageRevokingProgess.
                String _fpForRevokeCMD = intent.getStringExtra("fp_for_revoke_cmd");
                String _fpForMessage = intent.getStringExtra("fp_for_message");
                Log.i(TAG, "【消息撤回】"+"收到 fpForMessage="+_fpForMessage+"、fpForRevokeCMD="+_fpForRevokeCMD+" 已通过QoS确认送达的广播通知！");

                // 关闭提示界面
                hideMessageRevokingProgess(false, _fpForMessage);

                // 刷新UI
                notifyListDataSetChanged();
            }
        };
        // Both receivers stay registered until onDestroy, so they also fire while the activity is
        // paused and refresh the list in the background.
        BroadcastToolKits.revokeCMDRecieved_REGISTER(this, this.revokeCMDRecievedBR);
    }


    /**
     * 弹出消息转发对话框。
     *
     */
    protected void showForwardDialog(OnSelectListener onSelectListener) {
        // Position 0 is the string_merge_forward item and position 1 the string_byone_forward
        // item; callers switch on that position.
        String[] forwardItemArray_FriendChat = {
                getString(R.string.string_merge_forward), getString(R.string.string_byone_forward)
        };

        // isShowOk(false, …) hides the confirm button, so picking an item is the only choice. The
        // listener forwards position and text only when the caller passed a listener.
        BottomBasePop pop = new BottomBasePop(this)
                .isShowOk(false, getString(R.string.sure))
                .setStringData(null, forwardItemArray_FriendChat, null)
                .setOnSelectListener(new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        if (onSelectListener != null) {
                            onSelectListener.onSelect(position, text);
                        }
                    }
                });

        // isDestroyOnDismiss(true) has XPopup release the pop after it closes, so a fresh one is
        // built on every call.
        new XPopup.Builder(this).isDestroyOnDismiss(true).asCustom(pop).show();
    }


    /**
     * Sends a friend invite to the server. On success inviteSuccess updates the local database; a
     * data error toasts the server's message; connection errors are ignored. The row's add button
     * calls this with type 3 and memberId 0.
     */
    public void addFriends(Context context, int type, int toMemberId, String message, String remark, int memberId) {

        HttpMethods.Companion.getInstance().friendInvite(type, toMemberId, message, remark, memberId, new HttpObserver<>(new HttpListener<FriendVoListDTO>() {
            @Override
            public void onSuccess(FriendVoListDTO obj, String msg) {
                inviteSuccess(context,obj);
            }

            @Override
            public void dataError(int code, String error) {
                ToastUtils.showToast(MyApplicationUtils.getInstance(),error);
            }

            @Override
            public void connectError(Throwable e) {
            }
        }, null));

    }

    /**
     * Mirrors a successful invite into local storage on a worker thread, then notifies listeners
     * and stores a local notice in that member's chat. A null DTO stores nothing and only shows
     * the tjhyyfs toast.
     */
    public void inviteSuccess(Context context,FriendVoListDTO friendVoListDTO) {
        if (friendVoListDTO != null) {
            ThreadManager.getInstance().runOnWorkThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // If a new-friend request row exists for this member, its status becomes
                        // 20 and the friend row is updated or inserted. Without such a row the
                        // friendship is inserted directly.
                        if (BCDBManager.getInstance(context).getNewFriendDao().getNewFriend(friendVoListDTO.getMemberId()) != null) {
                            BCDBManager.getInstance(context).getNewFriendDao().updateNewFriendStatus(20, friendVoListDTO.getMemberId());

                            FriendVoListDTO allFriendListDB = BCDBManager.getInstance(context).getFriendDao().getAllFriendListDB(friendVoListDTO.getMemberId());
                            if(allFriendListDB != null){
                                Log.e("TAG", "run:  有数据" );
                                // An existing friend row is updated in place (status, nickname,
                                // sex, black flag) instead of inserting a second row.
                                BCDBManager.getInstance(context).getFriendDao().updateFriendNameStataus(friendVoListDTO.getFriendStats(),friendVoListDTO.getNickName(),friendVoListDTO.getSex(),friendVoListDTO.getBlack(),friendVoListDTO.getMemberId());
                            }else{
                                Log.e("TAG", "run:  查数据" );
                                BCDBManager.getInstance(context).getFriendDao().insertFriendShip(friendVoListDTO);
                            }

                        } else {
                            BCDBManager.getInstance(context).getFriendDao().insertFriendShip(friendVoListDTO);
                        }
                        // Two events go out, the plain string UPDATEFRIEND and the DTO itself, so
                        // subscribers for either type learn of the change.
                        EventBus.getDefault().post("UPDATEFRIEND");
                        EventBus.getDefault().post(friendVoListDTO);

                        // Adds or refreshes the home-list alarm for this member, using the
                        // nickname and the final argument 1.
                        MyApplication.getInstance(context).getIMClientManager().getAlarmsProvider().addChatMsgAlarmForAddSuccess(context, friendVoListDTO.getMemberId() + "", friendVoListDTO.getNickName(), 1);
                        // Builds a local notice (msgType 90, fourth int 3) whose text is the
                        // nickname plus the add-friend tip. It gets a fresh protocol fingerprint
                        // and send status 1, then is stored as an outgoing message in that
                        // member's chat.
                        Message message = new Message(friendVoListDTO.getMemberId() + "", friendVoListDTO.getNickName(), ToolKits.getTimeStamp(),friendVoListDTO.getNickName() + getString(R.string.string_add_friend_tip), 90, 3);
                        message.setFingerPrintOfProtocal(Protocal.genFingerPrint());
                        message.setSendStatus(1);
                        ChatDataHelper.addChatMessageData_outgoing(context, friendVoListDTO.getMemberId() + "", message);
                    } catch (Exception e) {
                        // A database failure is only printed, and every step after the failing one
                        // is skipped.
                        e.printStackTrace();
                    }
                }
            });
        }else{
            ToastUtils.showToast(this,getString(R.string.tjhyyfs));

        }

    }

    /**
     * Installs the touch, tap and long-press handlers for a RecyclerView chat list. dataObject is
     * the peer id as text and is parsed to int for add-friend. isGroupChatMode picks the group
     * resend helper, and toMemberId is passed through to the adapter's content click.
     */
    protected void initRVListenersImpl(Activity _this, RecyclerView lv, ChattingMoreAdapter listAdapter, String dataObject, boolean isGroupChatMode, int toMemberId) {

        // 滑动聊天记录时收起键盘
        lv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Posting close_keybord on each ACTION_DOWN lets the input panel close when the
                // list is touched. Returning false leaves the event to the RecyclerView, so
                // scrolling still works.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    EventBus.getDefault().post("close_keybord");
                }
                return false;
            }
        });


        listAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Log.i("adater", "onItemChildClickonItemChildClick");
                // Ignores clicks delivered for a position that no longer holds data, for example
                // after rows were removed.
                if (position >= listAdapter.getData().size())
                    return;
                Message ent = listAdapter.getItem(position);
                // In multi-select edit mode quote rows cannot be picked, so their clicks are
                // dropped before any handling.
                if (listAdapter.isEdit && ent.getMsgType() == MsgHistoryType.TYPE_QUOTE) {
                    return;
                }
                // These IDs are the message body areas on both sides plus the red packet view;
                // they share one handling path.
                boolean flag = (view.getId() == R.id.mv_chatcontent_main_layout_left
                        || view.getId() == R.id.mv_chatcontent_main_layout
                        || view.getId() == R.id.mv_chatcontent
                        || view.getId() == R.id.mv_chatcontent_left
                        || view.getId() == R.id.tvred
                );

                if (flag) {
                    // In edit mode a tap toggles the row's selection instead of opening it.
                    if (listAdapter.isEdit) {
                        listAdapter.changeEditData(position, ent, listAdapter.getData());
                        return;
                    }
                    if (ent.getMsgType() == MsgHistoryType.TYPE_RED_PACKET) {
                        // The name shown on the row wins over the sender display name. Outgoing
                        // rows read mv_username and incoming rows mv_username_left; a missing view
                        // keeps the display name.
                        String name = ent.getSenderDisplayName();
                        if (ent.isOutgoing()) {
                            TextView textView = (TextView) listAdapter.getViewByPosition(position, R.id.mv_username);
                            if (textView != null) {
                                name = textView.getText().toString();
                            }
                        } else {
                            TextView textView = (TextView) listAdapter.getViewByPosition(position, R.id.mv_username_left);
                            if (textView != null) {
                                name = textView.getText().toString();
                            }
                        }


                        redPacketDialog(listAdapter, ent.getText(), name, ent.getSenderId(), ent, position);
                        return;
                    }

                    // A red packet tip opens the red-packet list, and group chats also pass toId
                    // with isGroup true. Unparsable text or an empty packetId does nothing here,
                    // and execution then falls through to the content click below.
                    if (ent.getMsgType() == MsgHistoryType.TYPE_RED_PACKET_TIP) {
                        RedPacket redPacket = new Gson().fromJson(ent.getText(), RedPacket.class);
                        if (redPacket != null) {
                            if (!TextUtils.isEmpty(redPacket.getPacketId())) {
                                if (chatType == 2) {
                                    //红包列表
                                    ARouter
                                            .getInstance()
                                            .build("/circlehead/RedPacketListActivity")
                                            .withString("name", "")
                                            .withString("packetId", redPacket.getPacketId())
                                            .withBoolean("isGroup", true)
                                            .withString("toId", toId)
                                            .navigation();

                                } else {
                                    //红包列表
                                    ARouter
                                            .getInstance()
                                            .build("/circlehead/RedPacketListActivity")
                                            .withString("name", "")
                                            .withString("packetId", redPacket.getPacketId())
                                            .withBoolean("isGroup", false)
                                            .navigation();

                                }
                            }
                        }

                    }
                    // Tapping a quote row's body does nothing; the quoted source is reached
                    // through the mvquto views.
                    if (ent.getMsgType() == MsgHistoryType.TYPE_QUOTE) {
                        //引用
                        return;
                    }
                    // Every other type, including a red packet tip after its navigation, goes to
                    // the adapter's own content handler.
                    listAdapter.setContentOnClick(_this, ent, position, toMemberId);
                } else if (view.getId() == R.id.ll_long_click || view.getId() == R.id.ll_long_click_left) {
                    // The long-press area reacts to a tap only in edit mode, where it toggles
                    // selection; outside edit mode the tap does nothing.
                    if (listAdapter.isEdit) {
                        listAdapter.changeEditData(position, ent, listAdapter.getData());
                        return;
                    }

                } else if (view.getId() == R.id.mv_userhead_left || view.getId() == R.id.mv_userhead) {
                    // In edit mode an avatar tap toggles selection; otherwise the avatar is opened
                    // through setViewHead.
                    if (listAdapter.isEdit) {
                        listAdapter.changeEditData(position, ent, listAdapter.getData());
                        return;
                    }
                    ThreadManager.getInstance().runOnWorkThread(new Runnable() {
                        @Override
                        public void run() {
                            // In a group the avatar opens only when the group exists in the local
                            // database. toId must parse as an int, or Integer.parseInt throws on
                            // this worker thread.
                            if (chatType == 2) {

                                if (TextUtils.isEmpty(toId)) {
                                    return;
                                } else {
                                    DataManager.Companion.getInstance().getMyInfo().getMemberId();
                                    CreateGroupBean group = BCDBManager.getInstance(getApplicationContext()).getGroupDao().getGroup(Integer.parseInt(toId));
                                    if (group == null) {
                                        return;
                                    }
                                    ThreadManager.getInstance().runOnUIThread(new Runnable() {
                                        @Override
                                        public void run() {

                                            // The item is read again on the UI thread at the same
                                            // position, so it reflects the list at that moment
                                            // rather than the entity that was tapped.
                                            Message mData = listAdapter.getItem(position);
                                            listAdapter.setViewHead(mData);

                                        }
                                    });
                                }
                            } else {
                                ThreadManager.getInstance().runOnUIThread(new Runnable() {
                                    @Override
                                    public void run() {

                                        Message mData = listAdapter.getItem(position);
                                        listAdapter.setViewHead(mData);

                                    }
                                });


                            }
                        }
                    });
                } else if (view.getId() == R.id.mv_chat_send_faild) {
                    // Resend asks first. Confirming hands the row's current item and dataObject to
                    // GReSendHelper in group mode, or to ReSendHelper otherwise.
                    new AlertDialog.Builder(_this)
                            .setTitle(_this.getResources().getString(R.string.chat_resend_prompt_title))
                            .setMessage(_this.getResources().getString(R.string.chat_resend_prompt_msg))
                            .setPositiveButton(_this.getResources().getString(R.string.general_ok)
                                    , (dialog, which) -> {
                                        if (isGroupChatMode) {
                                            GReSendHelper.reSend(_this, listAdapter.getItem(position), dataObject);
                                        } else {
                                            ReSendHelper.reSend(_this, listAdapter.getItem(position), dataObject);
                                        }
                                    }
                            )
                            .setNegativeButton(_this.getResources().getString(R.string.general_cancel)
                                    , null)
                            .show();
                } else if (view.getId() == R.id.mv_send) {
                    // The add button sends a type 3 friend invite to the member parsed from
                    // dataObject, with an empty message and remark; a non-numeric dataObject
                    // throws.
                    addFriends(_this, 3, Integer.parseInt(dataObject), "", "", 0);
                } else if (view.getId() == R.id.mvquto_left) {
                    // Tapping the quote box on either side uses the same content handler as a body
                    // tap.
                    listAdapter.setContentOnClick(_this, ent, position, toMemberId);

                } else if (view.getId() == R.id.mvquto) {
                    listAdapter.setContentOnClick(_this, ent, position, toMemberId);

                }
            }
        });
        listAdapter.setOnItemChildLongClickListener(new OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // In edit mode long presses are consumed, so no menu appears.
                if (listAdapter.isEdit) {
                    return true;
                }
                Message chatMsgEntity = listAdapter.getItem(position);
                if (chatMsgEntity != null) {
                    // A long press on a quote box parses the quoted message from messageExtend and
                    // posts it as a QuteMessageEvent. It then consumes the press without showing a
                    // menu.
                    if (view.getId() == R.id.mvquto_left
                            || view.getId() == R.id.mvquto
                    ) {
                        if (chatMsgEntity.getMsgType() == MsgHistoryType.TYPE_QUOTE) {
                            if (!TextUtils.isEmpty(chatMsgEntity.getMessageExtend())) {
                                Message message = GsonUtils.fromJson(chatMsgEntity.getMessageExtend(), Message.class);
                                if (message != null) {
                                    // The event is skipped only when the quoted text equals the
                                    // string_quto_no_message placeholder; empty text still passes
                                    // the check.
                                    if (TextUtils.isEmpty(message.getText()) || !message.getText().equals(getString(R.string.string_quto_no_message))) {
                                        QuteMessageEvent queMessage = new QuteMessageEvent();
                                        queMessage.setMessage(message);
                                        EventBus.getDefault().post(queMessage);
                                    }
                                }

                            }
                        }
                        return true;
                    }
                    // System info rows and revoked rows get no menu.
                    if (chatMsgEntity.getMsgType() == MsgHistoryType.TYPE_SYSTEAM$INFO || chatMsgEntity.getMsgType() == MsgHistoryType.TYPE_REVOKE) {
                        return true;
                    }
                    final ArrayList<MenuItem> menuItem = new ArrayList<>();
                    // Copy is offered only for text and quote messages. It is added here on the UI
                    // thread, before the group branch continues on a worker thread.
                    if (chatMsgEntity.getMsgType() == MsgHistoryType.TYPE_TEXT || chatMsgEntity.getMsgType() == MsgHistoryType.TYPE_QUOTE) {
                        MenuItem copyItem = new MenuItem()
                                .setItem("復製")
                                .setItemActionId(CONTEXT_MENU_ID_COPY)
                                .setItemResId(R.mipmap.chat_pop_copy);

                        menuItem.add(copyItem);
                    }
                    // Group chats need the database (the group and my member row) to decide on
                    // revoke, so menu building moves to a worker thread and the menu is shown
                    // later. Friend and temporary chats build and show it right away.
                    if (chatType == 2) {
                        ThreadManager.getInstance().runOnWorkThread(new Runnable() {
                            @Override
                            public void run() {
                                int memberId = DataManager.Companion.getInstance().getMyInfo().getMemberId();
                                // If the group is not in the local database, no menu is shown for
                                // this press.
                                CreateGroupBean group = BCDBManager.getInstance(getApplicationContext()).getGroupDao().getGroup(Integer.parseInt(toId));
                                if (group == null) {
                                    return;
                                }
                                GroupMemberVo groupMemberVo = BCDBManager.getInstance(getApplicationContext()).getGroupMemberInfoDao().getMemberByUser(toId, String.valueOf(memberId));

                                // 自己是否为群管理员（管理员撤回不受时间限制）
                                boolean isAdmin;

                                // Red packets never get a revoke item and are treated as
                                // non-admin.
                                if (chatMsgEntity.getMsgType() != MsgHistoryType.TYPE_RED_PACKET) {

                                    if (groupMemberVo == null) {
                                        if (messageCanBeRevoke(chatMsgEntity)) {
                                            if (chatMsgEntity.getDate() > 0 && (System.currentTimeMillis() - chatMsgEntity.getDate()) < 24 * 60 * 60 * 1000) {
                                                menuItem.add(new MenuItem().setItem("撤回").setItemActionId(CONTEXT_MENU_ID_REVOKE).setItemResId(R.mipmap.chat_pop_revoke));
                                            }
                                        }
                                        // 本地没有自己的群成员信息时不弹出菜单
                                        return;
                                    }

                                    // Members with adminType 20 or 30 get revoke for any message
                                    // whose send status is 0 or 1, with no ownership or age check.
                                    // isAdmin true then skips the time limit in doMessageRevoking.
                                    if (groupMemberVo.getAdminType() == 20 || groupMemberVo.getAdminType() == 30) {
                                        if (chatMsgEntity.getSendStatus() == 1 || chatMsgEntity.getSendStatus() == 0) {
                                            menuItem.add(new MenuItem().setItem("撤回").setItemActionId(CONTEXT_MENU_ID_REVOKE).setItemResId(R.mipmap.chat_pop_revoke));
                                        }
                                        isAdmin = true;
                                    } else {
                                        // Other members may revoke only their own sent messages
                                        // (messageCanBeRevoke) with send status 1 and a positive
                                        // date under 86,400,000 ms (24 h) old. A message sent 25
                                        // hours ago gets no revoke item.
                                        if (messageCanBeRevoke(chatMsgEntity) && chatMsgEntity.getSendStatus() == 1) {
                                            if (chatMsgEntity.getDate() > 0 && (System.currentTimeMillis() - chatMsgEntity.getDate()) < 24 * 60 * 60 * 1000) {
                                                menuItem.add(new MenuItem().setItem("撤回").setItemActionId(CONTEXT_MENU_ID_REVOKE).setItemResId(R.mipmap.chat_pop_revoke));
                                            }
                                        }
                                        isAdmin = false;
                                    }
                                } else {
                                    isAdmin = false;
                                }

                                // Control messages cannot be deleted, so they get no delete item.
                                if (!chatMsgEntity.isControl()) {
                                    MenuItem deleteItem = new MenuItem()
                                            .setItem("刪除").setItemActionId(CONTEXT_MENU_ID_DELETE).setItemResId(R.mipmap.chat_pop_del);
                                    menuItem.add(deleteItem);
                                }


                                // Collect is limited to these six types. addCollectMessage also
                                // has a voice branch, but voice is not offered here.
                                if (chatMsgEntity.getMsgType() == MsgHistoryType.TYPE_TEXT
                                        || chatMsgEntity.getMsgType() == MsgHistoryType.TYPE_IMAGE
                                        || chatMsgEntity.getMsgType() == MsgHistoryType.TYPE_SHORTVIDEO
                                        || chatMsgEntity.getMsgType() == MsgHistoryType.TYPE_FORWARD
                                        || chatMsgEntity.getMsgType() == MsgHistoryType.TYPE_QUOTE
                                        || chatMsgEntity.getMsgType() == MsgHistoryType.TYPE_LOCATION
                                ) {

                                    MenuItem copyItem = new MenuItem()
                                            .setItem("收藏").setItemActionId(CONTEXT_MENU_ID_COLLECT).setItemResId(R.mipmap.chat_pop_collect);
                                    menuItem.add(copyItem);
                                }
                                // Only image-emoji rows can be added to the user's custom emoji
                                // set.
                                if (chatMsgEntity.getMsgType() == MsgHistoryType.TYPE_IMAGE_EMOJI) {
                                    menuItem.add(new MenuItem().setItem("添加表情").setItemActionId(CONTEXT_EMOJI).setItemResId(R.mipmap.icon_add_emoji));
                                }

                                // Quote is offered only when the top activity is one of the two
                                // new chat screens, so other screens that host this list never
                                // show it.
                                String topActivityName = ActivityUtils.getTopActivity().getClass().getName();
                                if (topActivityName.equals(FriendChattingNewActivity.class.getName()) || topActivityName.equals(GroupChattingNewActivity.class.getName())) {
                                    if (chatMsgEntity.getMsgType() == MsgHistoryType.TYPE_TEXT
                                            || chatMsgEntity.getMsgType() == MsgHistoryType.TYPE_IMAGE
                                            || chatMsgEntity.getMsgType() == MsgHistoryType.TYPE_SHORTVIDEO
                                            || chatMsgEntity.getMsgType() == MsgHistoryType.TYPE_QUOTE
                                            || chatMsgEntity.getMsgType() == MsgHistoryType.TYPE_IMAGE_EMOJI
                                            || chatMsgEntity.getMsgType() == MsgHistoryType.TYPE_CONTACT
                                            || chatMsgEntity.getMsgType() == MsgHistoryType.TYPE_LOCATION
                                            || chatMsgEntity.getMsgType() == MsgHistoryType.TYPE_FORWARD
                                    ) {
                                        menuItem.add(new MenuItem().setItem("引用").setItemActionId(CONTEXT_MENU_ID_QUOTE).setItemResId(R.mipmap.icon_chat_quote));
                                    }
                                }

                                // Multi-select is offered for text, image, short video, location,
                                // voice and image emoji. Quote, forward and contact rows do not
                                // get it.
                                if (chatMsgEntity.getMsgType() == MsgHistoryType.TYPE_TEXT || chatMsgEntity.getMsgType() == MsgHistoryType.TYPE_IMAGE || chatMsgEntity.getMsgType() == MsgHistoryType.TYPE_SHORTVIDEO
                                        || chatMsgEntity.getMsgType() == MsgHistoryType.TYPE_LOCATION
                                        || chatMsgEntity.getMsgType() == MsgHistoryType.TYPE_VOICE
                                        || chatMsgEntity.getMsgType() == MsgHistoryType.TYPE_IMAGE_EMOJI
                                ) {
                                    menuItem.add(new MenuItem().setItem("多选").setItemActionId(CONTEXT_MENU_ID_MORE).setItemResId(R.mipmap.chat_pop_more));
                                }

                                // The click listener looks the chosen item up by index in this
                                // same menuItem list, so items must not be added or reordered
                                // after the menu is built.
                                FloatTransverseMenu floatTransverseMenu = new FloatTransverseMenu(_this, 50, true);
                                floatTransverseMenu.items(menuItem);
                                floatTransverseMenu.setOnItemClickListener((menuView, index) -> {
                                    MenuItem item = menuItem.get(index);
                                    if (item != null) {
                                        switch (item.getItemActionId()) {
                                            case CONTEXT_MENU_ID_COPY:
                                                // Copies the raw message text; for quote messages
                                                // this is the stored text field.
                                                com.selsatec.android.ToolKits.copyTextToClipborad(_this, chatMsgEntity.getText());
                                                WidgetUtils.showToast(_this, "復製成功", WidgetUtils.ToastType.OK);
                                                break;
                                            case CONTEXT_MENU_ID_REVOKE:
                                                // isAdmin comes from the member lookup above and
                                                // decides whether doMessageRevoking applies its time
                                                // limit.
                                                doMessageRevoking(chatType, chatMsgEntity, toId, toName, isAdmin);
                                                break;

                                            case CONTEXT_MENU_ID_DELETE:
                                                // Group messages are deleted by their parent
                                                // fingerprint, the key the group store uses; the
                                                // friend branch uses the protocol fingerprint.
                                                doMessageDelete(chatType, chatMsgEntity.getFingerPrintOfParent(), toId);
                                                break;
                                            case CONTEXT_MENU_ID_COLLECT:
                                                addCollectMessage(chatType, chatMsgEntity);
                                                break;
                                            case CONTEXT_EMOJI:
                                                AddCustomEmoji addCustomEmoji = new AddCustomEmoji();
                                                // Expects the emoji message text to be CustomEmoji
                                                // JSON.
                                                addCustomEmoji.setCustomEmoji(GsonUtils.fromJson(chatMsgEntity.getText(), CustomEmoji.class));
                                                EventBus.getDefault().post(addCustomEmoji);
                                                break;
                                            case CONTEXT_MENU_ID_QUOTE:
                                                QuoteMessage quoteMessage = new QuoteMessage();
                                                quoteMessage.setMessage(chatMsgEntity);
                                                EventBus.getDefault().post(quoteMessage);
                                                break;
                                            case CONTEXT_MENU_ID_MORE:
                                                // Posts the Message object itself, so subscribers
                                                // registered for Message receive it.
                                                EventBus.getDefault().post(chatMsgEntity);

                                            default:
                                                break;
                                        }
                                    }
                                });
                                // show must run on the UI thread. The Handler is created inside
                                // the UI runnable, so it binds to the main looper, and the menu
                                // appears 300 ms later.
                                ThreadManager.getInstance().runOnUIThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Uses the point dispatchTouchEvent recorded at the
                                                // latest ACTION_DOWN, read when the delay ends.
                                                floatTransverseMenu.show(floatMenuShowPoint);
                                            }
                                        }, 300);
                                    }
                                });
                            }
                        });

                    } else {

                        // In friend and temporary chats, revoke needs an outgoing message with
                        // send status 1 that is not a red packet and has a positive date under
                        // 86,400,000 ms (24 h) old. There is no admin override here.
                        if (chatMsgEntity.isOutgoing()) {

                            if (chatMsgEntity.getSendStatus() == 1) {
                                if (chatMsgEntity.getMsgType() != MsgHistoryType.TYPE_RED_PACKET) {
                                    if (chatMsgEntity.getDate() > 0 && (System.currentTimeMillis() - chatMsgEntity.getDate()) < 24 * 60 * 60 * 1000) {
                                        MenuItem revokItem = new MenuItem().setItem("撤回").setItemActionId(CONTEXT_MENU_ID_REVOKE).setItemResId(R.mipmap.chat_pop_revoke);
                                        menuItem.add(revokItem);
                                    }
                                }

                            }
                        }

                        // As in the group branch, control messages get no delete item.
                        if (!chatMsgEntity.isControl()) {
                            MenuItem deleteItem = new MenuItem()
                                    .setItem("刪除").setItemActionId(CONTEXT_MENU_ID_DELETE).setItemResId(R.mipmap.chat_pop_del);
                            menuItem.add(deleteItem);
                        }

                        if (chatMsgEntity.getMsgType() == MsgHistoryType.TYPE_TEXT || chatMsgEntity.getMsgType() == MsgHistoryType.TYPE_IMAGE || chatMsgEntity.getMsgType() == MsgHistoryType.TYPE_SHORTVIDEO
                                || chatMsgEntity.getMsgType() == MsgHistoryType.TYPE_LOCATION
                                || chatMsgEntity.getMsgType() == MsgHistoryType.TYPE_FORWARD
                                || chatMsgEntity.getMsgType() == MsgHistoryType.TYPE_QUOTE
                        ) {

                            MenuItem copyItem = new MenuItem()
                                    .setItem("收藏").setItemActionId(CONTEXT_MENU_ID_COLLECT).setItemResId(R.mipmap.chat_pop_collect);
                            menuItem.add(copyItem);
                        }
                        if (chatMsgEntity.getMsgType() == MsgHistoryType.TYPE_IMAGE_EMOJI) {
                            menuItem.add(new MenuItem().setItem("添加表情").setItemActionId(CONTEXT_EMOJI).setItemResId(R.mipmap.icon_add_emoji));
                        }

                        // Quote needs both a quotable type and one of the two new chat screens on
                        // top.
                        if (chatMsgEntity.getMsgType() == MsgHistoryType.TYPE_TEXT
                                || chatMsgEntity.getMsgType() == MsgHistoryType.TYPE_IMAGE
                                || chatMsgEntity.getMsgType() == MsgHistoryType.TYPE_SHORTVIDEO
                                || chatMsgEntity.getMsgType() == MsgHistoryType.TYPE_QUOTE
                                || chatMsgEntity.getMsgType() == MsgHistoryType.TYPE_IMAGE_EMOJI
                                || chatMsgEntity.getMsgType() == MsgHistoryType.TYPE_CONTACT
                                || chatMsgEntity.getMsgType() == MsgHistoryType.TYPE_LOCATION
                                || chatMsgEntity.getMsgType() == MsgHistoryType.TYPE_FORWARD
                        ) {
                            String topActivityName = ActivityUtils.getTopActivity().getClass().getName();
                            if (topActivityName.equals(FriendChattingNewActivity.class.getName()) || topActivityName.equals(GroupChattingNewActivity.class.getName())) {
                                menuItem.add(new MenuItem().setItem("引用").setItemActionId(CONTEXT_MENU_ID_QUOTE).setItemResId(R.mipmap.icon_chat_quote));
                            }
                        }
                        if (chatMsgEntity.getMsgType() == MsgHistoryType.TYPE_TEXT || chatMsgEntity.getMsgType() == MsgHistoryType.TYPE_IMAGE || chatMsgEntity.getMsgType() == MsgHistoryType.TYPE_SHORTVIDEO
                                || chatMsgEntity.getMsgType() == MsgHistoryType.TYPE_LOCATION
                                || chatMsgEntity.getMsgType() == MsgHistoryType.TYPE_VOICE
                                || chatMsgEntity.getMsgType() == MsgHistoryType.TYPE_IMAGE_EMOJI
                        ) {
                            menuItem.add(new MenuItem().setItem("多選").setItemActionId(CONTEXT_MENU_ID_MORE).setItemResId(R.mipmap.chat_pop_more));
                        }


                        // Built and shown at once, since this branch reads no database.
                        FloatTransverseMenu floatTransverseMenu = new FloatTransverseMenu(_this, 50, true);
                        floatTransverseMenu.items(menuItem);
                        floatTransverseMenu.setOnItemClickListener((menuView, index) -> {
                            MenuItem item = menuItem.get(index);
                            if (item != null) {
                                switch (item.getItemActionId()) {
                                    case CONTEXT_MENU_ID_COPY:
                                        // Here the toast depends on copyTextToClipborad returning
                                        // true; the group branch shows its toast unconditionally.
                                        if (com.selsatec.android.ToolKits.copyTextToClipborad(_this, chatMsgEntity.getText())) {
                                            WidgetUtils.showToast(_this, "復製成功", WidgetUtils.ToastType.OK);
                                        }
                                        break;
                                    case CONTEXT_MENU_ID_REVOKE:
                                        // Always non-admin here, so doMessageRevoking applies the
                                        // VIP or non-VIP time limit.
                                        doMessageRevoking(chatType, chatMsgEntity, toId, toName, false);
                                        break;

                                    case CONTEXT_MENU_ID_DELETE:
                                        // Friend and temporary messages are keyed by the protocol
                                        // fingerprint.
                                        doMessageDelete(chatType, chatMsgEntity.getFingerPrintOfProtocal(), toId);
                                        break;
                                    case CONTEXT_MENU_ID_COLLECT:
                                        addCollectMessage(chatType, chatMsgEntity);
                                        break;
                                    case CONTEXT_EMOJI:
                                        AddCustomEmoji addCustomEmoji = new AddCustomEmoji();
                                        addCustomEmoji.setCustomEmoji(GsonUtils.fromJson(chatMsgEntity.getText(), CustomEmoji.class));
                                        EventBus.getDefault().post(addCustomEmoji);
                                        break;
                                    case CONTEXT_MENU_ID_QUOTE:
                                        QuoteMessage quoteMessage = new QuoteMessage();
                                        quoteMessage.setMessage(chatMsgEntity);
                                        EventBus.getDefault().post(quoteMessage);
                                        break;
                                    case CONTEXT_MENU_ID_MORE:
                                        EventBus.getDefault().post(chatMsgEntity);

                                    default:
                                        break;
                                }
                            }
                        });
                        floatTransverseMenu.show(floatMenuShowPoint);
                    }
                }
                // Reached whenever a menu was built, including the group case whose menu appears
                // later; returns false.
                return false;
            }
        });

    }

    /**
     * 收藏一条消息。
     * @param chatType
     * @param chatMsgEntity
     */
    protected void addCollectMessage(int chatType, Message chatMsgEntity) {
        // Builds a MyCollectBean by message type and posts it through addHttp. collectType is 5
        // for forward, 0 for text and quote, 1 for image, 3 for voice, 2 for short video and 4 for
        // location. The sender id must parse as an int, and other types are ignored.
        if (chatMsgEntity.getMsgType() == MsgHistoryType.TYPE_FORWARD) {
            MyCollectBean myCollectBean = new MyCollectBean();
            myCollectBean.setCollectType(5);
            // The forward payload is re-serialized with its fingerprint set: the parent
            // fingerprint in groups, the protocol fingerprint otherwise. That JSON, not the raw
            // text, is what gets posted.
            ForwardMessageNew forwardMessage = GsonUtils.fromJson(chatMsgEntity.getText(), ForwardMessageNew.class);
            myCollectBean.setText(chatMsgEntity.getText());
            myCollectBean.setMemberId(Integer.parseInt(chatMsgEntity.getSenderId()));

            if (chatType == 2) {
                myCollectBean.setFingerPrintOfProtocal(chatMsgEntity.getFingerPrintOfParent());
                forwardMessage.setFingerPrint(chatMsgEntity.getFingerPrintOfParent());
            }else{
                myCollectBean.setFingerPrintOfProtocal(chatMsgEntity.getFingerPrintOfProtocal());
                forwardMessage.setFingerPrint(chatMsgEntity.getFingerPrintOfProtocal());
            }
            addHttp(myCollectBean,GsonUtils.toJson(forwardMessage));

        } else if (chatMsgEntity.getMsgType() == MsgHistoryType.TYPE_TEXT || chatMsgEntity.getMsgType() == MsgHistoryType.TYPE_QUOTE) {
            MyCollectBean myCollectBean = new MyCollectBean();
            myCollectBean.setCollectType(0);
            myCollectBean.setText(chatMsgEntity.getText());
            myCollectBean.setMemberId(Integer.parseInt(chatMsgEntity.getSenderId()));
            JsonObject jsonObject = new JsonObject();
            // Text and quote messages post their text unchanged.
            addHttp(myCollectBean, myCollectBean.getText());

        } else if (chatMsgEntity.getMsgType() == MsgHistoryType.TYPE_IMAGE) {
            // Own images are resolved against the local message store; other people's images use
            // the row text directly.
            if (chatMsgEntity.getSenderId().equals("" + DataManager.Companion.getInstance().getMyInfo().getMemberId())) {
                String text = chatMsgEntity.getText();


                String url = text;
                // Image text is either JSON carrying imageUrl or a plain URL. In the JSON case
                // only the imageUrl field is used for the emptiness check below.
                if (text.contains("imageUrl")) {
                    ChatImageMessage chatImageMessage = new Gson().fromJson(text, ChatImageMessage.class);
                    url = chatImageMessage.getImageUrl();
                }


                // The failure toast appears only when both the resource image URL and the parsed
                // URL are empty.
                if (TextUtils.isEmpty(chatMsgEntity.getResImageUrl()) && TextUtils.isEmpty(url)) {
                    ToastUtils.showToast(getApplicationContext(), "收藏失败");
                } else {
                    chatMsgEntity.getText();
                    if (chatMsgEntity.isOutgoing()) {
                        Message message = null;

                        // Group messages are fetched by sender, group and parent fingerprint;
                        // friend messages by peer and protocol fingerprint. When nothing is found,
                        // nothing is posted and no toast appears.
                        if (chatType == 2) {
                            message = MyApplication.getInstance(this).getIMClientManager().getGroupsMessagesProvider()
                                    .getMessageById(this
                                            , chatMsgEntity.getSenderId()
                                            , toId
                                            , chatMsgEntity.getFingerPrintOfParent()
                                    );
                        } else {
                            message = MyApplication.getInstance(this).getIMClientManager().getMessagesProvider()
                                    .getMessagesById(
                                            this
                                            , toId
                                            , chatMsgEntity.getFingerPrintOfProtocal());
                        }

                        if (message != null) {
                            MyCollectBean myCollectBean = new MyCollectBean();
                            myCollectBean.setCollectType(1);
                            myCollectBean.setResourceUrl(message.getText());
                            myCollectBean.setMemberId(Integer.parseInt(message.getSenderId()));
                            // The thumbPic field carries the message's protocol fingerprint.
                            myCollectBean.setThumbPic(message.getFingerPrintOfProtocal());
                            addHttp(myCollectBean, message.getText());

                        }
                    } else {
                        // An own image that is not flagged outgoing is posted from the row itself,
                        // with its text as the body.
                        MyCollectBean myCollectBean = new MyCollectBean();
                        myCollectBean.setCollectType(1);
                        myCollectBean.setMemberId(Integer.parseInt(chatMsgEntity.getSenderId()));
                        myCollectBean.setThumbPic(chatMsgEntity.getFingerPrintOfProtocal());
                        JsonObject jsonObject = new JsonObject();
                        Log.e("TAG", "run: " + jsonObject.toString());
                        addHttp(myCollectBean, chatMsgEntity.getText());
                    }
                }
            } else {
                // Someone else's image uses the row text as both resource URL and posted body,
                // with the protocol fingerprint as thumbPic.
                String text = chatMsgEntity.getText();

                String url = text;
                if (text.contains("imageUrl")) {
                    ChatImageMessage chatImageMessage = new Gson().fromJson(text, ChatImageMessage.class);
                    url = chatImageMessage.getImageUrl();
                }
                MyCollectBean myCollectBean = new MyCollectBean();
                myCollectBean.setCollectType(1);
                myCollectBean.setMemberId(Integer.parseInt(chatMsgEntity.getSenderId()));
                myCollectBean.setThumbPic(chatMsgEntity.getFingerPrintOfProtocal());
                myCollectBean.setResourceUrl(chatMsgEntity.getText());
                JsonObject jsonObject = new JsonObject();

                addHttp(myCollectBean, chatMsgEntity.getText());
            }

        } else if (chatMsgEntity.getMsgType() == MsgHistoryType.TYPE_VOICE) {
                // Only voice messages from others are collected; own voice messages are skipped
                // without a toast.
                if (!chatMsgEntity.getSenderId().equals("" + DataManager.Companion.getInstance().getMyInfo().getMemberId())) {
                    final MyCollectBean myCollectBean = new MyCollectBean();
                    myCollectBean.setCollectType(3);
                    myCollectBean.setResourceUrl(DataManager.Companion.getInstance().getAppConfig().getHttpUrl(CodeApi.UPLOADCHATTYPE) + chatMsgEntity.getText());
                    myCollectBean.setMemberId(Integer.parseInt(chatMsgEntity.getSenderId()));
                    // Duration comes from the voice file name. The posted body is the whole bean
                    // serialized to JSON, whose resourceUrl holds the plain message text set last.
                    myCollectBean.setDuration(SendVoiceHelper.getDurationFromVoiceFileName(chatMsgEntity.getText()));
                    myCollectBean.setResourceUrl(chatMsgEntity.getText());
                    String json = new Gson().toJson(myCollectBean);
                    addHttp(myCollectBean, json);


            }
        } else if (chatMsgEntity.getMsgType() == MsgHistoryType.TYPE_SHORTVIDEO) {
            MyCollectBean myCollectBean = new MyCollectBean();
            myCollectBean.setCollectType(2);
            myCollectBean.setVideo("");
            myCollectBean.setMemberId(Integer.parseInt(chatMsgEntity.getSenderId()));
            myCollectBean.setLatitude(0.0);
            myCollectBean.setLongitude(0.0);
            myCollectBean.setLocationName("");


            // A video payload lacking videoPath or fileLength is handled as a local file. filePath
            // and fileName are read from it, and addVideo uploads the thumbnail and video before
            // collecting.
            if (!chatMsgEntity.getText().contains("videoPath") || !chatMsgEntity.getText().contains("fileLength")) {
                String loPath = null;
                String loImage = null;
                try {
                    loPath = JsonUtils.getString(chatMsgEntity.getText(), "filePath");
                    String name = JsonUtils.getString(chatMsgEntity.getText(), "fileName");
                    // The thumbnail path is the send-picture directory plus the locally saved
                    // thumbnail name derived from fileName.
                    loImage = SendImageHelper.getSendPicSavedDirHasSlash(this) + ReceivedShortVideoHelper.constructShortVideoThumbName_localSaved(name);
                    Log.i("test", loPath + "    " + loImage);
                    addVideo(loPath, myCollectBean, loImage, chatMsgEntity);
                } catch (Exception e) {
                    // A missing field or malformed JSON is only printed; nothing is collected.
                    e.printStackTrace();
                }

            } else {
                // Uploaded videos carry videoPath and fileLength, which become the bean's
                // resourceUrl and duration.
                String fileName = JsonUtils.getString(chatMsgEntity.getText(), "videoPath");
                int fileLength = JsonUtils.getInt(chatMsgEntity.getText(), "fileLength");
                myCollectBean.setResourceUrl(fileName);
                myCollectBean.setDuration(fileLength);

                String json = new Gson().toJson(myCollectBean);
                // Own videos post the text of the stored copy, looked up the same way as images;
                // other people's videos post the row text.
                if (chatMsgEntity.getSenderId().equals("" + DataManager.Companion.getInstance().getMyInfo().getMemberId())) {

                    Message message = null;
                    if (chatType == 2) {

                        message = MyApplication.getInstance(this).getIMClientManager().getGroupsMessagesProvider()
                                .getMessageById(
                                        this
                                        , chatMsgEntity.getSenderId()
                                        , toId
                                        , chatMsgEntity.getFingerPrintOfParent());
                    } else {
                        message = MyApplication.getInstance(this).getIMClientManager().getMessagesProvider()
                                .getMessagesById(this
                                        , toId
                                        , chatMsgEntity.getFingerPrintOfProtocal());
                    }

                    if (message != null) {
                        addHttp(myCollectBean, message.getText());
                    }
                } else {
                    addHttp(myCollectBean, chatMsgEntity.getText());
                }
            }
        } else if (chatMsgEntity.getMsgType() == MsgHistoryType.TYPE_LOCATION) {
            // Location collect is posted from the UI thread with the raw location text as body.
            ThreadManager.getInstance().runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    MyCollectBean myCollectBean = new MyCollectBean();
                    myCollectBean.setCollectType(4);
                    myCollectBean.setMemberId(Integer.parseInt(chatMsgEntity.getSenderId()));

                    addHttp(myCollectBean, chatMsgEntity.getText());
                }
            });

        }
    }

    /**
     * Uploads a short video's thumbnail and file to object storage and then collects them. Remote
     * paths are first downloaded to the public Pictures directory; local paths go straight to
     * upload. Each step starts only in the previous step's success callback, so any failure ends
     * the chain without a toast.
     */
    private void addVideo(String loPath, MyCollectBean myCollectBean, String loImage, Message chatMsgEntity) {
        // Any path containing http takes the download route.
        if (loPath.contains("http")) {
            HttpDownFileUtils.getInstance().downFileFromServiceToPublicDir(loPath, this, Environment.DIRECTORY_PICTURES, new OnFileDownListener() {
                private File imgFile;
                private Uri imgUri;
                @Override
                public void onFileDownStatus(int status, Object returnObj, int progress, long totalCount, long currentCount) {
                    // Status 1 is taken as download finished. The result may be a File or a
                    // content Uri.
                    if (status == 1) {
                        if (returnObj instanceof File) {
                            imgFile = (File) returnObj;
                            Log.e("TAG", "onFileDownStatus:  File"+imgFile.getPath() );
                        } else if (returnObj instanceof Uri) {
                            imgUri = (Uri) returnObj;
                            Log.e("TAG", "onFileDownStatus:  Uri"+imgUri.getPath() );

                        }
                        // Prefers the File path; when only a Uri arrived, FileConverUtil turns it
                        // into a path.
                        String finalLoPath = imgFile == null?FileConverUtil.getPath(AbstractChattingActivity.this, imgUri):imgFile.getPath();

                        //获取文件参数
                        HttpMethods.Companion.getInstance().getImgParam(CodeApi.UPLOADCHATTYPE, 0, new HttpObserver<>(new HttpListener<UploadParamBean>() {
                            @Override
                            public void onSuccess(UploadParamBean obj, String msg) {

                                //上传封面
                                String key = obj.getFileDir() + "android_app" + System.currentTimeMillis() + ".jpg";
                                // resourceUrl holds the thumbnail key and becomes the thumbnail
                                // field of the posted JSON.
                                myCollectBean.setResourceUrl(key);

                                // The thumbnail uploads first; the video upload starts only from
                                // its success callback on the UI thread.
                                OssUploadHelper.uploadPortrait(AbstractChattingActivity.this, obj, key, loImage, new OSSCompletedCallback() {
                                    @Override
                                    public void onSuccess() {
                                        //上传封面成功
                                        ThreadManager.getInstance().runOnUIThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                //上传视频
                                                String key = obj.getFileDir() + "android_app" + System.currentTimeMillis() + ".mp4";
                                                myCollectBean.setVideo(key);
                                                OssUploadHelper.uploadPortrait(getApplicationContext(), obj, key, finalLoPath, new OSSCompletedCallback() {
                                                    @Override
                                                    public void onSuccess() {
                                                        //视频上传成功
                                                        ThreadManager.getInstance().runOnUIThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                //收藏接口
                                                                JsonObject jsonObject = new JsonObject();
                                                                // The collected body for a downloaded video holds
                                                                // only duration, the video key and the thumbnail
                                                                // key.
                                                                jsonObject.addProperty("duration", myCollectBean.getDuration());
                                                                jsonObject.addProperty("video", myCollectBean.getVideo());
                                                                jsonObject.addProperty("thumbnail", myCollectBean.getResourceUrl());
                                                                addHttp(myCollectBean, jsonObject.toString());

                                                            }
                                                        });
                                                    }

                                                    @Override
                                                    public void onFailure() {

                                                    }
                                                });
                                            }
                                        });
                                    }

                                    @Override
                                    public void onFailure() {

                                    }
                                });
                            }

                            @Override
                            public void dataError(int code, String error) {
                                Log.i("test", error);

                            }

                            @Override
                            public void connectError(Throwable e) {

                            }
                        }, null));


                    }

                }
            });
        } else {
            // For a local file, the existing md5, name and size are read from the message text and
            // repeated in the final JSON.
            String md5 = JsonUtils.getString(chatMsgEntity.getText(), "fileMd5");
            String fileName=  JsonUtils.getString(chatMsgEntity.getText(), "fileName");
            int width = JsonUtils.getInt(chatMsgEntity.getText(), "width");
            int height = JsonUtils.getInt(chatMsgEntity.getText(), "height");
            //获取文件参数
            HttpMethods.Companion.getInstance().getImgParam(CodeApi.UPLOADCHATTYPE, 0, new HttpObserver<>(new HttpListener<UploadParamBean>() {
                @Override
                public void onSuccess(UploadParamBean obj, String msg) {
                    // Thumbnail key = server dir + the saved thumbnail name derived from fileName,
                    // and the video key is dir + fileName. Both keys follow from fileName, unlike
                    // the timestamped keys of the download branch.
                    String key = obj.getFileDir() + ReceivedShortVideoHelper.constructShortVideoThumbName_localSaved(fileName);
                    Log.i("chat", key);
                    myCollectBean.setResourceUrl(key);
                    //上传截图
                    OssUploadHelper.uploadPortrait(AbstractChattingActivity.this, obj, key, loImage, new OSSCompletedCallback() {
                        @Override
                        public void onSuccess() {
                            //截图上传成功

                            ThreadManager.getInstance().runOnUIThread(new Runnable() {
                                @Override
                                public void run() {
                                    //上传视频
                                    String key = obj.getFileDir() +fileName;
                                    Log.i("chat", key);

                                    myCollectBean.setVideo(key);
                                    OssUploadHelper.uploadPortrait(getApplicationContext(), obj, key, loPath, new OSSCompletedCallback() {
                                        @Override
                                        public void onSuccess() {
                                            //视频上传成功
                                            ThreadManager.getInstance().runOnUIThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    //收藏
                                                    JsonObject jsonObject = new JsonObject();
                                                    jsonObject.addProperty("duration", myCollectBean.getDuration());
                                                    jsonObject.addProperty("video", myCollectBean.getVideo());
                                                    jsonObject.addProperty("thumbnail", myCollectBean.getResourceUrl());
                                                    jsonObject.addProperty("fileMd5",md5);
                                                    jsonObject.addProperty("fileName",fileName);
                                                    jsonObject.addProperty("width",width);
                                                    jsonObject.addProperty("height",height);
                                                    // videoPath repeats the video key, and the original
                                                    // protocol fingerprint is included alongside
                                                    // fileMd5, fileName, width and height.
                                                    jsonObject.addProperty("videoPath",key);
                                                    jsonObject.addProperty("fingerPrintOfProtocal",chatMsgEntity.getFingerPrintOfProtocal());
                                                    addHttp(myCollectBean, jsonObject.toString());
                                                }
                                            });
                                        }

                                        @Override
                                        public void onFailure() {

                                        }
                                    });

                                }
                            });
                        }

                        @Override
                        public void onFailure() {

                        }
                    });
                }

                @Override
                public void connectError(Throwable e) {

                }

                @Override
                public void dataError(int code, String error) {

                }
            }, null));

        }
    }

    /**
     * Posts the collect request with the given body and the bean's memberId and collectType. On
     * success the server's id, body, timestamp and names are copied into the same bean, which is
     * stored in the local collect table on a worker thread. The success toast shows even when the
     * response object is null; both error callbacks toast the failure text.
     */
    private void addHttp(MyCollectBean myCollectBean, String text) {
        HttpMethods.Companion.getInstance().collectAdd(text, myCollectBean.getMemberId(), myCollectBean.getCollectType(), new HttpObserver<>(new HttpListener<MyCollectBean>() {
            @Override
            public void onSuccess(MyCollectBean obj, String msg) {
                if (obj != null) {
                    Log.e("TEST", obj.getCollectBody());
                    myCollectBean.setCollectBody(obj.getCollectBody());
                    myCollectBean.setId(obj.getId());
                    myCollectBean.setTimestamp(obj.getTimestamp());
                    myCollectBean.setNickName(obj.getNickName());
                    myCollectBean.setRemarkName(obj.getRemarkName());

                    ThreadManager.getInstance().runOnWorkThread(new Runnable() {
                        @Override
                        public void run() {
                            BCDBManager.getInstance(AbstractChattingActivity.this).getCollectDao().addCollect(myCollectBean);
                        }
                    });
                }
                ToastUtils.showToast(AbstractChattingActivity.this, "收藏成功");

            }

            @Override
            public void dataError(int code, String error) {
                ToastUtils.showToast(AbstractChattingActivity.this, "收藏失敗");

            }

            @Override
            public void connectError(Throwable e) {
                ToastUtils.showToast(AbstractChattingActivity.this, "收藏失敗");

            }
        }, null));
    }

    //表情按钮点击事件
    protected void initFaceListenersImpl(final Activity _this, FaceBoardView faceRlv, final EditText msgEdit) {
        // Connects the emoji board to the message EditText. A picked emoji inserts an image span
        // over its text description at the cursor, and the board's delete key becomes a real DEL
        // key press.
        faceRlv.setOnOperationListener(new FaceBoardView.FaceOnOperationListener() {
            @Override
            public void selectedIEmoji(FaceEntity ie) {
                SpannableString spannableString = new SpannableString(ie.getDesc());
                // Emoji size is 1.2 times the input's text size in pixels, so a 40 px font gives a
                // 48 x 48 drawable.
                int faceSize = (int) (msgEdit.getTextSize() * 1.2);
                Drawable drawable = EmojiUtil.getEmojiDrawableByDesc(_this, ie.getDesc(), faceSize, faceSize);
                // The span covers the whole description, so the text keeps the description
                // characters while showing an image.
                spannableString.setSpan(new CustomDynamicDrawableImageSpan(DynamicDrawableSpan.ALIGN_CENTER, drawable), 0, ie.getDesc().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                int start = msgEdit.getSelectionEnd();
                Editable editable = msgEdit.getText();
                // Inserts at the cursor end when it lies inside the text, otherwise appends. With
                // the cursor at 5 and a 4-character description, the cursor ends at 9.
                if (start < editable.length()) {
                    editable.insert(start, spannableString);
                } else {
                    editable.append(spannableString);
                }
                // setText re-applies the edited Editable and resets the selection, so setSelection
                // puts the cursor back after the inserted emoji.
                msgEdit.setText(editable);
                msgEdit.setSelection(start + spannableString.length());
            }

            @Override
            public void selectedBackSpaceInIEmoji() {
                System.out.println("-----表情事件---点击了模拟系统删除键");
                // A down and up pair is dispatched so the EditText treats it as one complete key
                // press and deletes as a keyboard DEL would.
                KeyEvent keyEventDown = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                msgEdit.dispatchKeyEvent(keyEventDown);
                KeyEvent keyEventUp = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL);
                msgEdit.dispatchKeyEvent(keyEventUp);
            }
        });
    }

    /**
     * 显示“消息撤回中”的进度条。
     * <p>
     * 如已有进度条在显示，会先将其关闭，保证只有一个在工作。
     *
     * @param fingerPrint 被撤回消息的指纹码
     */
    protected void showMessageRevokingProgess(String fingerPrint) {

        if (this.messageRevokingDialogProgess != null) {
            this.messageRevokingDialogProgess.hide(true, null);

            this.messageRevokingDialogProgess = null;
        }

        // Back on the progress dialog closes the whole chat screen, not just the dialog.
        this.messageRevokingDialogProgess = new MessageRevokingDialogProgess(this) {
            @Override
            protected void backPressed() {
                super.backPressed();

                // 按了返回键直接关闭UI界面
                if (!isFinishing()) {
                    finish();
                }
            }
        };
        this.messageRevokingDialogProgess.show(fingerPrint);
    }

    /**
     * 关闭“消息撤回中”的进度条。
     *
     * @param forced 目前未使用
     * @param fingerPrint @see ${@link #showMessageRevokingProgess(String)}
     */
    protected void hideMessageRevokingProgess(boolean forced, String fingerPrint) {
        // Only a dialog created by showMessageRevokingProgess is closed. The receiver passes the
        // revoked message's fingerprint, the same value the dialog was shown with.
        if (this.messageRevokingDialogProgess != null) {
            this.messageRevokingDialogProgess.hide(false, fingerPrint);
            this.messageRevokingDialogProgess = null;
        }
    }

    /**
     * 消息撤回实现。
     *
     * @param chatType 0 好友聊天、1 临时聊天、2 群聊
     * @param message 要撤回的消息实体引用
     * @param dataId 当前打开的对话UID或GID
     * @param dataName 当前打开的对话nickname或groupname
     * @param isAdmin 为true时不做撤回时限检查
     */
    protected void doMessageRevoking(int chatType, Message message, String dataId, String dataName, boolean isAdmin) {
        // Checks the time limit, shows the revoking dialog, records the pending revoke under a
        // fresh command fingerprint, and sends the revoke command through the helper for chatType.
        // revokeCMDRecievedBR closes the dialog when delivery of the command is confirmed.
        if (message == null) {
            Log.w(TAG, "【消息撤回】doMessageRevoking中，message == null！");
            WidgetUtils.showWithDialog(this, $$(R.string.general_error), "无法撤回消息，请重启应用后再试！");
            return;
        }
        //非管理员时：VIP用户只能撤回24小时内的消息
        if (isAdmin == false) {
            // For non-admins, VIP users get 86,400,000 ms (24 h) and others 120,000 ms (2 min).
            // For a non-VIP, a message sent 3 minutes ago (180,000 ms) shows the VIP pop-up and is
            // not revoked. A date of 0 or less skips the check.
            long nowTime = System.currentTimeMillis();
            if (DataManager.Companion.getInstance().getMyInfo().isVipUser()) {

                if (message.getDate() > 0 && (nowTime - message.getDate()) > 24 * 60 * 60 * 1000) {
                    {
                        VipPopWindowManager vipPopWindowManager = new VipPopWindowManager(this);
                        vipPopWindowManager.showVipPopWindow();
                    }
                    return;
                }

            } else {
                //非vip用户只能撤回2分钟内的消息
                if (message.getDate() > 0 && (nowTime - message.getDate()) > 2 * 60 * 1000) {
                    {
                        VipPopWindowManager vipPopWindowManager = new VipPopWindowManager(this);
                        vipPopWindowManager.showVipPopWindow();
                    }

                    return;
                }
            }
        }

        // 显示“消息撤回中”进度条
        String fp = chatType == 2 ? message.getFingerPrintOfParent() : message.getFingerPrintOfProtocal();
        // Groups key messages by the parent fingerprint and other chats by the protocol
        // fingerprint. The same value goes to the dialog and the revoked meta, so the confirmation
        // can be matched.
        this.showMessageRevokingProgess(fp);

        // 构造撤回元数据
        RevokedMeta revokedMeta = MessageRevokingManager.constructRevokedMetaForOperator(
                fp
                , (chatType == 2 && !message.isOutgoing()) ? message.getSenderId() : null
                , (chatType == 2 && !message.isOutgoing()) ? message.getSenderDisplayName() : null
        );
        // Sender id and display name are filled in only for someone else's group message; own
        // messages and friend-chat messages leave them null. A null meta returns without sending.
        if (revokedMeta != null) {
            // 发送撤回指令
            final String revokeCMDFP = Protocal.genFingerPrint();
            // The command gets its own fingerprint, separate from the revoked message's; the
            // delivery broadcast later carries both.
            final MessageRevokingManager.MessageBeRevoke __bevoke = MessageRevokingManager.MessageBeRevoke.create(chatType, message);
            if (__bevoke != null) {

                // The pending revoke is registered before sending, so a confirmation for
                // revokeCMDFP that arrives quickly can still be matched.
                MyApplication.getInstance2().getMessageRevokingManager().revokeStart(revokeCMDFP, __bevoke);

                if (chatType == 0) {
                    MessageHelper.sendRevokeMessageAsync(this,revokeCMDFP, dataId, revokedMeta, null);
                } else if (chatType == 1) {
                    TMessageHelper.sendRevokeMessageAsync(this,revokeCMDFP, dataId, dataName, revokedMeta, null);
                } else if (chatType == 2) {
                    GMessageHelper.sendRevokeMessageAsync(this,revokeCMDFP,dataId, revokedMeta, null);
                } else {
                    Log.w(TAG, "【消息撤回】发送撤回指令，无效的chatType="+chatType);
                }
            } else {
                Log.w(TAG, "【消息撤回】撤回指令发出前MessageBeRevoke.create后，messageBeRevoke==null!");
                WidgetUtils.showWithDialog(this, $$(R.string.general_error), "无法撤回，请重启应用后再试！");
            }
        } else {
            return;
        }
    }

    /**
     * 消息删除（先弹出确认框）。
     *
     * @param chatType 0 好友聊天、1 临时聊天、2 群聊
     * @param fingerPrint 要删除的消息的指纹码
     * @param dataId 当前打开的对话UID或GID
     */
    protected void doMessageDelete(final int chatType, final String fingerPrint, final String dataId) {
        // Asks for confirmation; only Yes runs doMessageDeleteImpl with the same arguments.
        new AlertDialog.Builder(this)
                .setTitle(R.string.general_are_u_sure)
                .setMessage(R.string.chat_message_delete_prompt)
                .setPositiveButton(R.string.general_yes
                        , (dialog, which) -> doMessageDeleteImpl(chatType, fingerPrint, dataId))
                .setNegativeButton(R.string.general_no
                        , null)
                .show();
    }

    /**
     * 消息删除实现。
     *
     * @param chatType 0 好友聊天、1 临时聊天、2 群聊
     * @param fingerPrint 要删除的消息的指纹码
     * @param dataId 当前打开的对话UID或GID
     */
    protected void doMessageDeleteImpl(final int chatType, final String fingerPrint, final String dataId) {
        // Removes the message from the friend/temporary store or the group store. It then keeps
        // the home-list alarm and the top-time marker consistent with what remains.
        MessagesProvider.RemoveResult removeRet = null;
        if (chatType == 0 || chatType == 1) // 好友或临时聊天
        {
            MessagesProvider mp = MyApplication.getInstance2().getIMClientManager().getMessagesProvider();
            removeRet = mp.removeMessage(this, dataId, fingerPrint, true);
        } else if (chatType == 2) // 群聊
        {
            removeRet = MyApplication.getInstance2().getIMClientManager().getGroupsMessagesProvider().removeMessage(this, dataId, fingerPrint, true);
        } else {
            Log.w(TAG, "无效的chatType=" + chatType + "，doMessageDelete无法继续！");
            return;
        }

        // 删除成功后同步修正首页消息列表（alarm）中的内容
        if (removeRet != null && removeRet.isDeletedSucess()) {
            // 先确定要修改的alarm类型
            int targetAlarmType = -1;
            // Alarm type per chat: chatType 0 maps to 4, 1 to 8 and 2 to 9.
            if (chatType == 0) {
                targetAlarmType = 4;
            } else if (chatType == 1) {
                targetAlarmType = 8;
            } else if (chatType == 2) {
                targetAlarmType = 9;
            }

            Log.i(TAG, "》》》》》》》》》》》》result.isLast()=" + removeRet.isLast());
            // When the newest message was deleted, the alarm preview and time fall back to the
            // previous message. If none remains, the preview becomes empty and the time 0.
            if (removeRet.isLast()) { // 本次删除的是最后一条聊天消息
                Message previousMessage = removeRet.getPreviousDeletedMessage();
                // alarm显示的最后一条消息替换为上一条消息
                AlarmsProvider _alarmsProvider = MyApplication.getInstance2().getIMClientManager().getAlarmsProvider();
                if (_alarmsProvider != null) {
                    _alarmsProvider.updateAlarmContentAndTime(targetAlarmType
                            , dataId
                            , (previousMessage != null) ? MessageExt.parseMessageContentPreview(this, previousMessage.getText(), previousMessage.getMsgType()) : ""
                            , (previousMessage != null) ? previousMessage.getDate() : 0
                            , true);
                }
            } else { // 本次删除的不是最后一条聊天消息
                // Otherwise the only repair is the top-time marker: if the deleted message showed
                // it, the message after it shows it now.
                Message deletedMessage = removeRet.getDeletedMessage();
                Message behindMessage = removeRet.getBehindDeletedMessage();

                // 被删除的消息显示了顶部时间时，由其后一条消息接着显示
                if (deletedMessage.isShowTopTime() && behindMessage != null) {
                    behindMessage.setShowTopTime(true);
                }
            }
        }
    }

    /**
     * Reads the recorder's path, duration in ms and whether the maximum length was reached, then
     * hands them to SendShortVideoProcessor. chatType is passed in its string form, and
     * isGroupChat is true only for chatType 2. Null data is only logged.
     */
    protected void onActivityResult_shortVideoRecordComplete(Intent data) {
        if (data != null) {
            // 小视频录制完成

            String path = data.getStringExtra("path");
            long duration = data.getLongExtra("duration", 0);
            boolean reachedMaxRecordTime = data.getBooleanExtra("reachedMaxRecordTime", false);
            Log.i(TAG, "【短视频录制完成回调】录制完成(时长：" + duration + "ms)，存放路径为：" + path);

            // 发送小视频消息
            boolean isGroupChat = (this.chatType == 2);
            SendShortVideoProcessor processor = new SendShortVideoProcessor(this, String.valueOf(this.chatType), toId, toName
                    , path, duration, reachedMaxRecordTime, isGroupChat);
            processor.doSend();
        } else {
            Log.w(TAG, "无效的回调数据，发送短视频没有继续！");
        }
    }

    /**
     * Handles the result of picking a contact card. It reads the selected ContactMeta, loads the
     * friend (chatType 0) or group (chatType 2) on a worker thread, and opens the confirm dialog
     * on the UI thread. Other chat types, and a friend or group missing locally, do nothing.
     */
    protected void onActivityResult_contactSelectedComplete(Activity _this, ChattingMoreAdapter listAdapter, Intent data) {
        if (data != null) {
            // The field is copied into a final local so the worker runnables capture a fixed value
            // even if toId changes.
            final String toId = this.toId;

            if (this.chatType == 0)//好友
            {
                final ContactMeta selectedUser = (ContactMeta) data.getSerializableExtra("selected_user");
                ThreadManager.getInstance().runOnWorkThread(new Runnable() {
                    @Override
                    public void run() {
                        FriendVoListDTO friend = BCDBManager.getInstance(AbstractChattingActivity.this).getFriendDao().getAllFriendListDB(Integer.parseInt(toId));

                        if (friend == null) {
                            return;
                        }
                        ThreadManager.getInstance().runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                // Friend chats title the dialog with the friend's nickname or
                                // remark and pass the friend's member id as the recipient.
                                String friendsNickName = friend.getNickNameWithRemark();
                                String friendsSignature = "" + friend.getMemberId();
                                RosterElementEntity friends = null;
                                String friendPortrait = friends == null ? null : friends.getUserAvatarFileName();
                                final ContactMeta selectedUser = (ContactMeta) data.getSerializableExtra("selected_user");
                                friends = LoginHelper.constructRosterElementEntity(_this, friend);
                                showUserChooseResultConfirm(_this, listAdapter, friendsNickName, friendsSignature, friendPortrait, selectedUser, friends);
                            }
                        });

                    }
                });
            } else if (this.chatType == 2) //群聊
            {
                final ContactMeta selectedUser = (ContactMeta) data.getSerializableExtra("selected_user");
                ThreadManager.getInstance().runOnWorkThread(new Runnable() {
                    @Override
                    public void run() {
                        CreateGroupBean group = BCDBManager.getInstance(AbstractChattingActivity.this).getGroupDao().getGroup(Integer.parseInt(toId));
                        if (group == null) {
                            return;
                        }
                        ThreadManager.getInstance().runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                // Group chats title the dialog with the group name and pass the
                                // group id, so the dialog loads a group avatar.
                                String friendsNickName = group.getGroupName();
                                String friendsSignature = "" + selectedUser.getUid();
                                RosterElementEntity friends = null;
                                String friendPortrait = friends == null ? null : friends.getUserAvatarFileName();
                                friends = LoginHelper.constructRosterElementEntity(_this, selectedUser);
                                showUserChooseResultConfirm(_this, listAdapter, friendsNickName, toId, friendPortrait, selectedUser, friends);
                            }
                        });

                    }
                });
            }
        }
    }

    /**
     * Same flow as the ChattingMoreAdapter overload, for screens backed by
     * AbstractChattingListAdapter.
     */
    protected void onActivityResult_contactSelectedComplete(Activity _this, AbstractChattingListAdapter listAdapter, Intent data) {
        if (data != null) {
            final String toId = this.toId;

            if (this.chatType == 0)//好友
            {
                final ContactMeta selectedUser = (ContactMeta) data.getSerializableExtra("selected_user");
                ThreadManager.getInstance().runOnWorkThread(new Runnable() {
                    @Override
                    public void run() {
                        FriendVoListDTO friend = BCDBManager.getInstance(AbstractChattingActivity.this).getFriendDao().getAllFriendListDB(Integer.parseInt(toId));

                        if (friend == null) {
                            return;
                        }
                        ThreadManager.getInstance().runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                String friendsNickName = friend.getNickNameWithRemark();
                                String friendsSignature = "" + friend.getMemberId();
                                RosterElementEntity friends = null;
                                String friendPortrait = friends == null ? null : friends.getUserAvatarFileName();
                                final ContactMeta selectedUser = (ContactMeta) data.getSerializableExtra("selected_user");
                                friends = LoginHelper.constructRosterElementEntity(_this, friend);
                                showUserChooseResultConfirm(_this, listAdapter, friendsNickName, friendsSignature, friendPortrait, selectedUser, friends);
                            }
                        });

                    }
                });
            } else if (this.chatType == 2) //群聊
            {
                // Group case: group name as title and toId as recipient, as in the other overload.
                final ContactMeta selectedUser = (ContactMeta) data.getSerializableExtra("selected_user");
                ThreadManager.getInstance().runOnWorkThread(new Runnable() {
                    @Override
                    public void run() {
                        CreateGroupBean group = BCDBManager.getInstance(AbstractChattingActivity.this).getGroupDao().getGroup(Integer.parseInt(toId));
                        if (group == null) {
                            return;
                        }
                        ThreadManager.getInstance().runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                String friendsNickName = group.getGroupName();
                                String friendsSignature = "" + selectedUser.getUid();
                                RosterElementEntity friends = null;
                                String friendPortrait = friends == null ? null : friends.getUserAvatarFileName();
                                friends = LoginHelper.constructRosterElementEntity(_this, selectedUser);
                                showUserChooseResultConfirm(_this, listAdapter, friendsNickName, toId, friendPortrait, selectedUser, friends);
                            }
                        });

                    }
                });
            }
        }
    }


    /**
     * 显示用户卡选择确认界面。
     *
     * @param _this
     * @param listAdapter
     * @param finalToName
     * @param selectedContactUser
     * @param userAvatarFileName
     */
    private void showUserChooseResultConfirm(final Activity _this, final ChattingMoreAdapter listAdapter
            , String finalToName, final String toId, String userAvatarFileName, final ContactMeta selectedContactUser, RosterElementEntity entity) {
        // Opens the contact-card confirm dialog and supplies its callbacks. OK sends the card
        // through the helper for chatType. Only when that send reports back does the observer send
        // any note typed in the dialog, so the card goes before the note.
        final String finalFinalToName = finalToName;
        new UserChooseResultConfirm(_this, finalToName, toId, selectedContactUser) {
            @Override
            protected void loadHeadIcon(ImageView contactAvatarIv) {
                if (chatType == 2) {
                    // Only the last argument differs: true for groups, false otherwise.
                    ImageCacheLoader.showImageLoad(contactAvatarIv, _this, Integer.parseInt(toId), 8, false, true);
                } else {
                    //用户卡
                    ImageCacheLoader.showImageLoad(contactAvatarIv, _this, Integer.parseInt(toId), 8, false, false);
                }

            }

            // content is the optional note from the dialog's input; an empty note is not sent.
            @Override
            protected void doClickOK(final String content) {
                // 用户卡消息发出后的回调
                Observer sendResultObserver = (o, arg) -> {
                    // 如果输入框内容中附带了一段说明性文字，则也需要发送过去
                    if (!CommonUtils.isStringEmpty(content, true)) {
                        // 发送说明性文字
                        if (chatType == 0) {
                            MessageHelper.sendPlainTextMessageAsync(_this, toId, content, null);
                        } else if (chatType == 1) {
                            TMessageHelper.sendPlainTextMessageAsync(_this, toId, finalFinalToName, content, null);
                        } else if (chatType == 2) {
                            GMessageHelper.sendPlainTextMessageAsync(_this, toId, content, null);
                        }
                    }
                };

                // 发送用户卡消息
                if (chatType == 0) {
                    MessageHelper.sendContactMessageAsync(_this, toId, selectedContactUser, sendResultObserver);
                } else if (chatType == 1) {
                    TMessageHelper.sendContactMessageAsync(_this, toId, finalFinalToName, selectedContactUser, sendResultObserver);
                } else if (chatType == 2) {
                    GMessageHelper.sendContactMessageAsync(_this, toId, selectedContactUser, sendResultObserver);
                }
            }

            // Hides the keyboard and scrolls to the newest row after OK.
            @Override
            protected void afterClickOK(EditText messageEdit) {
                // 收起输入法
                com.selsatec.android.ToolKits.hideInputMethod(_this, messageEdit);

                // 滚动到最后一条
                listAdapter.showLastItem();
            }

            @Override
            protected void doClickCancel(EditText messageEdit) {
                // 收起输入法
                com.selsatec.android.ToolKits.hideInputMethod(_this, messageEdit);
            }
        };
    }

    /**
     * 显示用户卡选择确认界面。
     *
     * @param _this
     * @param listAdapter
     * @param finalToName
     * @param selectedContactUser
     * @param userAvatarFileName
     */
    private void showUserChooseResultConfirm(final Activity _this, final AbstractChattingListAdapter listAdapter
            , String finalToName, final String toId, String userAvatarFileName, final ContactMeta selectedContactUser, RosterElementEntity entity) {
        // The same dialog for AbstractChattingListAdapter screens; keep both overloads in step
        // when changing either one.
        final String finalFinalToName = finalToName;
        new UserChooseResultConfirm(_this, finalToName, toId, selectedContactUser) {
            @Override
            protected void loadHeadIcon(ImageView contactAvatarIv) {
                if (chatType == 2) {
                    ImageCacheLoader.showImageLoad(contactAvatarIv, _this, Integer.parseInt(toId), 8, false, true);
                } else {
                    //用户卡
                    ImageCacheLoader.showImageLoad(contactAvatarIv, _this, Integer.parseInt(toId), 8, false, false);
                }

            }

            @Override
            protected void doClickOK(final String content) {
                // 用户卡消息发出后的回调
                Observer sendResultObserver = (o, arg) -> {
                    // 如果输入框内容中附带了一段说明性文字，则也需要发送过去
                    if (!CommonUtils.isStringEmpty(content, true)) {
                        // 发送说明性文字
                        if (chatType == 0) {
                            MessageHelper.sendPlainTextMessageAsync(_this, toId, content, null);
                        } else if (chatType == 1) {
                            TMessageHelper.sendPlainTextMessageAsync(_this, toId, finalFinalToName, content, null);
                        } else if (chatType == 2) {
                            GMessageHelper.sendPlainTextMessageAsync(_this, toId, content, null);
                        }
                    }
                };

                // 发送用户卡消息
                if (chatType == 0) {
                    MessageHelper.sendContactMessageAsync(_this, toId, selectedContactUser, sendResultObserver);
                } else if (chatType == 1) {
                    TMessageHelper.sendContactMessageAsync(_this, toId, finalFinalToName, selectedContactUser, sendResultObserver);
                } else if (chatType == 2) {
                    GMessageHelper.sendContactMessageAsync(_this, toId, selectedContactUser, sendResultObserver);
                }
            }

            @Override
            protected void afterClickOK(EditText messageEdit) {
                // 收起输入法
                com.selsatec.android.ToolKits.hideInputMethod(_this, messageEdit);

                // 滚动到最后一条
                listAdapter.showLastItem();
            }

            @Override
            protected void doClickCancel(EditText messageEdit) {
                // 收起输入法
                com.selsatec.android.ToolKits.hideInputMethod(_this, messageEdit);
            }
        };
    }

    /**
     * Sends the picked location with the helper for chatType. A null LocationMeta shows a prompt,
     * null data does nothing, and a chatType outside 0 to 2 sends nothing.
     */
    protected void onActivityResult_locationSelectedComplete(Activity _this, Intent data) {
        if (data != null) {
            LocationMeta lm = (LocationMeta) data.getSerializableExtra("selected_location");
            if (lm != null) {
                // 发出位置消息
                Log.d(TAG, "【好友聊天】马上发出位置消息指令：-> " + lm.getLocationTitle() + " ," + lm.getLocationContent()
                        + " ,经度：" + lm.getLongitude()
                        + "，纬度：" + lm.getLatitude()
                        + ", 图片：" + lm.getPrewviewImgFileName());
                if (this.chatType == 0) {
                    MessageHelper.sendLocationMessageAsync(_this, toId, lm, null);
                } else if (this.chatType == 1) {
                    TMessageHelper.sendLocationMessageAsync(_this, toId, toName, lm, null);
                } else if (this.chatType == 2) {
                    GMessageHelper.sendLocationMessageAsync(_this, toId, lm, null);
                }
            } else {
                WidgetUtils.showWithDialog(this, $$(R.string.general_prompt), $$(R.string.get_location_is_null));
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Records the raw screen coordinates of every ACTION_DOWN before dispatch, so the
        // long-press menu opens where the finger went down.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            floatMenuShowPoint.x = (int) event.getRawX();
            floatMenuShowPoint.y = (int) event.getRawY();
        }

        // Exceptions from normal dispatch are logged, and the event is reported as unhandled
        // instead of crashing the screen.
        try {
            return super.dispatchTouchEvent(event);
        } catch (Exception e) {
            Log.w(TAG, e);
        }

        return false;
    }

    /**
     * 刷新列表数据。
     */
    protected abstract void notifyListDataSetChanged();

    /**
     * setLoadDataOnCreate(false) in initViews already stops loading on create; returning null
     * keeps any other load empty.
     */
    @Override
    protected DataFromServer queryData(String... params) {
        // 聊天界面无需从服务端拉取数据
        return null;
    }

    @Override
    protected void refreshToView(Object ds) {
    }

    /**
     * 指定消息是否可以被撤回。
     *
     * @param message
     * @return return true表示能、否则不能
     */
    protected boolean messageCanBeRevoke(Message message) {
        // Only non-control, outgoing messages with a protocol fingerprint qualify. The time check
        // after it returns true for every message, so age limits come from the 24 h menu check and
        // doMessageRevoking.
        if (message != null && !message.isControl() && (message.getFingerPrintOfProtocal() != null && message.isOutgoing())) {
            return messageIsNotTimeoutForRevoke(message);
        }
        return false;
    }

    /**
     * 当前是否是世界频道聊天。
     *
     * @return boolean
     */
    protected boolean isWorldChat() {
        // Delegates to GroupEntity.isWorldChat with the current toId.
        return GroupEntity.isWorldChat(this.toId);
    }

    /**
     * Returns true for any message.
     */
    public static boolean messageIsNotTimeoutForRevoke(Message message) {
        return true;
    }


    public static boolean messageIsNotTimeoutForRevokeVip(Message message, boolean isWorldChat) {
        long nowTime = System.currentTimeMillis();
        // 600,000,000 ms is about 6.94 days; a date of 0 or less returns false.
        return message.getDate() > 0 && (nowTime - message.getDate()) < 600000000L;
    }


    /**
     * Looks up the group for toId on a worker thread and sends the video, unless the group exists
     * with banStats 0 and my member row has adminType 10. The lookup always runs, so toId must
     * parse as an int for every chatType.
     */
    protected void doSendVideoLogic(Context context, Message cme, FileMeta fileMeta, String usedFor, String filePath, String fileMD5) {

        ThreadManager.getInstance().runOnWorkThread(new Runnable() {
            @Override
            public void run() {

                CreateGroupBean group = BCDBManager.getInstance(context).getGroupDao().getGroup(Integer.parseInt(toId));
                if (group != null && group.getBanStats() == 0) {
                    // Without my member record for this group the video is sent as for any
                    // other member.
                    int type = BCDBManager.getInstance(context).getGroupMemberInfoDao().getMemberGroupInfo(group.getGroupId(), DataManager.Companion.getInstance().getMyInfo().getMemberId()) == null ? -1
                            : BCDBManager.getInstance(context).getGroupMemberInfoDao().getMemberGroupInfo(group.getGroupId(), DataManager.Companion.getInstance().getMyInfo().getMemberId()).getAdminType();
                    // adminType 10 cancels the send. When the client is offline nothing happens;
                    // otherwise a local notice (msgType 90) is stored in the group chat.
                    if (type == 10) {
                        //全员禁言


                        if (ImClientUtlis.isOnlineClinent() == false) {
                            return;
                        }


                        Message localMessage = new Message(ClientCoreSDK.getInstance().getCurrentLoginUserId(), group.getGroupName(), ToolKits.getTimeStamp(), "群組已開啟全員禁言", 90, 3);
                        String fingerPrint = Protocal.genFingerPrint();
                        localMessage.setFingerPrintOfProtocal(fingerPrint);
                        // Both fingerprints get the same fresh value, since group rows are keyed
                        // by the parent fingerprint.
                        localMessage.setFingerPrintOfParent(fingerPrint);
                        GChatDataHelper.addChatMessageData_outgoing(context, toId, localMessage);
                        return;

                    } else {
                        sendVideo(context, cme, fileMeta, fileMeta.getFileName(), filePath, usedFor, fileMD5, fileMeta.getFileLength());
                    }

                } else {
                    // A group missing locally, or a banStats other than 0, sends normally.
                    sendVideo(context, cme, fileMeta, fileMeta.getFileName(), filePath, usedFor, fileMD5, fileMeta.getFileLength());
                }


            }
        });

    }

    /**
     * Uploads the video through SendShortVideoHelper. When the observer gets the result array, it
     * points the stored message at the uploaded key and thumbnail and sends the message; index 0
     * is the storage key and index 2 the thumbnail. context must be an Activity because it is cast
     * for sending, and a usedFor other than the friend and group constants sends nothing.
     */
    protected void sendVideo(Context context, Message cme, FileMeta fileMeta, String fileName, String filePath, String usedFor, String fileMD5, long fileLength) {
        Message finalCme = cme;
        SendShortVideoHelper.processShortVideoUpload(context, fileName, filePath, fileMD5, finalCme, new Observer() {
            @Override
            public void update(Observable o, Object arg) {


                String uploadResult[] = (String[]) arg;
                String key = uploadResult[0];
                String thumbnail = uploadResult[2];
                if (Const.CHAT_TYPE_FREIDN$CHAT.equals(usedFor)) {//好友聊天
                    // Friend flow: the local record is updated by protocol fingerprint, and the
                    // send reuses that fingerprint so the sent message matches the stored row.
                    finalCme.setResImageUrl(key);
                    // 更新本地原始消息中的imageUrl
                    MyApplication.getInstance(context).getIMClientManager().getMessagesProvider()
                            .updateHistoryImageMessage(context, finalCme.getFingerPrintOfProtocal(), key);
                    //更新消息内容
                    FileMeta parse = (FileMeta) (finalCme.getTextObject());
                    parse.setVideoPath(key);
                    parse.setThumbnail(thumbnail);
                    MyApplication.getInstance(context).getIMClientManager().getMessagesProvider()
                            .updateHistoryMessageText(context, finalCme.getFingerPrintOfProtocal(), new Gson().toJson(parse));
                    MessageHelper.sendShortVideoMessageAsync((Activity) context, toId, parse, finalCme.getFingerPrintOfProtocal(), null);


                } else if (Const.CHAT_TYPE_GROUP$CHAT.equals(usedFor)) {
                    // The group flow uses the parent fingerprint for both local updates and for
                    // the send.
                    finalCme.setResImageUrl(key);
                    FileMeta parse = (FileMeta) (finalCme.getTextObject());
                    parse.setVideoPath(key);
                    parse.setThumbnail(thumbnail);
                    LogUtil.LogE("SendShortVideoHelper " + thumbnail + " ossKey " + key + " ");
                    //更新消息内容
                    MyApplication.getInstance(context).getIMClientManager().getGroupsMessagesProvider()
                            .updateHistoryMessageText(context, finalCme.getFingerPrintOfParent(), new Gson().toJson(parse));
                    // 更新本地原始消息中的imageUrl
                    MyApplication.getInstance(context).getIMClientManager().getGroupsMessagesProvider()
                            .updateHistoryGroupImageMessage(context, finalCme.getFingerPrintOfParent(), key);

                    GMessageHelper.sendShortVideoMessageAsync((Activity) context, toId, parse, finalCme.getFingerPrintOfParent(), null);

                }
            }
        });
    }

    protected void videoCompressorAndSendVideo(Context context, String inputPath, String outputPath) {
        new VideoCompressor(context, new VideoCompressor.CompressionListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(String outputPath) {
                    }

                    @Override
                    public void onFailure(String error) {
                    }

                    @Override
                    public void onProgress(int progress) {
                    }
                }
        ).compress(inputPath, context.getExternalFilesDir(null).getAbsolutePath());
    }

    /**
     * Asks the server for the packet's status, then opens the dialog, opens the red-packet list,
     * or only marks the row opened. The text must be RedPacket JSON with a packetId, else nothing
     * happens; server errors are ignored.
     */
    protected void redPacketDialog(ChattingMoreAdapter listAdapter, String text, String name, String senderId, Message ent, int position) {
        RedPacket redPacket = new Gson().fromJson(text, RedPacket.class);
        if (redPacket == null || TextUtils.isEmpty(redPacket.getPacketId())) {
            return;
        }
        HttpMethods.Companion.getInstance().redPacketStatus(redPacket.getPacketId(), new HttpObserver<>(new HttpListener<RedStatus>() {
            @Override
            public void onSuccess(RedStatus obj, String msg) {
                if (obj != null) {
                    // Statuses 0, 1 and 2 take separate routes below; any other non-negative
                    // status only fills in the packet fields.
                    if (obj.getStatus() >= 0) {
                        int status = obj.getStatus();
                        redPacket.setIsEnd(status);
                        // toId is set to the message sender, so senderId must be numeric or
                        // Long.valueOf throws.
                        redPacket.setToId(Long.valueOf(senderId));
                        int memberId = DataManager.Companion.getInstance().getMyInfo().getMemberId();
                        if (redPacket.getToId() == memberId) {
                            redPacket.setToName(DataManager.Companion.getInstance().getMyInfo().getNickName());
                            if (chatType == 2) {
                                GroupEntity groupInfoMemberByGid = MyApplication.getInstance2().getIMClientManager().getGroupsProvider().getGroupInfoMemberByGid(toId);
                                if (groupInfoMemberByGid != null) {
                                    String myNickNameInGroup = GroupsProvider.getMyNickNameInGroup(AbstractChattingActivity.this, groupInfoMemberByGid.getNickname_ingroup());
                                    if (!TextUtils.isEmpty(myNickNameInGroup)) {
                                        redPacket.setToName(myNickNameInGroup);
                                    }
                                }
                            }

                        } else {
                            redPacket.setToName(name);
                        }
                        //查看status
                        if (status == 0) {
                            //领取
                            if (redPacket.getPacketType() == 1 && redPacket.getToId() == memberId) {
                                // Under status 0, packetType 1 sent by me opens the list directly,
                                // with isGroup true only in group chats.
                                boolean isGroup;
                                if (chatType == 2) {
                                    isGroup = true;
                                } else {
                                    isGroup = false;
                                }

                                ARouter
                                        .getInstance()
                                        .build("/circlehead/RedPacketListActivity")
                                        .withString("name", redPacket.getToName())
                                        .withString("packetId", redPacket.getPacketId())
                                        .withString("toId", toId)
                                        .withBoolean("isGroup", isGroup)
                                        .navigation();

                            } else if (redPacket.getPacketType() == 3) {
                                // Under status 0, packetType 3 with an exclusiveId: the exclusive
                                // receiver gets the dialog while isOpen is 0 and the list
                                // afterwards. The sender sees the list only in groups. Anyone else
                                // gets a dialog whose message names the receiver.
                                if (!TextUtils.isEmpty(redPacket.getExclusiveId())) {
                                    if (String.valueOf(memberId).equals(redPacket.getExclusiveId())) {
                                        int open = redPacket.getIsOpen();
                                        if (open == 0) {
                                            showDialogRed(listAdapter, redPacket, ent, position, obj);
                                        } else {
                                            boolean flag;
                                            if (chatType == 2) {
                                                flag = true;
                                            } else {
                                                flag = false;
                                            }
                                            if (flag) {
                                                ARouter
                                                        .getInstance()
                                                        .build("/circlehead/RedPacketListActivity")
                                                        .withString("name", redPacket.getToName())
                                                        .withString("packetId", redPacket.getPacketId())
                                                        .withString("toId", toId)
                                                        .withBoolean("isGroup", true)
                                                        .navigation();

                                            } else {
                                                ARouter
                                                        .getInstance()
                                                        .build("/circlehead/RedPacketListActivity")
                                                        .withString("name", redPacket.getToName())
                                                        .withString("packetId", redPacket.getPacketId())
                                                        .withBoolean("isGroup", false)
                                                        .navigation();

                                            }
                                        }
                                    } else if (!TextUtils.isEmpty(ent.getSenderId()) && Integer.valueOf(ent.getSenderId()) == memberId) {
                                        boolean b;
                                        if (chatType == 2) {
                                            b = true;
                                        } else {
                                            b = false;
                                        }
                                        if (b) {
                                            ARouter
                                                    .getInstance()
                                                    .build("/circlehead/RedPacketListActivity")
                                                    .withString("name", redPacket.getToName())
                                                    .withString("packetId", redPacket.getPacketId())
                                                    .withString("toId", toId)
                                                    .withBoolean("isGroup", true)
                                                    .navigation();

                                        }
                                    } else {
                                        ThreadManager.getInstance().runOnWorkThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // The receiver's name comes from local friend and
                                                // group data, falling back to exclusiveName.
                                                // exclusiveId must parse as an int; the lookup runs
                                                // on a worker thread and the dialog opens on the UI
                                                // thread.
                                                String friendAndGroupName = BCDBManager.getInstance(getApplicationContext()).getFriendAndGroupName(Integer.parseInt(redPacket.getExclusiveId()), toId);
                                                if (!TextUtils.isEmpty(friendAndGroupName)) {
                                                    obj.setMsg("仅" + friendAndGroupName + "可领取");


                                                } else {
                                                    obj.setMsg("仅" + redPacket.getExclusiveName() + "可领取");

                                                }
                                                ThreadManager.getInstance().runOnUIThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        showDialogRed(listAdapter, redPacket, ent, position, obj);
                                                    }
                                                });
                                            }
                                        });

                                    }

                                }
                            } else {
                                // Other packet types under status 0: an unopened row shows the
                                // dialog, an opened one goes to the list.
                                int open = redPacket.getIsOpen();
                                if (open == 0) {
                                    showDialogRed(listAdapter, redPacket, ent, position, obj);


                                } else {
                                    boolean flag;
                                    if (chatType == 2) {
                                        flag = true;
                                    } else {
                                        flag = false;
                                    }

                                    if (flag) {
                                        ARouter
                                                .getInstance()
                                                .build("/circlehead/RedPacketListActivity")
                                                .withString("name", redPacket.getToName())
                                                .withString("packetId", redPacket.getPacketId())
                                                .withString("toId", toId)
                                                .withBoolean("isGroup", true)
                                                .navigation();

                                    } else {
                                        ARouter
                                                .getInstance()
                                                .build("/circlehead/RedPacketListActivity")
                                                .withString("name", redPacket.getToName())
                                                .withString("packetId", redPacket.getPacketId())
                                                .withBoolean("isGroup", false)
                                                .navigation();

                                    }

                                }

                            }
                        } else if (status == 1) {
                            // Status 1 in a group with the row unopened shows a dialog and marks
                            // the row opened. For packetType 3 the message names who took it, and
                            // nothing happens when exclusiveId is empty. In every other status-1
                            // case, friend chats mark the row opened first, and both chat types go
                            // to the list.
                            int open = redPacket.getIsOpen();
                            if (open == 0 && chatType == 2) {

                                if (redPacket.getPacketType() == 3) {
                                    ThreadManager.getInstance().runOnWorkThread(new Runnable() {
                                        @Override
                                        public void run() {

                                            if (!TextUtils.isEmpty(redPacket.getExclusiveId())) {
                                                String friendAndGroupName = BCDBManager.getInstance(getApplicationContext()).getFriendAndGroupName(Integer.parseInt(redPacket.getExclusiveId()), toId);
                                                if (!TextUtils.isEmpty(friendAndGroupName)) {
                                                    obj.setMsg(friendAndGroupName + "已领取");
                                                } else {

                                                    obj.setMsg(redPacket.getExclusiveName() + "已领取");

                                                }

                                                ThreadManager.getInstance().runOnUIThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        showDialogRed(listAdapter, redPacket, ent, position, obj);
                                                        changeAdpterOpen(listAdapter, redPacket, ent, position);
                                                    }
                                                });
                                            }
                                        }
                                    });


                                } else {
                                    showDialogRed(listAdapter, redPacket, ent, position, obj);
                                    changeAdpterOpen(listAdapter, redPacket, ent, position);


                                }

                            } else {
                                boolean flag;
                                if (chatType == 2) {
                                    flag = true;


                                } else {
                                    flag = false;
                                    changeAdpterOpen(listAdapter, redPacket, ent, position);
                                }

                                if (flag) {
                                    ARouter
                                            .getInstance()
                                            .build("/circlehead/RedPacketListActivity")
                                            .withString("name", redPacket.getToName())
                                            .withString("packetId", redPacket.getPacketId())
                                            .withBoolean("isGroup", true)
                                            .withString("toId", toId)
                                            .navigation();

                                } else {
                                    ARouter
                                            .getInstance()
                                            .build("/circlehead/RedPacketListActivity")
                                            .withString("name", redPacket.getToName())
                                            .withString("packetId", redPacket.getPacketId())
                                            .withBoolean("isGroup", false)
                                            .navigation();

                                }

                            }
                        } else if (status == 2) {
                            // Status 2 marks the row opened and opens the list.
                            changeAdpterOpen(listAdapter, redPacket, ent, position);


                            boolean flag;
                            if (chatType == 2) {
                                flag = true;

                            } else {
                                flag = false;
                            }

                            if (flag) {
                                ARouter
                                        .getInstance()
                                        .build("/circlehead/RedPacketListActivity")
                                        .withString("name", redPacket.getToName())
                                        .withString("packetId", redPacket.getPacketId())
                                        .withBoolean("isGroup", true)
                                        .withString("toId", toId)
                                        .navigation();

                            } else {
                                ARouter
                                        .getInstance()
                                        .build("/circlehead/RedPacketListActivity")
                                        .withString("name", redPacket.getToName())
                                        .withString("packetId", redPacket.getPacketId())
                                        .withBoolean("isGroup", false)
                                        .navigation();

                            }

                        }
                    } else {
                        // A negative status fills in the fields the same way, marks the row opened
                        // and shows the dialog with the server's RedStatus.
                        int status = obj.getStatus();
                        redPacket.setIsEnd(status);
                        redPacket.setToId(Long.valueOf(senderId));
                        int memberId = DataManager.Companion.getInstance().getMyInfo().getMemberId();
                        if (redPacket.getToId() == memberId) {
                            redPacket.setToName(DataManager.Companion.getInstance().getMyInfo().getNickName());
                            if (chatType == 2) {
                                GroupEntity groupInfoMemberByGid = MyApplication.getInstance2().getIMClientManager().getGroupsProvider().getGroupInfoMemberByGid(toId);
                                if (groupInfoMemberByGid != null) {
                                    String myNickNameInGroup = GroupsProvider.getMyNickNameInGroup(AbstractChattingActivity.this, groupInfoMemberByGid.getNickname_ingroup());
                                    if (!TextUtils.isEmpty(myNickNameInGroup)) {
                                        redPacket.setToName(myNickNameInGroup);
                                    }
                                }
                            }

                        } else {
                            redPacket.setToName(name);
                        }
                        changeAdpterOpen(listAdapter, redPacket, ent, position);
                        showDialogRed(listAdapter, redPacket, ent, position, obj);
                    }
                }
            }

            @Override
            public void dataError(int code, String error) {

            }

            @Override
            public void connectError(Throwable e) {

            }
        }, null));

    }


    private void showDialogRed(ChattingMoreAdapter listAdapter, RedPacket redPacket, Message ent, int position, RedStatus obj) {

        // Group packets get the group id before the dialog is filled. A true result opens the
        // packet through openRedPacket, false only closes the dialog, and tapping outside does not
        // close it.
        BaseRedPacketDialog baseRedPacketDialog = new BaseRedPacketDialog(this);
        if (chatType == 2) {
            redPacket.setGroupId(toId);
        }
        baseRedPacketDialog.setRedPackets(redPacket, obj);

        baseRedPacketDialog.setResultCallback(new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean result) {

                // The dialog is dismissed before acting, whatever the result.
                baseRedPacketDialog.dismiss();


                if (result) {
                    if (!TextUtils.isEmpty(redPacket.getPacketId())) {
                        openRedPacket(listAdapter, redPacket, ent, position);
                    }
                }
                return null;
            }


        });
        new XPopup.Builder(this)
                .dismissOnTouchOutside(false)
                .asCustom(baseRedPacketDialog)
                .show();


    }

    private void changeAdpterOpen(ChattingMoreAdapter listAdapter, RedPacket redPacket, Message ent, int position) {

        // Rewrites the adapter row's JSON with isOpen 1 and redraws that row, so isOpen 0 in the
        // stored text becomes 1. position must still be valid in the adapter's list.
        Message message = listAdapter.getData().get(position);
        String text = message.getText();
        if (!TextUtils.isEmpty(text)) {
            RedPacket redPacket1 = new Gson().fromJson(text, RedPacket.class);
            redPacket1.setIsOpen(1);
            String s = new Gson().toJson(redPacket1);
            listAdapter.getData().get(position).setText(s);
            listAdapter.notifyItemChanged(position);


        }
        // The stored copy is replaced with the caller's RedPacket serialized with isOpen 1, keyed
        // by the parent fingerprint in groups and the protocol fingerprint otherwise. Fields set
        // on it earlier, such as toName, are stored too.
        if (chatType == 2) {
            String chatFp = ent.getFingerPrintOfParent();
            redPacket.setIsOpen(1);
            String open = new Gson().toJson(redPacket);
            MyApplication.getInstance(this).getIMClientManager().getGroupsMessagesProvider()
                    .updateHistoryMessageTextFp(this, chatFp, open);

        } else {
            String chatFp = ent.getFingerPrintOfProtocal();
            redPacket.setIsOpen(1);
            String open = new Gson().toJson(redPacket);
            MyApplication.getInstance(this).getIMClientManager().getMessagesProvider()
                    .updateHistoryMessageText(this, chatFp, open);
        }
    }

    private void openRedPacket(ChattingMoreAdapter listAdapter, RedPacket redPacket, Message ent, int position) {

        // Opens the packet on the server. A non-null result marks the row opened and shows the
        // list; failures and null results change nothing.
        HttpMethods.Companion.getInstance().openRedPacket(redPacket.getPacketId(), new HttpObserver<>(new HttpListener<RedPacket>() {


            @Override
            public void connectError(Throwable e) {

            }

            @Override
            public void onSuccess(RedPacket obj, String msg) {
                if (obj != null) {
                    changeAdpterOpen(listAdapter, redPacket, ent, position);

                    boolean flag;
                    if (chatType == 2) {
                        flag = true;
                    } else {
                        flag = false;
                    }


                    if (flag) {
                        ARouter
                                .getInstance()
                                .build("/circlehead/RedPacketListActivity")
                                .withString("name", redPacket.getToName())
                                .withString("packetId", redPacket.getPacketId())
                                .withBoolean("isGroup", true)
                                .withString("toId", toId)
                                .navigation();


                    } else {
                        ARouter.getInstance()
                                .build("/circlehead/RedPacketListActivity")
                                .withString("name", redPacket.getToName())
                                .withString("packetId", redPacket.getPacketId())
                                .withBoolean("isGroup", false)
                                .navigation();


                    }
                }
            }

            @Override
            public void dataError(int code, String error) {

            }

        }, null));

    }

    protected void initListViewListenersImpl(Activity _this, ListView lv, AbstractChattingListAdapter listAdapter) {
    }

}
