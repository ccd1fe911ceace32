package com.velrivex.user.wallet.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velrivex.user.R
import com.common.lib.bean.WalletDetail

class MyGoldAdapter(layoutResId: Int, data: MutableList<WalletDetail>?) :
    BaseQuickAdapter<WalletDetail, BaseViewHolder>(layoutResId, data) {
    override fun convert(holder: BaseViewHolder, item: WalletDetail) {
        holder.setText(R.id.tv_title, item.remark)
        holder.setText(R.id.tv_time, item.createTime)
        // amount is text parsed as a number; a non-numeric value throws. Only positive amounts get
        // a "+", so "5" becomes "+5", while "0" and "-5" show unchanged.
        if(item.amount.toDouble()>0){
            holder.setText(R.id.tv_money_des, "+"+item.amount+context.getString(
                R.string.string_money_yb))
        }else{
            holder.setText(R.id.tv_money_des, item.amount+context.getString(
                R.string.string_money_yb))
        }
    }
}
