/*
 * Lists an outlet's product groups so the salesman can open one group's products, or record a
 * reason for taking no order instead. onCreate reads the outlet, route and title from the
 * launching intent. It wires floating buttons that pass those values on to info, map, ledger and
 * report screens, and it fills a filterable list from UserDb. Expanding the no-order panel hides
 * that list, and saving a reason writes several local database rows before returning to
 * MainActivity. At start it also fetches a due PDC count over HTTP with Volley to label the PDC
 * report button.
 */
package com.valdatia.omssmartsaleman.field_work;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.valdatia.omssmartsaleman.Adapter.AddpGroupAdapter;
import com.valdatia.omssmartsaleman.Adapter.NoCollapselistviewAddapter;
import com.valdatia.omssmartsaleman.R;
import com.valdatia.omssmartsaleman.activity.AgeingReportActivity;
import com.valdatia.omssmartsaleman.activity.CashBankRecieptActivity;
import com.valdatia.omssmartsaleman.activity.CashReportActivity;
import com.valdatia.omssmartsaleman.activity.InfoCustomerActivity;
import com.valdatia.omssmartsaleman.activity.LocationTraceCustomerActivity;
import com.valdatia.omssmartsaleman.activity.MainActivity;
import com.valdatia.omssmartsaleman.activity.PartyLedgerActivity;
import com.valdatia.omssmartsaleman.activity.PdcReportActivity;
import com.valdatia.omssmartsaleman.activity.SalesHistoryDatewiseActivity;
import com.valdatia.omssmartsaleman.activity.TodayDeliveryDateWiseActivity;
import com.valdatia.omssmartsaleman.activity.UserInfoActivity;
import com.valdatia.omssmartsaleman.gps.GPSTracker;
import com.valdatia.omssmartsaleman.local_db.UserDb;
import com.valdatia.omssmartsaleman.prefrences.OmssalessharedPrefernece;
import com.valdatia.omssmartsaleman.report.PdcActivity;
import com.valdatia.omssmartsaleman.utils.Constants;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Several fields are shared across onCreate, its listeners, pdcCountShow and onDestroy. The
 * listeners read route_code, title and the flags only when clicked, so they see whatever value
 * those fields hold at that moment.
 */
public class ProductGroup extends AppCompatActivity {

    String fragmentName;

    private ArrayList<HashMap> products;
    /**
     * Stays null when outlet_code is empty, because the list is then never loaded; the search
     * watcher checks for this.
     */
    private AddpGroupAdapter addpGroupAdapter;
    private EditText edtinputSearch;
    private ListView addorderlv, noorderlv;
    /**
     * nocolapsetxt starts as "Credit Limit Issue", which is index 2 of pnocolpasetext. This
     * matches the row highlighted by default, so saving without tapping a row records that reason.
     */
    private String outlet_code, nocolapsetxt = "Credit Limit Issue", otheredtText, title, add_order_flag, add_availability_flag
            , outlet_status_flag;
    private Button setNoOrderbutn, setnobutncollapse,
            buttonsaveno;
    private TextView textViewProductName;
    /**
     * The order of this array is the row order of the no-order list. Row clicks index into it by
     * position, so reordering it changes both the default row and which text each row saves.
     */
    private String[] pnocolpasetext;
    private String route_code;
    /**
     * Reassigned inside the save dialog to a fresh instance, which is closed after the writes
     * there.
     */
    private UserDb userDb;
    private SQLiteDatabase sqLiteDatabase;
    private EditText otheredt;
    HashMap<String, String> userDetails;
    private OmssalessharedPrefernece omssalessharedprefernece;
    private RequestQueue requestQueue;
    private String status, routeName, childName, lat, lng;
    /**
     * These three constants are keys into the userDetails map read from shared preferences, and
     * they are used to build the PDC count URL.
     */
    private static final String VAPI = "vapi";
    private static final String SALESMAN_ID = "salesmanid";
    public static final String DB_NAME = "dbname";

    FloatingActionButton fab_ledger, fab_pdc_report, fab_pdc, fab_cash_reciept,
            fab_cash_report, fab_saleshistory, fab_takeimg, fab_delivered_report, fab_ageing;
    RelativeLayout ralatie_layout;
    FloatingActionMenu menu;
    android.support.design.widget.FloatingActionButton fabinfo, fabmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_group);
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarpg);
        setSupportActionBar(toolbar);
        // Callers must supply these extra keys. outlet_code must be non-null, because it is
        // compared with "" further down.
        childName = getIntent().getStringExtra("OutletNameActivity");
        route_code = getIntent().getStringExtra("RouteCode");
        outlet_code = getIntent().getStringExtra("OutletCode");
        title = getIntent().getStringExtra("Title");
        status = getIntent().getStringExtra(Constants.STATUS);
        userDb = new UserDb(getApplicationContext());
        omssalessharedprefernece = new OmssalessharedPrefernece(ProductGroup.this);
        // userDetails has to be loaded before pdcCountShow runs, because the request URL is built
        // from it.
        userDetails = omssalessharedprefernece.getUserDetails();
        fab_pdc = (FloatingActionButton) findViewById(R.id.fab_pdc);
        fab_ledger = (FloatingActionButton) findViewById(R.id.fab_ledger);
        fab_ageing = (FloatingActionButton) findViewById(R.id.fab_ageing);
        fab_cash_reciept = (FloatingActionButton) findViewById(R.id.fab_cash_reciept);
        fab_pdc_report = (FloatingActionButton) findViewById(R.id.fab_pdc_report);
        fab_cash_report = (FloatingActionButton) findViewById(R.id.fab_cash_report);
        ralatie_layout = (RelativeLayout) findViewById(R.id.ralatie_layout);
        fab_delivered_report = (FloatingActionButton) findViewById(R.id.fab_delivered_report);
        fab_saleshistory = (FloatingActionButton) findViewById(R.id.fab_saleshistory);
        fab_takeimg = (FloatingActionButton) findViewById(R.id.fab_takeimg);
        fabinfo = (android.support.design.widget.FloatingActionButton) findViewById(R.id.fabinfo);
        fabmap = (android.support.design.widget.FloatingActionButton) findViewById(R.id.fabmap);
        // Called after the fab lookups because the response handler writes into fab_pdc_report's
        // label.
        pdcCountShow();

        // Declared final so the save dialog can use its coordinates and time as fallbacks.
        final GPSTracker gps = new GPSTracker(ProductGroup.this, ProductGroup.this);

        fabinfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //Intent is used to switch from one activity to another.
                Intent ik = new Intent(ProductGroup.this, InfoCustomerActivity.class);

                //The key argument here must match that used in the other activity
                ik.putExtra("childName", childName);
                ik.putExtra("route_code", route_code);
                ik.putExtra("outlet_code", outlet_code);
                ik.putExtra("title", title);
                startActivity(ik);
            }
        });


        // Passes only the outlet identity and name, not the title.
        fabmap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final Intent ik1 = new Intent(ProductGroup.this, LocationTraceCustomerActivity.class);

                ik1.putExtra("childName", childName);
                ik1.putExtra("route_code", route_code);
                ik1.putExtra("outlet_code", outlet_code);

                startActivity(ik1);

            }
        });

        // If title is null, neither branch runs. The three flags then stay null and are forwarded
        // as null to Productts.
        if (title != null) {
            if (title.equals("Field Work")) {

                // The Field Work flow carries these flags in through the intent and hands them
                // back out on navigation.
                outlet_status_flag = getIntent().getExtras().getString("outlet_status");
                add_order_flag = getIntent().getExtras().getString("add_order");
                add_availability_flag = getIntent().getExtras().getString("add_product_availability");

            } else {
                // Record the outlet as opened at the current location
                SQLiteDatabase sqLiteDatabase = userDb.getWritableDatabase();
                // Any other title records the outlet as "Open" with the tracker's current
                // coordinates and time. This happens before the database lookup below replaces
                // route_code, so the row uses the route code from the intent.
                userDb.insertOutletStatus(route_code, outlet_code, "Open", "", String.valueOf(gps.getLatitude()),
                        String.valueOf(gps.getLongitude()), String.valueOf(gps.getDateTime()), sqLiteDatabase);
            }
        }

        // Unlike the ageing, PDC report, cash report and sales history buttons, this one and the
        // image, ledger, cash receipt and delivered report buttons open their screens without a
        // network check.
        fab_pdc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent ik = new Intent(ProductGroup.this, PdcActivity.class);

                //The key argument here must match that used in the other activity
                ik.putExtra("childName", childName);
                ik.putExtra("route_code", route_code);
                ik.putExtra("outlet_code", outlet_code);
                startActivity(ik);
            }
        });

        fab_takeimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent ik = new Intent(ProductGroup.this, UserInfoActivity.class);

                //The key argument here must match that used in the other activity
                ik.putExtra("childName", childName);
                ik.putExtra("route_code", route_code);
                ik.putExtra("outlet_code", outlet_code);
                startActivity(ik);
            }
        });

        fab_ledger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final Intent ik = new Intent(ProductGroup.this, PartyLedgerActivity.class);
                ik.putExtra("outlet_code", outlet_code);
                ik.putExtra("title", childName);
                startActivity(ik);
            }
        });

        fab_ageing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ageing report is only opened when a network is connected; otherwise the
                // snackbar is shown.
                if (isNetworkAvailable(ProductGroup.this)) {
                    Intent ia = new Intent(ProductGroup.this, AgeingReportActivity.class);
                    ia.putExtra("outlet_code", outlet_code);
                    ia.putExtra("title", childName);
                    startActivity(ia);
                } else {
                    showSnackMessage();
                }
            }
        });

        fab_cash_reciept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final Intent ik = new Intent(ProductGroup.this, CashBankRecieptActivity.class);
                ik.putExtra("outlet_code", outlet_code);
                ik.putExtra("title", childName);
                startActivity(ik);
            }
        });

        fab_pdc_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (isNetworkAvailable(ProductGroup.this)) {
                    Intent ipc = new Intent(ProductGroup.this, PdcReportActivity.class);
                    ipc.putExtra("outlet_code", outlet_code);
                    ipc.putExtra("title", childName);
                    startActivity(ipc);
                } else {
                    showSnackMessage();
                }
            }
        });

        // Only the outlet name is passed here, without outlet_code.
        fab_cash_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (isNetworkAvailable(ProductGroup.this)) {
                    Intent ic = new Intent(ProductGroup.this, CashReportActivity.class);
                    ic.putExtra("title", childName);
                    startActivity(ic);
                } else {
                    showSnackMessage();
                }
            }
        });

        fab_delivered_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final Intent ik = new Intent(ProductGroup.this, TodayDeliveryDateWiseActivity.class);
                ik.putExtra("outlet_code", outlet_code);
                ik.putExtra("title", childName);
                startActivity(ik);
            }
        });

        fab_saleshistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sales history button reports a missing connection with a Toast rather than
                // the snackbar used by the other report buttons.
                if (isNetworkAvailable(ProductGroup.this)) {
                    Intent is = new Intent(ProductGroup.this, SalesHistoryDatewiseActivity.class);
                    is.putExtra("outlet_code", outlet_code);
                    is.putExtra("route_code", route_code);
                    is.putExtra("title", childName);
                    startActivity(is);
                } else {
                    Toast.makeText(ProductGroup.this, "No internet connection... ", Toast.LENGTH_SHORT).show();
                }
            }
        });

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(childName);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In the Field Work flow, the back arrow reopens OutletTab with add_order forced
                // to "NA" and the other flags passed through. Any other title goes back to
                // RoutesNew with only the title.
                if (title.equals("Field Work")) {
                    Intent intent = new Intent(ProductGroup.this, OutletTab.class);
                    intent.putExtra("RouteCode", route_code);
                    intent.putExtra("RouteCode", route_code);
                    intent.putExtra("OutletCode", outlet_code);
                    intent.putExtra("OutletNameActivity", childName);
                    intent.putExtra("Title", title);
                    intent.putExtra("outlet_status", outlet_status_flag);
                    intent.putExtra("add_order", "NA");
                    intent.putExtra("add_product_availability", add_availability_flag);
                    startActivity(intent);
                } else {
                    Intent intentr = new Intent(ProductGroup.this, RoutesNew.class);
                    startActivity(intentr.putExtra("Title", title));
                }

            }
        });
        // Replaces the intent's route code with the one stored for this outlet. From here on,
        // every listener and every no-order write uses the stored value.
        sqLiteDatabase = userDb.getReadableDatabase();
        route_code = userDb.getRouteCode(outlet_code, sqLiteDatabase);
        edtinputSearch = (EditText) findViewById(R.id.inputSearch);
        addorderlv = (ListView) findViewById(R.id.addorderpglv);
        noorderlv = (ListView) findViewById(R.id.noorderlv);
        // An empty outlet code skips loading, leaves addpGroupAdapter null and shows a short
        // toast.
        if (!outlet_code.equals("")) {

            products = userDb.getProductGroups2(outlet_code, sqLiteDatabase);
            addpGroupAdapter = new AddpGroupAdapter(ProductGroup.this, products);
            Log.d("Error1", "" + addpGroupAdapter);
            // Filtering is done by the adapter's own filter, which the search box's text watcher
            // drives.
            addorderlv.setTextFilterEnabled(true);
            addorderlv.setAdapter(addpGroupAdapter);

        } else {
            Toast.makeText(this, "no", Toast.LENGTH_SHORT).show();
        }
        pnocolpasetext = new String[]{"Other", "No Cash Available", "Credit Limit Issue", "Authorized Person N/A",
                "Stock Not Sold"};
        setNoOrderbutn = (Button) findViewById(R.id.setnobutn);
        setnobutncollapse = (Button) findViewById(R.id.setnobutncollapse);
        buttonsaveno = (Button) findViewById(R.id.buttonsaveno);
        textViewProductName = (TextView) findViewById(R.id.Textviewproductname);
        otheredt = (EditText) findViewById(R.id.otheredt);

        // Switches the screen into no-order mode: the group list, search box, label and this
        // button are hidden, and the reason list, collapse button and save button are shown. A new
        // adapter and new listeners are created on every expand.
        setNoOrderbutn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addorderlv.setVisibility(View.GONE);
                edtinputSearch.setVisibility(View.GONE);
                textViewProductName.setVisibility(View.GONE);
                setNoOrderbutn.setVisibility(View.GONE);
                setnobutncollapse.setVisibility(View.VISIBLE);
                noorderlv.setVisibility(View.VISIBLE);
                final NoCollapselistviewAddapter noCollapselistviewAddapter = new NoCollapselistviewAddapter(ProductGroup.this, pnocolpasetext);
                Log.d("Error1", "" + noCollapselistviewAddapter);
                noorderlv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                noorderlv.setAdapter(noCollapselistviewAddapter);
                // Highlights row 2 so the visible choice matches the default reason text in
                // nocolapsetxt.
                noCollapselistviewAddapter.setSelectedItem(2);
                buttonsaveno.setVisibility(View.VISIBLE);
                noorderlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> a, View view, int position, long id) {
                        // Stores the tapped row's text as the reason. Clearing choices first keeps
                        // exactly one row checked.
                        nocolapsetxt = pnocolpasetext[position].toString();
                        noorderlv.clearChoices();
                        noCollapselistviewAddapter.setSelectedItem(position);
                        noorderlv.setItemChecked(position, true);
                        view.setBackgroundResource(R.color.black_light);

                        // Choosing Other reveals the free-text field. The text read here is read
                        // again when saving, so later typing is kept.
                        if (nocolapsetxt.contains("Other")) {
                            otheredt.setVisibility(View.VISIBLE);
                            otheredtText = otheredt.getText().toString().trim();
                        } else {
                            otheredt.setVisibility(View.GONE);
                        }

                    }
                });

                buttonsaveno.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlertDialog.Builder adb = new AlertDialog.Builder(ProductGroup.this);
                        // The only button is the negative "OK", and it performs the save. Closing
                        // the dialog any other way writes nothing.
                        adb.setTitle("No order Saved").setMessage(nocolapsetxt).setNegativeButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                otheredtText = otheredt.getText().toString().trim();
                                // If Other is chosen and "Shop closed" is typed, the saved reason
                                // becomes "Shop closed". If Other is chosen and the field is
                                // blank, the reason stays "Other".
                                if (nocolapsetxt.equals("Other") && !otheredtText.isEmpty()) {
                                    nocolapsetxt = otheredtText;
                                }

                                Log.d("NoOrders Add NoOrder ", nocolapsetxt);
                                userDb = new UserDb(getApplicationContext());
                                sqLiteDatabase = userDb.getWritableDatabase();
                                Calendar calendarev = Calendar.getInstance();
                                long timeSec = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());

                                // getLatLng is called three times here, and each call builds its
                                // own tracker. When location is unavailable, the map is empty and
                                // null lat, lng and timestamp are passed.
                                userDb.insertNoOrder(route_code, outlet_code, nocolapsetxt,
                                        getLatLng().get("lat"), getLatLng().get("lng"), getLatLng().get("timestamp"), sqLiteDatabase);

                                userDb.insertOutletProgress(outlet_code, "0", "0", "NA", sqLiteDatabase);

                                // Database name and agent code come from the "user_type"
                                // preferences and default to an empty string.
                                SharedPreferences sp3 = getSharedPreferences("user_type", Context.MODE_PRIVATE);
                                HashMap<String, String> logLatLng = getLatLng();
                                // Falls back to the activity's tracker when getLatLng returned no
                                // location. For example, a missing "lat" uses gps.getLatitude()
                                // instead of parsing the string.
                                userDb.insertAvtivityLog(sqLiteDatabase, logLatLng.get("lat") != null ? Double.parseDouble(logLatLng.get("lat")) : gps.getLatitude(),
                                        logLatLng.get("lng") != null ? Double.parseDouble(logLatLng.get("lng")) : gps.getLongitude(),
                                        "no order taken", gps.getDateTime(), sp3.getString("dbname", ""), sp3.getString("agentcode", ""));

                                // The coverage row uses the activity tracker's time, not the
                                // timestamp from getLatLng.
                                userDb.saveProdCovStatus(route_code, outlet_code, nocolapsetxt, String.valueOf(gps.getDateTime()), sp3.getString("agentcode", ""), sqLiteDatabase);
                                userDb.insertSyncStatus(outlet_code, "NA", "1",sqLiteDatabase);
                                // Closes the instance opened for this save, after the last write.
                                userDb.close();
                                // Leaves for MainActivity with the FromAvailability marker; this
                                // activity is not finished here.
                                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                                intent.putExtra("Title", title);
                                intent.putExtra("FromAvailability", "FromAvailability");
                                startActivity(intent);

                            }
                        });
                        adb.show();

                    }
                });
                // Reverses the expand: the group list, search box, label and no-order button come
                // back, while the reason list, save button and Other field are hidden.
                // nocolapsetxt keeps its current value.
                setnobutncollapse.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setnobutncollapse.setVisibility(View.GONE);
                        setNoOrderbutn.setVisibility(View.VISIBLE);
                        addorderlv.setVisibility(View.VISIBLE);
                        noorderlv.setVisibility(View.GONE);
                        edtinputSearch.setVisibility(View.VISIBLE);
                        textViewProductName.setVisibility(View.VISIBLE);
                        buttonsaveno.setVisibility(View.GONE);
                        otheredt.setVisibility(View.GONE);

                    }
                });
            }
        });
        edtinputSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Guards against the empty-outlet case, where no adapter was created.
                if (addpGroupAdapter != null) {
                    addpGroupAdapter.getFilter().filter(s.toString());
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        addorderlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ProductGroup.this, Productts.class);
                // Positions refer to the filtered list shown on screen, so the group is read from
                // getFilteredList rather than products. With the filter "ab" showing two groups,
                // position 1 is the second match, not the second group overall.
                ArrayList<HashMap> list = addpGroupAdapter.getFilteredList();
                // GrpDesc is sent under both GROUP_DESC and ProductGroupName. The route, outlet,
                // status, title and flags are forwarded so Productts can continue the same flow.
                intent.putExtra("ProductGroupID", (String) list.get(position).get("GrpCode"));
                intent.putExtra("GROUP_DESC", (String) list.get(position).get("GrpDesc"));
                intent.putExtra("ProductGroupName", (String) list.get(position).get("GrpDesc"));
                intent.putExtra("RouteCode", route_code);
                intent.putExtra("OutletCode", outlet_code);
                intent.putExtra("OutletNameActivity", childName);
                intent.putExtra(Constants.STATUS, status);
                intent.putExtra("Title", title);
                intent.putExtra("outlet_status", outlet_status_flag);
                intent.putExtra("add_order", add_order_flag);
                intent.putExtra("add_product_availability", add_availability_flag);
                startActivity(intent);
                Log.d("Title ProductGroup post", title + " OutletCode " + outlet_code + " and RouteCode " + route_code);
                Log.d("Title ProGrp flag pst", "OutletActivity flag: " + outlet_status_flag + " Order Flag: " + add_order_flag + " availability flag: " + add_availability_flag);

            }
        });
    }

    /**
     * Returns lat, lng and timestamp as strings only when the tracker can get a location.
     * Otherwise it sends the "oms.gps.status.check" broadcast and returns an empty map, so callers
     * must handle missing keys.
     */
    public HashMap<String, String> getLatLng() {
        HashMap<String, String> map = new HashMap<>();
        GPSTracker gps = new GPSTracker(ProductGroup.this, ProductGroup.this);
        if (gps.canGetLocation()) {
            map.put("lat", Double.toString(gps.getLatitude()));
            map.put("lng", Double.toString((gps.getLongitude())));
            map.put("timestamp", gps.getDateTime());
        } else {
            Intent intent = new Intent("oms.gps.status.check");
            sendBroadcast(intent);
        }
        return map;
    }

    /**
     * Shows a progress dialog and asks the server for a due PDC count for the salesman's agent
     * code and database. The PDC report button's label is then updated with the count. The dialog
     * is dismissed on success, on a JSON error, and on a network error.
     */
    public void pdcCountShow() {
        final ProgressDialog loading = new ProgressDialog(this);
        loading.setTitle("Loading......");
        loading.show();

        StringBuilder sbUrl = new StringBuilder();

        // The URL is the vapi base followed by /api/MasterList/DuePdcCount, with DbName and
        // AgentCode as query parameters.
        sbUrl.append(userDetails.get(VAPI))
                .append("/api/MasterList/DuePdcCount")
                .append("?DbName=").append(userDetails.get(DB_NAME))
                .append("&AgentCode=").append(userDetails.get(SALESMAN_ID));

        // Only spaces are encoded; each space becomes %20. A database name of "Main DB" is sent as
        // "Main%20DB".
        String url = sbUrl.toString().replaceAll(" ", "%20");
        StringRequest stringRequest2 = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    String Column1;

                    @Override
                    public void onResponse(String response) {
                        try {
                            // deleteLedger runs as soon as any response arrives, before parsing,
                            // so it happens even if the JSON then fails to parse.
                            sqLiteDatabase = userDb.getReadableDatabase();
                            userDb.deleteLedger(sqLiteDatabase);
                            ArrayList<HashMap> data = new ArrayList<>();
                            JSONObject jsonObject = new JSONObject(response);
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            // Each element overwrites Column1, so the value from the last element
                            // of "data" is the one used. With an empty array, Column1 stays null.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jo = jsonArray.getJSONObject(i);
                                Column1 = jo.getString("Column1");

                            }
                            // With a count of 3, the label reads "Pdc Report (3)".
                            fab_pdc_report.setLabelText("Pdc Report (" + Column1 + ")");
                            loading.dismiss();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            loading.dismiss();
                        }
                    }
                }, new Response.ErrorListener() {
            // On a network or HTTP error, only the dialog is dismissed, and the button keeps its
            // label from the layout.
            @Override
            public void onErrorResponse(VolleyError error) {
                loading.dismiss();
            }
        });
        // A new queue is created for each call, and the field keeps the latest one so onDestroy
        // can stop it.
        requestQueue = Volley.newRequestQueue(ProductGroup.this);
        requestQueue.add(stringRequest2);

    }

    @Override
    protected void onDestroy() {
        // The queue is only non-null after pdcCountShow has run. Stopping it halts request
        // processing for that queue as the activity is destroyed.
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }

    /**
     * Returns false when there is no active network. Otherwise it reports whether the active
     * network is connected.
     */
    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity.getActiveNetworkInfo() != null) {
            return connectivity.getActiveNetworkInfo().isConnected();
        }
        return false;
    }

    /**
     * The long snackbar is anchored to ralatie_layout, with a red action label and yellow message
     * text.
     */
    public void showSnackMessage() {
        // Snackbar made and shown
        Snackbar snackbar = Snackbar
                .make(ralatie_layout, "No internet connection!", Snackbar.LENGTH_LONG)
                .setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
        snackbar.setActionTextColor(Color.RED);
        View sbView = snackbar.getView();
        // The message view is found by the support library's snackbar_text id so its color can be
        // set.
        TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.YELLOW);
        snackbar.show();

    }

}
