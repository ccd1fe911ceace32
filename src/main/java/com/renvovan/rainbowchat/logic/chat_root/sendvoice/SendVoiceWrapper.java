/*
 * Records a voice message from the microphone to an AMR file and then either hands it to
 * SendVoiceProcessor or deletes it. start() opens a MediaRecorder and posts a main-thread ticker
 * every 500 ms that shows the elapsed seconds and ends the recording at the maximum. The pop-up's
 * buttons, wired in the constructor, and the ticker all go through finish(), which stops the
 * recording and then asks the subclass to close the pop-up. The recorder field doubles as the
 * "recording now" flag: start() does nothing while it is set, and stop() does nothing while it is
 * null.
 */
package com.renvovan.rainbowchat.logic.chat_root.sendvoice;

import android.app.Activity;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.im.lib.im.R;
import com.renvovan.rainbowchat.utils.PromtHelper;

import java.io.File;

/**
 * Records a voice message in the recording pop-up: {@link #start()} begins recording and shows
 * the elapsed time; the pop-up's send button stops and sends it (through
 * {@link SendVoiceProcessor}), its cancel button drops it. Recording stops by itself at
 * {@link SendVoiceHelper#MAX_DURATION_FOR_SEND}.
 */
public abstract class SendVoiceWrapper {
    private static final String TAG = SendVoiceWrapper.class.getSimpleName();

    private final Activity parentActivity;
    private final String friendUid;
    private final String usedFor;
    private final boolean transmit;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private MediaRecorder recorder = null;
    private String tempVoicePath = null;
    private long startTime = 0;
    private TextView timeView = null;

    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            // Example: 2750 ms after start the view shows 2 seconds, since elapsed / 1000 drops
            // the fraction.
            long elapsed = SystemClock.elapsedRealtime() - startTime;
            if (timeView != null)
                timeView.setText(parentActivity.getString(R.string.chat_sendvoice_recording_time, elapsed / 1000));
            if (elapsed >= SendVoiceHelper.MAX_DURATION_FOR_SEND)
                finish(true);
            else
                handler.postDelayed(this, 500);
        }
    };

    public SendVoiceWrapper(Activity parentActivity, String friendUid, String usedFor, boolean transmit) {
        this.parentActivity = parentActivity;
        this.friendUid = friendUid;
        this.usedFor = usedFor;
        this.transmit = transmit;
        // The constructor calls the abstract findViewById, so the subclass's version runs before
        // the subclass's own constructor body. Any button that is absent is left unwired.
        timeView = (TextView) findViewById(R.id.chatting_voice_recording_time);
        View send = findViewById(R.id.chatting_voice_recording_send_btn);
        if (send != null)
            send.setOnClickListener(v -> finish(true));
        View cancel = findViewById(R.id.chatting_voice_recording_cancel_btn);
        if (cancel != null)
            cancel.setOnClickListener(v -> finish(false));
    }

    /** Starts a new recording. */
    public void start() {
        if (recorder != null)
            return;
        String dir = SendVoiceHelper.getSendVoiceSavedDirHasSlash(parentActivity);
        if (dir == null) {
            Log.w(TAG, "【语音录制】没有可用的保存目录。");
            return;
        }
        new File(dir).mkdirs();
        tempVoicePath = dir + SendVoiceHelper.TEMP_VOICE_FILE_NAME_PREFIX + System.currentTimeMillis() + ".amr";
        try {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            // MediaRecorder needs this order: the source, then the format, then the encoder and
            // output file, then prepare before start. AMR_NB matches the .amr file name.
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(tempVoicePath);
            recorder.prepare();
            recorder.start();
            PromtHelper.voiceRecordingPromt(parentActivity);
        } catch (Exception e) {
            Log.w(TAG, "【语音录制】无法开始录音：" + e.getMessage(), e);
            // Drops the half-set recorder so that recorder stays null, which lets a later start()
            // try again and keeps stop() from acting on it.
            release();
            return;
        }
        // Timing starts only after the recorder has started, and this start time is what stop()
        // turns into the sent duration.
        startTime = SystemClock.elapsedRealtime();
        handler.post(ticker);
    }

    /**
     * Stops the recording.
     *
     * @param send whether to send what was recorded (false drops it)
     */
    public void stop(boolean send) {
        // Removed first, so a pending tick can't call finish() again after this stop.
        handler.removeCallbacks(ticker);
        if (recorder == null)
            return;
        // Measured before stopping, from the same clock the ticker uses.
        long duration = SystemClock.elapsedRealtime() - startTime;
        try {
            recorder.stop();
        } catch (Exception e) {
            // stopped too soon after start: nothing usable was recorded
            send = false;
        }
        release();
        PromtHelper.voiceStopedPromt(parentActivity);
        if (send)
            new SendVoiceProcessor(parentActivity, usedFor, friendUid, tempVoicePath, duration, transmit).doSend();
        else if (tempVoicePath != null)
            new File(tempVoicePath).delete();
    }

    private void finish(boolean send) {
        stop(send);
        closeUI();
    }

    private void release() {
        if (recorder != null) {
            try {
                recorder.release();
            } catch (Exception ignored) {
                // already released
            }
            recorder = null;
        }
    }

    /** Finds a view of the recording pop-up. */
    protected abstract View findViewById(int id);

    /** Closes the recording pop-up. */
    public abstract void closeUI();
}
