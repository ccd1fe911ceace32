/*
 * Runs after a friend request succeeds. It posts refresh events, shows a toast and records an
 * add-success alarm. It then stores a local outgoing tip message in the chat with that member,
 * marks the member as a friend in the activity's map list and refreshes the adapter.
 */
package com.velrivex.user.circle

import com.velrivex.user.R
import com.common.lib.bean.FriendVoListDTO
import com.luck.picture.lib.utils.ToastUtils
import com.renvovan.rainbowchat.MyApplication
import com.renvovan.rainbowchat.logic.chat_friend.utils.ChatDataHelper
import com.renvovan.rainbowchat.logic.chat_root.model.Message
import com.renvovan.rainbowchat.utils.ToolKits
import net.x52im.mobileimsdk.server.protocal.Protocal
import org.greenrobot.eventbus.EventBus

fun inviteSuccess(
        item: FriendVoListDTO, activity: CirclePlanetActivity
) {
    // Two events go out: the plain string marker for list refreshes, and the DTO itself for
    // subscribers that need the member's details.
    EventBus.getDefault().post("UPDATEFRIEND")//更新好友列表
    EventBus.getDefault().post(item)
    ToastUtils.showToast(activity, "添加好友成功！")

    MyApplication.getInstance(activity).imClientManager.alarmsProvider
            .addChatMsgAlarmForAddSuccess(
                    activity,
                    item.getMemberId().toString() + "",
                    item.getNickName(),
                    1
            )

    val tips = Message(
                    item.getMemberId().toString() + "",
                    item.getNickName(),
                    ToolKits.getTimeStamp(),
                    item.getNickName() + activity.getString(R.string.string_add_friend_tip),
                    90,
                    3
            )
    // A fresh fingerprint is made on each call, so every tip is stored as a distinct message.
    tips.fingerPrintOfProtocal = Protocal.genFingerPrint()
    tips.sendStatus = 1
    ChatDataHelper.addChatMessageData_outgoing(
                    activity,
                    item.getMemberId().toString() + "",
                    tips
    )

    // Every entry with a matching member id is updated, so duplicates in the list all become
    // friends.
    for (item1 in activity.mapList) {
                if (item1.getMemberId() == item.getMemberId()) {
                    item1.setIsFriend(1)
                }
    }
    // The adapter is refreshed only after the flags are changed, so rows redraw with the new
    // friend state.
    activity.circlePlanetAdapter?.notifyDataSetChanged(activity.mapList)
}
