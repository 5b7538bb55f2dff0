/*
 * Shows pending orders from the local database and refreshes them from the server. onCreate calls
 * gerVerifyOrderList, which builds data from getDistinctVerifyOrders and binds a
 * VerifyOrderAdapter. If the table is empty, it calls verifyOrder instead, which downloads pending
 * orders, replaces the local table on a 200 status, and calls gerVerifyOrderList again to rebind.
 * The download menu item starts the same refresh, and tapping a row opens GLDescDetails with that
 * row's GL description. The activity keeps one Volley queue and stops it in onDestroy.
 */
package com.valdatia.omssmartsaleman.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.valdatia.omssmartsaleman.Adapter.VerifyOrderAdapter;
import com.valdatia.omssmartsaleman.Model.PendingOrderModel;
import com.valdatia.omssmartsaleman.Model.VerifyOrderModal;
import com.valdatia.omssmartsaleman.R;
import com.valdatia.omssmartsaleman.local_db.UserDb;
import com.valdatia.omssmartsaleman.prefrences.OmssalessharedPrefernece;
import com.valdatia.omssmartsaleman.utils.LocalHostURL;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VerifyOrderActivity extends AppCompatActivity {
    RecyclerView recyclerView;
    VerifyOrderAdapter adapter;
    OmssalessharedPrefernece omssalessharedPrefernece;

    HashMap<String,String> userDetails;
    UserDb userDb;
    List<VerifyOrderModal> verifyItemsList;
    /**
     * Rows given to the adapter; onItemClicked reads them by position, and each load clears and
     * refills them.
     */
    List<VerifyOrderModal>data;
    private static final String DB_NAME = "dbname";
    private static final String SALESMAN_ID = "salesmanid";
    private static final String VAPI = "vapi";
    SQLiteDatabase sqLiteDatabase;
    private RequestQueue requestQueue;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_order);

        Toolbar toolbar= (Toolbar)findViewById(R.id.toolbarpg);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Pending Orders");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        omssalessharedPrefernece = new OmssalessharedPrefernece(this);
        userDetails = omssalessharedPrefernece.getUserDetails();
        userDb = new UserDb(this);

        verifyItemsList = new ArrayList<>();
        recyclerView = (RecyclerView) findViewById(R.id.verifyReportRecyclerView);
        recyclerView.hasFixedSize();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        data = new ArrayList<VerifyOrderModal>();
        gerVerifyOrderList();
    }
    /**
     * Each stored map supplies the qty, gl_code and gl_desc keys, which become one
     * VerifyOrderModal per row.
     */
    public void gerVerifyOrderList(
    ) {
        // Cleared first so a reload replaces the rows instead of adding to them.
        data.clear();
        UserDb dbHelper = new UserDb(this);
        ArrayList<HashMap> dataList = dbHelper.getDistinctVerifyOrders(dbHelper.getReadableDatabase());

        // After a download that inserted items, the second call finds rows and binds them. A
        // download with zero items never calls back here, so the two methods cannot loop.
        if (dataList.size() > 0) {
            VerifyOrderModal verifyOrderModal;

            for (final HashMap m : dataList) {
                verifyOrderModal = new VerifyOrderModal();
                final String qty = (String) m.get("qty");
                final String glCode= (String) m.get("gl_code");
                final String glDesc= (String) m.get("gl_desc");
                verifyOrderModal.setQty(qty);
                verifyOrderModal.setGlCode(glCode);
                verifyOrderModal.setGlDesc(glDesc);
                data.add(verifyOrderModal);
            }
            // A new adapter is created and set on every load instead of updating the old one.
            adapter = new VerifyOrderAdapter(this, this, data);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
        else {
            // Nothing stored locally yet, fetch from the server
            verifyOrder();
        }
    }

    public void onItemClicked(int position){

        Intent i = new Intent(this,GLDescDetails.class);
        // The position comes from the adapter and is used directly as an index into data.
        i.putExtra("glDesc",data.get(position).getGlDesc());
        startActivity(i);
    }

    public void verifyOrder() {
        final ProgressDialog progressViewRoute = new ProgressDialog(this);
        progressViewRoute.setMessage("Fetching target report data...");
        progressViewRoute.setCancelable(false);
        progressViewRoute.show();
        LocalHostURL localHostURL = new LocalHostURL(this);
        // Builds the query string from the stored user details, for example
        // PENDING_ORDER?DbName=<dbname>&SalesmanId=<salesmanid>.
        String strUrl = localHostURL.PENDING_ORDER + "?DbName=" + userDetails.get(DB_NAME)+
                "&SalesmanId=" + userDetails.get(SALESMAN_ID);

        Log.d("VERIFYORDERDAILY",strUrl);
        StringRequest objectRequest = new StringRequest(strUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {

                    JSONObject jsonObject = new JSONObject(response);
                    Log.d("VERIFYORDERDAILY",jsonObject.toString());
                    String statusCode;
                    List<PendingOrderModel> pendingOrderModelList = new ArrayList<>();
                    statusCode = jsonObject.getString("status_code");
                    // If "data" or "status_code" is missing, a JSONException jumps to the catch
                    // before the table is cleared.
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    userDb = new UserDb(getApplicationContext());
                    sqLiteDatabase = userDb.getWritableDatabase();
                    // The local table is emptied only after a 200 status, so a non-200
                    // response keeps the stored rows.
                    if (statusCode.equals("200")) {
                        userDb.clearVerifyOrder(sqLiteDatabase);
                        // Each field is read with getString, so a missing field throws partway
                        // through. By then the table has been cleared, and it holds only the items
                        // inserted before that point.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject product = jsonArray.optJSONObject(i);
                            // PendingOrderModel holds only the item name here; the list is used to
                            // count inserted items.
                            PendingOrderModel item = new PendingOrderModel();
                            String itemName = product.getString("ItemName");
                            item.setItemName(product.getString("ItemName"));
                            String qty = product.getString("Qty");
                            String rate=product.getString("Rate");
                            String netAmt = product.getString("NetAmt");
                            String brandCode=product.getString("BrandCode");
                            String glCode = product.getString("GlCode");
                            String glDesc = product.getString("GlDesc");
                            SQLiteDatabase sqLiteDatabase = userDb.getWritableDatabase();
                            userDb.insertVerifyOrder(itemName, qty, rate, netAmt, brandCode, glCode, glDesc, sqLiteDatabase);

                            pendingOrderModelList.add(item);
                        }

                        // With items inserted, the list is rebuilt from the table through
                        // gerVerifyOrderList.
                        if (pendingOrderModelList.size() > 0) {
                            progressViewRoute.dismiss();
                            gerVerifyOrderList();
                        } else {
                            progressViewRoute.dismiss();
                            // When the server returns an empty array, the displayed rows are
                            // cleared to match the now empty table.
                            data.clear();
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        Toast.makeText(VerifyOrderActivity.this, "No data found...", Toast.LENGTH_SHORT).show();

                    } }
                    else
                        {
                            Log.d("VERIFYORDERDAILY","status"+statusCode);
                    }

                } catch (JSONException e) {
                    Log.d("VERIFYORDERERR",e.toString());

                    e.printStackTrace();
                } finally {
                    // Runs for every parsed response, including non-200 status and JSON errors, so
                    // the progress dialog always closes and the helper is closed.
                    userDb.close();
                    progressViewRoute.dismiss();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("ERROR",error.toString());
                // A network error only closes the progress dialog; the table and the displayed
                // list stay unchanged.
                progressViewRoute.dismiss();
            }
        });

        // The request queue is created once and reused for every call.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        requestQueue.add(objectRequest);


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.nav_menu, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The download item forces a refresh even when rows already exist locally.
        if (menuItem.getItemId() == R.id.navdownload) {
            verifyOrder();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
        super.onBackPressed();
    }
    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar up arrow follows the same path as Back, so it also leads to MainActivity.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    protected void onDestroy() {
        // The queue's dispatchers are stopped and the field is cleared when the activity is
        // destroyed.
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
        super.onDestroy();
    }


}
