/*
 * onCreate titles the screen with the date extra and asks UserDb.getUserActivityDataItems for that
 * salesman's activities on that day, both values taken from the extras. The result is shown
 * through ActivityTimeLocationAdapter. The adapter calls onItemClicked with the tapped activity,
 * which starts MapLocation with that item's date, address and coordinates and the agent name
 * carried down from UserActivityDateLocation.
 */
package com.valdatia.omssmartsaleman.activity;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import com.valdatia.omssmartsaleman.Adapter.ActivityTimeLocationAdapter;
import com.valdatia.omssmartsaleman.Model.ActivityStatus.ActivityStatusDataItem;
import com.valdatia.omssmartsaleman.R;
import com.valdatia.omssmartsaleman.local_db.UserDb;

import java.util.List;

/**
 * Lists the locally stored activities of one salesman (SalesmanId extra) on one day (date extra).
 * Tapping one opens MapLocation at its position.
 */
public class UserActivityTimeLocation extends AppCompatActivity {

    UserDb userDb;
    RecyclerView listview;
    private List<ActivityStatusDataItem> activities;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_activity_location);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarpg);
        setSupportActionBar(toolbar);
        // The title is the same day value that filters the query below.
        getSupportActionBar().setTitle(getIntent().getStringExtra("date"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        listview = findViewById(R.id.listview);
        listview.setLayoutManager(new LinearLayoutManager(this));

        userDb = new UserDb(this);
        SQLiteDatabase db = userDb.getReadableDatabase();
        // Both extras are passed unchanged as the filter; the list is read once in onCreate.
        activities = userDb.getUserActivityDataItems(db, getIntent().getStringExtra("SalesmanId"), getIntent().getStringExtra("date"));
        listview.setAdapter(new ActivityTimeLocationAdapter(this, activities));
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Called by ActivityTimeLocationAdapter with the tapped activity.
     */
    public void onItemClicked(ActivityStatusDataItem item) {
        Intent intent = new Intent(this, MapLocation.class);
        // The item's Date value is what goes under the "time" key.
        intent.putExtra("time", item.getDate());
        intent.putExtra("address", item.getAddress());
        // Coordinates are passed on as the stored strings, not parsed here.
        intent.putExtra("lat", item.getLatitude());
        intent.putExtra("lon", item.getLongitude());
        // The agent name comes from the extra this screen received, not from the item.
        intent.putExtra("agent", getIntent().getStringExtra("AgentDesc"));
        // Every launch from this screen sets isActivity to true.
        intent.putExtra("isActivity", true);
        startActivity(intent);
    }
}
