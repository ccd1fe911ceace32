/*
 * Resizes each image picked in the picture selector, saves it as a temporary JPEG and recompresses
 * that file with Luban before the list goes back to the caller. onStartCompress starts one RxJava
 * pipeline per item. On a new thread, Glide decodes the image near a size capped at 1080 per side
 * and the bitmap is saved. Then, on the main thread, Luban compresses the saved file and the
 * result is written onto the item's LocalMedia. Every item goes through both steps, and the shared
 * list compressListed counts finished items so the listener fires only after the last one.
 * getSDPath gives the temp base folder below API 30.
 */
package com.sk.baselib.utils.putils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.common.lib.utils.BitmapUtils;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.CompressEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnCallbackListener;
import com.luck.picture.lib.utils.DateUtils;
import com.luck.picture.lib.utils.SdkVersionUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;
import top.zibin.luban.OnRenameListener;

public class ImageCompressImEngine implements CompressEngine {

    @Override
    public void onStartCompress(Context context, ArrayList<LocalMedia> list, OnCallbackListener<ArrayList<LocalMedia>> listener) {
        List<Uri> compress = new ArrayList<>();
        List<String> isHttpAndCompressList = new ArrayList<>();
        // compressList holds the caller's own LocalMedia objects in input order, so a change made
        // through it shows in list. compress is read only for its size.
        ArrayList<LocalMedia> compressList= new ArrayList<>();

        // Completion tally shared by every pipeline. Each path that ends an item adds one entry
        // before comparing sizes.
        ArrayList<LocalMedia> compressListed= new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            LocalMedia media = list.get(i);
            String availablePath = media.getAvailablePath();
            // Content and http strings become parsed URIs, and any other string is treated as a
            // file path.
            Uri uri = PictureMimeType.isContent(availablePath) || PictureMimeType.isHasHttp(availablePath)
                    ? Uri.parse(availablePath)
                    : Uri.fromFile(new File(availablePath));
            compress.add(uri);
            compressList.add(media);
        }

        // compress has one entry per input item, so only an empty selection lands here. With no
        // pipeline started, the listener would otherwise never fire.
        if (compress.size() == 0 && isHttpAndCompressList.size() == 0) {
            // 没有选择图片
            listener.onCall(list);
            return;
        }

        for (int j = 0; j < compressList.size(); j++) {
            // Effectively final copy of the loop index, captured by the anonymous classes. Each
            // pipeline touches only this index of compressList.
            int position = j;
            Observable.create(new ObservableOnSubscribe<File>() {
                @Override
                public void subscribe(ObservableEmitter<File> emitter) {
                    File fileToCompress = null;
                    try {
                        // The media's height is read into width and its width into height. That
                        // pairing is kept through the scaling and into submit, which receives
                        // (height, width).
                        float width = compressList.get(position).getHeight();
                        float height = compressList.get(position).getWidth();

                            // Both values are divided by one factor so the ratio holds. For 3000
                            // and 4000 the first check does nothing, then p = 3.70 gives 810 and
                            // 1080. For 1500 and 600, p = 1.39 gives 1080 and 432.
                            if (width > 1080) {
                                float p = width/1080;
                                width = width / p;
                                height = height / p;

                            }

                            if (height > 1080) {
                                float p = height/1080;
                                width = width / p;
                                height = height / p;
                            }
                            // A side with no recorded size (0) is given 1080 so Glide is never
                            // asked for a zero size.
                            if(width == 0){
                                width  = 1080;
                            }
                            if(height == 0){
                                height = 1080;
                            }

                        // Glide is asked for a bitmap of the given target size, and get() blocks
                        // until it arrives. That is allowed only off the main thread, which this
                        // pipeline's subscribeOn provides. A failed load throws into the catch.
                        Bitmap result = Glide.with(context).asBitmap().load(compressList.get(position).getRealPath())
                                        .submit((int)height, (int)width)
                                        .get();
                        String dir_name = "tempImage";
                        String path;
                        // From API 30 the folder is built on the app's external Pictures
                        // directory, and below that on getSDPath's result. A null from
                        // getExternalFilesDir throws into the catch.
                        if (android.os.Build.VERSION.SDK_INT >= 30){
                             String sdcard = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath();
                              path = sdcard + dir_name;
                        }else {
                            String sdcard = getSDPath(context);
                             path = sdcard + File.separator + dir_name;
                        }

                        // Gives a value in 1000..9999. Joined with the current milliseconds, it
                        // makes name clashes unlikely between items that save at the same moment
                        // on parallel threads.
                        int a = (int) ((Math.random() * 9 + 1) * 1000);
                        File des = new File(path);
                        String fileName = System.currentTimeMillis() + "_" + a + ".jpg";
                        // mkdirs also fails when another item's thread has just made the folder,
                        // so the folder's existence is what counts. If it is still missing nothing
                        // is saved, and onNext counts the item as done uncompressed.
                        if (!des.exists()) {
                            if (des.mkdirs() || des.exists()) {
                                fileName = System.currentTimeMillis() + "_" + a + ".jpg";
                                BitmapUtils.getInstance().saveImageToFile(context, path + File.separator + fileName, result);
                            }
                        } else {
                            fileName = System.currentTimeMillis() + "_" + a + ".jpg";
                            BitmapUtils.getInstance().saveImageToFile(context, path + File.separator + fileName, result);
                        }
                        File imgeFile = new File(path + File.separator + fileName);
                        // Stores the decoded bitmap's own size on the item, because the bitmap
                        // Glide returns need not match the requested size exactly.
                        compressList.get(position).setWidth(result.getWidth());
                        compressList.get(position).setHeight(result.getHeight());
                        fileToCompress = imgeFile;

                        emitter.onNext(fileToCompress);
                    } catch (Exception e) {
                        // The later onComplete is ignored after onError. The observer's onError
                        // counts this item as done, uncompressed.
                        emitter.onError(e);
                    }
                    // This completion has no effect in the observer. The item is counted in
                    // onNext's missing-file branch or in Luban's callbacks.
                    emitter.onComplete();
                }
            }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<File>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(File imageFile) {
                    // A missing file (not saved) ends this item, counted as done uncompressed.
                    if (!imageFile.exists()) {
                        compressListed.add(new LocalMedia());
                        if (compressListed.size() == compressList.size()) {
                            listener.onCall(compressList);
                        }
                        return;
                    }
                    Log.i("file",imageFile.exists()+" "+imageFile.getPath()+" "+imageFile.length()+" ");
                    // Luban gets this single file. Files of 512 KB or less are not recompressed,
                    // because of ignoreBy(512).
                    Luban.with(context).load(imageFile).ignoreBy(512).filter(new CompressionPredicate() {
                        @Override
                        public boolean apply(String path) {
                            // Only local paths that count as images are compressed, and http paths
                            // are skipped.
                            return (PictureMimeType.isUrlHasImage(path) && !PictureMimeType.isHasHttp(path));
                        }
                    }).setRenameListener(new OnRenameListener() {
                        @Override
                        public String rename(String filePath) {
                            // The compressed output is given a new CMP_-prefixed .jpg name.
                            return DateUtils.getCreateFileName("CMP_") + ".jpg";
                        }
                    }).setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(int index, File compressedFile) {
                            LocalMedia m = new LocalMedia();
                            Log.i("file",compressedFile.exists()+" "+compressedFile.getPath());
                            // If a compressed file exists it becomes the compress path. Otherwise
                            // the resized temp file is used. Either way the item is then marked
                            // compressed.
                            if (compressedFile.exists() && !TextUtils.isEmpty(compressedFile.getAbsolutePath())) {
                                Log.i("file",compressedFile.length()+"  length ");
                                compressList.get(position).setCompressPath(compressedFile.getAbsolutePath());
                                compressList.get(position).setSandboxPath(SdkVersionUtils.isQ() ? m.getCompressPath() : null);
                            } else {
                                compressList.get(position).setCompressPath(imageFile.getAbsolutePath());
                            }
                            compressList.get(position).setCompressed(true);
                            Log.i("file",compressList.get(position).getCompressPath()+"   path   "+compressList.get(position).getRealPath());
                            // Completions are counted because items finish on separate threads in
                            // no fixed order. The listener fires once all of them are done,
                            // compressed or not; the count is kept on the main thread, where Luban
                            // and the observer report.
                            compressListed.add(m);

                            if (compressListed.size() == compressList.size()) {
                                listener.onCall(compressList);
                            }
                        }

                        @Override
                        public void onError(int index, Throwable e) {
                            // Luban was given this item's file alone, so its index is always 0:
                            // the item is this position. It keeps the resized temp file and is
                            // counted as done.
                            if (index != -1) {
                                LocalMedia m = list.get(position);
                                m.setCompressed(false);
                                m.setCompressPath(null);
                                m.setSandboxPath(null);
                                // This runs after the resets above, so the item ends with
                                // compressed set to false but with the resized temp file as its
                                // compress path.
                                compressList.get(position).setCompressPath(imageFile.getAbsolutePath());
                            }
                            compressListed.add(new LocalMedia());
                            if (compressListed.size() == compressList.size()) {
                                listener.onCall(compressList);
                            }
                        }
                    }).launch();

                }

                @Override
                public void onError(Throwable e) {
                    // Decoding or saving threw: the item stays as picked and is counted as done.
                    compressListed.add(new LocalMedia());
                    if (compressListed.size() == compressList.size()) {
                        listener.onCall(compressList);
                    }
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    /**
     * Returns a base folder for temp images. With storage mounted on API 29 (Q) and above, it
     * climbs from the app's external files folder until the path lacks "/Android", for example
     * /storage/emulated/0/Android/data/<package>/files up to /storage/emulated/0. Below Q it
     * returns the external storage root, and with storage unmounted it returns the system root
     * directory.
     */
    public static String getSDPath(Context context){
        File sdDir = null;
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);   //判断sd卡是否存在
        String sdPath = null;
        if (sdCardExist) {
            if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.Q){

                File sdDir1= context.getExternalFilesDir("");
                do {
                    // NullPointerException is thrown if getExternalFilesDir gave null or the climb
                    // passes the filesystem root.
                    sdDir1 = Objects.requireNonNull(sdDir1).getParentFile();
                }while (Objects.requireNonNull(sdDir1).getAbsolutePath().contains("/Android"));
                sdPath =  Objects.requireNonNull(sdDir1).getAbsolutePath();

            }else{
                sdDir = Environment.getExternalStorageDirectory();//获取根目录
                sdPath = sdDir.getAbsolutePath();
            }
        }else {
            sdPath = Environment.getRootDirectory().toString();
        }
        return sdPath;
    }

}
