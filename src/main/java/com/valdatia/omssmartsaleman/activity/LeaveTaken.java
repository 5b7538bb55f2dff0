/*
 * Sets the toolbar title from the "desc" extra, opens the readable local database, and hands the
 * list UserDb.getLeaveData returns for that same description straight to LeaveTakenAdapter. One
 * extra serves as both title and filter, so the two always agree.
 */
package com.valdatia.omssmartsaleman.activity;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import com.valdatia.omssmartsaleman.Adapter.LeaveTakenAdapter;
import com.valdatia.omssmartsaleman.R;
import com.valdatia.omssmartsaleman.local_db.UserDb;

/**
 * Lists the stored leave history of the leave type named in the "desc" extra.
 */
public class LeaveTaken extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_taken);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarpg);
        setSupportActionBar(toolbar);
        // A missing "desc" extra gives a null title and also passes null as the filter below.
        getSupportActionBar().setTitle(getIntent().getStringExtra("desc"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        UserDb userDb = new UserDb(getApplicationContext());
        // The query runs synchronously in onCreate, before the adapter is created.
        SQLiteDatabase db = userDb.getReadableDatabase();
        recyclerView.setAdapter(new LeaveTakenAdapter(this, userDb.getLeaveData(db, getIntent().getStringExtra("desc"))));
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up behaves like back, returning to whichever screen started this one.
        onBackPressed();
        return true;
    }
}
