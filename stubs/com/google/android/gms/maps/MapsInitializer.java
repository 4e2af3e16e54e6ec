/* Stand-in for Google Maps' MapsInitializer (com.google.android.gms.maps; see MapView): the placeholder map needs no setting up. */
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {
    private MapsInitializer() {
    }

    public static void initialize(Context context) {
    }
}
