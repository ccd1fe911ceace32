/*
 * Declares an MVP presenter for a group image. It fetches upload parameters by type and group id,
 * and uploads a file with a URL, file name, content type and ACL. updateImg then stores an
 * original and a small URL for the group. The view receives an UploadParamBean and a
 * UserDataUrlBean.
 */
package com.sk.addressbook.contract;

import com.common.lib.bean.UploadParamBean;
import com.common.lib.bean.UserDataUrlBean;
import com.common.lib.mvp.IPresenter;
import com.common.lib.mvp.IView;

import java.io.File;

public class GroupQzInfoContract {

    public interface Presenter extends IPresenter {
        void getParamsUploadImg(int type, int groupId);

        void uploadAvatarMember(int type, int vipLevel, String url, String fileName, String contentType, String acl, File file);

        void updateImg(int groupId, String originalUrl, String smallUrl);

    }

    public interface View extends IView {
        void updateImg();
        void responseImgParams(UploadParamBean uploadParamBean);

        void responseImgUrl(UserDataUrlBean urlBean);

    }

}
