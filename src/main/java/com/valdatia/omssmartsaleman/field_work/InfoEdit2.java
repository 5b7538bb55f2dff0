/*
 * Lets the user edit an outlet's details and set its position on a map, then writes them with
 * insertNewOutlets and opens ProductGroup. onCreate reads the routing extras, fills the fields
 * from the info data held in OmssalessharedPrefernece and sets the starting Lat/Lon. After
 * onCreate, only the callbacks set up in onMapReady change Lat/Lon, and addUpdateBtn saves
 * whatever they hold when the button is pressed. The spinner listener keeps the chosen price tag
 * in spinnerSelectedText. The activity passes its resume, pause and destroy calls on to the
 * MapView.
 */
package com.valdatia.omssmartsaleman.field_work;

import android.Manifest;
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

public class InfoEdit2 extends AppCompatActivity implements OnMapReadyCallback {
    private SQLiteDatabase sqLiteDatabase;
    private UserDb userDb;
    private Spinner editSpinner;
    private String spinnerSelectedText;
    private String childName;
    private HashMap<String, String> userDetails;
    /**
     * addUpdateBtn fills the iEdit*Txt fields with the trimmed text of the inputs. outlet_code
     * comes from the "OutletCode" extra and is the code the record is saved under.
     */
    private String iEditNameTxt, iEditMNumTxt, iEditLNumTxt, iEditEmailTxt, iEditAddressTxt, iEditCPerTxt, iEditCPanNoTxt, iEditPriceTxt,outlet_code,otheredtText,title;
    private TextView tv_info_priceTag, tv_info_route;
    private EditText outletNameEdt;
    private EditText mobileNumEdt;
    private EditText LandLineEdt;
    private EditText emailEdt;
    private EditText addressEdt;
    private EditText cPersonEdt;
    private EditText panNoEdt;
    /**
     * Both strings come from the "latitude" and "longitude" entries of the info data. When
     * latitude is non-empty, onMapReady parses both as doubles, so longitude must then be numeric
     * too.
     */
    private String latitude;
    private String longitude;
    private HashMap<String, String> infoData;
    private OmssalessharedPrefernece omssalessharedprefernece;
    /**
     * These three flags are not read here. They are copied from the incoming extras to the
     * ProductGroup intent under the same keys.
     */
    private String outlet_status_flag;
    private String add_order_flag;
    private String add_availability_flag;
    /**
     * route_code is saved with the outlet and forwarded as "RouteCode". outlet_codee is only
     * forwarded, under the "outlet_code" key.
     */
    private String route_code, outlet_codee;
    Button infoButN_update;
    //********Map
    private LatLng Address;
    private Double Lat, Lon;
    private GoogleMap gMap;
    private String currentAddress = " You are here ";
    private GPSTracker gpsTracker;
    /**
     * The KEY_ constants are keys into the map returned by getInfoData.
     */
    public static final String KEY_OUTLET_ROUTE_ID = "routeID";
    public static final String KEY_OUTLET_ROUTE_NAME = "routName";
    public static final String KEY_OUTLET_NAME = "outletName";
    public static final String KEY_OUTLET_ADDRESS = "address";
    public static final String KEY_OUTLET_MOBILE_NUM = "outleMobNum";
    public static final String KEY_OUTLET_LAND_NUM = "outletLandNum";
    public static final String KEY_OUTLET_EMAIL = "outletEmail";
    public static final String KEY_OUTLET_CONTACT_PERSON = "outletPerson";
    public static final String KEY_OUTLET_PAN_NUM = "outletPanNum";
    public static final String KEY_OUTLET_DESCRIPTION = "outletDescription";
    public static final String KEY_OUTLET_PRICE_TAG = "price_tag";
    public static final String KEY_LAT = "Lat";
    public static final String KEY_LON = "Lon";
    private MapView mapView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_edit);

        Toolbar toolbar = findViewById(R.id.infotoolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        editSpinner = findViewById(R.id.editOutletSpinner);

        Intent intent1 = getIntent();
        outlet_codee = intent1.getStringExtra("outlet_codee");
        route_code = intent1.getStringExtra("route_code");
        // title is assigned again further down from the "Title" extra, and that second value is
        // the one passed to ProductGroup, even when it is null.
        title = intent1.getStringExtra("title");

        // The spinner positions follow this array's order, so the listener can turn a position
        // straight into its tag text.
        final String[] priceTag = {"Wholesale", "Retail", "Special"};
        ArrayAdapter<String> adapterSpinner = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, priceTag);
        editSpinner.setAdapter(adapterSpinner);

        // spinnerSelectedText stays null until this listener has fired. addUpdateBtn refuses to
        // save while it is null.
        editSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                spinnerSelectedText = priceTag[i];
                Log.d("EditInfo spinner", spinnerSelectedText);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        childName = getIntent().getStringExtra("OutletNameActivity");
        outlet_code = getIntent().getStringExtra("OutletCode");
        title = getIntent().getStringExtra("Title");
        // The extras Bundle must be present, because getExtras() is dereferenced without a check.
        outlet_status_flag = getIntent().getExtras().getString("outlet_status");
        add_order_flag = getIntent().getExtras().getString("add_order");
        add_availability_flag = getIntent().getExtras().getString("add_product_availability");
        getSupportActionBar().setTitle(R.string.title_activity_info_edit);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


        outletNameEdt = findViewById(R.id.info_outletName);
        mobileNumEdt = findViewById(R.id.info_mobNum);
        LandLineEdt = findViewById(R.id.info_landLine);
        emailEdt = findViewById(R.id.info_email);
        addressEdt = findViewById(R.id.info_address);
        cPersonEdt = findViewById(R.id.info_cPerson);
        panNoEdt = findViewById(R.id.info_panNo);
        tv_info_route = findViewById(R.id.info_route);
        infoButN_update = findViewById(R.id.infoButN_update);


        // infoData is the only source used to pre-fill the form. userDetails supplies the salesman
        // id for the save.
        omssalessharedprefernece = new OmssalessharedPrefernece(this);
        infoData = omssalessharedprefernece.getInfoData();
        userDetails = omssalessharedprefernece.getUserDetails();

        outletNameEdt.setText(infoData.get(KEY_OUTLET_DESCRIPTION));
        mobileNumEdt.setText(infoData.get(KEY_OUTLET_MOBILE_NUM));
        LandLineEdt.setText(infoData.get(KEY_OUTLET_LAND_NUM));
        emailEdt.setText(infoData.get(KEY_OUTLET_EMAIL));
        addressEdt.setText(infoData.get(KEY_OUTLET_ADDRESS));
        cPersonEdt.setText(infoData.get(KEY_OUTLET_CONTACT_PERSON));
        panNoEdt.setText(infoData.get(KEY_OUTLET_PAN_NUM));
        latitude = infoData.get("latitude");
        longitude = infoData.get("longitude");
        // indexOf maps the stored tag to its spinner position. For example, a stored "Retail"
        // gives index 1, and the listener then reports "Retail".
        editSpinner.setSelection(Arrays.asList(priceTag).indexOf(infoData.get(KEY_OUTLET_PRICE_TAG)));
        tv_info_route.setText(infoData.get(KEY_OUTLET_ROUTE_NAME));


        //======================Map==================
        gpsTracker = new GPSTracker(this, this);
        mapView = findViewById(R.id.map);
        // Lat/Lon start at the point tapped on InfoCustomerActivity's map (extras "lat"/"lon"),
        // else at the current GPS fix, and these are what get saved. The stored
        // latitude/longitude strings only position the camera. The saved point changes only
        // through a map tap, the my-location button or a marker drag.
        Lat = gpsTracker.getLatitude();
        Lon = gpsTracker.getLongitude();
        // Only "lat" is checked. When it is present, "lon" is expected alongside it as a Double,
        // because both are cast directly.
        if (intent1.getSerializableExtra("lat") != null) {
            Lat = (Double) intent1.getSerializableExtra("lat");
            Lon = (Double) intent1.getSerializableExtra("lon");
        }
        Log.d("LatLon initial", Lat + " and " + Lon);

        // Address tracks the same point as Lat/Lon, and each map callback updates the two
        // together.
        Address = new LatLng(Lat, Lon);

        try {
            // gMap is assigned only in onMapReady, so this block runs on every onCreate. MapView
            // needs onCreate with the saved state before getMapAsync, which later calls onMapReady
            // on this activity.
            if (gMap == null) {
                mapView.onCreate(savedInstanceState);
                mapView.onResume();
                mapView.getMapAsync(this);
                MapsInitializer.initialize(this);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Name, mobile, address and contact person must be non-empty. Landline, email and PAN may be
     * blank. The price tag comes from the spinner listener; until it has fired, the user is asked
     * to select one.
     */
    public void addUpdateBtn(View view) {
        //duplicate codes are not checked here
        iEditNameTxt = outletNameEdt.getText().toString().trim();
        iEditMNumTxt = mobileNumEdt.getText().toString().trim();
        iEditLNumTxt = LandLineEdt.getText().toString().trim();
        iEditEmailTxt = emailEdt.getText().toString().trim();
        iEditAddressTxt = addressEdt.getText().toString().trim();
        iEditCPerTxt = cPersonEdt.getText().toString().trim();
        iEditCPanNoTxt = panNoEdt.getText().toString().trim();
        userDb = new UserDb(this);
        // The spinner only offers the three tags, so this check passes once the listener has
        // stored one of them.
        if (spinnerSelectedText != null && !spinnerSelectedText.trim().equals("Select Price Tag")) {

            Log.d("Compare", spinnerSelectedText);
            if (outlet_code != null && !outlet_code.isEmpty()) {
                // Landline, email and PAN are saved as typed, even when blank.
                if (!iEditNameTxt.isEmpty() && !iEditMNumTxt.isEmpty() && !iEditAddressTxt.isEmpty() && !iEditCPerTxt.isEmpty()) {

                    sqLiteDatabase = userDb.getWritableDatabase();
                    // Lat/Lon are the map-chosen values, not the stored latitude/longitude
                    // strings. The salesman id is taken from the user details held in preferences.
                    userDb.insertNewOutlets(outlet_code, iEditNameTxt, route_code, iEditAddressTxt, iEditMNumTxt, iEditLNumTxt, iEditEmailTxt, iEditCPerTxt, iEditCPanNoTxt, Lat, Lon, spinnerSelectedText, "1", sqLiteDatabase, userDetails.get("salesmanid"));

                    //after adding new outlet next is opened
                    userDb.close();

                    // The incoming extras are forwarded so that ProductGroup receives the same
                    // outlet and route context.
                    Intent intent = new Intent(this, ProductGroup.class);

                    intent.putExtra("RouteCode", route_code);
                    intent.putExtra("OutletCode", outlet_code);
                    intent.putExtra("outlet_code", outlet_codee);
                    intent.putExtra("OutletNameActivity", childName);
                    intent.putExtra("Title",title);
                    intent.putExtra("outlet_status", outlet_status_flag);
                    intent.putExtra("add_order", add_order_flag);
                    intent.putExtra("add_product_availability", add_availability_flag);

                    // The next screen starts before finish(), so going back from ProductGroup
                    // skips this form.
                    startActivity(intent);

                    Toast.makeText(this, "OutletActivity is edited, please sync and login for update  ", Toast.LENGTH_SHORT).show();

                    //Saving activityLog of out let edited
                    SharedPreferences sp = getSharedPreferences("user_type", 0);
                    // The database is reopened here because it was closed straight after the
                    // outlet insert.
                    SQLiteDatabase db = userDb.getWritableDatabase();
                    // The log records a fresh GPS reading, not the position chosen on the map.
                    // dbname and agentcode fall back to "" when absent.
                    userDb.insertAvtivityLog(db, gpsTracker.getLatitude(), gpsTracker.getLongitude(),
                            "outlet edited", gpsTracker.getDateTime(), sp.getString("dbname", ""), sp.getString("agentcode", ""));
                    userDb.close();
                    finish();

                } else
                    Toast.makeText(this, "Any Field should not be empty", Toast.LENGTH_SHORT).show();
            } else
                Toast.makeText(this, "OutletActivity cant be sent without its identity", Toast.LENGTH_SHORT).show();
        } else Toast.makeText(this, "Please select the Price Tag", Toast.LENGTH_SHORT).show();
    }

    /**
     * This suppresses the lint warning for setMyLocationEnabled, which needs a granted location
     * permission at runtime.
     */
    @SuppressLint("MissingPermission")
    @Override
    public void onMapReady(final GoogleMap googleMap) {
        // Keeping the map in gMap is what stops onCreate's null check from setting the map up
        // twice within the same instance.
        gMap = googleMap;
        googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        googleMap.setTrafficEnabled(true);
        googleMap.setIndoorEnabled(true);
        googleMap.getUiSettings().setZoomControlsEnabled(true);
        googleMap.isMyLocationEnabled();
        googleMap.setMyLocationEnabled(true);
        // Only latitude is tested. If it is empty, no camera move or marker is placed, and the map
        // stays at its default view.
        if (latitude != null && !latitude.equals("")) {
            googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude))).zoom(15.0f).build()));
            googleMap.addMarker(new MarkerOptions().position(new LatLng(Double.parseDouble(latitude),Double.parseDouble(longitude))).draggable(true));
        }else {
            Toast.makeText(SalesmanApplication.getContext(), "Not found Longitude and Latitude",Toast.LENGTH_SHORT).show();
        }
        // A tap clears every marker and places a single draggable one at the tapped point, which
        // becomes the position to save.
        googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                googleMap.clear();
                Lat = latLng.latitude;
                Lon = latLng.longitude;
                Address = latLng;
                googleMap.addMarker(new MarkerOptions().position(latLng).draggable(true));
            }
        });

        // The listener takes a fresh GPS reading as the point to save and zooms to 17. It adds no
        // marker, so the map is left empty after the clear.
        googleMap.setOnMyLocationButtonClickListener(new GoogleMap.OnMyLocationButtonClickListener() {
            @Override
            public boolean onMyLocationButtonClick() {
                googleMap.clear();
                Lat = gpsTracker.getLatitude();
                Lon = gpsTracker.getLongitude();
                Address = new LatLng(Lat, Lon);

                try {
                    CameraPosition target = new CameraPosition.Builder().target(Address).zoom(17).build();
                    googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(target));

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Returning false lets the map also run its default behaviour of moving to the
                // user's location.
                return false;
            }
        });

        //==========MarkerDrag========
        googleMap.setOnMarkerDragListener(new GoogleMap.OnMarkerDragListener() {
            @Override
            public void onMarkerDragStart(Marker marker) {

            }

            @Override
            public void onMarkerDrag(Marker marker) {

            }

            @Override
            public void onMarkerDragEnd(Marker marker) {
                Address = marker.getPosition();
                Lat = Address.latitude;
                Lon = Address.longitude;
                Log.d("LatLon marker moved", String.valueOf(Lat) + " and " + String.valueOf(Lon));
            }
        });
    }


    //====================Permission===================
    private boolean runtime_permissions() {
        // On API 23 and later, the request is made only when both fine and coarse location are
        // denied. It returns true when it asked, and the request code 100 is matched in
        // onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= 23 && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 100);
            return true;
        }
        return false;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 100) {
            // The indices follow the request order, so 0 is fine and 1 is coarse location. Both
            // must be granted before GPSTracker is asked for a location; otherwise
            // runtime_permissions asks again.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                gpsTracker.getLocation();
                Toast.makeText(this, "permission is granted", Toast.LENGTH_SHORT).show();
            } else {
                runtime_permissions();
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // MapView does not follow the activity lifecycle by itself, so each callback is forwarded
        // to it.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        // The map is paused before the activity, and destroyed before it as well.
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mapView.onDestroy();
        super.onDestroy();
    }

}
