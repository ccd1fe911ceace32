/*
 * Declares an MVP presenter that requests friends by member id and a number, and a view that
 * receives a FriendsAllBean.
 */
package com.sk.addressbook.contract;

import com.common.lib.bean.FriendsAllBean;
import com.common.lib.mvp.IPresenter;
import com.common.lib.mvp.IView;

public class AddressBookContract {

    public interface Presenter extends IPresenter {
        void getAllFriends(int memberId, int num);

    }


    public interface View extends IView {
        void responseAllFriends(FriendsAllBean bean);

    }

}
