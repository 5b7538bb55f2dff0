/*
 * onCreate takes the title from the extra and the outlet coordinates from the saved info map, then
 * creates the MapView and requests the map asynchronously. onMapReady later uses the stored
 * coordinates to centre on the outlet and mark it. MapView follows no lifecycle of its own, so
 * each activity callback forwards to it. mapView.onCreate must receive savedInstanceState before
 * getMapAsync is called.
 */
package com.valdatia.omssmartsaleman.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.Toast;

import com.valdatia.omssmartsaleman.R;
import com.valdatia.omssmartsaleman.prefrences.OmssalessharedPrefernece;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.HashMap;

/**
 * Shows the selected outlet's stored position on a map. The outlet name comes from the "childName"
 * extra; the coordinates are the outlet info saved when the outlet was opened.
 */
public class LocationTraceCustomerActivity extends AppCompatActivity implements OnMapReadyCallback {

    private MapView mapView;
    private String childName, latitude, longitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_trace_customer);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarpg);
        setSupportActionBar(toolbar);
        childName = getIntent().getStringExtra("childName");
        getSupportActionBar().setTitle(childName);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        HashMap<String, String> infoData = new OmssalessharedPrefernece(this).getInfoData();
        // These reads use the literal keys "latitude" and "longitude", not InfoCustomerActivity
        // constants.
        latitude = infoData.get("latitude");
        longitude = infoData.get("longitude");

        mapView = (MapView) findViewById(R.id.map);
        mapView.onCreate(savedInstanceState);
        mapView.getMapAsync(this);
        // Initialising the maps library prepares factories such as CameraUpdateFactory, which
        // onMapReady uses.
        MapsInitializer.initialize(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        googleMap.getUiSettings().setZoomControlsEnabled(true);
        // A null or empty latitude means no stored position, so a toast is shown instead of a
        // marker.
        if (latitude != null && !latitude.equals("")) {
            LatLng outlet = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
            // Zoom 17 gives a close view around the outlet, and animateCamera moves there smoothly
            // rather than jumping.
            googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(outlet).zoom(17).build()));
            // The marker title is the outlet name taken from the extra.
            googleMap.addMarker(new MarkerOptions().position(outlet).title(childName));
        } else {
            Toast.makeText(this, "Not found Longitude and Latitude", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without this forwarding the map would not start rendering.
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Forwarded so the map stops rendering while the screen is paused.
        mapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the MapView's resources along with the activity.
        mapView.onDestroy();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
