/*
 * Groups integer codes that tag chat messages, here for friend info, invitation, acceptance,
 * deletion and read receipts.
 */
package com.im.lib.im.utils;

public class ChatMessageType {

    public static final int TYPE_INFO_FRIEND = 0X5D;
    public static final int TYPE_INVITE_FRIEND = 0X5C;
    public static final int TYPE_AGREE_FRIEND = 0X5E;
    // 删除好友：被删除好友，给对方发个删除信息
    public static final int TYPE_DELETE_FRIEND = 0X5F;
    // 读消息以后
    public static final int TYPE_READ_MESSAGE = 0X67;
}
