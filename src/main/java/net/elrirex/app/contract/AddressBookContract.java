/*
 * MVP contract for friend lists: the presenter fetches all friends for a user id and type, and the
 * view receives them through responseAllFriends.
 */
package net.elrirex.app.contract;

import com.common.lib.bean.FriendsAllBean;
import com.common.lib.mvp.IPresenter;
import com.common.lib.mvp.IView;

public class AddressBookContract {

    public interface View extends IView {
        void responseAllFriends(FriendsAllBean bean);

    }

    public interface Presenter extends IPresenter {
        void getAllFriends(int userId, int type);

    }

}
