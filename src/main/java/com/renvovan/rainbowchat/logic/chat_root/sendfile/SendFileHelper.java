package com.renvovan.rainbowchat.logic.chat_root.sendfile;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.im.lib.im.R;
import com.selsatec.android.ToolKits;
import com.selsatec.android.UriToFileHelper;

import java.io.File;
import java.util.Locale;

/**
 * Choosing a file to send (the system's file picker, request code 1004) and handing the chosen
 * file to {@link SendFileProcessor}; the file icon shown in a file message.
 */
public class SendFileHelper {
    private static final String TAG = SendFileHelper.class.getSimpleName();

    /** The request code of the file picker. */
    public static final int REQUEST_CODE_FILE_CHOOSER = 1004;

    public static void openFileChooser(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        activity.startActivityForResult(Intent.createChooser(intent, null), REQUEST_CODE_FILE_CHOOSER);
    }

    /** The picker's result: the chosen file is sent to the given chat. */
    public static void onParantActivityResult(Activity activity, int requestCode, int resultCode, Intent data
            , String chatType, String toId, String toName) {
        if (requestCode != REQUEST_CODE_FILE_CHOOSER || resultCode != Activity.RESULT_OK || data == null)
            return;
        Uri uri = data.getData();
        File file = uri == null ? null : UriToFileHelper.uri2File(activity, uri);
        if (file == null || !file.exists()) {
            Log.w(TAG, "【发送文件】无法读取所选文件：" + uri);
            return;
        }
        String md5 = ToolKits.getFileMD5(file.getAbsolutePath());
        SendFileProcessor.doSendLogic(activity, toId, toName, chatType, file.getAbsolutePath(), md5);
    }

    /** The icon of a file message, by the file's kind. */
    public static int getFileIconDrawableId(String fileName) {
        String name = fileName == null ? "" : fileName.toLowerCase(Locale.US);
        if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png") || name.endsWith(".gif"))
            return R.drawable.chatting_file_icon_image;
        if (name.endsWith(".mp4") || name.endsWith(".3gp") || name.endsWith(".mov"))
            return R.drawable.chatting_file_icon_video;
        if (name.endsWith(".mp3") || name.endsWith(".amr") || name.endsWith(".wav") || name.endsWith(".m4a"))
            return R.drawable.chatting_file_icon_audio;
        if (name.endsWith(".zip") || name.endsWith(".rar") || name.endsWith(".7z"))
            return R.drawable.chatting_file_icon_archive;
        return R.drawable.chatting_file_icon_other;
    }
}
