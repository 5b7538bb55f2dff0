/*
 * Fetches the lines of one order from the server and shows them in a list. The order number comes
 * from the intent. The database name comes from the stored user details. A Volley GET returns JSON
 * whose "data" array becomes SalesManDetailsModel items, and these go to the adapter together with
 * the order number. The request queue is created on first use and stopped when the activity is
 * destroyed.
 */
package com.valdatia.omssmartsaleman.approvalactiviti;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.valdatia.omssmartsaleman.Adapter_2.ListViewSalesDetailsOrderAdpter;
import com.valdatia.omssmartsaleman.Model2.SalesManDetailsModel;
import com.valdatia.omssmartsaleman.R;
import com.valdatia.omssmartsaleman.prefrences.OmssalessharedPrefernece;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The product lines of the order in the "vno" extra, for the regional manager to lower
 * quantities (ListViewSalesDetailsOrderAdpter). Back returns to a fresh order list, because
 * the list screen finished itself when it opened this one.
 */
public class UserDetailsOrderActivity extends AppCompatActivity {
    ListView list_view_details;
    String vno;
    HashMap<String, String> userDetails;
    RequestQueue requestQueue;
    /**
     * Key in the stored user-details map whose value is sent as the DbName query parameter.
     */
    private static final String DB_NAME = "dbname";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_details_order);
        Toolbar toolbar = (Toolbar) findViewById(R.id.MyToolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The order number is used three times: as the toolbar title, as the Vno query parameter,
        // and as an argument to the adapter.
        vno = getIntent().getStringExtra("vno");
        getSupportActionBar().setTitle(vno);

        // Must be loaded before showOrderDetails, which reads DB_NAME from this map.
        userDetails = new OmssalessharedPrefernece(this).getUserDetails();
        list_view_details = (ListView) findViewById(R.id.list_view_details);
        showOrderDetails();
    }

    public void showOrderDetails() {
        // Uri.encode percent-escapes both values so they cannot break the query string. For
        // example, a Vno of "SO/12" is sent as "SO%2F12".
        String url = "http://api.orderdesk.example:802/api/Order/OrderdetailsListForVerifyRegionalManager?DbName=" + Uri.encode(userDetails.get(DB_NAME)) + "&Vno=" + Uri.encode(vno);
        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    List<SalesManDetailsModel> list = new ArrayList<>();
                    // A body without a "data" array, or a row missing any of the fields read with
                    // getString or getInt, throws JSONException. That drops the whole list and
                    // shows the "Unable to read" toast.
                    JSONArray jsonArray = new JSONObject(response).getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        SalesManDetailsModel model = new SalesManDetailsModel();
                        model.setSno(jsonObject.getString("Sno"));
                        model.setPcode(jsonObject.getString("Pcode"));
                        model.setPShortName(jsonObject.getString("PShortName"));
                        model.setPDesc(jsonObject.getString("PDesc"));
                        model.setQty(jsonObject.getInt("Qty"));
                        // A Rate or Amount that is not a number only prints a stack trace. The row
                        // is still added, with that field left unset.
                        try {
                            model.setRate(Float.parseFloat(jsonObject.getString("Rate")));
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        try {
                            model.setAmount(Float.parseFloat(jsonObject.getString("Amount")));
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        list.add(model);
                    }
                    // An empty "data" array sets no adapter, so the list stays blank and only the
                    // toast appears.
                    if (list.size() > 0) {
                        list_view_details.setAdapter(new ListViewSalesDetailsOrderAdpter(UserDetailsOrderActivity.this, list, vno));
                    } else {
                        Toast.makeText(UserDetailsOrderActivity.this, "No Data Available.", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(UserDetailsOrderActivity.this, "Unable to read order details.", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Any network or HTTP failure only shows a toast. Nothing retries the request.
                Toast.makeText(UserDetailsOrderActivity.this, "Unable to load order details. Please try again.", Toast.LENGTH_SHORT).show();
            }
        });
        // The queue is created lazily, so repeated calls to showOrderDetails share one queue.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        requestQueue.add(request);
    }

    @Override
    protected void onDestroy() {
        // Stops the queue's dispatching for this activity, so queued requests are not processed
        // after the screen is gone.
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Instead of returning to whatever lies below, this opens a new order list. finish() then
        // removes this screen so it does not stay on the back stack.
        startActivity(new Intent(this, SalesOrderActivity.class));
        finish();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up reuses the Back path, and returning true reports that the navigation was handled.
        onBackPressed();
        return true;
    }
}
