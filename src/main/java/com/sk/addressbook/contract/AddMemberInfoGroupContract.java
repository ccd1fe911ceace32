/*
 * Declares an MVP presenter that takes a group id with parallel member id and name lists, or with
 * a VIP level. The view has callbacks for a code and message, for a JoinGroupBack result, and for
 * a bare notice.
 */
package com.sk.addressbook.contract;

import com.common.lib.bean.JoinGroupBack;
import com.common.lib.mvp.IPresenter;
import com.common.lib.mvp.IView;

import java.util.List;

public class AddMemberInfoGroupContract {

    public interface Presenter extends IPresenter {
        void addMemberGroupInsert(int groupId, List<Integer> memberIds, List<String> memberNames);

        void changeVipLevel(int groupId,int vipLevel);

    }

    public interface View extends IView {
        void addGroupMember(int code,String msg);
        void addGroupMemberSuccessful(JoinGroupBack back);

        void changeVipLevel();

    }
}
