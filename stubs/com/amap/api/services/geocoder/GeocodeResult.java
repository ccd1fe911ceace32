/* Stand-in for the AMap SDK (map view, location, search): no map tiles, device location or AMap servers here. */
package com.amap.api.services.geocoder;

/** The result of a forward geocode; nothing asks for one here. */
public class GeocodeResult {
}
