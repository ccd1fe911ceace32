/*
 * Lazily builds and caches one AppApi Retrofit client. The first read of apiService makes an
 * OkHttp builder with timeouts and a logging interceptor. buildRetrofit then adds a second logger
 * and the header interceptor, builds the client and creates the service against baseUrl.
 */
package com.im.lib.im.http

import com.common.lib.network.HeaderInterceptor
import com.common.lib.utils.LogUtil

import java.net.Proxy
import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitManger {
    private val CONNECTION_TIME_OUT: Long = 10
    private val READ_TIME_OUT: Long = 10
    /**
     * Read only when the service is first built, so changing it later has no effect unless mApi is
     * set back to null.
     */
    var baseUrl = "http://api.example/"
    var uploadUrl = "http://upload.example/"
    var mApi: AppApi? = null

    val apiService: AppApi
        get() {
            if (mApi == null) {
                synchronized(this) {
                    // Checked again inside the lock so that two threads racing on the first read
                    // build only one instance.
                    if (mApi == null) {
                        val builder = buildOkHttpClient()
                        mApi = buildRetrofit(baseUrl, builder).create(AppApi::class.java)
                    }
                }
            }
            return mApi!!
        }

    //构建okHttp
    private fun buildOkHttpClient(): OkHttpClient.Builder {
        //日志显示级别
        val level = HttpLoggingInterceptor.Level.BODY
        //新建log拦截器
        val loggingInterceptor = HttpLoggingInterceptor()
        loggingInterceptor.level = level
        return OkHttpClient.Builder().addInterceptor(loggingInterceptor)
                .connectTimeout(CONNECTION_TIME_OUT, TimeUnit.SECONDS)
                .readTimeout(READ_TIME_OUT, TimeUnit.SECONDS).proxy(Proxy.NO_PROXY)
    }

    //构建Retrofit
    private fun buildRetrofit(baseUrl: String, builder: OkHttpClient.Builder): Retrofit {
        //日志显示级别
        val level = HttpLoggingInterceptor.Level.BODY
        //新建log拦截器
        val loggingInterceptor = HttpLoggingInterceptor(object : HttpLoggingInterceptor.Logger {
            override fun log(message: String) {
                LogUtil.LogE(message)
            }
        })
        loggingInterceptor.level = level
        //OkHttp进行添加拦截器loggingInterceptor
        builder.addInterceptor(loggingInterceptor)
        // Interceptors run in the order they are added, so both loggers see each request before
        // HeaderInterceptor changes it.
        builder.addInterceptor(HeaderInterceptor())
        val client = builder.build()
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .client(client)
            .build()
    }
}
