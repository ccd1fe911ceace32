/*
 * Keeps a list of the app's live activities so they can all be finished together. The first
 * getInstance registers the singleton for the Application's lifecycle callbacks, using the context
 * held in ConfigurationManager. After that, each created activity is added to the list and each
 * destroyed one is removed. exit finishes every activity still listed and then kills the process.
 */
package com.common.lib.receiver;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.common.lib.manager.ConfigurationManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's open activities, in the order they were created (tracked through the application's
 * lifecycle callbacks from the first getInstance on). exit finishes them all and ends the process.
 */
public class ActivityStack implements Application.ActivityLifecycleCallbacks {

    private static volatile ActivityStack instance;

    /**
     * Ordered by creation, and filled only through the lifecycle callbacks below.
     */
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityStack getInstance() {
        if (instance == null) {
            synchronized (ActivityStack.class) {
                if (instance == null) {
                    instance = new ActivityStack();
                    // Registration happens only here, on first creation. If ConfigurationManager
                    // has no context yet, the instance exists but never tracks anything.
                    Context context = ConfigurationManager.Companion.getInstance().getContext();
                    if (context != null && context.getApplicationContext() instanceof Application) {
                        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(instance);
                    }
                }
            }
        }
        return instance;
    }

    public void exit() {
        // Loops over a copy, so that removals from the list cannot disturb the iteration.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
        // Ends the process right away, so the activities' own destroy callbacks may never arrive.
        // That is why the list is cleared by hand above.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
