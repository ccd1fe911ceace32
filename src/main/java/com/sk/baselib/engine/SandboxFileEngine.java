/*
 * Declares one hook that converts a LocalMedia item for sandbox use and returns it through an
 * OnCallbackIndexListener, along with a request code and an app-load flag.
 */
package com.sk.baselib.engine;

import android.content.Context;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnCallbackIndexListener;

/**
 * 沙箱文件转换引擎
 */
public interface SandboxFileEngine {


    void onStartSandboxFileTransform(Context context, boolean isAppLoad, int requestCode,
                                     LocalMedia media, OnCallbackIndexListener<LocalMedia> call);
}
