/*
 * Holds the IM client session for the app: it writes the server address and optional heartbeat
 * mode into the static ConfigEntity, starts the ClientCoreSDK singleton once with three event
 * listeners, and creates the local cache providers. Screens record which friend, temp or group
 * chat is in front, so incoming-message handling can compare against it. The order is
 * configuration first, then initMobileIMSDK; releaseMobileIMSDK clears the init flag so a later
 * init builds everything again. doLogoutIMServer sends the logout on a background thread, then
 * releases the SDK and this state, then calls back an observer.
 */
package com.renvovan.rainbowchat;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.common.lib.log.LogFileUtils;
import com.common.lib.manager.DataManager;
import com.common.lib.utils.UserPreferencesUtil;
import com.renvovan.rainbowchat.cache.AlarmsProvider;
import com.renvovan.rainbowchat.cache.FaceDataProvider;
import com.renvovan.rainbowchat.cache.FriendsListProvider;
import com.renvovan.rainbowchat.cache.FriendsReqProvider;
import com.renvovan.rainbowchat.cache.GroupsMessagesProvider;
import com.renvovan.rainbowchat.cache.GroupsProvider;
import com.renvovan.rainbowchat.cache.MessagesProvider;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;
import com.renvovan.rainbowchat.logic.chat_friend.vv.IVideoActivity;
import com.renvovan.rainbowchat.logic.chat_group.impl.ProhibitSpeechCheckerProvider;
import com.renvovan.rainbowchat.network.im.ChatBaseEventListener;
import com.renvovan.rainbowchat.network.im.ChatMessageEventListener;
import com.renvovan.rainbowchat.network.im.MessageQoSListener;

import java.util.Observer;

import net.x52im.mobileimsdk.android.ClientCoreSDK;
import net.x52im.mobileimsdk.android.conf.ConfigEntity;
import net.x52im.mobileimsdk.android.core.LocalDataSender;

public class IMClientManager
{
	private Context context = null;
	private static String TAG = "IMClientManager";
	
	/**
	 * Guards initMobileIMSDK so repeated calls neither re-register the SDK nor replace listeners
	 * and providers; only resetInitFlag sets it back to false.
	 */
	private boolean _init = false;
	
	private ChatBaseEventListener baseEventListener = null;
	private ChatMessageEventListener transDataListener = null;
	private MessageQoSListener messageQoSListener = null;
	/**
	 * Cached current user; when null, getLocalUserInfo rebuilds it from DataManager or stored
	 * preferences.
	 */
	private RosterElementEntity localUserInfo = null;
	private MessagesProvider messagesProvider = null;
	private GroupsMessagesProvider groupsMessagesProvider = null;
	private AlarmsProvider alarmsProvider = null;
	private FriendsListProvider friendsListProvider = null;
	private GroupsProvider groupsProvider = null;
	private FaceDataProvider faceDataProvider = null;
	private FriendsReqProvider friendsReqProvider = null;
	
	// 当前正在前台聊天的用户的uid【即跟哪个用户聊天时候，该值就是对方的uid】
	// 作用：以便收到当前（uid对应的）好友发过来的消息时，不用给出弹出窗通知了（
	// 用户此时正在跟对方聊天呢，没必要再给弹出窗干扰用户）
	private String currentFrontChattingUserUID = null;
	// 当前正在前台临时会话状态下的用户的uid【即此值为该用户的uid说明用户正处于跟这个用户临时聊天中】
	private String currentFrontTempChattingUserUID = null;

	// 当前用户处于打开状态的群聊天界面的群id。
	// 作用：当用户收到群聊天消息时候，如发现正在聊天的窗口就是接到消息的群则不弹出通知栏
	// 从而起到与上面 currentFrontChattingUserUID 作用一样：避免用户已经在此群的聊天界面中，而又收到此群的消息通知
	private String currentFrontGroupChattingGroupID = null;
	
	// 当前正在视频聊天的Activity的引用
	private IVideoActivity currentVideoChattingActivity = null;
	
	public final static int QOS_TRY_COUNT = 10;

	/**
	 * Sets no context and starts nothing; the SDK stays uninitialised until initMobileIMSDK is
	 * called.
	 */
	public IMClientManager()
	{
	}

	/**
	 * Keeps the given context as passed and uses the built-in default server address through
	 * init().
	 */
	public IMClientManager(Context context)
	{
		this.context = context;
		init();
	}
	
	/**
	 * Changes only host and port; the heartbeat mode keeps whatever ConfigEntity already holds.
	 */
	public IMClientManager(Context context,String ServerIP , int ServerPort)
	{
		this.context = context;
		ConfigEntity.serverIP = ServerIP;
		ConfigEntity.serverPort = ServerPort;
		initMobileIMSDK();
	}
	
	// secondSetting 为心跳检测间隔秒数，只认 3/5/10/15/30/60/120，其余值不修改检测模式
	public IMClientManager(Context context,String ServerIP , int ServerPort , int secondSetting)
	{
		// Stores the application context rather than the caller's, so holding it here does not pin
		// an Activity.
		this.context = context.getApplicationContext();
		ConfigEntity.serverIP = ServerIP;
		ConfigEntity.serverPort = ServerPort;
		
		// Any value outside the listed ones falls to default, e.g. 45 leaves the current sense
		// mode untouched.
		switch (secondSetting)
		{
			case 3:
				ConfigEntity.setSenseMode(ConfigEntity.SenseMode.MODE_3S);
				break;
			case 5:
				ConfigEntity.setSenseMode(ConfigEntity.SenseMode.MODE_5S);
				break;
			case 10:
				ConfigEntity.setSenseMode(ConfigEntity.SenseMode.MODE_10S);
				break;
			case 15:
				ConfigEntity.setSenseMode(ConfigEntity.SenseMode.MODE_15S);
				break;
			case 30:
				ConfigEntity.setSenseMode(ConfigEntity.SenseMode.MODE_30S);
				break;
			case 60:
				ConfigEntity.setSenseMode(ConfigEntity.SenseMode.MODE_60S);
				break;
			case 120:
				ConfigEntity.setSenseMode(ConfigEntity.SenseMode.MODE_120S);
				break;
			default:
				break;
		}
		initMobileIMSDK();
	}
	
	private void init()
	{
		ConfigEntity.serverIP = "chat-server.example";
		ConfigEntity.serverPort = 8803;

		initMobileIMSDK();
	}

	/**
	 * 初始化即时通讯框架.
	 * <p>
	 * 注意：本方法可用于“注销重新登陆”时重新初始化框架之用，这种情况下，通常二次调用前需要先执行 "releaseMobileIMSDK"
	 */
	public void initMobileIMSDK()
	{
		if (!_init)
		{
			// Listeners are built before ClientCoreSDK.init so they are ready to be attached right
			// after it.
			baseEventListener = new ChatBaseEventListener(context);
			transDataListener = new ChatMessageEventListener(context);
			messageQoSListener = new MessageQoSListener(context);
			
			// 现在可以开始进行MobileIMSDK框架的初始化了
			ClientCoreSDK.getInstance().init(context);

			// 设置事件回调观察者
			ClientCoreSDK.getInstance().setChatBaseEvent(baseEventListener);

			// 设置事件回调观察者
			ClientCoreSDK.getInstance().setChatMessageEvent(transDataListener);

			//  设置QoS类消息交付机制的回调通知观察者
			ClientCoreSDK.getInstance().setMessageQoSEvent(messageQoSListener);
			
			// 关闭SDK调试日志输出
			ClientCoreSDK.DEBUG = false;

			// faceDataProvider is not created here; its getter creates it lazily on first use.
			friendsListProvider = new FriendsListProvider();
			groupsProvider = new GroupsProvider();
			messagesProvider = new MessagesProvider();
			groupsMessagesProvider = new GroupsMessagesProvider();
			alarmsProvider = new AlarmsProvider(context);
			// friendsReqProvider is created only here, so after a release its getter returns null
			// until the next init.
			friendsReqProvider = new FriendsReqProvider();
			
			_init = true;
		}
	}
	
	/**
	 * Order matters: the SDK is released and the flag reset first, then listeners are detached and
	 * per-session state is nulled, so the next initMobileIMSDK rebuilds from scratch. The listener
	 * fields themselves are not nulled, so their getters still return the previous instances.
	 */
	public void releaseMobileIMSDK()
	{
		// 清理掉已登陆标识
		ClientCoreSDK.getInstance().release();
		resetInitFlag();

		ClientCoreSDK.getInstance().setChatBaseEvent(null);
		ClientCoreSDK.getInstance().setChatMessageEvent(null);
		ClientCoreSDK.getInstance().setMessageQoSEvent(null);
		// 清空内存中的“当前用户”信息
		localUserInfo = null;
		currentFrontGroupChattingGroupID = null;
		currentFrontTempChattingUserUID = null;
		currentFrontChattingUserUID = null;
		friendsListProvider = null;
		groupsProvider = null;
		messagesProvider = null;
		groupsMessagesProvider = null;
		alarmsProvider = null;
		faceDataProvider = null;
		friendsReqProvider = null;
		currentVideoChattingActivity = null;
		
		// 清除禁言检查缓存
		ProhibitSpeechCheckerProvider.getInstance().clear();
		// 清除撤回消息的缓存
		MyApplication.getInstance2().getMessageRevokingManager().clear();
	}

	/**
	 * 将初始化标识设置为未初始化.
	 */
	private void resetInitFlag()
	{
		_init = false;
	}

	public ChatMessageEventListener getTransDataListener()
	{
		return transDataListener;
	}

	public ChatBaseEventListener getBaseEventListener()
	{
		return baseEventListener;
	}

	public MessageQoSListener getMessageQoSListener()
	{
		return messageQoSListener;
	}

	/**
	 * 获取当前正在前台聊天的用户的uid.
	 * 
	 * @return 当前正在前台聊天的用户的uid
	 */
	public String getCurrentFrontChattingUserUID()
	{
		return currentFrontChattingUserUID;
	}

	/**
	 * 设置当前正在前台聊天的用户的uid.
	 * <p>
	 * 注意：本方法调用时机是当用户进入与人对话时调用的，不用了时记得设回为null哟
	 * 
	 * @param updateUserUID 当前正在前台聊天的用户的uid
	 */
	public void setCurrentFrontChattingUserUID(String updateUserUID)
	{
		this.currentFrontChattingUserUID = updateUserUID;
	}
	
	/**
	 * 获取当前正在前台临时会话状态的用户的uid.
	 * @return 当前正在前台临时会话状态的用户的uid
	 */
	public String getCurrentFrontTempChattingUserUID() {
		return currentFrontTempChattingUserUID;
	}

	/**
	 * 设置当前正在前台临时会话状态的用户的uid.
	 * 
	 * @param updateUserUID 当前正在前台临时会话状态下的用户的uid
	 */
	public void setCurrentFrontTempChattingUserUID(String updateUserUID) {
		this.currentFrontTempChattingUserUID = updateUserUID;
	}
	
	/**
	 * 获取当前显示着群聊天界面的群id。
	 * <p>
	 * 此id用于当群聊天消息来时提交当前群id的比对，如果与当前消息的群id相同则不弹出通知栏，否则正常弹出通知栏
	 * 以起到不用给用户当前正在聊天窗口中的群发通知的作用
	 * 
	 * @return 当前显示着群聊天界面的群id
	 */
	public String getCurrentFrontGroupChattingGroupID()
	{
		return currentFrontGroupChattingGroupID;
	}

	/**
	 * 设置当前显示着群聊天界面的群id。
	 * <p>
	 * 注意：本方法的调用将在进入群聊天后设置，退出后记得设置空哟
	 * 因为新接收的群消息时，如果判断了当前显示着群聊天的群id就无需给出通知栏了哟，我们约定为null就是空窗口
	 * 窗口关闭后一定要记得调用，否则后果是：新接收的当前窗口所在的群消息将无通知
	 * 
	 * @param updateGroupIDForNil 设置为当前正在打开聊天界面的群的群id
	 */
	public void setCurrentFrontGroupChattingGroupID(String updateGroupIDForNil)
	{
		this.currentFrontGroupChattingGroupID = updateGroupIDForNil;
	}
	
	/**
	 * 获取本地用户信息。
	 * <p>
	 * 为空时会根据当前已登录用户的数据重新构建。
	 * 
	 * @return 本地用户信息
	 */
	public RosterElementEntity getLocalUserInfo()
	{
		// Rebuilds only when the cache is empty; once a new entity is assigned, the method never
		// returns null.
		if(this.localUserInfo == null)
		{
			Log.i("RosterElementEntity", "is null RosterElementEntity");
			if (context != null) {
				LogFileUtils.INSTANCE.writeLogAsync(context, " is null RosterElementEntity ");
			}
			this.localUserInfo = new RosterElementEntity();

			// In-memory profile wins: a memberId of 1024 becomes the uid string "1024".
			if(DataManager.Companion.getInstance().getMyInfo() != null){
				int userId = DataManager.Companion.getInstance().getMyInfo().getMemberId();
				String userName = DataManager.Companion.getInstance().getMyInfo().getNickName();
				this.localUserInfo.setUser_uid(userId + "");
				this.localUserInfo.setNickname(userName);
			}else{
				// Falls back to stored preferences only when DataManager reports a login;
				// otherwise the entity is left without a uid.
				if (DataManager.Companion.getInstance().isLogin()){
					String userId = UserPreferencesUtil.getUserId(context.getApplicationContext());
					String userName = UserPreferencesUtil.getUserName(context.getApplicationContext());
					this.localUserInfo.setUser_uid(String.valueOf(userId));
					this.localUserInfo.setNickname(userName);
				}
			}
			// Logs when no source supplied a uid, e.g. not logged in and no profile loaded.
			if (localUserInfo != null && context != null && TextUtils.isEmpty(localUserInfo.getUser_uid())) {
				LogFileUtils.INSTANCE.writeLogAsync(context, " is null getUser_uid ");
			}
		}

		return localUserInfo;
	}

	/**
	 * 用于IMClient收到服务端登录/自动登录成功时调用的setter方法。
	 * 
	 * @param updateValue
	 */
	public void setLocalUserInfo(RosterElementEntity updateValue)
	{
		this.localUserInfo = updateValue;
	}
	
	/**
	 * 给定的uid是否为本地用户uid（当前已登录用户的uid）.
	 * <p>
	 * 提示：此方法为快捷方法，内部实现是调用 getLocalUserInfo()方法来得到
	 * 已登录的本地id再与目标uid对比并得出是否为true或false的结论。
	 * 
	 * @param uid 要与当前已登陆用户id比对的目标
	 * @return true表示已登陆id与给出的id是相等的（表示此uid就是当前已登陆用户自已），否则不相等
	 */
	public boolean isLocalUser(String uid)
	{
		RosterElementEntity localUserInof = getLocalUserInfo();
		// A null uid yields false rather than throwing, since equals is called on uid only after
		// the null check.
		return localUserInof != null && uid != null && uid.equals(localUserInof.getUser_uid());
	}
	
	/**
	 * This getter and those below recreate their provider if a release has nulled it, so they can
	 * be used before or after init.
	 */
	public FriendsListProvider getFriendsListProvider()
	{
		if(friendsListProvider == null)
			friendsListProvider = new FriendsListProvider();
		return friendsListProvider;
	}
	
	public GroupsProvider getGroupsProvider()
	{
		if (groupsProvider == null)
			groupsProvider = new GroupsProvider();
		return groupsProvider;
	}
	
	public AlarmsProvider getAlarmsProvider()
	{
		if(alarmsProvider == null)
			alarmsProvider = new AlarmsProvider(context);
		return alarmsProvider;
	}
	
	public MessagesProvider getMessagesProvider()
	{
		if (messagesProvider == null)
			messagesProvider = new MessagesProvider();
		return messagesProvider;
	}

	public GroupsMessagesProvider getGroupsMessagesProvider()
	{
		if (groupsMessagesProvider == null)
			groupsMessagesProvider = new GroupsMessagesProvider();
		return groupsMessagesProvider;
	}
	
	public FaceDataProvider getFaceDataProvider()
	{
		if (faceDataProvider == null)
			faceDataProvider = new FaceDataProvider(context);
		return faceDataProvider;
	}
	
	public FriendsReqProvider getFriendsReqProvider()
	{
		return friendsReqProvider;
	}

	public IVideoActivity getCurrentVideoChattingActivity()
	{
		return currentVideoChattingActivity;
	}
	public void setCurrentVideoChattingActivity(IVideoActivity currentChattingActivity)
	{
		this.currentVideoChattingActivity = currentChattingActivity;
	}

	/**
	 * 登出IM服务器。
	 *<p>
	 * 在后台线程发送登出指令，随后释放IM框架并通知观察者。
	 */
	public static void doLogoutIMServer(final Context context, Observer obs)
	{
		// The observer goes in as params[0] of execute and is kept in obsForSucess for
		// onPostExecute.
		new AsyncTask<Object , Integer , Integer>(){

			private Observer obsForSucess = null;

			@Override
			protected Integer doInBackground(Object... params) {
				// Stays -1 when the logout send is skipped or throws, so the result always carries
				// a value.
				int code = -1;
				try
				{
					if(params != null)
						obsForSucess = (Observer)params[0];

					if(MyApplication.getInstance(context).getIMClientManager().getLocalUserInfo() != null)
					{
						code = LocalDataSender.getInstance().sendLoginout();
					}
				}
				catch (Exception e)
				{
					Log.e(TAG, "错误发生于doLogout:sendLoginout时：" + e.getMessage(), e);
				}
				return code;
			}

			@Override
			protected void onPostExecute(Integer code) {
				if(MyApplication.getInstance(context).getIMClientManager().getLocalUserInfo() != null)
				{
					if(code == 0){

					}
					else{

					}
				}

				// Runs regardless of the send result, so local session state is cleared even if
				// the server-side logout failed.
				try {
					// 为了彻底使本地uid对应的用户退出登陆，把IMClientManager内的一些关键实例也释放/清除掉
					MyApplication.getInstance(context).getIMClientManager().releaseMobileIMSDK();

				} catch (Exception e) {
					Log.e(TAG, "错误发生于logoutMobileIMSDK:onPostExecute:releaseMobileIMSDK()时：" + e.getMessage(), e);
				}

				// Notified with null arguments after the release, on the thread that runs
				// onPostExecute.
				if(obsForSucess != null)
					obsForSucess.update(null,null);
			}
		}.execute(obs);
	}

}
