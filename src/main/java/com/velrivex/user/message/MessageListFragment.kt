/*
 * Starts a load of stored alarm history as soon as the view is built, and writes each list the
 * view model publishes to the error log as JSON.
 */
package com.velrivex.user.message

import android.os.Bundle
import android.util.Log

import com.blankj.utilcode.util.GsonUtils
import com.velrivex.user.databinding.FragmentMessageListBinding

import me.hgj.jetpackmvvm.base.fragment.BaseVmVbFragment

class MessageListFragment : BaseVmVbFragment<MessageViewModel, FragmentMessageListBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        // requireContext needs the fragment to be attached. The load itself runs on the IO
        // dispatcher, so this call returns at once.
        mViewModel.loadMessageData(this@MessageListFragment.requireContext())
    }

    override fun createObserver() {
        mViewModel.messageListData.observe(this) {
            Log.e("MessageListFragment",GsonUtils.toJson(it))
        }

        // A null list is skipped, and the prefix separates these entries from the messageListData
        // lines.
        mViewModel.alarmsLiveData.observe(this) {
            it?.let {
                Log.e("MessageListFragment","alarmsLiveData " +GsonUtils.toJson(it))
            }
        }
    }


    override fun showLoading(message: String) {
    }

    override fun dismissLoading() {

    }

    override fun onResume() {
        super.onResume()

    }

    override fun lazyLoadData() {

    }

}
