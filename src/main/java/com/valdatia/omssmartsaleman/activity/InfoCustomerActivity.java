/*
 * Shows one outlet's saved details in a list and its stored position on a map, and lets the user
 * pick a new point before opening the edit screen. onCreate reads route, outlet and group values
 * from the intent and the outlet fields from the info map in shared preferences, gives each field
 * to InfoAdapter as a one-element array, and starts the MapView. onMapReady sets up the map,
 * centres it on the stored latitude and longitude, and records taps in Lat, Lon and
 * markerPosition. The edit button sends the intent values and the tapped Lat and Lon to InfoEdit2
 * and finishes this screen.
 */
package com.valdatia.omssmartsaleman.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.valdatia.omssmartsaleman.Adapter.InfoAdapter;
import com.valdatia.omssmartsaleman.R;
import com.valdatia.omssmartsaleman.SalesmanApplication;
import com.valdatia.omssmartsaleman.field_work.InfoEdit2;
import com.valdatia.omssmartsaleman.gps.GPSTracker;
import com.valdatia.omssmartsaleman.prefrences.OmssalessharedPrefernece;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.HashMap;

public class InfoCustomerActivity extends AppCompatActivity implements OnMapReadyCallback {

    // outlet information codes
    private static final String KEY_OUTLET_CODE = "outletCode";
    /**
     * Keys into the info map from shared preferences; onCreate reads each one through the class
     * name.
     */
    public static final String KEY_OUTLET_NAME = "outletName";
    public static final String KEY_OUTLET_DESCRIPTION = "outletDescription";
    public static final String KEY_OUTLET_MOBILE_NUM="outleMobNum";
    public static final String KEY_OUTLET_LAND_NUM ="outletLandNum";
    public static final String KEY_OUTLET_EMAIL ="outletEmail";
    public static final String KEY_OUTLET_CONTACT_PERSON="outletPerson";
    public static final String KEY_OUTLET_PAN_NUM="outletPanNum";
    public static final String KEY_OUTLET_ROUTEID="routeId";
    public static final String KEY_OUTLET_ROUTE_NAME="routName";
    public static final String KEY_OUTLET_ADDRESS="address";
    public static final String KEY_OUTLET_PRICE_TAG ="price_tag";


    private GoogleMap gMap;
    private MapView mapView;
    private GPSTracker gpsTracker;
    private String title, latitude, longitude;
    private Location userLocation;
    private LatLng markerPosition, Address;
    /**
     * Set only by a map tap; they stay null until then and are sent as they are to the edit
     * screen.
     */
    private Double Lon, Lat;
    /**
     * Title of the marker placed when the user taps their own location dot.
     */
    private String currentAddress = " You are here ";
    FloatingActionButton fabedit;
    ListView infolv;
    HashMap<String, String> infoData;
    OmssalessharedPrefernece omssalessharedprefernece;

    String lng, lat, route_code, outlet_status_flag, add_order_flag, add_availability_flag, outlet_codee,GROUP_DESC,GROUP_CODE;

    String groupName,fragmentName,outletPerrson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_customer);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarpg);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle(getIntent().getStringExtra("childName"));

        //Getting all info from Previous activity
        Intent intents = getIntent();
        GROUP_DESC=intents.getStringExtra("GROUP_DESC");
        GROUP_CODE=intents.getStringExtra("GROUP_CODE");
        outlet_codee=intents.getStringExtra("outlet_code");

        route_code = intents.getStringExtra("route_code");
        title = intents.getStringExtra("title");

        omssalessharedprefernece = new OmssalessharedPrefernece(this);
        // Outlet fields come from this map, not the intent; its latitude and longitude entries
        // also place the map marker.
        infoData = omssalessharedprefernece.getInfoData();

        //Mapview
        mapView = (MapView) findViewById(R.id.map);
        fabedit = (FloatingActionButton) findViewById(R.id.fabedit);
        if (gMap == null) {
            // MapView needs its lifecycle passed on, onCreate with the saved state and onResume,
            // before getMapAsync hands the map to onMapReady.
            mapView.onCreate(savedInstanceState);
            mapView.onResume();
            mapView.getMapAsync(this);
            // Sets up the Maps classes such as CameraUpdateFactory that onMapReady uses.
            MapsInitializer.initialize(this);
        }


        //fetching and showing in listview according to outlet selected
        infolv = (ListView) findViewById(R.id.infolistview);
        // Each field is wrapped in a one-element array, so the adapter gets one entry per field; a
        // key missing from the map gives a null entry.
        String[] outletDescription = {infoData.get(InfoCustomerActivity.KEY_OUTLET_DESCRIPTION)};
        String[] outleMobNum = {infoData.get(InfoCustomerActivity.KEY_OUTLET_MOBILE_NUM)};
        String[] outletLandNum = {infoData.get(InfoCustomerActivity.KEY_OUTLET_LAND_NUM)};
        String[] outletEmail = {infoData.get(InfoCustomerActivity.KEY_OUTLET_EMAIL)};
        String[] outletPerson = {infoData.get(InfoCustomerActivity.KEY_OUTLET_CONTACT_PERSON)};
        String[] outletPanNum = {infoData.get(InfoCustomerActivity.KEY_OUTLET_PAN_NUM)};
        String[] outletRouteName = {infoData.get(InfoCustomerActivity.KEY_OUTLET_ROUTE_NAME)};
        String[] outletAddress = {infoData.get(InfoCustomerActivity.KEY_OUTLET_ADDRESS)};
        String[] outletPriceTag = {infoData.get(InfoCustomerActivity.KEY_OUTLET_PRICE_TAG)};


        // Kept as strings; they are parsed only once the map is ready.
        latitude = infoData.get("latitude");
        longitude = infoData.get("longitude");




        InfoAdapter adapter = new InfoAdapter(this, outletDescription, outleMobNum, outletLandNum, outletEmail,
                outletAddress, outletPerson, outletPanNum,outletPriceTag,outletRouteName);
        infolv.setAdapter(adapter);
        // A transparent selector hides the row highlight when a row is touched.
        infolv.setSelector(android.R.color.transparent);

        //onclick listner of edit button.Previous value send to infoEdit activity
        fabedit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                Intent i = new Intent(InfoCustomerActivity.this, InfoEdit2.class);

                // The outlet code is sent under both the OutletCode and outlet_codee keys, and Lat
                // and Lon are null unless the map was tapped.
                i.putExtra("OutletNameActivity", getIntent().getStringExtra("childName"));
                i.putExtra("route_code", route_code);
                i.putExtra("OutletCode", outlet_codee);
                i.putExtra("outlet_codee", outlet_codee);
                i.putExtra("Title", title);
                i.putExtra("lat", Lat);
                i.putExtra("lon", Lon);
                i.putExtra("outlet_status", outlet_status_flag);
                i.putExtra("add_order", add_order_flag);
                i.putExtra("add_product_availability", add_availability_flag);
                startActivity(i);
                // Finishing removes this screen, so leaving the editor does not come back here.
                finish();
            }
        });

    }

    // Map view
    @Override
    public void onMapReady(final GoogleMap googleMap) {
        googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        googleMap.setTrafficEnabled(true);
        googleMap.setIndoorEnabled(true);
        googleMap.getUiSettings().setZoomControlsEnabled(true);
        // Without either location permission the method stops here, so the tap, my-location and
        // marker listeners and the camera move below are never set up; only the basic settings
        // above apply.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        googleMap.setMyLocationEnabled(true);
        googleMap.getUiSettings().setMyLocationButtonEnabled(true);
        googleMap.getUiSettings().setCompassEnabled(true);
        googleMap.getUiSettings().setRotateGesturesEnabled(true);
        googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(final LatLng latLng) {
                // Clearing first leaves one marker, at the tapped point; the stored-position
                // marker is removed too.
                googleMap.clear();
                // The tapped coordinates are what the edit button sends to InfoEdit2.
                Lat = latLng.latitude;
                Lon = latLng.longitude;
                markerPosition = latLng;
                googleMap.addMarker(new MarkerOptions().position(latLng));
            }
        });
        googleMap.setOnMyLocationClickListener(new GoogleMap.OnMyLocationClickListener() {
            @Override
            public void onMyLocationClick(@NonNull Location location) {
                googleMap.clear();
                Log.e("location", location.getLatitude() + " " + location.getLongitude());
                // Tapping the location dot replaces all markers with one at the device position;
                // it does not change Lat or Lon.
                userLocation = location;
                googleMap.addMarker(new MarkerOptions().position(new LatLng(location.getLatitude(), location.getLongitude())).title(currentAddress));

            }
        });


        //check location available or not
        if (latitude != null && !latitude.equals("")) {
            // Zoom 17 frames the outlet closely, and the same parsed point gets a marker.
            CameraPosition cameraPosition = new CameraPosition.Builder().target(new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude))).zoom(17).build();
            googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
            googleMap.addMarker(new MarkerOptions().position(new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude))));
        } else {
            Toast.makeText(SalesmanApplication.getContext(), "Not found Longitude and Latitude", Toast.LENGTH_SHORT).show();
        }

        googleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                Toast.makeText(InfoCustomerActivity.this, "New Location has been updated", Toast.LENGTH_SHORT).show();
                // markerPosition follows the clicked marker, which may be the stored position or a
                // tapped point.
                markerPosition = marker.getPosition();
                // Returning false keeps the map's default marker handling, which centres the
                // camera on the marker and shows any info window.
                return false;
            }
        });

    }


    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
        // Requesting the map again runs onMapReady on each resume, so its settings, listeners and
        // stored-position marker are applied again.
        mapView.getMapAsync(this);

    }

    @Override
    public void onPause() {
        super.onPause();
        // Each activity lifecycle call is passed on to the MapView, which needs these calls to
        // manage its map.
        mapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 100 is the request code that runtime_permissions sends.
        if (requestCode == 100) {
            // Indexes 0 and 1 match the fine and coarse permissions in the order
            // runtime_permissions asked for them.
            if ((grantResults[0] == PackageManager.PERMISSION_GRANTED) && (grantResults[1] == PackageManager.PERMISSION_GRANTED)) {
                gpsTracker.getLocation();
                Toast.makeText(this, "permission is granted", Toast.LENGTH_SHORT).show();
            } else {
                // On denial the request is made again.
                runtime_permissions();
            }
        }
    }

    private boolean runtime_permissions() {
        // Asks only on API 23 and later, where requestPermissions exists, and only when neither
        // location permission is held; returns true when a request was sent.
        if (Build.VERSION.SDK_INT >= 23
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 100);
            return true;
        }
        return false;
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up behaves like back.
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
