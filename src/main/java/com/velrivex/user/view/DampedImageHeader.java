/*
 * Pull-to-refresh header whose image grows taller as the user drags down and springs back when
 * released. The constructor inflates the layout and, once the image has been laid out, records its
 * size as the rest size. onMoving turns the drag offset into a damped, capped height, and
 * onReleased animates from the image's current height back to the rest size. onFinish cancels any
 * running animation and snaps the image to the rest size. Width stays at the recorded width
 * throughout.
 */
package com.velrivex.user.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.velrivex.user.R;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

public class DampedImageHeader extends FrameLayout implements RefreshHeader {

    private ImageView mImageView;
    private float mDragDamping = 0.5f; // 阻尼因子，值越小，阻力越大
    private float mMaxStretch = 2.0f;  // 最大拉伸比例
    private static final float MAX_SCALE = 1.8f;

    /**
     * Rest size of the image, read after its first layout. Both stay 0 until the task posted in
     * the constructor runs, so a drag before then starts from a height of 0.
     */
    private int mInitialHeight;
    private int mInitialWidth;
    private ValueAnimator mReboundAnim;
    private boolean mIsAnimating = false;

    public DampedImageHeader(Context context) {
        this(context, null);
    }

    public DampedImageHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DampedImageHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 加载头部布局
        View view = LayoutInflater.from(context).inflate(R.layout.header_custom_anim, this);
        mImageView = view.findViewById(R.id.iv_image);
        mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP); // 或者 FIT_XY 等，取决于你的需求

        // Posting defers the read until after layout. Reading the size directly in the constructor
        // would give 0, because nothing has been measured yet.
        mImageView.post(() -> {
            mInitialHeight = mImageView.getHeight();
            mInitialWidth = mImageView.getWidth();
        });
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        // 不需要实现，但必须有
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetY) {
        // 水平方向不拦截，不处理
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        // 返回false，明确表示只处理垂直方向的拖拽
        return false;
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {
    }


    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        // onMoving 会持续回调，直到手指松开
        if (!isDragging || mIsAnimating) return;

        // 核心逻辑：应用阻尼
        // 直接使用offset作为拉伸因子需要进行计算
        float dampedOffset = Math.min(offset * mDragDamping, mInitialHeight * (mMaxStretch - 1));

        // 动态修改ImageView的高度
        ViewGroup.LayoutParams lp = mImageView.getLayoutParams();
        // Only updates from a finger drag get past the guard above. The added height is the offset
        // times mDragDamping, capped at (mMaxStretch - 1) times the rest height. With a rest
        // height of 200 and an offset of 300 it is 150, giving 350. With an offset of 500 it would
        // be 250 but is capped at 200, giving 400, which is double the rest height.
        lp.height = (int) (mInitialHeight + dampedOffset);
        lp.width = mInitialWidth; // 宽度保持不变，或可以根据比例跟随拉伸
        mImageView.setLayoutParams(lp);
    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight) {
        // 手指松开，启动回弹动画
        startReboundAnimation();
    }

    private void startReboundAnimation() {
        // A second release while the rebound is running keeps the current animation rather than
        // restarting it from a mid-flight height.
        if (mReboundAnim != null && mReboundAnim.isRunning()){
            //如果已经在执行动画，就直接返回，避免重复执行导致样式混乱
            return;
        }

        // 创建一个从当前拉伸高度回弹到初始高度的动画
        mReboundAnim = ValueAnimator.ofInt(mImageView.getHeight(), mInitialHeight);
        mReboundAnim.setDuration(600);
        // 关键点！使用带回弹效果的插值器
        mReboundAnim.setInterpolator(new OvershootInterpolator(1.2f)); // 1.2f可以调整回弹的力度
        mReboundAnim.addUpdateListener(valueAnimator -> {
            int animatedValue = (int) valueAnimator.getAnimatedValue();
            ViewGroup.LayoutParams lp = mImageView.getLayoutParams();
            lp.height = animatedValue;
            lp.width = mInitialWidth;
            mImageView.setLayoutParams(lp);
        });
        mReboundAnim.start();
    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {
        // 刷新开始，可以在这里播放一个动画，或者什么都不做
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        // 刷新结束，清理资源，恢复状态
        if (mReboundAnim != null) {
            // Cancelling first stops a pending animation update from overwriting the reset height
            // below.
            mReboundAnim.cancel();
        }
        // 确保视图恢复到初始状态
        ViewGroup.LayoutParams lp = mImageView.getLayoutParams();
        lp.height = mInitialHeight;
        lp.width = mInitialWidth;
        mImageView.setLayoutParams(lp);
        return 0; // 可以返回延迟时间，让收回动画更平滑
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // 刷新状态变化
    }

    /** The refresh layout's own automatic opening is used (the v2 header interface asks). */
    @Override
    public boolean autoOpen(int duration, float dragRate, boolean animationOnly) {
        return false;
    }
}
