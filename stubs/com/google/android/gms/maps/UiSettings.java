/* Stand-in for Google Maps' UiSettings (com.google.android.gms.maps; see MapView): the placeholder has no controls to show. */
package com.google.android.gms.maps;

public final class UiSettings {
    public void setZoomControlsEnabled(boolean enabled) {
    }
}
