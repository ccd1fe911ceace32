/*
 * Copies a user's profile fields into a new friend-circle user object. The friend status comes
 * from the nested member settings rather than from the top-level profile.
 */
package com.common.lib.utils

import com.common.lib.bean.CompleteInfoBean
import com.common.lib.bean.FriendVoListDTO

object TransferUser {

    /*用户信息转为朋友圈的用户实体*/
    fun transferCompleteInfoBeanToFriendShip(completeInfoBean: CompleteInfoBean): FriendVoListDTO {
        // A fresh object is built on each call, and fields not copied here keep whatever the new
        // object starts with.
        val partUserInfoVo = FriendVoListDTO()
        partUserInfoVo.memberId = completeInfoBean.memberId
        partUserInfoVo.userId = completeInfoBean.userId
        partUserInfoVo.nickName = completeInfoBean.nickName
        partUserInfoVo.accountId = completeInfoBean.accountId
        partUserInfoVo.originalUrl = completeInfoBean.originalUrl
        partUserInfoVo.smallUrl = completeInfoBean.smallUrl
        partUserInfoVo.sex = completeInfoBean.sex
        partUserInfoVo.friendStats = completeInfoBean.memberSetting.friendStats
        return partUserInfoVo
    }
}
