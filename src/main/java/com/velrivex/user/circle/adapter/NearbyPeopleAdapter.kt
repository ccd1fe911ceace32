/*
 * Binds a nearby-people list in which each entry is either a user row or a native express ad row,
 * chosen by whether the entry has a user. User rows get an avatar, VIP/ad marks, name with a sex
 * icon, signature and distance. Ad rows are rendered once through the ad SDK listener. The
 * rendered view is cached in renderedAdViews by entry identity, so a later rebind re-attaches that
 * view instead of rendering again. Closing an ad removes its entry from the adapter data and the
 * cache.
 */
package com.velrivex.user.circle.adapter

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velrivex.user.R
import com.velrivex.user.view.setCompoundWithIntrinsicBounds
import com.common.lib.network.CodeApi
import com.sk.baselib.bean.UserNearly
import com.sk.baselib.view.HeadView
import com.renvovan.rainbowchat.cache.ImageCacheLoader

import java.util.Locale

import xyz.adscope.amps.ad.nativead.adapter.AMPSNativeAdExpressListener

class NearbyPeopleAdapter(layoutResId: Int) :
    BaseQuickAdapter<UserNearly, BaseViewHolder>(layoutResId) {

    // Rendered ad views per item, so a rebound row can show its ad again.
    private val renderedAdViews = java.util.IdentityHashMap<UserNearly, View>()

    // Fixed locale so the result can be parsed back with toDouble()
    fun formatDecimalToThreePlaces(decimal: Double): String {
        return String.format(Locale.US, "%.2f", decimal)
    }

    fun formatDistance(distanceInMeters: Double): String {
        return if (distanceInMeters >= 1000) {
            val distanceInKilometers = distanceInMeters / 1000
            String.format("%.2f km", distanceInKilometers)
        } else {
            "$distanceInMeters m"
        }
    }



    /**
     * Each reused row contains both a user layout and an ad frame. Each branch shows one and hides
     * the other.
     */
    override fun convert(holder: BaseViewHolder, item: UserNearly) {
        val flAdv = holder.getView<FrameLayout>(R.id.fladv)
        val rlNearby = holder.getView<RelativeLayout>(R.id.rluser)
        // If an entry has neither a user nor ad info, both views keep the visibility left by the
        // previous binding.
        if (item.user != null) {
            rlNearby.visibility = View.VISIBLE
            flAdv.visibility = View.GONE
            val nearbyHeadView: HeadView = holder.getView(R.id.header_view)
            try {

            // The portrait is tagged with the memberId and the tag is read back. The image is
            // loaded only when that tag is an Int equal to the current memberId.
            nearbyHeadView.rc_conversation_portrait.setTag(R.id.tag_image, item.user!!.memberId)
            if (nearbyHeadView.rc_conversation_portrait != null) {
                if (nearbyHeadView.rc_conversation_portrait.getTag(R.id.tag_image) != null) {
                    val memberId = item.user!!.memberId
                    val tagValue = nearbyHeadView.rc_conversation_portrait.getTag(R.id.tag_image)
                    if (tagValue is Int && memberId == tagValue) {
                        ImageCacheLoader.showImageLoad(
                            nearbyHeadView.rc_conversation_portrait,
                            context,
                            item.user!!.memberId,
                            8,
                            false,
                            false,
                            CodeApi.nearbyHead
                        )

                    }
                }
            }}catch (e:Exception){
                // Any exception while tagging or loading the portrait is only printed, and the
                // rest of the row is still bound.
                e.printStackTrace()
            }
            nearbyHeadView.setVipAndAdType(item.user!!.vipLevel, item.user!!.adType)

            // The distance goes through the same round-then-format path as the group list. For
            // example, 987.654 is shown as "987.65 m".
            holder.setText(
                R.id.tvdistance,
                formatDistance(formatDecimalToThreePlaces(item.user!!.distance.toDouble()).toDouble())
            )

            val tvName: TextView = holder.getView<TextView>(R.id.tvname)
            tvName.text = item.user!!.nickName
            // sex == 1 selects the man icon. Any other value, including unset values, selects the
            // women icon.
            val sexDrawable: Drawable?
            if (item.user!!.sex == 1) {
                sexDrawable = ContextCompat.getDrawable(context, R.mipmap.icon_man)
            } else {
                sexDrawable = ContextCompat.getDrawable(context, R.mipmap.icon_women)
            }
            // Bounds are set to the drawable's intrinsic size before it is placed as the name's
            // right-hand compound drawable.
            if (sexDrawable != null) {
                sexDrawable.setBounds(
                    0,
                    0,
                    sexDrawable.getIntrinsicWidth(),
                    sexDrawable.getIntrinsicHeight()
                );
            }
            tvName.setCompoundWithIntrinsicBounds(
                null,
                null,
                sexDrawable,
                null
            );                    //第四个参数 Bottom
            // A null or empty signature makes the line GONE.
            if (TextUtils.isEmpty(item.user!!.signature))
                holder.setGone(R.id.tvsigntitle, true)
            else {
                holder.setVisible(R.id.tvsigntitle, true)
                holder.setText(R.id.tvsigntitle, item.user!!.signature)
            }
            // Uses the same sex == 1 rule as the name icon.
            if (item.user!!.sex != 1) {
                holder.setImageResource(R.id.ivsex, R.mipmap.icon_women)
            } else
                holder.setImageResource(R.id.ivsex, R.mipmap.icon_man)
        }else{
            if(null != item.ampsNativeAdExpressInfo){
                rlNearby.visibility = View.GONE
                flAdv.visibility = View.VISIBLE
                bindAdvView(holder.adapterPosition,item,flAdv)
            }
        }
    }


    /**
     * Called only for entries whose ampsNativeAdExpressInfo is non-null. flAdv is the frame of the
     * row that requested the ad, and onRenderSuccess later writes into that captured frame.
     */
    fun bindAdvView(
        position: Int,
        userNearly: UserNearly,
        flAdv: FrameLayout) {
        // The ad was already rendered, so its cached view is re-attached instead of calling render
        // again. If no view is cached, the frame is left empty.
        if(userNearly.isAdRendered) {
            flAdv.removeAllViews()
            // An Android view can have only one parent, so the cached view is detached from its
            // previous row before being added here.
            renderedAdViews[userNearly]?.let { adView ->
                (adView.parent as? ViewGroup)?.removeView(adView)
                flAdv.addView(adView)
            }
            return
        }
        // A new listener is set and render() is started on each bind until isAdRendered becomes
        // true.
        userNearly.run {
            ampsNativeAdExpressInfo.setAMPSNativeAdExpressListener(object :
                AMPSNativeAdExpressListener() {
                override fun onAdClicked() {

                }

                override fun onAdClosed(view: View) {

                    // The row is looked up at close time. -1 means it is no longer in the list.
                    val currentPosition = data.indexOf(userNearly)
                    // Drops the cached view, then removes the entry from data and notifies the
                    // removal so the row animates out. indexOf matches by equals, while the cache
                    // is keyed by identity.
                    if (currentPosition != -1) {
                        renderedAdViews.remove(userNearly)
                        data.removeAt(currentPosition);
                        notifyItemRemoved(currentPosition);                }
                    Log.e("AdIntegration", "Ad render failed: onAdClosed")

                }

                override fun onAdShow() {

                }

                override fun onRenderFail(view: View, msg: String, code: Int) {
                    Log.e("AdIntegration", "Ad render failed: $msg")
                }

                // Marks the entry as rendered and caches the view first, so the next rebind of
                // this entry takes the re-attach path above.
                override fun onRenderSuccess(view: View, width: Float, height: Float) {
                    Log.e("AdIntegration", "Ad render onRenderSuccess: $height")
                    userNearly.isAdRendered = true;
                    renderedAdViews[userNearly] = view

                    // Any placeholder or earlier content is cleared so the frame holds just this
                    // ad view.
                    flAdv.removeAllViews()
                    flAdv.addView(view)
                }


            })

            // The result arrives through the listener above, as onRenderSuccess or onRenderFail.
            ampsNativeAdExpressInfo.render()
        }
    }

    /**
     * Adds nothing beyond the base class. Cached ad views stay in renderedAdViews until their ad
     * is closed.
     */
    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
    }
}
