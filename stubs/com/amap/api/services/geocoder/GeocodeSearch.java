/* Stand-in for the AMap SDK (map view, location, search): no map tiles, device location or AMap servers here. */
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Locale;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

/**
 * Reverse geocoding without AMap's servers: the address of a point is the address of the set
 * position (see AMapLocationClient) when the point lies within the query's radius of it, else the
 * point's own coordinates.
 */
public class GeocodeSearch {
    /** Coordinates in AMap's own system. */
    public static final String AMAP = "autonavi";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) throws AMapException {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /** Answers on the main thread, after the caller's current work. */
    public void getFromLocationAsyn(RegeocodeQuery query) {
        LatLonPoint p = query.getPoint();
        String address = String.format(Locale.US, "%.5f, %.5f", p.getLatitude(), p.getLongitude());
        String city = "";
        AMapLocation set = AMapLocationClient.currentPosition();
        if (set.getErrorCode() == 0 && !set.getAddress().isEmpty()
                && AMapUtils.calculateLineDistance(new LatLng(p.getLatitude(), p.getLongitude()), new LatLng(set.getLatitude(), set.getLongitude())) <= query.getRadius()) {
            address = set.getAddress();
            city = set.getCity();
        }
        RegeocodeResult result = new RegeocodeResult(query, new RegeocodeAddress(address, city));
        new Handler(Looper.getMainLooper()).post(() -> {
            OnGeocodeSearchListener l = listener;
            if (l != null) {
                l.onRegeocodeSearched(result, AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }
}
