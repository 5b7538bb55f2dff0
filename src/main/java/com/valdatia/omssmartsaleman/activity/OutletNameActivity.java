/*
 * Shows a screen titled with the "Childtitle" extra, with the home button enabled and the nav_menu
 * options. The download item is consumed without any action, and other items go to the default
 * handling.
 */
package com.valdatia.omssmartsaleman.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.valdatia.omssmartsaleman.R;

public class OutletNameActivity extends AppCompatActivity {
    String titlename;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_outlet_name);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getExtras() assumes the launching Intent carries extras.
        titlename = getIntent().getExtras().getString("Childtitle");

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle(titlename);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.nav_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        int id = item.getItemId();
        if (id == R.id.navdownload) {

            // Returning true marks the download item as handled without calling the superclass.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
