/*
 * Formats a millisecond timestamp against the current time for chat lists. It picks a just-now
 * text, a time of day, a yesterday form or a dated form from the elapsed seconds and calendar
 * comparisons in the default locale.
 */
package com.common.lib.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale

object TimeChatUtlis {
    /**
     * 功能：用于会话列表的时间格式化
     *
     *
     * 规则：
     * 1分钟内：显示"剛剛"
     * 48小时内：如果是今天内，格式为 15:03；非今天内，格式为 昨天 15:03
     * 今年内：格式为 8月5日
     * 今年外：格式为 2016年8月5日
     * 非会话时，后两种格式追加时间 15:03
     *
     * @param timeStamp 毫秒时间戳，0 时返回空字符串
     * @param isSession 是否用于会话列表
     * @return 格式化后的时间
     */
    fun dateOfSessionList(timeStamp: Long, isSession: Boolean = false): String {
        // A zero timestamp means no time, so it gives an empty string.
        if (timeStamp == 0L) return ""

        val format = SimpleDateFormat("yyyy/MM/dd HH:mm",Locale.getDefault())
        val nDate = Date()
        val cDate = Date(timeStamp)
        val cal = GregorianCalendar()
        cal.setTime(cDate)
        val cDatePlus = Date(cal.timeInMillis)

        // Elapsed seconds; a future timestamp gives a negative value and so falls into the
        // just-now case.
        val second = (nDate.time - cDatePlus.time) / 1000 // 相差秒数

        val dayBefore = GregorianCalendar()
        dayBefore.time = nDate
        dayBefore.add(Calendar.DAY_OF_YEAR, -2)
        val dayBeforeYesterday = SimpleDateFormat("yyyy/MM/dd",Locale.getDefault()).format(dayBefore.time)

        if (second <= 60) {
            return "\u525b\u525b"
        } else if (second > 60 && second <= 60 * 60 * 48 &&
            SimpleDateFormat("yyyy/MM/dd",Locale.getDefault()).format(cDatePlus) != dayBeforeYesterday) {
            val sdf = SimpleDateFormat("yyyy/MM/dd",Locale.getDefault())
            val nDS = sdf.format(nDate)
            val cDS = sdf.format(cDatePlus)
            if (nDS == cDS) {
                format.applyPattern("HH:mm")
                return format.format(cDatePlus)
            } else {
                // Index 11 skips the 'yyyy/MM/dd ' prefix, e.g. '2016/08/05 15:03' becomes
                // '15:03'.
                val time = format.format(cDatePlus).substring(11)
                return "昨天 $time"
            }
        } else {
            var pattern: String
            // The year of now is compared with the year of the timestamp, so past-year dates keep
            // their year.
            if (SimpleDateFormat("yyyy",Locale.getDefault()).format(nDate) == SimpleDateFormat("yyyy",Locale.getDefault()).format(cDatePlus)) {
                pattern = "MM月dd日"

            } else {
                pattern = "yyyy年MM月dd日"

            }

            // Non-session callers get the time appended, e.g. '08月05日 15:03'.
            if (!isSession) pattern = "$pattern HH:mm"

            format.applyPattern(pattern)
            return format.format(cDatePlus)

        }
    }
}
