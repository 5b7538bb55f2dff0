/*
 * Lists the stored coverage and productivity rows for one agent. The agent arrives in the "agent"
 * intent extra and is also the toolbar title. The rows are read once in onCreate, the database is
 * closed, and the list goes to the same adapter the report screen uses, here with its flag set to
 * false.
 */
package com.valdatia.omssmartsaleman.activity;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import com.valdatia.omssmartsaleman.Adapter.CoverageProductivityAdapter;
import com.valdatia.omssmartsaleman.R;
import com.valdatia.omssmartsaleman.local_db.UserDb;

import java.util.HashMap;
import java.util.List;

public class CoverageProductivityDetails extends AppCompatActivity {

    private RecyclerView recyclerView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_coverage_prod_details);
        Toolbar toolbar=(Toolbar)findViewById(R.id.toolbarpg);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getIntent().getStringExtra("agent"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        UserDb userDb=new UserDb(this);
        SQLiteDatabase sqLiteDatabase=userDb.getReadableDatabase();
        // The same "agent" extra used for the title is the key for the database lookup.
        List<HashMap<String,String>> list=userDb.retrieveAgentCoverageDetails(sqLiteDatabase,getIntent().getStringExtra("agent"));
        // The read is complete at this point, so the helper is closed before the list is bound.
        userDb.close();
        recyclerView=(RecyclerView)findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(new CoverageProductivityAdapter(this,list,false));
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up acts as back, returning to the screen that opened this one.
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
