/*
 * Upload callback that builds a target path once the upload parameters arrive, uploads the local
 * file, and reports the result through businessUrl. Success posts the built path, and each of the
 * three failure callbacks posts an empty string instead.
 */
package com.velrivex.user.circle.viewmodel

import android.content.Context
import com.common.lib.bean.UploadParamBean
import com.common.lib.network.HttpListener
import com.common.lib.upload.OssUploadHelper
import com.sk.baselib.utils.RandomUtils

internal class UploadBusinessImageListener(private val context: Context, private val filePath: String, private val model: CircleHeadViewModel) :
    HttpListener<UploadParamBean> {

    override fun onSuccess(bean: UploadParamBean?, msg: String?) {
        // The path is fileDir plus a fixed prefix, the current millisecond time, a random part and
        // the .jpg suffix, so names vary between uploads.
        val imageUrl = bean?.fileDir + "android_app" + System.currentTimeMillis() + RandomUtils.getRandomImage() + ".jpg"
        OssUploadHelper.uploadQcloud(
            context,
            bean,
            imageUrl,
            filePath,
            object : OssUploadHelper.CompletedCallback {
                override fun onSuccess() {
                    model.businessUrl.value = imageUrl
                }

                override fun onFailure() {
                    model.businessUrl.value = ""
                }

            })
    }

    override fun dataError(code: Int, msg: String?) {
        model.businessUrl.value = ""
    }

    override fun connectError(e: Throwable?) {
        model.businessUrl.value = ""
    }

}
