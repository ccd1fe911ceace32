/*
 * Collects string keys for group operations, such as bulletin edits, muting, bans, admin and
 * ownership changes, QR code settings, audits, blacklisting and clearing messages. Every property
 * is a read-only String on a singleton object.
 */
package com.im.lib.im.utils

object MessageOperation {

    val parentFp = "parentFp"
    val create = "create"
    val add = "add"

    val change_bulletin = "change_bulletin"//群公告修改
    val group_block = "group_block"//群聊覆盖 //禁言
    val un_group_block = "un_group_block"//解除覆盖
    val ban = "ban"//封禁不能进群
    val change_allow_qr_code ="change_allow_qr_code"//修改群的聊天二维码
    val change_allow_add_stats = "change_allow_add_stats"//修改群的拉人状态
    val group_qr_code_day  = "group_qr_code_day"//二维码有效期
    val change_need_audit = "change_need_audit" // 修改群审核状态
    val change_vip_level = "change_vip_level" // 群vip等级
    val isPublic = "isPublic" // 公告开放
    val group_apply = "group_apply" // 群审核
    val group_apply_audit = "group_apply_audit" // 群审核操作
    val member_vip_change="member_vip_change"
    val member_ad_change="member_ad_change"
    /**
     * Holds the same value as add, so a string that matches one of them also matches the other.
     */
    val groupAdd = "add"
    val groupQuit = "quit"
    val groupAddAdmin = "add_admin"
    val groupRemoveAdmin = "remove_admin"
    val groupTransfer = "transfer"
    val groupKicked = "kicked"
    
    val group_warn = "group_warn" // 群警告

    //修改群成员备注
    val groupMemberNameChange = "group_member_name_change"
    val red_packet_receive = "red_packet_receive"
    val group_avatar = "group_avatar"//群头像修改
    val clear_group_msg = "clear_group_msg"//清空群消息
    val inform = "inform" // 信息举报
    val add_black = "add_black" // 加入黑名单
    val remove_black = "remove_black" // 移除黑名单

}
