/*
 * Report details screen with an expandable list. onCreate sets the action bar title and up arrow,
 * opens a writable database through UserDb and binds the list view. onDestroy closes that database
 * handle.
 */
package com.valdatia.omssmartsaleman.report;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.ExpandableListView;

import com.valdatia.omssmartsaleman.R;
import com.valdatia.omssmartsaleman.local_db.UserDb;

public class ReportOutletDetails extends AppCompatActivity {

    private ExpandableListView expandableListView;
    private UserDb userDb;
    private SQLiteDatabase sqLiteDatabase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_outlet_details);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Report Details");

        userDb = new UserDb(this);
        // Kept in a field so that onDestroy can close the same handle.
        sqLiteDatabase = userDb.getWritableDatabase();
        expandableListView = (ExpandableListView) findViewById(R.id.reportExpandableListView);
    }

    @Override
    protected void onDestroy() {
        // Closes the handle only when it exists and is still open.
        if (sqLiteDatabase != null && sqLiteDatabase.isOpen()) {
            sqLiteDatabase.close();
        }
        super.onDestroy();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including the up arrow, goes back.
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }


}
