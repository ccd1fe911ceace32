/*
 * Builds local directories, file names and download URLs for received short videos and their
 * first-frame preview images. Local directories sit under ToolKits.getDefaultCacheDir() and come
 * back null when that directory is missing. Video file names put the recording time in
 * milliseconds before the first underscore, so getDurationFromShortVideoFileName can later recover
 * whole seconds from a name made by constructShortVideoFileName. Download URLs join the config's
 * chat upload base URL with a server path. Every URL method returns null while getLocalUserInfo()
 * is null.
 */
package com.renvovan.rainbowchat.logic.chat_root.sendshortvideo;

import android.content.Context;
import android.util.Log;

import com.common.lib.manager.DataManager;
import com.common.lib.network.CodeApi;
import com.selsatec.epc.common.file.FileHelper;
import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.logic.chat_root.sendimg.SendImageHelper;
import com.renvovan.rainbowchat.utils.ToolKits;

import java.io.File;

/**
 * 一个工具类，可用于收到的小视频的业务处理。
 */
public class ReceivedShortVideoHelper
{
	private static String TAG= "ReceivedShortVideoHelper";
	
	/**
	 * 接收到的小视频将被存入一个本地小文件夹，本方法则返回值文件夹路径字符串定义。
	 * 
	 * @return 用于小视频保存本地目录，形如：/storage/emulated/0/rainbowchatx_pro/shortvideo
	 */
	public static String getReceivedShortVideoSavedDir()
	{
		String file = null;

		// Returns null rather than a path when the cache dir is absent, so callers must handle
		// null. The shortvideo subfolder itself is neither created nor checked.
		File pathFile = ToolKits.getDefaultCacheDir();
		if (pathFile == null || !pathFile.exists()){
			return null;
		}
		String path = pathFile.getAbsolutePath();
		// Example: cache dir /data/x gives /data/x/rainbowchatx_pro/shortvideo, with no trailing
		// slash.
		file = path + "/rainbowchatx_pro/shortvideo";
  
		return file;
	}

	/**
	 * 返回小视频保存的本地目录，本方法同{@link #getReceivedShortVideoSavedDir()}一样，唯一的区别是
	 * 本方法的返回值带以一个"/"结尾的。
	 * 
	 * @return 形如：/storage/emulated/0/rainbowchatx_pro/shortvideo/
	 * @see #getReceivedShortVideoSavedDir()
	 */
	public static String getReceivedShortVideoSavedDirHasSlash()
	{
		String path = ReceivedShortVideoHelper.getReceivedShortVideoSavedDir();
		// A null base dir passes through unchanged, so the result is never a lone "/".
		if(path != null)
			path = path + "/";
		return path;
	}
	
	/**
	 * 接收到的小视频第一帧预览图将被存入一个本地小文件夹，本方法则返回值文件夹路径字符串定义。
	 * 
	 * @return 用于小视频预览图保存本地目录，形如：/storage/emulated/0/rainbowchatx_pro/img
	 */
	public static String getReceivedShortVideoPreviewSavedDir()
	{
		String file = null;

		File pathFile = ToolKits.getDefaultCacheDir();
		if (pathFile == null || !pathFile.exists()){
			return null;
		}
		String path = pathFile.getAbsolutePath();
		// Same parent as the video directory, but the img subfolder.
		file = path + "/rainbowchatx_pro/img";
  
		return file;
	}

	/**
	 * 同{@link #getReceivedShortVideoPreviewSavedDir()}一样的功能，唯一的区别是
	 * 本方法的返回值带以一个"/"结尾的。
	 * 
	 * @return 形如：/storage/emulated/0/rainbowchatx_pro/img/
	 * @see #getReceivedShortVideoPreviewSavedDir()
	 */
	public static String getReceivedShortVideoPreviewSavedDirHasSlash()
	{
		String path = ReceivedShortVideoHelper.getReceivedShortVideoPreviewSavedDir();
		// A null directory stays null here too.
		if(path != null)
			path = path + "/";
		return path;
	}

	/**
	 * 构造小视频文件名。
	 * 
	 * @return 形如：录制时长_文件名.mp4
	 */
	public static String constructShortVideoFileName(long recordTime, String fileNameNoExt)
	{
		if(fileNameNoExt == null)
		{
			Log.w(TAG, "无效的参数：fileNameNoExt == null!");
			return null;
		}
		
		// Example: recordTime 15320 and name abc give 15320_abc.mp4.
		return String.valueOf(recordTime) + "_" +fileNameNoExt + ".mp4";
	}


	/**
	 * 从给定的短视频文件名中解析短视频时长值。
	 * 
	 * @param fileName
	 * @return
	 */
	public static int getDurationFromShortVideoFileName(String fileName)
	{
		int duration = 0;
		
		// Only the text before the first underscore is parsed, so underscores later in the name
		// don't matter.
		if(fileName != null && fileName.contains("_"))
		{
			String str = fileName.substring(0, fileName.indexOf("_"));
			// A non-numeric prefix or a value too large for long is swallowed and leaves 0, the
			// same result as a null or underscore-free name.
			try
			{
				// Integer division truncates: 15320 gives 15 seconds, and anything below 1000
				// gives 0.
				duration = (int) (Long.parseLong(str) / 1000);
			}
			catch(Exception e)
			{
			}
		}
		
		return duration;
	}
	
	
	/**
	 * 本方法返回的文件名保存到本地时候将以此文件名进行保存，以便下一次显示时可直接
	 * 读取显示，而无需额外构造。
	 * 
	 * @param videoFileName 形如：1234567898888.mp4
	 * @return 返回的形如：1234567898888.jpg
	 */
	public static String constructShortVideoThumbName_localSaved(String videoFileName)
	{
		if(videoFileName == null)
		{
			Log.w(TAG, "无效的参数：videoFileName == null!");
			return null;
		}
		
		// FileHelper strips the extension before .jpg is appended, so the local thumbnail name
		// follows the video name.
		videoFileName = FileHelper.getFileNameWithoutExt(videoFileName);
		
		return videoFileName+".jpg";
	}
	
	/**
	 * 本方法的输入参数应当为接收到的短视频对应的MD5码值,形如：373cbb6d64a0d25aa3d6ba898d95773c
	 * 返回的预览图名字用于统一服务器文件系统上的命名。
	 * 
	 * @param videoFileMd5 形如：373cbb6d64a0d25aa3d6ba898d95773c
	 * @return 返回的形如：373cbb6d64a0d25aa3d6ba898d95773c.jpg
	 */
	public static String constructShortVideoThumbName_toServer(String videoFileMd5)
	{
		if(videoFileMd5 == null)
		{
			Log.w(TAG, "无效的参数：videoFileMd5 == null!");
			return null;
		}
		
		// The input isn't checked to be an MD5; any non-null string just gets .jpg appended.
		return videoFileMd5+".jpg";
	}
	
	/**
	 * 返回指定的短视频资源的下载地址全路径。
	 * 
	 * @param context            上下文对象
	 * @param srvShortVideoPath      形如：upload_image/chat/2019_03_27_zhuYXaoH_1553677737288.mp4
	 * @param locateShortVideoName   不要带文件后缀名，形如：1234567898888
	 * @return 指定的文件下载地址全路径，形如：
	 * 		<br><code>
	 * 			http://im.example:8080/LBSimServer/upload_image/chat/2019_03_27_zhuYXaoH_1553677737288.mp4
	 * 		</code>
	 */
	public static String getShortVideoDownloadURL(Context context,String srvShortVideoPath, String locateShortVideoName)
	{
		String downloadURL = null;
		
		if(MyApplication.getInstance(context).getIMClientManager().getLocalUserInfo() != null)
		{
			// The base URL and srvShortVideoPath are concatenated directly, so any separating
			// slash must come from one of them.
			downloadURL = DataManager.Companion.getInstance().getAppConfig().getHttpUrl(CodeApi.UPLOADCHATTYPE) + srvShortVideoPath;
		}
		return downloadURL;
	}
	
	/**
	 * 返回指定的（短视频的）预览图资源的下载地址全路径。
	 * 
	 * @param context                上下文对象
	 * @param srvShortVideoPath          形如：upload_image/chat/2019_03_27_zhuYXaoH_1553677737288.mp4
	 * @param locateShortVideoThumbName  不要带文件后缀名，形如：373cbb6d64a0d25aa3d6ba898d95773c
	 * @return   指定图片资源的下载地址全路径，形如：
	 * 		<br><code>
	 * 			http://im.example:8080/LBSimServer/upload_image/chat/373cbb6d64a0d25aa3d6ba898d95773c.jpg
	 * 		</code>
	 * @see #getShortVideoDownloadURL(Context, String, String)
	 * @see SendImageHelper#getImageDownloadChatURL(Context, String, boolean)
	 */
	public static String getShortVideoThumbDownloadURL(Context context,String srvShortVideoPath, String locateShortVideoThumbName)
	{
		String downloadURL = null;
		
		if(srvShortVideoPath != null)
		{
			// Keeps only the directory of the server path: upload_image/chat/x.mp4 becomes
			// upload_image/chat, and the thumbnail name plus .jpg follows a slash. A path with no
			// '/' makes lastIndexOf return -1, and substring then throws
			// StringIndexOutOfBoundsException.
			String loc = srvShortVideoPath.substring(0, srvShortVideoPath.lastIndexOf("/"));
			
			if(MyApplication.getInstance(context).getIMClientManager().getLocalUserInfo() != null)
			{
				//										虚拟路径							文件所在目录			   缩略图文件名
				downloadURL = DataManager.Companion.getInstance().getAppConfig().getHttpUrl(CodeApi.UPLOADCHATTYPE) + loc +"/" + locateShortVideoThumbName + ".jpg";
			}
		}
		return downloadURL;
	}
	
	/**
	 * 返回指定的（短视频的）预览图资源的下载地址全路径。
	 * 
	 * @param context                上下文对象
	 * @param srvShortVideoThumbName 预览图名称，必须是短视频文件名对应的MD5值，形如：d1179a1ae2eb1baa14ee2231dd68e7de
	 * @return   指定图片资源的下载地址全路径，形如：
	 * 		<br><code>
	 * 			http://im.example:8080/LBSimServer/upload_image/chat/_thumb/427c466cf636bdc98cce9de499522ab4.jpg
	 * 		</code>
	 * @see #getShortVideoDownloadURL(Context, String, String)
	 * @see SendImageHelper#getImageDownloadChatURL(Context, String, boolean)
	 */
	public static String getShortVideoThumbDownloadURL(Context context, String srvShortVideoThumbName)
	{
		// 检查参数完整性，防止NULL
		if(srvShortVideoThumbName == null){
			return null;
		}
		
		String posterMd5 = srvShortVideoThumbName;
		
		if(MyApplication.getInstance(context).getIMClientManager().getLocalUserInfo() == null){
			return null;
		}
		
		// Unlike the three-argument overload, the thumbnail directory comes from SendImageHelper's
		// chat image URL, not from a video path.
		String downloadURL = SendImageHelper.getImageDownloadChatURL(context, posterMd5, false); // 第2个参数固定为false，不启用图片服务端重采样功能
		return downloadURL;
	}
}
