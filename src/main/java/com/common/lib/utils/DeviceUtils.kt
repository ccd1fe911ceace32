/*
 * Reads device identity strings from Build and replaces empty values with placeholder text, while
 * the unique ID comes from the utilcode library's DeviceUtils.
 */
package com.common.lib.utils

import android.os.Build
import android.text.TextUtils

object DeviceUtils {

    /**
     * 获取手机品牌和型号
     */
    fun getDeviceBrandAndModel(): String {
        var brand = Build.BRAND       // 品牌
        var model = Build.MODEL       // 型号
        var manufacturer = Build.MANUFACTURER // 生产商
        if (TextUtils.isEmpty(brand)) brand = "Unknown Brand"
        if (TextUtils.isEmpty(model)) model = "Unknown Model"
        if (TextUtils.isEmpty(manufacturer)) manufacturer = "Unknown FACTURER"
        LogUtil.LogE("$manufacturer $brand $model ")
        // The log puts manufacturer first, but the returned string is brand, model, manufacturer
        // separated by single spaces.
        return "$brand $model $manufacturer"
    }
    /**
     * 手机的唯一标识
     */
    fun getUniqueDeviceId(): String {
        return com.blankj.utilcode.util.DeviceUtils.getUniqueDeviceId()
    }


}
