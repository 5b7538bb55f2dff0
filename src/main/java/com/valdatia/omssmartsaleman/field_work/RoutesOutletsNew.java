/*
 * Shows the outlets of one route, whose code, name and screen title come from the launching
 * intent, as a list with a search box and a button for adding an outlet. On start,
 * retrieveRoutesList reads the route's outlets from UserDb, turns each row into a Child, and
 * replaces its status with the stored sync status when the outlet has one. Typing text queries
 * matching outlets and hands that list to the current adapter, while clearing the text rebuilds
 * the full list. onOutletClicke saves the chosen outlet's details to shared preferences, opens
 * OutletTab with progress flags when the title is "Field Work" and ProductGroup otherwise, then
 * clears earlier added orders for that route and outlet. Both back and the toolbar menu start
 * RoutesNew with the title.
 */
package com.valdatia.omssmartsaleman.field_work;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.valdatia.omssmartsaleman.Adapter.RoutesOutletsNewAdapter;
import com.valdatia.omssmartsaleman.Model.Child;
import com.valdatia.omssmartsaleman.R;
import com.valdatia.omssmartsaleman.activity.OutletActivity;
import com.valdatia.omssmartsaleman.local_db.UserDb;
import com.valdatia.omssmartsaleman.prefrences.OmssalessharedPrefernece;
import com.valdatia.omssmartsaleman.utils.Constants;

import java.util.ArrayList;
import java.util.HashMap;

public class RoutesOutletsNew extends AppCompatActivity{


    private RecyclerView recyclerView;
    private RoutesOutletsNewAdapter routesOutletAdapter;
    private TextView routeValidationMsg;
    /**
     * code is the route code that every outlet query and the add-outlet and outlet screens use;
     * name becomes the toolbar title; title picks the branch in onOutletClicke.
     */
    private String code, name, title;
    private SQLiteDatabase sqLiteDatabase;
    private UserDb userDb;
    private String outletCode;
    /**
     * outletChildList holds the full route list built by retrieveRoutesList, and outletChildList1
     * holds the search results built on each keystroke.
     */
    private ArrayList<Child> outletChildList,outletChildList1,outletChildList2;
    private OmssalessharedPrefernece omssalessharedprefernece;
    private EditText edtSearch;
    /**
     * Passed on only to ProductGroup, not to OutletTab.
     */
    private String status;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_routes_outlets_new);
        title = getIntent().getStringExtra("Title");
        code = getIntent().getStringExtra("RouteCode");
        name = getIntent().getStringExtra("RouteName");
        status = getIntent().getStringExtra(Constants.STATUS);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The empty-string concatenation turns a missing route code into the text "null" instead
        // of failing.
        Toast.makeText(this, "" + code, Toast.LENGTH_SHORT).show();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle(name);
        routeValidationMsg = (TextView) RoutesOutletsNew.this.findViewById(R.id.routeValidationMsg);

        userDb = new UserDb(RoutesOutletsNew.this);
        omssalessharedprefernece = new OmssalessharedPrefernece(getApplicationContext());

        recyclerView = (RecyclerView) RoutesOutletsNew.this.findViewById(R.id.recyclerView);
        // Fixed size tells the RecyclerView that data changes don't alter its own size, and the
        // view cache keeps up to 20 off-screen rows before recycling them.
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        edtSearch = (EditText) RoutesOutletsNew.this.findViewById(R.id.edtSearch);
        edtSearch= (EditText) RoutesOutletsNew.this.findViewById(R.id.edtSearch);
        // Must follow the creation of userDb, recyclerView and routeValidationMsg, because
        // retrieveRoutesList uses all three.
        retrieveRoutesList();

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab1);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in = new Intent(RoutesOutletsNew.this, OutletActivity.class);
                // OutletActivity is given the single route both as one-element area lists and as
                // plain RouteName and RouteCode extras.
                ArrayList<String> areaName = new ArrayList<String>();
                ArrayList<String> areaCode = new ArrayList<String>();
                areaName.add(name);
                areaCode.add(code);
                in.putStringArrayListExtra("areaname", areaName);
                in.putStringArrayListExtra("areacode", areaCode);
                in.putExtra("RouteName", name);
                in.putExtra("RouteCode", code);
                in.putExtra("Title",title);
                startActivity(in);
            }
        });

        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Reads the box itself rather than charSequence; both hold the same text at this
                // point.
                String value = edtSearch.getText().toString();
                // A new list is built on every keystroke. The current adapter is reused,
                // or created when there is none, and given this list.
                outletChildList1 = new ArrayList<Child>();

                if (value.length() > 0) {
                    // The database is kept in the field and reused by the per-outlet sync status
                    // lookup inside the loop.
                    sqLiteDatabase = userDb.getReadableDatabase();
                    ArrayList<HashMap> getOutletlist = userDb.getOutletsName(value, code, sqLiteDatabase);
                    // When nothing matches, the adapter is given the empty list.
                    if (getOutletlist.size() != 0) {
                        for (HashMap map : getOutletlist) {
                            Child childOutletList = new Child();
                            childOutletList = new Child();
                            childOutletList.setName((String) map.get("outlet_desc"));
                            childOutletList.setCode((String) map.get("outlet_code"));
                            childOutletList.setOutletMobNum((String) map.get("outlet_contact"));
                            childOutletList.setOutletPerson((String) map.get("outlet_person"));
                            childOutletList.setOutletLanNum((String) map.get("phone_no"));
                            childOutletList.setOutletPanNum((String) map.get("panno"));
                            childOutletList.setOutletEmail((String) map.get("email"));
                            childOutletList.setOutletAddress((String) map.get("address"));
                            childOutletList.setOutletPriceTag((String) map.get("price_tag"));
                            childOutletList.setLatitude((String) map.get("latitude"));
                            childOutletList.setLongitude((String) map.get("longitude"));
                            childOutletList.setBalance((String) map.get("balance"));
                            childOutletList.setStatus((String) map.get("status_flag"));
                            // A stored sync status replaces status_flag; for example status_flag
                            // "1" with sync_status "2" leaves the Child with status "2", which
                            // onOutletClicke checks.
                            HashMap<String, String> syncStatusList = userDb.getSyncStatusByOutlet((String) map.get("outlet_code"), sqLiteDatabase);
                            if(syncStatusList.size()>0){
                                childOutletList.setStatus(syncStatusList.get("sync_status"));
                            }
                            outletChildList1.add(childOutletList);
                        }
                    }
                    recyclerView.removeAllViews();
                    // When no earlier retrieveRoutesList call found outlets, the adapter is
                    // created here with its own list, which setNotifiedDataChanged then fills.
                    if (routesOutletAdapter == null) {
                        routesOutletAdapter = new RoutesOutletsNewAdapter(RoutesOutletsNew.this, new ArrayList<Child>());
                        recyclerView.setAdapter(routesOutletAdapter);
                    }
                    routesOutletAdapter.setNotifiedDataChanged(outletChildList1);
                    routesOutletAdapter.notifyDataSetChanged();
                } else {
                    recyclerView.removeAllViews();
                    retrieveRoutesList();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {


            }
        });

    }

    /**
     * Builds the full outlet list for the route code and sets a new adapter on every call. When
     * the route has no outlets, only the message text is set and any adapter already on the list
     * is left in place.
     */
    private void retrieveRoutesList() {
        Child childOutletList;
        outletChildList = new ArrayList<>();
        sqLiteDatabase = userDb.getReadableDatabase();
        ArrayList<HashMap> getOutletlist = userDb.getOutlets(code, sqLiteDatabase);
        if (getOutletlist.size() != 0) {
            for (HashMap map : getOutletlist) {
                childOutletList = new Child();
                childOutletList.setName((String) map.get("outlet_desc"));
                childOutletList.setCode((String) map.get("outlet_code"));
                childOutletList.setOutletMobNum((String) map.get("outlet_contact"));
                childOutletList.setOutletPerson((String) map.get("outlet_person"));
                childOutletList.setOutletLanNum((String) map.get("phone_no"));
                childOutletList.setOutletPanNum((String) map.get("panno"));
                childOutletList.setOutletEmail((String) map.get("email"));
                childOutletList.setOutletAddress((String) map.get("address"));
                childOutletList.setOutletPriceTag((String) map.get("price_tag"));
                childOutletList.setLatitude((String) map.get("latitude"));
                childOutletList.setLongitude((String) map.get("longitude"));
                childOutletList.setBalance((String) map.get("balance"));
                childOutletList.setStatus((String) map.get("status_flag"));
                HashMap<String, String> syncStatusList = userDb.getSyncStatusByOutlet((String) map.get("outlet_code"), sqLiteDatabase);
                if(syncStatusList.size()>0){
                    childOutletList.setStatus(syncStatusList.get("sync_status"));
                }
                outletChildList.add(childOutletList);
                outletChildList2 = outletChildList;
            }
            routesOutletAdapter = new RoutesOutletsNewAdapter(RoutesOutletsNew.this, outletChildList);
            recyclerView.setAdapter(routesOutletAdapter);
        } else {
            routeValidationMsg.setText("No Outlets Added to this Route, Click + icon to add new Outlet.");
        }

    }

    /**
     * Every menu item, including the home arrow enabled in onCreate, starts RoutesNew with the
     * title and reports the event as handled.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent i = new Intent(RoutesOutletsNew.this, RoutesNew.class);
        i.putExtra("Title", title);
        startActivity(i);
        return true;
    }

    /**
     * Does not call super, so back starts RoutesNew with the title instead of closing this screen.
     */
    public void onBackPressed() {
        Intent i = new Intent(RoutesOutletsNew.this, RoutesNew.class);
        i.putExtra("Title", title);
        startActivity(i);
    }

    /**
     * Handles a chosen outlet: saves its details, picks the next screen from title, then clears
     * that outlet's earlier added orders.
     */
    public void onOutletClicke(Child childList) {
        // Writable because insertOutletProgress and clearPreviousAddOrders both write.
        sqLiteDatabase = userDb.getWritableDatabase();
        Log.d("CHILDLIST", childList.getCode());
        Log.d("CHILDLIST", childList.getName());

        // The route name is looked up by code so it can be saved with the outlet's details for
        // later screens.
        String route = userDb.getRouteName(code, sqLiteDatabase);
        HashMap<String, String> progressList = userDb.getOutletProgress(childList.getCode(), sqLiteDatabase);
        omssalessharedprefernece.saveInfoData(childList.getName(),
                childList.getOutletMobNum(),childList.getOutletLanNum(),childList.getOutletEmail(),childList.getOutletPerson(),childList.getOutletPanNum(),route, code,childList.getOutletAddress(),childList.getOutletPriceTag(),childList.getCode(),childList.getLatitude(),childList.getLongitude());
        Log.d("PROGRESSLIST", progressList.toString());
        Log.d("saveInfoData", (childList.getName())+" , "+childList.getOutletPanNum());
        Intent in = new Intent(RoutesOutletsNew.this, OutletTab.class);
        in.putExtra("OutletNameActivity", childList.getName());
        in.putExtra("OutletCode", childList.getCode());
        in.putExtra("RouteCode", code);
        in.putExtra("Title", title);
        in.putExtra("RouteName",name);



        // title must be non-null here; only the exact text "Field Work" leads to OutletTab.
        if (title.equals("Field Work")) {
            Log.d("if childNAme", childList.getName() + "RouteCode " + code);
            // for first time Outlet status is added
            if (progressList.size() == 0) {
                Log.d("FIRSTTIME", "FIRSTTIMELOG");
                // Storing "NA" for all three flags creates the progress row, so the next click on
                // this outlet takes the else branch.
                userDb.insertOutletProgress(childList.getCode(), "NA", "NA", "NA", sqLiteDatabase);
                in.putExtra("outlet_status", "NA");
                in.putExtra("add_order", "NA");
                in.putExtra("add_product_availability", "NA");
            } else {
                // Status "2", from either the sync status or status_flag, sends "1" for all three
                // flags whatever the stored progress says; otherwise the stored flags are passed
                // through. getStatus must not be null here.
                if (childList.getStatus().equalsIgnoreCase("2")) {
                    in.putExtra("outlet_status", "1");
                    in.putExtra("add_order", "1");
                    in.putExtra("add_product_availability", "1");
                } else {
                    in.putExtra("outlet_status", progressList.get("outlet_status"));
                    in.putExtra("add_order", progressList.get("add_order"));
                    in.putExtra("add_product_availability", progressList.get("add_product_availability"));
                }


            }

            // Coordinates go only to OutletTab, not to ProductGroup.
            in.putExtra("lat",childList.getLatitude());
            in.putExtra("lon",childList.getLongitude());

            startActivity(in);
        } else {
            // Any other title opens ProductGroup and forwards the status extra received in
            // onCreate.
            Intent in1 = new Intent(RoutesOutletsNew.this, ProductGroup.class);
            Log.d("OUTLET_CODE", "routes_" + childList.getCode());
            in1.putExtra("OutletNameActivity", childList.getName());
            in1.putExtra("OutletCode", childList.getCode());
            in1.putExtra("RouteCode", code);
            in1.putExtra("Title", title);
            in1.putExtra(Constants.STATUS,status);
            in1.putExtra("RouteName",name);
            Log.d("else childNAme", childList.getName() + "RouteCode " + code);
            startActivity(in1);
        }
        // Runs after either screen is started, because startActivity does not wait for it. Both
        // the database rows and the preference copy of earlier added orders for this route and
        // outlet are cleared.
        outletCode = childList.getCode();
        Log.d("DELETEPREV", code + " " + outletCode);
        userDb.clearPreviousAddOrders(code, outletCode, sqLiteDatabase);
        omssalessharedprefernece = new OmssalessharedPrefernece(getApplicationContext());
        omssalessharedprefernece.removeAddOrders();


    }
}
