/*
 * Declares the hook that compresses a list of picked LocalMedia items and returns the resulting
 * list asynchronously through an OnCallbackListener.
 */
package com.sk.baselib.engine;

import android.content.Context;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnCallbackListener;

import java.util.ArrayList;

public interface CompressEngine {

    /**
     * 开始压缩
     *
     * @param context
     * @param list
     * @param listener 压缩后的图片回调
     */
    void onStartCompress(Context context, ArrayList<LocalMedia> list,
                         OnCallbackListener<ArrayList<LocalMedia>> listener);
}
