/*
 * Runs the one-to-one chat screen, and also a broadcast mode (the "transmit" intent flag) that
 * sends one message to a chosen set of friends or to all of them. Intent data sets the target uid
 * and mode. initViews then builds the list adapter and either fills the recipient header or loads
 * the friend on a worker thread. Once the friend is found, the friend's message observable is
 * bound to the adapter. onResume installs observers on the IM client manager and onPause clears
 * them; onDestroy stops playback and calls, and detaches the data observer. EventBus handlers
 * react to quoting, multi-select, video saving and broadcast sends posted from other screens.
 */
package com.renvovan.rainbowchat.logic.chat_friend;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.UriUtils;
import com.common.lib.bean.EventVideo;
import com.common.lib.bean.FriendVoListDTO;
import com.common.lib.bean.UploadParamBean;
import com.common.lib.db.BCDBManager;
import com.common.lib.db.ThreadManager;
import com.common.lib.manager.DataManager;
import com.common.lib.network.CodeApi;
import com.common.lib.network.HttpListener;
import com.common.lib.network.HttpMethods;
import com.common.lib.network.HttpObserver;
import com.common.lib.upload.OssUploadHelper;
import com.common.lib.utils.OSSCompletedCallback;
import com.selsatec.android.ArrayListObservable;
import com.selsatec.android.ObserverMain;
import com.selsatec.android.ToolKits;
import com.selsatec.android.widget.WidgetUtils;
import com.selsatec.android.widget.alert.AlertDialog;
import com.google.gson.Gson;
import com.im.lib.im.R;
import com.im.lib.im.activity.ForwardListActivity;
import com.im.lib.im.audio.AudioModeManger;
import com.im.lib.im.audio.manager.AudioPlayManager;
import com.im.lib.im.bean.MsgHistoryType;
import com.im.lib.im.bean.QuoteMessage;
import com.im.lib.im.bean.TrantData;
import com.im.lib.im.mention.ImMentionManager;
import com.im.lib.im.pop.OptionsPopupDialog;
import com.im.lib.im.utils.HttpDownFileUtils;
import com.im.lib.im.utils.KitStorageUtils;
import com.im.lib.im.view.EmotionKeyboard;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.sk.baselib.GlideEngine;
import com.sk.baselib.loadutils.OnFileDownListener;
import com.sk.baselib.utils.DialogHelper;
import com.sk.baselib.utils.putils.ImageCompressEngine;
import com.renvovan.rainbowchat.Const;
import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.cache.AlarmsProvider;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;
import com.renvovan.rainbowchat.logic.chat_friend.impl.MoreUIWrapperX;
import com.renvovan.rainbowchat.logic.chat_friend.utils.MessageHelper;
import com.renvovan.rainbowchat.logic.chat_friend.utils.ObserverFactory;
import com.renvovan.rainbowchat.logic.chat_friend.utils.ReSendHelper;
import com.renvovan.rainbowchat.logic.chat_friend.vv.IRealTimeVoiceWrapper;
import com.renvovan.rainbowchat.logic.chat_friend.vv.RealTimeVoiceWrapper;
import com.renvovan.rainbowchat.logic.chat_friend.vv.VoiceCallOutDialog;
import com.renvovan.rainbowchat.logic.chat_root.AbstractChattingActivity;
import com.renvovan.rainbowchat.logic.chat_root.AbstractChattingListAdapter;
import com.renvovan.rainbowchat.logic.chat_root.face.FaceBoardView;
import com.renvovan.rainbowchat.logic.chat_root.impl.AbstractMoreUIWrapper;
import com.renvovan.rainbowchat.logic.chat_root.impl.UnreadMessageBallonWrapper;
import com.renvovan.rainbowchat.logic.chat_root.model.FileMeta;
import com.renvovan.rainbowchat.logic.chat_root.model.LocationMeta;
import com.renvovan.rainbowchat.logic.chat_root.model.Message;
import com.renvovan.rainbowchat.logic.chat_root.sendfile.SendFileHelper;
import com.renvovan.rainbowchat.logic.chat_root.sendimg.PreviewAndSendActivity;
import com.renvovan.rainbowchat.logic.chat_root.sendimg.SendImageHelper;
import com.renvovan.rainbowchat.logic.chat_root.sendimg.SendImageWrapper;
import com.renvovan.rainbowchat.logic.chat_root.sendshortvideo.SendShortVideoProcessor;
import com.renvovan.rainbowchat.logic.chat_root.sendvoice.SendVoiceDialog;
import com.renvovan.rainbowchat.permission2.PermissionManager;
import com.renvovan.rainbowchat.utils.BroadcastToolKits;
import com.renvovan.rainbowchat.utils.IntentFactory;
import com.renvovan.rainbowchat.utils.PreferencesToolkits;

import java.io.File;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import net.x52im.mobileimsdk.server.protocal.Protocal;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用于好友的聊天界面 
 *  
 */
public class FriendChattingActivity extends AbstractChattingActivity {

	private static final String TAG = FriendChattingActivity.class.getSimpleName();

	private ImageView btnBackToFriends = null;
	private Button btnSeeMore = null;
	private Button btnOpenFace ,btnSend;
	private FaceBoardView faceBoardView;

	private Button btnOpenPlusFunctions;
	private EditText txtMsg;

	private RelativeLayout rlQuote;
	private TextView tvUserName,tvUserText,rc_unread_message_count;
	private ImageView ivClose;

	// 标题栏上的好友昵称、免打扰图标、在线状态
	private TextView viewNickName;
	private ImageView viewSilentIco;
	private TextView viewLiveStatus;

	// 群发消息时的接收人显示
	private LinearLayout llFriends;
	private TextView tvListFriends;
	private TextView tvFriends;
	/**
	 * In broadcast mode, true means every friend in the local database is a recipient; read from
	 * the "isOneKey" intent extra.
	 */
	private boolean isOneKey;
	/**
	 * Explicit broadcast recipients from the "memberList" parcelable extra; transmit() reads them
	 * only when isOneKey is false.
	 */
	List<FriendVoListDTO> memberList;

	// 多选消息时的底部操作栏
	private LinearLayout llBottom = null;
	private TextView tv_forward = null;
	private TextView tv_del = null;

	// 打开界面时需要定位到的消息指纹
	String fingerPrintOfProtocal;

	private Button btnSendVoice = null;
	/**
	 * Counts incoming messages that arrive while the newest row is off screen; the adapter's
	 * onScrollToBottom resets it.
	 */
	private UnreadMessageBallonWrapper unreadMessageBallonWrapper = null;
	
	// 发送图片辅助类
	private SendImageWrapper menuWindowForSendPic = null;
	private SendVoiceDialog sendVoiceDialog = null;
	
	private ListView listView;
	/**
	 * Reads its data through getChattingDatas(), which returns the outer chattingDatas field, so
	 * replacing that field changes what the list shows.
	 */
	private FriendChattingListAdapter listAdapter;
	private LinearLayout layoutChattingRoot = null;

	// 当前聊天界面（打开时）的好友UID
	private String friendUIDForInit = null;
	// 是否是收到实时语音聊天请求后打开本界面的
	private boolean startupRealTimeVoiceBeCallingForInit = false;
	// 收到实时语音聊天请求的时间戳
	private long startupRealTimeVoiceBeCallingTimeForInit = 0;
	// 本聊天界面用的数据源
	private ArrayListObservable<Message> chattingDatas = null;
	/**
	 * Created only in initToFriend after the friend lookup succeeds, and removed again in
	 * deInitToFriend; it stays null in broadcast mode or when the friend is missing.
	 */
	private com.selsatec.android.ObserverMain chattingDatasObserver = null;

	/**
	 * Built when the field is initialised, added to RosterElementEntity on every onResume and
	 * removed only in deInitToFriend during onDestroy.
	 */
	private final ObserverMain friendsLiveStatusChangeObs = createFriendsLiveStatusChangeObs();
	// 好友备注改名通知广播接收器
	private BroadcastReceiver friendRemarkChangedBR = null;

	private LinearLayout rlBottom;
	private EmotionKeyboard mEmotionKeyboard;
	private FrameLayout fl_content;
	private AudioModeManger mAudioModeManger;
	// 承载各种聊天功能的容器
	private FrameLayout layoutbottomContent = null;
	// 各种聊天功能实现类
	private AbstractMoreUIWrapper moreUIWrapper = null;
	// 礼物消息接收观察者（非必须要求）
	private Observer receivedGiftObserverForCommonUI = new ObserverFactory.ReceivedGiftObserverForCommonUI(this);

	// 实时语音聊天逻辑实现类
	private IRealTimeVoiceWrapper realTimeVoiceWrapper = null;
	// 收到实时语音聊天请求后的动作实现者
	private Observer realTimeVoiceChatRequestObserver = null;

	// 视频聊天邀请通知观察者对象
	private final Observer viodeoChatRequestObserver = new ObserverFactory.ViodeoChatRequestObserver(this);

	// 大文件发送状态变动观察者对象
	private ObserverMain fileStatusChangedObserver = createFileStatusChangedObserver();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Value 0 marks this screen as a friend chat for the base class; doMessageDeleteImpl and
		// SendShortVideoProcessor receive it later.
		super.chatType = 0;
		
		// 可实现礼物消息接收观察者对象的注册成功
		MyApplication.getInstance(this).getIMClientManager().getTransDataListener().setReceivedGiftObserverForCommonUI(this.receivedGiftObserverForCommonUI);

		// EventBus refuses to register the same subscriber twice, so registration is skipped if
		// the activity is already registered.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}

    @Override
    protected void onResume() {
	    super.onResume();
	    
	    // 更新UI显示
		viewSilentIco.setVisibility(PreferencesToolkits.isChatMsgToneOpen(this, friendUIDForInit) ? View.GONE : View.VISIBLE);
	    
	    // 初始化聊天引擎相关的需要的东西（主要是将来自IMClientManager的消息派发对象即时的赋予 ）
	    MyApplication.getInstance(this).getIMClientManager().setCurrentFrontChattingUserUID(friendUIDForInit);
	    // The video and voice request observers are attached only while the screen is in front and
	    // cleared in onPause, so incoming call requests reach this screen only while it is
	    // visible.
	    MyApplication.getInstance(this).getIMClientManager().getTransDataListener().setViodeoChatRequestObserver(this.viodeoChatRequestObserver);
	    // realTimeVoiceChatRequestObserver is created in initViews, so it must have run before
	    // onResume; otherwise null is installed here.
	    MyApplication.getInstance(this).getIMClientManager().getTransDataListener().setRealTimeVoiceChatRequestObserver(this.realTimeVoiceChatRequestObserver);


	    // Every call adds the live-status observer again, but only deInitToFriend removes it.
	    RosterElementEntity.addLiveStatusChangeObs(friendsLiveStatusChangeObs);
	    // The upload manager holds a single observer slot; this screen takes it while visible so
	    // big-file progress refreshes the list, and onPause sets it back to null.
	    MyApplication.getInstance(FriendChattingActivity.this).getBigFileUploadManager().setFileStatusChangedObserver(this.fileStatusChangedObserver);

	    // 尝试清除通知栏上可能存在的此好友的消息通知
	    if(MyApplication.getInstance(this).getIMClientManager().getAlarmsProvider() != null)
	    	MyApplication.getInstance(this).getIMClientManager().getAlarmsProvider().resetFlagNum(AlarmsProvider.ALARM_TYPE_FRIEND_CHAT, friendUIDForInit, 0, true);

	    // 根据好友列表中的数据刷新该好友的live状态
	    refreshLiveStatusUIAuto();
    }

	@Override
	protected void onPause() {
		super.onPause();
		
		// 清除当前前台聊天对象的标识并取消各观察者
		MyApplication.getInstance(this).getIMClientManager().setCurrentFrontChattingUserUID(null);
		// Mirrors onResume: the front-chat uid and both call observers are reset to null so
		// requests are no longer routed here.
		MyApplication.getInstance(this).getIMClientManager().getTransDataListener().setViodeoChatRequestObserver(null);
		MyApplication.getInstance(this).getIMClientManager().getTransDataListener().setRealTimeVoiceChatRequestObserver(null);

		MyApplication.getInstance(FriendChattingActivity.this).getBigFileUploadManager().setFileStatusChangedObserver(null);

		// hide() rather than dismiss() keeps the lazily built dialog for reuse; onDestroy
		// dismisses it for good.
		if(sendVoiceDialog != null)
			sendVoiceDialog.hide();

		// 切后台时停止语音消息的播放
		AudioPlayManager.getInstance().stopPlay();
	}

	/**
	 * Teardown order: playback and any live voice call stop first, then the dialog and adapter are
	 * released, then the observers are detached; super.onDestroy runs last.
	 */
	@Override
	protected void onDestroy() {

		// 停止语音消息的播放
		AudioPlayManager.getInstance().stopPlay();

		// 关闭可能还在进行中的实时语音聊天
		realTimeVoiceWrapper.stopNoConfirm(true);
		
		if(sendVoiceDialog != null)
			sendVoiceDialog.dismiss();
		
		if(listAdapter != null)
			listAdapter.forParentDestraoy();

		// ** 请注意时序关系，这个方法和它的调用层次关系请不要改变之 **
		deInitToFriend(friendUIDForInit);
		
		// 取消礼物消息接收观察者的注册
		MyApplication.getInstance(this).getIMClientManager().getTransDataListener().setReceivedGiftObserverForCommonUI(null);

		// Unregisters the receiver that initBroadCastReciever stored in friendRemarkChangedBR.
		BroadcastToolKits.friendRemarkChanged_UNREGISTER(this, friendRemarkChangedBR);

		EventBus.getDefault().unregister(this);
		
		super.onDestroy();
	}

	/**
	 * While a real-time voice call is active, leaving asks for confirmation first; otherwise the
	 * screen closes at once.
	 */
	@Override
	public void finish() {
		// 关闭可能还在进行中的实时语音聊天
		if(realTimeVoiceWrapper != null && realTimeVoiceWrapper.isTalking())
		{
			new AlertDialog.Builder(this)
				.setTitle(R.string.general_prompt)
				.setMessage(getString(R.string.real_time_chat_end_chatting))
				.setPositiveButton(R.string.general_yes, new DialogInterface.OnClickListener()
					{
						public void onClick(DialogInterface dialog, int which) {
							realTimeVoiceWrapper.stopNoConfirm(true);
							// Calls the base finish directly, so this override's talking check and
							// prompt are not run a second time.
							FriendChattingActivity.super.finish();
						}
					})
				.setNegativeButton(getString(R.string.general_no), null)
				.show();
		}
		else
		{
			super.finish();
		}
	}
	
	@Override
	protected void initDataFromIntent() {
		// parseChatIntent returns a positional list: index 0 is the friend uid, 1 is the
		// incoming-call flag and 2 is the request time in ms. The casts depend on that order.
		ArrayList data = com.renvovan.rainbowchat.utils.IntentFactory.parseChatIntent(getIntent());
		this.friendUIDForInit = (String) data.get(0);
		this.startupRealTimeVoiceBeCallingForInit = (Boolean)data.get(1);
		this.startupRealTimeVoiceBeCallingTimeForInit = (Long)data.get(2);

		// Fingerprint of a message to scroll to once the history loads; null means open at the
		// bottom.
		fingerPrintOfProtocal = getIntent().getStringExtra("fingerPrintOfProtocal");

		// toId and toName are base-class fields used by the shared senders; in normal mode toId
		// equals the friend uid.
		toId=friendUIDForInit;
		toName=null;

		transmit=getIntent().getBooleanExtra("transmit",false);
		// In broadcast mode the target becomes the current user's own member id, for example 1234
		// becomes "1234", and friendUIDForInit follows it. Later lookups and senders therefore use
		// the user's own id.
		if(transmit){
			toId=""+ DataManager.Companion.getInstance().getMyInfo().getMemberId();
			friendUIDForInit=toId;
		}
	}


	@Override
	protected void initViews(Bundle savedInstanceState) {
		super.initViews(savedInstanceState);
		// The layout is inflated here, so every findViewById below must come after this call.
		setContentView(R.layout.chatting_list_view);

		txtMsg=findViewById(R.id.chatting_list_view_msgEdit);

		rlQuote=findViewById(R.id.rl_quote);
		tvUserName=findViewById(R.id.tv_user_name);
		tvUserText=findViewById(R.id.tv_user_text);
		ivClose=findViewById(R.id.iv_close);
		fl_content=findViewById(R.id.fl_content);
		rc_unread_message_count=findViewById(R.id.rc_unread_message_count);



		btnSendVoice=findViewById(R.id.chatting_list_view_voiceRecordBtn);

		btnSend=findViewById(R.id.chatting_list_view_sendBtn);

		btnOpenPlusFunctions=findViewById(R.id.chatting_list_view_plusBtn);
		viewNickName = (TextView) findViewById(R.id.chatting_list_view_nickNameView);// titlebar上的是当前好友的昵称
		viewSilentIco = (ImageView)findViewById(R.id.chatting_list_view_silentIconView);
		viewLiveStatus = (TextView) findViewById(R.id.chatting_list_view_liveStatusView);// titlebar上的是当前好友的live状态
		btnBackToFriends = (ImageView) findViewById(R.id.chatting_list_view_backToFriendsBtn);
		btnSeeMore= (Button) findViewById(R.id.chatting_list_view_seeMoreBtn);

		layoutChattingRoot = (LinearLayout) findViewById(R.id.chatting_list_view_rootLL);
		layoutbottomContent = (FrameLayout) findViewById(R.id.chatting_list_view_bottomContentFL);

		llFriends=findViewById(R.id.llFriends);
		tvListFriends=findViewById(R.id.tvListFriends);
		tvFriends=findViewById(R.id.tvFriends);
		llBottom=findViewById(R.id.ll_bottom);
		tv_forward=findViewById(R.id.tv_forward);
		tv_del=findViewById(R.id.tv_del);

		listView = (ListView) findViewById(R.id.chatting_list_view_listView);

		// Needs listView found and friendUIDForInit set. It runs before initToFriend so the
		// adapter exists when the loaded data is handed to it.
		initListViewAndAdapter();

		rlBottom=findViewById(R.id.rl_bottom);

		// Broadcast mode hides the more-info button and the message list and shows the recipients
		// header instead; the intent extras it needs are read first.
		if (transmit){
			btnSeeMore.setVisibility(View.GONE);
			isOneKey=getIntent().getBooleanExtra("isOneKey",false);
			memberList=getIntent().getParcelableArrayListExtra("memberList");

			listView.setVisibility(View.GONE);
			llFriends.setVisibility(View.VISIBLE);
			transmit();
		}else {
			btnSeeMore.setVisibility(View.VISIBLE);
		}

		// The friend lookup and data binding happen only in normal mode; in broadcast mode
		// chattingDatas stays the empty observable from initListViewAndAdapter.
		if(!transmit)
			initToFriend();


		// 初始化并实例化实时语音聊天辅助类
		realTimeVoiceWrapper = new RealTimeVoiceWrapper(this);
		// 收到实时语音聊天请求后的动作实现者
		this.realTimeVoiceChatRequestObserver = new ObserverFactory.RealTimeVoiceChatRequestObserver(this, realTimeVoiceWrapper.getLayoutOfRealTimeVoiceOpr(), realTimeVoiceWrapper);

		// The screen was opened because of an incoming voice call. If more than 26000 ms have
		// passed since the request time (for example 30000 ms), the user gets a dialog offering to
		// send a prepared text reply. Otherwise the request observer is fed the friend uid as if
		// the request had just arrived.
		if(this.startupRealTimeVoiceBeCallingForInit)
		{
			// 如果是收到通知栏的通知点进来的，则自动接听时需要考虑到通知时过来的时间超时，此时提示用户自行处理吧
			if(System.currentTimeMillis() - startupRealTimeVoiceBeCallingTimeForInit > 26000L)
			{
				new AlertDialog.Builder(this)
					.setTitle($$(R.string.general_prompt))
					.setMessage($$(R.string.real_time_chat_be_request_from_notification_timeout_hint))
					.setPositiveButton($$(R.string.real_time_chat_be_request_from_notification_timeout_hint_btn), new DialogInterface.OnClickListener()
							{
								public void onClick(DialogInterface dialog, int which) {
									// Sends the prepared reply text through the normal plain-text
									// path with no completion observer, so the input box is left
									// untouched.
									sendPlainTextMessageImpl($$(R.string.real_time_chat_be_request_from_notification_timeout_hint_message), null);
								}
							})
					.setNegativeButton($$(R.string.general_cancel), null)
					.show();

			}
			else
			{
				// Passing a null Observable with the uid as argument replays the request-arrival
				// handling inside the observer.
				if(this.realTimeVoiceChatRequestObserver != null)
					this.realTimeVoiceChatRequestObserver.update(null, friendUIDForInit);
			}
		}
		
		// 初始化发送图片功能
		this.menuWindowForSendPic = new SendImageWrapper(this, this.layoutChattingRoot, this.friendUIDForInit, Const.CHAT_TYPE_FREIDN$CHAT,transmit,
				isOneKey,userIdList);

		// 初始化更多聊天功能界面ui
		initChatFunctionsUI();
		// Runs after initChatFunctionsUI because the face board's show callback calls
		// moreUIWrapper.hide().
		initFaceUI();

		// The unread-count banner only applies to a real conversation, not to broadcast mode.
		if (!transmit){
			initUnNumber();
		}

		// 初始化@功能
		ImMentionManager.getInstance().createInstance(2, toId, txtMsg);

		// 转发选中的消息
		tv_forward.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ArrayList<Message> selectedList = new ArrayList<>();
				// Collects every non-null message whose select flag the multi-select handler set.
				for (int i = 0; i < listAdapter.getListData().size(); i++) {
					if (listAdapter.getListData().get(i) != null && listAdapter.getListData().get(i).isSelect()) {
						selectedList.add(listAdapter.getListData().get(i));
					}
				}
				// With nothing selected the click does nothing and the screen stays in select
				// mode.
				if (selectedList.size() > 0) {
					Intent intent = new Intent(FriendChattingActivity.this, ForwardListActivity.class);
					// The selection is passed to the forward screen as one JSON array made by
					// Gson, under the "messageList" key.
					intent.putExtra("messageList", new Gson().toJson(selectedList));
					startActivity(intent);
					// Passing false turns off the adapter's edit mode, and the two bars are
					// swapped back so the input bar returns.
					listAdapter.notifyDataSetChanged(false);
					rlBottom.setVisibility(View.VISIBLE);
					llBottom.setVisibility(View.GONE);
				}
			}
		});

		// 删除选中的消息
		tv_del.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each selected message is deleted by its fingerprint through the base class using
				// chatType and toId; null rows are skipped.
				for (int i = 0; i < listAdapter.getListData().size(); i++) {
					if (listAdapter.getListData().get(i) != null && listAdapter.getListData().get(i).isSelect()) {
						doMessageDeleteImpl(chatType, listAdapter.getListData().get(i).getFingerPrintOfProtocal(), toId);
					}
				}
				listAdapter.notifyDataSetChanged(false);
				rlBottom.setVisibility(View.VISIBLE);
				llBottom.setVisibility(View.GONE);
			}
		});

		// For the conversation whose id is "1" the input bar is hidden so nothing can be typed;
		// every other id shows it.
		if (toId.equals("1")) {
			rlBottom.setVisibility(View.GONE);
		} else {
			rlBottom.setVisibility(View.VISIBLE);
		}

		// Only the quote bar's visibility changes; doSendTextMessage decides between quote and
		// plain sending from that visibility alone.
		ivClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				rlQuote.setVisibility(View.GONE);
			}
		});
	}
    /**
     * Broadcast recipient ids as strings; transmit() fills it, directly or from the friends
     * LiveData, and the broadcast senders receive it.
     */
    private ArrayList<String> userIdList;
	/**
	 * Sets the broadcast title. In one-key mode it observes the full friend table and rebuilds the
	 * count text and id list on every change. Otherwise it joins the given nicknames with "、"; for
	 * example A, B and C give "A、B、C" with a count of 3.
	 */
	private void transmit(){
		updateTitle("\u7fa4\u9aee\u6d88\u606f");

		if (isOneKey){
			// The LiveData is observed with this activity as lifecycle owner, so updates stop once
			// the screen is destroyed.
			BCDBManager.getInstance(getApplicationContext()).getFriendDao().getAllFriendListDB().observe(this, new androidx.lifecycle.Observer<List<FriendVoListDTO>>() {
				@Override
				public void onChanged(List<FriendVoListDTO> dtos) {
					// The count text is a prefix string, the list size, then a suffix string; the
					// recipient text is a fixed label rather than names.
					tvFriends.setText(getString(R.string.njfsxx)+dtos.size()+getString(R.string.why));
					tvListFriends.setText(R.string.syhy);
					userIdList=new ArrayList<>();
					for (FriendVoListDTO friendVoListDTO : dtos) {
						userIdList.add(friendVoListDTO.getMemberId()+"");
					}
				}
			});

		}else {
			if (memberList!=null){
				tvFriends.setText(getString(R.string.njfsxx)+memberList.size()+getString(R.string.why));
				StringBuffer stringBuffer=new StringBuffer();
				// The separator is added after every name except the last, so there is no trailing
				// "、".
				for (int i=0;i<memberList.size();i++){
					if (i!=memberList.size()-1)
						stringBuffer.append(memberList.get(i).getNickName()).append("、");
					else
						stringBuffer.append(memberList.get(i).getNickName());
				}

				tvListFriends.setText(stringBuffer.toString());
				userIdList=new ArrayList<>();
				for (FriendVoListDTO friendVoListDTO : memberList) {
					userIdList.add(friendVoListDTO.getMemberId()+"");
				}
			}
		}
	}

	/**
	 * Reads the "unNumber" string extra. The banner shows only when the count is above 15, and
	 * values above 99 display as "99+": 40 shows 40 and 120 shows "99+". Integer.valueOf throws on
	 * a non-numeric extra.
	 */
	private void initUnNumber() {
	    final String unNumber=getIntent().getStringExtra("unNumber");
	    if (unNumber!=null && Integer.valueOf(unNumber)>15){
            rc_unread_message_count.setVisibility(View.VISIBLE);
            rc_unread_message_count.setText(MessageFormat.format(getString(R.string.rc_unread_message),Integer.valueOf(unNumber)>99?"99+":Integer.valueOf(unNumber)));
        }else{
            rc_unread_message_count.setVisibility(View.GONE);
        }
        rc_unread_message_count.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rc_unread_message_count.setVisibility(View.GONE);
               // Jumps to the first unread row by counting back from the end, capped at 99. With
               // 200 loaded messages and 40 unread it selects row 160; with 150 unread it selects
               // row 101.
               if (Integer.valueOf(unNumber)>99)
                   listView.setSelection(listAdapter.getListData().size()-99);
               else
                   listView.setSelection(listAdapter.getListData().size()-Integer.valueOf(unNumber));
            }
        });
    }

	@Override
	protected void initListeners() {


		// Ids above 3 open the message-details route with the uid and displayed name. Lower ids
		// look up the friend on a worker thread and open the information screen only if a record
		// exists.
		View.OnClickListener gotoChatInfoL = v -> {

			if (Integer.valueOf(friendUIDForInit) > 3) {
				ARouter.getInstance().build("/app/MessageDetails").withString("targetId", friendUIDForInit)
						.withString("name", viewNickName.getText().toString()).withBoolean("kf", false).navigation();
			} else {
				ThreadManager.getInstance().runOnWorkThread(new Runnable() {
					@Override
					public void run() {
						// The database query runs on the worker thread; a missing record means the
						// click does nothing.
						FriendVoListDTO dto = BCDBManager.getInstance(FriendChattingActivity.this).getFriendDao().getAllFriendListDB(Integer.valueOf(friendUIDForInit));
						if (dto != null) {
							com.selsatec.android.IntentFactory.startInformationDetailActivityNew(dto.getMemberId(), -1, 3, 0);
						}
					}
				});
			}
		};

		viewLiveStatus.setOnClickListener(gotoChatInfoL);
		viewNickName.setOnClickListener(gotoChatInfoL);
		btnSeeMore.setOnClickListener(gotoChatInfoL);

		// The send button is visible only while the input has text; see autoSwitchSendAndPlusBtn.
		btnSend.setOnClickListener(v -> doSendTextMessage());

		btnBackToFriends.setOnClickListener(v -> finish());

		// Hides the quote bar, then asks for the record-audio permission. Only once it is granted
		// are the panels closed and the voice dialog created, once, and shown.
		btnSendVoice.setOnClickListener(v -> {
			rlQuote.setVisibility(View.GONE);
			PermissionManager.requestPermission_RECORD_AUDIO(FriendChattingActivity.this, new Observer() {

				@Override
				public void update(Observable o, Object arg) {
					moreUIWrapper.hide();
					faceBoardView.setVisibility(View.GONE);
					listAdapter.showLastItem();
					if (sendVoiceDialog == null)
						sendVoiceDialog = new SendVoiceDialog(FriendChattingActivity.this, friendUIDForInit, Const.CHAT_TYPE_FREIDN$CHAT,transmit);
					sendVoiceDialog.show();
				}
			}, null);
		});

		// 初始化聊天功能界面上UI事件
		initChatFunctionsLisnter();

		// Hands the list and adapter to the base class for its shared list listeners; it must run
		// after the adapter is built in initViews.
		super.initListViewListenersImpl(this, listView, listAdapter);
	}

	/**
	 * 初始化ListView控件及其监听器。
	 */
	private void initListViewAndAdapter() {
		// Gives the adapter an empty placeholder so getChattingDatas() is never null before
		// initToFriend swaps in the real history.
		if (this.chattingDatas == null)
			this.chattingDatas = new ArrayListObservable<Message>();
		unreadMessageBallonWrapper = new UnreadMessageBallonWrapper(this
				, R.id.chatting_list_view_unreadBallonBtn)
		{
			// Tapping the unread balloon scrolls to the newest message; the adapter's
			// onScrollToBottom then resets its counter.
			@Override
			protected void fireOnClickBallon() {
				if(listAdapter != null)
					listAdapter.showLastItem();
			}

		};
		// The adapter is bound to friendUIDForInit as set at this point, which is the user's own
		// id in broadcast mode.
		listAdapter = new FriendChattingListAdapter(this, listView, friendUIDForInit);
		listView.setAdapter(listAdapter);
	}

	/**
	 * 初始化表情面板
	 */
	private void initFaceUI() {
		btnOpenFace = findViewById(R.id.chatting_list_view_openFaceBtn);
		
		this.faceBoardView = findViewById(R.id.i_faceboard);
		// Emoji picked on the board are written into the message input.
		this.faceBoardView.setInputEt(txtMsg);

		super.initFaceListenersImpl(this, faceBoardView, txtMsg);
		// The face button's icon tracks the board: one icon while it is open, the default icon
		// once it closes. Opening the face board also closes the functions panel.
		faceBoardView.setOnToolBoxListener(new FaceBoardView.OnToolBoxListener() {
			@Override
			public void onShowFace() {
				moreUIWrapper.hide();
				listAdapter.showLastItem();

				btnOpenFace.setBackgroundResource(R.mipmap.icon_chat_pre_yy);
			}

			@Override
			public void onHideFace() {
				listAdapter.showLastItem();

				btnOpenFace.setBackgroundResource(R.mipmap.icon_chat_bq);
			}
		});
	}
	
	/**
	 * 初始化各项聊天功能界面ui相关.
	 * 
	 * @see #initChatFunctionsLisnter()
	 * @see MoreUIWrapperX
	 */
	private void initChatFunctionsUI()
	{
		// Builds the functions panel. Each action code starts one feature, and most cases close
		// the panel afterwards.
		this.moreUIWrapper = new MoreUIWrapperX(this, this.layoutbottomContent,transmit)
		{
			@Override
			protected void fireChatFunctionsAction(int action) {
				switch (action) {
					case 1: {
						// 选择图片或短视频
						Observer showMsgDlgCallback = new Observer() {
							@Override
							public void update(Observable o, Object p) {
								if (p != null) {
									// The callback value is a String array of cover image path and
									// duration in ms, for example {"/x/c.jpg", "5200"}. A bad
									// duration string fails in Long.valueOf, is caught and
									// printed, and nothing is sent.
									String[] shortVideoInfo = (String[]) p;
									try {
										String videoCoverImgPath = shortVideoInfo[0];
										String videoDuration = shortVideoInfo[1];// videoDuration 单位为：ms

										// 启动异步发送短视频
										new SendShortVideoProcessor(FriendChattingActivity.this, String.valueOf(FriendChattingActivity.this.chatType), FriendChattingActivity.this.toId, FriendChattingActivity.this.toName, videoCoverImgPath, Long.valueOf(videoDuration), true, false).doSendImpl();
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							}
						};
						// A null callback value means the user picked images only, so no
						// short-video send starts.
						menuWindowForSendPic.selectPic(FriendChattingActivity.this, FriendChattingActivity.this.friendUIDForInit, showMsgDlgCallback, false);

						this.hide();
						break;
					}

					case 2: {
						// 拍照
						menuWindowForSendPic.doTakePhoto();
						this.hide();
						break;
					}

					case 3: {
						// Voice calling needs both camera and record-audio permission; the call
						// starts only once they are granted.
						PermissionManager.requestPermission_CAMERA_$_RECORD_AUDIO(FriendChattingActivity.this, (Observer) (o, arg) -> {
							// 开始实时语音邀请
							doRealtimeVoiceChat();
						}, null);

						this.hide();
						break;
					}

					case 4: {
						// The video call request uses the same permission pair before
						// doRealtimeVideoChat runs.
						PermissionManager.requestPermission_CAMERA_$_RECORD_AUDIO(FriendChattingActivity.this, (Observer) (o, arg) -> {
							// 开始视频聊天邀请
							doRealtimeVideoChat();
						}, null);

						this.hide();
						break;
					}

					case 5: {
						// 预留
						this.hide();
						break;
					}

					case 6: {
						// 让父Activity处理文件的发送
						SendFileHelper.openFileChooser(FriendChattingActivity.this);
						this.hide();
						break;
					}

					case 7: {
						// The recorder is opened with request code 1006, which onActivityResult
						// routes to the short-video handling.
						PermissionManager.requestPermission_CAMERA_$_RECORD_AUDIO(FriendChattingActivity.this, (Observer) (o, arg) -> {
							// 录制短视频
							startActivityForResult(IntentFactory.createShortVideoRecordActivityIntent(FriendChattingActivity.this), 1006);
						}, null);
						this.hide();
						break;
					}

					case 8: {
						// 发送名片
						Intent intent = IntentFactory.createUserChooseActivityIntent(FriendChattingActivity.this, 0, Const.CHAT_TYPE_FREIDN$CHAT, FriendChattingActivity.this.friendUIDForInit);
						// Request code 1011 sends the chosen contact card from onActivityResult.
						startActivityForResult(intent, 1011);

						this.hide();
						break;
					}

					case 9: {
						// 选择位置的发送
						Intent intent = com.renvovan.rainbowchat.utils.IntentFactory.createGetLocationActivityIntent(FriendChattingActivity.this);
						// Request code 1013 makes onActivityResult send the chosen location.
						startActivityForResult(intent, 1013);

						this.hide();
						break;
					}

					// Opens the collection screen with request code 1 and conversation flags. This
					// case does not call hide(), so the panel stays open.
					case 10: {
						//进入我的收藏界面、选择收藏信息发送
						ARouter.getInstance().build("/circlehead/MyCollectionActivity").withBoolean("isConversation", true).withString("targetId", FriendChattingActivity.this.toId).withInt("cType", 1).navigation(FriendChattingActivity.this, 1);
						break;
					}

					default:
						break;
				}
			}
		};
	}
	
	//监听器
	private void initChatFunctionsLisnter() {
		// The emotion keyboard switches between the soft keyboard, the functions panel and the
		// face board, and resizes the content and list for each.
		mEmotionKeyboard = EmotionKeyboard.with(this)
				.setEmotionView(layoutbottomContent)//绑定表情面板
				.setLvView(listView)

				.setEmotionTwoView(faceBoardView)


				.bindToContent(fl_content)
				.bindToEditText(txtMsg)
				.bindToEmotionButton(btnOpenPlusFunctions)//绑定表情按钮
				.bindToEmotionTwoButton(btnOpenFace)

				.build();



		// Focusing the input shows the cursor again, since touching the list hides it, and closes
		// the functions panel.
		txtMsg.setOnFocusChangeListener((v, hasFocus) -> {
			if (hasFocus){
				txtMsg.setCursorVisible(true);
				moreUIWrapper.hide();
			}
		});

		//输入框改变回调 判断按钮变化
		txtMsg.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				autoSwitchSendAndPlusBtn();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				autoSwitchSendAndPlusBtn();
			}

			@Override
			public void afterTextChanged(Editable s) {
				autoSwitchSendAndPlusBtn();
			}

			// Shows the send button when the input has text and the plus button when it is empty:
			// "" shows plus and "hi" shows send. All three watcher callbacks call it, so the
			// afterTextChanged call reflects the final text.
			private void autoSwitchSendAndPlusBtn() {
				String contentText = txtMsg.getText().toString();
				if(contentText != null && contentText.length() > 0) {
					btnSend.setVisibility(View.VISIBLE);
					btnOpenPlusFunctions.setVisibility(View.GONE);
				} else {
					btnSend.setVisibility(View.GONE);
					btnOpenPlusFunctions.setVisibility(View.VISIBLE);
				}
			}
		});

		// Any down, move or up touch on the list closes the keyboard, panels and face board.
		// Returning false lets the list still scroll and handle clicks.
		listView.setOnTouchListener((v, event) -> {
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_MOVE:
					// 收起键盘
					ToolKits.hideInputMethod(this, txtMsg);
					btnOpenFace.setBackgroundResource(R.mipmap.icon_chat_bq);
					txtMsg.setCursorVisible(false);
					moreUIWrapper.hide();
					faceBoardView.setVisibility(View.GONE);
					break;
			}
			return false;
		});


	}

	@Override
	protected void initBroadCastReciever() {
		super.initBroadCastReciever();

		// 接收好友备注修改完成的广播通知，以更新标题栏
		BroadcastToolKits.friendRemarkChanged_REGISTER(this, friendRemarkChangedBR = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// The broadcast carries the changed friend's uid and the new nickname-with-remark;
				// the title updates only when that uid matches this chat.
				String friendUidBC = intent.getStringExtra("friend_uid");
				// 好友昵称 + 好友备注（如果备注非空）
				String friendNicknameWithRemarkBC = intent.getStringExtra("friend_nickname_with_remark");
				
				Log.i(TAG, "【好友备注更新】收到 (friendUid="+friendUidBC+"，friendNicknameWithRemark="+friendNicknameWithRemarkBC+") 已修改完成的广播通知！");
				
				if(friendUidBC != null && friendUidBC.equals(FriendChattingActivity.this.friendUIDForInit)) {
					// 标题栏更新
					updateTitle(friendNicknameWithRemarkBC);
					Log.i(TAG, "【好友备注更新】当前聊天界面标题更新成功！");
				}
			}
		});
	}

	/**
	 * Both online and offline events go to refreshLiveStatusUI, which only hides the status view;
	 * the nickname is just logged.
	 */
	private ObserverMain createFriendsLiveStatusChangeObs() {
		return (ObserverFactory.FriendLiveStatusChangeObs) new ObserverFactory.FriendLiveStatusChangeObs() {
			@Override
			protected void fireOnline(String friendNickName, String friendUID) {
				refreshLiveStatusUI(friendUID, true);
				Log.i(TAG, MessageFormat.format($$(R.string.chat_friend_on_line), friendNickName));
			}

			@Override
			protected void fireOffline(String friendNickName, String friendUID) {
				refreshLiveStatusUI(friendUID, false);
				Log.d(TAG, MessageFormat.format($$(R.string.chat_friend_off_line), friendNickName));
			}
		};
	}
	
	private ObserverMain createFileStatusChangedObserver() {
		return new ObserverMain() {
			@Override
			public void updateInMain(Observable o, Object arg) {
				// Any big-file status change redraws the whole list so the progress and state of
				// file rows update.
				listAdapter.notifyDataSetChanged();
			}
		};
	}
	
	/**
	 * 发起实时语音聊天请求。
	 */
	private void doRealtimeVoiceChat() {
		// 获取被邀请人的当前在线状态
		RosterElementEntity friendInfo = MyApplication.getInstance(FriendChattingActivity.this.self()).getIMClientManager().getFriendsListProvider().getFriendInfoByUid2(friendUIDForInit);
		// 本地已经在实时语音聊天中时不允许再发起请求
		if(realTimeVoiceWrapper != null && realTimeVoiceWrapper.isTalking())
		{
			new AlertDialog.Builder(FriendChattingActivity.this.self())
				.setTitle($$(R.string.general_faild))
				.setMessage($$(R.string.real_time_chat_request_at_real_time_voice_chating_for_source))
				.setPositiveButton($$(R.string.general_got_it), null)
				.show();
		}
		else
		{
			if (friendInfo != null && friendInfo.isOnline())
			{
				// The outgoing-call dialog waits for the friend's answer; on accept the wrapper
				// starts as the caller with -1 as its last argument.
				new VoiceCallOutDialog(FriendChattingActivity.this.self(), friendUIDForInit)
				{
					@Override
					protected void fireWhenFriendAccept() {
						// 开始进入实时聊天
						realTimeVoiceWrapper.start(true, friendUIDForInit, -1);
					}

					@Override
					protected void fireEndExtra() {
					}
				}.show();
			}
			else
			{
				// Offline or unknown friends get a warning toast that includes the title bar's
				// current name.
				WidgetUtils.showToast(FriendChattingActivity.this.self()
						, MessageFormat.format($$(R.string.general_lover_offline), String.valueOf(FriendChattingActivity.this.viewNickName.getText()))
						, WidgetUtils.ToastType.WARN);
			}
		}
	}
	
	/**
	 * 发起视频聊天请求。
	 */
	private void doRealtimeVideoChat() {
		// 如果本地已经正在进行实时语音聊天中，则视为繁忙中也不允许发起请求
		if (realTimeVoiceWrapper != null && realTimeVoiceWrapper.isTalking()) {
			new AlertDialog.Builder(FriendChattingActivity.this.self())
					.setTitle($$(R.string.general_faild))
					.setMessage($$(R.string.real_time_chat_request_at_real_time_voice_chating_for_source))
					.setPositiveButton($$(R.string.general_got_it), null)
					.show();
		}
		else {
			// The static helper repeats the online check and then opens the video call-out screen.
			gotoRealtimeVideoChatCall(this, friendUIDForInit, String.valueOf(viewNickName.getText()));
		}
	}

	/**
	 * Broadcast mode sends the raw input as type 0 to all recipients. In normal mode a visible
	 * quote bar sends a quote message. Otherwise plain text is sent only if it is not blank after
	 * trimming.
	 */
	private void doSendTextMessage() {
        if (transmit){
			SendImageHelper.sendTransMessage(this, txtMsg.getText().toString(), 0, isOneKey, userIdList);
		}else {
			if (rlQuote.getVisibility() == View.VISIBLE) {
				// The input, quote bar and stored quote are cleared only once the async send
				// reports back through this observer.
				sendPlainTextQuoteMessageImpl((o, arg) -> {
					txtMsg.setText("");
					rlQuote.setVisibility(View.GONE);
					quoteMessage = null;
				});
			}else{
				if (!TextUtils.isEmpty(txtMsg.getText().toString().trim())){
					// The trimmed text only decides whether to send; the untrimmed text is sent,
					// so "  hi " goes out with its spaces.
					sendPlainTextMessageImpl((o, arg) -> txtMsg.setText(""));
				}


			}

		}
	}
	protected void sendPlainTextMessageImpl(Observer observer) {
		sendPlainTextMessageImpl(txtMsg.getText().toString(),observer);
	}

	public void sendPlainTextMessageImpl(String content,Observer observer) {
		MessageHelper.sendPlainTextMessageAsync(this, friendUIDForInit, content
				,observer);
	}

	/**
	 * Wraps the quoted message and the typed text in a QuoteMessage and sends it as a JSON string.
	 * With no stored quote nothing is sent and the observer never runs, so the input is not
	 * cleared.
	 */
	protected void sendPlainTextQuoteMessageImpl(Observer observer) {
		if (quoteMessage!=null) {
			QuoteMessage quoteMessage = new QuoteMessage();
			quoteMessage.setMessage(FriendChattingActivity.this.quoteMessage);
			quoteMessage.setText(txtMsg.getText().toString());
			String messageString = new Gson().toJson(quoteMessage);
			Log.i("test",messageString);
			sendPlainTextQuoteMessageImpl(messageString, observer);
		}
	}

	public void sendPlainTextQuoteMessageImpl(String content,Observer observer) {
		MessageHelper.sendPlainTextQuoteMessageAsync(this, friendUIDForInit, content
				,observer);
	}


	/**
	 * 初始化与之聊天的好友信息。
	 */
	private void initToFriend() {
		// Reads the user's id and the "nameTitle" extra on the UI thread, then queries the friend
		// on a worker thread. When the user's id equals CodeApi.memberIdKF the query result is
		// replaced by a record built from the uid and title, with friendStats 2, and that title
		// becomes the current chat name.
		int memeberId= DataManager.Companion.getInstance().getMyInfo().getMemberId();
		String nameTitle=getIntent().getStringExtra("nameTitle");
		ThreadManager.getInstance().runOnWorkThread(new Runnable() {
			@Override
			public void run() {
				FriendVoListDTO f = BCDBManager.getInstance(FriendChattingActivity.this).getFriendDao().getAllFriendListDB(Integer.valueOf(friendUIDForInit));
				if (memeberId==CodeApi.memberIdKF){
					f=new FriendVoListDTO();
					f.setMemberId(Integer.valueOf(friendUIDForInit));
					f.setNickName(nameTitle);
					f.setFriendStats(2);
					MyApplication.getInstance(getApplicationContext()).setCurrentChatName(nameTitle);
				}
				FriendVoListDTO finalF = f;
				// The result is handed back to the UI thread because the dialog, title and list
				// can only be touched there.
				ThreadManager.getInstance().runOnUIThread(new Runnable() {
					@Override
					public void run() {
						// Without a friend record the user gets a notice, and pressing its button
						// closes the screen; no data observer is created.
						if (finalF ==null){
							new AlertDialog.Builder(FriendChattingActivity.this)
									.setTitle($$(R.string.general_prompt))
									.setMessage(ToolKits.i18n(FriendChattingActivity.this, R.string.chat_has_been_not_lover_hint, friendUIDForInit))
									.setPositiveButton($$(R.string.general_got_it), (dialog, which) -> {
										finish();
									})
									.show();
						}else{
							updateTitle(finalF.getNickNameWithRemark());

							// After each data change the list redraws. Outgoing messages always
							// scroll to the bottom. Incoming additions bump the unread balloon
							// when the newest row is hidden, and any other change scrolls down
							// when it is visible.
							chattingDatasObserver = new ObserverMain() {
								@Override
								protected void updateInMain(Observable o, Object arg) {
									// 通知列表框显示更新
									listAdapter.notifyDataSetChanged();

									if (arg != null) {
										ArrayListObservable.UpdateDataToObserver data = (ArrayListObservable.UpdateDataToObserver) arg;
										// 自已发出的消息始终将列表滚动到底部
										if (data.getExtraData() != null && ((Message) data.getExtraData()).isOutgoing()) {
											if (listAdapter != null) {
												listAdapter.showLastItem();
											}
										} else if (!listAdapter.isLastItemVisible()) {
											// 最后一条不可见时只累加未读气泡计数
											if (data != null && data.getUpdateType() == ArrayListObservable.UpdateTypeToObserver.add
													&& unreadMessageBallonWrapper != null) {
												unreadMessageBallonWrapper.addUnreadCount(1);
											}
										} else if (listAdapter != null) {
											Log.i(TAG, "showLastItemshowLastItemshowLastItemshowLastItem " + listAdapter.getChattingDatas().getDataList().size());
											listAdapter.showLastItem();
										}
									}
								}
							};

							// 直接获得本聊天界面的数据源对象（即数据集合）
							chattingDatas = MyApplication.getInstance(FriendChattingActivity.this).getIMClientManager().getMessagesProvider().getMessagesDb(FriendChattingActivity.this, "" + finalF.getMemberId());
							//
							chattingDatas.addObserver(chattingDatasObserver);
							// 通知UI显示更新
							listAdapter.setListData(chattingDatas.getDataList());

							// Opening from a search or jump target scrolls to the first message
							// whose fingerprint matches. When the fingerprint is not found, or
							// none was given, the list goes to the newest message. For example, a
							// match at index 12 of 50 selects row 12.
							if (fingerPrintOfProtocal != null) {
								int index = -1;
								for (int i = 0; i < chattingDatas.getDataList().size(); i++) {
									if (chattingDatas.getDataList().get(i).getFingerPrintOfProtocal().equals(fingerPrintOfProtocal)) {
										index = i;
										break;
									}
								}
								if (index != -1) {
									listView.setSelection(index);
								} else {
									listAdapter.showLastItem();
								}
							} else {
								listAdapter.showLastItem();
							}


						}

					}
				});
			}
		});


	}
	
	/**
	 * 更新标题栏上显示的名称。
	 * @param newTitle
	 */
	private void updateTitle(String newTitle) {
		this.viewNickName.setText(newTitle);

	}
	
	/**
	 * Fetches the friend's message observable again to detach the observer, so the observer only
	 * leaves the list this call returns. It also removes the live-status observer added in
	 * onResume.
	 */
	private void deInitToFriend(String friendUID_Target) {
		chattingDatas = MyApplication.getInstance(this).getIMClientManager().getMessagesProvider().getMessages(this, friendUID_Target);
		if(chattingDatas != null)
		{
			if(this.chattingDatasObserver != null)
				chattingDatas.removeObserver(chattingDatasObserver);
		}

		RosterElementEntity.removeLiveStatusChangeObs(friendsLiveStatusChangeObs);
	}

	/**
	 * 根据界面条件自动刷新本friend的live状态。
	 * <p>
	 * 注意：本条件总是以好友列表缓存中的好友状态值为准。
	 */
	private void refreshLiveStatusUIAuto() {
		// Uses the cached friends list; an unknown uid counts as offline.
		RosterElementEntity re = MyApplication.getInstance(this).getIMClientManager().getFriendsListProvider().getFriendInfoByUid2(friendUIDForInit);
		if(re != null)
        	refreshLiveStatusUI(friendUIDForInit, re.isOnline());
        else
        	refreshLiveStatusUI(friendUIDForInit, false);
	}

	/**
	 * 刷新界面上该好友的在线状态显示（目前始终隐藏）。
	 *
	 * @param friend_uid 产生live状态变化的好友 uid
	 * @param online 该用户是否是上线消息
	 */
	private void refreshLiveStatusUI(String friend_uid, boolean online){
		// Both arguments are ignored, and the status view is hidden in every case.
		viewLiveStatus.setVisibility(View.GONE);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Request codes match the ones used when starting pickers and screens: 1001/1002 image,
		// 1006 recorded video, 1004 file, 1011 contact card, 1013 location and 1015 chat info.
		switch (requestCode) {
			// 拍照、选择已有图片
			case 1001:
			case 1002:
				this.menuWindowForSendPic.onParantActivityResult(requestCode, resultCode, data);
				break;

			// 短视频录制完成
			case 1006:

				// In broadcast mode the recorder extras are read here and sent to all recipients;
				// otherwise the base class handles the normal send. A null result is ignored.
				if (transmit){
					if (data!=null){
						String path= data.getStringExtra("path");
						long duration= data.getLongExtra("duration", 0);
						boolean reachedMaxRecordTime = data.getBooleanExtra("reachedMaxRecordTime", false);
						Log.i(TAG, "【短视频录制完成回调】录制完成(时长："+duration+"ms)，存放路径为："+path);
						// 启动异步发送短视频
						new SendShortVideoProcessor(this, String.valueOf(chatType), toId, toName, path, duration, reachedMaxRecordTime, duration).doSendImplTrant();
					}
				}else
					super.onActivityResult_shortVideoRecordComplete(data);
				break;

			// 文件选择完成
			case 1004:
				// The file is sent as a friend chat to friendUIDForInit.
				SendFileHelper.onParantActivityResult(this, requestCode, resultCode, data, Const.CHAT_TYPE_FREIDN$CHAT, friendUIDForInit, null);
				break;

			// 名片选择完成
			case 1011:
				// The base class sends the picked contact card using the adapter.
				onActivityResult_contactSelectedComplete(this, listAdapter, data);
				break;

			// 位置选择完成
			case 1013:

				// In broadcast mode the picked location is sent as JSON with message type 4;
				// otherwise the base class sends it normally.
				if (transmit){
					if (data!=null) {
						LocationMeta m= (LocationMeta) data.getSerializableExtra("selected_location");
						SendImageHelper.sendTransMessage(this, new Gson().toJson(m), 4,isOneKey,userIdList);
					}
				}else
					super.onActivityResult_locationSelectedComplete(this, data);
				break;
			// 聊天信息界面返回
			case 1015:
				// The chat-info screen returns resultCode 2002 to ask that this chat close too.
				if(resultCode==2002)
					finish();
				break;

			default:
				break;
		}
	}


	String processedFileName;

	/**
	 * Opens a gallery of images and videos with at most 9 picks. Each pick that is not "video/mp4"
	 * goes to sendNewImage; videos are only logged.
	 */
	private void selectPic() {
		PictureSelector.create(this)
				.openGallery(SelectMimeType.ofAll())
				.setCompressEngine(new ImageCompressEngine())
				.setImageEngine(GlideEngine.createGlideEngine())
				.setMaxSelectNum(9)
				.isDisplayCamera(false)
				.forResult(new OnResultCallbackListener<LocalMedia>() {
					@Override
					public void onResult(ArrayList<LocalMedia> result) {

						if (result != null && result.size() > 0) {
							for (LocalMedia lm : result) {
								if (!lm.getMimeType().equals("video/mp4")) {
									sendNewImage(lm);
								}
								Log.i("media", lm.getRealPath() + " " + lm.getCompressPath());
							}
						}
					}

					@Override
					public void onCancel() {

					}
				});
	}




	/**
	 * Works on the compressed path of the picked media. When that file exists it is renamed by MD5
	 * through PreviewAndSendActivity, and the new name reaches processedFileName through the
	 * callback.
	 */
	private void sendNewImage(LocalMedia lm){

		String srcFileRealPath = lm.getCompressPath();

		Observer showMsgDlgCallback = new Observer() {
			@Override
			public void update(Observable o, Object p) {
				processedFileName = (String) p;
			}
		};
		if(srcFileRealPath != null)
		{
			File srcFile = new File(srcFileRealPath);
			if(srcFile.exists())
			{
				boolean newNameOK = PreviewAndSendActivity.renameUseMD5(this, srcFile, showMsgDlgCallback);

				// 图片文件处理正常完成
				if(newNameOK)
				{
					Log.d(TAG, "【SendPic】要发送的图片重命名完成. " + processedFileName);
					String clientIdForCurrentChat =	Const.CHAT_TYPE_FREIDN$CHAT ;
				}
			}
		}
	}

	@Override
	protected void notifyListDataSetChanged() {
		// Called by the base class; it redraws the list from the current data.
		listAdapter.notifyDataSetChanged();
	}

	/**
	 * 列表数据容器适配器。
	 *
	 */
	private class FriendChattingListAdapter extends AbstractChattingListAdapter {
		public FriendChattingListAdapter(Activity context, ListView listView, String friendUID)
		{
			// The uid and the flag values are passed to the base adapter as given; the friend uid
			// becomes this.friendUID for resending.
			super(context, listView, friendUID, true, null);
		}

		@Override
		protected ArrayListObservable<Message> getChattingDatas() {
			// Reads the outer field on every call, so the placeholder set in
			// initListViewAndAdapter and the history set in initToFriend are both picked up.
			return chattingDatas;
		}

		@Override
		protected void sendImageOrVoiceMessageAsyncImpl(int imgOrVoice, boolean imgOrVoiceIsNew, String content
				, String fingerPrintOfProtocal) {
			// Only newly produced content is handled. The stored message text is updated under the
			// same fingerprint before the async send, so the row and the network message match.
			// Type 1 sends an image, type 2 a voice clip, and other values do nothing.
			if (imgOrVoiceIsNew) {
				// 1：图片消息
				if (imgOrVoice == 1)
				{
					MyApplication.getInstance(context).getIMClientManager().getMessagesProvider().updateHistoryMessageText(context, fingerPrintOfProtocal, content);
					MessageHelper.sendImageMessageAsync(context
							, friendUIDForInit, content
							, fingerPrintOfProtocal
							, null);
				}
				// 2：语音消息
				else if (imgOrVoice == 2)
				{
					MyApplication.getInstance(context).getIMClientManager().getMessagesProvider().updateHistoryMessageText(context, fingerPrintOfProtocal, content);
					MessageHelper.sendVoiceMessageAsync(context
							, friendUIDForInit, content
							, fingerPrintOfProtocal
							, null);
				}
			}
		}

		@Override
		protected void onScrollToBottom()
		{
			// 当ListView实际已经下拉到底部啦，那就是相当于用户所有消息都已阅读完啦
			if(unreadMessageBallonWrapper != null)
				unreadMessageBallonWrapper.resetUnreadCount();
		}

		@Override
		protected void reSendImpl(Message chattingMessage)
		{
			// Resending goes to the uid the adapter was built with.
			ReSendHelper.reSend(context, chattingMessage, this.friendUID);
		}

		/**
		 * true turns on the adapter's select mode and false turns it off; the list then redraws.
		 */
		public void notifyDataSetChanged(boolean isEdit) {//true:显示;false不显示

			this.isEdit = isEdit;
			notifyDataSetChanged();
		}
	}


	private void isTransMessage() {
	}

	/**
	 * 跳转到好友P2P聊天信息界面。
	 *
	 * @param from 源Activity引用
	 * @param friendUid 目标好友的uid
	 * @param friendName 目标好友的显示名称，通常是好友昵称+备注形式
	 */
	public static void gotoChatInfoActivity(Activity from, String friendUid, String friendName)
	{
		// Request code 1015 lets onActivityResult close this chat when the info screen returns
		// 2002.
		from.startActivityForResult(IntentFactory.createChatInfoIntent(from, friendUid, friendName), 1015);
	}

	/**
	 * 发起视频聊天邀请。
	 *
	 * @param from 源Activity引用
	 * @param targetUid 目标好友的uid
	 * @param targetName 目标好友的显示名称，通常是好友昵称+备注形式
	 */
	public static void gotoRealtimeVideoChatCall(Activity from, String targetUid, String targetName) {
		// 通过好友对象取到该好友当前是上线还是离线状态
		RosterElementEntity friendInfo = MyApplication.getInstance2().getIMClientManager().getFriendsListProvider().getFriendInfoByUid2(targetUid);
		// c2c的时候只有在好友在线时才启动音视频聊天请求
		if (friendInfo != null && friendInfo.isOnline()) {
			from.startActivity(IntentFactory.createVideoCallOutIntent(from, targetUid));
		}
		else
		{
			WidgetUtils.showToast(from, ToolKits.i18n(from, R.string.general_lover_offline, targetName), WidgetUtils.ToastType.WARN);
		}
	}

	/**
	 * Broadcast results posted by other screens: a voice clip is sent as type 3 with its file
	 * name, and a short video with file metadata as type 2 JSON. The screen then closes. Other
	 * types, or a video without metadata, are ignored.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMainActivityCloseAll(TrantData data) {
		if(data.getMsgType()==MsgHistoryType.TYPE_VOICE){
			Log.e(TAG, data.getImageOrVoiceFileName());
			SendImageHelper.sendTransMessage(this,data.getImageOrVoiceFileName(),3,isOneKey,userIdList);
			finish();
		}else if(data.getMsgType()==MsgHistoryType.TYPE_SHORTVIDEO && data.getFileMeta()!=null){
			SendImageHelper.sendTransMessage(this,new Gson().toJson(data.getFileMeta()),2,isOneKey,userIdList);
			finish();
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMainActivityMore(String str) {
		// Posting CodeApi.clear_edit as a String event empties the input box.
		if (CodeApi.clear_edit.equals(str)){
			txtMsg.setText("");
		}
	}

	private Message quoteMessage;
	/**
	 * A quote from another sender shows the quote bar with its text, or a picture placeholder for
	 * non-text messages, and stores the message for sending. For the user's own messages no quote
	 * is stored, but the sender name label and input focus still change.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMainActivityMore(QuoteMessage message) {
		if (message.getMessage()!=null){
			int memeberId= DataManager.Companion.getInstance().getMyInfo().getMemberId();
			DataManager.Companion.getInstance().getMyInfo().getNickName();
			// Sender ids are strings, so the user's numeric id is turned into text before
			// comparing.
			if (!message.getMessage().getSenderId().equals(memeberId+"")){
				rlQuote.setVisibility(View.VISIBLE);
				quoteMessage=message.getMessage();
				if (message.getMessage().getMsgType()==MsgHistoryType.TYPE_TEXT)
					tvUserText.setText(message.getMessage().getText());
				else
					tvUserText.setText("[图片]");
			}
			txtMsg.requestFocus();
			tvUserName.setText(message.getMessage().getSenderDisplayName()+":");


		}
	}
	/**
	 * Quoting an image works only when the image file exists in the local send directory. Upload
	 * parameters are fetched, the file is uploaded under fileDir + "android_chat" + current ms +
	 * ".jpg" (for example "chat/android_chat123456.jpg"), and on success a new quote message with
	 * a fresh fingerprint is built from that name.
	 */
	public void sendImageMe(Message message) {
		File file=new File(SendImageHelper.getSendPicSavedDirHasSlash(this)+message.getText());
		Log.d(TAG, "【ABL】它存在于本地SD卡" + file.getAbsolutePath() + "中吗？" + file.exists());
		
		if (file.exists()) {
			HttpMethods.Companion.getInstance().getImgParam(CodeApi.UPLOADCHATTYPE, 0, new HttpObserver<>(new HttpListener<UploadParamBean>() {
				@Override
				public void onSuccess(UploadParamBean uploadParamBeans, String message1) {
					if (uploadParamBeans != null) {
						String fileName=uploadParamBeans.getFileDir()+"android_chat" + System.currentTimeMillis() +".jpg";
						OssUploadHelper.uploadPortrait(FriendChattingActivity.this, uploadParamBeans, fileName, file.getAbsolutePath(), new OSSCompletedCallback() {
							@Override
							public void onSuccess() {
								Log.i(TAG, "onSuccessonSuccessonSuccess");
								// The upload callback is moved to the UI thread before the quote
								// bar views are touched.
								ThreadManager.getInstance().runOnUIThread(new Runnable() {
									@Override
									public void run() {
										Message imageQuote= new Message();
										imageQuote.setSenderId(message.getSenderId());
										imageQuote.setSenderDisplayName(message.getSenderDisplayName());

										String fp = Protocal.genFingerPrint();
										imageQuote.setSendStatus(1);
										imageQuote.setSendStatusSecondary(3);
										imageQuote.setFingerPrintOfProtocal(fp);
										rlQuote.setVisibility(View.VISIBLE);
										imageQuote.setText(fileName);
										quoteMessage=imageQuote;
										tvUserText.setText("[图片]");
										txtMsg.requestFocus();
										tvUserName.setText(quoteMessage.getSenderDisplayName()+":");
									}
								});
							}

							@Override
							public void onFailure() {

							}
						});
					}
				}

				@Override
				public void dataError(int stateCode, String msg) {
					// A data error is only logged; no quote is set and the bar stays as it was.
					Log.d(TAG, msg.toString());
				}

				@Override
				public void connectError(Throwable e) {

				}
			},null));

		}

	}

	/**
	 * A posted Message starts multi-select: the input bar is swapped for the action bar, and only
	 * the row with the same fingerprint is selected. For a voice message every row is deselected,
	 * and rows without a fingerprint always are.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMainActivityMore(Message message) {
		if(message !=null){
			llBottom.setVisibility(View.VISIBLE);
			rlBottom.setVisibility(View.GONE);
			for (int i=0;i<listAdapter.getListData().size();i++){
				if (listAdapter.getListData().get(i).getFingerPrintOfProtocal()!=null){
				    if (message.getMsgType()==MsgHistoryType.TYPE_VOICE){
                        listAdapter.getListData().get(i).setSelect(false);
				    }else {
                        if (listAdapter.getListData().get(i).getFingerPrintOfProtocal().equals(message.getFingerPrintOfProtocal())) {
                            listAdapter.getListData().get(i).setSelect(true);
                        } else {
                            listAdapter.getListData().get(i).setSelect(false);
                        }
                    }

				}else {
					listAdapter.getListData().get(i).setSelect(false);
				}
			}
			// true switches the adapter into edit mode so the selection state shows.
			listAdapter.notifyDataSetChanged(true);
		}
	}

	/**
	 * Builds "shortvideo_" + a yyyyMMdd_HHmmss timestamp + ".mp4" from the device clock.
	 */
	private String getTempVideoName() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
		String timeStamp = sdf.format(new Date());
		return "shortvideo_" + timeStamp + ".mp4";
	}

	/**
	 * Type 4 events ask whether to save a video. After the single option is picked a progress
	 * dialog shows; an existing local file is copied to the public video directory, otherwise the
	 * URL is downloaded.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMainThread2(EventVideo list) {
		if (list.getType() == 4) {
			final String[] optionItemTitles = new String[]{
					getString(R.string.app_name)
			};

			File file = new File(list.getUrl());
			//弹窗优化
			if (!OptionsPopupDialog.newInstance(this, optionItemTitles).isShowing()) {
				OptionsPopupDialog.newInstance(this, optionItemTitles).setOptionsPopupDialogListener(new OptionsPopupDialog.OnOptionsItemClickedListener() {
					@Override
					public void onOptionsItemClicked(int which) {
						DialogHelper.showDefaulteMessageProgressDialog(FriendChattingActivity.this);
						//判断是否下载过了,不能重复下载
						if (!file.exists()) {
							downVideo(list.getUrl(), list);
						} else {
							try {
								KitStorageUtils.saveMediaToPublicDir(FriendChattingActivity.this, file, "video");
							} catch (Exception e) {
								e.printStackTrace();
							}
							// The progress dialog closes right after a local copy; for downloads
							// the download callback closes it.
							DialogHelper.dismissProgressDialog();
						}
					}
				}).show();
			}
		}
	}

	// 下载视频并保存到公共目录
	public void downVideo(String videoUrl, EventVideo event) {
		Log.e("TAG", "onFileDownStatus:  File " + videoUrl);
		// Downloads into the public Pictures directory. Once done (state 1), the result is
		// resolved to a File whether a File or a Uri came back. The stored message, found by group
		// id and pfId, then gets the new path and file length in its FileMeta JSON.
		HttpDownFileUtils.getInstance().downFileFromServiceToPublicDir(videoUrl, this, Environment.DIRECTORY_PICTURES, new OnFileDownListener() {
			private File imgFile;
			private Uri imgUri;

			@Override
			public void onFileDownStatus(int state, Object path, int type, long currentSize, long totalSize) {
				//下载完成
				DialogHelper.dismissProgressDialog();
				if (state == 1) {
					if (path instanceof File) {
						imgFile = (File) path;
						Log.e("TAG", "onFileDownStatus:  File" + imgFile.getPath());

					} else if (path instanceof Uri) {
						imgUri = (Uri) path;
						Log.e("TAG", "onFileDownStatus:  Uri " + imgUri.getPath());
					}
					// imgFile is preferred when the download returned a File; otherwise the Uri is
					// converted, and a null result skips the message update.
					File file = imgFile != null ? imgFile : UriUtils.uri2File(imgUri);
					String newFilePath = file != null ? file.getAbsolutePath() : null;

					if (!TextUtils.isEmpty(newFilePath)) {
						//修改消息数据
						DataManager.Companion.getInstance().getMyInfo().getMemberId();
						Message messagesById = MyApplication.getInstance(FriendChattingActivity.this).getIMClientManager().getMessagesProvider().getMessagesById(FriendChattingActivity.this, event.getGroupId() + "", event.getPfId());
						if (messagesById != null) {
							// Assumes the message's text object is a FileMeta; its path and length
							// are changed and written back as JSON under the same fingerprint.
							FileMeta fileMeta = (FileMeta) messagesById.getTextObject();
							fileMeta.setFilePath(newFilePath);
							fileMeta.setFileLength(new File(newFilePath).length());
							String newText = new Gson().toJson(fileMeta);
							MyApplication.getInstance(FriendChattingActivity.this).getIMClientManager().getMessagesProvider().updateHistoryMessageText(FriendChattingActivity.this, event.getPfId(), newText);
						}

					}
				}

			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back first closes the face board, then the functions panel, then select mode; each of
		// these returns without closing the screen. Only when none is open does it call finish(),
		// which may still ask about an active voice call.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			if (faceBoardView!=null && faceBoardView.getVisibility() == View.VISIBLE) {
				faceBoardView.setVisibility(View.GONE);
				return false;
			} else if (layoutbottomContent != null && layoutbottomContent.getVisibility() == View.VISIBLE) {
				layoutbottomContent.setVisibility(View.GONE);
				return false;
			}else if (llBottom != null && llBottom.getVisibility() == View.VISIBLE) {
                listAdapter.notifyDataSetChanged(false);
                rlBottom.setVisibility(View.VISIBLE);
                llBottom.setVisibility(View.GONE);
                return false;
            }else {
				finish();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}




}
