// Stand-in for com.iceteck.silicompressorr SiliCompressor: a plain stand-in. Re-encoding video
// would need a whole transcoder, so the video is copied unchanged into the destination folder and
// that copy's path is returned.
package com.iceteck.silicompressorr;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SiliCompressor {

    public SiliCompressor(Context context) {
    }

    public static SiliCompressor with(Context context) {
        return new SiliCompressor(context);
    }

    /** Copies the video into destinationDir and returns the copy's path; the size and bitrate are not applied. */
    public String compressVideo(String videoFilePath, String destinationDir, int outWidth, int outHeight, int bitrate)
            throws IOException {
        File source = new File(videoFilePath);
        File dir = new File(destinationDir);
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File target = new File(dir, "VIDEO_" + System.currentTimeMillis() + "_" + source.getName());
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[64 * 1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
        return target.getAbsolutePath();
    }
}
