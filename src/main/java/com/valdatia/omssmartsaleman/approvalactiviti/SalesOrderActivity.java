/*
 * Loads the orders awaiting regional-manager verification and shows them in a list. onCreate reads
 * the stored user details from shared preferences and then calls showSalesOrder. showSalesOrder
 * builds a GET URL from those details and queues it on a Volley queue that is created once per
 * activity. The reply is parsed into SalesOrderModel rows: a success status with rows fills the
 * list, a success status with no rows sends the user to ApprovalActivity and closes this screen,
 * and any other status replaces the whole layout with a plain message. onDestroy stops the queue
 * so no further requests are processed once the screen is gone.
 */
package com.valdatia.omssmartsaleman.approvalactiviti;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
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
import com.valdatia.omssmartsaleman.Adapter_2.ListViewSalesOrderAdapter;
import com.valdatia.omssmartsaleman.Adapter_2.RecyclerViewSalesOrderAdapter;
import com.valdatia.omssmartsaleman.Model2.SalesOrderModel;
import com.valdatia.omssmartsaleman.R;
import com.valdatia.omssmartsaleman.prefrences.OmssalessharedPrefernece;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SalesOrderActivity extends AppCompatActivity {
    RecyclerViewSalesOrderAdapter adapter;
    ListView recycler_view;

    //Shared Preferences
    OmssalessharedPrefernece omssalessharedPrefernece;
    /**
     * Filled once in onCreate from shared preferences. showSalesOrder reads the API base and the
     * database name from it under the VAPI and DB_NAME keys, so it must be set before that call.
     */
    HashMap<String, String> userDetails;
    /**
     * Created lazily in showSalesOrder, reused by later calls and stopped in onDestroy.
     */
    RequestQueue requestQueue;

    private static final String USER_NAME             ="userName";
    private static final String DB_NAME               ="dbname";
    private static final String VAPI                  ="vapi";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales_order);
        Toolbar toolbar = (Toolbar) findViewById(R.id.MyToolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Sales Order");


        // The preferences must be read before showSalesOrder runs, because the request URL is
        // built from them.
        omssalessharedPrefernece=new OmssalessharedPrefernece(this);
        userDetails=omssalessharedPrefernece.getUserDetails();


        // The view is a ListView despite its id; an adapter is attached only after a successful
        // reply with at least one row.
        recycler_view = (ListView) findViewById(R.id.recycler_view);
        showSalesOrder();
    }

    public void showSalesOrder()
    {
        // The stored values are URL-encoded before being joined into the URL, and the regional manager
        // comes from getRM() rather than the map.
        String url = userDetails.get(VAPI)+"/api/Order/OrderListForVerifyRegionalManager?DbName=" + Uri.encode(userDetails.get(DB_NAME)) + "&RegionalManager=" + Uri.encode(omssalessharedPrefernece.getRM());
        // Volley delivers both listeners on the main thread, so the views can be changed directly
        // inside them.
        StringRequest strmonthexpencerequest = new StringRequest(Request.Method.GET,url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s1) {
                try {
                    List<SalesOrderModel> monthlySalesModelList = new ArrayList<>();
                    JSONObject jsonObjectMonthly = new JSONObject(s1);
                    String status_code = jsonObjectMonthly.getString("STATUS_CODE");
                    // The status is compared as text. A reply of "200" goes on to parse rows; any
                    // other value, for example "404", takes the else branch that rebuilds the
                    // screen.
                    if (status_code.equals("200")) {
                        // Only a success reply needs the "data" array; a missing one throws here
                        // and the catch below only logs it.
                        JSONArray jsonArray=jsonObjectMonthly.getJSONArray("data");
                        for(int i=0;i<jsonArray.length();i++) {
                            SalesOrderModel salesOrderModel= new SalesOrderModel();
                            JSONObject jsonObject=jsonArray.getJSONObject(i);
                            salesOrderModel.setVNo(jsonObject.getString("Vno"));
                            salesOrderModel.setVDate(jsonObject.getString("VDate"));
                            salesOrderModel.setVMiti(jsonObject.getString("VMiti"));
                            salesOrderModel.setGlDesc(jsonObject.getString("GlDesc"));
                            salesOrderModel.setAgentDesc(jsonObject.getString("AgentDesc"));
                            // A non-numeric Amt, such as an empty string, is only logged. The row
                            // is still added, with its net amount left at the model's default.
                            try {
                                salesOrderModel.setNetAmount(Float.parseFloat(jsonObject.getString("Amt")));
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }

                            monthlySalesModelList.add(salesOrderModel);
                        }
                        // An empty data array is read as nothing left to approve. The user is sent
                        // to ApprovalActivity and this activity finishes, so Back does not return
                        // to an empty list.
                        if (monthlySalesModelList.size()>0) {
                            ListViewSalesOrderAdapter listViewSalesOrderAdapter = new ListViewSalesOrderAdapter(SalesOrderActivity.this, monthlySalesModelList);
                            recycler_view.setAdapter(listViewSalesOrderAdapter);
                        }
                        else {
                            Intent intent=new Intent(SalesOrderActivity.this,ApprovalActivity.class);
                            startActivity(intent);
                            Toast.makeText(SalesOrderActivity.this, "No Data Available For Approval...", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }
                                else
                            {
                                // Any status other than 200 replaces the layout set in onCreate,
                                // toolbar included, with a single message built in code. The 400
                                // and 200 pixel margins push that message right and down from the
                                // top-left corner.
                                LinearLayout linearLayout=new LinearLayout(SalesOrderActivity.this);
                                linearLayout.setBackgroundColor(Color.WHITE);
                                TextView textView=new TextView(SalesOrderActivity.this);
                                textView.setText("No Data Available.");
                                textView.setTextSize(16);
                                textView.setPadding(100, 10, 100, 10);
                                textView.setGravity(Gravity.CENTER);
                                LinearLayout.LayoutParams params =
                                        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                params.setMargins(400, 200, 10, 10);
                                textView.setLayoutParams(params);
                                linearLayout.addView(textView);
                                setContentView(linearLayout, new LinearLayout.LayoutParams
                                        (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                            }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A network or HTTP failure only shows a toast. The list stays empty, and this
                // code does not send the request again.
                Toast.makeText(SalesOrderActivity.this, "Unable to load data. Please try again.", Toast.LENGTH_SHORT).show();
            }
        });
        // The null check keeps a single queue per activity if showSalesOrder is called more than
        // once.
        if (requestQueue == null) {
            requestQueue=Volley.newRequestQueue(this);
        }
        requestQueue.add(strmonthexpencerequest);
    }

    @Override
    protected void onDestroy() {
        // Stops the queue's dispatchers so queued requests are no longer processed after the
        // screen is destroyed.
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation behaves like Back, so this activity finishes the same way it would on
        // Back; the super result is then returned.
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
