package com.valdatia.omssmartsaleman.local_db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

/**
 * Local SQLite helpers for the sales data. Nearly every method works on a database handed in by
 * the caller and neither opens nor closes it. The insert calls ignore the row id returned by
 * insert, including the -1 it returns on failure.
 */
public class UserDb extends SQLiteOpenHelper {

    public void insertOutletProgress(String outletCode, String outletStatus, String addOrder, String addProductAvailability, SQLiteDatabase db) {
        // The existing row for this outlet is deleted before the new one is written. This keeps
        // outlet_progress_log at one row per outlet_code when rows are added only here.
        deleteOutletProgress(outletCode, db);
        ContentValues values = new ContentValues();
        values.put("outlet_code", outletCode);
        values.put("outlet_status", outletStatus);
        values.put("add_order", addOrder);
        values.put("add_product_availability", addProductAvailability);
        db.insert("outlet_progress_log", null, values);
        Log.d("Database operation", "OutletActivity Progress Log inserted.");
    }

    // The where clause "?" bound to "1" is always true, so every row is removed.
    public void clearOutletProgress(SQLiteDatabase db) {
        db.delete("outlet_progress_log", "?", new String[]{"1"});
    }

    public void insertReports(String v_no, String vdate, String route_code, String route_name, String outlet_code, String outlet_name, String product_group_id, String product_group_name, String item_id, String item_name, String current_price, String quantity, String net_amount, String order_status, String agent_desc, SQLiteDatabase db) {
        ContentValues values = new ContentValues();
        values.put("v_no", v_no);
        values.put("vdate", vdate);
        values.put("route_code", route_code);
        values.put("route_name", route_name);
        values.put("outlet_code", outlet_code);
        values.put("outlet_name", outlet_name);
        values.put("product_group_id", product_group_id);
        values.put("product_group_name", product_group_name);
        values.put("item_id", item_id);
        values.put("item_name", item_name);
        values.put("current_price", current_price);
        values.put("quantity", quantity);
        values.put("net_amount", net_amount);
        values.put("order_status", order_status);
        // The agent description column is named through a UserDetail.Report constant, unlike the
        // literal column names around it.
        values.put(UserDetail.Report.REPORT_AGENT_DESC, agent_desc);
        db.insert("report", null, values);
        Log.d("Database operation", "Report is  inserted in local database.");
    }

    public void insertReportDetails(String v_no, String product_group_id, String product_group_name, String item_id, String item_name, String rate, String amount, String vdate, SQLiteDatabase db) {
        ContentValues values = new ContentValues();
        values.put("v_no", v_no);
        values.put("product_group_id", product_group_id);
        values.put("product_group_name", product_group_name);
        values.put("item_id", item_id);
        values.put("item_name", item_name);
        values.put("rate", rate);
        values.put("amount", amount);
        values.put("vdate", vdate);
        db.insert("report_details", null, values);
        Log.d("Database operation", "Report Details is inserted in local database.");
    }

    public void deleteOutletProgress(String outletCode, SQLiteDatabase db) {
        String selection = "outlet_code=?";
        db.delete("outlet_progress_log", selection, new String[]{outletCode});
    }

    /**
     * If several rows match, each one overwrites the same keys, so the map holds the values of the
     * last row read. When nothing matches, the map is empty rather than null.
     */
    public HashMap<String, String> getOutletProgress(String outletCode, SQLiteDatabase db) {

        HashMap<String, String> wordList = new HashMap<String, String>();

        String selectQuery = "SELECT * FROM outlet_progress_log WHERE outlet_code=?";
        Log.d("PROGRESSLISTQUERY", selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{outletCode});


        if (cursor.moveToFirst()) {
            do {

                wordList.put("outlet_code", cursor.getString(cursor.getColumnIndex("outlet_code")));
                wordList.put("outlet_status", cursor.getString(cursor.getColumnIndex("outlet_status")));
                wordList.put("add_order", cursor.getString(cursor.getColumnIndex("add_order")));
                wordList.put("add_product_availability", cursor.getString(cursor.getColumnIndex("add_product_availability")));
            } while (cursor.moveToNext());

            return wordList;
        } else
            return wordList;

    }

    public void insertUserLoginHistory(String login_user, String user_name, String device_id, double latitude, double longitude, String date_time, SQLiteDatabase db) {
        ContentValues values = new ContentValues();
        // user_login_count is filled with the same login_user value as the login_user column.
        values.put("user_login_count", login_user);
        values.put("login_user", login_user);
        values.put("user_name", user_name);
        values.put("user_device_id", device_id);
        values.put("latitude", latitude);
        values.put("longitude", longitude);
        values.put("date_time", date_time);
        db.insert("user_login_history", null, values);
        Log.d("Database operation", "one user login row is inserted");
    }

    public void addUserAttendanceData(String userCode, String userLogin, String userPassword, String userDeviceId, String userNumber, String date_time, Double latitude, Double longitude, Boolean isEnable, String userDbName, String userCompanyName, String userPanNo, String userType, SQLiteDatabase db) {
        ContentValues values = new ContentValues();
        values.put("user_code", userCode);
        values.put("user_login", userLogin);
        values.put("user_password", userPassword);
        values.put("user_device_id", userDeviceId);
        values.put("user_number", userNumber);
        values.put("date_time", date_time);
        values.put("latitude", latitude);
        values.put("longitude", longitude);
        values.put("is_enable", isEnable);
        values.put("user_db_name", userDbName);
        values.put("user_company_name", userCompanyName);
        values.put("user_pan_no", userPanNo);
        values.put("user_type", userType);
        db.insert("user", null, values);
        Log.d("Database operation", "user attendance is done row is inserted");
    }

    /**
     * Every row of the user table is removed, including stored login and password data.
     */
    public void clearAttendanceData(SQLiteDatabase db) {
        db.delete("user", "?", new String[]{"1"});
    }


    public void insertUserGPSTracking(String user_name, String date_time, double latitude, double longitude, SQLiteDatabase db) {

        ContentValues values = new ContentValues();
        values.put("user_name", user_name);
        // The date_time argument is stored in the current_time column, and retrieveUserGPSTracking
        // reads it back under that name.
        values.put("current_time", date_time);
        values.put("latitude", latitude);
        values.put("longitude", longitude);
        db.insert("user_gps_tracking", null, values);
        Log.e("Movement gps", "one user gps tracking is added in the table ");

    }

    public void insertRoutes(String route_code, String route_desc, SQLiteDatabase db) {

        ContentValues values = new ContentValues();
        values.put("route_code", route_code);
        values.put("route_desc", route_desc);
        db.insert("routes", null, values);
        Log.d("Database operation", "routes are inserted  ");

    }

    /**
     * Latitude, longitude and balance are stored here as strings, while u_outlets stores its
     * coordinates as Double.
     */
    public void insertOutlets(String route_code, String outlet_code, String outlet_desc, String outlet_contact, String outlet_person, String outlet_pan, String outlet_landLine, String outlet_email, String outlet_address, String outlet_price_tag, String latitude, String longitude, String balance, SQLiteDatabase db) {

        ContentValues values = new ContentValues();
        values.put("route_code", route_code);
        values.put("outlet_code", outlet_code);
        values.put("outlet_desc", outlet_desc);
        values.put("outlet_contact", outlet_contact);
        values.put("outlet_person", outlet_person);
        values.put("outlet_pan", outlet_pan);
        values.put("outlet_landLine", outlet_landLine);
        values.put("outlet_email", outlet_email);
        values.put("outlet_address", outlet_address);
        values.put("outlet_price_tag", outlet_price_tag);
        values.put("latitude", latitude);
        values.put("longitude", longitude);
        values.put("balance", balance);
        db.insert("outlets", null, values);
        Log.d("Database operation", "outlets are inserted ");

    }

    public void insertCustomer(String cat, String ledger, String amnt, String code, String add, String pan, SQLiteDatabase db) {


        ContentValues values = new ContentValues();
        // The column name is spelled "Catagory", and fetchCustomer reads it with the same
        // spelling. Both places must change together.
        values.put("Catagory", cat);
        values.put("Ledger", ledger);
        values.put("Amount", amnt);
        values.put("Code", code);
        values.put("Address", add);
        values.put("PanNo", pan);

        db.insert("customerTable", null, values);
        Log.d("Database operation", "customer are inserted ");
    }

    /**
     * Only Catagory, Amount and Code are copied into each map. Ledger, Address and PanNo are
     * stored but not returned here. An empty list comes back when the code matches no row.
     */
    public ArrayList<HashMap> fetchCustomer(String code, SQLiteDatabase db) {

        ArrayList<HashMap> producList = new ArrayList<>();
        String selectQuery = "SELECT * FROM customerTable where Code=?";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{code});
        if (cursor.moveToFirst()) {
            do {
                HashMap<String, String> wordList = new HashMap<String, String>();
                wordList.put("Catagory", cursor.getString(cursor.getColumnIndex("Catagory")));
                wordList.put("Amount", cursor.getString(cursor.getColumnIndex("Amount")));
                wordList.put("Code", cursor.getString(cursor.getColumnIndex("Code")));

                producList.add(wordList);
            } while (cursor.moveToNext());
        }

        return producList;
    }

    /**
     * Every row of customerTable is removed.
     */
    public void clearCustomerData(SQLiteDatabase db) {
        db.delete("customerTable", "?", new String[]{"1"});

    }

    /**
     * Both routes and outlets are emptied together, since outlet rows carry a route_code that
     * refers to the routes table.
     */
    public void clearRouteData(SQLiteDatabase db) {
        db.delete("routes", "?", new String[]{"1"});
        db.delete("outlets", "?", new String[]{"1"});

    }

    public void insertGroups(String gCode, String gDesc, SQLiteDatabase db) {

        ContentValues values = new ContentValues();
        values.put("GrpCode", gCode);
        values.put("GrpDesc", gDesc);
        db.insert("p_groups", null, values);
        Log.d("Database operation", "product groups  are inserted  ");

    }

    public void insertProductGroups(String product_id, String product_desc, SQLiteDatabase db) {

        ContentValues values = new ContentValues();
        values.put("product_id", product_id);
        values.put("product_desc", product_desc);
        db.insert("product_groups", null, values);
        Log.d("Database operation", "product groups  are inserted  ");

    }

    public void insertItems(String product_group_id, String item_id, String item_desc, String item_qty_stock, String item_unit_price,
                            String item_unit_alias, String item_exercise_percentage, String item_discount_percentage, String item_tax_percentage, String stock, SQLiteDatabase db) {

        ContentValues values = new ContentValues();
        values.put("product_group_id", product_group_id);
        values.put("item_id", item_id);
        values.put("item_desc", item_desc);
        values.put("item_qty_stock", item_qty_stock);
        values.put("item_unit_price", item_unit_price);
        // The unit alias column name comes from a UserDetail.Item constant.
        values.put(UserDetail.Item.ITEM_UNIT_ALIAS, item_unit_alias);
        values.put("item_exercise_percentage", item_exercise_percentage);
        values.put("item_discount_percentage", item_discount_percentage);
        values.put("item_tax_percentage", item_tax_percentage);
        values.put("StockBalance", stock);
        db.insert("items", null, values);
        Log.d("Database operation", " product items are inserted  ");

    }

    public void insertOrderDetails(String route_code, String outlet_code, String lat, String lng, String orderby, String comment, String status, String timestamp, String gl_desc, String product, SQLiteDatabase db) {

        // Any existing order_items_details rows for the same route and outlet are deleted first.
        // Each insert therefore replaces the earlier order for that pair instead of adding a
        // second one.
        validateDuplicateOutletOrder(route_code, outlet_code, db);

        ContentValues values = new ContentValues();
        values.put("route_code", route_code);
        values.put("outlet_code", outlet_code);
        values.put("lat", lat);
        values.put("lng", lng);
        values.put("orderby", orderby);
        values.put("comment", comment);
        values.put("status", status);
        values.put("timestamp", timestamp);
        values.put("gl_desc", gl_desc);
        values.put("product", product);
        db.insert("order_items_details", null, values);
        Log.d("ORDERDETAILS", route_code + " " + outlet_code + " " + lat + " " + lng + " " + orderby + " status:" + status);
    }


    /**
     * Despite its name, this method checks nothing and returns nothing. It deletes every
     * order_items_details row that matches both the route code and the outlet code.
     */
    public void validateDuplicateOutletOrder(String routeCode, String outletCode, SQLiteDatabase db) {
        String whereClause = "route_code=? AND outlet_code=?";
        db.delete("order_items_details", whereClause, new String[]{routeCode, outletCode});
    }

    public void insertNoOrder(String route_code, String outlet_code, String reason, String lat, String lng, String timestamp, SQLiteDatabase db) {

        ContentValues values = new ContentValues();

        values.put("route_code", route_code);
        values.put("outlet_code", outlet_code);
        values.put("reason", reason);
        values.put("lat", lat);
        values.put("lng", lng);
        values.put("timestamp", timestamp);
        db.insert("no_orders", null, values);
        Log.d("Database operation", "one no order  is inserted in ld.");

    }

    /**
     * Every row of no_orders is removed.
     */
    public void clearNoOrderReason(SQLiteDatabase db) {
        db.delete("no_orders", "?", new String[]{"1"});
    }

    /**
     * lat and lng arrive as Double here, unlike the string coordinates used by insertNoOrder and
     * insertOrderDetails.
     */
    public void insertAvailability(String route_code, String outlet_code, String item_code, String item_name, String availability, String selling_price, Double lat, Double lng, String timestamp, SQLiteDatabase db) {

        ContentValues values = new ContentValues();
        values.put("route_code", route_code);
        values.put("outlet_code", outlet_code);
        values.put("item_code", item_code);
        values.put("item_name", item_name);
        values.put("availability", availability);
        values.put("selling_price", selling_price);
        values.put("lat", lat);
        values.put("lng", lng);
        values.put("timestamp", timestamp);

        db.insert("availabilities", null, values);
        Log.d("SAVEAVAILABILITY", "one availability is inserted in ld." + item_name);

    }

    // The stored timestamp is the current time in seconds; the timestamp argument is not used.
    public void insertOutletStatus(String route_code, String outlet_code, String outlet_status, String outlet_image_blob, String lat, String lng, String timestamp, SQLiteDatabase db) {

        // Milliseconds are cut to whole seconds by integer division. For example, 1234567 ms gives
        // 1234 s, and the dropped 567 ms is lost.
        long timeSeconds = Calendar.getInstance().getTimeInMillis();
        timeSeconds = timeSeconds / 1000;
        // The old status for this route and outlet is removed before the insert. This keeps one
        // outlet_status row per route_code and outlet_code pair, as long as all writes go through
        // this method.
        deleteOutletStatus(route_code, outlet_code, db);
        ContentValues values = new ContentValues();
        values.put("route_code", route_code);
        values.put("outlet_code", outlet_code);
        values.put("outlet_status", outlet_status);
        values.put("outlet_image_blob", outlet_image_blob);
        values.put("lat", lat);
        values.put("lng", lng);
        values.put("timestamp", String.valueOf(timeSeconds));

        db.insert("outlet_status", null, values);
        Log.d("Database operation", "one outlet status is inserted in ld.");

    }

    /**
     * Every row of outlet_status is removed.
     */
    public void clearOutletStatus(SQLiteDatabase db) {
        db.delete("outlet_status", "?", new String[]{"1"});
    }

    /**
     * Only rows with status_flag = 1 for this outlet are removed. Rows for the same outlet with
     * any other flag stay in u_outlets.
     */
    public void validateDuplicateEditedOutlet(String outletCode, SQLiteDatabase db) {
        String whereClause = "status_flag = 1 AND outlet_code=?";
        db.delete("u_outlets", whereClause, new String[]{outletCode});
    }

    /**
     * db is not the last parameter here, because agent_code comes after it. Callers must pass
     * arguments in this order.
     */
    public void insertNewOutlets(String outlet_code, String outlet_name, String outlet_route_code, String outlet_address, String outlet_mobile_no, String outlet_land_line,
                                 String outlet_email, String contact_person, String outlet_pan_no, Double outlet_latitude,
                                 Double outlet_longitude, String outlet_price_tag, String status_flag, SQLiteDatabase db, String agent_code) {


        ContentValues values = new ContentValues();
        values.put("outlet_code", outlet_code);
        values.put("outlet_name", outlet_name);
        values.put("outlet_route_code", outlet_route_code);
        values.put("outlet_address", outlet_address);
        values.put("outlet_mobile_no", outlet_mobile_no);
        values.put("outlet_land_line", outlet_land_line);
        values.put("outlet_email", outlet_email);
        values.put("contact_person", contact_person);
        values.put("outlet_pan_no", outlet_pan_no);
        values.put("outlet_latitude", outlet_latitude);
        values.put("outlet_longitude", outlet_longitude);
        values.put("outlet_price_tag", outlet_price_tag);
        values.put("status_flag", status_flag);
        values.put("agent_code", agent_code);

        db.insert("u_outlets", null, values);
        Log.d("Database operation", "one  new outlet  is inserted in local database.");
    }

    /**
     * This method removes every u_outlets row whatever its status_flag, using the same always-true
     * where clause as the other clear methods.
     */
    public void deleteNewlyAddedOutlet(SQLiteDatabase db) {
        db.delete("u_outlets", "?", new String[]{"1"});
    }


    public void deleteOutletStatus(String routeCode, String outletCode, SQLiteDatabase db) {
        String whereClause = "route_code=? AND outlet_code=?";
        db.delete("outlet_status", whereClause, new String[]{routeCode, outletCode});
    }


    /**
     * Returns every outlet_status row as a map of strings keyed by column name. The list is empty
     * when the table has no rows.
     */
    public ArrayList<HashMap> getOutletStatus(SQLiteDatabase db) {


        ArrayList<HashMap> wordList = new ArrayList<>();

        String selectQuery = "SELECT * FROM outlet_status";
        Log.d("SELECTQUERY", selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {
                HashMap<String, String> item = new HashMap<String, String>();

                item.put("route_code", cursor.getString(cursor.getColumnIndex("route_code")));
                item.put("outlet_code", cursor.getString(cursor.getColumnIndex("outlet_code")));
                item.put("outlet_status", cursor.getString(cursor.getColumnIndex("outlet_status")));
                item.put("outlet_image_blob", cursor.getString(cursor.getColumnIndex("outlet_image_blob")));
                item.put("lat", cursor.getString(cursor.getColumnIndex("lat")));
                item.put("lng", cursor.getString(cursor.getColumnIndex("lng")));
                item.put("timestamp", cursor.getString(cursor.getColumnIndex("timestamp")));

                wordList.add(item);
            } while (cursor.moveToNext());
            return wordList;
        } else
            return wordList;

    }


    /**
     * Returns "" when the outlet code is not found. If the outlet is listed under more than one
     * route, DISTINCT still yields several rows. The last one read wins, and without ORDER BY that
     * order is not fixed.
     */
    public String getRouteCode(String outletCode, SQLiteDatabase db) {

        String routeCode = "";

        String selectQuery = "SELECT DISTINCT route_code FROM outlets WHERE outlet_code=?";
        Log.d("GETROUTESQL", selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{outletCode});

        if (cursor.moveToFirst()) {
            do {
                routeCode = cursor.getString(cursor.getColumnIndex("route_code"));
            } while (cursor.moveToNext());
            return routeCode;
        } else
            return routeCode;

    }


    /**
     * This and the other retrieve methods return an open cursor over the whole table. The caller
     * owns the cursor and must close it.
     */
    public Cursor retrieveRoutes(SQLiteDatabase db) {
        Cursor c = db.query("routes", new String[]{"route_code", "route_desc"}, null, null, null, null, null);
        return c;
    }

    public Cursor retrieveOutlets(SQLiteDatabase db) {
        // Only five outlet columns are selected. Price tag, coordinates and balance have to be
        // read some other way.
        Cursor c = db.query("outlets", new String[]{"route_code", "outlet_code", "outlet_desc", "outlet_contact", "outlet_person"}, null, null, null, null, null);
        return c;
    }

    public Cursor retrieveProductGroups(SQLiteDatabase db) {
        Cursor c = db.query("product_groups", new String[]{"product_id", "product_desc"}, null, null, null, null, null);
        return c;
    }

    /**
     * Only the listed columns are selected, so item_unit_alias and StockBalance are not in this
     * cursor.
     */
    public Cursor retrieveItems(SQLiteDatabase db) {
        Cursor c = db.query("items", new String[]{"product_group_id", "item_id", "item_desc", "item_qty_stock", "item_unit_price", "item_exercise_percentage", "item_discount_percentage", "item_tax_percentage"}, null, null, null, null, null);
        return c;
    }


    public Cursor retrieveUserNumber(SQLiteDatabase db) {
        Cursor c = db.query("user_login_history", new String[]{"login_user"}, null, null, null, null, null);
        return c;
    }


    /**
     * user_type is stored by addUserAttendanceData but is not among the columns selected here.
     */
    public Cursor retrieveUserLoginDetails(SQLiteDatabase db) {
        Cursor c = db.query("user", new String[]{"user_code", "user_login", "user_password",
                        "user_device_id", "user_number", "date_time", "latitude",
                        "longitude", "is_enable", "user_db_name", "user_company_name",
                        "user_pan_no"},
                null, null, null, null, null);
        return c;
    }

    public Cursor retrieveUserLoginHistory(SQLiteDatabase db) {
        Cursor c = db.query("user_login_history", new String[]{"user_login_count",
                        "login_user", "user_name",
                        "latitude", "longitude",
                        "date_time"}, null, null, null, null,
                null);
        return c;
    }

    public Cursor retrieveUserGPSTracking(SQLiteDatabase db) {
        Cursor c = db.query("user_gps_tracking", new String[]{"user_name", "current_time", "latitude", "longitude"}, null, null, null, null, null);
        return c;
    }


    public Cursor retrieveNoOrders(SQLiteDatabase db) {
        Cursor c = db.query("no_orders", new String[]{"route_code", "outlet_code", "reason", "lat", "lng", "timestamp"}, null, null, null, null, null);
        return c;
    }

    public Cursor retrieveAvailabilities(SQLiteDatabase db) {
        Cursor c = db.query("availabilities", new String[]{"route_code", "outlet_code", "item_code", "item_name", "availability", "selling_price", "lat", "lng", "timestamp"}, null, null, null, null, null);
        return c;
    }


    /**
     * This method opens its own writable database instead of taking one from the caller. The row
     * changes only when both the login and the old password match. If they don't match, nothing is
     * updated and execSQL gives no count back.
     */
    public void updateUserPassword(String user, String old_pass, String new_pass) {
        // Gets the data repository in write mode
        SQLiteDatabase db = this.getWritableDatabase();
        String sql = "UPDATE user SET user_password = ? WHERE user_login = ? AND user_password = ?";
        // This log line runs before the update, so it is written even when no row matches.
        Log.d("Database operation", " user Password is updated");
        db.execSQL(sql, new Object[]{new_pass, user, old_pass});

    }

    public ArrayList<HashMap> getRoutes(SQLiteDatabase db) {


        ArrayList<HashMap> wordList = new ArrayList<HashMap>();

        // The LEFT JOIN keeps routes that have no ordered_items rows, and IFNULL reports them with
        // status_flag '0'. When a route has several ordered_items rows, GROUP BY leaves
        // status_flag as a bare column, so SQLite takes it from one arbitrary row of that group.
        String selectQuery = "SELECT r.*, IFNULL(o.status_flag,'0') AS status_flag FROM routes  r" +
                " LEFT JOIN ordered_items o ON r.route_code=o.route_code" +
                " GROUP BY r.route_code";
        Log.d("GETROUTESQUERY", selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {
                HashMap<String, String> map = new HashMap<String, String>();

                map.put("route_code", cursor.getString(cursor.getColumnIndex("route_code")));
                map.put("route_desc", cursor.getString(cursor.getColumnIndex("route_desc")));
                map.put("status_flag", cursor.getString(cursor.getColumnIndex("status_flag")));

                wordList.add(map);
            } while (cursor.moveToNext());
            return wordList;
        } else
            return wordList;

    }

    public ArrayList<HashMap> gettodayorders(SQLiteDatabase db) {


        ArrayList<HashMap> wordList = new ArrayList<HashMap>();

        return wordList;

    }

    /**
     * The SQL aliases rename item_name, quantity and net_amount to item_desc, item_qty_ordered and
     * total, and those aliases become the map keys. The list is empty when the voucher has no
     * ordered_items rows.
     */
    public ArrayList<HashMap> getTodayOrderChildData(String voucher_no, SQLiteDatabase db) {

        ArrayList<HashMap> wordList = new ArrayList<HashMap>();


        String selectQuery = "select item_name as item_desc,quantity as item_qty_ordered, net_amount as total from ordered_items" +
                " where v_no=?";
        Log.d("SELCECTQUERY TODAY C", selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{voucher_no});

        if (cursor.moveToFirst()) {
            do {
                HashMap<String, String> map = new HashMap<String, String>();

                map.put("item_desc", cursor.getString(cursor.getColumnIndex("item_desc")));
                map.put("total", cursor.getString(cursor.getColumnIndex("total")));
                map.put("item_qty_ordered", cursor.getString(cursor.getColumnIndex("item_qty_ordered")));

                wordList.add(map);
            } while (cursor.moveToNext());
            return wordList;
        } else
            return wordList;

    }


}
