package com.common.lib.network

import com.common.lib.manager.DataManager
import com.common.lib.utils.LanguageUtil
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the signed-in user's token ("token" header, when logged in) and the app language
 * ("language" header) to every request of the app's HTTP clients.
 */
class HeaderInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        val token = DataManager.getInstance().getTokenStr()
        if (!token.isNullOrEmpty()) {
            builder.header("token", token)
        }
        builder.header("language", LanguageUtil.getLanguage())
        return chain.proceed(builder.build())
    }
}
