/*
 * Deletes favorites by id with one network call and reports the outcome as a Boolean in
 * collectRemove. It posts true on success, and false on a data error or a connection error. Only
 * the data error path toasts, and only if the server supplied a message.
 */
package com.velrivex.user.collect

import androidx.lifecycle.MutableLiveData

import com.velrivex.user.utils.ToastHeadUtils
import com.common.lib.network.HttpListener
import com.common.lib.network.HttpMethods
import com.common.lib.network.HttpObserver
import com.im.lib.im.MyApplicationUtils

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class CollectViewModel :BaseViewModel() {

    var collectRemove = MutableLiveData<Boolean>()

    /**
     * 删除收藏
     */
    fun removeCollect(idList:List<Int>){
        // All ids go in a single request, so one true or false covers the whole list.
        HttpMethods.getInstance().collectRemove(idList,HttpObserver(object :HttpListener<Any>{

            override fun onSuccess(bean: Any?, msg: String?) {
                collectRemove.value =true
            }

            override fun dataError(code: Int, msg: String?) {
                msg?.let { ToastHeadUtils.showShort(MyApplicationUtils.getInstance(), it) }
                collectRemove.value =false
            }
            override fun connectError(e: Throwable?) {
                collectRemove.value =false
            }
        },null))
    }

}
