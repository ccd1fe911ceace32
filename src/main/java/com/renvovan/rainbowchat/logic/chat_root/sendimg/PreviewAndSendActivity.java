/*
 * Shows the original picture as a preview and, when the function button is pressed, compresses it
 * at quality 75 into a file, renames that file after its MD5 and passes the new name to
 * doSendLogic. doSendLogic builds an outgoing image message and adds it to the local chat list. It
 * then uploads the file, and on a successful upload it stores the image JSON in history and sends
 * it as the message content. The static isOnclickSend flag must be set just before doSendLogic
 * runs, because doSendLogic reads it at once to decide whether the sent picture is also copied
 * into the gallery. For group chats, the group and member records are read on a worker thread
 * before anything is added or uploaded.
 */
package com.renvovan.rainbowchat.logic.chat_root.sendimg;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.common.lib.bean.CreateGroupBean;
import com.common.lib.db.BCDBManager;
import com.common.lib.db.ThreadManager;
import com.common.lib.manager.DataManager;
import com.common.lib.utils.BitmapUtils;
import com.selsatec.android.BitmapHelper;
import com.selsatec.android.UriToFileHelper;
import com.selsatec.android.widget.ImageViewActivity;
import com.selsatec.android.widget.WidgetUtils;
import com.selsatec.epc.common.file.FileHelper;
import com.google.gson.Gson;
import com.im.lib.im.R;
import com.im.lib.im.bean.ChatImageMessage;
import com.im.lib.im.utils.ExecutorHelper;
import com.renvovan.rainbowchat.Const;
import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.logic.chat_friend.utils.ChatDataHelper;
import com.renvovan.rainbowchat.logic.chat_friend.utils.MessageHelper;
import com.renvovan.rainbowchat.logic.chat_group.utils.GChatDataHelper;
import com.renvovan.rainbowchat.logic.chat_group.utils.GMessageHelper;
import com.renvovan.rainbowchat.logic.chat_guest.utils.TChatDataHelper;
import com.renvovan.rainbowchat.logic.chat_root.model.Message;
import com.renvovan.rainbowchat.logic.chat_root.model.MessageExt;
import com.renvovan.rainbowchat.utils.ImClientUtlis;
import com.renvovan.rainbowchat.utils.ToolKits;

import java.io.File;
import java.util.Observable;
import java.util.Observer;

import net.x52im.mobileimsdk.android.ClientCoreSDK;
import net.x52im.mobileimsdk.server.protocal.Protocal;

/**
 * 发送图片之前的预览界面实现类。
 *
 * 可经此界面完成图片的压缩和发送。
 *
 */
public class PreviewAndSendActivity extends ImageViewActivity {
	private static final String TAG = "PreviewAndSendActivity";

	/** 压缩图片质量时使用的系数. */
	private final int COMPRESS_QUALITY = 75;

    /**
     * Static and shared by every instance. It is set just before a send and read and cleared by
     * doSendLogic, so the picture is saved to the gallery once per tap.
     */
    protected static boolean isOnclickSend;

    /**
	 * 压缩图片之后的文件名称。该名称是压缩之后的图片的MD5值计算后的结果。
	 */
	private String processedFileName = null;

    /**
     * Turns the base viewer into a send screen: the function bar shows one button labelled for
     * sending, and the save-to-gallery button is hidden, because the gallery copy is made after
     * the send completes.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
		super.initViews(savedInstanceState);
		setTitle($$(R.string.chat_sendpic_preview_and_send_title));

		getFunctionBarLayout().setVisibility(View.VISIBLE);
		getFunctionButton1().setVisibility(View.VISIBLE);
		getFunctionButton1().setText(getString(R.string.chat_sendpic_image_view_sendpic));
		mBtnSavePicToGalery.setVisibility(View.GONE);
	}

	/**
	 * Compresses, renames and sends in that order, then closes the preview. The preview closes on
	 * success and on failure alike, so a failed compression only leaves a warning toast.
	 */
	@Override
	protected void fireOpr() {
		// 本界面所展示的是原始图片，而要发的图片需要压缩后再发，此处就是执行图片压缩和重命名的操作
		Observer o = new Observer()
		{
			@Override
			public void update(final Observable observable , final Object data)
			{
				// renameUseMD5 calls this observer on the same thread before it returns, so
				// processedFileName already holds the MD5-based name when decreaseAndRenameSize
				// returns true.
				processedFileName = (String)data;
			}
		};
		if(decreaseAndRenameSize(this, mImageDataType, mImageDataSrc, mBmOriginalForView, COMPRESS_QUALITY, o)) {
            // Must come right before doSendLogic, which copies this flag into its own send and
            // resets it to false.
            isOnclickSend = true;
			doSendLogic(this, mExData1, mExData2, processedFileName);
		}

		// 压缩失败了
		else {
			WidgetUtils.showToast(this, $$(R.string.chat_sendpic_preview_and_send_compressfailed), WidgetUtils.ToastType.WARN);
		}

		finish();
	}

    /**
     * Checks that the file exists on the disk-IO executor, then inserts it into the media store on
     * the main thread. If the file is missing, nothing happens and nothing is reported.
     */
    public static void saveImage(Context context, final String path) {

        ExecutorHelper.getInstance().diskIO().execute(new Runnable() {
            @Override
            public void run() {

                File file = new File(path);
                if (!file.exists()) {

                } else {
                    ExecutorHelper.getInstance().mainThread().execute(new Runnable() {
                        @Override
                        public void run() {
                            insertMediaPic(context,path);
                        }
                    });
                }
            }
        });
    }

    /**
     * Registers a picture file with the device gallery. On Android Q and later, insertImage copies
     * the file into the media store. On older versions, a row pointing at the existing path is
     * inserted as image/jpeg with DATE_TAKEN set to the current millis as text, and a media-scan
     * broadcast for the file URI follows. False is returned only for an empty path or, on Q and
     * later, for a missing file or a thrown exception.
     */
    public static boolean insertMediaPic(Context context,String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (!file.exists()) return false;
            try {
                MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), file.getName(), null);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        } else {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.Images.Media.DATE_TAKEN,System.currentTimeMillis()+"");
            context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            //广播通知相册更新
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://"+file.getAbsolutePath())));
        }
        return true;
    }
	/**
	 * 实现消息发送的逻辑。
	 *
	 * 结果是消息会插入数据库、显示在信息列表上、并发送至网络。
	 *
	 *
	 * @param context  调用发送消息功能的界面
	 * @param dataId 消息要发送至的目标（可以是好友的 user_uid 也可以是群组的 group_id,
	 *                  具体值由 chatType 决定）
	 * @param chatType 会话类型（从群常量类 {@link Const} 中取值）
	 * @param processedFileName 图片经压缩处理后 的 md5 值再加上图片后缀名
	 */
	public static void doSendLogic(final Context context, final String dataId, final String chatType, final String processedFileName) {
        // One fingerprint is generated per send. The outgoing entity and the later history-text
        // updates and network send all reuse it.
        String fingerPrintOfProtocal = Protocal.genFingerPrint();
        // A one-element array lets the anonymous callbacks both read and clear this send's own
        // copy of the flag. The static flag is reset at once, so a later doSendLogic call that was
        // not preceded by a tap will not save to the gallery.
        final boolean[] saveToGallery = {isOnclickSend};
        isOnclickSend = false;
        // This single entity is added to the friend or group list below, and it is then changed in
        // place by that branch's failure and success callbacks.
        Message entity = MessageExt.createChatMsgEntity_OUTGO_IMAGE(processedFileName, fingerPrintOfProtocal);
        // Upload callbacks for one-to-one chat. They update the friend message history through
        // getMessagesProvider.
        Message.SendStatusSecondaryResult  o =  new Message.SendStatusSecondaryResult()
        {
            @Override
            public void processFaild() {
                // On failure, the entity gets send status 2 and secondary status 4, the history
                // row found by its protocol fingerprint gets status 2, and observers are notified
                // so the list redraws. Nothing happens if the client manager or provider is null.
                if(MyApplication.getInstance(context).getIMClientManager()!=null && MyApplication.getInstance(context).getIMClientManager().getMessagesProvider()!=null) {
                    entity.setSendStatus(2);
                    entity.setSendStatusSecondary(4);
                    MyApplication.getInstance(context).getIMClientManager().getMessagesProvider()
                            .updateHistoryMessage(context, entity.getFingerPrintOfProtocal(), 2);
                    MyApplication.getInstance(context).getIMClientManager().getMessagesProvider().notifyAllObserver();
                }

            }

            @Override
            public void processOk(String key)
            {
                // The dimensions are read from the compressed file in the send-picture directory,
                // with the width at index 0 and the height at index 1, as the log labels them. A
                // null result becomes {0, 0}, so the JSON always carries both numbers.
                int[] bitmapHeight = BitmapUtils.getInstance().getBitmapHeight(SendImageHelper.getSendPicSavedDirHasSlash(context) + processedFileName);
                if (bitmapHeight != null) {
                    Log.i("TAG","上传语言 图片成功"+key+"  "+processedFileName+"  "+bitmapHeight[0]+" getWidth  getHeight "+bitmapHeight[1]);
                }else
                {
                    bitmapHeight=new int[]{0, 0};
                }
                ChatImageMessage chatImageMessage = new ChatImageMessage();
                chatImageMessage.setImageUrl(key);
                chatImageMessage.setFileName(processedFileName);
                if(bitmapHeight!=null&&bitmapHeight.length>1) {
                    chatImageMessage.setWidth(bitmapHeight[0]);
                    chatImageMessage.setHeight(bitmapHeight[1]);
                }
                // The JSON of the image URL, file name and size. It
                // is stored as the message text and sent as the message content.
                String imageJson = new Gson().toJson(chatImageMessage);
                entity.setResImageUrl(key);
                // The history row first gets the uploaded key and the JSON. Its text is then set
                // again using the fingerprint generated at the start of this send.
                MyApplication.getInstance(context).getIMClientManager().getMessagesProvider().updateHistoryImageMessageAndText(context, entity.getFingerPrintOfProtocal(), key, imageJson);
                MyApplication.getInstance(context).getIMClientManager().getMessagesProvider().updateHistoryMessageText(context, fingerPrintOfProtocal, imageJson);

                // The context is cast to Activity, so callers must pass an Activity. The JSON is
                // sent as the message content under the same fingerprint as the history row.
                MessageHelper.sendImageMessageAsync((Activity) context, dataId, imageJson, fingerPrintOfProtocal, new Observer() {
                    @Override
                    public void update(Observable observable, Object data) {
                        // Only the first completion after a tap copies the sent file into the
                        // gallery. This send's flag is then cleared so later callbacks do nothing.
                        if (saveToGallery[0]) {
                            saveImage(context, SendImageHelper.getSendPicSavedDirHasSlash(context) + processedFileName);
                            saveToGallery[0] = false;
                        }
                    }
                });
            }

            @Override
            public void processing() {

            }
        };
        // Group counterpart of the callbacks above. It uses getGroupsMessagesProvider, and its
        // failure status and the first success update are keyed by the entity's parent fingerprint
        // instead of its protocol fingerprint.
        Message.SendStatusSecondaryResult  ogroup =  new Message.SendStatusSecondaryResult()
        {

            @Override
            public void processFaild() {
                Log.i(TAG,entity.getFingerPrintOfParent()+"  "+"发送失败");
                if(MyApplication.getInstance(context).getIMClientManager()!=null && MyApplication.getInstance(context).getIMClientManager().getGroupsMessagesProvider()!=null) {
                    entity.setSendStatus(2);
                    entity.setSendStatusSecondary(4);
                    MyApplication.getInstance(context).getIMClientManager().getGroupsMessagesProvider()
                            .updateHistoryGroupMessage(context, entity.getFingerPrintOfParent(), 2);
                    MyApplication.getInstance(context).getIMClientManager().getGroupsMessagesProvider().notifyAllObserver();
                }

            }

            @Override
            public void processOk(String key)
            {
                // Same dimension lookup as the friend case: a null result falls back to {0, 0} so
                // the JSON always has a width and a height.
                int[] bitmapHeight = BitmapUtils.getInstance().getBitmapHeight(SendImageHelper.getSendPicSavedDirHasSlash(context) + processedFileName);
                if (bitmapHeight != null) {
                    Log.i("TAG","上传语言 图片成功"+key+"  "+processedFileName+"  "+bitmapHeight[0]+" getWidth  getHeight "+bitmapHeight[1]);
                }else
                {
                    bitmapHeight=new int[]{0, 0};
                }
                ChatImageMessage chatImageMessage = new ChatImageMessage();
                chatImageMessage.setImageUrl(key);
                chatImageMessage.setFileName(processedFileName);
                if(bitmapHeight!=null&&bitmapHeight.length>1) {
                    chatImageMessage.setWidth(bitmapHeight[0]);
                    chatImageMessage.setHeight(bitmapHeight[1]);
                }
                String imageJson = new Gson().toJson(chatImageMessage);
                entity.setResImageUrl(key);
                MyApplication.getInstance(context).getIMClientManager().getGroupsMessagesProvider().updateHistoryGroupImageMessageText(context, entity.getFingerPrintOfParent(), key, imageJson);
                MyApplication.getInstance(context).getIMClientManager().getGroupsMessagesProvider().updateHistoryMessageText(context, fingerPrintOfProtocal, imageJson);
                Log.i("MessagesProvider","MessagesProvider  "+imageJson);

                // The group message is sent with the same fingerprint. As in the friend case, only
                // the first completion while the flag is still set copies the file into the
                // gallery.
                GMessageHelper.sendImageMessageAsync((Activity) context, dataId, imageJson, fingerPrintOfProtocal, new Observer() {
                    @Override
                    public void update(Observable observable, Object data) {
                        if (saveToGallery[0]){
                            saveImage(context,SendImageHelper.getSendPicSavedDirHasSlash(context) + processedFileName);
                            saveToGallery[0] = false;
                        }
                    }
                });

            }

            @Override
            public void processing() {

            }
        };
        // The branch is chosen by chat type. For a type that matches none of the constants, the
        // entity is created but nothing is added, uploaded or sent.
        if (Const.CHAT_TYPE_FREIDN$CHAT.equals(chatType)) {
		    // 全局通知系统增加一条记录通知
			ChatDataHelper.addChatMessageData_outgoing(context, dataId, entity);// 构造聊天消息实体和对象
			// 开始执行图片上传和消息发送的具体逻辑
			SendImageHelper.processImageUpload(context, processedFileName, o, false);
		} else if(Const.CHAT_TYPE_GUEST$CHAT.equals(chatType)) {
			// The guest branch adds a newly created entity with the same file name and fingerprint
			// to the guest chat list, and this branch starts no upload.
			TChatDataHelper.addChatMessageData_outgoing(context, dataId, MessageExt.createChatMsgEntity_OUTGO_IMAGE(processedFileName, fingerPrintOfProtocal));
		} else if(Const.CHAT_TYPE_GROUP$CHAT.equals(chatType)) {
			// The group and member lookups read the local database, so they run on a worker
			// thread. Every list change and upload start is posted back to the UI thread.
			ThreadManager.getInstance().runOnWorkThread(new Runnable() {
				@Override
				public void run() {
					// dataId must parse as an integer group id here. Otherwise parseInt throws
					// inside the worker task and nothing is added or sent.
					CreateGroupBean mGroupBean = BCDBManager.getInstance(context).getGroupDao().getGroup(Integer.parseInt(dataId));
					// The member check runs only when the group exists and its ban status is 0. A
					// missing group or any other ban status falls through to the normal send at
					// the final else branch.
					if (mGroupBean != null && mGroupBean.getBanStats() == 0) {
						// 自己在群内的 adminType 为 10 时，只插入一条禁言提示，不发送图片
						if (BCDBManager.getInstance(context).getGroupMemberInfoDao().getMemberGroupInfo(mGroupBean.getGroupId(), DataManager.Companion.getInstance().getMyInfo().getMemberId()).getAdminType() == 10) {
							// While the client is offline, this case adds nothing and sends
							// nothing.
							if (!ImClientUtlis.isOnlineClinent()) {
								return;
							}
							ThreadManager.getInstance().runOnUIThread(new Runnable() {
								@Override
								public void run() {
									// A local notice message is built with its own new
									// fingerprint, used as both its protocol and parent
									// fingerprint, and is added to the group list. The image is
									// neither uploaded nor shown.
									Message entity = new Message(ClientCoreSDK.getInstance().getCurrentLoginUserId(), mGroupBean.getGroupName(), ToolKits.getTimeStamp(), "群組已開啟全員禁言", 90, 3);
									String fingerPrintOfProtocal = Protocal.genFingerPrint();
									entity.setFingerPrintOfProtocal(fingerPrintOfProtocal);
									entity.setFingerPrintOfParent(fingerPrintOfProtocal);
									GChatDataHelper.addChatMessageData_outgoing(context, dataId, entity);// 构造聊天消息实体和对象
								}
							});
						} else {
							ThreadManager.getInstance().runOnUIThread(new Runnable() {
								@Override
								public void run() {
									GChatDataHelper.addChatMessageData_outgoing(context, dataId, entity);// 构造聊天消息实体和对象
									// 开始执行图片上传和消息发送的具体逻辑
									SendImageHelper.processImageUpload(context, processedFileName, ogroup, false);
								}
							});
						}
					} else {
						ThreadManager.getInstance().runOnUIThread(new Runnable() {
							@Override
							public void run() {
								GChatDataHelper.addChatMessageData_outgoing(context, dataId, entity);// 构造聊天消息实体和对象
								// 开始执行图片上传和消息发送的具体逻辑
								SendImageHelper.processImageUpload(context, processedFileName, ogroup, false);
							}
						});
					}
				}
			});
		}
	}

	/**
	 * 对给定的图片原图进行重新压缩，以降低图片大小。
	 *
	 *
	 * @param context 调用者的上下文，Uri类型的图片来源需要用它转换为文件
	 * @param imageDataType 图片来源数据类型，要么是本地文件路径（0），要么是Uri对象的toString()（1）
	 * @param imageDataSrc 图片来源
	 * @param originalImage 原始图片，为null时直接返回false
	 * @param destQuality 原始图片要经过品质压缩，该值是压缩的品质系数
	 * @param observer 重命名成功后，将压缩图片以MD5值命名的新文件名作为内容通知观察者
	 * @return true表示压缩成功，否则压缩失败
	 */
	public static boolean decreaseAndRenameSize(final Context context, final int imageDataType, final String imageDataSrc, Bitmap originalImage, final int destQuality, Observer observer)
	{
		// The result becomes true only after both the compression and the rename succeed. A null
		// bitmap, an unusable source, a failed step or any exception leaves it false.
		boolean result = false;

		if(originalImage == null)
			return false;

		try
		{
			// 压缩后的图片保存路径
			File savedPath = null;
			// 如果要发送的图片即是本地文件里的图片，那就直接取该图片路径，否则就从Uri转换出对应的文件作为存放压缩图片的地方
			if(imageDataType == 0) {
				// For a local path, the compressed output overwrites the source file at that same
				// path before it is renamed.
				savedPath = new File(imageDataSrc);
			}
			else if(imageDataType == 1) {
				savedPath = UriToFileHelper.uri2File(context , Uri.parse(imageDataSrc));
			}
			else {
				// For any type other than 0 or 1, savedPath stays null and the method falls
				// through to the null-path log and returns false.
				Log.w(TAG, "无效的imageDataType="+imageDataType);
			}

			if(savedPath != null) {
				// 将采集到的图片原图进行质量压缩
				boolean originalImageSUC = BitmapHelper.saveBitmapToFile(originalImage, destQuality, savedPath);
				if(originalImageSUC) {
					Log.d(TAG, "【SendPic】质量压缩完成，压缩质量为："+destQuality+", 临时文件保存路径是："+savedPath);
					// 为临时图片文件重命名（以便于识别），规则是：文件内容MD5值+文件后缀名
					boolean renameSUC = renameUseMD5(context, savedPath, observer);
					if(renameSUC) {
						Log.d(TAG, "【SendPic】要发送的图片重命名完成.");
						result = true;
					}
					else {
						Log.e(TAG, "【SendPic】要发送的图片重命名失败！");
					}
				}
				else {
					Log.w(TAG, "【SendPic】质量压缩失败！！！压缩质量为："+destQuality+", 将要保存路径是："+savedPath);
				}
			}
			else {
				Log.e(TAG, "【SendPic】质量压缩时，压缩完成后将要保存的路径居然是null ？！"+"savedPath="+savedPath);
			}
		}
		catch (Exception e) {
			Log.e(TAG, "【SendPic】降低图片质量的过程中出错了！", e);
		}

		return result;
	}

	/**
	 * 以传入的文件的MD5值重命名文件名。
	 * 重命名成功后，将把新的文件名作为内容通知给观察者。
	 * <p>
	 *     <b>如果本方法返回false，那么你的文件数据流转逻辑便应该结束，因为要上传的临时文件
	 *     要么读取失败要么重命名失败，总之，这个文件已无法继续后面的网络传输操作。</b>
	 *
	 * @param context 调用者的上下文信息，用于内存不足时显示提示
	 * @param file 要进行重命名的文件
	 * @param observer 重命名成功后接收新文件名的观察者，可为null
	 * @return true表示重命名成功，否则失败
	 */
	public static boolean renameUseMD5(Context context, File file, Observer observer) {
		// The nested tries separate the two failure kinds: the inner one turns an
		// OutOfMemoryError, raised while the whole file is read into memory, into a toast, and the
		// outer one logs any other exception. Null file data or a null MD5 returns false early.
		boolean success = false;

		try {
			try
			{
				// 读取文件数据
				byte[] tempFileData = FileHelper.readFileWithBytes(file);
				if(tempFileData == null)
					return false;

				// 计算数据内容的MD5值
				String tempFileMD5 = getTempFileMD5(tempFileData);
				if(tempFileMD5 == null)
					return false;

				// 以计算出的MD5作为图片文件的文件名
				String imageFileFullName = SendImageHelper.constructImageFileName(tempFileMD5);
				File newFileName = null;

				try {
					// The new file stays in the same directory and takes the name built from the
					// content MD5. Identical compressed bytes therefore always map to the same
					// file name.
					newFileName = new File(file.getParent()+"/"+imageFileFullName);
					file.renameTo(newFileName);

					// The observer receives only the bare file name. doSendLogic later rebuilds
					// the full path from getSendPicSavedDirHasSlash, so the file is expected to
					// sit in that directory.
					if(observer != null)
						observer.update(null , newFileName.getName());

					success = true;
				}
				catch (Exception e) {
					Log.e(TAG, "【SendPic】将临时文件"+file+"重命名失败了，上传将不能继续！", e);
					try {
						newFileName.delete();
					}catch (Exception ee) {
					}
				}
			}
			catch (OutOfMemoryError e) {
				WidgetUtils.showToast(context, context.getString(R.string.chat_sendpic_preview_and_send_oom), WidgetUtils.ToastType.WARN);
				Log.e(TAG, "【SendPic】将图片文件数据读取到内存时内存溢出了，上传没有继续！", e);
			}
		}
		catch (Exception e) {
			Log.e(TAG, "【SendPic】尝试将图片临时文件数据读取出来时出错了，"+e.getMessage()+"，上传将不能继续！", e);
		}

		return success;
	}

	/**
	 * 计算给定文件的MD5值。
	 *
	 * @param fileData 文件数据
	 * @return 返回MD5码,出错时为null
	 */
	private static String getTempFileMD5(byte[] fileData) {
		// Wraps getFileMD5 so that any exception becomes null, which renameUseMD5 treats as a
		// failed rename.
		String tempFileMD5 = null;

		try {
			tempFileMD5 = FileHelper.getFileMD5(fileData);
		} catch (Exception e) {
			Log.w(TAG, "【SendPic】计算MD5码时出错了，"+e.getMessage(), e);
		}

		return tempFileMD5;
	}

	
}
