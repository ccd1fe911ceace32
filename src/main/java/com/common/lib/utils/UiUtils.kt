/*
 * Maps VIP levels 10 to 50 to badge resources and filters the configured VIP list. It also
 * resolves the distribution channel name from a saved preference and the app's UMENG_CHANNEL
 * metadata, and a saved website value wins over the metadata.
 */
package com.common.lib.utils

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.common.lib.R
import com.common.lib.bean.ConfigBean
import com.common.lib.manager.ConfigurationManager
import com.common.lib.manager.DataManager
import java.util.ArrayList

object UiUtils {
    /**
     * Levels 20, 30, 40 and 50 map to badges and throw IllegalStateException if the drawable
     * cannot be loaded; every other level, including 10, returns null.
     */
    fun getVipLevelToDrawable(context: Context, vipLevel: Int): Drawable? {
        return when (vipLevel) {
            20 -> checkNotNull(
                ContextCompat.getDrawable(
                    context, R.mipmap.icon_vip_left_one
                )
            )

            30 -> checkNotNull(
                ContextCompat.getDrawable(
                    context, R.mipmap.icon_vip_left_two
                )
            )

            40 -> checkNotNull(
                ContextCompat.getDrawable(
                    context, R.mipmap.icon_vip_left_three
                )
            )

            50 -> checkNotNull(
                ContextCompat.getDrawable(
                    context, R.mipmap.icon_vip_left_four
                )
            )

            else -> null
        }
    }

    fun getVipList(context: Context, vipLevel: Int): ArrayList<ConfigBean.VipLevelVoListDTO> {
        // Throws IllegalStateException when no app config is loaded. Otherwise it keeps config
        // entries at or below vipLevel in config order, e.g. vipLevel 30 keeps levels 10, 20 and
        // 30.
        val appConfig: ConfigBean =
            checkNotNull(DataManager.instance.getAppConfig())
        val vipLevelVoListDTOS = ArrayList<ConfigBean.VipLevelVoListDTO>()
        for (i in 0 until appConfig.vipLevelVoList.size) {
            if (appConfig.vipLevelVoList[i].vipLevel <= vipLevel) {
                vipLevelVoListDTOS.add(appConfig.vipLevelVoList[i])
            }
        }
        return vipLevelVoListDTOS
    }

    /**
     * Level 10 gets a plain shape instead of a badge, and unmatched levels are skipped, so the
     * result may be shorter than the input.
     */
    fun getVipIntDrawable(list:ArrayList<ConfigBean.VipLevelVoListDTO>): ArrayList<Int> {
        val vipList = ArrayList<Int>()
        for (i in 0 until list.size) {
            when (list[i].vipLevel) {
                10 -> vipList.add(R.drawable.shape_white_20)
                20 -> vipList.add(R.mipmap.icon_vip_left_one)
                30 -> vipList.add(R.mipmap.icon_vip_left_two)
                40 -> vipList.add(R.mipmap.icon_vip_left_three)
                50 -> vipList.add(R.mipmap.icon_vip_left_four)
            }
        }
        return vipList
    }

    /**
     * Returns 0 for level 10 and for any unmatched level, so 0 means no icon.
     */
    fun getVipIntToRes(vipLevel: Int): Int {
        var res = 0
        when (vipLevel) {
            10 -> res = 0
            20 -> res = R.mipmap.icon_nearly_group_one
            30 -> res = R.mipmap.icon_nearly_group_two
            40 -> res = R.mipmap.icon_nearly_group_three
            50 -> res = R.mipmap.icon_nearly_group_four
        }
        return res
    }

    /**
     * @return 返回渠道名
     * 获取渠道名--来自应用元数据中的 UMENG_CHANNEL，已保存为 website 时优先使用保存值
     */
    fun getChannelName(context: Context): String {
        try {
            val channelName = PrefUtil.getString(context, "Channel", "")

            // A saved website value is returned without reading metadata, so setChannelName with
            // website pins the channel.
            if (!TextUtils.isEmpty(channelName) && channelName == "website") {
                return channelName
            }
            val packageManager = ConfigurationManager.instance.context!!.packageManager
            val applicationInfo = packageManager.getApplicationInfo(
                ConfigurationManager.instance.context!!.packageName, PackageManager.GET_META_DATA
            )
            val metaName = applicationInfo.metaData.getString("UMENG_CHANNEL")
            // A metadata channel is saved and returned; the saved value is only a fallback when
            // the metadata has none.
            if (metaName != null) {
                if (TextUtils.isEmpty(channelName)) {
                    PrefUtil.putString(context, "Channel", metaName)
                } else if (channelName != "website") {
                    PrefUtil.putString(context, "Channel", metaName)
                }
                return metaName
            } else {
                if (!TextUtils.isEmpty(channelName)) {
                    return channelName
                }
                return ""
            }
        } catch (e: PackageManager.NameNotFoundException) {
            // A missing package is logged and falls through to an empty name.
            e.printStackTrace()
        }

        return ""
    }

    /**
     * true   官网
     * false  其他渠道
     */
    fun isWebsite(context: Context): Boolean {
        return getChannelName(context) == "website"
    }


    /**
     * 保存渠道名
     */
    fun setChannelName(context: Context, name: String) {
        PrefUtil.putString(context, "Channel", name)
    }
}
