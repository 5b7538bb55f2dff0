/*
 * Shows each salesman's target and achievement list, cached in SQLite and downloaded with Ion when
 * the cache is empty or the download menu item is chosen. onCreate reads the stored rows and
 * either shows them or starts fetchAgentTargetData. The fetch callback saves the reply, and
 * loadAdapter rebuilds the list from the database. showAgentTarget opens
 * AgentTargetDetailsActivity for one salesman, passing name and code as extras.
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
import android.view.Menu;
import android.view.MenuItem;

import com.valdatia.omssmartsaleman.Adapter.AgentTargetAdapter;
import com.valdatia.omssmartsaleman.Model.CoverageProd.TargetDataItem;
import com.valdatia.omssmartsaleman.Model.CoverageProd.TargetLists;
import com.valdatia.omssmartsaleman.R;
import com.valdatia.omssmartsaleman.dialog.CustomDialog;
import com.valdatia.omssmartsaleman.local_db.UserDb;
import com.valdatia.omssmartsaleman.prefrences.OmssalessharedPrefernece;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AgentTargetActivity extends AppCompatActivity{

    private RecyclerView recyclerView;
    private List<TargetDataItem> targetDataItems;
    private UserDb userDb;
    private CustomDialog progressView;
    private Gson gson = new Gson();
    /**
     * Filled in onCreate; its vapi, dbname and salesmanid entries build the request.
     */
    private HashMap<String,String>userDetails;
    private OmssalessharedPrefernece omssalessharedprefernece;

    private static final String VAPI = "vapi";
    private static final String DB_NAME = "dbname";
    private static final String SALESMAN_ID = "salesmanid";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_agent_target);

        Toolbar toolbar = findViewById(R.id.toolbarpg);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getString(R.string.targetAchievement));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        progressView = new CustomDialog(this);

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));

        // data from SharedPreferences
        omssalessharedprefernece = new OmssalessharedPrefernece(getApplicationContext());
        userDetails = omssalessharedprefernece.getUserDetails();

        userDb = new UserDb(getApplicationContext());
        SQLiteDatabase db = userDb.getReadableDatabase();
        targetDataItems = new ArrayList<>();

        targetDataItems = userDb.retrieveTargetAndAchievement(db);
        db.close();

        // An empty cache triggers a download on first open. The dialog shown here is dismissed in
        // the fetch callback on both success and failure.
        if (targetDataItems.size()==0){
            progressView.show();
            fetchAgentTargetData();
        }else {
            recyclerView.setAdapter(new AgentTargetAdapter(this,targetDataItems));
        }

    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.nav_menu,menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Stored rows are removed before the request is sent. If the request then fails, the old
        // list stays on screen while the table is empty, so the next onCreate fetches again.
        if (item.getItemId() == R.id.navdownload){
            progressView.show();
            SQLiteDatabase db = userDb.getWritableDatabase();
            userDb.removeAgentTargetTableData(db);
            db.close();
            fetchAgentTargetData();
        }
        return super.onOptionsItemSelected(item);
    }

    private void fetchAgentTargetData(){

        // The URL is the saved base plus a fixed path, and Ion appends DbName and AgentCode as
        // query parameters.
        String URL = userDetails.get(VAPI)+"/api/MasterList/SalesmanTargetList";

        Ion.with(this)
                .load(URL)
                .addQuery("DbName",userDetails.get(DB_NAME))
                .addQuery("AgentCode",userDetails.get(SALESMAN_ID))
                .asJsonObject()
                .setCallback(new FutureCallback<JsonObject>() {
                    @Override
                    public void onCompleted(Exception e, JsonObject result) {
                        // Either an exception or a null body counts as failure. In that case only
                        // the dialog closes, and the table and list are left as they are.
                        if (e == null && result != null){
                            progressView.dismiss();
                            // Gson maps the whole reply into TargetLists, and its getData list is
                            // what goes to the database.
                            TargetLists targetLists = gson.fromJson(result,TargetLists.class);
                            SQLiteDatabase db = userDb.getWritableDatabase();
                            // deleteTargetAndAchievement runs before setTargetAndAchievement on
                            // the same handle, so a second reply does not add onto the first.
                            userDb.deleteTargetAndAchievement(db);
                            userDb.setTargetAndAchievement(db,targetLists.getData());
                            // loadAdapter opens its own readable handle, and db is closed only
                            // after the list has been rebuilt.
                            loadAdapter();
                            db.close();
                        }else{
                            progressView.dismiss();
                        }
                    }
                });
    }

    /**
     * Rebuilds the adapter from whatever the database now holds, so the screen shows stored data
     * rather than the parsed reply.
     */
    private void loadAdapter(){
        SQLiteDatabase db = userDb.getReadableDatabase();
        targetDataItems = new ArrayList<>();
        targetDataItems = userDb.retrieveTargetAndAchievement(db);
        recyclerView.setAdapter(new AgentTargetAdapter(this,targetDataItems));
    }

    /**
     * Name and code travel as salesmanName and salesmanCode. AgentTargetDetailsActivity reads them
     * under those keys, using the code to query its rows and the name as its title.
     */
    public void showAgentTarget(String salesmanName,String salesmanCode){
        Intent intent = new Intent(this,AgentTargetDetailsActivity.class);
        intent.putExtra("salesmanName",salesmanName);
        intent.putExtra("salesmanCode",salesmanCode);
        startActivity(intent);
    }

}
