/*
 * Stores a place's title, address and coordinates, set by the four-argument constructor or by Gson
 * from JSON. It also holds a preview image file name that only its setter or the JSON fills.
 */
package com.renvovan.rainbowchat.logic.chat_root.model;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * Content of a location message (type 8), kept as JSON in the message text: the place's
 * title and address, its coordinates and the file name of the map preview image.
 */
public class LocationMeta implements Serializable {
    private String locationTitle = null;
    private String locationContent = null;
    /**
     * Degrees held as doubles that default to 0, so an unset position reads as 0,0 rather than as
     * missing.
     */
    private double longitude = 0;
    private double latitude = 0;
    /**
     * Neither constructor sets this field. It stays null until setPrewviewImgFileName or a JSON
     * key with exactly this spelling supplies it.
     */
    private String prewviewImgFileName = null;

    public LocationMeta() {
    }

    public LocationMeta(String locationTitle, String locationContent, double longitude, double latitude) {
        this.locationTitle = locationTitle;
        this.locationContent = locationContent;
        this.longitude = longitude;
        this.latitude = latitude;
    }

    /**
     * Gson matches keys to field names, so keys absent from the JSON leave null or 0. A null or
     * empty string returns null.
     */
    public static LocationMeta fromJSON(String json) {
        return new Gson().fromJson(json, LocationMeta.class);
    }

    public String getLocationTitle() { return locationTitle; }
    public void setLocationTitle(String locationTitle) { this.locationTitle = locationTitle; }
    public String getLocationContent() { return locationContent; }
    public void setLocationContent(String locationContent) { this.locationContent = locationContent; }
    public double getLongitude() { return longitude; }
    public void setLongitude(double longitude) { this.longitude = longitude; }
    public double getLatitude() { return latitude; }
    public void setLatitude(double latitude) { this.latitude = latitude; }
    public String getPrewviewImgFileName() { return prewviewImgFileName; }
    public void setPrewviewImgFileName(String prewviewImgFileName) { this.prewviewImgFileName = prewviewImgFileName; }
}
