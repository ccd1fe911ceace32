/*
 * Runs an Alipay authorization request off the main thread and reports the outcome through one
 * callback on the main thread. The SDK's result map is read for its status code, its raw result
 * string and its memo. Success yields the extracted auth code, and any other status yields an
 * error message.
 */
package com.common.lib.utils

import android.app.Activity
import com.alipay.sdk.app.AuthTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 支付宝授权工具类
 * 用于处理支付宝授权相关操作
 */
object AlipayAuthHelper {

    /**
     * 发起支付宝授权请求
     * @param activity 当前Activity
     * @param authInfo 授权信息
     * @param callback 授权结果回调
     */
    fun requestAuth(
        activity: Activity,
        authInfo: String,
        callback: (isSuccess: Boolean, authCode: String?, errorMsg: String?) -> Unit
    ) {

        // A new IO scope is created on every call, so the blocking authV2 call never runs on the
        // main thread.
        val scope = CoroutineScope(Dispatchers.IO)
        scope.launch {
            try {
                val authTask = AuthTask(activity)
                val result = authTask.authV2(authInfo, true)
                withContext(Dispatchers.Main) {
                    handleAuthResult(result, callback)
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    // The exception message goes into a string template, so a null message reaches
                    // the callback as the text "null".
                    callback.invoke(false, null, "${e.message}")
                }
            }
        }
    }

    /**
     * 处理授权结果
     */
    private fun handleAuthResult(
        result: Map<String, String>,
        callback: (isSuccess: Boolean, authCode: String?, errorMsg: String?) -> Unit
    ) {
        // Missing keys become empty strings, so an absent status falls through to the generic
        // error branch.
        val resultStatus = result["resultStatus"] ?: ""
        val rawResult = result["result"]
        val memo = result["memo"] ?: ""

        if (resultStatus == "9000") {
            // For a raw result of "success=true&auth_code=abc&user_id=1", this yields "abc". The
            // value is null when no auth_code pair exists.
            val authCode = rawResult?.split('&')
                ?.firstOrNull { it.startsWith("auth_code=", ignoreCase = true) }
                ?.split('=', limit = 2)
                ?.getOrNull(1)
            callback.invoke(true, authCode, null)
        } else {
            // Status 6001 gets a fixed message, and unknown codes combine the memo with the code.
            val errorMsg = when (resultStatus) {
                "6001" -> "用户取消授权"
                "4000" -> "${resultStatus})"
                else -> "${memo} (Code: ${resultStatus})"
            }
            callback.invoke(false, null, errorMsg)
        }
    }
}
