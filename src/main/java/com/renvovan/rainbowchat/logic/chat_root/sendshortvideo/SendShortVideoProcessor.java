/*
 * Sends a recorded short video into a friend, guest or group chat. The user confirms, then the
 * file is checked, hashed and renamed to its MD5-based name, and a first-frame preview is saved.
 * After that a local outgoing message is written and the upload starts. doSend shows the
 * confirmation dialog and leads to doSendImpl; doSendImplTrant takes the same preparation path but
 * hands the file to SendShortVideoHelper.sendVideoAndImageTrans instead. The static doSendLogic
 * writes the local message, and when the upload reports success through an Observer it updates the
 * stored message with the returned URLs and sends the chat message under the same fingerprint.
 */
package com.renvovan.rainbowchat.logic.chat_root.sendshortvideo;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.common.lib.bean.CreateGroupBean;
import com.common.lib.db.BCDBManager;
import com.common.lib.db.ThreadManager;
import com.common.lib.manager.DataManager;
import com.common.lib.utils.BitmapUtils;
import com.selsatec.android.BitmapHelper;
import com.selsatec.android.ToolKits;
import com.selsatec.android.widget.DataLoadingAsyncTask;
import com.selsatec.android.widget.WidgetUtils;
import com.selsatec.android.widget.alert.AlertDialog;
import com.selsatec.epc.common.file.FileHelper;
import com.selsatec.epc.common.util.CommonUtils;
import com.google.gson.Gson;
import com.im.lib.im.R;
import com.renvovan.rainbowchat.Const;
import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.logic.chat_friend.utils.ChatDataHelper;
import com.renvovan.rainbowchat.logic.chat_friend.utils.MessageHelper;
import com.renvovan.rainbowchat.logic.chat_group.utils.GChatDataHelper;
import com.renvovan.rainbowchat.logic.chat_group.utils.GMessageHelper;
import com.renvovan.rainbowchat.logic.chat_guest.utils.TChatDataHelper;
import com.renvovan.rainbowchat.logic.chat_root.model.FileMeta;
import com.renvovan.rainbowchat.logic.chat_root.model.Message;
import com.renvovan.rainbowchat.logic.chat_root.model.MessageExt;
import com.renvovan.rainbowchat.logic.chat_root.sendvoice.SendVoiceHelper;
import com.renvovan.rainbowchat.network.http.bigfile.BigFileUploadManager;
import com.renvovan.rainbowchat.utils.ImClientUtlis;

import java.io.File;
import java.util.Observable;
import java.util.Observer;

import net.x52im.mobileimsdk.android.ClientCoreSDK;
import net.x52im.mobileimsdk.server.protocal.Protocal;

/**
 * 短视频发送处理器。
 */
public class SendShortVideoProcessor {
	private static final String TAG = SendShortVideoProcessor.class.getSimpleName();
	
	/** {@link Context} */
	private Context context;
	/** 聊天类型标识：{@link Const#CHAT_TYPE_FREIDN$CHAT}<br>
	 *  聊天类型标识：{@link Const#CHAT_TYPE_GROUP$CHAT}<br>
	 *  等 */
	private String usedFor;
	/** 接收端用户id */
	private String toId;
	/** 接收端用户名称 */
	private String toName;
	/** 原始短视频文件路径（notic：此原始路径可能将改名为MD5文件名 */
	private String originalPath;
	/** 原始短视频时长（NIO 毫秒为单位） */
	private long originalDuration;
	/** 是否已打到最大录制时长的标识：true表示已打到、否则表示为未到。 */
	private boolean reachedMaxRecordTime;

	/**
	 * Set only by the second constructor and read only by doSendImplTrant, which passes it on to
	 * sendVideoAndImageTrans; the first constructor leaves it at 0.
	 */
	private long duration;
	
	/**
	 * 短视频发送处理器构造方法。
	 * 
	 * @param context {@link Context}
	 * @param usedFor 聊天类型标识：{@link Const#CHAT_TYPE_FREIDN$CHAT}<br>
	 * 				  聊天类型标识：{@link Const#CHAT_TYPE_GROUP$CHAT}<br>
	 * 				  等
	 * @param toId 接收端用户id
	 * @param toName 接收端用户昵称
	 * @param originalPath 原始短视频文件路径（notic：此原始路径可能将改名为MD5文件名
	 * @param originalDuration 原始短视频时长（NIO 毫秒为单位）
	 * @param isGroup
	 */
	public SendShortVideoProcessor(Context context, String usedFor, String toId, String toName
			, String originalPath
			, long originalDuration, boolean reachedMaxRecordTime, boolean isGroup) {
		// Leaves duration at 0, which suits doSend and doSendImpl because neither reads it;
		// doSendImplTrant would pass that 0 on.
		this.context = context;
		this.usedFor = usedFor;
		this.toId = toId;
		this.toName = toName;
		this.originalPath = originalPath;
		this.originalDuration = originalDuration;
		this.reachedMaxRecordTime = reachedMaxRecordTime;
		this.isGroup = isGroup;
	}

	public SendShortVideoProcessor(Context context, String usedFor, String toId, String toName
			, String originalPath
			, long originalDuration, boolean reachedMaxRecordTime, long duration) {
		// Leaves isGroup false and sets duration, the value doSendImplTrant later hands to
		// sendVideoAndImageTrans.
		this.context = context;
		this.usedFor = usedFor;
		this.toId = toId;
		this.toName = toName;
		this.originalPath = originalPath;
		this.originalDuration = originalDuration;
		this.reachedMaxRecordTime = reachedMaxRecordTime;
		this.duration = duration;
	}

	/**
	 * 短视频发送准备处理方法。
	 */
	public void doSend() {
		// Only checks that the path names an existing regular file; the size and duration limits
		// are applied later by beforeSend, once the user confirms.
		if(originalPath != null)
		{
			File originalFile = new File(originalPath);
			if(originalFile.exists() && !originalFile.isDirectory())
			{
				String fileSizeConvenientStr = CommonUtils.getConvenientFileSize(originalFile.length(), 2);
				String alertMessage = reachedMaxRecordTime ? "当前录制已达最大允许的15秒时长（视频文件大小为："+fileSizeConvenientStr+"），是否发送该短视频消息？":
						"视频文件大小为："+fileSizeConvenientStr+"，是否发送该短视频消息？";

				// The dialog is built non-cancelable, so one of its two buttons decides: OK runs
				// the full send path through doSendImpl, and Cancel deletes the recording from
				// disk.
				new AlertDialog.Builder(context).setTitle(context.getResources().getString(R.string.short_video_recording_complete_alert_title)).setMessage(alertMessage).setPositiveButton(context.getResources().getString(R.string.general_ok), (dialog, which) -> doSendImpl()).setNeutralButton(context.getResources().getString(R.string.general_cancel), (dialog, which) -> {
					FileHelper.deleteFile(originalPath);
				}).setCancelable(false).show();
			}
			else
			{
				WidgetUtils.showWithDialog(context,"友情提示", "要发送的短视频不存在，请稍后再试！");
			}
		}
		else
		{
			WidgetUtils.showWithDialog(context,"友情提示", "无效的参数，短视频发送没有继续！");
		}
	}

	/**
	 * Runs beforeSend first, then hashes the file in the background step and continues in
	 * onPostExecuteImpl; each failure there shows a toast and ends the send without throwing.
	 */
	public void doSendImpl() {
		if (!beforeSend()) {
			return;
		}
		new DataLoadingAsyncTask<String, Integer, String>(context, "视频准备中，请稍候..") {
			@Override
			protected String doInBackground(String... params) {
				// An exception while hashing is logged and turned into a null result, which
				// onPostExecuteImpl reports as a failed MD5 calculation.
				try {
					// 计算出原始短视频文件的md5值
					return ToolKits.getFileMD5(originalPath);
				} catch (Exception e) {
					Log.w(TAG, e);
				}
				return null;
			}

			@Override
			protected void onPostExecuteImpl(Object result) {
				if (result == null || !(result instanceof String)) {
					WidgetUtils.showToast(context, "短视频的MD5码计算失败，发送已被取消！", WidgetUtils.ToastType.WARN);
					return;
				}
				String myVideoFileMD5 = (String) result;
				File originalFile = new File(originalPath);
				// From here on the file lives under its MD5-based name and originalPath no longer
				// points at it, so later steps use the renamed file's path.
				File fileRenamed = renameUseMD5(originalFile, myVideoFileMD5, originalDuration);
				if (fileRenamed == null) {
					Log.e(TAG, "【SendShortVideo】要发送的短视频重命名失败！");
					WidgetUtils.showToast(context, "短视频文件重命名失败，请检查SD卡，发送已被取消！", WidgetUtils.ToastType.INFO);
					return;
				}
				Log.d(TAG, "【SendShortVideo】要发送的短视频文件重命名完成.");


				String fileName = fileRenamed.getName();
				String absolutePath = fileRenamed.getAbsolutePath();

				// 上传文件前，检查此文件是否已经在上传中，如果在则无需重复上传（文件名是基于md5命名的）
				BigFileUploadManager mBigFileUploadManager = MyApplication.getInstance(context).getBigFileUploadManager();
				// The MD5 is the key for uploads in progress, so choosing the same recording again
				// while its first upload runs stops here; a null manager skips this check.
				if (mBigFileUploadManager != null && mBigFileUploadManager.isUploading(myVideoFileMD5)) {
					Log.d(TAG, "【短视频上传】要上传的短视频：" + absolutePath + "， 已存在相同的上传任务，本次任务没有继续！");
					WidgetUtils.showToast(context, "文件" + fileName + "已经在发送中，无需重复发送！", WidgetUtils.ToastType.INFO);
					return;
				}

				/** 视频预览图素材 ~ START */
				try
				{
					// The preview is best effort: any failure, including OutOfMemoryError, is only
					// logged and the send goes on. It is written before doSendLogic runs, which
					// reads its width and height from the same derived path.
					Bitmap firstFrameBmp = ToolKits.getFirstFrameForVideo(absolutePath);
					if(firstFrameBmp != null)
					{
						final Bitmap compressedBitmap = BitmapHelper.decreaseBitmapSize(firstFrameBmp, 0.6f, true);
						if(compressedBitmap != null)
						{
							// 由视频文件名生成预览图文件名
							String previewFileName = ReceivedShortVideoHelper.constructShortVideoThumbName_localSaved(fileName);

							File saveFile = new File(ReceivedShortVideoHelper.getReceivedShortVideoPreviewSavedDirHasSlash() + previewFileName);
							// Creates the preview directory on first use so the save does not fail
							// for a missing folder.
							if(!saveFile.getParentFile().exists())
								saveFile.getParentFile().mkdirs();

							// The save result only controls logging; when no size can be read
							// later, doSendLogic falls back to 0 by 0.
							boolean ok = BitmapHelper.saveBitmapToFile(compressedBitmap, 75, saveFile);
							if (ok) {
								Log.i(TAG, "【短视频上传-首帧预览图生成】首帧保存文件成功【OK】（位置："
										+ saveFile.getAbsolutePath() + "）");
							}
						}
						else
						{
							Log.w(TAG, "【短视频上传-首帧预览图生成】视频"+absolutePath+"的首帧图片尺寸压缩失败了，结果为null，本次首帧处理提前结束！");
						}
					}
					else
					{
						Log.w(TAG, "【短视频上传-首帧预览图生成】视频"+absolutePath+"的首帧预览图保存失败！");
					}
				}
				catch(OutOfMemoryError oom)
				{
					Log.w(TAG, "【短视频上传-首帧预览图生成】视频"+absolutePath+"的首帧图片尺寸压缩时OOM了", oom);
				}
				catch (Exception e)
				{
					Log.w(TAG, "【短视频上传-首帧预览图生成】视频"+absolutePath+"的首帧生成过程中出错了，原因："+e.getMessage(), e);
				}
				/** 视频预览图素材 ~ END */

				ThreadManager.getInstance().runOnWorkThread((Runnable) () -> {
					// These database reads run on a worker thread. Only group chats look up the
					// group, and then toId must parse as an integer, else Integer.valueOf throws
					// NumberFormatException on that thread.
					CreateGroupBean group = Const.CHAT_TYPE_GROUP$CHAT.equals(usedFor) ? BCDBManager.getInstance(context).getGroupDao().getGroup(Integer.valueOf(toId)) : null;

					// When the group's banStats is 0 and my adminType is 10, the video is not
					// uploaded and a local outgoing notice is added to the group history instead;
					// every other case, including non-group chats, goes to doSendLogic.
					if (group != null && group.getBanStats() == 0) {
						// Without my member record for this group the video is sent as for any
						// other member.
						int adminType = BCDBManager.getInstance(context).getGroupMemberInfoDao().getMemberGroupInfo(group.getGroupId(), DataManager.Companion.getInstance().getMyInfo().getMemberId()) == null ? -1
								: BCDBManager.getInstance(context).getGroupMemberInfoDao().getMemberGroupInfo(group.getGroupId(), DataManager.Companion.getInstance().getMyInfo().getMemberId()).getAdminType();
						if (adminType == 10) {
							// While offline neither the notice nor the video is produced; the task
							// just returns.
							if(!ImClientUtlis.isOnlineClinent()) return;
							Message message1 = new Message(ClientCoreSDK.getInstance().getCurrentLoginUserId(), group.getGroupName(), com.renvovan.rainbowchat.utils.ToolKits.getTimeStamp(), "群組已開啟全員禁言", 90, 3);
							// One new fingerprint serves as both the protocol and the parent
							// fingerprint of this notice.
							String fp = Protocal.genFingerPrint();
							message1.setFingerPrintOfProtocal(fp);
							// 消息指纹
							message1.setFingerPrintOfParent(fp);
							GChatDataHelper.addChatMessageData_outgoing(context, toId, message1);
						} else {
							SendShortVideoProcessor.doSendLogic(context, toId, toName, usedFor, absolutePath, myVideoFileMD5);
						}
					} else {
						SendShortVideoProcessor.doSendLogic(context, toId, toName, usedFor, absolutePath, myVideoFileMD5);
					}
				});

			}
		}.execute();
	}

	/**
	 * Same checks, hashing, renaming, duplicate check and preview as doSendImpl, but with no group
	 * lookup and no local message: the renamed file goes straight to sendVideoAndImageTrans with
	 * the duration field.
	 */
	public void doSendImplTrant() {
		if (!beforeSend()) {
			return;
		}
		new DataLoadingAsyncTask<String, Integer, String>(context, "视频准备中，请稍候..") {
			@Override
			protected String doInBackground(String... params) {
				try {
					// 计算出原始短视频文件的md5值
					return ToolKits.getFileMD5(originalPath);
				} catch (Exception e) {
					Log.w(TAG, e);
				}
				return null;
			}

			@Override
			protected void onPostExecuteImpl(Object result) {
				if (result == null || !(result instanceof String)) {
					WidgetUtils.showToast(context, "短视频的MD5码计算失败，发送已被取消！", WidgetUtils.ToastType.WARN);
					return;
				}
				String myVideoFileMD5 = (String) result;
				File originalFile = new File(originalPath);
				File fileRenamed = renameUseMD5(originalFile, myVideoFileMD5, originalDuration);
				if (fileRenamed == null) {
					Log.e(TAG, "【SendShortVideo】要发送的短视频重命名失败！");
					WidgetUtils.showToast(context, "短视频文件重命名失败，请检查SD卡，发送已被取消！", WidgetUtils.ToastType.INFO);
					return;
				}
				Log.d(TAG, "【SendShortVideo】要发送的短视频文件重命名完成.");

				String fileName = fileRenamed.getName();
				long fileLengh = fileRenamed.length();
				String absolutePath = fileRenamed.getAbsolutePath();

				// 上传文件前，检查此文件是否已经在上传中，如果在则无需重复上传（文件名是基于md5命名的）
				BigFileUploadManager mBigFileUploadManager = MyApplication.getInstance(context).getBigFileUploadManager();
				if (mBigFileUploadManager != null && mBigFileUploadManager.isUploading(myVideoFileMD5)) {
					Log.d(TAG, "【短视频上传】要上传的短视频：" + absolutePath + "， 已存在相同的上传任务，本次任务没有继续！");
					WidgetUtils.showToast(context, "文件" + fileName + "已经在发送中，无需重复发送！", WidgetUtils.ToastType.INFO);
					return;
				}

				/** 视频预览图素材 ~ START */
				try
				{
					Bitmap firstFrameBmp = ToolKits.getFirstFrameForVideo(absolutePath);
					if(firstFrameBmp != null)
					{
						final Bitmap compressedBitmap = BitmapHelper.decreaseBitmapSize(firstFrameBmp, 0.6f, true);
						if(compressedBitmap != null)
						{
							// 由视频文件名生成预览图文件名
							String previewFileName = ReceivedShortVideoHelper.constructShortVideoThumbName_localSaved(fileName);

							File saveFile = new File(ReceivedShortVideoHelper.getReceivedShortVideoPreviewSavedDirHasSlash() + previewFileName);
							if(!saveFile.getParentFile().exists())
								saveFile.getParentFile().mkdirs();

							boolean ok = BitmapHelper.saveBitmapToFile(compressedBitmap, 75, saveFile);
							if (ok) {
								Log.i(TAG, "【短视频上传-首帧预览图生成】首帧保存文件成功【OK】（位置："
										+ saveFile.getAbsolutePath() + "）");
							}
						}
						else
						{
							Log.w(TAG, "【短视频上传-首帧预览图生成】视频"+absolutePath+"的首帧图片尺寸压缩失败了，结果为null，本次首帧处理提前结束！");
						}
					}
					else
					{
						Log.w(TAG, "【短视频上传-首帧预览图生成】视频"+absolutePath+"的首帧预览图保存失败！");
					}
				}
				catch(OutOfMemoryError oom)
				{
					Log.w(TAG, "【短视频上传-首帧预览图生成】视频"+absolutePath+"的首帧图片尺寸压缩时OOM了", oom);
				}
				catch (Exception e)
				{
					Log.w(TAG, "【短视频上传-首帧预览图生成】视频"+absolutePath+"的首帧生成过程中出错了，原因："+e.getMessage(), e);
				}
				/** 视频预览图素材 ~ END */

				//把文件发送到服务端
				SendShortVideoHelper.sendVideoAndImageTrans(context, myVideoFileMD5, fileName, absolutePath, duration);
			}
		}.execute();
	}

	//发送视频逻辑
	public static void doSendLogic(Context context, String toId, String toName, String usedFor, String absolutePath, String myVideoFileMD5) {
		// The duration is read back from the file name with getDurationFromVoiceFileName, so
		// absolutePath should be the name renameUseMD5 built from the duration and the MD5.
		File fileRenamed = new File(absolutePath);
		String fileName = fileRenamed.getName();
		long fileLengh = fileRenamed.length();
		// This one fingerprint goes to the local entry and later to the sent message, which ties
		// the sent message to the history row that the upload callback updates.
		String fingerPrint_shortvideo = Protocal.genFingerPrint();

		// This first FileMeta points at the local file, so the chat can show the video before the
		// upload ends; the callback later builds a second one with a null local path and the
		// server URL.
		FileMeta fileMeta = new FileMeta(fileName, myVideoFileMD5, fileLengh, absolutePath);

		String previewFileName2 = ReceivedShortVideoHelper.constructShortVideoThumbName_localSaved(fileName);
		fileMeta.setDuration(SendVoiceHelper.getDurationFromVoiceFileName(fileName));

		// Index 0 is used as the width and index 1 as the height; a null result gives 0 by 0.
		int[] size2 = BitmapUtils.getInstance().getBitmapHeight(ReceivedShortVideoHelper.getReceivedShortVideoPreviewSavedDirHasSlash() + previewFileName2);

		if (size2 != null) {
			Log.i("TAGs", "上传视频 图片成功 doSendLogic" + size2[0]);
		} else {
			size2 = new int[]{0, 0};
		}

		fileMeta.setWidth(size2[0]);
		fileMeta.setHeight(size2[1]);

		// cme stays null when usedFor matches none of the three chat types. Guest chat gets a
		// local entry here, kept as a one-to-one message, and the observer below treats it as
		// one-to-one chat.
		Message cme = null;
		// 先在本地添加一条发出的消息
		if (Const.CHAT_TYPE_FREIDN$CHAT.equals(usedFor)) {
			cme = ChatDataHelper.addChatMessageData_outgoing(context, toId, MessageExt.createChatMsgEntity_OUTGO_SHORTVIDEO(fileMeta, fingerPrint_shortvideo));
		}
		else if (Const.CHAT_TYPE_GUEST$CHAT.equals(usedFor)) {
			cme = TChatDataHelper.addChatMessageData_outgoing(context, toId, MessageExt.createChatMsgEntity_OUTGO_SHORTVIDEO(fileMeta, fingerPrint_shortvideo));
		}
		//群聊
		else if (Const.CHAT_TYPE_GROUP$CHAT.equals(usedFor)) {
			cme = GChatDataHelper.addChatMessageData_outgoing(context, toId, MessageExt.createChatMsgEntity_OUTGO_SHORTVIDEO(fileMeta, fingerPrint_shortvideo));
		}

		final Message finalCme = cme;

		// The observer runs after a successful upload with a String array: index 0 is the video
		// URL and index 2 the thumbnail URL, and index 1 is not read.
		SendShortVideoHelper.processShortVideoUpload(context, fileName, absolutePath, myVideoFileMD5, finalCme, new Observer() {
			@Override
			public void update(Observable o, Object arg) {
				//这里已经是上传成功的
				//上传成功返回URL
				String[] ps = (String[]) arg;
				String newImageUrl = ps[0];
				//上传第一帧视频图片
				String urlThumbnail = ps[2];
				//图片宽高取值
				String previewFileName2 = ReceivedShortVideoHelper.constructShortVideoThumbName_localSaved(fileName);
				int[] size2 = BitmapUtils.getInstance().getBitmapHeight(ReceivedShortVideoHelper.getReceivedShortVideoPreviewSavedDirHasSlash() + previewFileName2);
				if (size2 != null) {
					Log.i("TAG", "上传视频 和 图片成功" + size2[0]);
				} else {
					size2 = new int[]{0, 0};
				}
				FileMeta fileMeta = new FileMeta(fileName, myVideoFileMD5, fileLengh, null, newImageUrl, size2[0], size2[1]);

				fileMeta.setDuration(SendVoiceHelper.getDurationFromVoiceFileName(fileName));
				fileMeta.setThumbnail(urlThumbnail);

				//单聊
				if (Const.CHAT_TYPE_FREIDN$CHAT.equals(usedFor) || Const.CHAT_TYPE_GUEST$CHAT.equals(usedFor)) {
					// Friend and guest chats update the stored row by its protocol fingerprint and
					// send through MessageHelper; the group branch uses the parent fingerprint and
					// the group providers. Both cast context to Activity, so a non-Activity
					// context throws ClassCastException inside this callback.
					finalCme.setResImageUrl(newImageUrl); // 把上传成功后的图片URL还设置该消息entity
					//更新数据库中的消息data字段
					MyApplication.getInstance(context).getIMClientManager().getMessagesProvider()
							.updateHistoryImageMessage(context, finalCme.getFingerPrintOfProtocal(), newImageUrl);
					// The local entry's FileMeta is changed in place to the uploaded video and
					// thumbnail URLs and saved back as JSON, so the stored history no longer
					// refers to the local path.
					FileMeta fileMeta1= (FileMeta)finalCme.getTextObject();
					fileMeta1.setVideoPath(newImageUrl);
					fileMeta1.setThumbnail(urlThumbnail);
					MyApplication.getInstance(context).getIMClientManager().getMessagesProvider()
							.updateHistoryMessageText(context, finalCme.getFingerPrintOfProtocal(), new Gson().toJson(fileMeta1));

					//上传成功后再发送视频消息
					MessageHelper.sendShortVideoMessageAsync((Activity) context, toId, fileMeta, fingerPrint_shortvideo, null);
				}
				//群聊
				else if (Const.CHAT_TYPE_GROUP$CHAT.equals(usedFor)) {
					finalCme.setResImageUrl(newImageUrl); // 把上传成功后的图片URL还设置该消息entity
					FileMeta fileMeta1= (FileMeta)finalCme.getTextObject();
					fileMeta1.setVideoPath(newImageUrl);
					fileMeta1.setThumbnail(urlThumbnail);
					MyApplication.getInstance(context).getIMClientManager().getGroupsMessagesProvider()
							.updateHistoryMessageText(context, finalCme.getFingerPrintOfParent(), new Gson().toJson(fileMeta1));
					//更新数据库中的消息data字段
					MyApplication.getInstance(context).getIMClientManager().getGroupsMessagesProvider()
							.updateHistoryGroupImageMessage(context, finalCme.getFingerPrintOfParent(), newImageUrl);
					// The sent message carries the FileMeta built from the URLs, not the
					// local-path one first stored in history.
					GMessageHelper.sendShortVideoMessageAsync((Activity) context, toId, fileMeta, fingerPrint_shortvideo, null);
				}
			}
		});
	}

	/**
	 * 短视频准备发送前的检查方法。
	 *
	 * @return true表示可以开始发送，否则不发送
	 */
	public boolean beforeSend()
	{
		// Returns false unless every check passes; each failing branch logs and shows its own
		// toast, so callers only have to stop.
		boolean result = false;
		try
		{
			// A null originalPath makes the File constructor throw NullPointerException before the
			// null test, so that case ends in the catch block's generic toast.
			File originalFile = new File(originalPath);
			if(originalPath != null && originalFile.exists())
			{
				if(!originalFile.isDirectory())
				{
					// 待发送的视频文件大小不能超过10Mb
					if (originalFile.length() > (10 * 1048576) || originalFile.length() <= 0) {
						Log.w(TAG, "【SendShortVideo】要发送的短视频文件"
								+ originalPath + "大小非法，" + "(MAX=" + (10 * 1048576) + "字节)，本地发送没有继续！");
						// 1.048576E7D equals the same byte limit, so the toast shows that maximum
						// in readable form.
						String fileSizeConvenientStr = CommonUtils.getConvenientFileSize(1.048576E7D, 0);
						WidgetUtils.showToast(context, "文件过大，当前允许最大发送"+fileSizeConvenientStr, WidgetUtils.ToastType.INFO);
					} else {
						// Integer division: 999 ms gives 0 and is refused, 1000 ms gives 1 and
						// passes, and -1500 ms gives -1 and is refused.
						if(originalDuration/1000 < 1)// 待发送的视频文件时长必须最少是1秒
						{
							Log.w(TAG, "【SendShortVideo】要发送的短视频文件"
									+ originalPath + "时长太短duration=" + originalDuration + "毫秒(MIN=1秒)，本地发送没有继续！");
							WidgetUtils.showToast(context, "视频时间太短，发送已被取消！", WidgetUtils.ToastType.INFO);
						}
						else
						{
							result = true;
						}
					}
				}
				else
				{
					Log.w(TAG, "【SendShortVideo】要发送的" + originalPath + "不是文件，本地发送没有继续！");
					WidgetUtils.showToast(context, "不是文件，发送已被取消！", WidgetUtils.ToastType.WARN);
				}
			}
			else
			{
				Log.w(TAG, "【SendShortVideo】要发送的短视频文件"
						+ originalPath + "不存在，本地发送没有继续！");
				WidgetUtils.showToast(context, "短视频文件不存在，发送已被取消！", WidgetUtils.ToastType.WARN);
			}
		}
		catch (Exception e)
		{
			Log.e(TAG, "【SendShortVideo】短视频文件发送前的检查过程中出错了！", e);
			WidgetUtils.showToast(context, "短视频文件发送失败，请重试！", WidgetUtils.ToastType.INFO);
		}
		return result;
	}

	/**
	 * Set only by the first constructor; the second one leaves it false.
	 */
	private boolean isGroup;

	/**
	 * 基于md5值对原始短视频文件重命名。
	 *
	 * @param sourceFile 原始短视频文件
	 * @param md5
	 * @param duration 短视频时长
	 * @return{@link File} 返回该值为null时，表明发生异常等原因重命名失败，后继不应该再继续执行！
	 */
	public static File renameUseMD5(File sourceFile, String md5, long duration) {
		// Returns null when md5 is null, when building the name fails, or when the rename does not
		// succeed.
		File result = null;
		if (md5 != null) {
			try {
				String finalVideoName = ReceivedShortVideoHelper.constructShortVideoFileName(duration, md5);

				try {
					// The new name stays in the source file's directory, so the move is a rename
					// within one folder.
					result = new File(sourceFile.getParent() + "/" + finalVideoName);
					// renameTo reports failure by returning false rather than throwing; both a
					// false result and an exception fall through to the cleanup below.
					if (sourceFile.renameTo(result))
						return result;
					Log.e(TAG, "【SendShortVideo】将临时文件" + sourceFile
							+ "重命名失败了，上传将不能继续！");
				} catch (Exception e) {
					Log.e(TAG, "【SendShortVideo】将临时文件" + sourceFile
							+ "重命名失败了，上传将不能继续！", e);
				}
			} catch (Exception e) {
				Log.e(TAG, "【SendShortVideo】重命名短视频文临时文件的逻辑中出错了，"
						+ e.getMessage() + "，上传将不能继续！", e);
				// A failure while building the name returns null without deleting anything.
				return result;
			}

			// 重命名失败时清理文件
			try {
				// After a failed rename both the target path and the original recording are
				// deleted, so the recording is gone; errors while deleting are ignored.
				result.delete();

				sourceFile.delete();
			} catch (Exception e2) {
			}
			result = null;
		}
		return result;
	}
}
