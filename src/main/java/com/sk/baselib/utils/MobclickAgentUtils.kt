/*
 * Reports Umeng analytics events, each tagged with the name of the screen that triggered it. Every
 * public method follows the same path. If the context is an Activity, it builds a map with the
 * single key "page" set to the Activity's simple class name, logs that name, and calls
 * MobclickAgent.onEvent with one of the event id constants. A context that is not an Activity
 * sends nothing, and any exception is caught and printed so a failed report never reaches the
 * caller.
 */
package com.sk.baselib.utils

import android.app.Activity
import android.content.Context
import com.common.lib.utils.LogUtil
import com.umeng.analytics.MobclickAgent
import java.util.HashMap

object MobclickAgentUtils {
    /**
     * These strings are the event ids passed to onEvent, and each one is used by exactly one
     * method.
     */
    val rechargeVip = "recharge_vip"

    val nearby_people = "nearby_people"

    val nearby_group = "nearby_group"

    val circle_planet = "circle_planet"

    val circle_my = "circle_my"

    val forward_list = "forward_list"

    val moments = "moments"

    fun setMobclickAgentVip(context: Context) {
        try {
            // Non-Activity contexts, such as an application context, skip the report entirely.
            if (context is Activity) {
                val activity = context as? Activity
                activity?.apply {
                    val params = HashMap<String, String>()
                    // For an Activity class named MainActivity, the map sent is
                    // {page=MainActivity}.
                    val name = activity.javaClass.simpleName
                    params["page"] = name
                    // The log text has no separator, for example mobclickAgentMainActivity.
                    LogUtil.LogE("mobclickAgent$name")
                    // context is passed here, and it is the same object as the Activity checked
                    // above.
                    MobclickAgent.onEvent(context, rechargeVip, params)
                }
            }
        } catch (e: Exception) {
            // The exception is only printed, and the method returns normally.
            e.printStackTrace()
        }
    }

    fun setMobclickAgentNearlyPeople(context: Context) {
        try {
            if (context is Activity) {
                val activity = context as? Activity
                activity?.apply {
                    val params = HashMap<String, String>()
                    val name = activity.javaClass.simpleName
                    params["page"] = name
                    LogUtil.LogE("mobclickAgent$name")
                    // Same flow as setMobclickAgentVip, reporting nearby_people.
                    MobclickAgent.onEvent(context, nearby_people, params)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setMobclickAgentNearlyGroup(context: Context) {
        try {
            if (context is Activity) {
                val activity = context as? Activity
                activity?.apply {
                    val params = HashMap<String, String>()
                    val name = activity.javaClass.simpleName
                    params["page"] = name
                    LogUtil.LogE("mobclickAgent$name")
                    // Same flow, reporting nearby_group.
                    MobclickAgent.onEvent(context, nearby_group, params)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setMobclickAgentCirclePlanet(context: Context) {
        try {
            if (context is Activity) {
                val activity = context as? Activity
                activity?.apply {
                    val params = HashMap<String, String>()
                    val name = activity.javaClass.simpleName
                    params["page"] = name
                    LogUtil.LogE("mobclickAgent$name")
                    // Same flow, reporting circle_planet.
                    MobclickAgent.onEvent(context, circle_planet, params)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setMobclickAgentCircleMy(context: Context) {
        try {
            if (context is Activity) {
                val activity = context as? Activity
                activity?.apply {
                    val params = HashMap<String, String>()
                    val name = activity.javaClass.simpleName
                    params["page"] = name
                    LogUtil.LogE("mobclickAgent$name")
                    // Same flow, reporting circle_my.
                    MobclickAgent.onEvent(context, circle_my, params)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setMobclickAgentForwardList(context: Context) {
        try {
            if (context is Activity) {
                val activity = context as? Activity
                activity?.apply {
                    val params = HashMap<String, String>()
                    val name = activity.javaClass.simpleName
                    params["page"] = name
                    LogUtil.LogE("mobclickAgent$name")
                    // Same flow, reporting forward_list.
                    MobclickAgent.onEvent(context, forward_list, params)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setMobclickAgentMoments(context: Context) {
        try {
            if (context is Activity) {
                val activity = context as? Activity
                activity?.apply {
                    val params = HashMap<String, String>()
                    val name = activity.javaClass.simpleName
                    params["page"] = name
                    // Unlike the other methods, this log line puts a space before the name.
                    LogUtil.LogE("mobclickAgent $name")
                    // Reports the moments event with the same page map.
                    MobclickAgent.onEvent(context, moments, params)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
