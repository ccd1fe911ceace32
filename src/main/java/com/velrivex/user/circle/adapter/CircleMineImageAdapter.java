/*
 * Shows the images of one circle post as a grid of up to nine ImageViews inside a single adapter
 * row. The constructor gives the base adapter at most one item, so convert runs once. It also
 * stores two lists derived from every input path through AvatarHelper: mData for display and
 * mDataAll for preview. convert picks the first n view ids, where n is mData's size, and
 * loadAndView fills each one. A local file from circleComment's local media is used when it
 * exists, and a tap opens ImagePreviewNewActivity on mDataAll at the tapped index.
 */
package com.velrivex.user.circle.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.FileUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velrivex.user.R;
import com.common.lib.bean.CircleComment;
import com.im.lib.im.activity.ImagePreviewNewActivity;
import com.renvovan.rainbowchat.logic.more.avatar.AvatarHelper;

import java.util.ArrayList;
import java.util.List;

public class CircleMineImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private final Context mContext;
    /**
     * Display URLs, one per input image, in input order. Its size drives how many slots convert
     * fills.
     */
    private final ArrayList<String> mData;
    /**
     * Preview URLs in the same order as mData, handed whole to the preview screen.
     */
    private final ArrayList<String> mDataAll;
    public String fcmId;
    CircleComment circleComment;

    /**
     * Both lists are built once here, so later changes to the adapter data do not reach them.
     */
    public CircleMineImageAdapter(Context context,int content_img_layout, List<String> imageInfoList, String fcmId, CircleComment circleComment) {
        // subList(0, min(1, size)) yields one element for a non-empty list and none for an empty
        // one. For example, five images bind a single row, and zero images bind no row at all.
        super(content_img_layout, new ArrayList<>(imageInfoList.subList(0, Math.min(1, imageInfoList.size()))));
        this.mContext = context;
        this.fcmId = fcmId;
        mData = new ArrayList<>();
        mDataAll = new ArrayList<>();
        for (int i = 0; i < imageInfoList.size(); i++) {
            mData.add(AvatarHelper.getCircleFriendMeIshrinkage(imageInfoList.get(i)));
            mDataAll.add(AvatarHelper.getCircleFriendMeYThrinkage(imageInfoList.get(i)));
        }
        this.circleComment = circleComment;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        ArrayList<Integer> list = new ArrayList<>();
        // Sizes 1 through 9 select that many ids in slot order, e.g. 4 gives ivImg through ivImg3.
        // A size above 9 matches no branch, leaves the list empty, and nothing is loaded.
        if (mData.size() == 1) {
            list.clear();
            list.add(R.id.ivImg);
        } else if (mData.size() == 2) {
            list.clear();
            list.add(R.id.ivImg);
            list.add(R.id.ivImg1);
        } else if (mData.size() == 3) {
            list.clear();
            list.add(R.id.ivImg);
            list.add(R.id.ivImg1);
            list.add(R.id.ivImg2);
        } else if (mData.size() == 4) {
            list.clear();
            list.add(R.id.ivImg);
            list.add(R.id.ivImg1);
            list.add(R.id.ivImg2);
            list.add(R.id.ivImg3);
        } else if (mData.size() == 5) {
            list.clear();
            list.add(R.id.ivImg);
            list.add(R.id.ivImg1);
            list.add(R.id.ivImg2);
            list.add(R.id.ivImg3);
            list.add(R.id.ivImg4);
        } else if (mData.size() == 6) {
            list.clear();
            list.add(R.id.ivImg);
            list.add(R.id.ivImg1);
            list.add(R.id.ivImg2);
            list.add(R.id.ivImg3);
            list.add(R.id.ivImg4);
            list.add(R.id.ivImg5);
        } else if (mData.size() == 7) {
            list.clear();
            list.add(R.id.ivImg);
            list.add(R.id.ivImg1);
            list.add(R.id.ivImg2);
            list.add(R.id.ivImg3);
            list.add(R.id.ivImg4);
            list.add(R.id.ivImg5);
            list.add(R.id.ivImg6);
        } else if (mData.size() == 8) {
            list.clear();
            list.add(R.id.ivImg);
            list.add(R.id.ivImg1);
            list.add(R.id.ivImg2);
            list.add(R.id.ivImg3);
            list.add(R.id.ivImg4);
            list.add(R.id.ivImg5);
            list.add(R.id.ivImg6);
            list.add(R.id.ivImg7);
        } else if (mData.size() == 9) {
            list.clear();
            list.add(R.id.ivImg);
            list.add(R.id.ivImg1);
            list.add(R.id.ivImg2);
            list.add(R.id.ivImg3);
            list.add(R.id.ivImg4);
            list.add(R.id.ivImg5);
            list.add(R.id.ivImg6);
            list.add(R.id.ivImg7);
            list.add(R.id.ivImg8);
        }

        // item is not used; the single bound row fills every slot from mData.
        loadAndView(helper, list, mData, mDataAll);
    }


    void loadAndView(BaseViewHolder helper, ArrayList<Integer> resIds, ArrayList<String> data, ArrayList<String> dataAll) {
        int size = data.size();
        for (int i = 0; i < resIds.size(); i++) {
            ImageView imageView = helper.getView(resIds.get(i));
            // The loop variable changes each pass, so it is copied into a local that the click
            // lambda can capture.
            int index = i;
            if (index < size) {
                String url = data.get(index);
                // A local path replaces the remote URL only when the local media list is non-null,
                // non-empty, has an entry at this index, and that file exists. For example, with
                // two local paths and three images, the third image always comes from mData.
                if (circleComment.getLocalMedia() != null && !circleComment.getLocalMedia().isEmpty() && index < circleComment.getLocalMedia().size()) {
                    String str = circleComment.getLocalMedia().get(index);
                    if (FileUtils.isFileExists(str)) {
                        url = circleComment.getLocalMedia().get(index);
                    }
                }

                loadImage(imageView, url);
                // The preview receives mDataAll rather than the display list, along with this
                // slot's index and the comment.
                imageView.setOnClickListener(v -> ImagePreviewNewActivity.startActivityCircle(mContext, dataAll, index, circleComment));
            }
        }
    }

    void loadImage(ImageView imageView, String url) {
        // DiskCacheStrategy.DATA caches the fetched source data on disk, and icon_default_error is
        // shown if the load fails.
        Glide.with(imageView.getContext()).load(url).error(R.mipmap.icon_default_error)
                .diskCacheStrategy(DiskCacheStrategy.DATA).into(imageView);
    }
}
