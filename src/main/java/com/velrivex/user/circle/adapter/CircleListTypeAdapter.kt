/*
 * Binds circle posts by msgType: 0 is text only, 1 is an image grid and 2 is a video preview.
 * Every type shares the expandable text block. The expand state lives in item.isIsexpand, so it
 * survives when a row is recycled. item.url holds a comma-separated list of images, and it feeds
 * both the grid and the video thumbnail.
 */
package com.velrivex.user.circle.adapter

import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velrivex.user.R
import com.common.lib.bean.CircleComment
import com.common.lib.manager.DataManager
import com.common.lib.network.CodeApi
import com.common.lib.utils.GlideUtil
import com.common.lib.utils.LogUtil
import com.ctetin.expandabletextviewlibrary.ExpandableTextView
import com.ctetin.expandabletextviewlibrary.app.StatusType
import com.sk.baselib.bean.MyExpandableStatusFix
import com.sk.baselib.utils.RecyclerMarginClickHelper

class CircleListTypeAdapter : BaseMultiItemQuickAdapter<CircleComment, BaseViewHolder>() {

     /**
      * These keys must match the msgType values returned by getItemViewType.
      */
     init {
        addItemType(0, R.layout.adapter_circle_list)
        addItemType(1, R.layout.adapter_circle_list_image)
        addItemType(2, R.layout.adapter_circle_list_video)
    }

    /**
     * Reads the type straight from msgType of the item at that position.
     */
    override fun getItemViewType(position: Int): Int {
        return data[position].msgType
    }

    override fun convert(holder: BaseViewHolder, item: CircleComment) {
        // An empty url still splits into one empty string, so imgList has size 1 and is not empty.
        var imgList = item.url.split(",")
        var contentView: ExpandableTextView = holder.getView(R.id.tvcontent)
        if (!TextUtils.isEmpty(item?.content)) {
            contentView.visibility = View.VISIBLE

            contentView.content = item?.content
            val myExpandableStatus = MyExpandableStatusFix()
            // The stored flag and the bound status are inverted: true binds STATUS_CONTRACT and
            // false binds STATUS_EXPAND. Because the listener below writes the flag on each click,
            // the next bind re-applies the state from that click.
            if (item.isIsexpand) {
                myExpandableStatus.status = StatusType.STATUS_CONTRACT
                contentView.bind(myExpandableStatus)
                contentView.currStatus = myExpandableStatus.status
                contentView.isNeedContract = true
            } else {
                myExpandableStatus.status = StatusType.STATUS_EXPAND
                contentView.bind(myExpandableStatus)
                contentView.currStatus = myExpandableStatus.status
                contentView.isNeedContract = true
            }

        }else{
            contentView.visibility = View.GONE

        }

        // Replaced on every bind, even when the text is hidden, so a recycled view always writes
        // into the item it currently shows.
        contentView.setExpandOrContractClickListener {
            LogUtil.LogE(it?.name+" OnExpandOrContractClickListener "+item.isIsexpand)
            when (it) {
                StatusType.STATUS_EXPAND -> {
                    item.isIsexpand = true
                }

                else -> {
                    item.isIsexpand = false
                }
            }
        }
        when (item.msgType) {


            1 -> {

                val rvImg: RecyclerView = holder.getView(R.id.rvImg)
                val layoutId: Int
                // Picks the columns from the image count. One image gets a single column with
                // sq_item_img, four get a 2x2 grid, and any other count gets three columns.
                // Example: five images make two rows of three columns.
                when (imgList.size) {
                    1 -> {
                        rvImg.layoutManager = GridLayoutManager(context, 1)
                        layoutId = R.layout.sq_item_img
                    }

                    4 -> {
                        rvImg.layoutManager = GridLayoutManager(context, 2)
                        layoutId = R.layout.sq_item_img2
                    }

                    else -> {

                        rvImg.layoutManager = GridLayoutManager(context, 3)
                        layoutId = R.layout.sq_item_img2
                    }
                }

                RecyclerMarginClickHelper.setOnMarginClickListener(rvImg) {
                }
                // If the view already holds an adapter for this same post (its fcmId equals
                // item.id), it is only refreshed. A view recycled from another post gets a new
                // adapter with this post's images and layout.
                if (rvImg.adapter == null) {
                    rvImg.adapter = SquareImageAdapter(
                        context,
                        layoutId,
                        imgList,
                        item.id
                    )
                } else {
                    if (item.id == (rvImg.adapter as SquareImageAdapter).fcmId) {
                        rvImg.adapter!!.notifyDataSetChanged()
                    } else {
                        rvImg.adapter = SquareImageAdapter(
                            context,
                            layoutId,
                            imgList,
                            item.id
                        )
                    }
                }

            }

            2 -> {
                // Only the first entry is used; it is prefixed with the base URL that app config
                // gives for CodeApi.UPLOADGCTYPE. The item's high and wide are passed to the
                // loader along with the preview frame.
                if (imgList.isNotEmpty()) {
                    var imgUrl: String =
                        DataManager.getInstance().appConfig!!
                            .getHttpUrl(CodeApi.UPLOADGCTYPE) + imgList[0]

                    GlideUtil.getInstance()
                        .loadImageVideo(
                            holder.getView<View>(R.id.iv_video) as ImageView?,
                            imgUrl,
                            holder.getView<View>(R.id.fl_Img_priView) as FrameLayout?,
                            item.high,
                            item.wide

                        )

                }

            }
            else -> {

            }
        }
    }
}
