/*
 * Declares an MVP presenter that changes either a group's name or a group nickname by group id,
 * with a separate no-argument view callback for each.
 */
package com.sk.addressbook.contract;

import com.common.lib.mvp.IPresenter;
import com.common.lib.mvp.IView;

public class ChangeSnyGroupNameContract {

    public interface Presenter extends IPresenter {
        void changeGroupName(int groupId,String groupName);

        void changeGroupNickName(int groupId, String groupNickName);

    }


    public interface View extends IView {
        void changeSuccessFul();

        void changeSuccessNickNameFul();

    }

}
