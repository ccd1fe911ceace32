/*
 * Fetches one member's ad details by id and publishes them in resultAdd. On a data error or
 * connection error it posts a freshly built empty CompleteInfoBean instead of null, and a data
 * error also toasts the server message when one is present.
 */
package com.velrivex.user.circle.viewmodel

import androidx.lifecycle.MutableLiveData

import com.velrivex.user.utils.ToastHeadUtils
import com.common.lib.bean.CompleteInfoBean
import com.common.lib.network.HttpListener
import com.common.lib.network.HttpMethods
import com.common.lib.network.HttpObserver
import com.im.lib.im.MyApplicationUtils

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class VirtualMerchantsModel : BaseViewModel() {
    var resultAdd = MutableLiveData<CompleteInfoBean>()

    fun getAdById(memberId:Long){
        HttpMethods.getInstance().getAdById(memberId,HttpObserver(object :HttpListener<CompleteInfoBean> {
            override fun onSuccess(bean: CompleteInfoBean?, msg: String?) {
                // A success with no body still posts null here, despite the non-null element type.
                resultAdd.value = bean
            }
            override fun dataError(code: Int, msg: String?) {
                msg?.let { ToastHeadUtils.showShort(MyApplicationUtils.getInstance(), it) }
                // An empty bean rather than null lets observers read fields without null checks
                // after a failure.
                resultAdd.value = CompleteInfoBean()
            }
            override fun connectError(e: Throwable?) {
                resultAdd.value = CompleteInfoBean()
            }
        },null))
    }
}
