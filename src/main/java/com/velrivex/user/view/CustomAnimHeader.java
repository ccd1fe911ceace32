/*
 * Pull-to-refresh header built on BezierRadarHeader that adds an image. While the user drags, the
 * image scales with drag percent and rotates with the offset. On release, an overshoot animation
 * brings scale and alpha back to 1, and on finish any running animation is cancelled and scale and
 * rotation reset. The isAnimating flag, shared by these callbacks, stops drag updates and a second
 * rebound while one is playing.
 */
package com.velrivex.user.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;

import com.velrivex.user.R;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.header.BezierRadarHeader;

public class CustomAnimHeader extends BezierRadarHeader {

    private ImageView mImageView;
    private ObjectAnimator scaleAnimator;
    /**
     * True from the start of the rebound until it ends or the refresh finishes.
     */
    private boolean isAnimating = false;

    public CustomAnimHeader(Context context) {
        this(context, null);
    }

    public CustomAnimHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // 填充你的自定义布局文件，必须包含一个ID为 @id/iv_image 的ImageView
        View view = LayoutInflater.from(context).inflate(R.layout.header_custom_anim, this);
        mImageView = view.findViewById(R.id.iv_image);
        mImageView.setImageResource(R.mipmap.icon_red_packet_top);
    }

    // 当用户开始拖拽时
    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        super.onMoving(isDragging, percent, offset, height, maxDragHeight);

        if (isDragging && !isAnimating) {
            // 根据拖拽百分比，实时改变图片的缩放
            float scale = 0.5f + percent * 1.0f;
            mImageView.setScaleX(scale);
            mImageView.setScaleY(scale);
            mImageView.setRotation(offset % 360); // 简单的旋转效果
        }
    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight) {
        super.onReleased(refreshLayout, height, maxDragHeight);
        startReboundAnimation();
    }

    private void startReboundAnimation() {
        if (isAnimating) return;
        isAnimating = true;

        // 使用 PropertyValuesHolder 可以让多个属性动画同时开始
        PropertyValuesHolder pvhScaleX = PropertyValuesHolder.ofFloat("scaleX", 1f);
        PropertyValuesHolder pvhScaleY = PropertyValuesHolder.ofFloat("scaleY", 1f);
        PropertyValuesHolder pvhAlpha = PropertyValuesHolder.ofFloat("alpha", 1f);

        scaleAnimator = ObjectAnimator.ofPropertyValuesHolder(mImageView, pvhScaleX, pvhScaleY, pvhAlpha);
        // Over 500 ms the overshoot interpolator pushes the values past 1 before settling.
        // Rotation is not animated and keeps its drag-time angle until onFinish.
        scaleAnimator.setDuration(500); // 动画时长
        scaleAnimator.setInterpolator(new OvershootInterpolator()); // 让动画有回弹超出再回来的效果
        scaleAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // onAnimationEnd also runs after cancel, so the flag clears either way.
                isAnimating = false;
            }
        });
        scaleAnimator.start();
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        super.onFinish(refreshLayout, success);
        // Cancelling first stops the animator from overwriting the reset values below; alpha is
        // not reset here.
        if (scaleAnimator != null && scaleAnimator.isRunning()) {
            scaleAnimator.cancel();
        }
        mImageView.setScaleX(1f);
        mImageView.setScaleY(1f);
        mImageView.setRotation(0f);
        isAnimating = false;
        // Super's result is discarded, and 0 is reported to SmartRefreshLayout as the time the
        // header needs for its finish animation.
        return 0;
    }
}
