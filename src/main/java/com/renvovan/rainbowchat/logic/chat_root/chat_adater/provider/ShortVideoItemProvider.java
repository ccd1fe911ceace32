/*
 * Renders a short-video bubble. It shows a duration label, a thumbnail sized to fit a box 36% of
 * the screen width, and, for outgoing messages, a send-progress overlay. Outgoing bubbles size
 * themselves from a locally saved thumbnail file, or from FileMeta dimensions when that file is
 * absent. They load the thumbnail from its remote URL, or from a local received-preview path when
 * the URL is empty. Incoming bubbles size themselves from FileMeta dimensions and load from the
 * thumbnail name or, failing that, the video path. When the dimensions are unknown, the Glide
 * callback sets the final size from the decoded image.
 */
package com.renvovan.rainbowchat.logic.chat_root.chat_adater.provider;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.common.lib.utils.BitmapUtils;
import com.im.lib.im.R;
import com.im.lib.im.bean.MsgHistoryType;
import com.makeramen.roundedimageview.RoundedImageView;
import com.sk.baselib.utils.ScreenUtils;
import com.renvovan.rainbowchat.http.logic.dto.TimeToolKit;
import com.renvovan.rainbowchat.logic.chat_root.model.FileMeta;
import com.renvovan.rainbowchat.logic.chat_root.model.Message;
import com.renvovan.rainbowchat.logic.chat_root.sendimg.SendImageHelper;
import com.renvovan.rainbowchat.logic.chat_root.sendshortvideo.ReceivedShortVideoHelper;
import com.renvovan.rainbowchat.logic.chat_root.sendvoice.SendVoiceHelper;

import java.io.File;

public class ShortVideoItemProvider extends BaseItemProvider<Message> {

    @Override
    public int getLayoutId() {
        return R.layout.adapter_chatting_shortvideo_item;
    }

    @Override
    public void convert(BaseViewHolder helper, Message item) {
        if (item.isOutgoing()) {
            helper.setGone(R.id.fl_left, true);
            helper.setVisible(R.id.fl_right, true);
        } else {
            helper.setGone(R.id.fl_right, true);
            helper.setVisible(R.id.fl_left, true);
        }
        RoundedImageView previewView = helper.getView(R.id.ev_chatcontent_previewimg_forShortVideo);
        RoundedImageView previewViewLeft = helper.getView(R.id.ev_chatcontent_previewimg_forShortVideo_left);
        // A null FileMeta skips all binding, so the row keeps whatever the recycled views last
        // showed.
        FileMeta filemeta = FileMeta.fromJSON(item.getText());

        if (filemeta != null) {
            // >>> 消息内容上需要显示的文本字符串
            String fileName = filemeta.getFileName();
            String videoUrlName = filemeta.getVideoPath();
            String thumbnail = filemeta.getThumbnail();
            long fileLength = filemeta.getFileLength();
            // A duration encoded in the file name takes priority; the duration field is used only
            // when the name is null and the value is positive, and otherwise the labels are left
            // as they were.
            if (fileName != null) {
                // > 结果: "00:13"
                String secondsString = TimeToolKit.getMMSSFromSS(SendVoiceHelper.getDurationFromVoiceFileName(fileName));
                helper.setText(R.id.mv_chatcontent, secondsString).setText(R.id.mv_chatcontent_left, secondsString);
            } else if (filemeta.getDuration() > 0) { //>>> 视频消息文本
                String secondsString = TimeToolKit.getMMSSFromSS(filemeta.getDuration()); //> 由视频时长转换过来
                helper.setText(R.id.mv_chatcontent, secondsString).setText(R.id.mv_chatcontent_left, secondsString);
            }

            // Local thumbnail name derived from the video file name; outgoing messages look for it
            // in the send-picture directory.
            String videoThumbName = ReceivedShortVideoHelper.constructShortVideoThumbName_localSaved(fileName);
            if (item.isOutgoing()) {
                // Reads the pixel size of the locally saved thumbnail when that file exists; null
                // falls through to FileMeta-based sizing.
                int[] imageSize = new File(SendImageHelper.getSendPicSavedDirHasSlash(context) + videoThumbName).exists() ? BitmapUtils.getInstance().getBitmapHeight((SendImageHelper.getSendPicSavedDirHasSlash(context) + videoThumbName)) : null;
                if (imageSize != null) {
                    // Worked example: on a 1080 px screen the box is 388.8; a 720x1280 thumbnail
                    // scales by 1280/388.8 ≈ 3.29 to about 218x388.
                    float widthAndHeight = (float) (ScreenUtils.getScreenWidth(context) * 0.36);
                    int imageWidth = imageSize[0];
                    int imageHeight = imageSize[1];
                    float widthOrHeight = imageWidth >= imageHeight ? imageWidth : imageHeight;
                    float suofang = widthOrHeight / widthAndHeight;
                    //张则比率
                    imageWidth = (int) ((float) imageWidth / suofang);
                    imageHeight = (int) ((float) imageHeight / suofang);
                    // Very wide images get a minimum height of 38 px; for example, 1000x50 in a
                    // 388.8 box would be 19 px high and is raised to 38.
                    if (imageHeight < 38) {
                        imageHeight = 38;
                    }
                    FrameLayout.LayoutParams linearParams = new FrameLayout.LayoutParams(imageWidth, imageHeight); //创建当前控件实际的布局属性实体类对象
                    previewView.setLayoutParams(linearParams); //当前控件使用上面指定好的布局策略
                } else {
                    setImageVideoLayout(context, filemeta, previewView);
                }

                // Prefers the remote thumbnail URL; if none can be built, the file in the local
                // received-preview directory is used instead.
                String videoThumbUrl = ReceivedShortVideoHelper.getShortVideoThumbDownloadURL(context, thumbnail);
                if (TextUtils.isEmpty(videoThumbUrl)) {
                    String videoThumbName2 = ReceivedShortVideoHelper.constructShortVideoThumbName_localSaved(fileName);
                    //构建本地缩略图文件路径url
                    videoThumbUrl = ReceivedShortVideoHelper.getReceivedShortVideoPreviewSavedDirHasSlash() + videoThumbName2;
                }
                // A rounding size of 14 is above zero, which is what lets the load callback set
                // the drawable at all.
                loadThumbImageForShortVideo(context, previewView, videoThumbUrl, videoThumbName, 14, 1, R.color.white, filemeta);
                // Only outgoing bubbles show the upload progress overlay.
                processShortVideoMessageOfSentForGetView(item, helper.getView(R.id.ev_sendstatus_sencondary_ll), helper.getView(R.id.ev_sendstatus_sencondary_viewHint));
            } else {
                // With a known width, the view is sized up front and framed with a grey
                // background; with no width, it is aligned to the top-start and sized later by the
                // load callback.
                if (filemeta != null && filemeta.getWidth() > 0) {
                    previewViewLeft.setBackground(context.getDrawable(R.drawable.shape_e8e8e8_bg));
                    previewViewLeft.setScaleType(ImageView.ScaleType.FIT_CENTER);
                } else {
                    previewViewLeft.setBackground(null);
                    previewViewLeft.setScaleType(ImageView.ScaleType.FIT_START);
                }
                setImageVideoLayout(context, filemeta, previewViewLeft);

                // With no thumbnail name, the video path serves as the thumbnail source; with
                // neither, no image is requested.
                if (TextUtils.isEmpty(thumbnail)) {
                    if (TextUtils.isEmpty(videoUrlName)) {
                        return;
                    }
                    thumbnail = videoUrlName;
                }

                String videoThumbUrl = ReceivedShortVideoHelper.getShortVideoThumbDownloadURL(context, thumbnail);
                loadThumbImageForShortVideo(context, previewViewLeft, videoThumbUrl, videoThumbName, 14, 1, R.color.white, filemeta);
            }
        }
    }

    /**
     * Maps the secondary send status to the overlay: 0 and 3 hide it and clear the hint; 1 shows
     * "%0"; 2 shows "%" plus the progress value; 4 hides it and keeps the hint text; any other
     * value changes nothing.
     */
    void processShortVideoMessageOfSentForGetView(Message entity, View sendStatus_secondary_ll, TextView sendStatus_sencondary_viewHint) {
        int sendStatusSecondary = entity.getSendStatusSecondary();
        switch (sendStatusSecondary) {
            case 0:
            case 3:
                sendStatus_secondary_ll.setVisibility(View.GONE);
                sendStatus_sencondary_viewHint.setText("");
                break;
            case 1:
                sendStatus_secondary_ll.setVisibility(View.VISIBLE);
                sendStatus_sencondary_viewHint.setText("%0");
                break;
            case 2:
                //发送中，显示进度
                sendStatus_secondary_ll.setVisibility(View.VISIBLE);
                sendStatus_sencondary_viewHint.setText("%" + entity.getSendStatusSecondaryProgress());
                break;
            case 4:
                sendStatus_secondary_ll.setVisibility(View.GONE);
                break;
        }
    }


    /**
     * 加载圆角图片并显示
     *
     * @param context
     *            上下文对象
     * @param checkImageView
     *            显示图片的控件
     * @param imageUrl
     *            远程图片的URL或本地图片的全路径
     *
     */
    private static void loadThumbImageForShortVideo(final Context context, final ImageView checkImageView, final String imageUrl, final String localThumbName, int newThumbSizeForRounded, int oldThumbSizeForRounded,int placeHolderForRounded, final FileMeta fileMeta)
    {
        // An empty URL returns without any request, so the view keeps its previous image.
        if (TextUtils.isEmpty(imageUrl))
        {
            return;
        }

        final int finalNewThumbSizeForRounded = newThumbSizeForRounded;
        RequestOptions options =  new RequestOptions();
        options.skipMemoryCache(false);
        // DATA caches the source bytes on disk, and SIZE_ORIGINAL decodes at full size, so the
        // intrinsic width and height used below are the real image dimensions.
        options.diskCacheStrategy(DiskCacheStrategy.DATA);
        options.override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
        Glide.with(context).load(imageUrl).apply(options).into(new ViewTarget<ImageView, Drawable>(checkImageView) {
            @Override
            public void onResourceReady( final Drawable resource,Transition<? super Drawable> transition) {
                Log.w("TAG", "imageUrlimageUrlimageUrl   "+imageUrl);
                if(finalNewThumbSizeForRounded > 0)
                {
                    try {
                        // Sizes the view from the decoded image only when FileMeta has no positive
                        // width, using the same 36% box; unlike the outgoing path, this path
                        // applies no 38 px minimum.
                        if(fileMeta!=null && fileMeta.getWidth() <=0) {
                            float widthAndHeight = (float) (ScreenUtils.getScreenWidth(context) * 0.36);
                            int imageWidth = resource.getIntrinsicWidth();
                            int imageHeight = resource.getIntrinsicHeight();
                            float widthOrHeight = imageWidth >= imageHeight ? imageWidth : imageHeight;
                            float suofang = widthOrHeight / widthAndHeight;
                            //张则比率
                            imageWidth = (int) ((float) imageWidth / suofang);
                            imageHeight = (int) ((float) imageHeight / suofang);
                            FrameLayout.LayoutParams linearParams = new FrameLayout.LayoutParams(imageWidth, imageHeight); //创建当前控件实际的布局属性实体类对象
                            checkImageView.setLayoutParams(linearParams); //当前控件使用上面指定好的布局策略
                            checkImageView.setImageDrawable(resource);
                        }else{
                            checkImageView.setImageDrawable(resource);
                        }
                    }
                    catch(Exception ex)
                    {
                        Log.w("TAG", "A在执行BitmapFactory.decodeFile(..)时OOM了，本次操作没有继续哦。", ex);
                    }
                }
            }

            @Override
            public void onLoadFailed(final Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                // A failed load shows the grey placeholder shape in place of the thumbnail.
                if(finalNewThumbSizeForRounded > 0) {
                    checkImageView.setImageResource(R.drawable.shape_e8e8e8_bg);
                }
            }
        });

    }

    /**
     * 根据短视频宽高，设置宽高比例，版式适配
     * @param context
     * @param filemeta
     * @param previewView
     */
    public static void setImageVideoLayout(Context context ,FileMeta filemeta, ImageView previewView) {
        // A null view is ignored; a FileMeta without a positive width leaves the layout params
        // unchanged, so sizing happens later in the load callback.
        if(previewView == null) {
            return;
        }
        if (filemeta != null && filemeta.getWidth() > 0) {
            // Scales the longer side to 36% of the screen width and the shorter side in
            // proportion; for example, 1920x1080 on a 1080 px screen becomes about 388x218.
            float widthAndHeight = (float) (ScreenUtils.getScreenWidth(context) * 0.36);
            int imageWidth = filemeta.getWidth();
            int imageHeight = filemeta.getHeight();
            float widthOrHeight = imageWidth >= imageHeight ? imageWidth : imageHeight;
            float suofang = widthOrHeight / widthAndHeight;
            //张则比率
            imageWidth = (int) ((float) imageWidth / suofang);
            imageHeight = (int) ((float) imageHeight / suofang);
            FrameLayout.LayoutParams linearParams = new FrameLayout.LayoutParams(imageWidth, imageHeight); //创建当前控件实际的布局属性实体类对象
            previewView.setLayoutParams(linearParams); //当前控件使用上面指定好的布局策略
        }
    }

    /**
     * View type that routes short-video messages to this provider.
     */
    @Override
    public int getItemViewType() {
        return MsgHistoryType.TYPE_SHORTVIDEO;
    }
}
