/*
 * Shows one vertical list of wallet detail records taken from the view model's walletDetailList.
 * initView builds the adapter on rechargeList and sends a single request, and the observer copies
 * each non-empty result into that same list before handing it back to the adapter.
 */
package com.velrivex.user.wallet

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velrivex.user.BaseCircleHeadLevelActivity
import com.velrivex.user.R
import com.velrivex.user.databinding.ActivityExchangeRecordsBinding
import com.velrivex.user.wallet.adapter.ExchangeRecordsAdapter
import com.velrivex.user.wallet.viewmodel.WalletViewModel
import com.common.lib.bean.WalletDetail
import com.zack.common.view.bar.TitleBarCustom

class ExchangeRecordsActivity :
    BaseCircleHeadLevelActivity<WalletViewModel, ActivityExchangeRecordsBinding>() {

    /**
     * Backing list shared by the adapter and the observer; the observer passes it back through
     * setList after adding rows.
     */
    var rechargeList = arrayListOf<WalletDetail>()
    var rechargeAdapter: ExchangeRecordsAdapter? = null
    override fun showLoading(message: String) {}

    override fun dismissLoading() {}

    override fun initView(savedInstanceState: Bundle?) {
        mViewBind.tcTitle.setonTitleBarOnClickListener(object :
            TitleBarCustom.TitleBarOnClickListener {
            override fun onLeftOnClick() {
                finish()
            }

            override fun onRightOnClick() {
            }
        })
        rechargeAdapter =
            ExchangeRecordsAdapter(
                R.layout.adapter_exchange_records,
                rechargeList
            )
        mViewBind.rlexchange.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        mViewBind.rlexchange.adapter = rechargeAdapter
        // Only page 0 is requested, and nothing here asks for later pages.
        mViewModel.getWalletDetails(1, 0)
    }

    override fun createObserver() {
        mViewModel.walletDetailList.observe(this, {
            // Rows are appended with addAll and the list is never cleared here, so rows from
            // repeated emissions accumulate; an empty emission leaves the list as it was.
            if (it.isNotEmpty()) {
                rechargeList.addAll(it)
                rechargeAdapter?.setList(rechargeList)
            }
        })
    }
}
