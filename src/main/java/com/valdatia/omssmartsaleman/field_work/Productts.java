/*
 * Shows the products of one product group for one outlet, lets the user open an item to add it to
 * the order, and leads to the confirm, group list, PDC and sales-history screens. onCreate reads
 * the outlet, route, group and flag extras from the launching intent and records a just-added item
 * in shared preferences. It then loads the group's items from the local database and marks those
 * whose stored preference value is "3". The search box filters the list, and a click reads the
 * adapter's filtered list. Route, outlet, name, title and the three flags are passed on to the
 * confirm, item and group screens, so each hop keeps the outlet context.
 */
package com.valdatia.omssmartsaleman.field_work;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.github.clans.fab.FloatingActionMenu;
import com.valdatia.omssmartsaleman.Adapter.ProductAdapter;
import com.valdatia.omssmartsaleman.R;
import com.valdatia.omssmartsaleman.activity.SalesHistoryDatewiseActivity;
import com.valdatia.omssmartsaleman.local_db.UserDb;
import com.valdatia.omssmartsaleman.prefrences.OmssalessharedPrefernece;
import com.valdatia.omssmartsaleman.report.PdcActivity;
import com.valdatia.omssmartsaleman.utils.Constants;

import java.util.ArrayList;
import java.util.HashMap;

public class Productts extends AppCompatActivity {
    
    /**
     * Values copied from the launching intent; they are sent back out as extras so the next screen
     * can rebuild the same outlet context.
     */
    String title,route_code,outlet_code,childname, brandName;

    private String status;
    OmssalessharedPrefernece omssalessharedprefernece;
    TextView ProductTv;
    ListView prodLv;
    String[] pphHeader, prodAmnt, pstocknum;
    String protxt,GROUP_DESC;
    EditText edtSearch;
    ProductAdapter productAdapter;
    FloatingActionButton fab;

    com.github.clans.fab.FloatingActionButton fab_pdc, fab_ledger, fab_ageing, fab_cash_reciept, fab_pdc_report, fab_cash_report,fab_delivered_report,fab_saleshistory;
    FloatingActionMenu menu;
    ListView collapselv;
    TextView nocolpsetv;
    UserDb userDb;
    SQLiteDatabase sqLiteDatabase;
    /**
     * Raw strings from the extras "outlet_status", "add_order" and "add_product_availability";
     * this class only logs them and forwards them, never branching on them.
     */
    String outlet_status_flag,add_order_flag,add_availability_flag;

  /**
   * selectedProdId and groupProductId both come from the "ProductGroupID" extra; selectedItemId is
   * null unless the launching intent carries "ItemCode".
   */
  String selectedProdId;
  String groupProductId;
  String selectedItemId;

    boolean ienable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_productts);
        protxt = getIntent().getStringExtra("Success");
        groupProductId = getIntent().getStringExtra("ProductGroupID");
        this.GROUP_DESC=getIntent().getStringExtra("GROUP_DESC");
        route_code=getIntent().getStringExtra("RouteCode");
        outlet_code=getIntent().getStringExtra("OutletCode");
        childname = getIntent().getStringExtra("OutletNameActivity");
        title = getIntent().getStringExtra("Title");
        brandName = getIntent().getStringExtra("ProductGroupName");
        status=getIntent().getStringExtra(Constants.STATUS);
/*
* Floating Menu Initialize
* */
        fab_pdc = findViewById(R.id.fab_pdc);
        fab_ledger = findViewById(R.id.fab_ledger);
        fab_ageing = findViewById(R.id.fab_ageing);
        fab_cash_reciept = findViewById(R.id.fab_cash_reciept);
        fab_pdc_report = findViewById(R.id.fab_pdc_report);
        fab_cash_report = findViewById(R.id.fab_cash_report);
        fab_delivered_report = findViewById(R.id.fab_delivered_report);

        fab_saleshistory = findViewById(R.id.fab_saleshistory);
        menu = findViewById(R.id.menu2);

        /*
         * remember the item just added to this outlet's order
         * */
        selectedProdId = getIntent().getStringExtra("ProductGroupID");
        selectedItemId = getIntent().getStringExtra("ItemCode");

        omssalessharedprefernece=new OmssalessharedPrefernece(getApplicationContext());
        // The outlet, group and item triple is stored only when both ids are present, so entering
        // the group without an "ItemCode" extra leaves the preferences untouched.
        if(selectedProdId!= null && selectedItemId!=null) {
            omssalessharedprefernece.saveAddOrders(outlet_code,selectedProdId,selectedItemId);
        }
        // getExtras() is dereferenced directly, so the activity must be started with at least one
        // extra.
        outlet_status_flag= getIntent().getExtras().getString("outlet_status");
        add_order_flag = getIntent().getExtras().getString("add_order");
        add_availability_flag = getIntent().getExtras().getString("add_product_availability");

        Log.d("Title Productt get", title + " OutletCode " + outlet_code + " and RouteCode " + route_code);
        Log.d("Title Productt flag get", "OutletActivity flag: "+outlet_status_flag + " Order Flag: "+ add_order_flag + " availability flag: "+add_availability_flag);

        Toolbar toolbar=findViewById(R.id.toolbarprod);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(childname);

        fab=(FloatingActionButton)findViewById(R.id.fabprod);

        // A local helper and readable database are opened here; the result of hasOrderedAlready is
        // treated below as a count held in a string.
        UserDb userDb = new UserDb(getApplicationContext());
        SQLiteDatabase sqLiteDatabase = userDb.getReadableDatabase();
        String hasOrderedAlready=userDb.hasOrderedAlready(outlet_code,sqLiteDatabase);
        Log.d("COUNTCHECK",hasOrderedAlready);
        // The count is captured once in onCreate, so the button acts on what existed when the
        // screen was created; it must parse as an integer, and for example "0" gives the "No item
        // to confirm." toast while "2" opens ConfirmActivity.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Integer.parseInt(hasOrderedAlready)>0){
                    Intent intent = new Intent(Productts.this, ConfirmActivity.class);
                    intent.putExtra("OutletNameActivity", childname);
                    intent.putExtra("RouteCode", route_code);
                    intent.putExtra("OutletCode",outlet_code);
                    intent.putExtra(Constants.STATUS,status);
                    intent.putExtra("Title", title);
                    intent.putExtra("outlet_status", outlet_status_flag);
                    intent.putExtra("add_order",add_order_flag);
                    intent.putExtra("add_product_availability",add_availability_flag);

                    startActivity(intent);
                    Log.d("Title Product post c", title + " OutletCode " + outlet_code + " and RouteCode " + route_code);
                    Log.d("Title Product flg pst c", "OutletActivity flag: "+outlet_status_flag + " Order Flag: "+ add_order_flag + " availability flag: "+add_availability_flag);
                }else
                {
                    Toast.makeText(Productts.this,hasOrderedAlready+" count",Toast.LENGTH_SHORT);
                    Toast.makeText(Productts.this, "No item to confirm.", Toast.LENGTH_SHORT).show();
                }
            }
        });


        // Up navigation starts a new ProductGroup screen with the outlet context but without the
        // group id.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Productts.this, ProductGroup.class);
                Log.d("OUTLET_CODE","productts_"+outlet_code);
                intent.putExtra("RouteCode",route_code);
                intent.putExtra("OutletCode",outlet_code);
                intent.putExtra("OutletNameActivity", childname);
                intent.putExtra("Title", title);
                intent.putExtra("outlet_status", outlet_status_flag);
                intent.putExtra("add_order",add_order_flag);
                intent.putExtra("add_product_availability",add_availability_flag);

                startActivity(intent);
            }
        });
        // The PDC and sales-history screens are given their own lower-case extra keys rather than
        // the keys forwarded to the order screens.
        fab_pdc.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Productts.this, PdcActivity.class);
                intent.putExtra("childName",childname);
                intent.putExtra("route_code",route_code);
                intent.putExtra("outlet_code",outlet_code);
                intent.putExtra("GROUP_DESC",groupProductId);
                startActivity(intent);
            }
        });

        // Sales history receives both the group description and the group id, the id under
        // "GROUP_CODE".
        fab_saleshistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Productts.this, SalesHistoryDatewiseActivity.class);
                intent.putExtra("outlet_code",outlet_code);
                intent.putExtra("GROUP_DESC",GROUP_DESC);
                intent.putExtra("title",childname);
                String id = groupProductId;
                intent.putExtra("GROUP_CODE",id);
                startActivity(intent);
            }
        });


        // list starts empty so that if getItems throws, the adapter still receives a non-null list
        // and shows no rows.
        ArrayList<HashMap> list = new ArrayList<>();
        try {
            SQLiteDatabase itemsDatabase = userDb.getReadableDatabase();

            list = userDb.getItems(outlet_code,groupProductId,itemsDatabase);

            for (HashMap item:list) {

                // Looks up the preference saved for this outlet, group and item; only a value of
                // "3" is copied into the row's status_flag, which blocks reopening that row below,
                // and any other value leaves the row as getItems built it.
                String rshHom = omssalessharedprefernece.getAddOrders(outlet_code,(String)item.get("product_group_id"),(String)item.get("item_id"));

                if(rshHom.equals("3")){
                    item.put("status_flag", rshHom);
                }

            }

        }

        catch (Exception ex){
            // A failure is only logged; rows flagged before it keep their flag and the remaining
            // rows stay addable.
            Log.e("error",ex.toString());
        }
        // Closed after both reads above; the code after this point works only on the in-memory
        // list.
        userDb.close();

        edtSearch=(EditText)findViewById(R.id.inputSearchprod);
        ProductTv = (TextView) findViewById(R.id.ProductTv);
        ProductTv.setText(brandName);

        prodLv = (ListView)findViewById(R.id.productlv);
        productAdapter = new ProductAdapter(Productts.this, list);
        prodLv.setTextFilterEnabled(true);
        prodLv.setAdapter(productAdapter);

        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Every change re-filters the adapter with the whole box text; the matching rule
                // belongs to ProductAdapter.
                productAdapter.getFilter().filter(charSequence.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        prodLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The position is looked up in the adapter's filtered list instead of the list
                // built above, which matters once a search has narrowed the rows.
                ArrayList<HashMap> arrayList = productAdapter.getFilteredList();

                // The constant-first equals keeps rows with no status_flag (null) addable; only
                // "3" leads to the already-added toast.
                if(!"3".equals(arrayList.get(i).get("status_flag"))) {
                    // FinalAddProduct gets the item's price, percentages and stock as the strings
                    // held in the row map, together with the forwarded outlet context.
                    Intent intent = new Intent(Productts.this, FinalAddProduct.class);
                    intent.putExtra("ProductGroupID", (String) arrayList.get(i).get("product_group_id"));
                    intent.putExtra("RouteCode", route_code);
                    intent.putExtra("OutletCode", outlet_code);
                    intent.putExtra("OutletNameActivity", childname);
                    intent.putExtra("Title", title);
                    intent.putExtra("item_id", (String) arrayList.get(i).get("item_id"));
                    intent.putExtra("item_desc", (String) arrayList.get(i).get("item_desc"));
                    intent.putExtra("item_unit_price", (String) arrayList.get(i).get("item_unit_price"));
                    intent.putExtra("item_exercise_percentage", (String) arrayList.get(i).get("item_exercise_percentage"));
                    intent.putExtra("item_discount_percentage", (String) arrayList.get(i).get("item_discount_percentage"));
                    intent.putExtra("item_tax_percentage", (String) arrayList.get(i).get("item_tax_percentage"));
                    intent.putExtra("item_qty_stock", (String) arrayList.get(i).get("item_qty_stock"));
                    intent.putExtra("outlet_status", outlet_status_flag);
                    intent.putExtra("add_order", add_order_flag);
                    intent.putExtra("add_product_availability", add_availability_flag);

                    startActivity(intent);
                }else
                {
                    Toast.makeText(Productts.this, "Item added already. You can edit it from confirm order page.", Toast.LENGTH_SHORT).show();
                }

                Log.d("Title Rate FAP pst", " Discount: " + (String) arrayList.get(i).get("item_exercise_percentage")+
                        " Exercise " + (String) arrayList.get(i).get("item_discount_percentage")+" Vat " + (String) arrayList.get(i).get("item_tax_percentage"));
                Log.d("Title Productt post lv", title + " OutletCode " + outlet_code + " and RouteCode " + route_code);
                Log.d("Title Produ flag pst lv", "OutletActivity flag: "+outlet_status_flag + " Order Flag: "+ add_order_flag + " availability flag: "+add_availability_flag);
            }
        });
    }


@Override
        public void onBackPressed() {

        // super.onBackPressed() closes this screen first; ProductGroup is then started anew with
        // the same extras the toolbar's Up button sends.
        super.onBackPressed();

        Intent intent = new Intent(Productts.this, ProductGroup.class);
        intent.putExtra("RouteCode",route_code);
        intent.putExtra("OutletCode",outlet_code);
        intent.putExtra("OutletNameActivity", childname);
        intent.putExtra("Title", title);
        intent.putExtra("outlet_status", outlet_status_flag);
        intent.putExtra("add_order",add_order_flag);
        intent.putExtra("add_product_availability",add_availability_flag);
        startActivity(intent);
    }

}
