/*
 * Retrofit endpoint that fetches one numbered page of articles wrapped in Response.
 */
package com.im.lib.im.http

import com.common.lib.bean.MessageListBean

import retrofit2.http.GET
import retrofit2.http.Path

interface AppApi {

    @GET("article/list/{page}/json")
    suspend fun getArticleList(@Path("page") page: Int):Response<MessageListBean>
}
