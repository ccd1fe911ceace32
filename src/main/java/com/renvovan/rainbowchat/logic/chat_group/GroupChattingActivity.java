/*
 * Runs the chat screen for one group. The group id and name come from the launching intent, and a
 * page of stored messages is loaded into an observable list that the inner adapter renders. The
 * screen also wires up text, quote, voice, emoji, attachment, mention, multi-select forward/delete
 * and group-status dialogs. Database and network work is sent to ThreadManager worker threads, and
 * view changes are posted back to the main thread. initViews reads gidFromIntent, so
 * initDataFromIntent has to run before it. onResume marks this group as the front chat and onPause
 * clears that mark. onDestroy removes the observers and the EventBus registration that onCreate
 * and initViews added.
 */
package com.renvovan.rainbowchat.logic.chat_group;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.UriUtils;
import com.common.lib.bean.CreateGroupBean;
import com.common.lib.bean.EventVideo;
import com.common.lib.bean.GroupBlackVo;
import com.common.lib.bean.GroupMemberBlackBean;
import com.common.lib.bean.GroupMemberVo;
import com.common.lib.bean.GroupMention;
import com.common.lib.db.BCDBManager;
import com.common.lib.db.ThreadManager;
import com.common.lib.event.GroupNameEvent;
import com.common.lib.manager.DataManager;
import com.common.lib.network.CodeApi;
import com.common.lib.network.HttpListener;
import com.common.lib.network.HttpMethods;
import com.common.lib.network.HttpObserver;
import com.selsatec.android.ArrayListObservable;
import com.selsatec.android.ObserverMain;
import com.selsatec.android.ToolKits;
import com.selsatec.android.widget.WidgetUtils;
import com.google.gson.Gson;
import com.im.lib.im.R;
import com.im.lib.im.activity.ForwardListActivity;
import com.im.lib.im.audio.manager.AudioPlayManager;
import com.im.lib.im.bean.EventGroupChatting;
import com.im.lib.im.bean.MsgHistoryType;
import com.im.lib.im.bean.QuoteMessage;
import com.im.lib.im.mention.IAddMentionedMemberListener;
import com.im.lib.im.mention.ImMentionManager;
import com.im.lib.im.pop.OptionsPopupDialog;
import com.im.lib.im.utils.HttpDownFileUtils;
import com.im.lib.im.utils.KitStorageUtils;
import com.lxj.xpopup.XPopup;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.sk.baselib.loadutils.OnFileDownListener;
import com.sk.baselib.pop.CommPopDialog;
import com.sk.baselib.utils.DialogHelper;
import com.renvovan.rainbowchat.Const;
import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.cache.AlarmsProvider;
import com.renvovan.rainbowchat.cache.GroupsProvider;
import com.renvovan.rainbowchat.logic.chat_group.impl.GroupChattingMoreUIWrapperX;
import com.renvovan.rainbowchat.logic.chat_group.impl.ProhibitSpeechCheckerProvider;
import com.renvovan.rainbowchat.logic.chat_group.utils.GMessageHelper;
import com.renvovan.rainbowchat.logic.chat_group.utils.GReSendHelper;
import com.renvovan.rainbowchat.logic.chat_root.AbstractChattingActivity;
import com.renvovan.rainbowchat.logic.chat_root.AbstractChattingListAdapter;
import com.renvovan.rainbowchat.logic.chat_root.face.FaceBoardView;
import com.renvovan.rainbowchat.logic.chat_root.impl.AbstractMoreUIWrapper;
import com.renvovan.rainbowchat.logic.chat_root.impl.UnreadMessageBallonWrapper;
import com.renvovan.rainbowchat.logic.chat_root.model.FileMeta;
import com.renvovan.rainbowchat.logic.chat_root.model.Message;
import com.renvovan.rainbowchat.logic.chat_root.sendfile.SendFileHelper;
import com.renvovan.rainbowchat.logic.chat_root.sendimg.SendImageWrapper;
import com.renvovan.rainbowchat.logic.chat_root.sendshortvideo.SendShortVideoProcessor;
import com.renvovan.rainbowchat.logic.chat_root.sendvoice.SendVoiceDialog;
import com.renvovan.rainbowchat.permission2.PermissionManager;
import com.renvovan.rainbowchat.utils.IntentFactory;
import com.renvovan.rainbowchat.utils.PreferencesToolkits;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用于显示和操作群聊天信息界面的Activity。
 * 
 */
public class GroupChattingActivity extends AbstractChattingActivity {
	private static final String TAG = "GroupChattingActivity";

	/**
	 * Local group record, loaded on a worker thread in initDataFromIntent. It stays null until
	 * that load finishes, or when the group is not in the local database, so most readers test for
	 * null. Its stats value decides which bottom bar and which info-button dialog appear, and a
	 * CLOSE_GROUP event changes it in memory to groupJS.
	 */
	CreateGroupBean createGroupBean;

	/**
	 *发言@变量
	 */
	private TextView rc_mention_message_count;
	/**
	 * Mention records that target the current member in this group. initMention fills it on a
	 * worker thread, and each tap on the mention badge takes entries off its end. The badge text
	 * shows its current size.
	 */
	List<GroupMention> listMention;
	/**
	 * Two uses: it is passed to ImMentionManager.onTextChanged on every edit, and it is the
	 * request code that onActivityResult compares against. That check reads selected_user from
	 * this activity's own intent, not from the result data.
	 */
	private int groupAll = 200;
	/**
	 * Set to the last index of listMention just before that entry is deleted from the database.
	 */
	private int mentionIndex = 0;
	/**
	 * Quote preview bar. Its visibility, not quoteMessage, decides whether Send builds a quote
	 * message or a plain text message.
	 */
	private RelativeLayout rlQuote;
	private TextView tvUserName;
	private TextView tvUserText;
	private ImageView ivClose;
	//未读消息，默认隐藏显示弹窗的标准
	private int sizeDefult = 35;
	/**
	 * The mention badge appears only when the unread count in the intent is above this value.
	 * Otherwise initMention deletes the first mention record straight away.
	 */
	private int sizeDefultMention = 7;
	//进入该界面请求的消息条数
	private int limit = 35;
	//下拉加载的次数
	private int indexSize = 1;
	//从意图传入的消息起始时间，为0表示未指定
	long startTime ;
	//查询消息时使用的截止时间
	long time;
	/**
	 * Set on a worker thread when the current member's admin type is 30. The label then becomes
	 * the dismiss text and the banned-group dialog dismisses the group instead of quitting it.
	 * Nothing in this class resets either field.
	 */
	boolean isRoleCreate = false;
	String okStr = "退出群組";


	/**
	 * Group id as a string. Several places parse it with Integer.valueOf, so a non-numeric id
	 * throws NumberFormatException there.
	 */
	private String gidFromIntent = null;
	private String gnameFromIntent = null;
	private String selected_user;

	/**
	 * Nothing in this class assigns it again, so the adapter always shows nicknames.
	 */
	private boolean isShowUserNick = true;

	private ImageView btnBack = null;
	private TextView viewTitle = null;
	private SmartRefreshLayout srl_layout;



	//禁言提示view
	private TextView viewProhibit = null;
	/**
	 * These three views and the silence checkbox are shown only for world chat; the info layout is
	 * shown only for normal groups. initViews and initListeners make that choice.
	 */
	private ViewGroup layoutUserHint = null;
	private ViewGroup layoutSilence = null;
	private CheckBox btnSilence = null;
	private ViewGroup layoutViewGroupInfo = null;
	private Button btnViewGroupInfo = null;

	/**
	 * Multi-select action bar with forward and delete. It replaces rlBottom while messages are
	 * being picked and is swapped back by forward, delete and the back key.
	 */
	private LinearLayout llBottom = null;
	private TextView tv_forward = null;
	private TextView tv_del = null;

	//===listview相关
	private ListView listView = null;
	private GroupChattingListAdapter listAdapter = null;
	//===listview相关
	//===消息相关
	private ArrayListObservable<Message> chattingDatas = null;
	/**
	 * Holds whichever observer was created last, by initToGroup or by onRefreshGroup.
	 * deInitToGroup removes only that one.
	 */
	private ObserverMain chattingDatasObserver = null;
	//===消息相关


	//===未读相关
	private TextView rc_unread_message_count;

	private UnreadMessageBallonWrapper unreadMessageBallonWrapper = null;
	//===未读相关


	//===发送图像相关
	private SendImageWrapper menuWindowForSendPic = null;
	//===发送图像相关


	//===文本输入相关
	private EditText txtMsg = null;
	private Button btnSend = null;
	private Button btnOpenPlusFunctions;

	//===文本输入相关

	//===功能插件相关
	private LinearLayout rlBottom = null;
	private FrameLayout layoutbottomContent = null;
	private AbstractMoreUIWrapper bbsMoreUIWrapper = null;
	//===功能插件相关


	//===语音相关
	private SendVoiceDialog sendVoiceDialog = null;
	private Button btnSendVoice = null;
	//===语音相关


	//===表情相关
	private Button btnOpenFace = null;
	private com.im.lib.im.view.EmotionKeyboard mEmotionKeyboard;
	//===表情相关

	private ImageView viewSilentIco;
	private LinearLayout layoutChattingRoot;
	private FrameLayout fl_content;
	/**
	 * Built during field initialisation so it already exists when onResume registers it with the
	 * big-file upload manager. It only refreshes the list; listAdapter is read when an update
	 * arrives, not when the observer is built.
	 */
	private ObserverMain fileStatusChangedObserver = createFileStatusChangedObserver();
	private String fingerPrintOfProtocal;

	/**
	 * Both dialogs are built the first time they are needed and then reused. The listener and text
	 * fixed at creation therefore apply to every later tap.
	 */
	private CommPopDialog commPopDialog;
	private CommPopDialog commPopDialogTwo;

	private FaceBoardView faceBoardView;
	/**
	 * Scratch reference reused for each member inside the member-sync loop.
	 */
	private GroupMemberVo groupMemberVo;

	/**
	 * chatType 2 marks this as a group chat for base-class helpers such as doMessageDeleteImpl and
	 * the short-video processor. The EventBus registration made here is undone in onDestroy.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.chatType = 2;
		EventBus.getDefault().register(this);
	}

	/**
	 * parseBBSChatIntent returns the group id at index 0 and the group name at index 1. These also
	 * go into the base-class fields toId and toName that the mention, delete and forward code
	 * uses.
	 */
	@Override
	protected void initDataFromIntent() {
		List<String> tmpList = IntentFactory.parseBBSChatIntent(this.getIntent());
		this.gidFromIntent = tmpList.get(0);
		this.gnameFromIntent = tmpList.get(1);

		this.toId = this.gidFromIntent;
		this.toName = this.gnameFromIntent;

		//读取本地群信息，未同步过成员时从服务端拉取成员和黑名单
		ThreadManager.getInstance().runOnWorkThread(new Runnable() {
			// The initGroupMoren call is posted back to the UI thread after the local read,
			// because createGroupBean may still have been null when initViews first called it.
			@Override
			public void run() {
				if (BCDBManager.getInstance(GroupChattingActivity.this).getGroupDao() != null){
					if (toId!=null){
						createGroupBean = BCDBManager.getInstance(GroupChattingActivity.this).getGroupDao().getGroup(Integer.valueOf(toId));
						ThreadManager.getInstance().runOnUIThread(new Runnable() {
							@Override
							public void run() {
								initGroupMoren();
							}
						});
						// Members are pulled only when isInsert is 0. The flag is set to 1 only at
						// the end of a successful sync, so both error callbacks, which do nothing,
						// leave it at 0 and the next open tries again.
						if(createGroupBean!=null&&createGroupBean.getIsInsert()==0 ) {
							HttpMethods.Companion.getInstance().getMemberAndBlack(createGroupBean.getGroupId(), new HttpObserver<>(new HttpListener<GroupMemberBlackBean>() {
								@Override
								public void onSuccess(GroupMemberBlackBean groupMemberBlackBean, String message) {
									if (groupMemberBlackBean != null) {
										// The server reply arrives off the worker thread, so the
										// database writes are moved onto a worker thread again.
										ThreadManager.getInstance().runOnWorkThread(new Runnable() {
											@Override
											public void run() {
												if (groupMemberBlackBean.getGroupMemberVoList() != null && groupMemberBlackBean.getGroupMemberVoList().size() > 0) {
													for (int i = 0; i < groupMemberBlackBean.getGroupMemberVoList().size(); i++) {
														// For each server member: if no local row exists,
														// the server object is inserted with chooseType 1
														// and the group and rong group ids. If a row exists,
														// only its admin type, small avatar url and nickname
														// are updated.
														groupMemberVo = BCDBManager.getInstance(GroupChattingActivity.this).getGroupMemberInfoDao().getMemberGroupInfo(createGroupBean.getGroupId(), groupMemberBlackBean.getGroupMemberVoList().get(i).getMemberId());

														if (groupMemberVo == null) {
															groupMemberVo = groupMemberBlackBean.getGroupMemberVoList().get(i);
															groupMemberVo.setAdminType(groupMemberBlackBean.getGroupMemberVoList().get(i).getAdminType());
															groupMemberVo.setChooseType(1);
															groupMemberVo.setGroupId(createGroupBean.getGroupId());
															groupMemberVo.setRongGroupId(createGroupBean.getRongGroupId());
															BCDBManager.getInstance(GroupChattingActivity.this).getGroupMemberInfoDao().insertGroupMemberInfo(groupMemberVo);
														} else {
															BCDBManager.getInstance(GroupChattingActivity.this).getGroupMemberInfoDao().updateGroupMember(groupMemberBlackBean.getGroupMemberVoList().get(i).getAdminType(), groupMemberBlackBean.getGroupMemberVoList().get(i).getSmallUrl(), groupMemberBlackBean.getGroupMemberVoList().get(i).getNickName(), groupMemberBlackBean.getGroupMemberVoList().get(i).getMemberId(), createGroupBean.getGroupId());
														}
													}
												}
												// Each blacklist entry is stamped with this group's
												// ids and the whole list is inserted in one batch.
												// The entries are skipped when the blacklist DAO is
												// null.
												if (groupMemberBlackBean.getGroupBlackVoList() != null && groupMemberBlackBean.getGroupBlackVoList().size() > 0){
													List<GroupBlackVo> list = new ArrayList<>() ;
													if(BCDBManager.getInstance(GroupChattingActivity.this).getBlackGroupDao() != null) {
														for (int j = 0; j < groupMemberBlackBean.getGroupBlackVoList().size(); j++) {
															GroupBlackVo groupBlackVo = groupMemberBlackBean.getGroupBlackVoList().get(j);
															groupBlackVo.setSetRongGroupId(createGroupBean.getRongGroupId());
															groupBlackVo.setGroupId(createGroupBean.getGroupId());
															list.add(groupBlackVo);
														}
														BCDBManager.getInstance(GroupChattingActivity.this).getBlackGroupDao().insertFriendShipAll(list);
													}
												}
												// Runs even when both lists were empty, so an empty
												// server reply still marks the group as synced.
												BCDBManager.getInstance(GroupChattingActivity.this).getGroupDao().updateFinishGroup(1,createGroupBean.getGroupId());
											}
										});
									}
								}

								@Override
								public void connectError(Throwable e) {

								}

								@Override
								public void dataError(int code, String msg) {

								}
							}, null));
						}
					}
				}
			}
		});



	}

	@Override
	protected void onResume() {
		super.onResume();
		// The silent icon is shown when the message tone is turned off for this group.
		viewSilentIco.setVisibility(PreferencesToolkits.isChatMsgToneOpen(this, gidFromIntent) ? View.GONE : View.VISIBLE);
		//告诉IMClientManager当前“已经打开的聊天界面”
		MyApplication.getInstance(this).getIMClientManager().setCurrentFrontGroupChattingGroupID(gidFromIntent);
		//添加本Activity为文件上传状态改变的观察者
		MyApplication.getInstance(this).getBigFileUploadManager().setFileStatusChangedObserver(this.fileStatusChangedObserver);
		//清零该群的未读提醒数
		MyApplication.getInstance(this).getIMClientManager().getAlarmsProvider().resetFlagNum(AlarmsProvider.ALARM_TYPE_GROUP_CHAT,gidFromIntent, 0,true);
		MyApplication.getInstance(this).getIMClientManager().getGroupsProvider().getGroupInfoByGid(this.gidFromIntent);

		// Reads the group name from the database again so a rename made on another screen appears
		// in the title. The local variable shadows the field, so the field createGroupBean is not
		// updated here.
		ThreadManager.getInstance().runOnWorkThread(new Runnable() {
			@Override
			public void run() {
				CreateGroupBean createGroupBean = BCDBManager.getInstance(GroupChattingActivity.this).getGroupDao().getGroup(Integer.valueOf(gidFromIntent));
				if (createGroupBean != null) {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							gnameFromIntent=createGroupBean.getGroupName();
							refreshTitle();
						}
					});
				}
			}
		});
	}

	@Override
	protected void onPause() {
		super.onPause();

		//告诉IMClientManager“已经打开的聊天界面”已关闭
		MyApplication.getInstance(this).getIMClientManager().setCurrentFrontGroupChattingGroupID(null);
		//移除本Activity作为文件上传状态改变的观察者
		if (!isWorldChat()) {
			// World chat keeps its upload observer registered while paused; only normal groups
			// clear it.
			MyApplication.getInstance(this).getBigFileUploadManager().setFileStatusChangedObserver(null);
		}
		//语音对话框也关闭
		if(this.sendVoiceDialog != null) {
			this.sendVoiceDialog.hide();
		}

		// Deletes the current member's mention records for this group on leaving. The next
		// initMention therefore finds only mentions stored after this pause.
		ThreadManager.getInstance().runOnWorkThread(new Runnable() {
			@Override
			public void run() {
				if (DataManager.Companion.getInstance().getMyInfo()!=null){
					int  meMemberId = DataManager.Companion.getInstance().getMyInfo().getMemberId();
					BCDBManager.getInstance(GroupChattingActivity.this).getGroupMentionDao().deleteGroupId(Integer.valueOf(toId), meMemberId);
				}

			}
		});

		//播放消息时退出该群时停止语音播放
		AudioPlayManager.getInstance().stopPlay();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {

		// Teardown order: close the voice dialog, detach the adapter, remove the list observer,
		// clear the prohibit observer and release the mention instance. Only then does it
		// unregister from EventBus and stop audio, so no event reaches the half-released views.
		if(this.sendVoiceDialog != null)
			this.sendVoiceDialog.dismiss();



		//将观察者从adapter中移除是必须的喔，否则adapter将会一直持有本activity的引用，从而导致“leak”哦
		if(this.listAdapter!=null)
			this.listAdapter.forParentDestraoy();
		//移除观察者
		deInitToGroup(this.gidFromIntent);

		//移除禁言检查器的观察者
		ProhibitSpeechCheckerProvider.getInstance().getChecker(this.gidFromIntent).setProhibitObserver(null);


		// Pairs with the createInstance call in initViews, using the same chat type 2 and toId
		// key.
		ImMentionManager.getInstance().destroyInstance(2, toId, txtMsg);
		EventBus.getDefault().unregister(this);
		AudioPlayManager.getInstance().stopPlay();
		super.onDestroy();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMainActivityClearMention(String refresh) {
		if (refresh.equals("CLEARMENTION")) {
			ImMentionManager.getInstance().clearEditClick(txtMsg);
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMainActivityMore(Message messages) {
		if (messages != null) {
			llBottom.setVisibility(View.VISIBLE);
			rlBottom.setVisibility(View.GONE);
			// Selection rule: when the long-pressed message is a voice message nothing starts
			// selected. Otherwise only the row whose fingerprint matches is selected, and rows
			// with no fingerprint are never selected.
			for (int i=0;i<listAdapter.getListData().size();i++){
				if (listAdapter.getListData().get(i).getFingerPrintOfProtocal()!=null){
					if (messages.getMsgType()==MsgHistoryType.TYPE_VOICE){
						listAdapter.getListData().get(i).setSelect(false);
					}else {
						if (listAdapter.getListData().get(i).getFingerPrintOfProtocal().equals(messages.getFingerPrintOfProtocal())){
							listAdapter.getListData().get(i).setSelect(true);
						}else {
							listAdapter.getListData().get(i).setSelect(false);
						}
					}
				}else {
					listAdapter.getListData().get(i).setSelect(false);
				}

			}
			// true switches the adapter into edit mode through isEdit before the refresh.
			listAdapter.notifyDataSetChanged(true);


		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMainActivityMore(QuoteMessage messages) {
		if (messages.getMessage() != null) {
			rlQuote.setVisibility(View.VISIBLE);
			quoteMessage=messages.getMessage();
			if (quoteMessage.getMsgType()==MsgHistoryType.TYPE_TEXT){
				tvUserText.setText(messages.getMessage().getText());
			}else {
				tvUserText.setText("[图片]");
			}
			txtMsg.requestFocus();
			tvUserName.setText(messages.getMessage().getSenderDisplayName() + ":");
			// The soft keyboard is requested 600 ms after focus is taken, not in the same frame.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					ToolKits.showInputMethod(GroupChattingActivity.this,txtMsg);
				}
			}, 600);
		}
	}

	/**
	 * A group whose stats equals groupFJ loses the input bar, and the info button's visibility is
	 * then set from a further groupJS test. Any other state keeps the input bar and shows the info
	 * button unless the state is groupJS. A null bean, as happens before the worker-thread load,
	 * shows the input bar and hides the info button.
	 */
	private void initGroupMoren() {
		if (createGroupBean != null) {
			if (createGroupBean.getStats() == CodeApi.groupFJ) {
				rlBottom.setVisibility(View.GONE);
				if (createGroupBean.getStats() == CodeApi.groupJS) {
					btnViewGroupInfo.setVisibility(View.GONE);
				}else {
					btnViewGroupInfo.setVisibility(View.VISIBLE);
				}
			} else {
				rlBottom.setVisibility(View.VISIBLE);
				if (createGroupBean != null && createGroupBean.getStats() != CodeApi.groupJS) {
					btnViewGroupInfo.setVisibility(View.VISIBLE);
				} else {
					btnViewGroupInfo.setVisibility(View.GONE);
				}
			}
		} else {
			rlBottom.setVisibility(View.VISIBLE);
			if (createGroupBean != null && createGroupBean.getStats() != CodeApi.groupJS) {
				btnViewGroupInfo.setVisibility(View.VISIBLE);
			} else {
				btnViewGroupInfo.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Order matters here. initListViewAndAdapter must run before initToGroup, which fills the
	 * adapter and uses the unread balloon. initChatFunctionsUI creates bbsMoreUIWrapper before the
	 * face and voice handlers can call hide on it.
	 */
	@Override
	protected void initViews(Bundle savedInstanceState) {
		super.initViews(savedInstanceState);
		setContentView(R.layout.groupchat_chatting_list_view);
		rlQuote = findViewById(R.id.rl_quote);
		tvUserName = findViewById(R.id.tv_user_name);
		tvUserText = findViewById(R.id.tv_user_text);
		ivClose = findViewById(R.id.iv_close);

		viewTitle = (TextView)findViewById(R.id.multi_chatting_list_view_titileView);
		srl_layout = (SmartRefreshLayout) findViewById(R.id.srl_layout);

		rc_unread_message_count = findViewById(R.id.rc_unread_message_count);

		rc_mention_message_count = findViewById(R.id.rc_mention_message_count);
		viewSilentIco = (ImageView) findViewById(R.id.multi_chatting_list_view_silentIconView);
		txtMsg = (EditText)findViewById(R.id.multi_chatting_list_view_msgEdit);
		btnSendVoice = (Button)findViewById(R.id.multi_chatting_list_view_sendVoiceBtn);
		btnSend = (Button)findViewById(R.id.multi_chatting_list_view_sendBtn);
		btnOpenPlusFunctions = (Button)findViewById(R.id.multi_chatting_list_view_plusBtn);
		btnBack = (ImageView)findViewById(R.id.multi_chatting_list_view_backBtn);
		viewProhibit = (TextView)findViewById(R.id.multi_chatting_list_view_prohibitText);
		layoutUserHint = (ViewGroup)findViewById(R.id.multi_chatting_list_view_userHintForBBS);
		layoutSilence = (ViewGroup)findViewById(R.id.multi_chatting_list_view_silenceLayout);
		btnSilence = (CheckBox)findViewById(R.id.multi_chatting_list_view_silenceBtn);
		layoutViewGroupInfo = (ViewGroup)findViewById(R.id.widget_title_viewGroupInfoLayout);
		btnViewGroupInfo = (Button)findViewById(R.id.widget_title_right_viewGroupInfoBtn);
		llBottom = (LinearLayout)findViewById(R.id.ll_bottom);
		tv_forward = findViewById(R.id.tv_forward);
		tv_del = findViewById(R.id.tv_del);

		// World chat shows the silence toggle and the user hint. Other groups show the info button
		// and set the title from the intent name.
		if(isWorldChat()) {
			layoutSilence.setVisibility(View.VISIBLE);
			layoutViewGroupInfo.setVisibility(View.GONE);
			layoutUserHint.setVisibility(View.VISIBLE);
		} else {
			layoutSilence.setVisibility(View.GONE);
			layoutViewGroupInfo.setVisibility(View.VISIBLE);
			layoutUserHint.setVisibility(View.GONE);
			this.refreshTitle();
		}

		fl_content = (FrameLayout) findViewById(R.id.fl_content);
		listView = (ListView)findViewById(R.id.multi_chatting_list_view_listView);
		initListViewAndAdapter();


		rlBottom = (LinearLayout)findViewById(R.id.rl_bottom);



		layoutChattingRoot = (LinearLayout)findViewById(R.id.multi_chatting_list_view_rootLL);
		layoutbottomContent = (FrameLayout)findViewById(R.id.multi_chatting_list_view_bottomContentFL);
		menuWindowForSendPic = new SendImageWrapper(GroupChattingActivity.this, layoutChattingRoot, gidFromIntent, Const.CHAT_TYPE_GROUP$CHAT);
		initChatFunctionsUI();
		initFaceUI();
		initToGroup();
		initUnNumber();
		initMention();
		initProhibitSpeechChecker();
		initGroupMoren();
		ImMentionManager.getInstance().createInstance(2, toId, txtMsg);
		// Forward collects the selected rows and passes them to ForwardListActivity as a Gson JSON
		// string in the "messageList" extra. The screen leaves multi-select only when at least one
		// row was selected.
		tv_forward.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				List<Message> listDataTo = new ArrayList<>();
				for (int i = 0;i<listAdapter.getListData().size();i++){
					if (listAdapter.getListData().get(i) != null){
						if (listAdapter.getListData().get(i).isSelect()){
							listDataTo.add(listAdapter.getListData().get(i));
						}
					}
				}
				if (listDataTo.size()>0){
					Intent intent = new Intent(GroupChattingActivity.this, ForwardListActivity.class);
					intent.putExtra("messageList",new Gson().toJson(listDataTo));
					startActivity(intent);
					listAdapter.notifyDataSetChanged(false);
					rlBottom.setVisibility(View.VISIBLE);
					llBottom.setVisibility(View.GONE);
				}
			}
		});
		// Delete calls doMessageDeleteImpl for each selected row by its fingerprint. It then
		// always leaves multi-select, even when no row was selected.
		tv_del.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				List<Message> listDataTo = new ArrayList<>();
				for (int i = 0;i<listAdapter.getListData().size();i++){
					if (listAdapter.getListData().get(i) != null){
						if (listAdapter.getListData().get(i).isSelect()){
							doMessageDeleteImpl(chatType,listAdapter.getListData().get(i).getFingerPrintOfProtocal(),toId);
						}
					}
				}
				listAdapter.notifyDataSetChanged(false);
				rlBottom.setVisibility(View.VISIBLE);
				llBottom.setVisibility(View.GONE);
			}
		});





		// Scroll tracking drives two behaviours: the adapter's last-row-visible flag and automatic
		// pull-to-load at the top.
		listView.setOnScrollListener(new AbsListView.OnScrollListener(){
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
								 int visibleItemCount, int totalItemCount) {

				// The last row is visible when first plus visible equals total. For example, with
				// 40 rows, first 30 and 10 visible, the list counts as at the bottom and the
				// unread balloon is cleared.
				if(firstVisibleItem+visibleItemCount == totalItemCount){
					listAdapter.setLastItemVisible(true);
					unreadMessageBallonWrapper.resetUnreadCount();
				}else{
					Log.e("log","非底部");
					listAdapter.setLastItemVisible(false);
				}

				// The top is reached only when row 0's view sits at offset 0. Loading then starts
				// only if isRefresh allows more pages.
				if (firstVisibleItem==0){
					View firstVisibleItemView = listView.getChildAt(0);
					if (firstVisibleItemView!=null){
						if (firstVisibleItemView.getTop()==0){
							Log.e("log","滑到顶部");
							if (isRefresh){
								srl_layout.autoRefresh();
							}
						}
					}
				}

			}
		});

		// onRefreshGroup loads from the local provider synchronously, so the refresh indicator is
		// finished straight after it returns.
		srl_layout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshLayout) {
				Log.e("log", "滑到顶部  onRefreshonRefresh");
				onRefreshGroup();
				srl_layout.finishRefresh();
			}
		});

	}

	/**
	 * Sets fitsSystemWindows on the root view only when a translucent status bar is requested;
	 * false leaves the view unchanged.
	 */
	private void adaptFitsSystemWindows(boolean isTranslucentStatusBar) {
		if (isTranslucentStatusBar) {
			findViewById(R.id.rootView).setFitsSystemWindows(true);
		}
	}

	/**
	 * Gate for pulling older messages. initToGroup sets it when the first screen is full, and
	 * onRefreshGroup clears it once a page comes back empty.
	 */
	private boolean isRefresh=false;
	private void onRefreshGroup() {
		// Loads only when the list is not empty and is not a short first screen. For example, 20
		// messages with limit 35 and no start time means nothing older exists, so refresh is
		// switched off. When a start time was given, loading goes ahead even if the list is short.
		if(!(chattingDatas.getDataList().size()<limit && startTime<=0) && chattingDatas.getDataList().size()>0){

			// indexSize starts at 1, so after this increment it is at least 2. loadTime therefore
			// comes from the earliest message shown.
			indexSize++;
			long loadTime;
			if (indexSize==1){
				loadTime=System.currentTimeMillis();
			}else {
				//以列表中最早一条消息的时间作为本次查询的时间
				loadTime=chattingDatas.getDataList().get(0).getDate();
			}
			int listSize=0;
			//第二个观察者
			chattingDatasObserver = new ObserverMain() {
				// Replacement observer for the new list. Unlike the first observer, it refreshes
				// only when the last row is visible and it does not clear mention records.
				@Override
				public void updateInMain(Observable observable, Object data) {
					if(listAdapter.isLastItemVisible()) {
						listAdapter.notifyDataSetChanged();
					}

					if(data != null) {
						ArrayListObservable.UpdateDataToObserver dto = (ArrayListObservable.UpdateDataToObserver)data;

						// 自己发出的消息
						if(dto.getExtraData() != null && ((Message)dto.getExtraData()).isOutgoing()) {
							// 发送消息操作滚屏到底部
							if (listAdapter != null) {
								listAdapter.showLastItem();
							}
							unreadMessageBallonWrapper.resetUnreadCount();
						}
						// 对方发过来的新消息
						else {
							// 不在最后则未读数量加
							if(!listAdapter.isLastItemVisible()) {
								if(dto != null && dto.getUpdateType() == ArrayListObservable.UpdateTypeToObserver.add) {
									if(unreadMessageBallonWrapper != null)
										unreadMessageBallonWrapper.addUnreadCount(1);
								}
							} else {
								if (listAdapter != null) {
									listAdapter.showLastItem();
								}
								unreadMessageBallonWrapper.resetUnreadCount();
							}
						}
					}

				}
			};

			// Keeps the rows already shown, fetches up to limit older messages before loadTime and
			// the earliest row's _id, then appends the shown rows after them so older messages
			// come first.
			ArrayList<Message> shownMessages=chattingDatas.getDataList();
			listSize=shownMessages.size();
			chattingDatas = MyApplication.getInstance(getApplicationContext()).getIMClientManager().getGroupsMessagesProvider().getMessages(getApplicationContext(), this.gidFromIntent,limit,loadTime,Integer.valueOf(this.chattingDatas.getDataList().get(0).get_id()),false,false);
			int listSizeTwe=chattingDatas.getDataList().size();
			//本次加载到了更早的消息才允许继续下拉加载
			if (listSizeTwe>0){
				isRefresh=true;
				srl_layout.setEnableRefresh(true);
			}else {
				isRefresh=false;
				srl_layout.setEnableRefresh(false);
			}
			chattingDatas.getDataList().addAll(shownMessages);
			chattingDatas.addObserver(chattingDatasObserver);
			listAdapter.setListData(chattingDatas.getDataList(),false);
			// Passes the number of prepended rows to the adapter together with the invalidation.
			listAdapter.notifyDataSetInvalidated(listSizeTwe);
		}else {
			isRefresh=false;
			srl_layout.setEnableRefresh(false);
		}
	}

	/**
	 * On a worker thread it reads the current member's mention records for this group. The badge
	 * is shown only when the unread count passed in the intent is above sizeDefultMention.
	 * getMyInfo is used here without a null check, and a non-numeric unNumber makes
	 * Integer.valueOf throw.
	 */
	private void initMention() {
		ThreadManager.getInstance().runOnWorkThread(new Runnable() {
			@Override
			public void run() {
				String unNumber = getIntent().getStringExtra("unNumber");
				int  meMemberId = DataManager.Companion.getInstance().getMyInfo().getMemberId();

				listMention = BCDBManager.getInstance(GroupChattingActivity.this).getGroupMentionDao().getAllByGroupAndMember(Integer.valueOf(toId), meMemberId);
				if (listMention != null && listMention.size() > 0) {
					if (unNumber != null && Integer.valueOf(unNumber) > sizeDefultMention) {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								rc_mention_message_count.setVisibility(View.VISIBLE);
								rc_mention_message_count.setText(getString(R.string.rc_mention_messages,"("+listMention.size()+")"));
							}
						});
					} else {
						BCDBManager.getInstance(GroupChattingActivity.this).getGroupMentionDao().delete(listMention.get(0));
					}
				} else {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							rc_mention_message_count.setVisibility(View.GONE);
						}
					});

				}

			}
		});
		// Each tap jumps to the newest stored mention. It takes the fingerprint of the last record
		// and looks for the first message whose parent fingerprint matches it.
		rc_mention_message_count.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ThreadManager.getInstance().runOnWorkThread(new Runnable() {
					@Override
					public void run() {
						if (listMention != null && listMention.size() >= 1) {
							mentionIndex = listMention.size() - 1;
							String fp = listMention.get(listMention.size() - 1).getFingerPrint();

							int selectPosition = 0;
							if (chattingDatas != null) {
								for (int i = 0; i < chattingDatas.getDataList().size(); i++) {
									if ((chattingDatas.getDataList().get(i).getFingerPrintOfParent() != null) && chattingDatas.getDataList().get(i).getFingerPrintOfParent().equals(fp)) {
										selectPosition = i;
										break;
									}
								}
							}
							// A match at row 0 is handled like no match: no scroll takes place.
							// Both branches delete the record and drop every list entry with the
							// same fingerprint.
							if (selectPosition != 0) {
								int finalSelectPosition = selectPosition;
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										listView.setSelection(finalSelectPosition);
									}
								});
								BCDBManager.getInstance(GroupChattingActivity.this).getGroupMentionDao().delete(listMention.get(mentionIndex));
								for (Iterator<GroupMention> it = listMention.iterator(); it.hasNext(); ) {
									if (it.next().getFingerPrint().equals(fp)) {
										it.remove();
									}
								}
							} else {

								BCDBManager.getInstance(GroupChattingActivity.this).getGroupMentionDao().delete(listMention.get(mentionIndex));
								for (Iterator<GroupMention> it = listMention.iterator(); it.hasNext(); ) {
									if (it.next().getFingerPrint().equals(fp)) {
										it.remove();
									}
								}
							}
							//判断list中是否还有
							if (listMention != null && listMention.size() > 0) {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										rc_mention_message_count.setVisibility(View.VISIBLE);
										rc_mention_message_count.setText(getString(R.string.rc_mention_messages,"("+listMention.size()+")"));
									}
								});
							} else {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										rc_mention_message_count.setVisibility(View.GONE);
									}
								});
							}
						}
					}
				});

			}

		});


		// Called when a member is chosen for an @ mention. When the input already has text, the
		// cursor moves to the end, the face board hides and the keyboard opens 600 ms later. The
		// listener returns true in both cases.
		ImMentionManager.getInstance().setAddMentionedMemberListener(new IAddMentionedMemberListener() {
			@Override
			public boolean onAddMentionedMember(GroupMemberVo member, int index) {
				if (!TextUtils.isEmpty(txtMsg.getText())) {
					txtMsg.setSelection(txtMsg.getText().length());
					txtMsg.requestFocus();
					faceBoardView.setVisibility(View.GONE);
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							ToolKits.showInputMethod(GroupChattingActivity.this,txtMsg);
						}
					}, 600);
				} else {
					return true;
				}
				return true;
			}
		});
	}

	/**
	 * The badge shows only above sizeDefult, and counts above 99 are shown as "99+".
	 */
	private void initUnNumber() {
		String unNumber = getIntent().getStringExtra("unNumber");
		if (unNumber!=null&&Integer.valueOf(unNumber) > sizeDefult) {
			rc_unread_message_count.setVisibility(View.VISIBLE);
			rc_unread_message_count.setText(MessageFormat.format(getString(R.string.rc_unread_message), Integer.valueOf(unNumber) > 99 ? "99+" : Integer.valueOf(unNumber)));
		} else {
			rc_unread_message_count.setVisibility(View.GONE);
		}
		// Jumps to the first unread row, counting back from the end. For example, 60 loaded rows
		// and 50 unread selects row 10. With 150 unread the jump is capped at 99 back; if fewer
		// rows are loaded than unread, it selects row 0. The badge is only visible when unNumber
		// is non-null, so the parse here has a value.
		rc_unread_message_count.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				rc_unread_message_count.setVisibility(View.GONE);
				if (Integer.valueOf(unNumber) > 99) {
					if (listAdapter.getListData().size() >= 99) {
						listView.setSelection(listAdapter.getListData().size() - 99);
					}
				} else {
					if (listAdapter.getListData().size() >= Integer.valueOf(unNumber)) {
						listView.setSelection(listAdapter.getListData().size() - Integer.valueOf(unNumber));
					} else {
						listView.setSelection(0);
					}
				}
			}
		});
	}



	/**
	 * A CLOSE_GROUP string event marks the cached bean as groupJS and hides the info button. Later
	 * stats checks on this screen then treat the group as closed.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMainThread2(String refresh) {
		if (refresh != null) {
			if (refresh.equals(CodeApi.CLOSE_GROUP)) {
				if (createGroupBean != null) {
					createGroupBean.setStats(CodeApi.groupJS);
				}
				btnViewGroupInfo.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Voice, send and silence actions check the group's prohibit checker first; when speech is
	 * blocked they show the prohibit toast instead.
	 */
	@Override
	protected void initListeners() {

		// Tapping voice first hides the quote bar, so a pending quote is not sent with voice. Once
		// RECORD_AUDIO is granted, it closes the other panels, scrolls to the bottom and shows the
		// voice dialog.
		btnSendVoice.setOnClickListener((v)->{
			rlQuote.setVisibility(View.GONE);
			if (!ProhibitSpeechCheckerProvider.getInstance().getChecker(gidFromIntent).isProhibit()) {
				PermissionManager.requestPermission_RECORD_AUDIO(GroupChattingActivity.this, (o, arg) -> {
					bbsMoreUIWrapper.hide();
					faceBoardView.setVisibility(View.GONE);
					listAdapter.showLastItem();
					unreadMessageBallonWrapper.resetUnreadCount();

					if (sendVoiceDialog == null) {
						sendVoiceDialog = new SendVoiceDialog(GroupChattingActivity.this, gidFromIntent, Const.CHAT_TYPE_GROUP$CHAT);
					}
					sendVoiceDialog.show();
				}, null);
			} else {
				hintForProhibit();
			}
		});



		btnSend.setOnClickListener((v)-> {

			if (!ProhibitSpeechCheckerProvider.getInstance().getChecker(gidFromIntent).isProhibit()) {
				// With the quote bar visible, a quote message is sent even when the typed text is
				// empty. Nothing is sent if quoteMessage is null, and in that case the callback
				// that clears the bar does not run.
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
					// Text made only of spaces is not sent, but non-blank text is sent untrimmed.
					if (!TextUtils.isEmpty(txtMsg.getText().toString().trim())) {
						sendPlainTextMessage(new ObserverMain() {
							@Override
							public void updateInMain(Observable observable, Object data) {
								txtMsg.setText("");
							}
						});
					}
				}
			} else {
				hintForProhibit();
			}
		});

		// Closing hides the bar but leaves quoteMessage set. Send checks the bar's visibility, so
		// the old quote is ignored until a new quote replaces it.
		ivClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				rlQuote.setVisibility(View.GONE);
			}
		});

		viewProhibit.setOnClickListener((v)-> {
			hintForProhibit();
		});

		btnBack.setOnClickListener((v)-> {
			finish();
		});

		if(isWorldChat()) {
			// Checked means the world channel is muted; the background and thumb gravity follow
			// that state.
			btnSilence.setOnCheckedChangeListener((buttonView, isChecked)-> {
				if(isChecked) {
					btnSilence.setBackgroundDrawable(getResources().getDrawable(R.drawable.multi_chatting_list_view_silence_on));
					btnSilence.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

					WidgetUtils.showToast(GroupChattingActivity.this, "世界频道静音模式已开启！", WidgetUtils.ToastType.OK);
				}
				else {
					btnSilence.setBackgroundDrawable(getResources().getDrawable(R.drawable.multi_chatting_list_view_silence_off));
					btnSilence.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

					WidgetUtils.showToast(GroupChattingActivity.this, "世界频道静音模式已关闭！", WidgetUtils.ToastType.OK);
				}
			});

			// The listener is registered before the initial state is applied, so opening the
			// screen already muted fires the "silence on" toast once.
			btnSilence.setChecked(!PreferencesToolkits.isChatMsgToneOpen(this, "-1"));

		} else {
			// Routing by stats: groupZC opens the group details route. groupJS offers to delete
			// the local group. groupFJ offers to quit or dismiss the banned group. With no loaded
			// bean, the dialog only removes this chat's alarm and closes the screen.
			btnViewGroupInfo.setOnClickListener(v -> {
				if (createGroupBean != null) {
					if (createGroupBean.getStats() == CodeApi.groupZC) {
						ARouter.getInstance().build("/live/address_group_details").withParcelable("createGroupBean", createGroupBean).navigation();
					}else  {
						if (createGroupBean.getStats() == CodeApi.groupJS) {
							String string = getString(R.string.group_del_des);
							if (commPopDialog == null) {
								commPopDialog = new CommPopDialog(this, string, true, R.drawable.btn_bg_925)
										.setOnConfirmListener(new CommPopDialog.OnConfirmListener() {
											@Override
											public void onConfirm() {
												ThreadManager.getInstance().runOnWorkThread(new Runnable() {
													@Override
													public void run() {
														// The group is read from the database again before
														// removal, and removal is skipped if it is already
														// gone.
														CreateGroupBean createGroupBeans = BCDBManager.getInstance(GroupChattingActivity.this).getGroupDao().getGroup(createGroupBean.getGroupId());
														if (createGroupBeans != null) {
															BCDBManager.getInstance(GroupChattingActivity.this).getGroupDao().removeGroup(DataManager.Companion.getInstance().getMyInfo().getMemberId(),createGroupBeans.getGroupId());
														}
													}
												});
												// Alarm removal, dialog dismissal and finish run on
												// the UI thread right after the database removal is
												// scheduled, without waiting for it to finish.
												if (createGroupBean != null) {
													int index = MyApplication.getInstance(getApplicationContext()).getIMClientManager().getAlarmsProvider().getAlarmIndex(AlarmsProvider.ALARM_TYPE_GROUP_CHAT, ""+createGroupBean.getGroupId());
													MyApplication.getInstance(getApplicationContext()).getIMClientManager().getAlarmsProvider().removeAlarm(getApplicationContext(),index,true);
													commPopDialog.dismiss();
													finish();
												}
											}
										});
							}
							new XPopup.Builder(this).asCustom(commPopDialog).show();
						} else if (createGroupBean.getStats() == CodeApi.groupFJ) {
							// Looks up the current member's own row to decide between quitting and
							// dismissing before the dialog is built.
							ThreadManager.getInstance().runOnWorkThread(new Runnable() {
								@Override
								public void run() {
									int  meMemberId = DataManager.Companion.getInstance().getMyInfo().getMemberId();
									GroupMemberVo groupMemberVo2 = BCDBManager.getInstance(GroupChattingActivity.this).getGroupMemberInfoDao().getMemberGroupInfo(createGroupBean.getGroupId(), meMemberId);
									if (groupMemberVo2 != null && groupMemberVo2.getAdminType() == 30) {
										okStr = "解散群组";
										isRoleCreate = true;
									}
									ThreadManager.getInstance().runOnUIThread(new Runnable() {
										@Override
										public void run() {
											if (commPopDialog == null) {

												// The role is captured when the dialog is first
												// created. Because the dialog is reused, later taps
												// keep that first decision.
												boolean isRoleCreate2 = isRoleCreate;

												commPopDialog = new CommPopDialog(GroupChattingActivity.this, "該群組涉及違規或暴露，裸露等不健康內容目前已被封禁，是否退出？", okStr).setOnConfirmListener(new CommPopDialog.OnConfirmListener() {
													@Override
													public void onConfirm() {
														if (isRoleCreate2) {
															groupDismiss(createGroupBean.getGroupId());
														} else {
															quit(createGroupBean.getGroupId());
														}
														commPopDialog.dismiss();
													}
												});
											}
											new XPopup.Builder(GroupChattingActivity.this).asCustom(commPopDialog).show();
										}
									});
								}
							});
						}
					}
				} else {
					// Confirming here uses toId for the alarm lookup because no bean is loaded.
					String string = getString(R.string.group_js_des);
					if (commPopDialogTwo == null) {
						commPopDialogTwo = new CommPopDialog(this, string, true)
								.setOnConfirmListener(new CommPopDialog.OnConfirmListener() {
									@Override
									public void onConfirm() {
										commPopDialogTwo.dismiss();
										int index = MyApplication.getInstance(getApplicationContext()).getIMClientManager().getAlarmsProvider().getAlarmIndex(AlarmsProvider.ALARM_TYPE_GROUP_CHAT, "" + toId);
										MyApplication.getInstance(getApplicationContext()).getIMClientManager().getAlarmsProvider().removeAlarm(getApplicationContext(), index, true);
										finish();
									}
								});
					}
					new XPopup.Builder(this).asCustom(commPopDialogTwo).show();
				}

			});
		}

		initChatFunctionsLisnter();
		this.initListViewListenersImpl(GroupChattingActivity.this, this.listView, this.listAdapter);
	}


	/**
	 * Asks the server to dismiss the group. Both error callbacks do nothing, so a failed request
	 * leaves the screen open with no message.
	 */
	public void groupDismiss(int groupId) {
		HttpMethods.Companion.getInstance().groupDismiss(groupId, new HttpObserver<>(new HttpListener() {
			@Override
			public void onSuccess(Object o, String o2) {
				// On success, the alarm removal is posted to the UI thread and the member, group
				// and blacklist rows for the group are deleted on a worker thread.
				ThreadManager.getInstance().runOnWorkThread(new Runnable() {
					@Override
					public void run() {
						ThreadManager.getInstance().runOnUIThread(new Runnable() {
							@Override
							public void run() {
								int index = MyApplication.getInstance(GroupChattingActivity.this).getIMClientManager().getAlarmsProvider().getAlarmIndex(AlarmsProvider.ALARM_TYPE_GROUP_CHAT, "" + groupId);
								MyApplication.getInstance(GroupChattingActivity.this).getIMClientManager().getAlarmsProvider().removeAlarm(GroupChattingActivity.this, index, true);

							}
						});
						BCDBManager.getInstance(getApplicationContext()).getGroupMemberInfoDao().deleteAllGroupMember(groupId);
						BCDBManager.getInstance(getApplicationContext()).getGroupDao().deleteGroup(groupId);
						BCDBManager.getInstance(getApplicationContext()).getBlackGroupDao().removeBlack(groupId);

					}
				});
				// finish runs as soon as the work above is queued, not after it completes.
				finish();
			}

			@Override
			public void connectError(Throwable throwable) {

			}

			@Override
			public void dataError(int i, String s) {

			}
		}, new CompositeDisposable()));

	}

	/**
	 * Asks the server to remove the current member from the group. On success it removes the group
	 * for this member, this member's blacklist entries and all stored member rows for the group.
	 */
	public void quit(int groupId) {
		HttpMethods.Companion.getInstance().quit(groupId, new HttpObserver<>(new HttpListener() {
			@Override
			public void onSuccess(Object o, String o2) {
				ThreadManager.getInstance().runOnWorkThread(new Runnable() {
					@Override
					public void run() {
						BCDBManager.getInstance(GroupChattingActivity.this).getGroupDao().removeGroup(DataManager.Companion.getInstance().getMyInfo().getMemberId(),groupId);
						BCDBManager.getInstance(GroupChattingActivity.this).getBlackGroupDao().removeBlack(groupId,DataManager.Companion.getInstance().getMyInfo().getMemberId());
						BCDBManager.getInstance(GroupChattingActivity.this).getGroupMemberInfoDao().deleteAllGroupMember(groupId);
						ThreadManager.getInstance().runOnUIThread(new Runnable() {
							@Override
							public void run() {
								int index = MyApplication.getInstance(GroupChattingActivity.this).getIMClientManager().getAlarmsProvider().getAlarmIndex(AlarmsProvider.ALARM_TYPE_GROUP_CHAT, "" + groupId);
								MyApplication.getInstance(GroupChattingActivity.this).getIMClientManager().getAlarmsProvider().removeAlarm(GroupChattingActivity.this, index, true);
								// Closes every open GroupChattingActivity, not only this one,
								// after the alarm is removed.
								ActivityUtils.finishActivity(GroupChattingActivity.class);
								finish();
							}
						});
					}
				});
				// This finish runs straight away, before the worker-thread cleanup and the
				// UI-thread finish above.
				finish();

			}

			@Override
			public void connectError(Throwable throwable) {

			}

			@Override
			public void dataError(int i, String s) {

			}
		},new CompositeDisposable()));
	}

	private void initListViewAndAdapter() {
		// An empty list is created if none exists yet, so the adapter's getChattingDatas is not
		// null before initToGroup loads data.
		if(this.chattingDatas == null)
			this.chattingDatas = new ArrayListObservable<>();

		//初始化未读消息气泡按钮
		this.unreadMessageBallonWrapper = new UnreadMessageBallonWrapper(GroupChattingActivity.this, R.id.multi_chatting_list_view_unreadBallonBtn) {
			@Override
			protected void fireOnClickBallon() {
				// 滚到底部
				if (listAdapter != null) {
					listAdapter.showLastItem();
				}
				unreadMessageBallonWrapper.resetUnreadCount();
			}
		};

		// The adapter is created after the balloon wrapper because onScrollToBottom and the
		// observers reset the balloon.
		listAdapter = new GroupChattingListAdapter(GroupChattingActivity.this, this.listView);
		listView.setAdapter(listAdapter);
	}

	private void initFaceUI() {
		// The face board inserts emoji straight into txtMsg. Showing it closes the more panel,
		// scrolls to the bottom and swaps the face button icon; hiding restores the icon.
		this.btnOpenFace = (Button)findViewById(R.id.multi_chatting_list_view_openFaceBtn);
		this.faceBoardView = findViewById(R.id.i_faceboard);
		//表情点击，输入
		this.faceBoardView.setInputEt(txtMsg);
		this.initFaceListenersImpl(GroupChattingActivity.this, faceBoardView, this.txtMsg);
		faceBoardView.setOnToolBoxListener(new FaceBoardView.OnToolBoxListener() {
			@Override
			public void onShowFace() {
				faceBoardView.setVisibility(View.VISIBLE);
				bbsMoreUIWrapper.hide();
				listAdapter.showLastItem();
				btnOpenFace.setBackgroundResource(R.mipmap.icon_chat_pre_yy);
			}

			@Override
			public void onHideFace() {
				faceBoardView.setVisibility(View.GONE);
				listAdapter.showLastItem();
				btnOpenFace.setBackgroundResource(R.mipmap.icon_chat_bq);
			}
		});
	}

	private void initChatFunctionsUI() {

		// The more-panel actions are mapped by id. Results for photo, file, short video, contact
		// and location come back through onActivityResult using the request codes it routes.
		this.bbsMoreUIWrapper = new GroupChattingMoreUIWrapperX(GroupChattingActivity.this, this.layoutbottomContent) {
			@Override
			protected void fireChatFunctionsAction(int viewID) {
				// Every case except 7 hides the panel after starting its action. Case 7 falls
				// through to default without hiding.
				switch(viewID) {
					case 1:
						Observer callback = new Observer() {
							@Override
							public void update(Observable arg0, Object arg1) {
								if(arg1 != null) {
									try {
										String[] pathAndLen = ((String[])arg1);
										String pathTmp = pathAndLen[0];
										String lenTmp = pathAndLen[1];

										SendShortVideoProcessor svp = new SendShortVideoProcessor(
												GroupChattingActivity.this, String.valueOf(GroupChattingActivity.this.chatType), toId, toName
												, pathTmp, Long.valueOf(lenTmp), true, true);
										svp.doSendImpl();
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							}
						};
						// The gallery callback receives a two-element array of path and length for
						// a picked video and sends it as a short video. A parse failure is only
						// printed.
						menuWindowForSendPic.selectPic(GroupChattingActivity.this, toId, callback, true);
						hide();
						break;
					case 2:
						// 拍照,照片路径返回到onActivityForResult
						menuWindowForSendPic.doTakePhoto();
						hide();
						break;
					case 3:
						SendFileHelper.openFileChooser(GroupChattingActivity.this);
						hide();
						break;
					case 4:
						//判断相机和麦克风相关权限后，再打开拍小视频界面
						PermissionManager.requestPermission_CAMERA_$_RECORD_AUDIO(GroupChattingActivity.this, (o, arg)-> {
							//打开拍小视频界面，结果返回到放到onActivityForResult
							GroupChattingActivity.this.startActivityForResult(IntentFactory.createShortVideoRecordActivityIntent(GroupChattingActivity.this), 1006);
						}, null);
						hide();
						break;
					case 5:
						//选择联系人界面
						Intent selectUserIntent = IntentFactory.createUserChooseActivityIntent(GroupChattingActivity.this, 0, Const.CHAT_TYPE_GROUP$CHAT, gidFromIntent);
						GroupChattingActivity.this.startActivityForResult(selectUserIntent, 1011);
						hide();
						break;
					case 6:
						//获取地理位置界面
						Intent intent = IntentFactory.createGetLocationActivityIntent(GroupChattingActivity.this);
						GroupChattingActivity.this.startActivityForResult(intent, 1013);
						hide();
						break;
					case 7:
						// Opens the collection picker for this group with request code 1, which
						// onActivityResult does not route.
						ARouter.getInstance().build("/circlehead/MyCollectionActivity").withBoolean("isConversation",true).withString("targetId",toId).withInt("cType",2).navigation(GroupChattingActivity.this,1);
					default:
						break;
				}
			}

			@Override
			protected boolean isForBBS() {
				return GroupChattingActivity.this.isWorldChat();
			}
		};
	}

	/**
	 * Fixes the content area at its current height by setting weight 0. unlockContentHeightDelayed
	 * puts weight 1 back 200 ms later, and both change the existing layout params object in place.
	 */
	private void lockContentHeight() {
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) fl_content.getLayoutParams();
		params.height = fl_content.getHeight();
		params.weight = 0.0f;
	}

	private void unlockContentHeightDelayed() {
		txtMsg.postDelayed(new Runnable() {
			@Override
			public void run() {
				((LinearLayout.LayoutParams) fl_content.getLayoutParams()).weight = 1.0f;
			}
		}, 200L);
	}

	private void initChatFunctionsLisnter() {
		// One EmotionKeyboard coordinates the more panel, the face board, the list, the content
		// frame, the input and both toggle buttons.
		mEmotionKeyboard =  com.im.lib.im.view.EmotionKeyboard.with(this)
				.setEmotionView(layoutbottomContent)
				.setLvView(listView)
				.setEmotionTwoView(faceBoardView)
				.bindToContent(fl_content)
				.bindToEditText(txtMsg)
				.bindToEmotionButton(btnOpenPlusFunctions)
				.bindToEmotionTwoButton(btnOpenFace)
				.build();


		//输入框得到失去焦点
		txtMsg.setOnFocusChangeListener((v, hasFocus)->{
			// Focusing the input closes the more panel and shows the cursor that the list's touch
			// handler hides.
			if (hasFocus) {
				txtMsg.setCursorVisible(true);
				bbsMoreUIWrapper.hide();
			}
		});

		txtMsg.addTextChangedListener(new TextWatcher() {
			//文本输入框改变，判断是否为空，动态改变按钮的状态
			private int start;
			private int count;
			// Each change toggles the send and plus buttons and reports the edit to
			// ImMentionManager as a position plus a signed length.
			@Override
			public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

				autoSwitchSendAndPlusBtn();

				this.start = start;
				this.count = count;

				int newStart = start;
				int newCount = count;
				// A pure deletion is reported as a negative count at the end of the removed range.
				// For example, deleting 3 characters at position 5 gives start 5, before 3, count
				// 0, which becomes newStart 8 and newCount -3.
				if (count == 0) {
					newStart = start + before;
					newCount = -before;
				}
				ImMentionManager.getInstance().onTextChanged(GroupChattingActivity.this,  groupAll, newStart, newCount, charSequence.toString(),  createGroupBean, txtMsg);


			}

			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
				autoSwitchSendAndPlusBtn();
			}

			@Override
			public void afterTextChanged(Editable editable) {
				autoSwitchSendAndPlusBtn();
			}

			//自动切换按钮
			private void autoSwitchSendAndPlusBtn() {
				// Any non-empty text, spaces included, shows Send instead of the plus button.
				String keyword = txtMsg.getText().toString();
				if(keyword != null && keyword.length() > 0) {
					btnSend.setVisibility(View.VISIBLE);
					btnOpenPlusFunctions.setVisibility(View.GONE);
				} else {
					btnSend.setVisibility(View.GONE);
					btnOpenPlusFunctions.setVisibility(View.VISIBLE);
				}
			}
		});

		txtMsg.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View view, int i, KeyEvent keyEvent) {
				// On delete-key down the cursor position goes to the mention manager so it can
				// handle a whole mention at the cursor. Returning false lets the EditText still
				// run its own delete.
				if (i == KeyEvent.KEYCODE_DEL && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
					if (txtMsg.getText().length() > 0) {
						int cursorPos = txtMsg.getSelectionStart();
						if (createGroupBean!=null){
							ImMentionManager.getInstance().onDeleteClick(2,""+createGroupBean.getGroupId(), txtMsg, cursorPos);
						}
					}
				}
				return false;
			}
		});


		//listview点击
		this.listView.setOnTouchListener((v,  e)-> {
			// After a touch-down on the list, a 200 ms delayed task hides the keyboard, the
			// cursor, the face board and the more panel. Returning false keeps list scrolling and
			// item clicks working.
			if (e.getAction() == MotionEvent.ACTION_DOWN) {
				listView.postDelayed(new Runnable() {
					@Override
					public void run() {
						// 隐藏软键盘
						ToolKits.hideInputMethod(GroupChattingActivity.this,txtMsg);
						txtMsg.setCursorVisible(false);
						btnOpenFace.setBackgroundResource(R.mipmap.icon_chat_bq);
						faceBoardView.setVisibility(View.GONE);
						layoutbottomContent.setVisibility(View.GONE);
					}
				}, 200);
			}
			return false;
		});
	}

	/** 禁言检查观察者 */
	private void initProhibitSpeechChecker() {
		ProhibitSpeechCheckerProvider.getInstance().getChecker(this.gidFromIntent).setProhibitObserver((observable, arg)-> {
			final int[] result = ((int[])arg);
			// [0]：状态，[1]：剩余秒数；长度异常则直接不处理
			if(result == null || result.length != 2)
				return;

			// Status 0 shows the notice with a fixed 30, status 1 hides it and shows the lifted
			// toast, and status 2 shows the remaining seconds from the second element. Any other
			// status changes nothing.
			int status = result[0];

			// 开始禁言
			if(status == 0) {
				this.viewProhibit.setVisibility(View.VISIBLE);
				viewProhibit.setText(String.valueOf(30));
			}
			// 禁言解除
			else if(status == 1) {
				this.viewProhibit.setVisibility(View.GONE);
				WidgetUtils.showToast(GroupChattingActivity.this, "发言限制已经解除，请勿继续刷屏哦！", WidgetUtils.ToastType.OK);
			}
			// 倒计时
			else if(status == 2) {
				if(viewProhibit.getVisibility() != View.VISIBLE)
					viewProhibit.setVisibility(View.VISIBLE);
				viewProhibit.setText(String.valueOf(result[1]));
			}
		});
	}

	private void initToGroup() {
		//第一个观察者
		chattingDatasObserver = new ObserverMain() {
			// The first observer refreshes the list on every change and clears this member's
			// mention records for the group whenever update data comes with the change.
			@Override
			public void updateInMain(Observable observable, Object data) {
				listAdapter.notifyDataSetChanged();

				if (data != null) {
					ArrayListObservable.UpdateDataToObserver dto = (ArrayListObservable.UpdateDataToObserver) data;
					//有新消息时清除本群中@自己的提醒记录
					ThreadManager.getInstance().runOnWorkThread(new Runnable() {
						@Override
						public void run() {
							int  meMemberId = DataManager.Companion.getInstance().getMyInfo().getMemberId();
							BCDBManager.getInstance(GroupChattingActivity.this).getGroupMentionDao().deleteGroupId(Integer.valueOf(toId), meMemberId);
						}
					});
					// 自己发出的消息
					if (dto.getExtraData() != null && ((Message) dto.getExtraData()).isOutgoing()) {
						// 发送消息操作滚屏到底部
						if (listAdapter != null) {
							listAdapter.showLastItem();
						}
						unreadMessageBallonWrapper.resetUnreadCount();
					}
					// 对方发过来的新消息
					else {
						// 不在最后则未读数量加
						if (!listAdapter.isLastItemVisible()) {
							// An incoming add while the user is scrolled up increases the unread
							// balloon by 1. At the bottom, the list follows the new message
							// instead.
							if (dto != null && dto.getUpdateType() == ArrayListObservable.UpdateTypeToObserver.add) {
								if (unreadMessageBallonWrapper != null)
									unreadMessageBallonWrapper.addUnreadCount(1);
							}
						} else {
							if (listAdapter != null) {
								listAdapter.showLastItem();
							}
							unreadMessageBallonWrapper.resetUnreadCount();
						}
					}
				}
			}
		};

		// indexSize is still 1 on the first load, so the cut-off time is the current time.
		if (indexSize==1){
			time=System.currentTimeMillis();
		}else {
			//以列表中最早一条消息的时间作为查询时间
			time=this.chattingDatas.getDataList().get(0).getDate();
		}

		String unNumber = getIntent().getStringExtra("unNumber");
		if(!TextUtils.isEmpty(unNumber)){
			// The first load size follows the unread count. "50" loads up to 50, "150" loads 99,
			// and "20" or exactly "99" keep 35. A non-numeric value makes Integer.valueOf throw.
			if (Integer.valueOf(unNumber)>sizeDefult&&Integer.valueOf(unNumber)<99){
				limit = Integer.valueOf(unNumber);
			}else if (Integer.valueOf(unNumber)>99){
				limit = 99;
			}
		}

		startTime = getIntent().getLongExtra("startTime",0);
		// With a start time, messages between startTime and the cut-off are loaded. If the
		// provider is null in that case, chattingDatas stays the empty list from
		// initListViewAndAdapter.
		if (startTime!=0){
			if(MyApplication.getInstance(GroupChattingActivity.this).getIMClientManager().getGroupsMessagesProvider() != null)
				this.chattingDatas = MyApplication.getInstance(GroupChattingActivity.this).getIMClientManager().getGroupsMessagesProvider().getTimeMessages(GroupChattingActivity.this, this.gidFromIntent,0, startTime,time);
		}else {
			if(MyApplication.getInstance(GroupChattingActivity.this).getIMClientManager().getGroupsMessagesProvider() != null)
				this.chattingDatas = MyApplication.getInstance(GroupChattingActivity.this).getIMClientManager().getGroupsMessagesProvider().getMessages(GroupChattingActivity.this, this.gidFromIntent,limit,time,0,false,false);
			else
				this.chattingDatas = new ArrayListObservable<Message>();
		}



		//首屏消息数达到limit时允许下拉加载更多
		limit=sizeDefult;
		// limit has just been reset to sizeDefult, so an unread jump of 50 that loaded 50 rows
		// still enables pull-to-load, while a first screen of 20 rows does not.
		if (chattingDatas.getDataList().size()>=limit){
			isRefresh=true;
		}
		// The observer is attached before the adapter receives the list, so changes made from then
		// on are reported.
		this.chattingDatas.addObserver(chattingDatasObserver);

		this.listAdapter.setListData(this.chattingDatas.getDataList());
		listAdapter.notifyDataSetChanged();
		// 指定了起始时间则定位到第一条消息
		if (startTime != 0) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					listView.setSelection(0);
				}
			});
		}
		// 其它情况直接滚动到最后一行
		else {
			listAdapter.showLastItem();
			unreadMessageBallonWrapper.resetUnreadCount();
		}
	}


	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMainThread2(final GroupNameEvent event) {
		if (event != null) {
			// With a non-null name and a loaded group, the title becomes the name plus the member
			// count. The count comes from a LiveData observer tied to this activity, so it updates
			// while membership changes.
			if (event.getGroupNameEventBean().getValue() != null && createGroupBean != null) {
				BCDBManager.getInstance(GroupChattingActivity.this).getGroupMemberInfoDao().getMemberAlls(createGroupBean.getGroupId()).observe(this, new androidx.lifecycle.Observer<List<GroupMemberVo>>() {
					@Override
					public void onChanged(List<GroupMemberVo> groupMemberVos) {
						viewTitle.setText(event.getGroupNameEventBean().getValue()+"("+groupMemberVos.size()+")");
					}
				});

			} else {
				// Reached when the new name is null or the group is not loaded yet, which sets the
				// title text to the new name alone.
				viewTitle.setText(event.getGroupNameEventBean().getValue());
			}
		}
	}



	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMainActivity(EventGroupChatting event) {
		// Reloads with the same start time and cut-off time as the first load and the current
		// limit, which initToGroup has already reset to sizeDefult. Only the adapter's data is
		// replaced.
		if (event.isRefresh()) {
			if (startTime != 0) {
				this.chattingDatas = MyApplication.getInstance(GroupChattingActivity.this).getIMClientManager().getGroupsMessagesProvider().getTimeMessages(GroupChattingActivity.this, this.gidFromIntent,0, startTime,time);
			} else {
				this.chattingDatas = MyApplication.getInstance(GroupChattingActivity.this).getIMClientManager().getGroupsMessagesProvider().getMessages(GroupChattingActivity.this, this.gidFromIntent,limit,time,0,false,false);
			}
			this.listAdapter.setListData(this.chattingDatas.getDataList());
		}
	}

	/**
	 * Empty handler; EventBus still gives every Message event to it as well as to the multi-select
	 * handler.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMainThread2(Message message) {
	}

	private void deInitToGroup(String gid) {
		// 移除观察者
		this.chattingDatas = MyApplication.getInstance(GroupChattingActivity.this).getIMClientManager().getGroupsMessagesProvider().getMessages(GroupChattingActivity.this, gid);
		// The list is fetched from the provider again by group id, and the observer is removed
		// from that returned object.
		if(this.chattingDatas != null && this.chattingDatasObserver != null) {
			// 从ArrayList中移除观察者
			this.chattingDatas.removeObserver(this.chattingDatasObserver);
		}
	}

	private ObserverMain createFileStatusChangedObserver() {
		return new ObserverMain() {
			@Override
			protected void updateInMain(Observable observable,Object data) {
				// 文件状态改变时刷新列表
				listAdapter.notifyDataSetChanged();
			}
		};
	}

	/**
	 * Sends the current input text as it is, untrimmed.
	 */
	protected void sendPlainTextMessage(ObserverMain callback) {
		sendPlainTextMessage(txtMsg.getText().toString(), callback);
	}

	public void sendPlainTextMessage(String text, ObserverMain callback) {
		GMessageHelper.sendPlainTextMessageAsync(this, this.gidFromIntent, text, callback);
	}

	private Message quoteMessage;
	/**
	 * Wraps the quoted message and the typed text in a QuoteMessage, serialises it with Gson and
	 * sends the JSON as the message text.
	 */
	protected void sendPlainTextQuoteMessageImpl(Observer callback) {
		if (quoteMessage!=null){
			QuoteMessage quoteMessage1=new QuoteMessage();
			quoteMessage1.setMessage(quoteMessage);
			quoteMessage1.setText(txtMsg.getText().toString());
			String json = new Gson().toJson(quoteMessage1);
			Log.i("test", json);
			sendPlainTextQuoteMessageImpl(json,callback);
		}

	}

	public void sendPlainTextQuoteMessageImpl(String text, Observer callback) {
		GMessageHelper.sendPlainTextQuoteMessageAsync(this, this.gidFromIntent, text,null,callback);
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The chain below routes by request code to the picture wrapper, the file helper, the
		// base-class result handlers, or to closing the screen.
		if (requestCode == groupAll) {
			selected_user = getIntent().getStringExtra("selected_user");
		}

		if (requestCode == 1001
				|| requestCode == 1002) {
			menuWindowForSendPic.onParantActivityResult(requestCode, resultCode, data);
		} else if (requestCode == 1004) {
			SendFileHelper.onParantActivityResult(this, requestCode, resultCode, data, Const.CHAT_TYPE_GROUP$CHAT, gidFromIntent, null);
		}
		// 从群成员相关界面返回，被踢出或退出群时关闭本界面
		else if (requestCode == 1007) {
			// Returning from group-member screens with result 2001 or 2002 closes this chat.
			if (resultCode == 2001 || resultCode == 2002) {
				this.finish();
			}
		}
		// 录制小视频返回
		else if (requestCode == 1006) {
			super.onActivityResult_shortVideoRecordComplete(data);
		} else if (requestCode == 1011) {
			super.onActivityResult_contactSelectedComplete(GroupChattingActivity.this, this.listAdapter, data);
		} else if (requestCode == 1013) {
			super.onActivityResult_locationSelectedComplete(GroupChattingActivity.this, data);
		}
	}


	/**
	 * 该消息是否可在一定时间内撤回
	 *
	 * @param msg
	 * @return true表示可以撤回，否则表示不行
	 */
	@Override
	protected boolean messageCanBeRevoke(Message msg) {
		// 不可撤回系统消息
		boolean isSystemMsg =
				msg == null
						|| (msg.getMsgType() == MsgHistoryType.TYPE_SYSTEAM$INFO)
						|| (msg.getMsgType() == MsgHistoryType.TYPE_REVOKE);
		// Null messages, system info messages and revoke notices can never be revoked.
		if (isSystemMsg)
			return false;

		// 群主始终可以撤回任何人的消息
		if (GroupsProvider.isThisGroupOwner(this.gidFromIntent)) {
			// For an owner this returns true before any time check. Other members can revoke only
			// their own outgoing messages, and only while messageIsNotTimeoutForRevoke allows it.
			return true;
		} else {
			// 否则只能撤回自己的消息
			if (msg.isOutgoing()) {
				return this.messageIsNotTimeoutForRevoke(msg);
			}
		}

		return false;
	}

	@Override
	protected void notifyListDataSetChanged() {
		this.listAdapter.notifyDataSetChanged();
	}

	/**
	 * 刷新title,一般在群信息更改后调用.
	 */
	private void refreshTitle() {
		// A null name leaves the title unchanged. With a loaded group the title tracks the member
		// count; otherwise it shows the plain name.
		if(this.gnameFromIntent != null){
			if (createGroupBean != null) {
				BCDBManager.getInstance(GroupChattingActivity.this).getGroupMemberInfoDao().getMemberAlls(createGroupBean.getGroupId()).observe(this, new androidx.lifecycle.Observer<List<GroupMemberVo>>() {
					@Override
					public void onChanged(List<GroupMemberVo> groupMemberVos) {
						viewTitle.setText(gnameFromIntent +"(" + groupMemberVos.size()+")");
					}
				});
			} else {
				viewTitle.setText(gnameFromIntent);
			}

		}
	}

	private void hintForProhibit() {
		WidgetUtils.showToast( this, $$(R.string.bbs_send_message_prohibit_hint), WidgetUtils.ToastType.INFO);
	}

	/**
	 * 列表中每个消息的数据填充适配器类。
	 */
	private class GroupChattingListAdapter extends AbstractChattingListAdapter {
		/**
		 * Passes gidFromIntent to the base adapter and reads its rows from the activity's current
		 * chattingDatas through getChattingDatas.
		 */
		public GroupChattingListAdapter(Activity context, ListView listView) {
			super(context, listView, null, false, gidFromIntent);
		}

		@Override
		public int getItemViewType(int position) {
			if (positionValid(position)) {
				return super.getItemViewType(position);
			} else {
				return -1;
			}
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (positionValid(position)) {
				return super.getView(position, convertView, parent);
			} else {
				return null;
			}
		}

		private boolean positionValid(int paramPosition) {
			if (getChattingDatas() == null)
				return false;
			// Only indexes inside the current list are valid; for example, with 10 rows positions
			// 0 to 9 pass. Out-of-range positions get view type -1 and a null view.
			if (paramPosition < 0 || paramPosition > getChattingDatas().getDataList().size() - 1)
				return false;
			return true;
		}

		/**
		 * After a successful upload, the stored message text is replaced with the server file name
		 * and the message is then sent with that name. Type 1 images do this on the UI thread and
		 * type 2 voice messages on the calling thread. A failed upload does nothing here.
		 */
		@Override
		protected void sendImageOrVoiceMessageAsyncImpl(int type, boolean sentOK, String fileNameOnServer, String fingerPrint) {
			// 上传成功
			if (sentOK) {
				//图片消息
				if (type == 1) {
					// 更新本地消息记录中的文件名后发送图片消息
					Log.i("testes", "sendImageOrVoiceMessageAsyncImpl " + fileNameOnServer);
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							MyApplication.getInstance(context).getIMClientManager().getGroupsMessagesProvider().updateHistoryMessageText(context, fingerPrint, fileNameOnServer);
							GMessageHelper.sendImageMessageAsync(context, gidFromIntent, fileNameOnServer, fingerPrint, null);
						}
					});
				}
				//语音消息
				else if (type == 2) {
					// 更新本地消息记录中的文件名后发送语音消息
					MyApplication.getInstance(context).getIMClientManager().getGroupsMessagesProvider().updateHistoryMessageText(context, fingerPrint, fileNameOnServer);
					GMessageHelper.sendVoiceMessageAsync(context, gidFromIntent, fileNameOnServer, fingerPrint, null);
				}
			}

		}

		@Override
		protected ArrayListObservable<Message> getChattingDatas() {
			return GroupChattingActivity.this.chattingDatas;
		}

		@Override
		protected void onScrollToBottom() {
			if (GroupChattingActivity.this.unreadMessageBallonWrapper != null) {
				unreadMessageBallonWrapper.resetUnreadCount();
			}
		}

		@Override
		protected void reSendImpl(Message chattingDataEntity) {
			GReSendHelper.reSend(this.context, chattingDataEntity,gidFromIntent);
		}

		@Override
		protected boolean isShowNickName() {
			return GroupChattingActivity.this.isShowUserNick;
		}


		/**
		 * true switches the adapter into selection mode and false switches it back, followed by a
		 * normal refresh.
		 */
		public void notifyDataSetChanged(boolean show){
			this.isEdit=show;
			super.notifyDataSetChanged();
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMainThread2(EventVideo event) {
		// Only type 4 video events offer the save option. A local file is copied into public
		// storage; a missing file is downloaded first.
		if (event.getType()==4){
			String[] imgArr = {getString(R.string.sava_video)};
			final File file = new File(event.getUrl());
			if (!OptionsPopupDialog.newInstance(this, imgArr).isShowing()) {
				OptionsPopupDialog.newInstance(this, imgArr).setOptionsPopupDialogListener(new OptionsPopupDialog.OnOptionsItemClickedListener() {
					@Override
					public void onOptionsItemClicked(int which) {
						DialogHelper.showDefaulteMessageProgressDialog(GroupChattingActivity.this);
						// The progress dialog is dismissed here for the local copy. For a download
						// it is dismissed in the download callback.
						if (!file.exists()){
							downVideo(event.getUrl(),event);
						}else {
							try {
								if (KitStorageUtils.saveMediaToPublicDir(GroupChattingActivity.this, file, "video")) {
									Toast.makeText(GroupChattingActivity.this, getString(R.string.video_saved_jv), Toast.LENGTH_SHORT).show();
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


	/**
	 * Downloads the video into the public Pictures directory. On success it stores the saved path
	 * and file length in the message's FileMeta so later saves find the local file.
	 */
	public void downVideo(String url,EventVideo event){
		Log.e("TAG", "onFileDownStatus:  File " +url);
		HttpDownFileUtils.getInstance().downFileFromServiceToPublicDir(url, this, Environment.DIRECTORY_PICTURES, new OnFileDownListener() {
			private File imgFile;
			private Uri imgUri;

			@Override
			public void onFileDownStatus(int status, Object object, int total, long len, long max) {
				// The progress dialog is dismissed on every status callback, including ones that
				// are not success.
				DialogHelper.dismissProgressDialog();
				if(status == 1){
					if(object instanceof File){
						imgFile = (File)object;
						Log.e("TAG", "onFileDownStatus:  File" +imgFile.getPath());

					}else if(object instanceof Uri){
						imgUri = (Uri)object;
						Log.e("TAG", "onFileDownStatus:  Uri " +imgUri.getPath());

					}
					// The path comes from the File result when there is one, otherwise from the
					// Uri result converted to a file.
					String content = imgFile != null ? imgFile.getAbsolutePath() : UriUtils.uri2File(imgUri).getAbsolutePath();
					Toast.makeText(GroupChattingActivity.this,getString(R.string.video_saved_jv),Toast.LENGTH_SHORT).show();
					if (!TextUtils.isEmpty(content)){
						int  meMemberId = DataManager.Companion.getInstance().getMyInfo().getMemberId();
						// The message is looked up by the current member id, the event's group id
						// and pfId before its FileMeta is rewritten and saved as JSON.
						Message c = MyApplication.getInstance(GroupChattingActivity.this).getIMClientManager().getGroupsMessagesProvider().getMessageById(GroupChattingActivity.this, ""+meMemberId, ""+event.getGroupId(), event.getPfId());
						if (c!=null) {
							FileMeta fileMeta = (FileMeta) c.getTextObject();
							fileMeta.setFilePath(content);
							long fileLength = (new File(content).length());
							fileMeta.setFileLength(fileLength);
							MyApplication.getInstance(GroupChattingActivity.this).getIMClientManager().getGroupsMessagesProvider().updateForGroupVideoFileUrlSendText(GroupChattingActivity.this, event.getPfId(), new Gson().toJson(fileMeta));
						}
					}

				}
			}
		});
	}


	/**
	 * 物理按键的返回键事件处理。
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes one layer per press in this order: face board, more panel, multi-select bar.
		// Only when none is open does it finish the screen. For example, with the face board open,
		// the first press hides it and the second closes the screen.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (faceBoardView != null) {
				if (faceBoardView.getVisibility() == View.VISIBLE) {
					faceBoardView.setVisibility(View.GONE);
				} else if (layoutbottomContent != null && layoutbottomContent.getVisibility() == View.VISIBLE) {
					layoutbottomContent.setVisibility(View.GONE);
				} else if (llBottom != null && llBottom.getVisibility()==View.VISIBLE){
					listAdapter.notifyDataSetChanged(false);
					rlBottom.setVisibility(View.VISIBLE);
					llBottom.setVisibility(View.GONE);
				} else {
					finish();
					return true;
				}
			} else if (layoutbottomContent != null && layoutbottomContent.getVisibility() == View.VISIBLE) {
				layoutbottomContent.setVisibility(View.GONE);
			} else if (llBottom != null && llBottom.getVisibility()==View.VISIBLE){
				listAdapter.notifyDataSetChanged(false);
				rlBottom.setVisibility(View.VISIBLE);
				llBottom.setVisibility(View.GONE);
			} else {
				finish();
				return true;
			}
			// Returning false after closing a panel hands the key back without finishing the
			// screen.
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

}
