/*
 * Fills rows for people who received a red packet share: avatar, amount with the coin unit,
 * receive time, name, and a badge for the best share. The time is read as seconds.
 */
package com.velrivex.user.wallet.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velrivex.user.R
import com.common.lib.bean.ReceiveInfo
import com.common.lib.network.CodeApi
import com.sk.baselib.view.HeadView
import com.renvovan.rainbowchat.cache.ImageCacheLoader
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class RedPacketListAdapter(layoutResId: Int, data: MutableList<ReceiveInfo>?) :
    BaseQuickAdapter<ReceiveInfo, BaseViewHolder>(layoutResId, data) {
    override fun convert(holder: BaseViewHolder, item: ReceiveInfo) {
        ImageCacheLoader.showImageLoad(
            (holder.getView(R.id.hvhead) as HeadView).rc_conversation_portrait, context,
            item.memberId, 8, false, false, CodeApi.chatHead
        )
        holder.setText(R.id.tvyb, item.amount+context.getString(R.string.string_money_yb))
        holder.setText(R.id.tvtime, formatTimestamp(item.time.toString(), true))
        // The row names the receiver: nickName as it is, not as a format pattern.
        holder.setText(R.id.tvname, item.nickName)
        // setGone makes badge-less rows take no space. Both branches run because holders are
        // recycled.
        if(item.isBest){
            holder.setVisible(R.id.tvone, true)
        }else{
            holder.setGone(R.id.tvone, true)
        }
    }
    /**
     * Parses the string as a Long and multiplies by 1000 when isSeconds is set, so 90 becomes
     * 90000 ms. Formats as month-day hour:minute in the device locale and time zone. Text that is
     * not a whole number returns the literal Invalid timestamp.
     */
    fun formatTimestamp(timestamp: String, isSeconds: Boolean = false): String {
        val millis = timestamp.toLongOrNull()?.let {
            if (isSeconds) it * 1000 else it
        } ?: return "Invalid timestamp"

        val sdf = SimpleDateFormat("MM-dd HH:mm", Locale.getDefault())
        sdf.timeZone = TimeZone.getDefault()
        return sdf.format(Date(millis))
    }
}
