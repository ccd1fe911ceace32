package com.im.lib.im.audio.manager;

import android.net.Uri;

/**
 * Progress of one voice playback.
 */
public interface IAudioPlayListener {

    void onStart(Uri uri);

    void onStop(Uri uri);

    void onComplete(Uri uri);

    void onError();
}
