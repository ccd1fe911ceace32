package com.sk.baselib;

import android.content.Context;
import android.content.res.Configuration;

/**
 * The app's current skin: light unless the system runs in night mode.
 */
public class SkinUtils {

    public static class Skin {
        private final boolean light;

        Skin(boolean light) {
            this.light = light;
        }

        public boolean isLight() {
            return light;
        }
    }

    public static Skin getSkin(Context context) {
        int mode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return new Skin(mode != Configuration.UI_MODE_NIGHT_YES);
    }
}
