/*
 * Fetches an ageing summary for one outlet with Volley and shows the net amount and the 30, 60, 90
 * and over-90-day figures in five text views. onCreate binds the views and calls showAgeingData.
 * That method builds a GET URL from the saved user details and the outlet_code extra, parses the
 * JSON reply in the listener, and writes either two-decimal values or a toast. The request queue
 * is created on first use and stopped in onDestroy.
 */
package com.valdatia.omssmartsaleman.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.valdatia.omssmartsaleman.R;
import com.valdatia.omssmartsaleman.prefrences.OmssalessharedPrefernece;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AgeingReportActivity extends AppCompatActivity {

    /**
     * Bound in onCreate before showAgeingData runs, so the listener can always write to them.
     */
    TextView txt_net_amt;
    TextView txt_thirty_days;
    TextView txt_sixty_days;
    TextView txt_ninety_days;
    TextView txt_over_ninety;

    private OmssalessharedPrefernece omssalessharedprefernece;
    HashMap<String,String> userDetails;
    private RequestQueue requestQueue;

    private static final String VAPI = "vapi";
    public static final String DB_NAME = "dbname";
    /**
     * Keys into the saved user details: vapi gives the server base, while dbname and salesmanid
     * give the DbName and AgentCode query values.
     */
    private static final String SALESMAN_ID = "salesmanid";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ageing_report);
        Toolbar toolbar = findViewById(R.id.toolbarpg);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The title comes from the launching intent's title extra.
        getSupportActionBar().setTitle(getIntent().getStringExtra("title"));


        // get user details
        omssalessharedprefernece = new OmssalessharedPrefernece(this);
        userDetails = omssalessharedprefernece.getUserDetails();

        txt_net_amt = findViewById(R.id.txt_net_amt);
        txt_thirty_days = findViewById(R.id.txt_thirty_days);
        txt_ninety_days = findViewById(R.id.txt_ninety_days);
        txt_over_ninety = findViewById(R.id.txt_over_ninety);
        txt_sixty_days = findViewById(R.id.txt_sixty_days);


        showAgeingData();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    protected void onDestroy() {
        // stop halts the queue's dispatcher threads, so no further queued request is sent once the
        // screen is gone.
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }

    public void showAgeingData(){

        // The dialog is a local captured by both listeners, so each response path can dismiss it.
        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage("Loading....");
        dialog.show();

        // Values are concatenated without URL encoding, and a missing preference or extra is
        // appended as the text null, for example Glcode=null.
        StringBuilder url = new StringBuilder();
        url.append(userDetails.get(VAPI)+"/api/MasterList/AgeingReportAgentwise");
        url.append("?DbName="+userDetails.get(DB_NAME)+"");
        url.append("&AgentCode="+userDetails.get(SALESMAN_ID)+"");
        url.append("&Glcode="+getIntent().getStringExtra("outlet_code")+"");

        // Volley delivers the response and the error on the main thread, so both listeners can
        // touch views and show toasts directly.
        StringRequest ageingReport = new StringRequest(Request.Method.GET, url.toString(), new Response.Listener<String>() {
            // These are fields of the listener object rather than loop locals, so the last values
            // set in the loop are still readable after it ends.
            String Description,Catagory;
            double NetAmount,thiryt_Days,sixty_Days,ninety_Days,Over90Days;

            @Override
            public void onResponse(String response) {
                try {
                    List<String> data = new ArrayList<>();
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    // Each row overwrites the five amounts, so with several rows the views show
                    // the last row's figures. The data list only counts rows through their
                    // Catagory.
                    for (int i=0;i<jsonArray.length();i++){
                        JSONObject object = jsonArray.getJSONObject(i);
                        // getString throws JSONException if a key is missing, which skips to the
                        // catch before any view is written.
                        Description = object.getString("Description");
                        Catagory = object.getString("Catagory");
                        // Amounts arrive as strings and go through Double.parseDouble. A
                        // non-numeric string throws NumberFormatException, which the catch below
                        // handles.
                        NetAmount = Double.parseDouble(object.getString("NetAmount"));
                        thiryt_Days = Double.parseDouble(object.getString("30Days"));
                        sixty_Days = Double.parseDouble(object.getString("60Days"));
                        ninety_Days = Double.parseDouble(object.getString("90Days"));
                        Over90Days = Double.parseDouble(object.getString("Over90Days"));

                        data.add(Catagory);
                    }
                    // An empty data array skips the views and shows No data available instead.
                    if (data.size()>0){

                        dialog.dismiss();
                        // %.02f rounds to two decimals in the default locale, so 1234.567 becomes
                        // 1234.57.
                        txt_net_amt.setText(String.format("%.02f",NetAmount));
                        txt_thirty_days.setText(String.format("%.02f",thiryt_Days));
                        txt_sixty_days.setText(String.format("%.02f",sixty_Days));
                        txt_ninety_days.setText(String.format("%.02f",ninety_Days));
                        txt_over_ninety.setText(String.format("%.02f",Over90Days));
                    }
                    else{
                        dialog.dismiss();
                        Toast.makeText(AgeingReportActivity.this, "No data available", Toast.LENGTH_LONG).show();
                    }
                    dialog.dismiss();

                } catch (JSONException | NumberFormatException e) {
                 // Any parse failure closes the dialog and leaves all five views unchanged,
                 // because they are only written after the loop completes.
                 e.printStackTrace();
                    dialog.dismiss();
                    Toast.makeText(AgeingReportActivity.this, "Unable to load data", Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
             dialog.dismiss();
                // The message is the VolleyError's toString; the empty-string prefix turns it into
                // a String for makeText.
                Toast.makeText(AgeingReportActivity.this, ""+error, Toast.LENGTH_SHORT).show();
            }
        });

        // One request queue is kept per screen and stopped when the screen is destroyed.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        requestQueue.add(ageingReport);
    }
}
