/*
 * Turns a scanned QR code string into navigation, and fetches the server time. postVerify reads
 * query parameters from the code. Untyped codes, or typed codes lacking HttpUtils.qrCode, open in
 * WebsiteActivity. A personal code for a locally stored friend opens the detail screen directly.
 * Other personal codes and all group codes go through startCode, which asks the server and
 * navigates only on success. getSystemTime fills the shared sysTime LiveData asynchronously.
 */
package com.im.lib.im.viewmodel

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ToastUtils
import com.common.lib.bean.SystemTime
import com.common.lib.db.BCDBManager
import com.common.lib.network.HttpListener
import com.common.lib.network.HttpMethods
import com.common.lib.network.HttpObserver
import com.common.lib.utils.HttpUtils
import com.selsatec.android.IntentFactory
import com.im.lib.im.activity.WebsiteActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class QcodeViewModel : ViewModel() {
    /**
     * Written only by getSystemTime's success callback, so it keeps the last received time across
     * calls.
     */
    var sysTime: MutableLiveData<String?> = MutableLiveData()
    //    获取系统时间
    fun getSystemTime(): MutableLiveData<String?> {
        // The request is asynchronous, so the returned LiveData is still empty or stale on return,
        // and errors post nothing.
        HttpMethods.getInstance().getTime(
            HttpObserver(object : HttpListener<SystemTime> {
                override fun onSuccess(bean: SystemTime?, msg: String?) {
                    // A null bean or time posts the text "null", not a null value.
                    sysTime.value = bean?.time.toString()
                }

                override fun dataError(code: Int, msg: String?) {
                }

                override fun connectError(e: Throwable?) {
                }
            }, null)
        )
        return sysTime
    }
    // 处理扫描的二维码
    fun postVerify(codes: String?, context: Context) {
        if (TextUtils.isEmpty(codes)) return
        // A code that is no hierarchical URI (e.g. mailto:) has no parameters and opens as a link.
        val query = if (Uri.parse(codes).isHierarchical) Uri.parse(codes) else Uri.EMPTY
        val type: String? = query.getQueryParameter("type")
        val groupIdParam = query.getQueryParameter("groupId")
        var groupId: Long? = null
        if (groupIdParam != null && groupIdParam.isNotEmpty()) {
            // A parameter that is not numeric is treated as absent.
            groupId = groupIdParam.toLongOrNull()
        }
        val memberIdParam = query.getQueryParameter("memberId")
        var memberId: Long? = null
        if (memberIdParam != null && memberIdParam.isNotEmpty()) {
            memberId = memberIdParam.toLongOrNull()
        }
        // time is passed through as text without parsing, defaulting to "0".
        val timeParam = query.getQueryParameter("time")
        val time = if (timeParam != null && timeParam.isNotEmpty()) {
            timeParam.toString()
        } else {
            "0"
        }
        if (!TextUtils.isEmpty(type)) { // 扫码处理
            // A typed code without HttpUtils.qrCode is handled like an outside link.
            if (codes != null && !codes.contains(HttpUtils.qrCode)) {
                val intent = Intent(context, WebsiteActivity::class.java)
                intent.putExtra("extra", codes)
                context.startActivity(intent)
                return
            }
            if (type == "0") {// 扫了个人的二维码
                // The lookup runs on Dispatchers.IO and navigation resumes afterwards, and
                // clearing the ViewModel cancels the coroutine.
                viewModelScope.launch {
                    val friend = withContext(Dispatchers.IO){
                        // Without a memberId nothing is looked up, so the code goes to server
                        // verification.
                        if (memberId != null) {
                            BCDBManager.getInstance(context).friendDao.getAllFriendListDB(memberId.toInt())
                        } else {
                            null
                        }
                    }
                    if (friend != null) {
                        IntentFactory.startInformationDetailActivityNew(memberId!!.toInt(),-1,1,2)
                    } else {
                        startCode(memberId, null, time, type.toString(), 0)
                    }
                }
            } else { // 群聊的二维码
                // The memberId parameter is passed as mid, not as the request memberId. For
                // example, ?type=1&groupId=12&memberId=5&time=100 gives startCode(null, 12, "100",
                // "1", 5).
                startCode(null, groupId, time, type.toString(), memberId)
            }
        } else { // 外链二维码处理
            val intent = Intent(context, WebsiteActivity::class.java)
            intent.putExtra("extra", codes)
            context.startActivity(intent)
        }
    }
    /**
     * Only memberId, groupId and time reach the server, while type and mid only choose the target
     * on success.
     */
    fun startCode(memberId: Long?, groupId: Long?, time: String, type: String, mid: Long?) {
        HttpMethods.getInstance().postVerify(
            memberId, groupId, time,
            HttpObserver(object : HttpListener<Any> {
                override fun onSuccess(bean: Any?, msg: String?) {
                    if (type == "0") { //扫了个人的二维码
                        if (memberId != null) IntentFactory.startInformationDetailActivityNew(memberId.toInt(),-1,1,2)
                    } else if (groupId != null && mid != null) { // 群聊的二维码
                        ARouter.getInstance().build("/live/address_join_group")
                            .withInt("groupId", groupId.toInt())
                            .withInt("memberId", mid.toInt())
                            .navigation()
                    }
                }
                override fun dataError(code: Int, msg: String?) {
                    // Server rejections show their message as a short toast unless it is empty.
                    if(!TextUtils.isEmpty(msg)){
                        ToastUtils.showShort(msg)
                    }
                }
                // Connection failures give no feedback.
                override fun connectError(e: Throwable?) {
                }
            }, null)
        )
    }
}
