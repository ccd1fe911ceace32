/*
 * Binds one nearby-group record to a reused list row: group name, up to three member avatars taken
 * from a comma-separated id string, bulletin, level badge, join state, member count against the
 * app-wide group limit, and distance. BaseQuickAdapter calls convert for each bound row. Because
 * rows are reused, most branches set visibility and text explicitly instead of relying on the
 * layout defaults. The distance text comes from chaining the two helpers: the value is first
 * rounded to two decimals in a fixed locale and parsed back, then formatDistance picks meters or
 * kilometers.
 */
package com.velrivex.user.circle.adapter

import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velrivex.user.R
import com.common.lib.bean.CreateGroupBean
import com.common.lib.manager.DataManager
import com.common.lib.utils.UiUtils
import com.makeramen.roundedimageview.RoundedImageView
import com.renvovan.rainbowchat.cache.ImageCacheLoader

import java.util.Locale

class NearbyGroupAdapter(layoutResId: Int) :
    BaseQuickAdapter<CreateGroupBean, BaseViewHolder>(layoutResId) {


    // Fixed locale so the result can be parsed back with toDouble()
    fun formatDecimalToThreePlaces(decimal: Double): String {
        return String.format(Locale.US, "%.2f", decimal)
    }

    /**
     * Values of 1000 or more are divided by 1000 and shown with two decimals, for example 1534.57
     * becomes "1.53 km". Smaller values are printed through Double.toString, so 523.0 gives "523.0
     * m". The km branch formats with the device's default locale, so its decimal separator follows
     * the device settings.
     */
    fun formatDistance(distanceInMeters: Double): String {
        return if (distanceInMeters >= 1000) {
            val distanceInKilometers = distanceInMeters / 1000
            String.format("%.2f km", distanceInKilometers)
        } else {
            "$distanceInMeters m"
        }
    }


    /**
     * Each row's views are reused, so each optional view is explicitly shown, hidden or gone here
     * according to the current item.
     */
    override fun convert(holder: BaseViewHolder, item: CreateGroupBean) {


        holder.setText(R.id.tvname, item.groupName)
        val rivImgOne = holder.getView<RoundedImageView>(R.id.rivimgone)
        val rivImgTwo = holder.getView<RoundedImageView>(R.id.rivimgtwo)
        val rivImgThree = holder.getView<RoundedImageView>(R.id.rivimgthree)
        // Skipped when memberIds is null. That case is handled further down by hiding all three
        // avatars.
        item.memberIds?.run {
            // Each part is parsed with toInt() and passed to ImageCacheLoader as the id whose
            // image is loaded.
            val list = split(",")
            // Only counts of one, two or three ids match a branch. Each branch shows that many
            // avatar views in order and makes the rest INVISIBLE, so the slots keep their layout
            // space.
            when (list.size) {
                1 -> {
                    ImageCacheLoader.showImageLoad(
                        rivImgOne,
                        context,
                        list[0].toInt(),
                        8,
                        false,
                        false
                    )
                    rivImgOne.visibility = View.VISIBLE
                    rivImgTwo.visibility = View.INVISIBLE
                    rivImgThree.visibility = View.INVISIBLE
                }

                2 -> {
                    rivImgOne.visibility = View.VISIBLE
                    rivImgTwo.visibility = View.VISIBLE
                    rivImgThree.visibility = View.INVISIBLE
                    ImageCacheLoader.showImageLoad(
                        rivImgOne,
                        context,
                        list[0].toInt(),
                        8,
                        false,
                        false
                    )
                    ImageCacheLoader.showImageLoad(
                        rivImgTwo,
                        context,
                        list[1].toInt(),
                        8,
                        false,
                        false
                    )
                }

                3 -> {
                    rivImgOne.visibility = View.VISIBLE
                    rivImgTwo.visibility = View.VISIBLE
                    rivImgThree.visibility = View.VISIBLE
                    ImageCacheLoader.showImageLoad(
                        rivImgOne,
                        context,
                        list[0].toInt(),
                        8,
                        false,
                        false
                    )
                    ImageCacheLoader.showImageLoad(
                        rivImgTwo,
                        context,
                        list[1].toInt(),
                        8,
                        false,
                        false
                    )
                    ImageCacheLoader.showImageLoad(
                        rivImgThree,
                        context,
                        list[2].toInt(),
                        8,
                        false,
                        false
                    )
                }
            }
        }
        // An empty bulletin makes the view GONE, so it takes no space. A non-empty one is made
        // visible and filled.
        if (item.bulletin.isNotEmpty()) {
            holder.setVisible(R.id.tvBulletin, true)
            holder.setText(R.id.tvBulletin, item.bulletin)
        } else
            holder.setGone(R.id.tvBulletin, true)

        // Runs after the avatar block. With no member ids, all three avatar views become GONE
        // rather than INVISIBLE.
        if (item.memberIds == null) {
            rivImgOne.visibility = (View.GONE)
            rivImgTwo.visibility = (View.GONE)
            rivImgThree.visibility = (View.GONE)
        }
            // A resource id of 0 from getVipIntToRes means there is no badge image. The text then
            // has the extra group string appended and the icon is hidden. Any other id is shown in
            // ivlevel.
            val vipRes = UiUtils.getVipIntToRes(item.vipLevel)
            if (vipRes == 0) {
                holder.setText(
                    R.id.tvlevel,
                    context.getString(R.string.string_group_level) + " " + context.getString(R.string.string_group_bx)
                )
                holder.setVisible(R.id.ivlevel, false)
            } else {
                holder.setText(R.id.tvlevel, context.getString(R.string.string_group_level))
                holder.setVisible(R.id.ivlevel, true)
                holder.getView<ImageView>(R.id.ivlevel).setImageResource(vipRes)
            }

        // Only isJoin == 0 gets the join label and the 9610ff background. Every other value is
        // treated as already joined.
        when (item.isJoin) {
            0 -> {
                holder.setText(
                    R.id.tvjoin,
                    context.getString(R.string.string_group_join)
                )
                holder.setBackgroundResource(R.id.tvjoin,R.drawable.shape_9610ff_12dp)
            }
            else ->{
                holder.setText(R.id.tvjoin,context.getString(R.string.string_group_joined))
                holder.setBackgroundResource(R.id.tvjoin,R.drawable.shape_c883ff_12dp)
            }
        }
        // Shows "members/limit". If appConfig is null, Kotlin string concatenation inserts the
        // text "null" as the limit.
        holder.setText(
            R.id.tvsize,
            item.memberCount.toString() + "/" + DataManager.getInstance().appConfig?.publicGroupMax
        )
        // For example, a distance of 1534.567 becomes "1534.57", then 1534.57, and is shown as
        // "1.53 km".
        holder.setText(
            R.id.tvdistance,
            formatDistance(formatDecimalToThreePlaces(item.distance).toDouble())
        )

    }
}
