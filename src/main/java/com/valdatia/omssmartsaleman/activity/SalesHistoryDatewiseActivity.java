/*
 * Shows one outlet's sales history per product, fetched from a web API and copied into a local
 * SQLite table so it can be filtered by product group. DateVoucherSalesHistory runs in onCreate
 * and whenever txt_all is tapped. It clears the local table, stores every row from the response,
 * lists them all with their total quantity, then calls showGroupWiseReport. That method fills the
 * spinner with group names from the local table, and picking a group reloads the list and total
 * from that group's local rows only. The count field keeps the spinner's first automatic selection
 * from replacing the full list.
 */
package com.valdatia.omssmartsaleman.activity;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.valdatia.omssmartsaleman.Model.SalesHistoryModel;
import com.valdatia.omssmartsaleman.R;
import com.valdatia.omssmartsaleman.local_db.UserDb;
import com.valdatia.omssmartsaleman.prefrences.OmssalessharedPrefernece;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SalesHistoryDatewiseActivity extends AppCompatActivity {
    /**
     * Keys into the stored user details that supply the request's API base and database name.
     */
    private static final String DB_NAME = "dbname";
    private static final String VAPI = "vapi";
    private static final String SALESMAN_ID = "salesmanid";
    OmssalessharedPrefernece omssalessharedPrefernece;
    HashMap<String, String> userDetails;
    String GROUP_CODE,GROUP_DESC;
    TextView txt_net_qty,txt_all;
    SQLiteDatabase sqLiteDatabase;
    UserDb userDb;
    Spinner spn_group_desc;
    ArrayList<String> listGroupName;
    ArrayAdapter<String> spn_group_list;
    String groupName;
    /**
     * Running total of Qty over the rows now listed, reset to zero before each full load or group
     * filter.
     */
    int qty;
    ListView list_view_product;
    ListViewProductDetailsQty adapter;
    /**
     * Counts spinner selection callbacks since the last full load. It is reset to 0 there so that
     * the callback fired by attaching a fresh adapter is skipped.
     */
    int count;
    String title;
    private String routeName;
    FloatingActionButton fabedit;
    private RequestQueue requestQueue;
    private Double Lat, Lon;
    String outlet_codee,route_code,lat, lng, outletPerrson, add_order_flag, outlet_status_flag, add_availability_flag, fragmentName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales_history_datewise);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");

        Intent intent = getIntent();
        GROUP_DESC = intent.getStringExtra("GROUP_DESC");
        GROUP_CODE = intent.getStringExtra("GROUP_CODE");
        // The outlet_code extra selects whose history is fetched. It is appended unencoded as
        // Glcode, and a missing extra puts the text null into the address.
        outlet_codee = intent.getStringExtra("outlet_code");
        route_code = intent.getStringExtra("route_code");

        userDb = new UserDb(this);
        omssalessharedPrefernece = new OmssalessharedPrefernece(this);
        userDetails = omssalessharedPrefernece.getUserDetails();
        list_view_product = findViewById(R.id.list_view_product);
        txt_net_qty = findViewById(R.id.txt_net_qty);
        txt_all = findViewById(R.id.txt_all);

        spn_group_desc = findViewById(R.id.spn_group_desc);

        // Volley delivers the response on the main thread after onCreate returns, so
        // sqLiteDatabase, set below, exists before the callback uses it. The callback also opens
        // its own handle.
        DateVoucherSalesHistory();

        sqLiteDatabase = userDb.getReadableDatabase();

        // Tapping it fetches from the server again and rebuilds the full list, which also clears
        // any group filter.
        txt_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DateVoucherSalesHistory();
            }
        });


    }

    public void showGroupWiseReport() {

        // Group names are read from the local table that DateVoucherSalesHistory has just
        // rewritten, so the spinner matches the latest response.
        listGroupName = userDb.fetchGroupName(sqLiteDatabase);
        spn_group_list = new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, listGroupName);
        spn_group_desc.setAdapter(spn_group_list);
        // Each full load replaces the listener. The skip of the first call depends on count having
        // been reset to 0 just before.
        spn_group_desc.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                // the first call comes from setting the adapter, not from the user
                count++;
                if (count > 1) {
                    // The chosen item's text is the group name passed to the local query.
                    groupName = adapterView.getItemAtPosition(pos).toString();

                    qty = 0;

                    sqLiteDatabase = userDb.getReadableDatabase();
                    ArrayList<SalesHistoryModel> listQty = userDb.fetchSalesHistory(groupName, sqLiteDatabase);
                    // For rows with Qty 4, 6 and 2, the total becomes 12.
                    for (int i = 0; i < listQty.size(); i++) {
                        qty += listQty.get(i).getQty();
                    }

                    adapter = new ListViewProductDetailsQty(SalesHistoryDatewiseActivity.this, listQty);
                    list_view_product.setAdapter(adapter);
                    list_view_product.setSelector(android.R.color.transparent);
                    txt_net_qty.setText(String.valueOf(qty));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }


        });


    }

    /**
     * Replaces the outlet's locally stored sales history with the server's rows, then rebuilds the
     * list, total and group spinner.
     */
    public void DateVoucherSalesHistory() {
        String url = userDetails.get(VAPI)
                + "/api/MasterList/MobileSalesHistory?DbName="
                + userDetails.get(DB_NAME)
                + "&Glcode=" + outlet_codee;
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // Both counters restart here: qty for the new sum, and count so the
                            // new spinner listener skips its first automatic call.
                            qty = 0;
                            count = 0;
                            sqLiteDatabase = userDb.getReadableDatabase();
                            // The old rows are cleared before parsing starts, so a malformed
                            // response leaves the table without the previous history.
                            userDb.deleteSalesHistory(sqLiteDatabase);
                            List<SalesHistoryModel> list = new ArrayList<>();
                            JSONObject jsonObject = new JSONObject(response);
                            JSONArray jsonArray = jsonObject.getJSONArray("data");

                            // A missing key or a non-integer Qty throws JSONException partway
                            // through. The catch then builds the spinner from whatever the table
                            // holds at that point.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = jsonArray.getJSONObject(i);


                                SalesHistoryModel salesHistoryModel = new SalesHistoryModel();
                                salesHistoryModel.setGlcode(object.getString("Glcode"));
                                salesHistoryModel.setGlShortName(object.getString("GlShortName"));
                                salesHistoryModel.setGlDesc(object.getString("GlDesc"));
                                salesHistoryModel.setPcode(object.getString("Pcode"));
                                salesHistoryModel.setPDesc(object.getString("PDesc"));
                                salesHistoryModel.setGrpCode(object.getString("GrpCode"));
                                salesHistoryModel.setGrpShortName(object.getString("GrpShortName"));
                                salesHistoryModel.setGrpDesc(object.getString("GrpDesc"));
                                salesHistoryModel.setQty(object.getInt("Qty"));

                                list.add(salesHistoryModel);


                                // Each row is written to the local table as it is parsed, so the
                                // group filter later reads the same data.
                                sqLiteDatabase = userDb.getWritableDatabase();
                                userDb.insertSalesHistory(salesHistoryModel, sqLiteDatabase);

                                qty += salesHistoryModel.getQty();

                            }
                            // An empty response shows a toast and clears the list, total and
                            // spinner to match the emptied table.
                            if (list.size() > 0) {
                                // Both branches call showGroupWiseReport, so after any parsed
                                // response the spinner matches the table.
                                txt_net_qty.setText(String.valueOf(qty));
                                adapter = new ListViewProductDetailsQty(SalesHistoryDatewiseActivity.this, list);
                                list_view_product.setAdapter(adapter);
                                list_view_product.setSelector(android.R.color.transparent);
                                showGroupWiseReport();
                            } else {
                                txt_net_qty.setText(String.valueOf(qty));
                                list_view_product.setAdapter(new ListViewProductDetailsQty(SalesHistoryDatewiseActivity.this, list));
                                showGroupWiseReport();
                                Toast.makeText(SalesHistoryDatewiseActivity.this, "No data available", Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            showGroupWiseReport();
                            Toast.makeText(SalesHistoryDatewiseActivity.this, "Unable to load sales history", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });


        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(SalesHistoryDatewiseActivity.this);
        }
        requestQueue.add(stringRequest);
    }


    /**
     * Draws one row per SalesHistoryModel: a serial number, the product description and the
     * quantity.
     */
    public class ListViewProductDetailsQty extends ArrayAdapter {
        Context context;
        List<SalesHistoryModel> list;

        public ListViewProductDetailsQty(@NonNull Context context, List<SalesHistoryModel> list) {
            super(context, 0, list);
            this.context = context;
            this.list = list;

        }

        @NonNull
        @Override
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            View v = layoutInflater.inflate(R.layout.list_prduct_details_qty_layout, null);
            TextView txt_sno, txt_product, txt_qty;
            txt_sno = v.findViewById(R.id.txt_sno);
            txt_product = v.findViewById(R.id.txt_product);
            txt_qty = v.findViewById(R.id.txt_qty);

            final SalesHistoryModel salesHistoryModel = list.get(position);

            // Serial numbers start at 1, so position 0 shows as 1.
            txt_sno.setText(String.valueOf(position + 1));
            txt_product.setText(salesHistoryModel.getPDesc());
            txt_qty.setText(String.valueOf(salesHistoryModel.getQty()));

            return v;
        }
    }


    @Override
    protected void onDestroy() {
        // Stops the queue's dispatcher threads when the screen is destroyed.
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Closes the screen through back handling, then returns the default result.
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
