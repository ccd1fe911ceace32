/*
 * Declares an MVP presenter that calls adminRemove with a group id and parallel lists of member
 * ids and names, with a no-argument view callback.
 */
package com.sk.addressbook.contract;

import com.common.lib.mvp.IPresenter;
import com.common.lib.mvp.IView;

import java.util.List;

public class GroupManagerSettingContract {

    public interface Presenter extends IPresenter {
        void adminRemove(int groupId, List<Integer> memberIds,List<String> list);

    }

    public interface View extends IView {
        void adminRemoveSuccess();
    }


}
