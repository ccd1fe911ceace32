package com.renvovan.rainbowchat.logic.profile.voice;

import android.content.Context;

import com.renvovan.rainbowchat.utils.ToolKits;

import java.io.File;

/**
 * The voice introduction of the user's profile: where its recordings are kept before upload.
 */
public class UploadPVoiceHelper {
    /** The folder of profile voice recordings (made if missing), with a trailing slash; null without a cache folder. */
    public static String getSendVoiceSavedDirHasSlash(Context context) {
        File cacheDir = ToolKits.getDefaultCacheDir();
        if (cacheDir == null)
            return null;
        File dir = new File(cacheDir, "rainbowchatx_pro/pvoice");
        if (!dir.exists())
            dir.mkdirs();
        return dir.getAbsolutePath() + "/";
    }
}
