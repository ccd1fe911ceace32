/*
 * Shows a list of image paths as thumbnails in a BaseQuickAdapter and opens a full-screen preview
 * when one is tapped. The constructor builds a second list, mData, of full URLs made by prefixing
 * each path with the UPLOADGCTYPE base URL, and that list feeds the preview. convert loads each
 * item through AvatarHelper's square URL with Glide. When there is exactly one image, the bitmap
 * is loaded by hand so the image and its flBitmap container can be sized to fit within half the
 * screen width. Otherwise Glide loads straight into the view.
 */
package com.velrivex.user.circle.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.signature.ObjectKey;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velrivex.user.R;
import com.common.lib.manager.DataManager;
import com.common.lib.network.CodeApi;
import com.im.lib.im.activity.ImagePreviewNewActivity;
import com.sk.baselib.utils.ScreenUtil;
import com.renvovan.rainbowchat.logic.more.avatar.AvatarHelper;

import java.util.ArrayList;
import java.util.List;

public class SquareImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private final Context mContext;
    /**
     * Full preview URLs in the same order as the constructor's list. It is filled only once, so
     * later changes to the adapter's data do not reach it.
     */
    private final ArrayList<String> mData;
    public String fcmId;

    public SquareImageAdapter(Context context, int layoutResId, List<String> data, String mfcmId) {
        super(layoutResId, data);
        this.mContext = context;
        fcmId = mfcmId;
        mData = new ArrayList<>();
        for (int i = 0; i < data.size(); i++)
            mData.add(DataManager.Companion.getInstance().getAppConfig().getHttpUrl(CodeApi.UPLOADGCTYPE) + data.get(i));
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        final ImageView imageView = helper.getView(R.id.ivImg);

        // An empty path only hides the view; the load and click setup below still run for it.
        if (TextUtils.isEmpty(item))
            imageView.setVisibility(View.GONE);
        else
            imageView.setVisibility(View.VISIBLE);

        // A lone image gets its own size from the bitmap, so this branch loads into a custom
        // target instead of letting Glide size the view.
        if (mData.size() == 1) {
            String downloadURL = AvatarHelper.getUserAvatarDownloadURL2022Square(item);
            Glide.with(mContext)
                    .asBitmap().signature(new ObjectKey(downloadURL))
                    .skipMemoryCache(false)
                    .placeholder(R.drawable.common_default_img_no_border_120dp_3x)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .load(downloadURL).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    Log.i("test", "onResourceReadyonResourceReady");
                    int targetDp = 0;

                    // The bound is half of whatever ScreenUtil.getScreenWidth returns, e.g. 1080
                    // gives 540.
                    targetDp = ScreenUtil.getScreenWidth(mContext) / 2;

                    float hh = resource.getHeight();
                    float ww = resource.getWidth();

                    // First pass: if the bitmap is taller than the bound, both sides are divided
                    // by the same factor so the height becomes the bound and the aspect ratio is
                    // kept. Smaller images are never enlarged. Example: 1200 wide by 800 high with
                    // bound 540 gives temp 1.48, so 810 by 540.
                    if (hh > targetDp) {
                        float temp = hh / targetDp;
                        hh = hh / temp;
                        ww = ww / temp;
                    }
                    // Second pass catches images still too wide after the height pass. Continuing
                    // the example, 810 over 540 gives temp 1.5, so the final size is 540 by 360.
                    if (ww > targetDp) {
                        float temp = ww / targetDp;
                        hh = hh / temp;
                        ww = ww / temp;
                    }
                    ViewGroup.LayoutParams params = imageView.getLayoutParams();
                    params.width = (int) ww;//将图片的真实宽度减小多倍之后赋值给imageview
                    params.height = (int) hh;
                    imageView.setLayoutParams(params);
                    imageView.setImageBitmap(resource);

                    // The flBitmap container gets the same size so it wraps the image exactly.
                    ViewGroup.LayoutParams params2 = helper.getView(R.id.flBitmap).getLayoutParams();
                    params2.width = (int) ww;
                    params2.height = (int) hh;
                    helper.getView(R.id.flBitmap).setLayoutParams(params2);
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    Log.i("test", "onLoadFailedonLoadFailedonLoadFailed");
                    // On failure both views fall back to a fixed 90 by 60 dp box, converted to
                    // pixels.
                    float h = ScreenUtil.dip2px(mContext, 60f);
                    float w = ScreenUtil.dip2px(mContext, 90f);
                    ViewGroup.LayoutParams params = imageView.getLayoutParams();
                    params.width = (int) w;
                    params.height = (int) h;
                    imageView.setLayoutParams(params);

                    ViewGroup.LayoutParams params2 = helper.getView(R.id.flBitmap).getLayoutParams();
                    params2.width = (int) w;
                    params2.height = (int) h;
                    helper.getView(R.id.flBitmap).setLayoutParams(params2);
                }
            });

        } else {
            // With several images, each view keeps its layout size, and a failed load shows
            // icon_default_error.
            String downloadURL = AvatarHelper.getUserAvatarDownloadURL2022Square(item);
            Glide.with(imageView.getContext())
                    .load(downloadURL)
                    .skipMemoryCache(false)
                    .error(R.mipmap.icon_default_error)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(imageView);
        }

        // getItemPosition(item) gives the index into the adapter's data. mData was built in the
        // same order, so that index opens the preview on the tapped image.
        helper.getView(R.id.ivImg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImagePreviewNewActivity.startActivity(mContext, mData, getItemPosition(item));
            }
        });

    }
}
