/*
 * Shows the screen for one outlet. It reads the route and outlet identifiers from the launching
 * intent, builds a four-page tab pager (order, sales history, outlet target, info) and wires
 * floating buttons that open report and receipt screens for the same outlet. On start it asks a
 * web API for a due-PDC count, using the database name and salesman id from shared preferences,
 * and writes the count into the PDC report button's label. Back and the default menu branch, which
 * covers Home/Up, go through showDialogForConfirmation. It checks the local database for pending
 * orders, then either offers to confirm them or returns to the route's outlet list. The fields set
 * in onCreate are read by every listener and outgoing intent.
 */
package com.valdatia.omssmartsaleman.field_work;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.github.clans.fab.FloatingActionButton;
import com.valdatia.omssmartsaleman.Fragment.InfoFragment;
import com.valdatia.omssmartsaleman.Fragment.OrdersFragment;
import com.valdatia.omssmartsaleman.Fragment.OurFragment;
import com.valdatia.omssmartsaleman.R;
import com.valdatia.omssmartsaleman.activity.AgeingReportActivity;
import com.valdatia.omssmartsaleman.activity.CashBankRecieptActivity;
import com.valdatia.omssmartsaleman.activity.CashReportActivity;
import com.valdatia.omssmartsaleman.activity.PartyLedgerActivity;
import com.valdatia.omssmartsaleman.activity.PdcReportActivity;
import com.valdatia.omssmartsaleman.activity.TodayDeliveryDateWiseActivity;
import com.valdatia.omssmartsaleman.local_db.UserDb;
import com.valdatia.omssmartsaleman.prefrences.OmssalessharedPrefernece;
import com.valdatia.omssmartsaleman.report.PdcActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OutletTab extends AppCompatActivity {

     /**
      * Read from the "RouteName" extra and used only when returning to RoutesOutletsNew.
      */
     private String routeName;
    /**
     * fragmentName holds the "OutletNameActivity" extra; it becomes the action bar title and is
     * forwarded under several keys.
     */
    String fragmentName,route_code,outlet_code,lat,lng,title;
    FloatingActionButton fab_pdc,fab_ledger,fab_ageing,fab_cash_reciept,fab_pdc_report,fab_cash_report,fab_delivered_report;
    SQLiteDatabase sqLiteDatabase;
    private TabLayout tabLayout;
    /**
     * The three flags are read as strings from the extras and only passed on, unchanged, to
     * InfoEdit and ConfirmActivity.
     */
    String add_order_flag,add_availability_flag,outlet_status_flag,outletPerrson;
    /**
     * Loaded from shared preferences in onCreate; pdcCountShow reads the DB_NAME and SALESMAN_ID
     * entries from it to build its query.
     */
    HashMap<String, String> userDetails;
    private static final String SALESMAN_ID = "salesmanid";
    public static final String DB_NAME = "dbname";
    private OmssalessharedPrefernece omssalessharedprefernece;

    /**
     * Kept in a field so onDestroy can stop the queue that pdcCountShow created.
     */
    private RequestQueue requestQueue;

    /**
     * Index i is the icon for pager page i, so this order must match the addFrag order in
     * setupViewPager.
     */
    private int[] tabIcons = {
            R.drawable.ic_local_grocery_store,
            R.drawable.ic_action_document,
            R.mipmap.ic_customer_targer,
            R.drawable.ic_info
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_outlet_tab);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Preferences must be loaded here, before pdcCountShow runs, because the request URL is
        // built from userDetails.
        omssalessharedprefernece = new OmssalessharedPrefernece(this);
        userDetails = omssalessharedprefernece.getUserDetails();
        fab_pdc=(FloatingActionButton)findViewById(R.id.fab_pdc);
        fab_ledger=(FloatingActionButton)findViewById(R.id.fab_ledger);
        fab_ageing=(FloatingActionButton)findViewById(R.id.fab_ageing);
        fab_cash_reciept=(FloatingActionButton)findViewById(R.id.fab_cash_reciept);
        fab_pdc_report=(FloatingActionButton)findViewById(R.id.fab_pdc_report);
        fab_cash_report=(FloatingActionButton)findViewById(R.id.fab_cash_report);
        fab_delivered_report=(FloatingActionButton)findViewById(R.id.fab_delivered_report);


        // Any exception in this block aborts the rest of setup and is dropped without logging, so
        // later steps such as listeners, pager and tabs may not run.
        try {
            routeName=getIntent().getStringExtra("RouteName");
            fragmentName=getIntent().getStringExtra("OutletNameActivity");
            route_code=getIntent().getStringExtra("RouteCode");
            outlet_code=getIntent().getStringExtra("OutletCode");
            title=getIntent().getStringExtra("Title");
            lat=getIntent().getStringExtra("lat");
            lng=getIntent().getStringExtra("lon");
            // This title is later replaced by the outlet name at either branch below; the raw
            // "Title" value is still forwarded in intents.
            setTitle(title);

            // getExtras() returns null when the intent carries no extras, which throws here and
            // skips everything after it.
            outlet_status_flag=getIntent().getExtras().getString("outlet_status");
            add_order_flag=getIntent().getExtras().getString("add_order");
            add_availability_flag=getIntent().getExtras().getString("add_product_availability");
            // The request is asynchronous; its response updates fab_pdc_report later, so the
            // button must already be found above.
            pdcCountShow();

            Log.d("Title OutletTab post",""+title+" OutletCode "+outlet_code+" and RouteCode "+route_code);
            fab_pdc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The PDC entry screen gets the outlet name under "childName", while the
                    // report screens get it under "title".
                    Intent intent=new Intent(OutletTab.this,PdcActivity.class);
                    intent.putExtra("childName",fragmentName);
                    intent.putExtra("route_code",route_code);
                    intent.putExtra("outlet_code",outlet_code);
                    startActivity(intent);
                }
            });

            fab_ledger.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent(OutletTab.this,PartyLedgerActivity.class);
                    intent.putExtra("outlet_code",outlet_code);
                    intent.putExtra("title",fragmentName);
                    startActivity(intent);
                }
            });

            fab_ageing.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent(OutletTab.this,AgeingReportActivity.class);
                    intent.putExtra("outlet_code",outlet_code);
                    intent.putExtra("title",fragmentName);
                    startActivity(intent);
                }
            });

            fab_cash_reciept.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent(OutletTab.this,CashBankRecieptActivity.class);
                    intent.putExtra("outlet_code",outlet_code);
                    intent.putExtra("title",fragmentName);
                    startActivity(intent);
                }
            });

            fab_pdc_report.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent(OutletTab.this,PdcReportActivity.class);
                    intent.putExtra("outlet_code",outlet_code);
                    intent.putExtra("title",fragmentName);
                    startActivity(intent);
                }
            });

            fab_cash_report.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Unlike the other report buttons, the cash report gets no outlet code, only
                    // the outlet name.
                    Intent intent=new Intent(OutletTab.this,CashReportActivity.class);
                    intent.putExtra("title",fragmentName);
                    startActivity(intent);
                }
            });

            fab_delivered_report.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent(OutletTab.this,TodayDeliveryDateWiseActivity.class);
                    intent.putExtra("outlet_code",outlet_code);
                    intent.putExtra("title",fragmentName);
                    startActivity(intent);
                }
            });

            // The action bar exists because the toolbar was installed with setSupportActionBar
            // above.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);

            // viewPager is a field declared further down, next to setupViewPager.
            viewPager = (ViewPager) findViewById(R.id.viewpager);
            setupViewPager(viewPager);


            tabLayout= (TabLayout)findViewById(R.id.tabs);
            // setupWithViewPager creates one tab per adapter page, so the adapter must be set
            // first; setupTabIcons then expects four tabs.
            tabLayout.setupWithViewPager(viewPager);
            setupTabIcons();

            Bundle bundle=new Bundle();
            bundle.putString("OutletNameActivity",fragmentName);
            bundle.putString("RouteCode",route_code);
            bundle.putString("OutletCode",outlet_code);
            bundle.putString("Title",title);
            OrdersFragment ordersFragment=new OrdersFragment();
            ordersFragment.setArguments(bundle);


            // If the outlet name is "0" after trimming, page index 4 is requested; with four pages
            // (0–3) ViewPager clamps this to the last page, INFO. Any other name opens ORDER. A
            // null name throws here and lands in the catch.
            if (fragmentName.trim().equals("0")){
                viewPager.setCurrentItem(4);
                setupTabIcons();
                getSupportActionBar().setTitle(fragmentName);
            }
            else {

                viewPager.setCurrentItem(0);
                setupTabIcons();
                getSupportActionBar().setTitle(fragmentName);

            }
        }catch(Exception e){

        }

    }

    /**
     * Inflates the items whose ids, infoEdit and sync_date, are handled in onOptionsItemSelected.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.outlet_menu, menu);
        return true;
    }

    /**
     * Keeps fragments and titles in two parallel lists; addFrag appends to both, so position i
     * maps to the same page in each.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        /**
         * FragmentPagerAdapter calls this only when the fragment manager has no fragment yet for
         * the position.
         */
        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFrag(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }
    /**
     * Assumes at least four tabs; getTabAt returns null for a missing index, and the resulting
     * exception is swallowed by the catch in onCreate.
     */
    private void setupTabIcons() {
        tabLayout.getTabAt(0).setIcon(tabIcons[0]);
        tabLayout.getTabAt(1).setIcon(tabIcons[1]);
        tabLayout.getTabAt(2).setIcon(tabIcons[2]);
        tabLayout.getTabAt(3).setIcon(tabIcons[3]);
    }
    /**
     * Builds an OurFragment whose arguments carry only the route and outlet codes.
     */
    public OurFragment newOurFragment(){
        Bundle bundle=new Bundle();
        bundle.putString("RouteCode",route_code);
        bundle.putString("OutletCode",outlet_code);
        OurFragment ourFragment=new OurFragment();
        ourFragment.setArguments(bundle);
        return ourFragment;
    }
    private ViewPager viewPager;


    /**
     * The add order fixes the tab positions 0–3 that tabIcons and setCurrentItem rely on; none of
     * these fragments gets an arguments bundle here.
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFrag(new OrdersFragment(), "ORDER");
        adapter.addFrag(new OutletSalesFragment(), "SALES HISTORY");
        adapter.addFrag(new CustomerTargetFragment(), "OUTLET TARGET");
        adapter.addFrag(new InfoFragment(), "INFO");
        viewPager.setAdapter(adapter);
    }
    /**
     * Returns true for every item, so the menu event is always treated as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id){
            case R.id.infoEdit:

                // Forwards the same extras this screen read, including coordinates and flags, so
                // InfoEdit can rebuild the outlet context.
                Intent main_intent=new Intent(this,InfoEdit.class);
                main_intent.putExtra("OutletNameActivity",fragmentName);
                main_intent.putExtra("RouteCode",route_code);
                main_intent.putExtra("OutletCode",outlet_code);
                main_intent.putExtra("Title",title);
                main_intent.putExtra("lat",lat);
                main_intent.putExtra("lon",lng);
                main_intent.putExtra("outlet_status",outlet_status_flag);
                main_intent.putExtra("add_order",add_order_flag);
                main_intent.putExtra("add_product_availability",add_availability_flag);
                startActivity(main_intent);

                break;

            case R.id.sync_date:

                // Deletes every row of the saledatewisereport table in the local database, then
                // closes the writable handle; no data is fetched here.
                UserDb userDb = new UserDb(getApplication());
                sqLiteDatabase = userDb.getWritableDatabase();
                sqLiteDatabase.execSQL("delete from saledatewisereport");
                sqLiteDatabase.close();

                break;

            default:
                // any other item (including Home/Up) leaves the outlet
                showDialogForConfirmation();
                break;
        }

        return true;
    }

    /**
     * Decides how leaving the outlet works, based on how many pending orders the local database
     * reports for outlet_code.
     */
    public void showDialogForConfirmation(){
        UserDb databaseHandler = new UserDb(getApplicationContext());
        SQLiteDatabase database = databaseHandler.getReadableDatabase();
        String countString = databaseHandler.checkConfirmOrder(outlet_code,database);
        // The count comes back as a string; for example "2" parses to 2 and shows the dialog,
        // while "0" goes straight to the outlet list. A non-numeric string throws
        // NumberFormatException.
        int count = Integer.parseInt(countString);

        if(count > 0){
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(OutletTab.this);

            alertDialogBuilder.setTitle("PLEASE CONFIRM YOUR ORDER?");

            alertDialogBuilder.setMessage("Otherwise order will get cleared.");

            // YES opens ConfirmActivity with the outlet context; AlertDialog closes itself after a
            // button click, and this activity stays on the back stack.
            alertDialogBuilder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    //Confirmed Order
                    Intent confirmedIntent = new Intent(getApplicationContext() , ConfirmActivity.class);
                    confirmedIntent.putExtra("OutletNameActivity",fragmentName);
                    confirmedIntent.putExtra("RouteCode",route_code);
                    confirmedIntent.putExtra("OutletCode",outlet_code);
                    confirmedIntent.putExtra("Title",title);
                    confirmedIntent.putExtra("outlet_status",outlet_status_flag);
                    confirmedIntent.putExtra("add_order",add_order_flag);
                    confirmedIntent.putExtra("add_product_availability",add_availability_flag);
                    startActivity(confirmedIntent);

                }
            });

            // NO returns to the route's outlet list, passing routeName so the list can identify
            // the route; the pending orders are not touched here.
            alertDialogBuilder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(OutletTab.this , RoutesOutletsNew.class);
                    intent.putExtra("Title",title);
                    intent.putExtra("OutletNameActivity",fragmentName);
                    intent.putExtra("RouteCode",route_code);
                    intent.putExtra("RouteName",routeName);
                    startActivity(intent);
                    dialog.dismiss();
                }
            });

            //Alert Dialogue box
            AlertDialog alertDialog = alertDialogBuilder.create();

            alertDialog.show();
        }
        else {
            // With no pending orders, it navigates directly, without asking.
            Intent intent = new Intent(OutletTab.this , RoutesOutletsNew.class);
            intent.putExtra("Title",title);
            intent.putExtra("OutletNameActivity",fragmentName);
            intent.putExtra("RouteCode",route_code);
            intent.putExtra("RouteName",routeName);
            startActivity(intent);
        }
    }

    /**
     * Shows a progress dialog, then issues a GET for the due-PDC count of the current database and
     * salesman.
     */
    public void pdcCountShow() {

        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Loading......");
        progressDialog.show();

        String base_url = "http://salesapi.example:80/api/MasterList/DuePdcCount?DbName=" +
                userDetails.get(DB_NAME) + "&AgentCode=" + userDetails.get(SALESMAN_ID);
        // Only spaces are escaped; for example a value "Main Db" becomes "Main%20Db". Other
        // special characters are sent as they are.
        String url = base_url.replaceAll(" ", "%20");

        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            // Kept as a listener field, so the loop leaves the value of the last array element.
            String Column1;
            @Override
            public void onResponse(String response) {
                try {
                    List<String> list = new ArrayList<>();
                    JSONObject object = new JSONObject(response);
                    JSONArray jsonArray = object.getJSONArray("data");
                    // For data [{"Column1":"3"}] the label becomes "Pdc Report (3)". An empty
                    // array leaves Column1 null, and string concatenation then shows "(null)".
                    for(int i=0;i<jsonArray.length();i++){
                        Column1 = jsonArray.getJSONObject(i).getString("Column1");
                    }

                    fab_pdc_report.setLabelText("Pdc Report ("+Column1+")");
                    // The dialog is dismissed on every path: success, JSON parse failure, and
                    // network error below.
                    progressDialog.dismiss();
                } catch (JSONException e) {
                    e.printStackTrace();
                    progressDialog.dismiss();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
            }
        });
        // A new queue is created on each call and stored so onDestroy can stop it.
        requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(request);

    }

    /**
     * Back does not simply finish; it uses the same pending-order check as the menu's default
     * branch.
     */
    @Override
    public void onBackPressed() {
        showDialogForConfirmation();
    }

    @Override
    protected void onDestroy() {
        // The null check covers the case where onCreate failed before pdcCountShow created a
        // queue; stopping it halts its dispatcher threads as the activity is destroyed.
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }


}
