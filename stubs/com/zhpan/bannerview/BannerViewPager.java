// Stand-in for com.zhpan.bannerview BannerViewPager: a banner on a ViewPager2 that pages its items
// (optionally looping and turning by itself every few seconds while its lifecycle is resumed),
// shows neighbours at the edges (reveal width, page margin) and drives an IndicatorView.
// Page-change callbacks get indices into the data. Written from the project's callers.
package com.zhpan.bannerview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import com.zhpan.bannerview.utils.BannerUtils;
import com.zhpan.indicator.IndicatorView;

import java.util.ArrayList;
import java.util.List;

public class BannerViewPager<T> extends FrameLayout {

    private static final long INTERVAL_MS = 3000;

    private final ViewPager2 viewPager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<ViewPager2.OnPageChangeCallback> callbacks = new ArrayList<>();
    private BaseBannerAdapter<T> adapter;
    private IndicatorView indicatorView;
    private boolean autoPlay;
    private boolean canLoop;
    private boolean showIndicatorWhenOneItem;
    private boolean resumed = true;
    private int sliderNormalColor;
    private int sliderCheckedColor;
    private int sliderNormalWidth;
    private int sliderCheckedWidth;
    private int indicatorHeight;

    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            if (adapter != null && adapter.mList.size() > 1 && autoPlay && resumed) {
                int next = viewPager.getCurrentItem() + 1;
                if (next >= adapter.getItemCount()) {
                    next = 0;
                }
                viewPager.setCurrentItem(next, true);
                handler.postDelayed(this, INTERVAL_MS);
            }
        }
    };

    private final DefaultLifecycleObserver lifecycleObserver = new DefaultLifecycleObserver() {
        @Override
        public void onResume(LifecycleOwner owner) {
            resumed = true;
            startLoop();
        }

        @Override
        public void onPause(LifecycleOwner owner) {
            resumed = false;
            handler.removeCallbacks(turnPage);
        }

        @Override
        public void onDestroy(LifecycleOwner owner) {
            handler.removeCallbacks(turnPage);
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager2(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                int real = realPosition(position);
                if (indicatorView != null) {
                    indicatorView.setCurrentPosition(real);
                }
                for (ViewPager2.OnPageChangeCallback callback : new ArrayList<>(callbacks)) {
                    callback.onPageSelected(real);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                for (ViewPager2.OnPageChangeCallback callback : new ArrayList<>(callbacks)) {
                    callback.onPageScrollStateChanged(state);
                }
            }
        });
    }

    private int realPosition(int position) {
        return adapter == null ? position : BannerUtils.getRealPosition(position, adapter.mList.size());
    }

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<?> adapter) {
        @SuppressWarnings("unchecked")
        BaseBannerAdapter<T> typed = (BaseBannerAdapter<T>) adapter;
        this.adapter = typed;
        return this;
    }

    public BaseBannerAdapter<?> getAdapter() {
        return adapter;
    }

    public BannerViewPager<T> setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    public BannerViewPager<T> setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        return this;
    }

    public BannerViewPager<T> setIndicatorView(IndicatorView indicatorView) {
        this.indicatorView = indicatorView;
        return this;
    }

    /** The indicator is always drawn as rounded sliders here. */
    public BannerViewPager<T> setIndicatorStyle(int style) {
        return this;
    }

    public BannerViewPager<T> setIndicatorHeight(int height) {
        this.indicatorHeight = height;
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderColor(int normalColor, int checkedColor) {
        sliderNormalColor = normalColor;
        sliderCheckedColor = checkedColor;
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderWidth(int normalWidth, int checkedWidth) {
        sliderNormalWidth = normalWidth;
        sliderCheckedWidth = checkedWidth;
        return this;
    }

    public BannerViewPager<T> showIndicatorWhenOneItem(boolean show) {
        showIndicatorWhenOneItem = show;
        return this;
    }

    /** Pages are laid out side by side; reveal width and page margin shape them. */
    public BannerViewPager<T> setPageStyle(int pageStyle) {
        return this;
    }

    /** Lets the neighbouring pages show this far in from the left and right edges. */
    public BannerViewPager<T> setRevealWidth(int left, int right) {
        RecyclerView inner = (RecyclerView) viewPager.getChildAt(0);
        inner.setPadding(left, 0, right, 0);
        inner.setClipToPadding(false);
        return this;
    }

    public BannerViewPager<T> setPageMargin(int margin) {
        viewPager.setPageTransformer(new MarginPageTransformer(margin));
        return this;
    }

    /** Turns pages only while the lifecycle is resumed. */
    public BannerViewPager<T> setLifecycleRegistry(Lifecycle lifecycle) {
        lifecycle.addObserver(lifecycleObserver);
        return this;
    }

    public BannerViewPager<T> registerLifecycleObserver(Lifecycle lifecycle) {
        return setLifecycleRegistry(lifecycle);
    }

    public BannerViewPager<T> registerOnPageChangeCallback(ViewPager2.OnPageChangeCallback callback) {
        callbacks.add(callback);
        return this;
    }

    /** Shows the items: call after the setters. */
    public void create(List<?> data) {
        if (adapter == null) {
            throw new IllegalStateException("setAdapter before create");
        }
        viewPager.setAdapter(adapter);
        refreshData(data);
    }

    @SuppressWarnings("unchecked")
    public void refreshData(List<?> data) {
        adapter.setData((List<T>) data, canLoop);
        int size = adapter.mList.size();
        if (indicatorView != null) {
            if (sliderNormalWidth > 0 || sliderCheckedWidth > 0) {
                indicatorView.setSliderWidth(sliderNormalWidth, sliderCheckedWidth);
            }
            if (indicatorHeight > 0) {
                indicatorView.setSliderHeight(indicatorHeight);
            }
            if (sliderNormalColor != 0 || sliderCheckedColor != 0) {
                indicatorView.setSliderColor(sliderNormalColor, sliderCheckedColor);
            }
            indicatorView.setPageSize(size);
            indicatorView.setCurrentPosition(0);
            indicatorView.setVisibility(size > 1 || (size == 1 && showIndicatorWhenOneItem) ? View.VISIBLE : View.GONE);
        }
        viewPager.setCurrentItem(adapter.looping ? BannerUtils.getOriginalPosition(size) : 0, false);
        startLoop();
    }

    public List<T> getData() {
        return adapter == null ? new ArrayList<>() : adapter.mList;
    }

    /** Index in the data of the page shown. */
    public int getCurrentItem() {
        return realPosition(viewPager.getCurrentItem());
    }

    /** Shows the item at index item of the data. */
    public void setCurrentItem(int item, boolean smoothScroll) {
        int target = item;
        if (adapter != null && adapter.looping) {
            int current = viewPager.getCurrentItem();
            target = current - realPosition(current) + item;
        }
        viewPager.setCurrentItem(target, smoothScroll);
    }

    private void startLoop() {
        handler.removeCallbacks(turnPage);
        if (autoPlay && isAttachedToWindow()) {
            handler.postDelayed(turnPage, INTERVAL_MS);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startLoop();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(turnPage);
        super.onDetachedFromWindow();
    }
}
