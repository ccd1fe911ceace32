/*
 * Observers extending ObserverMain, each reacting in updateInMain to a notification payload with a
 * UI action. Voice requests are turned into an incoming-call dialog, video requests into the video
 * call screen, and chat requests into the chat screen. Friend online/offline changes go to
 * overridable hooks. Before acting, the voice and video observers check call state shared through
 * static flags and the voice wrapper, so that a busy user gets a toast or prompt and the current
 * session is not interrupted. In the voice dialog the wrapper is started before the floating
 * operation panel is shown, and it is stopped before the panel is hidden if the accept fails.
 */
package com.renvovan.rainbowchat.logic.chat_friend.utils;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.selsatec.android.ObserverMain;
import com.selsatec.android.widget.WidgetUtils;
import com.selsatec.android.widget.alert.AlertDialog;
import com.im.lib.im.R;
import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;
import com.renvovan.rainbowchat.logic.chat_friend.vv.IRealTimeVoiceWrapper;
import com.renvovan.rainbowchat.logic.chat_friend.vv.RealTimeVoiceWrapper;
import com.renvovan.rainbowchat.logic.chat_friend.vv.VideoActivityNew;
import com.renvovan.rainbowchat.logic.chat_friend.vv.VoiceCallComeDialog;
import com.renvovan.rainbowchat.utils.IntentFactory;

import java.text.MessageFormat;
import java.util.Observable;

public class ObserverFactory
{
	/**
	 * When notified with a friend UID, opens that friend's chat screen through
	 * IntentFactory.createChatIntent, passing true and the current time in milliseconds.
	 */
	public static class RealTimeVoiceChatRequestForNotIntChatUIObserver extends ObserverMain
	{
		private Activity activity;
		
		public RealTimeVoiceChatRequestForNotIntChatUIObserver(Activity activity)
		{
			super();
			this.activity = activity;
		}
		
		@Override
		public void updateInMain(Observable observable, Object data)
		{
			String A_UID = (String)data;
			// Without an activity the notification is dropped, since no intent can be started.
			if(activity != null)
				activity.startActivity(IntentFactory.createChatIntent(activity, A_UID, true, System.currentTimeMillis()));
		}
	}
	
	/**
	 * Handles an incoming real-time voice request using a caller-supplied activity, an operation
	 * panel and a voice wrapper that may be null.
	 */
	public static class RealTimeVoiceChatRequestObserver extends ObserverMain
	{
		private static final String TAG = RealTimeVoiceChatRequestObserver.class.getSimpleName();
		
		private Activity activity;
		private ViewGroup layoutOfRealTimeVoiceOpr;
		private IRealTimeVoiceWrapper realTimeVoiceWrapper = null;
		
		public RealTimeVoiceChatRequestObserver(Activity activity, ViewGroup layoutOfRealTimeVoiceOpr, IRealTimeVoiceWrapper realTimeVoiceWrapper)
		{
			super();
			this.activity = activity;
			this.layoutOfRealTimeVoiceOpr = layoutOfRealTimeVoiceOpr;
			this.realTimeVoiceWrapper = realTimeVoiceWrapper;
		}
		
		@Override
		public void updateInMain(Observable observable, Object data)
		{
			if(activity == null)
				return;
			
			// Checks run in this order: a call already ringing gives a warning toast, then an
			// active voice talk gives a prompt dialog, and only otherwise can the incoming-call
			// dialog appear.
			if (VoiceCallComeDialog.isBeCalling())
			{
        WidgetUtils.showToast(activity, activity.getString(R.string.real_time_chat_be_request_from_notification_duplicate_be_calling), WidgetUtils.ToastType.WARN);
			}
			else
			{
				String A_UID = (String)data;
				// The lookup can return null for a UID missing from the friends list; the prompt
				// below then formats an empty name instead of the nickname.
				RosterElementEntity re = MyApplication.getInstance(activity).getIMClientManager().getFriendsListProvider().getFriendInfoByUid(A_UID);
				
				if(realTimeVoiceWrapper != null && realTimeVoiceWrapper.isTalking())
				{	
					// MessageFormat fills the resource's first placeholder with the nickname plus
					// a trailing space, for example "A" becomes "A ", or with "" when the friend
					// is unknown.
					new AlertDialog.Builder(activity)
	        		.setTitle(activity.getString(R.string.general_prompt))
	        		.setMessage(MessageFormat.format(activity.getString(R.string.real_time_chat_request_at_real_time_voice_chating)
	        				, re!=null?re.getNickNameWithRemark()+" ":""))
	        		.setPositiveButton(activity.getString(R.string.general_got_it), null)
	        		.show();
					
				}
				else
				{
					System.out.println(">>>>Integer.parseInt(A_UID)="+Integer.parseInt(A_UID));
					// Requests from unknown or offline friends, or without a voice wrapper, are
					// only logged, and no dialog appears.
					if(re != null && re.isOnline() && realTimeVoiceWrapper != null)
					{
						Log.i(TAG, "！接收到的视频请求用户的UID是："+A_UID+",user_id="+re.getUser_uid());
						// Each override calls super first, so the dialog's own accept and reject
						// handling runs before the voice-specific steps.
						new VoiceCallComeDialog(this.activity, A_UID){
							@Override
							protected void fireRejectExtra()
							{
								super.fireRejectExtra();
							}
							@Override
							protected void fireAcceptPreExtra()
							{
								super.fireAcceptPreExtra();
								// Starts the wrapper toward A_UID before the accept completes, so
								// the panel shown in fireAcceptExtra belongs to a session that is
								// already running.
								realTimeVoiceWrapper.start(false, A_UID, -1);
							}
							@Override
							protected void fireAcceptExtra()
							{
								super.fireAcceptExtra();
								
								// 显示操作悬浮窗
								layoutOfRealTimeVoiceOpr.setVisibility(ViewGroup.VISIBLE);
							}
							@Override
							protected void fireAcceptAndSendMesageButErrorExtra()
							{
								super.fireAcceptAndSendMesageButErrorExtra();
								// If the accept message fails to send, the already-started wrapper
								// is stopped without a confirmation and the panel is hidden again.
								realTimeVoiceWrapper.stopNoConfirm(false);
								
								// 隐藏实时语音操作悬浮窗
								layoutOfRealTimeVoiceOpr.setVisibility(ViewGroup.GONE);
							}
						}.show();
					}
					else
					{
						Log.w(TAG, "！接收到的实时语音聊天请求用户的UID是："+A_UID+"，但他现在不在线，实时语音聊天取消！");
					}
				}
			}
		}
	}
	
	/**
	 * Handles an incoming video request; unlike the voice observer, it reads static call state
	 * only and does not null-check the activity.
	 */
	public static class ViodeoChatRequestObserver extends ObserverMain
	{
		private static final String TAG = ViodeoChatRequestObserver.class.getSimpleName();
		
		private Activity activity;

		public ViodeoChatRequestObserver(Activity activity)
		{
			super();
			this.activity = activity;
		}
		
		@Override
		public void updateInMain(Observable observable, Object data)
		{
			String A_UID = (String)data;
			RosterElementEntity re = MyApplication.getInstance(activity).getIMClientManager().getFriendsListProvider().getFriendInfoByUid(A_UID);
			
			System.out.println(">>>>Integer.parseInt(A_UID)="+Integer.parseInt(A_UID));
						
			// An active voice talk or an open video chat each blocks the request with a prompt;
			// the online check runs only when neither is active.
			if(RealTimeVoiceWrapper.isTalkingImpl())
			{
					new AlertDialog.Builder(activity)
	        		.setTitle(activity.getString(R.string.general_prompt))
	        		.setMessage(MessageFormat.format(activity.getString(R.string.video_chat_request_at_real_time_chating)
	        				, re!=null?re.getNickNameWithRemark()+" ":""))
	        		.setPositiveButton(activity.getString(R.string.general_got_it), null)
	        		.show();
			}
			else if(VideoActivityNew.isChatting())
			{
				new AlertDialog.Builder(activity)
        		.setTitle(activity.getString(R.string.general_prompt))
        		.setMessage(MessageFormat.format(activity.getString(R.string.video_chat_request_at_video_chating)
        				, re!=null?re.getNickNameWithRemark()+" ":""))
        		.setPositiveButton(activity.getString(R.string.general_got_it), null)
        		.show();
			}
			else
			{
				if(re != null && re.isOnline())
				{
					Log.i(TAG, "！接收到的视频请求用户的UID是："+A_UID+",user_id="+re.getUser_uid());
					// Passes the roster entry's user UID, not the raw notification string, to the
					// incoming-call intent.
					activity.startActivity(IntentFactory.createVideoCallComeIntent(activity, re.getUser_uid()));
				}
				else
				{
					Log.w(TAG, "！！！！！！！！！接收到的视频请求用户的UID是："+A_UID+"，但他现在不在线，视频聊天取消！");
				}
			}
		}
	}
	
	public static class ReceivedGiftObserverForCommonUI extends ObserverMain
	{
		private Activity activity;
		
		public ReceivedGiftObserverForCommonUI(Activity activity)
		{
			super();
			this.activity = activity;
		}
		
		@Override
		public void updateInMain(Observable observable, Object data)
		{
			Object [] d = (Object [])data;
			// 礼物接收人的UID
			String A_UID = (String)d[0];
		}
	}
	
	/**
	 * The payload is a String array: [0] friend UID, [1] status flag, [2] nickname. "1" calls
	 * fireOnline and "0" calls fireOffline; null data or any other flag is ignored.
	 */
	public static class FriendLiveStatusChangeObs extends ObserverMain
	{
		@Override
		public void updateInMain(Observable observable, Object data)
		{
			if(data != null)
			{
				String[] d = (String[])data;
				if("1".equals(d[1]))
					fireOnline(d[0], d[2]);
				else if("0".equals(d[1]))
					fireOffline(d[0], d[2]);
			}
		}
		/**
		 * Empty by default so a subclass overrides only the transitions it cares about.
		 */
		protected void fireOnline(String friendUid, String friendNickName){}
		protected void fireOffline(String friendUid, String friendNickName){}
	}
}
