/* Stand-in for the AMap SDK (map view, location, search): no map tiles, device location or AMap servers here. */
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class MultiPointOverlayOptions {
    private BitmapDescriptor icon;
    private List<MultiPointItem> multiPointItems = new ArrayList<>();

    public MultiPointOverlayOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public List<MultiPointItem> getMultiPointItems() {
        return multiPointItems;
    }

    public void setMultiPointItems(List<MultiPointItem> multiPointItems) {
        this.multiPointItems = multiPointItems;
    }
}
