/*
 * Fetches one day's voucher sales for one outlet from a remote API and lists each sold line
 * grouped under its voucher number, with the summed quantity and amounts shown in header text
 * views. onCreate reads the date and outlet code from the intent, and the API base URL, database
 * name and agent code from shared preferences, then calls DateVoucherSales. That method queues a
 * Volley GET whose listener parses the "data" array into models, adds each row to the total
 * fields, and only then binds ListViewProductDetails. The adapter reads the NAmount total for its
 * last row, so the totals must be summed before the adapter is set, which the listener's order
 * ensures. The request queue is created on first use and stopped in onDestroy.
 */
package com.valdatia.omssmartsaleman.report;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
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
import com.valdatia.omssmartsaleman.local_db.UserDb;
import com.valdatia.omssmartsaleman.prefrences.OmssalessharedPrefernece;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ThirtyDaysSaleActivity extends AppCompatActivity {
    /**
     * Header views that show the summed quantity, amount, term amount and net amount of every row
     * in the response.
     */
    TextView txt_net_amt,txt_qty,txt_term_amt,txt_amt;
    ListView list_view_product;
    /**
     * miti is the date passed in by the caller; it becomes the toolbar title and the Cdate query
     * value, and outlaetCode becomes Glcode.
     */
    String miti,outlaetCode,saleshistory;
    List<DateVouchserSaleAdapter> listVoucher;
    List<DateVouchserSaleAdapter> finaVoucherList;
    ArrayList<DateVouchserSaleAdapter> listAllRecordByVoucher;
    ListViewProductDetails adapter;
    List<HashMap> listProduct;
    int qty;
    /**
     * Running sums over parsed rows; they start at zero when the activity is created and each
     * parsed row adds to them.
     */
    double amount,tAmount,NAmount;
    double TotalAmt;
    /**
     * Created lazily by DateVoucherSales and stopped in onDestroy.
     */
    private RequestQueue requestQueue;

    SQLiteDatabase sqLiteDatabase;
    UserDb userDb;
    OmssalessharedPrefernece omssalessharedPrefernece;
    HashMap<String,String> userDetails;
    /**
     * Keys into the map returned by getUserDetails, supplying the API base URL, agent code and
     * database name.
     */
    private static final String VAPI = "vapi";
    private static final String SALESMAN_ID = "salesmanid";
    private static final String DB_NAME = "dbname";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thirty_days_sale);
        Toolbar toolbar =findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);


        Intent intent=getIntent();
        // getStringExtra returns null for a missing extra, and string concatenation then puts the
        // text "null" into the request URL.
        miti=intent.getStringExtra("miti");
        outlaetCode=intent.getStringExtra("outlaetCode");
        saleshistory=intent.getStringExtra("saleshistory");


        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(miti);

        userDb=new UserDb(this);
        finaVoucherList=new ArrayList<>();
        txt_qty=findViewById(R.id.txt_qty);
        txt_amt=findViewById(R.id.txt_amt);
        txt_term_amt=findViewById(R.id.txt_term_amt);
        txt_net_amt=findViewById(R.id.txt_net_amt);

        omssalessharedPrefernece=new OmssalessharedPrefernece(this);
        userDetails=omssalessharedPrefernece.getUserDetails();
        list_view_product=findViewById(R.id.list_view_product);

        // Only queues the request; the totals and list are filled later, when Volley delivers the
        // response on the main thread.
        DateVoucherSales();

    }
    public void DateVoucherSales(){
        // The query is built by plain concatenation, so each value goes into the URL exactly as
        // stored, with no encoding applied.
        String url = userDetails.get(VAPI)+"/api/MasterList/MobileSalesForceTotalDateVoucherSalesAgentwise?DbName="+ userDetails.get(DB_NAME)+"&AgentCode="+userDetails.get(SALESMAN_ID)+"&Cdate="+miti+"&Glcode="+outlaetCode;

        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // A fresh list for each response; it becomes the adapter's backing list.
                    List<DateVouchserSaleAdapter>list=new ArrayList<>();

                    JSONObject object = new JSONObject(response);
                    JSONArray array = object.getJSONArray("data");

                    for (int i = 0; i < array.length(); i++) {
                        JSONObject jsonObject = array.getJSONObject(i);
                        DateVouchserSaleAdapter voucherModel=new DateVouchserSaleAdapter();

                        voucherModel.setVno(jsonObject.getString("Vno"));
                        voucherModel.setVdate(jsonObject.getString("Vdate"));
                        voucherModel.setVmiti(jsonObject.getString("Vmiti"));
                        voucherModel.setPDesc(jsonObject.getString("PDesc"));
                        // getInt throws JSONException if Qty is absent or not numeric. The amounts
                        // arrive as strings, and Double.parseDouble throws NumberFormatException,
                        // which this catch block also handles.
                        voucherModel.setQty(jsonObject.getInt("Qty"));
                        voucherModel.setAmt(Double.parseDouble(jsonObject.getString("Amt")));
                        voucherModel.setTermAmt(Double.parseDouble(jsonObject.getString("TermAmt")));
                        voucherModel.setNetAmount(Double.parseDouble(jsonObject.getString("NetAmount")));
                        list.add(voucherModel);

                        // Example: two rows with NetAmount "100.5" and "49.5" leave NAmount at
                        // 150.0, which the header shows as "150.00".
                        qty+=voucherModel.getQty();
                        amount+=voucherModel.getAmt();
                        tAmount+=voucherModel.getTermAmt();
                        NAmount+=voucherModel.getNetAmount();
                    }
                    // An empty "data" array leaves the header views and list as they were and only
                    // shows a toast.
                    if (list.size()>0){
                        txt_qty.setText(String.valueOf(qty));
                        // "%.02f" rounds to two decimals using the default locale, e.g. 1234.567
                        // becomes "1234.57".
                        txt_amt.setText(String.format("%.02f",amount));
                        txt_term_amt.setText(String.format("%.02f",tAmount));
                        txt_net_amt.setText(String.format("%.02f",NAmount));
                        adapter=new ListViewProductDetails(ThirtyDaysSaleActivity.this,list);
                        list_view_product.setAdapter(adapter);
                    }
                    else {
                       Toast.makeText(ThirtyDaysSaleActivity.this,"No data available",Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException | NumberFormatException e) {
                    e.printStackTrace();
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any network or HTTP failure ends in the same toast; the error details are not
                // shown.
                Toast.makeText(ThirtyDaysSaleActivity.this,"Unable to load data",Toast.LENGTH_SHORT).show();
            }
        });

        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        requestQueue.add(stringRequest);
    }
    @Override
    protected void onDestroy() {
        // Stopping the queue halts its dispatcher threads so no queued request runs once the
        // activity is destroyed.
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }
    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow behaves exactly like the back button.
        onBackPressed();
        return super.onSupportNavigateUp();
    }
    /**
     * Renders one sold line per row and groups lines visually by voucher number, which works only
     * when lines of the same voucher arrive next to each other in the list.
     */
    public class ListViewProductDetails extends ArrayAdapter {
        Context context;

        List<DateVouchserSaleAdapter> list;
        int index;

        public ListViewProductDetails(@NonNull Context context, List<DateVouchserSaleAdapter> list) {
            super(context, 0, list);
            this.context = context;
            this.list = list;
        }

        @NonNull
        @Override
        public View getView(int position, @Nullable View view, @NonNull ViewGroup parent) {
            // A new row is inflated on every call, with the recycled view ignored, so each row's
            // visibility starts from the layout defaults set below.
            View v = LayoutInflater.from(context).inflate(R.layout.list_prduct_details_layout, null);
            DateVouchserSaleAdapter dateVouchserSaleAdapter=list.get(position);

            TextView txt_vno = v.findViewById(R.id.txt_vno);
            TextView txt_vno_title = v.findViewById(R.id.txt_vno_title);
            TextView txt_desc = v.findViewById(R.id.txt_desc);
            TextView txt_qty = v.findViewById(R.id.txt_qty);
            TextView txt_amt = v.findViewById(R.id.txt_amt);
            TextView txt_term_amt = v.findViewById(R.id.txt_term_amt);
            TextView txt_net_amt = v.findViewById(R.id.txt_net_amt);
            LinearLayout vno_layout = v.findViewById(R.id.vno_layout);
            LinearLayout layout_total = v.findViewById(R.id.layout_total);

            LinearLayout layout_amount = v.findViewById(R.id.layout_amount);
            LinearLayout layout_term_amt = v.findViewById(R.id.layout_term_amt);
            LinearLayout layout_net_amt = v.findViewById(R.id.layout_net_amt);
            TextView txt_netamt_title = v.findViewById(R.id.txt_netamt_title);
            TextView txt_total_amt = v.findViewById(R.id.txt_total_amt);





            txt_vno.setText(dateVouchserSaleAdapter.getVno());
            txt_desc.setText(dateVouchserSaleAdapter.getPDesc());
            txt_qty.setText(String.valueOf(dateVouchserSaleAdapter.getQty()));
            txt_amt.setText(String.valueOf(dateVouchserSaleAdapter.getAmt()));
            txt_term_amt.setText(String.valueOf(dateVouchserSaleAdapter.getTermAmt()));
            txt_net_amt.setText(String.valueOf(dateVouchserSaleAdapter.getNetAmount()));
            // The total block is hidden by default and shown only on the last row.
            layout_total.setVisibility(View.GONE);



            vno_layout.setVisibility(View.GONE);
            // A row whose voucher number differs from the row before shows the voucher number header
            if (position == 0 || !dateVouchserSaleAdapter.getVno().equals(list.get(position - 1).getVno())) {

                // Example: rows with voucher numbers A, A, B show the voucher header on positions
                // 0 and 2 only.
                vno_layout.setVisibility(View.VISIBLE);
                txt_vno_title.setTextColor(Color.BLUE);
                txt_vno.setTextColor(Color.BLUE);

                txt_vno.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.vno_size));
                txt_vno_title.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.vno_size));
                txt_vno_title.setTextAppearance(getApplicationContext(),R.style.normalText);

            }
            // The last row shows the overall net total
            if (position==(list.size()-1)){
                layout_total.setVisibility(View.VISIBLE);
                // The total is printed with String.valueOf, so unlike the header it is not
                // rounded, e.g. 150.0 or a long binary fraction.
                txt_total_amt.setText(String.valueOf(NAmount));


            }





            return v;
        }
    }
    /**
     * A second row renderer that uses list_voucher_layout and also shows each line's date (Vmiti)
     * next to its voucher number.
     */
    public class ListViewProductDetails2 extends ArrayAdapter {
        Context context;
        List<DateVouchserSaleAdapter> list;

        public ListViewProductDetails2(@NonNull Context context, List<DateVouchserSaleAdapter> list) {
            super(context, 0, list);
            this.context = context;
            this.list = list;
        }

        @NonNull
        @Override
        public View getView(int position, @Nullable View view, @NonNull ViewGroup parent) {
            View v = LayoutInflater.from(context).inflate(R.layout.list_voucher_layout, null);
            DateVouchserSaleAdapter dateVouchserSaleAdapter=list.get(position);

            TextView txt_vno = v.findViewById(R.id.txt_vno);
            TextView txt_miti = v.findViewById(R.id.txt_miti);
            TextView txt_product = v.findViewById(R.id.txt_product);
            TextView txt_qty = v.findViewById(R.id.txt_qty);
            TextView txt_amt = v.findViewById(R.id.txt_amt);
            TextView txt_term_amt = v.findViewById(R.id.txt_term_amt);
            TextView txt_net_amt = v.findViewById(R.id.txt_net_amt);
            TextView txt_vno_title = v.findViewById(R.id.txt_vno_title);
            TextView txt_miti_title = v.findViewById(R.id.txt_miti_title);


            txt_vno.setText(dateVouchserSaleAdapter.getVno());
            txt_miti.setText(dateVouchserSaleAdapter.getVmiti());
            txt_product.setText(dateVouchserSaleAdapter.getPDesc());
            txt_qty.setText(String.valueOf(dateVouchserSaleAdapter.getQty()));
            txt_amt.setText(String.valueOf(dateVouchserSaleAdapter.getAmt()));
            txt_term_amt.setText(String.valueOf(dateVouchserSaleAdapter.getTermAmt()));
            txt_net_amt.setText(String.valueOf(dateVouchserSaleAdapter.getNetAmount()));

            // When a model has no voucher number, both the voucher and date fields and their
            // titles are hidden, leaving only the product and amounts.
            if (dateVouchserSaleAdapter.getVno()==null){
                txt_vno.setVisibility(View.GONE);
                txt_miti.setVisibility(View.GONE);
                txt_vno_title.setVisibility(View.GONE);
                txt_miti_title.setVisibility(View.GONE);

            }

            return v;
        }
    }
}
