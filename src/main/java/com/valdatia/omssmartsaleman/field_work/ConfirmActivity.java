/*
 * Shows the unconfirmed order lines for one outlet with a grand total, and routes the salesperson
 * onward from there. onCreate reads the route, outlet, title and flag extras, loads rows with
 * userDb.getOrderedItems("0", db), binds them to Confirmadapter, sizes the list to its content and
 * sums each row's "total". Confirming writes a GPS-stamped activity-log row and opens Addcomment.
 * Row deletes and edits come back through deleteOrderBeforeConfirm and updateBeforeConfirmation,
 * which keep the database, the shared preferences and the adapter in step. Back navigation returns
 * to OutletTab for the "Field Work" title and otherwise asks about pending items.
 */
package com.valdatia.omssmartsaleman.field_work;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.valdatia.omssmartsaleman.Adapter.Confirmadapter;
import com.valdatia.omssmartsaleman.R;
import com.valdatia.omssmartsaleman.gps.GPSTracker;
import com.valdatia.omssmartsaleman.local_db.UserDb;
import com.valdatia.omssmartsaleman.prefrences.OmssalessharedPrefernece;
import com.valdatia.omssmartsaleman.utils.Constants;

import java.util.ArrayList;
import java.util.HashMap;

public class ConfirmActivity extends AppCompatActivity {

	ListView ourlv;
	Button buttonconfirm;
	Confirmadapter confirmadapter;
	TextView confirmtv, overallTotal;
	SQLiteDatabase db;
	ArrayList<HashMap> orders;
	String route_code, outlet_code, item_id, childname, title;
    /**
     * Taken from the launching intent and only forwarded unchanged to the screens this activity
     * opens; nothing here reads their values.
     */
    String outlet_status_flag,add_order_flag,add_availability_flag;

	String prodCtName = "";
	Context context;

	UserDb userDb;
	OmssalessharedPrefernece omssalessharedprefernece;
    private SharedPreferences preferences;
    private GPSTracker gpsTracker;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_confirm);
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		title = getIntent().getStringExtra("Title");
		childname = getIntent().getStringExtra("OutletNameActivity");
		getSupportActionBar().setTitle(childname);

        // getExtras() returns null when the intent carries no extras, so this screen must always
        // be started with a bundle.
        outlet_status_flag = getIntent().getExtras().getString("outlet_status");
        add_order_flag = getIntent().getExtras().getString("add_order");
        add_availability_flag = getIntent().getExtras().getString("add_product_availability");

        Log.d("Title ConActity Flag ps","OutletActivity flag: "+outlet_status_flag+" Order Flag: "+add_order_flag
                +" availability flag: "+add_availability_flag);

		ourlv = (ListView) findViewById(R.id.confirmlv);
		buttonconfirm = (Button) findViewById(R.id.buttonconfirm);
		route_code = getIntent().getStringExtra("RouteCode");
		outlet_code = getIntent().getStringExtra("OutletCode");
		item_id = getIntent().getStringExtra("ItemCode");
		orders = new ArrayList<HashMap>();

		userDb = new UserDb(getApplicationContext());
            // The database is opened only for the read below, and the helper is closed right
            // after; later writes reopen it through getWritableDatabase.
            db =  userDb.getReadableDatabase();

		// The rows are read once per activity creation; after that the list changes only through
		// the adapter's remove in deleteOrderBeforeConfirm.
		orders =  userDb.getOrderedItems("0", db);
		userDb.close();
        preferences = getSharedPreferences("user_type",MODE_PRIVATE);
        gpsTracker = new GPSTracker(this,this);
		confirmadapter = new Confirmadapter(this, orders);
		ourlv.setAdapter(confirmadapter);
		// Must follow setAdapter, because the sizing method returns at once when the list has no
		// adapter.
		setListViewHeightBasedOnChildren(ourlv);
		ourlv.setSelector(android.R.color.transparent);

		// Each row's "total" must be a numeric string: a null value or unparsable text makes
		// Float.parseFloat throw. For totals "10.5" and "4.25" the label shows "14.75".
		calculateTotal();

		buttonconfirm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				SQLiteDatabase db = userDb.getWritableDatabase();
                // Latitude, longitude and timestamp come from GPSTracker; dbname and agentcode
                // come from the "user_type" preferences and fall back to "" when absent.
                userDb.insertAvtivityLog(db, gpsTracker.getLatitude(),
                        gpsTracker.getLongitude(), "order confirmed",
                        gpsTracker.getDateTime(), preferences
                                .getString("dbname", ""), preferences
                                .getString("agentcode", ""));
				
				Intent i2 = new Intent(getApplicationContext(), Addcomment.class);
				i2.putExtra("RouteCode", route_code);
				i2.putExtra("OutletCode", outlet_code);
				i2.putExtra("Title", title);
				i2.putExtra(Constants.STATUS,getIntent().getStringExtra(Constants.STATUS));

                i2.putExtra("outlet_status",outlet_status_flag);
                i2.putExtra("add_order",add_order_flag);
                i2.putExtra("add_product_availability",add_availability_flag);

				i2.putExtra(Constants.STATUS, getIntent().getStringExtra(Constants.STATUS));
				i2.putExtra("OutletNameActivity", childname);
				startActivity(i2);

			}
		});

		//Go to Parent Activity as Back Button Functionality for Child Activity
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The "Title" extra must be present, since equals is called on it directly.
				if (title.equals("Field Work")){
					Intent orderPlacing = new Intent(ConfirmActivity.this, OutletTab.class);
					orderPlacing.putExtra("OutletNameActivity",childname);
					orderPlacing.putExtra("RouteCode", route_code);
					orderPlacing.putExtra("OutletCode", outlet_code);
					orderPlacing.putExtra("Title", title);
                    orderPlacing.putExtra("outlet_status",outlet_status_flag);
                    orderPlacing.putExtra("add_order",add_order_flag);
                    orderPlacing.putExtra("add_product_availability",add_availability_flag);
					startActivity(orderPlacing);
					Log.d("Title CnfActity post ",title+" OutletCode "+outlet_code+" and RouteCode "+route_code);
				}
				else {
					// When no pending rows remain, this shows nothing and the tap has no effect.
					showDialogForConfirmation();
				}

			}
		});

	}

	public void calculateTotal(){
		float total=0f;
		for(HashMap hashMap:orders){
			total = total + Float.parseFloat((String)hashMap.get("total"));
		}

		overallTotal = (TextView)findViewById(R.id.overalltotal);
		overallTotal.setText(String.format("%.2f", total));
	}


	/**
	 * Fixes the ListView's height to the sum of its rows, so it does not scroll on its own. Each
	 * row is built through the adapter and measured, and one divider is added between each pair of
	 * rows. For example, three rows of 50 px with 2 px dividers give 150 + 2 × 2 = 154. With zero
	 * rows the loop adds nothing and the height becomes minus one divider height.
	 */
	public static void setListViewHeightBasedOnChildren(ListView listView) {
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			// pre-condition
			return;
		}

		int totalHeight = 0;
		// Uses the list's current width with UNSPECIFIED mode, so rows are measured without a
		// width limit.
		int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.UNSPECIFIED);
		View listItem = null;
		for (int i = 0; i < listAdapter.getCount(); i++) {
			// The previous row view is passed back as convertView, so the adapter may reuse one
			// view for every measurement.
			listItem = listAdapter.getView(i, listItem, listView);
			if (i==0){
				listItem.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
			}
			listItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
			totalHeight += listItem.getMeasuredHeight();
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount()-1 ));
		listView.setLayoutParams(params);
	}

	/**
	 * Reads the outlet description from the first row, so the orders list must be non-empty or
	 * get(0) throws. It then repeats the total calculation into the same label.
	 */
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		if (orders.get(0).get("outlet_desc") != null)
			((TextView) findViewById(R.id.confirmtv)).setText((String) orders
					.get(0).get("outlet_desc"));

		float total=0f;
		for(HashMap hashMap:orders){
			total = total + Float.parseFloat((String)hashMap.get("total"));
		}
		((TextView)findViewById(R.id.overalltotal)).setText(String.format("%.2f", total));
	
	}

	
	
	/**
	 * Deletes one line in three places, in order: the database row keyed by outlet, product group
	 * and item code; the matching shared-preference entry; and the adapter item. If the outlet's
	 * count from checkConfirmOrder then drops to zero or below, it opens ProductGroup with the
	 * usual extras. Otherwise the user stays here and the total is recomputed from the orders
	 * field.
	 */
	public void deleteOrderBeforeConfirm(HashMap<String,String> hashMap){
		
		SQLiteDatabase db = userDb.getWritableDatabase();
		userDb.deleteOrderBeforeConfirm(outlet_code,hashMap.get("product_group_id"), hashMap.get("item_code"), db);
		omssalessharedprefernece = new OmssalessharedPrefernece(getApplicationContext());
		omssalessharedprefernece.removeAddOrders(outlet_code, hashMap.get("product_group_id"), hashMap.get("item_code"));
		confirmadapter.remove(hashMap);
		confirmadapter.notifyDataSetChanged();
		confirmadapter.notifyDataSetInvalidated();	
		
		if (Integer.parseInt(userDb.checkConfirmOrder(outlet_code, db)) <= 0){
			Intent i2 = new Intent(ConfirmActivity.this, ProductGroup.class);
			Log.d("OUTLET_CODE", "confirmactivity_"+outlet_code);
			i2.putExtra("RouteCode", route_code);
			i2.putExtra("OutletCode", outlet_code);
			i2.putExtra("OutletNameActivity", childname);
			i2.putExtra("Title", title);
            i2.putExtra("outlet_status",outlet_status_flag);
            i2.putExtra("add_order",add_order_flag);
            i2.putExtra("add_product_availability",add_availability_flag);
			startActivity(i2);
		}
		calculateTotal();
		
	}

	/**
	 * Copies every priced field of the tapped row into extras for the edit screen. The outlet is
	 * sent under "outlet_code" taken from the row, not the "OutletCode" key used elsewhere in this
	 * activity.
	 */
	public void updateBeforeConfirmation(HashMap<String, String> myHashMap){
		Intent i2 = new Intent(getApplicationContext(), EditUnconfirmedProductDetail.class);
		i2.putExtra("RouteCode", route_code);
		i2.putExtra("OutletNameActivity", childname);
		i2.putExtra("Title", title);
		i2.putExtra("outlet_code",myHashMap.get("outlet_code"));
		i2.putExtra("product_group_id",myHashMap.get("product_group_id"));
		i2.putExtra("item_code",myHashMap.get("item_code"));
		i2.putExtra("item_unit_price",myHashMap.get("item_unit_price"));
		i2.putExtra("item_qty_ordered",myHashMap.get("item_qty_ordered"));
		i2.putExtra("exercise_amount",myHashMap.get("exercise_amount"));
		i2.putExtra("item_exercise_percentage",myHashMap.get("item_exercise_percentage"));
		i2.putExtra("discount_amount",myHashMap.get("discount_amount"));
		i2.putExtra("discount_percentage",myHashMap.get("discount_percentage"));
		i2.putExtra("tax_amount",myHashMap.get("tax_amount"));
		i2.putExtra("item_tax_percentage",myHashMap.get("item_tax_percentage"));
		i2.putExtra("total",myHashMap.get("total"));
		i2.putExtra("item_desc",myHashMap.get("item_desc"));
		i2.putExtra("item_qty_stock",myHashMap.get("item_qty_stock"));

        i2.putExtra("outlet_status",outlet_status_flag);
        i2.putExtra("add_order",add_order_flag);
        i2.putExtra("add_product_availability",add_availability_flag);
		startActivity(i2);

	}
	
	/**
	 * Builds its own UserDb, so it does not depend on the field helper's open state. The dialog
	 * appears only when checkConfirmOrder reports a count above zero. YES relaunches this activity
	 * with the same outlet extras (without STATUS), and NO opens RoutesNew carrying only "Title".
	 */
	private void showDialogForConfirmation() {
		UserDb userDb = new UserDb(getApplicationContext());
		SQLiteDatabase db = userDb.getReadableDatabase();
		if (Integer.parseInt(userDb.checkConfirmOrder(outlet_code, db)) > 0){
			AlertDialog.Builder builder = new AlertDialog.Builder(ConfirmActivity.this);
			builder.setTitle("PLEASE CONFIRM YOUR ORDER?");
			builder.setMessage("Otherwise order will get cleared.");
			builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					Intent intent = new Intent(getApplicationContext(), ConfirmActivity.class);
					intent.putExtra("OutletNameActivity", childname);
					intent.putExtra("RouteCode", route_code);
					intent.putExtra("OutletCode", outlet_code);
					intent.putExtra("Title", title);
                    intent.putExtra("outlet_status",outlet_status_flag);
                    intent.putExtra("add_order",add_order_flag);
                    intent.putExtra("add_product_availability",add_availability_flag);
					startActivity(intent);
					
				}
			});
			builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					startActivity(new Intent(ConfirmActivity.this, RoutesNew.class).putExtra("Title", title));

                    dialog.dismiss();

				}
			});
			builder.create().show();
		}
	}
	
	/**
	 * super is not called, so Back never finishes this activity by default. It applies the same
	 * two-way choice as the toolbar's up arrow.
	 */
	@Override
	public void onBackPressed() {
		if (title.equals("Field Work")) {
			Intent orderPlacing = new Intent(this, OutletTab.class);
			orderPlacing.putExtra("OutletNameActivity", childname);
			orderPlacing.putExtra("RouteCode", route_code);
			orderPlacing.putExtra("OutletCode", outlet_code);
			orderPlacing.putExtra("Title", title);
            orderPlacing.putExtra("outlet_status",outlet_status_flag);
            orderPlacing.putExtra("add_order",add_order_flag);
            orderPlacing.putExtra("add_product_availability",add_availability_flag);
			startActivity(orderPlacing);
			Log.d("Title CnfActity post ",title+" OutletCode "+outlet_code+" and RouteCode "+route_code);
			}
		else {
			showDialogForConfirmation();
		}

	}

}
