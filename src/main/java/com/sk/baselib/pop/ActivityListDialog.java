/*
 * Shows a dialog with an auto-playing, looping banner of AdList images. Tapping a banner opens a
 * link, routes to a page, or does nothing, depending on the item type, and then closes the dialog.
 * onCreateView inflates the layout and caches its views, and setUiBeforShow then wires the banner
 * adapter, indicator and close button to them. setUiBeforShow passes the stored list straight to
 * the banner's create call, so the list must be handed in through setActivityList before the UI is
 * built. A second, PagerAdapter-based adapter builds similar clickable pages for a plain
 * ViewPager.
 */
package com.sk.baselib.pop;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.GsonUtils;
import com.common.lib.bean.AdList;
import com.common.lib.utils.GlideUtil;
import com.flyco.dialog.widget.base.BaseDialog;
import com.sk.baselib.R;
import com.sk.baselib.bean.AdListUrl;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;
import com.zhpan.indicator.IndicatorView;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ActivityListDialog extends BaseDialog {


    ViewPager mViewPager;

    MagicIndicator magicIndicator;

    BannerViewPager banner_view;
    IndicatorView indicator_view;
    LinearLayout indicatorLayout;
    ImageView ivclose;
    ArrayList<AdList> lists;

    private Handler handler = new Handler();

    private int currentPage = 0;
    private boolean isAutoScroll = true;

    public ActivityListDialog(Context context) {
        super(context);
    }

    /**
     * Stores the list by reference; call this before the dialog is shown, since setUiBeforShow
     * reads this field once when it creates the banner.
     */
    public void setActivityList(ArrayList<AdList> lists) {
        this.lists = lists;
    }


    @Override
    public View onCreateView() {
        View view = View.inflate(mContext, R.layout.dialog_activity_list, null);
        mViewPager = view.findViewById(R.id.vpViewpager);
        banner_view = view.findViewById(R.id.banner_view);
        indicator_view = view.findViewById(R.id.indicator_view);
        indicatorLayout = view.findViewById(R.id.indicatorLayout);
        ivclose = view.findViewById(R.id.ivclose);
        return view;
    }

    private Runnable update;

    @Override
    public void setUiBeforShow() {
        // ActivityListBannerAdapter binds each banner page; autoplay and looping make the banner
        // cycle through all items on its own.
        ActivityListBannerAdapter bannerAdapter = new ActivityListBannerAdapter();
        banner_view.setAdapter(bannerAdapter);
        banner_view.setAutoPlay(true);
        // dp_20 is used for both the normal and the selected slider width, so the current page's
        // slider is no wider than the others.
        int width = getContext().getResources().getDimensionPixelOffset(R.dimen.dp_20);
        banner_view.setCanLoop(true)
                .setIndicatorView(indicator_view)
                .setIndicatorStyle(4)
                .setIndicatorHeight(getContext().getResources().getDimensionPixelOffset(R.dimen.dp_4))
                .setIndicatorSliderColor(ContextCompat.getColor(getContext(), R.color.color_btn_9610ff), ContextCompat.getColor(getContext(), R.color.white))
                .setIndicatorSliderWidth(width, width)
                .create(lists);
        ivclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Binds one AdList per banner page into the ivimg view of layout_activity_list_banner.
     */
    public class ActivityListBannerAdapter extends BaseBannerAdapter<AdList> {

        @Override
        protected void bindData(BaseViewHolder<AdList> holder, AdList data, int position, int pageSize) {
            ImageView view = holder.findViewById(R.id.ivimg);
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideUtil.getInstance().loadImage(view, data.getImg());
            AdList finalData = data;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Type 2 parses content as JSON into AdListUrl and opens its url with
                    // ACTION_VIEW. Type 1 routes to a fixed ARouter path. Type 3 routes to the
                    // item's own scheme, but only when that scheme is non-empty; for example, a
                    // type 3 item with an empty scheme does nothing but still closes the dialog.
                    if (finalData.getType() == 2) {
                        AdListUrl url = GsonUtils.fromJson(finalData.getContent(), AdListUrl.class);
                        Uri uri = Uri.parse(url.getUrl());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        getContext().startActivity(intent);
                    } else if (finalData.getType() == 1) {
                        ARouter.getInstance().build("/circlehead/CircleVipActivity").navigation();
                    } else if (finalData.getType() == 3 && !TextUtils.isEmpty(finalData.getScheme())) {
                        ARouter.getInstance().build(finalData.getScheme()).navigation();
                    }
                    // Reached for every type, including types that match no branch, so any tap on
                    // a banner closes the dialog.
                    dismiss();
                }
            });
        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.layout_activity_list_banner;
        }
    }

    /**
     * Pager adapter that creates one ImageView per AdList. Unlike the banner adapter, only type 2
     * taps close the dialog, and type 3 is not handled.
     */
    public class ActivityListAdapter extends PagerAdapter {

        private ArrayList<AdList> mDataList;

        public ActivityListAdapter(ArrayList<AdList> mDataList) {
            this.mDataList = mDataList;
        }

        @Override
        public int getCount() {
            // A null list yields zero pages instead of a NullPointerException.
            return mDataList == null ? 0 : mDataList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mDataList.get(position).getImg();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Each page is a fresh ImageView that is added to the container and returned as the
            // page key, which isViewFromObject compares by identity.
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideUtil.getInstance().loadImage(imageView, mDataList.get(position).getImg());
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (mDataList.get(position).getType() == 2) {
                        AdListUrl url = GsonUtils.fromJson(mDataList.get(position).getContent(), AdListUrl.class);
                        Uri uri = Uri.parse(url.getUrl());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        container.getContext().startActivity(intent);
                        dismiss();
                    } else if (mDataList.get(position).getType() == 1) {
                        ARouter.getInstance().build("/circlehead/CircleVipActivity").navigation();
                    }
                }
            });
            container.addView(imageView);
            return imageView;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object); //删除页卡
        }
    }
}
