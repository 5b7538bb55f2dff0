/*
 * Fetches the company units, shown as branches, for the logged-in user and database, and lists
 * them for the user to pick. onCreate reads the server base address, database name and user code
 * from shared preferences, then calls CompanyBranchShow. That method sends one GET request and
 * handles it by status: "200" builds CompanyBranchModel rows and sets the list adapter, while
 * "404" shows a login-failure message. A parse error or network error shows a toast. Tapping any
 * branch opens MainActivity with activityName "LOGIN".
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
import com.valdatia.omssmartsaleman.Model.CompanyBranchModel;
import com.valdatia.omssmartsaleman.R;
import com.valdatia.omssmartsaleman.local_db.UserDb;
import com.valdatia.omssmartsaleman.prefrences.OmssalessharedPrefernece;
import com.valdatia.omssmartsaleman.prefrences.UserApiSave;
import com.valdatia.omssmartsaleman.utils.LocalHostURL;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CompanyUnitsActivity extends AppCompatActivity {

    /**
     * Key under which the user code is read from the saved user details for the units request.
     */
    private String USER_CODE = "UserCode";
    UserApiSave userApiSave;
    private UserDb userDb;
    private OmssalessharedPrefernece omssalessharedprefernece;
    HashMap<String, String> userDetails;
    LocalHostURL localHostURL;
    private static final String SALESMAN_ID = "salesmanid";
    private static final String DB_NAME = "dbname";
    private static final String VAPI = "vapi";
    private List<String> arrayGPSTracking;
    private SQLiteDatabase sqLiteDatabase;
    ListView companylistview;
    ArrayList<CompanyBranchModel> listBranchItems;
    private RequestQueue requestCompanyPicture;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_units);
        Toolbar toolbar = findViewById(R.id.toolbarpg);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Branch");

        companylistview = findViewById(R.id.companylistview);

        localHostURL = new LocalHostURL(this);
        userDb = new UserDb(this);

        omssalessharedprefernece = new OmssalessharedPrefernece(getApplicationContext());
        userDetails = omssalessharedprefernece.getUserDetails();
        userApiSave = new UserApiSave(this);

        //show companybranch
        CompanyBranchShow();
    }

    @Override
    protected void onDestroy() {
        if (requestCompanyPicture != null) {
            requestCompanyPicture.stop();
        }
        super.onDestroy();
    }

    public void CompanyBranchShow() {
        // Database name and user code come from the saved preferences and are joined in without
        // encoding; a missing value becomes the text "null".
        String companyBranch = userDetails.get(VAPI) + "/api/User/GetCompanyUnits?DbName=" +
                userDetails.get(DB_NAME) + "&UserCode=" + userDetails.get(USER_CODE);
        StringRequest requestBranches = new StringRequest(Request.Method.GET, companyBranch
                ,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // A new list is made for each response, so rows from an earlier response
                        // are not kept.
                        listBranchItems = new ArrayList<>();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String statusCode = jsonObject.getString("status_code");
                            // Status codes other than "200" and "404" are ignored without any
                            // message.
                            if (statusCode.equals("200")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object = jsonArray.getJSONObject(i);
                                    CompanyBranchModel companyBranchModel = new CompanyBranchModel();
                                    // getString throws when a key is missing, which skips the rest
                                    // of the loop and the adapter, leaving the list as it was.
                                    companyBranchModel.setUnitCode(object.getString("UnitCode"));
                                    companyBranchModel.setUnitDesc(object.getString("UnitDesc"));
                                    companyBranchModel.setUnitShortName(object.getString("UnitShortName"));
                                    listBranchItems.add(companyBranchModel);
                                }
                                // The adapter is only set after every row has parsed.
                                companyBranch adapterBranch = new companyBranch(CompanyUnitsActivity.this, listBranchItems);
                                companylistview.setAdapter(adapterBranch);
                            } else if (statusCode.equals("404")) {
                                Toast.makeText(CompanyUnitsActivity.this, "Login failed. Wrong User Name or Password.", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // The exception's text is shown as the message.
                            Toast.makeText(CompanyUnitsActivity.this, "" + e, Toast.LENGTH_SHORT).show();

                        }
                    }

                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(CompanyUnitsActivity.this, "Could not load branches. Please try again.", Toast.LENGTH_SHORT).show();
                    }
                });
        // The request queue is created once and stopped when the activity is destroyed.
        if (requestCompanyPicture == null) {
            requestCompanyPicture = Volley.newRequestQueue(this);
        }
        requestCompanyPicture.add(requestBranches);
    }

    /**
     * One row per branch, showing its UnitDesc; the resource id 0 passed to super is never used
     * because getView inflates its own layout.
     */
    public class companyBranch extends ArrayAdapter {
        Context context;
        List<CompanyBranchModel> list;

        public companyBranch(Context context, List<CompanyBranchModel> list) {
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
            final CompanyBranchModel compName = list.get(position);

            txt_matName.setText(compName.getUnitDesc());
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The same intent is sent whichever branch is tapped; nothing from the chosen
                    // row is put into it.
                    Intent intent = new Intent(CompanyUnitsActivity.this, MainActivity.class);
                    intent.putExtra("activityName", "LOGIN");
                    startActivity(intent);
                    // Finishing removes the branch list from the back stack.
                    finish();
                }
            });
            return view;
        }
    }
}
