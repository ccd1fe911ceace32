/*
 * Holds a wallet screen's server state and payment launches, publishing each result through its
 * own LiveData field. Almost every public method sends one request through HttpMethods with a
 * listener, and the listener writes that method's field on success, on a server error and on a
 * connection error. A server error usually also shows its message as a toast. Orders from
 * createCoinOrder then go to startAliPay, whose result lands in vipAliPayData, or to
 * startWechatPay, which publishes nothing. Calls are independent; repeating a call simply
 * overwrites the same field.
 */
package com.velrivex.user.wallet.viewmodel

import android.app.Activity
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alipay.sdk.app.PayTask
import com.velrivex.user.utils.ToastHeadUtils
import com.common.lib.bean.OrderVip
import com.common.lib.bean.RechargeWallet
import com.common.lib.bean.RechargeWalletNew
import com.common.lib.bean.RedPacket
import com.common.lib.bean.WalletDetail
import com.common.lib.bean.WalletInfo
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
import java.util.HashMap

/**
 * Every listener below sets LiveData.value, which Android allows only on the main thread, so these
 * callbacks rely on HttpObserver delivering results there.
 */
class WalletViewModel : BaseViewModel() {

    /**
     * Each field keeps only the latest result, so a new observer receives the last published value
     * at once.
     */
    var walletInfo = MutableLiveData<WalletInfo?>()
    //获取充值金额列表
    var rechargeWalletList = MutableLiveData<ArrayList<RechargeWallet>>()
    //获取提现列表
    var withdrawList = MutableLiveData<RechargeWalletNew?>()
    /**
     * Filled by getAlipayUrl_2; whatever code that flow yields is then sent back through
     * bindAlipay.
     */
    var alipayUrl = MutableLiveData<String?>()
    var walletDetailList = MutableLiveData<ArrayList<WalletDetail>>()
    var walletRealName = MutableLiveData<Boolean>()
    var bindWallet = MutableLiveData<Boolean>()
    /**
     * True only after uploadWithdraw succeeds; both failure paths publish false.
     */
    var withdrawWallet = MutableLiveData<Boolean>()
    var coinOrderData = MutableLiveData<OrderVip?>()
    var vipAliPayData = MutableLiveData<Boolean?>()
    var redPacketSend = MutableLiveData<RedPacket?>()
    var redPacketList = MutableLiveData<RedPacket?>()

    /**
     * 获取钱包信息
     */
    fun getWallet() {
        // The same pattern repeats through most of the class: success publishes the bean as-is,
        // and both failure paths publish null, so observers cannot tell an empty response from a
        // failed one.
        HttpMethods.instance.getWallet(HttpObserver(object :
            HttpListener<WalletInfo> {
            override fun onSuccess(bean: WalletInfo?, msg: String?) {
                walletInfo .value = bean
            }

            override fun dataError(code: Int, msg: String?) {
                // The toast appears only when the server sent a message; connection errors fail
                // with no toast.
                msg?.let { ToastHeadUtils.showShort(MyApplicationUtils.getInstance(), it) }
                walletInfo .value = null
            }

            override fun connectError(e: Throwable?) {
                walletInfo .value = null
            }
        }, null))
    }

    /**
     *获取充值话币列表
     */

    fun getWalletRechargeList() {
        HttpMethods.instance.getWalletRechargeList(HttpObserver(object :
            HttpListener<ArrayList<RechargeWallet>> {
            override fun onSuccess(bean: ArrayList<RechargeWallet>?, msg: String?) {
                // A null bean from the server is passed through unchanged, just as on failure.
                rechargeWalletList .value  = bean
            }

            override fun dataError(code: Int, msg: String?) {
                msg?.let { ToastHeadUtils.showShort(MyApplicationUtils.getInstance(), it) }
                rechargeWalletList .value = null
            }

            override fun connectError(e: Throwable?) {
                rechargeWalletList .value = null
            }
        }, null))
    }


    /**
     *获取提现列表2
     */
    fun getWithdrawList_2() {
        HttpMethods.instance.getWithdrawList(HttpObserver(object :
            HttpListener<RechargeWalletNew> {
            override fun onSuccess(bean: RechargeWalletNew?, msg: String?) {
                withdrawList .value = bean
            }

            override fun dataError(code: Int, msg: String?) {
                msg?.let { ToastHeadUtils.showShort(MyApplicationUtils.getInstance(), it) }
                withdrawList .value= null
            }

            override fun connectError(e: Throwable?) {
                withdrawList .value= null
            }
        }, null))
    }

    /**
     * 获取支付宝绑定的url
     * */
    fun getAlipayUrl_2() {
        HttpMethods.instance.getAlipayUrl(HttpObserver(object :
            HttpListener<String> {
            override fun onSuccess(bean: String?, msg: String?) {
                alipayUrl .value= bean
            }

            override fun dataError(code: Int, msg: String?) {
                msg?.let { ToastHeadUtils.showShort(MyApplicationUtils.getInstance(), it) }
                alipayUrl .value = null
            }

            override fun connectError(e: Throwable?) {
                alipayUrl .value= null
            }
        }, null))
    }

    /**
     * 绑定支付宝 将绑定的code传给后台
     * */
    fun bindAlipay(code: String) {
        // Any response body is ignored; only whether the request succeeded reaches bindWallet.
        HttpMethods.instance.bindAlipay(code, HttpObserver(object :
            HttpListener<Any> {
            override fun onSuccess(bean: Any?, msg: String?) {
                bindWallet .value = true
            }

            override fun dataError(code: Int, msg: String?) {
                msg?.let { ToastHeadUtils.showShort(MyApplicationUtils.getInstance(), it) }
                bindWallet .value = false
            }

            override fun connectError(e: Throwable?) {
                bindWallet .value = false
            }
        }, null))
    }

    /**
     * 提现
     * */
    fun uploadWithdraw(cId: String ) {
        HttpMethods.instance.uploadWithdraw(cId, HttpObserver(object :
            HttpListener<Any> {
            override fun onSuccess(bean: Any?, msg: String?) {
                withdrawWallet .value = true
            }

            override fun dataError(code: Int, msg: String?) {
                msg?.let { ToastHeadUtils.showShort(MyApplicationUtils.getInstance(), it) }
                withdrawWallet .value =false
            }

            override fun connectError(e: Throwable?) {
                withdrawWallet .value =false
            }
        }, null))
    }

    /**
     * 获取钱包明细
     * */
    fun getWalletDetails(type: Int, pageNum: Int) {
        // type and pageNum go to the server unchanged, and each call replaces the whole list
        // rather than appending to it.
        HttpMethods.instance.getWalletDetails(type, pageNum, HttpObserver(object :
            HttpListener<ArrayList<WalletDetail>> {
            override fun onSuccess(bean: ArrayList<WalletDetail>?, msg: String?) {
                walletDetailList .value = bean
            }

            override fun dataError(code: Int, msg: String?) {
                msg?.let { ToastHeadUtils.showShort(MyApplicationUtils.getInstance(), it) }
                // Failures publish an empty list instead of null, so a failed page looks the same
                // to observers as a page with no entries.
                walletDetailList .value = arrayListOf()
            }

            override fun connectError(e: Throwable?) {
                walletDetailList .value = arrayListOf()
            }
        }, null))
    }

    /**
     * 钱包实名认证
     * */
    fun walletRealName(realName: String, orderCode: String) {
        HttpMethods.instance.walletRealName(realName, orderCode, HttpObserver(object :
            HttpListener<Any> {
            override fun onSuccess(bean: Any?, msg: String?) {
                walletRealName .value = true
            }

            override fun dataError(code: Int, msg: String?) {
                // No toast on this path, unlike most other server errors, so the screen must
                // report the false value itself.
                walletRealName .value = false
            }

            override fun connectError(e: Throwable?) {
                walletRealName .value =false
            }
        }, null))
    }

    //发送红包
    fun sendRedPacket(redPacket: HashMap<String, String>) {
        // The map goes to the server as built by the caller; no keys are checked here.
        HttpMethods.instance.sendRedPacket(redPacket, HttpObserver(object :
            HttpListener<RedPacket> {
            override fun onSuccess(bean: RedPacket?, msg: String?) {
                redPacketSend .value = bean
            }

            override fun dataError(code: Int, msg: String?) {
                // error code 19146 is handed to observers as a RedPacket instead of a toast
                if (code == 19146) {
                    // This placeholder carries only the error code. Its other fields keep
                    // RedPacket's defaults, so observers should check code before reading anything
                    // else.
                    val notEnoughCoins = RedPacket()
                    notEnoughCoins.code = code
                    redPacketSend .value = notEnoughCoins
                } else
                {
                    msg?.let { ToastHeadUtils.showShort(MyApplicationUtils.getInstance(), it) }
                    // Any other code shows its message and publishes null, so observers see three
                    // outcomes: a real packet, the coded placeholder, or null.
                    redPacketSend .value = null
                }
            }

            override fun connectError(e: Throwable?) {
                redPacketSend .value = null
            }
        }, null))
    }

    //拆开领取基本信息
    fun redPacketReceiveInfo(redPacketId: String) {
        HttpMethods.instance.redPacketReceiveInfo(redPacketId, HttpObserver(object :
            HttpListener<RedPacket> {
            override fun onSuccess(bean: RedPacket?, msg: String?) {
                redPacketList .value = bean
            }

            override fun dataError(code: Int, msg: String?) {
                // Both failure paths here are silent, with no toast, and leave redPacketList null.
                redPacketList .value = null
            }
            override fun connectError(e: Throwable?) {
                redPacketList .value = null
            }
        }, null))
    }

    /**
     * 创建充值话币订单
     * */
    fun createCoinOrder(configId: String, payType: Int) {
        HttpMethods.instance.createCoinOrder(configId, payType, HttpObserver(object :
            HttpListener<OrderVip> {
            override fun onSuccess(bean: OrderVip?, msg: String?) {
                // Copies the requested payType onto the returned order so observers can read it
                // from the order itself. If the bean is null, nothing is copied and null is
                // published.
                bean?.payType = payType
                coinOrderData .value = bean
            }

            override fun dataError(code: Int, msg: String?) {
                msg?.let { ToastHeadUtils.showShort(MyApplicationUtils.getInstance(), it) }
                // Failures publish a fresh OrderVip rather than null. A non-null value therefore
                // does not mean success, and observers must check its fields.
                coinOrderData .value = OrderVip()
            }

            override fun connectError(e: Throwable?) {
                coinOrderData .value =OrderVip()
            }
        }, null))
    }

    /**
     * 开始支付宝支付
     * */
    fun startAliPay(mActivity: Activity,aliPayOrderStr: String) {
        // payV2 blocks until the Alipay flow finishes, so it runs on the IO dispatcher. The launch
        // uses viewModelScope, so clearing the ViewModel cancels the coroutine and no result is
        // published.
        viewModelScope.launch(Dispatchers.IO) {
            val result = PayTask(mActivity).payV2(aliPayOrderStr, true)
            withContext(Dispatchers.Main){
                // Only the exact string "9000" counts as success. A missing resultStatus key
                // returns null and falls through to false, like any other status.
                val resultCode = result["resultStatus"]
                if (resultCode == "9000") {
                        vipAliPayData .value = true
                }else{
                    vipAliPayData .value = false
                }
            }
        }
    }

    /**
     * 开始微信支付
     * */

    fun startWechatPay(mContext: Context, datas: WechatPayData) {
        // Publishes no LiveData; it only builds the request and hands it to the WeChat SDK, and
        // sendReq's return value is ignored.
        val msgApi: IWXAPI = WXAPIFactory.createWXAPI(mContext, datas.getAppId())

        val wxPayReq = PayReq()

        // Each PayReq field is copied directly from the server-built WechatPayData with no checks,
        // so the values must match what the server used when it signed the request.
        wxPayReq.appId = datas.getAppId()
        wxPayReq.partnerId = datas.getPartnerId()
        wxPayReq.prepayId = datas.getPrepayId()
        wxPayReq.nonceStr = datas.getNonceStr()
        wxPayReq.timeStamp = datas.getTimestamp()
        wxPayReq.packageValue = datas.getPackge()
        wxPayReq.sign = datas.getSign()

        msgApi.sendReq(wxPayReq)
    }
}
