/*
 * Declares an MVP presenter that replaces a group's bulletin text by group id, with a no-argument
 * view callback.
 */
package com.sk.addressbook.contract;

import com.common.lib.mvp.IPresenter;
import com.common.lib.mvp.IView;

public class ChangeSnyGroupGgContract {

    public interface Presenter extends IPresenter {
        void changeGroupBulletin(int groupId, String bulletin);

    }


    public interface View extends IView {
        void changeSuccessFul();

    }

}
