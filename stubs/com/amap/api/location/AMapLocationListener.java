/* Stand-in for the AMap SDK (map view, location, search): no map tiles, device location or AMap servers here. */
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
