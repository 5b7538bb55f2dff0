/*
 * onCreate titles the screen with the AgentDesc extra, loads the day entries for the SalesmanId
 * extra from UserDb.retrieveUserActivityDateLocations, and hands them to
 * ActivityDateLocationAdapter. The adapter calls onItemClicked with the tapped entry. That method
 * forwards both extras, plus the entry's Date1, to UserActivityTimeLocation, which uses them to
 * filter its own list. Both extras must be present on this intent, because they are passed on
 * unchanged.
 */
package com.valdatia.omssmartsaleman.activity;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import com.valdatia.omssmartsaleman.Adapter.ActivityDateLocationAdapter;
import com.valdatia.omssmartsaleman.Model.ActivityStatus.ActivityStatusDataItem;
import com.valdatia.omssmartsaleman.R;
import com.valdatia.omssmartsaleman.local_db.UserDb;

import java.util.List;

/**
 * Lists the days of the locally stored activity status of the salesman in the SalesmanId extra.
 * Tapping a day opens UserActivityTimeLocation for it.
 */
public class UserActivityDateLocation extends AppCompatActivity {

    UserDb userDb;
    RecyclerView listview;
    private List<ActivityStatusDataItem> userDates;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_activity_location);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarpg);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getIntent().getStringExtra("AgentDesc"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        listview = findViewById(R.id.listview);
        listview.setLayoutManager(new LinearLayoutManager(this));

        userDb = new UserDb(this);
        SQLiteDatabase db = userDb.getReadableDatabase();
        // The query runs synchronously in onCreate; the list is filled once and not refreshed
        // later.
        userDates = userDb.retrieveUserActivityDateLocations(db, getIntent().getStringExtra("SalesmanId"));
        listview.setAdapter(new ActivityDateLocationAdapter(this, userDates));
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Called by ActivityDateLocationAdapter with the tapped day.
     */
    public void onItemClicked(ActivityStatusDataItem item) {
        Intent intent = new Intent(this, UserActivityTimeLocation.class);
        // Both extras are passed forward: SalesmanId for the next screen's query, and AgentDesc so
        // the name can reach the map screen after that.
        intent.putExtra("AgentDesc", getIntent().getStringExtra("AgentDesc"));
        intent.putExtra("SalesmanId", getIntent().getStringExtra("SalesmanId"));
        // Date1, not Date, goes under "date". UserActivityTimeLocation filters with this exact
        // value and also shows it as its title.
        intent.putExtra("date", item.getDate1());
        startActivity(intent);
    }
}
