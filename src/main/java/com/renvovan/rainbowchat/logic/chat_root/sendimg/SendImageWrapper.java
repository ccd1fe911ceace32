/*
 * Holds one chat's or one forward's picture sending across the round trip through another app. The
 * constructor fixes the destination: toId and chatType for a direct send, or userIdList when
 * transmit is set. doTakePhoto and selectPic store photoPath and videoSelectedObserver before
 * launching. onParantActivityResult later reads them to route the answer. A picture goes through
 * sendPicture, which compresses it and then either sends it straight to the chat or uploads it and
 * forwards the uploaded key to every listed friend.
 */
package com.renvovan.rainbowchat.logic.chat_root.sendimg;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;

import androidx.core.content.FileProvider;

import com.renvovan.rainbowchat.logic.chat_root.model.Message;
import com.selsatec.android.UriToFileHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Observer;

/**
 * The chat screens' picture sending: takes a photo (request 1001) or picks a picture or short
 * video (request 1002); the screen hands the result back through {@link #onParantActivityResult}.
 * A picture is compressed, named by its MD5 and sent to the chat (or forwarded to userIdList when
 * transmit); a short video goes to the caller's observer as String[]{file path, duration in ms}.
 */
public class SendImageWrapper {
    private static final String TAG = SendImageWrapper.class.getSimpleName();
    /**
     * The screen must pass results with these codes unchanged to onParantActivityResult; any other
     * code is ignored there.
     */
    public static final int REQUEST_CODE_TAKE_PHOTO = 1001;
    public static final int REQUEST_CODE_PICK = 1002;
    /**
     * The quality handed to the compression step for every picture sent from here.
     */
    private static final int COMPRESS_QUALITY = 75;

    private final Activity parentActivity;
    private final View parentView;
    private final String toId;
    private final String chatType;
    /**
     * transmit picks the path in sendPicture: false sends to toId/chatType, true uploads and then
     * forwards to userIdList with isOneKey.
     */
    private final boolean transmit;
    private final boolean isOneKey;
    private final ArrayList<String> userIdList;

    /**
     * Set by doTakePhoto and read when the camera's result arrives; while it is null, a camera
     * result sends nothing.
     */
    private String photoPath = null;
    /**
     * Replaced on each selectPic call; while it is null, a picked video is dropped without notice.
     */
    private Observer videoSelectedObserver = null;

    /**
     * A plain chat sender: no forwarding and no friend list.
     */
    public SendImageWrapper(Activity parentActivity, View parentView, String toId, String chatType) {
        this(parentActivity, parentView, toId, chatType, false, false, null);
    }

    public SendImageWrapper(Activity parentActivity, View parentView, String toId, String chatType
            , boolean transmit, boolean isOneKey, ArrayList<String> userIdList) {
        this.parentActivity = parentActivity;
        this.parentView = parentView;
        this.toId = toId;
        this.chatType = chatType;
        this.transmit = transmit;
        this.isOneKey = isOneKey;
        this.userIdList = userIdList;
    }

    /** Opens the gallery for a picture or a short video; a chosen video goes to videoObserver. */
    public void selectPic(Activity activity, String toId, Observer videoObserver, boolean isGroup) {
        // Stored before launching, because the choice only comes back later through
        // onParantActivityResult.
        this.videoSelectedObserver = videoObserver;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        // A wildcard type together with EXTRA_MIME_TYPES lets the picker offer both pictures and
        // videos in one list.
        intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        // The result goes to the given activity's onActivityResult, which has to forward it here.
        activity.startActivityForResult(intent, REQUEST_CODE_PICK);
    }

    /** Opens the camera; the photo is written into the sent pictures' folder. */
    public void doTakePhoto() {
        File dir = new File(SendImageHelper.getSendPicSavedDir(parentActivity));
        dir.mkdirs();
        // The time in the name keeps successive photos from overwriting each other.
        File photo = new File(dir, "photo_" + System.currentTimeMillis() + ".jpg");
        photoPath = photo.getAbsolutePath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera app writes into the file through a content URI; the write grant on the next
        // line is what allows it to do so.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(parentActivity, "net.elrirex.app.fileprovider", photo));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        parentActivity.startActivityForResult(intent, REQUEST_CODE_TAKE_PHOTO);
    }

    public void onParantActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled capture or pick ends here and leaves photoPath as it is.
        if (resultCode != Activity.RESULT_OK)
            return;
        if (requestCode == REQUEST_CODE_TAKE_PHOTO) {
            if (photoPath != null)
                sendPicture(0, photoPath, BitmapFactory.decodeFile(photoPath));
        } else if (requestCode == REQUEST_CODE_PICK && data != null && data.getData() != null) {
            Uri uri = data.getData();
            // The resolver's MIME type decides between video and picture; an unknown (null) type
            // is handled as a picture.
            String type = parentActivity.getContentResolver().getType(uri);
            File file = UriToFileHelper.uri2File(parentActivity, uri);
            if (file == null) {
                Log.w(TAG, "选中的文件无法读取：" + uri);
                return;
            }
            // The duration travels as a string, e.g. a 12.5 s clip gives {path, "12500"}.
            if (type != null && type.startsWith("video/")) {
                if (videoSelectedObserver != null)
                    videoSelectedObserver.update(null, new String[]{file.getAbsolutePath(), String.valueOf(videoDuration(file))});
            } else {
                // The picked picture stays as it is: its compressed copy is written into the
                // sent pictures' folder.
                File dir = new File(SendImageHelper.getSendPicSavedDir(parentActivity));
                dir.mkdirs();
                // The destination is a fresh name in the sent pictures' folder, while the bitmap
                // is decoded from the picked file.
                sendPicture(0, new File(dir, "pick_" + System.currentTimeMillis() + ".jpg").getAbsolutePath()
                        , BitmapFactory.decodeFile(file.getAbsolutePath()));
            }
        }
    }

    /** A video file's length in ms (0 when it can't be read). */
    public static long videoDuration(File file) {
        MediaMetadataRetriever r = new MediaMetadataRetriever();
        try {
            r.setDataSource(file.getAbsolutePath());
            String d = r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // The duration comes back as a millisecond string; text that is not a number throws
            // and is caught below, giving 0.
            return d == null ? 0 : Long.parseLong(d);
        } catch (Exception e) {
            Log.w(TAG, "读取视频时长失败", e);
            return 0;
        } finally {
            try {
                // Released in finally, so the retriever is freed on every path; errors during
                // release are swallowed so they cannot replace the returned value.
                r.release();
            } catch (Exception ignored) {
            }
        }
    }

    private void sendPicture(int imageDataType, String src, Bitmap bitmap) {
        // A one-element array, because a lambda cannot assign a captured local; the name handed to
        // the callback is read after the call returns true.
        final String[] name = new String[1];
        if (!PreviewAndSendActivity.decreaseAndRenameSize(parentActivity, imageDataType, src, bitmap, COMPRESS_QUALITY
                , (o, d) -> name[0] = (String) d)) {
            Log.w(TAG, "图片压缩失败：" + src);
            return;
        }
        // A direct send hands over the compressed file's name only.
        if (!transmit) {
            PreviewAndSendActivity.doSendLogic(parentActivity, toId, chatType, name[0]);
            return;
        }
        // Nothing is shown while uploading, and a failed upload is only logged, so no friend gets
        // a message.
        SendImageHelper.processImageUpload(parentActivity, name[0], new Message.SendStatusSecondaryResult() {
            @Override
            public void processing() {
            }

            @Override
            public void processFaild() {
                Log.w(TAG, "图片上传失败：" + name[0]);
            }

            @Override
            public void processOk(String key) {
                // The key is the upload folder plus the file name, which recipients resolve
                // through getImageDownloadURL.
                SendImageHelper.sendTransMessage(parentActivity, key, SendImageHelper.TRANS_TYPE_IMAGE, isOneKey, userIdList);
            }
        }, false);
    }
}
