/* Stand-in for Google Maps' BitmapDescriptor (com.google.android.gms.maps.model; see maps/MapView): a marker icon, not drawn on the placeholder. */
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
}
