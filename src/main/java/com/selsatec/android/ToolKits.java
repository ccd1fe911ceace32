package com.selsatec.android;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.selsatec.epc.common.file.FileHelper;

import java.text.MessageFormat;

/**
 * Assorted helpers: file MD5, a video's first frame, durations as text, the soft keyboard, the
 * clipboard, formatted strings and the app's name.
 */
public class ToolKits {
    private static final String TAG = ToolKits.class.getSimpleName();

    /** The MD5 of a file's content as 32 lower-case hex digits, or null when it can't be read. */
    public static String getFileMD5(String filePath) {
        return FileHelper.getFileMD5(new java.io.File(filePath));
    }

    /** The video's first frame, or null when it can't be decoded. */
    public static Bitmap getFirstFrameForVideo(String videoPath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            return retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        } catch (Exception e) {
            Log.w(TAG, "No first frame for " + videoPath + ": " + e.getMessage());
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /** Seconds as "mm:ss", or "h:mm:ss" from one hour on. */
    public static String durationFormatToString(int seconds) {
        if (seconds < 0)
            seconds = 0;
        int h = seconds / 3600, m = (seconds % 3600) / 60, s = seconds % 60;
        return h > 0 ? String.format("%d:%02d:%02d", h, m, s) : String.format("%02d:%02d", m, s);
    }

    public static void hideInputMethod(Activity activity, View view) {
        if (activity == null || view == null)
            return;
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null)
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showInputMethod(Activity activity, View view) {
        if (activity == null || view == null)
            return;
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null)
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /** The string resource formatted with the arguments by {@link MessageFormat}. */
    public static String i18n(Context context, int resId, Object... args) {
        return MessageFormat.format(context.getString(resId), args);
    }

    /** The app's label as the system shows it. */
    public static String getAppName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        return String.valueOf(context.getPackageManager().getApplicationLabel(info));
    }

    /** Puts the text on the clipboard; true when done. */
    public static boolean copyTextToClipborad(Context context, String text) {
        try {
            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            if (cm == null)
                return false;
            cm.setPrimaryClip(ClipData.newPlainText("text", text));
            return true;
        } catch (Exception e) {
            Log.w(TAG, "Copy to clipboard failed: " + e.getMessage());
            return false;
        }
    }
}
