/*
 * Static helpers for voice message files build names of the form "<milliseconds>_<name>.amr", read
 * the seconds back out of such a name, locate the voice cache folder and build a download URL.
 * processVoiceUpload sends one recorded file to object storage. It reports processing, then checks
 * the name, the network, a 1 MiB size limit and the logged-in user, and asks the server for upload
 * parameters. It then uploads under a key derived from the name and calls processOk with that key,
 * or processFaild. The nested task posts a file over HTTP in the background and then calls a
 * success or failure hook.
 */
package com.renvovan.rainbowchat.logic.chat_root.sendvoice;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.blankj.utilcode.util.NetworkUtils;
import com.common.lib.bean.UploadParamBean;
import com.common.lib.manager.DataManager;
import com.common.lib.network.CodeApi;
import com.common.lib.network.HttpListener;
import com.common.lib.network.HttpMethods;
import com.common.lib.network.HttpObserver;
import com.common.lib.upload.OssUploadHelper;
import com.common.lib.utils.OSSCompletedCallback;
import com.selsatec.android.widget.DataLoadingAsyncTask;
import com.selsatec.android.widget.WidgetUtils;
import com.im.lib.im.R;
import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;
import com.renvovan.rainbowchat.logic.chat_root.model.Message;
import com.renvovan.rainbowchat.logic.profile.voice.UploadPVoiceHelper;
import com.renvovan.rainbowchat.network.http.HttpFileUploadHelper;
import com.renvovan.rainbowchat.utils.ToolKits;

import java.io.File;
import java.util.HashMap;

/**
 * 发送语音留言辅助类.
 *
 */
public class SendVoiceHelper
{
	private final static String TAG = SendVoiceHelper.class.getSimpleName();
	
	/** 
	 * 录音持续时长少于该时长（即短于1秒）时，视作无效指令，录音将不按正常流程进行。  
	 */
	public static final long MIN_DURATION_FOR_SEND = 1;
	/** 
	 * 录音持续时长超出该时长（即超过60秒）时，录音指令将自动完成。  
	 */
	public static final long MAX_DURATION_FOR_SEND = 60 * 1000;
	
	/** 
	 * 临时声音文件名前缀字符串。  
	 */
	public static final String TEMP_VOICE_FILE_NAME_PREFIX = "temp_";
	
	/** 
	 * 最大的旧（缓存的）声音文件有效时长呃，即超过该时长后临时文件就可以删除啦（1小时）。  
	 */
	public static final long MAX_TIME_FOR_OLD_VOICE_FILE = 1000 * 60 * 60;
	
	/**
	 * 根据录音/发音文件的名称生成文件名（含文件后缀名哦）.
	 * 
	 * @param fileNameNoExt 文件名称（不含后缀名的哦）.
	 * @return 返回的生成的文件名（含文件后缀名哦）
	 */
	public static String constructVoiceFileName(String fileNameNoExt)
	{
		// A null name yields null after a warning; otherwise the fixed ".amr" extension is
		// appended, so "abc" becomes "abc.amr".
		if(fileNameNoExt == null)
		{
			Log.w(TAG, "无效的参数：fileNameNoExt == null!");
			return null;
		}
		else
		{
			// 目前默认的音频格式就是amr，如有变动，只要修改此处就好啦
			return fileNameNoExt + ".amr";
		}
	}
	
	/**
	 * 根据传入的文件名称生成新的文件名，它名称的格式是——毫秒时长 + 下划线 + 文件名 + 后缀.
	 * 
	 * @param duration 毫秒时长
	 * @param fileNameNoExt 文件名称
	 * @return 返回的生成的文件名（含文件后缀名哦）
	 */
	public static String constructVoiceFileName(long duration, String fileNameNoExt)
	{
		if(fileNameNoExt == null)
		{
			Log.w(TAG, "无效的参数：fileNameNoExt == null!");
			return null;
		}
		// Duration goes first so it can be parsed back later: 3500 and "abc" give "3500_abc.amr".
		return String.valueOf(duration) + "_" + fileNameNoExt + ".amr";
	}

	/**
	 * 根据传入的文件全路径获得文件名中隐含的时长（毫秒）值，文件名格式是——毫秒时长 + 下划线 + 文件名 + 后缀.
	 * 
	 * @param voiceFileName 文件名称或文件全路径
	 * @return 如果取不到时长值，则返回0（0毫秒）
	 */
	public static int getDurationFromVoiceFileName(String voiceFileName)
	{
		// A name without any underscore cannot carry a duration and falls straight through to 0.
		if(voiceFileName != null && voiceFileName.contains("_"))
		{
			String   name = null;
		
			if(voiceFileName.contains("/"))
			{
				// For a full path only the part after the last slash is parsed, and the duration
				// is the text before that part's first underscore.
				name = voiceFileName.substring(voiceFileName.lastIndexOf("/")+1, voiceFileName.length());
				// 取文件名开始到第一个下划线位置中间的部分（因为文件名格式是——毫秒时长 + 下划线 + 文件名 + 后缀），中间含的就是毫秒时长值
				name = name.substring(0, name.indexOf("_"));
			}
			else
			{
				// 取文件名开始到第一个下划线位置中间的部分（因为文件名格式是——毫秒时长 + 下划线 + 文件名 + 后缀），中间含的就是毫秒时长值
				name = voiceFileName.substring(0, voiceFileName.indexOf("_"));
			}
			
			try
			{
				// Returns whole seconds, truncated: "3500_abc.amr" gives 3500 / 1000 = 3. A
				// non-numeric prefix throws, the exception is swallowed, and the result is 0.
				return (int)(Long.parseLong(name) / 1000);
			}
			catch(Exception e) {}
		}
		
		return 0;
	}
	
	/**
	 * 获得声音指令存放路径（绝对路径），路径字串的最后以斜杠（/）结尾.
	 *  
	 * @return 返回声音指令存放路径（绝对路径），路径字串的最后以斜杠（/）结尾
	 */
	public static String getSendVoiceSavedDirHasSlash(Context ctx)
	{
		String root = getSendVoiceSavedDir(ctx);
		// Null is passed through when no cache folder is available.
		return root == null?null:(root+"/");
	}
	
	/**
	 * 获得声音指令存放路径（绝对路径）.
	 * 
	 */
	public static String getSendVoiceSavedDir(Context ctx)
	{
		File cacheDir = ToolKits.getDefaultCacheDir();
	
		// Only the default cache root is checked; the voice subfolder path is built here but not
		// created.
		if(cacheDir == null || !cacheDir.exists())
			return null;
	
		return cacheDir.getAbsolutePath()+"/rainbowchatx_pro/voice";
	}

	/**
	 * 语音文件下载URL地址.
	 *
	 * @param ctx
	 * @param _voiceFileName
	 * @param isProfileVoice
	 * @return 本地用户信息不存在时返回null
	 */
	public static String getVoiceDownloadURL(Context ctx, String _voiceFileName, boolean isProfileVoice)
	{
  	RosterElementEntity localUserInfo = MyApplication.getInstance(ctx).getIMClientManager().getLocalUserInfo();  					
    if(localUserInfo != null)
		{
			// The URL is the configured HTTP base for chat uploads with the file name appended;
			// the local user only decides whether a URL is returned.
			return DataManager.Companion.getInstance().getAppConfig().getHttpUrl(CodeApi.UPLOADCHATTYPE) + _voiceFileName;
		}
		else
			return null;
	}
	
	
	/**
	 * 上传语音文件。
	 *
	 * @param ctx
	 * @param tempVoiceName 要上传的语音文件名
	 * @param result 上传后处理的结果回调
	 * @param uploadProfilePVoice  true表示从个人语音介绍的存放目录中取文件
	 */

	public static void processVoiceUpload(Context ctx, String tempVoiceName
			, Message.SendStatusSecondaryResult result, boolean uploadProfilePVoice)
	{


		// processing is reported before any check, so callers see it even for input that fails at
		// once.
		if(result != null)
			result.processing();

		if(tempVoiceName == null)
		{
			Log.d(TAG, "【SendVoice】要上传的语音留言文件名居然是null!");
			if(result != null)
				result.processFaild();
			return;
		}
	    else
	    {
			// Without a connection the upload fails before any file or server work.
			if(!NetworkUtils.isConnected()){//单独处理网络状态啊
				if(result != null)
					result.processFaild();
				return;
			}



			// The outer catch turns any exception thrown while building the file or starting the
			// request into processFaild.
			try
			{
				// 要上传的语音文件
				File fileOfVoice = new File((uploadProfilePVoice?UploadPVoiceHelper.getSendVoiceSavedDirHasSlash(ctx):SendVoiceHelper.getSendVoiceSavedDirHasSlash(ctx))
						+ tempVoiceName);


				// 上传前先作大小判断：防止文件太大
				try
				{
					// 1048576 bytes is 1 MiB; a larger file shows a warning toast and stops here.
					if(fileOfVoice.length() > 1048576L)
					{
						WidgetUtils.showToast(ctx, ctx.getString(R.string.chat_sendvoice_voice_is_so_big), WidgetUtils.ToastType.WARN);
						Log.e(TAG, "【SendVoice】要发送的语音留言大小大于"+1048576L+"字节，上传（到服务端）没有继续！");
						if(result != null)
							result.processFaild();
						return;
					}
				}
				catch (Exception e)
				{
					// A failure while reading the size is only logged, and the upload still goes
					// on.
					Log.e(TAG, "【SendVoice】尝试将音留言临时文件数据读取出来时出错了，"+e.getMessage()+"，上传将不能继续！", e);  
				}


				RosterElementEntity localUserInfo = MyApplication.getInstance(ctx).getIMClientManager().getLocalUserInfo();
					Log.d(TAG, "【SendVoice】========================filePath="+fileOfVoice.getAbsolutePath());
				// With no local user the method ends here, and result receives processFaild.
				if(localUserInfo != null)
				{

					// Upload parameters arrive asynchronously, so this method returns before the
					// upload ends, and the result is delivered from the callbacks.
					HttpMethods.Companion.getInstance().getImgParam(CodeApi.UPLOADCHATTYPE, 0, new HttpObserver<>(new HttpListener<UploadParamBean>() {
						@Override
						public void onSuccess(UploadParamBean uploadParamBean, String msg) {
							if (uploadParamBean != null) {

								// The suffix comes from the real file name, falling back to ".mp3"
								// when that name has no dot.
								String suffix=".mp3";
								String filenameAll =fileOfVoice.getName();
								if (filenameAll.lastIndexOf(".")!=-1){
									suffix=filenameAll.substring(filenameAll.lastIndexOf("."));
								}
								// tempVoiceName must contain a dot. With fileDir "voice/" and the
								// name "3500_abc.amr", the key is "voice/3500_abcandroid.amr".
								String NewKey=uploadParamBean.getFileDir()+tempVoiceName.substring(0, tempVoiceName.lastIndexOf("."))+"android"+suffix;
								OssUploadHelper.uploadPortrait(ctx, uploadParamBean, NewKey, fileOfVoice.getAbsolutePath(), new OSSCompletedCallback() {
									@Override
									public void onSuccess() {
										// The storage key, not a full URL, is what processOk
										// receives.
										if(result != null)
											result.processOk(NewKey);
									}

									@Override
									public void onFailure() {
										if(result != null)
											result.processFaild();
									}
								});

							}
							else if(result != null)
								result.processFaild();
						}


						// Server data errors and connection errors both end as processFaild.
						@Override
						public void dataError(int code, String e) {
							if(result != null)
								result.processFaild();
						}

						@Override
						public void connectError(Throwable e) {

							if(result != null)
								result.processFaild();
						}
					}, null));

				}
				else if(result != null)
					result.processFaild();

			}
		    catch (Exception e)
			{
				if(result != null)
					result.processFaild();

				Log.e(TAG, "【SendVoice】出错了。", e);
		    }


		}	
	}











	
	/**
	 * UI线程中异步发送客户端声音指令（语音）到服务端的异步任务实现类（耗时操作放在异步线程中办理，同时显示进度条以收友好性目的）.
	 *   
	 */
	private static abstract class VoiceUploadAsync extends DataLoadingAsyncTask<Object, Integer, Boolean>
	{
		
		public VoiceUploadAsync(Activity ctx) {
			super(ctx ,false);
		}
		
		/** 上传成功后的处理 */
		protected abstract void afterSucess();
		/** 上传失败后的处理 */
		protected abstract void afterFaild();
		
		/**
		 * Expects exactly four Strings in this order: file name, local user uid, absolute file
		 * path and server URL. Any other count, or any null among them, is logged and gives false.
		 */
		@Override
		protected Boolean doInBackground( Object... args )
		{
			Boolean ret = false;
			if(args != null && args.length == 4)
			{
				// 要上传的文件名（学名叫“录音留言指令”，但为了更好的理解为“声音文件”哦）
				String fileName = (String)args[0];
				// 当前登陆用户的user_uid(用于服务端用作当前文件的存放路径用)
				String localUserUid = (String)args[1];
				// 要上传的文件的绝对文件文件
				String filePath = (String)args[2];
				// 服务器地址
				String serverURL = (String)args[3];

				if(fileName != null && localUserUid != null && filePath != null && serverURL != null)
				{
					HashMap<String, String> post =  new HashMap<String, String>();
					// The uid and file name travel as form fields alongside the uploaded file.
					post.put("user_uid", localUserUid);
					post.put("file_name", fileName);					
					
					ret = HttpFileUploadHelper.uploadFile(filePath, fileName, serverURL, post);
				}
				else
					Log.e(VoiceUploadAsync.class.getSimpleName(), "无效的参数：fileName="+fileName+", localUserUid="+localUserUid+", filePath="+filePath+", serverURL="+serverURL);
			}
			else
				Log.e(VoiceUploadAsync.class.getSimpleName(), "无效的参数个数："+(args!=null?args.length:0));
			return ret;
		}
		
		@Override
		protected void onPostExecuteImpl(Object result)
		{
			// A null result calls neither hook; otherwise the Boolean picks afterSucess or
			// afterFaild.
			if(result != null)
			{
				if((Boolean)result)
				{						
					afterSucess();
				}
				else
				{
					afterFaild();
				}
			}
		}	
	}
}
