/*
 * Shows withdrawal options as tiles with a money value and an amount followed by the coin unit
 * string, highlighted by each item's isCheck flag. llmoney taps are registered as child clicks, so
 * the item child click listener handles selection and must refresh the adapter after changing
 * isCheck.
 */
package com.velrivex.user.wallet.adapter

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velrivex.user.R
import com.common.lib.bean.RechargeWallet

class WithdrawalAdapter(layoutResId: Int, data: MutableList<RechargeWallet>?) :
    BaseQuickAdapter<RechargeWallet, BaseViewHolder>(layoutResId, data) {
    init {
        addChildClickViewIds(R.id.llmoney)
    }
    override fun convert(holder: BaseViewHolder, item: RechargeWallet) {
        // Both branches set all three text colors and the background so a recycled holder keeps no
        // old style. tv_y only ever gets a color here.
        if (item.isCheck) {
            holder.setTextColor(R.id.tv_money, ContextCompat.getColor(context, R.color.white))
            holder.setTextColor(R.id.tv_y, ContextCompat.getColor(context, R.color.white))
            holder.setTextColor(R.id.tv_yb, ContextCompat.getColor(context, R.color.white))
            holder.setBackgroundResource(R.id.llmoney, R.drawable.shape_btn_9610ff_10dp)
        } else {
            holder.setTextColor(
                R.id.tv_money,
                ContextCompat.getColor(context, R.color.color_title_main_222)
            )
            holder.setTextColor(
                R.id.tv_y,
                ContextCompat.getColor(context, R.color.color_title_main_222)
            )
            holder.setTextColor(
                R.id.tv_yb,
                ContextCompat.getColor(context, R.color.color_title_main_222)
            )
            holder.setBackgroundResource(R.id.llmoney, R.drawable.shape_f7f7f7_10dp)
        }
        // money is shown as it is, while amount gets the coin unit string appended.
        holder.setText(R.id.tv_money, item.money)
        holder.setText(R.id.tv_yb, item.amount + context.getString(R.string.string_money_yb))
    }
}
