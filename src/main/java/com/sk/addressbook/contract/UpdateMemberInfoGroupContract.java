/*
 * Declares an MVP presenter that takes a group id and one member id. The view has callbacks for a
 * message string and for a bare notice.
 */
package com.sk.addressbook.contract;

import com.common.lib.mvp.IPresenter;
import com.common.lib.mvp.IView;

public class UpdateMemberInfoGroupContract {

    public interface Presenter extends IPresenter {
        void updateMemberGroupInsert(int groupId,int memberId);

    }

    public interface View extends IView {
        void updateGroupMember(String msg);
        void updateGroupMemberSuccessful();

    }
}
