/*
 * Binds image chat messages to a two-sided bubble layout: outgoing messages fill the right image
 * view and incoming ones fill the left. convert reads the message text, which is either a bare
 * image name or a JSON ChatImageMessage. It sizes the image view so the longer side is 36% of
 * screen width, then hands a local path or download URL to loadImageForMessage.
 * loadImageForMessage drives Glide through a SimpleTarget kept as a view tag, so a recycled row
 * drops its earlier request. setImageLayout and drawableToBitmap size a placeholder from the
 * dimensions stored in the message when the real bitmap size is not known.
 */
package com.renvovan.rainbowchat.logic.chat_root.chat_adater.provider;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.common.lib.utils.BitmapUtils;
import com.google.gson.Gson;
import com.im.lib.im.R;
import com.im.lib.im.bean.ChatImageMessage;
import com.im.lib.im.bean.MsgHistoryType;
import com.makeramen.roundedimageview.RoundedImageView;
import com.sk.baselib.utils.ScreenUtils;
import com.renvovan.rainbowchat.logic.chat_root.AbstractChattingListAdapterExt;
import com.renvovan.rainbowchat.logic.chat_root.model.Message;
import com.renvovan.rainbowchat.logic.chat_root.sendimg.SendImageHelper;

import java.io.File;

public class ImageItemProvider extends BaseItemProvider<Message> {
    @Override
    public int getItemViewType() {
        return MsgHistoryType.TYPE_IMAGE;
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_chatting_image_item;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Message item) {
        // Every step runs inside one catch, so a malformed JSON body or a missing view only prints
        // a stack trace, and the row keeps whatever it showed before.
        try {
            // Only one side is visible at a time; the other side is set gone so it takes no space
            // in the row.
            if (item.isOutgoing()) {
                baseViewHolder.setGone(R.id.fl_left, true);
                baseViewHolder.setVisible(R.id.fl_right, true);
            } else {
                baseViewHolder.setGone(R.id.fl_right, true);
                baseViewHolder.setVisible(R.id.fl_left, true);
            }

            RoundedImageView mv_chatcontent = baseViewHolder.getView(R.id.mv_chatcontent);
            RoundedImageView mv_chatcontent_left = baseViewHolder.getView(R.id.mv_chatcontent_left);
            String imageUrl = item.getText();
            if (imageUrl != null) {
                ChatImageMessage chatImageMessage = null;
                String fileName = null;
                // Any text containing the substring "imageUrl" is treated as JSON; plain text
                // keeps the old form, where the text itself is the image name and chatImageMessage
                // stays null.
                if (imageUrl.contains("imageUrl")){
                    chatImageMessage= new Gson().fromJson(imageUrl, ChatImageMessage.class);
                    imageUrl = chatImageMessage.getImageUrl();//新的混合消息以gson字符串存储，此处取消息内容里的ImageUrl
                    fileName = chatImageMessage.getFileName();
                }

                if (item.isOutgoing()) {
                    // In the plain-text form the image name doubles as the local file name in the
                    // send-picture folder.
                    if (TextUtils.isEmpty(fileName)) fileName = imageUrl;
                    File imgFile = new File(SendImageHelper.getSendPicSavedDirHasSlash(context) + fileName);
                    // The size array is read only for an existing local file, and index 0 is used
                    // as width and index 1 as height.
                    int[] sizes = imgFile.exists() ? BitmapUtils.getInstance().getBitmapHeight(SendImageHelper.getSendPicSavedDirHasSlash(context) + fileName) : null;
                    if (sizes != null) {
                        float scale; //压缩倍数
                        float containerSize = (float) (ScreenUtils.getScreenWidth(context) * 0.36);
                        int width = sizes[0];
                        int hight = sizes[1];
                        // Dividing the longer side by the container fits that side to the
                        // container. For example, a 1080 px screen gives a 388.8 px container, and
                        // a 2000x1000 image gives scale 5.144, so the view is 388x194. Images
                        // smaller than the container get a scale below 1 and are enlarged.
                        scale = (float) (width >= hight ? width : hight) / containerSize;
                        int w = (int) (width / scale);
                        int h = (int) (hight / scale);
                        if (mv_chatcontent != null) {
                            // Height is never set below 38 px, so very wide images still get a
                            // visible strip; width has no such floor.
                            mv_chatcontent.setLayoutParams(new FrameLayout.LayoutParams(w, Math.max(h, 38)));
                        }
                    } else {
                        //本地文件不存在时按消息里的宽高占位
                        setImageLayout(context, chatImageMessage, mv_chatcontent, false);
                    }

                    // A picture already saved locally is loaded from disk; otherwise it is loaded
                    // from the chat download URL built from the image name.
                    if (imgFile.exists()) {
                        loadImageForMessage(context, mv_chatcontent,
                                imgFile.getAbsolutePath(), imageUrl, 1, 1, R.color.white);
                    } else {
                        loadImageForMessage(context, mv_chatcontent,
                                SendImageHelper.getImageDownloadChatURL(context, imageUrl, false),
                                imageUrl, 1, 1, R.color.white);
                    }
                } else {
                    // Incoming images rely only on the dimensions carried in the JSON, because no
                    // local copy is checked on this side.
                    if (mv_chatcontent_left != null && mv_chatcontent_left instanceof RoundedImageView) {
                        //设置长度或宽度时，再给图片对象设置一个背景图来占位
                        if (chatImageMessage != null && chatImageMessage.getWidth() > 0) {
                            // With known dimensions, the grey shape is drawn behind the image as a
                            // fixed-size placeholder. Without them, the view has no background and
                            // the image is pinned to the start.
                            mv_chatcontent_left.setBackground(context.getDrawable(R.drawable.shape_chat_e8e8e8_bg));
                            mv_chatcontent_left.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        } else {
                            mv_chatcontent_left.setBackground(null);
                            mv_chatcontent_left.setScaleType(ImageView.ScaleType.FIT_START);
                        }
                        // Passing true also sets a scaled grey bitmap as the image, so the bubble
                        // has its final size before Glide delivers.
                        setImageLayout(context, chatImageMessage, mv_chatcontent_left, true);

                        loadImageForMessage(context, mv_chatcontent_left,
                                SendImageHelper.getImageDownloadChatURL(context, imageUrl, false),
                                imageUrl, 1, 1, R.color.white);
                    }
                }
            }

            //显示图片消息附加状态信息：查看下载按钮等
            if (item.getSendStatusSecondary() == 1) {
                // A secondary status of 1 shows the sending hint; any other value hides the
                // secondary status row.
                AbstractChattingListAdapterExt.setVisibleForImageMessageSecondaryProgress(baseViewHolder.getView(R.id.ev_sendstatus_sencondary_ll), (TextView) baseViewHolder.getView(R.id.ev_sendstatus_sencondary_viewHint), true, context.getString(R.string.chat_sendpic_send_status_sencondary_hint_sending));
            } else {
                AbstractChattingListAdapterExt.setVisibleForImageAndVoiceMessageSecondaryProgress(baseViewHolder.getView(R.id.ev_sendstatus_sencondary_ll), (TextView) baseViewHolder.getView(R.id.ev_sendstatus_sencondary_viewHint), false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示图片消息的真实内容.
     *
     * @param picImageView
     */
    private static void loadImageForMessage(final Context context, final ImageView picImageView, String lastSavedURI, String fileName, final int width, final int height, int defaultBg) {
        // Data caching keeps the downloaded source bytes on disk, and memory caching stays on, so
        // rebinding the same row reuses the decoded image.
        final RequestOptions options = new RequestOptions();
        options
                .skipMemoryCache(false)//不跳过内存缓存
                .diskCacheStrategy(DiskCacheStrategy.DATA)//仅缓存原始数据
                .placeholder(R.drawable.shape_chat_e8e8e8_bg);
        RequestBuilder<Drawable> drawableRequestBuilder =
                Glide.with(context)
                        .load(lastSavedURI) //可以是url，也可以是本地文件路径，都当成url处理
                        .apply(options)
                        .dontAnimate();

        // The target is stored under the mv_chatcontent id key on both the left and right views,
        // so each view only remembers its own last request.
        Object previousTarget = picImageView.getTag(R.id.mv_chatcontent);
        if (previousTarget instanceof SimpleTarget) {
            // Clearing the earlier target cancels its request, so a slow load for a recycled row
            // cannot overwrite the new message's image.
            Glide.with(context).clear((SimpleTarget<?>) previousTarget);
        }
        SimpleTarget<Drawable> target = new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                // Both callers pass 1 for width, so this guard always passes here.
                if (width > 0) {
                    try {
                        picImageView.setImageDrawable(drawable);
                    } catch (Exception e) {
                        Log.w("TAG", "A在执行BitmapFactory.decodeFile(..)时OOM了，本次操作没有继续哦。", e);
                    }
                    Log.i("roundedImageViewLeft", picImageView.getWidth() + " viewviewview " + picImageView.getHeight());

                }
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                Log.w("TAG", "A在执行BitmapFactory.decodeFile(..)时OOM了，onLoadFailedonLoadFailed。");
                if (width > 0) {
                    try {
                        picImageView.setImageResource(R.drawable.chatting_send_pic_faild);

                    } catch (Exception e) {
                        Log.w("TAG", "A在执行BitmapFactory.decodeFile(..)时OOM了，本次操作没有继续哦。", e);
                    }
                }
            }
        };
        // The tag is set before into, so the next bind can find and clear this target even while
        // it is still loading.
        picImageView.setTag(R.id.mv_chatcontent, target);
        drawableRequestBuilder.into(target);

    }

    /**
     * 设置模糊组件（或image组件，取决于参数）的大小，进而实现占位。
     */
    public static void setImageLayout(Context context, ChatImageMessage chatImageMessage, ImageView imageView, boolean drawable) {
        // Nothing happens for a null view, and a null message leaves the current layout params
        // untouched.
        if (imageView == null) return;

        if (chatImageMessage != null) {
            float scale; //压缩倍数
            float containerSize = (float) (ScreenUtils.getScreenWidth(context) * 0.36);
            int width = chatImageMessage.getWidth();
            int hight = chatImageMessage.getHeight();
            // This is the same longer-side fit used in convert. With 0x0 dimensions, scale is 0
            // and 0/0 gives NaN, which casts to 0, so the w check below catches it.
            scale = (float) (width >= hight ? width : hight) / containerSize;
            int w = (int) (width / scale);
            int h = (int) (hight / scale);
            // Any zero width, height or scaled width falls back to a square the size of the
            // container.
            if (w == 0 || width == 0 || hight == 0) {
                w = (int) (containerSize);
                h = (int) (containerSize);
            }

            if (drawable) {
                // The grey shape is rendered to a bitmap and stretched to w by h, so the
                // placeholder picture matches the target size.
                Bitmap bitmap = drawableToBitmap(ContextCompat.getDrawable(context, R.drawable.shape_chat_e8e8e8_bg));
                bitmap = Bitmap.createScaledBitmap(bitmap, w, h, true);
                Drawable newDrawable = new BitmapDrawable(context.getResources(), bitmap);
                imageView.setImageDrawable(newDrawable);
            }

            //只要给pic这个最终的ImageView组件设置大小就可以了。因为外层的模糊组件是FrameLayout嘛，它的大小会自适应
            imageView.setLayoutParams(new FrameLayout.LayoutParams(w, h));
        }
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        // A shape drawable without an intrinsic size reports -1, so it is rendered at 100x100
        // instead.
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        Bitmap bitmap = Bitmap.createBitmap(width > 0 ? width : 100, height > 0 ? height : 100, android.graphics.Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);

        return bitmap;
    }
}
