package com.renvovan.rainbowchat.logic.chat_root.sendimg;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.common.lib.bean.UploadParamBean;
import com.common.lib.manager.DataManager;
import com.common.lib.network.CodeApi;
import com.common.lib.network.HttpListener;
import com.common.lib.network.HttpMethods;
import com.common.lib.network.HttpObserver;
import com.common.lib.upload.OssUploadHelper;
import com.common.lib.utils.OSSCompletedCallback;
import com.google.gson.Gson;
import com.im.lib.im.R;
import com.im.lib.im.bean.ChatImageMessage;
import com.renvovan.rainbowchat.logic.chat_friend.utils.ChatDataHelper;
import com.renvovan.rainbowchat.logic.chat_friend.utils.MessageHelper;
import com.renvovan.rainbowchat.logic.chat_root.model.FileMeta;
import com.renvovan.rainbowchat.logic.chat_root.model.LocationMeta;
import com.renvovan.rainbowchat.logic.chat_root.model.Message;
import com.renvovan.rainbowchat.logic.chat_root.model.MessageExt;
import com.renvovan.rainbowchat.utils.ToolKits;

import net.x52im.mobileimsdk.server.protocal.Protocal;

import java.io.File;
import java.util.ArrayList;

/**
 * Image messages: where sent pictures are kept, their names, their upload to the file server
 * and their download address, and the sending of one content to several friends at once.
 */
public class SendImageHelper {
    private static final String TAG = SendImageHelper.class.getSimpleName();

    /** Forward kinds of {@link #sendTransMessage}. */
    public static final int TRANS_TYPE_TEXT = 0;
    public static final int TRANS_TYPE_SHORTVIDEO = 2;
    public static final int TRANS_TYPE_IMAGE = 3;
    public static final int TRANS_TYPE_LOCATION = 4;

    /** The folder of sent (and viewed) chat pictures, made if missing; null without a cache folder. */
    public static String getSendPicSavedDir(Context context) {
        File cacheDir = ToolKits.getDefaultCacheDir();
        if (cacheDir == null)
            return null;
        File dir = new File(cacheDir, "rainbowchatx_pro/img");
        if (!dir.exists())
            dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public static String getSendPicSavedDirHasSlash(Context context) {
        String dir = getSendPicSavedDir(context);
        return dir == null ? null : dir + "/";
    }

    /** A picture is kept under its content's MD5. */
    public static String constructImageFileName(String fileMd5) {
        return fileMd5 + ".jpg";
    }

    /**
     * The address of an uploaded chat picture: its key on the file server under the chat files'
     * base address (a full address is returned as it is).
     */
    public static String getImageDownloadURL(Context context, String fileNameOrKey, boolean thumbnail) {
        if (TextUtils.isEmpty(fileNameOrKey))
            return null;
        if (fileNameOrKey.startsWith("http://") || fileNameOrKey.startsWith("https://"))
            return fileNameOrKey;
        return DataManager.Companion.getInstance().getAppConfig().getHttpUrl(CodeApi.UPLOADCHATTYPE) + fileNameOrKey;
    }

    /**
     * The address of the picture of an image message, whose text is either the picture's key or
     * the JSON of a {@link ChatImageMessage} (one field holds the local file name, the other the
     * uploaded key).
     */
    public static String getImageDownloadChatURL(Context context, String messageText, boolean thumbnail) {
        if (TextUtils.isEmpty(messageText))
            return null;
        String key = messageText;
        if (messageText.trim().startsWith("{")) {
            try {
                ChatImageMessage m = new Gson().fromJson(messageText, ChatImageMessage.class);
                key = isRemote(m.getImageUrl()) || TextUtils.isEmpty(m.getFileName()) ? m.getImageUrl() : m.getFileName();
            } catch (Exception e) {
                Log.w(TAG, "图片消息内容无法解析：" + messageText, e);
            }
        }
        return getImageDownloadURL(context, key, thumbnail);
    }

    private static boolean isRemote(String s) {
        return s != null && (s.startsWith("http") || s.contains("/"));
    }

    /**
     * Uploads a picture from the sent pictures' folder to the file server. The result is told
     * processing() at the start, then processOk(the picture's key) or processFaild().
     */
    public static void processImageUpload(final Context context, final String fileName
            , final Message.SendStatusSecondaryResult result, boolean isOriginal) {
        final String path = getSendPicSavedDirHasSlash(context) + fileName;
        if (!new File(path).exists()) {
            Log.w(TAG, "【图片上传】文件不存在：" + path);
            if (result != null)
                result.processFaild();
            return;
        }
        if (result != null)
            result.processing();
        HttpMethods.Companion.getInstance().getImgParam(CodeApi.UPLOADCHATTYPE, 0, new HttpObserver<>(new HttpListener<UploadParamBean>() {
            @Override
            public void onSuccess(UploadParamBean uploadBean, String msg) {
                if (uploadBean == null) {
                    if (result != null)
                        result.processFaild();
                    return;
                }
                final String key = uploadBean.getFileDir() + fileName;
                OssUploadHelper.uploadPortrait(context, uploadBean, key, path, new OSSCompletedCallback() {
                    @Override
                    public void onSuccess() {
                        if (result != null)
                            result.processOk(key);
                    }

                    @Override
                    public void onFailure() {
                        if (result != null)
                            result.processFaild();
                    }
                });
            }

            @Override
            public void connectError(Throwable e) {
                if (result != null)
                    result.processFaild();
            }

            @Override
            public void dataError(int code, String msg) {
                if (result != null)
                    result.processFaild();
            }
        }, null));
    }

    /**
     * Sends one content to each of the given friends (forwarding to several at once).
     *
     * @param type {@link #TRANS_TYPE_TEXT} (text), {@link #TRANS_TYPE_IMAGE} (uploaded picture's
     *             key), {@link #TRANS_TYPE_SHORTVIDEO} (FileMeta JSON) or
     *             {@link #TRANS_TYPE_LOCATION} (LocationMeta JSON)
     */
    public static void sendTransMessage(Activity activity, String content, int type, boolean isOneKey, ArrayList<String> userIdList) {
        if (TextUtils.isEmpty(content) || userIdList == null || userIdList.isEmpty())
            return;
        for (String uid : userIdList) {
            switch (type) {
                case TRANS_TYPE_TEXT:
                    MessageHelper.sendPlainTextMessageAsync(activity, uid, content, null);
                    break;
                case TRANS_TYPE_LOCATION:
                    MessageHelper.sendLocationMessageAsync(activity, uid, LocationMeta.fromJSON(content), null);
                    break;
                case TRANS_TYPE_IMAGE: {
                    String fp = Protocal.genFingerPrint();
                    ChatDataHelper.addChatMessageData_outgoing(activity, uid, MessageExt.createChatMsgEntity_OUTGO_IMAGE(content, fp));
                    MessageHelper.sendImageMessageAsync(activity, uid, content, fp, null);
                    break;
                }
                case TRANS_TYPE_SHORTVIDEO: {
                    String fp = Protocal.genFingerPrint();
                    FileMeta meta = FileMeta.fromJSON(content);
                    ChatDataHelper.addChatMessageData_outgoing(activity, uid, MessageExt.createChatMsgEntity_OUTGO_SHORTVIDEO(meta, fp));
                    MessageHelper.sendShortVideoMessageAsync(activity, uid, meta, fp, null);
                    break;
                }
                default:
                    Log.w(TAG, "【群发】不支持的类型：" + type);
                    return;
            }
        }
        Toast.makeText(activity, activity.getString(R.string.chat_trans_message_sent, userIdList.size()), Toast.LENGTH_SHORT).show();
    }
}
