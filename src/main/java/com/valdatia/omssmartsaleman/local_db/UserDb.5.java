package com.valdatia.omssmartsaleman.local_db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Each query method reads through the SQLiteDatabase passed in by the caller and returns one
 * HashMap per row. Map keys are the column names or aliases named in the SELECT, and values are
 * read with getString, so numbers arrive as text and SQL NULL as null. getColumnIndex returns -1
 * for a column absent from the result, and getString(-1) then throws, so the SELECT list and the
 * map keys must change together. An empty result gives an empty list, never null.
 */
public class UserDb extends SQLiteOpenHelper {


    /**
     * Aliases rename the columns to item_desc, item_qty_ordered and total. Callers must use these
     * keys, not the raw column names returned by getReportDateOutletItemDetails.
     */
    public ArrayList<HashMap> getReportToadyOutletItemDetails(String outletCode, String date,SQLiteDatabase db) {

        ArrayList<HashMap> outletsDetail= new ArrayList<HashMap>();
        String Query = "SELECT item_name as item_desc" +
                ", quantity as item_qty_ordered" +
                ", net_amount as total from report where outlet_code = ? and vdate like ?";
        // The trailing % makes this a prefix match, so "D" matches any vdate that begins with "D",
        // such as a date followed by a time. Any % or _ already inside date also acts as a
        // wildcard, and LIKE ignores ASCII case.
        date = date+"%";
        Log.d("REPORTTODAYSLIST", Query);
        Cursor cursor=db.rawQuery(Query,new String[] {outletCode,date});
        if (cursor.moveToFirst()) {
            do {
                HashMap hmap=new HashMap();
                hmap.put("item_desc",cursor.getString(cursor.getColumnIndex("item_desc")));
                hmap.put("item_qty_ordered",cursor.getString(cursor.getColumnIndex("item_qty_ordered")));
                hmap.put("total", cursor.getString(cursor.getColumnIndex("total")));
                outletsDetail.add(hmap);
            }while (cursor.moveToNext());
        }
        return outletsDetail;
    }
        public ArrayList<HashMap> getReportDateOutletItemDetails (String outtelCode, String date,SQLiteDatabase db){


        ArrayList<HashMap> outletsDetail = new ArrayList<HashMap>();
        // Unlike the LIKE lookups, this is an exact match, so a date-only argument will not find
        // rows whose vdate also carries a time part.
        String Query = "SELECT item_name, quantity, net_amount FROM report WHERE outlet_code = ? AND vdate = ?";
        Log.d("SELECTQUERY RPT_DETAILS", Query);
        Cursor cursor = db.rawQuery(Query, new String[]{String.valueOf(outtelCode), String.valueOf(date)});
        if (cursor.moveToFirst()) {
            do {
                HashMap hmap = new HashMap();
                hmap.put("item_name", cursor.getString(cursor.getColumnIndex("item_name")));
                hmap.put("quantity", cursor.getString(cursor.getColumnIndex("quantity")));
                hmap.put("net_amount", cursor.getString(cursor.getColumnIndex("net_amount")));
                outletsDetail.add(hmap);
            } while (cursor.moveToNext());
        }
        return outletsDetail;

    }
    public ArrayList<HashMap> getTodayOrderedDetailGroup (String date,SQLiteDatabase db){
        ArrayList<HashMap> listData = new ArrayList<HashMap>();
        // GROUP BY v_no gives one row per voucher. The other columns are not aggregated, so SQLite
        // takes them from one row of the group. That makes total the net_amount of a single row,
        // not a sum over the voucher. GI is the constant 1 on every row.
        String Query = "select v_no,outlet_name as outlet_desc, outlet_code, net_amount as total, v_no, item_id as item_code, 1 as GI "
                + "\nfrom report where vdate like ? group by v_no";
        Log.d("SELECTQUERYTODAY", Query);
        Cursor cursor = db.rawQuery(Query, new String[]{date + "%"});
        if (cursor.moveToFirst()) {
            do {
                HashMap hmap = new HashMap();
                hmap.put("outlet_desc", cursor.getString(cursor.getColumnIndex("outlet_desc")));
                hmap.put("item_code", cursor.getString(cursor.getColumnIndex("item_code")));
                hmap.put("outlet_code", cursor.getString(cursor.getColumnIndex("outlet_code")));
                hmap.put("GI", cursor.getString(cursor.getColumnIndex("GI")));
                hmap.put("total", cursor.getString(cursor.getColumnIndex("total")));
                hmap.put("v_no", cursor.getString(cursor.getColumnIndex("v_no")));
                listData.add(hmap);
            } while (cursor.moveToNext());
        }

        return listData;

    }

    public ArrayList<HashMap> getTodayOrderedDetailGroupByName (String agentDesc,String date,SQLiteDatabase db){

        ArrayList<HashMap> listData = new ArrayList<HashMap>();
        // Same grouping as getTodayOrderedDetailGroup, with a further filter on the agent column.
        // Because of GROUP BY v_no, outlet, item and total again come from one row per voucher.
        String Query = "select v_no,outlet_name as outlet_desc, outlet_code, net_amount as total, v_no, item_id as item_code, 1 as GI "
                + "\nfrom report where vdate like ?"
                +" "+" AND "+UserDetail.Report.REPORT_AGENT_DESC+" = ? "+
                 "group by v_no";

        Log.d("SELECTQUERYTODAY", Query);
        // Bind order must follow placeholder order: the date prefix fills the LIKE and agentDesc
        // fills the agent test.
        Cursor cursor = db.rawQuery(Query, new String[]{date + "%", String.valueOf(agentDesc)});
        if (cursor.moveToFirst()) {
            do {
                HashMap hmap = new HashMap();
                hmap.put("outlet_desc", cursor.getString(cursor.getColumnIndex("outlet_desc")));
                hmap.put("item_code", cursor.getString(cursor.getColumnIndex("item_code")));
                hmap.put("outlet_code", cursor.getString(cursor.getColumnIndex("outlet_code")));
                hmap.put("GI", cursor.getString(cursor.getColumnIndex("GI")));
                hmap.put("total", cursor.getString(cursor.getColumnIndex("total")));
                hmap.put("v_no", cursor.getString(cursor.getColumnIndex("v_no")));

                listData.add(hmap);
            } while (cursor.moveToNext());
        }

        return listData;

    }

    public ArrayList<HashMap> getRouteNameFromOutlet(String routeCode,SQLiteDatabase db) {

        ArrayList<HashMap> outletsDetail = new ArrayList<HashMap>();
        // The inner join drops outlets whose route_code has no row in routes. A route with no
        // outlets yields an empty list, not a route-only row.
        String Query = "SELECT  R.route_code, R.route_desc, " +
                "O.outlet_code, O.outlet_desc, O.outlet_contact, O.outlet_person" +
                " FROM routes R " +
                " INNER JOIN outlets O " +
                " ON O.route_code =  R.route_code" +
                " WHERE  R.route_code = ?";
        Log.d("SELECTQUERY", Query);
        Cursor cursor = db.rawQuery(Query, new String[]{String.valueOf(routeCode)});
        if (cursor.moveToFirst()) {
            do {
                HashMap hmap = new HashMap();
                hmap.put("route_code", cursor.getString(cursor.getColumnIndex("route_code")));
                hmap.put("route_desc", cursor.getString(cursor.getColumnIndex("route_desc")));
                hmap.put("outlet_code", cursor.getString(cursor.getColumnIndex("outlet_code")));
                hmap.put("outlet_desc", cursor.getString(cursor.getColumnIndex("outlet_desc")));
                hmap.put("outlet_contact", cursor.getString(cursor.getColumnIndex("outlet_contact")));
                hmap.put("outlet_person", cursor.getString(cursor.getColumnIndex("outlet_person")));


                outletsDetail.add(hmap);
            } while (cursor.moveToNext());
        }
        return outletsDetail;

    }
    public String hasOrderedAlready(String outletCode, SQLiteDatabase db) {
        String count = "0";
        // count(*) always returns exactly one row, so the "0" default is replaced whenever the
        // query runs. The result is returned as text, for example "3", and callers parse it.
        // status_flag=0 is the only state counted.
        String countQuery = "select count(*) as count from ordered_items WHERE outlet_code=? "
                +"AND status_flag=0";
        Log.d("CONFIRMORDERQUERY", countQuery);

        Cursor cursor = db.rawQuery(countQuery, new String[]{outletCode});
        if (cursor.moveToFirst()) {
            count = cursor.getString(cursor.getColumnIndex("count"));

        }
        return count;


    }
    public String checkConfirmOrder(String outletCode,SQLiteDatabase db){
        String count="0";
        // Same query and result as hasOrderedAlready. deleteOrderBeforeConfirm depends on the
        // value parsing as an integer.
        String countQuery = "select count(*) as count from ordered_items WHERE outlet_code=? "+
                "AND status_flag=0";
        Cursor cursor = db.rawQuery(countQuery, new String[]{outletCode});
        if (cursor.moveToFirst()){
            count=cursor.getString(cursor.getColumnIndex("count"));
        }

        return count;

    }
    /**
     * Order matters here: the item row is deleted first so that checkConfirmOrder counts only what
     * is left. Checking before the delete would still count the item being removed, so the header
     * row in order_items_details would survive the removal of the last item.
     */
    public void deleteOrderBeforeConfirm(String outletCode,String productGroupId, String itemCode,SQLiteDatabase db){


        db.delete("ordered_items", "outlet_code=? AND product_group_id=? AND item_code=?", new String[]{outletCode, productGroupId, itemCode});
        // Drop the order header once no unconfirmed items remain for the outlet
        if (Integer.parseInt(checkConfirmOrder(outletCode,db)) <= 0)
            db.delete("order_items_details", "outlet_code=?", new String[]{outletCode});

    }

    public ArrayList<HashMap> getItemDetails(String productGroup,SQLiteDatabase db) {
        ArrayList<HashMap> productsDetail = new ArrayList<HashMap>();
        // The inner join with product_groups excludes items whose product_group_id is missing
        // there. ITEM_UNIT_ALIAS is used both as the selected column and as the map key, so the
        // two must agree.
        String Query = "SELECT  "
                + "I.item_id, "
                + "I.item_qty_stock, "
                + "I.item_unit_price, "
                + "I." + UserDetail.Item.ITEM_UNIT_ALIAS + ", "
                + "I.item_exercise_percentage, "
                + "I.item_discount_percentage, "
                + "I.item_tax_percentage"
                + " FROM items I "
                + " INNER JOIN product_groups P "
                + " ON I.product_group_id =  P.product_id"
                + " WHERE  I.product_group_id = ?";

        Log.d("SELECTQUERY", Query);
        Cursor cursor = db.rawQuery(Query, new String[]{String.valueOf(productGroup)});
        if (cursor.moveToFirst()) {
            do {
                HashMap hmap = new HashMap();
                hmap.put("item_id", cursor.getString(cursor.getColumnIndex("item_id")));
                hmap.put("item_qty_stock", cursor.getString(cursor.getColumnIndex("item_qty_stock")));
                hmap.put("item_unit_price", cursor.getString(cursor.getColumnIndex("item_unit_price")));
                hmap.put(UserDetail.Item.ITEM_UNIT_ALIAS, cursor.getString(cursor.getColumnIndex(UserDetail.Item.ITEM_UNIT_ALIAS)));
                hmap.put("item_exercise_percentage", cursor.getString(cursor.getColumnIndex("item_exercise_percentage")));
                hmap.put("item_discount_percentage", cursor.getString(cursor.getColumnIndex("item_discount_percentage")));
                hmap.put("item_tax_percentage", cursor.getString(cursor.getColumnIndex("item_tax_percentage")));
                productsDetail.add(hmap);
            } while (cursor.moveToNext());
        }
        return productsDetail;

    }

    public void insertOrderedItems(String outlet_code, String route_code, String productGroup, String item_code, String item_qty_ordered, String item_unit_price, String extercise_rate, String excercise_amount, String discount_amount, String discount_percent, String tax_rate,
                                   String tax_amount, String total, String statusFlag, String gl_desc, String product, String timeStamp,
                                   SQLiteDatabase db) {


        // "##.##" keeps at most two fraction digits and drops trailing zeros, using
        // DecimalFormat's default half-even rounding. For example, 3.14159 gives "3.14", 12.50
        // gives "12.5" and 5.0 gives "5". Integer digits are never cut, so 1234.5 gives "1234.5".
        // The decimal separator follows the default locale.
        NumberFormat formatter = new DecimalFormat("##.##");
        ContentValues cv = new ContentValues();
        cv.put("outlet_code", outlet_code);
        cv.put("route_code", route_code);
        cv.put("product_group_id", productGroup);
        cv.put("item_code", item_code);
        cv.put("item_qty_ordered", item_qty_ordered);
        cv.put("item_unit_price", item_unit_price);
        // Float.parseFloat throws NumberFormatException on non-numeric text and
        // NullPointerException on null, so the caller must pass numeric strings for every
        // formatted field. A throw here happens before the insert, so nothing is written.
        cv.put("exercise_rate", String.valueOf(formatter.format(Float.parseFloat(extercise_rate))));
        cv.put("exercise_amount", String.valueOf(formatter.format(Float.parseFloat(excercise_amount))));
        cv.put("discount_amount", String.valueOf(formatter.format(Float.parseFloat(discount_amount))));
        cv.put("status_flag", statusFlag);

        cv.put("discount_percentage", discount_percent);
        cv.put("tax_rate", tax_rate);
        cv.put("tax_amount", String.valueOf(formatter.format(Float.parseFloat(tax_amount))));
        cv.put("total", String.valueOf(formatter.format(Float.parseFloat(total))));
        // lat, lng, orderby, comment and voucher_id start as the literal "NA". As a result,
        // getOrderedItemsByVoucherId("NA") returns every row that has not yet been given a
        // voucher.
        cv.put("lat", "NA");
        cv.put("lng", "NA");
        cv.put("orderby", "NA");
        cv.put("comment", "NA");
        cv.put("timestamp", timeStamp);
        cv.put("voucher_id", "NA");
        cv.put("gl_desc", gl_desc);
        cv.put("product", product);


        db.insert("ordered_items", null, cv);
        Log.d("ORDEREDDETAILS", route_code + " " + outlet_code + " " + item_code + " " + item_qty_ordered + " " + item_unit_price + " " + extercise_rate + excercise_amount + " " + discount_percent + " " + tax_amount + " " + total + " " + discount_amount);

    }

    /**
     * Values here are stored as given, without the two-decimal formatting used on insert. The
     * WHERE clause does not test status_flag, so rows that match on route, outlet, group and item
     * are updated whatever their status.
     */
    public void updateOrderedItem(String outletCode, String route_code, String productGroup, String item_code, String item_qty_ordered, String item_unit_price, String excercise_amount, String discount_amount, String discount_percent,
                                  String tax_amount, String total, SQLiteDatabase db) {

        new ContentValues();
        ContentValues cv = new ContentValues();
        cv.put("item_qty_ordered", item_qty_ordered);
        cv.put("item_unit_price", item_unit_price);
        cv.put("exercise_amount", excercise_amount);
        cv.put("discount_amount", discount_amount);
        cv.put("discount_percentage", discount_percent);
        cv.put("tax_amount", tax_amount);
        cv.put("total", total);

        db.update("ordered_items", cv, "route_code=? AND outlet_code=? AND " +
                "product_group_id=? AND item_code=?", new String[]{route_code, outletCode, productGroup, item_code});

    }

    public ArrayList<HashMap> getOrderedItemsByVoucherId(String voucherID,SQLiteDatabase db) {
        ArrayList<HashMap> productsDetail = new ArrayList<HashMap>();
        // Every column is selected, but only the pricing and quantity fields are copied into the
        // map.
        String Query = "SELECT * FROM ordered_items WHERE voucher_id=?";
        Log.d("SELECTQUERYVOUCHER", Query);
        Cursor cursor = db.rawQuery(Query, new String[]{String.valueOf(voucherID)});
        if (cursor.moveToFirst()) {
            do {
                HashMap hmap = new HashMap();
                hmap.put("item_unit_price", cursor.getString(cursor.getColumnIndex("item_unit_price")));
                hmap.put("item_code", cursor.getString(cursor.getColumnIndex("item_code")));
                hmap.put("item_qty_ordered", cursor.getString(cursor.getColumnIndex("item_qty_ordered")));
                hmap.put("discount_percentage", cursor.getString(cursor.getColumnIndex("discount_percentage")));
                hmap.put("discount_amount", cursor.getString(cursor.getColumnIndex("discount_amount")));
                hmap.put("exercise_rate", cursor.getString(cursor.getColumnIndex("exercise_rate")));
                hmap.put("exercise_amount", cursor.getString(cursor.getColumnIndex("exercise_amount")));
                hmap.put("tax_rate", cursor.getString(cursor.getColumnIndex("tax_rate")));
                hmap.put("tax_amount", cursor.getString(cursor.getColumnIndex("tax_amount")));
                hmap.put("total", cursor.getString(cursor.getColumnIndex("total")));
                productsDetail.add(hmap);


            } while (cursor.moveToNext());
        }

        return productsDetail;

    }

    public ArrayList<HashMap> getOrderItemDetails(String order_status,SQLiteDatabase db) {

        ArrayList<HashMap> orderDetail = new ArrayList<HashMap>();
        // A null or empty status falls back to "0", so the query always has a value to bind.
        String status = "0";
        if (order_status == null) {
            status = "0";
        } else if (order_status.isEmpty()) {
            status = "0";
        } else {
            status = order_status;
        }

        // The filter is on status in order_items_details, whereas the ordered_items queries filter
        // on status_flag.
        String Query = "SELECT * FROM order_items_details WHERE status=?";

        Log.d("SELECTQUERY", Query);
        Cursor cursor = db.rawQuery(Query, new String[]{status});
        if (cursor.moveToFirst()) {
            do {
                HashMap hmap = new HashMap();
                hmap.put("route_code", cursor.getString(cursor.getColumnIndex("route_code")));
                hmap.put("outlet_code", cursor.getString(cursor.getColumnIndex("outlet_code")));
                hmap.put("lat", cursor.getString(cursor.getColumnIndex("lat")));
                hmap.put("lng", cursor.getString(cursor.getColumnIndex("lng")));
                hmap.put("orderby", cursor.getString(cursor.getColumnIndex("orderby")));
                hmap.put("comment", cursor.getString(cursor.getColumnIndex("comment")));
                hmap.put("timestamp", cursor.getString(cursor.getColumnIndex("timestamp")));

                orderDetail.add(hmap);
            } while (cursor.moveToNext());

        }

        return orderDetail;

    }

    /**
     * The status is bound as text, so the match follows SQLite's comparison rules against the
     * column's stored type.
     */
    public ArrayList<HashMap> getNewAddedOutletDetails(String status,SQLiteDatabase db) {
        ArrayList<HashMap> outletsDetail = new ArrayList<HashMap>();
        String Query = "SELECT * FROM u_outlets where status_flag = ?";
        Log.d("SELECTQUERY_NEW OUTLET", Query);
        Cursor cursor = db.rawQuery(Query, new String[]{String.valueOf(status)});
        if (cursor.moveToFirst()) {
            do {
                HashMap hmap = new HashMap();
                hmap.put("outlet_code", cursor.getString(cursor.getColumnIndex("outlet_code")));
                hmap.put("outlet_name", cursor.getString(cursor.getColumnIndex("outlet_name")));
                hmap.put("outlet_route_code", cursor.getString(cursor.getColumnIndex("outlet_route_code")));
                hmap.put("outlet_address", cursor.getString(cursor.getColumnIndex("outlet_address")));
                hmap.put("outlet_mobile_no", cursor.getString(cursor.getColumnIndex("outlet_mobile_no")));
                hmap.put("outlet_land_line", cursor.getString(cursor.getColumnIndex("outlet_land_line")));
                hmap.put("outlet_email", cursor.getString(cursor.getColumnIndex("outlet_email")));
                hmap.put("contact_person", cursor.getString(cursor.getColumnIndex("contact_person")));
                hmap.put("outlet_pan_no", cursor.getString(cursor.getColumnIndex("outlet_pan_no")));
                hmap.put("outlet_latitude", cursor.getString(cursor.getColumnIndex("outlet_latitude")));
                hmap.put("outlet_longitude", cursor.getString(cursor.getColumnIndex("outlet_longitude")));
                hmap.put("outlet_price_tag", cursor.getString(cursor.getColumnIndex("outlet_price_tag")));
                hmap.put("status_flag", cursor.getString(cursor.getColumnIndex("status_flag")));
                hmap.put("agent_code", cursor.getString(cursor.getColumnIndex("agent_code")));

                outletsDetail.add(hmap);
            } while (cursor.moveToNext());
        }
        return outletsDetail;

    }

    public ArrayList<HashMap> getAllVouchers(String status,SQLiteDatabase db) {
        ArrayList<HashMap> voucherDetail = new ArrayList<HashMap>();
        // A null or empty status falls back to "0", matching getOrderItemDetails.
        String order_status = "0";
        if (status == null) {
            order_status = "0";
        } else if (status.isEmpty()) {
            order_status = "0";
        } else {
            order_status = status;
        }
        // DISTINCT applies to the whole selected tuple. A voucher_id whose rows differ in lat,
        // lng, timestamp or any other listed column therefore appears once per variant. All rows
        // still carrying "NA" and otherwise equal collapse into one.
        String Query = "SELECT DISTINCT voucher_id, lat, route_code, outlet_code, lng, orderby, comment, timestamp " +
                " FROM ordered_items WHERE status_flag=?";
        Log.d("VOUCHERID", Query);
        Cursor cursor = db.rawQuery(Query, new String[]{order_status});
        if (cursor.moveToFirst()) {
            do {
                HashMap hmap = new HashMap();
                hmap.put("route_code", cursor.getString(cursor.getColumnIndex("route_code")));
                hmap.put("outlet_code", cursor.getString(cursor.getColumnIndex("outlet_code")));
                hmap.put("voucher_id", cursor.getString(cursor.getColumnIndex("voucher_id")));
                hmap.put("lng", cursor.getString(cursor.getColumnIndex("lng")));
                hmap.put("lat", cursor.getString(cursor.getColumnIndex("lat")));
                hmap.put("timestamp", cursor.getString(cursor.getColumnIndex("timestamp")));
                hmap.put("orderby", cursor.getString(cursor.getColumnIndex("orderby")));
                hmap.put("comment", cursor.getString(cursor.getColumnIndex("comment")));

                voucherDetail.add(hmap);
            } while (cursor.moveToNext());
        }
        Log.d("ALLVOUCHERS", voucherDetail.toString());
        return voucherDetail;

    }

    public ArrayList<HashMap> getOrderedItems(String confirm_status,SQLiteDatabase db) {
        ArrayList<HashMap> orderedItemDetail = new ArrayList<HashMap>();
        // A null or empty status falls back to "0".
        String status = "0";
        if (confirm_status == null) {
            status = "0";
        } else if (confirm_status.isEmpty()) {
            status = "0";
        } else {

            status = confirm_status;
        }
        // The LEFT JOINs keep every ordered item even when no item, header or outlet row matches;
        // the joined columns are then null. order_items_details is joined on outlet_code alone, so
        // an outlet with several header rows repeats each item. DISTINCT removes only rows that
        // are identical in every selected column.
        String Query = "SELECT DISTINCT o.*," +
                "i.item_desc," +
                "i.item_exercise_percentage, " +
                "i.item_discount_percentage, " +
                "i.item_tax_percentage, " +
                "i.item_qty_stock, " +
                "outlet.outlet_desc, " +
                "j.lat, " +
                "j.lng, " +
                "j.orderby, " +
                "j.comment, " +
                "j.timestamp" +
                " FROM ordered_items o" +
                " LEFT JOIN items i on  o.item_code=i.item_id " +
                " LEFT JOIN order_items_details j on j.outlet_code=o.outlet_code" +
                " LEFT JOIN outlets outlet ON outlet.outlet_code=o.outlet_code" +
                " WHERE status_flag=?";
        Log.d("SELECTORDEREDITEMS", Query);
        Cursor cursor = db.rawQuery(Query, new String[]{status});
        if (cursor.moveToFirst()) {
            do {
                HashMap hmap = new HashMap();
                hmap.put("item_desc", cursor.getString(cursor.getColumnIndex("item_desc")));
                hmap.put("item_tax_percentage", cursor.getString(cursor.getColumnIndex("item_tax_percentage")));
                hmap.put("item_discount_percentage", cursor.getString(cursor.getColumnIndex("item_discount_percentage")));
                hmap.put("item_exercise_percentage", cursor.getString(cursor.getColumnIndex("item_exercise_percentage")));
                hmap.put("item_qty_stock", cursor.getString(cursor.getColumnIndex("item_qty_stock")));
                hmap.put("lat", cursor.getString(cursor.getColumnIndex("lat")));
                hmap.put("lng", cursor.getString(cursor.getColumnIndex("lng")));
                hmap.put("orderby", cursor.getString(cursor.getColumnIndex("orderby")));
                hmap.put("comment", cursor.getString(cursor.getColumnIndex("comment")));
                hmap.put("timestamp", cursor.getString(cursor.getColumnIndex("timestamp")));
                hmap.put("outlet_desc", cursor.getString(cursor.getColumnIndex("outlet_desc")));
                hmap.put("route_code", cursor.getString(cursor.getColumnIndex("route_code")));
                hmap.put("outlet_code", cursor.getString(cursor.getColumnIndex("outlet_code")));
                hmap.put("product_group_id", cursor.getString(cursor.getColumnIndex("product_group_id")));
                hmap.put("item_code", cursor.getString(cursor.getColumnIndex("item_code")));
                hmap.put("item_qty_ordered", cursor.getString(cursor.getColumnIndex("item_qty_ordered")));
                hmap.put("item_unit_price", cursor.getString(cursor.getColumnIndex("item_unit_price")));
                hmap.put("exercise_amount", cursor.getString(cursor.getColumnIndex("exercise_amount")));
                hmap.put("discount_amount", cursor.getString(cursor.getColumnIndex("discount_amount")));
                hmap.put("discount_percentage", cursor.getString(cursor.getColumnIndex("discount_percentage")));
                hmap.put("tax_amount", cursor.getString(cursor.getColumnIndex("tax_amount")));
                hmap.put("total", cursor.getString(cursor.getColumnIndex("total")));
                hmap.put("status_flag", cursor.getString(cursor.getColumnIndex("status_flag")));
                hmap.put("voucher_id", cursor.getString(cursor.getColumnIndex("voucher_id")));

                orderedItemDetail.add(hmap);
            } while (cursor.moveToNext());
        }
        Log.d("ORDEREDITEMDETAILSARRAY", orderedItemDetail.toString());
        return orderedItemDetail;

    }


}
