package com.valdatia.omssmartsaleman.local_db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.valdatia.omssmartsaleman.Model.ActivityStatus.ActivityStatusDataItem;
import com.valdatia.omssmartsaleman.Model.LastSevenDays.SevenDaysSalesDataItem;
import com.valdatia.omssmartsaleman.Model.LastSevenDays.SevenDaysSalesDetailsItem;
import com.valdatia.omssmartsaleman.Model.LedgerModel;
import com.valdatia.omssmartsaleman.Model.OrderMonthlySummary.OrderMonthlySummaryDataItem;
import com.valdatia.omssmartsaleman.Model.coverageProductivity.CovProDataItem;
import com.valdatia.omssmartsaleman.Model.movement.MovementDataItem;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every method works on the SQLiteDatabase the caller passes in and never opens or closes one
 * itself, so the caller owns the connection and any transaction around these calls. Cursors are
 * walked with moveToFirst and then moveToNext, so an empty result gives an empty list, not null.
 */
public class UserDb extends SQLiteOpenHelper {

    /**
     * The username argument is matched against agentDesc, not against an agent code.
     */
    public List<HashMap<String, String>> getNewReportsFilterDateWise(SQLiteDatabase db, String start_date, String end_date, String username){

        List<HashMap<String, String>> myList = new ArrayList<>();

        // Grouping by vDate gives one row per date. glCode is not aggregated, so SQLite takes it
        // from one row of each group, and other outlets on the same date are not returned.
        String myQry = "select distinct vDate, glCode from report_data where IDate >=? AND IDate <=  ? and agentDesc =? group by vDate";

        // Both date strings must be at least 10 characters long, or substring throws
        // StringIndexOutOfBoundsException before the query runs. The key is built from characters
        // 0-3, 6 and 8-9 and is compared with IDate using SQLite's ordinary comparison rules.
        Cursor cursor = db.rawQuery(myQry, new String[]{start_date.substring(0,4)+start_date.substring(6,7)+start_date.substring(8,10), end_date.substring(0,4)+end_date.substring(6,7)+end_date.substring(8,10), String.valueOf(username)});

        if (cursor.moveToFirst()){

            do{

                HashMap<String, String> map = new HashMap<>();
                map.put("vDate", cursor.getString(cursor.getColumnIndex("vDate")));
                map.put("glCode", cursor.getString(cursor.getColumnIndex("glCode")));

                myList.add(map);

            }while (cursor.moveToNext());

        }

        return myList;

    }

    public ArrayList<HashMap> getNewReportOutletLists(String vDate, SQLiteDatabase db){

        ArrayList<HashMap> arrayList = new ArrayList<>();

        String sql = "select glDesc,glCode,vDate from report_data where vDate =? group by glDesc,glCode,vDate";

        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(vDate)});

        if(cursor.moveToFirst()){

            do{

                HashMap hashMap = new HashMap();
                hashMap.put("glDesc", cursor.getString(cursor.getColumnIndex("glDesc")));
                hashMap.put("glCode", cursor.getString(cursor.getColumnIndex("glCode")));
                hashMap.put("vDate", cursor.getString(cursor.getColumnIndex("vDate")));

                arrayList.add(hashMap);

            }while (cursor.moveToNext());

        }

        return arrayList;

    }

    public void storeMovementDatas(List<MovementDataItem> list, SQLiteDatabase db){

        for(MovementDataItem item : list){

            ContentValues values = new ContentValues();
            values.put("AgentCode", item.getAgentCode());
            values.put("AgentDesc", item.getAgentDesc());
            values.put("Dates", item.getDate());
            values.put("Times", item.getTime());
            values.put("DateTime", item.getDateTime());
            values.put("Latitude", item.getLatitude());
            values.put("Longitude", item.getLongitude());
            values.put("Address", item.getAddress());

            // SQLiteDatabase.insert returns -1 on failure instead of throwing. The result is
            // ignored, so a rejected row is skipped and the loop goes on. Without a transaction
            // from the caller, each row is committed on its own.
            db.insert("movement_location", null, values);

        }

    }

    public List<MovementDataItem> getSalesmanMovementFromDate(SQLiteDatabase db, String date, String user){

        List<MovementDataItem> list = new ArrayList<>();

        Cursor cursor = db.rawQuery("select * from movement_location where Dates =? and AgentCode =?", new String[]{String.valueOf(date), String.valueOf(user)});

        if(cursor.moveToFirst()){

            do{

                MovementDataItem item = new MovementDataItem();
                // AgentCode, AgentDesc and Dates are left unset because the caller already
                // filtered on them.
                item.setTime(cursor.getString(cursor.getColumnIndex("Times")));
                item.setDateTime(cursor.getString(cursor.getColumnIndex("DateTime")));
                item.setLatitude(cursor.getString(cursor.getColumnIndex("Latitude")));
                item.setLongitude(cursor.getString(cursor.getColumnIndex("Longitude")));
                item.setAddress(cursor.getString(cursor.getColumnIndex("Address")));

                list.add(item);

            }while (cursor.moveToNext());

        }

        return list;

    }

    public List<HashMap<String, String>> getMovementDataFromDb(SQLiteDatabase db){

        List<HashMap<String, String>> list = new ArrayList<>();

        Cursor cursor = db.rawQuery("select AgentCode, AgentDesc from movement_location group by AgentDesc, AgentCode", null);

        if(cursor.moveToFirst()){

            do{

                HashMap<String, String> map = new HashMap<>();
                map.put("AgentCode", cursor.getString(cursor.getColumnIndex("AgentCode")));
                map.put("AgentDesc", cursor.getString(cursor.getColumnIndex("AgentDesc")));

                list.add(map);

            }while (cursor.moveToNext());

        }

        return list;

    }

    public List<MovementDataItem> getUserMovementTimes(SQLiteDatabase db, String user){

        List<MovementDataItem> list = new ArrayList<>();

        // SELECT * grouped by Dates returns one row per date. Its time, address and coordinates
        // come from one row of that date, not from every movement on it.
        Cursor cursor = db.rawQuery("select * from movement_location where AgentCode =? group by Dates", new String[]{String.valueOf(user)});

        if(cursor.moveToFirst()){

            do{

                MovementDataItem item = new MovementDataItem();
                item.setAgentCode(cursor.getString(cursor.getColumnIndex("AgentCode")));
                item.setAgentDesc(cursor.getString(cursor.getColumnIndex("AgentDesc")));
                item.setAddress(cursor.getString(cursor.getColumnIndex("Address")));
                item.setDate(cursor.getString(cursor.getColumnIndex("Dates")));
                item.setTime(cursor.getString(cursor.getColumnIndex("Times")));
                item.setDateTime(cursor.getString(cursor.getColumnIndex("DateTime")));
                item.setLongitude(cursor.getString(cursor.getColumnIndex("Longitude")));
                item.setLatitude(cursor.getString(cursor.getColumnIndex("Latitude")));

                list.add(item);

            }while (cursor.moveToNext());

        }

        return list;

    }

    /**
     * This removes every agent's movement rows, not just the current user's.
     */
    public void deleteFrommovementLocation(SQLiteDatabase db){

        String qry = "delete from movement_location";

        db.execSQL(qry);

    }

    public void insertCovProd(SQLiteDatabase db, List<CovProDataItem> list){

        for (CovProDataItem item : list){

            ContentValues values = new ContentValues();
            values.put("Date", item.getDate());
            values.put("AgentDesc", item.getAgentDesc());
            values.put("AreaDesc", item.getAreaDesc());
            values.put("TotalOutlet", item.getTotalOutlet());
            values.put("Coverage", item.getCoverage());
            values.put("Productivity", item.getProductivity());

            // As with the other bulk inserts, nothing is replaced or de-duplicated. Calling this
            // twice with the same list doubles every sum in getCovProd unless removeCoverageProd
            // runs first.
            db.insert("cov_prod", null, values);

        }

    }

    public List<HashMap<String, String>> getCovProd(SQLiteDatabase db){

        List<HashMap<String, String>> list = new ArrayList<>();

        // count(AreaDesc) counts the non-null rows for each agent, not distinct areas. Two rows
        // with the same area count as 2.
        Cursor cursor = db.rawQuery("select distinct AgentDesc , count(AreaDesc) as areas, sum(TotalOutlet) as outlets, sum(Coverage) as cov, sum(Productivity) as prod from cov_prod group by AgentDesc", null);

        if (cursor.moveToFirst()){

            do{

                HashMap<String, String> map = new HashMap<>();
                // retrieveAgentCoverageDetails reuses these same keys, so one reader can show both
                // the summary rows and the detail rows.
                map.put("agent", cursor.getString(cursor.getColumnIndex("AgentDesc")));
                map.put("ares", String.valueOf(cursor.getInt(cursor.getColumnIndex("areas"))));
                map.put("outlets", String.valueOf(cursor.getInt(cursor.getColumnIndex("outlets"))));
                map.put("cov", String.valueOf(cursor.getInt(cursor.getColumnIndex("cov"))));
                map.put("prod", String.valueOf(cursor.getInt(cursor.getColumnIndex("prod"))));

                list.add(map);

            }while (cursor.moveToNext());

        }

        return list;

    }

    /**
     * This clears every row in cov_prod for all agents.
     */
    public void removeCoverageProd(SQLiteDatabase db){

        String sql = "delete from cov_prod";

        db.execSQL(sql);

    }

    public List<HashMap<String, String>> retrieveAgentCoverageDetails(SQLiteDatabase db, String agentname){

        List<HashMap<String, String>> list = new ArrayList<>();

        Cursor cursor = db.rawQuery("select * from cov_prod where AgentDesc =?", new String[]{String.valueOf(agentname)});

        if (cursor.moveToFirst()){

            do{

                HashMap<String, String> map = new HashMap<>();
                // In the detail rows the "agent" key holds the row's Date and "ares" holds its
                // AreaDesc, which keeps the key names the summary uses.
                map.put("agent", cursor.getString(cursor.getColumnIndex("Date")));
                map.put("ares", String.valueOf(cursor.getString(cursor.getColumnIndex("AreaDesc"))));
                map.put("outlets", String.valueOf(cursor.getInt(cursor.getColumnIndex("TotalOutlet"))));
                map.put("cov", String.valueOf(cursor.getInt(cursor.getColumnIndex("Coverage"))));
                map.put("prod", String.valueOf(cursor.getInt(cursor.getColumnIndex("Productivity"))));

                list.add(map);

            }while (cursor.moveToNext());

        }

        return list;

    }

    public void saveActivityStatus(SQLiteDatabase db, List<ActivityStatusDataItem> list){

        for(ActivityStatusDataItem item: list){

            ContentValues values = new ContentValues();
            values.put("Activity", item.getActivity());
            values.put("Latitude", item.getLatitude());
            values.put("Longitude", item.getLongitude());
            values.put("Address", item.getAddress());
            values.put("SalesmanId", item.getSalesManId());
            values.put("AgentDesc", item.getAgentDesc());
            values.put("Dates", item.getDate());
            values.put("Dates1", item.getDate1());
            values.put("Times", item.getTime());

            db.insert("user_activity_status", null, values);

        }

    }

    public List<ActivityStatusDataItem> retrieveUserActivityDateLocations(SQLiteDatabase db, String SalsmanId){

        List<ActivityStatusDataItem> list = new ArrayList<>();

        // SELECT * grouped by Dates1 returns one row per day. The Address filled in below comes
        // from one row of that day.
        String qry = "select * from user_activity_status where SalesmanId =? group by Dates1";

        Cursor cursor = db.rawQuery(qry, new String[]{String.valueOf(SalsmanId)});

        if (cursor.moveToFirst()){

            do{

                ActivityStatusDataItem item = new ActivityStatusDataItem();
                // Only Date1 and Address are filled. Callers that need the full activity rows use
                // getUserActivityDataItems.
                item.setDate1(cursor.getString(cursor.getColumnIndex("Dates1")));
                item.setAddress(cursor.getString(cursor.getColumnIndex("Address")));

                list.add(item);

            }while (cursor.moveToNext());

        }

        return list;

    }

    public List<HashMap<String, String>> retrieveUserActivityStatus(SQLiteDatabase db){

        List<HashMap<String, String>> list = new ArrayList<>();

        String qry = "select AgentDesc, SalesmanId from user_activity_status group by AgentDesc, SalesmanId";

        Cursor cursor = db.rawQuery(qry, null);

        if (cursor.moveToFirst()){

            do{

                HashMap<String, String> map = new HashMap<>();

                map.put("AgentDesc", cursor.getString(cursor.getColumnIndex("AgentDesc")));
                map.put("SalesmanId", cursor.getString(cursor.getColumnIndex("SalesmanId")));

                list.add(map);

            }while (cursor.moveToNext());

        }

        return list;

    }

    public List<ActivityStatusDataItem> getUserActivityDataItems(SQLiteDatabase db, String SalesmanId, String date1){

        List<ActivityStatusDataItem> list = new ArrayList<>();

        Cursor cursor = db.rawQuery("select * from user_activity_status where SalesmanId =? and Dates1 =?", new String[]{String.valueOf(SalesmanId), String.valueOf(date1)});

        if (cursor.moveToFirst()){

            do{

                ActivityStatusDataItem item = new ActivityStatusDataItem();
                item.setActivity(cursor.getString(cursor.getColumnIndex("Activity")));
                item.setLatitude(cursor.getString(cursor.getColumnIndex("Latitude")));
                item.setLongitude(cursor.getString(cursor.getColumnIndex("Longitude")));
                item.setAddress(cursor.getString(cursor.getColumnIndex("Address")));
                item.setSalesManId(cursor.getString(cursor.getColumnIndex("SalesmanId")));
                item.setTime(cursor.getString(cursor.getColumnIndex("Times")));
                item.setAgentDesc(cursor.getString(cursor.getColumnIndex("AgentDesc")));
                item.setDate(cursor.getString(cursor.getColumnIndex("Dates")));

                list.add(item);

            }while (cursor.moveToNext());

        }

        return list;

    }

    /**
     * This removes the activity rows of every salesman.
     */
    public void deleteUserActivityStatus(SQLiteDatabase db){

        String qry = "delete from user_activity_status";

        db.execSQL(qry);

    }

    /**
     * This clears every row in report_data, which all of the report_data queries in this class
     * read.
     */
    public void delteReportDataItem(SQLiteDatabase db){

        String qry = "delete from report_data";

        db.execSQL(qry);

    }

    public void insertOrderMonthlySummary(SQLiteDatabase db, List<OrderMonthlySummaryDataItem> items){

        for(OrderMonthlySummaryDataItem item : items){

            ContentValues values = new ContentValues();
            values.put("MonthName", item.getMonthName());
            values.put("SalesAmount", item.getSalesAmount());
            values.put("AgentCode", item.getAgentCode());
            values.put("AgentDesc", item.getAgentDesc());

            // Rows are only appended. Call removeOrderMonthlySummary first, or each month appears
            // once per refresh.
            db.insert("order_monthly_summary", null, values);

        }

    }

    public void removeOrderMonthlySummary(SQLiteDatabase db){

        String qry = "delete from order_monthly_summary";

        db.execSQL(qry);

    }

    public List<HashMap<String, String>> retrieveNamesOfUserFromMonthlySummary(SQLiteDatabase db){

        List<HashMap<String, String>> list = new ArrayList<>();

        String qry = "select AgentCode, AgentDesc from order_monthly_summary group by AgentCode, AgentDesc";

        Cursor cursor = db.rawQuery(qry, null);

        if (cursor.moveToFirst()){

            do{

                HashMap<String, String> map = new HashMap<>();
                map.put("AgentCode", cursor.getString(cursor.getColumnIndex("AgentCode")));
                map.put("AgentDesc", cursor.getString(cursor.getColumnIndex("AgentDesc")));

                list.add(map);

            }while (cursor.moveToNext());

        }

        return list;

    }

    public List<OrderMonthlySummaryDataItem> retrieveOrderMonthlySummary(SQLiteDatabase db, String agentCode){

        List<OrderMonthlySummaryDataItem> list = new ArrayList<>();

        Cursor cursor = db.rawQuery("select * from order_monthly_summary where agentCode =?", new String[]{String.valueOf(agentCode)});

        if (cursor.moveToFirst()){

            do{

                OrderMonthlySummaryDataItem item = new OrderMonthlySummaryDataItem();
                item.setMonthName(cursor.getString(cursor.getColumnIndex("MonthName")));
                // SalesAmount is read as text and parsed. A NULL value throws NullPointerException
                // and non-numeric text throws NumberFormatException, so every stored amount must
                // be numeric.
                item.setSalesAmount(Double.parseDouble(cursor.getString(cursor.getColumnIndex("SalesAmount"))));

                list.add(item);

            }while (cursor.moveToNext());

        }

        return list;

    }

    public void saveSevenDaysSales(SQLiteDatabase db,  List<SevenDaysSalesDataItem> list){

        for(SevenDaysSalesDataItem item: list){

            ContentValues values = new ContentValues();
            values.put("GlCode", item.getGLCode());
            values.put("GlDesc", item.getGlDesc());
            values.put("SalesAmount", item.getSalesAmount());

            // Detail rows point to their summary only through GlCode, with no row id. Two
            // summaries with the same GlCode share and mix their details.
            db.insert("seven_days_sales_item", null, values);

            // getDetails() must not return null, or the loop throws after the summary row has
            // already been inserted.
            for (SevenDaysSalesDetailsItem item1 : item.getDetails()){

                ContentValues values1 = new ContentValues();
                values1.put("SalesAmount", item1.getSalesAmount());
                values1.put("GlCode", item1.getGLCode());
                values1.put("PDesc", item1.getPDesc());

                db.insert("seven_days_sales_details", null, values1);

            }

        }

    }

    public void deleteSevenDaysSales(SQLiteDatabase db){

        String qry1 = "delete from seven_days_sales_details";
        String qry2 = "delete from seven_days_sales_item";

        // Both tables are emptied together so no detail row is left without its GlCode summary
        // row.
        db.execSQL(qry1);
        db.execSQL(qry2);

    }

    public ArrayList<HashMap> getReportOutletOrderDetailsNew(SQLiteDatabase db, String agentDesc, String outletCode, String vDate){

        ArrayList<HashMap> list = new ArrayList<HashMap>();

        // This aggregate has no GROUP BY, so it always returns exactly one row. When nothing
        // matches, the counts are 0 and glDesc and TOTAL are NULL, and getDouble then reports the
        // total as 0.0.
        String myQry = "select glDesc, count(distinct grpDesc) as BRANDS , count(distinct pCode) as SKUS , sum (netAmt) as TOTAL from report_data where glDesc = ? and vDate = ? and agentDesc =?";

        // The outletCode argument is matched against glDesc, the outlet description column, not
        // glCode.
        Cursor c = db.rawQuery(myQry, new String[]{String.valueOf(outletCode), String.valueOf(vDate), String.valueOf(agentDesc)});

        if (c.moveToFirst()) {

            do {

                HashMap map = new HashMap();
                // The keys item_id and product_group_id carry the distinct SKU count and the
                // distinct brand count, not real identifiers.
                map.put("outlet_name", c.getString(c.getColumnIndex("glDesc")));
                map.put("item_id", String.valueOf(c.getString(c.getColumnIndex("SKUS"))));
                map.put("product_group_id", String.valueOf(c.getInt(c.getColumnIndex("BRANDS"))));
                map.put("net_amount", String.valueOf(c.getDouble(c.getColumnIndex("TOTAL"))));

                list.add(map);

            } while (c.moveToNext());

        }

        return list;

    }

    public ArrayList<HashMap> getReportOutletItemDetailsNew(SQLiteDatabase db, String agentDesc, String outletCode, String vDate){

        ArrayList<HashMap> list = new ArrayList<HashMap>();

        String myQry = "select pDesc, qty, netAmt from report_data where glDesc = ? and vDate = ? and agentDesc =?";

        Cursor c = db.rawQuery(myQry, new String[]{String.valueOf(outletCode), String.valueOf(vDate), String.valueOf(agentDesc)});

        if (c.moveToFirst()) {

            do {

                HashMap map = new HashMap();
                map.put("item_name", c.getString(c.getColumnIndex("pDesc")));
                map.put("quantity", String.valueOf(c.getInt(c.getColumnIndex("qty"))));
                map.put("net_amount", String.valueOf(c.getDouble(c.getColumnIndex("netAmt"))));

                list.add(map);

            } while (c.moveToNext());

        }

        return list;

    }

    public List<String> retrieveSevenDaysOutletSales(SQLiteDatabase db, String glCode){

        List<String> list = new ArrayList<>();

        // This returns one vDate per distinct date for the outlet. The other selected columns are
        // discarded.
        String qry = "select * from report_data where glCode =? group by vDate";

        Cursor cursor = db.rawQuery(qry, new String[]{String.valueOf(glCode)});

        if (cursor.moveToFirst()){

            do{

                list.add(cursor.getString(cursor.getColumnIndex("vDate")));

            }while (cursor.moveToNext());

        }

        return list;

    }

    public List<String> retrieveSevenDaysOutletSales2(SQLiteDatabase db, String outletCode){

        List<String> list = new ArrayList<>();

        // This reads the separate report table, whose columns are outlet_code and vdate, not
        // report_data.
        String qry = "select * from report where outlet_code =? group by vDate";

        Cursor cursor = db.rawQuery(qry, new String[]{String.valueOf(outletCode)});

        if (cursor.moveToFirst()){

            do{

                list.add(cursor.getString(cursor.getColumnIndex("vdate")));

            }while (cursor.moveToNext());

        }

        return list;

    }

    public List<HashMap> getSevenDaysReportOutletItemDetailsNew2(SQLiteDatabase db, String outletCode, String vDate){

        List<HashMap> list = new ArrayList<>();

        // net_amount is returned as stored text, while quantity goes through getInt, so a NULL
        // quantity becomes 0 but a NULL amount stays null.
        String myQry = "select item_name, quantity, net_amount, item_id from report where outlet_code = ? and vdate = ?";

        Cursor c = db.rawQuery(myQry, new String[]{String.valueOf(outletCode), String.valueOf(vDate)});

        if (c.moveToFirst()) {

            do {

                HashMap map = new HashMap();
                map.put("item_name", c.getString(c.getColumnIndex("item_name")));
                map.put("quantity", String.valueOf(c.getInt(c.getColumnIndex("quantity"))));
                map.put("net_amount", c.getString(c.getColumnIndex("net_amount")));
                map.put("item_id", c.getString(c.getColumnIndex("item_id")));

                list.add(map);

            } while (c.moveToNext());

        }

        return list;

    }

    public List<HashMap> getProductDetals(SQLiteDatabase db, String product_group_id){

        List<HashMap> list = new ArrayList<>();

        // Every report_details row in the given product group is returned, with no ordering.
        String qry = "select * from report_details where product_group_id=?";

        Cursor cursor = db.rawQuery(qry, new String[]{String.valueOf(product_group_id)});

        if(cursor.moveToFirst()){

            do{

                HashMap map = new HashMap();
                map.put("v_no", cursor.getString(cursor.getColumnIndex("v_no")));
                map.put("product_group_name", cursor.getString(cursor.getColumnIndex("product_group_name")));
                map.put("rate", cursor.getString(cursor.getColumnIndex("rate")));
                map.put("amount", cursor.getString(cursor.getColumnIndex("amount")));
                list.add(map);

            }while (cursor.moveToNext());

        }

        return list;

    }

    public List<HashMap> getSevenDaysReportOutletItemDetailsNew(SQLiteDatabase db, String glCode, String vDate){

        List<HashMap> list = new ArrayList<>();

        // Unlike the outlet queries above, this one filters on glCode and vDate only, so rows from
        // every agent are included.
        String myQry = "select pDesc, qty, netAmt from report_data where glCode = ? and vDate = ?";

        Cursor c = db.rawQuery(myQry, new String[]{String.valueOf(glCode), String.valueOf(vDate)});

        if (c.moveToFirst()) {

            do {

                HashMap map = new HashMap();
                map.put("item_name", c.getString(c.getColumnIndex("pDesc")));
                map.put("quantity", String.valueOf(c.getInt(c.getColumnIndex("qty"))));
                map.put("net_amount", String.valueOf(c.getDouble(c.getColumnIndex("netAmt"))));

                list.add(map);

            } while (c.moveToNext());

        }

        return list;

    }

    public void insertLedger(LedgerModel ledgerModel, SQLiteDatabase db){

        ContentValues values = new ContentValues();

        values.put("Vno", ledgerModel.getVno());
        values.put("Date", ledgerModel.getDate());
        values.put("Miti", ledgerModel.getMiti());
        values.put("ledName", ledgerModel.getLedgerName());
        values.put("Source", ledgerModel.getSource());
        values.put("Dr", ledgerModel.getDr());
        values.put("Cr", ledgerModel.getCr());

        // The column names here must match the ledgerName table as created. An unknown column
        // makes insert return -1, and no row is written.
        db.insert("ledgerName", null, values);

    }

}
