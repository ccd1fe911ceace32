package com.selsatec.android;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The stack of the app's open activities, oldest first. {@link ApplicationRoot} adds each activity
 * when it is created and removes it when it is destroyed (some activities also remove themselves).
 */
public class AppManager {
    private static final AppManager instance = new AppManager();

    private final List<Activity> activityStack = new ArrayList<>();

    public static AppManager getAppManager() {
        return instance;
    }

    public synchronized void addActivity(Activity activity) {
        if (activity != null && !activityStack.contains(activity))
            activityStack.add(activity);
    }

    /** Takes the activity off the stack; it does not finish it. */
    public synchronized void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }
}
