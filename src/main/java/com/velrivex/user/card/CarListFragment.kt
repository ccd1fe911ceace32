/*
 * Shows the coupons for the status passed in at creation. initView builds the list, reads the
 * status and requests data; the view model then publishes myCardList, which createObserver binds
 * either to the adapter or to an empty view. Pull-to-refresh and a coupon write-off event both
 * rerun the same request. Tapping a row either expands it or opens the detail screen.
 */
package com.velrivex.user.card

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.velrivex.user.BaseCircleFragment
import com.velrivex.user.R
import com.velrivex.user.card.adapter.CarMyListAdapter
import com.velrivex.user.card.viewmodel.CardViewModel
import com.velrivex.user.databinding.FragmentCarListBinding
import com.common.lib.bean.EventCard
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.renvovan.rainbowchat.utils.MessageInfoType
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Objects

class CarListFragment : BaseCircleFragment<CardViewModel, FragmentCarListBinding>() {
    companion object {
        /**
         * The type stored here becomes status in initView. For example, getInstence(1) makes the
         * list request coupons of status 1.
         */
        fun getInstence(type: Int): CarListFragment {
            val carLIstFragment = CarListFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            carLIstFragment.arguments = bundle
            return carLIstFragment
        }
    }

    var carListAdapter: CarMyListAdapter? = null
    var status: Int? = 0
    override fun initView(savedInstanceState: Bundle?) {
        carListAdapter = CarMyListAdapter(R.layout.item_coupon)
        mViewBind.rllist.adapter = carListAdapter
        mViewBind.rllist.layoutManager = LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false)
        // requireNonNull throws if the list has no item animator. Turning off change animations
        // stops the expand toggle below from cross-fading the row.
        val itemAnimator = Objects.requireNonNull(mViewBind.rllist.itemAnimator) as SimpleItemAnimator
        itemAnimator.supportsChangeAnimations = false
        // Null when no arguments were set, which skips loading. With arguments present but no key,
        // getInt gives 0.
        status = arguments?.getInt("type")
        loadData()
        carListAdapter!!.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.llgz -> {
                    // Flips the expanded flag on the adapter's own item, then rebinds only that
                    // position.
                    carListAdapter!!.getItem(position).isOpen = !carListAdapter!!.getItem(position).isOpen
                    carListAdapter!!.notifyItemChanged(position)
                }

                R.id.tvmoney -> {
                    // Only status 0 coupons open the detail screen.
                    if (carListAdapter!!.getItem(position).status == 0) {
                        val intent = Intent(mActivity, CardDetailActivity::class.java)
                        // The extra key matches the one CardDetailActivity reads.
                        intent.putExtra("cardBean", carListAdapter!!.getItem(position))
                        startActivity(intent)
                    }
                }

            }
        }


        mViewBind.srflayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            // Load more is a no-op; only refresh repeats the request.
            override fun onLoadMore(refreshLayout: RefreshLayout) {
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                loadData()
            }
        })
    }

    override fun lazyLoadData() {

    }

    fun loadData() {
        if (status != null) {
            mViewModel.getCouponList(mActivity, status!!)
        }
    }

    //响应EventBus事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMainThread(eventCard: EventCard) {
        // Any write-off reloads this list, whichever coupon it names.
        if (eventCard.eventType == MessageInfoType.coupon_write_off) {
            loadData()
        }
    }

    override fun createObserver() {
        mViewModel.myCardList.observe(this) {
            // Stops the refresh spinner for every result, whether it is empty or not.
            mViewBind.srflayout.finishRefresh()
            if (it.isNotEmpty()) {
                carListAdapter!!.setList(it)
            } else {
                // Inflated with no parent. The data is cleared and fully redrawn so old rows do
                // not remain under the empty view.
                val layoutInflater = layoutInflater.inflate(R.layout.empt_adapter_image, null)
                carListAdapter!!.data.clear()
                carListAdapter!!.setEmptyView(layoutInflater)
                carListAdapter!!.notifyDataSetChanged()
            }
        }
    }

    override fun showLoading(message: String) {
    }

    override fun dismissLoading() {

    }

    //响应EventBus事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMainThread(friendInfo: String) {
    }

}
