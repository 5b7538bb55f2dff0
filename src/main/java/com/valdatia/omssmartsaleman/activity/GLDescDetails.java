/*
 * Shows the pending order lines for one GL description, passed in the "glDesc" extra, under a
 * summary header. getVerifyOrderList reads the matching rows from the local database and maps each
 * onto a VerifyOrderModal. onCreate fills the header from those rows and sums their net amounts
 * into the amount field, then binds the list to GLDetailsAdapter. Both the toolbar's up arrow and
 * the back key open VerifyOrderActivity and finish this screen.
 */
package com.valdatia.omssmartsaleman.activity;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.valdatia.omssmartsaleman.Adapter.GLDetailsAdapter;
import com.valdatia.omssmartsaleman.Model.VerifyOrderModal;
import com.valdatia.omssmartsaleman.R;
import com.valdatia.omssmartsaleman.local_db.UserDb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class GLDescDetails extends AppCompatActivity {

    private List<VerifyOrderModal> lists;
    private RecyclerView recyclerView;
    private TextView tv_outletName,tv_totalItems,tv_totalBrands,tv_totalAmount;
    private GLDetailsAdapter adapter;
    /**
     * Running total of net amounts; it starts at zero for each new activity and is added to only
     * in onCreate.
     */
    private float amount;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.verify_details_layout);
        Toolbar toolbar=(Toolbar)findViewById(R.id.toolbarpg);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getIntent().getStringExtra("glDesc"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // Replaces the default up behaviour: opens VerifyOrderActivity and finishes this screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(GLDescDetails.this,VerifyOrderActivity.class);
                startActivity(intent);
                finish();
            }
        });

        lists=getVerifyOrderList(getIntent().getStringExtra("glDesc"));
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.hasFixedSize();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        tv_outletName=(TextView)findViewById(R.id.reportOutletName);
        tv_totalItems=(TextView)findViewById(R.id.reportTotalItems);
        tv_totalBrands=(TextView)findViewById(R.id.reportTotalBrands);
        tv_totalAmount=(TextView)findViewById(R.id.reportTotalAmount);
        // The header takes the outlet name and brand code from the first row alone, so this
        // expects at least one row for the glDesc.
        tv_outletName.setText(lists.get(0).getGlDesc());
        // Item count is the row count; for example, 3 rows show "3 SKUS".
        tv_totalItems.setText(lists.size()+" SKUS");
        tv_totalBrands.setText(lists.get(0).getBrandcode()+"  Brands");
        for(int i=0;i<lists.size();i++)
        {
            // Each row's net_amount is text parsed to a float; for example, 120.5 and 79.5 add up
            // to 200.0, shown as "Total Rs  200.00".
            amount+= Float.parseFloat(lists.get(i).getNetamount());
        }
        // Locale.US keeps a dot as the decimal separator whatever the device locale is.
        tv_totalAmount.setText("Total Rs  "+String.format(Locale.US,"%.2f",amount));

        adapter = new GLDetailsAdapter(this,lists);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    public List<VerifyOrderModal> getVerifyOrderList(String glDesc){
        List<VerifyOrderModal> list=new ArrayList<VerifyOrderModal>();
        UserDb userDb = new UserDb(this);
        SQLiteDatabase database = userDb.getReadableDatabase();

        List<HashMap<String,String>> verifyList;
        // The raw cast lets the result be read as a list of string maps; each map is keyed by the
        // column names read below.
        verifyList = (List)userDb.getPendingOrdersDetails(database,glDesc);

            for (HashMap<String,String> rd : verifyList )
            {
                VerifyOrderModal t = new VerifyOrderModal();
                t.setItemName(rd.get("item_name"));
                t.setNetamount(rd.get("net_amount"));
                t.setBrandcode(rd.get("brand_code"));
                t.setRate(rd.get("rate"));
                t.setQty(rd.get("qty"));
                t.setGlCode(rd.get("gl_code"));
                t.setGlDesc(rd.get("gl_desc"));
                list.add(t);
            }


        return list;
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent=new Intent(this,VerifyOrderActivity.class);
        startActivity(intent);
        finish();
    }
}
