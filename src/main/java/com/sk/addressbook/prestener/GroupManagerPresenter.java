/*
 * Presenter that removes administrators from a group and tells its GroupManagerSettingContract
 * view when the server accepts the removal.
 */
package com.sk.addressbook.prestener;

import com.common.lib.mvp.BasePresenter;
import com.common.lib.network.HttpListener;
import com.common.lib.network.HttpMethods;
import com.common.lib.network.HttpObserver;
import com.sk.addressbook.contract.GroupManagerSettingContract;

import java.util.List;

public class GroupManagerPresenter extends BasePresenter<GroupManagerSettingContract.View> implements GroupManagerSettingContract.Presenter {

    public GroupManagerPresenter(GroupManagerSettingContract.View rootView) {
        super(rootView);
    }



    @Override
    public void adminRemove(int groupId, List<Integer> deleteId, List<String> deleteNameList) {
        // deleteId and deleteNameList go to removeGroupMemberManager as parallel lists, in the
        // same shape as AddGroupMemberManagerPresenter.addAdminGroup. Their lengths are not
        // compared here.
        HttpMethods.Companion.getInstance().removeGroupMemberManager(groupId, deleteId, deleteNameList, new HttpObserver<>(getRootView(), new HttpListener<Object>() {
            @Override
            public void onSuccess(Object data, String msg) {
                // Only success reaches the view. The data and connection handlers are empty, so a
                // failed removal produces no callback.
                getRootView().adminRemoveSuccess();
            }

            @Override
            public void connectError(Throwable e) {

            }

            @Override
            public void dataError(int code, String msg) {

            }
        }, getCompositeDisposable()));
    }


}
