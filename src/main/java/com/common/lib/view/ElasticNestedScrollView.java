/*
 * Stretches a header view taller while the user drags downward with this scroll view at its top,
 * then animates the header back to its starting height when the finger lifts. Touch handling
 * records the start and latest Y positions. Each move, and each scroll change, passes the current
 * scroll offset to handleScrollEffect, which turns the drag distance into a height written through
 * the header's layout params. Call setHeaderView after the header has been laid out, because its
 * starting height is read at that moment.
 */
package com.common.lib.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

public class ElasticNestedScrollView extends NestedScrollView {

    private float mInitialHeight; // 初始高度
    private float mTouchStartY;   //触摸起始Y坐标
    private float mLastTouchY;    // 当前触摸Y坐标
    private boolean isAnimating = false; // 是否在动画中

    private float MAX_SCALE = 1.5f; // 最大拉伸比例
    private float DRAG_RATE = 0.5f; // 拖拽阻尼系数
    private int REBOUND_DURATION = 600; // 回弹动画时间

    private View mHeaderView;

    public ElasticNestedScrollView(@NonNull Context context) {
        super(context);
        init();
    }

    public ElasticNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // With the platform over-scroll effect off, the header stretch is the only feedback shown
        // at the top edge.
        setOverScrollMode(OVER_SCROLL_NEVER); // 禁用默认过度滚动
    }

    /**
     * 设置需要伸缩的头部View
     */
    public void setHeaderView(View header) {
        this.mHeaderView = header;
        // getHeight is 0 before layout, so calling this too early leaves mInitialHeight at 0,
        // which makes both the stretch cap and the rebound target 0.
        this.mInitialHeight = header.getHeight();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        handleScrollEffect(t); // 处理滚动效果
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent ev) {
        // The stretch is applied first, and super's result is returned unchanged, so stretching
        // never consumes a touch the scroll view would otherwise handle.
        handleTouchEvent(ev); // 处理触摸事件
        return super.onTouchEvent(ev);
    }

    /**
     * 核心逻辑：根据滚动位置处理拉伸效果
     */
    private void handleScrollEffect(int currentScrollY) {

        if (mHeaderView == null) return;


            // Stretching applies only at scroll offset 0; deeper in the content, dragging just
            // scrolls.
            if (currentScrollY == 0) {
                // 滚动到顶部后继续下拉，触发拉伸
                float deltaY = (getScaleTouchY() - mTouchStartY) * DRAG_RATE; // 应用阻尼
                if (deltaY > 0) {
                    float newHeight = mInitialHeight + deltaY;
                    newHeight = Math.min(newHeight, (MAX_SCALE * mInitialHeight)); // 限制最大高度
                    updateHeaderHeight(newHeight);
                }
            }

    }

    /**
     * 处理触摸事件
     */
    private void handleTouchEvent(@NonNull MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mTouchStartY = ev.getY(); // 记录触摸起始位置
                mLastTouchY = mTouchStartY;
                break;
            case MotionEvent.ACTION_MOVE:
                mLastTouchY = ev.getY();
                handleScrollEffect(getScrollY());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Setting last Y back to the start makes deltaY 0, so a later onScrollChanged at
                // the top, such as from a fling, does not stretch the header again.
                mLastTouchY = mTouchStartY;
                startReboundAnimation(); // 触摸结束后启动回弹动画
                break;
        }
    }

    /**
     * 动态更新头部View高度
     */
    private void updateHeaderHeight(float newHeight) {
        ViewGroup.LayoutParams params = mHeaderView.getLayoutParams();
        // The cast drops fractional pixels.
        params.height = (int) newHeight;
        mHeaderView.setLayoutParams(params); // 触发布局更新
    }

    /**
     * 启动回弹动画
     */
    private void startReboundAnimation() {
        // A second UP or CANCEL during the rebound is ignored; the flag clears only in
        // onAnimationEnd.
        if (mHeaderView == null || isAnimating) return;

        isAnimating = true;
        // Runs from the header's current height back to mInitialHeight; the overshoot interpolator
        // briefly takes it below the initial height before it settles.
        ValueAnimator animator = ValueAnimator.ofFloat(mHeaderView.getHeight(), mInitialHeight);
        animator.setDuration(REBOUND_DURATION);
        animator.setInterpolator(new OvershootInterpolator(1.2f)); // 带回弹插值器
        animator.addUpdateListener(animation -> {
            float animatedHeight = (float) animation.getAnimatedValue();
            updateHeaderHeight(animatedHeight);
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                isAnimating = false;
            }
        });
        animator.start();
    }


    /**
     * Returns the latest touch Y, which equals the start Y whenever no drag is in progress.
     */
    private float getScaleTouchY() {
        return mLastTouchY;
    }

}
