/*
 * Sets up the process-wide services when the app starts and hands them out through static
 * accessors. onCreate wires up routing, a crash screen, a chained uncaught-exception handler, the
 * IM, big-file and revoking managers, a process lifecycle observer and the Glide caches, in that
 * order. Once the user has agreed to the privacy terms, the observer fetches the remote config and
 * user info on each process resume and queries the group history table on pause. Every server URL
 * is built on HTTP_SERVER_ROOT_URL. The config that appUpload saves to DataManager is where
 * getIMClientManager reads the IM server address whenever it has to build a new client manager.
 */
package com.renvovan.rainbowchat;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.cache.ExternalPreferredCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.common.lib.bean.CompleteInfoBean;
import com.common.lib.bean.ConfigBean;
import com.common.lib.log.LogFileUtils;
import com.common.lib.log.LogUtils;
import com.common.lib.manager.DataManager;
import com.common.lib.network.CodeApi;
import com.common.lib.network.HttpListener;
import com.common.lib.network.HttpMethods;
import com.common.lib.network.HttpObserver;
import com.common.lib.utils.LanguageUtil;
import com.common.lib.utils.UiUtils;
import com.selsatec.android.ApplicationRoot;
import com.selsatec.android.widget.WidgetUtils;
import com.im.lib.im.MyApplicationUtils;
import com.im.lib.im.utils.MessageBroadcast;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;
import com.renvovan.rainbowchat.logic.chat_root.impl.MessageRevokingManager;
import com.renvovan.rainbowchat.logic.chat_root.model.Message;
import com.renvovan.rainbowchat.network.http.bigfile.BigFileDownloadManager;
import com.renvovan.rainbowchat.network.http.bigfile.BigFileUploadManager;
import com.renvovan.rainbowchat.sqlite.GroupChatHistoryTable;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.net.URI;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;

public class MyApplication extends ApplicationRoot {
    public static int appHearthCheckFlag = -1;
    public final static boolean NO_REAL_TIME_VOICE$VEDIO_SERVICE = false;

    public final static String IM_SERVER_IP = "im.example";

    public final static int IM_SERVER_PORT = 8803;
    public static int loadGroupData = 0;

    // The system property "api.base.url" points the file servlets at another server (the stand-in on this machine).
    public final static String HTTP_SERVER_ROOT_URL = System.getProperty("api.base.url", "http://" + IM_SERVER_IP + ":8080/") + "rainbowchat_pro/";

    public final static String MSG$IMG_UPLOAD_CONTROLLER_URL_ROOT =  HTTP_SERVER_ROOT_URL + "MsgImageUploader";
    public final static String VOICE$MSG_UPLOAD_CONTROLLER_URL_ROOT =  HTTP_SERVER_ROOT_URL + "MsgVoiceUploader";;
    public final static String MY$PHOTO_UPLOAD_CONTROLLER_URL_ROOT =  HTTP_SERVER_ROOT_URL + "MyPhotoUploder";
    public final static String MY$VOICE_UPLOAD_CONTROLLER_URL_ROOT =  HTTP_SERVER_ROOT_URL + "MyVoiceUploader";
    public final static String AVATAR_UPLOAD_CONTROLLER_URL_ROOT =  HTTP_SERVER_ROOT_URL + "UserAvatarUploader";;
    public final static String LOCATION_PREVIEW_UPLOADER_CONTROLLER_URL_ROOT  =  HTTP_SERVER_ROOT_URL + "LocationPreviewUploader";
    public final static String BIG_FILE_DOWNLOADER_CONTROLLER_URL_ROOT  =  HTTP_SERVER_ROOT_URL + "BigFileDownloader";
    public final static String AVATAR_DOWNLOAD_CONTROLLER_URL_ROOT =  HTTP_SERVER_ROOT_URL + "UserAvatarDownloader";
    public final static String BBONERAY_DOWNLOAD_CONTROLLER_URL_ROOT =  HTTP_SERVER_ROOT_URL + "BinaryDownloader";
    public final static String SHORTVIDEO_THUMB_UPLOADER_CONTROLLER_URL_ROOT  =  HTTP_SERVER_ROOT_URL + "ShortVideoThumbUploader";
    public final static String SHORTVIDEO_UPLOADER_CONTROLLER_URL_ROOT  =  HTTP_SERVER_ROOT_URL + "ShortVideoUploader";
    public final static String SHORTVIDEO_THUMB_DOWNLOADER_CONTROLLER_URL_ROOT  =  HTTP_SERVER_ROOT_URL + "ShortVideoThumbDownloader";
    public final static String SHORTVIDEO_DOWNLOADER_CONTROLLER_URL_ROOT  =  HTTP_SERVER_ROOT_URL + "ShortVideoDownloader";
    public final static String BIG_FILE_UPLOADER_CONTROLLER_URL_ROOT  =  HTTP_SERVER_ROOT_URL + "BigFileUploader";
    // 商城行为
    public final static String HTTP_COMMON_CONTROLLER_URL =  HTTP_SERVER_ROOT_URL;
    /**
     * Ends with a slash so that picture file names can be appended straight onto it.
     */
    public final static String DIR_OF_MALL_GOODS_PICS_URL_ROOT =  HTTP_SERVER_ROOT_URL + "temp_for_mall/";

    public final static String PAYPAL_EXPRESS_CHECK_OUT_ADDRESS = "https://www.paypal.com/cgi-bin/webscr";
    /**
     * The return page is served from the same root as the upload servlets, so it follows the
     * api.base.url property as well.
     */
    public final static String PAYPAL_EXPRESS_CHECK_OUT_RETURN_URL = HTTP_SERVER_ROOT_URL +"paypal/result.jsp";

    // Paypal正式帐号
    public final static String PAYPAL_BUSINESS_SELLER_MAIL = "contact@mail.example";

    // 官方网站和邮箱
    public final static String RBCHAT_OFFICAL_MAIL = "contact@mail.example";
    public final static String RBCHAT_OFFICAL_WEBSITE = "http://www.site.example";

    /**
     * Each clause page exists in two variants under clause/, and the Chinese one differs only by
     * its "_cn" suffix.
     */
    public final static String RBCHAT_REGISTER_AGREEMENT_CN_URL = HTTP_SERVER_ROOT_URL +"clause/agreement_cn.html";
    public final static String RBCHAT_PRIVACY_CN_URL =  HTTP_SERVER_ROOT_URL +"clause/privacy_cn.html";
    public final static String RBCHAT_QNA_CN_URL =  HTTP_SERVER_ROOT_URL +"clause/qna_cn.html";

    public final static String RBCHAT_REGISTER_AGREEMENT_EN_URL = HTTP_SERVER_ROOT_URL +"clause/agreement.html";
    public final static String RBCHAT_PRIVACY_EN_URL =  HTTP_SERVER_ROOT_URL +"clause/privacy.html";
    public final static String RBCHAT_QNA_EN_URL =  HTTP_SERVER_ROOT_URL +"clause/qna.html";


    static {
        // Toast类型的气泡支持哪些模式
        WidgetUtils.toastTypeSurport = 31;
    }

    /**
     * Assigned in onCreate, so getInstance2 returns null for any code that runs before the
     * Application has been created.
     */
    private static MyApplication self = null;

    /**
     * IM连接客户端引用。
     */
    private IMClientManager imClientManager = null;

    /**
     * 大文件上传管理器引用。
     */
    private BigFileUploadManager bigFileUploadManager = null;
    /**
     * 大文件下载管理器引用。
     */
    private BigFileDownloadManager bigFileDownloadManager = null;
    private MessageRevokingManager messageRevokingManager = null;

    /**
     * Captured after CustomActivityOnCrash.install has run, so it holds whatever default handler
     * that call left in place. rainbowChatUncaughtExceptionHandler forwards every exception it
     * does not swallow to this handler.
     */
    private Thread.UncaughtExceptionHandler defaultSystemUncaughtExceptionHandler = null;
    /**
     * Only stored and returned here; nothing in this class reads it.
     */
    private String currentChatName;

    private MyApplicationUtils myApplicationUtils;


    @Override
    public void onCreate() {
        super.onCreate();
        // Debug mode and logging are switched on before ARouter.init so that they already apply
        // while routes are loaded.
        ARouter.openDebug();
        ARouter.openLog();
        // ARouter's own route discovery reads the APK's dex; the build's route table is handed on
        // here, before ARouter.init looks its services up.
        net.elrirex.app.RouteTable.register();
        // 参数初始化，用来初始化 context
        ARouter.init(this);
        if (myApplicationUtils == null) {
            myApplicationUtils = new MyApplicationUtils();
        }
        // Runs before self is assigned and before any manager is built; getVersionName later goes
        // through MyApplicationUtils.getInstance() for the package manager.
        myApplicationUtils.getBody(this);
        self = this;

		// The crash screen (the app's DefaultErrorActivity, restarting at WelcomeAc) handles what ours passes on.
		com.common.lib.crash.config.CaocConfig crashConfig = new com.common.lib.crash.config.CaocConfig();
		crashConfig.setErrorActivityClass(net.elrirex.app.crash.activity.DefaultErrorActivity.class);
		crashConfig.setRestartActivityClass(net.elrirex.app.WelcomeAc.class);
		// Must run before the default handler is read on the following line, otherwise the crash
		// screen would not sit behind our handler in the chain.
		com.common.lib.crash.CustomActivityOnCrash.install(this, crashConfig);
		// 取出系统默认的异常处理器引用
		defaultSystemUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
		// 设置我们自已将自已的异常捕获处理器设置成默认的的异常处理器
		Thread.setDefaultUncaughtExceptionHandler(rainbowChatUncaughtExceptionHandler);

		// 创建IM连接客户端管理器对象
        imClientManager = new IMClientManager(this);
        // 创建大文件上传管理器对象
        bigFileUploadManager = new BigFileUploadManager(this);
        bigFileDownloadManager = new BigFileDownloadManager(this);
        messageRevokingManager = new MessageRevokingManager();

        // Registered after the managers exist, because the lifecycle callbacks call
        // getIMClientManager and the HTTP helpers.
        registerActivityLife();


        GlideBuilder builder=new GlideBuilder();
        // 40*1024*1024 = 41,943,040 bytes (40 MiB) of decoded images are kept in memory.
        builder.setMemoryCache(new LruResourceCache(40*1024*1024));
        // 磁盘缓存设置
        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
            //指定缓存路径为SD卡


            builder.setDiskCache(new ExternalPreferredCacheDiskCacheFactory(this,
                    "images",900*1024*1024));
        else
            //指定为内部存储
            builder.setDiskCache(new InternalCacheDiskCacheFactory(this,
                    "images",900*1024*1024));
        LogUtils.setEnable(false);
        // Glide.init installs these cache settings as the process-wide Glide instance.
        Glide.init(this, builder);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    private void registerActivityLife() {
        // ProcessLifecycleOwner reports the app as a whole: ON_RESUME when the first activity
        // resumes after the app was in the background, and ON_PAUSE after the last one pauses. The
        // privacy-agreement flag is checked on every event, so nothing reaches the network before
        // the user has agreed.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
                if (DataManager.Companion.getInstance().getArgeePrivate()) {
                    Log.d("registerActivityLife", event + "  Lifecycle.EventLifecycle.Event");
                    if (event == Lifecycle.Event.ON_RESUME) {
                        // Each return to the foreground refreshes the remote config (update check)
                        // and the VIP and ad fields of the stored user.
                        appUpload();
                        getUserInfo();
                    } else if (event == Lifecycle.Event.ON_PAUSE) {
                        // Going to the background triggers a lookup of the newest group history
                        // record.
                        loadMessageHistory();
                    }
                }

            }
        });
    }

    /**
     * 当前正在聊天的对象。
     */
    public String getCurrentChatName() {
        return currentChatName;
    }

    public void setCurrentChatName(String currentChatName) {
        this.currentChatName = currentChatName;
    }
    /**
     * Starts at 1; the values carry no meaning within this class. getAtomicInteger hands out this
     * same instance so that callers can update it atomically, for example with compareAndSet.
     */
    private  AtomicInteger isAppStatus = new AtomicInteger(1);

    public void setIsAppStatus(int status){
        isAppStatus.set(status);
    }

    public int getIsAppStatus(){
        return isAppStatus.get();
    }

    public AtomicInteger getAtomicInteger(){
        return isAppStatus;
    }

    public BigFileUploadManager getBigFileUploadManager() {
        return bigFileUploadManager;
    }

    public BigFileDownloadManager getBigFileDownloadManager() {
        return bigFileDownloadManager;
    }

    public IMClientManager getIMClientManager()
    {
        // The lazy branch builds a manager only when the saved config has an IM server; otherwise
        // null is returned.
        if (imClientManager == null) {
            final ConfigBean configBean = DataManager.Companion.getInstance().getAppConfig();
            if (configBean != null && configBean.getImServer() != null) {
                String ip = "http://" + configBean.getImServer();
                //解析URL,并获取主机名
                URI uri = URI.create(ip);
                String host = uri.getHost();
                int port = uri.getPort();
                Log.e("config"," getIMClientManagergetIMClientManager "+configBean.getImServer()+"  "+host);
                imClientManager = new IMClientManager(getInstance2(), host, port, configBean.getHearBeatMode());
            }
        }
        return imClientManager;
    }

    public void setImClientManager(IMClientManager imClientManager) {
        this.imClientManager = imClientManager;
    }

    public MessageRevokingManager getMessageRevokingManager() {
        return messageRevokingManager;
    }

    /**
     * 【异常】app全局的未捕获异常统一处理类（currentHandler）。
     *
     * @see Thread.UncaughtExceptionHandler
     */
    private Thread.UncaughtExceptionHandler rainbowChatUncaughtExceptionHandler = new Thread.UncaughtExceptionHandler() {
        @Override
        public void uncaughtException(Thread thread, Throwable ex)
        {
            if(ex != null) {
                Log.e("_unCaughtExHandler", ex.getMessage(), ex);
            }

            // 避免拼多多未安装时弹出 bug 框
            if(ex != null && ex.getMessage() != null && ex.getMessage().contains("com.xunmeng.pinduoduo"))
            {
                // Returning here swallows the exception, so neither the crash screen nor the saved
                // handler sees crashes whose message names that package.
                Log.w("GlobalException", "拼多多未安装，安全忽略");
                return;
            }

            // Every other exception, including a null one, goes on to the handler that was the
            // default before ours was installed.
            defaultSystemUncaughtExceptionHandler.uncaughtException(thread, ex);
        }
    };

    private boolean needRefreshPhotoListForUpdate = false;

    public boolean isNeedRefreshPhotoListForUpdate() {
        return needRefreshPhotoListForUpdate;
    }

    private boolean isShowAdvPlanet  = false;

    public boolean isShowAdvPlanet() {
        return isShowAdvPlanet;
    }
    public void setShowAdvPlanet(boolean showAdvPlanet) {
        isShowAdvPlanet = showAdvPlanet;
    }

    private void loadMessageHistory(){
        // Without stored login info there is no user id to query, so nothing is opened.
        if (DataManager.Companion.getInstance().getMyInfo() == null) {
            return;
        }
        try {
            GroupChatHistoryTable groupChatHistoryTable = GroupChatHistoryTable.getInstance(this);
            groupChatHistoryTable.open();

            RosterElementEntity localUserInfo = MyApplication.getInstance(this).getIMClientManager().getLocalUserInfo();
            if (localUserInfo != null) {
                // The user id comes from the IM local user's uid; when that is empty, the
                // DataManager member id is used instead. For example, an empty uid with memberId
                // 42 queries with "42".
                Message message = groupChatHistoryTable.findMaxLongTime(!TextUtils.isEmpty(localUserInfo.getUser_uid()) ? localUserInfo.getUser_uid() : String.valueOf(DataManager.Companion.getInstance().getMyInfo().getMemberId()));
                if (message != null) {
                    if (message.getFingerPrintOfParent() != null) {
                        // Only messages that carry a parent fingerprint trigger the group list
                        // request.
                        MessageBroadcast.getBewGroupList(message.getFingerPrintOfParent());
                    }
                }
            }

        } catch (Exception e) {
            // Any failure while reading the database is printed and dropped, so a pause event
            // never crashes on it.
            e.printStackTrace();
        }
    }

    public void getUserInfo() {
        // The remote info does not replace the stored one. Only the VIP level, VIP timestamp and
        // ad type are copied onto the stored record, and a response with no stored record to merge
        // into is ignored.
        HttpMethods.Companion.getInstance().getUserInfo(new HttpObserver<>(new HttpListener<CompleteInfoBean>() {
            @Override
            public void onSuccess(CompleteInfoBean data, String message) {
                if (data != null) {
                    CompleteInfoBean localInfoBean = DataManager.Companion.getInstance().getMyInfo();
                    if (localInfoBean != null) {
                        localInfoBean.setVipLevel(data.getVipLevel());
                        localInfoBean.setVipTimestamp(data.getVipTimestamp());
                        localInfoBean.setAdType(data.getAdType());
                        DataManager.Companion.getInstance().saveMyInfo(localInfoBean);
                        if (!TextUtils.isEmpty(data.getChannel())) {
                            // The channel name is updated only when the server sends a non-empty
                            // value, so an empty value keeps the earlier one.
                            UiUtils.INSTANCE.setChannelName(getInstance2(), data.getChannel());
                        }
                    }
                }
            }

            @Override
            public void connectError(Throwable e) {

            }

            @Override
            public void dataError(int code, String message) {
                // Either code logs the user out, but only while still logged in, so repeated
                // errors navigate to login once. NEW_TASK is needed to start an activity from a
                // non-activity context, and CLEAR_TASK drops the old back stack so that Back
                // cannot return to it.
                if (code == 10057 || code == 10085) {
                    if (DataManager.Companion.getInstance().isLogin()) {
                        DataManager.Companion.getInstance().logout();
                        LogFileUtils.INSTANCE.writeLogAsync(getInstance2(), "登錄頁面 dataError");
                        ARouter.getInstance().build("/circlehead/LoginActivity").withFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK).navigation();
                    }
                }
            }
        }, new CompositeDisposable()));
    }

    // app升级
    public void appUpload() {
        // The config is requested for the "android" platform in the current UI language.
        HttpMethods.Companion.getInstance().getUniappConfig("android", LanguageUtil.INSTANCE.getLanguage(), new HttpObserver<>(new HttpListener<ConfigBean>() {
            @Override
            public void onSuccess(ConfigBean data, String message) {
                if (data != null) {
                    try {
                        // The config is saved before any version parsing, so it is kept even when
                        // the parsing below throws.
                        DataManager.Companion.getInstance().saveAppConfig(data);
                        // 判断升级条件
                        int availableVersion = Integer.parseInt(data.getAppAvailableVersion().replace(".", ""));
                        int newVersion = Integer.parseInt(data.getAppNewVersion().replace(".", ""));
                        int currentVersion = Integer.parseInt(getVersionName().replace(".", ""));
                        LogUtils.i("TAG", "onCreateView:  availableVersion= " + availableVersion + "---- newVersion=" + newVersion + "currentVersion=" + currentVersion);
                        // With available 120 and new 130: current 110 forces an update; current
                        // 125 or 120 gets a recommended update; current 130 gets no event.
                        // postSticky keeps the last event for subscribers that register later.
                        if (currentVersion < availableVersion) {
                            // 强制升级
                            EventBus.getDefault().postSticky(CodeApi.Q_UPDATE_APP);
                        } else if ((currentVersion > availableVersion && currentVersion < newVersion)
                                || (currentVersion == availableVersion && newVersion > currentVersion)) {
                            // 推荐升级
                            EventBus.getDefault().postSticky(CodeApi.UPDATE_APP);
                        }
                    } catch (Exception e) {
                        // A missing or non-numeric version string ends up here, and no update
                        // event is posted.
                        Log.e("TAG", e.getLocalizedMessage());
                    }

                }
            }

            @Override
            public void connectError(Throwable e) {
            }

            @Override
            public void dataError(int code, String message) {
            }
        }, new CompositeDisposable()));

    }


    public String getVersionName() {
        // 获取packagemanager的实例
        PackageManager packageManager = MyApplicationUtils.getInstance().getPackageManager();
        // 0代表是获取版本信息
        PackageInfo packInfo = null;
        try {
            // Flags 0 request only the basic PackageInfo, which includes versionName.
            packInfo = packageManager.getPackageInfo(MyApplicationUtils.getInstance().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packInfo.versionName;
    }

    public void setNeedRefreshPhotoListForUpdate(boolean needRefreshPhotoListForUpdate)
    {
        this.needRefreshPhotoListForUpdate = needRefreshPhotoListForUpdate;
    }


    /**
     * A null context falls back to the static instance; any other context is cast through its
     * application context.
     */
    public static MyApplication getInstance(final Context context)
    {
        if(context == null)
            return getInstance2();
        return ((MyApplication) context.getApplicationContext());
    }

    public static MyApplication getInstance2()
    {
        return self;
    }

    Thread.UncaughtExceptionHandler myHandler = new Thread.UncaughtExceptionHandler() {
        @Override
        public void uncaughtException(Thread t, Throwable e) {
            e.printStackTrace();
        }
    };
}
