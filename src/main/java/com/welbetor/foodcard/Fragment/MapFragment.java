package com.welbetor.foodcard.Fragment;

import android.os.Bundle;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.welbetor.foodcard.CommonClass.GlobalVariable;
import com.welbetor.foodcard.CommonClass.Outlets;

/**
 * The map of MapsActivity. MapsActivity is opened without extras (the home page's outlet card and
 * contact card), so the map marks the outlet that the home page shows: the current outlet.
 */
public class MapFragment extends SupportMapFragment implements OnMapReadyCallback {
    private Marker marker;

    public MapFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        GlobalVariable oVar = (GlobalVariable) requireContext().getApplicationContext();
        Outlets.Outlet outlet = oVar.getCurrentOutlet();
        // Without a current outlet the map opens at its default position.
        if (outlet == null) return;

        marker = googleMap.addMarker(new MarkerOptions()
                .position(outlet.getLatLng())
                .title(outlet.getName())
                .snippet(outlet.getAddress()));
        // The same zoom as the outlet map uses for a chosen outlet.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(outlet.getLatLng(), 17));
    }
}
