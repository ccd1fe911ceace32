/*
 * Glide target for one bitmap that fits the image inside a square half the screen width wide,
 * keeping its aspect ratio, and sizes the ImageView to match before showing the bitmap. On failure
 * it sets a fixed 90 by 60 dp size instead. Layout params are written again after the bitmap is
 * set.
 */
package com.velrivex.user.circle

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import android.widget.ImageView

import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.sk.baselib.utils.ScreenUtil

//单张图片加载回调，按屏幕宽度的一半限制ImageView尺寸
class SingleImageTarget(private val context: Context, private val ivImg: ImageView) :
    SimpleTarget<Bitmap>() {

    override fun onResourceReady(
        resource: Bitmap,
        transition: Transition<in Bitmap>?
    ) {
        val maxLength = (ScreenUtil.getScreenWidth(context) / 2).toFloat()
        var height = resource.height.toFloat()
        var width = resource.width.toFloat()
        //按比例计算缩放后的高度
        if (height > maxLength) {
            val temp: Float = height / maxLength
            height /= temp
            width /= temp
        }
        // Catches wide images, or ones still too wide after the height step; smaller images are
        // never enlarged.
        if (width > maxLength) {
            val temp: Float = width / maxLength
            height /= temp
            width /= temp
        }
        //根据转换后的Bitmap尺寸设置imageview
        val lp: ViewGroup.LayoutParams = ivImg.layoutParams
        // toInt truncates, so a size may come out a pixel under the exact ratio.
        lp.width = width.toInt()
        lp.height = height.toInt()
        ivImg.layoutParams = lp
        //设置图片
        ivImg.setImageBitmap(resource)
        //设置完成后再调整一次
        val lp2: ViewGroup.LayoutParams = ivImg.layoutParams
        lp2.width = width.toInt()
        lp2.height = height.toInt()
        ivImg.layoutParams = lp2
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        super.onLoadFailed(errorDrawable)
        val height = ScreenUtil.dip2px(context, 60f)
        val width = ScreenUtil.dip2px(context, 90f)
        val lp: ViewGroup.LayoutParams = ivImg.layoutParams
        lp.width = width.toInt()
        lp.height = height.toInt()
        ivImg.layoutParams = lp
        //设置完成后再调整一次
        val lp2: ViewGroup.LayoutParams = ivImg.layoutParams
        lp2.width = width.toInt()
        lp2.height = height.toInt()
        ivImg.layoutParams = lp2
    }
}
