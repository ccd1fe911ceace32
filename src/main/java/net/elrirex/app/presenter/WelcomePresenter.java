/*
 * Presenter for the welcome screen that fetches the app configuration for the "android" platform
 * and the current language, then hands the ConfigBean to the view through getConfigInfo. Failures
 * never reach the view; they are shown as toasts on the application context.
 */
package net.elrirex.app.presenter;

import com.common.lib.bean.ConfigBean;
import com.common.lib.mvp.BasePresenter;
import com.common.lib.network.HttpListener;
import com.common.lib.network.HttpMethods;
import com.common.lib.network.HttpObserver;
import com.common.lib.utils.LanguageUtil;
import com.im.lib.im.MyApplicationUtils;
import com.luck.picture.lib.utils.ToastUtils;

import net.elrirex.app.contract.WelcomeContract;

public class WelcomePresenter extends BasePresenter<WelcomeContract.View> implements WelcomeContract.Presenter{


    public WelcomePresenter(WelcomeContract.View rootView) {
        super(rootView);
    }

    @Override
    public void loadAppConfig() {
        // The language is read from LanguageUtil at call time, so a language change applies from
        // the next loadAppConfig call.
        HttpMethods.Companion.getInstance().getUniappConfig("android", LanguageUtil.INSTANCE.getLanguage(), new HttpObserver<>(new HttpListener<ConfigBean>() {
            @Override
            public void onSuccess(ConfigBean data, String msg) {
                getRootView().getConfigInfo(data);
            }

            @Override
            public void dataError(int code, String msg) {
                // The server's message is shown as is; the error code is not used.
                ToastUtils.showToast(MyApplicationUtils.getInstance(),msg );

            }

            // Connection failures are shown as a toast, like data errors.
            @Override
            public void connectError(Throwable ex) {
                ToastUtils.showToast(MyApplicationUtils.getInstance(), ex.getMessage());
            }
        },getCompositeDisposable()));
    }
}
