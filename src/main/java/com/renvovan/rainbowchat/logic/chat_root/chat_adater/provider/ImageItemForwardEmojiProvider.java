/*
 * Renders the emoji inside a forwarded-message preview, using only the left image view. convert
 * resets that view to a default picture, parses the text as a CustomEmoji and branches on its
 * type. Type 2 loads a pet emoji from bundled assets at a fixed 62dp square. Type 1 scales a
 * custom emoji so its longer side fills a third of the screen width minus 48dp margins on each
 * side, then loads it from the server emoji URL, with GIFs decoded through asGif.
 */
package com.renvovan.rainbowchat.logic.chat_root.chat_adater.provider;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.blankj.utilcode.util.GsonUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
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
 * @description emoji 转发
 */
public class ImageItemForwardEmojiProvider extends BaseItemProvider<Message> {

    @Override
    public int getLayoutId() {
        return R.layout.adapter_image_emoji_forward;
    }

    @Override
    public void convert(BaseViewHolder helper, Message item) {
        ImageView ivleft = helper.getView(R.id.mv_chatcontent_left);
        // The default image is set before any early return, so a recycled row with empty text or
        // an unknown type shows the default instead of an old emoji.
        ivleft.setImageResource(R.drawable.chatting_send_pic_defalt);
        String json = item.getText();
        if (TextUtils.isEmpty(json)) {
            return;
        }
        CustomEmoji customEmoji = GsonUtils.fromJson(item.getText(), CustomEmoji.class);
        if (customEmoji.getType() == 2) {
            //宠物表情图
            loadPetEmoji(item, customEmoji, ivleft);
        } else if (customEmoji.getType() == 1) {
            //自定义emoji
            loadEmojiNet(item, customEmoji, ivleft);
        }

    }

    private void loadEmojiNet(Message item, CustomEmoji customEmoji, ImageView ivleft) {
        int screenWidth = ScreenUtils.getScreenWidth(context);
        // Example on a 1080 px screen at density 3: 48dp is 144 px, and (1080 − 288) / 3 = 264 px.
        // The 62dp default becomes 186 px, scale 186/264 ≈ 0.705, and the box grows to 264×264.
        // The longer side always lands on this maximum.
        float imageMaxWidth = (screenWidth - DisplayUtil.INSTANCE.dip2px(context, 48) * 2) / 3.0F;
        int imageWidth = DisplayUtil.INSTANCE.dip2px(context, customEmoji.getWidth() > 0 ? customEmoji.getWidth() : 62);
        int imageHeight = DisplayUtil.INSTANCE.dip2px(context, customEmoji.getWidth() > 0 ? customEmoji.getHeight() : 62);
        //按长边缩放到最大宽度
        float longWidth = (imageWidth >= imageHeight) ? imageWidth : imageHeight;
        float scale = longWidth / imageMaxWidth;
        imageWidth = (int) (imageWidth / scale);
        imageHeight = (int) (imageHeight / scale);

        //完整图片样式
        if (ivleft != null) {
            // Math.max keeps the view at least 38 px tall for very flat images.
            ivleft.setLayoutParams(new FrameLayout.LayoutParams(imageWidth, Math.max(imageHeight, 38)));
        }
        //加载图片

        loadEmojiImage(item, ivleft, DataManager.Companion.getInstance().getAppConfig().getHttpUrl(CodeApi.UPLOADEMOJITYPE) + customEmoji.getUrl(), customEmoji.getUrl());
    }

    private void loadEmojiImage(Message item,  ImageView ivleft, String urlStr, String url) {
        // The .gif test is a substring match. The local-file branch runs only when urlStr names an
        // existing file; otherwise the GIF is fetched by loadGifNet.
        if (urlStr.contains(".gif")) {
            File file = new File(urlStr);
            if (file.exists()) {
                try {
                    Glide.with(context).asGif().load(file).error(R.drawable.chatting_send_pic_faild).diskCacheStrategy(DiskCacheStrategy.DATA).into(ivleft);
                } catch (Exception e) {
                    e.printStackTrace();
                    loadGifNet(url, ivleft);
                }
            } else {
                loadGifNet(url, ivleft);
            }

        } else {
            // Non-GIF images show the failure drawable only on error, with no placeholder, and
            // cache both source and decoded data on disk.
            Glide.with(context).load(urlStr).error(R.drawable.chatting_send_pic_faild).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivleft);
        }
    }

    /**
     * 加载动态图片
     *
     * @param url
     * @param ivleft
     */
    private void loadGifNet(String url, ImageView ivleft) {
        // The address is rebuilt from the relative url. Only source data is cached on disk, and a
        // failed GIF decode shows the error drawable with no plain-image retry.
        String urlStr = DataManager.Companion.getInstance().getAppConfig().getHttpUrl(CodeApi.UPLOADEMOJITYPE) + url;
        Glide.with(context).asGif().load(urlStr).error(R.drawable.chatting_send_pic_faild).diskCacheStrategy(DiskCacheStrategy.DATA).into(ivleft);
    }

    /**
     * 加载宠物表情图
     *
     * @param item        data
     * @param customEmoji emoji
     * @param ivleft      iv
     */
    private void loadPetEmoji(Message item, CustomEmoji customEmoji, ImageView ivleft) {
        // Pet emojis always get a 62dp square and are read from the bundled emojipet assets by the
        // file name in url.
        int screenWidth = ScreenUtils.getScreenWidth(context);
        float imageMaxWidth = DisplayUtil.INSTANCE.dip2px(context, 48);
        float imageHeightMaxWidth = DisplayUtil.INSTANCE.dip2px(context, 62);
        int imageWidth = DisplayUtil.INSTANCE.dip2px(context, 62);
        int imageHeight = DisplayUtil.INSTANCE.dip2px(context, 62);

        //完整图片样式
        if (ivleft != null) {
            ivleft.setLayoutParams(new FrameLayout.LayoutParams(imageWidth, Math.max(imageHeight, 38)));
        }
        String path = "file:///android_asset/face/emojipet/" + customEmoji.getUrl();
        Glide.with(context).load(path).into(ivleft);
    }

    /**
     * 加载消息图片，失败时按圆角显示默认图
     */
    private static void loadImageForMessage(final Context context, final ImageView view, final String imageUrl, final int cornerForDP, final int stokeWithForPX, final int stokeColor) {
        // Same loading as in ImageItemEmojiProvider: memory cache on, source-only disk cache, and
        // a placeholder while loading.
        RequestOptions options = new RequestOptions();
        options.skipMemoryCache(false);
        options.diskCacheStrategy(DiskCacheStrategy.DATA);
        options.placeholder(R.drawable.chatting_send_pic_faild);
        Log.w("TAG", imageUrl + "  imageUrl");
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
                // The rounded failure image is drawn only when the corner radius is positive.
                if (cornerForDP > 0) {
                    RoundedBitmapDrawableUtility.toRound(context, R.drawable.chatting_send_pic_faild, view, WidgetUtils.dip2px(context, cornerForDP), stokeWithForPX, stokeColor);
                }
            }
        });
    }


    @Override
    public int getItemViewType() {
        // Uses the same TYPE_IMAGE_EMOJI key as ImageItemEmojiProvider.
        return MsgHistoryType.TYPE_IMAGE_EMOJI;
    }
}
