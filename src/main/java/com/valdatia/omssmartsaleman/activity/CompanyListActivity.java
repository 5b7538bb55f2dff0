/*
 * Shows the companies from global.getListGlobal() and lets the user pick one to log in to. Tapping
 * a row saves that company's database name under "dbname" in the "user_type" preferences and opens
 * MainActivity with activityName "LOGIN". CompanyInfoShow asks the server for a company's info and
 * opens either MainActivity or CompanyUnitsActivity, depending on whether the company has a unit
 * value. Its request queue is created on first use and stopped in onDestroy.
 */
package com.valdatia.omssmartsaleman.activity;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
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
import com.valdatia.omssmartsaleman.Model.companyNameList;
import com.valdatia.omssmartsaleman.R;
import com.valdatia.omssmartsaleman.global;
import com.valdatia.omssmartsaleman.local_db.UserDb;
import com.valdatia.omssmartsaleman.prefrences.OmssalessharedPrefernece;
import com.valdatia.omssmartsaleman.prefrences.UserApiSave;
import com.valdatia.omssmartsaleman.utils.LocalHostURL;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CompanyListActivity extends AppCompatActivity {

    private String USER_CODE = "UserCode";
    UserApiSave userApiSave;
    private UserDb userDb;
    private RequestQueue requestCompanyInfo;
    private OmssalessharedPrefernece omssalessharedprefernece;
    HashMap<String, String> userDetails;
    LocalHostURL localHostURL;
    private static final String SALESMAN_ID = "salesmanid";
    private static final String DB_NAME = "dbname";
    private static final String VAPI = "vapi";
    private List<String> arrayGPSTracking;
    private SQLiteDatabase sqLiteDatabase;
    ListView companylistview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_list);
        Toolbar toolbar = findViewById(R.id.toolbarpg);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Company List");

        companylistview = findViewById(R.id.companylistview);

        localHostURL = new LocalHostURL(this);
        userDb = new UserDb(this);

        omssalessharedprefernece = new OmssalessharedPrefernece(getApplicationContext());
        userDetails = omssalessharedprefernece.getUserDetails();
        userApiSave = new UserApiSave(this);

        // The adapter is backed by the list returned from global.getListGlobal(), so the rows are
        // whatever that list holds when the screen is created.
        companyList companyList = new companyList(CompanyListActivity.this, global.getListGlobal());
        companylistview.setAdapter(companyList);
    }

    /**
     * One row per companyNameList entry, showing its company name; the resource id 0 passed to
     * super is never used because getView inflates its own layout.
     */
    public class companyList extends ArrayAdapter {
        Context context;
        List<companyNameList> list;

        public companyList(Context context, List<companyNameList> list) {
            super(context, 0, list);
            this.context = context;
            this.list = list;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            // A new row view is inflated on each call; convertView is not reused.
            View view = layoutInflater.inflate(R.layout.list_company_layout, null);

            TextView txt_matName = view.findViewById(R.id.txt_companyname);
            final companyNameList compName = list.get(position);

            txt_matName.setText(compName.getCompanyname());
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(CompanyListActivity.this, MainActivity.class);
                    intent.putExtra("activityName", "LOGIN");
                    // commit() writes synchronously, so the chosen database name is saved before
                    // MainActivity is started.
                    getSharedPreferences("user_type",MODE_PRIVATE).edit().putString("dbname",compName.getDbName()).commit();
                    startActivity(intent);
                    // Finishing removes the company list from the back stack, so back from
                    // MainActivity does not return here.
                    finish();
                }
            });
            return view;
        }
    }

    public void CompanyInfoShow(String dbName,String companyCode) {
        String dbInitial="";
        // The database initial is the name minus its last two characters, e.g. "ABC01" gives
        // "ABC"; a name shorter than two characters makes substring throw
        // StringIndexOutOfBoundsException.
        dbInitial = dbName.substring(0,dbName.length()-2);
        Toast.makeText(this, ""+dbInitial, Toast.LENGTH_SHORT).show();
        // The full and shortened database names are both sent as query values, joined in without
        // encoding.
        String companyin =
                userDetails.get(VAPI) +"/api/User/GetCompanyInfo?DbName=" + dbName + "&DbInitial=" + dbInitial;
        StringRequest companyRequest = new StringRequest(Request.Method.GET, companyin,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String statusCode = jsonObject.getString("status_code");
                            // The status code is compared as text; any value other than "200"
                            // leaves the screen as it is.
                            if (statusCode.equals("200")) {
                                JSONObject object = jsonObject.getJSONObject("data");
                                String unit = object.getString("companyunit");
                                // With Android's org.json, getString returns the text "null" for a
                                // JSON null, so a null unit and the literal string both lead
                                // straight to MainActivity.
                                if (unit.equals("null")) {
                                    Intent intent = new Intent(CompanyListActivity.this, MainActivity.class);
                                    intent.putExtra("activityName", "LOGIN");
                                    startActivity(intent);
                                    finish();
                                } else {
                                    // Any other unit value sends the user to pick a branch in
                                    // CompanyUnitsActivity first.
                                    Intent intent = new Intent(CompanyListActivity.this, CompanyUnitsActivity.class);
                                    intent.putExtra("activityName", "LOGIN");
                                    startActivity(intent);
                                    finish();
                                }
                            }
                        } catch (JSONException e) {
                            // A malformed response is only logged; the user sees no message.
                            e.printStackTrace();
                        }
                    }

                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The Volley error's toString text is shown as it is.
                        Toast.makeText(CompanyListActivity.this, ""+error, Toast.LENGTH_SHORT).show();

                    }
                });
        if (requestCompanyInfo == null) {
            requestCompanyInfo = Volley.newRequestQueue(this);
        }
        requestCompanyInfo.add(companyRequest);
    }

    @Override
    protected void onDestroy() {
        if (requestCompanyInfo != null) {
            requestCompanyInfo.stop();
        }
        super.onDestroy();
    }
}
