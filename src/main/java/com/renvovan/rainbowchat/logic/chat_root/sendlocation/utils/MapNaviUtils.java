/*
 * Detects whether any of three map apps is installed and opens its route planner through a VIEW
 * intent whose URI carries the start and destination. Each open method builds a URI in that app's
 * own scheme and adds the start point only when its latitude is nonzero. It then pins the intent
 * to the app's package, so callers should check the matching isXxxInstalled method first, because
 * startActivity throws ActivityNotFoundException when nothing matches. The baidu path passes every
 * coordinate through gaoDeToBaidu before encoding it. A nested popup lists the three apps plus a
 * cancel button.
 */
package com.renvovan.rainbowchat.logic.chat_root.sendlocation.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.selsatec.android.widget.ChoiceItemPopWindow;
import com.im.lib.im.R;

import java.util.ArrayList;
import java.util.List;

public class MapNaviUtils {
    //gaode package name
    public static final String PN_GAODE_MAP = "com.autonavi.minimap";
    //baidu package name
    public static final String PN_BAIDU_MAP = "com.baidu.BaiduMap";
    //tencent package name
    public static final String PN_TENCENT_MAP = "com.tencent.map";

    public static boolean isGdMapInstalled(Context context) {
        return isInstallPackage(context, PN_GAODE_MAP);
    }

    public static boolean isBaiduMapInstalled(Context context) {
        return isInstallPackage(context, PN_BAIDU_MAP);
    }

    public static boolean isTencentMapInstalled(Context context) {
        return isInstallPackage(context, PN_TENCENT_MAP);
    }

    private static boolean isInstallPackage(Context context, String packageName) {
        // The three isXxxInstalled checks differ only in the package name passed here.
        return isAvilible(context, packageName);
    }

    /**
     * check if package is installed
     *
     * @param context     context
     * @param packageName package name
     * @return is installed
     */
    public static boolean isAvilible(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        // Flag 0 asks only for basic package info. A null list leaves pName empty, so the result
        // is false.
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        List<String> pName = new ArrayList<>();
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                pName.add(pn);
            }
        }
        // This is an exact, case-sensitive match on the full package name.
        return pName.contains(packageName);
    }

    //open gaode navi
    public static void openGaoDeNavi(Context context, double slat, double slon, String sname, double dlat, double dlon, String dname) {
        StringBuilder url = new StringBuilder("amapuri://route/plan?sourceApplication=demoapp");
        // A slat of exactly 0 means no start point is given. slon is not checked.
        if (slat != 0) {
            // Names go through Uri.encode so spaces, '&' or non-ASCII text can't break the query.
            // Coordinates are appended with Java's default double formatting, e.g. 39.9 appends as
            // 39.9.
            url.append("&sname=").append(Uri.encode(sname)).append("&slat=").append(slat).append("&slon=").append(slon);
        }
        url.append("&dlat=").append(dlat).append("&dlon=").append(dlon).append("&dname=").append(Uri.encode(dname)).append("&dev=0&t=0");
        Intent intent = new Intent("android.intent.action.VIEW");
        // setPackage makes the intent explicit, so no chooser appears and no other handler of the
        // scheme is picked.
        intent.setPackage(PN_GAODE_MAP);
        intent.setData(Uri.parse(url.toString()));
        // Called from a non-Activity context, this needs FLAG_ACTIVITY_NEW_TASK, which is not set,
        // so callers should pass an Activity.
        context.startActivity(intent);
    }

    //open tencent navi
    public static void openTencentMap(Context context, double slat, double slon, String sname, double dlat, double dlon, String dname) {
        StringBuilder url = new StringBuilder("qqmap://map/routeplan?type=drive" +
                "&policy=0" +
                "&referer=sampleapp");
        if (slat != 0) {
            // Example: slat 31.2, slon 121.5 and name "A B" append
            // &from=A%20B&fromcoord=31.2,121.5.
            url.append("&from=").append(Uri.encode(sname)).append("&fromcoord=").append(slat).append(",").append(slon);
        }
        url.append("&to=").append(Uri.encode(dname)).append("&tocoord=").append(dlat).append(",").append(dlon);

        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setPackage(PN_TENCENT_MAP);
        intent.setData(Uri.parse(url.toString()));
        context.startActivity(intent);
    }

    //open baidu navi
    public static void openBaiDuNavi(Context context, double slat, double slon, String sname, double dlat, double dlon, String dname) {
        // The destination is always converted. The array holds latitude at index 0 and longitude
        // at index 1.
        double baidu[] = gaoDeToBaidu(dlat, dlon);
        double bD_lat = baidu[0];
        double bD_lon = baidu[1];

        StringBuilder url = new StringBuilder("baidumap://map/direction?" +
                "mode=driving&");
        if (slat != 0) {
            // The start point is converted only under the same slat != 0 rule the other apps use.
            double startPoint[] = gaoDeToBaidu(slat, slon);
            double sla = startPoint[0];
            double slo = startPoint[1];
            // Points use the form latlng:lat,lon|name:text. The '|' stays literal and only the
            // name is encoded.
            url.append("origin=latlng:").append(sla).append(",")
                    .append(slo).append("|name:")
                    .append(Uri.encode(sname));
        }
        url.append("&destination=latlng:").append(bD_lat).append(",")
                .append(bD_lon).append("|name:")
                .append(Uri.encode(dname));
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setPackage(PN_BAIDU_MAP);
        intent.setData(Uri.parse(url.toString()));
        context.startActivity(intent);
    }

    /**
     * gaode locate to baidu map locate
     */
    private static double[] gaoDeToBaidu(double gg_lat, double gg_lon) {
        // x takes the longitude and y the latitude, so the (lat, lon) input order is swapped here,
        // while the returned array is back in [lat, lon] order.
        double x = gg_lon, y = gg_lat;
        // 52.35987755982988 == PI * 3000 / 180
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * 52.35987755982988);
        // The perturbation terms add at most 0.00002 to z and 0.000003 radians to theta.
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * 52.35987755982988);
        double[] doubles = new double[2];
        // This is polar form with a small perturbation, then fixed offsets of 0.006 on latitude
        // and 0.0065 on longitude. For example, (0, 0) gives z = 0, so the result is (0.006,
        // 0.0065).
        doubles[0] = z * Math.sin(theta) + 0.006;
        doubles[1] = z * Math.cos(theta) + 0.0065;
        return doubles;
    }

    /**
     * Thrid party map navigation Choice PopWindow
     */
    public static class ThridpartMapNavigationChoicePopWindow extends ChoiceItemPopWindow {
        //buttons
        private Button btn_tencent;
        private Button btn_gaode;
        private Button btn_baidu;
        private Button btn_cancel;

        /**
         * Constructor.
         *
         * @param context       上下文
         * @param clickListener 各选项按钮的点击事件处理监听器
         */
        public ThridpartMapNavigationChoicePopWindow(Activity context, View.OnClickListener clickListener) {
            // Hands the caller's listener, the dialog layout and that layout's pop-layout view id
            // to the base popup.
            super(context, clickListener, R.layout.chatting_location_goto_3rdnavi_choice_dialog, R.id.chatting_location_goto_3rdnavi_choice_dialog_pop_layout);

            // 对话框的输入模式改变为ADJUST_RESIZE
            this.setInputMethodMode(INPUT_METHOD_NEEDED);
            // The popup coexists with the soft keyboard and is resized, not covered, when the
            // keyboard shows.
            this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }

        /**
         * 初始化内容界面上的各控件.
         *
         * @param v 内容界面View对象
         */
        @Override
        protected void initContentViewComponents(View v) {
            // Each id must exist in the layout given to super; otherwise findViewById returns null
            // and the setOnClickListener calls below throw NullPointerException.
            btn_tencent = v.findViewById(R.id.chatting_location_goto_3rdnavi_choice_dialog_btn_tencent);
            btn_baidu = v.findViewById(R.id.chatting_location_goto_3rdnavi_dialog_btn_pick_baidu);
            btn_gaode = v.findViewById(R.id.chatting_location_goto_3rdnavi_dialog_btn_pick_gaode);
            btn_cancel = v.findViewById(R.id.chatting_location_goto_3rdnavi_dialog_btn_cancel);
            // Cancel gets the base class's own listener, not the caller's.
            btn_cancel.setOnClickListener(createCancelClickListener());

            // All three map buttons share mItemsOnClick, so its handler must tell them apart by
            // the clicked view's id.
            btn_tencent.setOnClickListener(mItemsOnClick);
            btn_baidu.setOnClickListener(mItemsOnClick);
            btn_gaode.setOnClickListener(mItemsOnClick);
        }
    }
}
