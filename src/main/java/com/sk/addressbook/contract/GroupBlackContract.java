/*
 * Declares an MVP presenter that acts on group members by group id. The add and remove calls take
 * member id lists, and the add also takes a parallel name list. The kick takes one member, and the
 * audit takes an inviter, a member and a status.
 */
package com.sk.addressbook.contract;

import com.common.lib.mvp.IPresenter;
import com.common.lib.mvp.IView;

import java.util.List;

public class GroupBlackContract {

    public interface Presenter extends IPresenter {
        void removeGroupMemberBlack(int groupId, List<Integer> memberIds);

        void addGroupMemberBlack(int groupId, List<Integer> memberIds,List<String> nameList);

        void groupKickId(int groupId, int memberId);

        void applyAudit(int groupId, int inviteMemberId,int memberId, int status);


    }

    public interface View extends IView {
        void removeSuc();

        void addSuc();

        void kickSuccess();

        void applyAudit();

    }
}
