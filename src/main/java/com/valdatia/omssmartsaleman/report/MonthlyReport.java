/*
 * Shows a list of salesmen taken from a locally stored monthly order summary, and opens a
 * per-salesman detail screen when one is tapped. onCreate sets up the toolbar and reads the
 * signed-in user's details from preferences, then calls loadAdapter. loadAdapter shows the stored
 * list and downloads only when that list is empty. loadMonthlySales fetches the summary with Ion,
 * replaces the stored copy and rebuilds the list from the store; the menu's download item runs the
 * same fetch. MonthlyUserListAdapter calls back into onItemClicked, which passes AgentCode and
 * AgentDesc on to MonthlySalesmanReport.
 */
package com.valdatia.omssmartsaleman.report;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.valdatia.omssmartsaleman.Model.OrderMonthlySummary.OrderMonthlySummary;
import com.valdatia.omssmartsaleman.Model.OrderMonthlySummary.OrderMonthlySummaryDataItem;
import com.valdatia.omssmartsaleman.R;
import com.valdatia.omssmartsaleman.dialog.CustomDialog;
import com.valdatia.omssmartsaleman.local_db.UserDb;
import com.valdatia.omssmartsaleman.prefrences.OmssalessharedPrefernece;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MonthlyReport extends AppCompatActivity {


    /**
     * These three are keys into the userDetails map and supply the server base address, database
     * name and agent code used to build each request.
     */
    public static final String SALESMAN_ID = "salesmanid";
    public static final String DB_NAME = "dbname";
    private static final String VAPI = "vapi";
    private RecyclerView recyclerView;
    private Gson gson = new Gson();
    private UserDb userDb;

    HashMap<String, String> userDetails;
    OmssalessharedPrefernece omssalessharedPrefernece;
    /**
     * Rows read back from the stored summary, each a map holding at least AgentCode and AgentDesc;
     * it is replaced on every load and handed straight to the list adapter.
     */
    private List<HashMap<String, String>> userLists;

    private SharedPreferences preferences;
    /**
     * Shown for the length of an Ion download and dismissed on both the success and the failure
     * path.
     */
    private CustomDialog progressView;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_montly_report_users);
        Toolbar toolbar = findViewById(R.id.toolbarpg);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Monthly Report");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        userDb = new UserDb(this);

        omssalessharedPrefernece = new OmssalessharedPrefernece(this);
        userDetails = omssalessharedPrefernece.getUserDetails();
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.hasFixedSize();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        preferences = getSharedPreferences("user_type", Context.MODE_PRIVATE);

        progressView = new CustomDialog(this);

        loadAdapter();
    }

    private void loadMonthlySales() {
        progressView.show();
        // The base address comes from the stored user details under the vapi key, and DbName and
        // AgentCode come from the same map.
        String url = userDetails.get(VAPI) + "/api/GeneralLedger/SalesmanOrderMonthlySummary?DbName=" + userDetails.get(DB_NAME) + "&AgentCode=" + userDetails.get(SALESMAN_ID);

        Ion.with(this)
                .load(url)
                .addQuery("AgentCode", userDetails.get(SALESMAN_ID))
                .addQuery("DbName", userDetails.get(DB_NAME))
                .asJsonObject()
                .setCallback(new FutureCallback<JsonObject>() {
                    @Override
                    public void onCompleted(Exception e, JsonObject result) {
                        // Only a completed call with a non-null body takes this path; any
                        // exception or null result shows a toast and leaves the stored summary as
                        // it was.
                        if (e == null && result != null) {
                            progressView.dismiss();
                            OrderMonthlySummary summary = gson.fromJson(result, OrderMonthlySummary.class);
                            SQLiteDatabase db = userDb.getWritableDatabase();
                            // The old rows are removed before the insert so the store holds only
                            // this download, and the list is then read back from the store rather
                            // than from the response, so it matches what loadAdapter shows on the
                            // next launch.
                            userDb.removeOrderMonthlySummary(db);
                            userDb.insertOrderMonthlySummary(db, summary.getData());

                            userLists = userDb.retrieveNamesOfUserFromMonthlySummary(db);
                            recyclerView.setAdapter(new MonthlyUserListAdapter(MonthlyReport.this, userLists));
                        } else {
                            progressView.dismiss();
                            Toast.makeText(getApplicationContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    // Shows the cached salesmen, downloading the summary when nothing is stored yet.
    private void loadAdapter() {
        SQLiteDatabase sqLiteDatabase = userDb.getReadableDatabase();
        userLists = userDb.retrieveNamesOfUserFromMonthlySummary(sqLiteDatabase);
        // A non-empty cache is shown without any network call. An empty one starts a download,
        // which shows the list once stored.
        if (userLists.size() > 0) {
            MonthlyUserListAdapter adapter = new MonthlyUserListAdapter(this, userLists);
            recyclerView.setAdapter(adapter);
        } else {
            loadMonthlySales();
        }

    }


    /**
     * Fetches the same summary with Volley from a fixed host and parses each element of the "data"
     * array by hand, reading Month_Name, SalesAmount (converted to a double) and AgentDesc. It
     * writes the result to the store and then calls loadAdapter to show the stored list.
     */
    public void showMonthly() {
        String url = "http://api.salesreports.example:802/API/GeneralLedger/SalesmanOrderMonthlySummary?DbName=" + userDetails.get(DB_NAME) + "&AgentCode=" + userDetails.get(SALESMAN_ID);

        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                try {
                    List<OrderMonthlySummaryDataItem> monthlySummary = new ArrayList<>();
                    JSONArray jsonArray = new JSONObject(response).getJSONArray("data");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        String MonthName = jsonObject.getString("Month_Name");
                        String Amount = jsonObject.getString("SalesAmount");
                        double d = Double.parseDouble(Amount);
                        OrderMonthlySummaryDataItem summaryReport = new OrderMonthlySummaryDataItem();
                        summaryReport.setMonthName(MonthName);
                        summaryReport.setSalesAmount(d);
                        summaryReport.setAgentDesc(jsonObject.getString("AgentCode"));
                        summaryReport.setAgentDesc(jsonObject.getString("AgentDesc"));
                        monthlySummary.add(summaryReport);

                        // Each pass clears the store and writes the whole list built so far, so
                        // after the last pass the store holds every parsed row.
                        SQLiteDatabase sqLiteDatabase = userDb.getWritableDatabase();
                        userDb.removeOrderMonthlySummary(sqLiteDatabase);
                        userDb.insertOrderMonthlySummary(sqLiteDatabase, monthlySummary);

                    }
                    // loadAdapter reads the store again; if "data" was empty, nothing was written,
                    // the stored list stays as it was and, when that is empty, loadAdapter starts
                    // loadMonthlySales.
                    loadAdapter();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(request);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's Up arrow acts like Back and closes this screen.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    /**
     * Receives one row of userLists from the list adapter; the detail screen uses AgentCode to
     * select its rows and AgentDesc as its title.
     */
    public void onItemClicked(HashMap<String, String> stringStringHashMap) {
        Intent intent = new Intent(this, MonthlySalesmanReport.class);
        intent.putExtra("AgentCode", stringStringHashMap.get("AgentCode"));
        intent.putExtra("AgentDesc", stringStringHashMap.get("AgentDesc"));
        startActivity(intent);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // nav_menu supplies the navdownload item handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.nav_menu, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Downloads the monthly summary again; the stored one is replaced once it arrives.
        if (item.getItemId() == R.id.navdownload) {
            loadMonthlySales();
        }

        return super.onOptionsItemSelected(item);
    }
}
