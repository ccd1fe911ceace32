/* Stand-in for GSYVideoPlayer: a plain player on Android's VideoView (MediaPlayer). */
package com.shuyu.gsyvideoplayer;

import android.content.Context;

import com.shuyu.gsyvideoplayer.video.NormalGSYVideoPlayer;

/** Keeps the player that last started, for the activity's pause, resume and release. */
public final class GSYVideoManager {
    private static NormalGSYVideoPlayer current;

    private GSYVideoManager() {
    }

    public static void setCurrent(NormalGSYVideoPlayer player) {
        current = player;
    }

    /** There is no separate full-window player to leave. */
    public static boolean backFromWindowFull(Context context) {
        return false;
    }

    public static void onPause() {
        if (current != null) {
            current.onVideoPause();
        }
    }

    public static void onResume() {
        if (current != null) {
            current.onVideoResume();
        }
    }

    public static void releaseAllVideos() {
        if (current != null) {
            current.release();
            current = null;
        }
    }
}
