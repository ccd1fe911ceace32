package com.common.lib.bean

import java.io.Serializable

/**
 * Envelope of every HTTP API answer: code (CodeApi.SUCCESS on success), msg and the payload data.
 */
class BasicResponse<T> : Serializable {
    var code: Int = 0
    var msg: String? = null
    var data: T? = null
}
