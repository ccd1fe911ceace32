/*
 * Prepares a finished recording for sending. beforeSend checks that the temp file exists and lasts
 * at least the minimum number of whole seconds, then renameUseMD5 renames it to "<ms>_<md5>.amr"
 * and reports the new name through an Observer. doSend stores that name. It then either adds an
 * outgoing voice message to the friend, guest or group chat data, carrying ChatImageMessage JSON
 * with the seconds and file name, or in transmit mode uploads the file to object storage and posts
 * a TrantData event on EventBus. doSendLogic makes a fresh fingerprint for each message, and a
 * usedFor matching none of the three chat types, null included, stores nothing.
 */
package com.renvovan.rainbowchat.logic.chat_root.sendvoice;

import android.content.Context;
import android.util.Log;

import com.common.lib.bean.UploadParamBean;
import com.common.lib.network.CodeApi;
import com.common.lib.network.HttpListener;
import com.common.lib.network.HttpMethods;
import com.common.lib.network.HttpObserver;
import com.common.lib.upload.OssUploadHelper;
import com.common.lib.utils.OSSCompletedCallback;
import com.selsatec.android.widget.WidgetUtils;
import com.selsatec.epc.common.file.FileHelper;
import com.google.gson.Gson;
import com.im.lib.im.R;
import com.im.lib.im.bean.ChatImageMessage;
import com.im.lib.im.bean.TrantData;
import com.renvovan.rainbowchat.Const;
import com.renvovan.rainbowchat.logic.chat_friend.utils.ChatDataHelper;
import com.renvovan.rainbowchat.logic.chat_group.utils.GChatDataHelper;
import com.renvovan.rainbowchat.logic.chat_guest.utils.TChatDataHelper;
import com.renvovan.rainbowchat.logic.chat_root.model.Message;
import com.renvovan.rainbowchat.logic.chat_root.model.MessageExt;
import com.renvovan.rainbowchat.utils.PromtHelper;

import java.io.File;
import java.util.Observable;
import java.util.Observer;

import net.x52im.mobileimsdk.server.protocal.Protocal;

import org.greenrobot.eventbus.EventBus;

/**
 * 语音留言数据发送前的处理类.
 * 如果录音持续时长太短（具体定义：参见常量 {@link SendVoiceHelper#MIN_DURATION_FOR_SEND}），本类就对该无意义的录音不处理。
 * 如果录音持续时长正常，则进行一次中间处理（重命名文件，读取数据等）。
 *
 */
public class SendVoiceProcessor
{
	private static final String TAG = SendVoiceProcessor.class.getSimpleName();

	private Context context;
	private String friendUid;
	private String usedFor;
	private String tempVoicePath;
	private long duration;
	/**
	 * Only the six-argument constructor sets this; otherwise it stays false and doSend takes the
	 * local chat path.
	 */
	private boolean transmit;


	/**
	 * Filled by the observer inside renameUseMD5, which runs synchronously before beforeSend
	 * returns, so it is set whenever succ is true.
	 */
	private String processedFileName = null;
	
	/**
	 * 构造方法.
	 *
	 * @param ctx 来自那个activity
	 * @param _usedFor 见Const类中的常量定义
	 * @param _friendUid 好友的uid
	 * @param tempVoicePath 临时录音文件的绝对路径
	 * @param duration 录音持续毫秒数
	 */
	public SendVoiceProcessor(Context ctx, String _usedFor, String _friendUid, String tempVoicePath, long duration)
	{
		this.context = ctx;
		this.usedFor = _usedFor;
		this.friendUid = _friendUid;
		this.tempVoicePath = tempVoicePath;
		this.duration = duration;
	}

	public SendVoiceProcessor(Context ctx, String _usedFor, String _friendUid, String tempVoicePath, long duration, boolean transmitSend)
	{
		this.context = ctx;
		this.usedFor = _usedFor;
		this.friendUid = _friendUid;
		this.tempVoicePath = tempVoicePath;
		this.duration = duration;
		this.transmit = transmitSend;
	}

	/**
	 * 具体发送语音留言的逻辑代码实现，以便更方便的复用哦.
	 *  
	 */
	public void doSend()
	{
		// 处理：重命名文件等
		boolean succ = beforeSend(context, tempVoicePath, duration, SendVoiceHelper.MIN_DURATION_FOR_SEND,
									 new Observer()
									 {
										@Override
										public void update(Observable observable, Object o)
										{
											// 刷新文件名后的新文件名设置进来
											processedFileName = (String)o;
										}
									 });

		if(succ)
		{
			// Transmit mode skips the local chat insert, and the message leaves only through the
			// EventBus event after the upload.
			if (transmit){
				setTransmitSend();
				return;
			}

			Log.e(TAG, "names " + processedFileName);
			ChatImageMessage chatImg =new ChatImageMessage();
			// The cast binds before the division, so this is whole seconds, truncated: 3500 ms
			// gives 3.
			chatImg.setDuration((int)duration/1000);
			chatImg.setLocalName(processedFileName);
			// 然后就是处理发送逻辑啦
			doSendLogic(context, friendUid, usedFor,new Gson().toJson(chatImg));
		}
	}

	private void setTransmitSend() {
		// The file is looked up under its new name in the voice cache folder, so it depends on the
		// rename done in doSend.
		File fileOfVoice = new File(SendVoiceHelper.getSendVoiceSavedDirHasSlash(context)
				+ processedFileName);
		HttpMethods.Companion.getInstance().getImgParam(CodeApi.UPLOADCHATTYPE, 0, new HttpObserver<>(new HttpListener<UploadParamBean>() {
			@Override
			public void onSuccess(UploadParamBean bean, String msg) {
				if (bean != null) {
					String suffix = ".mp3";
					String filenameAll = fileOfVoice.getName();
					if (filenameAll.lastIndexOf(".") != -1) {
						suffix = filenameAll.substring(filenameAll.lastIndexOf("."));
					}
					// Same key rule as processVoiceUpload: fileDir "voice/" and "3500_abc.amr"
					// give "voice/3500_abcandroid.amr".
					String key = bean.getFileDir() + processedFileName.substring(0, processedFileName.lastIndexOf("."))
							+ "android" + suffix;
					OssUploadHelper.uploadPortrait(context, bean, key, fileOfVoice.getAbsolutePath(), new OSSCompletedCallback() {
						@Override
						public void onSuccess() {
							if (transmit) {
								TrantData t = new TrantData();
								t.setMsgType(2);
								ChatImageMessage chatImg = new ChatImageMessage();
								chatImg.setDuration((int) duration / 1000);
								chatImg.setLocalName(processedFileName);
								// The event carries the storage key as voiceUrl next to the local
								// name and duration.
								chatImg.setVoiceUrl(key);
								t.setImageOrVoiceFileName(new Gson().toJson(chatImg));

								EventBus.getDefault().post(t);
							}
						}

						// Upload failure, data errors and connection errors have empty handlers,
						// so no event is posted in those cases.
						@Override
						public void onFailure() {

						}
					});

				}
			}

			@Override
			public void dataError(int code, String e) {
			}

			@Override
			public void connectError(Throwable e) {

			}
		}, null));

	}

	/**
	 * 将语音留言添加到聊天数据中.
	 *
	 */
	public static void doSendLogic(Context ctx, String friendUid, String usedFor, String tempVoiceName)
	{
		/** 提示 */
		PromtHelper.voiceSendPromt(ctx);

		/** 生成一个全新的指纹ID（标识一条消息） */
		String fingerPrintOfProtocal = Protocal.genFingerPrint();

		// 用于聊天数据消息和会话列表数据中的消息
		Message mee = MessageExt.createChatMsgEntity_OUTGO_VOICE(tempVoiceName, fingerPrintOfProtocal);

		// 加入到聊天对象缓存中，以便于实时显示出界面
		if (Const.CHAT_TYPE_FREIDN$CHAT .equals(usedFor))
			ChatDataHelper.addChatMessageData_outgoing(ctx, friendUid, mee);
		else if(Const.CHAT_TYPE_GUEST$CHAT.equals(usedFor))
			TChatDataHelper.addChatMessageData_outgoing(ctx, friendUid, mee);
		else if(Const.CHAT_TYPE_GROUP$CHAT.equals(usedFor))
			GChatDataHelper.addChatMessageData_outgoing(ctx, friendUid, mee);
	}

	
	/**
	 * 进行录音完成后的正规化处理(如文件重命名等).
	 * 
	 * @param ctx
	 * @param tempFilePath 临时录音文件的绝对路径（如果tempFilePath不存在，则录音不作任何处理）
	 * @param duration 该录音的持续毫秒数
	 * @param minSeconds 最短有效时长（秒）
	 * @param observer 重命名成功后用于通知调用者新文件名的回调
	 * @return 处理成功则返回true，否则返回false
	 */
	public static boolean beforeSend(Context ctx, String tempFilePath, long duration, long minSeconds, Observer observer)
	{
		try
		{
			// A null path and a missing file take the same branch, which shows the not-exists
			// toast and returns false.
			File tempFile = (tempFilePath!=null?(new File(tempFilePath)):null);  // null安全检查

			// 文件不为null
			if(tempFile != null
					// 且文件存在
					&& tempFile.exists()
					)
			{
				// 如果持续小于指定值哟
				if(duration/1000 < minSeconds)
				{
					// Reached when duration/1000 < minSeconds. Integer division means 999 ms gives
					// 0 and is rejected, while 1000 ms passes.
					Log.w(TAG, "【SendVoice】要发送的声音文件"+tempFilePath+"时长太短duration="+duration+"毫秒(MIN=1秒)，本地发送没有继续！");
					WidgetUtils.showToast(ctx, ctx.getString(R.string.chat_sendvoice_voice_is_small), WidgetUtils.ToastType.INFO);
					return false;
				}
				else
				{
					// 对此声音文件进行重命名（用MD5码重命名）
					if(renameUseMD5(tempFile, duration, observer))
					{
						Log.d(TAG, "【SendVoice】要发送的声音文件重命名完成.");
						// true comes back only after the rename path finished and the observer
						// received the new name.
						return true;
					}
					else
					{
						Log.e(TAG, "【SendVoice】要发送的声音文件重命名失败！");
						WidgetUtils.showToast(ctx, ctx.getString(R.string.chat_sendvoice_voice_rename_faild), WidgetUtils.ToastType.INFO);
					}
				}				
			}
			else
			{
				Log.w(TAG, "【SendVoice】要发送的声音文件"+tempFilePath+"不存在，本地发送没有继续！");
				WidgetUtils.showToast(ctx, ctx.getString(R.string.chat_sendvoice_voice_file_not_exists), WidgetUtils.ToastType.INFO);
			}
		}
		catch (Exception e)
		{
			// Any exception during the checks or the rename ends in a generic failure toast and
			// false.
			Log.e(TAG, "【SendVoice】声音文件发送前处理的过程中出错了！", e);
			WidgetUtils.showToast(ctx, ctx.getString(R.string.chat_sendvoice_voice_send_faild), WidgetUtils.ToastType.INFO);
		}
		
		return false;
	}
	
	/**
	 * 使用文件内容的MD5码对指定的录音文件进行重命名（文件名含时长）.
	 * 
	 * @param oldFile 原始的声音文件的文件对像
	 * @return 处理成功时返回true，否则返回false
	 */
	public static boolean renameUseMD5(File oldFile, long duration, Observer observer)
	{
		try
		{
			// The whole file is read into memory to hash it, which is why OutOfMemoryError is
			// caught separately below: an Error would escape the Exception catch.
			byte[] tempFileData = FileHelper.readFileWithBytes(oldFile);
			// 如果读取数据出错
			if(tempFileData == null)
				return false;
			
			// 计算声音文件的MD5码
			String md5 = getTempFileMD5(tempFileData);
			if(md5 == null)
				return false;
			 
			// 生成以时长和MD5码命名的目标文件名
			String soundFileNameWithMD5 = SendVoiceHelper.constructVoiceFileName(duration, md5);
			File newFile = null;
			try
			{
				// The new file sits in the same folder as the old one and is named from the
				// duration and the content hash, for example "3500_<md5>.amr".
				newFile = new File(oldFile.getParent()+"/"+soundFileNameWithMD5); 
				// 对文件进行重命名
				oldFile.renameTo(newFile);
				
				// 让调用者更新新建后的文件名
				if(observer != null)
					observer.update(null, newFile.getName());
				
				// The observer receives only the file name, not the full path.
				return true;
			}
			catch (Exception e){
				Log.e(TAG, "【SendVoice】将临时文件"+oldFile+"重命名失败了，上传将不能继续！", e);
			}

			// 重命名失败时删除目标文件
			try{if(newFile!=null)newFile.delete();}catch(Exception e){}
		}
		catch (Exception e)
		{
			Log.e(TAG, "【SendVoice】尝试将声音临时文件数据读取出来时出错了，"+e.getMessage()+"，上传将不能继续！", e);
		}
		catch (OutOfMemoryError oom) {
			Log.e(TAG, "【SendVoice】将声音文件数据读取到内存时内存溢出了，上传没有继续！", oom);
		}
		
		return false; 
	}
			
	/**
	 * 获得临时文件的MD5摘要码.
	 * 
	 * @param tempFileData
	 * @return 出错时返回null
	 */
	private static String getTempFileMD5(byte[] tempFileData)
	{
		try
		{
			// Any exception while hashing becomes null, which renameUseMD5 treats as a failure.
			return FileHelper.getFileMD5(tempFileData);
		}
		catch (Exception e) {
			Log.w(TAG, "【SendVoice】计算MD5码时出错了，"+e.getMessage(), e);
		}
		
		return null;
	}
}
