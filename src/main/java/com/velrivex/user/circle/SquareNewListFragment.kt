/*
 * Shows one page of circle posts in a RecyclerView. initView builds the CircleListAdapter and
 * calls loadData, which asks CircleHeadViewModel for posts keyed by fcmId. The answer arrives
 * through the listCircle LiveData in createObserver. When fcmId is 0 the rows are replaced,
 * otherwise they are appended, and an empty result shows an empty layout.
 */
package com.velrivex.user.circle

import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator

import com.velrivex.user.BaseCircleFragment
import com.velrivex.user.R
import com.velrivex.user.circle.adapter.CircleListAdapter
import com.velrivex.user.circle.viewmodel.CircleHeadViewModel
import com.velrivex.user.databinding.FragmentSquareNewListBinding

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SquareNewListFragment: BaseCircleFragment<CircleHeadViewModel, FragmentSquareNewListBinding>(){

    /**
     * Created in initView before any result can be observed, so the observer's safe calls find it
     * set.
     */
    var circleAdapter: CircleListAdapter? = null
    /**
     * Sent as a string to circleList; 0 makes the next result replace the rows, any other value
     * makes it append them.
     */
    var fcmId = 0

    override fun initView(savedInstanceState: Bundle?) {
        mViewBind.recyclerView.layoutManager = LinearLayoutManager(context)
        circleAdapter = CircleListAdapter(R.layout.adapter_circle_list, 1, mActivity)
        (mViewBind.recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // The request starts before the adapter is attached; that is fine because the rows reach
        // circleAdapter through the observer, and circleAdapter was created above.
        loadData()
        mViewBind.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        mViewBind.recyclerView.adapter = circleAdapter
    }

    override fun lazyLoadData() {

    }

    fun loadData() {
        mViewModel.circleList(requireContext(), fcmId.toString())
    }

    override fun createObserver() {
        mViewModel.listCircle.observe(this) {
            if (it.isNotEmpty()) {
                if (fcmId == 0) {
                    circleAdapter?.setList(it)
                } else {
                    circleAdapter?.addData(it)
                }
            } else {
                circleAdapter?.setEmptyView(R.layout.empt_layout_circle)
            }
        }
    }

    override fun showLoading(message: String) {

    }

    override fun dismissLoading() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMainThread(friendInfo: String) {
    }
}
