package com.renvovan.rainbowchat.logic.chat_friend;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UriUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.common.lib.bean.CustomEmoji;
import com.common.lib.bean.EventAdType;
import com.common.lib.bean.EventVideo;
import com.common.lib.bean.EventVipLevel;
import com.common.lib.bean.FriendVoListDTO;
import com.common.lib.bean.UnMessage;
import com.common.lib.bean.UploadParamBean;
import com.common.lib.db.BCDBManager;
import com.common.lib.db.ThreadManager;
import com.common.lib.manager.DataManager;
import com.common.lib.network.CodeApi;
import com.common.lib.network.HttpListener;
import com.common.lib.network.HttpMethods;
import com.common.lib.network.HttpObserver;
import com.common.lib.upload.OssUploadHelper;
import com.common.lib.utils.HeadVipUtils;
import com.common.lib.utils.LogUtil;
import com.common.lib.utils.OSSCompletedCallback;
import com.common.lib.utils.PrefUtil;
import com.common.lib.utils.SoftKeyBoardListener;
import com.common.lib.view.BaseCenterDialog;
import com.dd.ShadowLayout;
import com.selsatec.android.ArrayListObservable;
import com.selsatec.android.ObserverMain;
import com.selsatec.android.ToolKits;
import com.selsatec.android.widget.alert.AlertDialog;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.im.lib.im.R;
import com.im.lib.im.activity.ForwardListActivity;
import com.im.lib.im.audio.manager.AudioPlayManager;
import com.im.lib.im.bean.AddCustomEmoji;
import com.im.lib.im.bean.EventReadStatus;
import com.im.lib.im.bean.MsgHistoryType;
import com.im.lib.im.bean.QuoteMessage;
import com.im.lib.im.bean.QuteMessageEvent;
import com.im.lib.im.bean.TrantData;
import com.im.lib.im.mention.ImMentionManager;
import com.im.lib.im.pop.OptionsPopupDialog;
import com.im.lib.im.utils.AnimationUtil;
import com.im.lib.im.utils.FriendMessageViewModel;
import com.im.lib.im.utils.HttpDownFileUtils;
import com.im.lib.im.utils.KitStorageUtils;
import com.im.lib.im.utils.WrapContentLinearLayoutManager;
import com.im.lib.im.view.EmotionKeyboardNew;
import com.im.lib.im.view.WarLinearLayout;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.sk.baselib.loadutils.OnFileDownListener;
import com.sk.baselib.utils.DialogHelper;
import com.renvovan.rainbowchat.Const;
import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.cache.AlarmsProvider;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;
import com.renvovan.rainbowchat.im.dto.MsgBody4Friend;
import com.renvovan.rainbowchat.logic.alarm.impl.AlarmsViewModel;
import com.renvovan.rainbowchat.logic.chat_friend.impl.MoreUIWrapperX;
import com.renvovan.rainbowchat.logic.chat_friend.utils.MessageHelper;
import com.renvovan.rainbowchat.logic.chat_friend.utils.ObserverFactory;
import com.renvovan.rainbowchat.logic.chat_friend.utils.ReSendHelper;
import com.renvovan.rainbowchat.logic.chat_root.AbstractChattingActivity;
import com.renvovan.rainbowchat.logic.chat_root.chat_adater.ChattingMoreAdapter;
import com.renvovan.rainbowchat.logic.chat_root.chat_adater.DiffDemoCallback;
import com.renvovan.rainbowchat.logic.chat_root.face.EmojiUtil;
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
import com.renvovan.rainbowchat.logic.event.MessageNotify;
import com.renvovan.rainbowchat.logic.main.loginimpl.LoginHelper;
import com.renvovan.rainbowchat.logic.viewmodel.ImageEmojiViewModel;
import com.renvovan.rainbowchat.logic.viewmodel.SendFriendViewModel;
import com.renvovan.rainbowchat.logic.viewmodel.UploadReportViewmodel;
import com.renvovan.rainbowchat.permission2.PermissionManager;
import com.renvovan.rainbowchat.utils.BroadcastToolKits;
import com.renvovan.rainbowchat.utils.IntentFactory;
import com.renvovan.rainbowchat.utils.PreferencesToolkits;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.io.File;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.TimeZone;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import net.x52im.mobileimsdk.android.ClientCoreSDK;
import net.x52im.mobileimsdk.server.protocal.Protocal;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用于聊天界面展示的Activity（此为单聊界面类）.
 */
public class FriendChattingNewActivity extends AbstractChattingActivity implements ChattingMoreAdapter.SendVoiceInterface {
	private final static String TAG = "FriendChattingNewActivity";

	private ImageView btnBackToFriends = null;
	private Button btnSeeMore = null;
	private Button btnSend = null;
	private TextView rc_unread_message_count,tvunnumber;
	private Button btnSendVoice = null;
	private Button btnOpenPlusFunctions = null;
	private FaceBoardView faceBoardView;
	private EditText txtMsg = null;
	private TextView viewNickName = null;
	private TextView viewLiveStatus = null;
	private RecyclerView listView = null;
	private ImageView viewSilentIco = null;
	private UnreadMessageBallonWrapper unreadMessageBallonWrapper = null;
	private SendImageWrapper menuWindowForSendPic = null;
	private SendVoiceDialog sendVoiceDialog = null;

	private RelativeLayout layoutChattingRoot = null; // 整个聊天界面的根布局
	private String friendUIDForInit = null;
	EventVipLevel eventVipOldLevel = null;

	EventAdType eventAdType = null;

	private ArrayListObservable<Message> chattingDatas = null;
	private ObserverMain chattingDatasObserver = null;
	private boolean isFrist = false;
	private final ObserverMain friendsLiveStatusChangeObs = createFriendsLiveStatusChangeObs();
	private BroadcastReceiver friendRemarkChangedBR = null;

	private ChattingMoreAdapter listAdapter;
	private FrameLayout layoutbottomContent;
	private AbstractMoreUIWrapper moreUIWrapper;
	private TextView tv_forward;
	private TextView tv_del;
	private int sizeDefult = 50;
	private int sizeDefultMention = 7;
	private int limit = 50;//一次查询个数
	private SmartRefreshLayout srl_layout;
	private int indexSize = 1;
	private boolean isShowKeyBorad = false;
	private LinearLayout fl_content;
	private Message quoteMessage;
	private TextView tvUserName;
	private TextView tvUserText;
	private ImageView ivClose;
	private RelativeLayout rlQuote;
	private TextView tvVoice;
	WrapContentLinearLayoutManager linearLayoutManager;
	private Button btnOpenFace;
	private LinearLayout rlBottom;
	private boolean isVoice = false;
	QuteMessageEvent quteMessageEvent;
	private ShadowLayout sl_message;
	ImageEmojiViewModel imageEmojiViewModel;
	String fingerPrintOfProtocal;
	String unNumber;
	long time;
	UploadReportViewmodel viewmodel;
	FriendMessageViewModel friendMessageViewModel;
	SendFriendViewModel sendFriendViewModel;
	private boolean isOneKey;
	private ArrayList<String> userIdList;
	private LinearLayout llFriends;
	private TextView tvFriends;
	private TextView tvListFriends;
	private LinearLayout llBottom = null;

	List<FriendVoListDTO> memberList;
	WarLinearLayout warLinearLayout;
	String processedFileName;
	long startTime;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		chatType = 0;

		isFrist = true;
		// 设置状态栏
		ImmersionBar.with(this)
				.fitsSystemWindows(true)
				.statusBarColor(R.color.color_f5_f5_f5)
				.keyboardEnable(true)
				.statusBarDarkFont(true)
				.init();

		// EventBus throws if the same subscriber registers twice, so registration is guarded. The
		// matching unregister is in onDestroy.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}

		if (friendUIDForInit != null) {
			//查询头像会员等级
			HeadVipUtils.getInstance().findMemberIdLastSetDate(this,Integer.valueOf(friendUIDForInit));
		}

		loginIm();
	}

	private void loginIm() {
		Log.i("isConnectedToServer", ClientCoreSDK.getInstance().isConnectedToServer() +" isConnectedToServer "+ClientCoreSDK.getInstance().isLoginHasInit());
		// 判断是否需要登录IM服务器
		if (DataManager.Companion.getInstance().isLogin()
				&& (!ClientCoreSDK.getInstance().isLoginHasInit() || !ClientCoreSDK.getInstance().isConnectedToServer())) {
			if (DataManager.Companion.getInstance().getMyInfo() != null) {
				LoginHelper.doLoginIMServer(FriendChattingNewActivity.this, "" + DataManager.Companion.getInstance().getMyInfo().getMemberId(), DataManager.Companion.getInstance().getTokenStr(), new Observer() {
					@Override
					public void update(Observable arg0, Object arg) {
						initToFriend();
					}
				});
			}
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMainActivityVipLevel(EventVipLevel message) {
		try {
			boolean isFlag = false;
			if (eventVipOldLevel != null) {
				// An event identical in level and member to the stored one causes no refresh.
				// Otherwise all rows are rebound with payload 991 only if that member sent any
				// loaded message.
				if (message.getVipLevel() == eventVipOldLevel.getVipLevel() && message.getMemberId() == eventVipOldLevel.getMemberId())
					return;
			}
			eventVipOldLevel = message;

			for (int i = 0; i < listAdapter.getData().size(); i++) {
				if (listAdapter.getData().get(i).getSenderId().equals(String.valueOf(message.getMemberId()))) {
					isFlag = true;
					break;
				}
			}

			if (isFlag)
				listAdapter.notifyItemRangeChanged(0, listAdapter.getData().size(), 991);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMainActivityVipLevel(EventAdType message) {
		try {
			boolean isFlag = false;
			if (eventAdType != null) {
				if (message.getAdType() == eventAdType.getAdType() && message.getMemberId() == eventAdType.getMemberId())
					return;
			}
			eventAdType = message;

			for (int i = 0; i < listAdapter.getData().size(); i++) {
				if (listAdapter.getData().get(i).getSenderId().equals(String.valueOf(message.getMemberId()))) {
					isFlag = true;
					break;
				}
			}

			if (isFlag)
				listAdapter.notifyItemRangeChanged(0, listAdapter.getData().size(), 991);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	@Override
	protected void onResume(){
		super.onResume();
		viewSilentIco.setVisibility(PreferencesToolkits.isChatMsgToneOpen(this, friendUIDForInit)? View.GONE :View.VISIBLE);
		// 设置当前处于前台聊天中的信息
		MyApplication.getInstance(this).getIMClientManager().setCurrentFrontChattingUserUID(friendUIDForInit);
		try {
			RosterElementEntity.addLiveStatusChangeObs(friendsLiveStatusChangeObs);
		} catch (Exception e) {
			e.printStackTrace();
		}
		//消除角标
		if (MyApplication.getInstance(this).getIMClientManager().getAlarmsProvider() != null){
			MyApplication.getInstance(this).getIMClientManager().getAlarmsProvider().resetFlagNum(AlarmsProvider.ALARM_TYPE_FRIEND_CHAT,friendUIDForInit,0,true);
			setNumberFriend(MyApplication.getInstance(this).getIMClientManager().getAlarmsProvider().getTotalFlagNum());
		}
	}


	private void setNumberFriend(int numberFriend){
		if (numberFriend > 0){
			tvunnumber.setVisibility(View.VISIBLE);
			// The badge is capped, so 1000 or more shows "999+", and zero or less hides it.
			if (numberFriend > 999){
				tvunnumber.setText("999+");
			}else {
				tvunnumber.setText(""+numberFriend+"");
			}
		}else {
			tvunnumber.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// 不再处于前台聊天中标记
		MyApplication.getInstance(this).getIMClientManager().setCurrentFrontChattingUserUID(null);
		saveDraft();

		//消除角标
		MyApplication.getInstance(this).getIMClientManager().getAlarmsProvider().resetFlagNum(AlarmsProvider.ALARM_TYPE_FRIEND_CHAT,friendUIDForInit,0,true);

		// 大文件上传观察者对象注销
		MyApplication.getInstance(this).getBigFileUploadManager().setFileStatusChangedObserver(null);

		// 停止录制播放
		if (sendVoiceDialog != null)
			sendVoiceDialog.hide();
		// 停止播放录音
		AudioPlayManager.getInstance().stopPlay();
		ThreadManager.getInstance().runOnWorkThread(new Runnable() {
			@Override
			public void run() {
				if (DataManager.Companion.getInstance().getMyInfo() != null) {
					try {
						// Leaving the chat deletes the stored first-unread record for this friend
						// on a worker thread. A non-numeric id throws and is caught.
						BCDBManager.getInstance(FriendChattingNewActivity.this).getUnMessageDao().deleteGroupId(Integer.valueOf(friendUIDForInit));
					}catch (Exception e){
						e.printStackTrace();
					}
				}
			}
		});
	}

	@Override
	protected void onDestroy() {
		// 停止播放录音
		AudioPlayManager.getInstance().stopPlay();
		// 停止录制播放
		if (sendVoiceDialog != null)
			sendVoiceDialog.dismiss();
		if (listAdapter!=null){
			listAdapter.forParentDestraoy();
		}
		deInitToFriend(friendUIDForInit);
		// 注销好友备注修改观察者
		BroadcastToolKits.friendRemarkChanged_UNREGISTER(this, friendRemarkChangedBR);
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	private void saveDraft() {
		String draft = txtMsg.getText().toString();
		// An empty field still stores "", so a draft saved earlier for this chat is overwritten
		// rather than restored later.
		if (!TextUtils.isEmpty(draft))
			DataManager.Companion.getInstance().putDraftAndUid(toId,draft);
		else
			DataManager.Companion.getInstance().putDraftAndUid(toId,"");
	}

	@Override
	public void finish() {

		super.finish();
	}

	@Override
	protected void initDataFromIntent() {
		// 从启动参数中取得
		friendUIDForInit = (String) IntentFactory.parseChatIntent(getIntent()).get(0);
		fingerPrintOfProtocal= getIntent().getStringExtra("fingerPrintOfProtocal");
		toId = friendUIDForInit;
		toName = null;
		transmit = getIntent().getBooleanExtra("transmit",false);
		// Forward mode addresses the chat to one's own member id. Real recipients come from
		// userIdList built in transmit().
		if (transmit){
			toId = ""+DataManager.Companion.getInstance().getMyInfo().getMemberId();
			friendUIDForInit = toId;

		}
	}

	@Override
	protected void initViews(final Bundle savedInstanceState) {
		super.initViews(savedInstanceState);

		setContentView(R.layout.chatting_list_view_new);
		unNumber= getIntent().getStringExtra("unNumber");
		txtMsg = (EditText) findViewById(R.id.chatting_list_view_msgEdit);

		rlQuote = (RelativeLayout) findViewById(R.id.rl_quote);
		tvUserName = findViewById(R.id.tv_user_name);
		tvUserText = findViewById(R.id.tv_user_text);
		ivClose = findViewById(R.id.iv_close);
		tvVoice = findViewById(R.id.tv_voice);
		fl_content = (LinearLayout) findViewById(R.id.fl_content);
		srl_layout = (SmartRefreshLayout) findViewById(R.id.rc_refresh);
		sl_message = (ShadowLayout) findViewById(R.id.sl_message);
		tvunnumber =  findViewById(R.id.tvunnumber);
		rc_unread_message_count =  findViewById(R.id.rc_unread_message_count);

		btnSendVoice = (Button) findViewById(R.id.chatting_list_view_voiceRecordBtn);
		btnSend = (Button) findViewById(R.id.chatting_list_view_sendBtn);
		btnOpenPlusFunctions = (Button) findViewById(R.id.chatting_list_view_plusBtn);
		viewNickName = (TextView) findViewById(R.id.chatting_list_view_nickNameView);
		viewSilentIco = (ImageView) findViewById(R.id.chatting_list_view_silentIconView);
		viewLiveStatus = (TextView) findViewById(R.id.chatting_list_view_liveStatusView);
		btnBackToFriends = (ImageView) findViewById(R.id.chatting_list_view_backToFriendsBtn);
		btnSeeMore = (Button) findViewById(R.id.chatting_list_view_seeMoreBtn);
		layoutChattingRoot = (RelativeLayout) findViewById(R.id.chatting_list_view_rootLL);
		layoutbottomContent = (FrameLayout) findViewById(R.id.chatting_list_view_bottomContentFL);
		llFriends = (LinearLayout) findViewById(R.id.llFriends);
		tvListFriends=(TextView)findViewById(R.id.tvListFriends);
		tvFriends=(TextView)findViewById(R.id.tvFriends);
		llBottom=(LinearLayout)findViewById(R.id.ll_bottom);
		tv_forward=(TextView)findViewById(R.id.tv_forward);
		tv_del=(TextView)findViewById(R.id.tv_del);
		listView = (RecyclerView) findViewById(R.id.chatting_list_view_listView);
		warLinearLayout = (WarLinearLayout) findViewById(R.id.wl_list);
		rlBottom = (LinearLayout) findViewById(R.id.rl_bottom);

		imageEmojiViewModel = new ViewModelProvider(this).get(ImageEmojiViewModel.class);
				initListViewAndAdapter();
		if (transmit){
			btnSeeMore.setVisibility(View.GONE);
			isOneKey=getIntent().getBooleanExtra("isOneKey",false);
			memberList=getIntent().getParcelableArrayListExtra("memberList");
			warLinearLayout.setVisibility(View.GONE);
			llFriends.setVisibility(View.VISIBLE);
			transmit();
		}else {
			btnSeeMore.setVisibility(View.VISIBLE);
		}

		//上传无痕埋点数据的viewmodel
		viewmodel = new ViewModelProvider(this).get(UploadReportViewmodel.class);
		friendMessageViewModel = new ViewModelProvider(this).get(FriendMessageViewModel.class);
		sendFriendViewModel = new ViewModelProvider(this).get(SendFriendViewModel.class);
		if (!transmit){
			initToFriend();
		}
		//其他初始化
		setListener();
		// 监听未读数
		observerUnNumber();
	}



	private void observerUnNumber() {
		AlarmsViewModel viewModel4Alarms = new ViewModelProvider(this).get(AlarmsViewModel.class);

		viewModel4Alarms.getAlarmsLiveData().observe(this, observerModels -> {
			//通知直接load即可
			Log.i(TAG, "@@@ fragmentChattingNewActivity.getAlarmsLiveData()观察者被通知了，viewModel4Alarms.hash=" + viewModel4Alarms.hashCode());
			viewModel4Alarms.loadAlarmsUnread();
		});
		viewModel4Alarms.getAlarmsUnreadLoadedLiveData().observe(this, integer -> {
			Log.i(TAG, "@@@ fragmentChattingNewActivity.getAlarmsUnreadLoadedLiveData("+integer+")观察者被通知了，viewModel4Alarms.hash=" + viewModel4Alarms.hashCode());
			setNumberFriend(integer);
		});
	}

	public void setListener() {


		menuWindowForSendPic = new SendImageWrapper(FriendChattingNewActivity.this, layoutChattingRoot, friendUIDForInit, Const.CHAT_TYPE_FREIDN$CHAT,transmit,isOneKey,userIdList);


		// 菜单及功能
		initChatFunctionsUI();
		// 表情
		initFaceUI();


		ImMentionManager.getInstance().createInstance(2,toId,txtMsg);

		tv_forward.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showForwardDialog(new OnSelectListener() {
					@Override
					public void onSelect(int pos, String text) {
						if (pos==0){
							ArrayList<Message> list=new ArrayList<>();
							for (int i = 0; i < listAdapter.getData().size(); i++) {
								if (listAdapter.getData().get(i)!=null){
									if (listAdapter.getData().get(i).isSelect()){
										list.add(listAdapter.getData().get(i));
									}
								}
							}
							ThreadManager.getInstance().runOnWorkThread(new Runnable() {
								@Override
								public void run() {
									ArrayList<Message> found = new ArrayList<>();
									for (int i = 0; i < list.size(); i++) {
										Message ms = list.get(i);
										//修改查询列表中的数据
										Message messagesById = MyApplication.getInstance(FriendChattingNewActivity.this).getIMClientManager().getMessagesProvider().getMessagesById(FriendChattingNewActivity.this,friendUIDForInit,ms.getFingerPrintOfProtocal());
										found.add(messagesById);
									}
									if (list.size() > 0){
										ThreadManager.getInstance().runOnUIThread(new Runnable() {
											@Override
											public void run() {
												for (int i = 0; i < list.size(); i++) {
													if (found.get(i) != null){
														list.get(i).setText(found.get(i).getText());
													}
												}
												Intent intent = new Intent(FriendChattingNewActivity.this, ForwardListActivity.class);
												// Selected messages go to the forward screen as
												// JSON. Option 0 also passes type 1 and has its
												// texts refreshed from the database on a worker
												// thread.
												intent.putExtra("messageList",new Gson().toJson(list));
												intent.putExtra("type",1);
												startActivity(intent);
												listAdapter.notifyDataSetChanged(false);
												rlBottom.setVisibility(View.VISIBLE);
												llBottom.setVisibility(View.GONE);
											}
										});
									}
								}
							});
						}else if (pos==1){
							ArrayList<Message> list=new ArrayList<>();
							for (int i = 0; i < listAdapter.getData().size(); i++) {
								if (listAdapter.getData().get(i)!=null){
									if (listAdapter.getData().get(i).isSelect()){
										Message ms = listAdapter.getData().get(i);
										//修改查询列表中的数据
										Message messagesById = MyApplication.getInstance(FriendChattingNewActivity.this).getIMClientManager().getMessagesProvider().getMessagesById(FriendChattingNewActivity.this,friendUIDForInit,ms.getFingerPrintOfProtocal());
										if (messagesById != null){
											ms.setText(messagesById.getText());
										}
										list.add(ms);
									}
								}
							}

							if (list.size() > 0){
								Intent intent = new Intent(FriendChattingNewActivity.this, ForwardListActivity.class);
								intent.putExtra("messageList",new Gson().toJson(list));
								startActivity(intent);
								listAdapter.notifyDataSetChanged(false);
								rlBottom.setVisibility(View.VISIBLE);
								llBottom.setVisibility(View.GONE);
							}
						}
					}
				});
			}
		});



		tv_del.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {


				ArrayList<Message> list=new ArrayList<>();
				for (int i = 0; i < listAdapter.getData().size(); i++) {
					if (listAdapter.getData().get(i)!=null) {
						if (listAdapter.getData().get(i).isSelect())
						list.add(listAdapter.getData().get(i));
					}
				}

				for (int i = 0; i < list.size(); i++) {
					if (list.get(i)!=null) {
						if (list.get(i).isSelect()){
							doMessageDeleteImpl(chatType,list.get(i).getFingerPrintOfProtocal(),toId);
						}
					}
				}
				listAdapter.notifyDataSetChanged(false);
				rlBottom.setVisibility(View.VISIBLE);
				llBottom.setVisibility(View.GONE);

			}
		});
		// The chat with id "1" has no input bar.
		if (toId.equals("1")){
			rlBottom.setVisibility(View.GONE);
		}else {
			rlBottom.setVisibility(View.VISIBLE);
		}
		ivClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				rlQuote.setVisibility(View.GONE);
			}
		});

		srl_layout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(@NonNull RefreshLayout refreshLayout) {

				Log.e("log","滑到顶部  onRefreshonRefresh");
				// History loading here is synchronous, so the refresh indicator can be finished
				// right away.
				onRefreshGroup();

				srl_layout.finishRefresh();

			}
		});
		srl_layout.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
				onLoadMoreGroup();
				srl_layout.finishLoadMore();
			}
		});
		// 键盘显示/隐藏的监听
		SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
			@Override
			public void keyBoardShow(int height) {
				isShowKeyBorad = true;
			}

			@Override
			public void keyBoardHide(int height) {
				isShowKeyBorad = false;
			}
		});

		sl_message.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				messageToList();
				sl_message.setVisibility(View.INVISIBLE);
			}
		});

		warLinearLayout.setDispatchTouchChangeValue(new WarLinearLayout.DispatchTouchChangeValue() {
			@Override
			public void setDispatchTouch(MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN){
					EventBus.getDefault().post("close_keybord");
				}
			}
		});
	}

	private void changeUnMessage(Message item) {
			if (sl_message.getVisibility() == View.VISIBLE) {
				ThreadManager.getInstance().runOnWorkThread(new Runnable() {
					@Override
					public void run() {
						// The UnMessage row is keyed by the friend id parsed as an int. A
						// non-numeric toId throws here on the worker thread.
						UnMessage unMessage = BCDBManager.getInstance(getApplicationContext()).getUnMessageDao().getAllByGroupAndMember(Integer.valueOf(toId));
						if (unMessage != null) {
							// The jump-to-unread bubble hides once the first visible row is the
							// stored first-unread message, meaning the user has scrolled to it by
							// hand.
							if (item.getFingerPrintOfProtocal().equals(unMessage.getUn_message_ft())) {
								FriendChattingNewActivity.this.runOnUiThread(new Runnable() {
									@Override
									public void run() {
										sl_message.setVisibility(View.INVISIBLE);
										sl_message.setAnimation(AnimationUtil.moveToRight());
									}
								});
							}
						}
					}
				});
			}
	}

	private void onScrollListener(){
		listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
				View lastChild = recyclerView.getLayoutManager().getChildAt(recyclerView.getLayoutManager().getChildCount() - 1);
				if (lastChild != null) {
					int lastChildBottom = lastChild.getBottom();
					int recyclerBottom =  recyclerView.getBottom() - recyclerView.getPaddingBottom();
					int lastPosition = recyclerView.getLayoutManager().getPosition(lastChild);
					int firstCompletelyVisibleItemPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
					int firstVisibleItemPosition =  linearLayoutManager.findFirstVisibleItemPosition();

					// findFirstVisibleItemPosition returns -1 when nothing is laid out. That value
					// and stale positions past the data end are filtered out before the lookup.
					if (firstVisibleItemPosition<listAdapter.getData().size() && firstVisibleItemPosition!=-1){
						try {
							changeUnMessage(listAdapter.getItem(firstVisibleItemPosition));
						}catch (Exception e){
							e.printStackTrace();
						}
					}

					// 最后一个条目完整显示在底部
					if (lastChildBottom == recyclerBottom && lastPosition == recyclerView.getLayoutManager().getItemCount() - 1) {
						if (listAdapter!=null){
							listAdapter.setLastItemVisible(true);
							getItemListData(lastPosition,firstCompletelyVisibleItemPosition);
						}
					} else {
						//是否存在滚动条
						boolean isSlide = (listView.computeVerticalScrollRange() > listView.computeVerticalScrollExtent());

						// Any vertical movement posts "close_keybord", which the String subscriber
						// at 2099 handles by hiding the keyboard and both panels.
						if (dy != 0){
							EventBus.getDefault().post("close_keybord");
						}
						//是否存在滚动条
						if (isSlide) {
							listAdapter.setLastItemVisible(false);
							// 滚动到底部
							if (!recyclerView.canScrollVertically(1)) {
								linearLayoutManager.scrollToPositionWithOffset(listAdapter.getData().size()-1,0);
								if (unreadMessageBallonWrapper != null) {
									unreadMessageBallonWrapper.resetUnreadCount();
								}
							}
						}else {
							listAdapter.setLastItemVisible(true);
						}
						// 滑动到顶部
						if (firstCompletelyVisibleItemPosition == 0) {

							if (isSlide){

								// Auto-refresh at the top fires only when the list is scrollable,
								// neither panel is open, the keyboard is hidden and isRefresh says
								// more history exists. Otherwise it would fight panel and keyboard
								// layout changes.
								if (layoutbottomContent.getVisibility() ==  View.GONE && faceBoardView.getVisibility() == View.GONE && !isShowKeyBorad && isRefresh) {
									srl_layout.autoRefresh();
								}
							}
						}

						int lastPosition2 = linearLayoutManager.findLastVisibleItemPosition();
						int childCount = linearLayoutManager.getChildCount();
						int size = linearLayoutManager.getItemCount();
						if (childCount > 0) {
							if (lastPosition2 == size - 1) {
								//底部
								if (unreadMessageBallonWrapper != null) {
									unreadMessageBallonWrapper.resetUnreadCount();
								}
							}
						}

					}
					LogUtil.LogE("lastPosition "+lastPosition+" firstCompletelyVisibleItemPosition "+linearLayoutManager.findLastVisibleItemPosition()+" 111 "+firstCompletelyVisibleItemPosition+" " + listAdapter.getData().size());
					getItemListData(lastPosition,firstCompletelyVisibleItemPosition);
				}
			}

			@Override
			public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
			}
		});
	}


	// 已读状态更新
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMainThread2(EventReadStatus event) {
		// The event carries a comma-joined list of fingerprints. Each row is matched against every
		// entry and marked read, and the inner loop stops at the first hit for that row.
		String []s = event.getFp().split(",");
		int start=0;
		int end=0;
		for (int j = 0; j < listAdapter.getData().size(); j++) {
			for (int i = 0; i < s.length; i++) {
				if (listAdapter.getData().get(j).getFingerPrintOfProtocal().equals(s[i])){
					listAdapter.getData().get(j).setRead_status(1);
					if (i==0){
						start = j;
					}
					if (i==s.length-1){
						end = j;
					}
					break;
				}
			}
		}

		// start comes from the row matching the first fingerprint in the comma list, and end from
		// the row matching the last one. For example, fingerprints matched at rows 4..6 in a list
		// of 10 give start 4 and end 7. end is capped at the list size.
		end = Math.min(end + 1, listAdapter.getData().size());
		LogUtil.LogE(start+" startPosition "+end  +" "+listAdapter.getData().size());
		// The second argument of notifyItemRangeChanged is an item count, not an end index. The
		// payload 990 is handed to the adapter so it can do a partial rebind.
		listAdapter.notifyItemRangeChanged(start,end - start,990);
	}



	private void getItemListData(int lastPosition,int firstCompletelyVisibleItemPosition) {
		LogUtil.LogE("getItemListData"+lastPosition+" "+firstCompletelyVisibleItemPosition);
		// Any position outside the adapter data, or a reversed or negative range, skips the read
		// receipt entirely rather than sending a partial one.
		if (listAdapter.getData().size() <= lastPosition){
			return;
		}
		if (listAdapter.getData().size() <= firstCompletelyVisibleItemPosition){
			return;
		}
		if (firstCompletelyVisibleItemPosition > lastPosition){
			return;
		}
		if (firstCompletelyVisibleItemPosition < 0){
			return;
		}
		if (lastPosition < 0){
			return;
		}

		StringBuffer pfIds = new StringBuffer();
		for (int i = firstCompletelyVisibleItemPosition; i <= lastPosition; i++) {
			try {
				if (listAdapter.getData().size() > i && i >= 0){
					Message message = listAdapter.getItem(i);
					// Only incoming messages whose confirmed status is not 1 are reported. Own
					// messages and already-confirmed ones are left out, so scrolling back over
					// them sends nothing new.
					if (!message.isOutgoing()){
						if (message.getConfirmed_status() != 1) {
							pfIds.append(message.getFingerPrintOfProtocal()).append(",");
							LogUtil.LogE(message.getText());
						}
					}
				}
			}catch (Exception e){
				e.printStackTrace();
			}
		}

		if (pfIds.length() > 0){
			// pfIds always ends with a trailing comma, so the last character is cut off. For
			// example, "fpA,fpB," becomes "fpA,fpB". One read message covers the whole visible
			// range.
			MsgBody4Friend msgBody4Friend = MessageHelper.createReadMessage(FriendChattingNewActivity.this, friendUIDForInit, pfIds.substring(0, pfIds.length() - 1));
			String fp = Protocal.genFingerPrint();
			sendFriendViewModel.sendMessage(FriendChattingNewActivity.this, friendUIDForInit, msgBody4Friend, fp);
		}
	}

	private void messageToList() {
		ThreadManager.getInstance().runOnWorkThread(new Runnable() {
			@Override
			public void run() {
				try {
					UnMessage unMessage = BCDBManager.getInstance(getApplicationContext()).getUnMessageDao().getAllByGroupAndMember(Integer.parseInt(toId));

					if (unMessage!=null){
						boolean[] isGroupList = {false};
						ThreadManager.getInstance().runOnUIThread(new Runnable() {
							@Override
							public void run() {
								for (int i = 0; i < listAdapter.getData().size(); i++) {
									// When the first unread message is already loaded, a marker
									// message is inserted just before it and the list scrolls so
									// the marker sits at the top.
									if (listAdapter.getData().get(i).getFingerPrintOfProtocal().equals(unMessage.getUn_message_ft())) {
										isGroupList[0] = true;
										//在一个集合中
										Message message = MessageHelper.createNewMessage(toName);
										listAdapter.addData(i,message);
										linearLayoutManager.scrollToPositionWithOffset(i,0);
										break;
									}
								}

								if (!isGroupList[0]) {
									//不在一个集合中
									//根据fp 查询到time，然后up查询
									Message messagesById = MyApplication.getInstance(FriendChattingNewActivity.this).getIMClientManager().getMessagesProvider().getMessagesById(FriendChattingNewActivity.this, friendUIDForInit, unMessage.getUn_message_ft());
									if (messagesById != null) {
										time = messagesById.getDate();
										// Otherwise a page of 50 around that message's date
										// replaces the data source, and a fresh observer is
										// attached before the marker is inserted and the list
										// rebuilt.
										chattingDatas = MyApplication.getInstance(FriendChattingNewActivity.this).getIMClientManager().getMessagesProvider().getMessagesUpDown(FriendChattingNewActivity.this, friendUIDForInit, limit, time, 0, false);
										addObserverMain();
										chattingDatas.addObserver(chattingDatasObserver);

										for (int i = 0; i < chattingDatas.getDataList().size(); i++) {
											if (chattingDatas.getDataList().get(i).getFingerPrintOfProtocal().equals(unMessage.getUn_message_ft())) {
												//在一个集合中
												Message message = MessageHelper.createNewMessage(toName);
												chattingDatas.getDataList().add(i, message);
												listAdapter.setNewInstance(chattingDatas.getDataList());
												linearLayoutManager.scrollToPositionWithOffset(i, 0);
												// The reloaded page starts in the past, so paging
												// down must be re-enabled to reach newer messages.
												srl_layout.setEnableLoadMore(true);
												break;
											}
										}
									}
								}
							}
						});
					}
				}catch (Exception e){
					e.printStackTrace();
				}
			}

		});
	}

	private void onLoadMoreGroup() {
		// History is treated as exhausted when the first page came back shorter than limit (50)
		// and no startTime was given. Paging down is then switched off instead of querying again.
		if (chattingDatas.getDataList().size() < limit && startTime <= 0){ //不加载
			srl_layout.setEnableLoadMore(false);
		}else {  //加载
			indexSize++;
			// The date of the last loaded (newest) message is the anchor for the next page.
			// getMessages is called with the direction flags that fetch the messages that follow
			// it.
			long date = chattingDatas.getDataList().get(chattingDatas.getDataList().size() - 1).getDate();

			ArrayList<Message> messages = new ArrayList<>();
			messages.addAll(chattingDatas.getDataList());

			ArrayListObservable<Message> message = MyApplication.getInstance(getApplicationContext()).getIMClientManager().getMessagesProvider().getMessages(getApplicationContext(), friendUIDForInit, limit, date, 0, true,true);

			if (message.getDataList().size() > 0) {
				srl_layout.setEnableLoadMore(true);
				listAdapter.addData(message.getDataList());
			}else {
				srl_layout.setEnableLoadMore(false);
			}
		}
	}

	private void onRefreshGroup() {
		if (chattingDatas.getDataList().size() < limit && startTime <= 0){ //不刷新
			isRefresh = false;
			srl_layout.setEnableRefresh(false);
		}else {  //刷新
			indexSize++;
			long date = 0;
			// indexSize is raised before this test, so from its start value of 1 the anchor is
			// normally the date of the oldest loaded message.
			if (indexSize == 1) {
				date = System.currentTimeMillis();
			} else {
				date = chattingDatas.getDataList().get(0).getDate();
			}
			addObserverMain();
			ArrayListObservable<Message> message = MyApplication.getInstance(getApplicationContext()).getIMClientManager().getMessagesProvider().getMessagesOnResher(getApplicationContext(), friendUIDForInit, limit, date, 0, false,false);
			// Pull-to-refresh stays enabled only while full pages of 50 come back. A short page
			// means no older history is left. isRefresh mirrors this state for the auto-refresh at
			// 759.
			if (message.getDataList().size() >= limit) {
				isRefresh = true;
				srl_layout.setEnableRefresh(true);
			}else {
				isRefresh = false;
				srl_layout.setEnableRefresh(false);
			}
			// The observer is recreated at 950 before it is attached, so changes to this older
			// page reach the adapter through the current callback.
			message.addObserver(chattingDatasObserver);
			// Older messages are prepended at index 0 so the list keeps chronological order, with
			// the oldest at the top.
			listAdapter.addData(0, message.getDataList());
		}
	}

	private void addObserverMain() {
		chattingDatasObserver = new ObserverMain() {
			@Override
			public void updateInMain(Observable o, Object updatedObj) {

				try {
					if (updatedObj != null) {
						ArrayListObservable.UpdateDataToObserver dto = (ArrayListObservable.UpdateDataToObserver) updatedObj;
						// A clear from the data source empties the adapter and turns stackFromEnd
						// off, so a later short list lays out from the top.
						if (dto.getUpdateType() != null && dto.getUpdateType() == ArrayListObservable.UpdateTypeToObserver.clear) {
							listAdapter.getData().clear();
							listAdapter.notifyDataSetChanged();
							if (linearLayoutManager.getStackFromEnd()){
								linearLayoutManager.setStackFromEnd(false);
							}
							return ;
						}else if (dto.getUpdateType() != null && dto.getUpdateType() == ArrayListObservable.UpdateTypeToObserver.remove) {
							listAdapter.notifyDataSetChanged();
							return ;
						}
					}
					// An add inserts the last row (new messages come at the end of the list); an
					// update refreshes it.
					if (updatedObj != null && ((ArrayListObservable.UpdateDataToObserver) updatedObj).getUpdateType() == ArrayListObservable.UpdateTypeToObserver.add)
						listAdapter.notifyItemInserted(listAdapter.getData().size() - 1);
					else
						listAdapter.notifyItemChanged(listAdapter.getData().size() - 1);



					if (updatedObj != null) {
						ArrayListObservable.UpdateDataToObserver dto = (ArrayListObservable.UpdateDataToObserver) updatedObj;
						// Own outgoing messages always scroll to the bottom after 200 ms, giving
						// the new row time to be laid out, and the unread balloon is reset.
						if (dto.getExtraData() != null && ((Message) dto.getExtraData()).isOutgoing()) {
							new Handler().postDelayed(new Runnable() {
								@Override
								public void run() {
									listView.scrollToPosition(listAdapter.getData().size() - 1);
								}
							}, 200);

							unreadMessageBallonWrapper.resetUnreadCount();
						} else if (!listAdapter.isLastItemVisible()) {
							// 列表未显示到底部时收到新消息，累加未读气泡数
							if (dto != null && dto.getUpdateType() == ArrayListObservable.UpdateTypeToObserver.add) {
								if (unreadMessageBallonWrapper != null)
									unreadMessageBallonWrapper.addUnreadCount(1);
							}
						} else {
							if (listAdapter != null) {
								// 延迟200毫秒滚动到底部
								new Handler().postDelayed(new Runnable() {
									public void run() {
										listView.scrollToPosition(listAdapter.getData().size() - 1);
									}
								}, 200);
							}

							unreadMessageBallonWrapper.resetUnreadCount();
						}
					}
				}catch (Exception e){
					e.printStackTrace();
				}

			}
		};
	}

	private boolean isRefresh = false;

	private void transmit() {

		updateTitle(getString(R.string.string_mass_messaging));
		if (isOneKey) {
			//一键转发
			if (BCDBManager.getInstance(getApplicationContext()).getFriendDao() != null) {
				BCDBManager.getInstance(getApplicationContext()).getFriendDao().getAllFriendListDB().observe(this, new androidx.lifecycle.Observer<List<FriendVoListDTO>>() {
					@Override
					public void onChanged(List<FriendVoListDTO> friendVoListDTOS) {
						// In one-key forward mode every friend becomes a recipient. The list is
						// rebuilt on each database emission, so it follows friend-list changes
						// while the screen is open.
						tvFriends.setText(getString(R.string.njfsxx)+friendVoListDTOS.size()+getString(R.string.why));
						tvListFriends.setText(R.string.syhy);
						userIdList = new ArrayList<>();
						for (FriendVoListDTO friendVoListDTO : friendVoListDTOS){
							userIdList.add(""+friendVoListDTO.getMemberId());
						}
					}
				});

			}
		} else {
			if (memberList != null) {
				tvFriends.setText(getString(R.string.njfsxx)+memberList.size()+getString(R.string.why));
				StringBuffer stringBuffer = new StringBuffer();

				for (int i = 0; i < memberList.size(); i++) {
					// Names are joined with "、" and no trailing separator. For example, A, B and C
					// give "A、B、C".
					if (i != memberList.size() - 1) {
						stringBuffer.append(memberList.get(i).getNickName()).append("、");
					} else {
						stringBuffer.append(memberList.get(i).getNickName());
					}
				}
				tvListFriends.setText(stringBuffer.toString());
				userIdList = new ArrayList<>();
				for (FriendVoListDTO roomGroupDto : memberList){
					userIdList.add(""+roomGroupDto.getMemberId());
				}
			}
		}
	}

	/**
	 * 未读数大于当前显示的条目数时显示新消息提示，否则隐藏.
	 * @param firstCompletelyVisibleItemPosition 当前可见条目的跨度
	 * @param i 当前列表中的子view个数
	 */
	private void initUnNumber(int firstCompletelyVisibleItemPosition, int i) {
		try {
			if(unNumber != null){
				// The unread bar appears only when the stored unread count is larger than the
				// number of child views and at least one child exists. A non-numeric unNumber
				// throws and is caught below.
				if (Integer.valueOf(unNumber) > i && i != 0){
					sl_message.setVisibility(View.VISIBLE);
					// Counts over 99 show "99+". Otherwise the visible span is subtracted. For
					// example, unNumber 30 with positions 3..11 visible (span 8) shows 22.
					String str = MessageFormat.format(getString(R.string.rc_unread_message),Integer.valueOf(unNumber) > 99 ?"99+":Integer.valueOf(unNumber) - firstCompletelyVisibleItemPosition);
					rc_unread_message_count.setText(str);
				}else {
					sl_message.setVisibility(View.INVISIBLE);
				}
			}else {
				sl_message.setVisibility(View.INVISIBLE);
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	@Override
	protected void initListeners() {


		//事件处理
		View.OnClickListener listener = view -> {
			// Numeric ids above 3 open the message-details route. Ids up to 3 look up the local
			// friend row on a worker thread and open the information page only when a row exists.
			// A non-numeric id throws here.
			if (Integer.valueOf(friendUIDForInit) > 3) {

				//跳转详情
				ARouter.getInstance().build("/app/MessageDetails")
						.withString("targetId", friendUIDForInit)
						.withString("name", viewNickName.getText().toString())
						.withBoolean("kf", false)
						.navigation();
			} else {
				ThreadManager.getInstance().runOnWorkThread(new Runnable() {
					@Override
					public void run() {
						FriendVoListDTO friendVoListDTO = BCDBManager.getInstance(FriendChattingNewActivity.this).getFriendDao().getAllFriendListDB(Integer.valueOf(friendUIDForInit));
						if (friendVoListDTO != null) {
							com.selsatec.android.IntentFactory.startInformationDetailActivityNew(
									friendVoListDTO.getMemberId(), -1, 3, 0);
						}
					}
				});

			}

		};
		viewLiveStatus.setOnClickListener(listener);
		btnSeeMore.setOnClickListener(listener);

		// 发送文本消息按扭
		btnSend.setOnClickListener(view -> doSendTextMessage());

		// 返回到“好友”界面
		btnBackToFriends.setOnClickListener(view -> {
			finish();
		});

		// 语音按钮：切换语音/文本输入
		btnSendVoice.setOnClickListener(view -> {
			rlQuote.setVisibility(View.GONE);
			isVoice = !isVoice;
			isShowVoice();
		});
		uploadDb();


		// 初始化一些界面ui监听器
		initChatFunctionsLisnter();
		super.initRVListenersImpl(FriendChattingNewActivity.this,listView, listAdapter, friendUIDForInit, false,-1);

		// 草稿箱
		initDraft();
	}





	private void initListViewAndAdapter() {
		if (chattingDatas == null)
			chattingDatas = new ArrayListObservable<>();
		// 创建UI视图
		// 未读消息剩余数
		unreadMessageBallonWrapper = new UnreadMessageBallonWrapper(this, R.id.multi_chatting_list_view_unreadBallonBtn ,R.id.sl_chat_message) {
			@Override
			protected void fireOnClickBallon() {
				if (listAdapter != null) {
						linearLayoutManager.scrollToPositionWithOffset(listAdapter.getData().size()-1, 0);
				}

				unreadMessageBallonWrapper.resetUnreadCount();
			}
		};

		// 设置数据源和数据适配器
		listAdapter = new ChattingMoreAdapter(chattingDatas.getDataList(), null, friendUIDForInit,FriendChattingNewActivity.this);
		linearLayoutManager = new WrapContentLinearLayoutManager(this);
		// The list starts stacked from the end so that the latest messages show first. The layout
		// hook at 1815 and the clear path at 975 switch this off when content is short or empty.
		linearLayoutManager.setStackFromEnd(true);
		listView.setLayoutManager(linearLayoutManager);
		listView.setAdapter(listAdapter);
		RecyclerView.ItemAnimator animator = listView.getItemAnimator();
		if (animator instanceof SimpleItemAnimator) {
			((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
		}
		listView.getItemAnimator().setChangeDuration(0);
		listView.setHasFixedSize(true);
		listAdapter.setDiffCallback(new DiffDemoCallback());
		listAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
			@Override
			public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
				// Only the failed-send icon triggers resend, and only after confirmation. The row
				// is read by its position when confirmed.
				if (view.getId() == R.id.mv_chat_send_faild) {
					new AlertDialog.Builder(FriendChattingNewActivity.this)
							.setTitle(getResources().getString(R.string.chat_resend_prompt_title))
							.setMessage(getResources().getString(R.string.chat_resend_prompt_msg))
							.setPositiveButton(getResources().getString(R.string.general_ok),
									(dialog, which) -> {
										ReSendHelper.reSend(FriendChattingNewActivity.this, listAdapter.getItem(position), friendUIDForInit);
									})
							.setNegativeButton(getResources().getString(R.string.general_cancel), null)
							.show();
				}
			}
		});
	}

	// 表情界面的处理
	private void initFaceUI() {
		btnOpenFace = (Button) findViewById(R.id.chatting_list_view_openFaceBtn);
		faceBoardView = (FaceBoardView) findViewById(R.id.i_faceboard); // 此view已经在点击相关按钮的点击监听器中处理了界面的显示和隐藏
		faceBoardView.setInputEt(txtMsg);
		// ** 事件注册
		super.initFaceListenersImpl(FriendChattingNewActivity.this,faceBoardView, txtMsg);

		faceBoardView.setOnToolBoxListener(new FaceBoardView.OnToolBoxListener() {
			@Override
			public void onShowFace() {
				// The face board and the more panel never stay open together. Opening faces hides
				// the panel, and both scroll to the last item.
				moreUIWrapper.hide();
				listAdapter.showLastItem();
				btnOpenFace.setBackgroundResource(R.mipmap.icon_chat_keybord);

			}
			@Override
			public void onHideFace() {
				listAdapter.showLastItem();
				btnOpenFace.setBackgroundResource(R.mipmap.icon_chat_face);
			}
		});

	}

	// 消息编辑界面菜单事件
	private void initChatFunctionsUI() {
		moreUIWrapper = new MoreUIWrapperX(FriendChattingNewActivity.this, layoutbottomContent,transmit) {
			@Override
			protected void fireChatFunctionsAction(int functionItemTag) {
				switch (functionItemTag) {
					case 2:
						// 拍照，此操作为异步执行
						if (DataManager.Companion.getInstance().getChatSendCamare() != 0
								&& XXPermissions.isGranted(FriendChattingNewActivity.this, Manifest.permission.CAMERA)) {
							menuWindowForSendPic.doTakePhoto();
						} else {
							BaseCenterDialog applyDialog = new BaseCenterDialog(FriendChattingNewActivity.this).
									setDialogTitle(getString(R.string.string_tip_title)).
									setDialogContent(getString(R.string.string_tip_recode_photo)).
									setDialogCanncel(true);
							applyDialog.setResultCallback(new Function1<Boolean, Unit>() {
								@Override
								public Unit invoke(Boolean aBoolean) {
									applyDialog.dismiss();
									if (aBoolean) {
										XXPermissions.with(FriendChattingNewActivity.this)
												.permission(Manifest.permission.CAMERA)
												.request(new OnPermissionCallback() {
													@Override
													public void onGranted(List<String> permissions, boolean all) {
														if (all) {
															DataManager.Companion.getInstance().saveChatSendCamare(1);
															menuWindowForSendPic.doTakePhoto();
														}
													}
												});
									}
									return null;
								}
							});
							new XPopup.Builder(FriendChattingNewActivity.this).asCustom(applyDialog).show();
						}

						hide();
						break;
					case 1:
						// 相册选择，此操作为异步执行
						if (DataManager.Companion.getInstance().getChatSendImage() != 0
								&& XXPermissions.isGranted(FriendChattingNewActivity.this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
							Observer selectedObserver = new Observer() {
								@Override
								public void update(Observable o, Object arg) {
									if (arg != null) {
										// The picker delivers a String array of path and duration.
										// A non-numeric duration or a short array throws and is
										// caught, and nothing is sent.
										String[] _file = (String[]) arg;
										try {
											String originPath = _file[0];
											String videoDuration = _file[1];
											SendShortVideoProcessor p = new SendShortVideoProcessor(FriendChattingNewActivity.this, String.valueOf(chatType), toId, toName, originPath, Long.valueOf(videoDuration), true,false);
											// 正式开始执行短视频的准备、发送等操作（发送是异步操作）
											p.doSendImpl();
										} catch (Exception e) {
											e.printStackTrace();
										}
									}
								}
							};
							menuWindowForSendPic.selectPic(FriendChattingNewActivity.this, friendUIDForInit, selectedObserver, false);
						} else {
							BaseCenterDialog applyDialog = new BaseCenterDialog(FriendChattingNewActivity.this).
									setDialogTitle(getString(R.string.string_tip_title)).
									setDialogContent(getString(R.string.string_tip_chat_image)).
									setDialogCanncel(true);
							applyDialog.setResultCallback(new Function1<Boolean, Unit>() {
								@Override
								public Unit invoke(Boolean aBoolean) {
									applyDialog.dismiss();
									if (aBoolean) {
										XXPermissions.with(FriendChattingNewActivity.this)
												.permission(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
												.request(new OnPermissionCallback() {
													@Override
													public void onGranted(List<String> permissions, boolean all) {
														if (all) {
															DataManager.Companion.getInstance().saveChatSendImage(1);
															Observer selectedObserver = new Observer() {
																@Override
																public void update(Observable o, Object arg) {
																	if (arg != null) {
																		String[] _file = (String[]) arg;
																		try {
																			String originPath = _file[0];
																			String videoDuration = _file[1];
																			SendShortVideoProcessor p = new SendShortVideoProcessor(FriendChattingNewActivity.this, String.valueOf(chatType), toId, toName, originPath, Long.valueOf(videoDuration), true,false);
																			// 正式开始执行短视频的准备、发送等操作（发送是异步操作）
																			p.doSendImpl();
																		} catch (Exception e) {
																			e.printStackTrace();
																		}
																	}
																}
															};
															menuWindowForSendPic.selectPic(FriendChattingNewActivity.this, friendUIDForInit, selectedObserver, false);
														}
													}
												});
									}
									return null;
								}
							});

							new XPopup.Builder(FriendChattingNewActivity.this).asCustom(applyDialog).show();
						}

						hide();
						break;
					case 11:
						// 跳转红包
						ARouter.getInstance().build("/circlehead/RedPacketActivity").withBoolean("isGroup", false)
								.withString("id", friendUIDForInit).navigation();
						hide();
						break;
					case 7:
						// 短视频
						if (DataManager.Companion.getInstance().getChatSendVideo() != 0
								&& XXPermissions.isGranted(FriendChattingNewActivity.this, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)) {
							PermissionManager.requestPermission_CAMERA_$_RECORD_AUDIO(FriendChattingNewActivity.this, (o, arg) ->
									// 权限申请已通过则打开短视频拍摄界面
									startActivityForResult(IntentFactory.createShortVideoRecordActivityIntent(FriendChattingNewActivity.this), 1006), null);
						} else {
							BaseCenterDialog applyDialog = new BaseCenterDialog(FriendChattingNewActivity.this).
									setDialogTitle(getString(R.string.string_tip_title)).
									setDialogContent(getString(R.string.string_tip_recode_video)).
									setDialogCanncel(true);
							applyDialog.setResultCallback(new Function1<Boolean, Unit>() {
								@Override
								public Unit invoke(Boolean aBoolean) {
									applyDialog.dismiss();
									if (aBoolean) {
										// For video the consent flag is saved as soon as the
										// dialog is confirmed, before the permission result
										// arrives.
										DataManager.Companion.getInstance().saveChatSendVideo(1);
										PermissionManager.requestPermission_CAMERA_$_RECORD_AUDIO(FriendChattingNewActivity.this, (o, arg) ->
												// 权限申请已通过则打开短视频拍摄界面
												startActivityForResult(IntentFactory.createShortVideoRecordActivityIntent(FriendChattingNewActivity.this), 1006), null);
									}
									return null;
								}
							});
							new XPopup.Builder(FriendChattingNewActivity.this).asCustom(applyDialog).show();
						}
						hide();
						break;
					case 9:
						// 位置
						if (DataManager.Companion.getInstance().getChatSendLocation() != 0
								&& XXPermissions.isGranted(FriendChattingNewActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)) {
							Intent intentLocation = IntentFactory.createGetLocationActivityIntent(FriendChattingNewActivity.this);
							startActivityForResult(intentLocation, 1013);
						} else {
							BaseCenterDialog applyDialog = new BaseCenterDialog(FriendChattingNewActivity.this).
									setDialogTitle(getString(R.string.string_tip_title)).
									setDialogContent(getString(R.string.string_tip_location_permiss)).
									setDialogCanncel(true);
							applyDialog.setResultCallback(new Function1<Boolean, Unit>() {
								@Override
								public Unit invoke(Boolean aBoolean) {
									applyDialog.dismiss();
									if (aBoolean) {
										XXPermissions.with(FriendChattingNewActivity.this)
												.permission(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
												.request(new OnPermissionCallback() {
													@Override
													public void onGranted(List<String> permissions, boolean all) {
														if (all) {
															DataManager.Companion.getInstance().saveChatSendLocation(1);
															Intent intentLocation = IntentFactory.createGetLocationActivityIntent(FriendChattingNewActivity.this);
															startActivityForResult(intentLocation, 1013);
														}
													}
												});
									}
									return null;
								}
							});
							new XPopup.Builder(FriendChattingNewActivity.this).asCustom(applyDialog).show();
						}
						hide();
						break;
					case 8:
						// 选择联系人
						Intent intent = IntentFactory.createUserChooseActivityIntent(FriendChattingNewActivity.this, 0, Const.CHAT_TYPE_FREIDN$CHAT, friendUIDForInit);
						startActivityForResult(intent, 1011);
						hide();
						break;
					case 10:
						// 我的收藏
						ARouter.getInstance().build("/circlehead/MyCollectionActivity").withBoolean("isConversation",true)
								.withString("targetId",toId).withInt("cType",1)
								.navigation(FriendChattingNewActivity.this,1);
						break;
					case 6:
						// 文件
						SendFileHelper.openFileChooser(FriendChattingNewActivity.this);
						hide();
						break;
				}
			}
		};
	}

	private void isShowVoice(){
		if (isVoice) {
			tvVoice.setVisibility(View.VISIBLE);
			txtMsg.setVisibility(View.GONE);
			btnSendVoice.setBackgroundResource(R.mipmap.icon_chat_keybord);
			EventBus.getDefault().post("close_keybord");
		}else {
			tvVoice.setVisibility(View.GONE);
			txtMsg.setVisibility(View.VISIBLE);
			btnSendVoice.setBackgroundResource(R.mipmap.icon_chat_voice);
		}
	}

	// 消息编辑界面监听事件
	private void initChatFunctionsLisnter() {
		EmotionKeyboardNew.with(this)
				.setEmotionView(layoutbottomContent)//绑定表情面板
				.setLvView(listView)
				.setAdapter(listAdapter)
				.setEmotionTwoView(faceBoardView)
				.bindToContent(warLinearLayout)//绑定内容view
				.bindToEditText(txtMsg)//绑定编辑框
				.bindToEmotionButton(btnOpenPlusFunctions)//绑定表情按钮
				.bindToEmotionTwoButton(btnOpenFace)
				.bindVoice(tvVoice)
				.bindBtnVoice(btnSendVoice)
				.build().setChangeVoice(new EmotionKeyboardNew.EmotionKeyVoice() {
			@Override
			public void changeVoice(boolean isShow) {
				if (isShow){
					isVoice = false;
				}

			}
		});
		//录制语音消息
		tvVoice.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (DataManager.Companion.getInstance().getChatSendVoice() != 0
						&& XXPermissions.isGranted(FriendChattingNewActivity.this, Manifest.permission.RECORD_AUDIO)) {
					loadaudio();
				} else {
					BaseCenterDialog applyDialog = new BaseCenterDialog(FriendChattingNewActivity.this).
							setDialogTitle(getString(R.string.string_tip_title)).
							setDialogContent(getString(R.string.string_tip_recode_audid)).
							setDialogCanncel(true);
					applyDialog.setResultCallback(new Function1<Boolean, Unit>() {
						@Override
						public Unit invoke(Boolean aBoolean) {
							applyDialog.dismiss();
							if (aBoolean) {
								loadaudio();
							}
							return null;
						}
					});
					new XPopup.Builder(FriendChattingNewActivity.this).asCustom(applyDialog).show();
				}
			}
		});
		// 文本输入框的焦点监听
		txtMsg.setOnFocusChangeListener((view, hasFocus) -> {
			if (hasFocus) {
				// 获得焦点时显示光标并隐藏更多功能面板
				txtMsg.setCursorVisible(true);
				moreUIWrapper.hide();
			}
		});


		// 当输入框中的文本内容发生变化监听器
		txtMsg.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				autoSwitchSendAndPlusBtn();
			}

			public void beforeTextChanged(CharSequence s, int start,
										  int count, int after) {
				autoSwitchSendAndPlusBtn();
			}

			public void afterTextChanged(Editable s) {
				autoSwitchSendAndPlusBtn();
			}

			/** 根据当前输入框是否有文字，自动切换发送按钮和加号按钮 */
			private void autoSwitchSendAndPlusBtn() {
				Log.i("txtMsg.getLineCount()", txtMsg.getLineCount() + "  ");
				String txtContent = txtMsg.getText().toString();
				LogUtil.LogE(" "+rlBottom.getHeight()+" rlBottom");
				// The send button appears for any non-empty text, including spaces only.
				// doSendTextMessage trims before sending, so whitespace alone sends nothing.
				if (txtContent != null && txtContent.length() > 0) {
					btnSend.setVisibility(View.VISIBLE);
					btnOpenPlusFunctions.setVisibility(View.GONE);
				} else {
					btnSend.setVisibility(View.GONE);
					btnOpenPlusFunctions.setVisibility(View.VISIBLE);
				}
			}
		});
			listAdapter.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
					ToolKits.hideInputMethod(FriendChattingNewActivity.this, txtMsg);
					btnOpenFace.setBackgroundResource(R.mipmap.icon_chat_face);
					txtMsg.setCursorVisible(false);
					moreUIWrapper.hide();
					faceBoardView.setVisibility(View.GONE);
				}
			});
	}

	private void loadaudio() {
		PermissionManager.requestPermission_RECORD_AUDIO(FriendChattingNewActivity.this, new Observer() {
			@Override
			public void update(Observable o, Object arg) {
				DataManager.Companion.getInstance().saveChatSendVoice(1);
				moreUIWrapper.hide();
				faceBoardView.setVisibility(View.GONE);
				listAdapter.showLastItem();

				// The voice dialog is created once and reused. onPause hides it and onDestroy
				// dismisses it.
				if (sendVoiceDialog == null) {
					sendVoiceDialog = new SendVoiceDialog(FriendChattingNewActivity.this, friendUIDForInit,
							Const.CHAT_TYPE_FREIDN$CHAT,transmit);
				}

				sendVoiceDialog.show();
			}
		},null);
	}

	// 用户触摸屏幕的回调
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}

	/**
	 * 初始化广播接收者.
	 */
	@Override
	protected void initBroadCastReciever() {
		super.initBroadCastReciever();
		// 注册好友备注昵称修改动作的广播接收者
		friendRemarkChangedBR = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				final String friendUid = intent.getStringExtra("friend_uid");
				final String friendNicknameWithRemark = intent.getStringExtra("friend_nickname_with_remark");
				Log.i(TAG, "【好友备注更新】收到 (friendUid=" + friendUid + "，friendNicknameWithRemark=" + friendNicknameWithRemark + ") 已修改完成的广播通知！");
				// Only broadcasts for the friend in this chat are handled. An empty remark falls
				// back to the nickname stored in the friend table.
				if (friendUid != null && friendUid.equals(friendUIDForInit)) {
					if (TextUtils.isEmpty(friendNicknameWithRemark)) {
						ThreadManager.getInstance().runOnWorkThread(new Runnable() {
							@Override
							public void run() {
								FriendVoListDTO friendVoListDTO = BCDBManager.getInstance(FriendChattingNewActivity.this).getFriendDao().getAllFriendListDB(Integer.valueOf(friendUid));
								if (friendVoListDTO != null) {
									ThreadManager.getInstance().runOnUIThread(new Runnable() {
										@Override
										public void run() {
											updateTitle(friendVoListDTO.getNickName());
										}
									});
								}
							}
						});
					} else {
						// 刷新标题
						updateTitle(friendNicknameWithRemark);
					}

					Log.i(TAG, "【好友备注更新】当前聊天界面标题更新成功！");
				}
			}
		};
		BroadcastToolKits.friendRemarkChanged_REGISTER(this, friendRemarkChangedBR);
	}

	/**
	 * 与好友在线离线状态值的变化/更新通知的观察者对象.
	 *
	 * @see #refreshLiveStatusUI(String, boolean)
	 */
	private ObserverMain createFriendsLiveStatusChangeObs() {
		return new ObserverFactory.FriendLiveStatusChangeObs() {
			@Override
			protected void fireOnline(String friendUid, String friendNicknameWithRemark) {
				refreshLiveStatusUI(friendNicknameWithRemark, true);
				Log.i(TAG,
						MessageFormat.format($$(R.string.chat_friend_on_line), friendUid));
			}

			@Override
			protected void fireOffline(String friendUid, String friendNicknameWithRemark) {
				refreshLiveStatusUI(friendNicknameWithRemark, false);
				Log.d(TAG,
						MessageFormat.format($$(R.string.chat_friend_off_line), friendUid));
			}
		};
	}

	private void doSendTextMessage() {
		// 发送转发的消息
		if (transmit){
				// Forward mode sends the text to every id in userIdList as type 0. The quote bar
				// is ignored in this mode.
				SendImageHelper.sendTransMessage(this,txtMsg.getText().toString(),0,isOneKey,userIdList);
		}else {
			// 如果要发送的是引用消息
			if (rlQuote.getVisibility() == View.VISIBLE) {
				sendPlainTextQuoteMessageImpl(new Observer() {
					@Override
					public void update(Observable o, Object arg) {
						txtMsg.setText("");
						rlQuote.setVisibility(View.GONE);
						quoteMessage = null;
					}
				});
			} else {
				// 只要内容不为空就发送
				if (!TextUtils.isEmpty(txtMsg.getText().toString().trim())) {
					sendPlainTextMessageImpl(new Observer() {
						@Override
						public void update(Observable o, Object arg) {
							txtMsg.setText("");
						}
					});
				}
			}
		}


	}

	/**
	 * 发送文本消息到服务器并更新到自已的界面上.
	 *
	 * @param observer   观察者对象，如果除了更新到自已界面外还需额外的操作，可在此传入
	 *                   Observer对象
	 */
	protected void sendPlainTextMessageImpl(Observer observer) {
		sendPlainTextMessageImpl(txtMsg.getText().toString(), observer);
	}

	/**
	 * 发送文本消息到服务器并更新到自已的界面上.
	 *
	 * @param text       带发送的消息文本内容
	 * @param observer   观察者对象，如果除了更新到自已界面外还需额外的操作，可在此传入
	 *                   Observer对象
	 * @see #sendImageOrVoiceMessageAsyncImpl(int, boolean, String, String)
	 */
	public void sendPlainTextMessageImpl(String text, Observer observer) {
		MessageHelper.sendPlainTextMessageAsync(this, friendUIDForInit, text, observer);
	}

	/**
	 * 发送带引用的文本消息到服务器并更新到自已的界面上.
	 *
	 * @param observer 观察者对象，如果除了更新到自已界面外还需额外的操作，可在此传入Observer对象
	 */
	protected void sendPlainTextQuoteMessageImpl(Observer observer) {
		// With no quote set, nothing is sent and the typed text is kept.
		if (quoteMessage != null){
			sendPlainTextQuoteMessageImpl(txtMsg.getText().toString(), observer);
		}

	}

	/**
	 * 发送带引用的文本消息到服务器并更新到自已的界面上.
	 *
	 * @param text         需要发送的文本内容
	 * @param observer     观察者对象，如果除了更新到自已界面外还需额外的操作，可在此传入Observer对象
	 */
	public void sendPlainTextQuoteMessageImpl(String text, Observer observer) {
		MessageHelper.sendPlainTextQuoteMessageNewAsync(this, friendUIDForInit, text, quoteMessage, observer);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		Log.i("onSaveInstanceState", "onSaveInstanceState");

	}

	private void initToFriend() {
		if (DataManager.Companion.getInstance().getMyInfo() == null)
			return;

		final int memeberId = DataManager.Companion.getInstance().getMyInfo().getMemberId();
		final String nameTitle = getIntent().getStringExtra("nameTitle");

		if (friendUIDForInit == null) {
			new AlertDialog.Builder(this)
					.setTitle($$(R.string.general_prompt))
					.setMessage(ToolKits.i18n(this, R.string.chat_has_been_not_lover_hint, friendUIDForInit))
					.setPositiveButton($$(R.string.general_got_it), (dialog, which) -> finish())
					.show();
		}else {

		addObserverMain();
			// On first init indexSize is 1, so loading starts from the current time, which yields
			// the newest page.
			if (indexSize == 1) {
				time = System.currentTimeMillis();
			} else {
				time = chattingDatas.getDataList().get(0).getDate();
			}
			// 指定了起始时间则从该时间点加载消息
			startTime = getIntent().getLongExtra("startTime",0);
			// A nonzero startTime opens the chat at that point with messages loaded around it, and
			// allows paging down toward newer ones. Without it the newest page is loaded and
			// paging down stays off.
			if (startTime != 0){
				if (MyApplication.getInstance(this).getIMClientManager().getMessagesProvider() != null) {
					chattingDatas = MyApplication.getInstance(this).getIMClientManager().getMessagesProvider().getMessagesUpDown(this, friendUIDForInit+"", limit,startTime, 0, true);
					srl_layout.setEnableLoadMore(true);
				}
			}else {
				if (MyApplication.getInstance(this).getIMClientManager().getMessagesProvider() != null) {
					friendMessageViewModel.getMessage(FriendChattingNewActivity.this, Integer.valueOf(friendUIDForInit), limit, time);
				} else {
					chattingDatas = new ArrayListObservable<>();
				}
				srl_layout.setEnableLoadMore(false);
			}

			ThreadManager.getInstance().runOnWorkThread(new Runnable() {
				@Override
				public void run() {
					if (friendUIDForInit == null) {
						return;
					}
					if (BCDBManager.getInstance(FriendChattingNewActivity.this).getFriendDao() == null) {
						return;
					}
					FriendVoListDTO friendVoListDTO = BCDBManager.getInstance(FriendChattingNewActivity.this).getFriendDao().getAllFriendListDB(Integer.valueOf(friendUIDForInit));
					// When the signed-in member id equals CodeApi.memberIdKF, the title comes from
					// a placeholder entry built from the nameTitle extra instead of the friend
					// table row.
					if (memeberId == CodeApi.memberIdKF){
						friendVoListDTO = new FriendVoListDTO();
						friendVoListDTO.setMemberId(Integer.valueOf(friendUIDForInit));
						friendVoListDTO.setNickName(nameTitle);
						friendVoListDTO.setFriendStats(2);
						MyApplication.getInstance(getApplicationContext()).setCurrentChatName(nameTitle);
					}

					if (friendVoListDTO != null) {
						// 刷新标题
						updateTitle(friendVoListDTO.getNickNameWithRemark());
					}

				}
			});

			friendMessageViewModel.getMessageList().observe(this, new androidx.lifecycle.Observer<ArrayListObservable<Message>>() {
				@Override
				public void onChanged(ArrayListObservable<Message> messageArrayListObservable) {
					chattingDatas = messageArrayListObservable;
					// History is posted to the server only for a non-empty page. Each message's
					// fingerprint is sent.
					if (!chattingDatas.getDataList().isEmpty()){
						postChatHistory();
					}
					// isRefresh turns on only for a full page of 50, which gates pull and auto
					// refresh toward older messages.
					if (chattingDatas.getDataList().size() >= limit){
						isRefresh = true;
					}

					// 让数据源的变化反映到界面上
					chattingDatas.addObserver(chattingDatasObserver);
					listAdapter.setNewInstance(chattingDatas.getDataList());
				}
			});
			friendMessageViewModel.getMessageQuoteList().observe(this, new androidx.lifecycle.Observer<ArrayListObservable<Message>>() {
				@Override
				public void onChanged(ArrayListObservable<Message> messageArrayListObservable) {
					ThreadManager.getInstance().runOnUIThread(new Runnable() {
						@Override
						public void run() {
							chattingDatas = messageArrayListObservable;
							addObserverMain();
							chattingDatas.addObserver(chattingDatasObserver);
							for (int i = 0; i < chattingDatas.getDataList().size(); i++) {
								// The adapter data is swapped only when the quoted fingerprint is
								// in the loaded page, so a miss leaves the current list untouched.
								if (chattingDatas.getDataList().get(i) != null && quteMessageEvent != null && quteMessageEvent.getMessage() != null){
									if (chattingDatas.getDataList().get(i)
											.getFingerPrintOfProtocal().equals(quteMessageEvent.getMessage().getFingerPrintOfProtocal())) {
										//在一个集合中
										listAdapter.setNewInstance(chattingDatas.getDataList());
										linearLayoutManager.scrollToPositionWithOffset(i,0);
										// The quote page can sit far back in history, so loading
										// newer messages downward is enabled after the jump.
										srl_layout.setEnableLoadMore(true);
										break;
									}
								}
							}
						}
					});
				}
			});
			// One-shot layout hook that waits for the first real layout before it decides scroll
			// stacking, sends read receipts and attaches the scroll listener. It removes itself
			// only at the end, so the scroll listener is added once.
			listView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					//是否存在滚动条
					boolean isSlide = (listView.computeVerticalScrollRange() > listView.computeVerticalScrollExtent());
					int i = listView.getChildCount();
					int j = linearLayoutManager.findLastVisibleItemPosition() - linearLayoutManager.findFirstVisibleItemPosition() ;

					if (!transmit){
						initUnNumber(j,i);
					}

					//消息多显示在底部
					if (isSlide && !linearLayoutManager.getStackFromEnd()){
						linearLayoutManager.setStackFromEnd(true);
						// The early return leaves this hook registered. Changing stackFromEnd
						// causes another layout pass, and that pass runs the read-receipt and
						// scroll-listener steps with the new stacking in effect.
						return;
					}else if (!isSlide && linearLayoutManager.getStackFromEnd()){
						linearLayoutManager.setStackFromEnd(false);
					}

					//在可见范围内，当前的第一个完整显示的位置
					int firstCompletelyVisibleItemPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
					linearLayoutManager.findLastVisibleItemPosition();

						if (listAdapter.getData().size() >= 1){
							getItemListData(listAdapter.getData().size()-1,firstCompletelyVisibleItemPosition);
						}

					onScrollListener();
					listView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				}
			});
		}
	}

	private void initDraft() {
		String s = DataManager.Companion.getInstance().getDraftAndUid(toId);
		if (!TextUtils.isEmpty(s)) {
			//表情处理
			SpannableString spannableString;
			if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.Q){
				// The emoji size grows by 4 per font-size step from a base of 55. For example,
				// FONTSIZE 2 gives 63 for both width and height.
				spannableString = EmojiUtil.replaceEmoticons(this, s, (55 + PrefUtil.getInt(this, "FONTSIZE", 0) * 4), (55 + PrefUtil.getInt(this, "FONTSIZE", 0) * 4), 2);
			}else {
				spannableString = EmojiUtil.replaceEmoticons(this, s, (55 + PrefUtil.getInt(this, "FONTSIZE", 0) * 4), (55 + PrefUtil.getInt(this, "FONTSIZE", 0) * 4), 0);
			}
			txtMsg.setText(spannableString);
			txtMsg.requestFocus();
			txtMsg.setSelection(spannableString.length());

			// The keyboard is shown one second after the draft is restored, once the window can
			// take input.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					ToolKits.showInputMethod(FriendChattingNewActivity.this, txtMsg);
				}
			},1000);
		}
	}

	public void postChatHistory(){
		ArrayList<String> idListRemove = new ArrayList<>();
		if (chattingDatas != null) {
			for (Message messageEntity : chattingDatas.getDataList()) {
				idListRemove.add(messageEntity.getFingerPrintOfProtocal());
			}
			HttpMethods.Companion.getInstance().postChatHistory(idListRemove, new HttpObserver<>(new HttpListener<Object>() {
				@Override
				public void onSuccess(Object bean, String message) {

				}

				@Override
				public void dataError(int code, String message) {

				}

				@Override
				public void connectError(Throwable e) {

				}
			}, new CompositeDisposable()));
		}
	}
	private void updateTitle(final String nicknameWithRemark) {
		ThreadManager.getInstance().runOnUIThread(new Runnable() {
			@Override
			public void run() {
				viewNickName.setText(nicknameWithRemark);
			}
		});
	}

	/**
	 * 为当前界面释放一些临时资源等,此方法应该在onDestroy方法中被调用.
	 *
	 * @param friendUid 好友的uid
	 */
	private void deInitToFriend(String friendUid) {
		// 注销“有消息进来的通知”观察者对象
		chattingDatas = MyApplication.getInstance(this).getIMClientManager().getMessagesProvider().getMessages(this, friendUid);
		// The observer is removed from the provider's list for this friend. The observer field is
		// reassigned by each addObserverMain call, so only the latest one is removed.
		if (chattingDatas != null && chattingDatasObserver != null)
			chattingDatas.removeObserver(chattingDatasObserver);

		// 注销好友在线离线状态值的变化/更新通知的观察者对象
		try {
			RosterElementEntity.removeLiveStatusChangeObs(friendsLiveStatusChangeObs);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 根据好友信息中的isOnline值更新UI在线状态显示.
	 */
	private void refreshLiveStatusUIAuto() {
		RosterElementEntity justData = MyApplication.getInstance(this).getIMClientManager().getFriendsListProvider()
				.getFriendInfoByUid2(friendUIDForInit);
		if (justData != null)
			refreshLiveStatusUI(friendUIDForInit, justData.isOnline());
		else
			refreshLiveStatusUI(friendUIDForInit, false);
	}

	/**
	 * 刷新聊天信息界面顶部的好友在线/离线状态显示（目前始终隐藏）.
	 *
	 * @param friendUid       当前聊天界面中的好友uid
	 * @param friendIsOnlline true表示好友在线、否则离线
	 * @see #refreshLiveStatusUIAuto()
	 */
	private void refreshLiveStatusUI(String friendUid, final boolean friendIsOnlline) {
		// The live-status view is hidden whatever the arguments are.
		viewLiveStatus.setVisibility(View.GONE);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Codes 1006, 1011 and 1013 match the ones passed to startActivityForResult in the
		// function menu. Changing either side breaks result routing.
		if ((requestCode == 1001
				|| requestCode == 1002)) {
			// 将本次图片选择、拍照选择操作的处理返回结果，传递给图片发送帮助类做转回接收处理
			menuWindowForSendPic.onParantActivityResult(requestCode, resultCode, data);
		}
		//文件选择
		else if (requestCode == 1004) {
			SendFileHelper.onParantActivityResult(this, requestCode, resultCode, data, Const.CHAT_TYPE_FREIDN$CHAT,friendUIDForInit,null);
		}
		// 处理完成短视频录制请求是的逻辑
		else if (requestCode == 1006) {
			// In forward mode the recorded video goes through the forward path to the chosen
			// recipients. Otherwise it is sent to this chat by the parent class.
			if (transmit){
				if (data != null){
					String videoPath = data.getStringExtra("path");
					long durationTimeSeconds = data.getLongExtra("duration", 0);
					boolean triggerByTimeUp = data.getBooleanExtra("reachedMaxRecordTime", false);
					Log.i(TAG, "【短视频录制完成回调】录制完成(时长：" + durationTimeSeconds + "ms)，存放路径为：" + videoPath);
					SendShortVideoProcessor p = new SendShortVideoProcessor(this, String.valueOf(chatType), toId, toName, videoPath, (durationTimeSeconds), triggerByTimeUp,durationTimeSeconds);
					// 正式开始执行短视频的准备、发送等操作
					p.doSendImplTrant();
				}
			}else {
				super.onActivityResult_shortVideoRecordComplete(data);
			}

		}
		else if (requestCode == 1011) {
			onActivityResult_contactSelectedComplete(this, listAdapter, data);
		} else if (requestCode == 1013) {
			if (transmit){
				if (data != null){
					LocationMeta locationMeta = (LocationMeta) data.getSerializableExtra("selected_location");
					SendImageHelper.sendTransMessage(this,new Gson().toJson(locationMeta),4,isOneKey,userIdList);
				}
			}else {
				super.onActivityResult_locationSelectedComplete(this, data);
			}

		}
		else if (requestCode == 1015 && resultCode == 2002) {
			finish();
		}
	}

	private void sendNewImage(LocalMedia localMedia) {

		String cutPath = localMedia.getCompressPath();
		Observer o = new Observer() {
			@Override
			public void update(Observable o, Object arg) {
				processedFileName = (String) arg;
			}
		};

		if (cutPath != null) {
			final File file = new File(cutPath);
			if (file.exists()) {
				// 按文件的MD5值进行文件名重命名，可防止发送重复文件
				if (PreviewAndSendActivity.renameUseMD5(this, file, o)) {
					Log.d(TAG, "【SendPic】要发送的图片重命名完成. "
							+ processedFileName);

					String chatTypeStr = Const.CHAT_TYPE_FREIDN$CHAT;
				}
			}
		}
	}


	@Override
	protected void notifyListDataSetChanged() {
		listAdapter.notifyDataSetChanged();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMainActivityCloseAll(TrantData message) {
		// 图片
		if (message.getMsgType() == MsgHistoryType.TYPE_VOICE){
			Log.e(TAG,message.getImageOrVoiceFileName());
			SendImageHelper.sendTransMessage(this,message.getImageOrVoiceFileName(),3,isOneKey,userIdList);
			finish();
		}else if (message.getMsgType() == MsgHistoryType.TYPE_SHORTVIDEO){
			 // 文件
			if (message.getFileMeta() != null){
				SendImageHelper.sendTransMessage(this,new Gson().toJson(message.getFileMeta()),2,isOneKey,userIdList);
				finish();
			}
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMainActivityMore(QuteMessageEvent quteMessageEvent) {
		if (quteMessageEvent != null){
			if (quteMessageEvent.getMessage() != null){
				this.quteMessageEvent = quteMessageEvent;

				long l = System.currentTimeMillis();

				// The cutoff is the current instant minus three days, counted in UTC. Older quoted
				// messages are not jumped to.
				Calendar now = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
				now.setTimeInMillis(l);
				now.add(Calendar.DAY_OF_YEAR, -3);
				long lResult = now.getTimeInMillis();


				if (quteMessageEvent.getMessage().getDate() > lResult) {
					//本地
					messageToQuoteList(quteMessageEvent.getMessage());
				}
			}
		}
	}

	/**
	 * 在当前列表中查找被引用的消息，找到则滚动到该位置，否则加载该消息附近的数据.
	 * @param message
	 */
	private void messageToQuoteList(Message message) {
		// If the quoted message is already in the adapter, the list just scrolls to it. Otherwise
		// the view model loads messages around its date, and the quote observer at 1790 performs
		// the scroll.
		boolean []isGroupList = {false};
		if (listAdapter != null){
			if (listAdapter.getData() != null){
				for (int i = 0; i < listAdapter.getData().size(); i++) {
					if (listAdapter.getData().get(i) != null){
						if (listAdapter.getData().get(i).getFingerPrintOfProtocal() != null){
							if (listAdapter.getData().get(i)
									.getFingerPrintOfProtocal().equals(message.getFingerPrintOfProtocal())) {
								//在一个集合中
								isGroupList[0] = true;
								linearLayoutManager.scrollToPositionWithOffset(i,0);
								break;
							}
						}
					}
				}

				if (!isGroupList[0]){
					//不存在加载
					if (friendMessageViewModel != null){
						friendMessageViewModel.getFriendQuoteMessage(FriendChattingNewActivity.this,toId,0,message.getDate());
					}
				}
			}
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMainActivityMore(String clear_edit) {
		if (CodeApi.clear_edit.equals(clear_edit)) {
			txtMsg.setText("");
		}else if (clear_edit.equals("close_keybord")){
			ToolKits.hideInputMethod(FriendChattingNewActivity.this, txtMsg);
			btnOpenFace.setBackgroundResource(R.mipmap.icon_chat_face);
			txtMsg.setCursorVisible(false);
			faceBoardView.setVisibility(View.GONE);
			layoutbottomContent.setVisibility(View.GONE);
		}
	}


	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMainActivityMore(Protocal message) {

		// A Protocal event whose data content equals a row's fingerprint marks that row. Rows
		// without a fingerprint are skipped, and only the first match is updated.
		for (int i = 0; i < listAdapter.getData().size(); i++) {
			if (!TextUtils.isEmpty(listAdapter.getData().get(i).getFingerPrintOfProtocal())){
				if (listAdapter.getData().get(i).getFingerPrintOfProtocal().equals(message.getDataContent())){
					// 标记为发送失败
					listAdapter.getData().get(i).setSendStatus(2);
					//更新这个数据
					listAdapter.notifyItemChanged(i);
					break;
				}
			}
		}

	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMainActivityMore(MessageNotify message) {
		Log.i("images",message.getMessage().getText());
		if (message == null)
			return;
		for (int i = 0; i < listAdapter.getData().size(); i++) {
			// Only the first row with the same fingerprint takes the secondary status from the
			// event and status 1.
			if (listAdapter.getData().get(i).getFingerPrintOfProtocal().equals(message.getMessage().getFingerPrintOfProtocal())) {
				listAdapter.getData().get(i).setSendStatusSecondary(message.getMessage().getSendStatusSecondary());
				// 标记为发送成功
				listAdapter.getData().get(i).setSendStatus(1);
				//更新这个数据

				listAdapter.notifyItemChanged(i);
				break;
			}
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMainActivityMore(QuoteMessage message) {
		if (message.getMessage() != null) {
			rlQuote.setVisibility(View.VISIBLE);
			this.quoteMessage = message.getMessage();
			String nickName;
			// Quoting one's own message shows one's own nickname. Quoting someone else's, or a
			// message with no sender id, shows its sender display name.
			final int memeberId = DataManager.Companion.getInstance().getMyInfo().getMemberId();
			nickName = DataManager.Companion.getInstance().getMyInfo().getNickName();
			if (!TextUtils.isEmpty(message.getMessage().getSenderId())){
				if (!message.getMessage().getSenderId().equals(String.valueOf(memeberId))) {
					nickName = message.getMessage().getSenderDisplayName();
				}
			}else {
				nickName = message.getMessage().getSenderDisplayName();
			}

			StringBuffer stringBuffer = new StringBuffer();
			stringBuffer.append(nickName + ":");
			// Types not listed here leave only the "name:" prefix in the preview.
			if (quoteMessage.getMsgType() == MsgHistoryType.TYPE_TEXT){
				stringBuffer.append(message.getMessage().getText());
			}else if (quoteMessage.getMsgType() == MsgHistoryType.TYPE_IMAGE){

				stringBuffer.append("[图片]");
			}else if (quoteMessage.getMsgType() == MsgHistoryType.TYPE_SHORTVIDEO){
				stringBuffer.append("[视频]");
			}else if (quoteMessage.getMsgType() == MsgHistoryType.TYPE_LOCATION){
				stringBuffer.append("[位置]");
			}else if (quoteMessage.getMsgType() == MsgHistoryType.TYPE_VOICE){
				stringBuffer.append("[声音]");
			}else if (quoteMessage.getMsgType() == MsgHistoryType.TYPE_IMAGE_EMOJI){
				stringBuffer.append("[表情]");
			}else if (quoteMessage.getMsgType() == MsgHistoryType.TYPE_QUOTE){
				stringBuffer.append(message.getMessage().getText());
			}else if (quoteMessage.getMsgType() == MsgHistoryType.TYPE_CONTACT){
				stringBuffer.append("["+getString(R.string.general_contact_desc)+"]");
			}else if (quoteMessage.getMsgType() == MsgHistoryType.TYPE_FORWARD){
				stringBuffer.append("["+getString(R.string.chat_recoder)+"]");
			}
			// The quote bar needs the text field, so voice mode is forced off before focusing
			// input.
			isVoice = false;
			isShowVoice();
			tvUserName.setText(stringBuffer);
			//自动弹起输入框
			txtMsg.requestFocus();
			// Showing the keyboard is delayed 600 ms, which lets the focus request and layout
			// settle first.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					ToolKits.showInputMethod(FriendChattingNewActivity.this, txtMsg);
				}
			},600);


		}

	}

	/**
	 * 上传本地图片并将其设为引用消息
	 * @param message
	 */
	public void sendImageMe(Message message) {

		File source = new File(SendImageHelper.getSendPicSavedDirHasSlash(this) + message.getText());
		Log.d(TAG, "【ABL】它存在于本地SD卡" + source.getAbsolutePath() + "中吗？"
				+ source.exists());

		if (source.exists()){
			HttpMethods.Companion.getInstance().getImgParam(CodeApi.UPLOADCHATTYPE,0, new HttpObserver<>(new HttpListener<UploadParamBean>() {
				@Override
				public void onSuccess(UploadParamBean data, String message1) {
					if (data != null){
						// The object key goes under the server-given directory and uses the
						// current millisecond time, so each upload gets a new name.
						String key = data.getFileDir() + "android_chat"+System.currentTimeMillis()+".jpg";
						OssUploadHelper.uploadPortrait(FriendChattingNewActivity.this, data, key, source.getAbsolutePath(), new OSSCompletedCallback() {
							@Override
							public void onSuccess() {
								Log.i(TAG,"onSuccessonSuccessonSuccess");
								ThreadManager.getInstance().runOnUIThread(new Runnable() {
									@Override
									public void run() {
										Message quoteMessage = new Message();
										quoteMessage.setSenderId(message.getSenderId());
										quoteMessage.setSenderDisplayName(message.getSenderDisplayName());
										String fp = Protocal.genFingerPrint();
										quoteMessage.setSendStatus(1);
										quoteMessage.setSendStatusSecondary(3);
										quoteMessage.setFingerPrintOfProtocal(fp);
										rlQuote.setVisibility(View.VISIBLE);
										quoteMessage.setText(key);
										// The uploaded image becomes the pending quote. Its key is
										// stored as the text, and a fresh fingerprint is generated
										// for it.
										FriendChattingNewActivity.this.quoteMessage = quoteMessage;
										tvUserText.setText("[图片]");
										txtMsg.requestFocus();
										tvUserName.setText(FriendChattingNewActivity.this.quoteMessage.getSenderDisplayName() + ":");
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
				public void dataError(int status, String responseString) {
					Log.d(TAG,responseString.toString());
				}

				@Override
				public void connectError(Throwable e) {

				}
			},null));
		}
	}
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMainActivityCustomEmoji(CustomEmoji message) {
		if (message!=null){
			sendEmojiCustom(message);
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMainActivityAddCustomEmoji(AddCustomEmoji message) {
		if (message!=null){
			if (message.getCustomEmoji() != null){
				ThreadManager.getInstance().runOnWorkThread(new Runnable() {
					@Override
					public void run() {
						if (!TextUtils.isEmpty(message.getCustomEmoji().getMd5())){
							int memeberId = DataManager.Companion.getInstance().getMyInfo().getMemberId();
							CustomEmoji allEmojiByMd5 = BCDBManager.getInstance(FriendChattingNewActivity.this).getCustomEmojiDao().getAllEmojiByMd5(message.getCustomEmoji().getMd5(),memeberId);
							// A stored emoji with the same MD5 and an id above 0 means it is
							// already saved, so only a toast is shown and nothing is uploaded.
							if (allEmojiByMd5!=null && allEmojiByMd5.getId() > 0){
								ToastUtils.showLong(getString(R.string.string_add_emoji));
							}else {
								String filePath = "";
								if (!TextUtils.isEmpty(message.getCustomEmoji().getFilePath())){
									filePath = message.getCustomEmoji().getFilePath();
								}
								if (imageEmojiViewModel != null){
									imageEmojiViewModel.uploadAddImage(FriendChattingNewActivity.this,message.getCustomEmoji().getUrl(),message.getCustomEmoji().getMd5(),filePath,message.getCustomEmoji());
								}
							}
						}
					}
				});

			}
		}
	}

	private void sendEmojiCustom(CustomEmoji message) {
		String content = new Gson().toJson(message);
		Log.i("send",content);
		MessageHelper.sendCustomEMojiMessageAsync(this, friendUIDForInit, content, new ObserverMain() {
			@Override
			protected void updateInMain(Observable o, Object updatedObj) {

			}
		});
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMainActivityMore(Message message) {

		if (message != null) {
			llBottom.setVisibility(View.VISIBLE);
			rlBottom.setVisibility(View.GONE);
			for (int i = 0; i < listAdapter.getData().size(); i++) {
				if (listAdapter.getData().get(i).getFingerPrintOfProtocal() != null) {
					// An event message of type 2 clears every selection. Any other type selects
					// only the row with the same fingerprint. Either way the multi-select bar
					// replaces the input bar.
					if (message.getMsgType() == MsgHistoryType.TYPE_VOICE) {
						listAdapter.getData().get(i).setSelect(false);
					} else if (listAdapter.getData().get(i).getFingerPrintOfProtocal()
							.equals(message.getFingerPrintOfProtocal())) {
						listAdapter.getData().get(i).setSelect(true);
					} else {
						listAdapter.getData().get(i).setSelect(false);
					}
				} else {
						listAdapter.getData().get(i).setSelect(false);
				}
			}
			listAdapter.notifyDataSetChanged(true);
		}
	}

private String getTempVideoName() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
		Date curDate = new Date(System.currentTimeMillis());
		String curTime = sdf.format(curDate);
		return "shortvideo_" + curTime + ".mp4";
	}


	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMainThread2(EventVideo eventVideo) {
		if (eventVideo.getType() == 4) {
			String[] data = {
					getString(R.string.sava_video),
			};
			final File file = new File(eventVideo.getUrl());
			if (!OptionsPopupDialog.newInstance(this, data).isShowing()) {
				OptionsPopupDialog.newInstance(this, data)
						.setOptionsPopupDialogListener(new OptionsPopupDialog.OnOptionsItemClickedListener() {
							@Override
							public void onOptionsItemClicked(int which) {
								//保存
								DialogHelper.showDefaulteMessageProgressDialog(FriendChattingNewActivity.this);
								if (!file.exists()) {
									downVideo(eventVideo.getUrl(),eventVideo);
								} else {
									try {
										if (KitStorageUtils.saveMediaToPublicDir(FriendChattingNewActivity.this,file, "video")) {
											Toast.makeText(FriendChattingNewActivity.this, getString(R.string.video_saved_jv), Toast.LENGTH_SHORT).show();
										}
									} catch (Exception e) {
										e.printStackTrace();
									}

									DialogHelper.dismissProgressDialog();
								}
							}
						}).show();
			}
		}
	}

	public void downVideo(String url,EventVideo eventVideo) {
		Log.e("TAG", "onFileDownStatus:  File "+url);
		HttpDownFileUtils.getInstance().downFileFromServiceToPublicDir(url, FriendChattingNewActivity.this, Environment.DIRECTORY_PICTURES, new OnFileDownListener() {
				private File imgFile;
				private Uri imgUri;
				@Override
				public void onFileDownStatus(int status, Object data, int sumSize, long currentSize, long total) {
					 // The progress dialog is dismissed on every status callback, not only on
					 // success.
					 DialogHelper.dismissProgressDialog();
					 if (status == 1) {
						 if (data instanceof File){
							 imgFile = (File) data;
							 Log.e("TAG", "onFileDownStatus:  File"+imgFile.getPath( ));
						 }else if (data instanceof Uri){
							 imgUri = (Uri) data;
							 Log.e("TAG", "onFileDownStatus:  Uri "+imgUri.getPath( ));
						 }
						 String path = data instanceof File ? imgFile.getAbsolutePath() : UriUtils.uri2File(imgUri).getAbsolutePath();
						 Toast.makeText(FriendChattingNewActivity.this, getString(R.string.video_saved_jv), Toast.LENGTH_SHORT).show();
						 if (!TextUtils.isEmpty(path)) {
							 final int memeberId = DataManager.Companion.getInstance().getMyInfo().getMemberId();
							 Message messagesById = MyApplication.getInstance(FriendChattingNewActivity.this).getIMClientManager().getMessagesProvider().getMessagesById(FriendChattingNewActivity.this,""+eventVideo.getGroupId(),eventVideo.getPfId());
							 if (messagesById != null) {
								 FileMeta fileMeta = (FileMeta) messagesById.getTextObject();
								 fileMeta.setFilePath(path);
								 fileMeta.setFileLength(new File(path).length());
								 MyApplication.getInstance(FriendChattingNewActivity.this).getIMClientManager().getMessagesProvider().updateHistoryMessageText(FriendChattingNewActivity.this,eventVideo.getPfId(),new Gson().toJson(fileMeta));
							 }
						 }
				}
			}
		});
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning false without calling super keeps the activity open. Back first closes the
		// face board, then the more panel, then the multi-select bar, and only then finishes.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (faceBoardView != null && faceBoardView.getVisibility() == View.VISIBLE) {
				faceBoardView.setVisibility(View.GONE);
				return false;
			} else if (layoutbottomContent != null && layoutbottomContent.getVisibility() == View.VISIBLE) {
				layoutbottomContent.setVisibility(View.GONE);
				return false;
			}else if (llBottom != null && llBottom.getVisibility() == View.VISIBLE) {
				// Leaving multi-select restores the normal input bar and refreshes the rows
				// without selection state.
				listAdapter.notifyDataSetChanged(false);
				rlBottom.setVisibility(View.VISIBLE);
				llBottom.setVisibility(View.GONE);
				return false;
			} else {
				finish();
				return true;
			}
		}
		return super.onKeyDown( keyCode,  event);
	}


	@Override
	public void sendImageOrVoiceMessageAsyncImpl(int msgType, boolean isFinish, String value, String fileNameOrLength) {
		// Calls where isFinish is false are ignored. For images (1) and voice (2), the stored
		// history text is updated before the real send, so the local row already holds the final
		// value.
		if (isFinish) {
			// 发送图片、语音消息
			if (msgType == MsgHistoryType.TYPE_IMAGE) {
				MyApplication.getInstance(FriendChattingNewActivity.this).getIMClientManager().getMessagesProvider().updateHistoryMessageText(FriendChattingNewActivity.this, fileNameOrLength, value);
				// 调用公用方法来处理*真正的*发送信息动作，以及刷新界面的动作
				MessageHelper.sendImageMessageAsync(FriendChattingNewActivity.this, friendUIDForInit, value, fileNameOrLength, null);
			} else if (msgType == MsgHistoryType.TYPE_VOICE) {
				MyApplication.getInstance(FriendChattingNewActivity.this).getIMClientManager().getMessagesProvider().updateHistoryMessageText(FriendChattingNewActivity.this, fileNameOrLength, value);

				// 调用公用方法来处理*真正的*发送信息动作，以及刷新界面的动作
				MessageHelper.sendVoiceMessageAsync(FriendChattingNewActivity.this, friendUIDForInit, value, fileNameOrLength, null);

			}
		}
	}

		//无痕埋点：双击昵称上传数据
		public void uploadDb() {

			viewNickName.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					long currentTime = System.currentTimeMillis();

					// Two taps within 500 ms count as a double click and trigger the data upload
					// once. A third quick tap starts a new wait.
					if (isWaitingForDoubleClick && currentTime - lastClickTime <= 500) {
						// 判断为双击事件
						isWaitingForDoubleClick = false;
						if (viewmodel != null) {
							viewmodel.uploadData(FriendChattingNewActivity.this, friendUIDForInit);
						}
					} else {
						lastClickTime = currentTime;
						isWaitingForDoubleClick = true;
						// 500毫秒内未再次点击则重置等待状态
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								if (isWaitingForDoubleClick) {
									isWaitingForDoubleClick = false;
								}
							}
						}, 500);
					}
				}
			});
		}
	boolean isWaitingForDoubleClick = false;
	long lastClickTime = 0;

}
