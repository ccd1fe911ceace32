/*
 * Keeps location values for the whole process in one private preferences file. Every getter takes
 * the caller's fallback for a missing key. Every setter writes with apply, so a read made right
 * after a set in the same process already sees the new value.
 */
package com.sk.baselib.sp;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The last known position, its address and city code, kept in shared preferences.
 */
public class LocationSp {

    private static final String SP_NAME = "location_sp";
    private static final String KEY_LONGITUDE = "longitude";
    private static final String KEY_LATITUDE = "latitude";
    private static final String KEY_ADDRESS = "address";
    private static final String KEY_CITY_CODE = "city_code";
    private static final String KEY_API_KEY = "api_key";

    /**
     * Created on the first getInstance call and kept for the life of the process. Only the
     * application context is stored, so the first caller's activity is not held.
     */
    private static LocationSp instance;
    private final SharedPreferences sp;

    private LocationSp(Context context) {
        sp = context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized LocationSp getInstance(Context context) {
        if (instance == null) {
            instance = new LocationSp(context);
        }
        return instance;
    }

    /**
     * Coordinates are stored as float, which keeps about seven significant digits, so a longitude
     * such as 116.397128 reads back rounded to roughly 116.39713.
     */
    public float getLongitude(float defValue) {
        return sp.getFloat(KEY_LONGITUDE, defValue);
    }

    public void setLongitude(float value) {
        sp.edit().putFloat(KEY_LONGITUDE, value).apply();
    }

    public float getLatitude(float defValue) {
        return sp.getFloat(KEY_LATITUDE, defValue);
    }

    public void setLatitude(float value) {
        sp.edit().putFloat(KEY_LATITUDE, value).apply();
    }

    public String getAddress(String defValue) {
        return sp.getString(KEY_ADDRESS, defValue);
    }

    public void setAddress(String value) {
        sp.edit().putString(KEY_ADDRESS, value).apply();
    }

    public String getKeyCityCode(String defValue) {
        return sp.getString(KEY_CITY_CODE, defValue);
    }

    public void setKeyCityCode(String value) {
        sp.edit().putString(KEY_CITY_CODE, value).apply();
    }

    public String getApiKey() {
        return sp.getString(KEY_API_KEY, "");
    }
}
