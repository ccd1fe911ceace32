/* Stand-in for the AMap SDK (map view, location, search): no map tiles, device location or AMap servers here. */
package com.amap.api.maps;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MultiPointItem;
import com.amap.api.maps.model.MultiPointOverlayOptions;

/** The map behind a MapView: keeps markers, point overlays and the camera; draws nothing. */
public class AMap {
    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMultiPointClickListener {
        boolean onPointClick(MultiPointItem item);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMapScreenShotListener {
        void onMapScreenShot(Bitmap bitmap);

        /** @param status 1: the picture is complete. */
        void onMapScreenShot(Bitmap bitmap, int status);
    }

    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<MultiPointOverlayOptions> multiPointOverlays = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 10f);
    private float minZoomLevel = 3f;
    private float maxZoomLevel = 20f;
    /**
     * Only stored here. In AMap, enabling this shows the location layer on the map; here nothing
     * is drawn or located.
     */
    private boolean myLocationEnabled;
    /**
     * Nothing in this stub ever calls this listener or the map-click listener. AMap calls them
     * when the user taps a marker or the map.
     */
    private OnMarkerClickListener onMarkerClickListener;
    private OnCameraChangeListener onCameraChangeListener;
    private OnMapClickListener onMapClickListener;

    AMap(MapView view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public float getMinZoomLevel() {
        return minZoomLevel;
    }

    public void setMinZoomLevel(float level) {
        minZoomLevel = level;
    }

    public float getMaxZoomLevel() {
        return maxZoomLevel;
    }

    public void setMaxZoomLevel(float level) {
        maxZoomLevel = level;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    /** Moves the camera (zoom kept within the min/max levels) and then reports the change, as a finished animation would. */
    public void animateCamera(CameraUpdate update) {
        float zoom = Math.max(minZoomLevel, Math.min(maxZoomLevel, update.zoom));
        camera = new CameraPosition(update.target, zoom);
        final CameraPosition position = camera;
        new Handler(Looper.getMainLooper()).post(() -> {
            OnCameraChangeListener l = onCameraChangeListener;
            if (l != null) {
                l.onCameraChange(position);
                l.onCameraChangeFinish(position);
            }
        });
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markers);
        markers.add(marker);
        return marker;
    }

    /**
     * Returns a copy of every added marker, whatever the camera or a marker's visibility. AMap
     * returns only the markers within the current screen.
     */
    public List<Marker> getMapScreenMarkers() {
        return new ArrayList<>(markers);
    }

    public void addMultiPointOverlay(MultiPointOverlayOptions options) {
        multiPointOverlays.add(options);
    }

    public List<MultiPointOverlayOptions> getMultiPointOverlays() {
        return multiPointOverlays;
    }

    /** Removes all markers and overlays. */
    public void clear() {
        markers.clear();
        multiPointOverlays.clear();
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        onCameraChangeListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    /** The picture of a map that draws nothing: a plain light-grey bitmap of the view's size. */
    public void getMapScreenShot(OnMapScreenShotListener listener) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.LTGRAY);
        listener.onMapScreenShot(bitmap);
        listener.onMapScreenShot(bitmap, 1);
    }
}
