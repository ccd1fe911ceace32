/*
 * Compresses the selected media in place with Luban. It turns each item's available path into a
 * URI, lets Luban compress only local image paths, names the outputs with a CMP_ prefix, and
 * writes the result path back onto the matching LocalMedia by index. The listener receives the
 * same list, not a copy, once a callback reports the last index.
 */
package com.sk.baselib.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.CompressEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnCallbackListener;
import com.luck.picture.lib.utils.DateUtils;
import com.luck.picture.lib.utils.SdkVersionUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;
import top.zibin.luban.OnRenameListener;

public class ImageCompressNewEngine implements CompressEngine {

    @Override
    public void onStartCompress(final Context context, final ArrayList<LocalMedia> list, final OnCallbackListener<ArrayList<LocalMedia>> listener) {
        List<Uri> compress = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            LocalMedia localMedia = list.get(i);
            String availablePath = localMedia.getAvailablePath();
            // content: and http(s) paths are parsed as URIs as they stand; anything else is
            // treated as a file path.
            Uri uri = PictureMimeType.isContent(availablePath) || PictureMimeType.isHasHttp(availablePath)
                    ? Uri.parse(availablePath)
                    : Uri.fromFile(new File(availablePath));
            compress.add(uri);
        }
        // An empty input list is handed back at once without starting Luban.
        if (compress.size() == 0) {
            listener.onCall(list);
            return;
        }
        Luban.with(context)
                .load(compress)
                .ignoreBy(100)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Remote URLs and non-image paths are excluded from compression.
                        return PictureMimeType.isUrlHasImage(path) && !PictureMimeType.isHasHttp(path);
                    }
                })
                .setRenameListener(new OnRenameListener() {
                    @Override
                    public String rename(String filePath) {
                        // Keeps the extension from the last dot, so /x/a.png gives .png, and uses
                        // .jpg when there is no dot.
                        int indexOf = filePath.lastIndexOf(".");
                        String postfix = indexOf != -1 ? filePath.substring(indexOf) : ".jpg";
                        return DateUtils.getCreateFileName("CMP_") + postfix;
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        // 压缩开始前调用，可以在方法内启动 loading UI
                    }

                    @Override
                    public void onSuccess(int index, File compressFile) {
                        // 压缩成功后调用，返回压缩后的图片文件
                        LocalMedia media = list.get(index);
                        // Only an existing output file marks the item compressed; the sandbox path
                        // mirrors the compress path when SdkVersionUtils.isQ() is true and is
                        // cleared otherwise.
                        if (compressFile.exists() && !TextUtils.isEmpty(compressFile.getAbsolutePath())) {
                            media.setCompressed(true);
                            media.setCompressPath(compressFile.getAbsolutePath());
                            media.setSandboxPath(SdkVersionUtils.isQ() ? media.getCompressPath() : null);
                        }
                        // Completion is tied to the callback for the last index, not to a count of
                        // finished items.
                        if (index == list.size() - 1) {
                            listener.onCall(list);
                        }
                    }

                    @Override
                    public void onError(int index, Throwable e) {
                        // 当压缩过程出现问题时调用
                        if (index != -1) {
                            LocalMedia media = list.get(index);
                            media.setCompressed(false);
                            media.setCompressPath(null);
                            media.setSandboxPath(null);
                            if (index == list.size() - 1) {
                                listener.onCall(list);
                            }
                        }

                    }

                }).launch();
    }
}
