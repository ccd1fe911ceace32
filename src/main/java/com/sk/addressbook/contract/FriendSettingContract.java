/*
 * Declares an MVP presenter that calls deleteFriend, addBlack or removeBlack with a friend id. The
 * view has two no-argument delete callbacks and one that receives a BlackFriendVoListDTO.
 */
package com.sk.addressbook.contract;

import com.common.lib.bean.BlackFriendVoListDTO;
import com.common.lib.mvp.IPresenter;
import com.common.lib.mvp.IView;

public class FriendSettingContract {

    public interface Presenter extends IPresenter {
        void deleteFriend(int friendId);

        void removeBlack(int friendId);

        void addBlack(int friendId);

    }

    public interface View extends IView {
        void deleteFriendsSuccessful();

        void deleteFriendsFnail();

        void blackSuccessful(BlackFriendVoListDTO blackFriendVoList);
    }


}
