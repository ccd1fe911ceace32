/*
 * Declares an MVP presenter that accepts a friend id with a remark name and message, or rejects it
 * with a reason. Both view callbacks receive a NewFriendVoListDTO.
 */
package com.sk.addressbook.contract;

import com.common.lib.bean.NewFriendVoListDTO;
import com.common.lib.mvp.IPresenter;
import com.common.lib.mvp.IView;

public class NewFriendContract {

    public interface Presenter extends IPresenter {
        void accept(int friendId, String remarkName, String message);
        void reject(int friendId, String reason);
    }

    public interface View extends IView {
        void acceptSuccessFul(NewFriendVoListDTO data);
        void rejectSuccessFul(NewFriendVoListDTO data);
    }


}
