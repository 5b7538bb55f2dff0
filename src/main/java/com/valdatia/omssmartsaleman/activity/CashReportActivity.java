/*
 * Loads the salesman's provisional outstanding cash entries from the server and shows them in a
 * list, with the sum of their receipt amounts below it. onCreate reads the server base address,
 * database name and salesman id from shared preferences, sets up the RecyclerView and starts
 * showCashReport. showCashReport sends one GET request, parses the JSON "data" array into
 * CashReportModel rows and hands them to the inner adapter. The row TextView fields are shared:
 * the view holder constructor and onBindViewHolder both assign them. The request queue is created
 * on first use and stopped in onDestroy.
 */
package com.valdatia.omssmartsaleman.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.valdatia.omssmartsaleman.Model.CashReportModel;
import com.valdatia.omssmartsaleman.R;
import com.valdatia.omssmartsaleman.prefrences.OmssalessharedPrefernece;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CashReportActivity extends AppCompatActivity {
    public static final String DB_NAME = "dbname";
    private static final String SALESMAN_ID = "salesmanid";
    private static final String VAPI = "vapi";
    /**
     * Row views are reassigned by cashReportClass and onBindViewHolder for each row; only
     * txt_total_amt is looked up once, in onCreate.
     */
    TextView txt_miti, txt_vno, txt_customer, txt_amt_reciept, txt_total_amt, txt_narration;
    private OmssalessharedPrefernece omssalessharedprefernece;
    HashMap<String, String> userDetails;

    RecyclerView recyler_view;
    RecyclerViewCashReportAdater adater;
    /**
     * Running sum of the Receipt value of each parsed row, shown with two decimals; receipts of
     * 100.5 and 20 give "120.50". Payment values are not added.
     */
    double total_amt;
    private RequestQueue queue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_report);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // The title comes from the launching intent's "title" extra; if that extra is absent the
        // title is null.
        getSupportActionBar().setTitle(getIntent().getStringExtra("title"));

        omssalessharedprefernece = new OmssalessharedPrefernece(this);
        userDetails = omssalessharedprefernece.getUserDetails();

        txt_total_amt = findViewById(R.id.txt_total_amt);
        recyler_view = findViewById(R.id.recyler_view);
        // These cache settings only tune drawing and scrolling; the data shown does not depend on
        // them.
        recyler_view.setHasFixedSize(true);
        recyler_view.setItemViewCacheSize(20);
        recyler_view.setDrawingCacheEnabled(true);
        recyler_view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        recyler_view.setLayoutManager(new LinearLayoutManager(this));
        showCashReport();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow behaves like the back key, which closes this screen.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    protected void onDestroy() {
        // Stopping the queue ends its dispatch threads so the activity is not kept busy after it
        // is gone.
        if (queue != null) {
            queue.stop();
        }
        super.onDestroy();
    }

    public void showCashReport() {
        // Every path of the request (rows found, empty list, parse error, network error) dismisses
        // this dialog.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading....");
        progressDialog.show();

        // The query values are joined in without encoding; a missing preference turns into the
        // text "null" in the address, as Java string concatenation does with null.
        String cashReport = userDetails.get(VAPI) + "/api/Order/MobileAppProvisionalOutStandingCash?DbName=" + userDetails.get(DB_NAME) + "&AgentCode=" + userDetails.get(SALESMAN_ID);
        StringRequest request = new StringRequest(Request.Method.GET, cashReport, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    List<CashReportModel> list = new ArrayList<>();
                    JSONObject jsonObject = new JSONObject(response);
                    // The response must be an object holding a "data" array. On a parse error
                    // the dialog is closed and a message is shown.
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject job = jsonArray.getJSONObject(i);
                        CashReportModel totalCashReport = new CashReportModel();
                        // getString throws JSONException when a key is missing, so one incomplete
                        // row abandons the whole response.
                        totalCashReport.setVno(job.getString("Vno"));
                        totalCashReport.setVdate(job.getString("Vdate"));
                        totalCashReport.setVMiti(job.getString("VMiti"));
                        totalCashReport.setCustomer(job.getString("Customer"));
                        totalCashReport.setAgentDesc(job.getString("AgentDesc"));
                        // Receipt and Payment come as strings and are parsed here. A non-numeric
                        // value throws NumberFormatException, which the catch below handles.
                        totalCashReport.setReceipt(Double.parseDouble(job.getString("Receipt")));
                        totalCashReport.setPayment(Double.parseDouble(job.getString("Payment")));
                        totalCashReport.setNarration(job.getString("Narration"));
                        totalCashReport.setRemarks(job.getString("Remarks"));
                        list.add(totalCashReport);
                        // Only receipts are summed; each row adds its receipt once as it is
                        // parsed.
                        total_amt = total_amt + totalCashReport.getReceipt();
                    }
                    // An empty "data" array sets no adapter and leaves the total text unchanged.
                    if (list.size() > 0) {
                        progressDialog.dismiss();
                        adater = new RecyclerViewCashReportAdater(CashReportActivity.this, list);
                        recyler_view.setAdapter(adater);
                        // "%.02f" rounds to two decimals using the device's default locale, so
                        // 1234.567 shows as "1234.57" where the decimal mark is a dot.
                        txt_total_amt.setText(String.format("%.02f", total_amt));
                    } else {
                        progressDialog.dismiss();
                        Toast.makeText(CashReportActivity.this, "No data found...", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException | NumberFormatException e) {
                    e.printStackTrace();
                    progressDialog.dismiss();
                    Toast.makeText(CashReportActivity.this, "Unable to load data...", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failures only close the dialog; no message is shown.
                progressDialog.dismiss();
            }
        });
        // One request queue is kept per activity and stopped in onDestroy.
        if (queue == null) {
            queue = Volley.newRequestQueue(this);
        }
        queue.add(request);
    }

    /**
     * Adapter over the list parsed in showCashReport; the item count is that list's size.
     */
    public class RecyclerViewCashReportAdater extends RecyclerView.Adapter {
        Context context;
        List<CashReportModel> list;

        public RecyclerViewCashReportAdater(Context context, List<CashReportModel> list) {
            this.context = context;
            this.list = list;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            // Passing false lets the RecyclerView attach the row itself while the parent still
            // supplies layout parameters.
            View view = layoutInflater.inflate(R.layout.cash_repor_layout_list, parent, false);
            return new cashReportClass(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            CashReportModel totalCashReport = list.get(position);
            // holders are reused while scrolling, so bind to this holder's own views
            txt_vno = holder.itemView.findViewById(R.id.txt_vno);
            txt_miti = holder.itemView.findViewById(R.id.txt_miti);
            txt_customer = holder.itemView.findViewById(R.id.txt_customer);
            txt_narration = holder.itemView.findViewById(R.id.txt_narration);
            txt_amt_reciept = holder.itemView.findViewById(R.id.txt_amt_reciept);
            txt_vno.setText(totalCashReport.getVno());
            txt_miti.setText(totalCashReport.getVMiti());
            txt_customer.setText(totalCashReport.getCustomer());
            txt_narration.setText(totalCashReport.getRemarks());
            // Receipt is shown with two decimals, e.g. 50 becomes "50.00".
            txt_amt_reciept.setText(String.format("%.02f", totalCashReport.getReceipt()));

        }

        @Override
        public int getItemCount() {
            return list.size();
        }


    }

    /**
     * The holder keeps no view references of its own; its constructor stores the row's views in
     * the activity's shared fields.
     */
    public class cashReportClass extends RecyclerView.ViewHolder {
        public cashReportClass(@NonNull View itemView) {
            super(itemView);
            txt_vno = itemView.findViewById(R.id.txt_vno);
            txt_miti = itemView.findViewById(R.id.txt_miti);
            txt_customer = itemView.findViewById(R.id.txt_customer);
            txt_narration = itemView.findViewById(R.id.txt_narration);
            txt_amt_reciept = itemView.findViewById(R.id.txt_amt_reciept);
        }
    }
}
