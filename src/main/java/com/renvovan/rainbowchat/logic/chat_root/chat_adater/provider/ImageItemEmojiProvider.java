/*
 * Renders a sent or received emoji message whose text is a JSON CustomEmoji. convert picks the
 * side by direction and branches on the emoji type. Type 2 is a pet emoji read from bundled assets
 * at a fixed 124dp square. Type 1 is a custom emoji: its box is scaled so the longer side is 30%
 * of the screen width, and it loads from a local file when one exists, otherwise from the emoji
 * upload URL. GIFs go through asGif, with a network fallback and then a plain-drawable retry. Any
 * other type leaves the image views as they were.
 */
package com.renvovan.rainbowchat.logic.chat_root.chat_adater.provider;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.blankj.utilcode.util.GsonUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.common.lib.bean.CustomEmoji;
import com.common.lib.manager.DataManager;
import com.common.lib.network.CodeApi;
import com.selsatec.android.widget.WidgetUtils;
import com.selsatec.android.x.RoundedBitmapDrawableUtility;
import com.im.lib.im.R;
import com.im.lib.im.bean.MsgHistoryType;
import com.im.lib.im.utils.DisplayUtil;
import com.sk.baselib.utils.ScreenUtils;
import com.renvovan.rainbowchat.logic.chat_root.model.Message;

import java.io.File;

/**
 * @description 自定义emoji
 */
public class ImageItemEmojiProvider extends BaseItemProvider<Message> {
    @Override
    public int getLayoutId() {
        return R.layout.adapter_chatting_image_emoji_item;
    }

    @Override
    public void convert(BaseViewHolder helper, Message item) {
        // Both frames are set on every bind because view holders are recycled.
        if (item.isOutgoing()) {
            helper.setGone(R.id.fl_left, true);
            helper.setVisible(R.id.fl_right, true);
        } else {
            helper.setGone(R.id.fl_right, true);
            helper.setVisible(R.id.fl_left, true);
        }
        ImageView ivright = helper.getView(R.id.mv_chatcontent);
        ImageView ivleft = helper.getView(R.id.mv_chatcontent_left);

        String json = item.getText();
        // Empty text returns after the side is chosen, so no image is loaded into either view.
        if (TextUtils.isEmpty(json)) {
            return;
        }
        CustomEmoji customEmoji = GsonUtils.fromJson(item.getText(), CustomEmoji.class);
        // Type 2 clears the left background and aligns the picture to the start, undoing any
        // styling a recycled type 1 row may have left.
        if (customEmoji.getType() == 2) {
            ivleft.setBackground(null);
            ivleft.setScaleType(ImageView.ScaleType.FIT_START);
            //宠物表情图
            loadPetEmoji(item, customEmoji, ivright, ivleft);
        } else if (customEmoji.getType() == 1) {
            // A known width means a sized custom image, so the incoming view gets a light grey
            // backdrop and centered fit. Without a width there is no backdrop and the picture is
            // start-aligned.
            if (customEmoji.getWidth() > 0) {
                ivleft.setBackground(context.getDrawable(R.drawable.shape_e8e8e8_bg));
                ivleft.setScaleType(ImageView.ScaleType.FIT_CENTER);
            } else {
                ivleft.setBackground(null);
                ivleft.setScaleType(ImageView.ScaleType.FIT_START);
            }
            //自定义emoji
            loadEmojiNet(item, customEmoji, ivright, ivleft);
        }

    }

    private void loadEmojiNet(Message item, CustomEmoji customEmoji, ImageView ivright, ImageView ivleft) {
        // Sizing example on a 1080 px wide screen at density 3: the maximum is 324 px. A 100×50 dp
        // emoji becomes 300×150 px, the longer side gives scale 300/324 ≈ 0.926, and the result is
        // 324×162. With no width, 124dp gives a 372 px square, which scales to 324×324. The longer
        // side always ends up at the maximum, so small emojis are enlarged as well.
        float imageMaxWidth = (float) (ScreenUtils.getScreenWidth(context) * 0.3);
        // The width field alone decides whether the stored dimensions are used. If the width is
        // positive but the height is 0, the height becomes 0 here and is raised to 38 px below.
        int imageWidth = DisplayUtil.INSTANCE.dip2px(context, customEmoji.getWidth() > 0 ? customEmoji.getWidth() : 124);
        int imageHeight = DisplayUtil.INSTANCE.dip2px(context, customEmoji.getWidth() > 0 ? customEmoji.getHeight() : 124);
        //按长边缩放到最大宽度
        float longWidth = (imageWidth >= imageHeight) ? imageWidth : imageHeight;
        float scale = longWidth / imageMaxWidth;
        imageWidth = (int) (imageWidth / scale);
        imageHeight = (int) (imageHeight / scale);

        //完整图片样式
        if (item.isOutgoing()) {
            if (ivright != null) {
                // Math.max keeps the view at least 38 px tall for very flat images.
                ivright.setLayoutParams(new FrameLayout.LayoutParams(imageWidth, Math.max(imageHeight, 38)));
            }
        } else {
            if (ivleft != null) {
                ivleft.setLayoutParams(new FrameLayout.LayoutParams(imageWidth, Math.max(imageHeight, 38)));
            }
        }
        // A stored file path is used only while that file still exists on the device; otherwise
        // the server base URL for emoji uploads is joined with the relative url.
        if (!TextUtils.isEmpty(customEmoji.getFilePath())) {
            File file = new File(customEmoji.getFilePath());
            String urlStr = customEmoji.getFilePath();
            if (file.exists()) {
                urlStr = customEmoji.getFilePath();
            } else {
                urlStr = DataManager.Companion.getInstance().getAppConfig().getHttpUrl(CodeApi.UPLOADEMOJITYPE) + customEmoji.getUrl();
            }
            //加载图片
            loadEmojiImage(item, ivright, ivleft, urlStr, customEmoji.getUrl());
        } else {
            //加载图片
            loadEmojiImage(item, ivright, ivleft, DataManager.Companion.getInstance().getAppConfig().getHttpUrl(CodeApi.UPLOADEMOJITYPE) + customEmoji.getUrl(), customEmoji.getUrl());
        }
    }

    /**
     * The relative url is passed alongside urlStr so the GIF path can rebuild a server address
     * when the local file is missing or fails.
     */
    private void loadEmojiImage(Message item, ImageView ivright, ImageView ivleft, String urlStr, String url) {
        if (!item.isOutgoing()) {
            // For incoming messages the left view is reused as the single target, so everything
            // below writes to the visible view.
            ivright = ivleft;
        }
        // The .gif test is a substring match on either a local path or a full URL. Only an
        // existing file is loaded locally; anything else, including a server URL, goes to
        // loadGifNet.
        if (urlStr.contains(".gif")) {
            File file = new File(urlStr);
            if (file.exists()) {
                try {
                    Glide.with(context).asGif().load(file).error(R.drawable.chatting_send_pic_faild).diskCacheStrategy(DiskCacheStrategy.DATA).into(ivright);
                } catch (Exception e) {
                    e.printStackTrace();
                    loadGifNet(url, ivright);
                }
            } else {
                loadGifNet(url, ivright);
            }

        } else {
            // Non-GIF images use the failure drawable both as placeholder and as error image, and
            // cache both source data and decoded results on disk.
            Glide.with(context).load(urlStr).placeholder(R.drawable.chatting_send_pic_faild).error(R.drawable.chatting_send_pic_faild).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivright);
        }

    }

    /**
     * 加载动态图片
     *
     * @param url
     * @param ivright
     */
    private void loadGifNet(String url, ImageView ivright) {
        // url is the relative path, so the request always targets the server copy, even if the
        // caller had a local path.
        String urlStr = DataManager.Companion.getInstance().getAppConfig().getHttpUrl(CodeApi.UPLOADEMOJITYPE) + url;

        // Memory caching is skipped for this GIF request, while disk caching of both source and
        // decoded data stays on.
        Glide.with(context)
                .asGif()
                .load(urlStr)
                .error(R.drawable.chatting_send_pic_faild) // 添加加载错误的占位图
                .skipMemoryCache(true) // 关闭内存缓存
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .listener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                        // When decoding as a GIF fails, the same URL is retried as an ordinary
                        // drawable. The retry is posted to the main looper so it starts after this
                        // callback returns, because Glide does not allow a new load to start from
                        // inside a request callback.
                        new Handler(Looper.getMainLooper())
                                .post(
                                        () -> {
                                            // 需要在主线程执行的任务
                                            Glide.with(context)
                                                    .load(urlStr)
                                                    .into(ivright);
                                        }
                                );
                        // Returning true tells Glide the failure is handled, so it does not put
                        // the error drawable on the target, where it would race the retry.
                        return true;
                    }

                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Returning false lets Glide display the GIF on the target as usual.
                        return false;
                    }
                }).into(ivright);
    }

    /**
     * Pet emojis always use a 124dp square regardless of screen or stored size, and the emoji url
     * is treated as a file name inside the bundled assets folder.
     */
    private void loadPetEmoji(Message item, CustomEmoji customEmoji, ImageView ivright, ImageView ivleft) {
        int screenWidth = ScreenUtils.getScreenWidth(context);
        float imageMaxWidth = DisplayUtil.INSTANCE.dip2px(context, 124);
        float imageHeightMaxWidth = DisplayUtil.INSTANCE.dip2px(context, 124);
        int imageWidth = DisplayUtil.INSTANCE.dip2px(context, 124);
        int imageHeight = DisplayUtil.INSTANCE.dip2px(context, 124);

        //完整图片样式
        if (item.isOutgoing()) {
            if (ivright != null) {
                ivright.setLayoutParams(new FrameLayout.LayoutParams(imageWidth, Math.max(imageHeight, 38)));
            }
            String path = "file:///android_asset/face/emojipet/" + customEmoji.getUrl();
            Glide.with(context).load(path).into(ivright);
        } else {
            if (ivleft != null) {
                ivleft.setLayoutParams(new FrameLayout.LayoutParams(imageWidth, Math.max(imageHeight, 38)));
            }
            String path = "file:///android_asset/face/emojipet/" + customEmoji.getUrl();
            Glide.with(context).load(path).into(ivleft);
        }
    }


    /**
     * 加载消息图片，失败时按圆角显示默认图
     */
    private static void loadImageForMessage(final Context context, final ImageView view, final String imageUrl, final int cornerForDP, final int stokeWithForPX, final int stokeColor) {
        // Memory cache stays on, and only the original source data is cached on disk.
        RequestOptions options = new RequestOptions();
        options.skipMemoryCache(false);
        options.diskCacheStrategy(DiskCacheStrategy.DATA);
        options.placeholder(R.drawable.chatting_send_pic_faild);
        Log.w("TAG", imageUrl + "  imageUrl");
        // A SimpleTarget is used instead of the view directly, so the drawable is set by hand and
        // errors while setting it are caught and logged.
        Glide.with(context).load(imageUrl).apply(options).dontAnimate().into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                try {
                    view.setImageDrawable(resource);
                } catch (Exception ex) {
                    Log.w("TAG", "A在执行BitmapFactory.decodeFile(..)时OOM了，本次操作没有继续哦。", ex);
                }
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                Log.w("TAG", "A在执行BitmapFactory.decodeFile(..)时OOM了，onLoadFailedonLoadFailed。");
                // The rounded failure image is drawn only for a positive corner radius; with 0 or
                // less, only the placeholder shown at load start remains.
                if (cornerForDP > 0) {
                    RoundedBitmapDrawableUtility.toRound(context, R.drawable.chatting_send_pic_faild, view, WidgetUtils.dip2px(context, cornerForDP), stokeWithForPX, stokeColor);
                }
            }
        });
    }

    @Override
    public int getItemViewType() {
        // The adapter routes TYPE_IMAGE_EMOJI messages by this key. ImageItemForwardEmojiProvider
        // returns the same key.
        return MsgHistoryType.TYPE_IMAGE_EMOJI;
    }
}
