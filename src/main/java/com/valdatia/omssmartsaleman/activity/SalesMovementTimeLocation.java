/*
 * Lists an agent's movement records from the local database through TimeLocationAdapter, with the
 * agent's name as the toolbar title. The AgentDesc and AgentCode intent extras choose the title
 * and the rows. onItemClicked opens MapLocation for a single record.
 */
package com.valdatia.omssmartsaleman.activity;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import com.valdatia.omssmartsaleman.Adapter.TimeLocationAdapter;
import com.valdatia.omssmartsaleman.Model.movement.MovementDataItem;
import com.valdatia.omssmartsaleman.R;
import com.valdatia.omssmartsaleman.local_db.UserDb;

import java.util.List;

public class SalesMovementTimeLocation extends AppCompatActivity{

    UserDb userDb;
    RecyclerView listview;
    private List<MovementDataItem>userTimes;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales_movement_time_location);
        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbarpg);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getIntent().getStringExtra("AgentDesc"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        listview = findViewById(R.id.listview);
        listview.setLayoutManager(new LinearLayoutManager(this));

        userDb = new UserDb(this);
        SQLiteDatabase db = userDb.getReadableDatabase();
        // Runs the same local query as the date screen: every movement row for this agent code,
        // loaded on the main thread in onCreate.
        userTimes = userDb.getUserMovementTimes(db,getIntent().getStringExtra("AgentCode"));
        listview.setAdapter(new TimeLocationAdapter(this, userTimes));

    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        // Returns true to report the up action as handled, after closing through back handling.
        return true;
    }

    /**
     * Passes the record's time, address and coordinates to MapLocation, along with the agent name
     * and an isActivity flag set to false.
     */
    public void onItemClicked(MovementDataItem mov){
        Intent intent = new Intent(this, MapLocation.class);
        intent.putExtra("time", mov.getDateTime());
        intent.putExtra("address", mov.getAddress());
        intent.putExtra("lat", mov.getLatitude());
        intent.putExtra("lon", mov.getLongitude());
        intent.putExtra("agent", getIntent().getStringExtra("AgentDesc"));
        intent.putExtra("isActivity", false);
        startActivity(intent);
    }
}
