/*
 * A request listener that logs the data source and URL of each successful bitmap load. Both
 * callbacks return false, so Glide still delivers the result or failure to the target.
 */
package com.velrivex.user.circle

import android.graphics.Bitmap
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.common.lib.utils.LogUtil

class BitmapCropRequestListener(private val url: String?) : RequestListener<Bitmap> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Bitmap>,
        isFirstResource: Boolean
    ): Boolean {
        // Failures are not logged here.
        return false
    }

    override fun onResourceReady(
        resource: Bitmap,
        model: Any,
        target: Target<Bitmap>,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        LogUtil.LogE("dataSource  "+ dataSource +" url "+ url)
        return false
    }
}
