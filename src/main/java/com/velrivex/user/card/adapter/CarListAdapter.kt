/*
 * Shows CardBean coupons in a list, each with a collapsible rule section. isOpen decides whether
 * the rule text shows and which arrow icon appears. The adapter never changes isOpen itself, so
 * the code that handles child clicks must flip it and rebind the row.
 */
package com.velrivex.user.card.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velrivex.user.R
import com.common.lib.bean.CardBean
import com.common.lib.view.CardMoneyTextView

class CarListAdapter(layoutResId : Int) : BaseQuickAdapter<CardBean, BaseViewHolder>(layoutResId) {
    init {
        // Clicks on the rule header, the price and the name are passed to the adapter's
        // child-click listener.
        addChildClickViewIds(R.id.llgz,R.id.tvmoney,R.id.tvname)
    }
    override fun convert(holder: BaseViewHolder, item: CardBean) {
        if (item.isOpen) {
            holder.setVisible(R.id.tvgzcontent, true)
            holder.setImageResource(R.id.ivgz,R.mipmap.icon_car_gz_down)
        } else {
            // setGone removes the rule text from the layout, so the collapsed row takes less
            // height.
            holder.setGone(R.id.tvgzcontent, true)
            holder.setImageResource(R.id.ivgz,R.mipmap.icon_car_gz_right)
        }
        val tvmoney: CardMoneyTextView =holder.getView(R.id.tvmoney)
        holder.setText(R.id.tvmoneyj, item.originalPrice)
        holder.setText(R.id.tvtx, item.apply)
        holder.setText(R.id.tvname, item.couponName)
        holder.setText(R.id.tvntime, "有效期至:"+ item.validity)
        // The price gets a yuan prefix, e.g. couponPrice "10" is shown as "￥10".
        tvmoney.text= "￥"+item.couponPrice
        holder.setText(R.id.tvgzcontent, item.rule)

  }
}
