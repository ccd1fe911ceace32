/*
 * MVP contract for the main screen. The presenter reports or removes a location, loads friend data
 * and looks up group members by group id. The view receives location success, friend data success
 * or failure, and group member results.
 */
package net.elrirex.app.contract;

import com.common.lib.bean.GroupMemberBlackBean;
import com.common.lib.bean.MemberListBean;
import com.common.lib.mvp.IPresenter;
import com.common.lib.mvp.IView;

public class MainContract {
    public interface View extends IView {
        void disLocSuccesful();

        void loadFriendDataSuccess(MemberListBean bean);

        void loadFriendDataFanil();

        void getGroupMemberDataSuccess(GroupMemberBlackBean bean);
    }

    public interface Presenter extends IPresenter {
        void discLoc(double latitude, double longitude);

        void loadFriendData();

        void removeLoc();

        void getGroupMemberId(int groupId);
    }

}
