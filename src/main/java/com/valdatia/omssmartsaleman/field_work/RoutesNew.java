/*
 * Lists the routes stored in the local UserDb in a RecyclerView. Each route is one Group with
 * name, code and status flag but no outlets. onRoutesClicked opens RoutesOutletsNew for a given
 * route, passing the title, name, code and status. onResume applies the same day-change check as
 * the other route screen: it wipes local data and logs out if the stored login day is not today's.
 * It also replaces the fixed toolbar title with the one from the intent.
 */
package com.valdatia.omssmartsaleman.field_work;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.valdatia.omssmartsaleman.Adapter.RoutesAdapter;
import com.valdatia.omssmartsaleman.Model.Group;
import com.valdatia.omssmartsaleman.R;
import com.valdatia.omssmartsaleman.activity.MainActivity;
import com.valdatia.omssmartsaleman.local_db.UserDb;
import com.valdatia.omssmartsaleman.prefrences.OmssalessharedPrefernece;
import com.valdatia.omssmartsaleman.utils.Constants;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class RoutesNew extends AppCompatActivity {

    private TextView routeValidationMsgId;
    private List<RouteLists> routeLists;
    private SQLiteDatabase sqLiteDatabase;
    private UserDb userDb;
    private OmssalessharedPrefernece omssalessharedprefernece;
    private String title;
    private ArrayList<Group> expListItems;
    private RecyclerView recyclerView;
    HashMap<String, String> userDetails;
    public static final String DB_NAME = "dbname";
    public static final String SALESMAN_ID = "salesmanid";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_routes_new);
        Intent intent = getIntent();
        title = intent.getStringExtra("Title");
        routeValidationMsgId = findViewById(R.id.routeValidationMsg);
        //toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // Temporary title; onResume runs after onCreate and sets the title passed in the intent.
        getSupportActionBar().setTitle("Field Work");

        userDb = new UserDb(RoutesNew.this);
        omssalessharedprefernece = new OmssalessharedPrefernece(getApplicationContext());
        userDetails = omssalessharedprefernece.getUserDetails();
        routeLists = new ArrayList<>();

        recyclerView = findViewById(R.id.recyclerView);
        // Fixed size tells the RecyclerView that adapter changes do not resize it. The cache keeps
        // up to 20 off-screen item views before recycling.
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        getRoutes();

    }

    /**
     * Fills expListItems with one Group per route row. If the query returns nothing, the adapter
     * gets an empty list and no message is written to routeValidationMsgId.
     */
    private void getRoutes() {

        sqLiteDatabase = userDb.getReadableDatabase();
        ArrayList<HashMap> getRouteCount = userDb.getRoutes(sqLiteDatabase);

        Log.d("ROUTECOUNT", String.valueOf(routeLists.size()));
        expListItems = new ArrayList<Group>();

        for (HashMap RouteDetail : getRouteCount) {

            Group gru = new Group();
            gru.setName((String) RouteDetail.get("route_desc"));
            gru.setCode((String) RouteDetail.get("route_code"));
            gru.setStatus((String) RouteDetail.get("status_flag"));

            expListItems.add(gru);
        }

        RoutesAdapter adapter = new RoutesAdapter(RoutesNew.this, expListItems, RoutesNew.this);
        recyclerView.setAdapter(adapter);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        startActivity(new Intent(RoutesNew.this, MainActivity.class));
        return true;
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(RoutesNew.this, MainActivity.class));
    }

    @Override
    protected void onResume() {

        // Compares only the two-digit day of month: a stored "12" against today's "13" clears all
        // local data and logs out, as does a null stored day.
        SimpleDateFormat sdf = new SimpleDateFormat("dd");
        String strDate = sdf.format(new Date()); // Current Date
        String LogindayString = omssalessharedprefernece.getLoginDay();
        if (LogindayString == null || !LogindayString.equals(strDate)) {
            UserDb userDb = new UserDb(getApplicationContext());
            userDb.clearAllData(userDb.getWritableDatabase());
            userDb.close();
            omssalessharedprefernece.logoutUser();
        }

        // Runs on every resume, so the intent's title replaces the "Field Work" set in onCreate.
        getSupportActionBar().setTitle(title);

        super.onResume();
    }

    /**
     * Forwards the chosen route's name, code and status, with the status stored under the
     * Constants.STATUS key, along with this screen's title.
     */
    public void onRoutesClicked(Group group) {
        Intent intent = new Intent(this, RoutesOutletsNew.class);
        intent.putExtra("Title", title);
        intent.putExtra("RouteName", group.getName());
        intent.putExtra("RouteCode", group.getCode());
        intent.putExtra(Constants.STATUS, group.getStatus());
        startActivity(intent);
    }
}
