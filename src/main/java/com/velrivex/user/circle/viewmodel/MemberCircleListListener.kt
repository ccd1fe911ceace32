/*
 * Groups a member's circle posts by day for the view model's myListCircle, and adds a placeholder
 * entry for today when the list is the viewer's own. The HttpListener callbacks drive it:
 * onSuccess builds and publishes the grouped list. dataError and connectError publish an empty
 * list, and dataError also shows the message as a toast when there is one.
 */
package com.velrivex.user.circle.viewmodel

import com.blankj.utilcode.util.TimeUtils
import com.velrivex.user.utils.ToastHeadUtils
import com.common.lib.bean.CircleComment
import com.common.lib.bean.CircleCommentTime
import com.common.lib.manager.DataManager
import com.common.lib.network.HttpListener
import com.im.lib.im.MyApplicationUtils
import java.text.SimpleDateFormat
import java.util.Locale

// 内部HTTP监听：处理数据并更新状态，数据错误时提示，出错时置空列表
class MemberCircleListListener(private val fcmId: String, private val friendId: String, private val viewModel: CircleHeadViewModel) : HttpListener<ArrayList<CircleComment>> {
    override fun onSuccess(bean: ArrayList<CircleComment>?, msg: String?) {

        // 按日期分组朋友圈列表数据 MemberCircle
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val circleAllList = ArrayList<CircleCommentTime>()
        for (i in bean!!.indices) {
            val circle = bean[i]
            // Posts with an empty createTime are dropped, and the day key is the text before the
            // first space.
            if (circle.createTime!!.isNotEmpty()) {
                val dataTime: String = circle.createTime!!.split(" ")[0]
                var isHasTime = false
                for (allBean in circleAllList) {
                    // A group's date holds the full createTime of its first post, so contains
                    // finds the day key inside it. Groups keep the order in which their days first
                    // appear, and posts keep the order in which they arrive.
                    if (allBean.date!!.contains(dataTime)) {
                        allBean.list!!.add(circle)
                        isHasTime = true
                    }
                }
                if (!isHasTime) {
                    val beanTime = CircleCommentTime()
                    beanTime.date = circle.createTime
                    val circleList = ArrayList<CircleComment>()
                    circleList.add(circle)
                    beanTime.list = circleList
                    circleAllList.add(beanTime)
                }
            }
        }

        // The placeholder is added only when fcmId is "0" and friendId equals the signed-in
        // member's id.
        if (fcmId == "0" && DataManager.getInstance().myInfo?.memberId.toString() == friendId) {
            val nowTime = TimeUtils.getNowString(sdf)
            var hasNowTimeComm = false
            for (beanTime: CircleCommentTime in circleAllList) {
                val createTime = beanTime.date
                // nowTime is formatted as yyyy-MM-dd in the default locale, so a group matches
                // only when its createTime starts with that same layout.
                if (createTime!!.split(" ")[0] == nowTime) {
                    val nowComment = CircleComment()
                    nowComment.msgType = 4 //放到当天列表的第一个
                    beanTime.list!!.add(0, nowComment)
                    hasNowTimeComm = true
                }
            }
            // With no group for today, a new group dated by the day alone and holding only the
            // placeholder goes to the very front.
            if (!hasNowTimeComm) {
                val nowComment = CircleComment()
                nowComment.msgType = 4
                val time = CircleCommentTime()
                time.date = nowTime
                val list = ArrayList<CircleComment>()
                list.add(nowComment)
                time.list = list
                circleAllList.add(0, time)
            }

        }

        viewModel.myListCircle.value = circleAllList

    }

    override fun dataError(code: Int, msg: String?) {
        msg?.let { ToastHeadUtils.showShort(MyApplicationUtils.getInstance(), it) }
        viewModel.myListCircle.value = ArrayList()
    }

    /**
     * Connection failures clear the list without any toast.
     */
    override fun connectError(e: Throwable) {
        viewModel.myListCircle.value = ArrayList()
    }
}
