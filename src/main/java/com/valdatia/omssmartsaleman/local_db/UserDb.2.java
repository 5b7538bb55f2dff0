package com.valdatia.omssmartsaleman.local_db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UserDb extends SQLiteOpenHelper {
	private Context context;

	/**
	 * Creates all local tables.
	 *
	 * @param database
	 */
	@Override
	public void onCreate(SQLiteDatabase database) {
		database.execSQL("CREATE TABLE remember_user(username TEXT,password TEXT );");
		database.execSQL("CREATE TABLE user_login_history(user_login_count INTEGER,login_user TEXT,user_name TEXT,user_device_id TEXT,latitude TEXT,longitude TEXT,date_time TEXT );");
		database.execSQL("CREATE TABLE user(user_code TEXT,user_login TEXT,user_password TEXT,user_device_id TEXT,user_number TEXT,date_time TEXT,latitude TEXT,longitude TEXT,is_enable BOOLEAN,user_db_name TEXT,user_company_name TEXT,user_pan_no TEXT,user_type TEXT);");
		database.execSQL("CREATE TABLE user_gps_tracking(user_name TEXT,current_time INTEGER,latitude TEXT,longitude TEXT );");
		database.execSQL("CREATE TABLE routes(route_code TEXT,route_desc TEXT );");
		database.execSQL("CREATE TABLE outlets(route_code TEXT,outlet_code TEXT,outlet_desc TEXT,outlet_contact TEXT,outlet_person TEXT,outlet_pan TEXT,outlet_landLine TEXT,outlet_address TEXT,outlet_price_tag TEXT,latitude TEXT,longitude TEXT,outlet_email TEXT,balance TEXT );");
		database.execSQL("CREATE TABLE product_groups(product_id TEXT,product_desc TEXT );");
		database.execSQL(QUERY_ITEMS);
		database.execSQL("create table SalesManInfo (Id integer primary key autoincrement,OutLetCode varchar(50),OutLetImage varchar(10000),Latitude varchar(50), Longitude varchar(50),  TimeStamp varchar(50))");
		database.execSQL("CREATE TABLE imagepathTable(ststusFlag TEXT, routCode TEXT, outleteCode TEXT, lat TEXT, lng TEXT, timestamp TEXT, comment TEXT, image TEXT );");
		database.execSQL("create table order_monthly_summary (MonthName varchar(10), SalesAmount varchar(15), AgentCode varchar(3), AgentDesc varchar(20))");
		database.execSQL("create table seven_days_sales_item (GlCode varchar(3), GlDesc varchar(30), SalesAmount varchar(15))");
		database.execSQL("create table seven_days_sales_details (GlCode varchar(3), PDesc varchar(30), SalesAmount varchar(15))");
		database.execSQL("CREATE TABLE movementDataTable(Lat TEXT, Lng TEXT,Timestamp TEXT );");
		database.execSQL("create table report_data (vNo varchar(5), vDate varchar(20),JDate varchar(20), IDate int(20), areaCode varchar(5), areaDesc varchar(30), glCode varchar(5), glDesc varchar(30), agentDesc varchar(30), grpCode varchar(5), grpDesc varchar(20), pCode varchar(5), pDesc varchar(15), currRate varchar(15), qty varchar(5), netAmt varchar(15), orderStatus varchar(2))");
		database.execSQL("create table report_details_new (vNo varchar(5), pCode varchar(5), pDesc varchar(30), pTCode varchar(5), pTDesc varchar(20), rate varchar(20), amount varchar(20))");
		database.execSQL("create table movement_location (AgentCode varchar(5), AgentDesc varchar(30), Dates varchar(12), Times varchar(10), DateTime varchar(20), Latitude varchar(12), Longitude varchar(12), Address varchar(30))");
		database.execSQL("create table user_activity_status (Activity varchar(30), Latitude varchar(10), Longitude varchar(10), Dates1 varchar(12), Times varchar(10), Address varchar(30), SalesmanId varcharI(3), AgentDesc varchar(30), Dates varchar(15)) ");
		database.execSQL("CREATE TABLE saledatewisereport(outletCode TEXT,Vdate TEXT,desc TEXT,Vmiti INTEGER,Qty TEXT,Amt TEXT,TermAmt TEXT,NetAmount TEXT );");
		database.execSQL("CREATE TABLE todaySaledatewisereport(Vdate TEXT,desc TEXT,Vmiti TEXT,GlDesc TEXT,Qty TEXT,Amt TEXT,TermAmt TEXT,NetAmount TEXT );");
		database.execSQL("CREATE TABLE saledatevouchsersale(Vno TEXT,Vdate INTEGER ,desc INTEGER,Vmiti TEXT,GlDesc TEXT,PDesc TEXT,glCode TEXT,agentCode TEXT,Qty TEXT,Amt TEXT,TermAmt TEXT,NetAmount TEXT );");
		database.execSQL("CREATE TABLE MobileCashBankRepo(Ledger VARCHAR(100)  ,BillDate DATETIME ,BillNo VARCHAR(50)  ,LocalDrAmt DECIMAL(16,6) ,LocalCrAmt DECIMAL(16,6));");
		database.execSQL("CREATE TABLE customerTable(Catagory TEXT,Ledger TEXT,Amount TEXT,Code TEXT,Address TEXT,PanNo TEXT );");
		database.execSQL("create table salesHistory (Glcode varchar(5),GlShortName varchar(100),GlDesc varchar(100),Pcode varchar(100), PDesc varchar(10),  GrpCode varchar(10), GrpShortName varchar(100), GrpDesc varchar(100), Qty varchar(10))");
		database.execSQL("CREATE TABLE outlet_progress_log(outlet_code TEXT,outlet_status TEXT,add_order TEXT,add_product_availability TEXT );");
		database.execSQL("CREATE TABLE order_items_details(route_code TEXT,outlet_code TEXT,lat TEXT,lng TEXT,orderby TEXT,comment TEXT,status TEXT,timestamp TEXT ,gl_desc TEXT ,product TEXT );");
		database.execSQL("CREATE TABLE no_orders(route_code TEXT,outlet_code TEXT,reason TEXT,lat TEXT,lng TEXT,timestamp TEXT );");
		database.execSQL("CREATE TABLE availabilities(route_code TEXT,outlet_code TEXT,item_code TEXT,item_name TEXT,availability TEXT,selling_price TEXT,lat TEXT,lng TEXT,timestamp TEXT );");
		database.execSQL("CREATE TABLE outlet_status(route_code TEXT,outlet_code TEXT,outlet_status TEXT,outlet_image_blob TEXT,lat TEXT,lng TEXT,timestamp TEXT );");
		database.execSQL("CREATE TABLE ordered_items(route_code TEXT,outlet_code TEXT,product_group_id TEXT,item_code TEXT,item_qty_ordered TEXT,item_unit_price TEXT,discount_percentage TEXT,discount_amount TEXT,exercise_rate TEXT,exercise_amount TEXT,tax_rate TEXT,tax_amount TEXT,total TEXT,lat TEXT,lng TEXT,orderby TEXT,comment TEXT,timestamp TEXT,status_flag TEXT,voucher_id TEXT ,gl_desc TEXT,product TEXT );");
		database.execSQL("CREATE TABLE u_outlets(outlet_code TEXT,outlet_name TEXT,outlet_route_code TEXT,outlet_address TEXT,outlet_mobile_no TEXT,outlet_land_line TEXT,outlet_email TEXT,contact_person TEXT,outlet_pan_no TEXT,outlet_latitude TEXT,outlet_longitude TEXT,outlet_price_tag TEXT,status_flag TEXT,agent_code TEXT )");
		database.execSQL("CREATE TABLE sync_status(outlet_code TEXT,item_code TEXT,sync_status TEXT );");
		database.execSQL("CREATE TABLE pdctable(route_code TEXT,outlet_code TEXT,remarks TEXT,lan TEXT,lon TEXT,timestamp TEXT,image_path TEXT );");
		database.execSQL("CREATE TABLE MobileCashBank(code  VARCHAR(25) ,VDate  VARCHAR(25) ,ReceiptAmt DECIMAL(16,6) ,Narration VARCHAR(500));");
		database.execSQL(QUERY_ORDERED_REPORT);
		database.execSQL("CREATE TABLE report_details(v_no TEXT,product_group_id TEXT,product_group_name TEXT,item_id TEXT,item_name TEXT,rate TEXT,amount TEXT,vdate TEXT );");
		database.execSQL("CREATE TABLE target_report(value TEXT,achieved TEXT,varience TEXT,varience_percentage TEXT,month TEXT );");
		database.execSQL("CREATE TABLE target_report_daily(target TEXT,coverage TEXT,productivity TEXT,remaining TEXT,coverage_percentage  TEXT,productivity_percentage  TEXT );");
		database.execSQL("CREATE TABLE verify_order(item_name TEXT,qty TEXT,rate TEXT,net_amount TEXT,brand_code TEXT,gl_code TEXT,gl_desc TEXT )");
		database.execSQL("CREATE TABLE p_groups(GrpCode TEXT,GrpDesc TEXT );");
		database.execSQL("create table userinfo (usercode varchar(15),logindatetime DateTime,logoutdatetime DateTime,longitude varchar(50),latitude varchar(50),databasename varchar(15),agentcode varchar(25))");
		database.execSQL("create table customer_target_master (CustomerName varchar(30),\nTotalTargetQty varchar(15),\nTotalTargetAmount varchar(15),\nTotalAchieveQty varchar(15),\nTotalAchieveAmount varchar(15))");
		database.execSQL("create table customer_target_details ( CustomerName varchar(30),NepaliMonth varchar(15),\nTargetQty varchar(15),\nTargetAmount varchar(15),\nAchieveQty varchar(15),\nAchieveAmount varchar(15))");
		database.execSQL("create table agent_target_master (SalesmanName varchar(30),\nCustomerName varchar(30),\nNepaliMonth varchar(15),\nTargetQty varchar(15),\nTargetAmount varchar(15),\nAchieveQty varchar(15),\nAchieveAmount varchar(15),\nAchieveQtyPer varchar(10),\nAchieveAmountPer varchar(10))");
		database.execSQL("create table agent_target_details ( SalesmanName varchar(30),NepaliMonth varchar(15),\nTargetQty varchar(15),\nTargetAmount varchar(15),\nAchieveQty varchar(15),\nAchieveAmount varchar(15),\nVarianceQty varchar(15),\nVarianceQtyPercentage varchar(4),\nVarianceAmount varchar(15),\nVarianceAmountPercentage varchar(4))");
		database.execSQL("create table leave ( Leaveid varchar(10), LeaveDesc varchar(30), LeaveDay varchar(10), TakenLeave varchar(10), BalanceLeave varchar(10))");
		database.execSQL("create table leave_data ( days varchar(5), reason varchar(50), memo varchar(100), dbName varchar(10), agentCode varchar(5), leaveId varchar(5), fDate varchar(20),dFT varchar(20), dTT varchar(30), tDate varchar(20), balance varchar(4), status varchar(2), description varchar(20))");
		database.execSQL("create table activity (event varchar(30), latitude double(20), longitude varchar(20), salesmanId varchar(10),dbName varchar(10), time varchar(10))");
		database.execSQL("create table imagePath (path varchar(100))");
		database.execSQL("create table target_achievement (CustomerCode varchar(10), CustomerName varchar(30), AgentCode varchar(3), SalesmanName varchar(30), NepaliMonth varchar(10), TargetQty text(15), TargetAmount text(15), AchieveQty text(15), AchieveAmount text(15))");
		database.execSQL("create table prod_cov (AreaCode varchar(10), AgentCode varchar(10), OutletCode varchar(10), TodayDate varchar(10), Activity varchar(20))");
		database.execSQL("create table cov_prod (Date varchar(12), AgentDesc varchar(30), AreaDesc varchar(20), TotalOutlet int(3), Coverage int(3), Productivity int(3))");
		database.execSQL("CREATE TABLE ledgerName(Vno TEXT,Date TEXT, Miti TEXT, ledName TEXT, Source TEXT, Dr TEXT, Cr TEXT );");
		Log.d("Database operation", "tables are created");
	}

	/**
	 * Drops the whole database and recreates the tables.
	 *
	 * @param database
	 * @param oldVersion
	 * @param newVersion
	 */
	@Override
	public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
		context.deleteDatabase("OMS_SALES_FORCE");
		onCreate(database);
	}

	/**
	 * Function to get sync status by outlet
	 *
	 * @param outletCode
	 * @param db
	 */
	//get informaton about sync status
	public HashMap<String, String> getSyncStatusByOutlet(String outletCode, SQLiteDatabase db) {
		HashMap<String, String> user = new HashMap<String, String>();
		String selectQuery = "SELECT * FROM sync_status WHERE outlet_code=?";
		Cursor cursor = db.rawQuery(selectQuery, new String[]{outletCode});
		// Move to first row
		if (cursor.moveToFirst()) {
			do {
				user.put("outlet_code", cursor.getString(cursor.getColumnIndex("outlet_code")));
				user.put("item_code", cursor.getString(cursor.getColumnIndex("item_code")));
				user.put("sync_status", cursor.getString(cursor.getColumnIndex("sync_status")));
			} while (cursor.moveToNext());
		}
		return user;
	}

	/**
	 * Function to get sync status by item
	 *
	 * @param item_code
	 * @param db
	 */
	public HashMap<String, String> getSyncStatusByItem(String item_code, SQLiteDatabase db) {
		HashMap<String, String> user = new HashMap<String, String>();
		String selectQuery = "SELECT * FROM sync_status WHERE item_code=?";
		Cursor cursor = db.rawQuery(selectQuery, new String[]{item_code});
		// Move to first row
		if (cursor.moveToFirst()) {
			do {
				user.put("outlet_code", cursor.getString(cursor.getColumnIndex("outlet_code")));
				user.put("item_code", cursor.getString(cursor.getColumnIndex("item_code")));
				user.put("sync_status", cursor.getString(cursor.getColumnIndex("sync_status")));
			} while (cursor.moveToNext());
		}
		return user;
	}

	/**
	 * Function to insert sync status
	 *
	 * @param outletCode
	 * @param itemCode
	 * @param syncStatus
	 * @param db
	 */
	//insert sync status
	public void insertSyncStatus(String outletCode, String itemCode, String syncStatus, SQLiteDatabase db) {
		//clear previous sync status
		clearSyncStatusByOutlet(outletCode, db);
		ContentValues values = new ContentValues();
		values.put("outlet_code", outletCode); // outlet code
		values.put("item_code", itemCode); // item code
		values.put("sync_status", syncStatus); // sync status
		db.insert("sync_status", null, values);
	}

	/**
	 * Function to mark pending sync status as synced
	 *
	 * @param db
	 */
	//change sync status after sync
	public void changeSyncStatusAfterSync(SQLiteDatabase db) {
		ContentValues values = new ContentValues();
		values.put("sync_status", "2"); // sync status value to be updated after sync
		db.update("sync_status", values, "sync_status=?", new String[]{"1"}); // update sync status
	}

	/**
	 * Function to clear sync status by outlet
	 *
	 * @param outletCode
	 * @param db
	 */
	public void clearSyncStatusByOutlet(String outletCode, SQLiteDatabase db) {
		db.delete("sync_status", "outlet_code=?", new String[]{outletCode});
	}

	/**
	 * Function to clear sync status
	 *
	 * @param db
	 */
	//clear sync status
	public void clearSyncStatus(SQLiteDatabase db) {
		db.delete("sync_status", "?", new String[]{"1"});
	}
	////END  OF SYNC STATUS FUNCTIONS


	/**
	 * Function to insert login details
	 *
	 * @param username
	 * @param password
	 * @param db
	 */
	//insert remember user login details into database
	public void rememberUser(String username, String password, SQLiteDatabase db) {
		//clear previous login details
		clearRememberMeTable(db);
		ContentValues values = new ContentValues();
		values.put("username", username); // username
		values.put("password", password); // password
		// Inserting Row
		db.insert("remember_user", null, values);
	}

	/**
	 * Function to get username and password
	 *
	 * @param db
	 */
	//get user login details
	public HashMap<String, String> getRememberedUser(SQLiteDatabase db) {
		HashMap<String, String> user = new HashMap<String, String>();
		String selectQuery = "SELECT * FROM remember_user LIMIT 1";
		Cursor cursor = db.rawQuery(selectQuery, null);
		// Move to first row
		if (cursor.moveToFirst()) {
			do {
				user.put("username", cursor.getString(cursor.getColumnIndex("username")));
				user.put("password", cursor.getString(cursor.getColumnIndex("password")));
			} while (cursor.moveToNext());
		}
		return user;
	}

	/**
	 * Function to clear username and password
	 *
	 * @param db
	 */
	public void clearRememberMeTable(SQLiteDatabase db) {
		//clear previous login details
		db.delete("remember_user", "?", new String[]{"1"});
	}

	/**
	 * Function to insert a verify order row
	 *
	 * @param itemname
	 * @param qty
	 * @param rate
	 * @param netamount
	 * @param brandcode
	 * @param glcode
	 * @param glDesc
	 * @param db
	 */
	//insert verify order into database
	public void insertVerifyOrder(String itemname, String qty, String rate, String netamount, String brandcode, String glcode, String glDesc, SQLiteDatabase db) {
		ContentValues values = new ContentValues();
		values.put("item_name", itemname); // item name
		values.put("qty", qty); // qty
		values.put("rate", rate); // rate
		values.put("net_amount", netamount); // net amount
		values.put("brand_code", brandcode); // brandcode
		values.put("gl_code", glcode); // glcode
		values.put("gl_desc", glDesc); // glDesc

		// Inserting Row
		db.insert("verify_order", null, values);
		db.close(); // Closing database connection
		Log.d("VERIFYORDER", "DB INSERT COMPLETED");
	}

	/**
	 * Function to clear verify order data
	 *
	 * @param db
	 */
	public void clearVerifyOrder(SQLiteDatabase db) {
		db.delete("verify_order", "?", new String[]{"1"});
	}

	/**
	 * Function to get verify order data
	 *
	 * @param db
	 */
	//get verify order data
	public ArrayList<HashMap> getVerifyOrders(SQLiteDatabase db) {
		ArrayList<HashMap> verifyOrders = new ArrayList<HashMap>();
		String selectQuery = "SELECT * FROM verify_order";
		Log.d("VERIFYORDER", selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, null);
		// Move to first row
		if (cursor.moveToFirst()) {
			do {
				HashMap verifyOrder = new HashMap<String, String>();
				verifyOrder.put("item_name", cursor.getString(cursor.getColumnIndex("item_name")));
				verifyOrder.put("qty", cursor.getString(cursor.getColumnIndex("qty")));
				verifyOrder.put("rate", cursor.getString(cursor.getColumnIndex("rate")));
				verifyOrder.put("net_amount", cursor.getString(cursor.getColumnIndex("net_amount")));
				verifyOrder.put("brand_code", cursor.getString(cursor.getColumnIndex("brand_code")));
				verifyOrder.put("gl_code", cursor.getString(cursor.getColumnIndex("gl_code")));
				verifyOrder.put("gl_desc", cursor.getString(cursor.getColumnIndex("gl_desc")));
				verifyOrders.add(verifyOrder);
			} while (cursor.moveToNext());
		}
		return verifyOrders;
	}

	/**
	 * Function to insert target report data
	 *
	 * @param value
	 * @param achieved
	 * @param varience
	 * @param variencePercentage
	 * @param month
	 * @param db
	 */
	//insert target report into database
	public void insertTargetReport(String value, String achieved, String varience, String variencePercentage, String month, SQLiteDatabase db) {
		ContentValues values = new ContentValues();
		values.put("value", value); // target
		values.put("achieved", achieved); // achieved
		values.put("varience", varience); // varience
		values.put("varience_percentage", variencePercentage); // variencePercentage
		values.put("month", month); // month
		// Inserting Row
		db.insert("target_report", null, values);
		Log.d("TARGETREPORT", "DB INSERT COMPLETED");
	}

	// the percentage arguments are not stored; both percentage columns get "0"
	public void insertTargetReportDaily(String target, String coverage, String productivity, String remaining, String coveragepercentage, String productivitypercentage, SQLiteDatabase db) {
		ContentValues values = new ContentValues();
		values.put("target", target); // target
		values.put("coverage", coverage); // coverage
		values.put("productivity", productivity); // productivity
		values.put("remaining", remaining); // remaining
		values.put("coverage_percentage ", "0");
		values.put("productivity_percentage ", "0");
		// Inserting Row
		db.insert("target_report_daily", null, values);
		Log.d("TARGETDAILYS", "DB INSERT COMPLETED");
	}

	/**
	 * Function to clear target report data
	 *
	 * @param db
	 */
	public void clearTargetReport(SQLiteDatabase db) {
		db.delete("target_report", "?", new String[]{"1"});
	}

	public void clearTargetReportDaily(SQLiteDatabase db) {
		db.delete("target_report_daily", "?", new String[]{"1"});
	}

	/**
	 * Function to get target report data
	 *
	 * @param month
	 * @param db
	 */
	//get target report data
	public HashMap<String, String> getTargetReport(String month, SQLiteDatabase db) {
		HashMap<String, String> targetData = new HashMap<String, String>();
		String selectQuery = "SELECT * FROM target_report WHERE month=?";
		Log.d("PROGRESSLISTQUERY", selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, new String[]{month});
		// Move to first row
		if (cursor.moveToFirst()) {
			do {
				targetData.put("value", cursor.getString(cursor.getColumnIndex("value")));
				targetData.put("achieved", cursor.getString(cursor.getColumnIndex("achieved")));
				targetData.put("varience", cursor.getString(cursor.getColumnIndex("varience")));
				targetData.put("varience_percentage", cursor.getString(cursor.getColumnIndex("varience_percentage")));
			} while (cursor.moveToNext());
		}
		return targetData;
	}

	public HashMap<String, String> getTargetReportDaily(SQLiteDatabase db) {
		HashMap<String, String> targetData = new HashMap<String, String>();
		String selectQuery = "SELECT * FROM target_report_daily";
		Log.d("PROGRESSLISTQUERY", selectQuery);
		Cursor cursor = db.rawQuery(selectQuery, null);
		// Move to first row
		if (cursor.moveToFirst()) {
			do {
				targetData.put("target", cursor.getString(cursor.getColumnIndex("target")));
				targetData.put("coverage", cursor.getString(cursor.getColumnIndex("coverage")));
				targetData.put("productivity", cursor.getString(cursor.getColumnIndex("productivity")));
				targetData.put("remaining", cursor.getString(cursor.getColumnIndex("remaining")));
			} while (cursor.moveToNext());
		}
		return targetData;
	}

	public List<HashMap<String, String>> getSavedDailyTargets(SQLiteDatabase db) {
		String selectQuery = "select distinct sum(target) as target,sum(productivity) as productivity,sum(coverage) as coverage,route_code from (\n" + "select count(outlet_code) as target ,0 as productivity, 0 as coverage, route_code from outlets group by route_code\n" + "union all\n" + "select 0 as target, count(Outlet_Code) as productivity, 0  as coverage, route_code from outlet_status where outlet_status='Open' group by route_code\n" + "union all\n" + "select 0 as target, 0 as productivity, count(Outlet_Code)  as coverage, route_code from outlet_status  group by route_code\n" + ")group by route_code";
		Log.d("Query", selectQuery);

		Cursor cursor = db.rawQuery(selectQuery, null);
		List<HashMap<String, String>> targets = new ArrayList<>();

		// Move to first row
		if (cursor.moveToFirst()) {
			do {
				HashMap<String, String> targetData = new HashMap<String, String>();
				targetData.put("target", cursor.getString(cursor.getColumnIndex("target")));
				targetData.put("coverage", cursor.getString(cursor.getColumnIndex("coverage")));
				targetData.put("productivity", cursor.getString(cursor.getColumnIndex("productivity")));
				targets.add(targetData);
			} while (cursor.moveToNext());
		}
		return targets;
	}


}
