/*
 * onCreate reads the miti extra and the saved user details, then calls dateVoucherSales. That
 * method builds a GET URL from the server base, database name, agent code and date and queues it
 * with Volley. The response handler parses the "data" array into DateVouchserSaleAdapter items and
 * sums quantity and the three amounts in the same loop. Totals and ListViewVoucherDetails are
 * shown only when at least one line came back. The request queue is created lazily and stopped in
 * onDestroy.
 */
package com.valdatia.omssmartsaleman.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.valdatia.omssmartsaleman.Model.DateVouchserSaleAdapter;
import com.valdatia.omssmartsaleman.R;
import com.valdatia.omssmartsaleman.prefrences.OmssalessharedPrefernece;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The agent's voucher lines of one sales date (the "miti" extra), for all outlets, with the
 * date's totals. Each voucher number heads its first line.
 */
public class TodayVoucherNoActivity extends AppCompatActivity {
    /**
     * The totals views keep their layout defaults unless a non-empty response arrives.
     */
    TextView txt_qty, txt_amt, txt_term_amt, txt_net_amt;
    ListView list_view_voucher;
    String miti;
    HashMap<String, String> userDetails;
    private RequestQueue requestQueue;
    /**
     * Keys into the map that getUserDetails returns, used to build the request URL.
     */
    private static final String VAPI = "vapi";
    private static final String SALESMAN_ID = "salesmanid";
    private static final String DB_NAME = "dbname";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_today_voucher_no);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        miti = getIntent().getStringExtra("miti");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(miti);

        txt_qty = findViewById(R.id.txt_qty);
        txt_amt = findViewById(R.id.txt_amt);
        txt_term_amt = findViewById(R.id.txt_term_amt);
        txt_net_amt = findViewById(R.id.txt_net_amt);
        list_view_voucher = findViewById(R.id.list_view_voucher);
        userDetails = new OmssalessharedPrefernece(this).getUserDetails();

        dateVoucherSales();
    }

    /**
     * Fetches the agent's voucher lines of the date in miti; no outlet is given, so every outlet's
     * vouchers come back.
     */
    public void dateVoucherSales() {
        // Values are concatenated as-is with no URL encoding, so miti is sent exactly as it
        // arrived in the extra.
        String url = userDetails.get(VAPI) + "/api/MasterList/MobileSalesForceTotalDateVoucherSalesAgentwise?DbName=" + userDetails.get(DB_NAME) + "&AgentCode=" + userDetails.get(SALESMAN_ID) + "&Cdate=" + miti;

        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    List<DateVouchserSaleAdapter> list = new ArrayList<>();
                    // Quantity is summed as an int from getInt, and amounts as doubles.
                    int qty = 0;
                    double amount = 0, tAmount = 0, nAmount = 0;
                    // A response without a "data" array throws JSONException, which the catch
                    // below turns into a toast.
                    JSONArray array = new JSONObject(response).getJSONArray("data");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject jsonObject = array.getJSONObject(i);
                        DateVouchserSaleAdapter voucherModel = new DateVouchserSaleAdapter();
                        voucherModel.setVno(jsonObject.getString("Vno"));
                        voucherModel.setVmiti(jsonObject.getString("Vmiti"));
                        voucherModel.setPDesc(jsonObject.getString("PDesc"));
                        voucherModel.setQty(jsonObject.getInt("Qty"));
                        // Amounts arrive as strings and are parsed here. One non-numeric value
                        // throws, and the whole result is dropped in favour of the error toast.
                        voucherModel.setAmt(Double.parseDouble(jsonObject.getString("Amt")));
                        voucherModel.setTermAmt(Double.parseDouble(jsonObject.getString("TermAmt")));
                        voucherModel.setNetAmount(Double.parseDouble(jsonObject.getString("NetAmount")));
                        list.add(voucherModel);
                        // Example: lines with Qty 2 and 3 and Amt 100.5 and 50 give a qty of 5 and
                        // an amount of 150.5, shown as 150.50.
                        qty += voucherModel.getQty();
                        amount += voucherModel.getAmt();
                        tAmount += voucherModel.getTermAmt();
                        nAmount += voucherModel.getNetAmount();
                    }
                    if (list.size() > 0) {
                        txt_qty.setText(String.valueOf(qty));
                        // %.02f prints two decimals using the device's default locale.
                        txt_amt.setText(String.format("%.02f", amount));
                        txt_term_amt.setText(String.format("%.02f", tAmount));
                        txt_net_amt.setText(String.format("%.02f", nAmount));
                        list_view_voucher.setAdapter(new ListViewVoucherDetails(TodayVoucherNoActivity.this, list));
                    } else {
                        // An empty array leaves the totals and the list untouched and shows only
                        // this toast.
                        Toast.makeText(TodayVoucherNoActivity.this, "No data available", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException | NumberFormatException e) {
                    e.printStackTrace();
                    Toast.makeText(TodayVoucherNoActivity.this, "Could not read voucher data", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(TodayVoucherNoActivity.this, "Could not load vouchers", Toast.LENGTH_SHORT).show();

            }
        });

        // One queue per activity, reused if dateVoucherSales is called again.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        requestQueue.add(stringRequest);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * One row per voucher line; the voucher number is shown on the first line of each voucher.
     */
    public class ListViewVoucherDetails extends ArrayAdapter<DateVouchserSaleAdapter> {
        Context context;
        List<DateVouchserSaleAdapter> list;

        public ListViewVoucherDetails(@NonNull Context context, List<DateVouchserSaleAdapter> list) {
            super(context, 0, list);
            this.context = context;
            this.list = list;
        }

        @NonNull
        @Override
        public View getView(int position, @Nullable View view, @NonNull ViewGroup parent) {
            // A new row is inflated on every call rather than reusing the recycled view. As a
            // result, a voucher number hidden with GONE on an earlier row never carries over to
            // another row.
            View v = LayoutInflater.from(context).inflate(R.layout.list_today_voucher_layout, parent, false);
            DateVouchserSaleAdapter item = list.get(position);

            TextView txt_vno = v.findViewById(R.id.txt_vno);
            TextView txt_desc = v.findViewById(R.id.txt_desc);
            TextView txt_qty = v.findViewById(R.id.txt_qty);
            TextView txt_amt = v.findViewById(R.id.txt_amt);
            TextView txt_term_amt = v.findViewById(R.id.txt_term_amt);
            TextView txt_net_amt = v.findViewById(R.id.txt_net_amt);

            txt_vno.setText("Voucher no: " + item.getVno());
            // The header is shown only when this line's voucher number differs from the previous
            // line's. Example: numbers A, A, B show a header on rows 0 and 2. This relies on the
            // server returning the lines of one voucher next to each other.
            if (position > 0 && item.getVno().equals(list.get(position - 1).getVno())) {
                txt_vno.setVisibility(View.GONE);
            }
            txt_desc.setText(item.getPDesc());
            txt_qty.setText("Qty: " + item.getQty());
            // Row amounts print the raw double, for example 50.0, not the two-decimal format used
            // in the totals.
            txt_amt.setText("Amt: " + item.getAmt());
            txt_term_amt.setText("Term: " + item.getTermAmt());
            txt_net_amt.setText("Net: " + item.getNetAmount());
            return v;
        }
    }

    @Override
    protected void onDestroy() {
        if (requestQueue != null) {
            // Stops the queue's dispatching when the screen goes away.
            requestQueue.stop();
        }
        super.onDestroy();
    }
}
