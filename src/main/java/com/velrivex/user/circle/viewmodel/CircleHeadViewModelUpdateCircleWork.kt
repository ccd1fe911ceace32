/*
 * Marks entries of the given circleType as read through circleCommDao, running on the caller's
 * thread.
 */
package com.velrivex.user.circle.viewmodel

import android.content.Context
import com.common.lib.db.BCDBManager

internal fun updateCircleWork(context: Context, circleType: Int) {
    //设置状态为纯已读
    BCDBManager.getInstance(context).circleCommDao.updateCircleRead(circleType)

}
