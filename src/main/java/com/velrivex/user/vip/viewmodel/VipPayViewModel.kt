/*
 * Fetches VIP plan, menu, blocked-recharge plan and user-profile data, creates paid orders, and
 * launches Alipay or WeChat payment, publishing each outcome through a MutableLiveData field that
 * the screen observes. Every network method wraps an anonymous HttpListener in an HttpObserver and
 * writes its field in all three callbacks, so observers also receive a value when a request fails.
 * The three order methods share vipOrderData and copy the requested payType onto the returned
 * order. On failure they post an empty OrderVip rather than null. startAliPay posts a boolean to
 * vipAliPayData, while startWechatPay only sends a request and posts nothing.
 */
package com.velrivex.user.vip.viewmodel

import android.app.Activity
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alipay.sdk.app.PayTask
import com.velrivex.user.utils.ToastHeadUtils
import com.common.lib.bean.CompleteInfoBean
import com.common.lib.bean.OrderVip
import com.common.lib.bean.VipConfig
import com.common.lib.bean.VipMenu
import com.common.lib.bean.WechatPayData
import com.common.lib.network.HttpListener
import com.common.lib.network.HttpMethods
import com.common.lib.network.HttpObserver
import com.im.lib.im.MyApplicationUtils
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class VipPayViewModel : BaseViewModel() {
    /**
     * Holds the plan list. The failure paths post an empty list here, while onSuccess posts
     * whatever bean arrives, which may be null.
     */
    var vipData = MutableLiveData<java.util.ArrayList<VipConfig>>()
    var vipMenuData = MutableLiveData<java.util.ArrayList<VipMenu>>()
    var vipOrderData = MutableLiveData<OrderVip>()
    var vipInforData = MutableLiveData<CompleteInfoBean>()
    var vipAliPayData = MutableLiveData<Boolean>()
    /**
     * Unlike the other list fields, failures post null here, so observers must treat null as a
     * failed fetch and an empty list as a successful empty result.
     */
    var vipDataProhibit = MutableLiveData<java.util.ArrayList<VipConfig>>()

    fun vipList() {
        HttpMethods.getInstance().vipList(HttpObserver(object : HttpListener<ArrayList<VipConfig>> {
            override fun onSuccess(bean: ArrayList<VipConfig>?, msg: String?) {
                vipData.value = bean
            }

            override fun dataError(code: Int, msg: String?) {
                msg?.let { ToastHeadUtils.showShort(MyApplicationUtils.getInstance(), it) }
                // Posting an empty list instead of leaving the old value means observers always
                // receive a value, even when the request fails. The server message is toasted
                // first, but only when it is present.
                vipData.value = ArrayList()
            }

            override fun connectError(e: Throwable?) {
                vipData.value = ArrayList()
            }
        }, null))
    }

    fun vipVipMenuList() {
        HttpMethods.getInstance().vipVipMenuList(HttpObserver(object :
            HttpListener<ArrayList<VipMenu>> {
            override fun onSuccess(bean: ArrayList<VipMenu>?, msg: String?) {
                vipMenuData.value = bean
            }

            override fun dataError(code: Int, msg: String?) {
                msg?.let { ToastHeadUtils.showShort(MyApplicationUtils.getInstance(), it) }
                vipMenuData.value = ArrayList()
            }

            override fun connectError(e: Throwable?) {
                vipMenuData.value = ArrayList()
            }
        }, null))
    }
    fun  blockRechargeInfo(){
        HttpMethods.getInstance().blockRechargeInfo(HttpObserver(object : HttpListener<ArrayList<VipConfig>> {
            override fun onSuccess(bean: ArrayList<VipConfig>?, msg: String?) {
                vipDataProhibit.value = bean
            }

            override fun dataError(code: Int, msg: String?) {
                msg?.let { ToastHeadUtils.showShort(MyApplicationUtils.getInstance(), it) }
                vipDataProhibit.value = null
            }

            override fun connectError(e: Throwable?) {
                vipDataProhibit.value = null
            }
        }, null))
    }

    /**
     * Works like createVipOrder but also sends memberId. All three order methods write to
     * vipOrderData, so when two calls overlap, the later response overwrites the earlier one.
     */
    fun blockToRecharge(memberId: Int, configId: String, payType: Int) {
        HttpMethods.getInstance().blockToRecharge(memberId, configId, payType, HttpObserver(object :
            HttpListener<OrderVip> {
            override fun onSuccess(bean: OrderVip?, msg: String?) {
                // The requested payType is copied onto the response. When bean is null this
                // assignment is skipped and null is posted.
                bean?.payType = payType
                vipOrderData.value = bean
            }

            override fun dataError(code: Int, msg: String?) {
                msg?.let { ToastHeadUtils.showShort(MyApplicationUtils.getInstance(), it) }
                // A freshly built OrderVip marks failure, so observers should check its fields
                // rather than testing for null.
                vipOrderData.value = OrderVip()
            }

            override fun connectError(e: Throwable?) {
                vipOrderData.value = OrderVip()
            }
        }, null))
    }

    /**
     * configId 套餐的id
     */
    fun createVipOrder(configId: String, payType: Int) {
        HttpMethods.getInstance().createVipOrder(configId, payType, HttpObserver(object :HttpListener<OrderVip> {
            override fun onSuccess(bean: OrderVip?, msg: String?) {
                bean?.payType = payType
                vipOrderData.value = bean
            }

            override fun dataError(code: Int, msg: String?) {
                msg?.let { ToastHeadUtils.showShort(MyApplicationUtils.getInstance(), it) }
                vipOrderData.value = OrderVip()
            }

            override fun connectError(e: Throwable?) {
                vipOrderData.value = OrderVip()
            }
        },null))
    }

    fun createCouponOrder(configId: Int, payType: Int) {
        // The Int id is sent as a string, so for example 12 becomes "12".
        HttpMethods.getInstance().createCouponOrder(configId.toString(), payType, HttpObserver(object :HttpListener<OrderVip> {
            override fun onSuccess(bean: OrderVip?, msg: String?) {
                bean?.payType = payType
                vipOrderData.value = bean
            }

            override fun dataError(code: Int, msg: String?) {
                msg?.let { ToastHeadUtils.showShort(MyApplicationUtils.getInstance(), it) }
                vipOrderData.value = OrderVip()
            }

            override fun connectError(e: Throwable?) {
                vipOrderData.value = OrderVip()
            }
        },null))
    }


    /**
     * This loads the user profile via getUserInfo into vipInforData. Unlike the other network
     * methods, dataError here shows no toast.
     */
    fun getVipConfig() {
        HttpMethods.getInstance().getUserInfo(HttpObserver(object : HttpListener<CompleteInfoBean> {
            override fun onSuccess(bean: CompleteInfoBean?, msg: String?) {
                vipInforData.value = bean
            }

            override fun dataError(code: Int, msg: String?) {
                vipInforData.value = CompleteInfoBean()
            }

            override fun connectError(e: Throwable?) {
                vipInforData.value = CompleteInfoBean()
            }
        }, null))
    }

    fun startAliPay(mActivity: Activity, aliPayOrderStr: String) {
        // payV2 blocks until the Alipay flow returns, so it runs on IO. The LiveData write
        // switches back to Main because setting value is only allowed on the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            val result = PayTask(mActivity).payV2(aliPayOrderStr, true)
            withContext(Dispatchers.Main) {
                // back stays false when the result map has no resultStatus entry or holds any
                // status other than "9000".
                var back = false
                val resultStatus = result["resultStatus"]
                resultStatus?.let {
                    // "9000" marks a successful payment
                    back = resultStatus.isNotEmpty() && resultStatus.equals("9000")
                }
                vipAliPayData.value = back
            }
        }
    }

    fun startWechatPay(mContext: Context, datas: WechatPayData) {
        // The API object is created with the server-supplied appId, and that same appId is copied
        // into the request. The other fields map one-to-one from WechatPayData, with packge going
        // to packageValue.
        val api: IWXAPI = WXAPIFactory.createWXAPI(mContext, datas.appId)
        val req = PayReq()
        req.appId = datas.appId
        req.partnerId = datas.partnerId
        req.prepayId = datas.prepayId
        req.nonceStr = datas.nonceStr
        req.timeStamp = datas.timestamp
        req.packageValue = datas.packge
        req.sign = datas.sign
        // sendReq's return value is ignored, and this method posts nothing to any LiveData field,
        // so no payment result is reported here.
        api.sendReq(req)
    }
}
