/*
 * Asks the system camera app to record a video into a new file under the received short videos'
 * folder, then returns that file's path and length to its caller. The file path is chosen in
 * onCreate, kept across recreation through the saved state, and checked in onActivityResult once
 * the camera app answers. A missing file or any non-OK answer ends as a cancel, and
 * "reachedMaxRecordTime" is always false here.
 */
package com.renvovan.rainbowchat.logic.chat_root.sendshortvideo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.renvovan.rainbowchat.logic.chat_root.sendimg.SendImageWrapper;

import java.io.File;

/**
 * Records a short video with the system's camera into the short videos' folder and hands it back
 * to the chat screen (request 1006) as the extras "path", "duration" (ms) and
 * "reachedMaxRecordTime".
 */
public class ShortVideoRecordActivity extends Activity {
    private static final int REQUEST_CAPTURE = 1;
    private String path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the activity is recreated, the capture started by the first onCreate is still
        // pending and its result will come to onActivityResult. So only the path is restored, and
        // no second capture is started.
        if (savedInstanceState != null) {
            path = savedInstanceState.getString("path");
            return;
        }
        File dir = new File(ReceivedShortVideoHelper.getReceivedShortVideoSavedDir());
        dir.mkdirs();
        path = new File(dir, "record_" + System.currentTimeMillis() + ".mp4").getAbsolutePath();
        Intent capture = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        capture.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "net.elrirex.app.fileprovider", new File(path)));
        // Lets the camera app write to the content URI handed over in EXTRA_OUTPUT.
        capture.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(capture, REQUEST_CAPTURE);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("path", path);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAPTURE && resultCode == RESULT_OK && new File(path).exists()) {
            Intent result = new Intent();
            result.putExtra("path", path);
            result.putExtra("duration", SendImageWrapper.videoDuration(new File(path)));
            result.putExtra("reachedMaxRecordTime", false);
            setResult(RESULT_OK, result);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
