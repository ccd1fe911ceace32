package com.common.lib.event

/**
 * EventBus message: the signed-in user's profile changed; updateImg is CodeApi.updateImg,
 * updateName or updateId.
 */
class UpdateHeadImgEvent(val updateImg: Int)
