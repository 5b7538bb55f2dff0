/*
 * Shows an outlet's sales grouped by date, using the local database as a cache that is refilled
 * from the server when needed. showData reads the cached rows for outlet_code and binds them to
 * ListViewProductDetails; when there are none it calls showTotalSalesData. That method fetches the
 * date totals over HTTP, replaces the cached rows inside one database transaction and then calls
 * showData again to display them. The download menu item triggers the same refresh, and tapping a
 * row opens ThirtyDaysSaleActivity for that row's date.
 */
package com.valdatia.omssmartsaleman.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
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
import com.valdatia.omssmartsaleman.Model.SalesDateWiseModel;
import com.valdatia.omssmartsaleman.R;
import com.valdatia.omssmartsaleman.local_db.UserDb;
import com.valdatia.omssmartsaleman.prefrences.OmssalessharedPrefernece;
import com.valdatia.omssmartsaleman.report.ThirtyDaysSaleActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TodayDeliveryDateWiseActivity extends AppCompatActivity {
    ListView list_delivery_report;
    private static final String VAPI = "vapi";
    private static final String DB_NAME = "dbname";
     /**
      * Outlet whose sales are shown; taken from the "outlet_code" extra and used both for the
      * cache lookup and as the Glcode request parameter.
      */
     String outlet_code;
    UserDb userDb;
    HashMap<String, String> userDetails;
    private static final String SALESMAN_ID = "salesmanid";
    private OmssalessharedPrefernece omssalessharedprefernece;
    SQLiteDatabase sqLiteDatabase;
    /**
     * Created on first download and stopped in onDestroy so pending requests do not reach a
     * finished screen.
     */
    private RequestQueue requestQueue;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_today_delivery_date_wise);

        Toolbar toolbar=(Toolbar)findViewById(R.id.toolbar) ;
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        String title=getIntent().getStringExtra("title");
        getSupportActionBar().setTitle(title);
        userDb=new UserDb(this);
        outlet_code=getIntent().getStringExtra("outlet_code");
        omssalessharedprefernece=new OmssalessharedPrefernece(this);
        userDetails = omssalessharedprefernece.getUserDetails();
        list_delivery_report=(ListView)findViewById(R.id.list_delivery_report);
        showData();
    }

    public void showData() {
        sqLiteDatabase = userDb.getReadableDatabase();

        // Each map holds "Vdate", "Vmiti", "Qty" and "NetAmount" as strings, which is how getView
        // reads them.
        ArrayList<HashMap> arrayList=userDb.fetchSalesDateWiseReport(outlet_code,sqLiteDatabase);
        if (arrayList.size()>0){
            ListViewProductDetails listViewProductDetails=new ListViewProductDetails(this,arrayList);
            list_delivery_report.setAdapter(listViewProductDetails);
        }else{
            // An empty cache starts a download; once a download stores at least one row, showData
            // runs again and finds it.
            showTotalSalesData();
        }
    }


    /**
     * Adapter over the cached rows; getView inflates a fresh row view every time rather than
     * reusing convertView.
     */
    public class ListViewProductDetails extends ArrayAdapter {
        Context context;
        List<HashMap> list;
        public ListViewProductDetails(@NonNull Context context,  List<HashMap> list) {
            super(context, 0, list);
            this.context = context;
            this.list = list;
        }

        @NonNull
        @Override
        public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {

            LayoutInflater layoutInflater = LayoutInflater.from(context);
            convertView = layoutInflater.inflate(R.layout.date_wise_list_layout, null);
            TextView txt_date = (TextView)convertView.findViewById(R.id.txt_date);
            TextView txt_net_amt = (TextView)convertView.findViewById(R.id.txt_net_amt);
            TextView txt_qty = (TextView)convertView.findViewById(R.id.txt_qty);
         SimpleDateFormat sourceFormat = new SimpleDateFormat("yyyy-MM-dd");

          DateFormat.getLongDateFormat(getContext());

            try {
                sourceFormat.parse((String) list.get(position).get("Vdate"));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Keeps the first ten characters of Vdate, the yyyy-MM-dd part, and appends Vmiti in
            // brackets after two spaces; Vdate must have at least ten characters or substring
            // throws.
            String real_date =((String) list.get(position).get("Vdate")).substring(0,10) +"  ("+(String) list.get(position).get("Vmiti")+")";
            txt_date.setText(real_date);

            txt_qty.setText("Qty: "+  (String) list.get(position).get("Qty"));
            txt_net_amt.setText("Rs: "+  (String) list.get(position).get("NetAmount") );

            // position is final so the listener opens the date of the row it was attached to.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(getContext(),ThirtyDaysSaleActivity.class);
                    intent.putExtra("miti",(String) list.get(position).get("Vmiti"));
                    // The receiving screen has to read the outlet under this exact key,
                    // "outlaetCode".
                    intent.putExtra("outlaetCode",outlet_code);
                    context.startActivity(intent);
                }
            });


          return convertView;

        }
    }

    public void showTotalSalesData(){
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Loading...");
        progressDialog.show();

        // The saved API base, database name, outlet code and salesman id are joined into the query
        // string as they are.
        String URL = userDetails.get(VAPI) + "/Api/MasterList/MobileSalesForceTotalDateSales?DbName=" + userDetails.get(DB_NAME) + "&Glcode=" + outlet_code + "&AgentCode=" + userDetails.get(SALESMAN_ID);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    sqLiteDatabase=userDb.getReadableDatabase();
                    // The delete and every insert belong to one transaction, so a failure part way
                    // leaves the previous cache in place.
                    sqLiteDatabase.beginTransaction();
                  // Old cached sale dates are removed before the new rows are added, so repeated
                  // downloads do not pile up rows.
                  userDb.deleteSaleDate(sqLiteDatabase);
                    List<SalesDateWiseModel> salesDateWiseModelList = new ArrayList<>();
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonArray = jsonObject.getJSONArray("data");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject child = jsonArray.getJSONObject(i);
                        SalesDateWiseModel salesDateWiseModel = new SalesDateWiseModel();
                        String vdate = child.getString("Vdate");
                        salesDateWiseModel.setVdate(child.getString("Vdate"));
                        salesDateWiseModel.setVmiti(child.getString("Vmiti"));
                        salesDateWiseModel.setQty(child.getInt("Qty"));
                        // Amounts arrive as strings and are parsed; a value that is not numeric
                        // throws NumberFormatException, which the catch below handles.
                        salesDateWiseModel.setAmt(Double.parseDouble(child.getString("Amt")));
                        salesDateWiseModel.setTermAmt(Double.parseDouble(child.getString("TermAmt")));
                        salesDateWiseModel.setNetAmount(Double.parseDouble(child.getString("NetAmount")));
                        salesDateWiseModel.setOutletCode(outlet_code);

                        salesDateWiseModelList.add(salesDateWiseModel);
                        sqLiteDatabase=userDb.getReadableDatabase();
                        // Each row is stored under the date part of Vdate, the first ten
                        // characters, matching what getView shows.
                        userDb.insertSaleDateWise(salesDateWiseModel,vdate.substring(0,10),sqLiteDatabase);

                    }
                    sqLiteDatabase.setTransactionSuccessful();
                    sqLiteDatabase.endTransaction();
                    // An empty "data" array still commits the cleared cache but does not call
                    // showData, so there is no endless loop of fetch and empty reload.
                    if (salesDateWiseModelList.size() > 0) {
                        progressDialog.dismiss();
                        showData();
                    } else {
                        progressDialog.dismiss();
                        Toast.makeText(TodayDeliveryDateWiseActivity.this, "No data found...", Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException | NumberFormatException e) {
                    e.printStackTrace();
                    progressDialog.dismiss();
                    Toast.makeText(TodayDeliveryDateWiseActivity.this, "Unable to load data...", Toast.LENGTH_SHORT).show();
                } finally {
                    // The transaction is still open only after an exception; ending it here rolls
                    // it back and frees the database.
                    if (sqLiteDatabase.inTransaction()) {
                        sqLiteDatabase.endTransaction();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or server error just closes the dialog, shows no message and leaves
                // the list unchanged.
                progressDialog.dismiss();
            }
        });
        // One queue is kept and reused, so pressing download again does not create another one.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        requestQueue.add(stringRequest);
    }

    @Override
    protected void onDestroy() {
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.nav_menu,menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The download item always refreshes from the server, even when cached rows exist.
        if(item.getItemId()==R.id.navdownload){
         showTotalSalesData();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow works like the back button and closes this screen.
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
