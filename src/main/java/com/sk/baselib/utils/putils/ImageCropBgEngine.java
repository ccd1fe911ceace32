/*
 * Opens a UCrop crop screen for an image chosen in the picture selector. onStartCrop turns the
 * media's path into a Uri and names a CROP_ output file in a Sandbox folder under the app's
 * external files directory. It passes every selected item's path as UCrop's source list and caps
 * the result at maxWidth by maxHegith, 512 by 512 unless the constructor gives other values.
 * buildOptions sets a 1:1.2 frame, and the image engine installed on UCrop loads its previews and
 * bitmaps through Glide.
 */
package com.sk.baselib.utils.putils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.CropEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DateUtils;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropImageEngine;

import java.io.File;
import java.util.ArrayList;

public class ImageCropBgEngine implements CropEngine {

    /**
     * Largest output width and height, handed to withMaxResultSize.
     */
    private int maxWidth = 512;
    private int maxHegith = 512;

    public ImageCropBgEngine() {

    }

    public ImageCropBgEngine(int maxWidth, int maxHegith) {
        this.maxWidth = maxWidth;
        this.maxHegith = maxHegith;
    }


    @Override
    public void onStartCrop(Fragment fragment, LocalMedia currentLocalMedia, ArrayList<LocalMedia> dataSource, int requestCode) {
        String currentCropPath = currentLocalMedia.getAvailablePath();
        // Content and http strings are parsed as URIs, and anything else is treated as a local
        // file path.
        Uri inputUri = PictureMimeType.isContent(currentCropPath) || PictureMimeType.isHasHttp(currentCropPath)
                ? Uri.parse(currentCropPath) : Uri.fromFile(new File(currentCropPath));
        String fileName = DateUtils.getCreateFileName("CROP_") + ".jpg";
        // Output goes into the Sandbox folder, which getSandboxPath creates when it is missing.
        Uri destinationUri = Uri.fromFile(new File(getSandboxPath(fragment.getActivity()), fileName));
        UCrop.Options options = buildOptions(fragment.getActivity());
        // All selected items' paths go to UCrop, not only the current one.
        ArrayList<String> dataCropSource = new ArrayList<>();
        for (int i = 0; i < dataSource.size(); i++) {
            LocalMedia media = dataSource.get(i);
            dataCropSource.add(media.getAvailablePath());
        }
        options.isDarkStatusBarBlack(true);
        UCrop uCrop = UCrop.of(inputUri, destinationUri, dataCropSource);
        uCrop.withMaxResultSize(maxWidth, maxHegith);
        uCrop.withOptions(options);
        uCrop.setImageEngine(new UCropImageEngine() {
            @Override
            public void loadImage(Context context, String url, ImageView imageView) {
                if (!ImageLoaderUtils.assertValidRequest(context)) {
                    return;
                }
                // Previews load at a fixed 180 by 210 size.
                Glide.with(context).load(url).override(180, 210).into(imageView);
            }

            @Override
            public void loadImage(Context context, Uri url, int maxWidth, int maxHeight, OnCallbackListener<Bitmap> call) {
                if (!ImageLoaderUtils.assertValidRequest(context)) {
                    return;
                }
                // The callback gets the bitmap on success and null on failure, so UCrop is told
                // about both outcomes.
                Glide.with(context).asBitmap().override(maxWidth, maxHeight).load(url).into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        if (call != null) {
                            call.onCall(resource);
                        }
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        if (call != null) {
                            call.onCall(null);
                        }
                    }
                });
            }
        });
        // Opens the crop screen from the fragment's activity, with requestCode identifying the
        // result.
        uCrop.start(fragment.getActivity(), fragment, requestCode);
    }

    /**
     * 配制UCrop，可根据需求自我扩展
     */
    private UCrop.Options buildOptions(Context context) {
        UCrop.Options options = new UCrop.Options();
        // The frame height is 1.2 times its width, so a 500-pixel-wide frame is 600 high.
        options.withAspectRatio(1, (float) 1.2);
        options.setCropOutputPathDir(getSandboxPath(context));
        options.isCropDragSmoothToCenter(false);
        options.isForbidSkipMultipleCrop(false);
        options.setMaxScaleMultiplier(100);
        return options;
    }

    /**
     * Returns the Sandbox folder path ending in a separator, so a file name can be appended
     * directly. getExternalFilesDir returns null when shared storage is unavailable, and this line
     * would then throw NullPointerException.
     */
    private String getSandboxPath(Context context) {
        File externalFilesDir = context.getExternalFilesDir("");
        File customFile = new File(externalFilesDir.getAbsolutePath(), "Sandbox");
        if (!customFile.exists()) {
            customFile.mkdirs();
        }
        return customFile.getAbsolutePath() + File.separator;
    }
}
