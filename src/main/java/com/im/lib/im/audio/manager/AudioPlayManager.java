/*
 * Keeps one lazily made instance that owns at most one MediaPlayer plus the listener and URI of
 * the current playback. The stop, completion and error paths each copy the listener and URI first,
 * then call reset to release the player and clear both fields, and only then notify. A listener
 * that starts new playback from its callback therefore finds clean state.
 */
package com.im.lib.im.audio.manager;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;

/**
 * Plays one voice message at a time. Starting another one stops the current one, whose listener
 * gets onStop.
 */
public class AudioPlayManager {

    private static AudioPlayManager instance;
    private MediaPlayer mediaPlayer;
    private IAudioPlayListener listener;
    private Uri playingUri;

    public static synchronized AudioPlayManager getInstance() {
        if (instance == null) {
            instance = new AudioPlayManager();
        }
        return instance;
    }

    public void startPlay(Context context, Uri uri, IAudioPlayListener playListener) {
        stopPlay();
        listener = playListener;
        playingUri = uri;
        MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        player.setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .build());
        // Completion reports the URI that just ended, copied before reset clears it.
        player.setOnCompletionListener(mp -> {
            IAudioPlayListener l = listener;
            Uri u = playingUri;
            reset();
            if (l != null) {
                l.onComplete(u);
            }
        });
        player.setOnErrorListener((mp, what, extra) -> {
            IAudioPlayListener l = listener;
            reset();
            if (l != null) {
                l.onError();
            }
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener.
            return true;
        });
        try {
            player.setDataSource(context, uri);
            // prepare is synchronous and blocks the calling thread until the source is ready.
            player.prepare();
            player.start();
        } catch (Exception e) {
            // reset has cleared the listener field, so the failure goes to playListener directly
            // and onStart is never sent.
            reset();
            if (playListener != null) {
                playListener.onError();
            }
            return;
        }
        if (playListener != null) {
            playListener.onStart(uri);
        }
    }

    public void stopPlay() {
        IAudioPlayListener l = listener;
        Uri u = playingUri;
        if (mediaPlayer != null) {
            try {
                // stop throws in player states where stopping is not allowed; the player is
                // released either way.
                mediaPlayer.stop();
            } catch (IllegalStateException e) {
                // not started
            }
        }
        reset();
        if (l != null) {
            l.onStop(u);
        }
    }

    public boolean isPlaying() {
        try {
            return mediaPlayer != null && mediaPlayer.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    private void reset() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        listener = null;
        playingUri = null;
    }
}
