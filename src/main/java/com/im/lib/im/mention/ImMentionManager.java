/*
 * Tracks "@" mentions typed into chat input boxes and turns them into a list of user ids for an
 * outgoing group message. The one shared instance keeps a stack with one MentionInstance per
 * EditText, each holding the MentionBlocks (user id, name, text range) inserted so far. Typing "@"
 * after a non-alphanumeric character opens GroupUserChooseActivity. A chosen member is then
 * inserted at the cursor as a block, and deleting at a block's end removes it. On send,
 * onSendToggleClick writes the distinct ids as JSON into the message and clears the blocks.
 */
package com.im.lib.im.mention;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;

import com.common.lib.bean.CreateGroupBean;
import com.common.lib.bean.GroupMemberVo;
import com.common.lib.db.BCDBManager;
import com.common.lib.db.ThreadManager;
import com.common.lib.manager.DataManager;
import com.google.gson.Gson;
import com.im.lib.im.MyApplicationUtils;
import com.im.lib.im.activity.GroupUserChooseActivity;
import com.im.lib.im.bean.GroupMemberChoose;
import com.renvovan.rainbowchat.im.dto.MsgBody4Group;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

/**
 * im 消息@功能
 */
@SuppressWarnings("unused")
public class ImMentionManager {
    private static String TAG = "ImMentionManager";
    private static ImMentionManager imMentionManager;

    /**
     * The holder class creates the instance the first time getInstance runs.
     */
    public static ImMentionManager getInstance() {
        return SingletonHolder.sInstance;
    }
    private ImMentionManager() {}

    /**
     * Instances are matched by EditText in some methods and by targetId in others.
     * addMentionedMember always uses the top of the stack, which is the instance created last.
     */
    private Stack<MentionInstance> stack = new Stack<>();

    /**
     * 为输入框创建一个@实例，已存在则不重复创建
     */
    public void createInstance(int conversationType, String targetId, EditText inputEditText) {
        Log.i(TAG, "createInstance");
        // Returns without adding when an instance for this EditText already exists, so calling
        // again for the same box keeps its blocks.
        for (int i = 0; i < stack.size(); i++) {
            MentionInstance instance = stack.get(i);
            if (instance.inputEditText.equals(inputEditText)) {
                return;
            }
        }
        MentionInstance instance = new MentionInstance();
        instance.conversationType = conversationType;
        instance.targetId = targetId;
        instance.inputEditText = inputEditText;
        instance.mentionBlocks = new ArrayList<>();
        stack.add(instance);
    }

    /**
     * 销毁指定的@实例
     */
    public void destroyInstance(int conversationType, String targetId, EditText inputEditText) {
        Log.i(TAG, "destroyInstance");
        for (int i = 0; i < stack.size(); i++) {
            MentionInstance instance = stack.get(i);
            // Only targetId is compared. conversationType and inputEditText are not used, and only
            // the first match is removed.
            if (instance.targetId.equals(targetId)) {
                stack.remove(i);
                return;
            }
        }
    }

    /**
     * @指定的群成员（输入框中已有@）
     */
    public void mentionMember(GroupMemberVo userInfo) {
        if(userInfo == null || TextUtils.isEmpty(userInfo.getMemberId()+"")) {
            Log.e(TAG, "Invalid userInfo");
            return;
        }
        // 1 means the "@" is already in the box, so only the name and a space are inserted.
        addMentionedMember(userInfo, 1);
    }

    /**
     * 查询群成员后对其发起@
     */
    public void mentionMember(final int conversationType,final String targetId, final String userId) {
        Log.d(TAG, "mentionMember " + userId);
        // Does nothing, apart from the log, if either id is empty or no instance exists. Both ids
        // are parsed with Integer.valueOf on the worker thread, so a non-numeric value throws
        // there.
        if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(targetId) && !stack.isEmpty()) {
            final MentionInstance instance = stack.get(0);
                ThreadManager.getInstance().runOnWorkThread(new Runnable() {
                    @Override
                    public void run() {
                        // The database lookup runs on the worker thread, and the insertion is
                        // posted back to the UI thread because it edits the EditText.
                        GroupMemberVo userInfo =   BCDBManager.getInstance(MyApplicationUtils.getInstance()).getGroupMemberInfoDao().getMemberGroupInfo(Integer.valueOf(targetId),
                                Integer.valueOf(userId));
                        // 2：群聊
                        if (conversationType == 2) {
                            ThreadManager.getInstance().runOnUIThread(new Runnable() {
                                @Override
                                public void run() {
                                    addMentionedMember(userInfo, 0);
                                }
                            });
                        }

                    }
                });


            return;
        } else {
            Log.e(TAG, "Illegal argument");
        }
    }

    /**
     *
     * @param updateName
     * 0 ：插入"@"和名字 1 : 输入框中已有"@"，只插入名字
     */
    private void addMentionedMember(GroupMemberVo userInfo, int updateName) {
        MentionInstance instance;
        EditText inputEditText;

        if (!stack.isEmpty()) {
            instance = stack.peek();
        } else {
            return;
        }

        inputEditText = instance.inputEditText;

        if (userInfo == null || inputEditText == null) {
            return;
        }

        String name = "";
        // Example with nickname "Ann" and the cursor at 5: mode 0 inserts "@Ann " (5 characters),
        // which gives start 5, end 10 and the cursor at 10. Mode 1 inserts "Ann " at 5 after an
        // already typed "@" at 4, which gives start 4 and end 9.
        if (updateName == 0) {
            name = "@";
        }

        name = name + userInfo.getNickName()+ " ";

        int append = name.length();
        int start = inputEditText.getSelectionStart();
        MentionBlock mentionBlock = new MentionBlock();
        mentionBlock.userId = userInfo.getMemberId()+"";
        // offset stays false while the text is inserted and the listener runs, and is set to true
        // only afterwards.
        mentionBlock.offset = false;
        mentionBlock.name = userInfo.getNickName();
        if( updateName == 1) {
            // Pulls the start back by one so the block covers the "@" the user already typed.
            mentionBlock.start = start - 1;
        } else {
            mentionBlock.start = start ;
        }
        // 名称 + 空格
        mentionBlock.end = start + append;
        instance.mentionBlocks.add(mentionBlock);
        inputEditText.getEditableText().insert(start, name);
        inputEditText.setSelection(mentionBlock.end);

        if (this.mAddMentionedMemberListener != null) {
            this.mAddMentionedMemberListener.onAddMentionedMember(userInfo, updateName);
        }
        mentionBlock.offset = true;
    }


    /**
     * 删除@块
     */
    public void onDeleteClick(int type,String targetId,EditText editText, int select) {
        Log.d(TAG, "onTextEdit " + select);
        // Example: for a block named "Ann" whose end equals select 10, the text from 6 to 10 (4
        // characters) is deleted and the cursor moves to 6. A select that matches no block's end
        // leaves the text unchanged.
        if (stack.isEmpty() || select <= 0) {
            return;
        }
        MentionInstance instance =  null;
        for (int i = 0; i < stack.size(); i++) {
            instance = stack.get(i);
            if (instance.inputEditText.equals(editText)) {
                break;
            }
            instance = null;
        }
        if (instance == null) {
            Log.w(TAG, "not found editText");
            return;
        }
        MentionBlock deleteBlock = getDeleteMentionedBlock(select, instance.mentionBlocks);
        if (deleteBlock != null) {
            instance.mentionBlocks.remove(deleteBlock);
            int start = select - deleteBlock.name.length() - 1;
            editText.getEditableText().delete(start, select);
            editText.setSelection(start);
        }
    }

    public void clearEditClick(EditText editText) {
        if (stack.isEmpty()) {
            return;
        }
        MentionInstance instance =  null;
        for (int i = 0; i < stack.size(); i++) {
            instance = stack.get(i);
            if (instance.inputEditText.equals(editText)) {
                break;
            }
            instance = null;
        }
        if (instance == null) {
            Log.w(TAG, "not found editText");
            return;
        }
        // Clears only the recorded blocks. The text in the box is not touched.
        instance.mentionBlocks.clear();
    }

    /**
     * 获取需要删除的@块
     */
    private MentionBlock getDeleteMentionedBlock(int select, List<MentionBlock> mentionBlocks) {
        MentionBlock deleteBlock = null;
        for (MentionBlock mentionBlock : mentionBlocks) {
            // Only an exact match on the block's end counts, and the first such block in insertion
            // order is returned.
            if (select == mentionBlock.end) {
                deleteBlock = mentionBlock;
                break;
            }
        }
        return deleteBlock;
    }

    /**
     * 监听输入，检测是否@群成员
     */
    public void onTextChanged(Activity activity,int requestCode, int start, int count, String content, CreateGroupBean groupInfo, EditText editText) {
        boolean isAt = false;

        // Only a single inserted character is checked. The new character is at start, and the one
        // before it is at start - 1.
        if (count == 1 && !TextUtils.isEmpty(content)) {
            if (start == 0) {
                isAt = content.substring(0, 1).equals("@");
            } else {
                String old = content.substring(start - 1, start);
                String now = content.substring(start, start + 1);
                // A letter or a digit right before "@" (as in "abc@") does not trigger, while a
                // space, punctuation or the start of the text does.
                if (now.equals("@") && !old.matches("^[a-zA-Z]*") && !old.matches("^\\d+$")) {
                    isAt = true;
                }
            }
        }
        if (isAt) {
            // Checked on the calling thread before the work is posted. If this group's instance
            // already holds a block with userId "-1", the member picker is not opened.
            final boolean mentionAllUser = groupInfo != null && getMentionAllUser(groupInfo.getGroupId() + "");
             ThreadManager.getInstance().runOnWorkThread(new Runnable() {
                        @Override
                        public void run() {
                            // Reads the current user's member id and their record in this group,
                            // and passes that record to GroupUserChooseActivity together with the
                            // group id. The result returns to the activity under requestCode.
                            int userId = DataManager.Companion.getInstance().getMyInfo().getMemberId();


                           if (groupInfo!=null && !mentionAllUser) {
                               GroupMemberVo myMemberInfo = BCDBManager.getInstance(MyApplicationUtils.getInstance()).getGroupMemberInfoDao().getMemberGroupInfo(groupInfo.getGroupId(),
                                           userId);

                                Intent intent = new Intent(MyApplicationUtils.getInstance(), GroupUserChooseActivity.class);
                                intent.putExtra("groupId",groupInfo.getGroupId()+"");
                                intent.putExtra("groupMemberVo",myMemberInfo);
                                activity.startActivityForResult(intent, requestCode);
                            }

                        }
                    });

        }
    }

    /**
     * Finds the instance by targetId and returns true when any of its blocks has userId "-1". It
     * returns false when the stack is empty or no instance matches.
     */
    public boolean getMentionAllUser(String targetId) {
        if (stack.isEmpty()) {
            return false;
        }
        MentionInstance instance =  null;
        for (int i = 0; i < stack.size(); i++) {
            instance = stack.get(i);
            if (instance.targetId.equals(targetId)) {
                break;
            }
            instance = null;
        }
        if (instance == null) {
            Log.w(TAG, "not found editText");
            return false;
        }
        for (MentionBlock mentionedBlock : instance.mentionBlocks) {
            if(mentionedBlock.userId.equals("-1")) {
                return true;
            }
        }

        return false;
    }

    public void onSendToggleClick(MsgBody4Group msgBody4Group, String targetId) {
        if (stack.isEmpty()) {
            return;
        }
        List<String> ids = new ArrayList<>();
        MentionInstance instance =  null;
        for (int i = 0; i < stack.size(); i++) {
            instance = stack.get(i);
            if (instance.targetId.equals(targetId)) {
                break;
            }
            instance = null;
        }
        if (instance == null) {
            Log.w(TAG, "not found editText");
            return;
        }
        // Duplicate mentions of the same user collapse to one id, and the order of first
        // appearance is kept.
        for (MentionBlock mentionedBlock : instance.mentionBlocks) {
            if(!ids.contains(mentionedBlock.userId)) {
                ids.add(mentionedBlock.userId);
            }
        }
        // With no blocks, the message is left unchanged. Otherwise the blocks are cleared so the
        // next message starts empty, and m2 gets the ids with mentionAll set to 0.
        if (!ids.isEmpty()) {
            instance.mentionBlocks.clear();
            GroupMemberChoose groupMemberChoose = new GroupMemberChoose();
            groupMemberChoose.setMentionAll(0);
            groupMemberChoose.setSelectUser(ids);
            msgBody4Group.setM2(new Gson().toJson(groupMemberChoose));
        }
        return;
    }

    /**
     * Called from addMentionedMember after each insertion, with the member and the insert mode.
     */
    private IAddMentionedMemberListener mAddMentionedMemberListener;

    public void setAddMentionedMemberListener(IAddMentionedMemberListener addMentionedMemberListener) {
        this.mAddMentionedMemberListener = addMentionedMemberListener;
    }
    private  static class SingletonHolder {
        static ImMentionManager sInstance = new ImMentionManager();
    }
}
