/*
 * Shows the order selected by the agentDesc, glDesc and vDate extras: a header with the outlet
 * name and totals, and a list of ordered items. onCreate opens one readable database and fills the
 * header from getReportOutletOrderDetailsNew. It then creates the item list, lets getReportDetails
 * append one ReportDetailsList per item row, and only afterwards attaches the adapter. That order
 * matters because getReportDetails adds to the list instead of creating it.
 */
package com.valdatia.omssmartsaleman.report;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import com.valdatia.omssmartsaleman.R;
import com.valdatia.omssmartsaleman.local_db.UserDb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ReportDetails extends AppCompatActivity {


    private UserDb userDb;
    private SQLiteDatabase sqLiteDatabase;
    private String TAG = this.getClass().getSimpleName();

    private List<ReportDetailsList> reportDetailsLists;
    private RecyclerView recyclerView;
    private ReportDetailsAdapter adapter;
    private String outletCode;
    private String outletName;

    String date;

    private TextView tv_outletName, tv_totalItems, tv_totalBrands, tv_totalAmount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_details);


        setSupportActionBar((Toolbar)findViewById(R.id.toolbarpg));

        userDb = new UserDb(this);
        sqLiteDatabase = userDb.getReadableDatabase();

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // glDesc becomes the toolbar title and is also one of the three query keys below.
        getSupportActionBar().setTitle(getIntent().getStringExtra("glDesc"));

        tv_outletName = (TextView) findViewById(R.id.reportOutletName);
        tv_totalItems = (TextView) findViewById(R.id.reportTotalItems);
        tv_totalBrands = (TextView) findViewById(R.id.reportTotalBrands);
        tv_totalAmount = (TextView) findViewById(R.id.reportTotalAmount);

        // The loop writes every row into the same four views. With several rows the last one is
        // shown, and with none the layout's defaults remain.
        ArrayList<HashMap<String, String>> orderOutletOrderArrayList = (ArrayList)userDb.getReportOutletOrderDetailsNew(sqLiteDatabase,
                getIntent().getStringExtra("agentDesc"),
                getIntent().getStringExtra("glDesc"), getIntent().getStringExtra("vDate"));
        for (HashMap<String, String> hashMap : orderOutletOrderArrayList) {

            tv_outletName.setText(hashMap.get("outlet_name"));
            // item_id and product_group_id are shown with SKUS and Brands labels, e.g. a value of
            // 3 reads "3  SKUS".
            tv_totalItems.setText(hashMap.get("item_id") + "  SKUS");
            tv_totalBrands.setText(hashMap.get("product_group_id") + "  Brands");
            tv_totalAmount.setText("Total Rs  " + hashMap.get("net_amount"));
        }
        // Must exist before getReportDetails runs, since that method appends into it.
        reportDetailsLists = new ArrayList<>();

        recyclerView = (RecyclerView) findViewById(R.id.reportDetailsRecyclerView);
        recyclerView.hasFixedSize();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));


        getReportDetails();

        // The adapter receives a list that is already filled, so the first layout shows every
        // item.
        adapter = new ReportDetailsAdapter(this , reportDetailsLists);

        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item is treated as back, which covers the up arrow.
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Releases the UserDb helper created in onCreate.
        userDb.close();
        super.onDestroy();
    }



    /**
     * Turns each item row's item_name, quantity and net_amount into a ReportDetailsList. The
     * entries are appended in the order the query returns them.
     */
    private void getReportDetails() {

        ArrayList<HashMap<String, String>> orderOutletItemArrayList = (ArrayList)userDb.getReportOutletItemDetailsNew(sqLiteDatabase, getIntent().getStringExtra("agentDesc"),
                getIntent().getStringExtra("glDesc"), getIntent().getStringExtra("vDate"));
        for (HashMap<String, String> stringStringHashMap : orderOutletItemArrayList) {

            String outletItemName = stringStringHashMap.get("item_name");
            String outletItemQuantity = stringStringHashMap.get("quantity");
            String outletItemTotalAmount = stringStringHashMap.get("net_amount");

            ReportDetailsList orderOutletItem = new ReportDetailsList(
                    outletItemName,
                    outletItemQuantity,
                    outletItemTotalAmount
            );

            reportDetailsLists.add(orderOutletItem);
        }

    }
}
