/* Stand-in for the AMap SDK (map view, location, search): no map tiles, device location or AMap servers here. */
package com.amap.api.location;

/** A position fix; errorCode 0 means a fix, anything else says why there is none. */
public class AMapLocation {
    /** No position is set (see AMapLocationClient). */
    public static final int ERROR_CODE_NO_POSITION = 12;

    private double latitude;
    private double longitude;
    private String address = "";
    private String city = "";
    private int errorCode;
    private String errorInfo = "";

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }
}
