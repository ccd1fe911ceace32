/*
 * MVP contract for the welcome screen: the presenter loads the app config, and the view receives
 * it through getConfigInfo.
 */
package net.elrirex.app.contract;

import com.common.lib.bean.ConfigBean;
import com.common.lib.mvp.IPresenter;
import com.common.lib.mvp.IView;

public class WelcomeContract {
    public interface View extends IView {
        void getConfigInfo(ConfigBean bean);
    }

    public interface Presenter extends IPresenter {
        void loadAppConfig();
    }

}
