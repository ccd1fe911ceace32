/*
 * Declares an MVP presenter that takes a group id with either one member id or parallel lists of
 * member ids and names, plus the view callbacks it can report through.
 */
package com.sk.addressbook.contract;

import com.common.lib.mvp.IPresenter;
import com.common.lib.mvp.IView;

import java.util.List;

public class AddGroupMemberContract {

    public interface Presenter extends IPresenter {
        void updateMemberGroupInsert(int groupId,int memberId);
        void addAdminGroup(int groupId,List<Integer> list,List<String> listName);

    }

    public interface View extends IView {
        void updateGroupMember(String msg);
        void updateGroupMemberSuccessful();

        void addAdminGroupSuccessful();

    }
}
