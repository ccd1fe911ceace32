/*
 * Applies group and chat notifications to the local database. Each method wraps its arguments in
 * an anonymous Runnable and hands it to the ThreadManager work thread, so a caller on the main
 * thread returns before the write happens. The singleton keeps no state of its own: each task
 * looks up its DAO through BCDBManager when it runs. Because the writes are asynchronous, a caller
 * that reads the database straight after a call may still see the old values.
 */
package com.im.lib.im.utils;

import android.content.Context;

import com.common.lib.bean.FriendVoListDTO;
import com.common.lib.bean.GroupMemberApply;
import com.common.lib.bean.UserImage;
import com.common.lib.db.BCDBManager;
import com.common.lib.db.ThreadManager;
import com.im.lib.im.bean.GroupMessageData;
import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.im.dto.MsgBody4Group;

import org.greenrobot.eventbus.EventBus;

public class MessageChatHelper {
    /**
     * Declared volatile so that double-checked locking never lets another thread see a partly
     * constructed instance.
     */
    private static volatile MessageChatHelper sInstance;

    /**
     * The first null check skips the lock once the instance exists. The second check, inside the
     * lock, stops two threads that both passed the first check from each creating an instance.
     */
    public static MessageChatHelper getInstance() {
        if (sInstance == null) {
            synchronized (MessageChatHelper.class) {
                if (sInstance == null) {
                    sInstance = new MessageChatHelper();
                }
            }
        }
        return sInstance;
    }


    public void updateChange_allow_add_stats(Context context, int groupId, int banAllowAddStats) {
        ThreadManager.getInstance().runOnWorkThread(new Runnable() {
            @Override
            public void run() {
                // The group DAO takes the new value before the group id, which is the reverse of
                // this method's parameter order.
                BCDBManager.getInstance(context).getGroupDao().updateGroupBanAllStats(banAllowAddStats, groupId);
            }
        });
    }

    public void updateChangeQrCodeDay(Context context, int groupId, int qrCodeDay) {
        ThreadManager.getInstance().runOnWorkThread(new Runnable() {
            @Override
            public void run() {
                BCDBManager.getInstance(context).getGroupDao().updateQrCodeDay(qrCodeDay, groupId);
            }
        });
    }

    public void updateChange_allow_qr_code(Context context, int groupId, int allQrCode) {
        ThreadManager.getInstance().runOnWorkThread(new Runnable() {
            @Override
            public void run() {
                BCDBManager.getInstance(context).getGroupDao().updateGroupBanAllowQrCode(allQrCode, groupId);
            }
        });
    }

    public void updateChange_need_audit(Context context, int groupId, int allNeedAudit) {
        ThreadManager.getInstance().runOnWorkThread(new Runnable() {
            @Override
            public void run() {
                BCDBManager.getInstance(context).getGroupDao().updateGroupBanAllowNeedAudit(allNeedAudit, groupId);
            }
        });
    }

    /**
     * Records a pending join application for every member listed in the message, all on the work
     * thread.
     */
    public void updateMemberApply(Context context, int groupId, GroupMessageData groupMessageData) {
        ThreadManager.getInstance().runOnWorkThread(new Runnable() {
               @Override
                public void run() {
                // An empty member list writes nothing.
                for (int i = 0; i < groupMessageData.getMemberList().size(); i++) {
                    FriendVoListDTO member = groupMessageData.getMemberList().get(i);
                    GroupMemberApply groupMemberData = BCDBManager.getInstance(context).getGroupMemberApplyDao().getGroupMemberApplyByMemberId(groupId, member.getMemberId());
                    // A new pending row, with status 0 and unread, is inserted when the member has
                    // no application for this group or when the existing one has any other status.
                    if (groupMemberData == null || groupMemberData.getStatus() != 0) {
                        GroupMemberApply entity = new GroupMemberApply();
                        entity.setGroupId(groupId);
                        entity.setInviteMemberId(groupMessageData.getInviteMemberId());
                        // The numeric member id is stored as a string, so 42 becomes "42".
                        entity.setMemberId(member.getMemberId() + "");
                        entity.setNickName(member.getNickName());
                        entity.setIsRead(0);
                        entity.setStatus(0);
                        BCDBManager.getInstance(context).getGroupMemberApplyDao().insert(entity);
                    } else {
                        // An application that is already pending is refreshed rather than
                        // duplicated. Its read flag goes back to 0 so it shows as unread again,
                        // and the inviter becomes the one in this message.
                        if (groupMemberData.getStatus() == 0) {
                            groupMemberData.setStatus(0);
                            groupMemberData.setIsRead(0);
                            groupMemberData.setGroupId(groupId);
                            groupMemberData.setInviteMemberId(groupMessageData.getInviteMemberId());
                            groupMemberData.setMemberId(member.getMemberId() + "");
                            BCDBManager.getInstance(context).getGroupMemberApplyDao().updateGroupMember(groupMemberData);
                        }
                    }

                }
                }
        });
    }

    public void updateApplyStatus(Context context, int groupId, int status, int memberId) {
        ThreadManager.getInstance().runOnWorkThread(new Runnable() {
            @Override
            public void run() {
                // Unlike the group DAO calls, this DAO takes the group id first, then the status,
                // then the member id.
                BCDBManager.getInstance(context).getGroupMemberApplyDao().updateGroupMemberStatusMemberId(groupId, status, memberId);
            }
        });
    }

    public void updateChange_vip_level(Context context, int groupId, int vipLevel) {
        ThreadManager.getInstance().runOnWorkThread(new Runnable() {
            @Override
            public void run() {
                BCDBManager.getInstance(context).getGroupDao().updateGroupBanAllowVipLevel(vipLevel, groupId);
            }
        });
    }

    public void updateGroupBanAllowIsPublic(Context context, int groupId, int groupBanAllowIsPublic) {
        ThreadManager.getInstance().runOnWorkThread(new Runnable() {
            @Override
            public void run() {
                BCDBManager.getInstance(context).getGroupDao().updateGroupBanAllowIsPublic(groupBanAllowIsPublic, groupId);
            }
        });
    }

    /**
     * Marks one friend message as read, looked up by its fingerprint.
     */
    public void updateMessageFriendRead(Context context, String fingerPrint) {
        ThreadManager.getInstance().runOnWorkThread(new Runnable() {
            @Override
            public void run() {
                //修改数据库的状态，置为已读
                if (MyApplication.getInstance(context).getIMClientManager().getLocalUserInfo() != null) {
                    String user_uid = MyApplication.getInstance(context).getIMClientManager().getLocalUserInfo().getUser_uid();
                    MyApplication.getInstance(context).getIMClientManager().getMessagesProvider().updateRead_status(context, user_uid, fingerPrint, 1);
                }
            }
        });

    }

    public void updateChangGroupHeadView(Context context, MsgBody4Group cmdBody) {
        ThreadManager.getInstance().runOnWorkThread(new Runnable() {
            @Override
            public void run() {
                UserImage userImage = new UserImage();
                // The group id comes from the command body as a string and is parsed here. A
                // non-numeric value throws NumberFormatException on the work thread, and nothing
                // is inserted.
                userImage.setMemberId(Integer.valueOf(cmdBody.getT()));
                // The current time in milliseconds serves as the signature key, so each head-image
                // change gets a new key.
                userImage.setSignatureKey(String.valueOf(System.currentTimeMillis()));
                userImage.setType(2);
                BCDBManager.getInstance(context).getUserImageDao().insert(userImage);
                // The same entity is posted on EventBus after the insert, so subscribers receive
                // it only once the row has been written.
                EventBus.getDefault().post(userImage);
            }
        });
    }

    /**
     * Applies four settings from a single notification. They are four separate DAO calls in fixed
     * order, so a reader can see some of them applied before the others.
     */
    public void updateChange_Bulletin_QrCode(Context context, int groupId, int allQrCode, int banStats, int banAllowVipLevel, int banAllowNeedAudit) {
        ThreadManager.getInstance().runOnWorkThread(new Runnable() {
            @Override
            public void run() {
                // This writes through updateGroupBanStats, not updateGroupBanAllStats, which
                // updateChange_allow_add_stats uses.
                BCDBManager.getInstance(context).getGroupDao().updateGroupBanStats(banStats, groupId);
                BCDBManager.getInstance(context).getGroupDao().updateGroupBanAllowQrCode(allQrCode, groupId);
                BCDBManager.getInstance(context).getGroupDao().updateGroupBanAllowVipLevel(banAllowVipLevel, groupId);
                BCDBManager.getInstance(context).getGroupDao().updateGroupBanAllowNeedAudit(banAllowNeedAudit, groupId);
            }
        });
    }

    /**
     * Same write as the first call in updateChange_Bulletin_QrCode, for notifications that change
     * only this setting.
     */
    public void updateGroupBanStats(Context context, int groupId, int banStats) {
        ThreadManager.getInstance().runOnWorkThread(new Runnable() {
            @Override
            public void run() {
                BCDBManager.getInstance(context).getGroupDao().updateGroupBanStats(banStats, groupId);
            }
        });
    }
}
