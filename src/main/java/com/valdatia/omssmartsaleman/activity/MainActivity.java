/*
 * Runs the salesman's home dashboard. It wires the navigation drawer and the dashboard tiles to
 * other screens, downloads master and report data into the local SQLite store, and uploads locally
 * recorded field data. persistOmsData fires one Ion call and seven Volley GETs at once; most
 * replies empty their tables and then insert the parsed rows. The toolbar sync chains upload
 * methods that share three counters. A method adds to sync_process_count when it queues a counted
 * request, and each reply raises sync_process_requested, plus sync_process_completed on success,
 * before updateProgress records a module status in progressMsg and redraws the shared progress
 * dialog. onResume logs the user out once the stored login day differs from today.
 */
package com.valdatia.omssmartsaleman.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.valdatia.omssmartsaleman.Model.LastSevenDays.SevenDaysSales;
import com.valdatia.omssmartsaleman.Model.Leave.LeaveDb;
import com.valdatia.omssmartsaleman.Model.UserHistory;
import com.valdatia.omssmartsaleman.R;
import com.valdatia.omssmartsaleman.SalesmanApplication;
import com.valdatia.omssmartsaleman.changePassword.ChangePassword;
import com.valdatia.omssmartsaleman.field_work.RoutesNew;
import com.valdatia.omssmartsaleman.gps.GPSTracker;
import com.valdatia.omssmartsaleman.local_db.GetDataInArrayList;
import com.valdatia.omssmartsaleman.local_db.UserDb;
import com.valdatia.omssmartsaleman.prefrences.OmssalessharedPrefernece;
import com.valdatia.omssmartsaleman.prefrences.UserApiSave;
import com.valdatia.omssmartsaleman.receiver.MovementGPSservice;
import com.valdatia.omssmartsaleman.report.ReportNew;
import com.valdatia.omssmartsaleman.report.TodayDateWiseActivity;
import com.valdatia.omssmartsaleman.today_order.TodaysOrder;
import com.valdatia.omssmartsaleman.utils.Global;
import com.valdatia.omssmartsaleman.utils.LocalHostURL;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own drawer listener, so every tap on a drawer item reaches
 * onNavigationItemSelected below.
 */
public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    Global globalContext;
    /**
     * USER_NAME and KEY_NAME are keys into the map returned by getUserDetails. They fill the
     * drawer header, and USER_NAME is also sent in the movement and live-location payloads.
     */
    public static final String USER_NAME = "userName";
    public static final String KEY_PASSWORD = "password";
    public static final String KEY_NAME = "LoginName";
    /**
     * DB_NAME and SALESMAN_ID are the session keys sent as DbName and AgentCode or SalesmanId on
     * almost every call. A missing value becomes the text null in URLs built by string
     * concatenation.
     */
    private static final String DB_NAME = "dbname";
    private static final String SALESMAN_ID = "salesmanid";
    private static final String NOTIFICATIONCOUNT = "notiCount";
    public boolean try_again_button = false;
    public boolean ok_button = false;
    /**
     * This field is reassigned by many methods and callbacks. Code such as objectInsertImage,
     * objectMovement, changeTableStatus and several reply handlers uses whatever instance it holds
     * at that moment. onCreate sets the first one, so none of these may run before onCreate.
     */
    private UserDb userDb;
    private String areacode;
    private String areaname;
    private ArrayList<String> arealist;
    private JSONArray areadata;
    private ArrayList<String> codelist;
    TextView txt_count;
    /**
     * These payload fields are filled just before their request is queued. The getBody overrides
     * read the field when Volley sends the request; they do not capture a copy.
     */
    JSONObject outletStatusPayload, allNoOrdersPayload, addedOutletPayload,
            addedOutletEditPayload, availabilityPayload;
    JsonObject movementGPSPayload;
    LinearLayout today_report;


    /**
     * These are built by the Object-returning builders and sent through toString in getBody. The
     * static type is Object only so the fields can hold whatever the builder returns.
     */
    Object objectImage, mobileCashBankPayload, objPdcReport, objectLiveData, objectMovementData;
    /**
     * Shared database handle, overwritten by the fetch callbacks and payload builders. The code
     * that uses it assigns a fresh handle just before each use instead of relying on an earlier
     * one.
     */
    private SQLiteDatabase sqLiteDatabase;
    HashMap<String, String> userDetails;

    LinearLayout qrcode_scanner_layout;

    private boolean validationResult = false;
    private boolean logout = false;
    UserApiSave userApiSave;
    private LinearLayout gpslayout, targetlayout, reportlayout, vorderlayout, agentTargetLayout, competetorLayout, messagingLayout, notificationLayout;
    public ProgressBar progressBar;
    public Drawable progressBarDrawable;
    JSONObject allOrderDetailsPayload;
    private static final String remarks = "remarks";
    private static final String VAPI = "vapi";
    /**
     * latitude and longitude are read once from GPSTracker in onCreate. movemntSaveDataInLocal and
     * saveLiveData send these stored values, not a new fix, while their timestamps come fresh from
     * the tracker.
     */
    double latitude;
    double longitude;


    String timeStamp;
    ProgressDialog uploadProgress;
    /**
     * Maps a module key to its current status text. It is created anew by each uploadData call and
     * rendered by mapToString as the body of the progress dialog.
     */
    public HashMap<String, String> progressMsg;
    LocalHostURL localHostURL;
    /**
     * These module keys double as the line labels in the progress dialog text. updateProgress
     * accepts only these names.
     */
    public String ORDER_DETAILS_MSG = "ORDER_DETAILS";
    public String OUTLET_STATUS_MSG = "OUTLET_STATUS";
    public String NO_ORDER_REPORT_MSG = "NO_ORDER_REPORT";
    public String NEW_OUTLET_CREATE_MSG = "CREATE_NEW_OUTLET";
    public String EDIT_OUTLET_MSG = "EDIT_OUTLET";
    public String MOVEMENT_REPORT_MSG = "MOVEMENT_REPORT";
    public String AVAILABILITY_REPORT_MSG = "AVAILABILITY_REPORT";
    public String USER_DATA_SYNCED = "USER_DATA";
    public String LEAVE_REQUEST = "LEAVE_DATA";
    public String LOG_STATUS_MESSAGE = "ACTIVITY_STATUS";
    public String COVERAGE_PRODUCTIVITY = "COVERAGE_PRODUCTIVITY";
    public String SYNC_STATUS_INPROGRESS = "INPROGRESS";
    /**
     * A module shows INPROGRESS until its reply replaces the entry with SYNC_STATUS_SUCCESS or
     * SYNC_STATUS_FAILED.
     */
    public String SYNC_STATUS_DEFAULT_MSG = SYNC_STATUS_INPROGRESS;
    public String SYNC_STATUS_FAILED = "☒ FAILED";
    public String SYNC_STATUS_SUCCESS = "☑ SYNCED";
    /**
     * sync_process_count counts the requests expected in this sync, sync_process_requested counts
     * the replies of any kind, and sync_process_completed counts the successful replies. The
     * toolbar sync resets all three to zero before the uploads start.
     */
    public int sync_process_count = 0;
    public int sync_process_requested = 0;
    public int sync_process_completed = 0;
    private LinearLayout synclayout;
    Global globall;
    private MovementGPSservice movementGPSservice;
    GPSTracker gpsTracker;
    private OmssalessharedPrefernece omssalessharedprefernece;
    SharedPreferences pref;
    private TextView tv_lastSyncDateTime;
    private ScheduledExecutorService scheduleTaskExecutor;
    private List<String> arrayGPSTracking;
    private String userType;
    /**
     * The queue is static, so it is shared by every instance of this activity. It is built with
     * the application context rather than the activity.
     */
    private static RequestQueue sharedRequestQueue;

    /**
     * Creates the queue lazily on first use and returns the same instance afterwards. Every Volley
     * request in this class goes through it.
     */
    private RequestQueue getSharedRequestQueue() {
        if (sharedRequestQueue == null) {
            sharedRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return sharedRequestQueue;
    }

    @Override
    protected void onResume() {
        try {
            // Only the two-digit day of the month is compared. A stored "14" against today's "15"
            // forces the reset below, and so does a null stored day.
            String strTodayORTomorrowDay = new SimpleDateFormat("dd").format(new Date());
            String logged_date = omssalessharedprefernece.getLoginDay();

            if (logged_date == null || !logged_date.equals(strTodayORTomorrowDay)) {
                // The whole local store is cleared and the movement service told to stop before
                // logoutUser runs. logoutUser's own inserts therefore land in emptied tables.
                UserDb db = new UserDb(getApplicationContext());
                SQLiteDatabase sqLiteDatabase = db.getWritableDatabase();
                db.clearAllData(sqLiteDatabase);
                sendBroadcast(new Intent("stop.movement.gps.service"));
                logoutUser();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        super.onResume();
    }


    /**
     * Wipes every local table, then calls persistOmsData to refill them from the server. In this
     * class it is reached through the confirm dialog of the clear-data drawer item.
     */
    public void clearAllDataAndFetch() {
        UserDb db = new UserDb(getApplicationContext());
        SQLiteDatabase sqLiteDatabase = db.getWritableDatabase();
        db.clearAllData(sqLiteDatabase);
        Toast.makeText(getApplicationContext(), "All Data cleared!", Toast.LENGTH_LONG).show();

        persistOmsData();
    }

    /**
     * Sets up the drawer and the header text, and starts the movement GPS service. It loads the
     * session into userDetails and reads a first position. When extras came with the launch
     * Intent, it records the login day and fetches fresh data.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nav_page);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        localHostURL = new LocalHostURL(this);
        globalContext = new Global(getApplicationContext());

        // Gives userDb its first instance. Later code that reads the field without reassigning it
        // depends on this line.
        userDb = new UserDb(MainActivity.this);


        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        View headerView = navigationView.getHeaderView(0);
        // The movement service is started on every creation of this screen; logoutUser stops it.
        Intent intent = new Intent(this, MovementGPSservice.class);
        startService(intent);
        omssalessharedprefernece = new OmssalessharedPrefernece(getApplicationContext());
        // userDetails has to be filled here before any upload or payload builder runs.
        // objectInsertImage, objectMovement, saveLiveData and createJsonPdcReport read this field
        // rather than reloading the session.
        userDetails = omssalessharedprefernece.getUserDetails();
        userApiSave = new UserApiSave(this);
        TextView navusername = (TextView) headerView.findViewById(R.id.salesman_name);
        TextView navuserid = (TextView) headerView.findViewById(R.id.salesman_id);
        TextView txt_api = (TextView) headerView.findViewById(R.id.txt_api);
        tv_lastSyncDateTime = (TextView) findViewById(R.id.lastSyncDateTime);

        navuserid.setText(userDetails.get(KEY_NAME));
        navusername.setText(userDetails.get(USER_NAME));
        txt_api.setText(userDetails.get(VAPI));

        // The tracker is read once here. The values become the latitude and longitude fields that
        // later live and movement uploads reuse.
        gpsTracker = new GPSTracker(MainActivity.this);
        latitude = gpsTracker.getLatitude();
        longitude = gpsTracker.getLongitude();
        timeStamp = gpsTracker.getDateTime();

        gpslayout = (LinearLayout) findViewById(R.id.cardview1);
        targetlayout = (LinearLayout) findViewById(R.id.cardview2);
        reportlayout = (LinearLayout) findViewById(R.id.cardview3);

        vorderlayout = (LinearLayout) findViewById(R.id.cardview4);

        agentTargetLayout = (LinearLayout) findViewById(R.id.cardview7);
        messagingLayout = (LinearLayout) findViewById(R.id.cardview8);
        qrcode_scanner_layout = (LinearLayout) findViewById(R.id.qrcode_scanner_layout);
        today_report = (LinearLayout) findViewById(R.id.today_report);

        SharedPreferences sp = getSharedPreferences("user_type", Context.MODE_PRIVATE);
        // The user type comes from its own preferences file. A missing value becomes the empty
        // string, so the equalsIgnoreCase call below cannot throw.
        userType = sp.getString("userType", "");

        if (userType.equalsIgnoreCase("Salesman")) {

        } else {

        }


        today_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, TodayDateWiseActivity.class);
                startActivity(intent);
            }
        });

        tv_lastSyncDateTime = findViewById(R.id.lastSyncDateTime);
        SharedPreferences pref2 = getSharedPreferences("sync", Context.MODE_PRIVATE);
        String syncDate = pref2.getString("syncDate", "N/A");
        // Shows the last sync time stored by the toolbar sync, or N/A when none is stored.
        tv_lastSyncDateTime.setText(syncDate);
        arealist = new ArrayList<>();
        codelist = new ArrayList<>();
        Bundle b = getIntent().getExtras();


        final String strTodayORTomorrowDay = new SimpleDateFormat("dd").format(new Date());
        // Any extras on the launching Intent mark this as a navigated arrival. The login day is
        // then stored for onResume's comparison, and the local data is refreshed.
        if (b != null) {
            String code = (String) b.get("activityName");
            Log.d("NAVIGATED", "navigated from " + code + " activity for the first time after login.");

            // Writing today's day here is what stops the next onResume from logging the user out
            // straight away.
            omssalessharedprefernece.setLoginDay(strTodayORTomorrowDay);


            // An arrival that carries FromAvailability skips the fetch, so the local data stays as
            // it is.
            if (getIntent().getStringExtra("FromAvailability") == null) {

                persistOmsData();
            }
        }

        arrayGPSTracking = new ArrayList<String>();

        // The empty list from the line above is replaced by the list loaded from the local
        // tracking table.
        arrayGPSTracking = GetDataInArrayList.getUserGPSTrackingDetails(this);

        Log.d("Robin Array from lDB", "" + arrayGPSTracking);
        Log.d("Robin Array lenght lDB", "" + arrayGPSTracking.size() / 4);

        qrcode_scanner_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, QRCodeScannerActivity.class);
                startActivity(intent);
            }
        });

    }

    @Override
    protected void onRestart() {
        super.onRestart();

    }

    /**
     * Starts every download at once. Nothing orders the replies, and each reply rewrites only its
     * own tables. The dialog shown at the end closes on a 3500 ms timer, not when the replies
     * arrive, so data can still be arriving after it is gone.
     */
    public void persistOmsData() {
        omssalessharedprefernece = new OmssalessharedPrefernece(getApplicationContext());
        userDetails = omssalessharedprefernece.getUserDetails();


        // Seven-day sales are replaced only when the call succeeds with a non-null body. The old
        // rows are deleted just before the new list is saved, so a failed call keeps the previous
        // rows.
        Ion.with(this).load(localHostURL.sevenDaysSales)
                .addQuery("DbName", userDetails.get(DB_NAME))
                .addQuery("AgentCode", userDetails.get(SALESMAN_ID))
                .asJsonObject()
                .setCallback(new FutureCallback<JsonObject>() {
                    @Override
                    public void onCompleted(Exception e, JsonObject result) {
                        if (e == null) {
                            if (result != null) {
                                SevenDaysSales sevenDays = new Gson().fromJson(result, SevenDaysSales.class);
                                // The helper is built on the application-wide context because this
                                // callback runs outside any view work.
                                userDb = new UserDb(SalesmanApplication.getContext());
                                SQLiteDatabase database = userDb.getWritableDatabase();
                                userDb.deleteSevenDaysSales(database);
                                userDb.saveSevenDaysSales(database, sevenDays.getData());

                            }
                        }
                    }
                });

        //GET ALL CUSTOMER DATA
        String urlCustomers = userDetails.get("vapi") + "/api/MasterList/ListMobileReportCustomer?DbName=" + userDetails.get("dbname");
        // Customers come from the session's vapi base URL with DbName in the query string. The
        // other Volley fetches use LocalHostURL constants.
        StringRequest customerRequest = new StringRequest(Request.Method.GET, urlCustomers, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject root = new JSONObject(response);
                    userDb = new UserDb(getApplicationContext());
                    sqLiteDatabase = userDb.getWritableDatabase();
                    // All customers are deleted before the rows are parsed. A missing key makes
                    // getString throw, which stops the loop and leaves only the rows inserted
                    // before it.
                    sqLiteDatabase.execSQL("delete from customerTable");


                    JSONArray jsonData = root.getJSONArray("data");

                    for (int i = 0; i < jsonData.length(); i++) {
                        JSONObject customerDetail = jsonData.getJSONObject(i);
                        String catagory = customerDetail.getString("Catagory");
                        String ledger = customerDetail.getString("Ledger");
                        String amount = customerDetail.getString("Amount");
                        String code = customerDetail.getString("Code");
                        String address = customerDetail.getString("Address");
                        String panNo = customerDetail.getString("PanNo");
                        userDb.insertCustomer(catagory, ledger, amount, code, address, panNo, sqLiteDatabase);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();

                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed customer request only shows the Volley error text as a toast; the local
                // customer table is untouched.
                Toast.makeText(MainActivity.this, "" + error, Toast.LENGTH_SHORT).show();
            }
        });

        // GET ALL ROUTE AND OUTLET DATA
        final UserDb userDB = new UserDb(getApplicationContext());
        sqLiteDatabase = userDB.getWritableDatabase();
        userDB.clearTargetReport(sqLiteDatabase);

        String urlRouteOutlets = LocalHostURL.ROUTE_OUTLET_URL + "?DbName=" + userDetails.get(DB_NAME) + "&AgentCode=" + userDetails.get(SALESMAN_ID);
        Log.d("ROUTEURL", urlRouteOutlets);
        StringRequest routeOutletRequest;
        // This is a final local, so the anonymous reply handlers below can build their progress
        // dialogs on the activity.
        final Context context = MainActivity.this;

        routeOutletRequest = new StringRequest(Request.Method.GET, urlRouteOutlets, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Volley delivers replies on the main thread, so a dialog can be shown here. The
                // finally block below dismisses it whatever the parse outcome.
                final ProgressDialog progressDialog = new ProgressDialog(context);
                progressDialog.setMessage("Fetching route data...");
                progressDialog.setCancelable(false);
                progressDialog.show();

                try {
                    JSONObject routeObject = new JSONObject(response);
                    // getBoolean throws when status is missing. That happens before the deletes,
                    // so the old routes and outlets stay.
                    Boolean loginStatus = routeObject.getBoolean("status");
                    JSONArray jsonArray = routeObject.getJSONArray("data");

                    userDb = new UserDb(getApplicationContext());
                    sqLiteDatabase = userDb.getWritableDatabase();

                    // Both tables are emptied only when status is true; a false status leaves the
                    // previous routes and outlets in place.
                    if (loginStatus == true) {
                        sqLiteDatabase.execSQL("delete from routes");
                        sqLiteDatabase.execSQL("delete from outlets");

                        // The reply nests three levels. Each area object holds RouteList, each
                        // route holds outlet_info, and each outlet is saved with the route_code of
                        // the route that contains it.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jO = jsonArray.optJSONObject(i);
                            Log.d("CaseyBro", jO.getString("MAreaCode") + jO.getString("MAreaDesc") + " Area Code");

                            JSONArray routeArray = jO.getJSONArray("RouteList");

                            for (int j = 0; j < routeArray.length(); j++) {

                                JSONObject routeObj = routeArray.getJSONObject(j);

                                String routeCode = routeObj.getString("route_code");
                                String routeDesc = routeObj.getString("route_desc");
                                // The route row is inserted before its outlets. An exception in a
                                // later outlet still leaves this route saved.
                                userDb.insertRoutes(routeCode, routeDesc, sqLiteDatabase);
                                Log.d("CaseyBro", routeCode + routeDesc + "routes");

                                JSONArray outletArray = routeObj.getJSONArray("outlet_info");

                                if (outletArray.length() > 0) {

                                    for (int k = 0; k < outletArray.length(); k++) {

                                        JSONObject outletObject = outletArray.optJSONObject(k);
                                        String outletCode = outletObject.getString("outlet_code");
                                        String outletName = outletObject.getString("outlet_desc");
                                        String outletMobileNo = outletObject.getString("mobile_no");
                                        String outletContactPerson = outletObject.getString("outlet_person");
                                        String outletPanNo = outletObject.getString("panno");
                                        String outletLandLine = outletObject.getString("phone_no");
                                        String outletEmail = outletObject.getString("email");
                                        String outletAddress = outletObject.getString("address");
                                        String outletPriceTag = outletObject.getString("price_tag");
                                        String lat = outletObject.getString("Latitude");
                                        String lng = outletObject.getString("Longitude");
                                        String balance = outletObject.getString("Balance");

                                        Log.d("JordanBro", outletPanNo + " , " + outletLandLine +
                                                " , " + outletCode + " , " + outletName + ", " + outletMobileNo + " ," + outletContactPerson + outletAddress + outletPriceTag + outletEmail + " outlets");
                                        userDb.insertOutlets(routeCode, outletCode, outletName,
                                                outletMobileNo, outletContactPerson, outletPanNo,
                                                outletLandLine, outletEmail, outletAddress,
                                                outletPriceTag, lat, lng, balance, sqLiteDatabase);
                                        // A toast is shown once per saved outlet, so a route with
                                        // five outlets queues five toasts with the same route
                                        // code.
                                        Toast.makeText(MainActivity.this, "Route Code " + routeCode, Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        }


                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // Each handler reassigns userDb near its start, and replies run one at a time
                    // on the main thread. This close normally hits the instance this handler
                    // opened. If parsing fails before the reassignment, it closes whatever
                    // instance the field held.
                    userDb.close();
                    progressDialog.dismiss();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("ERROR", error.toString());
            }
        });


        // GET ALL ORDER REPORT DATA HERE
        String urlReport = LocalHostURL.REPORT_DETAILS_URL + "?DbName=" + userDetails.get(DB_NAME) + "&AgentCode=" + userDetails.get(SALESMAN_ID);
        StringRequest reportRequest = new StringRequest(Request.Method.GET, urlReport, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                final ProgressDialog progressDialog = new ProgressDialog(context);
                progressDialog.setMessage("Fetching reports ...");
                progressDialog.setCancelable(false);
                progressDialog.show();

                try {
                    JSONObject root = new JSONObject(response);
                    // status_code is compared as the string "200", so a numeric 200 in the JSON
                    // still matches through getString.
                    String status_code = root.getString("status_code");
                    JSONArray orderArray = root.getJSONArray("data");
                    Log.d("REPORT RESPONSES ", orderArray.toString());
                    userDb = new UserDb(getApplicationContext());
                    sqLiteDatabase = userDb.getWritableDatabase();


                    if (status_code.equals("200")) {
                        // The report tables are emptied only when the status code is 200. Any
                        // other code keeps the previous report rows.
                        sqLiteDatabase.execSQL("delete from report");
                        sqLiteDatabase.execSQL("delete from report_details");

                        if (orderArray.length() > 0) {
                            for (int i = 0; i < orderArray.length(); i++) {
                                JSONObject orderObject = orderArray.optJSONObject(i);

                                String vno = orderObject.getString("Vno");
                                String vdate = orderObject.getString("VDate");
                                String areaCode = orderObject.getString("AreaCode");
                                String areaDesc = orderObject.getString("AreaDesc");
                                String glCode = orderObject.getString("GLCode");
                                String glDesc = orderObject.getString("GlDesc");
                                String agentDesc = orderObject.getString("AgentDesc");
                                String grpCode = orderObject.getString("GrpCode");
                                String grpDesc = orderObject.getString("GrpDesc");
                                String pCode = orderObject.getString("PCode");
                                String pDesc = orderObject.getString("PDesc");
                                String currRate = orderObject.getString("CurrRate");
                                String qty = orderObject.getString("Qty");
                                String netAmt = orderObject.getString("NetAmt");
                                String orderStatus = orderObject.getString("OrderStatus");
                                // TermDetails is read before insertReports. An order that lacks it
                                // throws, and neither that order nor any after it is saved.
                                JSONArray termDetailArray = orderObject.getJSONArray("TermDetails");
                                userDb.insertReports(vno, vdate, areaCode, areaDesc, glCode, glDesc, grpCode, grpDesc, pCode, pDesc, currRate, qty, netAmt, orderStatus, agentDesc, sqLiteDatabase);

                                if (termDetailArray.length() > 0) {
                                    for (int j = 0; j < termDetailArray.length(); j++) {

                                        JSONObject termDetailObject = termDetailArray.getJSONObject(j);
                                        String vNo = termDetailObject.getString("VNo");
                                        String pCodes = termDetailObject.getString("PCode");
                                        String pDescs = termDetailObject.getString("PDesc");
                                        String pTCode = termDetailObject.getString("PTCode");
                                        String pTDesc = termDetailObject.getString("PTDesc");
                                        String rate = termDetailObject.getString("Rate");
                                        String amount = termDetailObject.getString("Amount");
                                        // Term rows are stored with the parent order's vdate, not
                                        // a date from the term object.
                                        userDb.insertReportDetails(vNo, pTCode, pTDesc, pCodes, pDescs, rate, amount, vdate, sqLiteDatabase);


                                        Log.d("Morgan Report", vNo + " and " + amount + " Report Sub Groups");
                                    }
                                }
                            }
                        }

                    }

                } catch (JSONException e) {
                    Log.d("MOCKERROR", e.toString());
                    e.printStackTrace();
                } finally {
                    userDb.close();
                    progressDialog.dismiss();
                }

            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("MOCKERROR", error.toString());
            }
        });


        String urlProductGroups = LocalHostURL.PRODUCT_GROUP_ITEM_URL + "?DbName=" + userDetails.get(DB_NAME) + "&AgentCode=" + userDetails.get(SALESMAN_ID);
        Log.d("ROUTEURL", urlProductGroups);

        // Products come as groups containing subgroups containing items, mirrored below as three
        // nested loops.
        StringRequest productGroupsItemsRequest = new StringRequest(Request.Method.GET, urlProductGroups, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                final ProgressDialog progressDialog = new ProgressDialog(context);
                progressDialog.setMessage("Fetching product info data...");
                progressDialog.setCancelable(false);
                progressDialog.show();

                try {
                    JSONObject productObject = new JSONObject(response);
                    Boolean loginStatus = productObject.getBoolean("status");
                    JSONArray jsonArray2 = productObject.getJSONArray("data");
                    Log.d("MOCKREPLY", jsonArray2.toString());

                    userDb = new UserDb(getApplicationContext());
                    sqLiteDatabase = userDb.getWritableDatabase();

                    if (loginStatus == true) {
                        // The three product tables are emptied only when status is true. A false
                        // status keeps the previous catalogue.
                        sqLiteDatabase.execSQL("delete from product_groups");
                        sqLiteDatabase.execSQL("delete from p_groups");
                        sqLiteDatabase.execSQL("delete from items");


                        if (jsonArray2.length() > 0) {
                            for (int i = 0; i < jsonArray2.length(); i++) {

                                JSONObject jO = jsonArray2.optJSONObject(i);
                                String grpCode = jO.getString("GrpCode");
                                String grpDesc = jO.getString("GrpDesc");
                                // Groups are inserted through userDB, the final helper opened
                                // before the requests. Subgroups and items go through userDb; all
                                // three write with the same sqLiteDatabase handle passed in.
                                userDB.insertGroups(grpCode, grpDesc, sqLiteDatabase);
                                Log.d("Morgan", grpCode + grpDesc + "Robin Groups");

                                JSONArray typeArray = jO.getJSONArray("ProductSubGroupList");

                                if (typeArray.length() > 0) {
                                    for (int j = 0; j < typeArray.length(); j++) {

                                        JSONObject typeObject = typeArray.getJSONObject(j);
                                        String grpType = typeObject.getString("SGrpCode");
                                        String grpCodeDesc = typeObject.getString("SGrpDesc");

                                        Log.d("Morgan", grpType + grpCodeDesc + " Robin Products");
                                        userDb.insertProductGroups(grpType, grpCodeDesc, sqLiteDatabase);

                                        JSONArray productList = typeObject.getJSONArray("ProductList");
                                        if (productList.length() > 0) {

                                            for (int k = 0; k < productList.length(); k++) {

                                                JSONObject productObj = productList.optJSONObject(k);
                                                String productCode = productObj.getString("PCode");
                                                String productDesc = productObj.getString("PDesc");
                                                String maxStock = productObj.getString("MaxStock");
                                                String mrp = productObj.getString("MRP");
                                                String alias = productObj.getString("Alias");
                                                String exciseRate = productObj.getString("ExciseRate");
                                                String discountRate = productObj.getString("DiscountRate");
                                                String stockBalance = productObj.getString("StockBalance");
                                                String vat = productObj.getString("Vat");

                                                Log.d("Morgan", productCode + productDesc + vat + maxStock + mrp + exciseRate +
                                                        discountRate + vat + "items details");
                                                // Each item is saved under the top-level GrpCode of
                                                // its group, not the SGrpCode of its subgroup.
                                                userDb.insertItems(grpCode, productCode, productDesc, maxStock, mrp, alias,
                                                        exciseRate, discountRate, vat, stockBalance, sqLiteDatabase);
                                            }

                                        }
                                    }
                                }
                            }

                        }
                    }

                } catch (JSONException e) {
                    Log.d("MOCKERROR", e.toString());
                    e.printStackTrace();
                } finally {
                    userDb.close();
                    progressDialog.dismiss();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("MOCKERROR", error.toString());
            }
        });


        // GET TARGET REPORT MONTHLY
        String url = LocalHostURL.TARGET_REPORT_MONTHLY + "?DbName=" + userDetails.get(DB_NAME) + "&AgentCode=" + userDetails.get(SALESMAN_ID);
        Log.d("TARGETREPORTMONTHLY", url);
        StringRequest targetReportRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                final ProgressDialog progressDialog = new ProgressDialog(context);
                progressDialog.setMessage("Fetching target report data...");
                progressDialog.setCancelable(false);
                progressDialog.show();
                try {
                    JSONObject jsonObject = new JSONObject(response);

                    Log.d("TARGETREPORTMONTHLY", jsonObject.toString());
                    String status = jsonObject.getString("status_code");
                    JSONArray jsonArray = jsonObject.getJSONArray("data");

                    userDb = new UserDb(getApplicationContext());
                    sqLiteDatabase = userDb.getWritableDatabase();

                    // Monthly rows are inserted only for a 200 status. Nothing is cleared here,
                    // because the clear ran before queueing.
                    if (status.equals("200")) {

                        for (int i = 0; i < jsonArray.length(); i++) {

                            JSONObject jsonObject1 = jsonArray.optJSONObject(i);
                            String value = jsonObject1.getString("Value");
                            String achieved = jsonObject1.getString("Achieved");
                            String variance = jsonObject1.getString("Varience");
                            String variancePer = jsonObject1.getString("VariencePer");
                            // EnglishMonth becomes the label of the row. The overall handler
                            // writes the same shape with a fixed label instead.
                            String englishMonth = jsonObject1.getString("EnglishMonth");

                            userDb.insertTargetReport(value, achieved, variance, variancePer, englishMonth, sqLiteDatabase);


                        }
                    } else {
                        Log.d("TARGETREPORTMONTHLY", "status" + status);
                    }


                } catch (JSONException e) {
                    Log.d("TARGETREPORTERR", e.toString());
                    e.printStackTrace();
                } finally {
                    userDb.close();
                    progressDialog.dismiss();
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("ERROR", error.toString());
            }
        });

        // GET TARGET REPORT OVERALL

        String urlOverall = LocalHostURL.TARGET_REPORT_OVERALL + "?DbName=" + userDetails.get(DB_NAME) + "&AgentCode=" + userDetails.get(SALESMAN_ID);
        Log.d("TARGETREPORTIOVERALL", urlOverall);
        StringRequest targetReportOVeralllRequest = new StringRequest(Request.Method.GET, urlOverall, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                final ProgressDialog progressDialog = new ProgressDialog(context);
                progressDialog.setMessage("Fetching target report data...");
                progressDialog.setCancelable(false);
                progressDialog.show();
                try {
                    JSONObject jsonObject = new JSONObject(response);

                    String status = jsonObject.getString("status_code");
                    JSONArray jsonArray = jsonObject.getJSONArray("data");

                    userDb = new UserDb(getApplicationContext());
                    sqLiteDatabase = userDb.getWritableDatabase();

                    if (status.equals("200")) {

                        for (int i = 0; i < jsonArray.length(); i++) {

                            JSONObject jsonObject1 = jsonArray.optJSONObject(i);
                            String value = jsonObject1.getString("Value");
                            String achieved = jsonObject1.getString("Achieved");
                            String variance = jsonObject1.getString("Varience");
                            String variancePer = jsonObject1.getString("VariencePer");
                            // Overall rows share insertTargetReport with the monthly ones and
                            // carry the literal Overall in place of a month name.
                            userDb.insertTargetReport(value, achieved, variance, variancePer, "Overall", sqLiteDatabase);
                        }
                    } else {
                        Log.d("TARGETREPORTOVERALL", "status" + status);
                    }
                } catch (JSONException e) {
                    Log.d("TARGETREPORTERR", e.toString());
                    e.printStackTrace();
                } finally {
                    userDb.close();
                    progressDialog.dismiss();
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("ERROR", error.toString());
            }
        });

        // GET TARGET REPORT DAILY
        String urlDaily = LocalHostURL.TARGET_REPORT_DAILY + "?DbName=" + userDetails.get(DB_NAME) + "&SalesmanId=" + userDetails.get(SALESMAN_ID);
        Log.d("TARGETREPORTDAILY", urlDaily);
        StringRequest targetReportDailyRequest = new StringRequest(Request.Method.GET, urlDaily, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                final ProgressDialog progressDialog = new ProgressDialog(context);
                progressDialog.setMessage("Fetching target report data...");
                progressDialog.setCancelable(false);
                progressDialog.show();
                try {
                    JSONObject jsonObject = new JSONObject(response);

                    Log.d("TARGETREPORTDAILY", jsonObject.toString());
                    String status = jsonObject.getString("status_code");
                    JSONArray jsonArray = jsonObject.getJSONArray("data");

                    userDb = new UserDb(getApplicationContext());
                    sqLiteDatabase = userDb.getWritableDatabase();
                    // The daily table is cleared before the status check. A non-200 reply
                    // therefore leaves it empty rather than keeping the previous rows.
                    userDb.clearTargetReportDaily(sqLiteDatabase);

                    if (status.equals("200")) {

                        for (int i = 0; i < jsonArray.length(); i++) {

                            JSONObject jsonObject1 = jsonArray.optJSONObject(i);
                            String target = jsonObject1.getString("Target");
                            String coverage = jsonObject1.getString("Coverage");
                            String productivity = jsonObject1.getString("Productivity");
                            String remaining = jsonObject1.getString("Remaining");
                            String coveragePercentage = jsonObject1.getString("CoveragePercentage");
                            String productivityPercentage = jsonObject1.getString("ProductivityPercentage");

                            userDb.insertTargetReportDaily(target, coverage, productivity, remaining, coveragePercentage, productivityPercentage, sqLiteDatabase);


                        }
                    } else {
                        Log.d("TARGETREPORTDAILY", "status" + status);
                    }


                } catch (JSONException e) {
                    Log.d("TARGETREPORTERR", e.toString());
                    e.printStackTrace();
                } finally {
                    userDb.close();
                    progressDialog.dismiss();
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("ERROR", error.toString());
            }
        });

        // One queue shared by every call of this class. Its requests run on several threads at
        // once, and their replies can arrive in any order.
        RequestQueue mRequestQueue = getSharedRequestQueue();
        // Volley's DefaultRetryPolicy takes a 10000 ms timeout, one retry and a backoff multiplier
        // of 1.0. On a retry the timeout grows by timeout times multiplier, so the second attempt
        // waits 20000 ms and the request gives up after two attempts.
        routeOutletRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, (float) 1.0));
        // Queueing order does not fix the reply order; the route request is only queued first.
        mRequestQueue.add(routeOutletRequest);

        reportRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, (float) 1.0));
        productGroupsItemsRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, (float) 1.0));
        targetReportRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, (float) 1.0));
        targetReportOVeralllRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, (float) 1.0));
        targetReportDailyRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, (float) 1.0));
        customerRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, (float) 1.0));
        mRequestQueue.add(reportRequest);
        mRequestQueue.add(productGroupsItemsRequest);
        mRequestQueue.add(targetReportRequest);
        mRequestQueue.add(targetReportOVeralllRequest);
        mRequestQueue.add(targetReportDailyRequest);
        mRequestQueue.add(customerRequest);

        // This dialog is tied to no request. It covers the first moments of the fetch and is
        // dismissed by the delayed runnable below.
        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage("Making data ready ...");
        dialog.setCancelable(false);
        dialog.show();

        // The Handler is bound to the main looper here, so the dismiss runs on the UI thread 3500
        // ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
            }
        }, 3500);

    }

    /**
     * Maps a dashboard tile's view id to the screen it opens. cardview1 and cardview2 open the
     * same route list with a different Title extra, and an id not listed falls through and does
     * nothing.
     */
    public void butnClick(View v) {

        switch (v.getId()) {
            case R.id.cardview1:
                startActivity(new Intent(MainActivity.this, RoutesNew.class).putExtra("Title", "Field Work"));
                break;
            case R.id.cardview2:
                startActivity(new Intent(MainActivity.this, RoutesNew.class).putExtra("Title", "Quick Order"));
                break;
            case R.id.cardview3:
                Intent s = new Intent(MainActivity.this, TodaysOrder.class);
                startActivity(s);
                break;
            case R.id.cardview4:
                startActivity(new Intent(MainActivity.this, CoverageProductivity.class));
                break;
            case R.id.cardview5:
                startActivity(new Intent(MainActivity.this, VerifyOrderActivity.class));
                break;
            case R.id.cardview6:
                startActivity(new Intent(MainActivity.this, ReportNew.class));
                break;
            case R.id.cardview7:
                startActivity(new Intent(MainActivity.this, AgentTargetActivity.class));
                break;
            case R.id.cardview8:
                startActivity(new Intent(MainActivity.this, MovementLocation.class));
                break;
            case R.id.cardview10:
                startActivity(new Intent(MainActivity.this, ActivityStatus.class));
        }
    }


    /**
     * Every branch ends by closing the drawer and returning true, which marks the item as handled;
     * nav_dashboard does nothing else.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.nav_dashboard) {

        } else if (id == R.id.cleardataandfetch) {
            // Clearing everything goes through a confirmation dialog. Only yes calls
            // clearAllDataAndFetch, and no just closes the dialog.
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setIcon(android.R.drawable.ic_dialog_alert);
            alertDialog.setTitle("Are you sure?");
            alertDialog.setMessage("Everything will be cleared and new data will be fetched from server.");
            alertDialog.setPositiveButton("yes", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    clearAllDataAndFetch();
                }
            });
            alertDialog.setNegativeButton("no", null);
            alertDialog.show();

        } else if (id == R.id.nav_deleteImages) {
            SharedPreferences prefs = getSharedPreferences("sync", MODE_PRIVATE);
            // Images may be deleted only after a sync has set syncStats to true, and deleteImages
            // sets it back to false.
            boolean syncStats = prefs.getBoolean("syncStats", false);

            if (syncStats) {
                deleteImages();
            } else {
                Toast.makeText(getApplicationContext(), "Please sync to delete images", Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.nav_changepassword) {
            startActivity(new Intent(MainActivity.this, ChangePassword.class));

        } else if (id == R.id.nav_logout) {
            logoutUser();

        } else if (id == R.id.nav_setapi) {
            // SetApiActivity is started first. The API session and the user session are then
            // cleared, every local table emptied, and this screen finished.
            Intent i = new Intent(MainActivity.this, SetApiActivity.class);
            startActivity(i);
            userApiSave.logoutUser();
            omssalessharedprefernece.logoutUser();
            UserDb db = new UserDb(getApplicationContext());
            SQLiteDatabase sqLiteDatabase = db.getWritableDatabase();
            db.clearAllData(sqLiteDatabase);
            finish();

        }
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }


    /**
     * Records the logout for later upload, clears routes, stops GPS tracking and clears the API
     * session, then closes the dashboard.
     */
    private void logoutUser() {
        try {
            UserDb db = new UserDb(getApplicationContext());
            SQLiteDatabase sq = db.getWritableDatabase();
            // A fresh tracker supplies the time and coordinates stamped on both the logout record
            // and the activity log entry below.
            gpsTracker = new GPSTracker(MainActivity.this, MainActivity.this);
            // usercode, dbname and agentcode come from the user_type preferences; a missing value
            // is sent as the empty string.
            SharedPreferences sp = getSharedPreferences("user_type", Context.MODE_PRIVATE);
            db.insertUserData(sq, sp.getString("usercode", ""), "",
                    gpsTracker.getDateTime(),
                    gpsTracker.getLongitude(), gpsTracker.getLatitude(),
                    sp.getString("dbname", ""), sp.getString("agentcode", ""));


            // Only the route data is cleared before tracking stops. The logout record and the log
            // entry stay in the database for a later upload.
            db.clearRouteData(sq);
            // The service is both told to stop by broadcast and stopped directly through
            // stopService.
            sendBroadcast(new Intent("stop.movement.gps.service"));
            Intent intent = new Intent(MainActivity.this, MovementGPSservice.class);
            stopService(intent);
            // The activity log entry is queued locally; uploadActivity sends it with the next
            // sync.
            db.insertAvtivityLog(db.getWritableDatabase(), gpsTracker.getLatitude(), gpsTracker.getLongitude(),
                    "user logged out", gpsTracker.getDateTime(),
                    sp.getString("dbname", ""), sp.getString("agentcode", ""));

            // The company is kept as the forced logout keeps it, so logging in to it again keeps
            // the unsynced data.
            omssalessharedprefernece.preparePersistantConfig();
            omssalessharedprefernece.savePersistantConfig();
            userApiSave.logoutUser();
            // finish runs only after the sessions are cleared, so the dashboard closes on a
            // logged-out state.
            finish();

        } catch (Exception e) {
            // Any exception skips the remaining steps, including finish, so the user stays on the
            // dashboard.
            Log.e("Logout crash", String.valueOf(e));
        }
    }

    /**
     * Deletes each stored image path with three attempts of wider reach: the file itself, then its
     * canonical path, then the app's private files by bare name. The success toast, removeImagesDB
     * and the syncStats reset sit inside the loop, so they run once per path. An empty list runs
     * none of them and leaves syncStats true.
     */
    private void deleteImages() {

        UserDb userDb = new UserDb(MainActivity.this);
        // The removeImagesDB call further down writes through this handle even though it was
        // opened as readable.
        SQLiteDatabase database = userDb.getReadableDatabase();
        List<String> stringList = userDb.retrieveImages(database);

        try {
            for (int i = 0; i < stringList.size(); i++) {
                File file = new File(stringList.get(i));

                file.delete();
                if (file.exists()) {
                    // getCanonicalFile resolves relative segments and links, so a path that failed
                    // as given can still be deleted through its resolved form.
                    file.getCanonicalFile().delete();
                    if (file.exists()) {
                        Log.e("filename", file.getName());
                        // As the last attempt, Context.deleteFile removes a file with this bare
                        // name from the app's private files directory.
                        getApplicationContext().deleteFile(file.getName());
                    }
                }
                Toast.makeText(getApplicationContext(), "Images deleted successfully", Toast.LENGTH_SHORT).show();
                userDb.removeImagesDB(database);

                SharedPreferences prefs = getSharedPreferences("sync", MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("syncStats", false);
                editor.apply();

            }

        } catch (Exception ex) {
            // An exception stops the loop, and any paths after the failing one stay on disk and in
            // the table.
            Log.e("error images", ex.toString());
        }


    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.nav_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The navdownload action is the toolbar sync; any other item goes to the default handling
        // below.
        int id = item.getItemId();

        if (id == R.id.navdownload) {

            // With no connection nothing is uploaded. A custom dialog explains why, while
            // removeAddOrders below still runs.
            if (Global.getConnectivityStatus(MainActivity.this.getApplicationContext())) {

                // The counters must be zeroed before the uploads below, which raise
                // sync_process_count as they queue requests.
                sync_process_count = sync_process_requested = sync_process_completed = 0;
                // The current position is written as a movement row first, so the movementDataSave
                // call that follows includes it.
                movemntSaveDataInLocal(); //saving to local db

                movementDataSave(); ///posting movement data
                // uploadProdCov and uploadActivity run before uploadData, which creates
                // progressMsg. Their replies are delivered only after this method returns, by
                // which time the map exists for updateProgress to fill.
                uploadProdCov();
                uploadActivity();
                // uploadData alone decides between the progress dialog and the nothing-to-sync
                // dialog, based only on its own five payloads.
                uploadData();
                uploadOutletStatus();
                imagePathDataSave();
                uploadUserData();
                uploadLeaveData();
                LiveSaveData();
                // cashBankMobile and uploadPdcReport are not counted in the progress dialog. Their
                // outcome shows only in the log and in whether their tables are emptied.
                cashBankMobile();
                uploadPdcReport();
                // The sync date and syncStats are written as soon as the requests are queued. They
                // record that a sync was started, not that it succeeded.
                Date currentTime = new Date();
                String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(currentTime);
                tv_lastSyncDateTime.setText(date);

                SharedPreferences prefs = getSharedPreferences("sync", MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("syncDate", date);
                editor.putBoolean("syncStats", true);
                editor.apply();

            } else {
                ViewDialog alert = new ViewDialog();
                alert.showDialog(MainActivity.this, "Internet", "No Internet Available.");
            }
            // removeAddOrders runs whether or not there was a connection, after either branch.
            omssalessharedprefernece = new OmssalessharedPrefernece(getApplicationContext());
            omssalessharedprefernece.removeAddOrders();
            return true;
        }

        return super.onOptionsItemSelected(item);


    }


    /**
     * Posts every row of the GPS tracking table in one objMovementDetails body through Ion. A
     * reply without error and with a non-null body empties the table, and other outcomes keep the
     * rows for the next attempt.
     */
    private void uploadMovement() {

        try {

            userDb = new UserDb(getApplicationContext());
            SQLiteDatabase readableDatabase = userDb.getReadableDatabase();
            ArrayList<HashMap> arrayMovementDetails = userDb.getGPSTrackingDetail(readableDatabase);
            userDb.close();
            Log.d("GPSTracking local db ", "" + arrayMovementDetails.toString());
            // An empty tracking table sends nothing and touches no counter.
            if (arrayMovementDetails.size() > 0) {

                omssalessharedprefernece = new OmssalessharedPrefernece(getApplicationContext());
                HashMap<String, String> userDetails = omssalessharedprefernece.getUserDetails();


                JsonObject movementdetailsJson = new JsonObject();
                JsonArray movementDetailsArray = new JsonArray();

                // Each row becomes one entry. Database and salesman come from the session, while
                // user name, position and time come from the row.
                for (HashMap<String, String> map : arrayMovementDetails) {

                    JsonObject data = new JsonObject();
                    data.addProperty("DbName", userDetails.get(DB_NAME));
                    data.addProperty("UserName", map.get("user_name"));
                    data.addProperty("SalesmanId", userDetails.get(SALESMAN_ID));
                    data.addProperty("Lat", map.get("latitude"));
                    data.addProperty("Lng", map.get("longitude"));
                    data.addProperty("Timestamp", map.get("current_time"));

                    movementDetailsArray.add(data);

                }

                movementdetailsJson.add("objMovementDetails", movementDetailsArray);
                Log.d("GPSTracking", "" + movementdetailsJson.toString());

                Ion.with(this)
                        .load(localHostURL.GPS_MOVEMENT_REPORT_URL)
                        .setJsonObjectBody(movementdetailsJson)
                        .asJsonObject()
                        .setCallback(new FutureCallback<JsonObject>() {
                            @Override
                            public void onCompleted(Exception e, JsonObject result) {
                                try {

                                    if (e == null) {
                                        if (result != null) {
                                            SQLiteDatabase sqLiteDatabase = userDb.getWritableDatabase();
                                            // The tracking table is emptied only on a non-null
                                            // reply without error; it is not parsed further.
                                            sqLiteDatabase.execSQL("delete from user_gps_tracking");
                                            sqLiteDatabase.close();
                                            sync_process_requested++;
                                            sync_process_completed++;
                                            updateProgress(MOVEMENT_REPORT_MSG, SYNC_STATUS_SUCCESS);
                                        } else {
                                            sync_process_requested++;
                                            updateProgress(MOVEMENT_REPORT_MSG, SYNC_STATUS_FAILED);

                                        }
                                    } else {
                                        sync_process_requested++;
                                        updateProgress(MOVEMENT_REPORT_MSG, SYNC_STATUS_FAILED);
                                    }
                                } catch (Exception e1) {
                                    sync_process_requested++;
                                    updateProgress(MOVEMENT_REPORT_MSG, SYNC_STATUS_FAILED);
                                }

                            }
                        });
            }
        } catch (Exception e) {
            Log.e("error in movement", e.toString());
        }

    }

    /**
     * Sends coverage and productivity rows as CoverageProductivityDModels. sync_process_count
     * rises only when rows exist, and each reply adds to requested, and to completed too when the
     * status is true.
     */
    private void uploadProdCov() {
        UserDb userDb = new UserDb(MainActivity.this);
        SQLiteDatabase sqLiteDatabase = userDb.getReadableDatabase();

        List<HashMap<String, String>> productivity = userDb.retrieveProdCovStatus(sqLiteDatabase);

        if (productivity.size() > 0) {

            JsonArray jsonArray = new JsonArray();
            for (int i = 0; i < productivity.size(); i++) {

                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("AreaCode", productivity.get(i).get("AreaCode"));
                // The local OutletCode value goes out under the server key GlCode.
                jsonObject.addProperty("GlCode", productivity.get(i).get("OutletCode"));
                jsonObject.addProperty("Activity", productivity.get(i).get("Activity"));
                jsonObject.addProperty("Timestamp", productivity.get(i).get("TodayDate"));
                jsonObject.addProperty("AgentCode", productivity.get(i).get("AgentCode"));
                // DbName comes from the current session, not from the row.
                jsonObject.addProperty("DbName", omssalessharedprefernece.getUserDetails().get(DB_NAME));

                jsonArray.add(jsonObject);
            }

            JsonObject uBody = new JsonObject();
            uBody.add("CoverageProductivityDModels", jsonArray);
            sync_process_count++;
            Ion.with(MainActivity.this)
                    .load(LocalHostURL.PROD_COV)
                    .setJsonObjectBody(uBody)
                    .asJsonObject()
                    .setCallback(new FutureCallback<JsonObject>() {
                        @Override
                        public void onCompleted(Exception e, JsonObject result) {

                            try {
                                if (e == null) {
                                    // A null result throws here. The catch below counts that as a
                                    // failure, so every reply still reaches updateProgress once.
                                    Boolean status = result.get("status").getAsBoolean();
                                    if (status == true) {
                                        // The callback uses this method's local userDb and
                                        // database handle, captured when the request was built, so
                                        // reassignments of the fields elsewhere do not affect it.
                                        userDb.clearCovProData(sqLiteDatabase);
                                        sync_process_completed++;
                                        sync_process_requested++;
                                        updateProgress(COVERAGE_PRODUCTIVITY, SYNC_STATUS_SUCCESS);

                                    } else {
                                        sync_process_requested++;
                                        updateProgress(COVERAGE_PRODUCTIVITY, SYNC_STATUS_FAILED);
                                    }

                                } else {
                                    sync_process_requested++;
                                    updateProgress(COVERAGE_PRODUCTIVITY, SYNC_STATUS_FAILED);
                                }
                            } catch (Exception e1) {
                                sync_process_requested++;
                                updateProgress(COVERAGE_PRODUCTIVITY, SYNC_STATUS_FAILED);
                            }

                        }
                    });
        }

    }

    /**
     * Sends the activity log rows as MobileActivity. Any reply without error and with a non-null
     * body counts as success whatever it contains, and the log is then cleared.
     */
    private void uploadActivity() {

        UserDb userDb = new UserDb(MainActivity.this);
        SQLiteDatabase sqLiteDatabase = userDb.getReadableDatabase();

        List<HashMap<String, String>> activity = userDb.retrieveActivityLog(sqLiteDatabase);

        if (activity.size() > 0) {

            JsonArray jsonArray = new JsonArray();
            for (int i = 0; i < activity.size(); i++) {

                JsonObject jsonObject = new JsonObject();
                // Each row's own salesman and database values are sent, so entries written under
                // an earlier session keep their original values.
                jsonObject.addProperty("SalesmanId", activity.get(i).get("salesmanId"));
                jsonObject.addProperty("DbName", activity.get(i).get("dbName"));
                jsonObject.addProperty("Activity", activity.get(i).get("event"));
                jsonObject.addProperty("Lat", activity.get(i).get("latitude"));
                jsonObject.addProperty("Lng", activity.get(i).get("longitude"));
                jsonObject.addProperty("Timestamp", activity.get(i).get("time"));

                jsonArray.add(jsonObject);
            }

            JsonObject uBody = new JsonObject();
            uBody.add("MobileActivity", jsonArray);
            sync_process_count++;

            Ion.with(MainActivity.this)
                    .load(localHostURL.ACTIVITY_LOG)
                    .setJsonObjectBody(uBody)
                    .asJsonObject()
                    .setCallback(new FutureCallback<JsonObject>() {
                        @Override
                        public void onCompleted(Exception e, JsonObject result) {

                            try {
                                if (e == null) {
                                    if (result != null) {
                                        userDb.clearLogData(sqLiteDatabase);
                                        sync_process_completed++;
                                        sync_process_requested++;
                                        updateProgress(LOG_STATUS_MESSAGE, SYNC_STATUS_SUCCESS);
                                    } else {
                                        sync_process_requested++;
                                        updateProgress(LOG_STATUS_MESSAGE, SYNC_STATUS_FAILED);
                                    }
                                } else {
                                    sync_process_requested++;
                                    updateProgress(LOG_STATUS_MESSAGE, SYNC_STATUS_FAILED);
                                }
                            } catch (Exception e1) {
                                sync_process_requested++;
                                updateProgress(LOG_STATUS_MESSAGE, SYNC_STATUS_FAILED);
                            }

                        }
                    });
        }

    }


    /**
     * Posts image-path rows to the outlet status endpoint as a side upload. It adds nothing to the
     * sync counters or progressMsg, and a failed request is silent.
     */
    public void imagePathDataSave() {
        objectImage = objectInsertImage();
        String strUrl = LocalHostURL.OUTLET_STATUS_URL;
        StringRequest imagePathDataRequest = new StringRequest(Request.Method.POST, strUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String message = jsonObject.optString("message");

                    // For example, a message of "something worng." in any case keeps the rows. Any
                    // other message, including a missing one that optString returns as the empty
                    // string, deletes imagepathTable.
                    if (!message.equalsIgnoreCase("Something Worng.")) {
                        Log.d("SERVERRES OutletEdit", response);
                        // The delete runs through whatever instance the userDb field holds when
                        // the reply arrives.
                        sqLiteDatabase = userDb.getReadableDatabase();
                        sqLiteDatabase.execSQL("delete from imagepathTable");
                    }

                } catch (Exception ex) {
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
            @Override
            public String getBodyContentType() {

                return String.format("application/json; charset=utf-8");
            }

            @Override
            public byte[] getBody() throws AuthFailureError {
                byte[] body = null;
                try {
                    // A null payload sends an empty body. objectInsertImage always returns an
                    // object, so that branch is not taken from this method.
                    body = objectImage == null ? null : objectImage.toString().getBytes("utf-8");
                } catch (UnsupportedEncodingException uee) {
                    VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s", objectImage, "utf-8");
                    return null;
                }
                return body;
            }
        };
        getSharedRequestQueue().add(imagePathDataRequest);
    }


    /////////////////////////////// INSERT IMAGE PATH /////////////////////////////////////////
    public Object objectInsertImage() {

        // Reads the image rows fetched with flag "1" through the userDb field, so onCreate must
        // already have set it.
        sqLiteDatabase = userDb.getReadableDatabase();
        List<HashMap> imagePathList = userDb.fetchImagePath("1", sqLiteDatabase);
        // One map is reused for every row. Each pass rewrites every key, and new JSONObject copies
        // the entries, so one row's values do not carry into the next.
        HashMap param = new HashMap<>();
        JSONObject mainObject = new JSONObject();

        JSONArray jsonArrayUnit = new JSONArray();
        try {
            for (HashMap hashMap : imagePathList) {

                param.put("DbName", userDetails.get(DB_NAME));
                param.put("SalesmanId", userDetails.get(SALESMAN_ID));
                param.put("RouteCode", hashMap.get("routCode"));
                param.put("OutletCode", hashMap.get("outleteCode"));
                // OutletStatus and OrderBy are fixed strings for image rows; the rest comes from
                // the row or the session.
                param.put("OutletStatus", "open");
                param.put("OutletImage", hashMap.get("image"));
                param.put("Lat", hashMap.get("lat"));
                param.put("Lng", hashMap.get("lng"));
                param.put("OrderBy", "by order");
                param.put("Comment", hashMap.get("comment"));
                param.put("Timestamp", hashMap.get("timestamp"));
                jsonArrayUnit.put(new JSONObject(param));

            }

            mainObject.put("OutletStatusDModels", jsonArrayUnit);
            Log.d("OutletStatusDModels", mainObject.toString());
        } catch (JSONException e) {
            e.getStackTrace();
        }

        // With no rows the result is an object whose OutletStatusDModels array is empty, and it is
        // still sent.
        return mainObject;

    }

    /**
     * Skips the upload entirely when the builder returns null because there are no rows. Success
     * needs a status key that is true, and then changeTableStatus clears the outlet status rows.
     */
    private void uploadOutletStatus() {
        try {

            JsonObject jsm = createJsonOutletStatusNew();
            if (jsm != null) {
                sync_process_count++;
                Ion.with(this)
                        .load(localHostURL.OUTLET_STATUS_URL)
                        .setJsonObjectBody(jsm)
                        .asJsonObject()
                        .setCallback(new FutureCallback<JsonObject>() {
                            @Override
                            public void onCompleted(Exception e, JsonObject result) {

                                if (e == null) {
                                    // A reply without a status key, or with status false, counts
                                    // as a failure, the same as a network error.
                                    Boolean status = result.has("status") && result.get("status").getAsBoolean();


                                    if (status == true) {
                                        sync_process_completed++;
                                        sync_process_requested++;
                                        updateProgress(OUTLET_STATUS_MSG, SYNC_STATUS_SUCCESS);
                                        // The counters and dialog are updated before the rows are
                                        // cleared, so the progress text shows success even if the
                                        // clear then fails.
                                        changeTableStatus("outlet_status", "2");

                                    } else {
                                        sync_process_requested++;
                                        updateProgress(OUTLET_STATUS_MSG, SYNC_STATUS_FAILED);
                                    }

                                } else {
                                    sync_process_requested++;
                                    updateProgress(OUTLET_STATUS_MSG, SYNC_STATUS_FAILED);
                                }
                            }
                        });
            }
        } catch (Exception ex) {

        }


    }


    /**
     * Sends every leave entry waiting for sync as objLeaveEntry. The entries are deleted only when
     * the reply carries status true, and otherwise they stay for the next sync.
     */
    private void uploadLeaveData() {
        userDb = new UserDb(getApplicationContext());
        SQLiteDatabase readableDatabase = userDb.getReadableDatabase();
        List<LeaveDb> leaveDbList = userDb.getLeaveDataForSync(readableDatabase);

        if (leaveDbList.size() > 0) {
            JsonArray jsonArray = new JsonArray();

            for (int i = 0; i < leaveDbList.size(); i++) {

                JsonObject data = new JsonObject();
                data.addProperty("AgentCode", leaveDbList.get(i).getAgentCode());
                data.addProperty("DbName", leaveDbList.get(i).getDbName());
                data.addProperty("Noofdays", leaveDbList.get(i).getDays());
                data.addProperty("LeaveTypeId", leaveDbList.get(i).getLeaveId());
                data.addProperty("Reason", leaveDbList.get(i).getReason());
                data.addProperty("Memo", leaveDbList.get(i).getMemo());
                data.addProperty("DateFrom", leaveDbList.get(i).getfData());
                data.addProperty("DateTo", leaveDbList.get(i).gettDate());


                jsonArray.add(data);
            }

            JsonObject jsm = new JsonObject();
            jsm.add("objLeaveEntry", jsonArray);
            sync_process_count++;

            Ion.with(getApplicationContext())
                    .load(localHostURL.SAVE_LEAVE_URL)
                    .setJsonObjectBody(jsm)
                    .asJsonObject()
                    .setCallback(new FutureCallback<JsonObject>() {
                        @Override
                        public void onCompleted(Exception e, JsonObject result) {
                            // The conditions are checked left to right and stop at the first false
                            // one, so a null result or a missing status key fails without
                            // throwing.
                            if (e == null && result != null && result.has("status") && result.get("status").getAsBoolean()) {
                                sync_process_requested++;
                                sync_process_completed++;
                                updateProgress(LEAVE_REQUEST, SYNC_STATUS_SUCCESS);

                                Log.e("successfully", "uploaded");
                                SQLiteDatabase sqLiteDatabase = userDb.getWritableDatabase();
                                userDb.deleteLeaveData(sqLiteDatabase);
                            } else {
                                sync_process_requested++;
                                updateProgress(LEAVE_REQUEST, SYNC_STATUS_FAILED);
                            }
                        }
                    });
        } else {
            Log.e("leave", "nothing to sync");
        }

    }

    /**
     * Sends the stored login and logout history as objUserLoginHistory, and deletes it only when
     * the reply's status is true. With no history it logs and sends nothing.
     */
    private void uploadUserData() {

        userDb = new UserDb(getApplicationContext());
        SQLiteDatabase readableDatabase = userDb.getReadableDatabase();
        List<UserHistory> userHistoryList = userDb.getUserHistory(readableDatabase);

        if (userHistoryList.size() > 0) {
            JsonArray jsonArray = new JsonArray();

            for (int i = 0; i < userHistoryList.size(); i++) {

                JsonObject data = new JsonObject();
                // UserCode goes through String.valueOf, so a non-string code is sent as text.
                data.addProperty("UserCode", String.valueOf(userHistoryList.get(i).getUserCode()));
                data.addProperty("LoginDateTime", userHistoryList.get(i).getLoginDateTime());
                data.addProperty("LogOutDateTime", userHistoryList.get(i).getLogoutDateTime());
                data.addProperty("Longitude", userHistoryList.get(i).getLongitude());
                data.addProperty("Latitude", userHistoryList.get(i).getLatitude());
                data.addProperty("DataBaseName", userHistoryList.get(i).getDatabase());
                data.addProperty("AgentCode", userHistoryList.get(i).getAgentCode());

                jsonArray.add(data);
            }

            JsonObject jsm = new JsonObject();
            jsm.add("objUserLoginHistory", jsonArray);
            sync_process_count++;

            Ion.with(getApplicationContext())
                    .load(localHostURL.USER_LOGIN_HISTORY)
                    .setJsonObjectBody(jsm)
                    .asJsonObject()
                    .setCallback(new FutureCallback<JsonObject>() {
                        @Override
                        public void onCompleted(Exception e, JsonObject result) {

                            try {
                                // A null result throws on result.get and counts as a failure.
                                Boolean status = result.get("status").getAsBoolean();
                                if (status == true) {
                                    sync_process_requested++;
                                    sync_process_completed++;
                                    updateProgress(USER_DATA_SYNCED, SYNC_STATUS_SUCCESS);
                                    Log.e("successfully", "uploaded");
                                    SQLiteDatabase sqLiteDatabase = userDb.getWritableDatabase();
                                    userDb.deleteUserHistory(sqLiteDatabase);
                                } else {
                                    sync_process_requested++;
                                    updateProgress(USER_DATA_SYNCED, SYNC_STATUS_FAILED);
                                }
                            } catch (Exception e1) {
                                sync_process_requested++;
                                updateProgress(USER_DATA_SYNCED, SYNC_STATUS_FAILED);
                            }

                        }
                    });
        } else {
            Log.e("user", "nothing to sync");
        }

    }

    /**
     * Collects the outlets created on the device, fetched with flag "0", into objLedgerDetails.
     * Each is tagged New and stamped with the session's agent code.
     */
    public JSONObject createJsonU_Outlets() {

        ArrayList<HashMap> add_new_outlet = new ArrayList<>();
        userDb = new UserDb(getApplicationContext());
        SQLiteDatabase readableDatabase = userDb.getReadableDatabase();
        add_new_outlet = userDb.getNewAddedOutletDetails("0", readableDatabase);
        // The helper is closed once the rows are in memory; the loop below works only on the list.
        userDb.close();
        Log.d("NewOutletAdd local db ", add_new_outlet.toString());
        HashMap param = new HashMap<>();
        omssalessharedprefernece = new OmssalessharedPrefernece(getApplicationContext());
        HashMap<String, String> userDetails = omssalessharedprefernece.getUserDetails();
        JSONArray jsonArrayUnit = new JSONArray();
        JSONObject mainObject = new JSONObject();
        try {
            // The reused param map is rewritten in full on each pass before being copied into a
            // new JSONObject.
            for (HashMap hashMap : add_new_outlet) {
                param.put("OutletCode", hashMap.get("outlet_code"));
                param.put("DbName", userDetails.get(DB_NAME));
                param.put("OutletName", hashMap.get("outlet_name"));
                param.put("Route", hashMap.get("outlet_route_code"));
                param.put("Address", hashMap.get("outlet_address"));
                param.put("MobileNo", hashMap.get("outlet_mobile_no"));
                param.put("PhoneNo", hashMap.get("outlet_land_line"));
                param.put("Email", hashMap.get("outlet_email"));
                param.put("ContactPerson", hashMap.get("contact_person"));
                param.put("PanNo", hashMap.get("outlet_pan_no"));
                param.put("Latitude", hashMap.get("outlet_latitude"));
                param.put("Longitude", hashMap.get("outlet_longitude"));
                param.put("PriceTag", hashMap.get("outlet_price_tag"));
                param.put("AgentCode", userDetails.get(SALESMAN_ID));
                param.put("Tag", "New");
                jsonArrayUnit.put(new JSONObject(param));

            }

            // objLedgerDetails is always present, even as an empty array, so uploadData's
            // emptiness check can read it without throwing.
            mainObject.put("objLedgerDetails", jsonArrayUnit);
            Log.d("NewOutletAdd", mainObject.toString());

        } catch (
                JSONException e) {
            e.printStackTrace();
        }

        return mainObject;
    }

    /**
     * Builds the same objLedgerDetails shape for edited outlets, fetched with flag "1". These rows
     * are tagged EDIT and keep the agent code stored on each row rather than the session's.
     */
    public JSONObject createJsonEditOutlets() {

        ArrayList<HashMap> add_edit_outlet = new ArrayList<>();
        userDb = new UserDb(getApplicationContext());
        SQLiteDatabase readableDatabase = userDb.getReadableDatabase();


        add_edit_outlet = userDb.getNewAddedOutletDetails("1", readableDatabase);
        userDb.close();
        Log.d("EditOutletAdd local db ", add_edit_outlet.toString());

        HashMap param = new HashMap<>();
        omssalessharedprefernece = new OmssalessharedPrefernece(getApplicationContext());
        HashMap<String, String> userDetails = omssalessharedprefernece.getUserDetails();
        JSONArray jsonArrayUnit = new JSONArray();
        JSONObject mainObject = new JSONObject();
        try {
            for (HashMap hashMap : add_edit_outlet) {
                param.put("OutletCode", hashMap.get("outlet_code"));
                param.put("DbName", userDetails.get(DB_NAME));
                param.put("OutletName", hashMap.get("outlet_name"));
                param.put("Route", hashMap.get("outlet_route_code"));
                param.put("Address", hashMap.get("outlet_address"));
                param.put("MobileNo", hashMap.get("outlet_mobile_no"));
                param.put("PhoneNo", hashMap.get("outlet_land_line"));
                param.put("Email", hashMap.get("outlet_email"));
                param.put("ContactPerson", hashMap.get("contact_person"));
                param.put("PanNo", hashMap.get("outlet_pan_no"));
                param.put("Latitude", hashMap.get("outlet_latitude"));
                param.put("Longitude", hashMap.get("outlet_longitude"));
                param.put("PriceTag", hashMap.get("outlet_price_tag"));
                param.put("AgentCode", hashMap.get("agent_code"));
                param.put("Tag", "EDIT");
                jsonArrayUnit.put(new JSONObject(param));

            }

            mainObject.put("objLedgerDetails", jsonArrayUnit);
            Log.d("NewOutletAdd", mainObject.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mainObject;
    }

    // NO ORDER API CALL
    public JSONObject createJsonNoOrders() {

        // Collects the no-order reasons into ONTDetails. Salesman and database come from the
        // session, and route, outlet, reason, position and time come from each row.
        ArrayList<HashMap> noOrders = new ArrayList<>();
        userDb = new UserDb(getApplicationContext());
        SQLiteDatabase readableDatabase = userDb.getReadableDatabase();
        noOrders = userDb.getNoOrders(readableDatabase);
        userDb.close();
        Log.d("NoOrders local db ", "" + noOrders);
        HashMap param = new HashMap<>();
        omssalessharedprefernece = new OmssalessharedPrefernece(getApplicationContext());
        HashMap<String, String> userDetails = omssalessharedprefernece.getUserDetails();
        JSONArray jsonArrayUnit = new JSONArray();
        JSONObject mainObject = new JSONObject();
        try {
            for (HashMap hashMap : noOrders) {
                param.put("SalesmanId", userDetails.get(SALESMAN_ID));
                param.put("DbName", userDetails.get(DB_NAME));
                param.put("RouteCode", hashMap.get("route_code"));
                param.put("OutletCode", hashMap.get("outlet_code"));
                param.put("Reason", hashMap.get("reason"));
                param.put("Lat", hashMap.get("lat"));
                param.put("Lng", hashMap.get("lng"));
                param.put("Timestamp", hashMap.get("timestamp"));
                jsonArrayUnit.put(new JSONObject(param));

            }

            // ONTDetails is always present, so the emptiness check in uploadData can read it even
            // with no rows.
            mainObject.put("ONTDetails", jsonArrayUnit);
            Log.d("NoOrders", mainObject.toString());

        } catch (
                JSONException e) {
            e.printStackTrace();
        }

        return mainObject;
    }


    // OUTLET STATUS CALL
    public JSONObject createJsonOutletStatus() throws JSONException {

        // JSONObject form of the outlet status body. With no rows it still returns an object
        // holding an empty array, and a failing put propagates to the caller through the throws
        // clause.
        ArrayList<HashMap> outletStatusList = new ArrayList<>();
        userDb = new UserDb(getApplicationContext());
        SQLiteDatabase readableDatabase = userDb.getReadableDatabase();
        outletStatusList = userDb.getOutletStatus(readableDatabase);

        JSONArray jsonArrayUnit = new JSONArray();
        JSONObject mainObject = new JSONObject();
        HashMap param = new HashMap<>();
        omssalessharedprefernece = new OmssalessharedPrefernece(getApplicationContext());
        userDetails = omssalessharedprefernece.getUserDetails();
        for (HashMap hashMap : outletStatusList) {
            param.put("SalesmanId", userDetails.get(SALESMAN_ID));
            param.put("DbName", userDetails.get(DB_NAME));
            param.put("RouteCode", hashMap.get("route_code"));
            param.put("OutletCode", hashMap.get("outlet_code"));
            param.put("OutletStatus", hashMap.get("outlet_status"));
            param.put("OutletImage", hashMap.get("outlet_image_blob"));
            param.put("Lat", hashMap.get("lat"));
            param.put("Lng", hashMap.get("lng"));
            // Rows sent this way always carry OrderBy By Visit and Comment NA.
            param.put("OrderBy", "By Visit");
            param.put("Comment", "NA");
            param.put("Timestamp", hashMap.get("timestamp"));
            jsonArrayUnit.put(new JSONObject(param));
        }
        mainObject.put("OutletStatusDModels", jsonArrayUnit);
        return mainObject;
    }

    // OUTLET STATUS CALL USING JSONOBJECT
    public JsonObject createJsonOutletStatusNew() throws JSONException {

        // Gson form of the outlet status body used by uploadOutletStatus. It returns null instead
        // of an empty array when there are no rows, and the caller uses that null to skip the
        // request.
        ArrayList<HashMap> outletStatusList = new ArrayList<>();
        userDb = new UserDb(getApplicationContext());
        SQLiteDatabase readableDatabase = userDb.getReadableDatabase();
        outletStatusList = userDb.getOutletStatus(readableDatabase);
        JsonArray jsonArrayUnit = new JsonArray();
        JsonObject mainObject = new JsonObject();
        HashMap<String, String> param = new HashMap<>();
        omssalessharedprefernece = new OmssalessharedPrefernece(getApplicationContext());
        userDetails = omssalessharedprefernece.getUserDetails();
        if (outletStatusList.size() > 0) {

            for (HashMap hashMap : outletStatusList) {

                JsonObject data = new JsonObject();
                data.addProperty("SalesmanId", userDetails.get(SALESMAN_ID));
                data.addProperty("DbName", userDetails.get(DB_NAME));
                // The casts expect String values. A row holding another type throws
                // ClassCastException, which the catch in uploadOutletStatus absorbs, and nothing
                // is sent.
                data.addProperty("RouteCode", (String) hashMap.get("route_code"));
                data.addProperty("OutletCode", (String) hashMap.get("outlet_code"));
                data.addProperty("OutletStatus", (String) hashMap.get("outlet_status"));
                data.addProperty("OutletImage", (String) hashMap.get("outlet_image_blob"));
                data.addProperty("Lat", (String) hashMap.get("lat"));
                data.addProperty("Lng", (String) hashMap.get("lng"));
                data.addProperty("OrderBy", "By Visit");
                data.addProperty("Comment", "NA");
                data.addProperty("Timestamp", (String) hashMap.get("timestamp"));

                jsonArrayUnit.add(data);
            }

            mainObject.add("OutletStatusDModels", jsonArrayUnit);
            return mainObject;
        } else
            return null;
    }

    // AVAILABILITY API CALL
    public JSONObject createJsonAvailability() {
        // SalesmanId and DbName appear once at the top level, with one PAModels entry per
        // availability row. PAModels is present even when the list is empty.
        userDb = new UserDb(getApplicationContext());
        sqLiteDatabase = userDb.getReadableDatabase();
        omssalessharedprefernece = new OmssalessharedPrefernece(getApplicationContext());
        HashMap<String, String> userDetails = omssalessharedprefernece.getUserDetails();

        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArrayUnit = new JSONArray();
        ArrayList<HashMap> availabilityList = userDb.getAvailability(sqLiteDatabase);
        for (HashMap hashMap : availabilityList) {
            JSONObject arrayObject = new JSONObject();
            String route_code = (String) hashMap.get("route_code");
            String outlet_code = (String) hashMap.get("outlet_code");
            String item_code = (String) hashMap.get("item_code");
            // The local availability value goes out as Qty and the selling price as Price.
            String qty = (String) hashMap.get("availability");
            String price = (String) hashMap.get("selling_price");
            String lat = (String) hashMap.get("lat");
            String lng = (String) hashMap.get("lng");
            String timestamp = (String) hashMap.get("timestamp");
            try {

                arrayObject.put("RouteCode", route_code);
                arrayObject.put("OutletCode", outlet_code);
                arrayObject.put("ItemCode", item_code);
                arrayObject.put("Qty", qty);
                arrayObject.put("Price", price);
                arrayObject.put("Lat", lat);
                arrayObject.put("Lng", lng);
                arrayObject.put("Timestamp", timestamp);
                jsonArrayUnit.put(arrayObject);

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        try {
            jsonObject.put("SalesmanId", userDetails.get(SALESMAN_ID));
            jsonObject.put("DbName", userDetails.get(DB_NAME));
            jsonObject.put("PAModels", jsonArrayUnit);

        } catch (
                JSONException e) {
            e.printStackTrace();
        }
        Log.d("AVAILABILITY", jsonObject.toString());
        return jsonObject;
    }

    // ORDER DETAILS API CALL
    public JSONObject createJsonOrderDetails() {
        // Builds one OrderDetails entry per voucher fetched with flag "1". Each entry holds the
        // voucher's header fields and an ItemDetails array of its items.
        ArrayList<HashMap> orderDetailsList = new ArrayList<>();
        userDb = new UserDb(getApplicationContext());
        SQLiteDatabase readableDatabase = userDb.getReadableDatabase();
        orderDetailsList = userDb.getOrderItemDetails("1", readableDatabase);

        ArrayList<HashMap> orderedItemsList = new ArrayList<>();
        ArrayList<HashMap> orderIdList = userDb.getAllVouchers("1", readableDatabase);
        Log.d("ORDEREDITEMVOUCHER", orderIdList.toString());

        HashMap<String, String> param = new HashMap<>();
        omssalessharedprefernece = new OmssalessharedPrefernece(getApplicationContext());
        HashMap<String, String> userDetails = omssalessharedprefernece.getUserDetails();
        JSONObject mainObject = new JSONObject();
        JSONArray ordersList = new JSONArray();

        for (HashMap hashMap : orderIdList) {
            JSONArray orderUnit = new JSONArray();
            String voucher_id = (String) hashMap.get("voucher_id");
            Object route_code = hashMap.get("route_code");
            Object outlet_code = hashMap.get("outlet_code");
            Object order_lat = hashMap.get("lat");
            Object order_lng = hashMap.get("lng");
            Object orderBy = hashMap.get("orderby");
            Object comment = hashMap.get("comment");
            Object timeStamp = hashMap.get("timestamp");

            // Items are looked up per voucher id, so every voucher carries only its own lines.
            orderedItemsList = userDb.getOrderedItemsByVoucherId(voucher_id, readableDatabase);
            Log.d("ORDEREDITEMSDETAILS", orderedItemsList.toString());

            for (HashMap hashM : orderedItemsList) {

                // Each line moves a value from its local column key to the API key. For example
                // {item_code: P01, item_qty_ordered: 3} becomes {ItemCode: P01, Qty: 3}, and keys
                // not listed pass through unchanged.
                hashM.put("ItemCode", hashM.remove("item_code"));
                hashM.put("Qty", hashM.remove("item_qty_ordered"));
                hashM.put("Rate", hashM.remove("item_unit_price"));
                hashM.put("DiscountRate", hashM.remove("discount_percentage"));
                hashM.put("DiscountAmount", hashM.remove("discount_amount"));
                hashM.put("ExciseRate", hashM.remove("exercise_rate"));
                hashM.put("ExciseAmount", hashM.remove("exercise_amount"));
                hashM.put("VatRate", hashM.remove("tax_rate"));
                hashM.put("VatAmount", hashM.remove("tax_amount"));
                hashM.put("TotalAmt", hashM.remove("total"));
                orderUnit.put(new JSONObject(hashM));
            }

            JSONObject orderedItems = new JSONObject();
            try {

                orderedItems.put("RouteCode", route_code);
                orderedItems.put("OutletCode", outlet_code);
                orderedItems.put("Lat", order_lat);
                orderedItems.put("Lng", order_lng);
                orderedItems.put("OrderBy", orderBy);
                orderedItems.put("Comment", comment);
                orderedItems.put("Timestamp", timeStamp);
                orderedItems.put("OrderId", voucher_id);
                orderedItems.put("ItemDetails", orderUnit);

            } catch (JSONException e) {
                Log.d("ORDERDETAILSERROR", e.toString());
                e.printStackTrace();
            }
            Log.d("ORDEREDPAYLOAD", orderedItems.toString());
            // A voucher whose header puts failed is still added with whatever fields were set
            // before the exception.
            ordersList.put(orderedItems);
        }

        try {
            // SalesmanId and DbName are written once per voucher sent. With no voucher, the
            // payload has only OrderDetails and no SalesmanId or DbName.
            for (HashMap hashMap : orderIdList) {


                mainObject.put("SalesmanId", userDetails.get(SALESMAN_ID));
                mainObject.put("DbName", userDetails.get(DB_NAME));

            }
            mainObject.put("OrderDetails", ordersList);
            Log.d("OrderDetails", mainObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return mainObject;
    }

    /**
     * Maps a table name to its cleanup. The two order tables get their status set to
     * database_status, while no_orders, outlet_status and u_outlets are cleared and ignore
     * database_status. An unknown name changes nothing, but userDb is still closed.
     */
    public void changeTableStatus(String table_name, String database_status) {
        // This uses the userDb field, so whatever instance it currently holds performs the update
        // and is then closed.
        SQLiteDatabase sqLiteDatabase = userDb.getWritableDatabase();
        switch (table_name) {

            case "order_items_details":
            case "ordered_items":
                userDb.updateOrderDetailsStatus(database_status, sqLiteDatabase);
                break;

            case "no_orders":
                userDb.clearNoOrderReason(sqLiteDatabase);
                break;
            case "outlet_status":
                userDb.clearOutletStatus(sqLiteDatabase);
                break;
            case "u_outlets":
                userDb.deleteNewlyAddedOutlet(sqLiteDatabase);
                break;

        }

        userDb.close();
    }

    /**
     * Renders a map as key:value lines, with null keys or values printed as empty. For example
     * {ORDER_DETAILS=☑ SYNCED, NO_ORDER_REPORT=INPROGRESS} gives "ORDER_DETAILS:☑ SYNCED" and
     * "NO_ORDER_REPORT:INPROGRESS" on two lines, in HashMap iteration order.
     */
    public static String mapToString(Map<String, String> map) {
        StringBuilder stringBuilder = new StringBuilder();

        for (String key : map.keySet()) {
            if (stringBuilder.length() > 0) {
                stringBuilder.append("\n");
            }
            String value = map.get(key);
            stringBuilder.append((key != null ? key : ""));
            stringBuilder.append(":");
            stringBuilder.append(value != null ? value : "");
        }

        return stringBuilder.toString();
    }

    /**
     * Shown when uploadData finds none of its five payloads non-empty. ok only closes the dialog,
     * and Fetch New Data starts persistOmsData.
     */
    public final void nothingToSyncMsg() {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(MainActivity.this);
        alertDialog.setIcon(android.R.drawable.ic_dialog_alert);
        alertDialog.setTitle("Nothing to Sync");
        alertDialog.setMessage("Please add orders before syncing.");
        alertDialog.setPositiveButton("ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                return;
            }
        });
        alertDialog.setNegativeButton("Fetch New Data", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                persistOmsData();
                return;
            }
        });
        alertDialog.show();
    }

    /**
     * Redraws the single progress dialog from progressMsg and the counters, and is called again
     * after every reply. The buttons stay hidden until every counted request is done. They then
     * offer Ok and Fetch New Data when all succeeded, or Try Again when some failed.
     */
    public final void showProgress() {

        // An empty progressMsg shows nothing. uploadData calls this method only when it has queued
        // at least one of its own modules.
        if (!progressMsg.isEmpty()) {

            // The dialog is reused between calls, so each reply updates one window instead of
            // stacking new ones. Setting the field to null in a button handler lets the next call
            // build a fresh dialog.
            if (uploadProgress == null) {
                uploadProgress = new ProgressDialog(MainActivity.this);
            }

            progressBarDrawable = getResources().getDrawable(R.drawable.tick_drawable);
            Log.d("COUNT", "TOTAL COUNT: " + sync_process_count);
            Log.d("COUNT", "REQUESTED: " + sync_process_requested);
            Log.d("COUNT", "COMPLETED: " + sync_process_completed);

            // For example, 2 completed out of 3 counted gives 2 / 3.0 × 100 = 66.67, which the int
            // cast cuts to 66.
            int progressPercentage = (int) ((sync_process_completed / (double) sync_process_count) * 100);
            Log.d("PERCENTAGE", "" + progressPercentage);
            uploadProgress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            uploadProgress.setMax(100);

            String messageContent = mapToString(progressMsg);
            uploadProgress.setMessage(messageContent);
            uploadProgress.setCancelable(false);
            // The buttons are added before show and only fetched after it, because AlertDialog
            // creates its button views when it is shown.
            uploadProgress.setButton(DialogInterface.BUTTON_NEGATIVE, "IN PROGRESS", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    uploadProgress = null;
                }
            });

            // The neutral button dismisses the dialog and starts a fresh download with
            // persistOmsData.
            uploadProgress.setButton(DialogInterface.BUTTON_NEUTRAL, "IN PROGRESS", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {


                    dialog.dismiss();
                    uploadProgress = null;
                    persistOmsData();
                }
            });
            uploadProgress.show();
            // Both buttons start hidden on every redraw; the checks below reveal them only once
            // the sync reaches an end state.
            uploadProgress.getButton(DialogInterface.BUTTON_NEGATIVE).setVisibility(View.INVISIBLE);
            uploadProgress.getButton(DialogInterface.BUTTON_NEUTRAL).setVisibility(View.INVISIBLE);
            uploadProgress.setProgress(progressPercentage);

            // Every counted request succeeded, for example count 3 and completed 3. Both buttons
            // appear, the synced rows are re-flagged, and a sync successful entry goes into the
            // activity log.
            if (sync_process_count <= sync_process_completed) {
                uploadProgress.getButton(DialogInterface.BUTTON_NEGATIVE).setVisibility(View.VISIBLE);
                uploadProgress.getButton(DialogInterface.BUTTON_NEUTRAL).setVisibility(View.VISIBLE);
                uploadProgress.getButton(DialogInterface.BUTTON_NEGATIVE).setText("Ok");
                uploadProgress.getButton(DialogInterface.BUTTON_NEUTRAL).setText("Fetch New Data");
                UserDb userDb = new UserDb(MainActivity.this);
                SQLiteDatabase sqLiteDatabase = userDb.getReadableDatabase();
                userDb.changeSyncStatusAfterSync(sqLiteDatabase);
                gpsTracker = new GPSTracker(MainActivity.this);
                userDb.insertAvtivityLog(userDb.getWritableDatabase(), gpsTracker.getLatitude(), gpsTracker.getLongitude(),
                        "sync successful", gpsTracker.getDateTime(),
                        omssalessharedprefernece.getUserDetails().get(DB_NAME), omssalessharedprefernece.getUserDetails().get(SALESMAN_ID));
            } else if (sync_process_count <= sync_process_requested) {
                // Every reply is in but some failed, for example count 3, requested 3 and
                // completed 2. Only the negative button appears, relabelled Try Again, and it just
                // dismisses the dialog.
                uploadProgress.getButton(DialogInterface.BUTTON_NEGATIVE).setVisibility(View.VISIBLE);
                uploadProgress.getButton(DialogInterface.BUTTON_NEGATIVE).setText("Try Again");
            }

        }
    }

    /**
     * Stores the status under the module's key and redraws the dialog. A module name not in the
     * chain leaves progressMsg unchanged but still triggers the redraw.
     */
    public final void updateProgress(String module, String status) {

        if (module.equals(ORDER_DETAILS_MSG)) {
            progressMsg.put(ORDER_DETAILS_MSG, status);
        } else if (module.equals(OUTLET_STATUS_MSG)) {
            progressMsg.put(OUTLET_STATUS_MSG, status);
        } else if (module.equals(NO_ORDER_REPORT_MSG)) {
            progressMsg.put(NO_ORDER_REPORT_MSG, status);
        } else if (module.equals(NEW_OUTLET_CREATE_MSG)) {
            progressMsg.put(NEW_OUTLET_CREATE_MSG, status);
        } else if (module.equals(EDIT_OUTLET_MSG)) {
            progressMsg.put(EDIT_OUTLET_MSG, status);
        } else if (module.equals(MOVEMENT_REPORT_MSG)) {
            progressMsg.put(MOVEMENT_REPORT_MSG, status);
        } else if (module.equals(AVAILABILITY_REPORT_MSG)) {
            progressMsg.put(AVAILABILITY_REPORT_MSG, status);
        } else if (module.equals(USER_DATA_SYNCED)) {
            progressMsg.put(USER_DATA_SYNCED, status);
        } else if (module.equals(LEAVE_REQUEST)) {
            progressMsg.put(LEAVE_REQUEST, status);
        } else if (module.equals(LOG_STATUS_MESSAGE)) {
            progressMsg.put(LOG_STATUS_MESSAGE, status);
        } else if (module.equals(COVERAGE_PRODUCTIVITY)) {
            progressMsg.put(COVERAGE_PRODUCTIVITY, status);
        }

        showProgress();

    }


    /**
     * Builds five payloads: orders, no-order reasons, new outlets, edited outlets and
     * availability. It builds a request for each, then queues only those whose payload array is
     * non-empty. It creates progressMsg for this sync and shows the progress dialog, or the
     * nothing-to-sync dialog when none is queued.
     */
    public void uploadData() {

        // This is the same shared queue used everywhere in the class, only under a local name.
        RequestQueue prodCovQue = getSharedRequestQueue();

        // Every payload is built up front so the emptiness checks further down can run before any
        // request is queued.
        allOrderDetailsPayload = createJsonOrderDetails();
        Log.d("ORDERDETAILS", allOrderDetailsPayload.toString());


// ALL ORDERED ITEMS POST REQUEST HERE
        StringRequest orderDetailsRequest = new StringRequest(Request.Method.POST, LocalHostURL.SAVE_ORDER_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("taylor", "save order : " + response);
                try {
                    JSONObject json = new JSONObject(response);
                    String message = json.getString("message");
                    String statusCode = json.getString("status_code");
                    Log.d("StatusCode Ini Order", statusCode);
                    // The status code is trimmed, so a value such as " 200" still counts as
                    // success.
                    if (statusCode.trim().equals("200")) {
                        // On success the order rows are given status 2 instead of being deleted.
                        changeTableStatus("order_items_details", "2");
                        Log.d("OUTLETSTATUS", "SYNCED SUCCESSFULLY");
                        Log.d("StatusCode Order", statusCode);
                        sync_process_requested++;
                        sync_process_completed++;
                        updateProgress(ORDER_DETAILS_MSG, SYNC_STATUS_SUCCESS);
                    } else {

                        sync_process_requested++;
                        updateProgress(ORDER_DETAILS_MSG, SYNC_STATUS_FAILED);
                        Toast.makeText(MainActivity.this, "Order sync error.", Toast.LENGTH_SHORT).show();

                    }

                } catch (JSONException e) {
                    sync_process_requested++;
                    updateProgress(ORDER_DETAILS_MSG, SYNC_STATUS_FAILED);
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // requested is raised once before either branch, and each branch reports one
                // failure. The finally makes sure the failure is reported even when the error body
                // does not parse.
                sync_process_requested++;

                final NetworkResponse response = error.networkResponse;

                // Only server errors that came with a response body have that body decoded and
                // logged; other errors go straight to the failure status.
                if (error instanceof ServerError && response != null) {
                    try {
                        String jsonError = new String(response.data,
                                HttpHeaderParser
                                        .parseCharset(response.headers, "utf-8"));

                        JSONObject mJsonError = new JSONObject(jsonError);
                        Log.d("JSONERRORSAVEORDER", mJsonError.toString());
                    } catch (UnsupportedEncodingException e) {
                        Log.d("ERRORSAVEORDER", "DECODE-ERROR");
                        e.printStackTrace();
                    } catch (JSONException e) {
                        Log.d("ERRORSAVEORDER", "DATA RETURNED ERROR");
                        e.printStackTrace();
                    } finally {

                        updateProgress(ORDER_DETAILS_MSG, SYNC_STATUS_FAILED);
                    }
                } else {
                    updateProgress(ORDER_DETAILS_MSG, SYNC_STATUS_FAILED);
                }

            }


        }) {
            @Override
            public String getBodyContentType() {
                return String.format("application/json; charset=utf-8");
            }

            @Override
            public byte[] getBody() throws AuthFailureError {
                byte[] body = null;
                try {
                    // The payload field is read when Volley builds the request body, not when the
                    // request object is created.
                    body = allOrderDetailsPayload == null ? null : allOrderDetailsPayload.toString().getBytes("utf-8");
                } catch (UnsupportedEncodingException uee) {
                    VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s", allOrderDetailsPayload, "utf-8");
                    return null;
                }
                return body;
            }
        };


// ALL NO ORDERS POST REQUEST HERE
        allNoOrdersPayload = createJsonNoOrders();
        StringRequest noOrdersRequest = new StringRequest(Request.Method.POST, LocalHostURL.NO_ORDER_REPORT_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Any successful HTTP reply clears the no-order rows; the response body is not
                // inspected.
                changeTableStatus("no_orders", "2");
                sync_process_requested++;
                sync_process_completed++;
                updateProgress(NO_ORDER_REPORT_MSG, SYNC_STATUS_SUCCESS);
            }


        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                sync_process_requested++;
                final NetworkResponse response = error.networkResponse;
                if (error instanceof ServerError && response != null) {
                    try {
                        String jsonError = new String(response.data,
                                HttpHeaderParser
                                        .parseCharset(response.headers, "utf-8"));

                        JSONObject mJsonError = new JSONObject(jsonError);
                        Log.d("JSONERRORSAVENOORDER", mJsonError.toString());
                    } catch (UnsupportedEncodingException e) {
                        Log.d("ERRORSAVENOORDER", "DECODE-ERROR");
                        e.printStackTrace();
                    } catch (JSONException e) {
                        Log.d("ERRORSAVENOORDER", "DATA RETURNED ERROR");
                        e.printStackTrace();
                    } finally {
                        updateProgress(NO_ORDER_REPORT_MSG, SYNC_STATUS_FAILED);
                    }
                } else {
                    updateProgress(NO_ORDER_REPORT_MSG, SYNC_STATUS_FAILED);
                }
            }


        }) {
            @Override
            public String getBodyContentType() {

                return String.format("application/json; charset=utf-8");
            }

            @Override
            public byte[] getBody() throws AuthFailureError {
                byte[] body = null;
                try {
                    body = allNoOrdersPayload == null ? null : allNoOrdersPayload.toString().getBytes("utf-8");
                } catch (UnsupportedEncodingException uee) {
                    VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s", allNoOrdersPayload, "utf-8");
                    return null;
                }
                return body;
            }
        };

// ALL NEW ADDED OUTLETS POST REQUEST HERE
        addedOutletPayload = createJsonU_Outlets();
        StringRequest newOutletCreateRequest = new StringRequest(Request.Method.POST, LocalHostURL.NEW_OUTLET_CREATE_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String message = jsonObject.optString("message");

                    // Same message check as the image upload: only the text Something Worng., in
                    // any case, is treated as a failure.
                    if (!message.equalsIgnoreCase("Something Worng.")) {
                        SQLiteDatabase sqLiteDatabase = userDb.getWritableDatabase();
                        // Only rows with status_flag 0 are deleted, so edited outlets wait for
                        // their own request's reply.
                        sqLiteDatabase.execSQL("delete from u_outlets where status_flag = 0");
                        sqLiteDatabase.close();
                        sync_process_completed++;
                        sync_process_requested++;

                        updateProgress(NEW_OUTLET_CREATE_MSG, SYNC_STATUS_SUCCESS);
                    } else {
                        sync_process_requested++;
                        updateProgress(NEW_OUTLET_CREATE_MSG, SYNC_STATUS_FAILED);
                    }
                } catch (Exception ex) {
                    sync_process_requested++;
                    updateProgress(NEW_OUTLET_CREATE_MSG, SYNC_STATUS_FAILED);
                }
            }


        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                sync_process_requested++;
                final NetworkResponse response = error.networkResponse;
                if (error instanceof ServerError && response != null) {
                    try {
                        String jsonError = new String(response.data,
                                HttpHeaderParser
                                        .parseCharset(response.headers, "utf-8"));

                        JSONObject mJsonError = new JSONObject(jsonError);
                        Log.d("JSONERRORSAVENEWOUTLET", mJsonError.toString());
                    } catch (UnsupportedEncodingException e) {
                        Log.d("ERRORSAVENEWOUTLET", "DECODE-ERROR");
                        e.printStackTrace();
                    } catch (JSONException e) {
                        Log.d("ERRORSAVENEWOUTLET", "DATA RETURNED ERROR");
                        e.printStackTrace();
                    } finally {
                        updateProgress(NEW_OUTLET_CREATE_MSG, SYNC_STATUS_FAILED);
                    }
                } else {
                    updateProgress(NEW_OUTLET_CREATE_MSG, SYNC_STATUS_FAILED);
                }
            }


        }) {
            @Override
            public String getBodyContentType() {

                return String.format("application/json; charset=utf-8");
            }

            @Override
            public byte[] getBody() throws AuthFailureError {
                byte[] body = null;
                try {
                    body = addedOutletPayload == null ? null : addedOutletPayload.toString().getBytes("utf-8");
                } catch (UnsupportedEncodingException uee) {
                    VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s", addedOutletPayload, "utf-8");
                    return null;
                }
                return body;
            }
        };

        // ALL EDIT OUTLETS POST REQUEST HERE
        addedOutletEditPayload = createJsonEditOutlets();

        StringRequest editOutletRequest = new StringRequest(Request.Method.POST, LocalHostURL.OUTLET_UPDATE_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String message = jsonObject.optString("message");
                    if (!message.equalsIgnoreCase("Something Worng.")) {
                        Log.d("SERVERRES OutletEdit", response);
                        SQLiteDatabase sqLiteDatabase = userDb.getWritableDatabase();
                        // Only rows with status_flag 1 are deleted, so new outlets still waiting
                        // on their own request are not removed.
                        sqLiteDatabase.execSQL("delete from u_outlets where status_flag = 1");
                        sqLiteDatabase.close();
                        sync_process_completed++;
                        sync_process_requested++;
                        updateProgress(EDIT_OUTLET_MSG, SYNC_STATUS_SUCCESS);
                    } else {
                        sync_process_requested++;
                        updateProgress(EDIT_OUTLET_MSG, SYNC_STATUS_FAILED);
                    }


                } catch (Exception ex) {
                    sync_process_requested++;
                    updateProgress(EDIT_OUTLET_MSG, SYNC_STATUS_FAILED);
                }
            }


        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                sync_process_requested++;
                final NetworkResponse response = error.networkResponse;
                if (error instanceof ServerError && response != null) {
                    try {
                        String jsonError = new String(response.data,
                                HttpHeaderParser
                                        .parseCharset(response.headers, "utf-8"));

                        JSONObject mJsonError = new JSONObject(jsonError);
                        Log.d("JSONERRORSAVEEDITOUTLET", mJsonError.toString());
                    } catch (UnsupportedEncodingException e) {
                        Log.d("ERRORSAVEEDITOUTLET", "DECODE-ERROR");
                        e.printStackTrace();
                    } catch (JSONException e) {
                        Log.d("ERRORSAVEEDITOUTLET", "DATA RETURNED ERROR");
                        e.printStackTrace();
                    } finally {
                        updateProgress(EDIT_OUTLET_MSG, SYNC_STATUS_FAILED);
                    }
                } else {
                    updateProgress(EDIT_OUTLET_MSG, SYNC_STATUS_FAILED);
                }
            }


        }) {
            @Override
            public String getBodyContentType() {

                return String.format("application/json; charset=utf-8");
            }

            @Override
            public byte[] getBody() throws AuthFailureError {
                byte[] body = null;
                try {
                    body = addedOutletEditPayload == null ? null : addedOutletEditPayload.toString().getBytes("utf-8");
                } catch (UnsupportedEncodingException uee) {
                    VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s", addedOutletEditPayload, "utf-8");
                    return null;
                }
                return body;
            }
        };


//PLANNED AVAILABILITY API CALL
        availabilityPayload = createJsonAvailability();
        StringRequest availabilityRequest = new StringRequest(Request.Method.POST, LocalHostURL.AVAILABILITY_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                // Any successful HTTP reply deletes every availability row; the response body is
                // not read.
                SQLiteDatabase sqLiteDatabase = userDb.getWritableDatabase();
                sqLiteDatabase.execSQL("delete from availabilities");
                sqLiteDatabase.close();
                sync_process_requested++;
                sync_process_completed++;
                updateProgress(AVAILABILITY_REPORT_MSG, SYNC_STATUS_SUCCESS);

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                sync_process_requested++;
                final NetworkResponse response = error.networkResponse;
                if (error instanceof ServerError && response != null) {
                    try {
                        String jsonError = new String(response.data,
                                HttpHeaderParser
                                        .parseCharset(response.headers, "utf-8"));

                        JSONObject mJsonError = new JSONObject(jsonError);
                        Log.d("JSONERRORSAVENEWOUTLET", mJsonError.toString());
                    } catch (UnsupportedEncodingException e) {
                        Log.d("ERRORSAVENEWOUTLET", "DECODE-ERROR");
                        e.printStackTrace();
                    } catch (JSONException e) {
                        Log.d("ERRORSAVENEWOUTLET", "DATA RETURNED ERROR");
                        e.printStackTrace();
                    } finally {
                        updateProgress(AVAILABILITY_REPORT_MSG, SYNC_STATUS_FAILED);
                    }
                } else {
                    updateProgress(AVAILABILITY_REPORT_MSG, SYNC_STATUS_FAILED);
                }
            }
        }) {
            @Override
            public String getBodyContentType() {

                return String.format("application/json; charset=utf-8");
            }

            @Override
            public byte[] getBody() throws AuthFailureError {
                byte[] body = null;
                try {
                    body = availabilityPayload == null ? null : availabilityPayload.toString().getBytes("utf-8");
                } catch (UnsupportedEncodingException uee) {
                    VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s", availabilityPayload, "utf-8");
                    return null;
                }
                return body;
            }
        };


        Boolean isOrderDetailsAvailable = false;
        Boolean isNoOrdersAvailable = false;
        Boolean isAddedU_OutletAvailable = false;
        Boolean isEditOutletStatusAvailable = false;
        Boolean isAddedAvailabilityAvailable = false;

        try {
            // Each builder always puts its array key, so these reads fail only if the builder's
            // own put failed. In that case the flag stays false and the module is skipped.
            isAddedAvailabilityAvailable = (availabilityPayload.getJSONArray("PAModels").length() > 0);
            Log.d("AVAILABILITYEMPTY", String.valueOf(isAddedAvailabilityAvailable));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            isOrderDetailsAvailable = (allOrderDetailsPayload.getJSONArray("OrderDetails").length() > 0);
            Log.d("ORDERDETAILSEMPTY", String.valueOf(isOrderDetailsAvailable));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            isNoOrdersAvailable = (allNoOrdersPayload.getJSONArray("ONTDetails").length() > 0);
            Log.d("STATUSSEMPTY", String.valueOf(isNoOrdersAvailable));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            isAddedU_OutletAvailable = (addedOutletPayload.getJSONArray("objLedgerDetails").length() > 0);
            Log.d("STATUSSEMPTY OUTLET", String.valueOf(isAddedU_OutletAvailable));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            isEditOutletStatusAvailable = (addedOutletEditPayload.getJSONArray("objLedgerDetails").length() > 0) ? true : false;
            Log.d("STATUSSEMPTY EDIT OULET", String.valueOf(isEditOutletStatusAvailable));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // A new map per sync drops the statuses of any earlier sync before this sync's modules are
        // added.
        progressMsg = new HashMap<>();

        // A module is added to progressMsg, counted in sync_process_count and queued only when its
        // payload array is non-empty. The other uploads of the sync count their requests the same
        // way, so showProgress waits for every request that was sent.
        if (isAddedAvailabilityAvailable) {
            progressMsg.put(AVAILABILITY_REPORT_MSG, SYNC_STATUS_DEFAULT_MSG);
            sync_process_count++;
            prodCovQue.add(availabilityRequest);
        }
        if (isOrderDetailsAvailable) {
            progressMsg.put(ORDER_DETAILS_MSG, SYNC_STATUS_DEFAULT_MSG);
            sync_process_count++;
            prodCovQue.add(orderDetailsRequest);
        }

        if (isNoOrdersAvailable) {
            progressMsg.put(NO_ORDER_REPORT_MSG, SYNC_STATUS_DEFAULT_MSG);
            sync_process_count++;
            prodCovQue.add(noOrdersRequest);
        }


        if (isAddedU_OutletAvailable) {
            progressMsg.put(NEW_OUTLET_CREATE_MSG, SYNC_STATUS_DEFAULT_MSG);
            sync_process_count++;
            prodCovQue.add(newOutletCreateRequest);
        }

        if (isEditOutletStatusAvailable) {
            progressMsg.put(EDIT_OUTLET_MSG, SYNC_STATUS_DEFAULT_MSG);
            sync_process_count++;
            prodCovQue.add(editOutletRequest);
        }


        // The choice looks only at modules added here, so a sync with only coverage or activity
        // rows still gets the nothing-to-sync dialog.
        if (!progressMsg.isEmpty()) {
            showProgress();
        } else {
            nothingToSyncMsg();
        }


    }


    /**
     * Back asks for confirmation. yes sends the user to the home screen and finishes this
     * activity, and no keeps the dashboard open.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(MainActivity.this);
        alertDialog.setIcon(android.R.drawable.ic_dialog_alert);
        alertDialog.setTitle("Exit");
        alertDialog.setMessage("Do you want to Exit from the App?");
        alertDialog.setPositiveButton("yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                // An explicit home Intent with FLAG_ACTIVITY_NEW_TASK moves the user to the
                // launcher before this activity finishes.
                Intent a = new Intent(Intent.ACTION_MAIN);
                a.addCategory(Intent.CATEGORY_HOME);
                a.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(a);
                finish();
            }
        });

        alertDialog.setNegativeButton("no", null);
        alertDialog.show();
    }


    /**
     * Inner class, so each instance is tied to the enclosing activity. It is created on the spot
     * when the sync finds no connection.
     */
    public class ViewDialog {
        /**
         * Shows a title-less dialog built from dialogboxlayout with the given title and message.
         */
        public void showDialog(Activity activity, String title, String msg) {
            final Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            // The dialog cannot be cancelled, so its OK button is the only way to close it.
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.dialogboxlayout);

            TextView text = (TextView) dialog.findViewById(R.id.dialogtv);
            text.setText(title);

            TextView message = (TextView) dialog.findViewById(R.id.messagetv);
            message.setText(msg);

            Button dialogButton = (Button) dialog.findViewById(R.id.okbutn);
            dialogButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });


            dialog.show();

        }
    }

    /**
     * Writes one movement row using the latitude and longitude read in onCreate, with the time
     * taken fresh from the tracker.
     */
    public void movemntSaveDataInLocal() {


        UserDb db = new UserDb(MainActivity.this);
        SQLiteDatabase sqLiteDatabase = db.getWritableDatabase();
        db.insertMovementData(latitude, longitude, gpsTracker.getDateTime(), sqLiteDatabase);
    }

    /**
     * Posts the stored movement rows to the vapi base URL's SaveMovement endpoint. Any successful
     * HTTP reply deletes the local movement rows, and errors are ignored. The request is not
     * counted in the sync progress.
     */
    public void movementDataSave() {
        objectMovementData = objectMovement();

        String strUrl = userDetails.get("vapi") + "/api/User/SaveMovement";

        StringRequest movementDataRequest = new StringRequest(Request.Method.POST, strUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // The rows are deleted before the reply is parsed, so even a body that is not
                    // JSON clears them.
                    sqLiteDatabase = userDb.getReadableDatabase();
                    userDb.deleteMovementData(sqLiteDatabase);
                    JSONObject jsonObject = new JSONObject(response);
                    String message = jsonObject.optString("message");
                    if (!message.equalsIgnoreCase("Something Worng.")) {
                        // The held payload is blanked once the server's message is not the failure
                        // text.
                        objectMovementData = "";
                    }
                } catch (Exception ex) {
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {
            @Override
            public String getBodyContentType() {

                return String.format("application/json; charset=utf-8");
            }

            @Override
            public byte[] getBody() throws AuthFailureError {
                byte[] body = null;
                try {
                    body = objectMovementData == null ? null : objectMovementData.toString().getBytes("utf-8");
                } catch (UnsupportedEncodingException uee) {
                    VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s", objectMovementData, "utf-8");
                    return null;
                }
                return body;
            }
        };
        getSharedRequestQueue().add(movementDataRequest);
    }

    /**
     * Builds objMovementDetails from every movement row, adding the session's database, salesman
     * and user name. For example, two rows become two entries that differ only in Lat, Lng and
     * Timestamp.
     */
    public Object objectMovement() {
        SQLiteDatabase readableDatabase = userDb.getReadableDatabase();
        List<HashMap> list = userDb.fetchMovementData(readableDatabase);
        HashMap param = new HashMap<>();
        JSONArray jsonArray = new JSONArray();
        JSONObject object = new JSONObject();
        try {
            for (HashMap hashMap : list) {
                param.put("DbName", userDetails.get(DB_NAME));
                param.put("SalesmanId", userDetails.get(SALESMAN_ID));
                param.put("UserName", userDetails.get(USER_NAME));
                param.put("Lat", hashMap.get("Lat"));
                param.put("Lng", hashMap.get("Lng"));
                param.put("Timestamp", hashMap.get("Timestamp"));
                jsonArray.put(new JSONObject(param));
            }

            object.put("objMovementDetails", jsonArray);
        } catch (JSONException e) {
            e.getStackTrace();
        }
        return object;
    }

    /**
     * Starts a repeating job that runs at once and then every 40 seconds. Each run sends a live
     * position and saves a movement row, and the job keeps going until its executor is shut down.
     */
    public void timeSchedule() {
        // The pool holds five threads, though only the single scheduled task below uses it.
        scheduleTaskExecutor = Executors.newScheduledThreadPool(5);
        // Runs every 40 seconds, posting the work to the UI thread
        scheduleTaskExecutor.scheduleAtFixedRate(new Runnable() {
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LiveSaveData();
                        movemntSaveDataInLocal();
                        Toast.makeText(MainActivity.this, "drew " + String.valueOf(gpsTracker.getLatitude()), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }, 0, 40, TimeUnit.SECONDS);
    }

    /**
     * Posts the single live-position object to the vapi base URL's SaveLiveUser endpoint. A
     * successful reply triggers no local change, a server error body is only logged, and the call
     * is not counted in the sync progress.
     */
    private void LiveSaveData() {
        objectLiveData = saveLiveData();
        // The endpoint is built from the session's vapi value, so the session must be loaded
        // before the first call.
        String strUrl = userDetails.get("vapi") + "/api/User/SaveLiveUser";

        StringRequest LiveDataRequest = new StringRequest(Request.Method.POST, strUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {

                    JSONObject jsonObject = new JSONObject(response);


                    String message = jsonObject.optString("message");
                    if (!message.equalsIgnoreCase("Something Worng.")) {

                    }
                } catch (Exception ex) {
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                final NetworkResponse response = error.networkResponse;
                if (error instanceof ServerError && response != null) {
                    try {
                        String jsonError = new String(response.data,
                                HttpHeaderParser
                                        .parseCharset(response.headers, "utf-8"));

                        JSONObject mJsonError = new JSONObject(jsonError);
                        Log.d("JSONERRORSAVENEWOUTLET", mJsonError.toString());
                    } catch (UnsupportedEncodingException e) {
                        Log.d("ERRORSAVENEWOUTLET", "DECODE-ERROR");
                        e.printStackTrace();
                    } catch (JSONException e) {
                        Log.d("ERRORSAVENEWOUTLET", "DATA RETURNED ERROR");
                        e.printStackTrace();
                    }
                }
            }
        }) {
            @Override
            public String getBodyContentType() {

                return String.format("application/json; charset=utf-8");
            }

            @Override
            public byte[] getBody() throws AuthFailureError {
                byte[] body = null;
                try {
                    body = objectLiveData == null ? null : objectLiveData.toString().getBytes("utf-8");
                } catch (UnsupportedEncodingException uee) {
                    VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s", objectLiveData, "utf-8");
                    return null;
                }
                return body;
            }
        };
        getSharedRequestQueue().add(LiveDataRequest);
    }

    /**
     * The loop runs exactly once, so the result is one flat object, not an array. It holds DbName,
     * SalesmanId, UserName, the stored Lat and Lng as text, and a fresh timestamp.
     */
    public Object saveLiveData() {
        HashMap<String, String> param = new HashMap<>();
        JSONArray jsonArray = new JSONArray();

        JSONObject object = new JSONObject();
        for (int i = 0; i < 1; i++) {
            param.put("DbName", userDetails.get(DB_NAME));
            param.put("SalesmanId", userDetails.get(SALESMAN_ID));
            param.put("UserName", userDetails.get(USER_NAME));
            param.put("Lat", String.valueOf(latitude));
            param.put("Lng", String.valueOf(longitude));
            param.put("Timestamp", String.valueOf(gpsTracker.getDateTime()));
            object = new JSONObject(param);
        }
        return object;
    }

    /**
     * Fetches today's unapproved orders and keeps the Vno of the last element of data. That value
     * is saved as the notification marker and shown in txt_count, and an empty array saves and
     * shows the empty string.
     */
    public void countTodayReport() {
        String url = userDetails.get("vapi") + "/Api/MasterList/MobileSalesForceTodayUnApproveOrder?DbName=" + userDetails.get(DB_NAME) + "&AgentCode=" + userDetails.get("salesmanid");
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                String lastConsiderVno = "";
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonArray = jsonObject.getJSONArray("data");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject root = jsonArray.getJSONObject(i);
                        lastConsiderVno = root.getString("Vno");

                    }

                    omssalessharedprefernece.saveNotification(lastConsiderVno);
                    txt_count.setText(lastConsiderVno);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        getSharedRequestQueue().add(stringRequest);
    }


    ///PDC REPORT
    public void uploadPdcReport() {

        // Builds the PDC payload and posts it to SAVEPDC. The pdctable rows are deleted only for a
        // 200 status code, and the call is not counted in the sync progress.
        objPdcReport = createJsonPdcReport();
        String url = localHostURL.SAVEPDC;

        StringRequest saveCP = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("CASHBANKRESPONSE", response);
                try {
                    JSONObject root = new JSONObject(response);
                    String message = root.getString("message");
                    String statusCode = root.getString("status_code");
                    Log.d("CASHBANKSTATUS", statusCode);
                    if (statusCode.trim().equals("200")) {
                        SQLiteDatabase sqLiteDatabase = userDb.getWritableDatabase();
                        // This opens a separate writable handle for the delete, apart from the
                        // shared sqLiteDatabase field.
                        sqLiteDatabase.execSQL("delete from pdctable");

                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                final NetworkResponse response = error.networkResponse;

                if (error instanceof ServerError && response != null) {
                    try {
                        String jsonError = new String(response.data,
                                HttpHeaderParser
                                        .parseCharset(response.headers, "utf-8"));

                        JSONObject mJsonError = new JSONObject(jsonError);
                        Log.d("JSONERRORSAVEORDER", mJsonError.toString());
                    } catch (UnsupportedEncodingException e) {
                        Log.d("ERRORSAVEORDER", "DECODE-ERROR");
                        e.printStackTrace();
                    } catch (JSONException e) {
                        Log.d("ERRORSAVEORDER", "DATA RETURNED ERROR");
                        e.printStackTrace();
                    }

                }

            }
        }) {
            @Override
            public String getBodyContentType() {

                return String.format("application/json; charset=utf-8");
            }

            @Override
            public byte[] getBody() throws AuthFailureError {

                return objPdcReport == null ? null : objPdcReport.toString().getBytes();
            }
        };

        getSharedRequestQueue().add(saveCP);

    }

    /**
     * Builds OutletStatusDModels from the PDC rows. With no rows it returns an empty object with
     * no array key, and that is still posted.
     */
    public Object createJsonPdcReport() {

        ArrayList<HashMap> pdcReportList = new ArrayList<>();
        sqLiteDatabase = userDb.getReadableDatabase();
        List<HashMap> list = userDb.fetchPdc(sqLiteDatabase);
        JSONObject mainObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        HashMap param = new HashMap<>();

        if (list.size() > 0) {
            try {
                for (HashMap hashMap : list) {
                    param.put("SalesmanId", userDetails.get(SALESMAN_ID));
                    param.put("DbName", userDetails.get(DB_NAME));
                    param.put("RouteCode", hashMap.get("route_code"));
                    param.put("OutletCode", hashMap.get("outlet_code"));
                    // The local remarks value goes out as OutletStatus, image_path as OutletImage,
                    // and lan and lon as Lat and Lng.
                    param.put("OutletStatus", hashMap.get("remarks"));
                    param.put("OutletImage", hashMap.get("image_path"));
                    param.put("Lat", hashMap.get("lan"));
                    param.put("Lng", hashMap.get("lon"));
                    param.put("OrderBy", "");
                    param.put("Comment", "");
                    param.put("Timestamp", hashMap.get("timestamp"));
                    jsonArray.put(new JSONObject(param));
                }
                mainObject.put("OutletStatusDModels", jsonArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return mainObject;
    }

    ///MOBILE COLLECTION REPORT

    public void cashBankMobile() {

        // Builds the cash and bank payload and posts it to the vapi base URL's
        // SaveCashBankAgentWise endpoint. The stored rows are deleted only on a 200 status code.
        mobileCashBankPayload = createCashBankDetails();

        Log.d("MOBILECASHBANKJSON ", mobileCashBankPayload.toString());
        String url = userDetails.get("vapi") + "/api/Order/SaveCashBankAgentWise";

        StringRequest StringRequestCashBank = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("CASHBANKRESPONSE", response);
                try {
                    JSONObject root = new JSONObject(response);
                    String message = root.getString("message");
                    String statusCode = root.getString("status_code");
                    Log.d("CASHBANKSTATUS", statusCode);
                    if (statusCode.trim().equals("200")) {
                        sqLiteDatabase = userDb.getReadableDatabase();
                        // deleteMobileCashBank receives a handle opened as readable for the
                        // delete.
                        userDb.deleteMobileCashBank(sqLiteDatabase);

                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                final NetworkResponse response = error.networkResponse;

                if (error instanceof ServerError && response != null) {
                    try {
                        String jsonError = new String(response.data,
                                HttpHeaderParser
                                        .parseCharset(response.headers, "utf-8"));

                        JSONObject mJsonError = new JSONObject(jsonError);
                        Log.d("JSONERRORSAVEORDER", mJsonError.toString());
                    } catch (UnsupportedEncodingException e) {
                        Log.d("ERRORSAVEORDER", "DECODE-ERROR");
                        e.printStackTrace();
                    } catch (JSONException e) {
                        Log.d("ERRORSAVEORDER", "DATA RETURNED ERROR");
                        e.printStackTrace();
                    }

                }

            }
        }) {
            @Override
            public String getBodyContentType() {

                return String.format("application/json; charset=utf-8");
            }

            @Override
            public byte[] getBody() throws AuthFailureError {

                return mobileCashBankPayload == null ? null : mobileCashBankPayload.toString().getBytes();
            }
        };

        getSharedRequestQueue().add(StringRequestCashBank);
    }

    /**
     * Wraps the cash and bank entries into CashBankDetails and adds UserCode, DbName, one Remarks
     * value and a seconds timestamp at the top level.
     */
    public JSONObject createCashBankDetails() {
        ArrayList<HashMap> mobilecash = new ArrayList<>();
        ArrayList<HashMap> mobilecomment = new ArrayList<>();
        userDb = new UserDb(getApplicationContext());
        sqLiteDatabase = userDb.getReadableDatabase();

        mobilecash = userDb.getMobileCashBankDetails(sqLiteDatabase);

        HashMap<String, String> param = new HashMap<>();
        JSONArray jsonArrayUnit = new JSONArray();
        JSONObject jsonObject = new JSONObject();


        for (HashMap hashMap : mobilecash) {
            JSONObject arrayObject = new JSONObject(param);
            // ReceiptAmt goes out as RecAmtount with PayAmount fixed at "0"; every entry is a
            // receipt.
            param.put("GlCode", String.valueOf(hashMap.get("code")));
            param.put("AgentCode", userDetails.get(SALESMAN_ID));
            param.put("RecAmtount", String.valueOf(hashMap.get("ReceiptAmt")));
            param.put("PayAmount", "0");
            jsonArrayUnit.put(new JSONObject(param));
            Log.d("MOBILECASHBANKSTRING", jsonArrayUnit.toString());
        }


        try {
            jsonObject.put("UserCode", userDetails.get(SALESMAN_ID));
            jsonObject.put("DbName", userDetails.get(DB_NAME));


            mobilecomment = userDb.getMobileCommentDetails(sqLiteDatabase);

            // Remarks is overwritten on each pass, so the last comment row wins. With no comment
            // rows the key is left out.
            for (HashMap hashMapComment : mobilecomment) {
                jsonObject.put("Remarks", String.valueOf(hashMapComment.get("Narration")));
            }
            // The timestamp is Unix time in seconds as text, from getDateTime below.
            jsonObject.put("Timestamp", getDateTime());

            jsonObject.put("CashBankDetails", jsonArrayUnit);
            Log.d("CashBankDetails", jsonObject.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }


        return jsonObject;
    }

    /**
     * Integer division drops the milliseconds. For example 12,345 ms gives 12, returned as the
     * string "12".
     */
    public String getDateTime() {

        long unixTime = System.currentTimeMillis() / 1000L;
        return Long.toString(unixTime);
    }


    /**
     * Runs the same uploads as the toolbar sync without cashBankMobile and uploadPdcReport. It
     * neither checks connectivity nor resets the counters first, and it still records the sync
     * date and syncStats right away.
     */
    public void uploadAllData() {

        movemntSaveDataInLocal(); //saving to local db

        movementDataSave(); ///posting movement data
        uploadProdCov();
        uploadActivity();
        uploadData();
        uploadOutletStatus();
        imagePathDataSave();
        uploadUserData();
        uploadLeaveData();
        LiveSaveData();
        Date currentTime = new Date();
        String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(currentTime);

        // The displayed time and the stored syncDate are written together, so both show the same
        // value.
        tv_lastSyncDateTime.setText(date);

        SharedPreferences prefs = getSharedPreferences("sync", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("syncDate", date);
        editor.putBoolean("syncStats", true);
        editor.apply();

    }

    /**
     * Uploads everything when the active network is Wi-Fi, or a mobile network with subtype 5 or
     * 6. Mobile subtypes 1 and 2 only show a bandwidth toast, and any other subtype does nothing.
     */
    public void updateConnectedFlags() {
        ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeInfo = connMgr.getActiveNetworkInfo();
        // Without an active network the method returns without uploading or showing anything.
        if (activeInfo == null) {
            return;
        }
        if (activeInfo.getType() == ConnectivityManager.TYPE_WIFI) {


            uploadAllData();
        } else if (activeInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
            // Each subtype is handled as its own case. A mobile subtype not listed in this chain
            // passes through without an upload or a toast.
            if (activeInfo.getSubtype() == 1) {
                Toast.makeText(this, "Your bandwidth between 100 kbps and below", Toast.LENGTH_SHORT).show();
            } else if (activeInfo.getSubtype() == 2) {
                Toast.makeText(this, "Your bandwidth between 50-100 kbps and below", Toast.LENGTH_SHORT).show();
            } else if (activeInfo.getSubtype() == 5) {

                uploadAllData();

            } else if (activeInfo.getSubtype() == 6) {

                uploadAllData();
            }
        }


    }


}
