/*
 * Runs the logout sequence: getNewpfGroup sends prf first, and whatever its outcome it then calls
 * loginOut, whose result is posted to logoutData for the settings screen to observe.
 */
package com.velrivex.user.setting.viewmodel

import androidx.lifecycle.MutableLiveData
import com.velrivex.user.utils.ToastHeadUtils
import com.common.lib.network.HttpListener
import com.common.lib.network.HttpMethods
import com.common.lib.network.HttpObserver
import com.im.lib.im.MyApplicationUtils
import java.util.ArrayList
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * 类名: SettingViewModel
 * 描述: 设置包viewmodel
 */
class SettingViewModel : BaseViewModel() {
    /**
     * true when logout succeeds, false on a server or connection error.
     */
    var logoutData = MutableLiveData<Boolean>()

    /**
     * pf群
     */
    fun getNewpfGroup(prf: String) {
        HttpMethods.getInstance()
            .getNewpfGroup(prf, HttpObserver(object : HttpListener<ArrayList<Int>> {
                override fun onSuccess(bean: ArrayList<Int>?, msg: String?) {
                    // loginOut is called from all three callbacks, so logout goes ahead even when
                    // the group request fails; the returned list is ignored.
                    loginOut();
                }

                override fun dataError(code: Int, msg: String?) {
                    msg?.let { ToastHeadUtils.showShort(MyApplicationUtils.getInstance(), it) }
                    loginOut();
                }

                override fun connectError(e: Throwable?) {
                    loginOut();
                }
            }, null))
    }

    /**
     * 退出登录
     */
    fun loginOut() {
        HttpMethods.getInstance().loginOut(HttpObserver(object : HttpListener<Any> {
            override fun onSuccess(bean: Any?, msg: String?) {
                logoutData.value = true
            }

            override fun dataError(code: Int, msg: String?) {
                // The server's message is shown before false is posted, so the user sees why the
                // logout failed.
                msg?.let { ToastHeadUtils.showShort(MyApplicationUtils.getInstance(), it) }
                logoutData.value = false
            }

            override fun connectError(e: Throwable?) {
                logoutData.value = false
            }
        }, null))
    }
}
