/*
 * Declares an MVP presenter that quits by group id and requests GroupMemberBlackBean data by
 * member id, which the view receives in groupMemberBlackListSuccessful.
 */
package com.sk.addressbook.contract;

import com.common.lib.bean.GroupMemberBlackBean;
import com.common.lib.mvp.IPresenter;
import com.common.lib.mvp.IView;

public class GroupDetailsContract {

    public interface Presenter extends IPresenter {
        void quit(int groupId);

        void getGroupMemberBlackList(int memberId);

    }

    public interface View extends IView {
        void quit();

        void groupMemberBlackListSuccessful(GroupMemberBlackBean data);
    }


}
