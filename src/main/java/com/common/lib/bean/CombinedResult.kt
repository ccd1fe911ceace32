/*
 * Holds circle and card lists plus an optional error, defaulting to empty lists and null.
 */
package com.common.lib.bean

data class CombinedResult(
    val circleList: ArrayList<CircleComment> = ArrayList<CircleComment>(),
    val cardList: ArrayList<CardBean> = ArrayList<CardBean>(),
    val error: Throwable? = null
)
