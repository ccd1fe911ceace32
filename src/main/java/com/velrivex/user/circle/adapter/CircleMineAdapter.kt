/*
 * Renders one day's posts in the user's own feed, choosing views by each post's msgType. Type 0
 * shows a text-only card, types 1 and 3 show a nested image grid, and type 2 shows a video cover
 * that opens the player. Items of type 4 use a separate add layout with nothing bound here.
 * CircleMineListAdapter creates one instance per day row and reads cuurentDate back from it.
 */
package com.velrivex.user.circle.adapter

import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velrivex.user.R
import com.velrivex.user.player.PlayerVideoActivity
import com.common.lib.bean.CircleComment
import com.common.lib.manager.DataManager
import com.common.lib.network.CodeApi
import com.renvovan.rainbowchat.logic.more.avatar.AvatarHelper

class CircleMineAdapter(date: String, data: MutableList<CircleComment>?) : BaseMultiItemQuickAdapter<CircleComment, BaseViewHolder>(
    data
) {

    /**
     * The date string this instance was built for; CircleMineListAdapter compares it with the row
     * being bound.
     */
    var cuurentDate: String = date

    /**
     * Types 0 to 3 share one card layout, and convert hides or shows its text, image and video
     * sections; type 4 inflates only the add layout.
     */
    init {
        addItemType(4, R.layout.adpater_mine_circle_add)
        addItemType(0, R.layout.adapter_mine_circle)
        addItemType(1, R.layout.adapter_mine_circle)
        addItemType(2, R.layout.adapter_mine_circle)
        addItemType(3, R.layout.adapter_mine_circle)
    }

    /**
     * The when covers msgType 0 to 3 only; any other value, including 4, leaves the inflated
     * layout untouched.
     */
    override fun convert(holder: BaseViewHolder, item: CircleComment) {
        when (item.msgType) {
            0 -> {
                holder.setGone(R.id.llimage, true)
                // The text and its container both hide on empty content, but setVisible(false)
                // makes them INVISIBLE, so they still take up space, unlike GONE.
                holder.setVisible(R.id.tvcontenttext, item.content.isNotEmpty())
                holder.setVisible(R.id.lltext, item.content.isNotEmpty())
                holder.setText(R.id.tvcontenttext, item.content)
                if (item.location.isNotEmpty() && item.location.isNotEmpty()) {
                    holder.setVisible(R.id.tvaddresstext, true)
                    holder.setText(R.id.tvaddresstext,item.location)
                } else {
                    holder.setGone(R.id.tvaddresstext, true)
                }
                // Only square == 1 shows the marker; every other value removes it.
                if (item.square == 1) {
                    holder.setVisible(R.id.ivsqtext,true)
                } else {
                    holder.setGone(R.id.ivsqtext, true)
                }
            }
            1,3 -> {
                holder.setGone(R.id.tvcontenttext, true)
                holder.setGone(R.id.lltext, true)
                holder.setGone(R.id.flvideo,true)
                // A new LinearLayoutManager and image adapter are attached on every bind, so a
                // recycled holder does not keep the previous post's images.
                val rcimage = holder.getView<RecyclerView>(R.id.rlview)
                rcimage.layoutManager=LinearLayoutManager(context)
                // url is a comma-separated list whose entry count picks the grid layout: three
                // entries pick the three-image layout, and counts above nine keep the single-image
                // layout. An empty url still splits into one entry.
                var list = item.url.split(",")
                var layoutdata = R.layout.adapter_circle_mine_image
                when(list.size) {
                    1-> layoutdata = R.layout.adapter_circle_mine_image
                    2-> layoutdata = R.layout.adapter_circle_mine_image_two
                    3-> layoutdata = R.layout.adapter_circle_mine_image_three
                    4-> layoutdata = R.layout.adapter_circle_mine_image_four
                    5-> layoutdata = R.layout.adapter_circle_mine_image_five
                    6-> layoutdata = R.layout.adapter_circle_mine_image_six
                    7-> layoutdata = R.layout.adapter_circle_mine_image_seven
                    8-> layoutdata = R.layout.adapter_circle_mine_image_eight
                    9-> layoutdata = R.layout.adapter_circle_mine_image_nine
                }
                val imageadapter  = CircleMineImageAdapter(context, layoutdata ,item.url.split(","),item.id,item)
                rcimage.adapter=imageadapter
                holder.setVisible(R.id.llimage,true)
                holder.setText(R.id.tvcontent, item.content)
                if (item.location.isNotEmpty() && item.location.isNotEmpty()) {
                    holder.setVisible(R.id.tvaddress, true)
                    holder.setText(R.id.tvaddress,item.location)
                } else {
                    holder.setGone(R.id.tvaddress, true)
                }
                if (item.square == 1) {
                    holder.setVisible(R.id.ivsq,true)
                } else {
                    holder.setGone(R.id.ivsq, true)
                }
            }
            2 -> {
                // Only the first comma-separated entry becomes the cover address shown in
                // iv_video.
                var url = item.url.split(",")[0]
                var path = AvatarHelper.getUserAvatarDownloadURL2022Square(url)
                holder.setVisible(R.id.llimage, true)
                holder.setVisible(R.id.flvideo,true)
                // Glide caches the fetched source data on disk and shows the error icon if loading
                // fails.
                Glide.with(context).load(path).skipMemoryCache(false).error(R.mipmap.icon_default_error).diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(holder.getView<ImageView>(R.id.iv_video))
                holder.setGone(R.id.rlview,true)
                holder.setGone(R.id.tvcontenttext, true)
                holder.setGone(R.id.lltext, true)
                holder.setText(R.id.tvcontent, item.content)
                if (item.location.isNotEmpty() && item.location.isNotEmpty()) {
                    holder.setVisible(R.id.tvaddress, true)
                    holder.setText(R.id.tvaddress,item.location)
                } else {
                    holder.setGone(R.id.tvaddress, true)
                }
                // A tap resolves both entries against the upload base URL from the app config and
                // opens the player. url must hold at least two entries and appConfig must be set,
                // or the click throws.
                holder.getView<FrameLayout>(R.id.flvideo).setOnClickListener {
                    if (item.url != null) {
                        var videoPath = ""
                        var imagePath = ""
                        // url holds the video and its cover, in either order
                        if (item.url.split(",")[0].contains(".mp4")) {
                            // An entry containing .mp4 is taken as the video: with url
                            // "clip.mp4,cover.jpg", index 0 is the video and index 1 the cover,
                            // and the else branch swaps them.
                            videoPath = DataManager.getInstance().appConfig!!.getHttpUrl(CodeApi.UPLOADGCTYPE) + item.url.split(",")[0]
                            imagePath = DataManager.getInstance().appConfig!!.getHttpUrl(CodeApi.UPLOADGCTYPE) + item.url.split(",")[1]
                        } else {
                            videoPath = DataManager.getInstance().appConfig!!.getHttpUrl(CodeApi.UPLOADGCTYPE) + item.url.split(",")[1]
                            imagePath = DataManager.getInstance().appConfig!!.getHttpUrl(CodeApi.UPLOADGCTYPE) + item.url.split(",")[0]
                        }
                        PlayerVideoActivity.goToVideoPickPlayer(context, null,videoPath,imagePath,"",0,0,item.imgUnload,item.memberId)
                    }
                }
                if (item.square == 1) {
                    holder.setVisible(R.id.ivsq,true)
                } else {
                    holder.setGone(R.id.ivsq, true)
                }
            }

        }
    }
}
