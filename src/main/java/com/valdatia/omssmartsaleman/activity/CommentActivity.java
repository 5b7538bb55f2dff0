/*
 * Lets the user type a comment for an outlet and stores it in the local database, then returns to
 * MainActivity. onCreate takes the outlet code, route code, coordinates, outlet name and encoded
 * image from the launching intent. The button click reads the comment and the current GPS
 * position, writes the comment through UserDb.updateOutletStatusImage for that route and outlet,
 * and closes the screen. Back navigation opens UserInfoActivity instead of the previous screen.
 */
package com.valdatia.omssmartsaleman.activity;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.valdatia.omssmartsaleman.R;
import com.valdatia.omssmartsaleman.gps.GPSTracker;
import com.valdatia.omssmartsaleman.local_db.UserDb;
import com.valdatia.omssmartsaleman.prefrences.OmssalessharedPrefernece;

import java.util.HashMap;
import java.util.List;

public class CommentActivity extends AppCompatActivity {
    GPSTracker gpsTracker;
    String latitude, longitude, outletname, outletCode, routCode, valueComment,encodedImage;
    double Lat, Lon;
    EditText edt_comment;
    private static final String USER_NAME = "userName";
    private static final String SALESMAN_ID = "salesmanid";
    private static final String DB_NAME = "dbname";
    Button btn_comment;
    UserDb userDb;
    Object objectImage;
    List<HashMap> listImagePath;
    OmssalessharedPrefernece omscrmsharedPrefernece;
    HashMap<String, String> userDetails;
    SQLiteDatabase sqLiteDatabase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        Toolbar toolbar = findViewById(R.id.toolbarpg);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Comment");
        Intent intent = getIntent();
        // Each extra is null when the launching intent did not supply it; routCode and outletCode
        // select the record that gets the comment.
        outletCode = intent.getStringExtra("outletCode");
        routCode = intent.getStringExtra("routCode");
        latitude = intent.getStringExtra("latitude");
        longitude = intent.getStringExtra("longitude");
        outletname = intent.getStringExtra("outletname");
        encodedImage = intent.getStringExtra("encodedImage");

        omscrmsharedPrefernece = new OmssalessharedPrefernece(this);
        userDetails = omscrmsharedPrefernece.getUserDetails();
        gpsTracker = new GPSTracker(this);
        userDb = new UserDb(this);
        edt_comment = findViewById(R.id.edt_comment);
        btn_comment = findViewById(R.id.btn_comment);
        btn_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sqLiteDatabase = userDb.getReadableDatabase();
                // The comment is read as typed; an empty field stores an empty string.
                valueComment = edt_comment.getText().toString();
                Intent intent = new Intent(CommentActivity.this, MainActivity.class);
                Lat = gpsTracker.getLatitude();
                Lon = gpsTracker.getLongitude();
                sqLiteDatabase = userDb.getReadableDatabase();
                // The comment is written using the route and outlet codes from the intent, through
                // the database handle opened just above.
                userDb.updateOutletStatusImage(valueComment, routCode, outletCode, sqLiteDatabase);
                // With CLEAR_TOP, if MainActivity is already in the task the activities above it
                // are removed, and finish() then closes this screen as well.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back always opens UserInfoActivity and closes this screen, whatever screen came before.
        startActivity(new Intent(this, UserInfoActivity.class));
        finish();
    }
}
