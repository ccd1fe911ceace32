package com.common.lib.network

import okhttp3.MultipartBody

/**
 * Builds request bodies from parameter maps.
 */
object RestParamsUtils {

    /**
     * One form part per map entry, named by its key, with the value's text; null values are left
     * out.
     */
    fun multipartBody(params: Map<String, Any?>): MultipartBody {
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        for ((key, value) in params) {
            if (value != null) {
                builder.addFormDataPart(key, value.toString())
            }
        }
        return builder.build()
    }
}
