package com.velrivex.user.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.interfaces.OnVideoThumbnailEventListener;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Makes the cover of a picked or recorded video: its first frame, saved as a JPEG in the given
 * folder (a path ending with the separator). The callback gets the video path and the cover path,
 * or null as the cover when no frame could be read.
 */
public class MeOnVideoThumbnailEventListener implements OnVideoThumbnailEventListener {
    private final String targetPath;

    public MeOnVideoThumbnailEventListener(String targetPath) {
        this.targetPath = targetPath;
    }

    @Override
    public void onVideoThumbnail(Context context, String videoPath, OnKeyValueResultCallbackListener call) {
        String thumbnail = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (videoPath.startsWith("content://")) {
                retriever.setDataSource(context, Uri.parse(videoPath));
            } else {
                retriever.setDataSource(videoPath);
            }
            Bitmap frame = retriever.getFrameAtTime(0);
            if (frame != null) {
                File file = new File(targetPath, "thumbnail_" + System.currentTimeMillis() + ".jpg");
                try (FileOutputStream out = new FileOutputStream(file)) {
                    frame.compress(Bitmap.CompressFormat.JPEG, 80, out);
                }
                thumbnail = file.getAbsolutePath();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        if (call != null) {
            call.onCallback(videoPath, thumbnail);
        }
    }
}
