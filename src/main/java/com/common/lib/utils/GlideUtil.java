/*
 * Loads images into ImageViews through Glide, behind a singleton. Most methods build one request
 * with a cache policy, placeholder or error image and transform. loadCircleOne and loadImageVideo
 * load into a SimpleTarget and size the view themselves, capping each side at half the screen
 * width given by getScreenWidth. loadCodeImage reads and writes BitMapCache on a ThreadManager
 * worker thread and sets the view on the UI thread. loadImageVip keeps a query parameter in
 * PrefUtil and changes it when the server image changes, so the cached copy is replaced.
 */
package com.common.lib.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.signature.ObjectKey;
import com.common.lib.db.ThreadManager;

/**
 * 用户显示用户图片的工具类 - glide的封装
 *
 */
public class GlideUtil {
    /**
     * The holder class is initialised on the first getInstance call, and the JVM makes that
     * initialisation happen once even across threads.
     */
    private static class GlideUtilHolder{
        private static final GlideUtil instance=new GlideUtil();
    }
    private GlideUtil(){}
    public static GlideUtil getInstance(){
        return GlideUtilHolder.instance;
    }
    /**
     * 显示普通图片
     */
    public void loadImage(ImageView iv, String url) {
        // DATA caches the downloaded bytes on disk rather than the decoded or transformed result.
        Glide.with(iv.getContext()).load(url).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.DATA).transition(DrawableTransitionOptions.withCrossFade()).into(iv);
    }

    public void loadImageCircleBg(ImageView iv, String imagePath, String imagePathMD5, int defaultImg) {
        // The signature adds the MD5 to the cache key, so the same path with a new MD5 is fetched
        // again instead of served from cache. On failure defaultImg is shown, and dontTransform
        // keeps the image unscaled.
        Glide.with(iv.getContext())
                .load(imagePath)
                .signature(new ObjectKey(imagePathMD5))
                .error(defaultImg)
                .dontAnimate()
                .dontTransform()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(iv);
    }

    public void loadCircleOne(ImageView ivImg,String url){
        // The bitmap is delivered to the target below instead of straight into the view, so the
        // view can be resized to the image first.
        Glide.with(ivImg.getContext()).asBitmap()
                .signature(new ObjectKey(url))
                .skipMemoryCache(false)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .load(url)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // Each side is capped at half the screen width, keeping the aspect ratio.
                        // Example: width 1080 gives a cap of 540. A 1200x800 bitmap has h=800>540,
                        // ratio 1.48, so h=540 and w=810. Then w=810>540, ratio 1.5, so w=540 and
                        // h=360.
                        int maxHeight=getScreenWidth(ivImg.getContext())/2;
                        float h=resource.getHeight();
                        float w=resource.getWidth();
                        if (h>maxHeight) {
                            float heightRadio=h/maxHeight;
                            h=h/heightRadio;
                            w=w/heightRadio;
                        }
                        if (w>maxHeight){
                            float highReadio=w/maxHeight;
                            h=h/highReadio;
                            w=w/highReadio;
                        }
                        // The view's existing params are mutated in place. The cast to int
                        // truncates the fractional size.
                        ViewGroup.LayoutParams layoutParams = ivImg.getLayoutParams();
                        layoutParams.width= (int) w;
                        layoutParams.height= (int) h;
                        ivImg.setLayoutParams(layoutParams);
                        ivImg.setImageBitmap(resource);
                        layoutParams=ivImg.getLayoutParams();
                        layoutParams.width= (int) w;
                        layoutParams.height= (int) h;
                        ivImg.setLayoutParams(layoutParams);

                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        // On failure the view keeps whatever it showed before.
                        super.onLoadFailed(errorDrawable);

                    }
                });
    }

    /**
     * Decides on a worker thread between the cached bitmap for uidGroupId and the passed one. A
     * non-null passed bitmap always wins and overwrites the cache. A null one falls back to the
     * cache. If both are null nothing is shown.
     */
    public void loadCodeImage(ImageView iv, Bitmap bitmap,String uidGroupId) {
        ThreadManager.getInstance().runOnWorkThread(new Runnable() {
            @Override
            public void run() {
                // The cache read runs off the UI thread, and every setImageBitmap is posted back
                // to the UI thread.
                final Bitmap bitMap = BitMapCache.INSTANCE.loadBitmap(iv.getContext(), uidGroupId);
                if (bitMap != null) {
                    if (bitmap == null) {
                        ThreadManager.getInstance().runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                iv.setImageBitmap(bitMap);
                            }
                        });
                    } else {
                        ThreadManager.getInstance().runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                iv.setImageBitmap(bitmap);
                            }
                        });

                        // The cache is saved after the UI update is posted, so the display does
                        // not wait for the write.
                        BitMapCache.INSTANCE.saveBitmap(iv.getContext(), uidGroupId, bitmap);
                    }

                } else {
                    if (bitmap != null) {
                        // Here the save comes before the UI post, the reverse of the branch above.
                        BitMapCache.INSTANCE.saveBitmap(iv.getContext(), uidGroupId, bitmap);

                        ThreadManager.getInstance().runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                iv.setImageBitmap(bitmap);
                            }
                        });
                    }
                }
            }
        });

    }

    public void loadImageVip(ImageView iv, String url,int index) {
        // The s parameter comes from the "vip_image" preference. When the preference is absent the
        // current time is used but not saved, so each such call builds a new URL and misses the
        // disk cache.
        final String urlAdd=url+"?s="+ PrefUtil.getString(ApplicationUtils.getInstance().getApplicationContext(),"vip_image",System.currentTimeMillis()+"");
        // index 2 marks the follow-up call made after a refresh, which must not check the server
        // again.
        final int[] indexs={index};
        Glide.with(iv.getContext()).load(urlAdd).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.DATA).transition(DrawableTransitionOptions.withCrossFade()).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                iv.setImageDrawable(resource);
                final Drawable olderDrawable=resource;
                // This stops the recursion: the second pass only shows the image.
                if (indexs[0]==2){
                    return;
                }
                // Fetches the same URL again with both caches bypassed, to compare the server
                // image with the one just shown.
                Glide.with(iv.getContext()).load(urlAdd).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        // When the images differ, a new timestamp is stored, so the next URL
                        // carries a new s and a new cache key.
                        if (!sameImage(olderDrawable,resource)){
                            PrefUtil.putString(ApplicationUtils.getInstance().getApplicationContext(),"vip_image",System.currentTimeMillis()+"");
                        }
                        iv.setImageDrawable(resource);
                        // Reloads with index 2 using the stored parameter, so the disk cache holds
                        // the refreshed image without another network check.
                        loadImageVip(iv,url,2);
                    }
                });
            }
        });
    }

    private static boolean sameImage(Drawable a, Drawable b) {
        // Only BitmapDrawables are compared, pixel by pixel with sameAs. Any other drawable type
        // counts as different, which makes the caller store a new timestamp.
        if (a instanceof BitmapDrawable && b instanceof BitmapDrawable) {
            return ((BitmapDrawable) a).getBitmap().sameAs(((BitmapDrawable) b).getBitmap());
        }
        return false;
    }

    public void loadImage(ImageView iv, String url, Drawable drawable) {
        // The same drawable serves as placeholder and error image, and no cache options are set,
        // so Glide's defaults apply.
        Glide.with(iv.getContext()).load(url).apply(RequestOptions.errorOf(drawable).placeholder(drawable)).transition(DrawableTransitionOptions.withCrossFade()).into(iv);
    }

    public void loadImageVideo(final ImageView iv_video, String url, final FrameLayout frameLayout,final int height,final int width) {
        Glide.with(iv_video.getContext())
                .load(url)
                .transform(new CenterCrop(), new RoundedCorners(10))
                .into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                // This uses the same half-screen-width cap as loadCircleOne, but applies it to the
                // passed height and width, not to the decoded image.
                int maxHeight=getScreenWidth(iv_video.getContext())/2;
                float h=height;
                float w=width;
                if (h>maxHeight) {
                    float heightRadio=h/maxHeight;
                    h=h/heightRadio;
                    w=w/heightRadio;
                }
                if (w>maxHeight){
                    float highReadio=w/maxHeight;
                    h=h/highReadio;
                    w=w/highReadio;
                }

                // The casts need both views' parents to be FrameLayouts. Only the container's size
                // and gravity are changed, not the image view's own params.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) frameLayout.getLayoutParams();
                FrameLayout.LayoutParams layoutParamsImage = (FrameLayout.LayoutParams) iv_video.getLayoutParams();
                layoutParams.height= (int) h;
                layoutParams.width=(int)w;

                iv_video.setImageDrawable(resource);
                if (w>height){
                    layoutParams.gravity =Gravity.LEFT;
                }else {
                    layoutParams.gravity =Gravity.LEFT;
                }
                frameLayout.setLayoutParams(layoutParams);
            }
        });
    }
    public static int getScreenWidth(Context mContext) {
        // Returns the default display's width in pixels.
        WindowManager manager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();//创建了一张白纸
        manager.getDefaultDisplay().getMetrics(outMetrics);//给白纸设置宽高
        return outMetrics.widthPixels;//获得屏幕的宽
    }
    public void loadImage(ImageView iv, String url, int drawable) {
        Glide.with(iv.getContext()).load(url).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.DATA).apply(RequestOptions.errorOf(drawable).placeholder(drawable)).transition(DrawableTransitionOptions.withCrossFade()).into(iv);
    }

    /**
     * 显示圆角图片
     */
    public void loadRoundImage(final ImageView iv, final String url, final int round) {
        // CenterCrop runs before RoundedCorners, so the corners are cut on the cropped image.
        Glide.with(iv.getContext()).load(url).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.DATA).transform(new CenterCrop(), new RoundedCorners(round)).into(iv);
    }

    public void loadRoundImageNew(final ImageView iv, final String url, final int round) {
        Glide.with(iv.getContext()).load(url).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                // The url is stored as the view's tag only once the image has arrived.
                iv.setTag(url);
                iv.setImageDrawable(resource);
            }
        });
    }
    public void loadRoundImage2(ImageView iv, String url, int round) {
        // The timestamp signature and disabled caches force a fresh download on every call.
        Glide.with(iv.getContext())
                .load(url)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .signature(new ObjectKey(System.currentTimeMillis()))
                .transform(new CenterCrop(), new RoundedCorners(round))
                .into(iv);
    }

    public void loadRoundImage(ImageView iv, String url, int round, int drawable) {
        Glide.with(iv.getContext())
                .load(url)
                .apply(RequestOptions.errorOf(drawable)
                        .placeholder(drawable))
                .transform(new CenterCrop(), new RoundedCorners(round))
                .into(iv);
    }

    public void loadCircleImage(ImageView iv, String url) {
        // CircleCrop clips the image to a circle, and the cross-fade animates it in.
        Glide.with(iv.getContext()).load(url).transition(new DrawableTransitionOptions().crossFade()).transform(new CircleCrop()).into(iv);
    }

    /**
     * 清除缓存
     */
    public void clearImageMemoryCache(Context context) {
        // clearImageDiskCache also clears the memory cache in its final step, so this clears both
        // caches.
        clearImageDiskCache(context);
    }

    public void clearImageDiskCache(final Context context) {
        try {
            // Glide's clearDiskCache must run off the main thread, so on the main looper it is
            // moved to a new thread. On other threads it runs directly and blocks.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Glide.get(context).clearDiskCache();
                    }
                }).start();
            } else {
                Glide.get(context).clearDiskCache();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // clearMemory runs on the calling thread outside the try block. Glide requires the main
        // thread for it, so callers on other threads will fail here.
        Glide.get(context).clearMemory();
    }
}
