/*
 * Lets a salesman edit one outlet's stored details and map position and save them to the local
 * database. onCreate fills the form from the preference-held info map, preselects the saved price
 * tag, takes a first GPS fix into Lat/Lon and starts loading the map. onMapReady then marks the
 * saved coordinates, and a map tap, a marker drag or the my-location button replaces Lat/Lon.
 * addUpdateBtn validates the form, writes the outlet with the current Lat/Lon, reopens OutletTab
 * with the same intent extras and records an activity log entry. The lifecycle overrides pass each
 * event on to the MapView.
 */
package com.valdatia.omssmartsaleman.field_work;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.valdatia.omssmartsaleman.R;
import com.valdatia.omssmartsaleman.SalesmanApplication;
import com.valdatia.omssmartsaleman.gps.GPSTracker;
import com.valdatia.omssmartsaleman.local_db.UserDb;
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

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Implementing OnMapReadyCallback is what lets onCreate pass this to getMapAsync, so the map
 * reaches onMapReady once it has loaded.
 */
public class InfoEdit extends AppCompatActivity implements OnMapReadyCallback{

    /**
     * These flags come from the launching intent and are only passed back unchanged to OutletTab
     * after a save.
     */
    private String add_order_flag,add_availability_flag;
    private String title, childName, route_code, outlet_code, outlet_status_flag;
    private EditText outletNameEdt;
    private EditText mobileNumEdt;
    private EditText LandLineEdt;
    private EditText emailEdt;
    private EditText addressEdt;
    private EditText cPersonEdt;
    private EditText panNoEdt;
    private TextView tv_info_route,tv_info_priceTag;
    private Spinner editSpinner;
    private OmssalessharedPrefernece omssalessharedprefernece;
    /**
     * infoData holds the outlet fields under the KEY_ constants plus "latitude" and "longitude";
     * userDetails supplies "salesmanid" for the insert.
     */
    private HashMap<String, String> infoData,userDetails;
    /**
     * The saved coordinates, still as strings, are used only to place the first marker; they are
     * never written back by addUpdateBtn.
     */
    private String latitude, longitude;
    Button infoButN_update;

    /**
     * A trimmed copy of the form fields, taken again on each update press.
     */
    private String iEditNameTxt, iEditMNumTxt, iEditLNumTxt, iEditEmailTxt, iEditAddressTxt, iEditCPerTxt, iEditCPanNoTxt,
            iEditPriceTxt;

    /**
     * Stays null until the spinner reports a selection; addUpdateBtn refuses to save while it is
     * null.
     */
    private String spinnerSelectedText;
    private UserDb userDb;
    private SQLiteDatabase sqLiteDatabase;

    //Key constants for data insertion
    public static final String KEY_OUTLET_CONTACT_PERSON = "outletPerson";
    /**
     * Keys into the infoData map that onCreate uses to prefill the form.
     */
    public static final String KEY_OUTLET_ROUTE_ID = "routeID";
    public static final String KEY_OUTLET_PAN_NUM = "outletPanNum";
    public static final String KEY_OUTLET_MOBILE_NUM = "outleMobNum";
    public static final String KEY_OUTLET_LAND_NUM = "outletLandNum";
    public static final String KEY_OUTLET_EMAIL = "outletEmail";
    public static final String KEY_OUTLET_ADDRESS = "address";
    public static final String KEY_OUTLET_NAME = "outletName";
    public static final String KEY_OUTLET_DESCRIPTION = "outletDescription";
    public static final String KEY_OUTLET_PRICE_TAG = "price_tag";
    public static final String KEY_OUTLET_ROUTE_NAME = "routName";

    public static final String KEY_LAT = "Lat";
    public static final String KEY_LON = "Lon";


    private GoogleMap gMap;
    private GPSTracker gpsTracker;

    private MapView mapView;
    private String currentAddress = " You are here ";

    private String otheredtText;
    /**
     * The point that gets saved, first the GPS fix from onCreate, then replaced by a map tap, a
     * marker drag end or the my-location button.
     */
    private Double Lat,Lon;
    /**
     * Mirrors Lat/Lon as a LatLng and is updated together with them.
     */
    private LatLng Address;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_edit);
        Toolbar toolbar=findViewById(R.id.infotoolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because setSupportActionBar has just installed the
        // toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        //   spinner
        editSpinner = (Spinner) findViewById(R.id.editOutletSpinner);
        // spinner adapter
        final String[] priceTag = new String[]{"Wholesale",
                "Retail",
                "Special"};
        //Creating the ArrayAdapter instance having the price tag list

        ArrayAdapter aa = new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, priceTag);
        //Setting the ArrayAdapter data on the Spinner
        editSpinner.setAdapter(aa);
        // A Spinner also reports its first selection once it is laid out, so spinnerSelectedText
        // is normally filled even if the user never opens the list.
        editSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // position indexes priceTag, so it is 0 to 2; for example 2 gives "Special".
                spinnerSelectedText = priceTag[position];
                Log.d("EditInfo spinner", spinnerSelectedText);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        childName = getIntent().getStringExtra("OutletNameActivity");
        route_code = getIntent().getStringExtra("RouteCode");
        outlet_code = getIntent().getStringExtra("OutletCode");
        title = getIntent().getStringExtra("Title");
        // These three extras are read through getExtras and later forwarded under the same keys.
        outlet_status_flag = getIntent().getExtras().getString("outlet_status");
        add_order_flag = getIntent().getExtras().getString("add_order");
        add_availability_flag = getIntent().getExtras().getString("add_product_availability");


        getSupportActionBar().setTitle(R.string.title_activity_info_edit);
        // The toolbar's up arrow acts like the system back button.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InfoEdit.this.onBackPressed();
            }
        });


        outletNameEdt = (EditText) findViewById(R.id.info_outletName);
        mobileNumEdt = (EditText) findViewById(R.id.info_mobNum);
        LandLineEdt = (EditText) findViewById(R.id.info_landLine);
        emailEdt = (EditText) findViewById(R.id.info_email);
        addressEdt = (EditText) findViewById(R.id.info_address);
        cPersonEdt = (EditText) findViewById(R.id.info_cPerson);
        panNoEdt = (EditText) findViewById(R.id.info_panNo);
        tv_info_route = (TextView) findViewById(R.id.info_route);
        infoButN_update = (Button) findViewById(R.id.infoButN_update);

        omssalessharedprefernece = new OmssalessharedPrefernece(this);
        infoData = omssalessharedprefernece.getInfoData();
        userDetails=omssalessharedprefernece.getUserDetails();

        outletNameEdt.setText(infoData.get(InfoEdit.KEY_OUTLET_DESCRIPTION));
        mobileNumEdt.setText(infoData.get(InfoEdit.KEY_OUTLET_MOBILE_NUM));
        LandLineEdt.setText(infoData.get(InfoEdit.KEY_OUTLET_LAND_NUM));
        emailEdt.setText(infoData.get(InfoEdit.KEY_OUTLET_EMAIL));
        addressEdt.setText(infoData.get(InfoEdit.KEY_OUTLET_ADDRESS));
        cPersonEdt.setText(infoData.get(InfoEdit.KEY_OUTLET_CONTACT_PERSON));
        panNoEdt.setText(infoData.get(InfoEdit.KEY_OUTLET_PAN_NUM));
        // A null or empty latitude makes onMapReady show a toast and place no marker.
        latitude = infoData.get("latitude");
        longitude = infoData.get("longitude");


        // The saved tag is found by exact, case-sensitive match; for example "Retail" is at index
        // 1, so the spinner opens on Retail.
        String checkPriceTag = infoData.get(InfoEdit.KEY_OUTLET_PRICE_TAG);
        List previousPriceTag = Arrays.asList(priceTag);
        int priceTagPosition = previousPriceTag.indexOf(checkPriceTag);
        editSpinner.setSelection(priceTagPosition);
        tv_info_route.setText(infoData.get(InfoEdit.KEY_OUTLET_ROUTE_NAME));

        //Map initialize
        gpsTracker = new GPSTracker(this, this);

        mapView = (MapView) findViewById(R.id.map);

        // If the user never touches the map, these GPS values, not the saved coordinates, are what
        // addUpdateBtn writes.
        Lat = gpsTracker.getLatitude();
        Lon = gpsTracker.getLongitude();
        Log.d("LatLon initial",Lat+" and "+Lon);
        Address = new LatLng(Lat, Lon);

        // gMap is still null on a fresh create, so the block runs. MapView needs onCreate with the
        // saved state before getMapAsync, and the onResume call starts it drawing at once.
        try {
            if (gMap == null) {
                mapView.onCreate(savedInstanceState);

                mapView.onResume();

                mapView.getMapAsync(this);
                MapsInitializer.initialize(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * The View parameter matches an onClick handler. A save needs a reported price tag, a
     * non-empty outlet code, and a name, mobile number, address and contact person; landline,
     * email and PAN may be empty.
     */
    public void addUpdateBtn(View view) {
        iEditNameTxt = outletNameEdt.getText().toString().trim();
        iEditMNumTxt = mobileNumEdt.getText().toString().trim();
        iEditLNumTxt = LandLineEdt.getText().toString().trim();
        iEditEmailTxt = emailEdt.getText().toString().trim();
        iEditAddressTxt = addressEdt.getText().toString().trim();
        iEditCPerTxt = cPersonEdt.getText().toString().trim();
        iEditCPanNoTxt = panNoEdt.getText().toString().trim();

        //Opening database
        userDb = new UserDb(this);
        // The helper is closed at the end on every path, whether or not validation passes.
        sqLiteDatabase = userDb.getWritableDatabase();


            if (spinnerSelectedText == null || spinnerSelectedText.trim().equals("Select Price Tag")) {
                Toast.makeText(this, "Please select the Price Tag", Toast.LENGTH_SHORT).show();
            } else {
                Log.d("Compare",spinnerSelectedText);
                if (outlet_code != null && !outlet_code.isEmpty()) {
                    if (!iEditNameTxt.isEmpty() && !iEditMNumTxt.isEmpty() && !iEditAddressTxt.isEmpty() && !iEditCPerTxt.isEmpty()) {
                        // Stores the outlet under its existing code with the picked Lat/Lon, the
                        // chosen tag, the flag "1" and the salesman id from userDetails.
                        userDb.insertNewOutlets(outlet_code, iEditNameTxt, route_code, iEditAddressTxt,
                                iEditMNumTxt, iEditLNumTxt, iEditEmailTxt, iEditCPerTxt,
                                iEditCPanNoTxt,Lat, Lon, spinnerSelectedText, "1", sqLiteDatabase,userDetails.get("salesmanid"));
                        userDb.close();

                    // The extras use the same keys onCreate reads, so OutletTab gets back the
                    // context it passed in.
                    Intent intent = new Intent(this, OutletTab.class);
                    intent.putExtra("RouteCode", route_code);
                    intent.putExtra("OutletCode", outlet_code);
                    intent.putExtra("OutletNameActivity", childName);
                    intent.putExtra("Title", title);
                    intent.putExtra("outlet_status", outlet_status_flag);
                    intent.putExtra("add_order", add_order_flag);
                    intent.putExtra("add_product_availability", add_availability_flag);
                    startActivity(intent);
                    Toast.makeText(this, "OutletActivity is edited, please sync and login for update  ", Toast.LENGTH_SHORT).show();

                    // Mode 0 is MODE_PRIVATE.
                    SharedPreferences sharedPreferences =getSharedPreferences("user_type",0);
                    // getWritableDatabase reopens the helper closed just above, so the log insert
                    // has an open database.
                    SQLiteDatabase writableDatabase = userDb.getWritableDatabase();
                    // The log uses a new GPS reading, not the picked point. It reads dbname and
                    // agentcode from the "user_type" preferences rather than from userDetails.
                    userDb.insertAvtivityLog(writableDatabase,gpsTracker.getLatitude(),gpsTracker.getLongitude(),"outlet edited",
                            gpsTracker.getDateTime(),sharedPreferences.getString("dbname",""),sharedPreferences.getString("agentcode",""));
                } else {
                        Toast.makeText(this, "Any Field should not be empty", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, "OutletActivity cant be sent without its identity", Toast.LENGTH_SHORT).show();
                }

            }

        // This closes the helper on the validation-failure paths and after the log insert.
        userDb.close();
    }


    /**
     * Runs once the map requested in onCreate is ready. The lint warning is suppressed because
     * setMyLocationEnabled needs location permission, which this method does not check.
     */
    @Override
    @SuppressLint("MissingPermission")
    public void onMapReady(final GoogleMap googleMap) {

        // gMap stays null until this callback runs.
        gMap = googleMap;
        googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        googleMap.setTrafficEnabled(true);
        googleMap.setIndoorEnabled(true);
        googleMap.getUiSettings().setZoomControlsEnabled(true);
        googleMap.isMyLocationEnabled();


        googleMap.setMyLocationEnabled(true);

        // Only latitude is checked; longitude is parsed whenever latitude is non-empty.
        if(latitude!=null && !latitude.equals("")) {
            googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().
                    target(new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude))).zoom(15).build()));

            // This marker only shows the saved spot; Lat/Lon keep the onCreate GPS fix until the
            // user taps, drags or presses my-location.
            googleMap.addMarker(new MarkerOptions().position(new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude))).draggable(true));
        }else{
            Toast.makeText(SalesmanApplication.getContext(), "Not found Longitude and Latitude", Toast.LENGTH_SHORT).show();
        }


        googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // Clearing first keeps a single marker on the map, at the tapped point.
                googleMap.clear();
                Lat = latLng.latitude;
                Lon = latLng.longitude;
                Address = latLng;
                googleMap.addMarker(new MarkerOptions().position(latLng).draggable(true));
            }
        });

        googleMap.setOnMyLocationButtonClickListener(new GoogleMap.OnMyLocationButtonClickListener() {
            @Override
            public boolean onMyLocationButtonClick() {
                // The old marker is removed and no new one is added; the point saved is a fresh
                // GPS reading.
                googleMap.clear();
                Lat = gpsTracker.getLatitude();
                Lon = gpsTracker.getLongitude();
                Address = new LatLng(Lat, Lon);

                try {
                    CameraPosition camPos = new CameraPosition.Builder()
                            .target(Address).zoom(17).build();
                    googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(camPos));

                } catch (Exception e) {
                    e.printStackTrace();
                }


                // Returning false lets the map also run its default move to the user's location.
                return false;
            }

        });

        googleMap.setOnMarkerDragListener(new GoogleMap.OnMarkerDragListener() {
            @Override
            public void onMarkerDragStart(Marker marker) {

            }

            @Override
            public void onMarkerDrag(Marker marker) {

            }

            @Override
            public void onMarkerDragEnd(Marker marker) {
                // After a drag, the marker's final position becomes the point to save.
                Address = marker.getPosition();
                Lat = Address.latitude;
                Lon = Address.longitude;
                Log.d("LatLon marker moved",Lat+" and "+Lon);

            }
        });
    }


    /**
     * Asks for fine and coarse location only on API 23 or later when neither is granted, and
     * returns true when a request was sent. The answer arrives in onRequestPermissionsResult with
     * code 100.
     */
    private boolean runtime_permissions() {
        if(Build.VERSION.SDK_INT >= 23 && ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED){

            requestPermissions(new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION,android.Manifest.permission.ACCESS_COARSE_LOCATION},100);

            return true;
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 100) {
            // grantResults follows the request order, fine then coarse. Only when both are granted
            // is the GPS reading refreshed; otherwise runtime_permissions asks again if neither is
            // held.
            if( grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED){
                gpsTracker.getLocation();

                Toast.makeText(this, "permission is granted", Toast.LENGTH_SHORT).show();

            }else {
                runtime_permissions();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MapView does not follow the activity lifecycle by itself, so each event is passed on.
        // Pause and destroy reach the map before the activity's own handling.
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

}
