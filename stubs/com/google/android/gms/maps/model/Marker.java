/* Stand-in for Google Maps' Marker (com.google.android.gms.maps.model; see maps/MapView): a marker that GoogleMap.addMarker placed. */
package com.google.android.gms.maps.model;

/**
 * showInfoWindow only sets a flag, never cleared here; Google Maps draws an info window.
 */
public final class Marker {
    private final MarkerOptions options;
    private boolean visible = true;
    private boolean infoWindowShown;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public String getTitle() {
        return options.getTitle();
    }

    public String getSnippet() {
        return options.getSnippet();
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void showInfoWindow() {
        infoWindowShown = true;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }
}
