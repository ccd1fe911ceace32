/*
 * Shows a paged list of wallet details with pull-to-refresh and load-more. pageNum is the shared
 * state: refresh resets it to 0, load-more increments it, and both call getWalletDetails(1,
 * pageNum). The walletDetailList observer reads pageNum as it is when a result arrives to decide
 * whether to replace or append rows and whether more pages may be loaded.
 */
package com.velrivex.user.wallet

import android.os.Bundle
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velrivex.user.BaseCircleHeadLevelActivity
import com.velrivex.user.R
import com.velrivex.user.databinding.ActivityMyGoldBinding
import com.velrivex.user.wallet.adapter.MyGoldAdapter
import com.velrivex.user.wallet.viewmodel.WalletViewModel
import com.common.lib.bean.WalletDetail
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.zack.common.view.bar.TitleBarCustom

class MyGoldActivity : BaseCircleHeadLevelActivity<WalletViewModel, ActivityMyGoldBinding>() {

    var rechargeList = arrayListOf<WalletDetail>()
    var rechargeAdapter: MyGoldAdapter? = null
    /**
     * Zero-based page index; 0 means the list is rebuilt from scratch.
     */
    var pageNum = 0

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
            MyGoldAdapter(
                R.layout.adapter_my_gold,
                rechargeList
            )
        mViewBind.rlexchange.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        mViewBind.rlexchange.adapter = rechargeAdapter
        mViewModel.getWalletDetails(1,pageNum)
        mViewBind.srflayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                pageNum = 0
                mViewModel.getWalletDetails(1,pageNum)
                // The refresh and load-more indicators are closed as soon as the request is sent,
                // not when its result arrives.
                mViewBind.srflayout.finishRefresh()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                pageNum++
                mViewModel.getWalletDetails(1,pageNum)
                mViewBind.srflayout.finishLoadMore()

            }
        })
    }

    override fun createObserver() {
        mViewModel.walletDetailList.observe(this, {
            if (it.isNotEmpty()) {
                // Page 0 clears the old rows first, so a refresh replaces the list: 10 rows, then
                // load-more adds page 1's 10 for 20, then a refresh leaves only page 0's 10.
                if (pageNum == 0) {
                    rechargeList.clear()
                }
                rechargeList.addAll(it)
                rechargeAdapter?.setList(rechargeList)
                mViewBind.srflayout.finishRefresh()
                mViewBind.srflayout.setEnableLoadMore(true)
            } else {
                // An empty page 0 clears the list and shows the empty layout, while an empty later
                // page keeps the rows already shown; in both cases load-more stays off until a
                // non-empty result turns it back on.
                if (pageNum == 0) {
                    rechargeList.clear()
                    rechargeAdapter?.setList(rechargeList)
                    val emptLayout = LayoutInflater.from(this).inflate(R.layout.empt_layout_circle, null)
                    rechargeAdapter?.setEmptyView(emptLayout)
                }
                mViewBind.srflayout.setEnableLoadMore(false)
            }
        })
    }
}
