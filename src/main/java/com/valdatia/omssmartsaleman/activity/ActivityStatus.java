/*
 * Shows a list of salesmen's activity status from a local SQLite cache and refreshes that cache
 * from the server on request. onCreate builds the list straight from the stored rows, so opening
 * the screen makes no network call. Choosing the download menu item calls retrieveActivityStatus,
 * which fetches with Ion, replaces the stored rows and rebuilds the list through loadAdapter.
 * onItemClicked opens UserActivityDateLocation for a chosen salesman.
 */
package com.valdatia.omssmartsaleman.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.valdatia.omssmartsaleman.Adapter.UserActivityStatusAdapter;
import com.valdatia.omssmartsaleman.Model.ActivityStatus.UserActivityStatus;
import com.valdatia.omssmartsaleman.R;
import com.valdatia.omssmartsaleman.dialog.CustomDialog;
import com.valdatia.omssmartsaleman.local_db.UserDb;
import com.valdatia.omssmartsaleman.prefrences.OmssalessharedPrefernece;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;

import java.util.HashMap;
import java.util.List;

public class ActivityStatus extends AppCompatActivity {
    OmssalessharedPrefernece omssalessharedPrefernece;
    /**
     * Filled once in onCreate from the saved user details. Only its vapi entry is read here, as
     * the base of the request URL.
     */
    HashMap<String,String>userDetails;

    private RecyclerView list_sales_men;
    private Gson gson = new Gson();
    private UserActivityStatus activityStatus;
    private UserDb userDb;
    private List<HashMap<String,String>>userLists;
    private CustomDialog progressView;
    /**
     * The user_type preferences file supplies the AgentCode and DbName query values, separately
     * from userDetails.
     */
    private SharedPreferences preferences;

    private static final String VAPI = "vapi";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movement_location);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbarpg));
        getSupportActionBar().setTitle("User Activity Status");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        omssalessharedPrefernece = new OmssalessharedPrefernece(getApplicationContext());
        userDetails = omssalessharedPrefernece.getUserDetails();

        preferences = getSharedPreferences("user_type",MODE_PRIVATE);

        userDb = new UserDb(this);

        progressView = new CustomDialog(this);

        list_sales_men = (RecyclerView)findViewById(R.id.list_sales_men);
        list_sales_men.setLayoutManager(new LinearLayoutManager(this));

        loadAdapter();
    }

    private void retrieveActivityStatus(){

        // The dialog is dismissed on both branches of the callback, so every completed request
        // closes it.
        progressView.show();
        String URL = userDetails.get(VAPI)+"/api/User/ListSalesmanActivityGPSReport";

        // getString falls back to an empty string, so if agentcode or dbname were never saved, the
        // request still goes out with empty query values.
        Ion.with(this)
                .load(URL)
                .addQuery("AgentCode",preferences.getString("agentcode",""))
                .addQuery("DbName",preferences.getString("dbname",""))
                .asJsonObject()
                .setCallback(new FutureCallback<JsonObject>() {
                    @Override
                    public void onCompleted(Exception e, JsonObject result) {
                        if (e == null && result != null) {
                            // Gson builds the whole UserActivityStatus from the JSON object, and
                            // the rows written below come from its getData list.
                            activityStatus = gson.fromJson(result, UserActivityStatus.class);
                            progressView.dismiss();
                            SQLiteDatabase db = userDb.getWritableDatabase();
                            // The delete runs before the save on the same writable handle, so the
                            // save writes into a table already cleared of the previous download
                            // instead of adding to it.
                            userDb.deleteUserActivityStatus(db);
                            userDb.saveActivityStatus(db,activityStatus.getData());
                            // loadAdapter rereads from the database instead of using the parsed
                            // list, so the screen shows what was actually stored.
                            loadAdapter();
                        }else {
                            progressView.dismiss();
                            // On failure nothing is deleted, so the cached list already on screen
                            // stays as it is.
                            Toast.makeText(getApplicationContext(),"Something went wrong",Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    private void loadAdapter(){
        SQLiteDatabase db = userDb.getReadableDatabase();
        // Rows come back as string maps, and this list goes to the adapter as is.
        userLists = userDb.retrieveUserActivityStatus(db);
        // With an empty table the adapter is cleared so the list matches the empty table.
        if (userLists.size()>0){
            list_sales_men.setAdapter(new UserActivityStatusAdapter(this,userLists));
        }else {
            list_sales_men.setAdapter(null);
        }
    }

    /**
     * Passes the row's AgentDesc and SalesmanId on under the same extra names. A key missing from
     * the map sends a null extra.
     */
    public void onItemClicked(HashMap<String,String>map){
        Intent intent = new Intent(this,UserActivityDateLocation.class);
        intent.putExtra("AgentDesc",map.get("AgentDesc"));
        intent.putExtra("SalesmanId",map.get("SalesmanId"));
        startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // nav_menu supplies the navdownload item that onOptionsItemSelected handles.
        getMenuInflater().inflate(R.menu.nav_menu,menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Old rows are deleted only after the request succeeds.
        if (item.getItemId() == R.id.navdownload){
            retrieveActivityStatus();
        }
        // Every item, navdownload included, is still passed to the superclass, and its result is
        // returned.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation behaves like Back and finishes this screen.
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
