/*
 * Sets up a screen with a toolbar titled "Approval" and a single button that opens
 * SalesOrderActivity.
 */
package com.valdatia.omssmartsaleman.approvalactiviti;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import com.valdatia.omssmartsaleman.R;

/**
 * Home of a regional manager (user type "RM") after login: leads to the orders awaiting his
 * approval.
 */
public class ApprovalActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_approval);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar() returns the toolbar only after setSupportActionBar has run above,
        // so these two calls must stay in this order.
        getSupportActionBar().setTitle("Approval");

        Button btn_sales_order = (Button) findViewById(R.id.btn_sales_order);
        btn_sales_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This screen is not finished, so it stays on the back stack under
                // SalesOrderActivity.
                startActivity(new Intent(ApprovalActivity.this, SalesOrderActivity.class));
            }
        });
    }
}
