/*
 * Shows a coverage and productivity report kept in the local database, and refreshes it from a web
 * API when asked. onCreate sets up the list and calls loadAdapter, so rows saved by an earlier
 * download appear without any network call. Choosing the download menu item calls
 * retrieveCoverageProductivity, which sends the saved database name and agent code to the server,
 * swaps the stored rows for the response, and calls loadAdapter again to redraw. Both paths share
 * userDb, and the request reads userDetails.
 */
package com.valdatia.omssmartsaleman.activity;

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

import com.valdatia.omssmartsaleman.Adapter.CoverageProductivityAdapter;
import com.valdatia.omssmartsaleman.Model.coverageProductivity.CovProdPojo;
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

public class CoverageProductivity extends AppCompatActivity {

    /**
     * Keys looked up in the user details map that onCreate reads from shared preferences; a key
     * the map lacks gives null.
     */
    private static final String VAPI="vapi";
    private static final String DB_NAME="dbname";
    private static final String SALESMAN_ID="salesmanid";

    private CustomDialog progressView;
    private UserDb userDb;
    private HashMap<String,String> userDetails;
    private OmssalessharedPrefernece omssalessharedprefernece;
    private RecyclerView recyclerView;
    /**
     * Rows last read from the local table; loadAdapter replaces this list on each call.
     */
    private List<HashMap<String,String>> targetLists;
    private Gson gson=new Gson();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_coverage_productivity);
        Toolbar toolbar=(Toolbar)findViewById(R.id.toolbarpg);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Coverage & Productivity");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        progressView=new CustomDialog(this);
        userDb=new UserDb(getApplicationContext());
        omssalessharedprefernece=new OmssalessharedPrefernece(getApplicationContext());
        // userDetails is set only here, so every later download uses the map read when the screen
        // was created.
        userDetails=omssalessharedprefernece.getUserDetails();

        recyclerView=(RecyclerView)findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Fills the list from the stored table before any download, so the last fetched report
        // shows without a network call.
        loadAdapter();
    }

    private void retrieveCoverageProductivity()
    {
        // The dialog stays up until the callback runs and is dismissed on both the success and the
        // error branch.
        progressView.show();
        // The endpoint path is appended to the base URL saved under vapi; DbName and AgentCode are
        // added as query parameters.
        String url=userDetails.get(VAPI)+"/api/Order/ListCoverageProductivityReport";
        Ion.with(this)
                .load(url)
                .addQuery("DbName",userDetails.get(DB_NAME))
                .addQuery("AgentCode",userDetails.get(SALESMAN_ID))
                .asJsonObject()
                .setCallback(new FutureCallback<JsonObject>() {
                    @Override
                    public void onCompleted(Exception e, JsonObject result) {
                        // Only a non-null result without an error is parsed and stored. Old rows
                        // are replaced only then, so a failure leaves the table as it was.
                        if(e==null && result!=null)
                        {
                            // Gson maps the JSON body onto CovProdPojo, and getData supplies the
                            // rows to store.
                            CovProdPojo covProdPojo=gson.fromJson(result,CovProdPojo.class);
                            SQLiteDatabase sqLiteDatabase=userDb.getWritableDatabase();
                            // Delete then insert on the same handle, so the table holds only this
                            // response's rows and repeated downloads do not pile up duplicates.
                            userDb.removeCoverageProd(sqLiteDatabase);
                            userDb.insertCovProd(sqLiteDatabase,covProdPojo.getData());
                            // Re-reads the table just written so the list shows the new rows.
                            loadAdapter();
                            progressView.dismiss();
                        }
                        else
                        {
                            progressView.dismiss();
                            Toast.makeText(getApplicationContext(),"Something went wrong",Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    private void loadAdapter()
    {
        SQLiteDatabase sqLiteDatabase=userDb.getReadableDatabase();
        targetLists=userDb.getCovProd(sqLiteDatabase);
        // With no rows, the adapter is cleared so the list matches the empty table.
        if(targetLists.size()>0)
        {
            // This screen passes true as the adapter flag; the per-agent details screen passes
            // false.
            recyclerView.setAdapter(new CoverageProductivityAdapter(this,targetLists,true));
        }
        else
        {
            recyclerView.setAdapter(null);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        // onBackPressed finishes this screen, and the super call's result is returned to the
        // toolbar.
        return super.onSupportNavigateUp();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the menu whose download item is handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.nav_menu,menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId()==R.id.navdownload)
        {
            // Old rows are deleted only after the request succeeds.
            retrieveCoverageProductivity();
        }
        // Every item, including download, also goes to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
