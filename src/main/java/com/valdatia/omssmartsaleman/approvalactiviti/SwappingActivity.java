/*
 * Shows a swipe-to-refresh list that fills with a fixed set of five names. The list starts empty.
 * Each pull gesture fires onRefresh, which calls swipShow to rebuild the adapter from the same
 * hard-coded entries and then ends the refresh spinner.
 */
package com.valdatia.omssmartsaleman.approvalactiviti;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.valdatia.omssmartsaleman.R;

import java.util.ArrayList;
import java.util.List;

public class SwappingActivity extends AppCompatActivity {
    SwipeRefreshLayout swip_layout;
    ListView activity_main_listview;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_swapping);

        swip_layout = (SwipeRefreshLayout) findViewById(R.id.swip_layout);
        activity_main_listview = (ListView) findViewById(R.id.activity_main_listview);

        swip_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is colored red while the refresh runs; swipShow switches it to green
                // once the list has been set.
                swip_layout.setColorSchemeColors(Color.RED);
                swipShow();

            }
        });
    }


    public void swipShow() {

        // A new list and a new adapter are built on every refresh, so repeated pulls show the same
        // five rows and do not add to them.
        List<String> ary = new ArrayList<>();
        ary.add("alex");
        ary.add("sam");
        ary.add("robin");
        ary.add("jordan");
        ary.add("taylor");


        ArrayAdapter arrayAdapter = new ArrayAdapter(SwappingActivity.this, android.R.layout.simple_list_item_1, ary);

        activity_main_listview.setAdapter(arrayAdapter);
        swip_layout.setColorSchemeColors(Color.GREEN);
        // Ends the refresh that the pull gesture started; without this call the spinner stays
        // visible.
        swip_layout.setRefreshing(false);
    }
}
