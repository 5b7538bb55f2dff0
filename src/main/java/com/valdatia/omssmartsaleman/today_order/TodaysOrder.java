/*
 * Lists today's orders that are not yet synced, either at once or after an agent is picked from a
 * list of agents read from the local database. The activity switches between two panels in one
 * layout: the agent RecyclerView, and the layoutExpand area that holds an ExpandableListView of
 * orders. The value flag records which panel is showing, and up and back use it to return to the
 * agent list before leaving. getData reads the orders, and loadTodaysOrder turns each order row
 * into a group whose children are the items sharing its gl_desc, then hands the groups to
 * TodaysOrderAdapters.
 */
package com.valdatia.omssmartsaleman.today_order;

import android.app.ExpandableListActivity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdatia.omssmartsaleman.Model.TodaysOrderChild;
import com.valdatia.omssmartsaleman.Model.TodaysOrderGroup;
import com.valdatia.omssmartsaleman.R;
import com.valdatia.omssmartsaleman.activity.MainActivity;
import com.valdatia.omssmartsaleman.dialog.CustomDialog;
import com.valdatia.omssmartsaleman.local_db.UserDb;
import com.valdatia.omssmartsaleman.prefrences.OmssalessharedPrefernece;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class TodaysOrder extends AppCompatActivity {


    private TodaysOrderAdapters todaysOrderAdapters;
    private ExpandableListView TorderExpandList;
    private ArrayList<TodaysOrderGroup> ExpListItemss;
    private TextView tv_todayOrderValidationMsg;
    private CustomDialog progressView;
    int total_brand;
    Double total_amount;
    private ArrayList<TodaysOrderChild> childArrayList,childArrayList1;
    private HashMap<String, String> hashMap;
    private UserDb userDb;
    private SQLiteDatabase sqLiteDatabase;
    private List<HashMap> itemsDetails, orderItemDetails;
    private OmssalessharedPrefernece omssalessharedprefernece;
    private HashMap<String, String> userDetails;
    private RecyclerView recyclerView;
    public static final String DB_NAME ="dbname" ;
    public static final String SALESMAN_ID ="salesmanid" ;
    Double totalAmount;
    int totalBrand;
    private ArrayList<HashMap>allVouchers;
    ArrayList<HashMap> orders;
    private LinearLayout layoutExpand;
    private List<HashMap<String,String>>salesman;
    /**
     * True while an agent's orders are shown, from a name click until up or back returns to the
     * agent list. It decides whether up and back go to the agent list or to MainActivity.
     */
    private boolean value;
    /**
     * Position of the group expanded most recently, or -1 before any group has been expanded.
     */
    private int lastExpandedPosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_todays_order);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        progressView = new CustomDialog(this);

        // setSupportActionBar must run before this, or getSupportActionBar returns null here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle(R.string.title_activity_todays_order);


        omssalessharedprefernece = new OmssalessharedPrefernece(getApplicationContext());
        userDetails = omssalessharedprefernece.getUserDetails();

        recyclerView=findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        layoutExpand=findViewById(R.id.layoutExpand);
        userDb=new UserDb(this);
        // The readable database is kept in a field and passed to the later UserDb queries in
        // getData and loadTodaysOrder.
        sqLiteDatabase=userDb.getReadableDatabase();
        salesman=userDb.getAgentNames(sqLiteDatabase);
        tv_todayOrderValidationMsg = (TextView) findViewById(R.id.todayOrderValidationMsg);
        TorderExpandList = (ExpandableListView) findViewById(R.id.todayOrdrExpList);
        // When agents exist, the agent list is shown first and orders load only after a name is
        // tapped. When there are none, the agent list is hidden and the order panel loads at once
        // with an empty name.
        if(salesman.size()>0)
        {
            value=false;

            AgentListReportAdapter reportAdapter=new AgentListReportAdapter(salesman,TodaysOrder.this);
            recyclerView.setAdapter(reportAdapter);
        }
        else {
            value=false;
            recyclerView.setVisibility(View.GONE);
            layoutExpand.setVisibility(View.VISIBLE);
            getData("");
        }
        //on groups click listener
        TorderExpandList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                // The result of collapseGroup or expandGroup is returned, so the click counts as
                // handled when the group actually changed state, and the default handling does not
                // toggle it again.
                if (TorderExpandList.isGroupExpanded(i)) {
                    return TorderExpandList.collapseGroup(i);
                } else {
                    return TorderExpandList.expandGroup(i);
                }
            }
        });
        TorderExpandList.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPosition) {
            }
        });
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

               // An up press from an agent's orders goes back to the agent list and clears the
               // flag. Clicking a name sets the flag again; otherwise up leaves for MainActivity.
               if(value){
                   getSupportActionBar().setTitle("Today's Order");
                   value=false;
                   recyclerView.setVisibility(View.VISIBLE);
                   layoutExpand.setVisibility(View.GONE);

               }


               else
               {
                   Intent intent = new Intent(TodaysOrder.this, MainActivity.class);
                   startActivity(intent);
                   finish();
               }
            }
        });

        // keeps only one group expanded at a time
        TorderExpandList.setOnGroupExpandListener(new ExpandableListActivity() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // Example: with group 2 open, expanding group 5 collapses 2 and stores 5. The
                // first expansion finds -1 and collapses nothing.
                if (lastExpandedPosition != -1 && groupPosition != lastExpandedPosition) {
                    TorderExpandList.collapseGroup(lastExpandedPosition);
                }
                lastExpandedPosition = groupPosition;
            }
        });

    }

    /**
     * Formats the current time, in the default locale and time zone, as a four-digit year, a month
     * and a day joined by dashes. Its only caller here writes the result to the debug log.
     */
    public String  getDateTimeFormatted() {
        Date date = Calendar.getInstance().getTime();
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return  dateFormat.format(date);

    }
    private void getData(String summ) {
        // The dialog is shown and dismissed within this same call on the UI thread, and it cannot
        // be cancelled in between.
        final ProgressDialog progressDia = new ProgressDialog(this);
        progressDia.setMessage("populating today orders..."); // Setting Message
        progressDia.setCancelable(false);
        progressDia.show();
        // Fresh lists are made on each call, so a reload never adds to the groups from an earlier
        // one.
        orders=new ArrayList<>();
        ExpListItemss = new ArrayList<TodaysOrderGroup>();
        sqLiteDatabase=userDb.getReadableDatabase();
        orderItemDetails =userDb.getTodaysNotSyncedOrders(sqLiteDatabase);
        // With no rows, the message is shown and loadTodaysOrder is skipped.
        if (orderItemDetails.size() == 0) {
            tv_todayOrderValidationMsg.setVisibility(View.VISIBLE);
            tv_todayOrderValidationMsg.setText("No order taken today. Please fetch new data from sync menu.");
        } else {
            loadTodaysOrder();
        }
        progressDia.dismiss();
}

    /**
     * Needs getData to have filled orderItemDetails and created ExpListItemss first. For each
     * order row it makes one group, queries the items whose gl_desc matches the row's, and adds
     * one child per item. A new TodaysOrderAdapters is then set on the list on every call.
     */
    private void loadTodaysOrder() {
        ExpListItemss.clear();
        for (final HashMap orderItem : orderItemDetails) {
            hashMap = orderItem;
            String products = hashMap.get("gl_desc");
            itemsDetails = userDb.getItemsByGlDesc(products,sqLiteDatabase);

            TodaysOrderGroup todaysOrderGroup = new TodaysOrderGroup();
            childArrayList1 = new ArrayList<TodaysOrderChild>();

            todaysOrderGroup.setName((String) orderItem.get("gl_desc"));
            todaysOrderGroup.setBrandNum((String) orderItem.get("brands"));
            todaysOrderGroup.setSKUNum((String) orderItem.get("skus"));
            // The total arrives as text and must parse as a number: "1250.50" becomes 1250.5,
            // while a null or non-numeric value throws and stops the load.
            String total=(String) orderItem.get("total");
            double actualAMount=Double.parseDouble(total);
            todaysOrderGroup.setTotalQTYNum(actualAMount);

            // Every group built here gets the voucher "NA", which TodaysOrderAdapters draws in the
            // orders_saved colour.
            todaysOrderGroup.setVoucherNo("NA");
            for (HashMap item : itemsDetails) {

                TodaysOrderChild todaysOrderChild = new TodaysOrderChild();

                todaysOrderChild.setName((String) item.get("product"));
                todaysOrderChild.setQuantityTotal((String) item.get("total"));
                todaysOrderChild.setQuantityNum((String) item.get("item_qty_ordered"));
                childArrayList1.add(todaysOrderChild);
            }
            todaysOrderGroup.setTodayOrderChildList(childArrayList1);
            ExpListItemss.add(todaysOrderGroup);
        }
        Log.d("DATETIME",getDateTimeFormatted());
        todaysOrderAdapters = new TodaysOrderAdapters(this, ExpListItemss);
        TorderExpandList.setAdapter(todaysOrderAdapters);
        TorderExpandList.setClickable(true);
    }
    /**
     * callback method
     */
    public void onNameclicked(int position)
    {
        // Called by AgentListReportAdapter with the tapped row's position, which indexes salesman
        // because the adapter was given that same list. Setting value before the panels switch
        // lets up and back return to the agent list afterwards. The agent name is passed on to
        // getData.
        String  name= salesman.get(position).get("agents");
        value=true;
        recyclerView.setVisibility(View.GONE);
        layoutExpand.setVisibility(View.VISIBLE);
        getData(name);

    }

    @Override
    public void onBackPressed() {
        // From an agent's orders, back restores the agent list and its title and stays in this
        // activity. Otherwise the default back handling runs, then MainActivity is started and
        // this activity finishes.
        if(value){
           getSupportActionBar().setTitle("Today's Order");
           value=false;
           recyclerView.setVisibility(View.VISIBLE);
            layoutExpand.setVisibility(View.GONE);

        }
        else
        {
            super.onBackPressed();
            startActivity(new Intent(this,MainActivity.class));
            finish();
        }
    }
}
