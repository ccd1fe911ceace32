/*
 * Declares an MVP presenter whose calls chain by type. The view receives an UploadParamBean
 * through responseImg, and getUrl takes an UploadParamBean with files. The view then gets a
 * UrlListBean, and addComplain takes a list of URL strings.
 */
package com.sk.addressbook.contract;

import com.common.lib.bean.UploadParamBean;
import com.common.lib.bean.UrlListBean;
import com.common.lib.mvp.IPresenter;
import com.common.lib.mvp.IView;

import java.io.File;
import java.util.List;

public class ComplainAddContract {

    public interface Presenter extends IPresenter {
        void getImageParams(int type,int groupId);

        void getUrl(UploadParamBean uploadParamBean, List<File> fileList);

        void addComplain(int complainType,String content,String toId, int toType, List<String> urlList);

    }


    public interface View extends IView {
        void responseImg(UploadParamBean bean);

        void responseUrl(UrlListBean urlListBean);

        void addComplainSuf();

    }

}
