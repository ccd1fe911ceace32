/*
 * Placeholder fragment on the mine layout; every lifecycle and loading hook is left empty.
 */
package com.velrivex.user

import android.os.Bundle
import com.velrivex.user.databinding.FragmentMineBinding
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TestFragment : BaseCircleFragment<BaseViewModel, FragmentMineBinding>() {
    override fun initView(savedInstanceState: Bundle?) {
    }


    override fun lazyLoadData() {
    }


    //响应EventBus事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMainThread(friendInfo: String) {
    }

    override fun createObserver() {
    }


    override fun showLoading(message: String) {
    }

    override fun dismissLoading() {
    }
}
