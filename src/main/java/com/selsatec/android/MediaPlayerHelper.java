/*
 * Keeps one shared MediaPlayer for short raw-resource sounds. play() frees the current player
 * before making the next, and a completion listener frees each player when its sound ends. play,
 * stop and that listener all lock this instance, so a sound ending while another starts cannot
 * free the new player.
 */
package com.selsatec.android;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

/** Plays short sounds from raw resources, one at a time. */
public class MediaPlayerHelper {
    private static MediaPlayerHelper instance;

    private final Context context;
    private MediaPlayer player;

    private MediaPlayerHelper(Context context) {
        // The application context is kept, so the singleton does not hold on to an activity. The
        // given context is used only when it has none.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Only the first caller's context is kept; contexts passed on later calls are ignored.
     */
    public static synchronized MediaPlayerHelper getInstance(Context context) {
        if (instance == null)
            instance = new MediaPlayerHelper(context);
        return instance;
    }

    /** Plays the raw sound resource, stopping any sound still playing. */
    public synchronized void play(int rawResId) {
        stop();
        try {
            player = MediaPlayer.create(context, rawResId);
            if (player == null)
                return;
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    synchronized (MediaPlayerHelper.this) {
                        mp.release();
                        // A later play() may already have put a new player here. The field is
                        // cleared only when it still holds the finished one, so the new sound can
                        // still be stopped.
                        if (player == mp)
                            player = null;
                    }
                }
            });
            player.start();
        } catch (Exception e) {
            Log.w(MediaPlayerHelper.class.getSimpleName(), "Can't play sound: " + e.getMessage());
        }
    }

    public synchronized void stop() {
        if (player != null) {
            try {
                // Errors from stop() are swallowed so that release() still runs.
                player.stop();
            } catch (Exception ignored) {
            }
            player.release();
            player = null;
        }
    }
}
