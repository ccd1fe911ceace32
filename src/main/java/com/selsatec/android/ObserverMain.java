package com.selsatec.android;

import android.os.Handler;
import android.os.Looper;

import java.util.Observable;
import java.util.Observer;

/**
 * An {@link Observer} whose work runs on the main (UI) thread: {@link #update} may be called from
 * any thread, and hands {@link #updateInMain} to the main thread (directly when already on it).
 */
public abstract class ObserverMain implements Observer {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void update(final Observable observable, final Object data) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            updateInMain(observable, data);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    updateInMain(observable, data);
                }
            });
        }
    }

    /** Called on the main thread with what {@link #update} received. */
    protected abstract void updateInMain(Observable observable, Object data);
}
