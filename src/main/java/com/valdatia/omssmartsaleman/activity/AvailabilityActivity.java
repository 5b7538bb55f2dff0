/*
 * Lists the items stored locally for availability checks, lets the user narrow the list from a
 * search box, and saves the rows the user marked for one outlet. onCreate reads the outlet, route
 * and title extras, opens one writable database and binds the adapter; the save button then reads
 * the adapter's pending items and writes each with a GPS reading taken through getLatLng. Each
 * item also gets a sync-status row and an outlet-progress row. If anything was saved, MainActivity
 * is opened with the title passed along.
 */
package com.valdatia.omssmartsaleman.activity;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.valdatia.omssmartsaleman.Adapter.AvailabilityAdapter;
import com.valdatia.omssmartsaleman.R;
import com.valdatia.omssmartsaleman.gps.GPSTracker;
import com.valdatia.omssmartsaleman.local_db.UserDb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;

public class AvailabilityActivity extends AppCompatActivity {
    ListView availabilitylv;
    SQLiteDatabase sqLiteDatabase;
    UserDb userDb;
    Button addavailabilitybutton;
    /**
     * Filled from the launching intent's extras in onCreate. The route and outlet codes go on
     * every saved availability row, and the title is handed on to MainActivity.
     */
    public String outlet_code;
    public String outlet_name;
    public String route_code;
    EditText searchinput;
    public String title;

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow behaves like the back button, and returning true marks the
        // navigation as handled.
        onBackPressed();
        return true;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_availability);


        availabilitylv = (ListView) findViewById(R.id.availabilitylv);
        searchinput = (EditText) findViewById(R.id.item_search);
        addavailabilitybutton = (Button) findViewById(R.id.buttonchecklist);
        Intent i = getIntent();
        outlet_code = i.getStringExtra("OutletCode");
        outlet_name = i.getStringExtra("OutletNameActivity");
        route_code = i.getStringExtra("RouteCode");
        title = i.getStringExtra("Title");
        userDb = new UserDb(AvailabilityActivity.this);
        // One writable database is opened here and kept in the field, and every insert in the save
        // handler goes through it.
        sqLiteDatabase = userDb.getWritableDatabase();
        final ArrayList<Hashtable> itemsAvailibilty = userDb.getAllItemsForAvailibility(sqLiteDatabase);
        // The adapter is built once over the full item list, so filtering and the items to save
        // both come from this one instance.
        final AvailabilityAdapter availibilityadapter = new AvailabilityAdapter(AvailabilityActivity.this, itemsAvailibilty);
        availabilitylv.setTextFilterEnabled(true);
        availabilitylv.setAdapter(availibilityadapter);

        searchinput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters on each keystroke with the whole current text, so clearing the box
                // passes an empty string to the filter.
                availibilityadapter.getFilter().filter(s.toString());

            }

            @Override
            public void afterTextChanged(Editable s) {
            }



            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }});

                addavailabilitybutton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the entries the adapter returns are written. Each must hold
                        // item_id, item_desc, availability and selling_price, because toString is
                        // called on each value.
                        ArrayList itemsToSave = availibilityadapter.getItemsToSave();
                        //inserting availability records
                        for(int i = 0; i < itemsToSave.size(); i++) {
                            String Itemcode = ((Hashtable)itemsToSave.get(i)).get("item_id").toString();
                            String Itemdesc = ((Hashtable)itemsToSave.get(i)).get("item_desc").toString();
                            String select_status = ((Hashtable)itemsToSave.get(i)).get("availability").toString();
                            String selling_price = ((Hashtable)itemsToSave.get(i)).get("selling_price").toString();
                            // Each getLatLng call makes a new GPSTracker, so each item takes one
                            // reading for lat, lng and timestamp.
                            HashMap<String, String> latLng = getLatLng();
                            // Without a location the item is still saved, at 0/0 as the other
                            // visit records are.
                            double lat = latLng.get("lat") == null ? 0 : Double.valueOf(latLng.get("lat"));
                            double lng = latLng.get("lng") == null ? 0 : Double.valueOf(latLng.get("lng"));
                            String timestamp = latLng.get("timestamp");
                            Log.d("ITEMSTOSAVE", Itemcode + " " + Itemdesc + " " + select_status + " " + selling_price);
                            userDb.insertAvailability(route_code,  outlet_code,  Itemcode,  Itemdesc,  select_status,  selling_price, lat, lng, timestamp, sqLiteDatabase);
                            // Sync status and outlet progress are written inside the loop, once
                            // per saved item, so three items give three calls of each.
                            userDb.insertSyncStatus(outlet_code,"NA", "1", sqLiteDatabase );
                            userDb.insertOutletProgress(outlet_code, "0", "0", "0",sqLiteDatabase);
                        }
                        // MainActivity is opened only when something was saved. With an empty list
                        // the user stays on this screen, and the toast below still shows.
                        if (itemsToSave.size() > 0) {
                            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                            intent.putExtra("FromAvailability", "FromAvailability");
                            intent.putExtra("Title", title);
                            startActivity(intent);
                        }
                        Toast.makeText(getApplicationContext(), "Items availability saved", Toast.LENGTH_SHORT).show();

                    }
                });



    }
    /**
     * Returns "timestamp", plus "lat" and "lng" as Double.toString strings only when a location is
     * available. Otherwise it broadcasts "oms.gps.status.check" and leaves "lat" and "lng" out.
     */
    public HashMap<String, String> getLatLng(){
        HashMap<String, String> latLong=new HashMap();
        GPSTracker gpsTracker = new GPSTracker(AvailabilityActivity.this, AvailabilityActivity.this);
        // The timestamp is recorded even when no location fix is available.
        latLong.put("timestamp",gpsTracker.getDateTime());
        if (gpsTracker.canGetLocation()){
            // Getting user current latitude and longitude
            latLong.put("lat",Double.toString(gpsTracker.getLatitude()));
            latLong.put("lng",Double.toString(gpsTracker.getLongitude()));
        }
        else
        {
            Intent intent = new Intent("oms.gps.status.check");
            sendBroadcast(intent);
        }
        return latLong;


    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The home id is the action-bar up button, and any other menu item goes to the superclass.
        if(id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
