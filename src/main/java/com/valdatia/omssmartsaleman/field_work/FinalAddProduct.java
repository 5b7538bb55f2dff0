/*
 * Shows one product for an outlet, lets the user enter a quantity, computes excise, discount, VAT
 * and total as the user types, and saves the line to the local SQLite database. onCreate reads
 * item and outlet details from the launching intent, fills the views and attaches text watchers to
 * the quantity and discount fields that both call calculate. The View-taking handler
 * addProductButnn calls getViewDta, which reads the computed amounts back from the TextViews,
 * writes rows through UserDb and starts ConfirmActivity or Productts depending on activity_name.
 * The SQLiteDatabase handle is a field shared by these methods; getViewDta reopens it before
 * writing and onDestroy closes it.
 */
package com.valdatia.omssmartsaleman.field_work;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.valdatia.omssmartsaleman.R;
import com.valdatia.omssmartsaleman.gps.GPSTracker;
import com.valdatia.omssmartsaleman.local_db.UserDb;
import com.valdatia.omssmartsaleman.utils.Constants;
import com.valdatia.omssmartsaleman.utils.Global;

import java.util.HashMap;

/**
 * Computed amounts exist only as text in the amount views; nothing else holds them, so saving
 * always re-reads those views.
 */
public class FinalAddProduct extends AppCompatActivity {

    Global globalContext;
    UserDb userDb;
    private String total_amount;
    private GPSTracker gpsTracker;
    SQLiteDatabase sqLiteDatabase;
    /**
     * itemExercise, itemDiscount and itemTax are the rate strings used in the arithmetic; onCreate
     * sets each to "0" when its extra is absent so that parseFloat in calculate gets a number.
     */
    private String itemDesc, childName, outlet_code, route_code, item_id,
            unitPrice, title, product_group_id,
            itemId, discountAmount, taxAmount, exerciseAmount, totalAmount,
            discountEdtTxt, exciseTvtxt, taxTvTxt, totalTvTxt, unitPriceTvTxt, outNameTxt,
            qtyEdtTxt, itemDiscount, itemExercise, itemTax, itemStockQty, itemDiscountRate, itemTaxRate,outlet_status_flag, add_order_flag,add_availability_flag;
    /**
     * Filled only inside validate, from the quantity field, the stock extra and the discount
     * field.
     */
    private Double itemQtyInt, stockQtyInt,amount, discount,unit,qtty;

    private Button addProductButn;
    private TextView exciseText;
    private TextView outNameTv;
    private TextView discountText;
    private TextView taxText;
    private TextView taxTv;
    private TextView totalTv;
    private TextView unitPriceTv;
    private TextView discountTv;
    private TextView discedt;
    private EditText qtyEdt;
    private TextView exciseTv;
    private EditText discountEdt;

    /**
     * "CONFIRM_ORDER" means an already ordered line is being edited; any other value, null
     * included, means a new line is being added.
     */
    private String activity_name = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_final_add_product);
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        //getting items from last activity
        itemDesc = getIntent().getExtras().getString("item_desc");
        childName = getIntent().getExtras().getString("OutletNameActivity");
        itemId = getIntent().getExtras().getString("item_id");
        unitPrice = getIntent().getExtras().getString("item_unit_price");
        activity_name = getIntent().getExtras().getString("activity_name");
        route_code = getIntent().getExtras().getString("RouteCode");
        outlet_code = getIntent().getExtras().getString("OutletCode");
        product_group_id = getIntent().getExtras().getString("ProductGroupID");
        title = getIntent().getExtras().getString("Title");
        // These three use getStringExtra and stay null when absent; itemTaxRate feeds the VAT
        // label and the return intent, while the defaulted itemTax below feeds the arithmetic.
        itemDiscountRate=getIntent().getStringExtra("item_discount_percentage");
        itemTaxRate=getIntent().getStringExtra("item_tax_percentage");
        itemStockQty=getIntent().getStringExtra("item_qty_stock");


        outlet_status_flag=getIntent().getExtras().getString("outlet_status");
        add_order_flag=getIntent().getExtras().getString("add_order");
        add_availability_flag=getIntent().getExtras().getString("add_product_availability");

        // One tracker per screen, used by getViewDta for the coordinates and time stamp written
        // with each row.
        gpsTracker=new GPSTracker(this);

        Log.d("Title FAProduct get", "" + title + " OutletCode " + "" + outlet_code + " and RouteCode " + route_code + "");
        Log.d("Title FAPrduct flag get", "OutletActivity flag: "+outlet_status_flag+ " Order Flag: "+add_order_flag+ " availability flag: "+ add_availability_flag+ "");

        //getting back button
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        //set toolbar title
        getSupportActionBar().setTitle(itemDesc);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        addProductButn = (Button) findViewById(R.id.buttonadprod);

        outNameTv = (TextView)findViewById(R.id.outletnametv);
        unitPriceTv = (TextView)findViewById(R.id.unitpricetv);
        qtyEdt = (EditText) findViewById(R.id.qntyedt);
        exciseTv = (TextView)findViewById(R.id.excisetv);
        discountEdt = (EditText) findViewById(R.id.discedt);
        discountTv = (TextView)findViewById(R.id.discountAmountTv);
        discountText = (TextView) findViewById(R.id.discountText);
        taxTv = (TextView)findViewById(R.id.taxtv);
        totalTv = (TextView)findViewById(R.id.totaltv);
        exciseText = (TextView)findViewById(R.id.exciseField);
        taxText = (TextView)findViewById(R.id.taxField);

        discedt = (EditText) findViewById(R.id.discedt);

        outNameTv.setText(childName);
        unitPriceTv.setText(unitPrice);

        userDb = new UserDb(this);
        // The writable handle is kept in a field and passed into every UserDb write in getViewDta.
        sqLiteDatabase = userDb.getWritableDatabase();

        if (getIntent().getExtras().getString("item_exercise_percentage") == null) {
            itemExercise = "0";
        } else {
            itemExercise = getIntent().getExtras().getString("item_exercise_percentage");
        }

        //For Discount
        if (getIntent().getExtras().getString("item_discount_percentage") == null) {
            itemDiscount = "0";
        } else {
            itemDiscount = getIntent().getExtras().getString("item_discount_percentage");
        }

        //For Tax
        if (getIntent().getExtras().getString("item_tax_percentage") == null) {
            itemTax = "0";
        } else {
            itemTax = getIntent().getExtras().getString("item_tax_percentage");
        }

        // Re-reads the same extra already stored in the field by the earlier read.
        activity_name = getIntent().getExtras().getString("activity_name");
        // CONFIRM_ORDER reopens an already ordered item. It shows the saved amounts and quantity,
        // keeping the rate defaults above, and the button label switches to update.
        if (activity_name != null && activity_name.equals("CONFIRM_ORDER")) {
            childName = getIntent().getStringExtra("OutletNameActivity");
            unitPrice = getIntent().getStringExtra("item_unit_price");
            String qty_ordered = getIntent().getStringExtra("item_qty_ordered");
            String exercise_amount = getIntent().getStringExtra("exercise_amount");
            String discount_amount = getIntent().getStringExtra("discount_amount");

            String tax_amount = getIntent().getStringExtra("tax_amount");
            total_amount = getIntent().getStringExtra("total");

            itemDesc = getIntent().getStringExtra("item_desc");

            getSupportActionBar().setTitle(itemDesc);
            outNameTv.setText(childName);
            unitPriceTv.setText(unitPrice);
            exciseTv.setText(exercise_amount);
            discountTv.setText(discount_amount);
            taxTv.setText(tax_amount);
            totalTv.setText(total_amount);
            qtyEdt.setText(qty_ordered);
            addProductButn.setText(R.string.update_product_btn);
        } else {
            addProductButn.setText(R.string.add_product_btn);
        }

        // The excise label uses the defaulted rate, while the discount and VAT labels show the raw
        // extras as they were passed.
        exciseText.setText("Excise Rate(" + itemExercise + "%)");
        discountText.setText("Discount Rate (" + getIntent().getExtras().getString("item_discount_percentage") + "%)");
        taxText.setText("Vat Rate (" + itemTaxRate + "%)");

        Log.d("FINALPRODUCT", "unitPrice:"+unitPrice+" itemExcise:"+itemExercise+" itemDiscount"+itemDiscount+" itemTax:" +itemTax);

        // Any edit to the discount field triggers a recalculation, but calculate takes the
        // discount rate from the intent extra, not from this field's text.
        discountEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                calculate();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Recalculates on every keystroke, so the amount views follow the quantity as it is typed.
        qtyEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                calculate();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    /**
     * total = price × quantity; discount and excise are percentages of that total; VAT is a
     * percentage of total − discount + excise. Example: price 50, quantity 4 gives 200; discount
     * 10% gives 20; excise 5% gives 10; net 190; VAT 15% gives 28.5; total shown 218.5.
     */
    public void calculate() {
        float quantity = 0;
        // unitPrice must be a numeric string; unlike the quantity, no exception from this parse is
        // caught.
        float itemPrice  = Float.parseFloat(unitPrice);
        // An empty quantity keeps 0, so every amount shows 0.0; a non-numeric entry such as "."
        // returns early and leaves the previous amounts on screen.
        if(!qtyEdt.getText().toString().equals("")){
            try {
                quantity =Float.parseFloat(qtyEdt.getText().toString());
            } catch (NumberFormatException e) {
                return;
            }
        }
        // The discount rate is taken from the intent each time, so edits to the discount field
        // never change it here.
        if (getIntent().getExtras().getString("item_discount_percentage") == null) {
            itemDiscount = "0";
        } else {
            itemDiscount = getIntent().getExtras().getString("item_discount_percentage");
        }
        float discountPerc =Float.parseFloat(itemDiscount);
        float exercisePerc =Float.parseFloat(itemExercise);
        float taxPerc =Float.parseFloat(itemTax);

        // Float arithmetic, printed with String.valueOf, so values such as 0.1 × 3 can appear with
        // long trailing decimals.
        float total =itemPrice*quantity;
        float discountAmount =discountPerc/100*total;
        float exciseAmount =exercisePerc/100*total;
        float totalWithoutTax =total-discountAmount+exciseAmount;
        float taxAmount = taxPerc/100*totalWithoutTax;
        exciseTv.setText(String.valueOf(exciseAmount));
        discountTv.setText(String.valueOf(discountAmount));
        Log.d("Discount Amount ", ""+discountAmount);
        taxTv.setText(String.valueOf(taxAmount));
        totalTv.setText(String.valueOf(totalWithoutTax+taxAmount));
    }


    /**
     * The parameters shadow the fields of the same names; addProductButnn passes those fields, so
     * the values are the same.
     */
    private void getViewDta(String route_code, String outlet_code, String product_group_id) {


        String activity_name = this.activity_name;
        // In CONFIRM_ORDER mode the on-screen amounts, which start from those loaded in onCreate,
        // are saved and control goes to ConfirmActivity. Otherwise the on-screen amounts are saved
        // and control returns to Productts.
        if (activity_name != null && activity_name.equals("CONFIRM_ORDER")) {
            // The handle opened in onCreate is closed and a new one is opened from the application
            // context before the writes below.
            sqLiteDatabase.close();
            userDb = new UserDb(getApplicationContext());
            sqLiteDatabase = userDb.getWritableDatabase();



            globalContext = new Global(getApplicationContext());

            // In this branch the map is only used for the logged timestamp; the saved coordinates
            // come from the gpsTracker field.
            HashMap<String,String> lanlng = getLatLng();


            Log.e("timestamp",gpsTracker.getDateTime()+" - "+lanlng.get("timestamp")+" - "+gpsTracker.getDateTime()+" - "+gpsTracker.getDateTime());

            userDb.insertOrderDetails(route_code, outlet_code, String.valueOf(gpsTracker.getLatitude()),
                    String.valueOf(gpsTracker.getLongitude()), "add_product", "", "0", gpsTracker.getDateTime(),
                    childName,itemDesc, sqLiteDatabase);

            // Runs before insertOrderedItems, so whatever it removes for this outlet, product
            // group and item is replaced by the row inserted below.
            userDb.deleteOrderBeforeConfirm(outlet_code,product_group_id,itemId, sqLiteDatabase);

            // Amounts are read from the views, so the saved row matches what was on screen; this
            // branch does not check the quantity before saving.
            qtyEdtTxt = qtyEdt.getText().toString();
            exerciseAmount = exciseTv.getText().toString();
            discountAmount = discountTv.getText().toString();
            taxAmount = taxTv.getText().toString();
            total_amount = totalTv.getText().toString();
            userDb.insertOrderedItems(outlet_code, route_code, product_group_id,
                    itemId, qtyEdtTxt, unitPrice, itemExercise, exerciseAmount,
                    discountAmount, itemDiscount, itemTax, taxAmount, total_amount, "0", childName,itemDesc, gpsTracker.getDateTime(), sqLiteDatabase);

            // After the update, control goes to the confirm screen with the flags received at
            // start passed back unchanged and status "0".
            Intent _intent = new Intent(getApplicationContext(), ConfirmActivity.class);
            _intent.putExtra("OutletNameActivity", title);
            _intent.putExtra("RouteCode", route_code);
            _intent.putExtra("OutletCode", outlet_code);
            _intent.putExtra("Title", title);
            _intent.putExtra("ItemCode", itemId);
            _intent.putExtra(Constants.STATUS, "0");
            _intent.putExtra("outlet_status", outlet_status_flag);
            _intent.putExtra("add_order", add_order_flag);
            _intent.putExtra("add_product_availability", add_availability_flag);
            startActivity(_intent);
        } else {
            // setText on discountEdt fires its watcher, which runs calculate, so the amount views
            // are refreshed before they are read below.
            outNameTv.setText(childName);
            unitPriceTv.setText(unitPrice);
            exciseText.setText("Excise (" + itemExercise + "%)");
            discountEdt.setText(itemDiscount);
            taxText.setText("Tax (" + itemTax + "%)");
            qtyEdtTxt = qtyEdt.getText().toString();
            itemDiscount = discedt.getText().toString();
            String total = totalTv.getText().toString();
            discountAmount = discountTv.getText().toString();
            exerciseAmount = exciseTv.getText().toString();
            taxAmount = taxTv.getText().toString();
            // Only an empty field or a zero quantity is rejected here. Nothing is written and
            // the screen stays open.
            if (qtyEdtTxt.isEmpty() || EditUnconfirmedProductDetail.isZero(qtyEdtTxt)) {
                Toast.makeText(this, "Please Enter Quantity", Toast.LENGTH_LONG).show();

            } else {
                // Same close-and-reopen step as the confirm branch, this time from the activity
                // context.
                sqLiteDatabase.close();
                userDb = new UserDb(this);
                sqLiteDatabase = userDb.getWritableDatabase();
                HashMap<String,String> lanlng = getLatLng();

                // Writes the ordered item first, then an order-details row tagged "add_product",
                // then outlet progress and sync status for the same outlet.
                userDb.insertOrderedItems(outlet_code, route_code, product_group_id,
                        itemId, qtyEdtTxt, unitPrice, itemExercise, exerciseAmount,
                        discountAmount, itemDiscount, itemTax, taxAmount, total, "0", childName,itemDesc, gpsTracker.getDateTime(), sqLiteDatabase);

                globalContext = new Global(getApplicationContext());

                Log.e("timestamp",gpsTracker.getDateTime()+" - "+lanlng.get("timestamp")+" - "+gpsTracker.getDateTime()+" - "+gpsTracker.getDateTime());

                userDb.insertOrderDetails(route_code, outlet_code, String.valueOf(gpsTracker.getLatitude()),
                        String.valueOf(gpsTracker.getLongitude()), "add_product", "", "0", gpsTracker.getDateTime(),
                        childName,itemDesc, sqLiteDatabase);

                // The "0", "0", "NA" values match the outlet_status, add_order and
                // add_product_availability extras put on the return intent below.
                userDb.insertOutletProgress(outlet_code, "0", "0", "NA", sqLiteDatabase);
                userDb.insertSyncStatus(outlet_code, itemId, "1", sqLiteDatabase);

                // Returns to the product list for the same outlet and product group; the flags are
                // reset to "0", "0", "NA" rather than the ones received.
                Intent returnIntent = new Intent(this, Productts.class);
                returnIntent.putExtra("ProductGroupID", product_group_id);
                returnIntent.putExtra("OutletCode", outlet_code);
                returnIntent.putExtra("RouteCode", route_code);
                returnIntent.putExtra("OutletNameActivity", childName);
                returnIntent.putExtra("ProductGroupID", product_group_id);
                returnIntent.putExtra("ItemCode", itemId);
                returnIntent.putExtra("Title", title);
                returnIntent.putExtra("item_discount_percentage", itemDiscount);
                returnIntent.putExtra("item_exercise_percentage", itemExercise);
                returnIntent.putExtra("item_tax_percentage", itemTaxRate);
                returnIntent.putExtra("outlet_status", "0");
                returnIntent.putExtra("add_order", "0");
                returnIntent.putExtra("add_product_availability", "NA");
                startActivity(returnIntent);
                Log.d("Discount post FAD", " itemExcise:"+itemDiscount+" itemDiscount"+itemExercise+" itemTax:" +itemTaxRate);
                Log.d("Title FAProduct post", "" + title + " OutletCode " + "" + outlet_code + " and RouteCode " + route_code + "");
                Log.d("Title FAP flag btn pt", "OutletActivity flag: "+outlet_status_flag+ " Order Flag: "+add_order_flag+ " availability flag: "+ add_availability_flag+ "");

            }
        }
    }

    @Override
    protected void onDestroy() {
        // Closes whichever handle getViewDta last opened, or the one from onCreate if no save
        // happened.
        if (sqLiteDatabase != null) {
            sqLiteDatabase.close();
        }
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.finaladpromenu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();
        // The cancel menu item behaves like the back button, leaving without writing anything.
        if (id == R.id.finalprocancel) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    // validating quantity and discount
    public Boolean validate(){


        qtyEdtTxt = qtyEdt.getText().toString();
        itemDiscount = discountEdt.getText().toString();
        Boolean qtyValid;
        Boolean discValid = false;
        Boolean icont= true;
        // An empty quantity is caught here with a toast and also fails the parse below, setting
        // icont to false.
        if (qtyEdtTxt.isEmpty() || EditUnconfirmedProductDetail.isZero(qtyEdtTxt)) {
            qtyValid=false;
        }
        else {qtyValid =true;}
        if (!qtyValid) {
            Toast.makeText(this, "Quantity field should not be empty or zero", Toast.LENGTH_SHORT).show();
        }

        try{
            itemQtyInt = Double.parseDouble(qtyEdtTxt);

            stockQtyInt = Double.parseDouble(itemStockQty);
            icont=true;

            discount = Double.parseDouble(itemDiscount);
            // Example: "99.5" passes; "100" fails and shows the discount toast.
            if(discount<100){discValid=true;}
            else{
                discValid=false;
                Toast.makeText(this, "Discount should be less than 100%", Toast.LENGTH_SHORT).show();
            }

            Log.d("Validation ", itemQtyInt+" and "+stockQtyInt);

        }catch (NumberFormatException e) {
            e.printStackTrace();
            icont=false;


        }

        if(!qtyValid || !discValid || !icont) {
            return false;
        }else{
            return true;
        }


    }

    /**
     * The clicked view is not used; saving goes straight through getViewDta.
     */
    public void addProductButnn(View view) {
        getViewDta(route_code, outlet_code, product_group_id);
    }

    /**
     * Builds a new tracker on each call. When location is unavailable it returns an empty map and
     * sends the "oms.gps.status.check" broadcast, so callers then get null for "lat", "lng" and
     * "timestamp".
     */
    public HashMap<String, String> getLatLng() {
        HashMap<String, String> latLng = new HashMap<String, String>();

        GPSTracker gps = new GPSTracker(this, this);

        // check if GPS enabled
        if (gps.canGetLocation()) {
            // Coordinates are stored as decimal strings from Double.toString, next to the
            // tracker's formatted date-time.
            latLng.put("lat", Double.toString(gps.getLatitude()));
            latLng.put("lng", Double.toString(gps.getLongitude()));
            latLng.put("timestamp", gps.getDateTime());
        } else {
            // can't get location
            // GPS or Network is not enabled
            Intent in = new Intent("oms.gps.status.check");
            sendBroadcast(in);
        }

        return latLng;
    }

    // checks that a value is set
    private boolean isValidPassword(String item_discount) {
        // Returns true when the argument is non-null and the != test against the literal "" is
        // true; any other case returns false.
        if (item_discount != null && item_discount != "") {
            return true;
        }
        return false;
    }
}
