/*
 * Reads the newest last-known fix rather than starting location updates, so it answers at once or
 * not at all. The coordinates are written to LocationSp on the caller's thread. A worker thread
 * then reverse-geocodes the fix, stores the address if one comes back, and posts the event through
 * the main looper.
 */
package com.sk.baselib.utils;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.sk.baselib.sp.LocationSp;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * One-shot positioning: the newest fix of the device's providers is saved in LocationSp and
 * announced on the event bus ("location_sucessful" for type 0, "square_sucessful" for the moment
 * lists, "square_fail" when no fix is known).
 */
public class LocationUtils {

    private static LocationUtils instance;
    private final Context context;

    private LocationUtils(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized LocationUtils getInstance(Context context) {
        if (instance == null) {
            instance = new LocationUtils(context);
        }
        return instance;
    }

    /**
     * Uses the context passed in, not the stored one. It is true when either GPS or network
     * location is switched on, which says nothing about permission or about a fix being available.
     */
    public boolean isLocationServiceEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return false;
        }
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    public void requestLocationOnce() {
        requestLocationOnce(0);
    }

    public void requestLocationOnce(int type) {
        Location location = lastKnownLocation();
        // With no fix, type 0 callers get no event at all; only the other types hear
        // "square_fail".
        if (location == null) {
            if (type != 0) {
                EventBus.getDefault().post("square_fail");
            }
            return;
        }
        LocationSp sp = LocationSp.getInstance(context);
        sp.setLongitude((float) location.getLongitude());
        sp.setLatitude((float) location.getLatitude());
        new Thread(() -> {
            String address = addressOf(location);
            if (address != null) {
                sp.setAddress(address);
            }
            // Announced on the main thread after the address lookup, as a fix arrives, so the asking screen has registered.
            new Handler(Looper.getMainLooper()).post(() -> EventBus.getDefault().post(type == 0 ? "location_sucessful" : "square_sucessful"));
        }).start();
    }

    /**
     * Walks every enabled provider and keeps the fix with the latest timestamp: a network fix at
     * time 1000 beats a GPS fix at 900. A missing location permission throws SecurityException,
     * which is treated the same as having no fix.
     */
    private Location lastKnownLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        Location best = null;
        try {
            for (String provider : manager.getProviders(true)) {
                Location l = manager.getLastKnownLocation(provider);
                if (l != null && (best == null || l.getTime() > best.getTime())) {
                    best = l;
                }
            }
        } catch (SecurityException e) {
            return null;
        }
        return best;
    }

    private String addressOf(Location location) {
        try {
            // Geocoder may block on the network, so this runs only on the worker thread, and it
            // asks for a single result.
            List<Address> list = new Geocoder(context).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            // getMaxAddressLineIndex is -1 when the address has no lines, so this check keeps
            // getAddressLine(0) in range. When nothing usable comes back, the address stored
            // earlier stays.
            if (list != null && !list.isEmpty() && list.get(0).getMaxAddressLineIndex() >= 0) {
                return list.get(0).getAddressLine(0);
            }
        } catch (Exception e) {
            // no geocoder on this device
        }
        return null;
    }
}
