/*
 * Shared ids and message-type keys used across the IM module.
 */
package com.im.lib.im.utils

import com.common.lib.utils.HttpUtils

object Constant {

    /**
     * 产品管家 id
     */
    const val customerId = 2

    /**
     * 好友扩充 id
     */
    const val extensionId = 3

    /**
     * 隐私条款更新
     */
    const val privacy_updates = "privacy_updates"

    /**
     * 核销
     */
    const val write_off = "write_off"

    /**
     * Copied from HttpUtils once, when Constant loads; later changes there are not seen.
     */
    var qrCodeHttp: String = HttpUtils.qrCodeHttp

    /**
     * 内部人员
     */
    const val teamMemberId = 1
}
