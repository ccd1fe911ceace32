/*
 * Captures device and screen facts once, in the constructor, from Build constants and the
 * context's display metrics. After that the fields are never changed and are read only through the
 * getters.
 */
package com.renvovan.rainbowchat.logic.chat_root.model;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

/**
 * The device description sent with a login (as JSON): maker, model, Android version and screen.
 */
public class BusinessIntelligence {
    private String manufacturer;
    private String model;
    private String osVersion;
    private int sdkInt;
    private int screenWidth;
    private int screenHeight;
    private float density;

    public BusinessIntelligence(Context context) {
        this.manufacturer = Build.MANUFACTURER;
        this.model = Build.MODEL;
        this.osVersion = Build.VERSION.RELEASE;
        this.sdkInt = Build.VERSION.SDK_INT;
        // Pixel sizes follow the resources' current configuration. Density is the dp-to-pixel
        // scale, so at 2.0 a 100 dp view spans 200 pixels.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        this.screenWidth = dm.widthPixels;
        this.screenHeight = dm.heightPixels;
        this.density = dm.density;
    }

    public String getManufacturer() { return manufacturer; }
    public String getModel() { return model; }
    public String getOsVersion() { return osVersion; }
    public int getSdkInt() { return sdkInt; }
    public int getScreenWidth() { return screenWidth; }
    public int getScreenHeight() { return screenHeight; }
    public float getDensity() { return density; }
}
