/*
 * Shows report rows kept in the local UserDb database and lets the user refresh them from the
 * server. onCreate reads the logged-in user's details from the preference helper, sets up the
 * toolbar, list and floating button, and fills the list from stored rows. The download menu item
 * deletes the stored report rows and calls getReportData, which fetches JSON with Ion, stores it
 * through UserDb and reloads the list. The server endpoint depends on the "userType" entry in the
 * "user_type" shared preferences. The floating button opens MonthlyReport, and onItemClicked opens
 * Report for a given row.
 */
package com.valdatia.omssmartsaleman.report;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.valdatia.omssmartsaleman.Model.ReportPojo.ReportPojo;
import com.valdatia.omssmartsaleman.R;
import com.valdatia.omssmartsaleman.SalesmanApplication;
import com.valdatia.omssmartsaleman.dialog.CustomDialog;
import com.valdatia.omssmartsaleman.local_db.UserDb;
import com.valdatia.omssmartsaleman.prefrences.OmssalessharedPrefernece;
import com.valdatia.omssmartsaleman.utils.LocalHostURL;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;

import java.util.HashMap;
import java.util.List;

public class ReportNew extends AppCompatActivity {


    /**
     * Logged-in user's details. The DB_NAME and SALESMAN_ID entries are sent to the server as the
     * DbName and AgentCode query parameters.
     */
    HashMap<String, String> userDetails;
    LocalHostURL localHostURL;
    private RecyclerView recyclerView;
    private List<HashMap<String, String>> userData;
    private OmssalessharedPrefernece omssalessharedprefernece;
    private UserDb userDb;
    private SQLiteDatabase sqLiteDatabase;

    private SharedPreferences preferences;
    private CustomDialog progressView;
    private Gson gson = new Gson();
    private FloatingActionButton fab1;
    /**
     * Keys into userDetails, not server parameter names.
     */
    private static final String SALESMAN_ID = "salesmanid";
    private static final String DB_NAME = "dbname";
    private TextView monthlyText;

    private TextView validationMsg;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_report);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarpg);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Report");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        // Must be created before retriveUsersAndLoadData runs below, because that method reads
        // from it.
        userDb = new UserDb(this);
        localHostURL = new LocalHostURL(this);

        /*load the logged-in user's details */
        omssalessharedprefernece = new OmssalessharedPrefernece(this);
        userDetails = omssalessharedprefernece.getUserDetails();


        recyclerView = (RecyclerView) findViewById(R.id.reportRecyclerView);
        validationMsg = (TextView) findViewById(R.id.validationMsg);
        recyclerView.hasFixedSize();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));


        preferences = getSharedPreferences("user_type", MODE_PRIVATE);
        progressView = new CustomDialog(this);

        fab1 = (FloatingActionButton) findViewById(R.id.fab1);
        monthlyText = (TextView) findViewById(R.id.monthlyText);


        // Runs only after the validation text, the floating button, the monthly text and the list
        // are bound, because it changes their visibility. It shows stored rows without any network
        // call.
        retriveUsersAndLoadData();
        fab1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent  = new Intent(ReportNew.this, MonthlyReport.class);
                startActivity(intent);
            }
        });

    }

    /**
     * The toolbar's up arrow behaves like the Back button.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }


    /**
     * Shows the progress dialog, picks the salesman or manager URL and sends a GET with DbName and
     * AgentCode. On success it parses the JSON into ReportPojo with Gson, inserts its data through
     * UserDb.insertReportDataItem, dismisses the dialog and reloads the list. On an exception or a
     * null result it dismisses the dialog and shows a toast, and the list is not reloaded. The
     * download menu has already deleted the stored rows before this method is called.
     */
    private void getReportData() {
        SharedPreferences preferences = SalesmanApplication.getContext().getSharedPreferences("user_type", MODE_PRIVATE);
        progressView.show();
        String url = "";
        // A missing "userType" defaults to an empty string, which selects the manager URL. The
        // match ignores case, so "salesman" also selects the salesman URL.
        if (preferences.getString("userType","").equalsIgnoreCase("Salesman")) {
            url = LocalHostURL.REPORT_NEW;
        }else {
            url = LocalHostURL.REPORT_NEW_MANAGER;
        }
        Ion.with(this)
                .load(url)
                .addQuery("DbName", userDetails.get(DB_NAME))
                .addQuery("AgentCode", userDetails.get(SALESMAN_ID))
                .asJsonObject()
                .setCallback(new FutureCallback<JsonObject>() {
                    @Override
                    public void onCompleted(Exception e, JsonObject result) {
                        if (e == null && result != null) {
                            ReportPojo pojoClass = gson.fromJson(result, ReportPojo.class);
                            SQLiteDatabase sqLiteDatabase = userDb.getWritableDatabase();
                            userDb.insertReportDataItem(pojoClass.getData(), sqLiteDatabase);
                            progressView.dismiss();
                            // Reloads from the database so the newly inserted rows replace what
                            // the list showed.
                            retriveUsersAndLoadData();
                            Toast.makeText(ReportNew.this, "nure", Toast.LENGTH_SHORT).show();
                        } else {
                            progressView.dismiss();
                            Toast.makeText(getApplicationContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Reads rows with retrieveUserList and, only when at least one row is returned, hides the
     * validation message and the monthly text, shows the floating button and sets a new
     * ReportOutletUserAdapter. With no rows nothing changes, so the views keep their layout
     * defaults or the adapter set by an earlier call.
     */
    private void retriveUsersAndLoadData() {
        SQLiteDatabase sqLiteDatabase = userDb.getReadableDatabase();
        userData = userDb.retrieveUserList(sqLiteDatabase);
        if (userData.size() > 0) {
            validationMsg.setVisibility(View.GONE);
            fab1.setVisibility(View.VISIBLE);
            monthlyText.setVisibility(View.GONE);
            recyclerView.setAdapter(new ReportOutletUserAdapter(this, userData));
        }
    }


    /*getReport method used to get data from the server*/
    public void getReport() {

        // Builds the same two query parameters as getReportData, but by string concatenation. For
        // example, a "dbname" of A and a "salesmanid" of B give the base URL followed by
        // "?DbName=A&AgentCode=B".
        progressView.show();
        //initialize SharedPrefernce
        final SharedPreferences sharedPreferences = SalesmanApplication.getContext().getSharedPreferences("user_type", MODE_PRIVATE);
        String url = "";

        //chcek for the user type
        if (sharedPreferences.getString("userType", "").equalsIgnoreCase("Salesman")) {
            String URL = LocalHostURL.REPORT_NEW;
            url = URL + "?DbName=" + userDetails.get(DB_NAME) + "&AgentCode=" + userDetails.get(SALESMAN_ID);
        } else {
            String URL = LocalHostURL.REPORT_NEW_MANAGER;
            url = URL + "?DbName=" + userDetails.get(DB_NAME) + "&AgentCode=" + userDetails.get(SALESMAN_ID);
        }

        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });

        // A new Volley request queue is created on every call.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);

    }

    /**
     * Passes only the map's "agentDesc" value to Report. If the key is absent, the extra is null.
     */
    public void onItemClicked(HashMap<String,String> map) {
        Intent intent = new Intent(this, Report.class);
        intent.putExtra("agentDesc", map.get("agentDesc"));
        startActivity(intent);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.nav_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The stored report rows are deleted first, and getReportData then downloads and inserts
        // fresh ones.
        if (id == R.id.navdownload) {
            SQLiteDatabase sqLiteDatabase = userDb.getWritableDatabase();
            userDb.delteReportDataItem(sqLiteDatabase);
            getReportData();
        }

        // The super call also runs for the download item, so default handling still applies to
        // every item.
        return super.onOptionsItemSelected(item);
    }
}
