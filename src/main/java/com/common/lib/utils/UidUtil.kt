/*
 * Generates random identifiers as 32 uppercase hex characters from a random UUID.
 */
package com.common.lib.utils

import java.util.UUID

/**
 * 创建唯一值 获取一个uid。
 */
object UidUtil {

    fun createUid(): String {
        return UUID.randomUUID().toString().replace("-", "").uppercase()
    }
}
