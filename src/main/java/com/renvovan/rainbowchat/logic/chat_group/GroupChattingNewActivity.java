package com.renvovan.rainbowchat.logic.chat_group;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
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
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UriUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.common.lib.bean.CreateGroupBean;
import com.common.lib.bean.CustomEmoji;
import com.common.lib.bean.EventAdType;
import com.common.lib.bean.EventAddGroupMember;
import com.common.lib.bean.EventChangeGroupNickName;
import com.common.lib.bean.EventChangeGroupReMarkNickName;
import com.common.lib.bean.EventHeadView;
import com.common.lib.bean.EventVideo;
import com.common.lib.bean.EventVipLevel;
import com.common.lib.bean.FriendVoListDTO;
import com.common.lib.bean.GroupMemberApply;
import com.common.lib.bean.GroupMemberBlackBean;
import com.common.lib.bean.GroupMemberVo;
import com.common.lib.bean.GroupMention;
import com.common.lib.bean.GroupNotice;
import com.common.lib.bean.UnMessage;
import com.common.lib.db.BCDBManager;
import com.common.lib.db.ThreadManager;
import com.common.lib.event.GroupBulletinEvent;
import com.common.lib.event.GroupNameEvent;
import com.common.lib.log.LogUtils;
import com.common.lib.manager.DataManager;
import com.common.lib.network.CodeApi;
import com.common.lib.network.HttpListener;
import com.common.lib.network.HttpMethods;
import com.common.lib.network.HttpObserver;
import com.common.lib.utils.LogUtil;
import com.common.lib.utils.PrefUtil;
import com.common.lib.utils.SoftKeyBoardListener;
import com.common.lib.view.BaseCenterDialog;
import com.im.lib.im.utils.WrapContentLinearLayoutManager;
import com.dd.ShadowLayout;
import com.selsatec.android.ArrayListObservable;
import com.selsatec.android.ObserverMain;
import com.selsatec.android.ToolKits;
import com.selsatec.android.widget.WidgetUtils;
import com.selsatec.android.widget.alert.AlertDialog;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.im.lib.im.R;
import com.im.lib.im.activity.ForwardListActivity;
import com.im.lib.im.audio.manager.AudioPlayManager;
import com.im.lib.im.bean.AddCustomEmoji;
import com.im.lib.im.bean.ChatWarn;
import com.im.lib.im.bean.MsgHistoryType;
import com.im.lib.im.bean.QuoteMessage;
import com.im.lib.im.bean.QuteMessageEvent;
import com.im.lib.im.mention.IAddMentionedMemberListener;
import com.im.lib.im.mention.ImMentionManager;
import com.im.lib.im.pop.OptionsPopupDialog;
import com.im.lib.im.utils.AnimationUtil;
import com.im.lib.im.utils.GroupMessageViewModel;
import com.im.lib.im.utils.HttpDownFileUtils;
import com.im.lib.im.utils.KitStorageUtils;
import com.im.lib.im.utils.VipPopWindowManager;
import com.im.lib.im.view.EmotionKeyboardNew;
import com.im.lib.im.view.TopLinearSmoothScroller;
import com.im.lib.im.view.WarLinearLayout;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.sk.baselib.loadutils.OnFileDownListener;
import com.sk.baselib.pop.CommPopDialog;
import com.sk.baselib.utils.DialogHelper;
import com.renvovan.rainbowchat.Const;
import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.cache.AlarmsProvider;
import com.renvovan.rainbowchat.cache.GroupsProvider;
import com.renvovan.rainbowchat.http.logic.dto.GroupEntity;
import com.renvovan.rainbowchat.logic.alarm.impl.AlarmsViewModel;
import com.renvovan.rainbowchat.logic.chat_friend.utils.MessageHelper;
import com.renvovan.rainbowchat.logic.chat_group.impl.GroupChattingMoreUIWrapperX;
import com.renvovan.rainbowchat.logic.chat_group.impl.ProhibitSpeechCheckerProvider;
import com.renvovan.rainbowchat.logic.chat_group.utils.GMessageHelper;
import com.renvovan.rainbowchat.logic.chat_group.utils.GReSendHelper;
import com.renvovan.rainbowchat.logic.chat_root.AbstractChattingActivity;
import com.renvovan.rainbowchat.logic.chat_root.chat_adater.ChattingMoreAdapter;
import com.renvovan.rainbowchat.logic.chat_root.chat_adater.DiffDemoCallback;
import com.renvovan.rainbowchat.logic.chat_root.face.EmojiUtil;
import com.renvovan.rainbowchat.logic.chat_root.face.FaceBoardView;
import com.renvovan.rainbowchat.logic.chat_root.impl.AbstractMoreUIWrapper;
import com.renvovan.rainbowchat.logic.chat_root.impl.UnreadMessageBallonWrapper;
import com.renvovan.rainbowchat.logic.chat_root.model.FileMeta;
import com.renvovan.rainbowchat.logic.chat_root.model.Message;
import com.renvovan.rainbowchat.logic.chat_root.sendfile.SendFileHelper;
import com.renvovan.rainbowchat.logic.chat_root.sendimg.SendImageWrapper;
import com.renvovan.rainbowchat.logic.chat_root.sendshortvideo.SendShortVideoProcessor;
import com.renvovan.rainbowchat.logic.chat_root.sendvoice.SendVoiceDialog;
import com.renvovan.rainbowchat.logic.event.MessageNotify;
import com.renvovan.rainbowchat.logic.main.loginimpl.LoginHelper;
import com.renvovan.rainbowchat.logic.viewmodel.ImageEmojiViewModel;
import com.renvovan.rainbowchat.permission2.PermissionManager;
import com.renvovan.rainbowchat.utils.IntentFactory;
import com.renvovan.rainbowchat.utils.PreferencesToolkits;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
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
 * Acts as the ChattingMoreAdapter.SendVoiceInterface for its own adapter, which
 * initListViewAndAdapter constructs with this activity as the last argument;
 * sendImageOrVoiceMessageAsyncImpl receives the outcome of image and voice sends.
 */
public class GroupChattingNewActivity extends AbstractChattingActivity implements ChattingMoreAdapter.SendVoiceInterface {
	private final static String TAG = GroupChattingNewActivity.class.getSimpleName();

	/**
	 * Group id as a decimal string. It is copied into toId and later parsed with Integer.valueOf
	 * for database lookups, so a non-numeric id throws NumberFormatException at those points.
	 */
	private String gidFromIntent = null;
	/**
	 * Group name from the launch intent; onResume replaces it with the stored group name and
	 * refreshTitle shows it.
	 */
	private String gnameFromIntent = null;
	private boolean isShowUserNick = true;

	private ImageView btnBack = null;

	//是否是草稿被@触发
	private boolean isDraftMention = false;


	/**
	 * 群聊标题右边按钮：查看群信息.
	 */
	private ViewGroup layoutViewGroupInfo = null;
	/**
	 * Title-bar button whose click handler chooses group details, a quit prompt, a local delete
	 * prompt or a quit/dismiss prompt from viewtranst visibility and CreateGroupBean.getStats();
	 * initGroupMoren and the CLOSE_GROUP event hide it.
	 */
	private Button btnViewGroupInfo = null;
	
	/**
	 * Multi-select action bar with forward and delete. A Message event shows it in place of
	 * rlBottom, and forwarding, deleting or a back press swap the two back.
	 */
	private LinearLayout llBottom = null;
	//群消息申请
	private RelativeLayout rlgroupApply = null;
	private TextView tvapplycontent = null;
	private TextView tv_forward = null;
	private TextView tv_del = null;
	
	/**
	 * Jump-to-first-unread bubble: initUnNumber shows it, changeUnMessage hides it once the first
	 * unread row reaches the top of the screen, and clicking it runs messageToList.
	 */
	private ShadowLayout sl_message=null;
	/**
	 * Mention jump label with the pending count; initMention fills it from listMention and each
	 * click moves to the last pending mention.
	 */
	private TextView rc_mention_message_count=null;
	/**
	 * Pull-down loads older messages through onRefreshGroup; load-more at the bottom loads newer
	 * ones through onLoadMoreGroup and is enabled only after the list was opened or reloaded
	 * around an earlier point in time.
	 */
	private SmartRefreshLayout srl_layout=null;
	private RecyclerView listView = null;
	/**
	 * Its stackFromEnd flag is flipped by the global layout listener in initListViewAndAdapter and
	 * by the clear update in chattingDatasObserver, so short lists sit at the top and long ones at
	 * the bottom.
	 */
	private WrapContentLinearLayoutManager linearLayoutManager = null;
	/**主列表adapter.*/
	private ChattingMoreAdapter listAdapter = null;
	private Button btnOpenFace = null;
	private FaceBoardView faceBoardView = null;
	private EditText txtMsg = null;
	private Button btnOpenPlusFunctions = null;
	private Button btnSend = null;
	private LinearLayout llTottomChat = null;
	private TextView tvVoice = null;
	/**底部切换语音输入的按钮*/
	private Button btnSendVoice = null;
	private TextView viewTitle = null;
	private TextView viewProhibit = null;
	private ImageView viewSilentIco = null;

	private TextView rc_unread_message_count=null;
	private TextView tvunnumber=null;
	private RelativeLayout layoutChattingRoot = null;
	/**底部输入栏布局*/
	private LinearLayout rlBottom = null;
	/**
	 * 底部功能面板布局.
	 * <p>
	 * 本布局中包含着图片选择、发短视频、发位置等等功能的布局.<br>
	 */
	private FrameLayout layoutbottomContent = null;

	/**
	 * 图片选择及拍照发送相关处理类.
	 */
	private SendImageWrapper menuWindowForSendPic = null;
	/** 语音录制发送对话框. */
	private SendVoiceDialog sendVoiceDialog = null;
	/**
	 * Floating counter of messages that arrived while the last row was off-screen; it is reset
	 * whenever the list reaches the bottom, the balloon is tapped or this user sends.
	 */
	private UnreadMessageBallonWrapper unreadMessageBallonWrapper = null;
	private int unreadNumber = 0;// 收到新信息，不显示到顶的时候
	
	/**
	 * Unread count passed in the launch extra unNumber; initUnNumber and messageToList parse it
	 * with Integer.valueOf, so it has to be numeric when used.
	 */
	String unNumber;
	
	/**群聊更多（即底部功能面板）点击逻辑处理包裹类*/
	private AbstractMoreUIWrapper bbsMoreUIWrapper = null;

	/**主消息界面中的消息列表数据实体.*/
	private ArrayListObservable<Message> chattingDatas = null;
	/**消息列表observer，只要发消息就要实时更新到消息列表中*/
	private ObserverMain chattingDatasObserver = null;
	/** 一个文件状态改变通知，主要用于更新图片等的发送状态. */
	private ObserverMain fileStatusChangedObserver = createFileStatusChangedObserver();

	/**
	 * Serves as the request code checked in onActivityResult and as the second argument of
	 * ImMentionManager.onTextChanged.
	 */
	private int groupAll=200;

	GroupMessageViewModel groupMessageViewModel;
	ImageEmojiViewModel imageEmojiViewModel;

	CreateGroupBean createGroupBean;

	/**
	 * Index of the mention being consumed; the label click and changMemberMention both set it to
	 * the last index of listMention.
	 */
	private int mentionIndex=0;

	private int sizeDefult=50;

	private int sizeDefultMention=7;

	/**
	 * Page size for every history query. A query returning fewer rows than this is treated as
	 * reaching the end: 50 rows keeps paging enabled, 49 turns it off.
	 */
	private int limit=50;

	/**
	 * Page counter starting at 1. Queries anchor at the current time while it is 1 and at the
	 * oldest loaded message's date otherwise; refresh, load-more, the unread bubble and the
	 * mention label each increment it.
	 */
	private int indexSize=1;

	private int loadMoreGroup=1;
	/**
	 * isRoleCreate and okStr are set together on a worker thread when this user's member row has
	 * adminType 30; the banned-group dialog then labels its button with okStr and calls
	 * groupDismiss instead of quit.
	 */
	boolean isRoleCreate=false;
	String okStr="退出群組";
	private TextView tvNoticeContent;
	private RelativeLayout rl_notice;
	private RelativeLayout rl_violate;
	private TextView tv_violate;
	private ImageView tv_right_violate;
	private CommPopDialog commPopDialog;
	private CommPopDialog commPopDialogTwo;
	/**
	 * Overlay whose visibility routes the info button: while it is visible the button only offers
	 * the quit prompt. setChatOrdinaryVip hides it once the group DAO is available.
	 */
	private View viewtranst;
	/**
	 * True when the last history query returned a full page; the scroll listener only
	 * auto-triggers refresh at the top while this is set.
	 */
	private boolean isRefresh=false;
	private boolean isShowUnMessage=false;
	/**
	 * Set from the launch intent's selected_user extra when a result with request code groupAll
	 * arrives.
	 */
	private String selected_user;
	/**
	 * Kept up to date by SoftKeyBoardListener; auto-refresh at the top of the list is suppressed
	 * while the keyboard is up.
	 */
	private boolean isShowKeyBorad=false;
	/**
	 * Voice input mode: when true the hold-to-talk view replaces the text box. btnSendVoice
	 * toggles it, and a quote event or the emotion keyboard's changeVoice callback forces it back
	 * to false.
	 */
	private boolean isVoice=false;
	private EmotionKeyboardNew mEmotionKeyboard;
	WarLinearLayout warLinearLayout;
	private String fingerPrintOfProtocal;
	/**
	 * Scratch member record used by the sync loop in initDataFromIntent; after the loop it holds
	 * the last server member processed.
	 */
	private GroupMemberVo groupMemberVo;

	private RelativeLayout rlQuote;
	/**
	 * Message being quoted. The send button takes the quote path whenever rlQuote is visible, and
	 * a successful quote send clears this field and hides the preview.
	 */
	private Message quoteMessage;
	private TextView tvUserName;
	private TextView tvUserText;
	private ImageView ivClose;

	/**
	 * Non-zero when the screen was opened at a point in time (launch extra startTime) or after
	 * messageToList ran, which sets it to the current time; onRefreshGroup and onLoadMoreGroup
	 * stop paging on a short list only while it is zero or less.
	 */
	long startTime;

	/**
	 * First unread message, loaded on a worker thread by getUmMessageUnRead; changeUnMessage
	 * compares its numeric _id with the top visible row to decide when to hide the unread bubble.
	 */
	Message unMessageRead = null;

	/**
	 * Latest quote-jump request; the getMessageQuoteList observer in initToGroup searches the
	 * reloaded page for its message.
	 */
	QuteMessageEvent quteMessageEvent;

	View.OnClickListener noVipClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			new VipPopWindowManager(GroupChattingNewActivity.this).showVipPopWindow();
		}
	};


	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		// Group chats use chat type 2; the value is passed on to doMessageDeleteImpl and
		// SendShortVideoProcessor.
		chatType = 2;
		ImmersionBar.with(this)
				.fitsSystemWindows(true) // 使用该属性,必须指定状态栏颜色
				.statusBarColor(R.color.color_f5_f5_f5)
				.keyboardEnable(true)
				.statusBarDarkFont(true)
				.init();
		// Only acts when the app session exists but the IM connection is not initialised or not
		// connected; the login callback reloads the first page with initToGroup.
		loginIm();
	}

	/**
	 * EventBus throws if the same subscriber registers twice, and onResume calls this on every
	 * resume, so registration is guarded; onStop unregisters again.
	 */
	private void registerEventBus() {
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}

	private void loginIm() {

		if (DataManager.Companion.getInstance().isLogin()) {
			if (!ClientCoreSDK.getInstance().isLoginHasInit() || !ClientCoreSDK.getInstance().isConnectedToServer()) {
				if (DataManager.Companion.getInstance().getMyInfo() != null) {
					// Logs in with the member id as account and the stored token; the callback
					// rebuilds the page list, and addObserverMain keeps reusing the same list
					// observer.
					LoginHelper.doLoginIMServer(this, "" + DataManager.Companion.getInstance().getMyInfo().getMemberId(), DataManager.Companion.getInstance().getTokenStr(), new Observer() {
						@Override
						public void update(Observable o, Object arg) {
							initToGroup();
						}
					});
				}
			}
		}

	}

	/**
	 * 设置群成员昵称
	 */
	public void setGroupMemberNickName() {
		// Needs both the group id and the loaded CreateGroupBean, so initDataFromIntent's worker
		// calls it right after reading the bean. It copies this user's in-group nickname from the
		// member table into GroupsProvider, where the quote preview reads it for this user's own
		// messages.
		if (gidFromIntent != null && createGroupBean != null) {
			int memberId = DataManager.Companion.getInstance().getMyInfo().getMemberId();
			ThreadManager.getInstance().runOnWorkThread(new Runnable() {
				@Override
				public void run() {
					GroupMemberVo groupMemberInfo = BCDBManager.getInstance(GroupChattingNewActivity.this).getGroupMemberInfoDao().getMemberGroupInfo(createGroupBean.getGroupId(), memberId);
					if (groupMemberInfo != null) {
						GroupEntity ge=new GroupEntity();
						ge.setG_id(createGroupBean.getGroupId() + "");
						ge.setNickname_ingroup(groupMemberInfo.getNickName());
						MyApplication.getInstance2().getIMClientManager().getGroupsProvider().putGroupListMember(ge);
					}

				}
			});
		}
	}

	/**
	 * Sticky, so a rename posted while this screen was not registered is delivered on the next
	 * register in onResume; removing the sticky event afterwards keeps it from being delivered
	 * again.
	 */
	@Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
	public void onMainThread(EventChangeGroupNickName nickName){
		if(nickName!=null){
			changeName(nickName.getGroupId(), nickName.getMemberId(), nickName.getNickName());
			// Stored messages are renamed only when the group messages provider exists; the rows
			// on screen were already renamed by changeName.
			if(MyApplication.getInstance2().getIMClientManager().getGroupsMessagesProvider()!=null){
				changeChatMessageName(nickName.getMemberId(), nickName.getNickName());
			}
			EventBus.getDefault().removeStickyEvent(nickName);
		}
	}

	/**
	 * Persists a sender's new name into this group's stored messages on a worker thread. A
	 * non-empty friend remark name wins over the group nickname: a friend remarked as R who
	 * renames to N keeps R in stored messages.
	 */
	public void  changeChatMessageName(int memberId, String name){
		ThreadManager.getInstance().runOnWorkThread(new Runnable() {
			@Override
			public void run() {
				FriendVoListDTO allFriendListDB = BCDBManager.getInstance(GroupChattingNewActivity.this).getFriendDao().getAllFriendListDB(memberId);
				if (allFriendListDB != null && !TextUtils.isEmpty(allFriendListDB.getRemarkName())) {
					MyApplication.getInstance2().getIMClientManager().getGroupsMessagesProvider().updateForGroupSendName(GroupChattingNewActivity.this, gidFromIntent, String.valueOf(memberId), allFriendListDB.getRemarkName());
				} else {
					MyApplication.getInstance2().getIMClientManager().getGroupsMessagesProvider().updateForGroupSendName(GroupChattingNewActivity.this, gidFromIntent, String.valueOf(memberId), name);
				}

			}
		});
	}

	/**
	 * Unlike the nickname event, a remark change only updates rows on screen; stored messages keep
	 * their old sender name.
	 */
	@Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
	public void onMainThread(EventChangeGroupReMarkNickName nickName){
		if(nickName!=null){
			changeName(nickName.getGroupId(), nickName.getMemberId(), nickName.getNickName());
			EventBus.getDefault().removeStickyEvent(nickName);
		}
	}
	/**
	 * Does nothing until createGroupBean is loaded or when the event is for another group. Every
	 * row whose senderId equals the member id as a string gets the new display name, then all rows
	 * are rebound with payload 993, which RecyclerView passes to a partial bind instead of a full
	 * re-create.
	 */
	private void changeName(int groupId,int memberId,String name){
		if(createGroupBean!=null){
			if(createGroupBean.getGroupId()==groupId){
				for (int i = 0; i< listAdapter.getData().size(); i++){
					if(listAdapter.getData().get(i).getSenderId().equals(String.valueOf(memberId))){
						listAdapter.getData().get(i).setSenderDisplayName(name);
					}
				}
				listAdapter.notifyItemRangeChanged(0,listAdapter.getData().size(), 993);
			}
		}
	}
	@Override
	protected void initDataFromIntent() {
		// Index 0 is the group id and index 1 the group name; both are copied into the base-class
		// fields toId and toName, which the rest of this class also reads.
		ArrayList intentInfo = IntentFactory.parseBBSChatIntent(getIntent());
		gidFromIntent = (String) intentInfo.get(0);
		gnameFromIntent = (String) intentInfo.get(1);

		Log.i("gidFromIntent", gidFromIntent + "  initDataFromIntent "+intentInfo.toString());
		// 给基类的变量赋值
		this.toId = gidFromIntent;
		this.toName = gnameFromIntent;

		// The group row is read off the main thread, and initGroupMoren is posted back once it is
		// known. When getIsInsert() is 0, members and blacklist are also fetched from the server
		// and written locally.
		ThreadManager.getInstance().runOnWorkThread(new Runnable() {
			@Override
			public void run() {
				if(BCDBManager.getInstance(GroupChattingNewActivity.this).getGroupDao()==null){
					return;
				}
				if (toId != null) {
					// Until this assignment runs, every createGroupBean null check in the class
					// takes its fallback branch.
					createGroupBean = BCDBManager.getInstance(GroupChattingNewActivity.this).getGroupDao().getGroup(Integer.valueOf(toId));
					setGroupMemberNickName();
					ThreadManager.getInstance().runOnUIThread(new Runnable() {
						@Override
						public void run() {
							initGroupMoren();
						}
					});
					if (createGroupBean != null && createGroupBean.getIsInsert() == 0) {
						// After all local writes for this response, the group is passed to
						// updateFinishGroup(1, ...).
						HttpMethods.Companion.getInstance().getMemberAndBlack(createGroupBean.getGroupId(), new HttpObserver<>(new HttpListener<GroupMemberBlackBean>() {
							@Override
							public void onSuccess(GroupMemberBlackBean groupMemberBlackBean, String msg) {
								if (groupMemberBlackBean != null) {
									ThreadManager.getInstance().runOnWorkThread(new Runnable() {
										@Override
										public void run() {
											if(groupMemberBlackBean.getGroupMemberVoList()!=null && groupMemberBlackBean.getGroupMemberVoList().size()>0){
												// Each server member is upserted: a missing local
												// row is inserted with chooseType 1 and this group's
												// ids, an existing one only gets admin type, small
												// avatar URL and nickname updated.
												for (int i=0;i<groupMemberBlackBean.getGroupMemberVoList().size();i++){
													groupMemberVo =BCDBManager.getInstance(GroupChattingNewActivity.this).getGroupMemberInfoDao().getMemberGroupInfo(createGroupBean.getGroupId(), groupMemberBlackBean.getGroupMemberVoList().get(i).getMemberId());
													if(groupMemberVo ==null){
															groupMemberVo =groupMemberBlackBean.getGroupMemberVoList().get(i);
															groupMemberVo.setAdminType(groupMemberBlackBean.getGroupMemberVoList().get(i).getAdminType());
															groupMemberVo.setChooseType(1);
															groupMemberVo.setGroupId(createGroupBean.getGroupId());
															groupMemberVo.setRongGroupId(createGroupBean.getRongGroupId());
														BCDBManager.getInstance(GroupChattingNewActivity.this).getGroupMemberInfoDao().insertGroupMemberInfo(groupMemberVo);
													}else{
														BCDBManager.getInstance(GroupChattingNewActivity.this).getGroupMemberInfoDao().updateGroupMember(groupMemberBlackBean.getGroupMemberVoList().get(i).getAdminType(),groupMemberBlackBean.getGroupMemberVoList().get(i).getSmallUrl(),groupMemberBlackBean.getGroupMemberVoList().get(i).getNickName(),groupMemberBlackBean.getGroupMemberVoList().get(i).getMemberId(),createGroupBean.getGroupId());
													}
												}

											}
											// Blacklist entries are inserted in one call, and only
											// when the blacklist DAO is available.
											if(groupMemberBlackBean.getGroupBlackVoList()!=null && groupMemberBlackBean.getGroupBlackVoList().size()>0){
												if(BCDBManager.getInstance(GroupChattingNewActivity.this).getBlackGroupDao()!=null){
													BCDBManager.getInstance(GroupChattingNewActivity.this).getBlackGroupDao().insertFriendShipAll(groupMemberBlackBean.getGroupBlackVoList());
												}

											}
											BCDBManager.getInstance(GroupChattingNewActivity.this).getGroupDao().updateFinishGroup(1,createGroupBean.getGroupId());

										}
									});
								}
							}

							// Server failures are dropped without feedback; nothing local is
							// written and updateFinishGroup is not called.
							@Override
							public void dataError(int code, String msg) {
							}

							@Override
							public void connectError(Throwable e) {
							}
						},null));
					}

				}
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with the unregister in onStop, so events are handled only between resume and
		// stop.
		registerEventBus();
		// Marks this group as the chat in front; onPause clears the marker.
		MyApplication.getInstance(this).getIMClientManager().setCurrentFrontGroupChattingGroupID(gidFromIntent);
		// 重新监听文件上传状态改变事件
		MyApplication.getInstance(this).getBigFileUploadManager().setFileStatusChangedObserver(fileStatusChangedObserver);
		// 重置本群的未读消息数
		MyApplication.getInstance(this).getIMClientManager().getAlarmsProvider().resetFlagNum(AlarmsProvider.ALARM_TYPE_GROUP_CHAT, gidFromIntent,0, true);
		// The app-wide unread badge is recomputed right after this group's count is reset.
		setNumberFriend(MyApplication.getInstance(this).getIMClientManager().getAlarmsProvider().getTotalFlagNum());
		//不管是否是第一次进群，都要更新群名数据(有可能管理员修改了群名称)
		ThreadManager.getInstance().runOnWorkThread(new Runnable() {
			@Override
			public void run() {
				if(BCDBManager.getInstance(GroupChattingNewActivity.this).getGroupDao()==null){
					return;
				}
				// A local copy shadows the field and only its name is used, so a renamed group
				// gets its new title without touching createGroupBean.
				final CreateGroupBean createGroupBean = BCDBManager.getInstance(GroupChattingNewActivity.this).getGroupDao().getGroup(Integer.valueOf(gidFromIntent));
				if(createGroupBean !=null) {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							gnameFromIntent = createGroupBean.getGroupName();
							refreshTitle();
						}
					});
				}
			}
		});
		setNoticeView();

		// Also creates the mention helper for the input box and hides the viewtranst overlay when
		// the group DAO is available.
		setChatOrdinaryVip();
	}

	/**
	 * Badge text caps at 999+: 1500 shows 999+, 37 shows 37, and zero or less hides the badge.
	 */
	private void setNumberFriend(int num) {
		if (num > 0) {
			tvunnumber.setVisibility(View.VISIBLE);

			if (num > 999) {
				tvunnumber.setText("999+");
			} else {
				tvunnumber.setText(num + "");
			}
		} else {
			tvunnumber.setVisibility(View.GONE);
		}
	}


	@Override
	protected void onPause() {
		super.onPause();
		// Undoes the front-chat marker set in onResume; the unread count is reset once more on the
		// way out.
		MyApplication.getInstance(this).getIMClientManager().setCurrentFrontGroupChattingGroupID(null);
		// 重置本群的未读消息数
		MyApplication.getInstance(this).getIMClientManager().getAlarmsProvider().resetFlagNum(AlarmsProvider.ALARM_TYPE_GROUP_CHAT, gidFromIntent, 0, true);
		// The world chat keeps its file status observer while paused; other groups drop it, and
		// onResume sets it again.
		if(!isWorldChat())
			// 界面不可见时清空文件状态监听器
			MyApplication.getInstance(this).getBigFileUploadManager().setFileStatusChangedObserver(null);

		if (sendVoiceDialog != null) {
			sendVoiceDialog.hide();
		}
		// deleteGroupId is called with this group and this user's id; any exception, including one
		// from a non-numeric toId, is printed and swallowed.
		ThreadManager.getInstance().runOnWorkThread(new Runnable() {
			@Override
			public void run() {
				if (DataManager.Companion.getInstance().getMyInfo() != null) {
					int memberId = DataManager.Companion.getInstance().getMyInfo().getMemberId();
					try {
						BCDBManager.getInstance(GroupChattingNewActivity.this).getGroupMentionDao().deleteGroupId(Integer.valueOf(toId), memberId);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});
		AudioPlayManager.getInstance().stopPlay();
		// Stores the current text under toId; setBanStatus later restores it through initDraft.
		saveDraft();

	}


	/**
	 * An empty box stores an empty string, so a cleared input overwrites the old draft; initDraft
	 * skips empty drafts.
	 */
	private void saveDraft(){
		String toStr = txtMsg.getText().toString();
		if (!TextUtils.isEmpty(toStr)){
			DataManager.Companion.getInstance().putDraftAndUid(toId,toStr);
		}else{
			DataManager.Companion.getInstance().putDraftAndUid(toId,"");
		}
	}
	@Override
	protected void onStop() {
		super.onStop();
		EventBus.getDefault().unregister(this);

	}

	@Override
	protected void onDestroy() {
		// Teardown order: the voice dialog and adapter resources go first, then the list observer
		// is detached, the prohibit observer and the input box's mention helper are released, and
		// EventBus and audio playback stop before the base class runs.
		if (sendVoiceDialog != null)
			sendVoiceDialog.dismiss();

		if (listAdapter != null) {
			listAdapter.forParentDestraoy();
		}

		deInitToGroup(gidFromIntent);
		{
			ProhibitSpeechCheckerProvider.getInstance().getChecker(gidFromIntent).setProhibitObserver(null);
			ImMentionManager.getInstance().destroyInstance(2, toId, txtMsg);
		}
		EventBus.getDefault().unregister(this);
		AudioPlayManager.getInstance().stopPlay();

		super.onDestroy();
	}


	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMainActivityClearMention(String event) {
		// A plain string event; only CLEARMENTION clears the mention state of the input, while
		// onMainThread2(String) also receives every string event.
		if (event.equals("CLEARMENTION")) {
			ImMentionManager.getInstance().clearEditClick(txtMsg);
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMainActivity(EventHeadView event) {
		if (event != null) {
			// Avatar change: every row is rebound with the event as payload rather than
			// re-created.
			listAdapter.notifyItemRangeChanged(0,listAdapter.getData().size(),event);
		}
	}
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMainActivityVipLevel(EventVipLevel event) {
		try {
			// Consecutive events with the same level and member are skipped; eventVipOldLevel
			// holds the last one handled.
			if (eventVipOldLevel!=null && event.getVipLevel() ==eventVipOldLevel.getVipLevel()&& event.getMemberId() ==eventVipOldLevel.getMemberId()){
				return;
			}
			eventVipOldLevel=event;
			boolean isExit=false;
			// Rows are rebound with payload 991 only when that member has at least one message in
			// the list; any exception here is printed and swallowed.
			for (int i=0; i< listAdapter.getData().size(); i++){
				if(listAdapter.getData().get(i).getSenderId().equals(String.valueOf(event.getMemberId()))){
					isExit=true;
					break;
				}
			}
			if(isExit==true){
				listAdapter.notifyItemRangeChanged(0,listAdapter.getData().size(),991);
			}


		}catch (Exception e){
			e.printStackTrace();
		}
	}
	EventVipLevel eventVipOldLevel=null;

	EventAdType eventAdType=null;
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMainActivityVipLevel(EventAdType event) {
		try {
			// Same de-duplication as the VIP handler, keyed on ad type and member id; eventAdType
			// holds the last one handled.
			if (eventAdType!=null && event.getAdType() ==eventAdType.getAdType()&& event.getMemberId() ==eventAdType.getMemberId()){
				return;
			}
			eventAdType=event;
			boolean isExit=false;
			for (int i=0; i< listAdapter.getData().size(); i++){
				if(listAdapter.getData().get(i).getSenderId().equals(String.valueOf(event.getMemberId()))){
					isExit=true;
					break;
				}
			}
			if(isExit==true){
				listAdapter.notifyItemRangeChanged(0,listAdapter.getData().size(),991);
			}


		}catch (Exception e){
			e.printStackTrace();
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMainActivityMore(QuteMessageEvent event) {
		if (event != null && event.getMessage()!=null) {
			quteMessageEvent =event;
			// Only quotes newer than three days are jumped to. The calendar is in UTC, which has
			// no daylight shifts, so the cutoff is exactly 72 hours before now: at 10:00 on the
			// 10th the cutoff is 10:00 on the 7th, so a quote from the 8th jumps and one from the
			// 6th is ignored.
			long delDate = System.currentTimeMillis();
			Calendar rightNow = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
			rightNow.setTimeInMillis(delDate);
			rightNow.add(Calendar.DAY_OF_YEAR, -3);
			delDate = rightNow.getTimeInMillis();
			if (event.getMessage().getDate()>delDate){
				messageToQuoteList(event.getMessage());
			}

		}
	}
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMainActivityMore(Message event) {
		// Starts multi-select only while this window is visible. The tapped message is preselected
		// by matching protocol fingerprint; for a voice message nothing is preselected, and rows
		// without a fingerprint are always cleared.
		if (event != null && getWindow().getDecorView().getWindowVisibility() == View.VISIBLE) {
			llBottom.setVisibility(View.VISIBLE);
			rlBottom.setVisibility(View.GONE);
			for (int i =0;i<listAdapter.getData().size();i++){
				if(listAdapter.getData().get(i).getFingerPrintOfProtocal()!=null){
					if(event.getMsgType() ==MsgHistoryType.TYPE_VOICE){
						listAdapter.getData().get(i).setSelect(false);
					}else{
						if (listAdapter.getData().get(i).getFingerPrintOfProtocal().equals(event.getFingerPrintOfProtocal())){
							listAdapter.getData().get(i).setSelect(true);
						}else{
							listAdapter.getData().get(i).setSelect(false);
						}
					}

				}else{
					listAdapter.getData().get(i).setSelect(false);
				}
			}
			// Boolean overload of the adapter's refresh: true is passed on entering selection and
			// false on every exit path (forward, delete, back key).
			listAdapter.notifyDataSetChanged(true);
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMainActivityMore(QuoteMessage event) {
		// Builds the preview as name, colon and summary. Others' messages use their display name;
		// for this user's own messages the in-group nickname cached in GroupsProvider is
		// preferred. Text and quote messages show their text, media types a bracketed tag, and any
		// other type only the name and colon.
		if (event.getMessage() != null) {
			rlQuote.setVisibility(View.VISIBLE);
			quoteMessage =event.getMessage();
			int myId = DataManager.Companion.getInstance().getMyInfo().getMemberId();
			String myNickName = DataManager.Companion.getInstance().getMyInfo().getNickName();
			String uName = "";
			if (!TextUtils.isEmpty(event.getMessage().getSenderId())){
				if (!event.getMessage().getSenderId().equals(String.valueOf(myId))){
					uName= event.getMessage().getSenderDisplayName();
				}else{
					GroupEntity groupInfoMemberByGid = MyApplication.getInstance2().getIMClientManager().getGroupsProvider().getGroupInfoMemberByGid(toId);
					if (groupInfoMemberByGid!=null){
						uName= GroupsProvider.getMyNickNameInGroup(this,groupInfoMemberByGid.getNickname_ingroup());
					}else{
						uName= event.getMessage().getSenderDisplayName();
					}

				}
			}else{
				uName= event.getMessage().getSenderDisplayName();
			}
			StringBuffer name=new StringBuffer();
			name.append(uName+":");
			if (quoteMessage.getMsgType() ==MsgHistoryType.TYPE_TEXT){
				name.append(event.getMessage().getText());
			}else if (quoteMessage.getMsgType() ==MsgHistoryType.TYPE_IMAGE){
				name.append("[图片]");
			}else if (quoteMessage.getMsgType() ==MsgHistoryType.TYPE_SHORTVIDEO){
				name.append("[视频]");
			}else if (quoteMessage.getMsgType() ==MsgHistoryType.TYPE_LOCATION){
				name.append("[位置]");
			} else if (quoteMessage.getMsgType() ==MsgHistoryType.TYPE_VOICE){
				name.append("[声音]");
			}else if (quoteMessage.getMsgType() ==MsgHistoryType.TYPE_IMAGE_EMOJI){
				name.append("[表情]");
			}else if (quoteMessage.getMsgType() ==MsgHistoryType.TYPE_QUOTE){
				name.append(event.getMessage().getText());
			}else if (quoteMessage.getMsgType() ==MsgHistoryType.TYPE_CONTACT){
				name.append("["+getString(R.string.general_contact_desc)+"]");
			}else if (quoteMessage.getMsgType() ==MsgHistoryType.TYPE_FORWARD){
				name.append("["+getString(R.string.chat_recoder)+"]");
			}
			// Quoting switches back to text input, focuses the box and opens the keyboard after
			// 600 ms.
			isVoice=false;
			isShowVoice();
			tvUserName.setText(name);
			txtMsg.requestFocus();
			new Handler().postDelayed(new Runnable() {
				public void run() {
					ToolKits.showInputMethod(GroupChattingNewActivity.this, txtMsg);
				}
			}, 600);
		}
	}

	private void initGroupMoren(){
		// For status groupFJ the input bar is hidden and the info button stays unless the status
		// also equals groupJS; for any other status except groupJS both are shown; for groupJS, or
		// while the bean is still null, both are hidden. The warning banner follows getWarnText().
		// initViews may call this before the bean is loaded, and initDataFromIntent's worker calls
		// it again afterwards.
		if (createGroupBean !=null && createGroupBean.getStats()== CodeApi.groupFJ){
			rlBottom.setVisibility(View.GONE);
			if (createGroupBean.getStats()== CodeApi.groupJS){
				btnViewGroupInfo.setVisibility(View.GONE);
			}else{
				btnViewGroupInfo.setVisibility(View.VISIBLE);
			}
		}else{
			rlBottom.setVisibility(View.VISIBLE);
			if (createGroupBean !=null && createGroupBean.getStats()!= CodeApi.groupJS){
				btnViewGroupInfo.setVisibility(View.VISIBLE);
			}else{
				rlBottom.setVisibility(View.GONE);
				btnViewGroupInfo.setVisibility(View.GONE);
			}
		}
		if (createGroupBean !=null){
			if (!TextUtils.isEmpty(createGroupBean.getWarnText())){
				isWarn(true,createGroupBean.getWarnText());
			}else{
				isWarn(false,"");
			}

		}
	}


	private void observerUnNumber() {
		// A change in the alarms list only triggers loadAlarmsUnread; the badge is then set from
		// AlarmsProvider.getTotalFlagNum() rather than the value the LiveData emits.
		AlarmsViewModel viewModel4Alarms = new ViewModelProvider(this).get(AlarmsViewModel.class);
		viewModel4Alarms.getAlarmsLiveData().observe(this, alarmsDataList -> {
			Log.i(TAG, "@@@ groupChattingnewActivity.getAlarmsLiveData()观察者被通知了，viewModel4Alarms.hash=" + viewModel4Alarms.hashCode());
			viewModel4Alarms.loadAlarmsUnread();
		});

		viewModel4Alarms.getAlarmsUnreadLoadedLiveData().observe(this, totalUnreadNum -> {
			int unNumber = MyApplication.getInstance(GroupChattingNewActivity.this).getIMClientManager().getAlarmsProvider().getTotalFlagNum();
			Log.i(TAG, "@@@ totalNumber.getAlarmsUnreadLoadedLiveData("+totalUnreadNum+")观察者被通知了，viewModel4Alarms.hash=" + viewModel4Alarms.hashCode() + " totalUnreadNum  " + totalUnreadNum);
			setNumberFriend(unNumber);
		});
	}


	@Override
	protected void initViews(Bundle savedInstanceState)
	{
		super.initViews(savedInstanceState);
		// The order below matters: listView must exist before initListViewAndAdapter, the adapter
		// and both view models before initToGroup, bbsMoreUIWrapper before initFaceUI (whose show
		// callback hides it), and rlBottom before initGroupMoren.
		setContentView(R.layout.groupchat_chatting_list_view_new);
		llTottomChat=findViewById(R.id.ll_tottom_chat);

		tvVoice=findViewById(R.id.tv_voice);
		rlQuote=findViewById(R.id.rl_quote);

		tvUserName=findViewById(R.id.tv_user_name);
		tvUserText=findViewById(R.id.tv_user_text);
		tv_violate=findViewById(R.id.tv_violate);
		ivClose=findViewById(R.id.iv_close);
		viewTitle = (TextView) findViewById(R.id.multi_chatting_list_view_titileView);
		srl_layout= (SmartRefreshLayout) findViewById(R.id.srl_layout);
		rc_unread_message_count= (TextView) findViewById(R.id.rc_unread_message_count);
		tvunnumber= (TextView) findViewById(R.id.tvunnumber);
		sl_message= (ShadowLayout) findViewById(R.id.sl_message);
		rc_mention_message_count= (TextView) findViewById(R.id.rc_mention_message_count);
		viewSilentIco = (ImageView) findViewById(R.id.multi_chatting_list_view_silentIconView);
		txtMsg = (EditText) findViewById(R.id.multi_chatting_list_view_msgEdit);
		btnSendVoice = (Button) findViewById(R.id.multi_chatting_list_view_sendVoiceBtn);
		btnSend = (Button) findViewById(R.id.multi_chatting_list_view_sendBtn);
		btnOpenPlusFunctions = (Button) findViewById(R.id.multi_chatting_list_view_plusBtn);
		btnBack = (ImageView) findViewById(R.id.multi_chatting_list_view_backBtn);
		viewProhibit = (TextView) findViewById(R.id.multi_chatting_list_view_prohibitText);

		layoutViewGroupInfo = (ViewGroup) findViewById(R.id.widget_title_viewGroupInfoLayout);
		btnViewGroupInfo = (Button) findViewById(R.id.widget_title_right_viewGroupInfoBtn);

		llBottom = (LinearLayout) findViewById(R.id.ll_bottom);
		rlgroupApply=(RelativeLayout) findViewById(R.id.rlgroupApply);
		tvapplycontent=(TextView) findViewById(R.id.tvapplycontent);
		tv_forward=findViewById(R.id.tv_forward);
		tv_del=findViewById(R.id.tv_del);
		rl_notice=findViewById(R.id.rl_notice);
		rl_violate=findViewById(R.id.rl_violate);
		tvNoticeContent=findViewById(R.id.tv_content);
		viewtranst=findViewById(R.id.viewtranst);
		tv_right_violate=findViewById(R.id.tv_right_violate);
		///////////////////////// 以下是标题头设置 ///////////////////////////////////////

		if (isWorldChat()) {
			layoutViewGroupInfo.setVisibility(View.GONE);
		} else {
			layoutViewGroupInfo.setVisibility(View.VISIBLE);
			refreshTitle();
		}
		///////////////////////// 以上是标题头设置 ///////////////////
		listView = (RecyclerView) findViewById(R.id.multi_chatting_list_view_listView);
		layoutChattingRoot = (RelativeLayout) findViewById(R.id.chatting_list_view_rootLL);
		initListViewAndAdapter();

		rlBottom = (LinearLayout) findViewById(R.id.rl_bottom);
		layoutbottomContent = (FrameLayout) findViewById(R.id.multi_chatting_list_view_bottomContentFL);

		// 准备图片发送相关处理类
		menuWindowForSendPic = new SendImageWrapper(this, layoutChattingRoot, gidFromIntent, Const.CHAT_TYPE_GROUP$CHAT);

		imageEmojiViewModel = new ViewModelProvider(this).get(ImageEmojiViewModel.class);
		groupMessageViewModel = new ViewModelProvider(this).get(GroupMessageViewModel.class);

		// 底部“更多”初始化
		initChatFunctionsUI();
		initFaceUI();
		// 首次进入加载消息记录
		initToGroup();
		// Read after the first page is loaded; the global layout listener uses it through
		// initUnNumber once the list has been laid out.
		unNumber = getIntent().getStringExtra("unNumber");
        observerUnNumber();
        initMention();
		initGroupMoren();

		if (gidFromIntent!=null) {
			Log.i("gidFromIntent", gidFromIntent + " getGroupMemberApplyDao ");
			if (BCDBManager.getInstance(this).getGroupMemberApplyDao() != null) {
				// Pending join requests for this group are observed for the life of the screen; a
				// non-empty list shows the banner with its size, an empty one hides it.
				BCDBManager.getInstance(this).getGroupMemberApplyDao().getGroupMemberApplyByStatus(Integer.valueOf(gidFromIntent)).observe(this, new androidx.lifecycle.Observer<List<GroupMemberApply>>() {
					@Override
					public void onChanged(List<GroupMemberApply> groupMemberApplies) {
						if (!groupMemberApplies.isEmpty()) {
							tvapplycontent.setText(String.format(getString(R.string.string_group_apply), "" + groupMemberApplies.size()));
							rlgroupApply.setVisibility(View.VISIBLE);
						} else {
							rlgroupApply.setVisibility(View.GONE);
						}
					}
				});
			}
		}
		warLinearLayout=findViewById(R.id.wl_list);
		// Any touch-down inside the list container posts close_keybord, which
		// onMainThread2(String) handles by hiding the keyboard, face board and function panel.
		warLinearLayout.setDispatchTouchChangeValue(new WarLinearLayout.DispatchTouchChangeValue() {
			@Override
			public void setDispatchTouch(MotionEvent ev) {

				if (ev.getAction() == MotionEvent.ACTION_DOWN) {
					EventBus.getDefault().post("close_keybord");
				}

			}
		});
		tv_forward.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick( View v) {
				// Options 0 and 1 both collect the selected rows, refresh each row's text from the
				// stored message with the same parent fingerprint, serialise the list with Gson
				// and open ForwardListActivity; option 0 also passes type 1 and isGroup true. With
				// nothing selected, nothing opens and selection stays active.
				showForwardDialog(new OnSelectListener() {
					@Override
					public void onSelect(int position, String text) {
						ArrayList<Message> messageList = new ArrayList<>();
						if (position == 0) {
							for (int i =0;i<listAdapter.getData().size();i++){
								if (listAdapter.getData().get(i) !=null){
									if (listAdapter.getData().get(i).isSelect()){
										Message message = listAdapter.getData().get(i);
										Message messagesById = MyApplication.getInstance(GroupChattingNewActivity.this).getIMClientManager().getGroupsMessagesProvider().getMessagesById(GroupChattingNewActivity.this, gidFromIntent, message.getFingerPrintOfParent());
										if (messagesById != null){
											message.setText(messagesById.getText());
										}
										messageList.add(message);
									}
								}

							}
							if (messageList.size()>0){
								Intent intent =new Intent(GroupChattingNewActivity.this, ForwardListActivity.class);
								intent.putExtra("messageList",new Gson().toJson(messageList));
								intent.putExtra("type",1);
								intent.putExtra("isGroup",true);
								startActivity(intent);
								listAdapter.notifyDataSetChanged(false);
								rlBottom.setVisibility(View.VISIBLE);
								llBottom.setVisibility(View.GONE);
							}
						}else if (position == 1) {
							for (int i =0;i<listAdapter.getData().size();i++){
								if (listAdapter.getData().get(i) !=null){
									if (listAdapter.getData().get(i).isSelect()){
										Message message = listAdapter.getData().get(i);
										Message messagesById = MyApplication.getInstance(GroupChattingNewActivity.this).getIMClientManager().getGroupsMessagesProvider().getMessagesById(GroupChattingNewActivity.this, gidFromIntent, message.getFingerPrintOfParent());
										if (messagesById != null){
											message.setText(messagesById.getText());
										}
										messageList.add(message);
									}
								}

							}
							if (messageList.size()>0){
								Intent intent =new Intent(GroupChattingNewActivity.this, ForwardListActivity.class);
								intent.putExtra("messageList",new Gson().toJson(messageList));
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
			public void onClick( View v) {
				// Selected rows are first copied into a separate list, then each is deleted by its
				// parent fingerprint through doMessageDeleteImpl; afterwards selection ends and
				// the input bar returns.
				ArrayList<Message> strings = new ArrayList<>();
				for (int i =0;i<listAdapter.getData().size();i++){
					if (listAdapter.getData().get(i) !=null){
						if (listAdapter.getData().get(i).isSelect()){
							strings.add(listAdapter.getData().get(i));
						}
					}
				}
				for (int i =0;i<strings.size();i++){
					if (strings.get(i) !=null){
						if (strings.get(i).isSelect()){
							doMessageDeleteImpl(chatType,strings.get(i).getFingerPrintOfParent(),toId);
						}
					}
				}
				listAdapter.notifyDataSetChanged(false);
				rlBottom.setVisibility(View.VISIBLE);
				llBottom.setVisibility(View.GONE);
			}
		});
		rlgroupApply.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ARouter.getInstance().build("/live/address_apply_group").withInt("groupId", Integer.valueOf(toId)).navigation();
			}
		});
		srl_layout.setOnRefreshListener(new OnRefreshListener() {
			/***
			 * 下拉加载更早的消息
			 */
			@Override
			public void onRefresh(RefreshLayout refreshLayout) {
				try {
					// finishRefresh runs as soon as onRefreshGroup returns, so the spinner stops
					// before MyAsyncTask delivers the older page.
					onRefreshGroup();
					srl_layout.finishRefresh();
				}catch (Exception e){
					e.printStackTrace();
				}

			}
		});
		srl_layout.setOnLoadMoreListener(new OnLoadMoreListener() {

			@Override
			public void onLoadMore(RefreshLayout refreshLayout) {
				// The newer page is queried synchronously, so it is already in the adapter when
				// finishLoadMore runs.
				onLoadMoreGroup();
				srl_layout.finishLoadMore();

			}
		});


		rl_notice.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the bulletin editor with isUpdate false for the member row of
				// createGroupBean.getMemberId(); nothing opens when that row is missing.
				if (createGroupBean !=null){
					ThreadManager.getInstance().runOnWorkThread(new Runnable() {
						@Override
						public void run() {
							//从数据库读取群成员信息
							GroupMemberVo groupMemberVo =BCDBManager.getInstance(GroupChattingNewActivity.this).getGroupMemberInfoDao().getMemberGroupInfo(Integer.valueOf(toId), createGroupBean.getMemberId());
							CreateGroupBean tempSession = BCDBManager.getInstance(GroupChattingNewActivity.this).getGroupDao().getGroup(createGroupBean.getGroupId());
							if(groupMemberVo!=null){
								ThreadManager.getInstance().runOnUIThread(new Runnable() {
									@Override
									public void run() {
										ARouter.getInstance().build("/live/change_syn")
												.withInt("groupId",Integer.valueOf(toId))
												.withParcelable("groupMember",groupMemberVo)
												.withBoolean("isUpdate",false)
												.withString("bulletin",tempSession.getBulletin())
												.navigation();
									}
								});

							}
						}
					});


				}

			}
		});
		sl_message.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The bubble is hidden, auto-refresh is turned off and the page counter advanced
				// before messageToList jumps to the first unread message.
				sl_message.setVisibility(View.INVISIBLE);
				isRefresh=false;
				indexSize=indexSize+1;
				messageToList();
			}
		});
		SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
			@Override
			public void keyBoardShow(int height) {
				isShowKeyBorad=true;

			}

			@Override
			public void keyBoardHide(int height) {
				isShowKeyBorad=false;

			}
		});
		listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			// olderTotal allows one auto-load per item count, so a settle after a drag at the same
			// total does not query again. myDy only ever stores negative deltas and is not reset
			// here, so once the user has scrolled up it stays negative.
			int olderTotal =0,myDy=0;
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				//拖拽或惯性滚动且向上滑动时，接近顶部则加载更早的消息
				if ((newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) && myDy<0) {
					int firstScrollposition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
					int total = linearLayoutManager.getItemCount();

					// (total - first) > total - 12 reduces to first < 12: with 80 items, a first
					// fully visible position of 5 loads older messages and 15 does not.
					if (olderTotal != total && (total-firstScrollposition) >total-12 )
						try {
							onRefreshGroup();
							srl_layout.finishRefresh();
							olderTotal=total;
						}catch (Exception e){
							e.printStackTrace();
						}

				}

			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {


				// The list is at the bottom when the last laid-out child is the adapter's last
				// item and its bottom edge meets the padded bottom of the RecyclerView.
				View childAt = recyclerView.getLayoutManager().getChildAt(recyclerView.getLayoutManager().getChildCount() - 1);
				if (childAt != null) {
					int bottom = childAt.getBottom();
					int paddedBottom = recyclerView.getBottom() - recyclerView.getPaddingBottom();
					int itemPosition = recyclerView.getLayoutManager().getPosition(childAt);
					//可见区域第一个Item位置
					int firstScrollposition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
					int firstVposition = linearLayoutManager.findFirstVisibleItemPosition();

					// The top visible message drives both the unread bubble and the mention label;
					// positions beyond the data list are skipped.
					if(firstVposition < listAdapter.getData().size()){
						changeUnMessage(listAdapter.getData().get(firstVposition));
						changMemberMention(listAdapter.getData().get(firstVposition));
					}

					if (bottom == paddedBottom && itemPosition == recyclerView.getLayoutManager().getItemCount() - 1) {
						//滚动到底部
						if (listAdapter != null) {
							listAdapter.setLastItemVisible(true);
						}
					} else {
						boolean isTouch = false;
						// isTouch means the content is taller than the viewport, so the list can
						// actually scroll.
						if (listView.computeVerticalScrollRange() > listView.computeVerticalScrollExtent()) {
							isTouch = true;
						}
						int lastCompletelyVisibleItemPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
						int itemCount = listAdapter.getItemCount();
						// Any vertical movement posts close_keybord to fold the keyboard and both
						// panels.
						if (dy!=0){
							EventBus.getDefault().post("close_keybord");
						}
						if (isTouch) {
							//手指滚动和惯性滚动
							listAdapter.setLastItemVisible(false);
							// Once nothing is left below, the list snaps to the last row and the
							// unread balloon is cleared.
							if (!recyclerView.canScrollVertically(1)) {
								linearLayoutManager.scrollToPositionWithOffset(listAdapter.getData().size() - 1, 0);
								if (unreadMessageBallonWrapper != null) {
									unreadMessageBallonWrapper.resetUnreadCount();
								}
							}
						} else {
							listAdapter.setLastItemVisible(true);
						}

						// Auto-refresh at the top needs all of: top row fully visible, a
						// scrollable list, both bottom panels hidden, the keyboard down and a full
						// last page.
						if (firstScrollposition == 0 && isTouch &&
								layoutbottomContent.getVisibility()==View.GONE && faceBoardView.getVisibility()==View.GONE && !isShowKeyBorad && isRefresh
						) {
							srl_layout.autoRefresh();
						}

						int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
						int childCount = linearLayoutManager.getChildCount();
						int itemCount1 = linearLayoutManager.getItemCount();

						if (childCount > 0 && lastVisibleItemPosition == itemCount1 - 1) {
							//已滚动到最后一条，视为已查看新消息
							if (unreadMessageBallonWrapper != null) {
								unreadMessageBallonWrapper.resetUnreadCount();
							}
						}
					}
					if (dy<0){
						myDy=dy;
					}
				}

			}
		});
	}


	private void setChatOrdinaryVip() {
		// Returns early without a signed-in user. With a group id and a group DAO, it hides the
		// viewtranst overlay and creates the mention helper for this group's input box, which
		// onDestroy destroys.
		if (DataManager.Companion.getInstance().getMyInfo() == null){
			return;
		}
		int vipLevel = DataManager.Companion.getInstance().getMyInfo().getVipLevel();
		if(gidFromIntent!=null){
			if(BCDBManager.getInstance(GroupChattingNewActivity.this).getGroupDao()!=null){
				viewtranst.setVisibility(View.GONE);
				ImMentionManager.getInstance().createInstance(2, toId, txtMsg);
			}
		}

	}


	/**
	 * 设置禁言状态
	 */
	private void setBanStatus() {
		try {
			// Observes this group's ban state for the life of the screen. Each change reads this
			// user's member row on a worker thread and applies the result on the main thread;
			// nothing happens while the state, the user or createGroupBean is missing.
			if(BCDBManager.getInstance(GroupChattingNewActivity.this).getGroupDao()!=null && gidFromIntent!=null) {
				BCDBManager.getInstance(GroupChattingNewActivity.this).
						getGroupDao().getGroupBanStats(Integer.valueOf(gidFromIntent)).
						observe(GroupChattingNewActivity.this, new androidx.lifecycle.Observer<Integer>() {
							@Override
							public void onChanged(Integer banStats) {

								if (banStats == null) {
									return;
								}
								if (DataManager.Companion.getInstance().getMyInfo() == null) {
									return;
								}
								int vipLevel = DataManager.Companion.getInstance().getMyInfo().getVipLevel();
								if (createGroupBean == null) {
									return;
								}

								ThreadManager.getInstance().runOnWorkThread(new Runnable() {
									@Override
									public void run() {
										if (BCDBManager.getInstance(GroupChattingNewActivity.this).getGroupMemberInfoDao() == null) {
											return;
										}
										GroupMemberVo groupMemberVoInfo = BCDBManager.getInstance(GroupChattingNewActivity.this).getGroupMemberInfoDao().getMemberGroupInfo(createGroupBean.getGroupId(), DataManager.Companion.getInstance().getMyInfo().getMemberId());
										if (groupMemberVoInfo != null) {
											runOnUiThread(new Runnable() {
												@Override
												public void run() {
													Log.i("banstats", String.valueOf(banStats) + " banStats");
													// With ban state 0, a member whose adminType is 10
													// gets every input disabled, the text cleared and
													// the ban hint; any other member keeps input
													// enabled. Any other ban state re-enables input,
													// resets the hint and, after clearing the box,
													// restores the saved draft through initDraft.
													if (banStats == 0) {
														if (groupMemberVoInfo.getAdminType() == 10 ) {
															btnOpenFace.setEnabled(false);
															btnSendVoice.setEnabled(false);
															btnOpenPlusFunctions.setEnabled(false);
															btnSend.setEnabled(false);
															txtMsg.setEnabled(false);
															txtMsg.setText("");
															txtMsg.setHint(getString(R.string.string_group_jy));

														} else {

															btnOpenFace.setEnabled(true);
															btnSendVoice.setEnabled(true);
															btnSend.setEnabled(true);
															btnOpenPlusFunctions.setEnabled(true);
															txtMsg.setEnabled(true);

														}
													} else {
														btnOpenFace.setEnabled(true);
														btnSendVoice.setEnabled(true);
														btnOpenPlusFunctions.setEnabled(true);
														btnSend.setEnabled(true);
														txtMsg.setText("");
														txtMsg.setHint(getString(R.string.chat_message_input_hint));
														txtMsg.setEnabled(true);

														initDraft();
													}

												}
											});
										}
									}
								});


							}
						});
			}
			}catch (Exception e){
				e.printStackTrace();
			}
	}


	private void changMemberMention(Message message){
		// Runs on every scroll while the mention label is visible. When the top visible row is the
		// last pending mention, that mention is deleted from the database and every entry with its
		// fingerprint is dropped from listMention on a worker thread. With no mentions left, the
		// label slides out.
		if(rc_mention_message_count.getVisibility() == View.VISIBLE){
			if (listMention!=null && listMention.size()>=1) {
				 mentionIndex = (listMention.size() - 1);
				GroupMention groupMention = listMention.get(listMention.size() - 1);
				String fingPrint = groupMention.getFingerPrint();
				if (message.getFingerPrintOfParent()!=null && message.getFingerPrintOfParent().equals(fingPrint)){
					ThreadManager.getInstance().runOnWorkThread(new Runnable() {
						@Override
						public void run() {
							if (mentionIndex<listMention.size()){
								BCDBManager.getInstance(GroupChattingNewActivity.this).getGroupMentionDao().delete(listMention.get(mentionIndex));
								Iterator<GroupMention> iterator = listMention.iterator();
								while (iterator.hasNext()) {
									GroupMention r = iterator.next();
									if (r.getFingerPrint().equals(fingPrint)) {
										iterator.remove();
									}
								}
							}
						}
					});
				}
			}else{
				rc_mention_message_count.setVisibility(View.GONE);
				rc_mention_message_count.setAnimation(AnimationUtil.moveToRight());
			}
		}
	}
	private void changeUnMessage(Message message){
		// Two ways to tell that the first unread row is at the top. When unMessageRead is known,
		// the numeric _ids are compared with a window of two either side: for unread id 100, top
		// rows 98 to 102 hide the bubble, 97 and 103 do not. Otherwise the stored unread marker is
		// read and matched by parent fingerprint.
		if (sl_message.getVisibility() == View.VISIBLE){
			if (unMessageRead !=null && !TextUtils.isEmpty(unMessageRead.get_id()) && !TextUtils.isEmpty(message.get_id())){
				long uids=(Long.parseLong(message.get_id()));
				long selectId=(Long.parseLong(unMessageRead.get_id()));
				LogUtils.i("uids", uids+" select Id "+selectId);
				if(uids<(selectId+3) && uids>(selectId-3)){
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							sl_message.setVisibility(View.INVISIBLE);
							sl_message.setAnimation(AnimationUtil.moveToRight());
						}
					});

				}

			}else{
				ThreadManager.getInstance().runOnWorkThread(new Runnable() {
					@Override
					public void run() {
						UnMessage allByGroupAndMember = BCDBManager.getInstance(getApplicationContext()).getUnMessageDao().getAllByGroupAndMember(Integer.valueOf(toId));
						if(allByGroupAndMember!=null){
							if (message!=null && !TextUtils.isEmpty(allByGroupAndMember.getUn_message_ft()) && !TextUtils.isEmpty(message.getFingerPrintOfParent())){
								if (message.getFingerPrintOfParent().equals(allByGroupAndMember.getUn_message_ft())){
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											sl_message.setVisibility(View.INVISIBLE);
											sl_message.setAnimation(AnimationUtil.moveToRight());
										}
									});
								}
							}
						}
					}
				});

			}
		}
	}

	private void adaptFitsSystemWindows(boolean fitsSystemWindows){

		// Only turns fitsSystemWindows on; passing false leaves the root view unchanged.
		if (fitsSystemWindows) {
			findViewById(R.id.rootView).setFitsSystemWindows(true);
		}


	}
	private void setNoticeView(){
		// The banner shows itself at most once per group: the preference group_notice_ plus the
		// group id is set after the first showing, and from then on every call, including those
		// from GroupNotice and GroupBulletinEvent, just hides it. It appears only for status
		// groupZC with a non-empty bulletin, but the flag is set even when the bulletin is empty.
		if (PreferencesToolkits.is(this,"group_notice_"+toId,false)==false){

			if (createGroupBean !=null){
				ThreadManager.getInstance().runOnWorkThread(new Runnable() {
					@Override
					public void run() {
						CreateGroupBean tempSession = BCDBManager.getInstance(GroupChattingNewActivity.this).getGroupDao().getGroup(createGroupBean.getGroupId());
						if(tempSession!=null && tempSession.getStats()== CodeApi.groupZC){
							ThreadManager.getInstance().runOnUIThread(new Runnable() {
								@Override
								public void run() {
									rl_notice.setVisibility(View.VISIBLE);
									if (tempSession.getBulletin()!=null && !tempSession.getBulletin().equals("")){
										String txt = tempSession.getBulletin();
										tvNoticeContent.setText("群公告:"+txt);
									}else{
										rl_notice.setVisibility(View.GONE);
									}
									PreferencesToolkits.set(getApplicationContext(),"group_notice_"+createGroupBean.getGroupId(),true);
								}
							});

						}
					}
				});

			}
		}else{
			rl_notice.setVisibility(View.GONE);
		}

	}
	/**
	 * 加载更多
	 */
	private void onLoadMoreGroup() {
		// Loads messages newer than the last loaded date, synchronously on the main thread. Paging
		// stops at once when the first page was short and no start time is set; otherwise the page
		// is appended, and an empty page disables load-more.
		if(chattingDatas.getDataList().size()<limit && startTime<=0){
			srl_layout.setEnableLoadMore(false);
		}else {
			if (!chattingDatas.getDataList().isEmpty() && chattingDatas.getDataList().get(0)!=null){
				indexSize++;
				long time = chattingDatas.getDataList().get(chattingDatas.getDataList().size() - 1).getDate();
				//加载后面的数据方法
				addObserverMain();
				ArrayListObservable<Message> messagesLoadMore = MyApplication.getInstance(getApplicationContext()).getIMClientManager().getGroupsMessagesProvider().getMessagesLoadMore(getApplicationContext(), gidFromIntent, limit, time, 0, true, false);
				if (messagesLoadMore.getDataList().size()>0){
					// Each appended page list gets the shared observer too.
					messagesLoadMore.addObserver(chattingDatasObserver);
					listAdapter.addData(messagesLoadMore.getDataList());
					srl_layout.setEnableLoadMore(true);
				}else{
					srl_layout.setEnableLoadMore(false);
				}
			}
		}
	}

	private void onRefreshGroup() {
		// A first page shorter than limit with no start time means there is no older history, so
		// pull-to-refresh is disabled. An empty list has no row to anchor the query on.
		if((chattingDatas.getDataList().size()<limit && startTime<=0) || chattingDatas.getDataList().isEmpty()){
			//没有更多数据
			isRefresh=false;
			srl_layout.setEnableRefresh(false);

		}else {
			// The anchor is the oldest loaded message; its _id is used, or the second row's when
			// the first has an empty _id. With no id at all the page counter bump is undone and
			// nothing loads.
			indexSize=indexSize+1;
			long time=0;
			if(indexSize==1){
				time=System.currentTimeMillis();
			}else{
				time = chattingDatas.getDataList().get(0).getDate();
			}
			String uid="";
			addObserverMain();
			//加载更早的数据
			if (!TextUtils.isEmpty(chattingDatas.getDataList().get(0).get_id())){
				uid=chattingDatas.getDataList().get(0).get_id();
			}else{
				uid=chattingDatas.getDataList().get(1).get_id();
			}
			if (!TextUtils.isEmpty(uid)){
				LogUtil.LogE("id " + uid + " time " + time);
				// Both arguments travel as strings and are parsed back in doInBackground: index 0
				// is the message id, index 1 the anchor time.
				new MyAsyncTask().execute(uid, String.valueOf(time));

			}else{
				if (indexSize>0){
					indexSize=indexSize-1;
				}
			}
		}
	}
	/**
	 * Inner, non-static task: it reads gidFromIntent and limit and writes to this activity's
	 * adapter and refresh layout.
	 */
	class MyAsyncTask extends AsyncTask<String, Void, ArrayListObservable<Message>> {

		/* 运行在UI线程中，在调用doInBackground（）之前执行 */
		@Override
		protected void onPreExecute() {

		}

		/*
		 * 后台线程中按消息id和时间查询更早的消息
		 */
		@Override
		protected ArrayListObservable<Message> doInBackground(String... params) {
			ArrayListObservable<Message> result = new ArrayListObservable<Message>();
			if (params.length >= 1) {
				// The message id is parsed with Integer.valueOf, so it must fit in an int.
				result = MyApplication.getInstance(getApplicationContext()).getIMClientManager().getGroupsMessagesProvider().getMessagesOnResher(getApplicationContext(), gidFromIntent,limit,Long.parseLong(params[1]),Integer.valueOf(params[0]), false, false);

			}
			return result;
		}

		/*
		 * 在主线程中把查询结果插入到列表顶部
		 */
			@Override
			protected void onPostExecute(ArrayListObservable<Message> messages) {
			// A full page keeps pull-down and auto-refresh enabled; a short one means the oldest
			// message was reached. With limit 50, 50 rows keeps them on and 32 turns them off.
			if (messages.getDataList().size()>=limit){
				isRefresh=true;
				srl_layout.setEnableRefresh(true);
			}else{
				isRefresh=false;
				srl_layout.setEnableRefresh(false);
			}
			messages.addObserver(chattingDatasObserver);
			// Prepending at index 0 keeps the list oldest first; the new page also gets the shared
			// observer.
			listAdapter.addData(0,messages.getDataList());

		}
	}
	/**
	 * Pending mentions of this user in this group, loaded on a worker thread. The label click and
	 * the scroll check both consume it from the end, so the last entry is always the next target.
	 */
	List<GroupMention> listMention;
	/**
	 * 提及
	 */
	private void initMention() {
		ThreadManager.getInstance().runOnWorkThread(new Runnable() {
			@Override
			public void run() {
				String unNumber = getIntent().getStringExtra("unNumber");
				// Runs on a worker thread and posts the label update back to the main thread.
				int memberId = DataManager.Companion.getInstance().getMyInfo().getMemberId();
				if (BCDBManager.getInstance(GroupChattingNewActivity.this).getGroupMentionDao()==null){
					return;
				}
				listMention = BCDBManager.getInstance(GroupChattingNewActivity.this).getGroupMentionDao().getAllByGroupAndMember(Integer.valueOf(toId),memberId);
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
		});
		rc_mention_message_count.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				indexSize=indexSize+1;
				ThreadManager.getInstance().runOnUIThread(new Runnable() {
					@Override
					public void run() {
						// Targets the last pending mention. A match at any row index except 0
						// scrolls there directly; 0 is also the not-found value, so a mention in
						// the first row takes the reload path instead.
						if (listMention!=null && listMention.size()>=1) {
							mentionIndex = (listMention.size() - 1);
							GroupMention groupMention = listMention.get(listMention.size() - 1);

								String fingPrint = groupMention.getFingerPrint();
								int  selectPosition =0;
								for (int i=0;i<listAdapter.getData().size();i++){
									if (listAdapter.getData().get(i).getFingerPrintOfParent() !=null && listAdapter.getData().get(i).getFingerPrintOfParent().equals(fingPrint)){
										selectPosition=i;
										break;
									}
								}
								if(selectPosition != 0){
									int finalSelectPosition = selectPosition;
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											linearLayoutManager.scrollToPositionWithOffset(finalSelectPosition,0);
										}
									});
									if (mentionIndex > 0 && mentionIndex < listMention.size()) {
										//删除当前群已读的提及数据
										GroupMention readMention = listMention.get(mentionIndex);
										ThreadManager.getInstance().runOnWorkThread(() -> BCDBManager.getInstance(GroupChattingNewActivity.this).getGroupMentionDao().delete(readMention));
									}
									// Every entry with this fingerprint leaves the in-memory list,
									// so duplicates of one message are consumed together.
									Iterator<GroupMention> iterator = listMention.iterator();
									while (iterator.hasNext()) {
										GroupMention r = iterator.next();
										if (r.getFingerPrint().equals(fingPrint)) {
											iterator.remove();
										}
									}
								}else{
									ThreadManager.getInstance().runOnUIThread(new Runnable() {
										@Override
										public void run() {
											// When the mention is not loaded, the stored message
											// is fetched by fingerprint, the list is reloaded
											// around its date and switched into the adapter, and
											// the view scrolls to it; load-more is enabled for a
											// full page.
											Message messageById = MyApplication.getInstance(GroupChattingNewActivity.this).getIMClientManager().getGroupsMessagesProvider().getMessageById(GroupChattingNewActivity.this, "", gidFromIntent, fingPrint);
											if(messageById !=null){
												time=messageById.getDate();
												chattingDatas = MyApplication.getInstance(GroupChattingNewActivity.this).getIMClientManager().getGroupsMessagesProvider().getMessagesByIdAndDate(GroupChattingNewActivity.this,gidFromIntent,time);
												addObserverMain();
												if (chattingDatas.getDataList().size() >= limit) {
													srl_layout.setEnableLoadMore(true);
												}
												chattingDatas.addObserver(chattingDatasObserver);
												for (int i =0;i<chattingDatas.getDataList().size();i++){
													if (chattingDatas.getDataList().get(i).getFingerPrintOfParent().equals(fingPrint)){
														listAdapter.setNewInstance(chattingDatas.getDataList());
														linearLayoutManager.scrollToPositionWithOffset(i,0);
														break;
													}
												}
											}

										}
									});

									if (mentionIndex > 0 && mentionIndex < listMention.size()) {
										//删除当前群已读的提及数据
										GroupMention readMention = listMention.get(mentionIndex);
										ThreadManager.getInstance().runOnWorkThread(() -> BCDBManager.getInstance(GroupChattingNewActivity.this).getGroupMentionDao().delete(readMention));
									}
									Iterator<GroupMention> iterator = listMention.iterator();
									while (iterator.hasNext()) {
										GroupMention r = iterator.next();
										if (r.getFingerPrint().equals(fingPrint)) {
											iterator.remove();
										}
									}

								}
							// The label shows the remaining count, such as (3), and hides when
							// none are left.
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

		ImMentionManager.getInstance().setAddMentionedMemberListener(new IAddMentionedMemberListener() {
			@Override
			public boolean onAddMentionedMember(GroupMemberVo member, int CHAT_TYPE) {
					// After a member is picked for a mention and the input is non-empty, the
					// cursor moves to the end, the face board is hidden and the keyboard opens
					// after 600 ms.
					if (!TextUtils.isEmpty(txtMsg.getText())){
						txtMsg.setSelection(txtMsg.getText().length() );
						txtMsg.requestFocus();
						faceBoardView.setVisibility(View.GONE);

						new Handler().postDelayed(new Runnable() {
							public void run() {
								ToolKits.showInputMethod(GroupChattingNewActivity.this, txtMsg);
							}
						}, 600);
					}
				return true;
			}
		});
	}


	private void initUnNumber(int num) {

		// num is the visible row span measured by the layout listener. The bubble appears only
		// when more messages are unread than that span and the span is not 0, and the count caps
		// at 99+: with unNumber 150 and 8 rows visible it reads 99+, with 5 unread and 8 visible
		// it stays hidden.
		if (unNumber != null && Integer.valueOf(unNumber) > num && (num != 0) ) {
			sl_message.setVisibility(View.VISIBLE);
			rc_unread_message_count.setText(MessageFormat.format(getString(R.string.rc_unread_message),Integer.valueOf(unNumber)>99?"99+":Integer.valueOf(unNumber)));
			getUmMessageUnRead();
		}else{
			sl_message.setVisibility(View.INVISIBLE);
		}
	}

	private void getUmMessageUnRead(){

		// Loads the unread marker and its message on a worker thread and keeps the message in
		// unMessageRead for changeUnMessage.
		ThreadManager.getInstance().runOnWorkThread(new Runnable() {
			@Override
			public void run() {
				UnMessage allByGroupAndMember = BCDBManager.getInstance(getApplicationContext()).getUnMessageDao().getAllByGroupAndMember(Integer.valueOf(toId));
				if(allByGroupAndMember!=null){
					Message messageById = MyApplication.getInstance(GroupChattingNewActivity.this).getIMClientManager().getGroupsMessagesProvider().getMessageById(GroupChattingNewActivity.this, "", gidFromIntent, allByGroupAndMember.getUn_message_ft());
					if (messageById!=null){
						unMessageRead=messageById;
					}
				}

			}
		});

	}


	private void messageToQuoteList(Message message) {

		// A quote already in the adapter is scrolled to directly; otherwise the view model loads a
		// page around its date, and the getMessageQuoteList observer in initToGroup switches the
		// list and scrolls.
		boolean insertPosition = false;
		if (listAdapter != null && listAdapter.getData() != null) {
			for (int i = 0; i < listAdapter.getData().size(); i++) {
				if (listAdapter.getData().get(i) != null && listAdapter.getData().get(i).getFingerPrintOfParent() != null && listAdapter.getData().get(i).getFingerPrintOfParent().equals(message.getFingerPrintOfParent())) {
					insertPosition = true;
					linearLayoutManager.scrollToPositionWithOffset(i, 0);
					break;
				}

			}
			if(insertPosition==false && groupMessageViewModel!=null){
				groupMessageViewModel.getGroupQuoteMessage(GroupChattingNewActivity.this, gidFromIntent, 0, message.getDate());
			}

		}
	}
	/**
	 * Date anchor shared by initToGroup, the mention jump and messageUnToList.
	 */
	long time;
	private void messageToList() {
		// Sets startTime to now, which keeps the short-first-page check in onRefreshGroup and
		// onLoadMoreGroup from stopping paging. With a stored unread marker, a marker row already
		// on screen gets a new-message divider inserted before it with the same date, and an
		// unloaded one is fetched and jumped to. Without a marker it counts unNumber messages back
		// from the newest row with findMessageHistoryOffset and jumps there.
		ThreadManager.getInstance().runOnWorkThread(new Runnable() {
			@Override
			public void run() {
				startTime=System.currentTimeMillis();
				UnMessage allByGroupAndMember = BCDBManager.getInstance(getApplicationContext()).getUnMessageDao().getAllByGroupAndMember(Integer.valueOf(toId));
				if (allByGroupAndMember!=null){
					ThreadManager.getInstance().runOnUIThread(new Runnable() {
						@Override
						public void run() {
							boolean isInsert=false;
							if (listAdapter != null && listAdapter.getData() != null) {
								for (int i =0;i<listAdapter.getData().size();i++){
									if (listAdapter.getData().get(i) !=null && listAdapter.getData().get(i).getFingerPrintOfParent()!=null && listAdapter.getData().get(i).getFingerPrintOfParent().equals(allByGroupAndMember.getUn_message_ft())){
										isInsert=true;
										Message createNewMessage = MessageHelper.createNewMessage(toName);
										// Index i fits chattingDatas because initToGroup hands
										// this same list object to setNewInstance, so adapter and
										// page share rows.
										createNewMessage.setDate(chattingDatas.getDataList().get(i).getDate());
										listAdapter.addData(i,createNewMessage);
										linearLayoutManager.scrollToPositionWithOffset(i,0);
										break;
									}
								}
								if(isInsert==false) {
									Message messageById = MyApplication.getInstance(GroupChattingNewActivity.this).getIMClientManager().getGroupsMessagesProvider().getMessageById(GroupChattingNewActivity.this, "", gidFromIntent, allByGroupAndMember.getUn_message_ft());
									messageUnToList(messageById);
								}
							}

						}
					});
				}else{
					if (Integer.valueOf(unNumber)>0){
						if (listAdapter.getData()!=null){
							ThreadManager.getInstance().runOnUIThread(new Runnable() {
								@Override
								public void run() {
									int newMessage= Integer.valueOf(unNumber);
									Message message =  listAdapter.getData().get(listAdapter.getData().size()-1);
									Message messageById = MyApplication.getInstance(GroupChattingNewActivity.this).getIMClientManager().getGroupsMessagesProvider().findMessageHistoryOffset(GroupChattingNewActivity.this,gidFromIntent,message.getDate(),newMessage);
									if(messageById!=null){
										UnMessage unMessage = new UnMessage();
										unMessage.setUn_message_ft(messageById.getFingerPrintOfParent());
										messageUnToList(messageById);
									}
								}
							});
						}
					}
				}
			}
		});

	}

	/**
	 * Stores the message date in time and asks the view model for a page around it; the page
	 * arrives through the getMessageList observer in initToGroup, which inserts the divider.
	 */
	private void messageUnToList(Message messageById) {

		if (messageById!=null){
			long time = messageById.getDate();
			this.time = time;
			if(groupMessageViewModel!=null){
				groupMessageViewModel.getGroupMessage(GroupChattingNewActivity.this, gidFromIntent, 0, time);
			}
		}
	}

	/**
	 * 警告
	 * @param str
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMainThread2(ChatWarn str) {
		// Warnings for other groups are ignored; the id is compared as a string with toId.
		if (str!=null ){
			if (String.valueOf(str.getGroupId()).equals(toId)){
				isWarn(true,str.getWarnStr());
			}
		}
	}
	private void isWarn(boolean warn,String warnText){
		if (warn){
			//有警告
			rl_violate.setVisibility(View.VISIBLE);
			tv_violate.setSelected(true);
			tv_violate.setText(warnText);
		}else{
			rl_violate.setVisibility(View.GONE);
		}
	}
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMainThread2(String str) {
		if (str!=null ){
			// CLOSE_GROUP marks the loaded group with status groupJS, hides the info button and
			// closes the screen whatever the stored status is; it does nothing without a signed-in
			// user or before createGroupBean is loaded.
			if (str.equals(CodeApi.CLOSE_GROUP)){
				if (DataManager.Companion.getInstance().getMyInfo() == null){
					return;
				}
				int memberId = DataManager.Companion.getInstance().getMyInfo().getMemberId();
				ThreadManager.getInstance().runOnWorkThread(new Runnable() {
					@Override
					public void run() {
						if (createGroupBean !=null){
							CreateGroupBean tempSession = BCDBManager.getInstance(GroupChattingNewActivity.this).getGroupDao().getGroup(createGroupBean.getGroupId());
							if (tempSession!=null && tempSession.getStats()== CodeApi.groupJS){
								ThreadManager.getInstance().runOnUIThread(new Runnable() {
									@Override
									public void run() {
										createGroupBean.setStats(CodeApi.groupJS);
										btnViewGroupInfo.setVisibility(View.GONE);
										finish();
									}
								});
							}else{
								ThreadManager.getInstance().runOnUIThread(new Runnable() {
									@Override
									public void run() {
										createGroupBean.setStats(CodeApi.groupJS);
										btnViewGroupInfo.setVisibility(View.GONE);
										finish();
									}
								});
							}
						}
					}
				});
			}else if (str.equals("close_keybord")){
				//关闭键盘
				ToolKits.hideInputMethod(this, txtMsg);
				// close_keybord also resets the face button icon, hides the cursor and folds both
				// bottom panels.
				btnOpenFace.setBackgroundResource(R.mipmap.icon_chat_face);
				txtMsg.setCursorVisible(false);// 隐藏光标
				faceBoardView.setVisibility(View.GONE);// 隐藏表情面板
				layoutbottomContent.setVisibility(View.GONE);
			}
		}
	}

	@Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
	public void onMainThread2(EventAddGroupMember group){
		// Only events for this group are consumed and removed; events for other groups stay
		// sticky. Each row whose sender appears in getBlackBean() gets that member's nickname on
		// screen and in storage.
		if(String.valueOf(group.getGroupId()).equals(toId)){
			for (int i=0; i< listAdapter.getData().size(); i++){
				for (int j=0;j<group.getBlackBean().size();j++){
					if(listAdapter.getData().get(i).getSenderId().equals(String.valueOf(group.getBlackBean().get(j).getMemberId()))){
						listAdapter.getData().get(i).setSenderDisplayName(group.getBlackBean().get(j).getNickName());
						changeChatMessageName(Integer.valueOf(listAdapter.getData().get(i).getSenderId()), group.getBlackBean().get(j).getNickName());

					}
				}
			}
			listAdapter.notifyItemRangeChanged(0,listAdapter.getData().size(), 993);
			EventBus.getDefault().removeStickyEvent(group);
		}
	}


	private void isShowVoice(){
		// Voice mode hides the text box and posts close_keybord; text mode shows the box again.
		if (isVoice){
			tvVoice.setVisibility(View.VISIBLE);
			txtMsg.setVisibility(View.GONE);
			btnSendVoice.setBackgroundResource(R.mipmap.icon_chat_keybord);
			EventBus.getDefault().post("close_keybord");
		}else{
			tvVoice.setVisibility(View.GONE);
			txtMsg.setVisibility(View.VISIBLE);
			btnSendVoice.setBackgroundResource(R.mipmap.icon_chat_voice);

		}
	}

	@Override
	protected void initListeners() {

		// 切换文字输入与语音输入
		btnSendVoice.setOnClickListener(v->{
			// Switching input mode hides any pending quote preview.
			rlQuote.setVisibility(View.GONE);
			isVoice = !isVoice;
			isShowVoice();
		});
		tv_right_violate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick( View v) {
				// Clears the warning in the database with an empty string and in the loaded bean,
				// so initGroupMoren keeps the banner hidden later.
				ThreadManager.getInstance().runOnWorkThread(new Runnable() {
					@Override
					public void run() {
						BCDBManager.getInstance(GroupChattingNewActivity.this).getGroupDao().updateGroupWarn("",Integer.valueOf(toId));
						ThreadManager.getInstance().runOnUIThread(new Runnable() {
							@Override
							public void run() {
								createGroupBean.setWarnText("");
								isWarn(false,"");
							}
						});
					}
				});
			}
		});
		//按住说话模式
		tvVoice.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick( View v) {
				// Recording starts directly only when the saved voice flag is non-zero and
				// RECORD_AUDIO is granted; otherwise an explanation dialog comes first, and
				// confirming calls loadaudio, which requests the permission and saves the flag.
				if (DataManager.Companion.getInstance().getGroupChatSendVoice() != 0 && XXPermissions.isGranted(GroupChattingNewActivity.this, "android.permission.RECORD_AUDIO")) {
					loadaudio();
				}else{
					BaseCenterDialog baseBCenterDialog = new BaseCenterDialog(GroupChattingNewActivity.this);
					baseBCenterDialog.setDialogTitle(getString(R.string.string_tip_title));
					baseBCenterDialog.setDialogContent(getString(R.string.string_tip_recode_audid));
					baseBCenterDialog.setDialogCanncel(true);
					baseBCenterDialog.setResultCallback(new Function1<Boolean, Unit>() {
						@Override
						public Unit invoke(Boolean aBoolean) {
							baseBCenterDialog.dismiss();
							if (aBoolean) {
								loadaudio();
							}
							return null;
						}
					});
					new XPopup.Builder(GroupChattingNewActivity.this).asCustom(baseBCenterDialog).show();

				}
			}
		});
		// 发送按钮点击事件
		btnSend.setOnClickListener(v -> {
			// Nothing is sent while the group prohibits speech. A visible quote preview sends a
			// quote message even with empty text; otherwise only non-blank text is sent, and the
			// send observer clears the input.
			if(!ProhibitSpeechCheckerProvider.getInstance().getChecker(gidFromIntent).isProhibit())
			{
				if (rlQuote.getVisibility() ==View.VISIBLE){
					sendPlainTextQuoteMessageImpl((observable, o) -> {
						txtMsg.setText("");
						rlQuote.setVisibility(View.GONE);
						quoteMessage =null;
					});
				}else{
					if (!TextUtils.isEmpty(txtMsg.getText().toString().trim())) sendPlainTextMessage(new ObserverMain() {
						@Override
						protected void updateInMain(Observable observable, Object data) {
							txtMsg.setText("");
						}
					});
				}

			}
			else
			{
				hintForProhibit();
			}
		});
		viewTitle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});

		ivClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				rlQuote.setVisibility(View.GONE);
			}
		});
		// 群被禁言提示
		viewProhibit.setOnClickListener(v -> {
			hintForProhibit();
		});

		btnBack.setOnClickListener(v -> finish());

		// 查看群信息（群状态异常时给出对应的退群/删除提示）
		btnViewGroupInfo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// While viewtranst is visible only the quit prompt is offered, whatever the group
				// state; confirming calls quit.
				if (viewtranst.getVisibility() == View.VISIBLE) {
					String str = getString(R.string.string_group_out);

					if (commPopDialogTwo == null) {
						commPopDialogTwo = new CommPopDialog(GroupChattingNewActivity.this, str, true).setOnConfirmListener(new CommPopDialog.OnConfirmListener() {
							@Override
							public void onConfirm() {
								if (createGroupBean != null) {
									quit(createGroupBean.getGroupId());
								}
							}
						});
					}
					BaseCenterDialog baseBCenterDialog = new BaseCenterDialog(GroupChattingNewActivity.this);
					baseBCenterDialog.setDialogTitle(getString(R.string.string_tip_title));
					baseBCenterDialog.setDialogContent(str);
					baseBCenterDialog.setResultCallback(new Function1<Boolean, Unit>() {
						@Override
						public Unit invoke(Boolean aBoolean) {
							baseBCenterDialog.dismiss();
							if (aBoolean) {
								if (createGroupBean != null) {
									quit(createGroupBean.getGroupId());
								}
							}
							return null;
						}
					});
					new XPopup.Builder(GroupChattingNewActivity.this).asCustom(baseBCenterDialog).show();

				} else {
					// With the group loaded: status groupZC opens group details, groupJS offers a
					// local delete, and groupFJ offers quit or dismiss depending on this user's
					// admin type.
					if(createGroupBean!=null){
						if (createGroupBean.getStats()== CodeApi.groupZC){
							ARouter.getInstance().build("/live/address_group_details").withParcelable("createGroupBean",createGroupBean).navigation();
						}else if (createGroupBean.getStats()== CodeApi.groupJS){
							String str = getString(R.string.group_del_des);
							if (commPopDialog == null) {
								commPopDialog = new CommPopDialog(GroupChattingNewActivity.this, str, true, com.im.lib.im.R.drawable.btn_bg_925).setOnConfirmListener(new CommPopDialog.OnConfirmListener() {
									@Override
									public void onConfirm() {
										// The local group row is removed on a worker thread, while
										// the alarm entry is removed and the screen finishes right
										// away on the main thread.
										ThreadManager.getInstance().runOnWorkThread(new Runnable() {
											@Override
											public void run() {
												CreateGroupBean tempSession = BCDBManager.getInstance(GroupChattingNewActivity.this).getGroupDao().getGroup(createGroupBean.getGroupId());
												if(tempSession!=null){

													BCDBManager.getInstance(GroupChattingNewActivity.this).getGroupDao().removeGroup(DataManager.Companion.getInstance().getMyInfo().getMemberId(),tempSession.getGroupId());
												}
											}
										});
										if (createGroupBean!=null){
											int alarmIndex = MyApplication.getInstance(getApplicationContext()).getIMClientManager().getAlarmsProvider().getAlarmIndex(AlarmsProvider.ALARM_TYPE_GROUP_CHAT, "" + createGroupBean.getGroupId());
											MyApplication.getInstance(getApplicationContext()).getIMClientManager().getAlarmsProvider().removeAlarm(getApplicationContext(), alarmIndex, true);
											commPopDialog.dismiss();
											finish();
										}
									}
								});
							}
							new XPopup.Builder(GroupChattingNewActivity.this).asCustom(commPopDialog).show();
						}else if (createGroupBean.getStats()== CodeApi.groupFJ){
							ThreadManager.getInstance().runOnWorkThread(new Runnable() {
								@Override
								public void run() {
									int memberId = DataManager.Companion.getInstance().getMyInfo().getMemberId();
									GroupMemberVo groupMemberInfo = BCDBManager.getInstance(GroupChattingNewActivity.this).getGroupMemberInfoDao().getMemberGroupInfo(createGroupBean.getGroupId(), memberId);
									if(groupMemberInfo!=null){
										// adminType 30 switches the button label to okStr's
										// dismiss text and the confirm action to groupDismiss.
										if(groupMemberInfo.getAdminType()==30){
											okStr="解散群组";
											isRoleCreate=true;
										}

									}
									ThreadManager.getInstance().runOnUIThread(new Runnable() {
										@Override
										public void run() {
											if (commPopDialog==null){
												// The choice is captured when the dialog is first
												// built, and the dialog is kept in commPopDialog, so
												// later clicks reuse it.
												boolean finalIsRoleCreate = isRoleCreate;
												commPopDialog=new CommPopDialog(GroupChattingNewActivity.this,"該群組涉及違規或暴露，裸露等不健康內容目前已被封禁，是否退出？", okStr).setOnConfirmListener(new CommPopDialog.OnConfirmListener() {
													@Override
													public void onConfirm() {
														if(finalIsRoleCreate){
															groupDismiss(createGroupBean.getGroupId());
														}else{
															quit(createGroupBean.getGroupId());
														}

														commPopDialog.dismiss();
													}
												});
											}
											new XPopup.Builder(GroupChattingNewActivity.this).asCustom(commPopDialog).show();
										}
									});
								}
							});

						}
					}else{

						// With no group loaded, confirming removes this group's alarm entry by
						// toId and closes the screen.
						String str = getString(R.string.group_js_des);

						if (commPopDialogTwo == null) {
							commPopDialogTwo = new CommPopDialog(GroupChattingNewActivity.this, str, true).setOnConfirmListener(new CommPopDialog.OnConfirmListener() {
								@Override
								public void onConfirm() {
									commPopDialogTwo.dismiss();
									int alarmIndex = MyApplication.getInstance(getApplicationContext()).getIMClientManager().getAlarmsProvider().getAlarmIndex(AlarmsProvider.ALARM_TYPE_GROUP_CHAT, "" + toId);
									MyApplication.getInstance(getApplicationContext()).getIMClientManager().getAlarmsProvider().removeAlarm(getApplicationContext(), alarmIndex, true);
									finish();
								}
							});
						}
						new XPopup.Builder(GroupChattingNewActivity.this).asCustom(commPopDialogTwo).show();

					}
				}
			}
		});

		// 输入文字后出现发送键，没输入文字是出现更多消息键（如图片，位置等）

		initChatFunctionsLisnter();
		super.initRVListenersImpl(this, listView, listAdapter, gidFromIntent, true, -1);

		// 关于群禁言模式的监听
		{
			// Runs after the input views and listeners exist, because the ban observer enables,
			// disables and refills them.
			setBanStatus();

		}
	}

	private void initDraft(){
		// Restores a saved draft into the input. Emoji images are sized from the FONTSIZE
		// preference times 4 plus 55, so FONTSIZE 2 gives 63 for width and height; the last
		// argument is 2 on Android 10 and later and 0 before.
		String draftAndUid = DataManager.Companion.getInstance().getDraftAndUid(toId);
		if (!TextUtils.isEmpty(draftAndUid)){
			int  txsize =PrefUtil.getInt(this,"FONTSIZE",0)*4;
			SpannableString expressionUsingPatten2;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
				expressionUsingPatten2 = EmojiUtil.replaceEmoticons(this, draftAndUid,
						txsize+55, txsize+55, 2);
			} else {
				expressionUsingPatten2 = EmojiUtil.replaceEmoticons(this, draftAndUid, txsize+55, txsize+55, 0);

			}
			// Set before setText so the TextWatcher skips mention processing for this one change;
			// the send/plus switch still runs from the before and after callbacks.
			isDraftMention=true;
			txtMsg.setText(expressionUsingPatten2);
			// The cursor goes to the end of the draft and the keyboard opens after one second.
			txtMsg.requestFocus();
			txtMsg.setSelection(expressionUsingPatten2.length() );
			new Handler().postDelayed(new Runnable() {
				public void run() {
					ToolKits.showInputMethod(GroupChattingNewActivity.this, txtMsg);
				}
			}, 1000);
		}
	}



	private void loadaudio(){
		// Blocked with a hint while speech is prohibited. On permission grant the voice flag is
		// saved, both panels close, the list shows its last row, the balloon resets, and one
		// SendVoiceDialog is created lazily and reused.
		if(!ProhibitSpeechCheckerProvider.getInstance().getChecker(gidFromIntent).isProhibit()) {

			// 申请录音权限
			PermissionManager.requestPermission_RECORD_AUDIO(this, (o, arg) -> {
				DataManager.Companion.getInstance().saveGroupChatSendVoice(1);
				bbsMoreUIWrapper.hide();
				faceBoardView.setVisibility(View.GONE);
				listAdapter.showLastItem();
				unreadMessageBallonWrapper.resetUnreadCount();

				if (sendVoiceDialog == null)
					sendVoiceDialog = new SendVoiceDialog(GroupChattingNewActivity.this, gidFromIntent, Const.CHAT_TYPE_GROUP$CHAT);
				sendVoiceDialog.show();
			}, null);
		}else{
			hintForProhibit();
		}
	}

	public void groupDismiss(int groupId){
		// On server success, this group's alarm is removed on the main thread and its members,
		// group row and blacklist are deleted on a worker thread. Server errors are ignored.
		HttpMethods.Companion.getInstance().groupDismiss(groupId,new HttpObserver<>(new HttpListener(){
			@Override
			public void onSuccess(Object o, String msg) {
				ThreadManager.getInstance().runOnWorkThread(new Runnable() {
					@Override
					public void run() {
						ThreadManager.getInstance().runOnUIThread(new Runnable() {
							@Override
							public void run() {
								int alarmIndex = MyApplication.getInstance(GroupChattingNewActivity.this).getIMClientManager().getAlarmsProvider().getAlarmIndex(AlarmsProvider.ALARM_TYPE_GROUP_CHAT, "" + groupId);
								MyApplication.getInstance(GroupChattingNewActivity.this).getIMClientManager().getAlarmsProvider().removeAlarm(GroupChattingNewActivity.this, alarmIndex, true);
							}
						});
						BCDBManager.getInstance(getApplicationContext()).getGroupMemberInfoDao().deleteAllGroupMember( groupId);

						BCDBManager.getInstance(getApplicationContext()).getGroupDao().deleteGroup(groupId);
						BCDBManager.getInstance(getApplicationContext()).getBlackGroupDao().removeBlack(groupId);

					}
				});

				// finish runs right after the worker is queued, not after the deletions complete.
				finish();
			}

			@Override
			public void dataError(int code, String msg) {

			}

			@Override
			public void connectError(Throwable e) {

			}
		},new CompositeDisposable()));
	}
	// 退群
	public void quit(int groupId) {

		// On server success, the group row, this user's blacklist entry and the member list are
		// deleted on a worker thread, then the alarm is removed and every open instance of this
		// screen is finished; the screen also finishes as soon as the worker is queued. Server
		// errors are ignored.
		HttpMethods.Companion.getInstance().quit(groupId,new HttpObserver<>(new HttpListener(){
			@Override
			public void onSuccess(Object o, String msg) {
				ThreadManager.getInstance().runOnWorkThread(new Runnable() {
					@Override
					public void run() {
						BCDBManager.getInstance(GroupChattingNewActivity.this).getGroupDao().removeGroup(DataManager.Companion.getInstance().getMyInfo().getMemberId(), groupId);

						BCDBManager.getInstance(GroupChattingNewActivity.this).getBlackGroupDao().removeBlack( groupId,DataManager.Companion.getInstance().getMyInfo().getMemberId());
						BCDBManager.getInstance(GroupChattingNewActivity.this).getGroupMemberInfoDao().deleteAllGroupMember( groupId);
						ThreadManager.getInstance().runOnUIThread(new Runnable() {
							@Override
							public void run() {
								int alarmIndex = MyApplication.getInstance(GroupChattingNewActivity.this).getIMClientManager().getAlarmsProvider().getAlarmIndex(AlarmsProvider.ALARM_TYPE_GROUP_CHAT, "" + groupId);
								MyApplication.getInstance(GroupChattingNewActivity.this).getIMClientManager().getAlarmsProvider().removeAlarm(GroupChattingNewActivity.this, alarmIndex, true);

								ActivityUtils.finishActivity(GroupChattingNewActivity.class);
								finish();
							}
						});
					}
				});

				// 本地业务逻辑：自已只是“退群”而已，无需关心群解散的业务逻辑
				finish();
			}

			@Override
			public void dataError(int code, String msg) {

			}

			@Override
			public void connectError(Throwable e) {

			}
		},new CompositeDisposable()));
	}
	private void initListViewAndAdapter() {
		// The adapter starts on chattingDatas' list, which initToGroup later replaces through
		// setNewInstance.
		if (chattingDatas == null)
			chattingDatas = new ArrayListObservable<>();
		// 未读消息提示
		unreadMessageBallonWrapper = new UnreadMessageBallonWrapper(this, R.id.multi_chatting_list_view_unreadBallonBtn, R.id.sl_chat_message)
		{
			@Override
			protected void fireOnClickBallon() {
				//滑到底部
				if (listAdapter != null) {
					linearLayoutManager.scrollToPositionWithOffset(listAdapter.getData().size() - 1, 0);
				}
				unreadMessageBallonWrapper.resetUnreadCount();
			}
		};
		// The adapter receives this activity as its SendVoiceInterface.
		listAdapter = new ChattingMoreAdapter(chattingDatas.getDataList(), toId, null, this);

		TopLinearSmoothScroller smoothScroller = new TopLinearSmoothScroller(this);
		linearLayoutManager=new WrapContentLinearLayoutManager(this);
		// Starts bottom-anchored; the global layout listener below corrects it for short lists.
		linearLayoutManager.setStackFromEnd(true);
		listView.setLayoutManager(linearLayoutManager);
		listView.setAdapter(listAdapter);
		// 解决RecyclerView 局部刷新 闪烁问题
		RecyclerView.ItemAnimator itemAnimator = listView.getItemAnimator();
		if(itemAnimator instanceof SimpleItemAnimator){
			((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
		}
		listView.getItemAnimator().setChangeDuration(0);
		listView.setHasFixedSize(true);
		listAdapter.setDiffCallback(new DiffDemoCallback());
		// Tapping the failed-send icon asks for confirmation, then GReSendHelper resends that
		// row's message to this group.
		listAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
			@Override
			public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
				//重试发送
				if (view.getId() == R.id.mv_chat_send_faild) {
					// 弹出重发消息警告框
					new AlertDialog.Builder(GroupChattingNewActivity.this).setTitle(getResources().getString(R.string.chat_resend_prompt_title))
							.setMessage(getResources().getString(R.string.chat_resend_prompt_msg)).setPositiveButton(getResources().getString(R.string.general_ok), (dialog, which) -> {
								// 重发消息
								GReSendHelper.reSend(GroupChattingNewActivity.this, listAdapter.getItem(position), gidFromIntent);
							}).setNegativeButton(getResources().getString(R.string.general_cancel), null).show();
				}
			}
		});
		listView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// Measures after layout. When content overflows the screen, the visible row span
				// feeds initUnNumber. A pass that has to switch to bottom anchoring returns and
				// stays registered, so the next layout is measured again; every other pass
				// unregisters the listener.
				boolean isTouch = false;
				if (listView.computeVerticalScrollRange()>listView.computeVerticalScrollExtent()){
					isTouch = true;
				}
				if (isTouch) {
					// With rows 12 to 20 visible, the span passed on is 8.
					int lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();
					int firstPosition = linearLayoutManager.findFirstVisibleItemPosition();
					int visibleSpan = lastVisiblePosition - firstPosition;
					initUnNumber(visibleSpan);
				}
				if (isTouch) {
					if (!linearLayoutManager.getStackFromEnd()) {
						//内容超过一屏时从底部开始排列
						linearLayoutManager.setStackFromEnd(true);
						return;
					}
				}else{
					if (linearLayoutManager.getStackFromEnd()) {
						//内容不满一屏时从顶部开始排列
						linearLayoutManager.setStackFromEnd(false);
					}
				}
				listView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
			}
		});
	}

	/**
	 * 表情的初始化、监听等.
	 */
	private void initFaceUI() {
		btnOpenFace = (Button) findViewById(R.id.multi_chatting_list_view_openFaceBtn);

		faceBoardView =  findViewById(R.id.i_faceboard);
		// The face board writes emoji into txtMsg; showing it hides the function panel and swaps
		// the face button to the keyboard icon.
		faceBoardView.setInputEt(txtMsg);
		// 初始化面板表情面板监听
		super.initFaceListenersImpl(this, faceBoardView, txtMsg);
		faceBoardView.setOnToolBoxListener(new FaceBoardView.OnToolBoxListener(){
			@Override
			public void onShowFace() {
				faceBoardView.setVisibility(View.VISIBLE);
				bbsMoreUIWrapper.hide();
				btnOpenFace.setBackgroundResource(R.mipmap.icon_chat_keybord);
			}

			@Override
			public void onHideFace() {
				faceBoardView.setVisibility(View.GONE);
				btnOpenFace.setBackgroundResource(R.mipmap.icon_chat_face);
			}
		});
	}

	/**
	 * 底部更多功能面板处理类的初始化.
	 */
	private void initChatFunctionsUI() {
		// 底部扩展功能面板相关处理类
		bbsMoreUIWrapper = new GroupChattingMoreUIWrapperX(this, layoutbottomContent) {
			@Override
			protected void fireChatFunctionsAction(int actionId)
			{
				// Action ids 1 to 6 are picture, photo, file, short video, contact card and
				// location; 7 and 8 open ARouter routes. Permission-gated actions proceed directly
				// only when their saved flag is non-zero and the permission is held; otherwise a
				// dialog explains first, and a full grant saves the flag as 1.
				switch (actionId)
				{
					// 选择图片
					case 1:
					{
						// 检查是否选择图片权限
						if(DataManager.Companion.getInstance().getGroupChatSendImage() != 0
								&& XXPermissions.isGranted(GroupChattingNewActivity.this, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
							// The picker's callback receives a String array of file path and a
							// second value parsed as a long, and sends them through
							// SendShortVideoProcessor; a malformed array is printed and ignored.
							Observer observerVideo = new Observer() {
								@Override
								public void update(Observable observable, Object o) {
									if (o != null) {
										String[] mStrings = (String[]) o;
										try {
											String s = mStrings[0];
											String times = mStrings[1];
											new SendShortVideoProcessor(GroupChattingNewActivity.this, String.valueOf(chatType), toId, toName, s, Long.valueOf(times), true, true).doSendImpl();
										} catch (Exception e) {
											e.printStackTrace();
										}

									}
								}
							};
							menuWindowForSendPic.selectPic(GroupChattingNewActivity.this, toId, observerVideo, true);
						}
						else {
							BaseCenterDialog  baseBCenterDialog= new BaseCenterDialog(GroupChattingNewActivity.this);
							baseBCenterDialog.setDialogTitle(getString(R.string.string_tip_title));
							baseBCenterDialog.setDialogContent(getString(R.string.string_tip_chat_image));
							baseBCenterDialog.setDialogCanncel(true);
							baseBCenterDialog.setResultCallback(new Function1<Boolean, Unit>() {
								@Override
								public Unit invoke(Boolean aBoolean) {
									baseBCenterDialog.dismiss();
									if(aBoolean){
										XXPermissions.with(GroupChattingNewActivity.this).permission("android.permission.MANAGE_EXTERNAL_STORAGE").request(new OnPermissionCallback() {
											@Override
											public void onGranted(List<String> permissions, boolean all) {
												if (all) {
													DataManager.Companion.getInstance().saveGroupChatSendImage(1);

													Observer observerVideo = new Observer() {
														@Override
														public void update(Observable observable, Object o) {
															if (o != null) {
																String[] mStrings = (String[]) o;
																try{
																	String s = mStrings[0];
																	String times = mStrings[1];
																	new SendShortVideoProcessor(GroupChattingNewActivity.this, String.valueOf(chatType), toId, toName, s, Long.valueOf(times), true, true).doSendImpl();
																}catch (Exception e){
																	e.printStackTrace();
																}


															}
														}};
													menuWindowForSendPic.selectPic(GroupChattingNewActivity.this, toId, observerVideo, true);
												}
											}
										});
									}
									return null;
								}
							});
							new XPopup.Builder(GroupChattingNewActivity.this).asCustom(baseBCenterDialog).show();
						}

						// hide() closes the function panel after every action except 7.
						hide();
						break;
					}
					// 拍照
					case 2:
					{
						if(DataManager.Companion.getInstance().getGroupChatSendCamare() != 0
								&& XXPermissions.isGranted(GroupChattingNewActivity.this, "android.permission.CAMERA")) {
							menuWindowForSendPic.doTakePhoto();
						}
						else {
							BaseCenterDialog baseBCenterDialog = new BaseCenterDialog(GroupChattingNewActivity.this);
							baseBCenterDialog.setDialogTitle(getString(R.string.string_tip_title));
							baseBCenterDialog.setDialogContent(getString(R.string.string_tip_recode_photo));
							baseBCenterDialog.setDialogCanncel(true);
							baseBCenterDialog.setResultCallback(new Function1<Boolean, Unit>() {
								@Override
								public Unit invoke(Boolean aBoolean) {
									baseBCenterDialog.dismiss();
									if(aBoolean){
										XXPermissions.with(GroupChattingNewActivity.this).permission("android.permission.CAMERA").request(new OnPermissionCallback() {
											@Override
											public void onGranted(List<String> permissions, boolean all) {
												if (all) {
													DataManager.Companion.getInstance().saveGroupChatSendCamare(1);
													menuWindowForSendPic.doTakePhoto();
												}
											}
										});
									}
									return null;
								}
							});
							new XPopup.Builder(GroupChattingNewActivity.this).asCustom(baseBCenterDialog).show();

						}
						hide();
						break;
					}
					// 选择文件
					case 3:
					{
						SendFileHelper.openFileChooser(GroupChattingNewActivity.this);
						hide();
						break;
					}
					// 短视频
					case 4:
					{
						if(DataManager.Companion.getInstance().getGroupChatSendVideo() != 0
								&&XXPermissions.isGranted(GroupChattingNewActivity.this,"android.permission.CAMERA","android.permission.RECORD_AUDIO")) {
							// 申请相机及录音权限
							PermissionManager.requestPermission_CAMERA_$_RECORD_AUDIO(GroupChattingNewActivity.this, (o, arg) -> {
								Intent intent = IntentFactory.createShortVideoRecordActivityIntent(GroupChattingNewActivity.this);
								// Request code 1006 comes back to
								// onActivityResult_shortVideoRecordComplete.
								startActivityForResult(intent, 1006);
							}, null);
						}
						else {
							BaseCenterDialog baseBCenterDialog= new BaseCenterDialog(GroupChattingNewActivity.this);
							baseBCenterDialog.setDialogTitle(getString(R.string.string_tip_title));
							baseBCenterDialog.setDialogContent(getString(R.string.string_tip_recode_video));
							baseBCenterDialog.setDialogCanncel(true);
							baseBCenterDialog.setResultCallback(new Function1<Boolean, Unit>() {
								@Override
								public Unit invoke(Boolean aBoolean) {
									baseBCenterDialog.dismiss();
									if(aBoolean){
										DataManager.Companion.getInstance().saveGroupChatSendVideo(1);
										// 申请相机及录音权限
										PermissionManager.requestPermission_CAMERA_$_RECORD_AUDIO(GroupChattingNewActivity.this, (o, arg) -> {
											Intent intent = IntentFactory.createShortVideoRecordActivityIntent(GroupChattingNewActivity.this);
											startActivityForResult(intent, 1006);
										}, null);
									}
									return null;
								}
							});
							new XPopup.Builder(GroupChattingNewActivity.this).asCustom(baseBCenterDialog).show();
						}
						hide();
						break;
					}
					// 名片
					case 5:
					{
						// 选择名片
						Intent intent = IntentFactory.createUserChooseActivityIntent(GroupChattingNewActivity.this, 0, Const.CHAT_TYPE_GROUP$CHAT, gidFromIntent);
						// Request code 1011 is finished by
						// onActivityResult_contactSelectedComplete.
						startActivityForResult(intent, 1011);

						hide();
						break;
					}
					// 位置
					case 6:
					{
						if(DataManager.Companion.getInstance().getGroupChatSendLocation() != 0
								&&XXPermissions.isGranted(GroupChattingNewActivity.this,"android.permission.ACCESS_COARSE_LOCATION","android.permission.ACCESS_FINE_LOCATION")) {
							Intent intent = IntentFactory.createGetLocationActivityIntent(GroupChattingNewActivity.this);
							// Request code 1013 is finished by
							// onActivityResult_locationSelectedComplete.
							startActivityForResult(intent, 1013);
						}
						else {
							BaseCenterDialog  baseBCenterDialog= new BaseCenterDialog(GroupChattingNewActivity.this);
							baseBCenterDialog.setDialogTitle(getString(R.string.string_tip_title));
							baseBCenterDialog.setDialogContent(getString(R.string.string_tip_location_permiss));
							baseBCenterDialog.setDialogCanncel(true);
							baseBCenterDialog.setResultCallback(new Function1<Boolean, Unit>() {
								@Override
								public Unit invoke(Boolean aBoolean) {
									baseBCenterDialog.dismiss();
									if(aBoolean){
										XXPermissions.with(GroupChattingNewActivity.this)
												.permission("android.permission.ACCESS_COARSE_LOCATION","android.permission.ACCESS_FINE_LOCATION")
												.request(new OnPermissionCallback() {
													@Override
													public void onGranted(List<String> permissions,boolean all) {
														if (all) {
															DataManager.Companion.getInstance().saveGroupChatSendLocation(1);
															Intent intent = IntentFactory.createGetLocationActivityIntent(GroupChattingNewActivity.this);
															startActivityForResult(intent, 1013);
														}
													}
												});
									}
									return null;
								}
							});
							new XPopup.Builder(GroupChattingNewActivity.this).asCustom(baseBCenterDialog).show();

						}
						hide();
						break;
					}
					case 7:{
						ARouter.getInstance().build("/circlehead/MyCollectionActivity").withBoolean("isConversation",true).withString("targetId",toId).withInt("cType",2).navigation(GroupChattingNewActivity.this,1);
						break;
					}
					case 8:{
						ARouter.getInstance().build("/circlehead/RedPacketActivity").withBoolean("isGroup",true).withString("id",gidFromIntent).navigation();
						hide();
						break;
					}
					default:
						break;
				}
			}

			@Override
			protected boolean isForBBS()
			{
				// The panel treats the world chat as its BBS mode.
				return isWorldChat();
			}
		};
	}

	private void initChatFunctionsLisnter()
	{

		// Binds input box, voice views, face board and function panel to one EmotionKeyboardNew,
		// which switches between them and the soft keyboard; when it reports a voice change,
		// isVoice is reset to false.
		mEmotionKeyboard = EmotionKeyboardNew.with(this)
				.setEmotionView(layoutbottomContent)
				.setBottomView(llTottomChat)
				.setLvView(listView)
				.setAdapter(listAdapter)
				.setEmotionTwoView(faceBoardView)
				.bindToContent(warLinearLayout)
				.bindToEditText(txtMsg)
				.bindToEmotionButton(btnOpenPlusFunctions)
				.bindToEmotionTwoButton(btnOpenFace)
				.bindVoice(tvVoice)
				.bindBtnVoice(btnSendVoice)
				.build();
		mEmotionKeyboard.setChangeVoice(new EmotionKeyboardNew.EmotionKeyVoice() {
			@Override
			public void changeVoice(boolean isChange) {
				if(isChange){
					isVoice=false;
				}
			}
		});

		txtMsg.addTextChangedListener(new TextWatcher()
		{
			private int start;
			private int count;

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
				// A draft restore sets isDraftMention, so that one change is skipped here.
				if (isDraftMention){
					isDraftMention=false;
				}else{
					autoSwitchSendAndPlusBtn();
					// The raw start and count are kept in fields before adjusting. For a deletion
					// the mention manager gets the end of the removed span and a negative count:
					// removing 3 characters at 10 passes start 13 and count -3, while typing 2 at
					// 5 passes 5 and 2.
					this.start = start;
					this.count = count;
					if (count == 0)
					{
						start += before;
						count = -before;
					}
					ImMentionManager.getInstance().onTextChanged(GroupChattingNewActivity.this, groupAll, start, count, s.toString(), createGroupBean, txtMsg);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
				autoSwitchSendAndPlusBtn();
			}

			@Override
			public void afterTextChanged(Editable s)
			{
				autoSwitchSendAndPlusBtn();
			}

			private void autoSwitchSendAndPlusBtn()
			{
				// Non-empty text shows the send button; empty text shows the plus button instead.
				String msgBody = txtMsg.getText().toString();
				if (msgBody != null && msgBody.length() > 0)
				{
					btnSend.setVisibility(View.VISIBLE);
					btnOpenPlusFunctions.setVisibility(View.GONE);
				} else
				{
					btnSend.setVisibility(View.GONE);
					btnOpenPlusFunctions.setVisibility(View.VISIBLE);
				}
			}
		});
		txtMsg.setOnKeyListener(new View.OnKeyListener()
		{
			/**
			 * 监听发送消息"删除键"事件
			 */
			public boolean onKey(View v, int keyCode, KeyEvent event)
			{
				// On delete key down with text present, the mention manager gets this group and
				// the cursor position; returning false lets the EditText still delete normally.
				if (keyCode == KeyEvent.KEYCODE_DEL)
				{
					if (event.getAction() == KeyEvent.ACTION_DOWN)
					{
						if (txtMsg.getText().length() > 0)
						{
							int end = txtMsg.getSelectionStart();
							if (createGroupBean !=null)
								ImMentionManager.getInstance().onDeleteClick(2,
										"" + createGroupBean.getGroupId(), txtMsg, end);
						}
					}
				}
				return false;
			}
		});
	}


	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMainActivityMore(Protocal p) {

		// 通过指纹找到对应消息并更新其发送状态
		for (int i = 0; i < listAdapter.getData().size(); i++) {
			// Matches the row whose parent fingerprint equals the protocol's data content, sets
			// send status 2 and rebinds only that row; only the first match is updated.
			if (listAdapter.getData().get(i).getFingerPrintOfParent().equals(p.getDataContent())
			) {
				listAdapter.getData().get(i).setSendStatus(2);
				listAdapter.notifyItemChanged(i);
				break;
			}

		}
	}
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMainActivityMore(MessageNotify p) {
		Log.i("images",String.valueOf(p != null && p.getMessage() != null ? p.getMessage().getText() : null));
		if (p!=null){
			if (p.getMessage() !=null ){
				if (listAdapter!=null && listAdapter.getData()!=null){
							// Finds the first row with a non-empty parent fingerprint matching the
							// notified message, copies its secondary status, sets send status 1
							// and rebinds that row.
							for (int i=0; i< listAdapter.getData().size(); i++){
								if (!TextUtils.isEmpty(listAdapter.getData().get(i).getFingerPrintOfParent()) && listAdapter.getData().get(i).getFingerPrintOfParent().equals(p.getMessage().getFingerPrintOfParent())){
									listAdapter.getData().get(i).setSendStatusSecondary(p.getMessage().getSendStatusSecondary());
									listAdapter.getData().get(i).setSendStatus(1);


									listAdapter.notifyItemChanged(i);
									break;
								}
							}

				}
			}
		}

	}

	private void addObserverMain(){
		// One observer is created on the first call and reused after. Callers attach it to the current list
		// right after.
		if (chattingDatasObserver != null) return;
		chattingDatasObserver = new ObserverMain()
		{
			@Override
			public void updateInMain(Observable observable, Object data)
			{
				// A clear update empties the adapter and drops bottom anchoring; a remove update
				// refreshes everything. Any other update, including one without data, rebinds the
				// last row.
				if (data != null) {
					ArrayListObservable.UpdateDataToObserver upd4ChattingDatas = (ArrayListObservable.UpdateDataToObserver) data;
					if (upd4ChattingDatas.getUpdateType() != null
							&& upd4ChattingDatas.getUpdateType() == ArrayListObservable.UpdateTypeToObserver.clear) {
						listAdapter.getData().clear();
						listAdapter.notifyDataSetChanged();
						if (linearLayoutManager.getStackFromEnd()) {
							linearLayoutManager.setStackFromEnd(false);
						}
						return;
					} else if (upd4ChattingDatas.getUpdateType() != null
							&& upd4ChattingDatas.getUpdateType() == ArrayListObservable.UpdateTypeToObserver.remove) {
						listAdapter.notifyDataSetChanged();
						return;
					}
				}
				listAdapter.notifyItemChanged(listAdapter.getData().size() - 1);

				if (data != null) {
					final ArrayListObservable.UpdateDataToObserver upd4ChattingDatas = (ArrayListObservable.UpdateDataToObserver) data;


					ThreadManager.getInstance().runOnWorkThread(new Runnable() {
						@Override
						public void run() {
							// Each remaining update with data also deletes this user's pending
							// mention rows for this group.
							int memberId = DataManager.Companion.getInstance().getMyInfo().getMemberId();
							BCDBManager.getInstance(GroupChattingNewActivity.this).getGroupMentionDao().deleteGroupId(Integer.valueOf(toId), memberId);

						}
					});

					// 如果是本人发出的消息，则要滚动到底部
					if (upd4ChattingDatas.getExtraData() != null && ((Message) upd4ChattingDatas.getExtraData()).isOutgoing())
					{

						// This user's own message always scrolls to the bottom after 200 ms and
						// clears the balloon.
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								listView.scrollToPosition(listAdapter.getData().size() -1 );
							}
						}, 200);

						unreadMessageBallonWrapper.resetUnreadCount();
					}
					else if (!listAdapter.isLastItemVisible())// 最后一条不可见（即有消息未查看的情况）
					{
						// While the last row is off-screen, only add updates count as new, each
						// adding 1 to the balloon.
						if (upd4ChattingDatas != null && upd4ChattingDatas.getUpdateType() == ArrayListObservable.UpdateTypeToObserver.add)
						{
							if (unreadMessageBallonWrapper != null)
							{
								unreadNumber++;
								unreadMessageBallonWrapper.addUnreadCount(1);
							}
						}
					}
					else// 滚动条总在底部，新消息来时也时刻保持着到底部状态
					{
						if (listAdapter != null) {
							Log.i("groups", "smoothScrollToPositionsmoothScrollToPosition  " + listAdapter.getData().size());
						}
						// With the last row visible, new messages keep the list pinned to the
						// bottom after 200 ms.
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								listView.scrollToPosition(listAdapter.getData().size() -1 );
							}
						}, 200);

						unreadMessageBallonWrapper.resetUnreadCount();

					}
				}
			}

		};
	}

	/**
	 * 初始化群聊消息列表。
	 * <p>
	 * 从本地加载聊天记录并绑定为列表数据源，同时监听未读定位和引用定位的查询结果。
	 */
	private void initToGroup(){
		// The observer has to exist before the page list is attached to it further down.
		addObserverMain();
		// The anchor is now on the first page, otherwise the oldest loaded row's date.
		if(indexSize==1){
			time=System.currentTimeMillis();
		}else{
			time=chattingDatas.getDataList().get(0).getDate();
		}
		// A non-zero startTime extra loads messages around that moment and enables load-more for
		// newer ones; otherwise the newest page before time is loaded and load-more stays off.
		startTime = getIntent().getLongExtra("startTime", 0);
		if (startTime!=0){
			// 读取指定时间点前后的消息记录
			if (MyApplication.getInstance(this).getIMClientManager().getGroupsMessagesProvider() != null) {
				chattingDatas = MyApplication.getInstance(this).getIMClientManager().getGroupsMessagesProvider().getMessagesUpDown(this, gidFromIntent, limit,startTime,0,true);
				srl_layout.setEnableLoadMore(true);
			}
		}else{
			// 读取消息记录并绑定为消息记录数据源
			if (MyApplication.getInstance(this).getIMClientManager().getGroupsMessagesProvider() != null) {
				// Opens this user's database first when no user is current.
				if (TextUtils.isEmpty(BCDBManager.getInstance(this).getCurrentUserId())){
					int memberId =DataManager.Companion.getInstance().getMyInfo().getMemberId();
					BCDBManager.getInstance(this).openDb(String.valueOf(memberId));
				}
				chattingDatas = MyApplication.getInstance(this).getIMClientManager().getGroupsMessagesProvider().getMessages(this, gidFromIntent, limit,time,0,false,true);
			} else {
				chattingDatas = new ArrayListObservable<>();
			}
			srl_layout.setEnableLoadMore(false);
		}

		// A full first page allows auto-refresh at the top; the pull-down listener itself is not
		// changed here.
		if (chattingDatas.getDataList().size() >= limit) {
			isRefresh=true;
		}
		chattingDatas.addObserver(chattingDatasObserver);
		listAdapter.setNewInstance(chattingDatas.getDataList());

		if (startTime!=0) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// Centres the jump: with 50 rows loaded the list scrolls to row 25.
					linearLayoutManager.scrollToPositionWithOffset(chattingDatas.getDataList().size() / 2, 0);
				}
			});
		}else{
			unreadMessageBallonWrapper.resetUnreadCount();
		}
		// Result of messageUnToList. The page is used only while an unread marker is stored; the
		// divider is inserted before the marker row in the list itself, then the list goes to the
		// adapter and is scrolled there. Without a matching row the adapter keeps its old list.
		groupMessageViewModel.getMessageList().observe(this,  new androidx.lifecycle.Observer<ArrayListObservable<Message>>() {

			@Override
			public void onChanged(ArrayListObservable<Message> chatGroup) {
				ThreadManager.getInstance().runOnWorkThread(new Runnable() {
					@Override
					public void run() {
						UnMessage allByGroupAndMember = BCDBManager.getInstance(getApplicationContext()).getUnMessageDao().getAllByGroupAndMember(Integer.valueOf(toId));
						if(allByGroupAndMember!=null){
							ThreadManager.getInstance().runOnUIThread(new Runnable() {
								@Override
								public void run() {
									// The new list needs the observer attached. Otherwise later sends
									// would not refresh the view.
									chattingDatas=chatGroup;
									addObserverMain();
									chattingDatas.addObserver(chattingDatasObserver);
									for (int i =0;i<chattingDatas.getDataList().size();i++){
										if (chattingDatas.getDataList().get(i) !=null && chattingDatas.getDataList().get(i).getFingerPrintOfParent()!=null && chattingDatas.getDataList().get(i).getFingerPrintOfParent().equals(allByGroupAndMember.getUn_message_ft())){
											Message createNewMessage = MessageHelper.createNewMessage(toName);
											createNewMessage.setDate(chattingDatas.getDataList().get(i).getDate());
											chattingDatas.getDataList().add(i,createNewMessage);
											listAdapter.setNewInstance(chattingDatas.getDataList());
											linearLayoutManager.scrollToPositionWithOffset(i,0);
											srl_layout.setEnableLoadMore(true);
											break;
										}
									}
								}
							});

						}
					}
				});

			}
		});

		// Result of messageToQuoteList: the adapter switches to the new page only when it contains
		// the quoted message, which is then scrolled to.
		groupMessageViewModel.getMessageQuoteList().observe(this,  new androidx.lifecycle.Observer<ArrayListObservable<Message>>() {

			@Override
			public void onChanged(ArrayListObservable<Message> chatGroup) {
				ThreadManager.getInstance().runOnUIThread(new Runnable() {
					@Override
					public void run() {
								chattingDatas=chatGroup;
								addObserverMain();
								chattingDatas.addObserver(chattingDatasObserver);
								for (int i =0;i<chattingDatas.getDataList().size();i++){
									if (chattingDatas.getDataList().get(i) !=null && quteMessageEvent!=null &&quteMessageEvent.getMessage()!=null&& chattingDatas.getDataList().get(i).getFingerPrintOfParent().equals(quteMessageEvent.getMessage().getFingerPrintOfParent())){
										listAdapter.setNewInstance(chattingDatas.getDataList());
										linearLayoutManager.scrollToPositionWithOffset(i,0);
										srl_layout.setEnableLoadMore(true);
										break;
									}
								}
							}

				});

			}
		});

	}


	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMainThread2(GroupNotice groupNotice) {
		// Only shown notices re-run setNoticeView, which after its first showing just hides the
		// banner.
		if(groupNotice.isShow()) {
			setNoticeView();
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMainThread(GroupBulletinEvent event) {
		if (event != null) {
			 setNoticeView();
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMainThread2(GroupNameEvent event) {
		if (event != null) {
			// The title becomes name(count) from the live member list, for example Team(12);
			// without a loaded group it is the bare name.
			if(event.getGroupNameEventBean().getValue()!=null && createGroupBean!=null){
				BCDBManager.getInstance(GroupChattingNewActivity.this).getGroupMemberInfoDao().getMemberAlls(createGroupBean.getGroupId()).observe(GroupChattingNewActivity.this, new androidx.lifecycle.Observer<List<GroupMemberVo>>() {
					@Override
					public void onChanged(List<GroupMemberVo> groupMember) {
						viewTitle.setText(event.getGroupNameEventBean().getValue()+"("+groupMember.size()+")");
					}
				});
			}else{
				viewTitle.setText(event.getGroupNameEventBean().getValue());
			}

		}
	}



	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMainActivityCustomEmoji(CustomEmoji message) {
		// Only sent while this window is visible.
		if (message != null && getWindow().getDecorView().getWindowVisibility() == View.VISIBLE) {
			sendEmojiCustom(message);
		}
	}

	private void sendEmojiCustom(CustomEmoji emoji){
			// The emoji is sent as its Gson JSON; the send observer does nothing.
			String json = new Gson().toJson(emoji);
			Log.i("send",json);
			GMessageHelper.sendCustomEMojiMessageAsync(this,gidFromIntent, json, new ObserverMain() {
				@Override
				protected void updateInMain(Observable o, Object arg) {

				}
			});
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMainActivityAddCustomEmoji(AddCustomEmoji message) {
		if (message != null && message.getCustomEmoji() !=null) {

			ThreadManager.getInstance().runOnWorkThread(new Runnable() {
				@Override
				public void run() {
					// Needs an MD5. If this user already has an emoji with that MD5 and a positive
					// id, a toast says so; otherwise the view model uploads it with its URL, MD5
					// and a file path that is empty when none is set.
					if (!TextUtils.isEmpty(message.getCustomEmoji().getMd5())) {
						int memberId = DataManager.Companion.getInstance().getMyInfo().getMemberId();
						CustomEmoji allEmojiByMd5 = BCDBManager.getInstance(GroupChattingNewActivity.this).getCustomEmojiDao().getAllEmojiByMd5(message.getCustomEmoji().getMd5(), memberId);
						if (allEmojiByMd5 != null && allEmojiByMd5.getId() > 0) {
							ToastUtils.showLong(getString(R.string.string_add_emoji));
						} else {
							String filePath = "";
							if (!TextUtils.isEmpty(message.getCustomEmoji().getFilePath())) {
								filePath = message.getCustomEmoji().getFilePath();
							}
							if (imageEmojiViewModel != null) {
								imageEmojiViewModel.uploadAddImage(GroupChattingNewActivity.this, message.getCustomEmoji().getUrl(), message.getCustomEmoji().getMd5(), filePath, message.getCustomEmoji());
							}
						}
					}
				}
			});
		}

	}

	private void deInitToGroup(final String groupId)
	{
		// Looks up the provider's list for this group and detaches the shared observer from it.
		chattingDatas = MyApplication.getInstance(this).getIMClientManager().getGroupsMessagesProvider().getMessages(this, groupId);
		// 删除对消息记录中的变化的监听
		if (chattingDatas != null && chattingDatasObserver != null)
		{
				chattingDatas.removeObserver(chattingDatasObserver);
		}
	}

	private ObserverMain createFileStatusChangedObserver()
	{
		// Built in a field initialiser, before listAdapter exists; listAdapter is only read when a
		// file status change arrives after onResume has registered this observer.
		return new ObserverMain()
		{
			@Override
			protected void updateInMain(Observable observable, Object data)
			{
				// 直接刷新整个列表以更新文件发送状态
				listAdapter.notifyDataSetChanged();
			}
		};
	}

	/**
	 * 发送文本消息.
	 */
	protected void sendPlainTextMessage(ObserverMain sentObserver)
	{
		sendPlainTextMessage(txtMsg.getText().toString(), sentObserver);
	}

	/**
	 * 发送文本消息.
	 */
	public void sendPlainTextMessage(String text, ObserverMain sentObserver)
	{
		GMessageHelper.sendPlainTextMessageAsync(this, gidFromIntent, text, sentObserver);
	}

	protected void sendPlainTextQuoteMessageImpl(Observer sentObserver)
	{
		// Without a quoted message nothing is sent and the observer is never called, so the input
		// keeps its text.
		if (quoteMessage != null) {
			sendPlainTextQuoteMessageImpl(txtMsg.getText().toString(), sentObserver);
		}
	}

	public void sendPlainTextQuoteMessageImpl(String msg, Observer sentObserver)
	{
		GMessageHelper.sendPlainTextQuoteMessageAsync(this, gidFromIntent, msg,quoteMessage, sentObserver);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Routes results by request code: 1001 and 1002 images, 1004 files, 1006 short video, 1011
		// contact card, 1013 location; for 1007, result codes 2001 and 2002 close this screen.
		if (requestCode == groupAll) {
			selected_user=getIntent().getStringExtra("selected_user");
		}
		// 处理拍照回来的或从相册中返回的图片数据
		if(requestCode ==  1001
				|| requestCode ==  1002)
			menuWindowForSendPic.onParantActivityResult(requestCode, resultCode, data);
		// 处理文件选择器返回的文件数据
		else if(requestCode == 1004)
			SendFileHelper.onParantActivityResult(this, requestCode, resultCode, data, Const.CHAT_TYPE_GROUP$CHAT, gidFromIntent, null);
		else if (requestCode == 1007) {
			if (resultCode == 2001 || resultCode == 2002) {
				finish();
			}
		}
		// 处理短视频录制界面返回的短视频数据
		else if (requestCode == 1006)
			super.onActivityResult_shortVideoRecordComplete(data);
		// 名片选择
		else if (requestCode == 1011)
			super.onActivityResult_contactSelectedComplete(GroupChattingNewActivity.this, listAdapter, data);
		// 位置选择
		else if (requestCode == 1013)
			super.onActivityResult_locationSelectedComplete(GroupChattingNewActivity.this, data);
	}

	@Override
	protected boolean messageCanBeRevoke(Message o)
	{
		// 类型为90、91的消息不可撤回；群主可撤回任意消息；其他人只能在时限内撤回自己发出的消息
		if(o != null && o.getMsgType() != MsgHistoryType.TYPE_SYSTEAM$INFO && o.getMsgType() != MsgHistoryType.TYPE_REVOKE)
		{
			// The owner check comes first, so an owner may revoke even their own messages past the
			// time limit; other members never revoke incoming messages.
			if(GroupsProvider.isThisGroupOwner(gidFromIntent))
				return true;
			if(o.isOutgoing())
				return messageIsNotTimeoutForRevoke(o);
		}
		return false;
	}

	@Override
	protected void notifyListDataSetChanged()
	{
		listAdapter.notifyDataSetChanged();
	}


	/**
	 * 刷新标题栏数据展示.
	 */
	private void refreshTitle()
	{
		// Nothing changes while the name is null. With the group loaded the title is name(count)
		// from the live member list, for example Hiking(8); otherwise it is the bare name.
		if (gnameFromIntent != null)
		{
			if(createGroupBean !=null){
				BCDBManager.getInstance(GroupChattingNewActivity.this).getGroupMemberInfoDao().getMemberAlls(createGroupBean.getGroupId()).observe(GroupChattingNewActivity.this, new androidx.lifecycle.Observer<List<GroupMemberVo>>() {
					@Override
					public void onChanged(List<GroupMemberVo> groupMember) {
						viewTitle.setText(gnameFromIntent+"("+groupMember.size()+")");
					}
				});
			}else{
				viewTitle.setText(gnameFromIntent);
			}

		}
	}

	/**
	 * 显示“禁止发言”的提示.
	 */
	private void hintForProhibit()
	{
		WidgetUtils.showToast(this, $$(com.im.lib.im.R.string.bbs_send_message_prohibit_hint), WidgetUtils.ToastType.INFO);
	}


	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMainThread2(EventVideo event) {
		// Only type 4 events offer the save-video option. A file already at the event's path is
		// copied to the public media folder, otherwise it is downloaded; the progress dialog is
		// closed in both paths.
		if (event.getType() == 4) {
			String[] items = new String[]{getString(R.string.sava_video)};
			File file = new File(event.getUrl());
			if (!OptionsPopupDialog.newInstance(this, items).isShowing()) {

				OptionsPopupDialog.newInstance(this, items).setOptionsPopupDialogListener(new OptionsPopupDialog.OnOptionsItemClickedListener() {
					@Override
					public void onOptionsItemClicked(int which) {
						DialogHelper.showDefaulteMessageProgressDialog(GroupChattingNewActivity.this);
						if (!file.exists()) {
							downVideo(event.getUrl(), event);
						} else {
							try {
								if (KitStorageUtils.saveMediaToPublicDir(GroupChattingNewActivity.this, file, "video")) {
									Toast.makeText(GroupChattingNewActivity.this, getString(R.string.video_saved_jv), Toast.LENGTH_SHORT).show();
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


	public void downVideo(String url, EventVideo eventVideo) {
		// Downloads into the public Pictures directory. The progress dialog is closed on every
		// status; on status 1 the saved location arrives as a File or a Uri.
		HttpDownFileUtils.getInstance().downFileFromServiceToPublicDir(url, this, Environment.DIRECTORY_PICTURES, new OnFileDownListener() {
			private File imgFile;
			private Uri imgUri;

			@Override
			public void onFileDownStatus(int downStatus, Object obj, int value, long total, long contentLen) {
				DialogHelper.dismissProgressDialog();
				if (downStatus == 1) {
					if (obj instanceof File) {
						imgFile = (File) obj;
					} else if (obj instanceof android.net.Uri) {
						imgUri = (Uri) obj;
					}
					// The saved path is taken from the File result, or from the Uri result
					// otherwise.
					File file = imgFile != null ? imgFile : UriUtils.uri2File(imgUri);
					String absolutePath = file.getAbsolutePath();
					Toast.makeText(GroupChattingNewActivity.this, getString(R.string.video_saved_jv), Toast.LENGTH_SHORT).show();
					// With a path, the stored message is found by this user's id, group id and
					// fingerprint, and its FileMeta gets the saved path and length before being
					// written back as JSON.
					if (!TextUtils.isEmpty(absolutePath)) {
						int memberId = DataManager.Companion.getInstance().getMyInfo().getMemberId();
						Message broadMessage;
						broadMessage = MyApplication.getInstance(GroupChattingNewActivity.this).getIMClientManager().getGroupsMessagesProvider().getMessageById(GroupChattingNewActivity.this, memberId + "", eventVideo.getGroupId() + "", eventVideo.getPfId());
						if (broadMessage != null) {
							FileMeta metaInfo = (FileMeta) broadMessage.getTextObject();
							metaInfo.setFilePath(absolutePath);
							metaInfo.setFileLength(new File(absolutePath).length());
							MyApplication.getInstance(GroupChattingNewActivity.this).getIMClientManager().getGroupsMessagesProvider().updateForGroupVideoFileUrlSendText(GroupChattingNewActivity.this, eventVideo.getPfId(), new Gson().toJson(metaInfo));
						}
					}
				}
			}
		});
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back closes one layer per press: face board first, then the function panel, then
		// multi-select, and returning false for those keeps the screen open. With face board and
		// multi-select both open, the third press leaves.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			if (this.faceBoardView != null && this.faceBoardView.getVisibility() == View.VISIBLE)
			{// 当表情盘显示时，让后退键关闭表情盘
				this.faceBoardView.setVisibility(View.GONE);
				return false;
			}

			if (this.layoutbottomContent != null && this.layoutbottomContent.getVisibility() == View.VISIBLE)
			{// 当底部功能面板显示时，让后退键关闭它
				this.layoutbottomContent.setVisibility(View.GONE);
				return false;
			}
			if (llBottom != null && llBottom.getVisibility() == View.VISIBLE)
			{// 当多选操作栏显示时，让后退键退出多选
				listAdapter.notifyDataSetChanged(false);
				rlBottom.setVisibility(View.VISIBLE);
				llBottom.setVisibility(View.GONE);

				return false;
			}

			this.finish();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}


	@Override
	public void sendImageOrVoiceMessageAsyncImpl(int action, boolean isSendSuccess, final String result, final String fingerPrintOfProtocal)
	{
		// 图片或语音发送成功时
		if (isSendSuccess)
		{
			// Only successful sends continue. An image updates the stored message text with the
			// result and sends the image message on the main thread; voice does the same on the
			// calling thread, and both reuse the original fingerprint.
			if (action == 1)//发送图片
			{
				runOnUiThread(new Runnable() {
					@Override
									public void run() {
										MyApplication.getInstance(GroupChattingNewActivity.this).getIMClientManager().getGroupsMessagesProvider().updateHistoryMessageText(GroupChattingNewActivity.this, fingerPrintOfProtocal, result);
										GMessageHelper.sendImageMessageAsync(GroupChattingNewActivity.this, gidFromIntent, result, fingerPrintOfProtocal, null);
									}
								});

				}
			else if (action == 2)//发送语音
			{
				MyApplication.getInstance(this).getIMClientManager().getGroupsMessagesProvider().updateHistoryMessageText(this, fingerPrintOfProtocal, result);
				GMessageHelper.sendVoiceMessageAsync(this,gidFromIntent,  result,  fingerPrintOfProtocal, null);
			}
		}
	}

	/**
	 * EventBus delivers each posted Message to every subscriber method for that type, so this
	 * empty handler receives the same events as onMainActivityMore(Message).
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMainThread2(Message message) {
	}
}
