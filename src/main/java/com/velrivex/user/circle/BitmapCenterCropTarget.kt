/*
 * A Glide target that passes each loaded bitmap into a coroutine channel, so suspended code can
 * receive it.
 */
package com.velrivex.user.circle

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import kotlinx.coroutines.channels.Channel

class BitmapCenterCropTarget(private val channel: Channel<Bitmap>) : CustomTarget<Bitmap>() {
    override fun onResourceReady(
        resource: Bitmap,
        transition: Transition<in Bitmap>?
    ) {
        // trySend never suspends; if the channel cannot accept, the bitmap is dropped.
        channel.trySend(resource)
    }

    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
