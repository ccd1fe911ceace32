/*
 * Runs a service that puts itself in the foreground with a persistent notification as soon as it
 * is created. onCreate fetches the notification manager and calls showNotification.
 * showNotification builds a launcher intent limited to this app's own package, wraps it in an
 * immutable PendingIntent and posts the notification through startForeground. onDestroy calls
 * stopForeground(true), which also removes that notification. Clients that bind get a LocalBinder
 * whose getService returns this very instance, so in-process callers can use it directly.
 */
package com.renvovan.rainbowchat.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.selsatec.android.NotificationHelper;
import com.im.lib.im.R;
import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;

import java.text.MessageFormat;

/**
 * 前台服务：启动后以常驻通知的方式运行在前台。
 */
public class GeniusService extends Service
{
	static final String TAG = "GeniusService";

	private NotificationManager mNM;

	private final IBinder mBinder = new LocalBinder();

	/**
	 * Class for clients to access.
	 */
	public class LocalBinder extends Binder {
		public GeniusService getService() {
			return GeniusService.this;
		}
	}

	@Override
	public void onCreate()
	{
		mNM = NotificationHelper.NotificationCreator.getNotificationManager(this);
		showNotification();
	}

			
	@Override 
	public void onDestroy()
	{
		this.stopForeground(true);

		Log.d(TAG, "服务Destroy了哦！");
	}

	@Override
	public IBinder onBind(Intent intent) 
	{
		return mBinder;
	}
	
	private void showNotification()
	{
        MyApplication app = MyApplication.getInstance(this);

		// 点击通知时启动默认的启动页面
		Intent mainActivityIntent = new Intent(Intent.ACTION_MAIN);
		//设置为主Action,不要求数据
		mainActivityIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		mainActivityIntent.setPackage(getPackageName());
		// 若该页面已在栈中则把它移到前台，而不是重新创建
		mainActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

		//启动上次关闭前的页面   可以跳到上次关闭的页面
		PendingIntent localPendingIntent = PendingIntent.getActivity(this, 0, mainActivityIntent, PendingIntent.FLAG_IMMUTABLE);

		//因为要在通知中显示用户自已的昵称，所以这里要先取得用户自已的昵称
		RosterElementEntity  curRe = app.getIMClientManager().getLocalUserInfo();

        // The title pattern receives " [nickname] " as its argument, e.g. Bob gives " [Bob] ", or
        // an empty string when the IM client manager has no local user info.
        Notification notification = NotificationHelper.NotificationCreator.createNotification(app
        		, localPendingIntent
        		, (MessageFormat.format(app.getString(R.string.app_notification_content_title)
        				, curRe != null ? (" ["+curRe.getNickname()+"] ") : ""))
        		, app.getString(R.string.app_notification_content_text)
        		, R.drawable.icon);       

		// 以前台服务的方式显示该通知
		startForeground(R.string.ident_genius_services_started, notification);
	}}
