/*
 * Shows one recorded location on a Google map, centred and marked at the lat and lon strings
 * passed in the intent, and writes the time and address extras into text views. The label changes
 * to Activity when the isActivity extra is true. The embedded MapView gets its onCreate and a
 * first onResume here, and its resume, pause and destroy calls come from the matching activity
 * callbacks. onMapReady places the camera and marker once the map arrives.
 */
package com.valdatia.omssmartsaleman.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.valdatia.omssmartsaleman.R;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

public class MapLocation extends AppCompatActivity implements OnMapReadyCallback {

    private GoogleMap mMap;
    private MapView mapView;

    TextView time, address, locationAndActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_location);
        mapView = (MapView) findViewById(R.id.map);
        // mMap is set only in onMapReady, so it is still null here and the map is created and
        // requested asynchronously.
        if (mMap == null){
            mapView.onCreate(savedInstanceState);
            mapView.onResume();
            mapView.getMapAsync(this);
            // Initializing the maps library makes CameraUpdateFactory usable by the time
            // onMapReady runs.
            MapsInitializer.initialize(this);
        }
        time = (TextView) findViewById(R.id.time);
        address = (TextView) findViewById(R.id.address);
        locationAndActivity = (TextView) findViewById(R.id.locationAndActivity);

        if (getIntent().getBooleanExtra("isActivity", false)){
            locationAndActivity.setText("Activity");
        }

        time.setText(getIntent().getStringExtra("time"));
        address.setText(getIntent().getStringExtra("address"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        // A normal map with traffic, indoor maps and zoom buttons is configured before the camera
        // moves.
        mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        mMap.setTrafficEnabled(true);
        mMap.setIndoorEnabled(true);
        mMap.getUiSettings().setZoomControlsEnabled(true);

        // Center the camera on the coordinates passed in the intent
        CameraPosition cameraPosition = new CameraPosition.Builder()
                .target(new LatLng(Double.parseDouble(getIntent().getStringExtra("lat")), Double.parseDouble(getIntent().getStringExtra("lon")))).zoom(15).build();

        // The camera animates to zoom 15 on the point, and the marker is added at the same
        // coordinates, parsed again from the intent strings.
        mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        mMap.addMarker(new MarkerOptions().position(new LatLng(Double.parseDouble(getIntent().getStringExtra("lat")), Double.parseDouble(getIntent().getStringExtra("lon")))));
    }
}
