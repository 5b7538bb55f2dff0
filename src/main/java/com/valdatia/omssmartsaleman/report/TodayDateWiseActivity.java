/*
 * Shows sales totals per date for the current agent, reading them from a local SQLite table first
 * and calling the remote API only when that table is empty or the user taps the download menu
 * item. showTotalSalesData fetches the API, replaces the table's rows with the parsed ones, and
 * calls showData again so the list is always rendered from the database. Rows come from UserDb as
 * HashMaps whose values the adapter reads as strings. Tapping a row opens TodayVoucherNoActivity
 * for that date when a network is connected and otherwise shows a snackbar.
 */
package com.valdatia.omssmartsaleman.report;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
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
import com.valdatia.omssmartsaleman.Model.SalesDateWiseModel;
import com.valdatia.omssmartsaleman.R;
import com.valdatia.omssmartsaleman.activity.TodayVoucherNoActivity;
import com.valdatia.omssmartsaleman.local_db.UserDb;
import com.valdatia.omssmartsaleman.prefrences.OmssalessharedPrefernece;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TodayDateWiseActivity extends AppCompatActivity {
    SQLiteDatabase sqLiteDatabase;
    UserDb userDb;
    OmssalessharedPrefernece omssalessharedPrefernece;
    HashMap<String,String> userDetails;
    LinearLayout linear_layout;
    private static final String VAPI = "vapi";
    private static final String SALESMAN_ID = "salesmanid";
    private static final String DB_NAME = "dbname";
    ListView list_view;
    /**
     * Rows from fetchTodaySalesDateWiseReport; the adapter reads the keys Vdate, Vmiti, Qty and
     * NetAmount from each one as strings.
     */
    ArrayList<HashMap> dateWiseList;
    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_today_date_wise);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("");
        userDb=new UserDb(this);
        list_view=findViewById(R.id.list_view);
        linear_layout=findViewById(R.id.linear_layout);
        omssalessharedPrefernece=new OmssalessharedPrefernece(this);
        userDetails=omssalessharedPrefernece.getUserDetails();
        showData();

    }

    public void showData(){
        sqLiteDatabase=userDb.getReadableDatabase();
        dateWiseList=userDb.fetchTodaySalesDateWiseReport(sqLiteDatabase);
        // Cached rows are shown without contacting the server; an empty table triggers a network
        // fetch instead.
        if (dateWiseList.size()>0){

            ListViewProductDetails listViewProductDetails=new ListViewProductDetails(this,dateWiseList);
            list_view.setAdapter(listViewProductDetails);
            listViewProductDetails.notifyDataSetChanged();
        }
        else {
            showTotalSalesData();
        }
    }
    public void showTotalSalesData(){
        // The dialog is dismissed in every outcome: rows found, no rows, parse failure and network
        // error.
        final ProgressDialog progressDialog=new ProgressDialog(this);
        progressDialog.setTitle("Loading....");
        progressDialog.show();
        String url = userDetails.get(VAPI)+"/Api/MasterList/MobileSalesForceTotalDateSalesAgentwise?DbName="+ userDetails.get(DB_NAME)+"&AgentCode="+userDetails.get(SALESMAN_ID);

        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    List<SalesDateWiseModel>list=new ArrayList<>();
                    // Holds the raw Vdate strings at the same indexes as list, so entry i pairs
                    // with model i when inserting.
                    List<String>dates=new ArrayList<>();

                    JSONObject object = new JSONObject(response);
                    JSONArray array = object.getJSONArray("data");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject jsonObject = array.getJSONObject(i);
                        SalesDateWiseModel salesDateWiseModel=new SalesDateWiseModel();

                        String vdate=jsonObject.getString("Vdate");
                        salesDateWiseModel.setVdate(jsonObject.getString("Vdate"));
                        salesDateWiseModel.setVmiti(jsonObject.getString("Vmiti"));
                        salesDateWiseModel.setQty(jsonObject.getInt("Qty"));
                        salesDateWiseModel.setAmt(Double.parseDouble(jsonObject.getString("Amt")));
                        salesDateWiseModel.setTermAmt(Double.parseDouble(jsonObject.getString("TermAmt")));
                        salesDateWiseModel.setNetAmount(Double.parseDouble(jsonObject.getString("NetAmount")));
                        list.add(salesDateWiseModel);
                        dates.add(vdate);
                    }
                    // The table is cleared only after the whole response has parsed, so a JSON or
                    // number error leaves the old rows in place.
                    sqLiteDatabase=userDb.getReadableDatabase();
                    userDb.deleteTodaySaleDate(sqLiteDatabase);
                    for (int i = 0; i < list.size(); i++) {
                        // Only the first 10 characters of Vdate are stored, which is the
                        // yyyy-MM-dd part of a longer timestamp. A Vdate shorter than 10
                        // characters throws StringIndexOutOfBoundsException, which the
                        // catch below does not handle.
                        userDb.insertTodaySaleDateWise(list.get(i),dates.get(i).substring(0,10),sqLiteDatabase);
                    }
                    // With rows inserted, showData now finds a non-empty table and renders from
                    // it.
                    if (list.size()>0){
                        progressDialog.dismiss();
                        showData();
                    }
                    else {
                        progressDialog.dismiss();
                        Toast.makeText(TodayDateWiseActivity.this,"No data faund....",Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException | NumberFormatException e) {
                    e.printStackTrace();
                    progressDialog.dismiss();
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network error only closes the dialog; no message is shown and the list keeps
                // whatever it showed before.
                progressDialog.dismiss();
            }
        });
        if (requestQueue==null){
            requestQueue=Volley.newRequestQueue(this);
        }
        requestQueue.add(stringRequest);

    }
    /**
     * Returns true only when an active network exists and reports itself connected.
     */
    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null &&
                connectivityManager.getActiveNetworkInfo().isConnected();
    }
    public void showSnackMessage(){
        Snackbar snackbar=Snackbar.make(linear_layout,"No internet connection!",Snackbar.LENGTH_LONG).setAction("RETRY", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        snackbar.setActionTextColor(Color.RED);
        View sanckbarView=snackbar.getView();
        // The message text is recolored by looking up the support library's snackbar_text view
        // inside the snackbar.
        TextView textView=sanckbarView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.YELLOW);
        snackbar.show();
    }
    /**
     * Renders one date per row with its quantity and net amount, and opens that date's voucher
     * list on tap.
     */
    public class ListViewProductDetails extends ArrayAdapter {
        Context context;

        List<HashMap> list;

        public ListViewProductDetails(@NonNull Context context, List<HashMap> list) {
            super(context, 0, list);
            this.context = context;
            this.list = list;
        }

        @NonNull
        @Override
        public View getView(final int position,@Nullable View view, @NonNull ViewGroup parent) {
            // A new row is inflated on every call; the recycled view is ignored.
            View v = LayoutInflater.from(context).inflate(R.layout.date_wise_list_layout, null);

            TextView txt_date = v.findViewById(R.id.txt_date);
            TextView txt_net_amt = v.findViewById(R.id.txt_net_amt);
            TextView txt_qty = v.findViewById(R.id.txt_qty);

            SimpleDateFormat spf=new SimpleDateFormat("yyyy-MM-dd");
            DateFormat.getLongDateFormat(getContext());
            try {
                spf.parse((String) list.get(position).get("Vdate"));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // Shows the stored Vdate, which holds only its first 10 characters, followed by Vmiti
            // in parentheses.
            txt_date.setText((String) list.get(position).get("Vdate")+"  ("+(String) list.get(position).get("Vmiti")+")");
            // The casts throw ClassCastException if a map value is not a String; a null value
            // prints as "null".
            txt_qty.setText("Qty: "+(String) list.get(position).get("Qty"));
            txt_net_amt.setText("Rs: "+(String) list.get(position).get("NetAmount"));

            // position is final so the click listener can read the row that was tapped.
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isNetworkAvailable(context)){
                        Intent intent=new Intent(getContext(),TodayVoucherNoActivity.class);
                        // The miti extra is the row's Vmiti value, not its Vdate.
                        intent.putExtra("miti",(String) list.get(position).get("Vmiti"));
                        context.startActivity(intent);
                    }
                    else {
                        showSnackMessage();
                    }

                }
            });


            return v;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.nav_menu,menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The download item forces a fresh fetch that replaces the cached rows, even when the
        // table already has rows.
        if (item.getItemId()==R.id.navdownload){
            showTotalSalesData();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Stopping the queue halts its dispatchers so no queued request runs after the activity is
        // gone.
        if (requestQueue!=null){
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
}
