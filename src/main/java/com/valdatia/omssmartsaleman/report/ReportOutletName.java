/*
 * Lists the outlets recorded for one date and one agent, read from the local database, and opens
 * ReportDetails for the outlet that is tapped. The activity needs the intent extras "vDate", in
 * yyyy-MM-dd form, and "agentDesc". The date becomes the title in the device's long date format,
 * and both values filter UserDb.getNewReportOutletLists. Each returned row becomes a
 * ReportOutletNameList in a list shared with ReportOutletNameAdapter, and the adapter calls
 * returnValues when a row is tapped.
 */
package com.valdatia.omssmartsaleman.report;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.valdatia.omssmartsaleman.R;
import com.valdatia.omssmartsaleman.local_db.UserDb;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class ReportOutletName extends AppCompatActivity {

    private RecyclerView recyclerView;
    private ReportOutletNameAdapter adapter;
    private UserDb userDb;
    private SQLiteDatabase sqLiteDatabase;

    /**
     * The same list object is handed to the adapter, so it is filled in place before the adapter
     * is created.
     */
    private List<ReportOutletNameList> reportOutletNameLists;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_outlet_name);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarpg);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // The yyyy-MM-dd extra is parsed, then formatted again with the device locale's long date
        // pattern for the title.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        java.text.DateFormat dateFormat1 = android.text.format.DateFormat.getLongDateFormat(this);
        Date outputDate = null;
        try {
            outputDate = dateFormat.parse(getIntent().getStringExtra("vDate"));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String outputDateStr = dateFormat1.format(outputDate);

        getSupportActionBar().setTitle(outputDateStr);


        userDb = new UserDb(this);
        // Kept for getReportOutletList. onDestroy closes userDb.
        sqLiteDatabase = userDb.getReadableDatabase();

        reportOutletNameLists = new ArrayList<>();

        recyclerView = (RecyclerView) findViewById(R.id.reportOutletNameRecyclerView);
        recyclerView.hasFixedSize();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Must run before the adapter is created so that the list is already filled.
        getReportOutletList();

        adapter = new ReportOutletNameAdapter(this, reportOutletNameLists);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

    }

    @Override
    protected void onDestroy() {
        if (userDb != null) {
            userDb.close();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    /**
     * For each row map it reads "vDate", "glCode" and "glDesc" and appends a ReportOutletNameList.
     * A missing key gives a null field. The local list hides the field of the same name, which is
     * why the field is reached through this. Calling the method again appends every row a second
     * time.
     */
    public void getReportOutletList()
    {
        List<HashMap<String, String>> reportOutletNameLists = (List)userDb.getNewReportOutletLists(getIntent().getStringExtra("vDate"), getIntent().getStringExtra("agentDesc"), sqLiteDatabase);



        for (HashMap<String,String> map:reportOutletNameLists ) {

            String reportDate = map.get("vDate");
            String outletCode = map.get("glCode");
            String outletName = map.get("glDesc");

            ReportOutletNameList reportOutletNameList = new ReportOutletNameList(reportDate,outletName,outletCode);
            this.reportOutletNameLists.add(reportOutletNameList);
        }

    }

    /**
     * Called by the adapter when a row is tapped. Passes the outlet name, the outlet code and the
     * date from the tapped item, plus this activity's own "agentDesc" extra, on to ReportDetails.
     */
    public void returnValues(ReportOutletNameList list)
    {
        Intent intent = new Intent(this, ReportDetails.class);
        intent.putExtra("glDesc", list.getOutletName());
        intent.putExtra("glCode", list.getOutletCode());
        intent.putExtra("vDate", list.getReportDate());
        intent.putExtra("agentDesc", getIntent().getStringExtra("agentDesc"));
        startActivity(intent);
    }

}
