/*
 * Shows one row per order line with its description, quantity, rate and amount, and lets the user
 * lower a line's quantity and add a comment in a dialog. Pressing OK copies the dialog's count
 * into cnt and calls saveEditQty, which posts a body built by saveOrderFetch. On a status_code of
 * "200" it writes the new quantity into the matching list lines and calls updateRunTime, whose
 * reply, success or error, puts cnt into the row that text_qty points at. The fields count, cnt,
 * text_qty and ed_qty are shared by all rows, and one static Volley queue serves every request.
 */
package com.valdatia.omssmartsaleman.Adapter_2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.valdatia.omssmartsaleman.Model2.SalesManDetailsModel;
import com.valdatia.omssmartsaleman.R;
import com.valdatia.omssmartsaleman.prefrences.OmssalessharedPrefernece;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListViewSalesDetailsOrderAdpter extends ArrayAdapter {

    private static final String DB_NAME = "dbname";
    /**
     * Holds the quantity while an edit dialog is open; it is reset from the line's qty each time a
     * dialog opens and lowered by the minus button.
     */
    int count = 1;
    /**
     * Copied from count when OK is pressed; it is what updateRunTime writes into the row once the
     * refresh request finishes, whether it succeeds or fails.
     */
    int cnt=0;
    String vno;
    Context context;
    List<SalesManDetailsModel> list;
    OmssalessharedPrefernece omssalessharedPrefernece;
    HashMap<String, String> userDetails;
    /**
     * Holds the JSON body from the latest saveEditQty call; getBody reads it when Volley sends the
     * request.
     */
    Object addedload;
    TextView ed_qty,text_qty;
    /**
     * Static, so every instance of this adapter shares one queue, created on first use by
     * getRequestQueue.
     */
    private static RequestQueue requestQueue;


    public ListViewSalesDetailsOrderAdpter(@NonNull Context context, List<SalesManDetailsModel> list, String vno) {
        super(context, 0, list);
        this.context = context;
        this.list = list;
        this.vno=vno;
        omssalessharedPrefernece = new OmssalessharedPrefernece(context);
        userDetails = omssalessharedPrefernece.getUserDetails();
    }


    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        // convertView is not reused, so each call inflates a fresh row; with a null root the row
        // layout's own layout params are not applied.
        View listView = LayoutInflater.from(context).inflate(R.layout.sales_man_details_layout, null);

        final SalesManDetailsModel info = list.get(position);
        TextView text_pdesc = listView.findViewById(R.id.text_pdesc);
         // Assigns the shared field, so after drawing several rows it points at the last row
         // drawn; the edit click sets it again to its own row.
         text_qty = listView.findViewById(R.id.text_qty);
        TextView text_rate = listView.findViewById(R.id.text_rate);
        TextView text_amount = listView.findViewById(R.id.text_amount);
        TextView text_edit = listView.findViewById(R.id.text_edit);


        // bind the data into the list

        text_pdesc.setText(info.getPDesc());
        text_qty.setText(String.valueOf(info.getQty()));
        text_rate.setText(String.valueOf(info.getRate()));
        text_amount.setText(String.valueOf(info.getAmount()));

        text_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // show dialog box; the refreshed count goes to this row
                text_qty = listView.findViewById(R.id.text_qty);

                AlertDialog.Builder builder = new AlertDialog.Builder(context);

                builder.setTitle(info.getPDesc());
                View view = LayoutInflater.from(context).inflate(R.layout.qty_edit_by_rm, null);
                ed_qty = view.findViewById(R.id.ed_qty);
                final EditText text_comment = view.findViewById(R.id.text_comment);
                ImageView minus = view.findViewById(R.id.minus);

                // The second setView replaces the first, so the dialog shows the whole
                // qty_edit_by_rm layout, which contains ed_qty.
                builder.setView(ed_qty);
                builder.setView(view);

                ed_qty.setText(String.valueOf(info.getQty()));
                // Starts each dialog from the line's stored quantity rather than whatever an
                // earlier dialog left in count; the text in ed_qty is not read back, so count
                // alone decides what OK sends.
                count = info.getQty();

                builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        String comment = text_comment.getText().toString().trim();
                        // Keeps the value for updateRunTime, because count is shared and is reset
                        // as soon as another dialog opens.
                        cnt=count;
                        // update comment,sno,order qty,pcode, in the data base

                          saveEditQty(comment, info.getSno(), count, info.getPcode());



                    }
                });

                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.show();

                // Attached after show, which works because view is the same inflated layout the
                // dialog is now showing.
                minus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The quantity never drops below 1: from 3, two presses give 1 and a third
                        // leaves 1; a start of 0 or less stays as it is but is still written into
                        // ed_qty.
                        if (count > 1) {
                            count--;
                        }
                        ed_qty.setText(String.valueOf(count));
                    }
                });

            }
        });
        return listView;
    }
    /**
     * Requests the detail list for vno after a successful save. The reply is only parsed to check
     * that it is JSON, and either way the row referenced by text_qty then shows cnt.
     */
    private void updateRunTime(){
        String url = "http://api.orderdesk.example:802/api/Order/OrderdetailsListForVerifyRegionalManager?DbName=" + Uri.encode(userDetails.get(DB_NAME)) + "&Vno="+Uri.encode(vno);


        StringRequest m = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {

                    JSONObject jsonResponse = new JSONObject(response);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs after the try block, so the new quantity appears even when the body fails
                // to parse.
                text_qty.setText(String.valueOf(cnt));

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("UPDATERUNTIME", String.valueOf(error));
                text_qty.setText(String.valueOf(cnt));

            }
        });
        getRequestQueue().add(m);
    }

    /**
     * Synchronized lazy creation of the static queue; using the application context keeps the
     * queue from holding the context passed to the adapter.
     */
    private synchronized RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return requestQueue;
    }

    /**
     * Builds the body first and keeps it in addedload for getBody. A reply with status_code "200"
     * updates every list line whose sno matches, shows a toast and refreshes via updateRunTime;
     * any other code only shows the failure toast. If message or status_code is missing, getString
     * throws JSONException, which is printed, and no toast appears.
     */
    public void saveEditQty(String comment, String sno, int count, String pcode){
        String url = "http://api.orderdesk.example:802/api/Order/UpdateOrderByRegionalManager";
        addedload  = saveOrderFetch(comment, sno, count,  pcode);

        Log.d("LEDGERDETAILS", addedload.toString());
        StringRequest m = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                Log.d("RESPONSEENTER", response);

                try {
                    JSONObject jlist = new JSONObject(response);
                    String message = jlist.getString("message");
                    String post_price = jlist.getString("status_code");
                    Log.d("StatusCode", post_price);


                    // trim lets " 200 " pass, while "201" or "OK" takes the failure branch.
                    if (post_price.trim().equals("200")) {
                        // The line keeps the new quantity, so a rebound row and the next edit show it.
                        for (SalesManDetailsModel line : list) {
                            if (line.getSno().equals(sno)) {
                                line.setQty(count);
                            }
                        }
                        Toast.makeText(context, "Update Quantity Successfully ...", Toast.LENGTH_SHORT).show();
                        updateRunTime();



                    } else {
                        Toast.makeText(context, "No Update Quantity Successfully...", Toast.LENGTH_SHORT).show();
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                NetworkResponse networkResponse = error.networkResponse;
                // Only server errors that carry a response are logged; timeouts and connection
                // failures end here with no toast and no change to the row.
                if (error instanceof ServerError && networkResponse != null) {
                    try {
                        String res = new String(networkResponse.data, HttpHeaderParser.parseCharset(networkResponse.headers, "utf-8"));
                        JSONObject obj = new JSONObject(res);
                        Log.d("JSONERRORSAVENEWOUTLET", obj.toString());

                    } catch (UnsupportedEncodingException e1) {
                        Log.d("ERRORSAVENEWOUTLET", "DECODE-ERROR");
                        // Couldn't properly decode data to string

                        e1.printStackTrace();
                    } catch (JSONException e2) {
                        // returned data is not JSONObject?

                        Log.d("ERRORSAVENEWOUTLET", "DATA RETURNED ERROR");

                        e2.printStackTrace();
                    }
                }

            }
        }) {
            @Override
            public String getBodyContentType() {
                // Declares the body as UTF-8 JSON, matching the bytes getBody produces.
                return String.format("application/json; charset=utf-8");
            }

            @Override
            public byte[] getBody() throws AuthFailureError {
                try {
                    // A null addedload sends the request with no body.
                    return addedload == null ? null : addedload.toString().getBytes("utf-8");
                } catch (UnsupportedEncodingException uee) {
                    VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s", addedload, "utf-8");
                    return null;
                }
            }

        };
        getRequestQueue().add(m);


    }


    /**
     * Builds {"AuthPost":[{...}]} with one object holding DbName from the saved user details, Vno,
     * UserCode from getRM, Comment, sno, Qty and Pcode. Every value is a string: a count of 3
     * gives "Qty":"3", and String.valueOf turns a null vno, sno or pcode into the text "null".
     */
    public JSONObject saveOrderFetch(String comment, String sno, int count, String pcode) {
        Map<String, String> params = new HashMap();
        JSONArray jsonArray = new JSONArray();
        JSONObject body = new JSONObject(params);
        params.put("DbName", userDetails.get(DB_NAME));
        params.put("Vno", String.valueOf(vno));
        params.put("UserCode", String.valueOf(omssalessharedPrefernece.getRM()));
        params.put("Comment", String.valueOf(comment));
        params.put("sno", String.valueOf(sno));
        params.put("Qty", String.valueOf(count));
        params.put("Pcode", String.valueOf(pcode));
        // The object is copied from params here, after all puts, so it carries all seven keys.
        jsonArray.put(new JSONObject(params));

        Log.d("MOBILECASHBANKSTRING", jsonArray.toString());
        JSONObject json = new JSONObject();
        try {
            json.put("AuthPost", jsonArray);
            Log.d("AuthPost", json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }








}
