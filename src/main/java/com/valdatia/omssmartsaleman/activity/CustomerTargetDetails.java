/*
 * Shows the stored target details for one customer, named by the "customerName" extra. That name
 * is both the toolbar title and the database lookup key. onCreate reads the rows into a field and
 * closes the database, then loadAdapter binds that kept list to the RecyclerView.
 */
package com.valdatia.omssmartsaleman.activity;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import com.valdatia.omssmartsaleman.Adapter.CustomerTargetDetailsAdapter;
import com.valdatia.omssmartsaleman.Model.CustomerTarget.CustomerTargetDetailsItem;
import com.valdatia.omssmartsaleman.R;
import com.valdatia.omssmartsaleman.local_db.UserDb;

import java.util.List;

public class CustomerTargetDetails extends AppCompatActivity {

    private RecyclerView recyclerView;
    /**
     * Filled once in onCreate; loadAdapter only binds it, so it has to be set before loadAdapter
     * runs.
     */
    private List<CustomerTargetDetailsItem> customerTargetDetailsItemList;
    private UserDb userDB;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_customer_target_details);
        Toolbar toolbar=(Toolbar)findViewById(R.id.toolbarpg);
        setSupportActionBar(toolbar);
        String customerName=getIntent().getStringExtra("customerName");
        getIntent().getBooleanExtra("isOutlet",false);
        getSupportActionBar().setTitle(customerName);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        userDB=new UserDb(getApplicationContext());
        SQLiteDatabase sqLiteDatabase=userDB.getReadableDatabase();
        // The lookup uses the same name shown as the title, so a different display name would
        // match different rows.
        customerTargetDetailsItemList=userDB.retrieveCustomerDetails(sqLiteDatabase,customerName);
        // The rows are already in the list, so the helper is closed before the list is shown.
        userDB.close();
        recyclerView=(RecyclerView)findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(linearLayoutManager);
        loadAdapter();
    }

    private void loadAdapter()
    {
        recyclerView.setAdapter(new CustomerTargetDetailsAdapter(this,customerTargetDetailsItemList));
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        // Returns true directly rather than the super result, so up is handled only by going back.
        return true;
    }
}
