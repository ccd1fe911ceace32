/*
 * Binds a forwarded short-video message. It parses the text as file JSON, shows the duration,
 * sizes the thumbnail view to the video's aspect ratio, and loads the server thumbnail. When there
 * is no thumbnail name, the pending load is cleared and a default image is shown. The thumbnail
 * load targets the view itself, so Glide replaces the earlier request when the row is rebound.
 */
package com.im.lib.im.adapter.provider;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.im.lib.im.R;
import com.im.lib.im.bean.MsgHistoryType;
import com.im.lib.im.utils.DisplayUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.sk.baselib.utils.ScreenUtils;
import com.renvovan.rainbowchat.http.logic.dto.TimeToolKit;
import com.renvovan.rainbowchat.logic.chat_root.model.FileMeta;
import com.renvovan.rainbowchat.logic.chat_root.model.Message;
import com.renvovan.rainbowchat.logic.chat_root.sendshortvideo.ReceivedShortVideoHelper;
import com.renvovan.rainbowchat.logic.chat_root.sendvoice.SendVoiceHelper;

public class VideoForwardItemProvider extends BaseItemProvider<Message> {
    @Override
    public int getLayoutId() {
        return R.layout.adapter_video_forward;
    }

    @Override
    public void convert(BaseViewHolder helper, Message item) {
        RoundedImageView image = (RoundedImageView) helper.getView(R.id.ev_chatcontent_previewimg_forShortVideo_left);
        // A null parse result leaves the whole row untouched, including its duration text and
        // thumbnail.
        FileMeta fileMate = FileMeta.fromJSON(item.getText());
        if (fileMate != null) {
            String fileName = fileMate.getFileName();
            String fileMD5 = fileMate.getFileMd5();
            String serverFilePath = fileMate.getVideoPath();

            // 服务器上的缩略图文件名
            String shortVideoThumbFileOnServer = fileMate.getThumbnail();
            long fileLengthOnServerSide = fileMate.getFileLength();
            // With a file name, the duration is read from that name by the voice-file helper;
            // otherwise the duration field is used, and a value of 0 or less leaves the previous
            // text in place.
            if (fileName != null) {
                // 根据文件名计算视频时长
                String duration = TimeToolKit.getMMSSFromSS(SendVoiceHelper.getDurationFromVoiceFileName(fileName));
                // 设置时长
                helper.setText(R.id.mv_chatcontent_left, duration);
            } else {
                // 没有文件名时使用duration字段计算时长
                if (fileMate.getDuration() > 0) {
                    // getMMSSFromSS formats a count of seconds as a minutes-and-seconds string.
                    String duration = TimeToolKit.getMMSSFromSS(fileMate.getDuration());
                    // 设置时长
                    helper.setText(R.id.mv_chatcontent_left, duration);
                }
            }

            // The local thumbnail name is built from fileName, which may be null on the
            // duration-field path.
            String shortVideoThumbFileName_localSaved = ReceivedShortVideoHelper.constructShortVideoThumbName_localSaved(fileName);

            // The layout is set before the empty-thumbnail check, so a video with known width
            // still gets its sized box when only the default thumbnail is shown.
            setImageVideoLayout(getContext(), fileMate, image);
            // With no server thumbnail, any pending load is cleared and the default thumbnail is shown.
            if (TextUtils.isEmpty(shortVideoThumbFileOnServer)) {
                Glide.with(getContext()).clear(image);
                image.setImageResource(R.drawable.common_default_short_video_thumb_120dp_3x);
                return;
            }
            // The thumbnail file name on the server is turned into a download URL; corner radius
            // 14 is passed so the callbacks below apply their images.
            String srcThumbPic = ReceivedShortVideoHelper.getShortVideoThumbDownloadURL(getContext(), shortVideoThumbFileOnServer);
            // 加载服务器上的缩略图
            loadThumbImageForShortVideo(getContext(), image, srcThumbPic, shortVideoThumbFileName_localSaved, 14, 1, R.color.white);
        }
    }

    /**
     * <p>
     * 从服务器加载短视频文件的缩略图.
     *
     * @param givenIconView                 承载图像时的容器（如ImageView）
     * @param shortVideoThumbFileURLOnServer 缩略图的下载地址
     * @param shortVideoThumbLocalFileName   当短视频文件下载好后将被保存到本地的文件名，此值来源于 {@link ReceivedShortVideoHelper#constructShortVideoThumbName_localSaved(String)}方法
     * @param cornerRadius                  圆角大小（dip），只有 >0 时才会显示图片
     * @param borderWidthDP                 边框大小
     * @param borderColor                   边框的颜色
     */
    private static void loadThumbImageForShortVideo(final Context context, final ImageView givenIconView,
                                                    final String shortVideoThumbFileURLOnServer, final String shortVideoThumbLocalFileName, final int cornerRadius, final int borderWidthDP, final int borderColor) {
        if (TextUtils.isEmpty(shortVideoThumbFileURLOnServer)) {
            return;
        }
        // No placeholder is set, so the view is empty until the load finishes.
        RequestOptions options = new RequestOptions();
        options.skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.DATA);

        // A DrawableImageViewTarget is tied to the view, so starting this load cancels whatever
        // Glide request was pending on it.
        Glide.with(context).load(shortVideoThumbFileURLOnServer).apply(options).into(new DrawableImageViewTarget(givenIconView) {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                Log.w("TAG", "imageUrlimageUrlimageUrl   " + shortVideoThumbFileURLOnServer);
                // The drawable is only shown when cornerRadius is positive; with 0 a successful
                // load leaves the view empty.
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
                // On failure the default short-video thumbnail is set, again only when
                // cornerRadius is positive.
                if (cornerRadius > 0) {
                    // 显示默认的本地短视频缩略图
                    givenIconView.setImageResource(R.drawable.common_default_short_video_thumb_120dp_3x);
                }
            }
        });
    }

    /**
     * 按视频宽高比例设置缩略图显示宽高，长边为可用屏幕宽度的一半
     */
    public static void setImageVideoLayout(Context context, FileMeta videoMeta, ImageView imageView) {
        if (imageView == null) return;
        // A width of 0 or less skips the layout change, which keeps the division below away from a
        // zero maximum side.
        if (videoMeta != null && videoMeta.getWidth() > 0) {
            int availableWidth = ScreenUtils.getScreenWidth(context) - DisplayUtil.INSTANCE.dip2px(context, 48) * 2;
            float maxImageSize = availableWidth /2;
            int width = videoMeta.getWidth();
            int height = videoMeta.getHeight();
            float max = width ;
            if (width < height) {
                max = height ;
            }
            // Example: with maxImageSize 396, a 720x1280 video gives ratio 1280/396, so the box is
            // about 222x396 and the taller side fills the limit.
            float ratio = max / maxImageSize;
            width = (int) (width / ratio);
            height = (int) (height / ratio);
            // FrameLayout params are built here, so the thumbnail's parent must be a FrameLayout.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.width = width;
            layoutParams.height = height;
            imageView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public int getItemViewType() {
        return MsgHistoryType.TYPE_SHORTVIDEO;
    }
}
