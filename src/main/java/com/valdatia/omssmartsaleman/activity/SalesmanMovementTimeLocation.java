/*
 * Lists one salesman's recorded movements for a single date and opens a map for whichever record
 * is tapped. onCreate takes the "date" and "AgentCode" extras, uses the date as the toolbar title
 * and loads the matching MovementDataItem rows from UserDb into a SalesmanMovementTimeAdapter.
 * onItemClicked sends the chosen record's time, address and coordinates on to MapLocation,
 * together with this screen's own "agent" extra.
 */
package com.valdatia.omssmartsaleman.activity;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import com.valdatia.omssmartsaleman.Adapter.SalesmanMovementTimeAdapter;
import com.valdatia.omssmartsaleman.Model.movement.MovementDataItem;
import com.valdatia.omssmartsaleman.R;
import com.valdatia.omssmartsaleman.local_db.UserDb;

import java.util.List;

public class SalesmanMovementTimeLocation  extends AppCompatActivity {
    private UserDb userDb;

    /**
     * Rows read once in onCreate; the list is not reloaded while the screen stays open.
     */
    private List<MovementDataItem> lists;
    private RecyclerView listview;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.layout_salesman_times_location);
        Toolbar toolbar = findViewById(R.id.toolbarpg);
        setSupportActionBar(toolbar);

        getSupportActionBar().setTitle(getIntent().getStringExtra("date"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        listview=findViewById(R.id.listview);
        listview.setLayoutManager(new LinearLayoutManager(this));

        userDb=new UserDb(this);
        SQLiteDatabase sqLiteDatabase = userDb.getReadableDatabase();
         // The lookup is keyed by the "date" and "AgentCode" extras, while onItemClicked forwards
         // a separate "agent" extra, so the caller has to supply all three.
         lists = userDb.getSalesmanMovementFromDate(sqLiteDatabase,getIntent().getStringExtra("date"),getIntent().getStringExtra("AgentCode"));

         listview.setAdapter(new SalesmanMovementTimeAdapter(this,lists));

    }


        /**
         * Public so it can be invoked with a tapped row; it launches MapLocation with that row's
         * data and false under "isActivity".
         */
        public void onItemClicked(MovementDataItem model){

        Intent i=new Intent(SalesmanMovementTimeLocation.this,MapLocation.class);
        i.putExtra("time",model.getDateTime());
        i.putExtra("address",model.getAddress());
        i.putExtra("lat",model.getLatitude());
        i.putExtra("lon",model.getLongitude());
        i.putExtra("agent",getIntent().getStringExtra("agent"));
            i.putExtra("isActivity",false);
        startActivity(i);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Makes the toolbar's up arrow act like the back button, so this screen closes.
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
