/*
 * Stand-in for Google Maps' GoogleMap (com.google.android.gms.maps; see MapView): it keeps the
 * markers and the camera of the placeholder map. Taps, info windows and the location layer are
 * not drawn on the placeholder, and there is no location fix.
 */
package com.google.android.gms.maps;

import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
    private static final float MAX_ZOOM = 21;
    private final View view;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private CameraPosition camera = new CameraPosition.Builder().target(new LatLng(0, 0)).zoom(2).build();

    GoogleMap(View view) {
        this.view = view;
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    /**
     * Ignored in this stub, as are the info window listener and adapter below: nothing is kept or
     * called, unlike Google Maps, which calls them when a marker or its info window is tapped.
     */
    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
    }

    /**
     * Ignored in this stub, unlike Google Maps, which draws the user's location layer when it is
     * enabled.
     */
    public void setMyLocationEnabled(boolean enabled) {
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    public void clear() {
        markers.clear();
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        if (update.bounds == null) {
            camera = update.position;
            return;
        }
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            throw new IllegalStateException("Map size can't be 0");
        }
        float density = view.getResources().getDisplayMetrics().density;
        double width = (view.getWidth() - 2 * update.padding) / density;
        double height = (view.getHeight() - 2 * update.padding) / density;
        LatLng sw = update.bounds.southwest, ne = update.bounds.northeast;
        // World width and height are 256 dp at zoom 0 (Web Mercator).
        double zoomX = log2(width * 360 / (256 * (ne.longitude - sw.longitude)));
        double zoomY = log2(height * 2 * Math.PI / (256 * (mercator(ne.latitude) - mercator(sw.latitude))));
        float zoom = (float) Math.max(0, Math.min(MAX_ZOOM, Math.min(zoomX, zoomY)));
        camera = new CameraPosition.Builder().target(update.bounds.getCenter()).zoom(zoom).build();
    }

    private static double mercator(double latitude) {
        return Math.log(Math.tan(Math.PI / 4 + Math.toRadians(latitude) / 2));
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }
}
