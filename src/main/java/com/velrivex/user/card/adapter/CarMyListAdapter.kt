/*
 * Shows the user's own coupons with the same collapsible rule section as the coupon list, but
 * turns the price view into a status button. status sets the button's label and gradient: 0 is
 * ready to use, 1 is used and 2 is expired.
 */
package com.velrivex.user.card.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velrivex.user.R
import com.common.lib.bean.CardBean
import com.common.lib.view.CardMoneyTextView

class CarMyListAdapter(layoutResId : Int) : BaseQuickAdapter<CardBean, BaseViewHolder>(layoutResId) {
    init {
        // Only the rule header and the status button report child clicks; the name is not
        // registered in this adapter.
        addChildClickViewIds(R.id.llgz,R.id.tvmoney)
    }
    override fun convert(holder: BaseViewHolder, item: CardBean) {
        if (item.isOpen) {
            holder.setVisible(R.id.tvgzcontent, true)
            holder.setImageResource(R.id.ivgz,R.mipmap.icon_car_gz_down)
        } else {
            holder.setGone(R.id.tvgzcontent, true)
            holder.setImageResource(R.id.ivgz,R.mipmap.icon_car_gz_right)
        }

        holder.setText(R.id.tvmoneyj, item.originalPrice)
        holder.setText(R.id.tvtx, item.apply)
        holder.setText(R.id.tvname, item.couponName)
        holder.setText(R.id.tvntime, "有效期至:"+ item.validity)
        holder.setText(R.id.tvgzcontent, item.rule)
        val tvmoney: CardMoneyTextView =holder.getView(R.id.tvmoney)
        // A status other than 0, 1 or 2 matches no branch, so a recycled row keeps its earlier
        // button text and gradient.
        when (item?.status) {
            0 -> {
                holder.setText(R.id.tvmoney, "去使用")

                // Usable coupons get vertical_gradient_colors, while used and expired coupons
                // share vertical_gradient_colors_mr.
                tvmoney.updateGradientColors(R.array.vertical_gradient_colors)
            }

            1 -> {
                holder.setText(R.id.tvmoney, "已使用")
                tvmoney.updateGradientColors(R.array.vertical_gradient_colors_mr)
            }
            2 -> {
                holder.setText(R.id.tvmoney, "已过期")
                tvmoney.updateGradientColors(R.array.vertical_gradient_colors_mr)
            }

        }

    }
}
