/*
 * Lists an agent's movement records from the local database through DateLocationAdapter, with the
 * agent's name as the toolbar title. The AgentDesc and AgentCode intent extras choose the title
 * and the rows. onItemClicked opens SalesmanMovementTimeLocation for the chosen entry's date.
 */
package com.valdatia.omssmartsaleman.activity;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import com.valdatia.omssmartsaleman.Adapter.DateLocationAdapter;
import com.valdatia.omssmartsaleman.Model.movement.MovementDataItem;
import com.valdatia.omssmartsaleman.R;
import com.valdatia.omssmartsaleman.local_db.UserDb;

import java.util.List;

public class SalesMovementDateLocation extends AppCompatActivity{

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
        // The query runs on the main thread during onCreate, so the rows are in place before the
        // screen first draws.
        SQLiteDatabase db = userDb.getReadableDatabase();
        userTimes = userDb.getUserMovementTimes(db,getIntent().getStringExtra("AgentCode"));
        listview.setAdapter(new DateLocationAdapter(this, userTimes));

    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        // Returns true to report the up action as handled, after closing through back handling.
        return true;
    }

    /**
     * The agent name is passed on under the key agent, while the date and agent code come from the
     * clicked record.
     */
    public void onItemClicked(MovementDataItem mov){
        Intent intent = new Intent(this, SalesmanMovementTimeLocation.class);
        intent.putExtra("agent", getIntent().getStringExtra("AgentDesc"));
        intent.putExtra("date", mov.getDate());
        intent.putExtra("AgentCode", mov.getAgentCode());
        startActivity(intent);
    }
}
