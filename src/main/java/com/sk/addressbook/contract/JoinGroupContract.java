/*
 * Declares an MVP presenter that loads a group by id, joins it with a code member id, or invites
 * by inviter id. The view gets a CreateGroupBean, success notices, and failure callbacks that
 * carry a code and a request id.
 */
package com.sk.addressbook.contract;

import com.common.lib.bean.CreateGroupBean;
import com.common.lib.mvp.IPresenter;
import com.common.lib.mvp.IView;

public class JoinGroupContract {

    public interface Presenter extends IPresenter {
        void getGroupInfo(int groupId);

        void joinGroup(int groupId, int codeMemberId);

        void inviteJoin(int groupId, int inviteMemberId);

    }


    public interface View extends IView {
        void groupInfo(CreateGroupBean groupBean);

        void joinGroupSuccessFul();

        void joinGroupFailStatus(int code, String requestId);

        void inviteJoinSuccessFul();

        void inviteJoinFailStatus(int code, String requestId);
    }

}
