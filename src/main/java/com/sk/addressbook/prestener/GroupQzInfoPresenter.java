package com.sk.addressbook.prestener;

import com.common.lib.bean.UploadParamBean;
import com.common.lib.mvp.BasePresenter;
import com.common.lib.network.HttpListener;
import com.common.lib.network.HttpMethods;
import com.common.lib.network.HttpObserver;
import com.sk.addressbook.contract.GroupQzInfoContract;

import java.io.File;

/**
 * Presenter for group avatar changes. The view hears only of success; data and connection errors
 * are dropped here, so it gets no callback on failure.
 */
public class GroupQzInfoPresenter extends BasePresenter<GroupQzInfoContract.View> implements GroupQzInfoContract.Presenter {
    public GroupQzInfoPresenter(GroupQzInfoContract.View rootView) {
        super(rootView);
    }

    /**
     * Asks the server for image upload parameters. type and groupId are passed on unchanged, and
     * the returned UploadParamBean goes straight to responseImgParams.
     */
    @Override
    public void getParamsUploadImg(int type, int groupId) {
        HttpMethods.Companion.getInstance().getImgParam(type, groupId, new HttpObserver<>(getRootView(), new HttpListener<UploadParamBean>() {
            @Override
            public void onSuccess(UploadParamBean data, String msg) {
                getRootView().responseImgParams(data);
            }

            @Override
            public void dataError(int code, String msg) {

            }

            @Override
            public void connectError(Throwable e) {

            }
        }, getCompositeDisposable()));
    }

    @Override
    public void updateImg(int groupId, String originalUrl, String smallUrl) {
        // Sends the new avatar urls for group groupId. Unlike getParamsUploadImg,
        // this observer is built without the view. The reply body is ignored.
        HttpMethods.Companion.getInstance().changeAvatarUrl(groupId, originalUrl, smallUrl, new HttpObserver<>(new HttpListener<Object>() {
            @Override
            public void onSuccess(Object data, String msg) {
                getRootView().updateImg();
            }

            @Override
            public void dataError(int code, String msg) {

            }

            @Override
            public void connectError(Throwable e) {

            }
        }, getCompositeDisposable()));
    }

    @Override
    public void uploadAvatarMember(int type, int vipLevel, String url, String fileName, String contentType, String acl, File file) {
    }
}
