/* Stand-in for the AMap SDK (map view, location, search): no map tiles, device location or AMap servers here. */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Reports the position given by the system properties amap.location.latitude and
 * amap.location.longitude (with amap.location.address and amap.location.city); without them each
 * start reports errorCode ERROR_CODE_NO_POSITION.
 */
public class AMapLocationClient {
    private final Context context;
    private AMapLocationListener listener;
    private boolean started;

    public AMapLocationClient(Context context) {
        this.context = context;
    }

    public static void setApiKey(String apiKey) {
    }

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /** Reports the set position once, on the main thread. */
    public void startLocation() {
        started = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            AMapLocationListener l = listener;
            if (started && l != null) {
                l.onLocationChanged(currentPosition());
            }
        });
    }

    public void stopLocation() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    public void onDestroy() {
        started = false;
        listener = null;
    }

    /** The position the settings give, or a location carrying ERROR_CODE_NO_POSITION. */
    public static AMapLocation currentPosition() {
        AMapLocation location = new AMapLocation();
        String lat = System.getProperty("amap.location.latitude");
        String lng = System.getProperty("amap.location.longitude");
        if (lat == null || lng == null) {
            location.setErrorCode(AMapLocation.ERROR_CODE_NO_POSITION);
            location.setErrorInfo("no position set (amap.location.latitude / amap.location.longitude)");
            return location;
        }
        location.setLatitude(Double.parseDouble(lat.trim()));
        location.setLongitude(Double.parseDouble(lng.trim()));
        location.setAddress(System.getProperty("amap.location.address", ""));
        location.setCity(System.getProperty("amap.location.city", ""));
        return location;
    }
}
