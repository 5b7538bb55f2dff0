/*
 * Shows one salesman's month-by-month sales from the stored monthly summary. It reads the
 * AgentCode and AgentDesc extras set by MonthlyReport.onItemClicked, uses AgentDesc as the toolbar
 * title and AgentCode to pick the stored rows, then hands those rows to
 * MonthlySalesmanReportDetailsAdapter. Data is read once in onCreate, so a download made later on
 * the list screen appears here only when this screen is opened again.
 */
package com.valdatia.omssmartsaleman.report;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import com.valdatia.omssmartsaleman.Model.OrderMonthlySummary.OrderMonthlySummaryDataItem;
import com.valdatia.omssmartsaleman.R;
import com.valdatia.omssmartsaleman.local_db.UserDb;

import java.util.List;

public class MonthlySalesmanReport extends AppCompatActivity {

    private List<OrderMonthlySummaryDataItem> monthlySummary;
    private RecyclerView recyclerView;
    private UserDb userDb;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_montly_report);
        Toolbar toolbar = findViewById(R.id.toolbarpg);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getIntent().getStringExtra("AgentDesc"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        userDb = new UserDb(this);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.hasFixedSize();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        SQLiteDatabase sqLiteDatabase = userDb.getReadableDatabase();
        monthlySummary = userDb.retrieveOrderMonthlySummary(sqLiteDatabase, getIntent().getStringExtra("AgentCode"));
        // The helper is closed straight after the read; the adapter works only from the returned
        // list.
        userDb.close();
        MonthlySalesmanReportDetailsAdapter adapter = new MonthlySalesmanReportDetailsAdapter(this, monthlySummary);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up in the toolbar behaves like Back and returns to the salesman list.
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
