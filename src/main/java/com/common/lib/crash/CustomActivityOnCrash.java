package com.common.lib.crash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import com.common.lib.crash.config.CaocConfig;
import com.common.lib.receiver.ActivityStack;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Crash screen support. install() puts an uncaught-exception handler in place that opens the
 * config's error activity (in a new task) with the config and the stack trace in the intent, and
 * then ends the crashed process. The error activity reads both back and restarts or closes the
 * app through this class.
 */
public final class CustomActivityOnCrash {

    private static final String TAG = "CustomActivityOnCrash";
    private static final String EXTRA_CONFIG = "com.common.lib.crash.EXTRA_CONFIG";
    private static final String EXTRA_STACK_TRACE = "com.common.lib.crash.EXTRA_STACK_TRACE";
    private static final String PREFS_NAME = "com.common.lib.crash.PREFS";
    private static final String KEY_LAST_CRASH_TIME = "last_crash_time";
    /** A crash this soon after the one that opened the error screen does not open it again. */
    private static final long MIN_TIME_BETWEEN_CRASHES_MS = 3000;

    private CustomActivityOnCrash() {
    }

    public static void install(Context context, final CaocConfig config) {
        final Context appContext = context.getApplicationContext();
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            if (config.getErrorActivityClass() == null) {
                if (previous != null) {
                    previous.uncaughtException(thread, throwable);
                }
                return;
            }
            SharedPreferences prefs = appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            long last = prefs.getLong(KEY_LAST_CRASH_TIME, 0);
            long now = System.currentTimeMillis();
            prefs.edit().putLong(KEY_LAST_CRASH_TIME, now).commit();
            if (now >= last && now - last < MIN_TIME_BETWEEN_CRASHES_MS) {
                // Crashed again right after opening the error screen (the screen or the restarted
                // process crashes): do not reopen it.
                if (previous != null) {
                    previous.uncaughtException(thread, throwable);
                } else {
                    killCurrentProcess();
                }
                return;
            }
            Log.e(TAG, "App crashed, opening the error screen", throwable);
            StringWriter sw = new StringWriter();
            throwable.printStackTrace(new PrintWriter(sw));
            Intent intent = new Intent(appContext, config.getErrorActivityClass());
            intent.putExtra(EXTRA_CONFIG, config);
            intent.putExtra(EXTRA_STACK_TRACE, sw.toString());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            appContext.startActivity(intent);
            killCurrentProcess();
        });
    }

    public static CaocConfig getConfigFromIntent(Intent intent) {
        return (CaocConfig) intent.getSerializableExtra(EXTRA_CONFIG);
    }

    public static String getStackTraceFromIntent(Intent intent) {
        return intent.getStringExtra(EXTRA_STACK_TRACE);
    }

    /**
     * A report of the crash: time, device, Android version and the stack trace.
     */
    public static String getAllErrorDetailsFromIntent(Context context, Intent intent) {
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        return "Time: " + time + "\n"
                + "Device: " + Build.MANUFACTURER + " " + Build.MODEL + "\n"
                + "Android: " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")\n"
                + "Package: " + context.getPackageName() + "\n\n"
                + "Stack trace:\n" + getStackTraceFromIntent(intent);
    }

    public static void restartApplication(Activity activity, CaocConfig config) {
        Intent intent = new Intent(activity, config.getRestartActivityClass());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
        killCurrentProcess();
    }

    public static void closeApplication(Activity activity, CaocConfig config) {
        activity.finish();
        ActivityStack.getInstance().exit();
    }

    private static void killCurrentProcess() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
