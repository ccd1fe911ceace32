/*
 * Draws a centred horizontal row of bar-shaped ImageViews, one per ViewPager page, with the
 * current page shown using selectedDrawable and the rest using unselectedDrawable. A page-change
 * listener registered in init rebuilds the whole row on each onPageSelected, so the row follows
 * the pager without keeping per-item state.
 */
package com.sk.baselib.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.common.lib.R
import com.sk.baselib.utils.ScreenUtil

class CustomIndicator(context: Context, private val viewPager: ViewPager, private val totalCount: Int) : LinearLayout(context) {
    private val selectedDrawable: Drawable
    private val unselectedDrawable: Drawable
    private var itemSpacing = 20 // 默认间隔

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER

        // 设置选中和未选中的样式
        selectedDrawable = ContextCompat.getDrawable(context, R.drawable.shape_btn_c1c1c1)!!
        unselectedDrawable = ContextCompat.getDrawable(context, R.drawable.shape_btn_9610ff)!!

        // 监听 ViewPager 的页面变化
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                updateIndicators(position)
            }
            override fun onPageScrollStateChanged(state: Int) {}
        })

        // 初始化指示点
        updateIndicators(0)
    }

    /**
     * 自定义间隔
     */
    constructor(context: Context, viewPager: ViewPager, totalCount: Int, itemSpacing: Int) : this(context, viewPager, totalCount) {
        this.itemSpacing = itemSpacing
        // init has already built the row with the default spacing of 20, so the row is rebuilt
        // here to apply the passed spacing.
        updateIndicators(0)
    }
    private fun updateIndicators(selectedItem: Int) {
        // Each call clears and recreates all totalCount views. A totalCount of 0 leaves the row
        // empty, and a selectedItem outside 0 until totalCount marks no bar as selected.
        removeAllViews()
        for (i in 0 until totalCount) {
            val imageView = ImageView(context)
            // 设置选中和未选中的样式
            imageView.setImageDrawable(if (i == selectedItem) selectedDrawable else unselectedDrawable)
            val layoutParams = LayoutParams(
                ScreenUtil.dip2px(context,20f),
                ScreenUtil.dip2px(context,4f)
            )
            // 动态设置间隔
            if (i > 0) {
                // Only the gaps between bars get a margin, so three bars with spacing 20 add 40px
                // beyond their three 20dp widths.
                layoutParams.leftMargin = itemSpacing // 设置指示点的间隔
            }
            addView(imageView, layoutParams)
        }
    }

    /**
     * 动态设置间隔
     * @param spacing 间隔大小（单位：px）
     */
    fun setItemSpacing(spacing: Int) {
        this.itemSpacing = spacing
    }
}
