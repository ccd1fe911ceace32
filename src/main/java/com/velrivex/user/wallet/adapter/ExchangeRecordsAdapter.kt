/*
 * Adapts WalletDetail entries to rows of the given layout. convert sets no view, so each row shows
 * the layout as inflated.
 */
package com.velrivex.user.wallet.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.common.lib.bean.WalletDetail

class ExchangeRecordsAdapter(layoutResId: Int, data: MutableList<WalletDetail>?) :
    BaseQuickAdapter<WalletDetail, BaseViewHolder>(layoutResId, data) {
    override fun convert(holder: BaseViewHolder, item: WalletDetail) {

    }
}
