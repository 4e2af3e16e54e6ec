/*
 * Shows the food-card outlets as markers on a Google map, with one tab for all outlets followed by
 * one tab per area, and a custom info window with each outlet's details. Outlet lists and the
 * selected area and outlet come from the shared GlobalVariable application object. onCreateView
 * builds the tabs and starts the map asynchronously. onMapReady then adds one marker per outlet,
 * keyed by outlet id, and filterMarker hides markers outside the chosen area and moves the camera.
 * Location updates run through a GoogleApiClient, which is built only once fine-location
 * permission is held, and its result is kept in mLastLocation.
 */
package com.welbetor.foodcard.Fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.tabs.TabLayout;
import com.welbetor.foodcard.CommonClass.GlobalVariable;
import com.welbetor.foodcard.CommonClass.Outlets;
import com.welbetor.foodcard.CommonClass.Utility;
import com.welbetor.foodcard.R;

import java.io.File;
import java.util.Hashtable;
import java.util.Iterator;

/**
 * Acts as the map's ready callback, the location client's connection callbacks and the fused
 * location listener, so every map and location event for this screen lands on this instance.
 */
public class OutletMapFragment extends Fragment implements OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener {
    /**
     * Bundle key under which newInstance stores the initial tab index.
     */
    private static final String ARG_TYPE = "type";
    private View mView;
    private View infoView;
    private Outlets mOutlets;
    private GlobalVariable oVar;
    private Context mContext;
    private Utility utility;
    private TabLayout tabLayout;
    private MapView mMapView;
    private GoogleMap mMap;
    /**
     * Index of the selected tab; 0 is the all-outlets tab and i + 1 is area i, and the same index
     * is passed to getOutlets.
     */
    private int mType=0;
    private LatLngBounds.Builder builder;
    private LatLngBounds bounds;
    private Outlets.Outlet mOutlet;
    private Outlets.Outlet mSelectOutlet;
    /**
     * Maps each outlet id to its map marker so filterMarker can show or hide markers per area
     * without adding them again.
     */
    private Hashtable<String,Marker> markers;
    /**
     * Marker of the selected outlet when that outlet belongs to the current area, otherwise null;
     * moveMap opens its info window after the camera moves.
     */
    private Marker currentMarker;
    private Marker mCurrLocationMarker;
    private Marker itemMarker;
    /**
     * Fallback camera target, used at zoom 10 when there are no markers or filtering throws.
     */
    LatLng hk = new LatLng(22.327619, 114.185679);
    private final String TAG="OUTLETMAP";
    private final double mLat=0;
    private final double mLng=0;
    private final String mOutletCode="";
    GoogleApiClient mGoogleApiClient;
    Location mLastLocation;
    LocationRequest mLocationRequest;
    /**
     * Request code that ties the permission result back to the location request in
     * onRequestPermissionsResult.
     */
    public static final int MY_PERMISSIONS_REQUEST_LOCATION = 99;

    /**
     * Puts the tab index into the arguments Bundle so it survives the fragment being recreated;
     * onCreate reads it back.
     */
    public static OutletMapFragment newInstance(int Type) {
        OutletMapFragment fragment = new OutletMapFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, Type);
        fragment.setArguments(args);
        return fragment;
    }

    public OutletMapFragment() {
        // Required empty public constructor
    }

    /**
     * Reads the tab index from the arguments; onCreateView then replaces it with the area stored
     * in GlobalVariable.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        if (getArguments() != null) {
            mType = getArguments().getInt(ARG_TYPE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mView=inflater.inflate(R.layout.fragment_outlet_map, container, false);
        // The info-window layout is inflated once here, and CustomInfoWindowAdapter refills this
        // same view for every marker.
        infoView=inflater.inflate(R.layout.row_outlet_map,container,false);
        mContext=mView.getContext();

        utility=new Utility(mContext);

        // The application object is cast to GlobalVariable, so the app must declare that class as
        // its Application or this cast throws.
        oVar=(GlobalVariable)mContext.getApplicationContext();
        mType=oVar.getSelectedArea();
        mOutlets=oVar.getOutlets(mType);
        markers=new Hashtable<String,Marker>();

        tabLayout=(TabLayout)mView.findViewById(R.id.tabs);

        if(oVar!=null){
            tabLayout.setVisibility(View.VISIBLE);
            // The tabs are rebuilt only when the count differs from areas + 1 (one all-outlets tab
            // plus one per area); otherwise the existing tabs are only retitled, for example after
            // a language change.
            if(oVar.getAreas().size()+1!=tabLayout.getTabCount()) {
                tabLayout.removeAllTabs();

                tabLayout.addTab(tabLayout.newTab().setText(utility.GetLanguageText("50001")));
                // In stall mode only the first tab is created, and the strip is hidden further
                // down.
                if(!oVar.getFoodCard().isUseStall()) {
                    for (int i = 0; i < oVar.getAreas().size(); i++) {
                        tabLayout.addTab(tabLayout.newTab().setText(utility.getName3(oVar.getAreas().get(i).getName1(), oVar.getAreas().get(i).getName2(), oVar.getAreas().get(i).getName3())));
                    }
                }
            }else{
                tabLayout.getTabAt(0).setText(utility.GetLanguageText("50001"));
                if(!oVar.getFoodCard().isUseStall()) {
                    for (int i = 0; i < oVar.getAreas().size(); i++) {
                        tabLayout.getTabAt(i + 1).setText(utility.getName3(oVar.getAreas().get(i).getName1(), oVar.getAreas().get(i).getName2(), oVar.getAreas().get(i).getName3()));
                    }
                }
            }
            tabLayout.setSelectedTabIndicatorColor(oVar.getBackColor());
            tabLayout.setTabTextColors(Utility.Lighten(oVar.getFontColor(),0.15), oVar.getFontColor());
        }

        // Scrollable mode is used for language "1" or for more than four tabs, so long or many
        // titles are not squeezed into fixed widths.
        if((utility.GetCurrentLanguage().equals("1"))||(tabLayout.getTabCount()>4)){
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        }else {
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
        }

        if(oVar.getFoodCard().isUseStall()){
            tabLayout.setVisibility(View.GONE);
        }else{
            tabLayout.setVisibility(View.VISIBLE);
        }

        // Switching tabs records the area globally, reloads that area's outlets and refilters the
        // markers. Zoom 17 is passed when the selected outlet is in the new area and 12 otherwise.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mType = tab.getPosition();
                oVar.setSelectedArea(mType);
                mOutlets = oVar.getOutlets(mType);
                // mOutlet falls back to the area's first outlet; with an empty area it keeps its
                // previous value.
                if(mOutlets.size()>0){
                    mOutlet = mOutlets.get(0);
                }
                mSelectOutlet=oVar.getSelectedOutlet();
                if(mSelectOutlet !=null){
                    // The selected outlet is looked up by id in the new area's list; a null result
                    // means it lies outside this area.
                    if(mOutlets.get(mSelectOutlet.getId())==null){
                        filterMarker(12);
                    }else{
                        mOutlet = mSelectOutlet;
                        filterMarker(17);
                    }
                }else {
                    filterMarker(12);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Tapping the current tab again only reopens the selected outlet's info window if
                // it is closed, without refiltering or moving the camera.
                if (mSelectOutlet != null && mOutlets.get(mSelectOutlet.getId()) != null &&
                        currentMarker != null) {
                    if (!currentMarker.isInfoWindowShown()) {
                        currentMarker.showInfoWindow();
                    }
                }
            }
        });

        // Selecting the tab here runs before the map exists, so filterMarker does nothing because
        // mMap is null; setUpMap does the real filtering later. If that tab is already selected,
        // TabLayout reports a reselection instead.
        TabLayout.Tab tab = tabLayout.getTabAt(mType);
        tab.select();

        // Gets the MapView from the XML layout and creates it
        try {
            // The maps library is initialised before the MapView is used. getMapAsync later calls
            // onMapReady on the main thread.
            MapsInitializer.initialize(getActivity());
            mMapView = (MapView) mView.findViewById(R.id.map);
            // A MapView must receive the host's lifecycle calls; this onCreate and the overrides
            // below forward each one.
            mMapView.onCreate(savedInstanceState);
            mMapView.getMapAsync(this);
        }catch (InflateException e){
            Log.e(TAG,"Inflate exception");
        }
        return mView;
    }

    /**
     * Location updates are removed while paused so the listener stops receiving fixes. The client
     * stays connected until onDestroyView.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
        }
        mMapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

    @Override
    public void onSaveInstanceState (Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mMapView.onLowMemory();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        mMapView.onResume();
    }

    /**
     * Disconnecting here ends the location client together with the view that uses it.
     */
    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        if (mGoogleApiClient != null) {
            mGoogleApiClient.disconnect();
        }
    }


    /**
     * Sets up the map in a fixed order: info-window adapter, markers and filtering, UI settings,
     * then location. The location layer is enabled only once permission is confirmed.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        if(googleMap!=null){
            OutletMapFragment.CustomInfoWindowAdapter infoWindow = new OutletMapFragment.CustomInfoWindowAdapter();
            // This listener consumes taps by returning true, but processController, called from
            // setUpMapIfNeeded just below, replaces it.
            mMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {
                    return true;
                }
            });
            mMap.setInfoWindowAdapter(infoWindow);
        }

        // Runs after the adapter is set, so info windows opened during filtering already use
        // CustomInfoWindowAdapter.
        setUpMapIfNeeded();

        mMap.getUiSettings().setZoomControlsEnabled(false);
        // The SecurityException this call can throw when location permission is missing is caught
        // and ignored.
        try {
            mMap.setMyLocationEnabled(false);
        }catch (SecurityException e){

        }

        builder = new LatLngBounds.Builder();

        // Moves the view found under ids 1 and 2 of the MapView to the bottom right with a 30 px
        // margin; this is skipped when no view with id 1 exists.
        if (mMapView != null &&
                mMapView.findViewById(Integer.parseInt("1")) != null) {
            // Get the button view
            View locationButton = ((View) mMapView.findViewById(Integer.parseInt("1")).getParent()).findViewById(Integer.parseInt("2"));
            // and next place it, on bottom right (as Google Maps app)
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)
                    locationButton.getLayoutParams();
            // position on right bottom
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            layoutParams.setMargins(0, 0, 30, 30);
        }

        // From API 23 location permission is granted at run time and must be checked. Below that
        // it is granted at install, so the client is built directly.
        if (Build.VERSION.SDK_INT >= 23) {
            //Use the context where the map is to get the permission if you have the fragment or use just this to get permission on 23 devices
            if (ContextCompat.checkSelfPermission(getActivity(),
                    android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                buildGoogleApiClient();
                mMap.setMyLocationEnabled(true);
            } else {
                checkLocationPermission();
            }
        } else {
            buildGoogleApiClient();
            mMap.setMyLocationEnabled(true);
        }
    }

    /**
     * Builds a client for the LocationServices API and starts connecting; the connection completes
     * asynchronously in onConnected or onConnectionFailed.
     */
    protected synchronized void buildGoogleApiClient() {
        mGoogleApiClient = new GoogleApiClient.Builder(getActivity())
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
        mGoogleApiClient.connect();
    }

    /**
     * Once connected, asks for a fix about every 1000 ms at balanced power accuracy.
     */
    @Override
    public void onConnected(Bundle bundle) {

        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(1000);
        mLocationRequest.setFastestInterval(1000);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        // The permission is checked again because requestLocationUpdates needs it at the moment of
        // the call, and it can be revoked after the client was built.
        if (ContextCompat.checkSelfPermission(getActivity(),
                android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);

        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }


    /**
     * Only stores the newest fix; nothing in this class reads it back to move the camera or
     * markers.
     */
    @Override
    public void onLocationChanged(Location location) {
        mLastLocation=location;
    }

    /**
     * Asks for fine location. When Android reports that a rationale should be shown, a dialog
     * comes first and the request is made from its OK button. Calling the fragment's
     * requestPermissions sends the answer to this fragment's onRequestPermissionsResult.
     */
    private void checkLocationPermission() {
        if (ContextCompat.checkSelfPermission(getActivity(),
                android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                    android.Manifest.permission.ACCESS_FINE_LOCATION)) {

                // Show an explanation to the user *asynchronously* -- don't block
                // this thread waiting for the user's response! After the user
                // sees the explanation, try again to request the permission.

                //Prompt the user once explanation has been shown
                new AlertDialog.Builder(getActivity())
                        .setTitle("Location Permission Needed")
                        .setMessage("This app needs the Location permission, please accept to use location functionality")
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogInterface, int i) {
                                //Prompt the user once explanation has been shown
                                requestPermissions(
                                        new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
                                        MY_PERMISSIONS_REQUEST_LOCATION);
                            }
                        })
                        .create()
                        .show();


            } else {
                // No explanation needed, we can request the permission.
                requestPermissions(
                        new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
                        MY_PERMISSIONS_REQUEST_LOCATION);
            }
        }
    }

    /**
     * When permission is granted, builds the location client if it does not exist yet and turns on
     * the my-location layer. A denial or a cancelled request (empty results) changes nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_LOCATION: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // permission was granted, do the
                    // location-related task.
                    if (ContextCompat.checkSelfPermission(getActivity(),
                            android.Manifest.permission.ACCESS_FINE_LOCATION)
                            == PackageManager.PERMISSION_GRANTED) {

                        // The null check keeps a second client from being created when onMapReady
                        // already built one.
                        if (mGoogleApiClient == null) {
                            buildGoogleApiClient();
                        }
                        mMap.setMyLocationEnabled(true);
                    }

                }
                return;
            }
        }
    }

    /**
     * Re-selects the tab for the area stored in GlobalVariable so outside changes to the area
     * reach this screen. If that tab is already selected, only onTabReselected runs.
     */
    public void Update(){
        if(oVar!=null){
            mType=oVar.getSelectedArea();
            TabLayout.Tab tab = tabLayout.getTabAt(mType);
            tab.select();

        }
    }
    /**
     * Selects the given tab index, which runs the tab listener and refilters markers for that
     * area; it does nothing before the view exists.
     */
    public void ChangeTab(int Type){
        if(mView!=null){
            tabLayout=(TabLayout)mView.findViewById(R.id.tabs);
            if(tabLayout!=null) {
                TabLayout.Tab tab = tabLayout.getTabAt(Type);
                tab.select();
            }
        }
    }

    /**
     * setUpMap and processController both dereference mMap, so they run only once the map has been
     * delivered.
     */
    private void setUpMapIfNeeded() {
        // Only set up once the map is available.
        if (mMap != null) {
            setUpMap();
            processController();
        }
    }

    /**
     * Installs the info-window and marker click handlers, replacing the marker listener set in
     * onMapReady.
     */
    private void processController(){
        mMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
            public void onInfoWindowClick(Marker marker) {
                if (marker.equals(itemMarker)) {
                }

            }
        });

        // Returning false keeps the map's default tap handling, which centres on the marker and
        // opens its info window. The explicit showInfoWindow covers markers other than
        // currentMarker whose window is not yet open.
        mMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {

            @Override
            public boolean onMarkerClick(Marker marker) {

                if(currentMarker!=marker && !marker.isInfoWindowShown()) {
                    marker.showInfoWindow();
                }
                return false;
            }
        });

    }

    /**
     * Adds a marker for every outlet in list 0 that has no marker yet and an empty stall code,
     * then filters for the current area. mMap.clear() removes drawn markers but leaves the markers
     * table unchanged.
     */
    private void setUpMap() {
        Outlets outlets=oVar.getOutlets(0);
        Outlets.Outlet outlet;

        mMap.clear();
        mOutlet=null;
        for (int i = 0; i < outlets.size(); i++) {
            outlet=outlets.get(i);
            if ((markers.get(outlet.getId())==null) && (outlet.getStallCode().length()==0)) {
                addMarker(outlet.getLatLng(),outlet.getId());
            }
        }

        // Picks the first outlet of the current area as mOutlet; the value stays null when the
        // area is empty.
        if(mOutlets.size()>0){
            mOutlet=mOutlets.get(0);
        }

        mSelectOutlet = oVar.getSelectedOutlet();
        filterMarker(17);
    }

    /**
     * Moves the camera straight to the position and zoom without animating, then opens the
     * selected outlet's info window. Any error from showing the window is only logged.
     */
    private void moveMap(LatLng Pos,int Zoom){
        final LatLng place=Pos;
        final int zoom=Zoom;

        Runnable task=new Runnable() {
            @Override
            public void run() {
                CameraUpdate point = CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder()
                        .target(place)
                        .zoom(zoom)
                        .build());
                mMap.moveCamera(point);

                if(currentMarker!=null) {
                    try {
                        currentMarker.showInfoWindow();
                    }catch(Exception e){
                        Log.i(TAG,String.valueOf(e.getMessage()));
                    }
                }
            }
        };

        // Activity.runOnUiThread runs the task at once when called on the main thread and
        // otherwise posts it, so calls from map callbacks take effect before the next statement.
        getActivity().runOnUiThread(task);

    }
    /**
     * Adds a marker with the shared pin icon. The outlet code goes into the snippet, which
     * CustomInfoWindowAdapter uses as the lookup key.
     */
    private void addMarker(LatLng Pos,String Code){
        final LatLng pos=Pos;
        final String code=Code;
        Runnable task=new Runnable() {
            @Override
            public void run() {
                BitmapDescriptor icon=null;
                icon = BitmapDescriptorFactory.fromResource(R.mipmap.ic_map_point);
                MarkerOptions marker = new MarkerOptions();
                // The title comes from the current area's list, so an outlet outside that area
                // gets an empty title.
                Outlets.Outlet outlet=mOutlets.get(code);
                String strName="";
                if(outlet!=null){
                    strName=outlet.getName();
                }
                marker.position(pos).title(strName)
                        .snippet(code)
                        .icon(icon);
                // itemMarker always holds the most recently added marker, and the table entry lets
                // filterMarker find it by code.
                itemMarker = mMap.addMarker(marker);
                markers.put(code,itemMarker);
            }
        };
        getActivity().runOnUiThread(task);
    }
    /**
     * Shows only the markers whose outlet is in the current area and has non-zero coordinates,
     * then positions the camera. Example: if the selected outlet is in the area at real
     * coordinates, the camera goes to it at zoom 17 with its window open; if its coordinates are
     * zero or it is in another area, the camera fits every visible marker.
     */
    private void filterMarker(int Zoom){
        try {
            if (mMap != null) {
                int msize = markers.size();
                int osize = oVar.getOutlets(0).size();

                // A fresh builder is needed on every call so bounds from an earlier area do not
                // stretch the view.
                builder = new LatLngBounds.Builder();
                if (markers.keySet().size() > 0) {
                    Iterator itr = markers.keySet().iterator();
                    String Code;
                    boolean bFound = false;
                    while (itr.hasNext()) {
                        Code = (String) itr.next();
                        Outlets.Outlet outlet = mOutlets.get(Code);
                        // An outlet that is not in the current area has its marker hidden rather
                        // than removed, so switching back only needs setVisible.
                        if (outlet==null) {
                            markers.get(Code).setVisible(false);
                        }else{
                            // A latitude or longitude of exactly 0 is treated as having no
                            // position; such markers are hidden and kept out of the bounds.
                            if ((outlet.getLatitude() == 0) || (outlet.getLongitude() == 0)) {
                                markers.get(Code).setVisible(false);
                            } else {
                                markers.get(Code).setVisible(true);
                                builder.include(markers.get(Code).getPosition());
                                bFound = true;
                            }
                        }
                    }
                    // If markers exist but none is visible, the camera is left where it was.
                    if (bFound) {
                        bounds = builder.build();
                        // Fits every visible marker with 100 px of padding around the edge of the
                        // map.
                        CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, 100);

                        // currentMarker is cleared first so a marker from an earlier area is never
                        // reopened by moveMap.
                        currentMarker = null;
                        if (mSelectOutlet != null) {
                            if (mOutlets.get(mSelectOutlet.getId()) != null) {
                            currentMarker = markers.get(mSelectOutlet.getId());
                                // The selected outlet without usable coordinates still becomes
                                // currentMarker, but the camera fits all markers instead of
                                // zooming to it.
                                if ((mSelectOutlet.getLatitude() == 0) ||   (mSelectOutlet.getLongitude() == 0)) {
                                    mMap.moveCamera(cu);
                                }else{
                                    moveMap(mSelectOutlet.getLatLng(),17);
                                }
                        }else{
                                mMap.moveCamera(cu);
                        }
                    }else{
                            mMap.moveCamera(cu);
                    }
                }else{
                    // No markers have been created at all, so the fallback position is shown.
                    moveMap(hk,10);
                }
            }
            }
        }catch (Exception e){
            // Any exception while filtering or moving the camera also falls back to that position
            // at zoom 10.
            moveMap(hk,10);
        }
    }

    /**
     * Fills the single reused infoView with the outlet found through the marker's snippet, hiding
     * the address, phone, hours and payment rows when their text is empty.
     */
    private class CustomInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {
        public Outlets.Outlet outlet;

        @Override
        public View getInfoWindow(Marker marker) {
            return null;
        }

        /**
         * The map draws the returned view as a still snapshot, so an image that arrives later is
         * shown only by opening the window again from the Glide listener below.
         */
        @Override
        public View getInfoContents(Marker marker) {
            final Marker mark=marker;
            // The same view object is reused for every marker, so every field and visibility is
            // set again on each call to clear values left by the previous outlet.
            View iView = infoView;
            // The outlet is looked up in the current area's list; for an outlet outside it the
            // view is returned without being refilled.
            outlet = mOutlets.get(marker.getSnippet());
            if(outlet!=null) {
                TextView tvTitle = ((TextView) iView.findViewById(R.id.tvTitle));
                tvTitle.setText(outlet.getName());
                tvTitle.setTextColor(oVar.getFontColor());

                TextView tvAddress = ((TextView) iView.findViewById(R.id.tvAddress));
                LinearLayout layoutAddress = ((LinearLayout) iView.findViewById(R.id.layoutAddress));
                if(outlet.getAddress().length()>0) {
                    tvAddress.setText(outlet.getAddress());
                    layoutAddress.setVisibility(View.VISIBLE);
                }else{
                    layoutAddress.setVisibility(View.GONE);
                }
                TextView tvPhone = ((TextView) iView.findViewById(R.id.tvPhone));
                LinearLayout layoutPhone = ((LinearLayout) iView.findViewById(R.id.layoutPhone));
                if (outlet.getPhoneNo().length() > 0) {
                    tvPhone.setText(outlet.getPhoneNo());
                    layoutPhone.setVisibility(View.VISIBLE);
                }else{
                    layoutPhone.setVisibility(View.GONE);
                }

                TextView tvHour = ((TextView) iView.findViewById(R.id.tvHour));
                LinearLayout layoutHour = ((LinearLayout) iView.findViewById(R.id.layoutHour));
                if (outlet.getBusinessHour().length() > 0) {
                    tvHour.setText(outlet.getBusinessHour());
                    layoutHour.setVisibility(View.VISIBLE);
                }else {
                    layoutHour.setVisibility(View.GONE);
                }

                TextView tvPayment = ((TextView) iView.findViewById(R.id.tvPayment));
                LinearLayout layoutPayment = ((LinearLayout) iView.findViewById(R.id.layoutPayment));
                if (outlet.getPaymentMethod().length() > 0) {
                    tvPayment.setText(outlet.getPaymentMethod());
                    layoutPayment.setVisibility(View.VISIBLE);
                }else{
                    layoutPayment.setVisibility(View.GONE);
                }

                RelativeLayout rlTMS = ((RelativeLayout) iView.findViewById(R.id.rlTMS));
                RelativeLayout rlQMI = ((RelativeLayout) iView.findViewById(R.id.rlQMI));
                TextView tvTMS = ((TextView) iView.findViewById(R.id.tvTMS));
                TextView tvQMI = ((TextView) iView.findViewById(R.id.tvQMI));
                // The TMS and QMI badges are shown only when a member code is set, and each only
                // when the outlet enables it. Both share the same rounded gradient background.
                if (!oVar.getMemberCode().equals("")) {
                    GradientDrawable dTMS = utility.getGradientShape(1, 0, false, GradientDrawable.Orientation.TOP_BOTTOM, utility.convertPx(10));
                    if (outlet.getUseTMS()) {
                        rlTMS.setBackground(dTMS);
                        rlTMS.setVisibility(View.VISIBLE);
                        tvTMS.setText(utility.GetLanguageText("50005"));
                    } else {
                        rlTMS.setVisibility(View.GONE);
                    }
                    if (outlet.getUseQMI()) {
                        rlQMI.setBackground(dTMS);
                        rlQMI.setVisibility(View.VISIBLE);
                        tvQMI.setText(utility.GetLanguageText("50006"));
                    } else {
                        rlQMI.setVisibility(View.GONE);
                    }
                } else {
                    rlTMS.setVisibility(View.GONE);
                    rlQMI.setVisibility(View.GONE);
                }


                    ImageView imgRet = ((ImageView) iView.findViewById(R.id.imgOutlet));
                    // When LoadSliderImageURL returns a file, the image is read from that file;
                    // when it returns null, it is fetched from the outlet's URL. Both are limited
                    // to 200 by 200 px.
                    File File = utility.LoadSliderImageURL(mContext,outlet.getSmallImageURL(), oVar.getFoodCard().getVersion());
                    try {
                        if(File!=null) {
                            // Reopening the window calls getInfoContents again, which starts the
                            // same load; that load then comes from the memory cache, so the check
                            // below stops the repeat after one redraw.
                            Glide.with(mContext).load(File).override(200, 200).listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model,
                                                            Target<Drawable>
                                                                    target, boolean isFirstResource) {
                                    return false; // important to return false so the error placeholder can be placed
                                }

                                @Override
                                public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                                    // An info window is a static snapshot. A newly loaded image
                                    // only appears after showInfoWindow renders it again, and that
                                    // is done only when the image did not come from the memory cache.
                                    if (dataSource != DataSource.MEMORY_CACHE) {
                                        mark.showInfoWindow();
                                    }

                                    return false;
                                }
                            }).into(imgRet);
                        }else{
                            // Follows the same redraw rule as the file branch, but decodes to a
                            // Bitmap straight from the URL.
                            Glide.with(mContext).asBitmap().load(outlet.getSmallImageURL()).override(200, 200).listener(new RequestListener<Bitmap>() {
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model,
                                                            Target<Bitmap>
                                                                    target, boolean isFirstResource) {
                                    return false; // important to return false so the error placeholder can be placed
                                }

                                @Override
                                public boolean onResourceReady(Bitmap bitmap, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {

                                    if (dataSource != DataSource.MEMORY_CACHE) {
                                        mark.showInfoWindow();
                                    }

                                    return false;
                                }
                            }).into(imgRet);
                        }
                    }catch (Exception e){
                }

            }
            // The same infoView instance is returned every time, even when no outlet matched the
            // snippet.
            return iView;
        }
    }
}
