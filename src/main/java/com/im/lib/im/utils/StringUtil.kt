/*
 * Formats text and phone numbers for display. getString prefers a per-language override kept in
 * preferences and falls back to the bundled string resource. The phone helpers mask the middle
 * digits of the logged-in user's number, read from DataManager. replaceBlank strips all
 * whitespace.
 */
package com.im.lib.im.utils

import android.content.Context
import android.text.TextUtils

import com.common.lib.manager.DataManager
import com.common.lib.utils.LanguageUtil
import com.common.lib.utils.PrefUtil

import java.util.regex.Pattern

object StringUtil {
    fun getString(context: Context, key: String): String {
        // The override key is the resource name plus the current language: "hello" with "en" looks
        // up "hello_en".
        val languageKey = key + "_" + LanguageUtil.getLanguage()
        val resStr = PrefUtil.getString(context, languageKey, "")
        if (!TextUtils.isEmpty(resStr)) return resStr
        var realStr = ""
        try {
            // An unknown name gives id 0, so getString throws, and the catch leaves the result as
            // "".
            val strId = context.resources.getIdentifier(key, "string", context.packageName)
            realStr = context.resources.getString(strId)
        } catch (e: Exception) {
        }
        return realStr
    }

    /**
     * Uses the "+areaCode" form with two spaces and the masked number only when the stored
     * telephone contains the area code. Otherwise it returns the raw telephone. Missing user info
     * throws on the !! operators.
     */
    val areaCodePhone: StringBuffer
        get() {
            val areaCode = DataManager.getInstance().getMyInfo()!!.areaCode
            val telephone = DataManager.getInstance().getMyInfo()!!.telephone
            val stringBuffer = StringBuffer()
            if (!TextUtils.isEmpty(DataManager.getInstance().getMyInfo()!!.telephone) && DataManager.getInstance().getMyInfo()!!.telephone.contains(
                    areaCode
                )
            ) {
                val phone = maskPhoneNumber(DataManager.getInstance().getPhone()!!)
                stringBuffer.append("+" + areaCode).append("  ").append(phone)
            }
            if (TextUtils.isEmpty(stringBuffer)) {
                stringBuffer.append(telephone)
            }
            return stringBuffer
        }

    /**
     * 隐藏8位数电话号码的中间部分
     * @param phoneNumber 要处理的电话号码
     * @return 隐藏中间2位后的电话号码
     */
    fun maskPhoneNumber8Digits(phoneNumber: String?): String {
        // 检查电话号码是否为8位数
        if (phoneNumber == null || phoneNumber.length != 8) {
            return phoneNumber ?: ""
        }

        // For "12345678", this gives "12**5678".
        val firstTwo = phoneNumber.substring(0, 2)
        val lastFour = phoneNumber.substring(phoneNumber.length - 4)

        return "$firstTwo**$lastFour"
    }

    /**
     * 隐藏手机号的中间4位数字
     */
    fun maskPhoneNumber(phoneNumber: String): String {
        // 检查号码是否在合理范围
        if (phoneNumber.length < 7) {
            return phoneNumber
        }

        // 确定要保留的前缀位数
        val prefixLength = when (phoneNumber.length) {
            // For 11 digits, "13812345678" becomes "138****5678". For 8 digits, "12345678" becomes
            // "1****678". Any other length of 7 or more is returned unmasked.
            11 -> 3
            8 -> 1
            else -> return phoneNumber
        }

        val prefix = phoneNumber.substring(0, prefixLength)
        val masked = "*".repeat(4)
        // minOf keeps the start index inside the string.
        val suffix = phoneNumber.substring(minOf(phoneNumber.length, prefixLength + 4))

        return "$prefix$masked$suffix"
    }

    /**
     * The logged-in user's telephone as the settings show it: "+area code" and the local number
     * masked as above. The stored telephone starts with the area code (login sends them joined).
     */
    fun getAreaCodePhone(): String {
        val phone = DataManager.getInstance().myInfo?.telephone ?: return ""
        val areaCode = DataManager.getInstance().getPhoneAreaCode()
        // If the area code is missing or is not a prefix, the whole number is masked as one.
        if (areaCode.isNullOrEmpty() || !phone.startsWith(areaCode)) {
            return maskPhoneNumber(phone)
        }
        // For phone "8613812345678" and area code "86", local is "13812345678" and the result is
        // "+86 138****5678". An 8-digit local part uses the two-then-four form instead.
        val local = phone.substring(areaCode.length)
        return "+$areaCode " + if (local.length == 8) maskPhoneNumber8Digits(local) else maskPhoneNumber(local)
    }

    fun replaceBlank(src: String?): String {
        if (src != null) {
            // "\\s*" already covers tabs and line breaks, and it also matches empty runs, so
            // replaceAll removes every whitespace character: "a b\tc" becomes "abc".
            val p = Pattern.compile("\t|\r|\n|\\s*")
            val m = p.matcher(src)
            return m.replaceAll("")
        }
        return ""
    }
}
