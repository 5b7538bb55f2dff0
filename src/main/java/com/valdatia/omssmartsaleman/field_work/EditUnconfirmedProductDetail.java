/*
 * Edits one line of an unconfirmed order. onCreate reads the item's price, rates, quantity, stock
 * and amounts from the launching Intent and shows them. Each change to the quantity or discount
 * text runs calculate, which recomputes the discount, excise, VAT and total shown on screen. On
 * the update button, validate gates a write through UserDb, then ConfirmActivity is opened. The
 * saved amounts are read back from the text views, so they are the last values displayed, whether
 * those came from the Intent or from calculate.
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
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.valdatia.omssmartsaleman.R;
import com.valdatia.omssmartsaleman.local_db.UserDb;

import java.util.Locale;

public class EditUnconfirmedProductDetail extends AppCompatActivity
{

    /**
     * Item and outlet details arrive as Strings from the Intent and stay Strings; prices and rates
     * are parsed only inside calculate and validate.
     */
    String itemDesc;
    String childname;
    String itemId;
    private String unitPrice;
    String quantityOrdered;
    String exerciseDiscount;
    String discountRate;
    String discountAmount;
    String taxRate;
    private TextView outNameTv;
    private TextView unitPriceTv;
    private TextView qtyEdt;
    private TextView exciseTv;
    private EditText discedt;
    private TextView discountTv;
    private TextView discountText;
    private TextView taxTv;
    private TextView totalTv;
    /**
     * discountEdt and discedt both end up bound to R.id.discedt; discountEdt is the one the
     * listener, calculate and validate read.
     */
    private TextView exciseText,taxText,discountEdt;
    private String totalAmount;
    String total;
    private String outNameTxt;
    private String unitPriceTvTxt;
    private String qtyEdtTxt;
    private String exciseTvtxt;
    private String discountEdtTxt;
    private String discountTvTxt;
    private String taxTvTxt;
    private String totalTvTxt;
    private Button addProductButn;
    private String route_code;
    private String outlet_code;
    private String product_group_id;
    private UserDb userDb;
    private SQLiteDatabase sqLiteDatabase;
    String title;
    String itemStockQty;
    /**
     * itemQtyInt, stockQtyInt and discount are set by validate; besides validate's own checks and
     * log line, nothing reads them.
     */
    private Double itemQtyInt;
    private Double stockQtyInt;
    private Double discount;
    private String itemExercise;
    private String itemTax;
    private String outlet_status_flag;
    private String add_order_flag;
    private String add_availability_flag;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_unconfirmed_product_detail);

        userDb = new UserDb(this);
        // This readable handle is the one passed to updateOrderedItem for the write.
        sqLiteDatabase = userDb.getReadableDatabase();

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        itemDesc = getIntent().getExtras().getString("item_desc");
        childname = getIntent().getExtras().getString("OutletNameActivity");
        itemId = getIntent().getExtras().getString("item_code");
        unitPrice = getIntent().getExtras().getString("item_unit_price");
        quantityOrdered = getIntent().getStringExtra("item_qty_ordered");
        exerciseDiscount = getIntent().getStringExtra("exercise_amount");
        discountRate = getIntent().getStringExtra("discount_percentage");
        discountAmount = getIntent().getStringExtra("discount_amount");
        // The "tax_amount" and "exercise_amount" extras are shown as amounts, while
        // "item_tax_percentage" and "item_exercise_percentage" below are the rates calculate
        // multiplies by.
        taxRate = getIntent().getStringExtra("tax_amount");
        route_code = getIntent().getExtras().getString("RouteCode");
        outlet_code = getIntent().getExtras().getString("outlet_code");
        product_group_id = getIntent().getExtras().getString("product_group_id");
        title = getIntent().getExtras().getString("Title");
        total = getIntent().getStringExtra("total");
        itemStockQty = getIntent().getStringExtra("item_qty_stock");
        itemExercise = getIntent().getStringExtra("item_exercise_percentage");
        itemTax = getIntent().getStringExtra("item_tax_percentage");
        outlet_status_flag = getIntent().getExtras().getString("outlet_status");
        add_order_flag = getIntent().getExtras().getString("add_order");
        add_availability_flag = getIntent().getExtras().getString("add_product_availability");


        Log.d("UPDATEORDER", "OutletActivity Code: "+outlet_code+ " Product Grp: "+product_group_id+" ItemId: "+itemId);
        Log.d("UPDATEORDER", "Unit Price: "+unitPrice+" Qty Ordered: "+quantityOrdered+" Discount: "+discountRate+" Exercise Rate: "+exerciseDiscount+" Tax "+taxRate+ " Stock " + itemStockQty);


        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle(itemDesc);

        addProductButn = (Button) findViewById(R.id.buttonadprod);
        outNameTv = (TextView) findViewById(R.id.outletnametv);
        unitPriceTv = (TextView) findViewById(R.id.unitpricetv);
        qtyEdt = (EditText) findViewById(R.id.qntyedt);
        exciseTv = (TextView) findViewById(R.id.excisetv);
        discountEdt= (EditText) findViewById(R.id.discedt);
        discountTv = (TextView) findViewById(R.id.discountAmountTv);
        discountText= (TextView) findViewById(R.id.discountText);
        taxTv = (TextView) findViewById(R.id.taxtv);
        totalTv = (TextView) findViewById(R.id.totaltv);
        exciseText= (TextView) findViewById(R.id.exciseField);
        taxText= (TextView) findViewById(R.id.taxField);
        discedt = (EditText) findViewById(R.id.discedt);

        // These initial values are set before the TextWatchers are attached, so they show
        // unchanged until the user edits quantity or discount.
        outNameTv.setText(childname);
        unitPriceTv.setText(unitPrice);
        qtyEdt.setText(quantityOrdered);
        exciseTv.setText(exerciseDiscount);
        discountEdt.setText(discountRate);
        taxTv.setText(taxRate);
        totalTv.setText(total);
        discountTv.setText(discountAmount);
        taxText.setText("Vat Rate("+itemTax+")%");
        exciseText.setText("Excise Rate("+itemExercise+")%");

        discountEdt.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                // Recalculates on every keystroke, so partial input such as "1." is parsed too.
                calculate();
            }

            @Override
            public void afterTextChanged(Editable s)
            {

            }
        });

        qtyEdt.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                calculate();
            }

            @Override
            public void afterTextChanged(Editable s)
            {

            }
        });



        addProductButn.setText(R.string.update_product_btn);
        addProductButn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Amounts are taken from the views rather than recomputed, so they hold whatever
                // calculate last wrote. The local itemExercise shadows the field of the same name.
                String itemQnty = qtyEdt.getText().toString();
                String itemExercise = exciseTv.getText().toString();
                String itemDiscountRate = discountEdt.getText().toString();
                String itemDiscount = discountTv.getText().toString();
                String taxrate = taxTv.getText().toString();
                String totalAmount = totalTv.getText().toString();

                qtyEdtTxt = qtyEdt.getText().toString();

                if (validate())
                {
                    //Update the unconfirmed order item in db
                    if (!sqLiteDatabase.isOpen())
                    {
                        sqLiteDatabase = userDb.getReadableDatabase();
                    }
                    // unitPrice is the Intent value, not a view's text, since the price is not
                    // editable here.
                    userDb.updateOrderedItem(outlet_code,route_code, product_group_id,itemId,itemQnty,unitPrice,itemExercise,itemDiscount,itemDiscountRate,taxrate,totalAmount,sqLiteDatabase);
                    userDb.close();


                    // Passes back the same outlet_status, add_order and add_product_availability
                    // values this screen received, with the outlet name and the title.
                    Intent confirm=new Intent(EditUnconfirmedProductDetail.this,ConfirmActivity.class);
                    // ConfirmActivity reads the outlet code under "OutletCode", not "outlet_code"
                    // as received here.
                    confirm.putExtra("OutletNameActivity",childname);
                    confirm.putExtra("RouteCode",route_code);
                    confirm.putExtra("OutletCode",outlet_code);
                    confirm.putExtra("Title", title);
                    confirm.putExtra("outlet_status", outlet_status_flag);
                    confirm.putExtra("add_order", add_order_flag);
                    confirm.putExtra("add_product_availability", add_availability_flag);

                    startActivity(confirm);
                }
                // These logs run whether or not validation passed.
                Log.d("Credentials Delete","OutletActivity Code: "+outlet_code+ " Product Grp: "+product_group_id+" ItemId: "+itemId);
                Log.d("Credentials Oncreate ","Unit Price: "+unitPrice+" Qty Ordered: "+qtyEdt.getText().toString()+" Discount: "+discountEdt.getText().toString()+" Exercise Rate: "+exciseTv.getText().toString()+" Tax "+ taxRate);
            }
        });
    }

    /**
     * Worked case: price 10, qty 3, discount 10, excise 5, VAT 15 gives gross 30, discount 3.00,
     * net 27, excise 1.35, 28.35 before VAT, VAT 4.25 (4.2525), total 32.60 (32.6025).
     */
    public void calculate()
    {
        float unitPrice_float = Float.parseFloat(unitPrice);
        // An empty quantity counts as 0, so all amounts show 0.00. Text that does not parse
        // returns early and leaves the previous figures on screen.
        float quantity_float = 0;
        if (!qtyEdt.getText().toString().equals(""))
        {
            try
            {
                quantity_float = Float.parseFloat(qtyEdt.getText().toString());
            }
            catch (NumberFormatException e)
            {
                return;
            }
        }
        float discount_float;
        // An empty discount field falls back to the "item_discount_percentage" extra, or to "0"
        // without it. The result is stored in the discountRate field.
        if (discountEdt.getText().toString().equals(""))
        {
            if (getIntent().getExtras().getString("item_discount_percentage")==null)
            {
                discountRate = "0";
            }
            else
            {
                discountRate = getIntent().getExtras().getString("item_discount_percentage");
            }
        }
        else
        {
            discountRate = discountEdt.getText().toString();
        }
        try
        {
            discount_float = Float.parseFloat(discountRate);
        }
        catch (NumberFormatException e)
        {
            return;
        }
        // The excise and VAT rates come from the Intent and are parsed on every call; only
        // quantity and discount come from user input.
        float exercise_float = Float.parseFloat(itemExercise);
        float tax_float = Float.parseFloat(itemTax);

        // Each step compounds on the last: the discount applies to gross, excise to the discounted
        // net, and VAT to the excise-inclusive amount.
        float grossAmount_float = unitPrice_float * quantity_float;
        float discountAmount_float = ( discount_float/ 100) * grossAmount_float;
        float net_float = grossAmount_float - discountAmount_float;
        float exerciseAmount_float = ( exercise_float/ 100) * net_float;
        float exerciseInc_float = net_float + exerciseAmount_float;
        float taxAmount_float = ( tax_float / 100) * exerciseInc_float;
        float netTotal_float = exerciseInc_float + taxAmount_float;

        // Locale.US keeps '.' as the decimal separator, so these texts stay parseable by
        // Float.parseFloat and are saved in that form.
        exciseTv.setText(String.format(Locale.US,"%.2f",exerciseAmount_float));
        discountTv.setText(String.format(Locale.US,"%.2f",discountAmount_float));
        Log.d("Discount Amount ",""+discountAmount_float);
        taxTv.setText(String.format(Locale.US,"%.2f",taxAmount_float));
        totalTv.setText(String.format(Locale.US,"%.2f",netTotal_float));

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Every menu item, including the home arrow enabled in onCreate, behaves as Back.
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy()
    {
        // Closes the helper again on exit, even when it was already closed after an update.
        userDb.close();
        super.onDestroy();
    }

    /**
     * Compares numerically, so "0", "0.00" and "-0" all count as zero. Text that is not a number
     * returns false and is left for validate's parse step to reject.
     */
    static boolean isZero(String value)
    {
        try
        {
            return Double.parseDouble(value) == 0;
        }
        catch (NumberFormatException e)
        {
            return false;
        }
    }

    /**
     * Returns true only when the quantity is set and not zero, the discount is below 100, and the
     * quantity, stock and discount all parse as numbers.
     */
    public Boolean validate()    {
        qtyEdtTxt = qtyEdt.getText().toString();
        discountRate = discountEdt.getText().toString();
        // Each flag covers one check: isValid for quantity, test for the discount range, and ok
        // for all three values parsing. All three must be true.
        Boolean isValid = false, test = false, ok= false;
        if (!(qtyEdtTxt.isEmpty()))
        {
            // The zero check compares the numeric value, so any form of zero is rejected here.
            if(!isZero(qtyEdtTxt))
            {
                isValid = true;
            }
        }

        if (!isValid)
        {
            // The quantity toast does not stop the later checks, so a second toast about the
            // discount can also appear.
            Toast.makeText(EditUnconfirmedProductDetail.this, "Quantity field should not be empty or zero", Toast.LENGTH_SHORT ).show();
        }

        // Parsing runs quantity, then stock, then discount. The first failure skips the rest,
        // leaves ok false, and shows no toast. An empty discount fails here, even though calculate
        // treats empty as a fallback rate.
        try
        {
            itemQtyInt = Double.parseDouble(qtyEdtTxt);
            // Stock is parsed but not compared with the ordered quantity; it only reaches the log
            // line.
            stockQtyInt = Double.parseDouble(itemStockQty);
            discount = Double.parseDouble(discountRate);
            ok = true;
            // Any discount below 100 passes, including negative values, while exactly 100 is
            // rejected: 99.99 passes and 100 does not.
            if(discount<100){
                test = true;
            }else {
                test =false;
                Toast.makeText(EditUnconfirmedProductDetail.this, "Discount should be less than 100%", Toast.LENGTH_SHORT ).show();
            }
            Log.d("Validation ", itemQtyInt +" and "+ stockQtyInt);

        } catch (NumberFormatException e)
        {
            e.printStackTrace();
        }

        return isValid && test &&ok;
    }



}
