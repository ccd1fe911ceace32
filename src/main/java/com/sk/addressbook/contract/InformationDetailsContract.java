/*
 * Declares an MVP presenter that finds members by search key or by member id, and calls addFriends
 * with a save flag, keyword and tag. The view receives either one FriendVoListDTO or a list of
 * them.
 */
package com.sk.addressbook.contract;

import com.common.lib.bean.FriendVoListDTO;
import com.common.lib.mvp.IPresenter;
import com.common.lib.mvp.IView;

import java.util.List;

public class InformationDetailsContract {

    public interface Presenter extends IPresenter {
        void findMember(String searchKey);

        void findMemberId(int memberId);

        void addFriends(int friendId, int saveFriendFlag, String keyword, String tag);


    }


    public interface View extends IView {
        void findMemberInfo(FriendVoListDTO data);

        void inviteSuccess(FriendVoListDTO data);

        void findMemberSuccess(List<FriendVoListDTO> data);

    }

}
