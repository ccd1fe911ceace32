/*
 * Holds process-wide state and performs application start-up. getBody calls initThreadPox and then
 * initialises ThreadManager. initThreadPox stores the Application, creates the cache and media
 * directories, and sets the configuration context. Only after the privacy policy is agreed does it
 * start the remaining steps: location, push, crash reporting, the utility library, the ad SDK and
 * analytics. It also restores the user database and IM login for an already logged-in user.
 * getInstance, initAppDir and the version getters all rely on that stored Application, so they
 * need initThreadPox to have run first.
 */
package com.im.lib.im;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.common.lib.db.BCDBManager;
import com.common.lib.db.ThreadManager;
import com.common.lib.manager.ConfigurationManager;
import com.common.lib.manager.DataManager;
import com.common.lib.network.CodeApi;
import com.common.lib.utils.UiUtils;
import com.im.lib.im.push.PushService;
import com.sk.baselib.bean.AddressSelectBean;
import com.sk.baselib.utils.LocationUtils;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.renvovan.rainbowchat.logic.main.loginimpl.LoginHelper;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Observable;
import java.util.Observer;

import net.x52im.mobileimsdk.android.ClientCoreSDK;

import xyz.adscope.amps.AMPSSDK;
import xyz.adscope.amps.common.AMPSConstants;
import xyz.adscope.amps.common.AMPSError;
import xyz.adscope.amps.config.AMPSPrivacyConfig;
import xyz.adscope.amps.init.AMPSInitConfig;
import xyz.adscope.amps.init.inter.IAMPSInitCallback;
import xyz.adscope.common.tool.LogUtil;

public class MyApplicationUtils {

    /**
     * Created on the first getInstances call and kept in this public static field.
     */
    public static MyApplicationUtils myApplicationUtils;

    public static MyApplicationUtils getInstances() {
        if (myApplicationUtils == null) {
            myApplicationUtils = new MyApplicationUtils();
        }
        return myApplicationUtils;
    }

    /**
     * Set only by initThreadPox, and it stays null until then.
     */
    private static Application INSTANCE;
    /**
     * Absolute paths filled in by initAppDir; they are null until it has run.
     */
    public static String mAppDir, mVideosDir, mVoicesDir, mPicturesDir,mFilesDir;

    public static Application getInstance() {
        return INSTANCE;
    }


    public static List<AddressSelectBean> mAddressData;
    public static ArrayList<String> pData = new ArrayList<>();
    public static ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    public static ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();


    private static final int MAX_HEAP_SIZE = (int) Runtime.getRuntime().maxMemory();
    /**
     * One eighth of the maximum heap; for example, a 256 MB heap gives 32 MB.
     */
    public static final int MAX_MEMORY_CACHE_SIZE = MAX_HEAP_SIZE / 8;

    public void getBody(Application application) {
        initThreadPox(application);
        // ThreadManager is initialised even when initThreadPox returns early because the privacy
        // policy has not been agreed.
        ThreadManager.getInstance().init(application);

    }

    public void initThreadPox(Application application) {
        // The first Application stored wins; later calls keep it.
        if (INSTANCE == null) {
            INSTANCE = application;
        }
        // initAppDir reads the Application through getInstance, so it must come after the
        // assignment above.
        initAppDir();
        // The context is set before the privacy check, so it is available even when the SDKs are
        // skipped.
        ConfigurationManager.Companion.getInstance().setContext(INSTANCE);
        // the SDKs below are only initialized once the user has agreed to the privacy policy
        if (!DataManager.Companion.getInstance().getArgeePrivate()) return;
        LocationUtils.getInstance(application);
        PushService.init(INSTANCE, CodeApi.pageName);
        CrashReport.initCrashReport(INSTANCE, "YOUR_BUGLY_APP_ID", false);
        Utils.init(INSTANCE);
        initAd(INSTANCE);
        try {
            PackageManager packageManager = INSTANCE.getPackageManager();
            // requireNonNull throws when no context is set; the catch below absorbs that, as well
            // as any analytics failure, so start-up continues.
            String channelName = UiUtils.INSTANCE.getChannelName(Objects.requireNonNull(ConfigurationManager.Companion.getInstance().getContext()));
            // Without a channel name, analytics is not initialised at all.
            if (!TextUtils.isEmpty(channelName)) {
                UMConfigure.setLogEnabled(false);
                UMConfigure.preInit(INSTANCE, "YOUR_UMENG_APP_KEY", channelName);
                UMConfigure.init(INSTANCE, "YOUR_UMENG_APP_KEY", channelName, UMConfigure.DEVICE_TYPE_PHONE, "");
                //设置后，初始化完成后第一个activity执行onResume方法时将开启activity的自动统计
                MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.i("application",DataManager.Companion.getInstance().isLogin() + " " + BCDBManager.getInstance(application).getCurrentUserId());
        // This handles a user who is logged in but has no open database user, for example after
        // the process restarts.
        if (DataManager.Companion.getInstance().isLogin() && TextUtils.isEmpty(BCDBManager.getInstance(application).getCurrentUserId())) {
            if (DataManager.Companion.getInstance().getMyInfo() != null) {
                int memberId = DataManager.Companion.getInstance().getMyInfo().getMemberId();
                // A member id of zero or less skips the restore. Otherwise the database is opened
                // under the id as text, so 1024 opens "1024".
                if (memberId > 0) {
                    BCDBManager.getInstance(application).openDb(String.valueOf(memberId));
                    // The IM login runs only when the SDK has not been initialised or is not
                    // connected, which avoids a second login over a live connection.
                    if (!ClientCoreSDK.getInstance().isLoginHasInit() || !ClientCoreSDK.getInstance().isConnectedToServer()) {
                        LoginHelper.doLoginIMServer(application, String.valueOf(memberId), DataManager.Companion.getInstance().getTokenStr(), new Observer() {
                            @Override
                            public void update(Observable o, Object arg) {
                                Log.i("application","application登錄成功");
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * 代码初始化sdk
     */
    private void initAd(Context context) {
        // Extra options are keyed by ad network, and each network maps to its own option map.
        Map<String, Map<String, Object>> localExtraMap = new HashMap<>();
        Map<String, Object> bdExtraData = new HashMap<>();
        Map bdExtraParams = new HashMap();
        bdExtraParams.put("pk_change_rc", "false");
        bdExtraParams.put("mi_market_rc", "false");
        bdExtraData.put(AMPSConstants.BD_LOCAL_EXTRA_KEY_EXTRA_PARAMS, bdExtraParams);
        localExtraMap.put(AMPSConstants.AMPS_LOCAL_EXTRA_DATA_BD, bdExtraData);
        Map<String, Object> gdtExtraData = new HashMap<>();
        Map gdtExtraParams = new HashMap();
        gdtExtraParams.put("hieib", false);
        gdtExtraData.put(AMPSConstants.GDT_LOCAL_EXTRA_KEY_CONV_OPTIMIZE_INFO, gdtExtraParams);
        localExtraMap.put(AMPSConstants.AMPS_LOCAL_EXTRA_DATA_GDT, gdtExtraData);
        // The privacy callbacks return false for location, phone state and external writes,
        // telling the SDK not to use them; success and failure are only logged.
        AMPSSDK.init(context, new AMPSInitConfig.Builder()
                .setAppId(CodeApi.APPID)
                .setAppName("圆头")
                .openDebugLog(true)
                .setLocalExtraMap(localExtraMap)
                .setAMPSPrivacyConfig(new AMPSPrivacyConfig() {

                    @Override
                    public boolean isCanUseLocation() {
                        return false;
                    }

                    @Override
                    public boolean isCanUsePhoneState() {
                        return false;
                    }

                    @Override
                    public boolean isCanUseWriteExternal() {
                        return false;
                    }
                }).build(), new IAMPSInitCallback() {

            @Override
            public void successCallback() {
                LogUtil.i("AMPS_LOG_TAG", "initAMPSSDK successCallback");
            }

            @Override
            public void failCallback(AMPSError ampsError) {
                LogUtil.i("AMPS_LOG_TAG", "initAMPSSDK failCallback ampsError : " + ampsError.toString());
            }
        });
    }


  public static void ToastShow(String str) {
      ToastUtils.showShort(str);
  }

    private void initAppDir() {
        // The fallback directory under the internal cache is used only when external storage is
        // unavailable; this method does not create it.
        File defaultAppDir = new File(getInstance().getCacheDir(), "external");
        File appDir = getInstance().getExternalCacheDir();
        if (appDir != null && (!appDir.exists())) appDir.mkdirs();
        mAppDir = (appDir == null ? defaultAppDir : appDir).getAbsolutePath();

        // Each media directory follows the same rule. An existing or newly created external
        // directory is used; when there is none, a subfolder of the fallback is used instead, for
        // example <cache>/external/Pictures.
        File picturesDir = getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (picturesDir != null && (!picturesDir.exists())) picturesDir.mkdirs();
        picturesDir = picturesDir == null ? new File(defaultAppDir, Environment.DIRECTORY_PICTURES) : picturesDir;
        mPicturesDir = picturesDir.getAbsolutePath();

        File voicesDir = getInstance().getExternalFilesDir(Environment.DIRECTORY_MUSIC);
        if (voicesDir != null && (!voicesDir.exists())) voicesDir.mkdirs();
        voicesDir = voicesDir == null ? new File(defaultAppDir, Environment.DIRECTORY_MUSIC) : voicesDir;
        mVoicesDir = voicesDir.getAbsolutePath();

        File videosDir = getInstance().getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        if (videosDir != null && (!videosDir.exists())) videosDir.mkdirs();
        videosDir = videosDir == null ? new File(defaultAppDir, Environment.DIRECTORY_MOVIES) : videosDir;
        mVideosDir = videosDir.getAbsolutePath();
        
        File filesDir = getInstance().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (filesDir != null && !filesDir.exists()) filesDir.mkdirs();
        filesDir = filesDir == null ? new File(defaultAppDir, Environment.DIRECTORY_DOWNLOADS) : filesDir;
        mFilesDir = filesDir.getAbsolutePath();
    }


    /**
     * getImei is called by reflection. If anything throws, such as a missing method or a denied
     * permission, the result is an empty string.
     */
    public static String getIMEI(Context context) {
        String ret = null;
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            Method method = telephonyManager.getClass().getMethod("getImei");
            ret = (String) method.invoke(telephonyManager);
        }catch(Exception ex) {
            ex.printStackTrace();
            ret = "";
        }
        return ret;
    }


    /**
     * Reads the version name of the app's own package from PackageManager.
     */
    public String getVersionName() {
        PackageManager packageManager = INSTANCE.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(INSTANCE.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo.versionName;
    }

    /**
     * Reads the integer versionCode of the app's own package.
     */
    public int getVersionCode() {
        PackageManager packageManager = INSTANCE.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(INSTANCE.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo.versionCode;
    }


}
