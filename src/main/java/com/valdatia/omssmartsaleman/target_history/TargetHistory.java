/*
 * Hosts the target report screen. It shows a toolbar with an up button and the report title above
 * a ViewPager. The pager's adapter holds the daily, monthly and overall fragments in that order,
 * and a TabLayout is tied to the pager so each page gets a tab.
 */
package com.valdatia.omssmartsaleman.target_history;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.valdatia.omssmartsaleman.R;

public class TargetHistory extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.target_report_wrapper);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // getSupportActionBar returns the toolbar installed just above, so these calls set its up
        // button and title.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle(R.string.title_target_report);

        ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        TargetAdapter adapter = new TargetAdapter(getSupportFragmentManager());
        adapter.addFragment(new TargetDaily(), "Daily");
        adapter.addFragment(new TargetMonthly(), "Monthly");
        adapter.addFragment(new TargetOverall(), "Overall");
        viewPager.setAdapter(adapter);


        TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        // TabLayout makes one tab per adapter page, labels each with the adapter's page title, and
        // follows swipes between pages.
        tabLayout.setupWithViewPager(viewPager);
    }
}
