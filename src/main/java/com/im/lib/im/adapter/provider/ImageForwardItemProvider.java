/*
 * Binds a forwarded image message. The message text is either a bare image reference or JSON with
 * an image URL, file name and size. The size sets the view's layout to the image's aspect ratio
 * before the download starts. Each bind first cancels the Glide request left by the previous bind
 * of the recycled view, whose target is kept in a view tag. The new request is then started and
 * its target stored in that tag again.
 */
package com.im.lib.im.adapter.provider;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selsatec.android.widget.WidgetUtils;
import com.selsatec.android.x.RoundedBitmapDrawableUtility;
import com.google.gson.Gson;
import com.im.lib.im.R;
import com.im.lib.im.bean.ChatImageMessage;
import com.im.lib.im.bean.MsgHistoryType;
import com.im.lib.im.utils.DisplayUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.sk.baselib.utils.ScreenUtils;
import com.renvovan.rainbowchat.logic.chat_root.model.Message;
import com.renvovan.rainbowchat.logic.chat_root.sendimg.SendImageHelper;

public class ImageForwardItemProvider extends BaseItemProvider<Message> {
    @Override
    public int getLayoutId() {
        return R.layout.adapter_image_forward;
    }

    @Override
    public void convert(BaseViewHolder helper, Message item) {
        // This view id serves both as the image view and as the tag key that holds the pending
        // Glide target.
        RoundedImageView roundedImageView = (RoundedImageView) helper.getView(R.id.mv_chatcontent_left);
        // The cancel has to run before the new load; otherwise a slow request from the message
        // this view showed before could finish later and replace the new image.
        clearPendingImage(getContext(), roundedImageView);
        // The failure image is set first, so the view shows it if the text is null and the method
        // returns early.
        roundedImageView.setImageResource(R.drawable.chatting_send_pic_faild);
        String messageText = item.getText();
        if (messageText == null) {
            return;
        }
        String rawMessage = messageText;
        String originalFileName = null;
        ChatImageMessage chatImageMessage = null;
        // Only text containing "imageUrl" is treated as JSON; any other text is used directly as
        // the image reference, and chatImageMessage then stays null so the layout is left
        // unchanged.
        if (messageText.contains("imageUrl")) {
            Gson gson = new Gson();
            chatImageMessage = gson.fromJson(messageText, ChatImageMessage.class);
            rawMessage = chatImageMessage.getImageUrl();
            originalFileName = chatImageMessage.getFileName();
        }
        // 设置图片的显示宽高
        setImageLayout(getContext(), chatImageMessage, roundedImageView);
        // The resolved URL is passed as the load source and the raw reference as the file name;
        // corner radius 1 makes the success and failure callbacks apply their images.
        loadImageForMessage(getContext(), roundedImageView,
                SendImageHelper.getImageDownloadChatURL(getContext(), rawMessage, false),
                rawMessage, 1, 1, R.color.white);
    }

    /**
     * Needed because a SimpleTarget is not bound to the view, so Glide cannot cancel it on rebind
     * by itself; clearing the tag afterwards stops the same target from being cleared twice.
     */
    private static void clearPendingImage(Context context, ImageView imageView) {
        Object previous = imageView.getTag(R.id.mv_chatcontent_left);
        if (previous instanceof SimpleTarget) {
            Glide.with(context).clear((SimpleTarget<?>) previous);
        }
        imageView.setTag(R.id.mv_chatcontent_left, null);
    }

    /**
     * <p>
     * 加载聊天消息中的图片.
     *
     * @param context           加载图片时的上下文
     * @param givenIconView     承载图像时的容器（如ImageView）
     * @param imgLocalSDFileUrl 图片地址
     * @param fileName          文件名字（不包含路径）
     * @param cornerRadius      圆角大小（dip），只有 >0 时才会显示图片
     * @param borderWidthDP     加载失败时默认图片的边框大小
     * @param borderColor       加载失败时默认图片的边框颜色
     */
    private static void loadImageForMessage(final Context context, final ImageView givenIconView, final String imgLocalSDFileUrl, final String fileName,
                                            final int cornerRadius, final int borderWidthDP, final int borderColor) {

            // DiskCacheStrategy.DATA caches the downloaded source bytes, so a repeat view of the
            // same URL can skip the network.
            RequestOptions options = new RequestOptions();
            options.skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .placeholder(R.drawable.chatting_send_pic_defalt);
            Log.w("TAG", imgLocalSDFileUrl + "  imageUrl");
            // The request goes into a SimpleTarget that sets the drawable by hand, so the
            // callbacks control what the view shows.
            SimpleTarget<Drawable> target = Glide.with(context).load(imgLocalSDFileUrl).apply(options).dontAnimate().into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    // Both callbacks act only when cornerRadius is above 0; with 0 the view keeps
                    // the placeholder whether the load succeeds or fails.
                    if (cornerRadius > 0) {
                        try {
                            givenIconView.setImageDrawable(resource);
                        } catch (Exception e) {
                            Log.w("TAG", "A" + "在执行BitmapFactory.decodeFile(..)" + "时OOM了，" + "本次操作没有继续" + "哦。", e);
                        }
                    }
                }

                //加载失败回调
                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    Log.w("TAG", "A" + "在执行BitmapFactory.decodeFile(..)" + "时OOM了，" + "onLoadFailedonLoadFailed" + "。");
                    // On failure the failure drawable is drawn rounded, with the radius converted
                    // from dip to pixels and the given border width and color.
                    if (cornerRadius > 0) {
                        // 设置默认图片
                        RoundedBitmapDrawableUtility.toRound(context, R.drawable.chatting_send_pic_faild, givenIconView, WidgetUtils.dip2px(context, cornerRadius),
                                borderWidthDP, borderColor);
                    }
                }
            });
            // The target is stored so that the next bind of this view can cancel it in
            // clearPendingImage.
            givenIconView.setTag(R.id.mv_chatcontent_left, target);
    }


    /**
     * 按图片宽高比例设置显示宽高，长边为可用屏幕宽度的一半
     */
    public static void setImageLayout(Context context, ChatImageMessage imImageBean, ImageView imageView) {
        // Example: a 1080 px screen at density 3 gives 48dp = 144 px, so availableWidth = 792 and
        // maxImageSize = 396. An 800x600 image has ratio 800/396, which gives 396x297.
        if (imageView == null) return;
        // A null bean, as with a plain-text reference, leaves the view's current layout params in
        // place.
        if (imImageBean != null) {
            int availableWidth = ScreenUtils.getScreenWidth(context) - DisplayUtil.INSTANCE.dip2px(context, 48) * 2;
            // availableWidth / 2 is integer division, done before the result becomes a float.
            float maxImageSize = availableWidth /2;
            int width = imImageBean.getWidth();
            int height = imImageBean.getHeight();
            float max = width ;
            if (width < height) {
                max = height ;
            }
            // Dividing both sides by the same ratio scales the longer side to exactly maxImageSize
            // and keeps the aspect ratio.
            float ratio = max / maxImageSize;
            width = (int) (width / ratio);
            height = (int) (height / ratio);
            // If the scaled width is 0, the view falls back to a square of maxImageSize. This
            // happens when the width is 0, or when width and height are both 0 and 0/0 gives NaN,
            // which casts to 0.
            if (width == 0) {
                width = (int) maxImageSize;
                height = width;
            }
            // FrameLayout params are built here, so the image view's parent must be a FrameLayout.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.width = width;
            layoutParams.height = height;
            imageView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public int getItemViewType() {
        return MsgHistoryType.TYPE_IMAGE;
    }
}
