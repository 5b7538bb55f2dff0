/*
 * Lists salesman movement records stored in the local SQLite database and lets the user refresh
 * them from the server. onCreate sets up the toolbar, preferences and database helper, then fills
 * the RecyclerView from the stored rows without any network call. The download menu item calls
 * fetchMovementData. It requests the report using the agent code and database name from the
 * "user_type" preferences. On success it replaces the stored rows and reads them back into the
 * list. onItemClicked opens SalesMovementTimeLocation for the agent of a chosen row.
 */
package com.valdatia.omssmartsaleman.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.valdatia.omssmartsaleman.Adapter.SalesMovementAdapter;
import com.valdatia.omssmartsaleman.Model.movement.Movement;
import com.valdatia.omssmartsaleman.R;
import com.valdatia.omssmartsaleman.dialog.CustomDialog;
import com.valdatia.omssmartsaleman.local_db.UserDb;
import com.valdatia.omssmartsaleman.prefrences.OmssalessharedPrefernece;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;

import java.util.HashMap;
import java.util.List;

public class MovementLocation extends AppCompatActivity {


    RecyclerView list_sales_men;
    private Gson gson = new Gson();
    private CustomDialog progressView;
    private SharedPreferences preferences;
    /**
     * Rows read from the database, one map per movement record. showMovementList reassigns it on
     * every call, so the adapter always gets the latest read.
     */
    private List<HashMap<String, String>> movementList;
    private UserDb userDb;
    OmssalessharedPrefernece omssalessharedPrefernece;
    HashMap<String, String> userDetails;
    /**
     * Key in the user details that holds the server base address used to build the report URL.
     */
    private static final String VAPI = "vapi";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movement_location);
        Toolbar toolbar = findViewById(R.id.toolbarpg);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Movement Location");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        omssalessharedPrefernece = new OmssalessharedPrefernece(getApplicationContext());
        userDetails = omssalessharedPrefernece.getUserDetails();
        // The "user_type" preferences file supplies the agentcode and dbname query values. A
        // missing key is sent as an empty string.
        preferences = getSharedPreferences("user_type", MODE_PRIVATE);
        userDb = new UserDb(this);
        list_sales_men = findViewById(R.id.list_sales_men);
        list_sales_men.setLayoutManager(new LinearLayoutManager(this));
        progressView = new CustomDialog(this);
        // The first display uses only what is already stored locally.
        showMovementList();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // nav_menu supplies the download item that onOptionsItemSelected checks for.
        getMenuInflater().inflate(R.menu.nav_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Old movement rows are deleted only after the download succeeds.
        if (id == R.id.navdownload) {
            fetchMovementData();
        }
        return super.onOptionsItemSelected(item);
    }

    private void showMovementList() {
        SQLiteDatabase reportd = userDb.getReadableDatabase();
        movementList = userDb.getMovementDataFromDb(reportd);
        // When the table has no rows, the adapter is cleared so the list matches the empty table.
        if (movementList.size() > 0) {
            SalesMovementAdapter dashboardAdapter = new SalesMovementAdapter(MovementLocation.this, movementList);
            list_sales_men.setAdapter(dashboardAdapter);
        } else {
            list_sales_men.setAdapter(null);
        }
    }

    private void fetchMovementData() {
        progressView.show();
        String s1 = userDetails.get(VAPI);
        // The report path is appended to the stored base; a base of "B" gives
        // "B/api/User/ListMovementReport".
        String url = s1+"/api/User/ListMovementReport";

        // The request runs asynchronously. The progress dialog shown above stays up until the
        // callback dismisses it on either path.
        Ion.with(this).
                load(url)
                .addQuery("AgentCode", preferences.getString("agentcode", ""))
                .addQuery("DbName", preferences.getString("dbname", ""))
                .asJsonObject()
                .setCallback(new FutureCallback<JsonObject>() {
                    @Override
                    public void onCompleted(Exception e, JsonObject result) {
                        // Rows from the response replace the old rows of the table. The list is
                        // then rebuilt by reading the database, not from the response object.
                        if (e == null && result != null) {
                            // The JSON body is mapped onto Movement, and only its getData() list
                            // is written to the table.
                            Movement movement = gson.fromJson(result, Movement.class);
                            SQLiteDatabase orderDb = userDb.getWritableDatabase();
                            userDb.deleteFrommovementLocation(orderDb);
                            userDb.storeMovementDatas(movement.getData(), orderDb);
                            progressView.dismiss();
                            showMovementList();
                        } else {
                            // On an error or an empty body the stored rows are left untouched, so
                            // the list keeps its previous contents.
                            progressView.dismiss();
                            Toast.makeText(getApplicationContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation acts like the back button and reports the event as handled.
        onBackPressed();
        return true;
    }

    /**
     * Takes one row map from the list and passes its "AgentDesc" and "AgentCode" values on as
     * extras of the same names. A key absent from the map becomes a null extra.
     */
    public void onItemClicked(HashMap<String, String> client) {
        Intent i = new Intent(this, SalesMovementTimeLocation.class);
        i.putExtra("AgentDesc", client.get("AgentDesc"));
        i.putExtra("AgentCode", client.get("AgentCode"));
        startActivity(i);
    }
}
