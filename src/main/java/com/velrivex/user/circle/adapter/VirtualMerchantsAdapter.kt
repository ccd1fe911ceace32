/*
 * Loads each photo into the iv_photo view of its grid cell with Glide, building the address from
 * the app config's upload base URL followed by the item string.
 */
package com.velrivex.user.circle.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.common.lib.manager.DataManager
import com.common.lib.network.CodeApi
import com.velrivex.user.R

/** The album grid of a business page: each item is a photo's file name on the upload server. */
class VirtualMerchantsAdapter(layoutResId: Int, data: MutableList<String>?) :
    BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data) {

    override fun convert(holder: BaseViewHolder, item: String) {
        // DiskCacheStrategy.DATA keeps the downloaded source data on disk, so a recycled cell can
        // reload the photo from disk rather than fetch it again.
        Glide.with(context)
            .load(DataManager.getInstance().appConfig?.getHttpUrl(CodeApi.UPLOADGCTYPE) + item)
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .placeholder(R.drawable.common_default_img_no_border_120dp_3x)
            .into(holder.getView<ImageView>(R.id.iv_photo))
    }
}
