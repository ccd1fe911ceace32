package com.sk.baselib.utils.putils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * Glide refuses to load for a destroyed activity; this tells whether a request may start.
 */
public class ImageLoaderUtils {

    public static boolean assertValidRequest(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        if (context instanceof ContextWrapper) {
            Context base = ((ContextWrapper) context).getBaseContext();
            if (base instanceof Activity) {
                return assertValidRequest(base);
            }
        }
        return context != null;
    }
}
