/*
 * Binds one banner card per VIP level and compares that level with the current user's info from
 * DataManager. The comparison sets the card's button label and whether the button shows, plus an
 * expiry date for VIP users. A background chosen by level finishes the card. A tap on the button
 * goes to mOnSubViewClickListener with an index into mList.
 */
package com.velrivex.user.circle.adapter

import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.velrivex.user.R
import com.common.lib.bean.ConfigBean
import com.common.lib.manager.DataManager
import com.im.lib.im.MyApplicationUtils
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder
import com.zhpan.bannerview.utils.BannerUtils

class BannerVipAdapter :
    BaseBannerAdapter<ConfigBean.VipLevelVoListDTO>() {
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_custom_view
    }


    override fun bindData(
        holder: BaseViewHolder<ConfigBean.VipLevelVoListDTO?>,
        data: ConfigBean.VipLevelVoListDTO?,
        position: Int,
        pageSize: Int
    ) {
        val rlbg: RelativeLayout = holder.findViewById(R.id.rlbg)
        val tvvipname: TextView = holder.findViewById(R.id.tvvipname)
        val tvtime: TextView = holder.findViewById(R.id.tvtime)
        val tvopenvip: TextView = holder.findViewById(R.id.tvopenvip)
        // BannerUtils.getRealPosition maps the holder's adapter position back into the range of
        // mList before it is reported. If no listener is set, the tap does nothing.
        tvopenvip.setOnClickListener {
            mOnSubViewClickListener?.onViewClick(
                it,
                BannerUtils.getRealPosition(
                    holder.getAdapterPosition(),
                    mList.size
                )
            )
        }
        tvvipname.text = data?.vipName

        // Treated by timestampToDateString as milliseconds since the epoch.
        val lastTime = DataManager.getInstance().myInfo?.vipTimestamp
        val isVip = DataManager.getInstance().myInfo?.isVipUser==true

        // The expiry line shows only when isVipUser is true. If lastTime is null, the line stays
        // visible but keeps the text it already had.
        if (isVip) {
            tvtime.visibility = View.VISIBLE
            if (lastTime != null) {
                tvtime.text = MyApplicationUtils.getInstance()
                    .getString(R.string.string_vip_lasttime) + "${timestampToDateString(lastTime)}"
            }
        }else{
            tvtime.visibility = View.GONE
        }
        // The card matching the user's own level gets string_vip_xf, and every other card gets
        // string_vip_kt.
        if (DataManager.getInstance().myInfo?.vipLevel == data?.vipLevel) {
            tvopenvip.text= MyApplicationUtils.getInstance().getString(R.string.string_vip_xf)
        } else {
            tvopenvip.text= MyApplicationUtils.getInstance().getString(R.string.string_vip_kt)
        }
        // The button shows only on cards at or above the user's level, and never on level 10.
        // Example: for a user at level 20, card 10 is hidden while cards 20 and 30 show it.
        if (data?.vipLevel!! >= DataManager.getInstance().myInfo?.vipLevel!!) {
            if (data?.vipLevel!! != 10) {
                tvopenvip.visibility = View.VISIBLE
            }else{
                tvopenvip.visibility = View.INVISIBLE
            }
        }else{
            tvopenvip.visibility = View.INVISIBLE
        }

        Log.e(
            "viplevel",
            (DataManager.getInstance().myInfo?.vipLevel!!).toString()
                    + " " + " DataManager.getInstance().getMyInfo()?.vipLevel!! " + data?.vipLevel!! + "  position  " + data?.vipName + "  position " + position + " " + lastTime
        )
        // Card background and button style per VIP level
        when (data?.vipLevel) {
            // Level 10 sets only the card background; its button is already hidden by the rule
            // above. Levels outside 10 to 50 keep whatever backgrounds the recycled view had.
            10 -> {
                rlbg.setBackgroundResource(R.mipmap.icon_vip_basic_vip_one)

            }
            20 -> {
                rlbg.setBackgroundResource(R.mipmap.icon_vip_basic)
                tvopenvip.setBackgroundResource(R.drawable.vector_vip_two)
            }
            30 -> {
                rlbg.setBackgroundResource(R.mipmap.icon_vip_basic_vip_two)
                tvopenvip.setBackgroundResource(R.drawable.vector_vip_three)

            }
            40 -> {
                rlbg.setBackgroundResource(R.mipmap.icon_vip_basic_vip_three)
                tvopenvip.setBackgroundResource(R.drawable.vector_vip_four)
            }
            50 -> {
                rlbg.setBackgroundResource(R.mipmap.icon_vip_basic_vip_four)
                tvopenvip.setBackgroundResource(R.drawable.vector_supper_vip)
            }
        }

    }


    /**
     * Builds a new formatter on each call, using the default locale and time zone. Example: 0
     * gives 1970-01-01 in a UTC zone.
     */
    fun timestampToDateString(timestamp: Long): String {
        // 将Long类型，转化成日期格式
        val date = java.util.Date(timestamp)
        val sdf = java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.getDefault())
        return sdf.format(date)
    }

    /**
     * The click lambda reads this field when the tap happens, so a listener assigned after binding
     * still receives taps.
     */
    var mOnSubViewClickListener: OnSubViewClickListener? = null


    interface OnSubViewClickListener {
        fun onViewClick(view: View?, position: Int)
    }
}
