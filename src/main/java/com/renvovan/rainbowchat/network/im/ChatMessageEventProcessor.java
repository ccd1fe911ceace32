/*
 * Turns group-chat protocol messages from the IM server into local database rows, chat history
 * entries, notifications and EventBus events. Each public processMT entry point parses the raw
 * JSON, either through GMessageHelper into a MsgBody4Group or through Gson on its "data" field
 * into a GroupMessageData, and then queues its database work on ThreadManager's work thread, often
 * inside a SealTalk database transaction. processMT47 routes on the operation string to the handle
 * helpers, and each one updates the group, member, mention or block tables. Most paths store a
 * system or chat row through GChatDataHelper only when the isOn, isOnline or isOnly flag is false.
 * State is shared only through the database, DataManager's current-user info, preferences and
 * EventBus; the class keeps no field besides its log tag.
 */
package com.renvovan.rainbowchat.network.im;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.JsonUtils;
import com.common.lib.bean.CreateGroupBean;
import com.common.lib.bean.EventAddGroupMember;
import com.common.lib.bean.EventChangeGroupNickName;
import com.common.lib.bean.GroupBlackVo;
import com.common.lib.bean.GroupBulletinEventBean;
import com.common.lib.bean.GroupMemberVo;
import com.common.lib.bean.GroupMention;
import com.common.lib.bean.GroupNameEventBean;
import com.common.lib.bean.UserImage;
import com.common.lib.db.BCDBManager;
import com.common.lib.db.ThreadManager;
import com.common.lib.event.GroupBulletinEvent;
import com.common.lib.event.GroupNameEvent;
import com.common.lib.log.LogUtils;
import com.common.lib.manager.DataManager;
import com.common.lib.network.CodeApi;
import com.common.lib.network.HttpListener;
import com.common.lib.network.HttpMethods;
import com.common.lib.network.HttpObserver;
import com.common.lib.utils.HeadVipUtils;
import com.selsatec.epc.common.util.CommonUtils;
import com.google.gson.Gson;
import com.im.lib.im.MyApplicationUtils;
import com.im.lib.im.R;
import com.im.lib.im.bean.ChatMessage;
import com.im.lib.im.bean.ChatWarn;
import com.im.lib.im.bean.GroupMemberChoose;
import com.im.lib.im.bean.GroupMessageData;
import com.im.lib.im.bean.MsgHistoryType;
import com.im.lib.im.utils.MessageBroadcast;
import com.im.lib.im.utils.MessageChatHelper;
import com.im.lib.im.utils.MessageOperation;
import com.im.lib.im.utils.StringUtil;
import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.cache.AlarmsProvider;
import com.renvovan.rainbowchat.http.logic.dto.GroupEntity;
import com.renvovan.rainbowchat.im.dto.CMDBody4GroupNameChangedNotification;
import com.renvovan.rainbowchat.im.dto.MsgBody4Group;
import com.renvovan.rainbowchat.im.dto.RevokedMeta;
import com.renvovan.rainbowchat.logic.chat_group.utils.GChatDataHelper;
import com.renvovan.rainbowchat.logic.chat_group.utils.GMessageHelper;
import com.renvovan.rainbowchat.utils.NotificationPromptHelper;
import com.renvovan.rainbowchat.utils.PreferencesToolkits;
import com.renvovan.rainbowchat.utils.ToolKits;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds only static handlers. Callers can invoke them from any thread, because every database
 * access is queued on ThreadManager's work thread. Screen updates go out as EventBus posts or
 * through GChatDataHelper calls placed on the UI thread.
 */
public class ChatMessageEventProcessor {

    /**
     * Log tag passed to every LogUtils call in this class, so all warnings about ignored group
     * messages can be filtered together.
     */
    private static final String TAG = "tiems_ChatMessageEventProcessor";

    /**
     * 来自服务器的群聊消息处理.
     *
     * @param context
     * @param fingerPrintOfProtocal
     * @param JSON
     */
    public static void processMT45_OF_GROUP$CHAT$MSG_SERVER$TO$B(final Context context, final String fingerPrintOfProtocal,
                                                                 final String JSON) {
        // The parse result is dereferenced on the next line. If it is null, the method throws on
        // the caller's thread before any work is queued.
        final MsgBody4Group msgBody = GMessageHelper.parseGroupChatMsg_SERVER$TO$B_Message(JSON);
        // The value is used both as a string key and, through Integer.parseInt below, as the
        // integer group id. A non-numeric value throws NumberFormatException inside the worker
        // task, and then the message is neither saved nor logged.
        final String toGid = msgBody.getT();  // 本条消息是哪个群的哪个人发过来的？

        // The group lookup is a database read, so the whole decision runs on the work thread. gi
        // is captured as final so that the nested task and saveGroupMessage can use it.
        ThreadManager.getInstance().runOnWorkThread(new Runnable() {
            @Override
            public void run() {
                // A null result means the group is not in the local list. The M2 branch still
                // records a mention in that case but skips saving. The branch without M2 logs the
                // message and drops it.
                final CreateGroupBean gi = BCDBManager.getInstance(context).getGroupDao().getGroup(Integer.parseInt(toGid));
                // A non-empty M2 is parsed as GroupMemberChoose JSON, which carries the mention
                // and quote data. Only this branch can set forceNotification to true or write a
                // GroupMention row.
                if (!TextUtils.isEmpty(msgBody.getM2())) {
                    // The mention and quote handling goes into a further work-thread task. It
                    // reads DataManager and the message provider and may rewrite M2 before the
                    // message is saved.
                    ThreadManager.getInstance().runOnWorkThread(new Runnable() {
                        @Override
                        public void run() {
                            // This flag picks the forceNotification argument for saveGroupMessage.
                            // It also decides whether a GroupMention row is inserted for the
                            // current user.
                            boolean atSelf = false;//有人@你
                            String getM2 = msgBody.getM2();
                            GroupMemberChoose groupMemberChoose = new Gson().fromJson(getM2, GroupMemberChoose.class);
                            // Without the current user's info the task returns early. The message
                            // is then neither recorded as a mention nor saved, even when the group
                            // is known.
                            if (DataManager.Companion.getInstance().getMyInfo() == null) return;
                            final int contributeId = DataManager.Companion.getInstance().getMyInfo().getMemberId();
                            // mentionAll equal to 1 counts as a mention of everyone, including the
                            // current user. Otherwise each selectUser entry is compared as text
                            // against the own member id.
                            if (groupMemberChoose.getMentionAll() == 1) {
                                atSelf = true;
                            } else {
                                if (groupMemberChoose.getSelectUser() != null) {
                                    //是否@我的
                                    for (int i = 0; i < groupMemberChoose.getSelectUser().size(); i++) {
                                        // The member id is turned into a string before the
                                        // compare. For example, id 1024 matches the entry "1024"
                                        // but not " 1024" or "01024". The loop stops at the first
                                        // match.
                                        if (groupMemberChoose.getSelectUser().get(i).equals(contributeId + "")) {
                                            atSelf = true;
                                            break;
                                        }
                                    }
                                }
                            }
                            // This runs after atSelf has been decided, so mention detection used
                            // the original M2. M2 is parsed again here because its quote field is
                            // about to be replaced.
                            if (msgBody.getTy() == MsgHistoryType.TYPE_QUOTE) {
                                GroupMemberChoose groupMemberChoose1 = GsonUtils.fromJson(msgBody.getM2(), GroupMemberChoose.class);
                                if (!TextUtils.isEmpty(groupMemberChoose1.getQuote())) {
                                    // The quote field itself holds a JSON-encoded string, so it
                                    // goes through Gson a second time to get the bare message id.
                                    // A null result skips the substitution and leaves M2 as it
                                    // was.
                                    String quoteId = GsonUtils.fromJson(groupMemberChoose1.getQuote(), String.class);
                                    if (quoteId != null) {
                                        // Looks up the quoted message among stored group messages
                                        // by group id and message id. The first string argument is
                                        // passed as empty.
                                        com.renvovan.rainbowchat.logic.chat_root.model.Message quotedMessage = MyApplication.getInstance(context).getIMClientManager().getGroupsMessagesProvider().getMessageById(context,"", toGid,quoteId);
                                        // When the quoted message is missing or has no text, a
                                        // placeholder with msgType 0 and the localized no-message
                                        // string takes its place. The quote therefore still has
                                        // content to show.
                                        if(quotedMessage==null||TextUtils.isEmpty(quotedMessage.getText())){
                                            quotedMessage =new com.renvovan.rainbowchat.logic.chat_root.model.Message();
                                            quotedMessage.setMsgType(0);
                                            quotedMessage.setText(context.getString(R.string.string_quto_no_message));
                                        }
                                        // M2 is overwritten with the whole serialized quoted
                                        // Message. Code downstream of saveGroupMessage therefore
                                        // sees the quoted message in M2, no longer the mention
                                        // JSON.
                                        msgBody.setM2(GsonUtils.toJson(quotedMessage));
                                    }
                                }
                            }
                            //有人@你
                            if (atSelf) {
                                // A mention row ties the group id, the current user's member id
                                // and a fingerprint together. It is written before the message
                                // itself is stored.
                                GroupMention groupMention = new GroupMention();
                                groupMention.setGroupId(Integer.valueOf(toGid));
                                groupMention.setMemberId(contributeId);
                                groupMention.setFingerPrint(fingerPrintOfProtocal);

                                // This is a plain substring test on the whole raw JSON, not a key
                                // check. When it matches, the parentFp value replaces the protocol
                                // fingerprint on the mention, so the mention points at the parent
                                // message.
                                if (JSON.contains("parentFp")) {
                                    String parentFp = JsonUtils.getString(JSON, "parentFp");
                                    groupMention.setFingerPrint(parentFp);
                                }
                                // The mention is inserted even when gi is null. Only the
                                // saveGroupMessage call below depends on the group being known
                                // locally.
                                BCDBManager.getInstance(context).getGroupMentionDao().insert(groupMention);
                                if (gi != null) {
                                    saveGroupMessage(gi, context, msgBody, fingerPrintOfProtocal, true);
                                }
                            } else {
                                if (gi != null) {
                                    saveGroupMessage(gi, context, msgBody, fingerPrintOfProtocal, false);
                                }
                            }
                        }
                    });
                } else {
                    // Plain messages for a group that is not stored locally are dropped here after
                    // a warning. Nothing is written.
                    if (gi == null) {
                        LogUtils.w(TAG, "来自userid=" + msgBody.getF() + "的群聊消息虽收到，但目标群" + toGid + "并不在我的群列表里，本条群消息将被忽略！！");
                    } else {
                        saveGroupMessage(gi, context, msgBody, fingerPrintOfProtocal, false);
                    }
                }
            }
        });
    }

    /**
     * Resolves the sender's display name on the work thread and fills revoker and revoked-author
     * names into revoke payloads. It then hands the body to GChatDataHelper on the UI thread. All
     * three branches make the same final call; only the branch with a non-empty name sets a
     * nickname on the body. forceNotification is passed through unchanged.
     */
    public static void saveGroupMessage(CreateGroupBean gi, Context context, MsgBody4Group msgBody, String fingerPrintOfProtocal, boolean forceNotification) {
        ThreadManager.getInstance().runOnWorkThread(new Runnable() {
            @Override
            public void run() {
                // When the friend DAO is unavailable, the name lookup is skipped and the body is
                // stored without a nickname.
                if (BCDBManager.getInstance(context).getFriendDao() != null) {
                    // Integer.valueOf on getF's value throws for a non-numeric sender. The group
                    // id is passed as text, taken from gi, not from the message body.
                    final String gName = BCDBManager.getInstance(context).getFriendAndGroupName(Integer.valueOf(msgBody.getF()), String.valueOf(gi.getGroupId()));
                    if (!TextUtils.isEmpty(gName)) {
                        // For revoke messages, M is parsed as RevokedMeta. The revoker's name goes
                        // into nickName, and the revoked message's author name goes into
                        // beNickName when beUid resolves. M is then written back as JSON. A null
                        // parse leaves M untouched.
                        if (msgBody.getTy() == MsgHistoryType.TYPE_REVOKE) {
                            RevokedMeta dto = RevokedMeta.fromJSON(msgBody.getM());
                            if (dto != null) {
                                dto.setNickName(gName);
                            }
                            // beUid is converted with Integer.valueOf, so it must be numeric. An
                            // empty beUid skips the second lookup, and the beNickName from the
                            // payload is kept.
                            if (dto != null && !TextUtils.isEmpty(dto.getBeUid())) {
                                final String friendName = BCDBManager.getInstance(context).getFriendAndGroupName(Integer.valueOf(dto.getBeUid()), String.valueOf(gi.getGroupId()));
                                if (!TextUtils.isEmpty(friendName)) {
                                    dto.setBeNickName(friendName);
                                }
                            }
                            if (dto != null) {
                                msgBody.setM(new Gson().toJson(dto));
                            }
                        }
                        // The nickname is set inside the UI-thread task, right before the
                        // hand-off. Any earlier reader of the shared msgBody therefore does not
                        // see it.
                        ThreadManager.getInstance().runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                msgBody.setNickName(gName);
                                GChatDataHelper.addChatMessageData_incoming(context, fingerPrintOfProtocal, gi.getGroupId() + "", gi.getGroupName(), msgBody, 0, true, true, forceNotification, false);
                            }
                        });
                    } else {
                        // A sender with no resolvable name still gets its message stored. The body
                        // keeps whatever nickname it arrived with.
                        ThreadManager.getInstance().runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                GChatDataHelper.addChatMessageData_incoming(context, fingerPrintOfProtocal, gi.getGroupId() + "", gi.getGroupName(), msgBody, 0, true, true, forceNotification, false);
                            }
                        });
                    }
                } else {
                    ThreadManager.getInstance().runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            GChatDataHelper.addChatMessageData_incoming(context, fingerPrintOfProtocal, gi.getGroupId() + "", gi.getGroupName(), msgBody, 0, true, true, forceNotification, false);
                        }
                    });
                }
            }
        });
    }

    /**
     * 来自服务器的“创建群成功后”的自己被拉入群（自己是新群成员）的通知.
     *
     * @param context
     * @param JSON
     * @param ts      消息时间戳
     */
    public static void processMT46_OF_GROUP$SYSCMD_MYSELF$BE$INVITE_FROM$SERVER(final Context context, final String JSON, long ts, boolean isOn) {
        // A quick substring check on the raw text is followed by extracting the "data" field. If
        // either fails, or data is empty, the notice is ignored before any work is queued.
        if (!JSON.contains("data")) {
            return;
        }
        String data = JsonUtils.getString(JSON, "data");
        if (TextUtils.isEmpty(data)) {
            return;
        }
        // The groupVo inside data drives both branches. A null groupVo only produces the warning
        // at the end. A null database handle returns before anything is queued.
        final GroupMessageData groupMessageData = new Gson().fromJson(data, GroupMessageData.class);
        final CreateGroupBean groupBean = groupMessageData.getGroupVo();
        if (BCDBManager.getInstance(context).getSealTalkDataBse() == null) return;
        ThreadManager.getInstance().runOnWorkThread(new Runnable() {
            @Override
            public void run() {
                // The transaction makes the group row and its member row commit together, so
                // readers never see a group without its creator row.
                BCDBManager.getInstance(context).getSealTalkDataBse().runInTransaction(new Runnable() {
                    @Override
                    public void run() {
                        if (groupBean != null) {
                            // This lookup uses the (groupMemberId, groupId) pair. The add branch
                            // further down checks existence by group id alone.
                            CreateGroupBean gi = BCDBManager.getInstance(context).getGroupDao().getGroup(groupBean.getGroupMemberId(), groupBean.getGroupId());
                            //创建群
                            if (groupMessageData != null && groupMessageData.getOperation().equals(MessageOperation.INSTANCE.getCreate())) {
                                //本地数据不存在才创建
                                if (gi == null) {
                                    // The group row is stamped with the current user's member id.
                                    // The member row gets adminType 30, the same value
                                    // transferMember writes for the new owner, and chooseType 1.
                                    groupBean.setMemberId(DataManager.Companion.getInstance().getMyInfo().getMemberId());
                                    GroupMemberVo groupMemberVo = new GroupMemberVo();
                                    groupMemberVo.setUserId(DataManager.Companion.getInstance().getMyInfo().getUserId());
                                    groupMemberVo.setRongGroupId(groupBean.getGroupId() + "");
                                    groupMemberVo.setNickName(groupBean.getInitveBeNickName());
                                    groupMemberVo.setMemberId(groupBean.getGroupMemberId());
                                    groupMemberVo.setAdminType(30);
                                    groupMemberVo.setGroupId(groupBean.getGroupId());
                                    groupMemberVo.setChooseType(1);
                                    BCDBManager.getInstance(context).getGroupMemberInfoDao().insertGroupMemberInfo(groupMemberVo);
                                    BCDBManager.getInstance(context).getGroupDao().insertGroup(groupBean);
                                }
                                // When online or in the foreground, a vibration is the only
                                // prompt. In the background a system notification is shown. Both
                                // depend on the per-group tone preference and on
                                // isNotificationGroup for the operation.
                                if (isOn || AppUtils.isAppForeground()) {
                                    if (PreferencesToolkits.isChatMsgToneOpen(context, groupBean.getGroupId() + "") && NotificationPromptHelper.isNotificationGroup(groupMessageData.getOperation())) {
                                        NotificationPromptHelper.startVibrate(context);
                                    }
                                } else {
                                    if (PreferencesToolkits.isChatMsgToneOpen(context, groupBean.getGroupId() + "") && NotificationPromptHelper.isNotificationGroup(groupMessageData.getOperation())) {
                                        NotificationPromptHelper.showMyselfBeInvitedGroupNotivication(context, groupBean.getGroupName(), groupBean.getGroupId() + "");
                                    }
                                }
                                // Wraps the group name in double quotes and appends a fixed
                                // creation-success suffix. For example, a group named Team gives
                                // the text "Team" followed by that suffix.
                                String parseContent = "\"" + groupBean.getGroupName() + "\"" + "群組創建成功";
                                // The system row is stored only when isOn is false. Both silent
                                // flags come from the same isNotificationGroup(operation) call.
                                // parentFp, when present in the raw JSON, becomes the row's
                                // fingerprint; otherwise an empty one is passed.
                                if (!isOn) {
                                    boolean isGroupSilent = NotificationPromptHelper.isNotificationGroup(groupMessageData.getOperation());
                                    boolean isGlobalGroupNotificationPrompt = NotificationPromptHelper.isNotificationGroup(groupMessageData.getOperation());
                                    if (JSON.contains("parentFp")) {
                                        String parentFp = JsonUtils.getString(JSON, "parentFp");
                                        GChatDataHelper.addSystemInfoData(context, groupBean.getGroupId() + "", groupBean.getGroupName() + "", parseContent, ts, isGroupSilent, isGlobalGroupNotificationPrompt, parentFp);
                                    } else {
                                        GChatDataHelper.addSystemInfoData(context, groupBean.getGroupId() + "", groupBean.getGroupName() + "", parseContent, ts, isGroupSilent, isGlobalGroupNotificationPrompt, "");
                                    }
                                }
                            } else {
                                //被邀请进群的自己,将该群初始化
                                if (groupMessageData != null && groupMessageData.getOperation().equals(MessageOperation.INSTANCE.getAdd()) && groupMessageData.getJoinMemberIdList() != null) {
                                    // This return ends the transaction task. The group row is then
                                    // not inserted and no system row is written.
                                    if (DataManager.Companion.getInstance().getMyInfo() == null) {
                                        return;
                                    }
                                    final int myselfJoinId = DataManager.Companion.getInstance().getMyInfo().getMemberId();
                                    // The group row is inserted only when no row exists for this
                                    // id, stamped with the current user's member id.
                                    if (BCDBManager.getInstance(context).getGroupDao().getGroup(groupBean.getGroupId()) == null) {
                                        groupBean.setMemberId(DataManager.Companion.getInstance().getMyInfo().getMemberId());
                                        BCDBManager.getInstance(context).getGroupDao().insertGroup(groupBean);
                                    }
                                    // addMessage is the default system text. It is replaced by
                                    // inviteMessage only when the current user is in the join list
                                    // and had no member row.
                                    String parseAddMessage = groupMessageData.getAddMessage();
                                    // Unlike the create branch, nothing is prompted in the
                                    // background here. Only a vibration, gated by the tone
                                    // preference, happens when online or in the foreground.
                                    if (isOn || AppUtils.isAppForeground()) {
                                        if (PreferencesToolkits.isChatMsgToneOpen(context, groupBean.getGroupId() + "")) {
                                            NotificationPromptHelper.startVibrate(context);
                                        }
                                    }
                                    boolean refresh = false;
                                    //"邀请自己" 的群聊消息，
                                    for (int i = 0; i < groupMessageData.getJoinMemberIdList().size(); i++) {
                                        if (myselfJoinId == groupMessageData.getJoinMemberIdList().get(i)) {
                                            refresh = true;
                                            // Every member row of the group is deleted first, so
                                            // the lookup that follows runs against the emptied set
                                            // for this group.
                                            BCDBManager.getInstance(context).getGroupMemberInfoDao().deleteAllGroupMember(groupBean.getGroupId());
                                            GroupMemberVo storedMember = BCDBManager.getInstance(context).getGroupMemberInfoDao().getMemberGroupInfo(groupBean.getGroupId(), myselfJoinId);
                                            if (storedMember == null) {
                                                parseAddMessage = groupMessageData.getInviteMessage();
                                                GroupMemberVo groupMemberVo = new GroupMemberVo();
                                                groupMemberVo.setNickName(DataManager.Companion.getInstance().getMyInfo().getNickName());
                                                groupMemberVo.setMemberId(DataManager.Companion.getInstance().getMyInfo().getMemberId());
                                                groupMemberVo.setChooseType(1);
                                                // adminType 10 is the value transferMember gives the
                                                // former owner. chooseType is set to 1 twice, with
                                                // the same result.
                                                groupMemberVo.setAdminType(10);
                                                groupMemberVo.setChooseType(1);
                                                groupMemberVo.setGroupId(groupBean.getGroupId());
                                                BCDBManager.getInstance(context).getGroupMemberInfoDao().insertGroupMemberInfo(groupMemberVo);
                                            } else {
                                                // An existing row keeps its data except adminType,
                                                // which is set to 10.
                                                BCDBManager.getInstance(context).getGroupMemberInfoDao().updateGroupMember(10, myselfJoinId, groupBean.getGroupId());
                                            }
                                            break;
                                        }
                                    }
                                    // When the current user joined, the group is marked with
                                    // updateFinishGroup(0, ...), and listeners get UPDATE_GROUP
                                    // plus an ADD_GROUP_MEMBER event listing only the current
                                    // user. When only others joined, their details are fetched
                                    // from the server instead.
                                    if (refresh) {
                                        BCDBManager.getInstance(context).getGroupDao().updateFinishGroup(0, groupBean.getGroupId());
                                        EventBus.getDefault().post(CodeApi.UPDATE_GROUP);
                                        EventAddGroupMember eventAddGroupMember = new EventAddGroupMember(groupBean.getGroupId(), "ADD_GROUP_MEMBER");
                                        ArrayList<GroupMemberVo> list = new ArrayList<>();
                                        GroupMemberVo groupMemberVo = new GroupMemberVo();
                                        groupMemberVo.setGroupId(groupBean.getGroupId());
                                        groupMemberVo.setNickName(DataManager.Companion.getInstance().getMyInfo().getNickName());
                                        groupMemberVo.setMemberId(DataManager.Companion.getInstance().getMyInfo().getMemberId());
                                        list.add(groupMemberVo);
                                        eventAddGroupMember.setBlackBean(list);
                                        EventBus.getDefault().post(eventAddGroupMember);
                                    } else {
                                        // This is a network call; its results are merged into the
                                        // member table later by getMemberList's success callback.
                                        getMemberList(groupBean.getGroupId(), groupMessageData.getJoinMemberIdList());
                                    }
                                    // Same rule as the create branch: the system row is written
                                    // only when isOn is false. It uses parseAddMessage, which may
                                    // have been switched to the invite text above.
                                    if (!isOn) {
                                        boolean isGroupSilent = NotificationPromptHelper.isNotificationGroup(groupMessageData.getOperation());
                                        boolean isGlobalGroupNotificationPrompt = NotificationPromptHelper.isNotificationGroup(groupMessageData.getOperation());
                                        if (JSON.contains("parentFp")) {
                                            String parentFp = JsonUtils.getString(JSON, "parentFp");
                                            GChatDataHelper.addSystemInfoData(context, groupBean.getGroupId() + "", groupBean.getGroupName() + "", parseAddMessage, ts, isGroupSilent, isGlobalGroupNotificationPrompt, parentFp);
                                        } else {
                                            GChatDataHelper.addSystemInfoData(context, groupBean.getGroupId() + "", groupBean.getGroupName() + "", parseAddMessage, ts, isGroupSilent, isGlobalGroupNotificationPrompt, "");
                                        }
                                    }
                                }
                            }
                        } else {
                            // When groupVo is null, only a warning is logged, from the UI thread.
                            // The database is left untouched.
                            ThreadManager.getInstance().runOnUIThread(new Runnable() {
                                @Override
                                public void run() {
                                    LogUtils.w(TAG, "来自gid=的加群成功后通知，但ge==null，本条通知将被忽略！！");
                                }
                            });
                        }
                    }
                });

            }
        });
    }

    /**
     * Requests member details for the given ids. On success it only posts UPDATE_GROUP and does
     * not use the returned list. Both error callbacks are empty, so a failed request changes
     * nothing and signals nothing.
     */
    public static void getMemberApplyList(int groupId, ArrayList<Integer> applyMemberIdList) {
        HttpMethods.Companion.getInstance().getMemberList(groupId, applyMemberIdList, new HttpObserver<>(new HttpListener<ArrayList<GroupMemberVo>>() {
            @Override
            public void onSuccess(ArrayList<GroupMemberVo> memberVos, String message) {
                EventBus.getDefault().post(CodeApi.UPDATE_GROUP);
            }

            @Override
            public void dataError(int code, String message) {

            }

            @Override
            public void connectError(Throwable throwable) {

            }
        }, new CompositeDisposable()));
    }

    /**
     * Fetches details for the given member ids. On success it inserts, in one transaction on the
     * work thread, only the members with no local row, then notifies listeners. Both error
     * callbacks are empty, so a failed request leaves the member table as it was.
     */
    public static void getMemberList(int groupId, ArrayList<Integer> joinMemberIdList) {
        HttpMethods.Companion.getInstance().getMemberList(groupId, joinMemberIdList, new HttpObserver<>(new HttpListener<ArrayList<GroupMemberVo>>() {
            @Override
            public void onSuccess(ArrayList<GroupMemberVo> blackBean, String message) {
                ThreadManager.getInstance().runOnWorkThread(new Runnable() {
                    @Override
                    public void run() {
                        // No context is passed into this method, so the application instance from
                        // MyApplicationUtils serves as the database context.
                        BCDBManager.getInstance(MyApplicationUtils.getInstance()).getSealTalkDataBse().runInTransaction(new Runnable() {
                            @Override
                            public void run() {
                                // Example: if the server returns members 5, 6 and 7 and 6 is
                                // already stored, only 5 and 7 are stamped with the group id and
                                // chooseType 1 and inserted. The event below still carries all
                                // three.
                                CopyOnWriteArrayList<GroupMemberVo> groupListInfoBeans = new CopyOnWriteArrayList<>();
                                for (int i = 0; i < blackBean.size(); i++) {
                                    GroupMemberVo storedMember = BCDBManager.getInstance(MyApplicationUtils.getInstance()).getGroupMemberInfoDao().getMemberGroupInfo(groupId, blackBean.get(i).getMemberId());
                                    if (storedMember == null) {
                                        GroupMemberVo vo = blackBean.get(i);
                                        vo.setGroupId(groupId);
                                        vo.setChooseType(1);
                                        groupListInfoBeans.add(vo);
                                    }
                                }
                                // subList(0, size) passes a view over the whole collected list.
                                // With an empty list, the insert receives an empty list.
                                BCDBManager.getInstance(MyApplicationUtils.getInstance()).getGroupMemberInfoDao().insertGroupMemberList(groupListInfoBeans.subList(0, groupListInfoBeans.size()));
                                EventBus.getDefault().post(CodeApi.UPDATE_GROUP);
                                EventAddGroupMember member = new EventAddGroupMember(groupId, "ADD_GROUP_MEMBER");
                                member.setBlackBean(blackBean);
                                // Posted sticky, so a subscriber that registers later still gets
                                // the most recent ADD_GROUP_MEMBER event. That event carries the
                                // full server list, not only the inserted rows.
                                EventBus.getDefault().postSticky(member);
                            }
                        });
                    }
                });
            }

            @Override
            public void dataError(int code, String message) {

            }

            @Override
            public void connectError(Throwable throwable) {

            }
        }, new CompositeDisposable()));
    }

    /**
     * Applies only the ban operation. It writes the new ban state to the stored group when the
     * value differs. Empty JSON, a missing or empty data field, or an unknown group ends it
     * without a write.
     */
    public static void changeBanStats(final Context context, String JSON) {
        if (TextUtils.isEmpty(JSON)) {
            return;
        }
        if (!JSON.contains("data")) {
            return;
        }
        String data = JsonUtils.getString(JSON, "data");
        if (TextUtils.isEmpty(data)) {
            return;
        }
        final GroupMessageData groupMessageData = new Gson().fromJson(data, GroupMessageData.class);
        if (groupMessageData.getOperation().equals(MessageOperation.INSTANCE.getBan())) {
            ThreadManager.getInstance().runOnWorkThread(new Runnable() {
                @Override
                public void run() {
                    CreateGroupBean gi = BCDBManager.getInstance(context).getGroupDao().getGroup(groupMessageData.getGroupId());
                    if (gi == null) return;
                    // When the state is unchanged, nothing is written, so repeated ban notices
                    // with the same value cost only one read.
                    if (gi.getBanStats() == groupMessageData.getBanStats()) {
                        return;
                    }
                    BCDBManager.getInstance(context).getGroupDao().updateGroupBanStats(groupMessageData.getBanStats(), Integer.valueOf(groupMessageData.getGroupId()));
                }
            });
        }
    }

    /**
     * 来自服务器的群聊系统指令/通知，按operation分别处理。
     *
     * @param context
     * @param JSON
     * @param fingerPrintOfProtocal
     */
    public static void processMT47_OF_GROUP$SYSCMD_COMMON$INFO_FROM$SERVER(final Context context, final String fromId, final String JSON, String fingerPrintOfProtocal, boolean isOn) {
        // The body is parsed before the data checks, so getT's value is ready for every handler.
        // Every handler reads that value as the group id.
        final MsgBody4Group msgBody = GMessageHelper.parseGroupChatMsg_SERVER$TO$B_Message(JSON);
        if (!JSON.contains("data")) {
            return;
        }
        String data = JsonUtils.getString(JSON, "data");
        if (TextUtils.isEmpty(data)) {
            return;
        }
        final GroupMessageData groupMessageData = new Gson().fromJson(data, GroupMessageData.class);
        // An empty operation returns before both the dispatch and the shared member-merge tail
        // below.
        if (TextUtils.isEmpty(groupMessageData.getOperation())) return;
        String oper = groupMessageData.getOperation();
        //修改群头像
        if (oper.equals(MessageOperation.INSTANCE.getGroup_avatar())) {
            handleChangGroupHeadView(context, msgBody);
        }
        //群成员清空聊天记录
        else if (oper.equals(MessageOperation.INSTANCE.getClear_group_msg())) {
            processMT55_OF_GroupClear(context, msgBody.getT());
        }
        //群成员拆开了红包
        else if (oper.equals(MessageOperation.INSTANCE.getRed_packet_receive())) {
            handleRedPacketOperation(context, groupMessageData, msgBody);
        }
        //群超管预警生效
        else if (oper.equals(MessageOperation.INSTANCE.getGroup_warn())) {
            handleGroupWarnOperation(context, groupMessageData, msgBody);
        }
        //修改群成员昵称
        else if (oper.equals(MessageOperation.INSTANCE.getGroupMemberNameChange())) {
            handleGroupMemberNameChange(context,groupMessageData,msgBody);
        }
        //修改公告成功
        else if (oper.equals(MessageOperation.INSTANCE.getChange_bulletin())) {
            handleGroupBulletinOperation(context, msgBody,JSON, fingerPrintOfProtocal, isOn);
        }
        //修改群禁言状态
        else if (oper.equals(MessageOperation.INSTANCE.getBan())) {
            handleGroupBanOperation(context, groupMessageData, msgBody, isOn);
        }
        //添加或移除管理员
        else if (oper.equals(MessageOperation.INSTANCE.getGroupAddAdmin()) || oper.equals(MessageOperation.INSTANCE.getGroupRemoveAdmin())) {
            handleGroupAdminOperation(context, oper, JSON, groupMessageData, msgBody, isOn);
        }
        //群主移交给其它人
        else if (oper.equals(MessageOperation.INSTANCE.getGroupTransfer())) {
            handleGroupTransferOperation(context, JSON, groupMessageData, msgBody, isOn);
        }
        //屏蔽群
        else if (oper.equals(MessageOperation.INSTANCE.getGroup_block())) {
            handleGroupBlockOperation(context, groupMessageData, msgBody, isOn);
        }
        //群解除屏蔽
        else if (oper.equals(MessageOperation.INSTANCE.getUn_group_block())) {
            handleGroupUnblockOperation(context, groupMessageData, msgBody, isOn);
        }else if (oper.equals(MessageOperation.INSTANCE.getGroup_qr_code_day())) {
            handleUpdateChangeQrCodeDay(context, groupMessageData, msgBody, isOn);
        }
        else if (oper.equals(MessageOperation.INSTANCE.getChange_allow_add_stats())) {
            // For the settings operations from here on, the matching setting is updated first. The
            // body is then stored as a chat message by addHandleChatMessageDataIncoming, unless
            // isOn is true.
            handleUpdateAllow_add_stats(context,groupMessageData, msgBody);
            addHandleChatMessageDataIncoming(context,groupMessageData, msgBody, isOn);
        }else if (oper.equals(MessageOperation.INSTANCE.getChange_allow_qr_code())) {
            handleChange_allow_qr_code(context, groupMessageData, msgBody);
            addHandleChatMessageDataIncoming(context,groupMessageData, msgBody, isOn);
        }else if (oper.equals(MessageOperation.INSTANCE.getChange_need_audit())) {
            handleChange_need_audit(context, groupMessageData, msgBody);
            addHandleChatMessageDataIncoming(context,groupMessageData, msgBody, isOn);
        }else if (oper.equals(MessageOperation.INSTANCE.getChange_vip_level())) {
            handleChange_vip_level(context, groupMessageData, msgBody);
            addHandleChatMessageDataIncoming(context,groupMessageData, msgBody, isOn);
        }else if (oper.equals(MessageOperation.INSTANCE.isPublic())) {
            handleAllowIsPublic(context, groupMessageData, msgBody);
            addHandleChatMessageDataIncoming(context,groupMessageData, msgBody, isOn);
        }else if (oper.equals(MessageOperation.INSTANCE.getGroup_apply())) {
            handleMemberApply(context, groupMessageData, msgBody);
            addHandleChatMessageDataIncoming(context,groupMessageData, msgBody, isOn);
        }else if (oper.equals(MessageOperation.INSTANCE.getGroup_apply_audit())) {
            // The audit result only updates the application status through MessageChatHelper. No
            // chat row is queued here.
            handleMemberApplyStatus(context, groupMessageData, msgBody);
        } else if (oper.equals(MessageOperation.INSTANCE.getMember_vip_change())) {
            //更新用户或群成员vip等级
            HeadVipUtils.getInstance().updateFriendHeadVip(context, groupMessageData.getVipLevel(), groupMessageData.getMemberId());
        } else if (oper.equals(MessageOperation.INSTANCE.getMember_ad_change())) {
            //更新用户或群成员广告类型
            HeadVipUtils.getInstance().updateFriendHeadAdType(context, groupMessageData.getAdType(), groupMessageData.getMemberId());
        } else if (oper.equals(MessageOperation.INSTANCE.getInform())) {
            addHandleChatMessageDataIncoming(context, groupMessageData, msgBody, isOn);
        }
        // The tail runs after any branch, or none. It does work only when the payload carries a
        // groupVo that matches a stored group.
        final CreateGroupBean getGroupVo = groupMessageData.getGroupVo();
        ThreadManager.getInstance().runOnWorkThread(new Runnable() {
            @Override
            public void run() {
                if (groupMessageData != null && getGroupVo != null) {
                    // The group id goes through a string and back to an int. The lookup uses the
                    // id alone.
                    final CreateGroupBean gi = BCDBManager.getInstance(context).getGroupDao().getGroup(Integer.parseInt(getGroupVo.getGroupId() + ""));
                    if (gi != null) {
                        // Merges the payload's member list. Unknown members are inserted with
                        // adminType 10, chooseType 1 and both group id fields. Known ones get the
                        // server's adminType and smallUrl.
                        if (groupMessageData.getGroupMemberVoList() != null) {
                            for (int i = 0; i < groupMessageData.getGroupMemberVoList().size(); i++) {
                                GroupMemberVo storedMember = BCDBManager.getInstance(context).getGroupMemberInfoDao().getMemberGroupInfo(gi.getGroupId(), groupMessageData.getGroupMemberVoList().get(i).getMemberId());
                                if (storedMember == null) {
                                    GroupMemberVo groupMemberVo = groupMessageData.getGroupMemberVoList().get(i);
                                    groupMemberVo.setAdminType(10);
                                    groupMemberVo.setChooseType(1);
                                    groupMemberVo.setGroupId(gi.getGroupId());
                                    groupMemberVo.setRongGroupId(gi.getGroupId() + "");
                                    BCDBManager.getInstance(context).getGroupMemberInfoDao().insertGroupMemberInfo(groupMemberVo);
                                } else {
                                    BCDBManager.getInstance(context).getGroupMemberInfoDao().updateGroupMember(groupMessageData.getGroupMemberVoList().get(i).getAdminType(), groupMessageData.getGroupMemberVoList().get(i).getSmallUrl(), groupMessageData.getGroupMemberVoList().get(i).getMemberId(), gi.getGroupId());
                                }
                            }
                        }
                        // The body is stored with a null fingerprint only when isOn is false. Both
                        // silent flags come from isNotificationGroup for this operation.
                        if (!isOn) {
                            boolean isGroupSilent = NotificationPromptHelper.isNotificationGroup(groupMessageData.getOperation());
                            boolean isGlobalGroupNotificationPrompt = NotificationPromptHelper.isNotificationGroup(groupMessageData.getOperation());
                            GChatDataHelper.addChatMessageData_incoming(context, null, "" + gi.getGroupId(), gi.getGroupName(), msgBody, 0, isGroupSilent, isGlobalGroupNotificationPrompt);
                        }
                    } else {
                        LogUtils.w(TAG, "来自userid=" + fromId + "的群聊系统MT47指令/通知虽收到，但目标群" + groupMessageData.getGroupVo().getGroupName() + "并不在我的群列表里，本条群消息将被忽略！！");
                    }
                }
            }
        });
    }

    /**
     * Writes a UserImage keyed by getT's value, parsed as an integer, with the current time in
     * milliseconds as its signature key. The key therefore differs from any key written at another
     * millisecond. The same object is then posted on EventBus so listeners can pick it up.
     */
    public static void changGroupHeadView(Context context, MsgBody4Group msgBody4Group) {
        UserImage image = new UserImage();
        image.setMemberId(Integer.valueOf(msgBody4Group.getT()));
        image.setSignatureKey(String.valueOf(System.currentTimeMillis()));
        BCDBManager.getInstance(context).getUserImageDao().insert(image);
        EventBus.getDefault().post(image);
    }

    public static void showSystemMessage(Context context, String JSON, final GroupMessageData groupMessageData, final MsgBody4Group msgBody) {
        ThreadManager.getInstance().runOnWorkThread(new Runnable() {
            @Override
            public void run() {
                // getMyInfo is read on the work thread. The group is looked up by the current
                // user's member id and the group id, and the message is skipped when no such row
                // exists.
                int groupMemberId = DataManager.Companion.getInstance().getMyInfo().getMemberId();
                CreateGroupBean gi = BCDBManager.getInstance(context).getGroupDao().getGroup(groupMemberId, Integer.valueOf(groupMessageData.getGroupId()));
                if (gi == null) {
                    return;
                }
                //设置系统群通知（消息）的静音状态和免打扰状态.
                boolean isGroupSilent = NotificationPromptHelper.isNotificationGroup(groupMessageData.getOperation());
                boolean isGlobalGroupNotificationPrompt = NotificationPromptHelper.isNotificationGroup(groupMessageData.getOperation());
                if (JSON.contains("parentFp")) {
                    String parentFp = JsonUtils.getString(JSON, "parentFp");
                    // The system text is the body's M field, stamped with ToolKits' current time
                    // instead of a server timestamp. parentFp, when present in the raw JSON,
                    // becomes the fingerprint.
                    GChatDataHelper.addSystemInfoData(context, groupMessageData.getGroupId() + "", gi.getGroupName(), msgBody.getM(), ToolKits.getTimeStamp(), isGroupSilent, isGlobalGroupNotificationPrompt, parentFp);
                } else {
                    GChatDataHelper.addSystemInfoData(context, groupMessageData.getGroupId() + "", gi.getGroupName(), msgBody.getM(), ToolKits.getTimeStamp(), isGroupSilent, isGlobalGroupNotificationPrompt, "");
                }
            }
        });
    }

    public static void blackGroup(Context context, int groupId, boolean isBlack) {
        // The try block covers only the hand-off to ThreadManager. Anything the DAO call throws
        // later runs on the work thread, outside this catch.
        try {
            ThreadManager.getInstance().runOnWorkThread(new Runnable() {
                @Override
                public void run() {
                    // isBlack picks between the CodeApi.groupFJ and CodeApi.groupZC status values
                    // written to the group row.
                    if (isBlack) {
                        BCDBManager.getInstance(context).getGroupDao().updateGroup(CodeApi.groupFJ, groupId);
                    } else {
                        BCDBManager.getInstance(context).getGroupDao().updateGroup(CodeApi.groupZC, groupId);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 转让群主
     *
     * @param groupId          群id
     * @param transferMemberId 被转让的memberId(变为群主)
     * @param memberId         当前群主memberId(转让之后变为普通成员)
     */
    public static void transferMember(Context context, int groupId, int transferMemberId, int memberId) {
        try {
            ThreadManager.getInstance().runOnWorkThread(new Runnable() {
                @Override
                public void run() {
                    // The new owner is written first with 30, then the former owner with 10. If
                    // both ids are the same, for example 7 and 7, the second write leaves member 7
                    // at 10.
                    BCDBManager.getInstance(context).getGroupMemberInfoDao().updateGroupMember(30, transferMemberId, groupId);
                    BCDBManager.getInstance(context).getGroupMemberInfoDao().updateGroupMember(10, memberId, groupId);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Converts the string ids on the caller's thread. A non-numeric entry or a null list throws
     * before anything is queued; the catch prints it and no member changes.
     */
    private static void addOrRemoveGroupAdmin(Context context, int AuthLevel, int GroupId, ArrayList<String> memberIdList) {
        try {
            List<Integer> mlist = new ArrayList<>();
            for (int i = 0; i < memberIdList.size(); i++) {
                mlist.add(Integer.valueOf(memberIdList.get(i)));
            }
            ThreadManager.getInstance().runOnWorkThread(new Runnable() {
                @Override
                public void run() {
                    // Only members that already have a local row in this group get the new
                    // adminType. Ids without a row are skipped, not inserted.
                    for (int i = 0; i < mlist.size(); i++) {
                        GroupMemberVo GroupInfo = BCDBManager.getInstance(context).getGroupMemberInfoDao().getMemberGroupInfo(GroupId, mlist.get(i));
                        if (GroupInfo != null) {
                            BCDBManager.getInstance(context).getGroupMemberInfoDao().updateGroupMember(AuthLevel, mlist.get(i), GroupId);
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 来自服务器的“群被群主解散”的通知.
     *
     * @param context
     * @param JSON
     */
    public static void processMT48_OF_GROUP$SYSCMD_DISMISSED_FROM$SERVER(final Context context, final String fromId, final String JSON, final boolean isOnLine) {
        final MsgBody4Group msgBody = GMessageHelper.parseGroupChatMsg_SERVER$TO$B_Message(JSON);
        LogUtils.d(TAG, msgBody != null ? msgBody.toString() + "processMT48_OF_GROUP$SYSCMD_DISMISSED_FROM$SERVER" : null);
        final String toGid = msgBody.getT();  // 本条消息是哪个群的哪个人发过来的？
        // A null getT value skips everything and is only logged. Otherwise the kick record is
        // removed right away on the caller's thread, while the database cleanup runs later on the
        // work thread.
        if (toGid != null) {
            ThreadManager.getInstance().runOnWorkThread(new Runnable() {
                @Override
                public void run() {
                    BCDBManager.getInstance(context).getSealTalkDataBse().runInTransaction(new Runnable() {
                        @Override
                        public void run() {
                            CreateGroupBean gi = BCDBManager.getInstance(context).getGroupDao().getGroup(Integer.parseInt(toGid));
                            if (gi != null) {
                                // In one transaction, all member rows are deleted, the group is
                                // marked CodeApi.groupJS and then deleted. The group is removed
                                // from the in-memory groups provider and CLOSE_GROUP is posted. gi
                                // was read earlier, so its id and name stay usable after the
                                // delete.
                                BCDBManager.getInstance(context).getGroupMemberInfoDao().deleteAllGroupMember(gi.getGroupId());
                                BCDBManager.getInstance(context).getGroupDao().updateGroup(CodeApi.groupJS, gi.getGroupId());
                                BCDBManager.getInstance(context).getGroupDao().deleteGroup(gi.getGroupId());
                                // The dismissal body is stored as a chat row only when isOnLine is
                                // false, with both silent flags true.
                                if (!isOnLine) {
                                    GChatDataHelper.addChatMessageData_incoming(context, null, gi.getGroupId() + "", gi.getGroupName(), msgBody, 0, true, true);
                                }
                                MyApplication.getInstance(context).getIMClientManager().getGroupsProvider().remove(gi.getGroupId());
                                EventBus.getDefault().post(CodeApi.CLOSE_GROUP);
                            }
                        }
                    });
                }
            });
            //删除此群被踢的记录
            MessageBroadcast.delKickGroup(Integer.valueOf(toGid));
        } else {
            LogUtils.w(TAG, "来自userid=" + fromId + "的群聊系统MT48指令/通知虽收到，但目标群" + toGid + "并不在我的群列表里，本条群消息将被忽略！！");
        }
    }

    /**
     * 来自服务器的群黑名单通知（加入/移出群黑名单）.
     *
     * @param context
     * @param JSON
     * @param ts      消息时间戳
     */
    public static void processMT49_OF_GROUP$SYSCMD_YOU$BE$KICKOUT_FROM$SERVER(final Context context, final String fromId, final String JSON, final long ts, final boolean isOn) {
        GMessageHelper.parseGroupChatMsg_SERVER$TO$B_Message(JSON);
        // The notice needs a non-empty data field. The parse and both branches sit inside a try,
        // so a malformed payload is printed and ignored.
        if (!JSON.contains("data")) {
            return;
        }
        final String data = JsonUtils.getString(JSON, "data");
        if (TextUtils.isEmpty(data)) {
            return;
        }
        try {
            final GroupMessageData groupMessageData = new Gson().fromJson(data, GroupMessageData.class);
            // The operations are matched against the literal strings add_black and remove_black,
            // not MessageOperation constants.
            if (groupMessageData.getOperation() != null && groupMessageData.getOperation().equals("add_black")) {
                ThreadManager.getInstance().runOnWorkThread(new Runnable() {
                    @Override
                    public void run() {
                        // Each blacklisted entry is removed from the member table. Another member
                        // is then added to the group black table, while the current user's own
                        // entry removes the whole group locally. A missing current-user info
                        // returns before any entry is handled.
                        List<GroupBlackVo> ml = groupMessageData.getGroupBlackVoList();

                        if (DataManager.Companion.getInstance().getMyInfo() == null) return;
                        int memberId = DataManager.Companion.getInstance().getMyInfo().getMemberId();
                        if (ml != null) {
                            for (int i = 0; i < ml.size(); i++) {
                                //删除群成员
                                BCDBManager.getInstance(context).getGroupMemberInfoDao().deleteGroupMember(ml.get(i).getMemberId(), Integer.valueOf(groupMessageData.getGroupId()));
                                final CreateGroupBean gi = BCDBManager.getInstance(context.getApplicationContext()).getGroupDao().getGroup(groupMessageData.getGroupId());
                                // A missing group returns from the whole task. The entries after
                                // this one are then not processed, even their member-row deletes.
                                if (gi == null) return;
                                String messageStr = "";
                                // The text is stored on the shared groupMessageData. Entries after
                                // the current user's one reuse that text for their system rows.
                                if (ml.get(i).getMemberId() == memberId) {
                                    messageStr = context.getString(R.string.group_add_black);
                                    groupMessageData.setOtherMessage(messageStr);
                                }
                                if (!isOn) {
                                    if (JSON.contains("parentFp")) {
                                        String parentFp = JsonUtils.getString(JSON, "parentFp");
                                        // While isOn is false, a system row is written for each
                                        // entry, with both silent flags true. parentFp is used as
                                        // the fingerprint when the raw JSON contains it.
                                        GChatDataHelper.addSystemInfoData(context, gi.getGroupId() + "", gi.getGroupName(), groupMessageData.getOtherMessage(), ts, true, true, parentFp);
                                    } else {
                                        GChatDataHelper.addSystemInfoData(context, gi.getGroupId() + "", gi.getGroupName(), groupMessageData.getOtherMessage(), ts, true, true, "");
                                    }
                                }
                                if (memberId != ml.get(i).getMemberId()) {
                                    GroupBlackVo black = ml.get(i);
                                    black.setGroupId(Integer.valueOf(groupMessageData.getGroupId()));
                                    //添加群黑名单
                                    GroupBlackVo RemoveBlack = BCDBManager.getInstance(context).getBlackGroupDao().getGroupBlackMemberInfo(groupMessageData.getGroupId(), black.getMemberId());
                                    // A member already in the group black table is not inserted a
                                    // second time. The entry is stamped with the group id first.
                                    if (RemoveBlack == null)
                                        BCDBManager.getInstance(context).getBlackGroupDao().insertFriendShip(black);
                                } else {
                                    //删除群信息
                                    BCDBManager.getInstance(context).getGroupDao().removeGroup(ml.get(i).getMemberId(), groupMessageData.getGroupId());
                                    EventBus.getDefault().post(CodeApi.CLOSE_GROUP);
                                    //过滤推送的被踢通知
                                    MessageBroadcast.delKickGroup(Integer.valueOf(groupMessageData.getGroupId()));
                                }
                            }
                        }
                    }
                });
            } else if (groupMessageData.getOperation() != null && groupMessageData.getOperation().equals("remove_black")) {
                // Lifting a block removes only other members from the group black table. The
                // current user's own id in the list is skipped.
                ThreadManager.getInstance().runOnWorkThread(new Runnable() {
                    @Override
                    public void run() {
                        List<Integer> blackIdList = groupMessageData.getBlackIdList();
                        if (DataManager.Companion.getInstance().getMyInfo() == null)
                            return;
                        int memberId = DataManager.Companion.getInstance().getMyInfo().getMemberId();
                        if (blackIdList != null) {
                            for (int i = 0; i < blackIdList.size(); i++) {
                                if (memberId != blackIdList.get(i)) {
                                    //移出群黑名单
                                    BCDBManager.getInstance(context).getBlackGroupDao().removeBlack(Integer.valueOf(groupMessageData.getGroupId()), blackIdList.get(i));
                                }
                            }
                        }
                    }
                });
                if (groupMessageData.getOperation() != null && groupMessageData.getOperation().equals("clear_single_msg")) {

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 来自服务器的“有群成员被群管理员踢出群/退群后”的通知(包括管理员自己也能收到哦).
     *
     * @param JSON
     */
    public static void processMT50_OF_GROUP$SYSCMD_SOMEONEB$REMOVED_FROM$SERVER(final Context context, final String fromId, final String JSON, boolean isOnly) {
        // Handles two operations, quit and kicked, each in its own transaction on the work thread.
        // The body is parsed only once one of them matches. Parse errors are printed by the catch
        // below.
        if (!JSON.contains("data")) {
            return;
        }
        final String data = JsonUtils.getString(JSON, "data");
        if (TextUtils.isEmpty(data)) {
            return;
        }
        try {
            final GroupMessageData groupMessageData = new Gson().fromJson(data, GroupMessageData.class);
            if (groupMessageData != null && groupMessageData.getOperation() != null && groupMessageData.getOperation().equals(MessageOperation.INSTANCE.getGroupQuit())) {
                final MsgBody4Group msgBody = GMessageHelper.parseGroupChatMsg_SERVER$TO$B_Message(JSON);
                ThreadManager.getInstance().runOnWorkThread(new Runnable() {
                    @Override
                    public void run() {
                        BCDBManager.getInstance(context).getSealTalkDataBse().runInTransaction(new Runnable() {
                            @Override
                            public void run() {
                                CreateGroupBean gi = BCDBManager.getInstance(context).getGroupDao().getGroup(Integer.valueOf(groupMessageData.getGroupId()));
                                if (gi != null) {
                                    //删除群成员
                                    BCDBManager.getInstance(context).getGroupMemberInfoDao().deleteGroupMember(Integer.valueOf(groupMessageData.getMemberId()), gi.getGroupId());
                                    msgBody.setM(groupMessageData.getMessage());
                                    // Like the other handlers, the chat row is written only when
                                    // isOnly is false. Here both silent flags are false.
                                    if (!isOnly) {
                                        //保存系统消息到本地DB
                                        GChatDataHelper.addChatMessageData_incoming(context, null, gi.getGroupId() + "", gi.getGroupName(), msgBody, 0, false, false);
                                    }
                                }
                            }
                        });
                    }
                });
            } else if (groupMessageData != null && groupMessageData.getOperation() != null && groupMessageData.getOperation().equals(MessageOperation.INSTANCE.getGroupKicked())) {
                final MsgBody4Group msgBody = GMessageHelper.parseGroupChatMsg_SERVER$TO$B_Message(JSON);
                ThreadManager.getInstance().runOnWorkThread(new Runnable() {
                    @Override
                    public void run() {
                        BCDBManager.getInstance(context).getSealTalkDataBse().runInTransaction(new Runnable() {
                            @Override
                            public void run() {
                                if (groupMessageData != null) {
                                    CreateGroupBean gi = BCDBManager.getInstance(context).getGroupDao().getGroup(groupMessageData.getGroupId());
                                    if (gi != null) {
                                        // getMyInfo is read without a null check inside the
                                        // transaction. The current user's member id decides both
                                        // the message text and whether the group is torn down
                                        // locally.
                                        int memberId = DataManager.Companion.getInstance().getMyInfo().getMemberId();
                                        if (memberId == (groupMessageData.getKickId())) {
                                            msgBody.setM(context.getString(R.string.group_move_member));
                                            MessageBroadcast.delKickGroup(Integer.valueOf(groupMessageData.getGroupId()));
                                        } else {
                                            msgBody.setM(groupMessageData.getOtherMessage());
                                        }
                                        // A kickId of 0 is treated as no member: no row is deleted
                                        // and UPDATE_GROUP is not posted.
                                        if (groupMessageData.getKickId() != 0) {
                                            BCDBManager.getInstance(context).getGroupMemberInfoDao().deleteGroupMember((int) groupMessageData.getKickId(), gi.getGroupId());
                                            EventBus.getDefault().post(CodeApi.UPDATE_GROUP);
                                        }
                                        // When the current user was kicked, the group row and all
                                        // its member rows are deleted and CLOSE_GROUP is posted.
                                        // The chat row below still uses the gi captured before the
                                        // delete.
                                        if (memberId == (int) groupMessageData.getKickId()) {
                                            //删除群信息
                                            BCDBManager.getInstance(context).getGroupDao().deleteGroup(gi.getGroupId());
                                            //删除此群的所有群成员
                                            BCDBManager.getInstance(context).getGroupMemberInfoDao().deleteAllGroupMember(gi.getGroupId());
                                            EventBus.getDefault().post(CodeApi.CLOSE_GROUP);
                                        }
                                        if (!isOnly) {
                                            //保存系统消息到本地DB
                                            GChatDataHelper.addChatMessageData_incoming(context, null, gi.getGroupId() + "", gi.getGroupName(), msgBody, 0, false, false);
                                        }
                                    } else {
                                        // Even when no local group row is found, deleteGroup is
                                        // still issued for the id.
                                        if (groupMessageData != null) {
                                            BCDBManager.getInstance(context).getGroupDao().deleteGroup(groupMessageData.getGroupId());
                                        }
                                    }
                                }
                            }
                        });
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 来自服务器的群通知：刷新该群头像缓存的签名
     *
     * @param JSON
     */
    public static void processMT103_OF_GROUP$SYSCMD_GROUP$NAME$CHANGED_FROM$SERVER(Context context, final String JSON) {
        // The whole raw JSON is logged at error level. The work that follows only refreshes the
        // UserImage signature for getT's value, the way changGroupHeadView does, without posting
        // an event.
        LogUtils.e(TAG, JSON);

        final MsgBody4Group msgBody = GMessageHelper.parseGroupChatMsg_SERVER$TO$B_Message(JSON);

        ThreadManager.getInstance().runOnWorkThread(new Runnable() {
            @Override
            public void run() {
                UserImage image = new UserImage();
                image.setMemberId(Integer.valueOf(msgBody.getT()));
                image.setSignatureKey(String.valueOf(System.currentTimeMillis()));
                BCDBManager.getInstance(context).getUserImageDao().insert(image);


            }
        });
    }

    public static void processMT51_OF_GROUP$SYSCMD_GROUP$NAME$CHANGED_FROM$SERVEROn(final Context context, final String JSON, final long ts) {
        // This variant updates the stored group name and posts GroupNameEvent without writing any
        // system row. The result of getNotificationContent is not used here.
        CMDBody4GroupNameChangedNotification dto = GMessageHelper.parseResponse4GroupSysCMD4GroupNameChanged(JSON);
        final String toGid = dto.getGid();  // 本条消息是哪个群的哪个人发过来的？

        ThreadManager.getInstance().runOnWorkThread(new Runnable() {
            @Override
            public void run() {
                if (toGid != null) {
                    GroupEntity ge = new GroupEntity();
                    // An empty or blank new name leaves g_name unset by this code, and updateGroup
                    // is still called with getG_name(). The id string must be numeric for
                    // Integer.valueOf.
                    if (!CommonUtils.isStringEmpty(dto.getNnewGroupName(), true)) {
                        ge.setG_name(dto.getNnewGroupName());
                    }

                    ge.setG_id(toGid);

                    dto.getNotificationContent();

                    BCDBManager.getInstance(context).getGroupDao().updateGroup(ge.getG_name(), Integer.valueOf(ge.getG_id()));
                    GroupNameEventBean eventBean = new GroupNameEventBean();
                    eventBean.setValue(ge.getG_name());
                    EventBus.getDefault().post(new GroupNameEvent(eventBean));

                } else {
                    LogUtils.w(TAG, "来自gid=" + toGid + "的群名被改通知，但ge==null，本条通知将被忽略！！");
                }
            }
        });
    }

    //清空单聊会话消息
    public static void processMT55_OF_SingleClear(final Context context, ChatMessage chatMessage) {
        try {
            // Clears the single-chat history and alarm entry keyed by the friend's member id. It
            // resets that entry's unread flag to 0 and asks the alarm list to reload. A null
            // provider does nothing, and any exception is printed.
            AlarmsProvider ap = MyApplication.getInstance2().getIMClientManager().getAlarmsProvider();
            if (ap != null) {
                AlarmsProvider.clearHistoryMessages(context, 4, chatMessage.getMemberId() + "", true, true);
                ap.updateAlarmContentAndTime(AlarmsProvider.ALARM_TYPE_FRIEND_CHAT, chatMessage.getMemberId() + "", null, -1, true);
                MyApplication.getInstance2().getIMClientManager().getAlarmsProvider().resetFlagNum(AlarmsProvider.ALARM_TYPE_FRIEND_CHAT, chatMessage.getMemberId() + "", 0, true);
                EventBus.getDefault().post(CodeApi.ALARMSLOADHISTORY);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //清空群会话消息
    public static void processMT55_OF_GroupClear(final Context context, String tgroupid) {
        try {
            // Same steps as the single-chat clear, keyed by the group id string and the group-chat
            // alarm type. processMT47 calls it for the clear-group-message operation with getT's
            // value.
            AlarmsProvider ap = MyApplication.getInstance2().getIMClientManager().getAlarmsProvider();
            if (ap != null) {
                AlarmsProvider.clearHistoryMessages(context, 9, tgroupid, true, true);
                ap.updateAlarmContentAndTime(AlarmsProvider.ALARM_TYPE_GROUP_CHAT, tgroupid, null, -1, true);
                MyApplication.getInstance2().getIMClientManager().getAlarmsProvider().resetFlagNum(AlarmsProvider.ALARM_TYPE_GROUP_CHAT, tgroupid, 0, true);
                EventBus.getDefault().post(CodeApi.ALARMSLOADHISTORY);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 来自服务器的群聊“群名被改”通知
     *
     * @param JSON
     * @param ts
     */
    public static void processMT51_OF_GROUP$SYSCMD_GROUP$NAME$CHANGED_FROM$SERVER(final Context context, final String JSON, final long ts, final boolean isOnLine) {
        // The null check in the log does not protect the next line, which dereferences dto
        // directly.
        final CMDBody4GroupNameChangedNotification dto = GMessageHelper.parseResponse4GroupSysCMD4GroupNameChanged(JSON);
        LogUtils.d(TAG, dto != null ? dto.toString() + "processMT51_OF_GROUP$SYSCMD_GROUP$NAME$CHANGED_FROM$SERVER" : null);
        final String toGid = dto.getGid();  // 本条消息是哪个群的哪个人发过来的？
        ThreadManager.getInstance().runOnWorkThread(new Runnable() {
            @Override
            public void run() {
                if (toGid != null) {
                    GroupEntity ge = new GroupEntity();
                    if (!CommonUtils.isStringEmpty(dto.getNnewGroupName(), true)) {
                        ge.setG_name(dto.getNnewGroupName());
                    }

                    ge.setG_id(toGid);

                    String content = dto.getNotificationContent();
                    // The system row is written only when isOnLine is false. With parentFp
                    // present, both silent flags are false and the row takes that fingerprint.
                    // Without it, both are true and the fingerprint is empty.
                    if (!isOnLine) {
                        if (JSON.contains("parentFp")) {
                            String parentFp = JsonUtils.getString(JSON, "parentFp");
                            GChatDataHelper.addSystemInfoData(context, ge.getG_id(), ge.getG_name(), content
                                    , ts, false, false, parentFp);
                        } else {
                            //保存系统消息到本地DB
                            GChatDataHelper.addSystemInfoData(context, ge.getG_id(), ge.getG_name(), content
                                    , ts, true, true, "");
                        }
                    }
                    // The name update and the GroupNameEvent happen whether or not a system row
                    // was stored. The event carries only the name, not the group id.
                    BCDBManager.getInstance(context).getGroupDao().updateGroup(ge.getG_name(), Integer.valueOf(ge.getG_id()));
                    GroupNameEventBean eventBean = new GroupNameEventBean();
                    eventBean.setValue(ge.getG_name());
                    EventBus.getDefault().post(new GroupNameEvent(eventBean));

                } else {
                    LogUtils.w(TAG, "来自gid=" + toGid + "的群名被改通知，但ge==null，本条通知将被忽略！！");
                }
            }
        });
    }

    /**
     * @Title handleChangGroupHeadView
     * @Description 修改缓存群头像
     */
    public static void handleChangGroupHeadView(Context context, MsgBody4Group msgBody4Group) {
        MessageChatHelper.getInstance().updateChangGroupHeadView(context, msgBody4Group);
    }

    /**
     * @Title handleRedPacketOperation
     * @Description 拆开红包成功
     */
    public static void handleRedPacketOperation(Context context, GroupMessageData groupMessageData, MsgBody4Group msgBody) {
        // Two cases produce a synthetic claim message. In the first the current user sent the
        // packet; in the second the current user claimed it. When neither matches, nothing is
        // stored. getMyInfo is read on the caller's thread.
        int myMemberId = DataManager.Companion.getInstance().getMyInfo().getMemberId();

        if (String.valueOf(myMemberId).equals(groupMessageData.getSendId())) {
            // When the current user is the sender, an empty packet id ends the handling. The
            // claimer branch below has no such check.
            if (TextUtils.isEmpty(groupMessageData.getRedPacketId())) return;
            ThreadManager.getInstance().runOnWorkThread(new Runnable() {
                @Override
                public void run() {
                    CreateGroupBean gi = BCDBManager.getInstance(context).getGroupDao().getGroup(Integer.parseInt(msgBody.getT()));
                    final String messageContent = BCDBManager.getInstance(context).getFriendAndGroupName(Integer.valueOf(groupMessageData.getReceiveId()), msgBody.getT());
                    if (gi != null) {
                        // The fingerprint is the claimer id followed by the packet id. For
                        // example, claimer "15" and packet "abc" give "15abc", so the same claim
                        // notice arriving twice yields the same fingerprint. A parentFp in the
                        // body overrides it.
                        String mark = groupMessageData.getReceiveId() + groupMessageData.getRedPacketId();// 这个是红包领取人 + 红包id组合来生成fp
                        String fp = mark;
                        if (!TextUtils.isEmpty(msgBody.getParentFp())) { // 有parentFp时以它作为fp
                            fp = msgBody.getParentFp();
                        }

                        Map<String, String> map = new HashMap<>();
                        map.put("packetId", groupMessageData.getRedPacketId());
                        // When the sender claimed their own packet, a fixed self-claim text is
                        // used. Otherwise the claimer's stored display name replaces
                        // receiveNickName when it is non-empty.
                        if (groupMessageData.getReceiveId().equals(String.valueOf(myMemberId))) {
                            map.put("content", "你领取了自己发的");
                        } else {
                            String nickName = groupMessageData.getReceiveNickName();
                            if (messageContent != null && !TextUtils.isEmpty(messageContent)) {
                                nickName = messageContent;
                            }
                            map.put("content", nickName + "领取了你的");
                        }
                        map.put("isEnd", String.valueOf(groupMessageData.getIsEnd()));
                        map.put("receiveId", groupMessageData.getReceiveId());
                        map.put("sendId", groupMessageData.getSendId());

                        String messageBody = new Gson().toJson(map);
                        // Builds a new MsgBody4Group that carries the JSON map as its content and
                        // the group from getT. It then sets the fingerprint chosen above as
                        // parentFp, so the stored row and its fingerprint agree.
                        MsgBody4Group m4G = MsgBody4Group.constructGroupChatMsgBody(108, groupMessageData.getSendId(), groupMessageData.getSendNickName(), msgBody.getT(), messageBody, null);
                        m4G.setParentFp(fp);
                        GChatDataHelper.addChatMessageData_incoming(context, fp, msgBody.getT(), gi.getGroupName(), m4G, 0, false, false);
                    }
                }
            });
        } else if (groupMessageData.getReceiveId().equals(String.valueOf(myMemberId))) {
            ThreadManager.getInstance().runOnWorkThread(new Runnable() {
                @Override
                public void run() {
                    CreateGroupBean gi = BCDBManager.getInstance(context).getGroupDao().getGroup(Integer.parseInt(msgBody.getT()));
                    if (gi != null) {
                        // The sender's stored display name replaces sendNickName when it is
                        // non-empty. The same name goes into both the content text and the new
                        // body.
                        final String sendName = BCDBManager.getInstance(context).getFriendAndGroupName(Integer.valueOf(groupMessageData.getSendId()), msgBody.getT());
                        String mark = groupMessageData.getReceiveId() + groupMessageData.getRedPacketId();
                        String fp = mark;
                        if (!TextUtils.isEmpty(msgBody.getParentFp())) {
                            fp = msgBody.getParentFp();
                        }
                        Map<String, String> map = new HashMap<>();
                        map.put("packetId", groupMessageData.getRedPacketId());
                        String name = groupMessageData.getSendNickName();
                        if (!TextUtils.isEmpty(sendName)) name = sendName;
                        map.put("content", "你领取了" + name + "的");
                        String messageBody = new Gson().toJson(map);
                        MsgBody4Group m4G = MsgBody4Group.constructGroupChatMsgBody(108, groupMessageData.getSendId(), name, msgBody.getT(), messageBody, null);
                        m4G.setParentFp(fp);
                        GChatDataHelper.addChatMessageData_incoming(context, fp, msgBody.getT(), gi.getGroupName(), m4G, 0, false, false);
                    }
                }
            });
        }
    }

    /**
     * @Title handleGroupWarnOperation
     * @Description 超管预警通知
     */
    public static void handleGroupWarnOperation(final Context context, final GroupMessageData groupMessageData, final MsgBody4Group msgBody) {
        ThreadManager.getInstance().runOnWorkThread(new Runnable() {
            @Override
            public void run() {
                // The warning is stored and ChatWarn is posted only for a known group and
                // non-empty text. An empty warnText changes nothing.
                CreateGroupBean gi = BCDBManager.getInstance(context).getGroupDao().getGroup(Integer.parseInt(msgBody.getT()));
                if (gi == null) return;
                String warnText = groupMessageData.getWarnText();
                if (!TextUtils.isEmpty(warnText)) {
                    BCDBManager.getInstance(context).getGroupDao().updateGroupWarn(warnText, Integer.valueOf(msgBody.getT()));
                    EventBus.getDefault().post(new ChatWarn(gi.getGroupId(), warnText));
                }
            }
        });
    }

    /**
     * @Title handleGroupMemberNameChange
     * @Description 修改群成员昵称
     */
    public static void handleGroupMemberNameChange(final Context context, final GroupMessageData groupMessageData, final MsgBody4Group msgBody) {
        ThreadManager.getInstance().runOnWorkThread(new Runnable() {
            @Override
            public void run() {
                CreateGroupBean gi = BCDBManager.getInstance(context).getGroupDao().getGroup(Integer.parseInt(msgBody.getT()));
                if (gi == null) return;
                String nickName = groupMessageData.getNickName();
                if (!TextUtils.isEmpty(nickName)) {
                    // The database keeps the nickname as received. The sticky event carries a copy
                    // with whitespace removed by replaceBlank, so listeners that register late
                    // still get the last change.
                    BCDBManager.getInstance(context).getGroupMemberInfoDao().updateGroupMemberNickName(nickName, groupMessageData.getGroupId(), groupMessageData.getMemberId());
                    EventChangeGroupNickName nickNameEvent = new EventChangeGroupNickName();
                    //此处处理掉nickname空格
                    nickNameEvent.setNickName(StringUtil.INSTANCE.replaceBlank(nickName));
                    nickNameEvent.setGroupId(groupMessageData.getGroupId());
                    nickNameEvent.setMemberId(groupMessageData.getMemberId());
                    EventBus.getDefault().postSticky(nickNameEvent);
                }
            }
        });
    }

    /**
     * @Title handleGroupBulletinOperation
     * @Description 修改群公告
     */
    public static void handleGroupBulletinOperation(final Context context, final MsgBody4Group msgBody,String JSON, String fingerPrintOfProtocal, boolean isOnline) {
        if (msgBody != null) {

            // getMyInfo is read on the caller's thread before the work is queued. The value is
            // later used to skip mentions for the current user's own bulletin changes.
            int myMemberId = DataManager.Companion.getInstance().getMyInfo().getMemberId();

            ThreadManager.getInstance().runOnWorkThread(new Runnable() {
                @Override
                public void run() {
                    CreateGroupBean gi = BCDBManager.getInstance(context).getGroupDao().getGroup(Integer.parseInt(msgBody.getT()));
                    if (gi == null) return;
                    // oldBulletin holds the incoming bulletin text before the prefix is added, not
                    // an earlier stored value. An empty text clears the stored bulletin without a
                    // mention or chat row.
                    String oldBulletin = msgBody.getM();
                    BCDBManager.getInstance(context).getGroupDao().updateGroupBulletin(msgBody.getM(), Integer.valueOf(msgBody.getT()));
                    // Resets the per-group flag under the key group_notice_ plus the group id, for
                    // example group_notice_12, to false whenever a bulletin arrives.
                    PreferencesToolkits.set(context, "group_notice_" + gi.getGroupId(), false);
                    GroupBulletinEventBean eventBean = new GroupBulletinEventBean();
                    eventBean.setValue(msgBody.getM());
                    EventBus.getDefault().post(new GroupBulletinEvent(eventBean));
                    //公告内容不为空时提示群成员
                    if (!TextUtils.isEmpty(oldBulletin)) {
                        msgBody.setM("群公告\n" + msgBody.getM());
                        // A mention row is created only when someone other than the current user
                        // changed the bulletin. parentFp, when present in the raw JSON, replaces
                        // the protocol fingerprint.
                        if (!msgBody.getF().equals(myMemberId + ""))
                        {
                            //有人@你
                            GroupMention groupMention = new GroupMention();
                            groupMention.setGroupId(gi.getGroupId());
                            groupMention.setMemberId(DataManager.Companion.getInstance().getMyInfo().getMemberId());
                            groupMention.setFingerPrint(fingerPrintOfProtocal);

                            if (JSON.contains("parentFp")) {
                                String parentFp = JsonUtils.getString(JSON, "parentFp");
                                groupMention.setFingerPrint(parentFp);
                            }
                            BCDBManager.getInstance(context).getGroupMentionDao().insert(groupMention);
                        }

                        if (!isOnline) {
                            // The prefixed bulletin is stored through
                            // addChatMessageData_Ggincoming only when isOnline is false.
                            GChatDataHelper.addChatMessageData_Ggincoming(context, null, msgBody.getT() + "", gi.getGroupName(), msgBody, 0, true, true, false, true);
                        }
                    }
                }
            });
        }
    }

    /**
     * @Title handleGroupBanOperation
     * @Description 修改群禁言状态
     */
    public static void handleGroupBanOperation(final Context context, final GroupMessageData groupMessageData, final MsgBody4Group msgBody, final boolean isOn) {
        ThreadManager.getInstance().runOnWorkThread(new Runnable() {
            @Override
            public void run() {
                // The chat row is written before the ban state, and only when isOn is false and
                // the group is known. The ban state update runs even for an unknown group.
                CreateGroupBean gi = BCDBManager.getInstance(context).getGroupDao().getGroup(Integer.parseInt(msgBody.getT()));
                if (!isOn && gi != null) {
                    boolean isGroupSilent = NotificationPromptHelper.isNotificationGroup(groupMessageData.getOperation());
                    boolean isGlobalGroupNotificationPrompt = NotificationPromptHelper.isNotificationGroup(groupMessageData.getOperation());
                    GChatDataHelper.addChatMessageData_incoming(context, null, gi.getGroupId() + "", gi.getGroupName(), msgBody, 0, isGroupSilent, isGlobalGroupNotificationPrompt);
                }
                BCDBManager.getInstance(context).getGroupDao().updateGroupBanStats(groupMessageData.getBanStats(), Integer.valueOf(groupMessageData.getGroupId()));
            }
        });
    }

    /**
     * @Title handleGroupAdminOperation
     * @Description 添加或移除管理员
     */
    public static void handleGroupAdminOperation(Context context, String oper, String JSON, GroupMessageData groupMessageData, MsgBody4Group msgBody, boolean isOn) {
        // adminType from the payload is applied to every listed member that has a local row.
        // Adding admins also refreshes the group's permission settings from the same payload.
        int AuthLevel = groupMessageData.getAdminType();
        int GroupId = Integer.valueOf(groupMessageData.getGroupId());

        int isGlobalBan = groupMessageData.getBanStats();
        int allowQrCode = groupMessageData.getAllowQrCode();
        int vipLevel = groupMessageData.getVipLevel();
        int needAudit = groupMessageData.getNeedAudit();


        addOrRemoveGroupAdmin(context, AuthLevel, GroupId, groupMessageData.getMemberIdList());
        //添加管理员时刷新群权限设置
        if (oper.equals(MessageOperation.INSTANCE.getGroupAddAdmin())) {
            MessageChatHelper.getInstance().updateChange_Bulletin_QrCode(context, GroupId, allowQrCode, isGlobalBan, vipLevel, needAudit);
        }
        if (!isOn) {
            // The system message is queued only when isOn is false, through showSystemMessage on
            // the work thread.
            showSystemMessage(context, JSON, groupMessageData, msgBody);
        }
    }

    /**
     * @Title handleGroupTransferOperation
     * @Description 群主移交给其它人
     */
    public static void handleGroupTransferOperation(Context context, String JSON, GroupMessageData groupMessageData, MsgBody4Group msgBody, boolean isOn) {
        int GroupId = Integer.valueOf(groupMessageData.getGroupId());
        int transferMemberId = groupMessageData.getTransferMemberId();
        int MemberId = groupMessageData.getMemberId();
        // The role writes are queued first and the system message second. Both go to
        // ThreadManager's work thread.
        transferMember(context, GroupId, transferMemberId, MemberId);
        if (!isOn) {
            showSystemMessage(context, JSON, groupMessageData, msgBody);
        }
    }

    /**
     * @Title handleGroupBlockOperation
     * @Description 屏蔽群
     */
    public static void handleGroupBlockOperation(Context context, GroupMessageData groupMessageData, final MsgBody4Group msgBody, boolean isOn) {
        // The status write and the chat row are queued on the work thread. The sticky string event
        // is posted right away, so a subscriber may get it before the database write finishes.
        blackGroup(context, Integer.valueOf(groupMessageData.getGroupId()), true);
        addHandleChatMessageDataIncoming(context, groupMessageData, msgBody, isOn);
        EventBus.getDefault().postSticky("groupBlock");
    }

    /**
     * @Title addHandleChatMessageDataIncoming
     * @Description 消息接收入库
     */
    public static void addHandleChatMessageDataIncoming(final Context context, final GroupMessageData groupMessageData, final MsgBody4Group msgBody, final boolean isOn) {
        ThreadManager.getInstance().runOnWorkThread(new Runnable() {
            @Override
            public void run() {
                // getT's value must be numeric. An unknown group ends the task without storing
                // anything.
                CreateGroupBean gi = BCDBManager.getInstance(context).getGroupDao().getGroup(Integer.parseInt(msgBody.getT()));
                if (gi == null) {
                    return;
                }
                if (!isOn) {
                    boolean isGroupSilent = NotificationPromptHelper.isNotificationGroup(groupMessageData.getOperation());
                    boolean isGlobalGroupNotificationPrompt = NotificationPromptHelper.isNotificationGroup(groupMessageData.getOperation());
                    GChatDataHelper.addChatMessageData_incoming(context, null, gi.getGroupId() + "", gi.getGroupName(), msgBody, 0, isGroupSilent, isGlobalGroupNotificationPrompt);
                }
            }
        });
    }

    /**
     * @Title handleGroupUnblockOperation
     * @Description 群解除屏蔽
     */
    public static void handleGroupUnblockOperation(Context context, GroupMessageData groupMessageData, MsgBody4Group msgBody, boolean isOn) {
        blackGroup(context, Integer.valueOf(groupMessageData.getGroupId()), false);
        addHandleChatMessageDataIncoming(context, groupMessageData, msgBody, isOn);
        // Mirrors the block handler with the normal status and a different sticky string event.
        EventBus.getDefault().postSticky("upGroupBlock");
    }

    /**
     * @Title handleUpdateChangeQrCodeDay
     * @Description 群二维码有效天数更新
     */
    public static void handleUpdateChangeQrCodeDay(Context context, GroupMessageData groupMessageData, MsgBody4Group msgBody, boolean isOn) {
        // The qr-code-day value goes straight to MessageChatHelper with the group id from getT. No
        // chat row is queued for this operation.
        MessageChatHelper.getInstance().updateChangeQrCodeDay(context,Integer.valueOf(msgBody.getT()), groupMessageData.getQrCodeDay());
    }

    /**
     * @Title handleUpdateAllow_add_stats
     * @Description 允许添加好友设置
     */
    public static void handleUpdateAllow_add_stats(Context context, GroupMessageData groupMessageData, MsgBody4Group msgBody) {
        MessageChatHelper.getInstance().updateChange_allow_add_stats(context,Integer.valueOf(msgBody.getT()), groupMessageData.getAllowAddStats());
    }

    /**
     * @Title handleChange_need_audit
     * @Description 入群验证
     */
    public static void handleChange_need_audit(Context context, GroupMessageData groupMessageData, MsgBody4Group msgBody) {
        // Both the audit setting and the allow-qr-code setting are updated from the same message,
        // in that order.
        MessageChatHelper.getInstance().updateChange_need_audit(context,Integer.valueOf(msgBody.getT()), groupMessageData.getNeedAudit());
        MessageChatHelper.getInstance().updateChange_allow_qr_code(context,Integer.valueOf(msgBody.getT()), groupMessageData.getAllowQrCode());
    }

    /**
     * @Title handleChange_allow_qr_code
     * @Description 邀请进群
     */
    public static void handleChange_allow_qr_code(Context context, GroupMessageData groupMessageData, MsgBody4Group msgBody) {
        MessageChatHelper.getInstance().updateChange_allow_qr_code(context,Integer.valueOf(msgBody.getT()), groupMessageData.getAllowQrCode());
    }

    /**
     * @Title handleChange_vip_level
     * @Description 群vip等级变更
     */
    public static void handleChange_vip_level(Context context, GroupMessageData groupMessageData, MsgBody4Group msgBody) {
        MessageChatHelper.getInstance().updateChange_vip_level(context,Integer.valueOf(msgBody.getT()), groupMessageData.getVipLevel());
    }

    /**
     * @Title handleAllowIsPublic
     * @Description 群公开状态变更
     */
    public static void handleAllowIsPublic(Context context, GroupMessageData groupMessageData, MsgBody4Group msgBody) {
        MessageChatHelper.getInstance().updateGroupBanAllowIsPublic(context,Integer.valueOf(msgBody.getT()), groupMessageData.getVipLevel());
    }

    /**
     * @Title handleMemberApply
     * @Description 群成员申请待审核
     */
    public static void handleMemberApply(Context context, GroupMessageData groupMessageData, MsgBody4Group msgBody) {
        // The whole GroupMessageData is handed over, so MessageChatHelper reads whichever apply
        // fields it needs.
        MessageChatHelper.getInstance().updateMemberApply(context,Integer.valueOf(msgBody.getT()), groupMessageData);
    }

    /**
     * @Title handleMemberApplyStatus
     * @Description 群成员申请审核结果
     */
    public static void handleMemberApplyStatus(Context context, GroupMessageData groupMessageData, MsgBody4Group msgBody) {
        // Passes the audit status together with the member id from the payload, with the group id
        // taken from getT.
        MessageChatHelper.getInstance().updateApplyStatus(context,Integer.valueOf(msgBody.getT()), groupMessageData.getAuditStatus(), groupMessageData.getMemberId());
    }
}
