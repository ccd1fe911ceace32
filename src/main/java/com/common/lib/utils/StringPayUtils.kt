/*
 * Masks personal strings for display: names keep only their last character, ID numbers keep their
 * first and last, and null or empty input yields an empty string.
 */
package com.common.lib.utils

object StringPayUtils {
    /**
     * 处理名字逻辑
     */
    fun maskName(name: String?): String? {
        return if (name.isNullOrEmpty()) {
            ""
        } else if (name.length == 1) {
            name
        } else {
            "*".repeat(name.length - 1) + name.last()
        }
    }

    /**
     * 处理身份证号逻辑
     */
    fun maskIdCard(idCard: String?): String? {
        return if (idCard.isNullOrEmpty()) {
            ""
        } else if (idCard.length <= 2) {
            idCard
        } else {
            idCard.first() + "*".repeat(idCard.length - 2) + idCard.last()
        }
    }
}
