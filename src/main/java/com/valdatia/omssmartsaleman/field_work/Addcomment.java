/*
 * Records a comment about an outlet visit. onCreate reads the route code, outlet code, title and
 * outlet name from the launching intent. It also sets up a two-way toggle between "By Visit" and
 * "By Phone" whose choice is kept in visitMode. Tapping the add button checks the codes and shows
 * a confirm dialog. The dialog's OK button writes the comment, visit mode, location and timestamp
 * through UserDb, records a coverage status, then opens OutletTab when the title is "Field Work"
 * or MainActivity otherwise. Back navigation opens ConfirmActivity and forwards the outlet extras.
 */
package com.valdatia.omssmartsaleman.field_work;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valdatia.omssmartsaleman.R;
import com.valdatia.omssmartsaleman.activity.MainActivity;
import com.valdatia.omssmartsaleman.gps.GPSTracker;
import com.valdatia.omssmartsaleman.local_db.UserDb;

import java.util.Calendar;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class Addcomment extends AppCompatActivity {
    private EditText commentedt;
    /**
     * Filled from intent extras in onCreate and forwarded to the next screen. The launching intent
     * must supply RouteCode, OutletCode and Title, because the add handler calls isEmpty and
     * equalsIgnoreCase on them.
     */
    private String route_code, outlet_code, title, outlet_name;

    private Button buttonadcomnt;
    private LinearLayout byvisitlayout, byphonelayout;
    private TextView tv_byPhone, tv_byVisit;
    /**
     * img is the tick shown in the By Visit option and img1 the tick for By Phone; the toggle
     * moves them between the two layouts.
     */
    private ImageView img, img1;
    private UserDb userDb;
    private GPSTracker gpsTracker;
    /**
     * Starts as "By Visit" to match the highlight and tick that onCreate puts on the visit layout.
     */
    private String visitMode = "By Visit";
    private String timeStamp = null;
    private SQLiteDatabase sqLiteDatabase;
    /**
     * The "user_type" preferences supply the agentcode stored with the coverage status, or "" if
     * it is absent.
     */
    private SharedPreferences preferences;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addcomment);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        route_code = getIntent().getStringExtra("RouteCode");
        outlet_code = getIntent().getStringExtra("OutletCode");
        title = getIntent().getStringExtra("Title");
        outlet_name =  getIntent().getStringExtra("OutletNameActivity");
        Log.d("Title AddCommt get", title + " OutletCode " + outlet_code + " and RouteCode " + route_code);
        getSupportActionBar().setTitle(R.string.title_activity_addcomment);
        byvisitlayout = (LinearLayout) findViewById(R.id.byvisitlayout);
        byphonelayout = (LinearLayout) findViewById(R.id.byphonelayout);
        buttonadcomnt = (Button) findViewById(R.id.buttonadcomnt);
        commentedt = (EditText) findViewById(R.id.commentedt);
        tv_byPhone = (TextView) findViewById(R.id.phoneText);
        tv_byVisit = (TextView) findViewById(R.id.byVisitText);
        preferences = getSharedPreferences("user_type", MODE_PRIVATE);

        gpsTracker = new GPSTracker(this);

        // The tick images are built in code rather than taken from the layout, and only the visit
        // tick is attached at start.
        img = new ImageView(getApplicationContext());
        img1 = new ImageView(getApplicationContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        img.setImageResource(R.drawable.ic_action_tick);
        img1.setImageResource(R.drawable.ic_action_tick);
        img.setLayoutParams(params);
        byvisitlayout.addView(img);
        byvisitlayout.setBackgroundResource(R.color.black_light);


        byvisitlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If By Visit is tapped while already selected, img already has a parent and
                // addView throws IllegalStateException. The catch swallows it, so tapping the
                // current choice again leaves the screen unchanged.
                try {
                    byvisitlayout.setBackgroundResource(R.color.black_light);
                    byphonelayout.setBackgroundResource(R.color.backgroundcolor_white);
                    byphonelayout.removeView(img1);
                    byvisitlayout.addView(img);
                    visitMode = "By Visit";

                } catch (Exception e) {
                }

            }
        });

        byphonelayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                byphonelayout.setBackgroundResource(R.color.black_light);
                byvisitlayout.setBackgroundResource(R.color.backgroundcolor_white);
                byvisitlayout.removeView(img);
                // img1 is removed before it is re-added, so tapping By Phone twice does not attach
                // the same child twice, which would throw.
                byphonelayout.removeView(img1);
                byphonelayout.addView(img1);
                visitMode = "By Phone";
            }
        });

        buttonadcomnt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Nothing is saved when either code is empty; only a toast is shown.
                if (route_code.isEmpty() || outlet_code.isEmpty()) {

                    Toast.makeText(Addcomment.this, "Route and OutletActivity can not be identified ", Toast.LENGTH_SHORT).show();
                } else {

                    // A title of "Field Work" in any letter case returns to OutletTab after
                    // saving; any other title goes to MainActivity.
                    if (title.equalsIgnoreCase("Field Work")) {

                        showConfirmDialog(true);
                    } else {

                        showConfirmDialog(false);
                    }

                }
            }
        });
    }

    /**
     * The comment text and location are captured when the dialog opens, not when OK is tapped. The
     * dialog cannot be cancelled, so OK is its only way out.
     */
    private void showConfirmDialog(final boolean check) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_outlet_comment);

        Button button = (Button) dialog.findViewById(R.id.btnOk);
        dialog.setCancelable(false);
        dialog.show();
        final String comment = commentedt.getText().toString();
        userDb = new UserDb(this);
        sqLiteDatabase = userDb.getWritableDatabase();
        // The map is empty when no location is available, so the lat, lng and timestamp values
        // passed below are then null.
        final HashMap<String, String> latlngtime = getLatLng();

        Calendar c = Calendar.getInstance();
        TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // check is true only for the "Field Work" title and decides both the target screen
                // and which UserDb helper does the writes.
                if (check) {
                    userDb.updateOrderDetails(route_code, outlet_code, comment, visitMode, latlngtime.get("lat"), latlngtime.get("lng"), latlngtime.get("timestamp"), latlngtime.get("timestamp"), sqLiteDatabase);
                    userDb.saveProdCovStatus(route_code, outlet_code, visitMode, String.valueOf(gpsTracker.getDateTime()), preferences.getString("agentcode", ""), sqLiteDatabase);
                    Log.d("OrderedItemDetails", route_code + outlet_code + latlngtime.get("lat") + latlngtime.get("lng") + visitMode + comment + latlngtime.get("timestamp"));
                    userDb.close();
                    Intent intent = new Intent(Addcomment.this, OutletTab.class);
                    intent.putExtra("Title", title);
                    intent.putExtra("RouteCode", route_code);
                    intent.putExtra("OutletNameActivity", outlet_name);
                    intent.putExtra("OutletCode", outlet_code);

                    // The outlet flags from the incoming intent are passed on unchanged, so
                    // OutletTab sees the same state this screen was opened with.
                    intent.putExtra("outlet_status", getIntent().getStringExtra("outlet_status"));
                    intent.putExtra("add_order", getIntent().getStringExtra("add_order"));
                    intent.putExtra("add_product_availability", getIntent().getStringExtra("add_product_availability"));
                    startActivity(intent);
                } else {
                    // This branch opens its own local helper and database; both this helper and
                    // the activity's field helper are closed before leaving.
                    UserDb userDb;
                    SQLiteDatabase sqLiteDatabase;
                    userDb = new UserDb(Addcomment.this);
                    sqLiteDatabase = userDb.getWritableDatabase();
                    userDb.updateOrderDetails(route_code, outlet_code, comment, visitMode, latlngtime.get("lat"), latlngtime.get("lng"), latlngtime.get("timestamp"), latlngtime.get("timestamp"), sqLiteDatabase);
                    userDb.saveProdCovStatus(route_code, outlet_code, visitMode, String.valueOf(gpsTracker.getDateTime()), preferences.getString("agentcode", ""), Addcomment.this.sqLiteDatabase);
                    userDb.close();
                    Addcomment.this.userDb.close();
                    Intent intent = new Intent(Addcomment.this, MainActivity.class);
                    startActivity(intent);
                }
            }
        });

    }

    /**
     * Every menu item, including the toolbar's up arrow, is handled as a back press and reported
     * as consumed.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        onBackPressed();
        return true;
    }

    /**
     * Builds a fresh two-argument GPSTracker for each call. If it can get a location, the
     * coordinates are stored as strings via Double.toString, so 12.5 becomes "12.5", along with
     * its date-time. Otherwise the "oms.gps.status.check" action is broadcast and an empty map is
     * returned.
     */
    public HashMap<String, String> getLatLng() {
        HashMap<String, String> latlngtime = new HashMap<String, String>();

        GPSTracker gpsTracker = new GPSTracker(Addcomment.this, Addcomment.this);

        if (gpsTracker.canGetLocation()) {
            double latitude = gpsTracker.getLatitude();
            double longitude = gpsTracker.getLongitude();
            String timestamp = gpsTracker.getDateTime();
            String lat_val = Double.toString(latitude);
            String lng_val = Double.toString(longitude);

            latlngtime.put("lat", lat_val);
            latlngtime.put("lng", lng_val);
            latlngtime.put("timestamp", timestamp);

        } else {
            Intent i = new Intent("oms.gps.status.check");
            sendBroadcast(i);
        }
        return latlngtime;

    }

    /**
     * super.onBackPressed finishes this activity. ConfirmActivity is then started explicitly with
     * the same outlet, route, title and status extras, so back navigation always leads there.
     */
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(Addcomment.this, ConfirmActivity.class);
        intent.putExtra("outlet_status", getIntent().getStringExtra("outlet_status"));
        intent.putExtra("add_order", getIntent().getStringExtra("add_order"));
        intent.putExtra("add_product_availability", getIntent().getStringExtra("add_product_availability"));
        intent.putExtra("Title", title);
        intent.putExtra("OutletNameActivity", getIntent().getStringExtra("OutletNameActivity"));
        intent.putExtra("OutletCode", outlet_code);
        intent.putExtra("RouteCode", route_code);
        startActivity(intent);
    }
}
