/* Stand-in for GSYVideoPlayer: a plain player on Android's VideoView (MediaPlayer). */
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.shuyu.gsyvideoplayer.video.NormalGSYVideoPlayer;

/** Turns the activity between portrait and landscape for the fullscreen button. */
public class OrientationUtils {
    private final Activity activity;

    public OrientationUtils(Activity activity, NormalGSYVideoPlayer player) {
        this.activity = activity;
    }

    public void resolveByClick() {
        boolean landscape = activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        activity.setRequestedOrientation(landscape ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /** Stops following the device's rotation; the stand-in follows none. */
    public void releaseListener() {
    }
}
