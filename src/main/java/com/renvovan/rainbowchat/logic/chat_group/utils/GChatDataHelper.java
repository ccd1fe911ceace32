/*
 * Writes group chat records to local storage through the IM client manager. The addSystem* helpers
 * compose Chinese system-notice text and pass it, via addSystemInfoData, into the eight-argument
 * addChatMessageData_incoming as a message with a null protocol fingerprint. Each incoming path
 * first separates revoke commands (TYPE_REVOKE) from ordinary messages. Revokes rewrite the
 * original message and add a read alarm entry. Ordinary messages become a Message, are stored in
 * the groups message provider, may trigger a tone, vibration or notification, and are recorded as
 * an alarm entry whose unread flag depends on whether that group is open on screen.
 * addChatMessageData_outgoing stores the user's own sent message.
 */
package com.renvovan.rainbowchat.logic.chat_group.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.AppUtils;
import com.im.lib.im.bean.MsgHistoryType;
import com.selsatec.epc.common.util.CommonUtils;
import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.http.logic.dto.GroupEntity;
import com.renvovan.rainbowchat.http.logic.dto.GroupMemberEntity;
import com.renvovan.rainbowchat.im.dto.MsgBody4Group;
import com.renvovan.rainbowchat.logic.chat_friend.utils.ChatDataHelper;
import com.renvovan.rainbowchat.logic.chat_root.model.Message;
import com.renvovan.rainbowchat.logic.chat_root.model.MessageExt;
import com.renvovan.rainbowchat.utils.NotificationPromptHelper;
import com.renvovan.rainbowchat.utils.PreferencesToolkits;
import com.renvovan.rainbowchat.utils.PromtHelper;
import com.renvovan.rainbowchat.utils.ToolKits;

import java.util.ArrayList;

/**
 * 群聊天时涉及到的主要业务将在本类中完成。
 */
public class GChatDataHelper {

    /**
     * Tag for the Log.i output of the revoke branches.
     */
    private final static String TAG = "tiems";

    public static void addSystemInfo_scanQrcodeJoinGroupSucess(Context ctx, String sharerName, String gid, String gname, int currentMemberCount)
    {
        // Worked case: an empty sharer name and a count of 0 drop both optional clauses, giving
        // "你通过扫描二维码加入群聊。". A count above 0 adds the member total before the full stop.
        StringBuffer siText = new StringBuffer();
        siText.append("你通过扫描");
        siText.append(CommonUtils.isStringEmpty(sharerName, true)?"":("\""+sharerName+"\"分享的"));
        siText.append("二维码加入群聊");
        siText.append((currentMemberCount>0?("，当前群聊参与者共"+currentMemberCount+"人"):""));
        siText.append("。");

        // gid becomes the room id of the stored system message. Date
        // 0 makes the stored message use the current time, and with both flags false no tone or
        // notification is raised.
        GChatDataHelper.addSystemInfoData(ctx, gid, gname, siText.toString(), 0, false, false);
    }

    /**
     * A null nickname stores nothing; any other value, empty included, is quoted into the text.
     */
    public static void addSystenInfo_transferSucessForLocalUser(Context ctx, String newGroupOwnerNickname, String gid, String gname)
    {
        // 插入系统消息到本地聊天纪录（本地生成相应的显示文本）
        if(newGroupOwnerNickname != null)
        {
            GChatDataHelper.addSystemInfoData(ctx, gid, gname
                    , "你已将群主权限转让给"+"\""+newGroupOwnerNickname+"\""
                    , 0, false, false);
        }
    }

    public static void addSystenInfo_removeMembersSucessForLocalUser(Context ctx, ArrayList<GroupMemberEntity> data, String gid, String gname)
    {
        // Worked case: one member with nickname A gives "你将"A"移出了本群", and three members give "你将"A
        // 等" 3人移出了本群". Only the first entry's nickname is used, and a null or empty list stores
        // nothing.
        int count = data == null ? 0 : data.size();
        if(data != null && count > 0)
        {
            GChatDataHelper.addSystemInfoData(ctx, gid, gname
                    , "你将"+(count>1?("\""+data.get(0).getNickname()+" 等\""+" "+count+"人"):("\""+data.get(0).getNickname()+"\""))+"移出了本群"
                    , 0, false, false);
        }
    }

    public static void addSystenInfo_inviteMembersSucessForLocalUser(Context ctx, ArrayList<GroupMemberEntity> data, String gid, String gname)
    {
        // Uses the same counting and quoting as the removal notice, ending with 加入了群聊 instead; a
        // null or empty list stores nothing.
        int count = data == null ? 0 : data.size();
        if(data != null && count > 0)
        {
            GChatDataHelper.addSystemInfoData(ctx, gid, gname
                    , "你邀请"+(count>1?("\""+data.get(0).getNickname()+" 等\""+" "+count+"人"):("\""+data.get(0).getNickname()+"\""))+"加入了群聊"
                    , 0, false, false);
        }
    }

    /**
     * gname serves both as the new name in the text and as the group name of the stored message.
     */
    public static void addSystemInfo_groupNameChangedForLocalUser(Context ctx, String gid, String gname)
    {
        // 插入系统消息到本地聊天纪录（本地生成相应的显示文本）
        GChatDataHelper.addSystemInfoData(ctx, gid, gname,
                "你已将群名修改为"+"\""+gname+"\"",
                0, false, false);
    }

    /**
     * With eight arguments this call resolves to the eight-argument addChatMessageData_incoming.
     * Notices therefore take the same store-and-alarm path as received messages, with a null
     * protocol fingerprint, and reachGiven and needWithPlaySound decide whether any tone or prompt
     * follows.
     */
    public static void addSystemInfoData(Context ctx, String gid, String gname, String systemMsgContent, long messageDate, boolean reachGiven, boolean needWithPlaySound)
    {
        MsgBody4Group body = MsgBody4Group.constructGroupSystenMsgBody(gid, systemMsgContent);
        addChatMessageData_incoming(ctx, null, gid, gname, body, messageDate, reachGiven, needWithPlaySound);
    }
    public static void addSystemInfoData(Context ctx, String gid, String gname, String systemMsgContent, long messageDate, boolean reachGiven, boolean needWithPlaySound, String msgFp)
    {
        MsgBody4Group body = MsgBody4Group.constructGroupSystenMsgBody(gid, systemMsgContent);
        // msgFp becomes the body's parent fingerprint. The incoming path copies it onto the stored
        // Message and passes it as the fingerprint of the alarm entry.
        body.setParentFp(msgFp);
        addChatMessageData_incoming(ctx, null, gid, gname, body, messageDate, reachGiven, needWithPlaySound);
    }


    /**
     * This variant differs from the other incoming paths in three ways. The revoke alarm takes the
     * protocol fingerprint rather than the parent one. Stored messages get send status 1 and
     * trigger updateHistoryGroupMessage for the parent fingerprint. Outside the open group, a
     * prompt is raised only when needWithVibrate is true, whatever the tone setting.
     */
    public static void addChatMessageData_Ggincoming(Context ctx, String fingerPrintOfProtocal, String roomId, String gname, MsgBody4Group body, long messageDate, boolean reachGiven, boolean needWithPlaySound, boolean forceNotification, boolean needWithVibrate)
    {
        int msgType = body.getTy();
        // * 如果是撤回消息（或叫“临时通知消息”，类型值为91）
        if (msgType == MsgHistoryType.TYPE_REVOKE) {
            // * 【这是消息撤回指令，马上处理撤回逻辑】
            Log.i(TAG, "【这是消息撤回指令，马上处理撤回逻辑】 ==> msgType=" + msgType + "，fingerPrint = " + fingerPrintOfProtocal + "，messageContent=" + body.getM());

            // 撤回逻辑：在消息体中获得原消息的指纹后，让聊天数据迅速改变为聊天消息被撤回的提示逻辑
            ChatDataHelper.processRevokeMessage_incoming(2, fingerPrintOfProtocal, roomId, body.getM());

            // 保存“临时消息通知”到分组消息队列里
            MyApplication.getInstance(ctx).getIMClientManager().getAlarmsProvider().
                addAGroupChatMsgAlarm(
                    body.getTy()
                    , roomId
                    , gname
                    , body.getNickName()
                    , body.getM()
                    , messageDate
                    , 0 // 关键点：不计为未读
                    , fingerPrintOfProtocal);
        }
        // * 这是普通聊天消息
        else {
            Message chatMessageData = MessageExt.prepareChatMessageData_incoming(body.getF(), body.getNickName()
                , body.getM(), ctx, (messageDate <= 0?ToolKits.getTimeStamp():messageDate), body.getTy());
            // Cleared below only when roomId equals the group currently shown in the front chat
            // screen.
            int isNnreadMessage = 1; // 预设：本消息为未读
            if (chatMessageData != null) {
                chatMessageData.setSendStatus(1);
                chatMessageData.setFingerPrintOfProtocal(fingerPrintOfProtocal); // 指纹
                chatMessageData.setFingerPrintOfParent(body.getParentFp());

                //聊天记录先加入记录表
                MyApplication.getInstance(ctx).getIMClientManager()
                    .getGroupsMessagesProvider().putMessage(ctx, roomId, chatMessageData);
                // Called only when a Message was built, right after it is stored;
                // body.getParentFp() selects the history entry updated with 1.
                MyApplication.getInstance(ctx).getIMClientManager()
                    .getGroupsMessagesProvider().updateHistoryGroupMessage(ctx, body.getParentFp(), 1);
            }

            // The tone is separate from the vibration or notification below and depends only on
            // needWithPlaySound and the per-group tone setting.
            if(needWithPlaySound && PreferencesToolkits.isChatMsgToneOpen(ctx,roomId))
            {
                PromtHelper.messagePromt(ctx);
            }

            // * 如果本消息是当前正在聊天UI界面
            if (MyApplication.getInstance(ctx).getIMClientManager().getCurrentFrontGroupChattingGroupID() != null
                && MyApplication.getInstance(ctx).getIMClientManager().getCurrentFrontGroupChattingGroupID().equals(roomId)) {
                isNnreadMessage = 0;
            }
            // * 本地需要显示消息提示
            else if (needWithVibrate) {
                // 如果当前应用处于后台，则发出系统通知栏提示
                if (AppUtils.isAppForeground() && com.sk.baselib.utils.AppUtils.isAppForeground(AppUtils.getAppPackageName())) {
                    // Vibration alone happens only when both foreground checks return true; if
                    // either check fails, a system notification is posted instead.
                    NotificationPromptHelper.startVibrate(ctx); // 手机前台，仅做震动动作
                } else {
                    NotificationPromptHelper.showAGroupChatMsgNotivication(ctx
                        , GroupEntity.isWorldChat(roomId), body.getTy(), body.getM(), body.getNickName(), roomId, gname);
                }
            }

            // * 【数据保存】保存“聊天消息通知”到分组消息队列里
            MyApplication.getInstance(ctx).getIMClientManager().getAlarmsProvider().
                addAGroupChatMsgAlarm(
                    body.getTy()
                    , roomId
                    , gname
                    , body.getNickName()
                    , body.getM()
                    , messageDate
                    , isNnreadMessage
                    , body.getParentFp());
        }
    }

    /**
     * 处理聊天消息相关数据保存的逻辑。
     *
     * @param roomId             本聊天消息所属的会话id
     * @param body               消息对象
     * @param messageDate        消息时间（主要用于离线消息在此时间上显示）
     * @param needWithPlaySound  true表示本方法内需要对接收到的本消息发出提示音
     */
    public static void addChatMessageData_incoming(Context ctx, String fingerPrintOfProtocal, String roomId, String gname, MsgBody4Group body, long messageDate, boolean reachGiven, boolean needWithPlaySound, boolean forceNotification, boolean needWithVibrate)
    {
        // Besides the shared steps, this ten-argument variant copies the extension text m2 onto
        // the stored Message when it is non-empty. Outside the open group, the prompt is chosen in
        // order: forceNotification always vibrates or notifies, even with the group tone off;
        // otherwise reachGiven with the tone on does the same; otherwise the tone setting alone
        // gives a vibration. Inside the open group it only vibrates, and only if the tone is on.
        int msgType = body.getTy();
        // * 如果是撤回消息（或叫“临时通知消息”，类型值为91）
        if (msgType == MsgHistoryType.TYPE_REVOKE) {
            // * 【这是消息撤回指令，马上处理撤回逻辑】
            Log.i(TAG, "【这是消息撤回指令，马上处理撤回逻辑】 ==> msgType=" + msgType + "，fingerPrint = " + fingerPrintOfProtocal + "，messageContent=" + body.getM());

            // 撤回逻辑：在消息体中获得原消息的指纹后，让聊天数据迅速改变为聊天消息被撤回的提示逻辑
            ChatDataHelper.processRevokeMessage_incoming(2, fingerPrintOfProtocal, roomId, body.getM());

            // 保存“临时消息通知”到分组消息队列里
            MyApplication.getInstance(ctx).getIMClientManager().getAlarmsProvider().
                addAGroupChatMsgAlarm(
                    body.getTy()
                    , roomId
                    , gname
                    , body.getNickName()
                    , body.getM()
                    , messageDate
                    , 0 // 关键点：不计为未读
                    , body.getParentFp());
        }
        // * 这是普通聊天消息
        else {
            // A messageDate of 0 or less is replaced by ToolKits.getTimeStamp() only for the
            // stored Message; the alarm entry below still receives messageDate unchanged.
            Message chatMessageData = MessageExt.prepareChatMessageData_incoming(body.getF(), body.getNickName()
                , body.getM(), ctx, (messageDate <= 0?ToolKits.getTimeStamp():messageDate), body.getTy());
            // If no Message could be prepared, nothing is stored, but the tone, prompt and alarm
            // steps below still run.
            if (chatMessageData != null) {
                chatMessageData.setFingerPrintOfProtocal(fingerPrintOfProtocal); // 指纹
                chatMessageData.setFingerPrintOfParent(body.getParentFp());

                // 收到扩展信息
                if(!TextUtils.isEmpty(body.getM2()))
                {
                    chatMessageData.setMessageExtend(body.getM2());
                }


                //聊天记录先加入记录表
                MyApplication.getInstance(ctx).getIMClientManager()
                    .getGroupsMessagesProvider().putMessage(ctx, roomId, chatMessageData);
            }

            if(needWithPlaySound && PreferencesToolkits.isChatMsgToneOpen(ctx,roomId))
            {
                PromtHelper.messagePromt(ctx);
            }

            // Worked case: a message for group G while group H is on screen is counted unread (1);
            // the same message while G is on screen is stored as read (0).
            int isNnreadMessage;
            // * 如果本消息不是当前正在聊天UI界面
            if (MyApplication.getInstance(ctx).getIMClientManager().getCurrentFrontGroupChattingGroupID() == null
                || !MyApplication.getInstance(ctx).getIMClientManager().getCurrentFrontGroupChattingGroupID().equals(roomId)) {
                // * 本地需要显示消息提示
                if (forceNotification) {
                    // 如果当前应用处于后台，则发出系统通知栏提示
                    if (AppUtils.isAppForeground() && com.sk.baselib.utils.AppUtils.isAppForeground(AppUtils.getAppPackageName())) {
                        NotificationPromptHelper.startVibrate(ctx); // 手机前台，仅做震动动作
                    } else {
                        NotificationPromptHelper.showAGroupChatMsgNotivication(ctx
                            , GroupEntity.isWorldChat(roomId), body.getTy(), body.getM(), body.getNickName(), roomId, gname);
                    }
                } else if (reachGiven && PreferencesToolkits.isChatMsgToneOpen(ctx, roomId)) {
                    if (AppUtils.isAppForeground() && com.sk.baselib.utils.AppUtils.isAppForeground(AppUtils.getAppPackageName())) {
                        NotificationPromptHelper.startVibrate(ctx); // 手机前台，仅做震动动作
                    } else {
                        NotificationPromptHelper.showAGroupChatMsgNotivication(ctx
                            , GroupEntity.isWorldChat(roomId), body.getTy(), body.getM(), body.getNickName(), roomId, gname);
                    }
                } else if (PreferencesToolkits.isChatMsgToneOpen(ctx, roomId)) {
                    NotificationPromptHelper.startVibrate(ctx);
                }
                isNnreadMessage = 1;
            }
            // * 如果本消息是当前正在聊天UI界面
            else {
                // * 不需要显示消息提示
                if (PreferencesToolkits.isChatMsgToneOpen(ctx, roomId)) {
                    NotificationPromptHelper.startVibrate(ctx);
                }
                isNnreadMessage = 0;
            }

            // * 【数据保存】保存“聊天消息通知”到分组消息队列里
            MyApplication.getInstance(ctx).getIMClientManager().getAlarmsProvider().
                addAGroupChatMsgAlarm(
                    body.getTy()
                    , roomId
                    , gname
                    , body.getNickName()
                    , body.getM()
                    , messageDate
                    , isNnreadMessage //（非当前聊天界面时，该消息在首页【消息Tab】中要显示为“未读状态”）
                    , body.getParentFp());
        }
    }

    /**
     * This is the eight-argument variant used by addSystemInfoData. The unread flag starts at 0
     * and becomes 1 whenever roomId is not the open group. There, only reachGiven together with
     * the group tone setting raises a vibration or notification; nothing is prompted inside the
     * open group.
     */
    public static void addChatMessageData_incoming(Context ctx, String fingerPrintOfProtocal, String roomId, String gname, MsgBody4Group body, long messageDate, boolean reachGiven, boolean needWithPlaySound)
    {
        // Revoke commands skip Message creation and the tone step entirely, so a revoke never
        // plays a sound or shows a notification from here.
        int msgType = body.getTy();
        // * 如果是撤回消息（或叫“临时通知消息”，类型值为91）
        if (msgType == MsgHistoryType.TYPE_REVOKE) {
            // * 【这是消息撤回指令，马上处理撤回逻辑】
            Log.i(TAG, "【这是消息撤回指令，马上处理撤回逻辑】 ==> msgType=" + msgType + "，fingerPrint = " + fingerPrintOfProtocal + "，messageContent=" + body.getM());

            // 撤回逻辑：在消息体中获得原消息的指纹后，让聊天数据迅速改变为聊天消息被撤回的提示逻辑
            ChatDataHelper.processRevokeMessage_incoming(2, fingerPrintOfProtocal, roomId, body.getM());

            // 保存“临时消息通知”到分组消息队列里
            MyApplication.getInstance(ctx).getIMClientManager().getAlarmsProvider().
                addAGroupChatMsgAlarm(
                    body.getTy()
                    , roomId
                    , gname
                    , body.getNickName()
                    , body.getM()
                    , messageDate
                    , 0 // 关键点：不计为未读
                    , body.getParentFp());
        }
        // * 这是普通聊天消息
        else {
            // Applies the same date substitution as the ten-argument variant: only the stored
            // Message gets the current time, not the alarm entry.
            Message chatMessageData = MessageExt.prepareChatMessageData_incoming(body.getF(), body.getNickName()
                , body.getM(), ctx, (messageDate <= 0?ToolKits.getTimeStamp():messageDate), body.getTy());
            if (chatMessageData != null) {
                chatMessageData.setFingerPrintOfProtocal(fingerPrintOfProtocal); // 指纹
                chatMessageData.setFingerPrintOfParent(body.getParentFp());

                //聊天记录先加入记录表
                MyApplication.getInstance(ctx).getIMClientManager()
                    .getGroupsMessagesProvider().putMessage(ctx, roomId, chatMessageData);
            }


            if(needWithPlaySound && PreferencesToolkits.isChatMsgToneOpen(ctx,roomId))
            {
                PromtHelper.messagePromt(ctx);
            }

            // * 如果本消息不是当前正在聊天UI界面
            int isNnreadMessage = 0; // 预设：本消息为已读
            // A null front-group id counts as not being in this group, so the message is marked
            // unread.
            if (MyApplication.getInstance(ctx).getIMClientManager().getCurrentFrontGroupChattingGroupID() == null
                || !MyApplication.getInstance(ctx).getIMClientManager().getCurrentFrontGroupChattingGroupID().equals(roomId)) {
                // * 本地需要显示消息提示
                if (reachGiven && PreferencesToolkits.isChatMsgToneOpen(ctx, roomId)) {
                    // 如果当前应用处于后台，则发出系统通知栏提示
                    if (AppUtils.isAppForeground() && com.sk.baselib.utils.AppUtils.isAppForeground(AppUtils.getAppPackageName())) {
                        NotificationPromptHelper.startVibrate(ctx); // 手机前台，仅做震动动作
                    } else {
                        NotificationPromptHelper.showAGroupChatMsgNotivication(ctx
                            , GroupEntity.isWorldChat(roomId), body.getTy(), body.getM(), body.getNickName(), roomId, gname);
                    }
                }
                isNnreadMessage = 1; // 本消息为未读
            }

            // * 【数据保存】保存“聊天消息通知”到分组消息队列里
            MyApplication.getInstance(ctx).getIMClientManager().getAlarmsProvider().
                addAGroupChatMsgAlarm(
                    body.getTy()
                    , roomId
                    , gname
                    , body.getNickName()
                    , body.getM()
                    , messageDate
                    , isNnreadMessage  //（非当前聊天界面时，该消息在首页【消息Tab】中要显示为“未读状态”）
                    , body.getParentFp());
        }
    }


    /**
     * 保存自己刚发出去的群聊消息到聊天记录（父指纹设为该消息自身的指纹）。
     *
     * @param roomId 该消息所属的聊天id（实际就是群id）
     * @param tmpMsg 发送的消息
     */
    public static Message addChatMessageData_outgoing(Context ctx, String roomId, Message tmpMsg) {
        if (tmpMsg != null) {
            // The outgoing message records its own protocol fingerprint as its parent, changing
            // the passed object before it is stored.
            tmpMsg.setFingerPrintOfParent(tmpMsg.getFingerPrintOfProtocal());
            MyApplication.getInstance(ctx).getIMClientManager().getGroupsMessagesProvider().putMessage(ctx, roomId, tmpMsg);
        }

        // Returns the same instance it was given, or null when given null, in which case nothing
        // is stored.
        return tmpMsg;
    }


}
