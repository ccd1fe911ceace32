/*
 * Shortens a number to a label with a W suffix (divided by 10000) or a K suffix (divided by 1000)
 * at two decimals, or to a whole number, always rounding half-up.
 */
package com.common.lib.utils

import java.math.BigDecimal
import java.math.RoundingMode

object FormatString {
    /**
     * 前端格式化数字N为：N≥10000显示N/1W，N≥1000，N＜10000显示N/1K，N＜1000显示为N，
     *
     *
     * 单位为K或W时保留两位小数，四舍五入；N＜1000时取整，四舍五入，
     *
     *
     * 例如：N为10201.0，获得N/10000计算的小数点两位为1.02W
     *
     * @param number 待处理的数字
     * @return String
     */
    fun formatNumber(number: Double): String {
        return if (number >= 10000) {
            BigDecimal((number / 10000).toString() + "")
                .setScale(2, RoundingMode.HALF_UP)
                .toString() + "W"
        } else if (number >= 1000) {
            // For example, 1234.0 becomes 1.234, which gives "1.23K".
            BigDecimal((number / 1000).toString() + "")
                .setScale(2, RoundingMode.HALF_UP)
                .toString() + "K"
        } else {
            // 999.5 gives "1000" with no K, because the branch is chosen before rounding. Negative
            // inputs also land here.
            BigDecimal((number.toString() + "") + "")
                .setScale(0, RoundingMode.HALF_UP)
                .toString()
        }
    }
}
