/* Stand-in for the AMap SDK (map view, location, search): no map tiles, device location or AMap servers here. */
package com.amap.api.services.geocoder;

import java.util.ArrayList;
import java.util.List;

import com.amap.api.services.core.PoiItem;

public class RegeocodeAddress {
    private final String formatAddress;
    private final String city;
    private final List<PoiItem> pois = new ArrayList<>();

    RegeocodeAddress(String formatAddress, String city) {
        this.formatAddress = formatAddress;
        this.city = city;
    }

    public String getFormatAddress() {
        return formatAddress;
    }

    public String getCity() {
        return city;
    }

    /** POIs near the point: none are known here. */
    public List<PoiItem> getPois() {
        return pois;
    }
}
