/*
 * Shows the routes stored in the local UserDb as an expandable list, with each route as a group
 * whose children are its outlets; getRouteAndOutlet builds the list once in onCreate. Expanding a
 * group records its name and code in RouteName and RouteCode. The floating button passes them to
 * OutletActivity, and the child click uses them for lookups. Tapping an outlet saves its details
 * to shared preferences and then opens OutletTab when the title is "Field Work", or ProductGroup
 * otherwise. It then clears that outlet's earlier added orders. onResume wipes local data and logs
 * out when the stored login day differs from today's.
 */
package com.valdatia.omssmartsaleman.field_work;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.valdatia.omssmartsaleman.Model.Child;
import com.valdatia.omssmartsaleman.Model.Group;
import com.valdatia.omssmartsaleman.R;
import com.valdatia.omssmartsaleman.activity.MainActivity;
import com.valdatia.omssmartsaleman.activity.OutletActivity;
import com.valdatia.omssmartsaleman.local_db.UserDb;
import com.valdatia.omssmartsaleman.prefrences.OmssalessharedPrefernece;
import com.valdatia.omssmartsaleman.utils.LocalHostURL;
import com.valdatia.omssmartsaleman.volleyListner.JsonObjectErrorHandler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class Routes extends AppCompatActivity {
    private TextView routeValidationMsgId;
    private List<RouteLists> routeLists;
    ExpandableListView expandableListView;
    private SQLiteDatabase sqLiteDatabase;
    private UserDb userDb;
    OmssalessharedPrefernece omssalessharedprefernece;
    private String routeCode;
    private String statusCode;
    private String routeName;
    private ArrayList<Child> routeArrayList, ch_list;
    private RouteListAdapter Expandadapte;
    private ArrayList<Group> ExpListItems;
    /**
     * Set only by the group-expand listener, so they hold the route that was expanded last and
     * stay null until a group has been expanded.
     */
    private String RouteName;
    private String RouteCode;
    private String outletCode;
    private String outletName;
    FloatingActionButton fab;
    private Boolean status;
    JsonObjectErrorHandler jsonObjectErrorHandler;
    LocalHostURL localHostURL;
    private String title;


    @Override
    protected void onResume() {
        // Compares only the two-digit day of month. A stored "05" against today's "06" triggers
        // the wipe and logout, and so does a null stored day.
        SimpleDateFormat sdf = new SimpleDateFormat("dd");
        String strDate = sdf.format(new Date()); // Current Date
        String LogindayString = omssalessharedprefernece.getLoginDay();
        if (LogindayString == null || !LogindayString.equals(strDate)) {
            // Uses a separate UserDb on the application context and closes it right after
            // clearing, leaving the activity's own userDb field untouched.
            UserDb userDb = new UserDb(getApplicationContext());
            userDb.clearAllData(userDb.getWritableDatabase());
            userDb.close();
            omssalessharedprefernece.logoutUser();
        }
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_routes);
        Intent intent = getIntent();
        // The title decides whether an outlet tap opens OutletTab or ProductGroup, and it is
        // forwarded to every screen opened from here.
        title = intent.getStringExtra("Title");
        routeValidationMsgId = findViewById(R.id.routeValidationMsg);
        //toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle(title);

        userDb = new UserDb(Routes.this);
        omssalessharedprefernece = new OmssalessharedPrefernece(getApplicationContext());
        routeLists = new ArrayList<>();

        fab = (FloatingActionButton) findViewById(R.id.fab1);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Routes.this, OutletActivity.class);
                ArrayList<String> areaname = new ArrayList<String>();
                ArrayList<String> areacode = new ArrayList<String>();
                // Wraps the single expanded route in one-element lists under "areaname" and
                // "areacode", and also sends it as plain "RouteName" and "RouteCode" extras.
                areaname.add(RouteName);
                areacode.add(RouteCode);
                intent.putStringArrayListExtra("areaname", areaname);
                intent.putStringArrayListExtra("areacode", areacode);
                intent.putExtra("RouteName", RouteName);
                intent.putExtra("RouteCode", RouteCode);
                intent.putExtra("Title", title);
                startActivity(intent);

            }
        });
        jsonObjectErrorHandler = new JsonObjectErrorHandler();
        expandableListView = findViewById(R.id.routeexpandableListView);
        // The list is built with the first UserDb instance, which is then closed and replaced by
        // one on the application context; the listeners below use the replacement.
        getRouteAndOutlet();
        userDb.close();
        userDb = new UserDb(getApplicationContext());
        sqLiteDatabase = userDb.getReadableDatabase();
        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            // Starts at -1 before any group has been expanded. Collapsing the previous group on
            // each expand keeps at most one route open, so RouteName and RouteCode always match
            // the visible children.
            int previousGroup = -1;

            @Override
            public void onGroupExpand(int groupPosition) {
                RouteName = ExpListItems.get(groupPosition).getName();
                RouteCode = ExpListItems.get(groupPosition).getCode();
                fab.setVisibility(View.VISIBLE);
                if (groupPosition != previousGroup)
                    expandableListView.collapseGroup(previousGroup);
                previousGroup = groupPosition;
                // Collapsing the previous group fires the collapse listener, which hides the
                // button, so it is shown again after that collapse.
                fab.setVisibility(View.VISIBLE);
            }

        });
        expandableListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPosition) {
                // Hides the button whenever any group closes, including the automatic collapse
                // done while another group expands.
                fab.setVisibility(View.INVISIBLE);

            }
        });

        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                                        int childPosition, long id) {
                // Needs a writable handle because the insert and clear calls below write to the
                // database.
                sqLiteDatabase = userDb.getWritableDatabase();
                ArrayList<Child> child1 = ExpListItems.get(groupPosition).getItems();
                // Index 0 exists because the clicked child belongs to this group.
                Log.d("CHILDLIST", child1.get(0).getCode());
                Log.d("CHILDLIST", child1.get(0).getName());
                Log.d("CHILDPOSITION", childPosition+"");
                // Looks up the description by RouteCode. That value is the expanded group's code,
                // because a child can only be clicked while its group is open.
                String routeDesc = userDb.getRouteName(RouteCode, sqLiteDatabase);
                outletCode = child1.get(childPosition).getCode();
                HashMap<String, String> getOutletProgress = userDb.getOutletProgress(child1.get(childPosition).getCode(), sqLiteDatabase);
                // Stores the outlet's name, contacts, PAN, address, price tag, coordinates and
                // route in preferences for the screens opened next.
                omssalessharedprefernece.saveInfoData(child1.get(childPosition).getName(), child1.get(childPosition).getOutletMobNum(), child1.get(childPosition).getOutletLanNum(), child1.get(childPosition).getOutletEmail(), child1.get(childPosition).getOutletPerson(), child1.get(childPosition).getOutletPanNum(), routeDesc, RouteCode, child1.get(childPosition).getOutletAddress(), child1.get(childPosition).getOutletPriceTag(), outletCode, child1.get(childPosition).getLatitude(), child1.get(childPosition).getLongitude());

                Log.d("PROGRESSLIST", getOutletProgress.toString());
                Log.d("saveInfoData", child1.get(childPosition).getName() + " , " + child1.get(childPosition).getOutletPanNum());
                Intent intent = new Intent(Routes.this, OutletTab.class);
                intent.putExtra("OutletNameActivity", child1.get(childPosition).getName());
                intent.putExtra("OutletCode", child1.get(childPosition).getCode());
                intent.putExtra("RouteCode", RouteCode);
                intent.putExtra("Title", title);
                if (title.equals("Field Work")) {
                    Log.d("if childNAme",child1.get(childPosition).getName() +"RouteCode" + RouteCode);

                    // An empty map means this outlet has no progress row yet. One is inserted with
                    // "NA" for all three flags, and the same "NA" values are passed on instead of
                    // stored ones.
                    if (getOutletProgress.size() == 0) {
                        Log.d("FIRSTTIME", "FIRSTTIMELOG");
                        userDb.insertOutletProgress(child1.get(childPosition).getCode(), "NA", "NA", "NA", sqLiteDatabase);
                        intent.putExtra("outlet_status", "NA");
                        intent.putExtra("add_order", "NA");
                        intent.putExtra("add_product_availability", "NA");

                    } else {

                        intent.putExtra("outlet_status", getOutletProgress.get("outlet_status"));
                        intent.putExtra("add_order", getOutletProgress.get("add_order"));
                        intent.putExtra("add_product_availability", getOutletProgress.get("add_product_availability"));


                    }
                    startActivity(intent);

                } else {
                    // Non-field-work titles skip the progress tracking and go straight to
                    // ProductGroup with the same outlet and route extras.
                    Intent intent5 = new Intent(Routes.this, ProductGroup.class);

                    Log.d("OUTLET_CODE", "routes_" + child1.get(childPosition).getCode());
                    intent5.putExtra("OutletNameActivity", child1.get(childPosition).getName());
                    intent5.putExtra("OutletCode", child1.get(childPosition).getCode());
                    intent5.putExtra("RouteCode", RouteCode);
                    intent5.putExtra("Title", title);
                    Log.d("else childNAme",child1.get(childPosition).getName() +"RouteCode" + RouteCode);

                    startActivity(intent5);

                }

                outletCode = child1.get(childPosition).getCode();
                Log.d("DELETEPREV", RouteCode + " " + outletCode);
                // Runs for both branches. startActivity returns before the next screen is created,
                // so the previous orders for this route and outlet are removed from the database
                // and preferences first.
                userDb.clearPreviousAddOrders(RouteCode, outletCode, sqLiteDatabase);
                omssalessharedprefernece = new OmssalessharedPrefernece(getApplicationContext());
                omssalessharedprefernece.removeAddOrders();

                return true;
            }
        });

    }

    /**
     * Shows a non-cancelable progress dialog. It builds one Group per route from getRoutes and one
     * Child per outlet from getOutlets, then attaches the adapter and dismisses the dialog, all on
     * the calling thread.
     */
    private void getRouteAndOutlet() {
        final ProgressDialog dialog = new ProgressDialog(Routes.this);
        dialog.setMessage("Populating outlet list...");
        dialog.setCancelable(false);
        dialog.show();
        ExpListItems = new ArrayList<Group>();
        sqLiteDatabase = userDb.getReadableDatabase();
        ArrayList<HashMap> getRouteCount = userDb.getRoutes(sqLiteDatabase);

        Log.d("ROUTECOUNT", String.valueOf(routeLists.size()));
        // With no routes the loop does nothing, so the list is empty and only this message tells
        // the user why.
        if (getRouteCount.size() == 0)
            routeValidationMsgId.setText("Routes not available. Please fetch new data from sync menu.");
        for (HashMap RouteDetail : getRouteCount) {
            Group gru = new Group();
            // A new list per route, so each group owns its own children.
            routeArrayList = new ArrayList<>();
            gru.setName((String) RouteDetail.get("route_desc"));
            gru.setCode((String) RouteDetail.get("route_code"));
            gru.setStatus((String) RouteDetail.get("status_flag"));
            ArrayList<HashMap> getOutletsList = userDb.getOutlets((String) RouteDetail.get("route_code"), sqLiteDatabase);
            for (HashMap OutletList : getOutletsList) {
                Child ch = new Child();
                ch.setName((String) OutletList.get("outlet_desc"));
                ch.setCode((String) OutletList.get("outlet_code"));
                ch.setOutletMobNum((String) OutletList.get("outlet_contact"));
                ch.setOutletPerson((String) OutletList.get("outlet_person"));
                ch.setOutletLanNum((String) OutletList.get("phone_no"));
                ch.setOutletPanNum((String) OutletList.get("panno"));
                ch.setOutletEmail((String) OutletList.get("email"));
                ch.setOutletAddress((String) OutletList.get("address"));
                ch.setOutletPriceTag((String) OutletList.get("price_tag"));
                ch.setLatitude((String) OutletList.get("latitude"));
                ch.setLongitude((String) OutletList.get("longitude"));
                ch.setStatus((String) OutletList.get("status_flag"));
                HashMap<String, String> syncStatus = userDb.getSyncStatusByOutlet((String) OutletList.get("outlet_code"), sqLiteDatabase);
                // A sync row overrides both the outlet's status and the group's. With several
                // outlets, the group keeps the sync status of the last outlet in query order that
                // has a row.
                if (syncStatus.size() > 0) {
                    gru.setStatus(syncStatus.get("sync_status"));
                    ch.setStatus(syncStatus.get("sync_status"));
                }
                routeArrayList.add(ch);
            }

            // A route whose own status_flag is "2" keeps that value, undoing any override from its
            // outlets' sync statuses.
            if(((String) RouteDetail.get("status_flag")).equals("2")){
                gru.setStatus((String) RouteDetail.get("status_flag"));
            }

            gru.setItems(routeArrayList);
            ExpListItems.add(gru);

        }
        Expandadapte = new RouteListAdapter(Routes.this, ExpListItems);
        expandableListView.setAdapter(Expandadapte);
        dialog.dismiss();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item, including the home/up arrow, starts MainActivity.
        startActivity(new Intent(Routes.this, MainActivity.class));
        return true;
    }

    @Override
    public void onBackPressed() {
        // Does not call super, so this activity is not finished; MainActivity is started on top of
        // it.
        startActivity(new Intent(Routes.this, MainActivity.class));
    }


}
