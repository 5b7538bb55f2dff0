/*
 * Shows an outlet's sales totals per date, first from the local database and, when that has no
 * rows, from a web API that refills the cache. showData reads rows for the outlet code taken from
 * the host activity's "OutletCode" extra. When there are none, it calls showTotalSalesData, whose
 * response handler parses the reply, replaces the cached rows and calls showData again. The sync
 * menu item starts the network fetch directly. Tapping a row opens ThirtyDaysSaleActivity with
 * that row's Vmiti value.
 */
package com.valdatia.omssmartsaleman.field_work;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ExpandableListView;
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

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OutletSalesFragment extends Fragment{
    /**
     * These constants are keys into the user details map that supplies the API base address,
     * database name and agent code.
     */
    private static final String SALESMAN_ID = "salesmanid";
    private static final String VAPI = "vapi";
    private static final String DB_NAME = "dbname";
    private UserDb userDb;
    private SQLiteDatabase sqLiteDatabase;
    private OmssalessharedPrefernece omssalessharedprefernece;
    private String outletCode;
    private List<HashMap> childList;
    private List<String> lists;
    ListView list_view;
    /**
     * dateWiseList holds the rows from fetchSalesDateWiseReport. The adapter reads the Vdate, Qty,
     * NetAmount and Vmiti keys from each row as strings.
     */
    ArrayList<HashMap> dateWiseList;
    private HashMap<String, List<HashMap>> valueLists;
    private ExpandableListView expandableList;
    HashMap<String, String> userDetails;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Without this call, onCreateOptionsMenu is not invoked and the sync item never appears.
        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);
        omssalessharedprefernece = new OmssalessharedPrefernece(getContext());
        userDetails = omssalessharedprefernece.getUserDetails();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_seven_days_sales, null);

        omssalessharedprefernece = new OmssalessharedPrefernece(getActivity());
        userDb = new UserDb(getContext());
        sqLiteDatabase = userDb.getReadableDatabase();
        // The outlet code comes from the hosting activity's intent, not from fragment arguments.
        outletCode = getActivity().getIntent().getStringExtra("OutletCode");
        expandableList = view.findViewById(R.id.expandableList);
        list_view = view.findViewById(R.id.list_view);
        valueLists = new HashMap<>();

        showData();

        return view;
    }

    public void showData() {
        sqLiteDatabase = userDb.getReadableDatabase();
        dateWiseList = userDb.fetchSalesDateWiseReport(outletCode,sqLiteDatabase);
        // With no cached rows, no adapter is set, and the list stays empty until the fetch refills
        // the cache and calls showData again.
        if(dateWiseList.size() > 0){
            ListViewProductDetails listViewProductDetails = new ListViewProductDetails(getContext(),dateWiseList);
            list_view.setAdapter(listViewProductDetails);
        }else {
            showTotalSalesData();
        }
    }

    public void showTotalSalesData(){
        final ProgressDialog progressDialog = new ProgressDialog(getContext());
        progressDialog.setTitle("Loading...");
        progressDialog.show();
        // The address joins the API base with the database name, the outlet code as Glcode and the
        // salesman id as AgentCode.
        String url = userDetails.get(VAPI) + "/Api/MasterList/MobileSalesForceTotalDateSales?DbName=" + userDetails.get(DB_NAME)
                + "&Glcode=" + outletCode + "&AgentCode=" + userDetails.get(SALESMAN_ID);

        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // A reply that comes after the user has left the outlet has no screen to fill.
                if (!isAdded()) {
                    return;
                }
                try {
                    List<SalesDateWiseModel> dateTransistion = new ArrayList<>();
                    JSONObject jsonObject = new JSONObject(response);
                    // The reply must be an object with a "data" array. A missing key throws
                    // JSONException, which is caught below.
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        SalesDateWiseModel salesDateWiseModel = new SalesDateWiseModel();
                        salesDateWiseModel.setVdate(jsonObject1.getString("Vdate"));
                        salesDateWiseModel.setVmiti(jsonObject1.getString("Vmiti"));
                        salesDateWiseModel.setQty(jsonObject1.getInt("Qty"));
                        // Amt, TermAmt and NetAmount arrive as strings. A non-numeric value throws
                        // NumberFormatException, which the catch below handles.
                        salesDateWiseModel.setAmt(Double.parseDouble(jsonObject1.getString("Amt")));
                        salesDateWiseModel.setTermAmt(Double.parseDouble(jsonObject1.getString("TermAmt")));
                        salesDateWiseModel.setNetAmount(Double.parseDouble(jsonObject1.getString("NetAmount")));
                        salesDateWiseModel.setOutletCode(outletCode);

                        dateTransistion.add(salesDateWiseModel);
                    }
                    sqLiteDatabase = userDb.getReadableDatabase();
                    // The cache is cleared only after the whole response is parsed.
                    userDb.deleteSaleDate(sqLiteDatabase);
                    for (int i = 0; i < dateTransistion.size(); i++) {
                        // The first ten characters of Vdate are the yyyy-MM-dd part that getView
                        // later parses, so every Vdate must be at least ten characters long.
                        userDb.insertSaleDateWise(dateTransistion.get(i),dateTransistion.get(i).getVdate().substring(0,10),sqLiteDatabase);
                    }
                    // An empty data array still clears the cache, then shows "No data found..."
                    // instead of calling showData.
                    if(dateTransistion.size() > 0) {
                        progressDialog.dismiss();
                        showData();
                    }else {
                        progressDialog.dismiss();
                        Toast.makeText(getContext(), "No data found...", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException | NumberFormatException e) {
                    e.printStackTrace();
                    progressDialog.dismiss();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed request only closes the dialog; the list and the cache are left as they
                // were.
                if (isAdded()) {
                    progressDialog.dismiss();
                }
            }
        });

        // A new request queue is created on each call.
        RequestQueue requestQueue = Volley.newRequestQueue(getContext());
        requestQueue.add(stringRequest);

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.date_wise_menu,menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Sync always goes to the network, whether or not there is cached data.
        if(item.getItemId() == R.id.sync_date){
            showTotalSalesData();
            Toast.makeText(getContext(), "Nure", Toast.LENGTH_SHORT).show();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Binds each cached row to a list item that shows the date, quantity and net amount, and opens
     * the 30-day report for that row's Vmiti.
     */
    public class ListViewProductDetails extends ArrayAdapter{
        Context context;
        List<HashMap> list;

        public ListViewProductDetails(@NonNull Context context, List<HashMap> list) {
            super(context, 0,list);
            this.context = context;
            this.list = list;
        }

        @NonNull
        @Override
        public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            // A fresh view is inflated for every row, and convertView is not reused.
            convertView = layoutInflater.inflate(R.layout.date_wise_list_layout,null);
            TextView txtDate = convertView.findViewById(R.id.txt_date);
            TextView txtNetAmt = convertView.findViewById(R.id.txt_net_amt);
            TextView txtQty = convertView.findViewById(R.id.txt_qty);
            // The stored yyyy-MM-dd date is parsed and then formatted in the device's long date
            // format.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            DateFormat dateFormat = android.text.format.DateFormat.getLongDateFormat(getContext());
            Date date = null;
            try {
                date = simpleDateFormat.parse((String)list.get(position).get("Vdate"));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            txtDate.setText(dateFormat.format(date));
            // The casts need Qty and NetAmount to be stored as strings in the row map.
            txtQty.setText("Qty: " + (String)list.get(position).get("Qty"));
            txtNetAmt.setText("Rs: " + (String)list.get(position).get("NetAmount"));
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The outlet code travels under the key "outlaetCode", spelled exactly as
                    // ThirtyDaysSaleActivity must read it.
                    Intent intent = new Intent(getContext(),ThirtyDaysSaleActivity.class);
                    intent.putExtra("miti",(String)list.get(position).get("Vmiti"));
                    intent.putExtra("outlaetCode",outletCode);
                    context.startActivity(intent);
                }
            });
            return convertView;
        }
    }
}
