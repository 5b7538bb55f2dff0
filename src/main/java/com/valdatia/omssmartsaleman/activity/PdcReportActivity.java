/*
 * Fetches the salesman's due cheque entries from a web API and lists them with a grand total.
 * onCreate reads the saved user details from shared preferences and finds the views, then calls
 * showPdcReport. showPdcReport builds a GET request from those details, parses the JSON "data"
 * array into PdcReportModel rows and adds their amounts into tAmt. The inner
 * ListViewPdcReportAdapter draws each row, with its dates reformatted for the device locale. The
 * Volley queue is created on the first request and stopped in onDestroy.
 */
package com.valdatia.omssmartsaleman.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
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
import com.valdatia.omssmartsaleman.Model.PdcReportModel;
import com.valdatia.omssmartsaleman.R;
import com.valdatia.omssmartsaleman.prefrences.OmssalessharedPrefernece;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PdcReportActivity extends AppCompatActivity {
    /**
     * Keys into the stored user details map; together they give the request's API base, database
     * name and agent code.
     */
    public static final String DB_NAME = "dbname";
    private static final String VAPI = "vapi";
    private static final String SALESMAN_ID = "salesmanid";
    private OmssalessharedPrefernece omssalessharedprefernece;
    /**
     * Filled once in onCreate and must be set before showPdcReport runs, since the request address
     * is built from it.
     */
    HashMap<String, String> userdetails;
    ListView pdc_list_view;
     /**
      * Holds the sum of every parsed Amount, which is shown to two decimals in txt_total_amount.
      */
     double tAmt;
     TextView txt_total_amount;
    /**
     * Created on the first showPdcReport call and reused after that.
     */
    private RequestQueue requestQueue;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdc_report);
        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The toolbar title comes from the launching intent's "title" extra, and is null when that
        // extra is absent.
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        getSupportActionBar().setTitle(title);
        omssalessharedprefernece = new OmssalessharedPrefernece(this);
        userdetails = omssalessharedprefernece.getUserDetails();
        pdc_list_view = findViewById(R.id.pdc_list_view);
        txt_total_amount = findViewById(R.id.txt_total_amount);

        // Runs only after both views are found, because the response handler writes into them.
        showPdcReport();

    }

    public void showPdcReport()
    {
        // The dialog cannot be cancelled, so the screen stays blocked until a response, a parse
        // failure or a network error arrives. Each of those paths dismisses it.
        final ProgressDialog progressDialog = new ProgressDialog(PdcReportActivity.this);
        progressDialog.setMessage("Loading....");
        progressDialog.setCancelable(false);
        progressDialog.show();
        // The stored API base is followed by the DuePdcList path, with the database name and
        // salesman id appended unencoded as DbName and AgentCode.
        String url = userdetails.get(VAPI)
                +"/api/MasterList/DuePdcList?DbName="
                +userdetails.get(DB_NAME)
                +"&AgentCode="+userdetails.get(SALESMAN_ID);

        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            List<PdcReportModel> list = new ArrayList<>();
                            JSONObject jsonObject = new JSONObject(response);
                            JSONArray jsonArray = jsonObject.getJSONArray("data");

                            // Each element needs VDate, BankName, ChequeNo, ChDate, GlDesc and
                            // Amount. A missing key throws JSONException, and then the whole
                            // response is dropped and nothing is shown.
                            for (int i = 0; i < jsonArray.length();i++)
                            {
                                JSONObject object = jsonArray.getJSONObject(i);
                                PdcReportModel pdcReportModel = new PdcReportModel();
                                pdcReportModel.setVMiti(object.getString("VDate"));
                                pdcReportModel.setBankName(object.getString("BankName"));
                                pdcReportModel.setChequeNo(object.getString("ChequeNo"));
                                pdcReportModel.setChDate(object.getString("ChDate"));
                                pdcReportModel.setGlDesc(object.getString("GlDesc"));

                                list.add(pdcReportModel);

                                // Amount is read as a string and parsed, so a non-numeric value
                                // throws NumberFormatException, which is caught below with the
                                // same result. The row is already in the list, but nothing draws
                                // until the loop ends, so the adapter still sees this value.
                                pdcReportModel.setAmount(Double.parseDouble(object.getString("Amount")));
                                 // For amounts 1200.5 and 300 the total is 1500.5, which is shown
                                 // as 1500.50.
                                 tAmt +=pdcReportModel.getAmount();


                            }
                            // An empty data array only shows a toast, and the list and total keep
                            // what they held before.
                            if (list.size() > 0)
                            {
                                progressDialog.dismiss();
                                txt_total_amount.setText(String.format("%.2f", tAmt));
                                pdc_list_view.setAdapter(new ListViewPdcReportAdapter(PdcReportActivity.this,list));
                                pdc_list_view.setSelector(android.R.color.transparent);
                            }
                            else
                                {
                                    progressDialog.dismiss();
                                    Toast.makeText(PdcReportActivity.this, "No data found.", Toast.LENGTH_SHORT).show();
                                }

                        } catch (JSONException | NumberFormatException e) {
                            progressDialog.dismiss();
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or HTTP failure only dismisses the dialog, with no message, and the
                // list stays as it was.
                progressDialog.dismiss();
            }
        });


        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(PdcReportActivity.this);
        }
        requestQueue.add(stringRequest);
    }


    /**
     * Turns PdcReportModel rows into pdc_report_list_layout rows. The same list is given to the
     * ArrayAdapter superclass, which supplies the row count.
     */
    public class ListViewPdcReportAdapter extends ArrayAdapter
    {
        Context context;
        List<PdcReportModel>list;
        public ListViewPdcReportAdapter(@NonNull Context context, List<PdcReportModel>list) {
            super(context, 0,list);
            this.context = context;
            this.list = list;

        }

        @NonNull
        @Override
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

            LayoutInflater layoutInflater = LayoutInflater.from(context);
            View v = layoutInflater.inflate(R.layout.pdc_report_list_layout,null);
            TextView txt_bank_name,txt_chque_no,txt_cheque_date,txt_tamt,txt_entry_date,txt_party_name;
            txt_bank_name = v.findViewById(R.id.txt_bank_name);
            txt_chque_no = v.findViewById(R.id.txt_chque_no);
            txt_cheque_date = v.findViewById(R.id.txt_cheque_date);
            txt_tamt = v.findViewById(R.id.txt_tamt);
            txt_entry_date = v.findViewById(R.id.txt_entry_date);
            txt_party_name = v.findViewById(R.id.txt_party_name);

            final PdcReportModel pdcReportModel = list.get(position);

            txt_party_name.setText(pdcReportModel.getGlDesc());
            txt_bank_name.setText(pdcReportModel.getBankName());
            txt_chque_no.setText(pdcReportModel.getChequeNo());


            // Server dates are parsed as yyyy-MM-dd and shown in the device's long date format, so
            // they follow the user's locale.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            java.text.DateFormat df = android.text.format.DateFormat.getLongDateFormat(context);

            Date d=null,d1=null;
            try {
                // Only the first 10 characters, the yyyy-MM-dd part, are parsed, so any time
                // suffix is ignored. Text shorter than 10 characters or a parse failure leaves d
                // null, and the text is then shown as it came.
                d = sdf.parse(pdcReportModel.getChDate().substring(0,10));
            } catch (ParseException | StringIndexOutOfBoundsException e) {
                e.printStackTrace();
            }
            try {
                // The entry date gets the same parse, with the same fallback to the raw text.
                d1 = sdf.parse(pdcReportModel.getVMiti().substring(0,10));
            } catch (ParseException | StringIndexOutOfBoundsException e) {
                e.printStackTrace();
            }

            txt_cheque_date.setText(d != null ? df.format(d) : pdcReportModel.getChDate());

            txt_entry_date.setText(d1 != null ? df.format(d1) : pdcReportModel.getVMiti());

            // Shows two decimals, with the default locale's decimal separator.
            txt_tamt.setText(String.format("%.2f", pdcReportModel.getAmount()));
            return v;
        }
    }


    @Override
    protected void onDestroy() {
        // Stops the queue's dispatcher threads so no more requests are processed after the screen
        // is gone.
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
