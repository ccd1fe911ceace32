/*
 * Sends three independent requests through the HttpMethods singleton and publishes each outcome in
 * its own LiveData for observers to react to. Every call wraps an HttpListener in an HttpObserver
 * with the same pattern: success posts the returned value, a data error toasts the server message
 * if there is one and posts a fallback, and a connection error posts the same fallback silently.
 * The three methods share no state, so they can be called in any order or repeatedly, and each new
 * result replaces the last.
 */
package com.velrivex.user.circle.viewmodel

import androidx.lifecycle.MutableLiveData

import com.velrivex.user.utils.ToastHeadUtils
import com.common.lib.bean.Prohibit
import com.common.lib.network.HttpListener
import com.common.lib.network.HttpMethods
import com.common.lib.network.HttpObserver
import com.im.lib.im.MyApplicationUtils

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class ProhibitViewModel : BaseViewModel() {

    /**
     * Holds null after any failure and also when a successful response has no body, so observers
     * cannot tell those cases apart.
     */
    var blockInfoData = MutableLiveData<Prohibit?>()
    /**
     * True only after the unblock request succeeds; false after either a data error or a
     * connection error.
     */
    var selfUnblockData = MutableLiveData<Boolean>()
    /**
     * Filled by getCardUrl, not by a method named after this field.
     */
    var codeUrlData = MutableLiveData< String?>()

    /**
     * Looks up block details for an area code and phone number pair; the result lands in
     * blockInfoData.
     */
    fun blockInfo(areaCode:String,phone:String){
        HttpMethods.getInstance().blockInfo(areaCode, phone,HttpObserver(object :HttpListener<Prohibit> {

            override fun onSuccess(bean: Prohibit?, msg: String?) {
                blockInfoData.value = bean
            }

            override fun dataError(code: Int, msg: String?) {
                // The toast appears only when the server sent a message, but null is posted either
                // way.
                msg?.let { ToastHeadUtils.showShort(MyApplicationUtils.getInstance(), it) }
                blockInfoData.value = null
            }

            // Network-level failure gives no toast, just the same null that a data error posts.
            override fun connectError(e: Throwable?) {
                blockInfoData.value = null

            }

        },null))
    }
    fun selfUnblock(memberId:Int){
        HttpMethods.getInstance().selfUnblock(memberId,HttpObserver(object :HttpListener<Any> {
            override fun onSuccess(bean: Any?, msg: String?) {
                selfUnblockData.value = true
            }

            override fun dataError(code: Int, msg: String?) {
                msg?.let { ToastHeadUtils.showShort(MyApplicationUtils.getInstance(), it) }
                selfUnblockData.value = false
            }

            override fun connectError(e: Throwable?) {
                selfUnblockData.value = false

            }

        },null))
    }

    fun getCardUrl(memberId:Int){
        HttpMethods.getInstance().getCardUrl(memberId,HttpObserver(object :HttpListener<String> {

            override fun onSuccess(bean: String?, msg: String?) {
                codeUrlData.value = bean
            }

            override fun dataError(code: Int, msg: String?) {
                msg?.let { ToastHeadUtils.showShort(MyApplicationUtils.getInstance(), it) }
                codeUrlData.value = null
            }

            override fun connectError(e: Throwable?) {
                codeUrlData.value = null

            }

        },null))
    }
}
