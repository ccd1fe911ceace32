/*
 * Returns a pseudo-random integer from 10 through 9999.
 */
package com.sk.baselib.utils

object RandomUtils {
    /**
     * 随机获取image
     */
    fun getRandomImage(): Int {
        // Math.random() is in [0,1), so the product stays below 9990, and truncation after adding
        // 10 gives at most 9999.
        return ((Math.random() * 9990) + 10).toInt()
    }
}
