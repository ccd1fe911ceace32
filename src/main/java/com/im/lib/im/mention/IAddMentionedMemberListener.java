package com.im.lib.im.mention;

import com.common.lib.bean.GroupMemberVo;

/**
 * Told when a member has been put into the input as an @mention; the chat screen focuses the
 * input. updateName is 0 when the name was typed in full, 1 when an "@" was completed.
 */
public interface IAddMentionedMemberListener {

    boolean onAddMentionedMember(GroupMemberVo member, int updateName);
}
