/*
 * Collects a new outlet's details and map position for a route and saves them to the local
 * database. onCreate reads the route and its area names and codes from the Intent and fills the
 * price and area spinners. When the GPS tracker has a fix, it seeds Lat/Lon from it and starts the
 * MapView. Through onMapReady, the user can then move the point by tapping the map, dragging the
 * marker or pressing the my-location button. addOutletBtn copies the form into string fields and
 * validates them. It then checks the database for a matching PAN and then a matching name, and
 * only then inserts an activity log entry and the outlet. A duplicate sets value to "pan" or
 * "name" so the matching field shows an error.
 */
package com.valdatia.omssmartsaleman.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.valdatia.omssmartsaleman.R;
import com.valdatia.omssmartsaleman.field_work.RoutesNew;
import com.valdatia.omssmartsaleman.gps.GPSTracker;
import com.valdatia.omssmartsaleman.local_db.UserDb;
import com.valdatia.omssmartsaleman.prefrences.OmssalessharedPrefernece;
import com.valdatia.omssmartsaleman.utils.Global;
import com.valdatia.omssmartsaleman.utils.LocalHostURL;
import com.valdatia.omssmartsaleman.volleyListner.JsonObjectErrorHandler;
import com.valdatia.omssmartsaleman.volleyListner.VolleyResponseErrServer;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OutletActivity extends AppCompatActivity implements OnMapReadyCallback {


    private GoogleMap gMap;
    private MapView mapView;
    /**
     * True only after mapView.onCreate has run, which happens only when GPS could give a location.
     * Every lifecycle call forwarded to the MapView is guarded by it.
     */
    private boolean mapCreated;
    private Button buttaddoutlet;
    /**
     * Coordinates saved with the outlet. They start at the GPS fix and change on a map tap, a
     * my-location press or the end of a marker drag.
     */
    private Double Lat, Lon;
    private LatLng Address;
    private String currentAddress = " You are here ";
    private EditText ONameEdt, OMNumEdt, OLNumEdt, OEmailEdt, OAddressEdt, OCPersonEdt, OCPanNoEdt;
    private String oNameTxt, OMNumTxt, OLNumTxt, OEmailTxt, OAddressTxt, OCPerTxt, OCPanNoTxt;
    /**
     * Read once in onCreate, so a later change in connectivity does not affect addOutletBtn.
     */
    private boolean isInternetAvailable;
    Global globall;
    private Spinner routeSpinner, priceSpiner;
    private String[] priceTag;
    LocalHostURL localHostURL;
    private UserDb userDb;
    /**
     * arealist and codelist are parallel lists. The area spinner shows arealist, and the selected
     * position indexes codelist, so both must have the same length and order.
     */
    private ArrayList<String> arealist;
    private ArrayList<String> codelist;
    String RouteName, RouteCode;
    private static final String SALESMAN_ID = "salesmanid";
    OmssalessharedPrefernece omssalessharedprefernece;
    /**
     * Set to "name" or "pan" when a duplicate blocks the insert. addOutletBtn reads it to choose
     * which field gets the error.
     */
    private String value;
    private String dbname = "DEM101";
    private String genderSpinnerTxt;
    private VolleyResponseErrServer errServer;
    private JsonObjectErrorHandler jsonObjectErrorHandler;
    private String selectedareaname;
    private String selectedPrice;
    private SQLiteDatabase sqLiteDatabase;
    public GPSTracker gpsTracker;
    private String title;
    private String validationmessage;
    private static final int MIN_DISTANCE_INTERVAL = 1;
    private static final int MIN_TIME_INTERVAL = 3000;
    private static final int REQUEST_CODE = 0001;
    private LocationManager locationManager;
    private LocationListener locationListener;
    private String message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_outlet);
        arealist = getIntent().getStringArrayListExtra("areaname");
        codelist = getIntent().getStringArrayListExtra("areacode");
        RouteName = getIntent().getStringExtra("RouteName");
        RouteCode = getIntent().getStringExtra("RouteCode");
        title = getIntent().getStringExtra("Title");
        Toolbar toolbar = (Toolbar) findViewById(R.id.MyToolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        setTitle(RouteName);
        toolbar.setTitleTextColor(0xFFFFFFFF);
        // Adjust-resize lets the window shrink when the keyboard opens, so the lower form fields
        // can still be reached.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        omssalessharedprefernece = new OmssalessharedPrefernece(getApplicationContext());
        jsonObjectErrorHandler = new JsonObjectErrorHandler();
        errServer = new VolleyResponseErrServer();
        ONameEdt = (EditText) findViewById(R.id.outlet_name);
        OMNumEdt = findViewById(R.id.outlet_mobilenum);
        OLNumEdt = findViewById(R.id.outlet_landlinenum);
        OEmailEdt = findViewById(R.id.outlet_email);
        OAddressEdt = findViewById(R.id.outlet_address);
        OCPersonEdt = findViewById(R.id.outlet_contactperson);
        OCPanNoEdt = findViewById(R.id.outlet_panno);

        globall = new Global(getApplicationContext());
        localHostURL = new LocalHostURL(this);
        isInternetAvailable = globall.getConnectivityStatus(getApplicationContext());

        routeSpinner = findViewById(R.id.routespinner);
        priceSpiner = findViewById(R.id.pricespinner);

        //price tag spinner
        priceTag = new String[]{"Wholesale", "Retail", "Special"};
        ArrayAdapter arrayAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, priceTag);
        priceSpiner.setAdapter(arrayAdapter);
        priceSpiner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes priceTag directly because the adapter was built from that
                // same array. For example, position 1 stores "Retail".
                selectedPrice = priceTag[position];
                Log.d("Selected Price Tag", selectedPrice);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


        ArrayAdapter arrayAdapters = new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, arealist);
        routeSpinner.setAdapter(arrayAdapters);
        //area name selection spinner
        routeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The stored value is a code, not a name. Choosing position 2 stores
                // codelist.get(2), the code matching the third area name.
                selectedareaname = codelist.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        gpsTracker = new GPSTracker(this, OutletActivity.this);
        mapView = findViewById(R.id.map);
        buttaddoutlet = findViewById(R.id.buttaddoutlet);

        // Without a location the map is never started, mapCreated stays false and Lat/Lon stay
        // null.
        if (gpsTracker.canGetLocation) {
            Lat = gpsTracker.getLatitude();
            Lon = gpsTracker.getLongitude();
            Address = new LatLng(Lat, Lon);
            Log.d("MAPLATLNG", "lat:" + Lat + " lng:" + Lon);

            try {
                if (gMap == null) {
                    // MapView needs onCreate and onResume forwarded before it draws. getMapAsync
                    // then delivers onMapReady to this activity.
                    mapView.onCreate(savedInstanceState);
                    mapCreated = true;
                    mapView.onResume();
                    mapView.getMapAsync(this);
                    MapsInitializer.initialize(this);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // GPS updates stop once the starting fix is taken. onMapReady later reads the
            // tracker's latitude and longitude again for the camera and marker.
            gpsTracker.stopUsingGPS();
        } else {
            // ask the app to check the GPS status
            sendBroadcast(new Intent("oms.gps.status.check"));
        }
    }

    /**
     * setMyLocationEnabled needs a location permission, and the annotation suppresses the lint
     * check for it. The camera opens on the tracker position at zoom 15 with a draggable marker
     * there.
     */
    @SuppressLint("MissingPermission")
    @Override
    public void onMapReady(final GoogleMap googleMap) {
        gMap = googleMap;
        gMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        gMap.setTrafficEnabled(true);
        gMap.setIndoorEnabled(true);
        gMap.getUiSettings().setZoomControlsEnabled(true);
        gMap.isMyLocationEnabled();
        gMap.setMyLocationEnabled(true);
        gMap.animateCamera(CameraUpdateFactory.newCameraPosition(CameraPosition.builder().target(new LatLng(gpsTracker.getLatitude(), gpsTracker.getLongitude())).zoom(15).build()));
        gMap.addMarker(new MarkerOptions().position(new LatLng(gpsTracker.getLatitude(), gpsTracker.getLongitude())).draggable(true));
        gMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // Clearing first keeps at most one marker on the map. The tapped point becomes the
                // outlet position.
                gMap.clear();
                Lat = latLng.latitude;
                Lon = latLng.longitude;
                Address = latLng;
                gMap.addMarker(new MarkerOptions().position(latLng).draggable(true));
            }
        });

        gMap.setOnMyLocationButtonClickListener(new GoogleMap.OnMyLocationButtonClickListener() {
            @Override
            public boolean onMyLocationButtonClick() {
                // Resets the outlet point to the tracker position, moves the camera there at zoom
                // 17 and places a fresh marker.
                gMap.clear();
                Lat = gpsTracker.getLatitude();
                Lon = gpsTracker.getLongitude();
                Address = new LatLng(Lat, Lon);
                try {
                    CameraPosition cameraPosition = new CameraPosition.Builder()
                            .target(Address)
                            .zoom(17)
                            .build();
                    gMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
                    gMap.addMarker(new MarkerOptions().position(Address).draggable(true));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Returning false lets the map also run its default my-location camera behaviour.
                return false;
            }
        });

        gMap.setOnMarkerDragListener(new GoogleMap.OnMarkerDragListener() {
            @Override
            public void onMarkerDrag(Marker marker) {
            }

            @Override
            public void onMarkerDragEnd(Marker marker) {
                // Only the drop position counts; the drag and drag-start callbacks do nothing.
                Address = marker.getPosition();
                Lat = Address.latitude;
                Lon = Address.longitude;
                Log.d("LatLon marker moved", String.valueOf(Lat) + " and " + String.valueOf(Lon));
            }

            @Override
            public void onMarkerDragStart(Marker marker) {
            }
        });
    }

    /**
     * When offline, a dialog is shown and nothing is read or saved. On success RoutesNew opens
     * with the same Title extra it was given. An exception thrown anywhere in this flow is caught
     * without a message.
     */
    public void addOutletBtn(View view) {
        try {
            if (isInternetAvailable == true) {
                // register must run before validate, because validate reads the string fields that
                // register fills.
                register();
                boolean validate = validate();
                if (validate == true) {
                    boolean isNewoutletAdded = signupSuccess();
                    if (isNewoutletAdded == true) {
                        startActivity(new Intent(this, RoutesNew.class).putExtra("Title", title));
                    } else if (isNewoutletAdded == false) {
                        // value tells which duplicate check failed. The same toast is shown in
                        // either case.
                        if (value.equals("name")) {
                            ONameEdt.setError("Duplicate Name");
                        } else {
                            OCPanNoEdt.setError("Duplicate Pan");
                        }
                        Toast.makeText(getApplicationContext(), "Sign up Failure, check Name and Pan number", Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                ViewDialog alert = new ViewDialog();
                alert.showDialog(this, "Operation Failed!!", "The Internet connection appears to be offline.");
            }
        } catch (Exception e) {
        }
    }

    public void register() {
        initialize();
    }

    public void initialize() {
        oNameTxt = ONameEdt.getText().toString();
        OMNumTxt = OMNumEdt.getText().toString();
        OLNumTxt = OLNumEdt.getText().toString();
        OEmailTxt = OEmailEdt.getText().toString();
        OAddressTxt = OAddressEdt.getText().toString();
        OCPerTxt = OCPersonEdt.getText().toString();
        OCPanNoTxt = OCPanNoEdt.getText().toString();
        // Stores the trimmed price spinner text in genderSpinnerTxt. The outlet insert uses
        // selectedPrice, which the spinner listener sets.
        genderSpinnerTxt = priceSpiner.getSelectedItem().toString().trim();
    }

    /**
     * Checks run in order, and only the first failure shows a dialog. The mobile number needs at
     * least 10 characters, so "98765" fails and "9876543210" passes. Landline, email and PAN may
     * be left empty.
     */
    public boolean validate() {
        boolean valid = false;
        if (oNameTxt.isEmpty()) {
            new ViewDialog().showDialog(this, "Unsuccess", "OutletActivity Name is required");
        } else if (OMNumTxt.isEmpty() || OMNumTxt.length() < 10) {
            new ViewDialog().showDialog(this, "Unsuccess", "Mobile Number is required.");
        } else if (OAddressTxt.isEmpty()) {
            new ViewDialog().showDialog(this, "Unsuccess", "Address is required.");
        } else if (OCPerTxt.isEmpty()) {
            new ViewDialog().showDialog(this, "Unsuccess", "Contact Person required.");
        } else {
            valid = true;
        }
        return valid;
    }

    /**
     * Needs a non-null name of at least three characters: "Ab" gives false and "Abc" gives true.
     */
    private boolean isValidName(String name) {
        if (name != null && name.length() >= 3) {
            return true;
        }
        return false;
    }

    /**
     * Needs exactly ten characters, so both nine- and eleven-character numbers give false.
     */
    private boolean isValidMobileNumber(String mobile) {
        if (mobile != null && mobile.length() == 10) {
            return true;
        }
        return false;
    }

    /**
     * Shows the custom dialogboxlayout with the given title and message. The dialog is not
     * cancelable, so only its OK button closes it.
     */
    public class ViewDialog {
        public void showDialog(Activity activity, String title, String message) {
            final Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.dialogboxlayout);
            TextView dialogtv = (TextView) dialog.findViewById(R.id.dialogtv);
            dialogtv.setText(title);
            TextView messagetv = (TextView) dialog.findViewById(R.id.messagetv);
            messagetv.setText(message);
            Button dialogtv1 = (Button) dialog.findViewById(R.id.okbutn);
            dialogtv1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }

    public boolean signupSuccess() {
        return addNewOutlet();
    }

    /**
     * An empty PAN skips the PAN check and goes straight to the name check. Otherwise a duplicate
     * is reported only when the first row from getSimilarPan equals the entered PAN exactly and is
     * not empty. If that row differs, checkName decides.
     */
    private boolean addNewOutlet() {
        // checkName reuses this helper instance, so it depends on addNewOutlet having created it
        // first.
        userDb = new UserDb(this);
        SQLiteDatabase sqLiteDatabase = userDb.getReadableDatabase();
        if (OCPanNoTxt.equals("")) {
            return checkName();
        } else {
            List<String> existOutletPan = userDb.getSimilarPan(OCPanNoTxt, sqLiteDatabase);
            if (existOutletPan.size() > 0) {
                if (existOutletPan.size() > 0) {
                    if (existOutletPan.get(0).equals(OCPanNoTxt) && !existOutletPan.get(0).equals("")) {
                        value = "pan";
                        userDb.close();
                        return false;
                    }
                    return checkName();
                }
                return false;
            } else {
                return checkName();
            }
        }
    }

    /**
     * Inserts only when getSimilarOutlets returns no rows for the entered name. Otherwise it marks
     * the failure as a name duplicate.
     */
    private boolean checkName() {
        SQLiteDatabase dbb = userDb.getReadableDatabase();
        List<String> existOutletName = userDb.getSimilarOutlets(oNameTxt, dbb);
        if (existOutletName.size() == 0) {
            HashMap<String,String> hashMap = omssalessharedprefernece.getUserDetails();
            sqLiteDatabase = userDb.getWritableDatabase();
            // The activity log entry takes the tracker's coordinates and time. The outlet row
            // below stores Lat/Lon, which may have been moved on the map. The dbname and
            // salesmanid values come from the saved user details.
            userDb.insertAvtivityLog(sqLiteDatabase, gpsTracker.getLatitude(), gpsTracker.getLongitude(), "outlet created", gpsTracker.getDateTime(), hashMap.get("dbname"), hashMap.get("salesmanid"));
            sqLiteDatabase = userDb.getWritableDatabase();
            // The outlet is stored under the RouteCode from the Intent, the price chosen in the
            // spinner and the current salesman id.
            userDb.insertNewOutlets("", oNameTxt, RouteCode,OAddressTxt,OMNumTxt,OLNumTxt,OEmailTxt,OCPerTxt,OCPanNoTxt,Lat,Lon,
                    selectedPrice, "0", sqLiteDatabase, hashMap.get("salesmanid"));
            Toast.makeText(this,  oNameTxt + " has been added on Route " + RouteName, Toast.LENGTH_SHORT).show();
            userDb.close();
            return true;

        } else {
            value = "name";
            userDb.close();
            return false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwarded only when mapCreated is set, because MapView.onCreate was skipped otherwise.
        if (mapCreated) {
            mapView.onResume();
        }
    }

    @Override
    protected void onPause() {
        // The map is paused before the superclass call, and onDestroy likewise destroys it first.
        if (mapCreated) {
            mapView.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (mapCreated) {
            mapView.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including the toolbar up arrow, acts as back.
        this.onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    private boolean runtime_permissions() {

        // On API 23 and above, both location permissions are requested with code 100 only when
        // neither one is granted. The method returns true when a request was made.
        if (Build.VERSION.SDK_INT >= 23 && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 100);

            return true;
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100) {
            // grantResults follows the order requested: index 0 is fine location and index 1 is
            // coarse. Both must be granted to refresh the tracker location; otherwise
            // runtime_permissions asks again.
            if ((grantResults[0] == PackageManager.PERMISSION_GRANTED) && (grantResults[1] == PackageManager.PERMISSION_GRANTED)) {
                gpsTracker.getLocation();
                Toast.makeText(this, "permission is granted", Toast.LENGTH_SHORT).show();
            } else {
                runtime_permissions();
            }
        }
    }
}
