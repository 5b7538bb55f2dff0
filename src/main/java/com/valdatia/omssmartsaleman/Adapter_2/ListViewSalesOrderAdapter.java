/*
 * Lists sales orders, one row each with vno, miti, account and agent descriptions and the net
 * amount, and handles approval from each row. The details icon starts UserDetailsOrderActivity
 * with the order's vno and closes the current screen. Ticking the checkbox opens a confirm dialog
 * with a comment field; OK calls saveApproved, which posts a body from saveOrderFetch and, on a
 * status_code of "200", removes that order from the adapter. Cancel clears the tick. Requests go
 * through a static Volley queue that saveApproved creates on first use.
 */
package com.valdatia.omssmartsaleman.Adapter_2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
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
import com.valdatia.omssmartsaleman.Model2.SalesOrderModel;
import com.valdatia.omssmartsaleman.R;
import com.valdatia.omssmartsaleman.approvalactiviti.UserDetailsOrderActivity;
import com.valdatia.omssmartsaleman.prefrences.OmssalessharedPrefernece;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListViewSalesOrderAdapter extends ArrayAdapter {

    Context context;
    List<SalesOrderModel> list;

    OmssalessharedPrefernece omssalessharedPrefernece;
    /**
     * Holds the body built for the latest saveApproved call; getBody reads it when Volley sends
     * the request.
     */
    Object addedload;
    HashMap<String, String> userDetails;
    private static final String DB_NAME = "dbname";
    /**
     * Static, so all instances share one queue.
     */
    private static RequestQueue requestQueue;

    public ListViewSalesOrderAdapter(@NonNull Context context, List<SalesOrderModel> list) {
        super(context, 0, list);
        this.context = context;
        this.list = list;

        omssalessharedPrefernece = new OmssalessharedPrefernece(context);
        userDetails = omssalessharedPrefernece.getUserDetails();
    }


    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        // Inflates against parent without attaching, so the row keeps layout params from the list;
        // convertView is ignored and each call builds a new row.
        View listView = LayoutInflater.from(context).inflate(R.layout.recycler_view_list_layout, parent, false);

        final TextView text_vno = listView.findViewById(R.id.text_vno);
        TextView text_miti = listView.findViewById(R.id.text_miti);
        TextView text_desc = listView.findViewById(R.id.text_desc);
        TextView text_agentdesc = listView.findViewById(R.id.text_agentdesc);
        TextView text_amount = listView.findViewById(R.id.text_amount);
        CheckBox ch_box = listView.findViewById(R.id.ch_box);
        ImageView text_view_details = listView.findViewById(R.id.text_view_details);



        final SalesOrderModel info = list.get(position);
        // The box carries its row position as its tag.
        ch_box.setTag(position);

        text_vno.setText(info.getVNo());
        text_miti.setText(info.getVMiti());
        text_desc.setText(info.getGlDesc());
        text_agentdesc.setText(info.getAgentDesc());
        // Two decimals in the default locale: a net amount of 1234.5 shows as 1234.50.
        text_amount.setText(String.format("%.2f",info.getNetAmount()));

        text_view_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(context, UserDetailsOrderActivity.class);
                i.putExtra("vno",info.getVNo());
                // The cast means this adapter must be built with an Activity context; the current
                // screen closes once the details screen has been started.
                context.startActivity(i);
                ((Activity) context).finish();
            }
        });

        ch_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage("Are You Confirm Approved...");
                // Back and outside touches cannot close the dialog, so it ends only through OK or
                // Cancel, and Cancel always clears the tick.
                builder.setCancelable(false);
                View view = LayoutInflater.from(context).inflate(R.layout.approved_layout, null);

                final EditText text_approved = view.findViewById(R.id.text_approved);
                // The second setView replaces the first, so the dialog shows the whole
                // approved_layout, which contains text_approved.
                builder.setView(text_approved);
                builder.setView(view);

                builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        String comment = text_approved.getText().toString().trim();
                        // An empty comment is sent as an empty string.
                        saveApproved(info.getVNo(), comment);
                    }
                });
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();
                        ch_box.setChecked(false);
                    }
                });

                builder.show();

            }
        });
        return listView;
    }

    /**
     * Posts the approval for vno. A status_code of "200" after trim shows a toast and removes the
     * first order with that vno; any other code only shows the failure toast. If message or
     * status_code is missing, getString throws JSONException, which is printed, so there is no
     * toast and no removal.
     */
    public void saveApproved(final String vno, String comment) {


        String url = "http://api.orderdesk.example:802/api/Order/ReconcileOrderByRegionalManager";
        addedload = saveOrderFetch(vno, comment);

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


                    if (post_price.trim().equals("200")) {
                        Toast.makeText(context, "Approved Completed...", Toast.LENGTH_SHORT).show();
                        // Removing through the adapter shrinks the same list passed to the
                        // constructor and refreshes the view; break stops at the first match, so
                        // the loop never goes on over shifted indexes.
                        for (int i = 0; i < list.size(); i++) {
                            if (vno.equals(list.get(i).getVNo())) {
                                ListViewSalesOrderAdapter.this.remove(list.get(i));
                                break;
                            }
                        }

                    } else {
                        Toast.makeText(context, "No Approved Completed...", Toast.LENGTH_SHORT).show();
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Every error, timeouts included, shows the failure toast; only server errors that
                // carry a response are also logged.
                Toast.makeText(context, "No Approved Completed...", Toast.LENGTH_SHORT).show();
                NetworkResponse networkResponse = error.networkResponse;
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
                return String.format("application/json; charset=utf-8");
            }

            @Override
            public byte[] getBody() throws AuthFailureError {
                try {
                    return addedload == null ? null : addedload.toString().getBytes("utf-8");
                } catch (UnsupportedEncodingException uee) {
                    VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s", addedload, "utf-8");
                    return null;
                }
            }

        };

        // Lazy creation with the application context, so the queue does not hold the Activity;
        // this check is not synchronized.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        requestQueue.add(m);
    }

    /**
     * Builds {"AuthPost":[{"DbName","Vno","UserCode","Comment"}]}, with all values as strings;
     * DbName comes from the saved user details, UserCode from getRM, and a null vno becomes the
     * text "null".
     */
    public JSONObject saveOrderFetch(String vno, String comment) {
        Map<String, String> params = new HashMap();
        JSONArray jsonArray = new JSONArray();
        JSONObject body = new JSONObject(params);

        params.put("DbName", userDetails.get(DB_NAME));
        params.put("Vno", String.valueOf(vno));
        params.put("UserCode", String.valueOf(omssalessharedPrefernece.getRM()));
        params.put("Comment", String.valueOf(comment));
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
