package com.valdatia.omssmartsaleman.local_db;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;

// Query methods that read outlets, product groups, items, availability, no-order records
// and sales reports from the local SQLite database and return the rows as lists of maps or tables.
@SuppressWarnings({"unchecked", "rawtypes", "UnusedAssignment"})
public class UserDb extends SQLiteOpenHelper {

    public ArrayList<HashMap> getOutlets(String routeCode, SQLiteDatabase db) {
        ArrayList<HashMap> users=new ArrayList<HashMap>();
        // The LEFT JOIN keeps outlets with no ordered items, whose status_flag becomes "0"; GROUP
        // BY outlet_code keeps one row per outlet even when it has many ordered items.
        String GETOUTLETQUERY="SELECT outlet.*, IFNULL(o.status_flag,'0') AS status_flag FROM "
                +"outlets outlet LEFT JOIN ordered_items o ON outlet.outlet_code=o.outlet_code " +
                " WHERE outlet.route_code=? GROUP BY outlet.outlet_code";
        Log.d("GETOUTLETQUERY",GETOUTLETQUERY);
        // String.valueOf turns a null route code into the text "null", which matches only a
        // route_code stored literally as that text.
        Cursor cursor = db.rawQuery(GETOUTLETQUERY, new String[] { String.valueOf(routeCode) });
        // moveToFirst is false on an empty result, so an empty list is returned, never null.
        if (cursor.moveToFirst()) {
            do {
                HashMap<String,String> qList = new HashMap<String, String>();
                qList.put("outlet_code",cursor.getString(cursor.getColumnIndex("outlet_code")));
                qList.put("outlet_desc",cursor.getString(cursor.getColumnIndex("outlet_desc")));
                qList.put("outlet_contact",cursor.getString(cursor.getColumnIndex("outlet_contact")));
                qList.put("outlet_person",cursor.getString(cursor.getColumnIndex("outlet_person")));
                // Map keys differ from column names here: "panno" reads outlet_pan and "phone_no"
                // reads outlet_landLine, so callers must use the map keys.
                qList.put("panno",cursor.getString(cursor.getColumnIndex("outlet_pan")));
                qList.put("phone_no",cursor.getString(cursor.getColumnIndex("outlet_landLine")));
                qList.put("phone_no",cursor.getString(cursor.getColumnIndex("outlet_landLine")));
                qList.put("email",cursor.getString(cursor.getColumnIndex("outlet_email")));
                qList.put("address",cursor.getString(cursor.getColumnIndex("outlet_address")));
                qList.put("price_tag",cursor.getString(cursor.getColumnIndex("outlet_price_tag")));
                qList.put("latitude",cursor.getString(cursor.getColumnIndex("latitude")));
                qList.put("longitude",cursor.getString(cursor.getColumnIndex("longitude")));
                qList.put("balance",cursor.getString(cursor.getColumnIndex("balance")));
                qList.put("status_flag",cursor.getString(cursor.getColumnIndex("status_flag")));
                users.add(qList);
            } while (cursor.moveToNext());

        }
        return  users;
    }

    public ArrayList<HashMap> getOutletsName(String outletname, String routeCode, SQLiteDatabase db) {
        ArrayList<HashMap> users=new ArrayList<HashMap>();
        // Substring match on the description within one route. SQLite LIKE ignores ASCII case by
        // default, and % or _ typed in the name act as wildcards since no ESCAPE is given. An
        // empty name matches every outlet of the route.
        String GETOUTLETQUERY="SELECT outlet.*, IFNULL(o.status_flag,'0') AS status_flag FROM "
               +"outlets outlet LEFT JOIN ordered_items o ON outlet.outlet_code=o.outlet_code " +
                " WHERE outlet.route_code=? AND outlet.outlet_desc LIKE ? GROUP BY outlet.outlet_code";
        Log.d("GETOUTLETQUERY",GETOUTLETQUERY);
        Cursor cursor = db.rawQuery(GETOUTLETQUERY,
                new String[] { String.valueOf(routeCode), "%" + outletname + "%" });
        if (cursor.moveToFirst()) {
            do {
                HashMap<String,String> qList = new HashMap<String, String>();
                qList.put("outlet_code",cursor.getString(cursor.getColumnIndex("outlet_code")));
                qList.put("outlet_desc",cursor.getString(cursor.getColumnIndex("outlet_desc")));
                qList.put("outlet_contact",cursor.getString(cursor.getColumnIndex("outlet_contact")));
                qList.put("outlet_person",cursor.getString(cursor.getColumnIndex("outlet_person")));
                qList.put("panno",cursor.getString(cursor.getColumnIndex("outlet_pan")));
                qList.put("phone_no",cursor.getString(cursor.getColumnIndex("outlet_landLine")));
                qList.put("phone_no",cursor.getString(cursor.getColumnIndex("outlet_landLine")));
                qList.put("email",cursor.getString(cursor.getColumnIndex("outlet_email")));
                qList.put("address",cursor.getString(cursor.getColumnIndex("outlet_address")));
                qList.put("price_tag",cursor.getString(cursor.getColumnIndex("outlet_price_tag")));
                qList.put("latitude",cursor.getString(cursor.getColumnIndex("latitude")));
                qList.put("longitude",cursor.getString(cursor.getColumnIndex("longitude")));
                qList.put("balance",cursor.getString(cursor.getColumnIndex("balance")));
                qList.put("status_flag",cursor.getString(cursor.getColumnIndex("status_flag")));
                users.add(qList);
            } while (cursor.moveToNext());

        }
        return  users;
    }


    public ArrayList<HashMap> getProductGroups(String code, SQLiteDatabase db) {
           ArrayList<HashMap> users=new ArrayList<HashMap>();
        // The subquery reduces ordered_items to one row per product group for this outlet, so each
        // group appears once; max picks the highest flag, e.g. "1" over "0". Groups with no order
        // for the outlet get "0".
        String PRODUCTGROUPQUERY="select p.product_id, p.product_desc, case when Flag is not Null then Flag else \"0\" end as status_flag " +
                "FROM product_groups p left outer join(Select product_group_id,outlet_code, max(status_flag) as Flag FROM " +
                "ordered_items where outlet_code = ? group by product_group_id , outlet_code)as o on p.product_id = o.product_group_id";
        Log.d("PRODUCTGROUPQUERY",PRODUCTGROUPQUERY);
        Cursor cursor = db.rawQuery(PRODUCTGROUPQUERY, new String[] { String.valueOf(code) });
        if (cursor.moveToFirst()) {
            do {
                HashMap<String,String> qList=new HashMap<String, String>();
                qList.put("product_id",cursor.getString(cursor.getColumnIndex("product_id")));
                qList.put("product_desc",cursor.getString(cursor.getColumnIndex("product_desc")));
                qList.put("status_flag",cursor.getString(cursor.getColumnIndex("status_flag")));
                users.add(qList);
            } while (cursor.moveToNext());

        }
        return  users;
    }

public ArrayList<HashMap> getProductGroups2(String code, SQLiteDatabase db) {
           ArrayList<HashMap> users=new ArrayList<HashMap>();
        // Same as getProductGroups but over p_groups, keyed by GrpCode and GrpDesc.
        String PRODUCTGROUPQUERY="select p.GrpCode, p.GrpDesc, case when Flag is not Null then Flag else \"0\" end as status_flag " +
                "FROM p_groups p left outer join(Select product_group_id,outlet_code, max(status_flag) as Flag FROM " +
                "ordered_items where outlet_code = ? group by product_group_id , outlet_code)as o on p.GrpCode = o.product_group_id";
        Log.d("PRODUCTGROUPQUERY",PRODUCTGROUPQUERY);
        Cursor cursor = db.rawQuery(PRODUCTGROUPQUERY, new String[] { String.valueOf(code) });
        if (cursor.moveToFirst()) {
            do {
                HashMap<String,String> qList=new HashMap<String, String>();
                qList.put("GrpCode",cursor.getString(cursor.getColumnIndex("GrpCode")));
                qList.put("GrpDesc",cursor.getString(cursor.getColumnIndex("GrpDesc")));
                qList.put("status_flag",cursor.getString(cursor.getColumnIndex("status_flag")));
                users.add(qList);
            } while (cursor.moveToNext());

        }
        return  users;
    }

    public ArrayList<String> fetchGroupId(String order_id, SQLiteDatabase db) {
        ArrayList<String> users=new ArrayList<String>();
        // No ORDER BY, so codes come back in whatever order SQLite reads the table.
        String selectQuery = "SELECT * FROM p_groups";
        Log.d("SANJEEVCASHBANK",selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                String qList=cursor.getString(cursor.getColumnIndex("GrpCode"));
                users.add(qList);
            } while (cursor.moveToNext());

        }
        return  users;
    }


public ArrayList<Hashtable> getAllItemsForAvailibility( SQLiteDatabase db) {
           ArrayList<Hashtable> users=new ArrayList<Hashtable>();
        // DISTINCT on the id and description pair means one item id appears twice if it is stored
        // with two descriptions.
        String ALLITEMS = "SELECT DISTINCT item_id, item_desc FROM items ORDER BY item_desc";
        Log.d("ALLITEMS",ALLITEMS);
        Cursor cursor = db.rawQuery(ALLITEMS, null);
        if (cursor.moveToFirst()) {
            do {
                // Hashtable rejects null keys and values, so an item whose item_id or item_desc is
                // NULL makes put throw NullPointerException.
                Hashtable<String,String> qList=new Hashtable<String, String>();
                qList.put("item_id",cursor.getString(cursor.getColumnIndex("item_id")));
                qList.put("item_desc",cursor.getString(cursor.getColumnIndex("item_desc")));
                // Every item starts with availability and selling_price of "0" so the entry form
                // has a value for each before the user fills it in.
                qList.put("availability","0");
                qList.put("selling_price","0");
                users.add(qList);
            } while (cursor.moveToNext());

        }
        return  users;
    }

    public ArrayList<Hashtable> getAllItems( SQLiteDatabase db) {
           ArrayList<Hashtable> users=new ArrayList<Hashtable>();
        String ALLITEMS = "SELECT DISTINCT item_id, item_desc FROM items ORDER BY item_desc";
        Log.d("ALLITEMS",ALLITEMS);
        Cursor cursor = db.rawQuery(ALLITEMS, null);
        if (cursor.moveToFirst()) {
            do {
                // Same Hashtable null rule as in getAllItemsForAvailibility.
                Hashtable<String,String> qList=new Hashtable<String, String>();
                qList.put("item_id",cursor.getString(cursor.getColumnIndex("item_id")));
                qList.put("item_desc",cursor.getString(cursor.getColumnIndex("item_desc")));
                users.add(qList);
            } while (cursor.moveToNext());

        }
        return  users;
    }

    public ArrayList<HashMap> getItems(String outlet_code, String product_group_id, SQLiteDatabase db) {
        ArrayList<HashMap> users=new ArrayList<HashMap>();
        // status_flag is the ordered item's flag only when the order belongs to the given outlet, otherwise "0"
        String GETITEMQUERY = "select distinct I.product_group_id ,  I.item_id ,  I.item_desc ,  I.item_qty_stock ," +
                "  I.item_unit_price ,  I."+UserDetail.Item.ITEM_UNIT_ALIAS+" ,  I.item_exercise_percentage ," +
                "  I.item_discount_percentage ," +
                "  I.item_exercise_percentage ," +
                "  I.StockBalance ,  I.item_tax_percentage ," +
                " case when OI.outlet_code = ? then " +
                "(Case when OI.status_flag " +
                " is not Null then OI.status_flag else \"0\" end) else \"0\" end as status_flag " +
                "FROM items as I Left Outer join "+
                "ordered_items as OI on I.item_id = OI.item_code left outer join " +
                "product_groups as PG on PG.product_id=I.product_group_id Left outer join" +
                " outlets as O on O.outlet_code=OI.outlet_code " +
                "where I.product_group_id = ?";

        Log.d("SELECTQUERY ITEM",GETITEMQUERY);
        Cursor cursor = db.rawQuery(GETITEMQUERY,
                new String[] { String.valueOf(outlet_code), String.valueOf(product_group_id) });
          if (cursor.moveToFirst()) {
            do {
                HashMap<String,String> qList=new HashMap<String, String>();
                qList.put("product_group_id",cursor.getString(cursor.getColumnIndex("product_group_id")));
                qList.put("item_id",cursor.getString(cursor.getColumnIndex("item_id")));
                qList.put("item_desc",cursor.getString(cursor.getColumnIndex("item_desc")));
                qList.put("item_qty_stock",cursor.getString(cursor.getColumnIndex("item_qty_stock")));
                qList.put("item_unit_price",cursor.getString(cursor.getColumnIndex("item_unit_price")));
                // The column name and the map key both come from the same constant, so they cannot
                // drift apart.
                qList.put(UserDetail.Item.ITEM_UNIT_ALIAS,cursor.getString(cursor.getColumnIndex(UserDetail.Item.ITEM_UNIT_ALIAS)));
                qList.put("item_discount_percentage",cursor.getString(cursor.getColumnIndex("item_discount_percentage")));
                qList.put("item_exercise_percentage",cursor.getString(cursor.getColumnIndex("item_exercise_percentage")));
                qList.put("StockBalance",cursor.getString(cursor.getColumnIndex("StockBalance")));
                qList.put("item_tax_percentage",cursor.getString(cursor.getColumnIndex("item_tax_percentage")));
                qList.put("status_flag",cursor.getString(cursor.getColumnIndex("status_flag")));
                users.add(qList);
            } while (cursor.moveToNext());

        }

        return  users;
    }


    public ArrayList<HashMap> getItemSearch(String outlet_code, String product_group_id, SQLiteDatabase db) {
        ArrayList<HashMap> users=new ArrayList<HashMap>();
        // Reads every row of items; the map keys match the column names.
        String GETITEMQUERY = "select * from items";

        Log.d("SELECTQUERY ITEM",GETITEMQUERY);
        Cursor cursor = db.rawQuery(GETITEMQUERY, null);
          if (cursor.moveToFirst()) {
            do {
                HashMap<String,String> qList=new HashMap<String, String>();
                qList.put("product_group_id",cursor.getString(cursor.getColumnIndex("product_group_id")));
                qList.put("item_id",cursor.getString(cursor.getColumnIndex("item_id")));
                qList.put("item_desc",cursor.getString(cursor.getColumnIndex("item_desc")));
                qList.put("item_qty_stock",cursor.getString(cursor.getColumnIndex("item_qty_stock")));
                qList.put("item_unit_price",cursor.getString(cursor.getColumnIndex("item_unit_price")));
                qList.put(UserDetail.Item.ITEM_UNIT_ALIAS,cursor.getString(cursor.getColumnIndex(UserDetail.Item.ITEM_UNIT_ALIAS)));
                qList.put("item_discount_percentage",cursor.getString(cursor.getColumnIndex("item_discount_percentage")));
                qList.put("item_exercise_percentage",cursor.getString(cursor.getColumnIndex("item_exercise_percentage")));
                qList.put("StockBalance",cursor.getString(cursor.getColumnIndex("StockBalance")));
                qList.put("item_tax_percentage",cursor.getString(cursor.getColumnIndex("item_tax_percentage")));
                qList.put("status_flag",cursor.getString(cursor.getColumnIndex("status_flag")));
                users.add(qList);
            } while (cursor.moveToNext());

        }
       
        return  users;
    }





    public ArrayList<HashMap> getAvailability(SQLiteDatabase db) {
        ArrayList<HashMap> users=new ArrayList<HashMap>();
        // Returns every availability record as stored, with map keys equal to column names.
        String SELECTQUERY = "SELECT * FROM availabilities";
        Log.d("SELECTQUERY",SELECTQUERY);
        Cursor cursor = db.rawQuery(SELECTQUERY, null);
        if (cursor.moveToFirst()) {
            do {
                HashMap<String,String> qList=new HashMap<String, String>();
                qList.put("route_code",cursor.getString(cursor.getColumnIndex("route_code")));
                qList.put("outlet_code",cursor.getString(cursor.getColumnIndex("outlet_code")));
                qList.put("item_code",cursor.getString(cursor.getColumnIndex("item_code")));
                qList.put("item_name",cursor.getString(cursor.getColumnIndex("item_name")));
                qList.put("availability",cursor.getString(cursor.getColumnIndex("availability")));
                qList.put("selling_price",cursor.getString(cursor.getColumnIndex("selling_price")));
                qList.put("lat",cursor.getString(cursor.getColumnIndex("lat")));
                qList.put("lng",cursor.getString(cursor.getColumnIndex("lng")));
                qList.put("timestamp",cursor.getString(cursor.getColumnIndex("timestamp")));
                users.add(qList);
            } while (cursor.moveToNext());

        }
        return  users;
    }

    public ArrayList<HashMap> getNoOrders(SQLiteDatabase db) {
        ArrayList<HashMap> users=new ArrayList<HashMap>();
        // Returns every no-order record as stored, with map keys equal to column names.
        String SELECTQUERY = "SELECT * FROM no_orders";
        Log.d("SELECTQUERY",SELECTQUERY);
        Cursor cursor = db.rawQuery(SELECTQUERY, null);
        if (cursor.moveToFirst()) {
            do {
                HashMap<String,String> qList=new HashMap<String, String>();
                qList.put("route_code",cursor.getString(cursor.getColumnIndex("route_code")));
                qList.put("outlet_code",cursor.getString(cursor.getColumnIndex("outlet_code")));
                qList.put("reason",cursor.getString(cursor.getColumnIndex("reason")));
                qList.put("lat",cursor.getString(cursor.getColumnIndex("lat")));
                qList.put("lng",cursor.getString(cursor.getColumnIndex("lng")));
                qList.put("timestamp",cursor.getString(cursor.getColumnIndex("timestamp")));
                users.add(qList);
            } while (cursor.moveToNext());

        }
        return  users;
    }

    public ArrayList<HashMap> getReports(SQLiteDatabase db) {
        ArrayList<HashMap> users=new ArrayList<HashMap>();
        // One entry per distinct vdate, in no defined order.
        String selectquery1 = "SELECT DISTINCT  vdate FROM report";
        Log.d("SELECTQUERY REPORT",selectquery1);
        Cursor cursor = db.rawQuery(selectquery1, null);
        if (cursor.moveToFirst()) {
            do {
                HashMap<String,String> qList=new HashMap<String, String>();
                qList.put("vdate",cursor.getString(cursor.getColumnIndex("vdate")));
                users.add(qList);
            } while (cursor.moveToNext());

        }
        return  users;
    }

    public ArrayList<HashMap> getReportOutletLists(String vdate, SQLiteDatabase db) {
        ArrayList<HashMap> users=new ArrayList<HashMap>();
        // Grouping by outlet_name gives one row per name for the date; two outlets sharing a name
        // collapse into one row whose outlet_code comes from one of them.
        String selectquery2 = "SELECT outlet_name,outlet_code,vdate FROM report WHERE vdate = ? group by outlet_name";
        Log.d("SELECTQUERY RPTOUTLET", selectquery2);
        Cursor cursor = db.rawQuery(selectquery2, new String[] { String.valueOf(vdate) });
        if (cursor.moveToFirst()) {
            do {
                HashMap<String,String> qList=new HashMap<String, String>();
                qList.put("outlet_code",cursor.getString(cursor.getColumnIndex("outlet_code")));
                qList.put("outlet_name",cursor.getString(cursor.getColumnIndex("outlet_name")));
                qList.put("vdate",cursor.getString(cursor.getColumnIndex("vdate")));
                users.add(qList);
            } while (cursor.moveToNext());

        }
        return  users;
    }

    public ArrayList<HashMap> getReportOutletOrderedDetail(String rptoutletcode, SQLiteDatabase db, String vdate) {
         ArrayList<HashMap> users=new ArrayList<HashMap>();
        // Returns exactly one row even when nothing matches, because the outer query aggregates
        // without GROUP BY; net_amount is then null and item_id "0". product_group_id here holds
        // the count of distinct product groups the outlet has across all report dates, not only
        // vdate, while net_amount and item_id are the sum and row count for vdate alone. For
        // example, groups A and B on earlier dates plus three rows on vdate give product_group_id
        // "2" and item_id "3".
        String selectquery3 = "select distinct report.outlet_name , sum(net_amount) as net_amount , PGC as product_group_id , count (item_id) as item_id from " +
                "report inner join ( select outlet_name ,count(Productgroup) as PGC from ( select distinct outlet_name , " +
                "(product_group_id) as Productgroup from report where outlet_code = ?) as aa ) as PG on " +
                "PG.outlet_name = report.outlet_name where outlet_code = ? and vdate = ?";
        Log.d("SELECTQUERY ORDEROUT",selectquery3);
        // The first two placeholders both take the outlet code (subquery, then outer WHERE) and
        // the third takes vdate, so the array must follow that order.
        Cursor cursor = db.rawQuery(selectquery3,
                new String[] { String.valueOf(rptoutletcode), String.valueOf(rptoutletcode), String.valueOf(vdate) });
        if (cursor.moveToFirst()) {
            do {
                HashMap<String,String> qList=new HashMap<String, String>();
                qList.put("outlet_name",cursor.getString(cursor.getColumnIndex("outlet_name")));
                // Keys keep their column names although "item_id" and "product_group_id" hold
                // counts, not ids.
                qList.put("item_id",cursor.getString(cursor.getColumnIndex("item_id")));
                qList.put("product_group_id",cursor.getString(cursor.getColumnIndex("product_group_id")));
                qList.put("net_amount",cursor.getString(cursor.getColumnIndex("net_amount")));
                users.add(qList);
            } while (cursor.moveToNext());

        }
        return  users;
    }

    public ArrayList<HashMap> getReportDateOutletDetails(String rptoutletcodecal, SQLiteDatabase db) {
        ArrayList<HashMap> users=new ArrayList<HashMap>();
        // One row per vdate, in descending vdate order; product_group_id is the outlet's distinct
        // group count over every date, so it is the same in each row. With GROUP BY present, an
        // outlet with no report rows gives an empty list.
        String selectquery4="select distinct report.vdate , report.outlet_code , sum(net_amount) as net_amount , PGC as product_group_id , count (item_id) as item_id from " +
                "report inner join ( select outlet_name ,count(Productgroup) as PGC from ( select distinct outlet_name , " +
                "(product_group_id) as Productgroup from report where outlet_code = ?) as aa ) as PG on " +
                "PG.outlet_name = report.outlet_name where outlet_code = ? group by vdate order by vdate desc";

        Log.d("SELECTQUERY ORDEROUTCAL", selectquery4);
        Cursor cursor = db.rawQuery(selectquery4,
                new String[] { String.valueOf(rptoutletcodecal), String.valueOf(rptoutletcodecal) });
        if (cursor.moveToFirst()) {
            do {
                HashMap<String,String> qList=new HashMap<String, String>();
                qList.put("outlet_code",cursor.getString(cursor.getColumnIndex("outlet_code")));
                qList.put("vdate",cursor.getString(cursor.getColumnIndex("vdate")));
                qList.put("item_id",cursor.getString(cursor.getColumnIndex("item_id")));
                qList.put("product_group_id",cursor.getString(cursor.getColumnIndex("product_group_id")));
                qList.put("net_amount",cursor.getString(cursor.getColumnIndex("net_amount")));
                users.add(qList);
            } while (cursor.moveToNext());

        }
        return  users;
    }

    public ArrayList<HashMap> getReportTodayOutletDetails(String formattedDate2, String rptoutletcodecal, SQLiteDatabase db) {
        ArrayList<HashMap> users=new ArrayList<HashMap>();
        // matches every vdate that starts with the given date
        String sdate = formattedDate2 + "%";
        // Aggregates without GROUP BY, so exactly one row always comes back: total is null and
        // both counts are "0" when no report row matches. Unlike the exact vdate match elsewhere,
        // the LIKE prefix also picks up vdate values that carry text after the date, such as a
        // time.
        String selectquery5 = "select outlet_code, sum(net_amount) as total, count(distinct "+
                "product_group_id) as product_group_id, count(item_id) as item_code from "+
                "report where outlet_code=? and vdate like ?";
        Log.d("TODAYSREPORT", selectquery5 + rptoutletcodecal);
        Cursor cursor = db.rawQuery(selectquery5,new String[] { rptoutletcodecal, sdate });
        if (cursor.moveToFirst()) {
            do {
                HashMap<String,String> qList=new HashMap<String, String>();
                qList.put("outlet_code",cursor.getString(cursor.getColumnIndex("outlet_code")));
                qList.put("item_code",cursor.getString(cursor.getColumnIndex("item_code")));
                qList.put("total",cursor.getString(cursor.getColumnIndex("total")));
                qList.put("product_group_id",cursor.getString(cursor.getColumnIndex("product_group_id")));
                users.add(qList);
            } while (cursor.moveToNext());

        }

        return  users;
    }

    public ArrayList<HashMap> getReportOutletItemDetails(String rptoutletcode, SQLiteDatabase db, String vdate) {
         ArrayList<HashMap> users=new ArrayList<HashMap>();
        // One entry per report row for the outlet on exactly this vdate; an empty list when there
        // are none.
        String selectquery3 = "SELECT item_name, quantity, net_amount FROM report WHERE outlet_code = ? and vdate = ?";
        Log.d("SELECTQUERY RPT_DETAILS",selectquery3);
        Cursor cursor = db.rawQuery(selectquery3,
                new String[] { String.valueOf(rptoutletcode), String.valueOf(vdate) });
        if (cursor.moveToFirst()) {
            do {
                HashMap<String,String> qList=new HashMap<String, String>();
                qList.put("item_name",cursor.getString(cursor.getColumnIndex("item_name")));
                qList.put("quantity",cursor.getString(cursor.getColumnIndex("quantity")));
                qList.put("net_amount",cursor.getString(cursor.getColumnIndex("net_amount")));
                users.add(qList);
            } while (cursor.moveToNext());

        }
        return  users;
    }


    
}
