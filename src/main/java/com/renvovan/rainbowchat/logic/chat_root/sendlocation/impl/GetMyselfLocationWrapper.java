package com.renvovan.rainbowchat.logic.chat_root.sendlocation.impl;

import android.app.Activity;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.google.gson.Gson;
import com.im.lib.im.R;
import com.renvovan.rainbowchat.logic.chat_root.sendlocation.utils.LocationSPUtils;

/**
 * Finds this device's current place once per {@link #startLocation()}: on success the place
 * is kept ({@link #getCurrentLocation()}, and as JSON in LocationSPUtils "locationInfo") and
 * {@link #whenLocationSucess()} is called; on failure a hint is shown through
 * {@link #showHint(String)} (if hints are wanted).
 */
public abstract class GetMyselfLocationWrapper {
    private static final String TAG = GetMyselfLocationWrapper.class.getSimpleName();

    private final Activity activity;
    private final boolean showFailHint;
    private AMapLocationClient client = null;
    private AMapLocation currentLocation = null;

    public GetMyselfLocationWrapper(Activity activity, boolean showFailHint) {
        this.activity = activity;
        this.showFailHint = showFailHint;
    }

    public void startLocation() {
        if (client == null) {
            client = new AMapLocationClient(activity.getApplicationContext());
            client.setLocationListener(location -> {
                if (location != null && location.getErrorCode() == 0) {
                    currentLocation = location;
                    LocationSPUtils.putString(activity, "locationInfo", new Gson().toJson(location));
                    stopLocation();
                    whenLocationSucess();
                } else {
                    Log.w(TAG, "定位失败：" + (location != null ? location.getErrorCode() + " " + location.getErrorInfo() : "null"));
                    if (showFailHint)
                        showHint(activity.getString(R.string.get_location_is_null));
                }
            });
        }
        client.startLocation();
    }

    public void stopLocation() {
        if (client != null)
            client.stopLocation();
    }

    public void onDestroy() {
        if (client != null) {
            client.onDestroy();
            client = null;
        }
    }

    /** The place found last, or null. */
    public AMapLocation getCurrentLocation() {
        return currentLocation;
    }

    /** The place was found. */
    protected abstract void whenLocationSucess();

    /** Shows a hint (e.g. why the place couldn't be found). */
    protected abstract void showHint(String content);
}
