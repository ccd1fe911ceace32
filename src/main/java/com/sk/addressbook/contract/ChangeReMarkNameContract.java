/*
 * Declares an MVP presenter that sets a remark name for a friend id, with a no-argument view
 * callback.
 */
package com.sk.addressbook.contract;

import com.common.lib.mvp.IPresenter;
import com.common.lib.mvp.IView;

public class ChangeReMarkNameContract {

    public interface Presenter extends IPresenter {
        void friendRemark(int friendId,String remarkName);
    }


    public interface View extends IView {
        void remarkNameFul();
    }

}
