/*
 * Holds a lazily created singleton with two executors: one for file work on a single background
 * thread, and one that posts to the main looper so results can be handed back to the UI thread.
 */
package com.im.lib.im.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Two shared executors: one background thread for file work, and the main thread.
 */
public class ExecutorHelper {

    private static ExecutorHelper instance;
    /**
     * There is only one thread, so submitted tasks run one after another in submission order.
     */
    private final ExecutorService diskIO = Executors.newSingleThreadExecutor();
    private final Executor mainThread = new Executor() {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    };

    public static synchronized ExecutorHelper getInstance() {
        if (instance == null) {
            instance = new ExecutorHelper();
        }
        return instance;
    }

    public Executor diskIO() {
        return diskIO;
    }

    public Executor mainThread() {
        return mainThread;
    }
}
