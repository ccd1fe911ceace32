/*
 * Shows a paged list of wallet details with pull-to-refresh and load-more, driven by the pageNum
 * field. Refresh sets it to 0, load-more increments it, and each sends getWalletDetails(1,
 * pageNum). The walletDetailList observer checks pageNum when a result arrives, replacing rows on
 * page 0 and appending otherwise, and turns load-more on or off according to whether the page had
 * rows.
 */
package com.velrivex.user.wallet

import android.os.Bundle
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velrivex.user.BaseCircleHeadLevelActivity
import com.velrivex.user.R
import com.velrivex.user.databinding.ActivityMyMoneyBinding
import com.velrivex.user.wallet.adapter.MyMoneyAdapter
import com.velrivex.user.wallet.viewmodel.WalletViewModel
import com.common.lib.bean.WalletDetail
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.zack.common.view.bar.TitleBarCustom

class MyMoneyActivity : BaseCircleHeadLevelActivity<WalletViewModel, ActivityMyMoneyBinding>() {

    var rechargeList = arrayListOf<WalletDetail>()
    var rechargeAdapter: MyMoneyAdapter? = null
    /**
     * Zero-based page index shared by the listeners and the observer.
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
        // The first request goes out before the adapter exists; the observer's ?. calls skip the
        // adapter while it is still null.
        mViewModel.getWalletDetails(1,pageNum)
        rechargeAdapter =
            MyMoneyAdapter(
                R.layout.adapter_my_money,
                rechargeList
            )
        mViewBind.rlexchange.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        mViewBind.rlexchange.adapter = rechargeAdapter
        mViewBind.srflayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                pageNum = 0
                mViewModel.getWalletDetails(1,pageNum)
                mViewBind.srflayout.finishRefresh()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                pageNum++
                mViewModel.getWalletDetails(1,pageNum)
                // Both indicators are closed right after the request is sent rather than when the
                // data comes back.
                mViewBind.srflayout.finishLoadMore()

            }
        })
    }

    override fun createObserver() {
        mViewModel.walletDetailList.observe(this, {
            if (it.isNotEmpty()) {
                // On page 0 the rows are cleared before adding, so a refresh replaces the list;
                // for example, 20 loaded rows become page 0's 10 after a refresh.
                if (pageNum == 0) {
                    rechargeList.clear()
                }
                rechargeList.addAll(it)
                rechargeAdapter?.setList(rechargeList)
                mViewBind.srflayout.finishRefresh()
                mViewBind.srflayout.setEnableLoadMore(true)
            } else {
                // An empty first page clears the list and shows the empty layout; an empty later
                // page leaves existing rows. Load-more is disabled either way until a non-empty
                // page re-enables it.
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
