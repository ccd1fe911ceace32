/*
 * Entry screen that decides where the app goes at launch: a teen-mode password screen, a
 * full-screen splash ad, or straight on to loadWelcome. loadWelcome either starts the
 * instant-messaging login and opens the main screen, or opens the login screen. Both routes clear
 * the task and finish this activity on arrival. A failed ad load calls loadWelcome at once. A
 * dismissed ad goes through jumpWhenCanClick, which shares the canJumpImmediately flag with
 * onResume and onPause, so a dismissal that happened while the screen was paused navigates on the
 * next resume.
 */
package net.elrirex.app;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.velrivex.user.setting.TeenModePwdActivity;
import com.common.lib.bean.ConfigBean;
import com.common.lib.log.LogFileUtils;
import com.common.lib.log.LogUtils;
import com.common.lib.manager.DataManager;
import com.common.lib.network.CodeApi;
import com.selsatec.android.AppManager;
import com.im.lib.im.MyApplicationUtils;
import com.im.lib.im.activity.BaseActivity;
import com.sk.baselib.utils.ScreenUtil;
import com.renvovan.rainbowchat.IMClientManager;
import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.logic.main.loginimpl.LoginHelper;
import com.renvovan.rainbowchat.logic.main.loginimpl.LoginInfoToSave;
import com.renvovan.rainbowchat.logic.qrcode.utils.StatusBarUtils;
import com.renvovan.rainbowchat.utils.PreferencesToolkits;

import java.net.URI;

import net.elrirex.app.contract.WelcomeContract;
import net.elrirex.app.presenter.WelcomePresenter;

import org.greenrobot.eventbus.EventBus;

import xyz.adscope.amps.ad.splash.AMPSSplashAd;
import xyz.adscope.amps.ad.splash.AMPSSplashLoadEventListener;
import xyz.adscope.amps.common.AMPSError;
import xyz.adscope.amps.config.AMPSRequestParameters;
import xyz.adscope.amps.tool.util.AMPSScreenUtil;

@Route(path = "/app/WelcomeAc")
public class WelcomeAc extends BaseActivity<WelcomeContract.Presenter> implements WelcomeContract.View {


    private FrameLayout adsParent;
    private TextView tvadv;
    private int mTotalTime = 5 * 1000;


    /**
     * Starts false. onResume sets it true and onPause sets it false. jumpWhenCanClick navigates
     * when it is true, or sets it true when it is false, so a dismissal during a pause is replayed
     * by the next onResume.
     */
    public boolean canJumpImmediately = false;
    /**
     * Kept so the load listener can show it and onDestroy can release it; it is null before
     * loadSplashAd runs and after destruction.
     */
    private AMPSSplashAd splashAd;


    @Override
    protected int getLayoutId() {
        return R.layout.ac_welcome;
    }


    @Override
    protected void onCreated(Bundle savedInstanceState) {

        adsParent = findViewById(R.id.adsFl);
        tvadv = findViewById(R.id.tvadv);

        // Only the exact stored value "2" sends the user to the password screen in a new task; on
        // that path nothing else here loads an ad or navigates.
        String teenMode = DataManager.Companion.getInstance().getTeenMode();
        Log.i("model", teenMode + " model ");
        if (teenMode.equals("2")) {
            Intent intent = new Intent(this, TeenModePwdActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            // When getArgeePrivate is false the ad is skipped and loadWelcome runs at once, which
            // sends a logged-out user to login.
            if (!DataManager.Companion.getInstance().getArgeePrivate()) {
                loadWelcome();
            } else {
                // Only a logged-in user whose info marks them as VIP skips the ad; logged-out
                // users, missing user info and non-VIP users all see the splash ad first.
                if (DataManager.Companion.getInstance() != null && DataManager.Companion.getInstance().isLogin()) {
                    if (DataManager.Companion.getInstance().getMyInfo() != null) {
                        if (DataManager.Companion.getInstance().getMyInfo().isVipUser()) {
                            loadWelcome();

                        } else {
                            loadSplashAd();
                        }
                    } else {
                        loadSplashAd();

                    }
                } else {
                    loadSplashAd();
                }

            }
        }

    }


    /**
     * Goes to the main screen only when the user is logged in and saved default login info exists;
     * every other case falls through to startLogin. On the main path it first rebuilds the IM
     * client from the stored config and posts any update event, then starts the IM login before
     * navigating.
     */
    private void loadWelcome() {
        if (DataManager.Companion.getInstance().isLogin()) {

            //加载默认登录名(可能是空值)
            LoginInfoToSave defaultLoginInfo = PreferencesToolkits.getDefaultLoginName(this);
            // After this block the flag is always true, so the branch below depends on
            // defaultLoginInfo alone; the first run also persists the flag.
            boolean hadLoadChattingData = PreferencesToolkits.getLoadData(this);
            if (!hadLoadChattingData) {
                hadLoadChattingData = true;
                PreferencesToolkits.setLoadData(this, hadLoadChattingData);

            }
            if (defaultLoginInfo != null && hadLoadChattingData) {
                ConfigBean bean = DataManager.Companion.getInstance().getAppConfig();

                // Without a stored config or IM server, the IM client setup and version checks are
                // skipped, but login and navigation still proceed.
                if (bean != null && bean.getImServer() != null) {
                    //**实例化IM服务对象
                    URI uri = URI.create("http://" + bean.getImServer());
                    Log.e("config", " getImServer " + bean.getImServer() + "  " + uri.getHost());
                    // Prefixing a scheme lets URI split a host:port server string into host and
                    // port; a value without a port gives getPort as -1, which is passed on as it
                    // is.
                    MyApplication.getInstance(getContext()).setImClientManager(new IMClientManager(context, uri.getHost(), uri.getPort(), bean.getHearBeatMode()));


                    try {
                        // Versions are compared as integers with the dots removed. For example,
                        // available "1.2.0" becomes 120, new "1.3.0" becomes 130 and current
                        // "1.2.5" becomes 125, which is above available and below new, so
                        // UPDATE_APP is posted; a current "1.1.9" (119) would post Q_UPDATE_APP
                        // instead. A null or non-numeric version throws, is caught below and posts
                        // nothing.
                        int availableVersion = Integer.parseInt(bean.getAppAvailableVersion().replace(".", ""));
                        int newVersion = Integer.parseInt(bean.getAppNewVersion().replace(".", ""));
                        int currentVersion = Integer.parseInt(MyApplicationUtils.getInstances().getVersionName().replace(".", ""));
                        LogUtils.i("TAG", "onCreateView:  availableVersion= " + availableVersion + "---- newVersion=" + newVersion + "currentVersion=" + currentVersion);
                        // Sticky posting keeps the event for subscribers that register after this
                        // point, such as screens opened by the navigation below.
                        if (currentVersion < availableVersion) {
                            // 当前版本低于可用版本
                            EventBus.getDefault().postSticky(CodeApi.Q_UPDATE_APP);
                        } else if (currentVersion > availableVersion && currentVersion < newVersion ||
                                currentVersion == availableVersion && newVersion > currentVersion) {
                            // 有更新的版本
                            EventBus.getDefault().postSticky(CodeApi.UPDATE_APP);
                        }

                    } catch (Exception e) {
                        // app未传版本号
                        LogUtils.e("TAG", e.getLocalizedMessage());

                    }
                }

                //应用内登陆（* 即时通讯登陆）
                LoginHelper.constructLogin(this, DataManager.Companion.getInstance().getMyInfo());

                Postcard postcard = ARouter.getInstance().build("/app/MainActivity");
                // NEW_TASK with CLEAR_TASK removes the existing activities of the task, and
                // onArrival also finishes this one, so Back cannot return to the splash screen.
                postcard.withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                postcard.navigation(this, new NavigationCallback() {
                    @Override
                    public void onFound(Postcard postcard) {
                    }

                    @Override
                    public void onLost(Postcard postcard) {

                    }

                    @Override
                    public void onArrival(Postcard postcard) {
                        // Finishes only once the route is reached; onLost and onInterrupt leave
                        // this activity open.
                        finish();
                    }

                    @Override
                    public void onInterrupt(Postcard postcard) {

                    }
                });
            } else {
                startLogin();
            }
        } else {
            startLogin();
        }
    }

    /**
     * Writes a log entry, then opens the login route the same way as the main route: the task is
     * cleared and this activity finishes on arrival.
     */
    private void startLogin() {
        LogFileUtils.INSTANCE.writeLogAsync(context, "登錄頁面 startLogin");
        Postcard postcard = ARouter.getInstance().build("/circlehead/LoginActivity");
        postcard.withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        postcard.navigation(this, new NavigationCallback() {
            @Override
            public void onFound(Postcard postcard) {
            }

            @Override
            public void onLost(Postcard postcard) {

            }

            @Override
            public void onArrival(Postcard postcard) {
                finish();
            }

            @Override
            public void onInterrupt(Postcard postcard) {

            }
        });
    }

    @Override
    protected WelcomeContract.Presenter onCreatePresenter() {
        return new WelcomePresenter(this);
    }


    @Override
    protected void updateUIText() {

    }

    @Override
    public void onClick(android.view.View view) {

    }


    /**
     * Presenter callback: a non-null config is stored in DataManager, the same manager loadWelcome
     * reads its app config from; null is ignored.
     */
    @Override
    public void getConfigInfo(ConfigBean bean) {
        if (bean != null) {
            DataManager.Companion.getInstance().saveAppConfig(bean);
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the splash ad and clears the field, so the null check in the loaded callback no
        // longer shows it.
        if (splashAd != null) {
            splashAd.destroy();
            splashAd = null;
        }
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }

    /**
     * Called on ad dismissal and from onResume. If the screen is in the foreground (flag true) it
     * navigates now; otherwise it sets the flag so the next onResume navigates.
     */
    private void jumpWhenCanClick() {
        Log.d("BeiZisDemo", "jumpWhenCanClick canJumpImmediately== " + canJumpImmediately);
        if (canJumpImmediately) {
            loadWelcome();
        } else {
            canJumpImmediately = true;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("BeiZisDemo", "onResume canJumpImmediately== " + canJumpImmediately);
        // Because onPause clears the flag, it is true here after a dismissal that happened while
        // paused; either way the flag is then set for a later dismissal.
        if (canJumpImmediately) {
            jumpWhenCanClick();
        }
        canJumpImmediately = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d("BeiZisDemo", "onPause canJumpImmediately== " + canJumpImmediately);

        // Clearing the flag makes a dismissal during the pause wait for onResume instead of
        // navigating from the background.
        canJumpImmediately = false;

    }


    private void loadSplashAd() {
        long start_time = System.currentTimeMillis();


        int offset = StatusBarUtils.getStatusBarHeight(this);
        final int offsetDP = ScreenUtil.px2dip(this, offset);
        final int containerHeightDP = offsetDP + ScreenUtil.getScreenHeightDp(this);
        int endHeight = ScreenUtil.px2dip(this, containerHeightDP);



        // Requests a splash ad for the configured space with a 5000 ms load timeout, sized to the
        // full screen.
        AMPSRequestParameters params = new AMPSRequestParameters.Builder()
                .setSpaceId(CodeApi.SPACE_ID_SPLASH)
                .setTimeOut(5000)
                .setWidth(AMPSScreenUtil.getScreenWidth(this))
                .setHeight(AMPSScreenUtil.getScreenHeight(this))
                .build();


        splashAd = new AMPSSplashAd(this, params, new AMPSSplashLoadEventListener() {
            @Override
            public void onAmpsAdLoaded() {
                Log.e("amps_log_tag", "BaseActivity onAdLoad");

                if (splashAd != null) {
                    // Shows the ad inside adsParent and reveals tvadv 500 ms later through a
                    // Handler.
                    splashAd.show(adsParent);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            tvadv.setVisibility(android.view.View.VISIBLE);
                        }
                    }, 500);


                }


            }

            @Override
            public void onAmpsAdFailed(AMPSError error) {
                Log.e("amps_log_tag", "BaseActivity onAdError code:" + error.getCode() + "; message:" + error.getMessage());
                // A failed load goes straight to loadWelcome without the canJumpImmediately check.
                loadWelcome();


            }

            @Override
            public void onAmpsAdShow() {
                Log.e("amps_log_tag", "BaseActivity onAmpsAdShow");
            }

            @Override
            public void onAmpsAdClicked() {
                Log.e("amps_log_tag", "BaseActivity onAmpsAdClicked");

            }

            @Override
            public void onAmpsAdDismiss() {
                Log.e("amps_log_tag", "BaseActivity onAmpsAdDismiss");
                // Dismissal goes through jumpWhenCanClick so navigation waits if the activity is
                // paused.
                jumpWhenCanClick();


            }
        });
        // Loading starts here; all further progress arrives through the listener above.
        splashAd.loadAd();

    }


    private boolean isDecideToShow() {
        return true;
    }


}
