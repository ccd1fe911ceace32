/*
 * Static helpers for location and app state: a location-provider check, a foreground-process
 * check, the channel name read from manifest meta-data, a dialog that routes to location or app
 * settings, and an app-op query by reflection with a compat fallback. getChannelName and
 * isChannelGoogle read the context held by ConfigurationManager, so that context must be set
 * before they run. Only the private instance methods use permissionsMap, turning it into a
 * permission array for PermissionUtil.
 */
package com.sk.baselib.utils;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Binder;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.AppOpsManagerCompat;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.Utils;
import com.common.lib.manager.ConfigurationManager;
import com.sk.baselib.R;

import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AppUtils {

    //定位权限
    private final Map<String, Integer> permissionsMap = new LinkedHashMap<>();

    /**
     * Either provider being enabled is enough; only both off gives false.
     */
    public static boolean isLocServiceEnable(Context context) {
        LocationManager locationManager
                = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        return gps || network;
    }

    public static boolean isAppForeground(String packageName) {
        ActivityManager activityManager = (ActivityManager) Utils.getApp().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        String currentPackageName = "";
        if (appProcesses != null && appProcesses.size() > 0) {
            // Each hit overwrites the name, so with several foreground processes the last one
            // listed is compared; a null or empty list leaves no match.
            for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    currentPackageName = appProcess.processName;
                }
            }
        }
        // Compares process names, so a secondary process such as pkg:remote does not equal pkg.
        return packageName.equals(currentPackageName);
    }

    /**
     * 获取渠道包名
     */
    public static String getChannelName() {
        String msg = "";
        try {
            ApplicationInfo appInfo = ConfigurationManager.Companion.getInstance().getContext().getPackageManager()
                    .getApplicationInfo(ConfigurationManager.Companion.getInstance().getContext().getPackageName(),
                            PackageManager.GET_META_DATA);
            // A missing key yields null here, and the check below turns that into an empty result.
            msg = appInfo.metaData.getString("UMENG_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if (msg != null) {
            return msg;

        }

        return "";
    }

    /**
     * 是否是谷歌渠道
     */
    public static boolean isChannelGoogle() {
        if(getChannelName().equals("googleplay")){
            return true;
        }
        return false;
    }

    /**
     * 弹出定位提示框，确定后跳转到定位设置或应用详情设置
     *
     * @param locationType 只有0为开启定位
     * @param requestCode  跳转设置页的请求码
     */
    public static Dialog showLocErrorDialog(Fragment fragment, int locationType, int requestCode) {
        View view;
        TextView tv_cancel;
        TextView tv_ok;
        // The dialog is shown before its buttons are looked up and wired; tapping outside
        // dismisses it.
        Dialog dialog = new Dialog(fragment.getContext(), R.style.MyDialog);
        view = View.inflate(fragment.getContext(), R.layout.dio_location_des, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        tv_cancel.setVisibility(View.VISIBLE);
        tv_ok = (TextView) view.findViewById(R.id.tv_ok);
        tv_cancel.setOnClickListener(v -> dialog.dismiss());
        tv_ok.setOnClickListener(v -> {
            dialog.dismiss();
            Intent intent = new Intent();
            // Only 0 opens the location source settings; any other value opens this app's details
            // page via a package: URI.
            if (locationType == 0) {
                intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            } else {
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.parse("package:" + fragment.getContext().getPackageName()));
            }
            try {
                fragment.startActivityForResult(intent, requestCode);
            } catch (ActivityNotFoundException e) {
                // Retries with the general settings screen and keeps any package data already set;
                // a second failure is only logged. Results arrive in the fragment's
                // onActivityResult with requestCode.
                intent.setAction(Settings.ACTION_SETTINGS);
                try {
                    fragment.startActivityForResult(intent, requestCode);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        });
        return dialog;
    }

    /**
     * 检查权限的状态
     */
    public static int checkOp(Context context, int op, String sop) {
        Object manager = context.getSystemService(Context.APP_OPS_SERVICE);
        Class<?> c = manager.getClass();
        try {
            Class<?>[] tp = {int.class, int.class, String.class};
            Method m = c.getDeclaredMethod("checkOp", tp);
            // Calls the hidden checkOp(int, int, String) found on the service's concrete class,
            // passing the Binder calling uid; the int returned is the op mode.
            return (int) m.invoke(manager, op, Binder.getCallingUid(), context.getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
            // Any reflection failure falls back to the string op name with the app's own uid.
            return AppOpsManagerCompat.noteOp(context, sop, context.getApplicationInfo().uid, context.getPackageName());
        }
    }

    /**
     * 定位权限请求
     */
    private boolean requestPermissions(@NonNull Fragment fragment) {
        // The map keeps insertion order and repeated calls reuse the key, so it holds one entry;
        // its resource-id values are not read here.
        permissionsMap.put(Manifest.permission.ACCESS_COARSE_LOCATION, R.string.permission_location);
        return requestPermissions(fragment, permissionsMap.keySet().toArray(new String[0]));
    }

    /**
     * 请求权限
     *
     * @param permissions 需要判断的权限
     */
    private boolean requestPermissions(@NonNull Fragment fragment, @NonNull String... permissions) {
        // True only when getDeniedPermissions returns null.
        return PermissionUtil.getDeniedPermissions(fragment, permissions) == null;
    }
}
