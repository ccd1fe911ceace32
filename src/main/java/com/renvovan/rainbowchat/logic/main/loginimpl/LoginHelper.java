/*
 * Runs a two-stage login: an HTTP login task submits credentials and reads update and auth info,
 * and on success stores the local user and moves on to the IM long-connection login.
 * doLoginIMServer sends the IM login packet and acts on the send code. On success it wires
 * observers into the shared loading dialog and into the IM client's event listener. On code 203 it
 * retries through startLoginIm, and on any other code it reports failure. startLoginIm rebuilds
 * the IM client from the app config before each attempt, and the static loginStart counter caps
 * the retries across attempts.
 */
package com.renvovan.rainbowchat.logic.main.loginimpl;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.common.lib.bean.CompleteInfoBean;
import com.common.lib.bean.ConfigBean;
import com.common.lib.bean.FriendVoListDTO;
import com.common.lib.bean.GroupMemberVo;
import com.common.lib.log.LogUtils;
import com.common.lib.manager.DataManager;
import com.selsatec.android.AutoUpdateDaemon;
import com.selsatec.android.widget.DataLoadingAsyncTask;
import com.selsatec.android.widget.WidgetUtils;
import com.selsatec.android.widget.alert.AlertDialog;
import com.selsatec.epc.common.util.CommonUtils;
import com.selsatec.framework.dto.DataFromServer;
import com.selsatec.framework.dto.LoginInfo2;
import com.google.gson.Gson;
import com.im.lib.im.R;
import com.sk.baselib.bean.LoginExtra;
import com.renvovan.rainbowchat.IMClientManager;
import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.common.dto.AutoUpdateInfoFromServer;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;
import com.renvovan.rainbowchat.logic.chat_root.model.BusinessIntelligence;
import com.renvovan.rainbowchat.logic.chat_root.model.ContactMeta;
import com.renvovan.rainbowchat.network.http.HttpRestHelper;
import com.renvovan.rainbowchat.utils.PreferencesToolkits;

import java.net.URI;
import java.util.Observable;
import java.util.Observer;

import net.x52im.mobileimsdk.android.ClientCoreSDK;
import net.x52im.mobileimsdk.android.core.LocalDataSender;
import net.x52im.mobileimsdk.server.protocal.c.PLoginInfo;

import org.greenrobot.eventbus.EventBus;

public class LoginHelper {
    public static final String TAG = LoginHelper.class.getSimpleName();

    // 读取程序版本
    private static int versionCode = 0;
    /**
     * The APK version is read once, when the class loads. If the application context is not
     * available yet or the package lookup fails, the code stays 0 and the name stays empty for the
     * life of the process.
     */
    private static String versionName = "";
    static {
        try {
            Context ctx = MyApplication.getInstance2();
            if(ctx != null){
                // Flag 0 asks only for the basic package info, which already carries versionCode
                // and versionName.
                PackageInfo pinfo = ctx.getPackageManager().getPackageInfo(
                        ctx.getPackageName(), 0);
                LoginHelper.versionCode = pinfo.versionCode;
                LoginHelper.versionName = pinfo.versionName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.d(TAG, "读程序版本信息时出错," + e.getMessage(), e);
        }
    }
    /**
     * Returns the cached value, so constructLoginInfo and the minimum-version check both compare
     * against the build read at class load.
     */
    public static int getAPKVersionCode(){
        return LoginHelper.versionCode;
    }
    public static String getAPKVersionName(){
        return LoginHelper.versionName;
    }



    /**
     * 真正后续的登陆Im长连接服务器的具体逻辑。该方法会在Http登陆成功后被回调。
     *
     * @param parentActivity
     * @param afterLoginIMServerSucessObs
     */
    public static void doLoginIMServer(final Context parentActivity,
                                       final String loginUserId , String loginToken, final Observer afterLoginIMServerSucessObs)

    {
        // This extra payload travels with the IM login packet as JSON: v carries the app version
        // name from AppUtils and p is fixed at "2".
        LoginExtra loginExtra = new LoginExtra();
        loginExtra.setV(AppUtils.getAppVersionName());
        loginExtra.setP("2");
        // The payload is serialized so PLoginInfo gets a plain string; execute() on
        // SendLoginDataAsync starts the send, and fireAfterSendLogin receives its result code.
        String loginExtraJson = GsonUtils.toJson(loginExtra);

        // 登陆Im服务器
        new LocalDataSender.SendLoginDataAsync(new PLoginInfo(loginUserId, loginToken, loginExtraJson)) {

            private String getResourceString(int id)
            {
                return parentActivity.getResources().getString(id);
            }

            // code is the result of sending the login packet, not the server's verdict, which
            // arrives later through loginOkObserver. Code 0 sets up the wait for that verdict.
            // Code 203 retries while loginStart is below 3. Any other code shows an error toast
            // that includes the code and closes the dialog.
            @Override
            protected void fireAfterSendLogin(final int code)
            {
                // 显示登陆 Loading
                if(code == 0){
                    // A successful send resets the shared counter, so a later 203 gets a fresh
                    // budget of three retries.
                    loginStart = 0;
                    // 定义观察者：收到服务器的登录验证结果反馈时触发
                    Observer loginOkObserver = new Observer() {
                        // This observer is registered with the IM client's base event listener,
                        // and arg is cast to an Integer response code. The loading dialog is
                        // closed before the code is checked, so it also closes when the server
                        // rejects the login.
                        @Override
                        public void update(Observable o, Object arg) {
                            // 尝试关闭 Loading 窗口
                            OnLoginIMServerDialogProgress.getInstance(parentActivity).showProgressDialogForPairing(false);

                            // 登陆成功后要处理的事务性逻辑代码（从Activity中回调过来执行的）
                            int _code = ((Integer) arg).intValue();

                            LogUtils.d("LocalDataSender", _code + " fireAfterSendLogin " + loginUserId);
                            // 成功登陆了「即时通讯服务器」
                            if (_code == 0) {
                                // The success event and the caller's observer fire only together,
                                // so a caller that passes null gets no "socket_login_success"
                                // event from this path.
                                if (afterLoginIMServerSucessObs != null) {
                                    EventBus.getDefault().post("socket_login_success");
                                    afterLoginIMServerSucessObs.update(null, null);
                                }
                            }
                        }
                    };
                    // obs is handed to the loading dialog through setObsrver. When it fires, a
                    // client that is both initialized and connected counts as logged in and only
                    // the success event is posted. Otherwise the whole login restarts via
                    // startLoginIm, which builds a fresh IMClientManager.
                    Observer obs = new Observer() {
                        @Override
                        public void update(Observable o, Object arg) {
                            if (code != 0) {  // 未初始化
                                EventBus.getDefault().post("socket_login");
                            } else {
                                if (ClientCoreSDK.getInstance().isLoginHasInit() &&
                                        ClientCoreSDK.getInstance().isConnectedToServer()) {
                                    EventBus.getDefault().post("socket_login_success");
                                } else {
                                    startLoginIm(parentActivity, afterLoginIMServerSucessObs);
                                }
                            }
                        }
                    };
                    // 显示登陆动画
                    OnLoginIMServerDialogProgress.getInstance(parentActivity).showProgressDialogForPairing(true);
                    // 设定观察者
                    OnLoginIMServerDialogProgress.getInstance(parentActivity).setObsrver(obs);
                    // 设定观察者
                    MyApplication.getInstance(parentActivity).getIMClientManager().
                            getBaseEventListener().setLoginOkForLaunchObserver(loginOkObserver);

                    // Posted once per successful send, after both observers have been registered.
                    EventBus.getDefault().post("socket_login");
                    Log.d(LoginHelper.TAG, "登陆IM长连接服务器的指令已成功发出！");
                } else if (code == 203 && loginStart < 3) {
                    // SDK 尚未初始化，重新发起登陆（最多重试3次）
                    Log.d("LocalDataSender", "CLIENT_SDK_NO_INITIALED  " + code + " loginStart " + loginStart);
                    // The retry is counted after startLoginIm returns. With loginStart at 0, 1 and
                    // 2, three retries run; the fourth 203 falls into the else branch, which shows
                    // the error and resets the counter to 0.
                    startLoginIm(parentActivity, afterLoginIMServerSucessObs);
                    loginStart++;
                } else {
                    loginStart = 0;
                    // 显示登陆结果提示信息
                    WidgetUtils.showToast(parentActivity , "socket长连接失败，请检查您的网络！" + code
                    , WidgetUtils.ToastType.ERROR);
                    // 尝试关闭Login动画
                    OnLoginIMServerDialogProgress.getInstance(parentActivity).showProgressDialogForPairing(false);
                }
            }
        }.execute();
    }



    /**
     * Retry counter for send results of 203, shared by every login attempt; doLoginIMServer resets
     * it after a successful send or after the final failure.
     */
    public static int loginStart = 0;

    /**
     * Does nothing unless the app config and the current user are both loaded and the config names
     * an IM server. Otherwise it replaces the application's IMClientManager with one built for
     * that host, port and heartbeat mode before logging in, so each retry starts on a new client.
     */
    public static void startLoginIm(Context parentActivity, Observer afterLoginIMServerSucessObs) {
        ConfigBean config = DataManager.Companion.getInstance().getAppConfig();
        if (config != null) {
            if (config.getImServer() != null && DataManager.Companion.getInstance().getMyInfo() != null) {
                URI uri = URI.create("http://" + config.getImServer());
                String host = uri.getHost();
                int port = uri.getPort();
                Log.e("config", " getImServer " + config.getImServer() + "  " + host);
                MyApplication.getInstance(parentActivity).setImClientManager(new IMClientManager(parentActivity, host, port, config.getHearBeatMode()));
                // The member id becomes the string user id through concatenation, and the stored
                // token string serves as the IM login token.
                doLoginIMServer(parentActivity, DataManager.Companion.getInstance().getMyInfo().getMemberId() + "", DataManager.Companion.getInstance().getTokenStr(), afterLoginIMServerSucessObs);
            }

        }
    }



    /**
     * 客户端Socket已成功登录到服务器的后续处理逻辑。
     *
     * @param activity
     */
    public static void afterLoginIMServerSucess(Activity activity) {
        // NEW_TASK together with CLEAR_TASK removes the task's existing activities and starts the
        // data-loading screen in a fresh task; the calling activity is also finished explicitly.
        ARouter.getInstance().build("/app/LoadDataActivity").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).navigation();
        activity.finish();
    }


    /**
     * Fills only the user id, taken from the member id as a string, and the nickname before
     * installing the entity as the IM client's local user.
     */
    public static void constructLogin(Context context, CompleteInfoBean completeInfoBean) {
        RosterElementEntity self = new RosterElementEntity();
        self.setUser_uid(completeInfoBean.getMemberId() + "");
        self.setNickname(completeInfoBean.getNickName());
        MyApplication.getInstance(context).getIMClientManager().setLocalUserInfo(self);
    }

    /**
     * These overloads map different contact sources onto the same entity with user id and
     * nickname; only the friend variant also copies the remark name.
     */
    public static RosterElementEntity constructRosterElementEntity(Context context, FriendVoListDTO remoteUser) {
        RosterElementEntity self = new RosterElementEntity();
        self.setUser_uid(remoteUser.getMemberId() + "");
        self.setNickname(remoteUser.getNickName());
        self.setFriendRemark(remoteUser.getRemarkName());
        return self;
    }

    public static RosterElementEntity constructRosterElementEntity(Context context, ContactMeta remoteUser) {
        RosterElementEntity self = new RosterElementEntity();
        self.setUser_uid(remoteUser.getUid() + "");
        self.setNickname(remoteUser.getNickName());
        return self;
    }

    public static RosterElementEntity constructRosterElementEntity(Context context, GroupMemberVo remoteUser) {
        RosterElementEntity self = new RosterElementEntity();
        self.setUser_uid(remoteUser.getMemberId() + "");
        self.setNickname(remoteUser.getNickName());
        return self;
    }

    /**
     * 构建client端信息给服务端，服务端好方便收集数据、也方便服统一统计信息。
     * 即方便以后APP在运维时的信息统计时使用。
     *
     * @param context 当前调用上下文
     * @param loginName 帐号（手机号）
     * @param loginPsw 登陆密码
     * @return 构建好的登陆请求的对象
     */
    public static LoginInfo2 constructLoginInfo(Activity context, String loginName, String loginPsw) {

        // fastjson's second argument requests pretty-printed output, so the device info is
        // multi-line JSON.
        String deviceInfo = JSON.toJSONString(new BusinessIntelligence(context), true);

        // 创建并返回一个构建好的 LoginInfo2 对象
        LoginInfo2 loginInfo = new LoginInfo2();
        loginInfo.setLoginName(loginName);
        loginInfo.setLoginPsw(loginPsw);
        // The version code is sent as a decimal string, "0" if it could not be read at class load.
        loginInfo.setClientVersion(LoginHelper.getAPKVersionCode() + "");
        loginInfo.setDeviceInfo(deviceInfo);
        loginInfo.setOsType("0");   // client 端给的值为0，固定
        return loginInfo;
    }


    /**
     * 试图向服务端检提交查新版本信息的异步任务。
     */
    public static class Login$CheckUpdateAsyc extends DataLoadingAsyncTask<Object, Integer, DataFromServer> {

        /**
         * loginInfo is submitted in the background and, once the login succeeds, its name and
         * password are saved. The two observers are the caller's hooks for HTTP failure and for IM
         * success.
         */
        private LoginInfo2 loginInfo;
        private Observer afterLoginHttpServerFailObs;
        private Observer afterLoginIMServerSucessObs;

        public Login$CheckUpdateAsyc(Activity context, LoginInfo2 loginInfo, Observer afterLoginHttpServerFailObs,
                                     Observer afterLoginIMServerSucessObs)
        {
            // 显示异步窗口时要用到的context对象，之所以要将它作为成员变量，是因为第一参数是个引用保存的好处就是：当Activity因程序重置时，
            // 该context对象就会过期失良，当新的Activity被重置时，getParentActivity()方法总是返回最新的context对象引像，这样使得
            // 该异步任务虽然旧重建，但新的界面UI线程任然能够操作。否则将永远不能操作即时的新的Context（而是旧的因过期失效了而导至不可用）
            super(context, context.getResources().getString(R.string.login_form_loading_login));

            this.loginInfo = loginInfo;
            this.afterLoginHttpServerFailObs = afterLoginHttpServerFailObs;
            this.afterLoginIMServerSucessObs = afterLoginIMServerSucessObs;

        }

        /**
         * Reads from the context field inherited from DataLoadingAsyncTask, which the constructor
         * fills through super.
         */
        private String getResourceString(int id)
        {
            return context.getResources().getString(id);
        }

        @Override
        protected DataFromServer doInBackground(Object... params) {
            // Runs the HTTP login with the prepared LoginInfo2.
            return HttpRestHelper.submitLoginToServer(loginInfo);
        }

        @Override
        protected void onPostExecuteImpl(Object result) {
            // Only a String result is handled. It must be a JSON object whose "authed_info"
            // decides the outcome, with missing or null meaning the credentials were rejected. Its
            // "update_info" is used only on success.
            if (result instanceof String) {
                JSONObject jsonObject = JSONObject.parseObject((String) result);
                final String updateInfoJson = jsonObject.getString("update_info");
                final String authedInfoJson = jsonObject.getString("authed_info");
                System.out.println("服务端返回>>updateInfoJson=" + updateInfoJson
                        + ", userInfoJson=" + authedInfoJson);
                // 登陆失败
                if (authedInfoJson == null) {
                    Activity parentActivity = getParentActivity();
                    // Both the error dialog and the failure observer are skipped when the parent
                    // activity is gone or finishing, so the caller is not told of the failure in
                    // that case.
                    if (parentActivity != null && !parentActivity.isFinishing()) {
                        // 显示错误提示对话框
                        new AlertDialog.Builder(context)
                                .setTitle(R.string.login_form_error_psw_tip)
                                .setMessage(R.string.login_form_error_psw_message)
                                .setPositiveButton(R.string.general_ok , null)
                                .show();

                        if(afterLoginHttpServerFailObs != null)
                            afterLoginHttpServerFailObs.update(null, null);
                    }
                }
                // 登陆成功
                else {
                    // 登陆成功后连带登陆名和登陆密码一际保存，目的是：第二启动时可自动填入登陆框中直接点击登陆完成登陆操作
                    if(loginInfo != null)
                        PreferencesToolkits.saveDefaultLoginName(context, new LoginInfoToSave(loginInfo.getLoginName(), loginInfo.getLoginPsw()));

                    // 解析服务端的更新信息
                    AutoUpdateInfoFromServer autoUpdateInfo = (new Gson()).fromJson(updateInfoJson, AutoUpdateInfoFromServer.class);
                    // 解析服务端反馈的登陆成功的用户信息
                    final RosterElementEntity userAuthedInfo = HttpRestHelper.parseLoginFromServer(authedInfoJson);

                    // 如果有新版本需要更新
                    if (autoUpdateInfo.isNeedUpdate()) {
                        // The update prompt cannot be cancelled, so the user must choose update or
                        // ignore. Ignoring can still stop the login when the server's minimum
                        // version is above this build.
                        Log.d(LoginHelper.TAG, "isNeedUpdate?" + autoUpdateInfo.isNeedUpdate()
                                        + ",getLatestClientAPKVercionCode=" + autoUpdateInfo.getLatestClientAPKVercionCode()
                                        + ",getLatestClientAPKFileSize=" + autoUpdateInfo.getLatestClientAPKFileSize()
                                        + ",getLatestClientAPKURL" + autoUpdateInfo.getLatestClientAPKURL()
                        );
                        new AlertDialog.Builder(context)
                                .setCancelable(false)
                                .setTitle(getResourceString(R.string.login_form_have_latest_version))
                                .setMessage(getResourceString(R.string.login_form_have_latest_version_descrption))
                                .setPositiveButton(getResourceString(R.string.login_form_have_latest_version_update_now)
                                        , new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                Activity parentActivity = getParentActivity();
                                                if (parentActivity != null) {
                                                    // AutoUpdateDaemon gets the latest version code,
                                                    // file size and download URL from the parsed update
                                                    // info. Any exception from doUpdate is shown as a
                                                    // toast and logged, and this branch never starts the
                                                    // IM login.
                                                    AutoUpdateDaemon ad = new AutoUpdateDaemon(parentActivity
                                                            , autoUpdateInfo.getLatestClientAPKVercionCode()
                                                            , autoUpdateInfo.getLatestClientAPKFileSize()
                                                            , autoUpdateInfo.getLatestClientAPKURL());
                                                    try {
                                                        ad.doUpdate();
                                                    } catch (Exception e) {
                                                        WidgetUtils.showToast(context, getResourceString(R.string.login_form_version_error), WidgetUtils.ToastType.ERROR);
                                                        Log.d(LoginHelper.TAG, "新版下载时遇到错误，" + e.getMessage(), e);
                                                    }
                                                }
                                            }
                                        }).setNegativeButton(getResourceString(R.string.login_form_have_latest_version_ignore)
                                        , new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // 客服端版本低于必须版本就将不允许继续登录
                                                if (userAuthedInfo != null && userAuthedInfo.getMustVersion4A() != null) {
                                                    // The minimum version arrives as a string and is
                                                    // converted by CommonUtils.getIntValue. With this
                                                    // build at 12 and a minimum of "15", 12 < 15 shows
                                                    // the must-update dialog and the return below skips
                                                    // both setLocalUserInfo and doLoginIMServer.
                                                    int mustVersion4A = CommonUtils.getIntValue(userAuthedInfo.getMustVersion4A());
                                                    String mustVersionDesc4A = userAuthedInfo.getMustVersionDesc4A();
                                                    // 客户端的apk版本号小于服务端要求，就不允许继续登陆
                                                    if (LoginHelper.getAPKVersionCode() < mustVersion4A) {
                                                        Activity parentActivity = getParentActivity();
                                                        if (parentActivity != null) {
                                                            new AlertDialog.Builder(parentActivity)
                                                                    .setTitle("您必须更新此版本")
                                                                    .setMessage(mustVersionDesc4A)
                                                                    .setPositiveButton("确认", null).show();
                                                        }
                                                        return;
                                                    }
                                                }

                                                // 设置本地登陆好的User的信息
                                                MyApplication.getInstance(context).getIMClientManager().setLocalUserInfo(userAuthedInfo);
                                                // 继续后续的自Im登陆
                                                LoginHelper.doLoginIMServer(
                                                        getParentActivity(),
                                                        userAuthedInfo.getUser_uid(),
                                                        userAuthedInfo.getToken(),
                                                        afterLoginIMServerSucessObs);
                                            }
                                        }).show();
                    }
                    // 如果不需要更新
                    else {
                        // 设置本地登陆好的User的信息
                        MyApplication.getInstance(context).getIMClientManager().setLocalUserInfo(userAuthedInfo);
                        // 继续后续的自Im登陆
                        LoginHelper.doLoginIMServer(
                                getParentActivity(),
                                userAuthedInfo.getUser_uid(),
                                userAuthedInfo.getToken(),
                                afterLoginIMServerSucessObs);
                    }
                }
            } else {
                // Results that are not strings end here with only a log entry, and neither
                // observer is called.
                Log.e(LoginHelper.TAG, "服务端返回了无效的登陆反馈信息，result=" + result);
            }
        }

        @Override
        protected void onPostExecuteFailImpl(Object result) {
            // The failure path notifies only the HTTP-failure observer, and only when one was
            // given.
            if(afterLoginHttpServerFailObs != null)
                afterLoginHttpServerFailObs.update(null, null);
        }
    }
}
