package com.selsatec.android;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;

import java.util.Observer;

/**
 * Plays voice messages one at a time, through the loudspeaker or the earpiece, and tells an
 * observer when playback ends.
 */
public class VoicePlayer {
    private static final String TAG = VoicePlayer.class.getSimpleName();

    protected Context context;
    /** true: loudspeaker; false: earpiece. */
    protected boolean speakerOn;
    private MediaPlayer mediaPlayer;
    private Observer onCompletionObserver;

    public VoicePlayer(Context context, boolean speakerOn) {
        this.context = context;
        this.speakerOn = speakerOn;
    }

    public void setOnCompletionObserver(Observer onCompletionObserver) {
        this.onCompletionObserver = onCompletionObserver;
    }

    /** Plays the audio file, stopping what is playing; throws when it can't be played. */
    public void play(String filePath) throws Exception {
        stop();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(speakerOn ? AudioManager.STREAM_MUSIC : AudioManager.STREAM_VOICE_CALL);
        mediaPlayer.setDataSource(filePath);
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                stop();
                if (onCompletionObserver != null)
                    onCompletionObserver.update(null, filePath);
            }
        });
        mediaPlayer.prepare();
        mediaPlayer.start();
    }

    public boolean isPlay() {
        try {
            return mediaPlayer != null && mediaPlayer.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    public void stop() {
        if (mediaPlayer != null) {
            try {
                if (mediaPlayer.isPlaying())
                    mediaPlayer.stop();
            } catch (IllegalStateException e) {
                Log.w(TAG, "stop: " + e.getMessage());
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /** Frees the player; call when the screen goes away. */
    public void release() {
        stop();
        onCompletionObserver = null;
    }
}
