/*
 * Lists the target and achievement details of one salesman, read only from the local database.
 * onCreate takes salesmanName and salesmanCode from the intent and shows the name as the title. It
 * then loads the matching rows through retrieveTargetAchievementDetails and hands them to the
 * adapter. There is no network call, so the rows are whatever the database already holds.
 */
package com.valdatia.omssmartsaleman.activity;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import com.valdatia.omssmartsaleman.Adapter.AgentTargetDetailsAdapter;
import com.valdatia.omssmartsaleman.Model.CoverageProd.TargetDataItem;
import com.valdatia.omssmartsaleman.R;
import com.valdatia.omssmartsaleman.local_db.UserDb;

import java.util.List;

public class AgentTargetDetailsActivity extends AppCompatActivity {

    private List<TargetDataItem> targetDataItems;
    private UserDb userDB;
    private RecyclerView recyclerView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_customer_target_details);
        Toolbar toolbar = findViewById(R.id.toolbarpg);
        setSupportActionBar(toolbar);

        // salesman name and salesman code received
        String salesmanName = getIntent().getStringExtra("salesmanName");
        String salesmanCode = getIntent().getStringExtra("salesmanCode");
        getSupportActionBar().setTitle(salesmanName);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        userDB = new UserDb(getApplicationContext());
        SQLiteDatabase db = userDB.getReadableDatabase();
        // If the salesmanCode extra is missing, a null code is passed to the query.
        targetDataItems = userDB.retrieveTargetAchievementDetails(db,salesmanCode);
        // The helper is closed once the rows are in targetDataItems, which loadAdapter then uses.
        userDB.close();

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        loadAdapter();

    }

    private void loadAdapter(){
        recyclerView.setAdapter(new AgentTargetDetailsAdapter(this,targetDataItems));
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        // Returns true after onBackPressed, so Up simply finishes this screen.
        return true;
    }
}
