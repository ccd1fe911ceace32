package com.sk.baselib.engine;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.luck.picture.lib.interfaces.OnCallbackListener;

/**
 * @describe:加载图片引擎
 */
public interface ImageEngine {

    /**
     * load image into imageView
     */
    void loadImage(Context context, String url, ImageView imageView);

    /**
     * 直接加载bitmap
     *
     * @param context
     * @param url
     * @param maxWidth
     * @param maxHeight
     * @param call
     */
    void loadImageBitmap(Context context, String url, int maxWidth, int maxHeight, OnCallbackListener<Bitmap> call);

    /**
     * load image into imageView
     */
    void loadGridImage(Context context, String url, ImageView imageView);


    /**
     * 加载相册图片
     */
    void loadAlbumCover(Context context, String url, ImageView imageView);

    /**
     * 暂停所有正在执行的任务
     */
    void pauseRequests(Context context);

    /**
     * 恢复所有任务
     */
    void resumeRequests(Context context);

}
