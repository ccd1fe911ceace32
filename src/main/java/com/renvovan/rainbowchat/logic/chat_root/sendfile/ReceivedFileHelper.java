/*
 * Works out where received files are saved under the app cache directory and builds the query URL
 * for downloading a big file. Each method returns null when its prerequisite (an existing cache
 * directory, or logged-in user info) is missing.
 */
package com.renvovan.rainbowchat.logic.chat_root.sendfile;

import android.content.Context;

import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;
import com.renvovan.rainbowchat.utils.ToolKits;

import java.io.File;

/**
 * 接收到的文件，本类定义了文件的保存路径以及远程的下载路径等。
 */
public class ReceivedFileHelper
{
	public static String getReceivedFileSavedDirHasSlash()
	{
		String cacheDir = getReceivedFileSavedDir();
		// The null check keeps a missing cache directory from turning into the string "null/".
		return (cacheDir == null?null:cacheDir+"/");
	}

	/**
	 * 接收文件在App缓存目录下的保存目录（缓存目录不存在时返回null）。
	 */
	public static String getReceivedFileSavedDir()
	{
		File cacheDir = ToolKits.getDefaultCacheDir();
		// Requires the directory to exist on disk, not just a non-null handle.
		if (cacheDir != null && cacheDir.exists())
		{
			return cacheDir.getAbsolutePath() + "/rainbowchatx_pro/file";
		}
		else
			return null;
	}
	
	/**
	 * 获得大文件下载的远程路径（如果登录用户信息为null，则会返回null）。
	 */
	public static String getBigFileDownloadURL(Context ctx, String fileMd5, long skipLength)
	{
		RosterElementEntity localUserInfo = MyApplication.getInstance(ctx).getIMClientManager().getLocalUserInfo();
		if(localUserInfo != null)
		{
			// For example, md5 "ab12" and skipLength 0 give
			// "?user_uid=<uid>&file_md5=ab12&skip_length=0" after the root URL.
			return MyApplication.BIG_FILE_DOWNLOADER_CONTROLLER_URL_ROOT + "?"
					+ "user_uid="+localUserInfo.getUser_uid()
					+ "&"
					+ "file_md5="+fileMd5
					+ "&"
					+ "skip_length="+skipLength;
		}
		else
			return null;
	}
}
