package com.valdatia.omssmartsaleman.local_db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import com.valdatia.omssmartsaleman.Model.CoverageProd.TargetDataItem;
import com.valdatia.omssmartsaleman.Model.Leave.LeaveDb;
import com.valdatia.omssmartsaleman.Model.ReportPojo.ReportDataItem;
import com.valdatia.omssmartsaleman.Model.ReportPojo.ReportDetailsItem;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class UserDb extends SQLiteOpenHelper{

    public List<HashMap<String,String>>retrieveActivityLog(SQLiteDatabase db){
        List<HashMap<String,String>> dataList=new ArrayList<>();

        String select="select * from activity";

        Cursor cursor=db.rawQuery(select,null);

        if(cursor.moveToFirst()){

            int event=cursor.getColumnIndex("event");
            int longitude=cursor.getColumnIndex("longitude");
            int latitude=cursor.getColumnIndex("latitude");
            int dbName=cursor.getColumnIndex("dbName");
            int time=cursor.getColumnIndex("time");
            int salesmanId=cursor.getColumnIndex("salesmanId");

            do{

                HashMap<String,String> data=new HashMap<>();

                data.put("event",cursor.getString(event));
                data.put("dbName",cursor.getString(dbName));
                data.put("time",cursor.getString(time));
                data.put("salesmanId",cursor.getString(salesmanId));
                // getDouble turns a NULL coordinate into 0.0, so a missing position reads as
                // "0.0", not null.
                data.put("latitude",String.valueOf(cursor.getDouble(latitude)));
                data.put("longitude",String.valueOf(cursor.getDouble(longitude)));

                dataList.add(data);
            }while(cursor.moveToNext());
        }
        return dataList;
    }

    /**
     * Returns one map per leave_data row with the effective from and to values. An empty table
     * gives an empty list.
     */
    public List<HashMap<String,String>> checkLeaveTaken(SQLiteDatabase db){
        List<HashMap<String,String>> dataList=new ArrayList<>();

        String select = "select dTT, dFT, fDate, tDate from leave_data";
        Cursor cursor=db.rawQuery(select,null);

        if(cursor.moveToFirst()){
            int dTT=cursor.getColumnIndex("dTT");
            int dFT=cursor.getColumnIndex("dFT");
            int fDate=cursor.getColumnIndex("fDate");
            int tDate=cursor.getColumnIndex("tDate");

            do{
                HashMap<String,String> data=new HashMap<>();

                // Both codes must be non-null, or equalsIgnoreCase throws. When both are "NA",
                // fDate and tDate are returned under the dFT and dTT keys, so callers always read
                // the same two keys.
                if(cursor.getString(dFT).equalsIgnoreCase("NA") && cursor.getString(dTT).equalsIgnoreCase("NA")) {
                    data.put("dTT",cursor.getString(tDate));
                    data.put("dFT",cursor.getString(fDate));
                }else {
                    data.put("dTT", cursor.getString(dTT));
                    data.put("dFT", cursor.getString(dFT));
                }
                dataList.add(data);
            }while(cursor.moveToNext());
        }

        return dataList;

    }

    public List<LeaveDb> getLeaveData(SQLiteDatabase db, String description){
        String select = "select * from leave_data where description=?";
        // String.valueOf turns a null description into the text "null", which then matches only
        // that literal.
        Cursor cursor=db.rawQuery(select,new String[]{String.valueOf(description)});

        List<LeaveDb> dataList=new ArrayList<>();

        if (cursor.moveToFirst()){
            int days=cursor.getColumnIndex("days");
            int reason=cursor.getColumnIndex("reason");
            int memo=cursor.getColumnIndex("memo");
            int dbName=cursor.getColumnIndex("dbName");
            int agentCode=cursor.getColumnIndex("agentCode");
            int leaveId=cursor.getColumnIndex("leaveId");
            int dFT=cursor.getColumnIndex("dFT");
            int dTT=cursor.getColumnIndex("dTT");
            int fDate=cursor.getColumnIndex("fDate");
            int tDate=cursor.getColumnIndex("tDate");
            int balance=cursor.getColumnIndex("balance");
            int status=cursor.getColumnIndex("status");
            int descriptionIndex=cursor.getColumnIndex("description");
            do{
                LeaveDb data=new LeaveDb();
                data.setDays(cursor.getString(days));
                data.setReason(cursor.getString(reason));
                data.setMemo(cursor.getString(memo));
                data.setDbName(cursor.getString(dbName));
                data.setAgentCode(cursor.getString(agentCode));
                data.setLeaveId(cursor.getString(leaveId));

                // dFT/dTT of "NA" means the plain from/to dates apply
                if(cursor.getString(dFT).equalsIgnoreCase("NA") && cursor.getString(dTT).equalsIgnoreCase("NA")) {
                    data.setfData(cursor.getString(fDate));
                    data.settDate(cursor.getString(tDate));
                }else {
                    // Reached when either code is not "NA", so both derived values are used even
                    // if only one is set.
                    data.setfData(cursor.getString(dFT));
                    data.settDate(cursor.getString(dTT));
                }
                data.setBalance(cursor.getString(balance));
                data.setStatus(cursor.getString(status));
                data.setDescription(cursor.getString(descriptionIndex));
                dataList.add(data);
            }while(cursor.moveToNext());
        }

        return  dataList;
    }

    /**
     * Only status 0 rows are read. Unlike getLeaveData, fDate and tDate are always used as stored,
     * with no "NA" substitution.
     */
    public List<LeaveDb> getLeaveDataForSync(SQLiteDatabase db){
        String select = "select * from leave_data where status = 0";
        Cursor cursor=db.rawQuery(select,null);

        List<LeaveDb> dataList=new ArrayList<>();

        if (cursor.moveToFirst()){
            int days=cursor.getColumnIndex("days");
            int reason=cursor.getColumnIndex("reason");
            int memo=cursor.getColumnIndex("memo");
            int dbName=cursor.getColumnIndex("dbName");
            int agentCode=cursor.getColumnIndex("agentCode");
            int leaveId=cursor.getColumnIndex("leaveId");
            int fDate=cursor.getColumnIndex("fDate");
            int tDate=cursor.getColumnIndex("tDate");
            int balance=cursor.getColumnIndex("balance");
            int status=cursor.getColumnIndex("status");
            int description=cursor.getColumnIndex("description");
            do{
                LeaveDb data=new LeaveDb();
                data.setDays(cursor.getString(days));
                data.setReason(cursor.getString(reason));
                data.setMemo(cursor.getString(memo));
                data.setDbName(cursor.getString(dbName));
                data.setAgentCode(cursor.getString(agentCode));
                data.setLeaveId(cursor.getString(leaveId));
                data.setfData(cursor.getString(fDate));
                data.settDate(cursor.getString(tDate));
                data.setBalance(cursor.getString(balance));
                data.setStatus(cursor.getString(status));
                data.setDescription(cursor.getString(description));
                dataList.add(data);
            }while(cursor.moveToNext());
        }

        return  dataList;
    }


    public void deleteLeaveData(SQLiteDatabase db){
        String delete = "delete from leave_data";
        db.execSQL(delete);
    }

    public void deleteFromLeave(SQLiteDatabase db){
        String delete = "delete from leave";
        db.execSQL(delete);
    }

    public void deleteLeaveDataRemote(SQLiteDatabase db){
        // Only status 1 rows are removed, so status 0 rows stay available to getLeaveDataForSync.
        String delete = "delete from leave_data where status = 1";
        db.execSQL(delete);
    }

    /**
     * Returns one map per distinct gl_desc, with that value as its only entry.
     */
    public ArrayList<HashMap> getDistinctVerifyOrders(SQLiteDatabase db){
        ArrayList<HashMap> dataList=new ArrayList<>();
        String selectQuery = "SELECT DISTINCT gl_desc FROM verify_order";
        Log.d("VERIFYORDER",selectQuery);
        Cursor cursor=db.rawQuery(selectQuery,null);
        if (cursor.moveToFirst()) {
            do {
                HashMap map = new HashMap();
                map.put("gl_desc", cursor.getString(cursor.getColumnIndex("gl_desc")));
                dataList.add(map);
            } while (cursor.moveToNext());
        }
        return dataList;
    }


    /**
     * Values are read as strings whatever the column type. Only rows whose gl_desc equals the
     * argument are returned.
     */
    public ArrayList<HashMap> getPendingOrdersDetails(SQLiteDatabase db, String gl_desc){
        ArrayList<HashMap> dataList=new ArrayList<>();
        String selectQuery = "SELECT * FROM verify_order where gl_desc=?";
        Log.d("VERIFYORDER",selectQuery);
        Cursor cursor=db.rawQuery(selectQuery,new String[]{String.valueOf(gl_desc)});
        if (cursor.moveToFirst()) {
            do {
                HashMap map = new HashMap();
                map.put("item_name", cursor.getString(cursor.getColumnIndex("item_name")));
                map.put("rate", cursor.getString(cursor.getColumnIndex("rate")));
                map.put("net_amount", cursor.getString(cursor.getColumnIndex("net_amount")));
                map.put("brand_code", cursor.getString(cursor.getColumnIndex("brand_code")));
                map.put("gl_code", cursor.getString(cursor.getColumnIndex("gl_code")));
                map.put("gl_desc", cursor.getString(cursor.getColumnIndex("gl_desc")));
                map.put("qty", cursor.getString(cursor.getColumnIndex("qty")));
                dataList.add(map);
            } while (cursor.moveToNext());
        }
        return dataList;
    }

    public List<HashMap> getTodaysNotSyncedOrders(SQLiteDatabase db){
        // Rows are selected by status_flag = '1' alone. skus counts rows and brands counts
        // distinct product_group_id. For example, rows with groups A, A, B give skus 3 and brands
        // 2. outlet_code is not grouped, so SQLite takes it from one row of each gl_desc group.
        String select = "select gl_desc, outlet_code, count(*) as skus, count( distinct product_group_id) as brands, sum(total) as total from ordered_items where status_flag = '1' group by gl_desc ";
        Cursor cursor=db.rawQuery(select,null);

        List<HashMap> dataList=new ArrayList<>();

        if (cursor.moveToFirst()){
            int gl_desc=cursor.getColumnIndex("gl_desc");
            int outlet_code=cursor.getColumnIndex("outlet_code");
            int brands=cursor.getColumnIndex("brands");
            int total=cursor.getColumnIndex("total");
            int skus=cursor.getColumnIndex("skus");

            do{
                HashMap data=new HashMap();
                data.put("gl_desc",cursor.getString(gl_desc));
                data.put("outlet_code",cursor.getString(outlet_code));
                data.put("brands",cursor.getString(brands));
                data.put("total",cursor.getString(total));
                data.put("skus",cursor.getString(skus));
                dataList.add(data);
            }while(cursor.moveToNext());
        }

        return dataList;
    }

    public List<HashMap> getItemsByGlDesc(String gl_desc, SQLiteDatabase db){
        // No status filter, so items from every status_flag with this gl_desc are returned.
        String select = "select product,total,item_qty_ordered from ordered_items where gl_desc =?";
        Cursor cursor=db.rawQuery(select,new String[]{String.valueOf(gl_desc)});

        List<HashMap> dataList=new ArrayList<>();

        if (cursor.moveToFirst()){
            int product=cursor.getColumnIndex("product");
            int price=cursor.getColumnIndex("total");
            int qty=cursor.getColumnIndex("item_qty_ordered");

            do{
                HashMap data=new HashMap();
                data.put("product",cursor.getString(product));
                data.put("total",cursor.getString(price));
                data.put("item_qty_ordered",cursor.getString(qty));
                dataList.add(data);
            }while(cursor.moveToNext());
        }

        return dataList;
    }


    //OUTLETS
    public List<String> getSimilarOutlets(String outletName, SQLiteDatabase db){
        // Matches names equal after lower-casing, not partial matches. For example, "Shop One"
        // matches "SHOP ONE". outletName must be non-null.
        String sql="select outlet_desc from outlets where lower(outlet_desc) =?";
        Cursor cursor=db.rawQuery(sql,new String[]{outletName.toLowerCase()});

        List<String> strings=new ArrayList<>();

        if(cursor.moveToFirst()){
            int outlet_desc=cursor.getColumnIndex("outlet_desc");

            do{
                strings.add(cursor.getString(outlet_desc));
            }while(cursor.moveToNext());
        }

        return strings;

    }

    public List<String> getSimilarPan(String pan, SQLiteDatabase db){
        // Case-sensitive exact match. A null pan becomes the text "null".
        String sql="select outlet_pan from outlets where outlet_pan =?";
        Cursor cursor=db.rawQuery(sql,new String[]{String.valueOf(pan)});

        List<String> strings=new ArrayList<>();

        if(cursor.moveToFirst()){
            int outlet_pan=cursor.getColumnIndex("outlet_pan");

            do{
                strings.add(cursor.getString(outlet_pan));
            }while(cursor.moveToNext());
        }

        return strings;

    }


    //TO CLEAR PREVIOUS LOG DATA
    public void clearLogData(SQLiteDatabase db){
        String select="delete from activity";
        db.execSQL(select);
    }


    //IMAGE PATH
    public void saveImagePath(SQLiteDatabase db, File imagePath){
        ContentValues data=new ContentValues();
        data.put("path",imagePath.getAbsolutePath());
        // insert reports failure by returning -1 instead of throwing, so a failed save is silent
        // here.
        db.insert("imagePath",null,data);
    }

    public List<String> retrieveImages(SQLiteDatabase db){
        List<String> imagePaths=new ArrayList<>();
        String sql="select * from imagePath";
        Cursor cursor=db.rawQuery(sql,null);
        if (cursor.moveToFirst()){
            do{
                String path=cursor.getString(cursor.getColumnIndex("path"));
                imagePaths.add(path);
            }while (cursor.moveToNext());
        }
        return imagePaths;
    }

    public void removeImagesDB(SQLiteDatabase db) {
        String sql="delete from imagePath";
        db.execSQL(sql);
    }

    public List<HashMap<String,String>> getAgentNames(SQLiteDatabase db){
        List<HashMap<String,String>> agentNames=new ArrayList<>();
        // Only rows whose vdate text equals today's "yyyy-MM-dd", taken from the device clock, are
        // summed. This reads the report table, not report_data.
        String sql="select AgentDesc, sum(net_amount) as netAmount from report where vdate = '" + getDateTimeFormatted() + "' group by AgentDesc  ";
        Cursor cursor=db.rawQuery(sql,null);

        if(cursor.moveToFirst()){
            do{
                HashMap<String,String> data=new HashMap<>();
                String agentDesc=cursor.getString(cursor.getColumnIndex("AgentDesc"));
                String sum=cursor.getString(cursor.getColumnIndex("netAmount"));
                data.put("agents",agentDesc);
                data.put("sum",sum);
                agentNames.add(data);
            }while(cursor.moveToNext());
        }
        return agentNames;
    }

    /**
     * Returns the date only, with no time part, in the default time zone. A new formatter on each
     * call avoids sharing SimpleDateFormat between threads.
     */
    public String getDateTimeFormatted() {
        Calendar calendar = Calendar.getInstance();
        Date date = calendar.getTime();

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return dateFormat.format(date);
    }

    //TARGET ACHIEVEMENT
    public void setTargetAndAchievement(SQLiteDatabase db,List<TargetDataItem> targetDataItems){
        // The try wraps the whole loop, so the first exception stops the remaining items. Rows
        // already inserted stay, and the error is only logged. A null list also ends up here.
        try {
            for (int i=0;i<targetDataItems.size();i++){
                ContentValues data=new ContentValues();
                data.put("CustomerCode",targetDataItems.get(i).getCustomerCode());
                data.put("CustomerName",targetDataItems.get(i).getCustomerName());
                data.put("AgentCode",targetDataItems.get(i).getAgentCode());
                data.put("SalesmanName",targetDataItems.get(i).getSalesmanName());
                data.put("NepaliMonth",targetDataItems.get(i).getNepaliMonth());
                data.put("TargetQty",targetDataItems.get(i).getTargetQty());
                data.put("TargetAmount",targetDataItems.get(i).getTargetAmount());
                data.put("AchieveQty",targetDataItems.get(i).getAchieveQty());
                data.put("AchieveAmount",targetDataItems.get(i).getAchieveAmount());
                // Rows are appended, not replaced. Loading the same data twice without
                // deleteTargetAndAchievement doubles the sums in retrieveTargetAndAchievement.
                db.insert("target_achievement",null,data);
            }
        }catch (Exception e){
            Log.e("Target & Achievement",e.toString());
        }
    }

    public List<TargetDataItem> retrieveTargetAndAchievement(SQLiteDatabase db){
        List<TargetDataItem> targetDataList=new ArrayList<>();
        // Totals run over every NepaliMonth for each AgentCode and SalesmanName pair. getInt drops
        // any fraction, so a summed 1500.75 becomes "1500".
        String sql="select AgentCode, SalesmanName, sum(TargetQty) as tQ, sum(TargetAmount) as tA, sum(AchieveQty) as aQ, sum(AchieveAmount) as aa from target_achievement group by AgentCode,SalesmanName";
        Cursor cursor=db.rawQuery(sql,null);

        if (cursor.moveToFirst()){
            do{
                TargetDataItem targetDataItem=new TargetDataItem();
                targetDataItem.setAgentCode(cursor.getString(cursor.getColumnIndex("AgentCode")));
                targetDataItem.setSalesmanName(cursor.getString(cursor.getColumnIndex("SalesmanName")));
                targetDataItem.setTargetQty(String.valueOf(cursor.getInt(cursor.getColumnIndex("tQ"))));
                targetDataItem.setTargetAmount(String.valueOf(cursor.getInt(cursor.getColumnIndex("tA"))));
                targetDataItem.setAchieveQty(String.valueOf(cursor.getInt(cursor.getColumnIndex("aQ"))));
                targetDataItem.setAchieveAmount(String.valueOf(cursor.getInt(cursor.getColumnIndex("aa"))));
                targetDataList.add(targetDataItem);
            }while(cursor.moveToNext());
        }

        return targetDataList;
    }

    public List<TargetDataItem> retrieveTargetAchievementDetails(SQLiteDatabase db, String agentCode){
        List<TargetDataItem> targetDataList=new ArrayList<>();
        // One row per stored month, with values as stored and no summing.
        String sql="select * from target_achievement where AgentCode = ?";
        Cursor cursor=db.rawQuery(sql,new String[]{String.valueOf(agentCode)});

        if (cursor.moveToFirst()){
            do{
                TargetDataItem targetDataItem=new TargetDataItem();
                targetDataItem.setAgentCode(cursor.getString(cursor.getColumnIndex("AgentCode")));
                targetDataItem.setSalesmanName(cursor.getString(cursor.getColumnIndex("SalesmanName")));
                targetDataItem.setTargetQty(cursor.getString(cursor.getColumnIndex("TargetQty")));
                targetDataItem.setTargetAmount(cursor.getString(cursor.getColumnIndex("TargetAmount")));
                targetDataItem.setAchieveQty(cursor.getString(cursor.getColumnIndex("AchieveQty")));
                targetDataItem.setAchieveAmount(cursor.getString(cursor.getColumnIndex("AchieveAmount")));
                targetDataItem.setNepaliMonth(cursor.getString(cursor.getColumnIndex("NepaliMonth")));
                targetDataList.add(targetDataItem);
            }while(cursor.moveToNext());
        }

        return targetDataList;
    }

    public void deleteTargetAndAchievement(SQLiteDatabase db) {
        String sql="delete from target_achievement";
        db.execSQL(sql);
    }

    //PRODUCT COVERAGE
    public void saveProdCovStatus(String areaCode,String outletCode,String activity,String todaysDate,String agentCode, SQLiteDatabase db) {
        ContentValues data=new ContentValues();
        data.put("AreaCode",areaCode);
        data.put("OutletCode",outletCode);
        data.put("Activity",activity);
        data.put("TodayDate",todaysDate);
        data.put("AgentCode",agentCode);
        // Each call adds a new row, so repeated calls for the same outlet and day are all kept
        // until clearCovProData.
        db.insert("prod_cov",null,data);
    }

    public List<HashMap<String, String>> retrieveProdCovStatus(SQLiteDatabase db) {
        List<HashMap<String, String>> data = new ArrayList<>();
        String sql = "select * from prod_cov";
        Cursor cursor = db.rawQuery(sql, null);
        if (cursor.moveToFirst()) {
            do {
                HashMap<String, String> datum = new HashMap<>();
                datum.put("AreaCode", cursor.getString(cursor.getColumnIndex("AreaCode")));
                datum.put("OutletCode", cursor.getString(cursor.getColumnIndex("OutletCode")));
                datum.put("Activity", cursor.getString(cursor.getColumnIndex("Activity")));
                datum.put("TodayDate", cursor.getString(cursor.getColumnIndex("TodayDate")));
                datum.put("AgentCode", cursor.getString(cursor.getColumnIndex("AgentCode")));
                data.add(datum);
            }while(cursor.moveToNext());
        }

        return data;
    }

    public void clearCovProData(SQLiteDatabase db) {
        String sql="delete from prod_cov";
        db.execSQL(sql);
    }

    //REPORTS

    public void insertReportDataItem(List<ReportDataItem> reportDataItems, SQLiteDatabase db){
        for(ReportDataItem item:reportDataItems){
            ContentValues data=new ContentValues();
            data.put("vNo",item.getVno());
            data.put("vDate",item.getVDate());
            // JDate rewrites the first ten characters of vDate with slashes, e.g. "YYYY-MM-DD..."
            // becomes "YYYY/MM/DD". vDate must be non-null and at least 10 characters long, or
            // substring throws.
            data.put("JDate",item.getVDate().substring(0,4)+"/"+item.getVDate().substring(5,7)+"/"+item.getVDate().substring(8,10));
            data.put("IDate",item.getVDate().substring(0,4)+item.getVDate().substring(6,7)+item.getVDate().substring(8,10));
            data.put("areaCode",item.getAreaCode());
            data.put("areaDesc",item.getAreaDesc());
            data.put("glCode",item.getGLCode());
            data.put("glDesc",item.getGlDesc());
            data.put("agentDesc",item.getAgentDesc());
            data.put("grpCode",item.getGrpCode());
            data.put("grpDesc",item.getGrpDesc());
            data.put("pCode",item.getPCode());
            data.put("pDesc",item.getPDesc());
            // currRate, qty and netAmt must parse as whole numbers. Text such as "12.5", an empty
            // string or null throws NumberFormatException. Rows already inserted stay unless the
            // caller runs this inside a transaction.
            data.put("currRate",Integer.valueOf(item.getCurrRate()));
            data.put("qty",Integer.valueOf(item.getQty()));
            data.put("netAmt",Integer.valueOf(item.getNetAmt()));
            data.put("orderStatus",item.getOrderStatus());
            db.insert("report_data",null,data);
            // Term lines go to report_details_new after their parent row in report_data.
            // getTermDetails() must not return null.
            for(ReportDetailsItem termItem:item.getTermDetails()){
                ContentValues termData=new ContentValues();
                termData.put("vNo",termItem.getVNo());
                termData.put("pCode",termItem.getPCode());
                termData.put("pDesc",termItem.getPDesc());
                termData.put("pTCode",termItem.getPTCode());
                termData.put("pTDesc",termItem.getPTDesc());
                termData.put("rate",Integer.valueOf(termItem.getRate()));
                termData.put("amount",Integer.valueOf(termItem.getAmount()));
                db.insert("report_details_new",null,termData);
            }
        }
    }
    public List<HashMap<String,String>> retrieveUserList(SQLiteDatabase db){
        List<HashMap<String,String>> data=new ArrayList<>();
        // Grouping on agentDesc alone yields each agent name once.
        String sql="select  agentDesc from report_data group by agentDesc";
        Cursor cursor=db.rawQuery(sql,null);
        if(cursor.moveToFirst()){
            do {
                HashMap<String,String> datum=new HashMap<>();
                datum.put("agentDesc",cursor.getString(cursor.getColumnIndex("agentDesc")));
                data.add(datum);
            }while(cursor.moveToNext());
        }

        return data;
    }
    public List<HashMap<String, String>> getNewReports(SQLiteDatabase db, String jDate, String userName) {
        List<HashMap<String, String>> data=new ArrayList<>();
        // Grouping by vDate gives one row per vDate. glCode comes from one row of that group, so
        // other glCodes on the same vDate are not returned.
        String sql="select distinct vDate, glCode from report_data where agentDesc =? AND JDate =? group by vDate";

        // Arguments follow the placeholder order: userName for agentDesc, then jDate for JDate.
        // jDate must use the "YYYY/MM/DD" form built in insertReportDataItem.
        Cursor cursor=db.rawQuery(sql,new String[]{String.valueOf(userName), String.valueOf(jDate)});

        if(cursor.moveToFirst()) {
            do {
                HashMap<String, String> datum = new HashMap<>();
                datum.put("vDate", cursor.getString(cursor.getColumnIndex("vDate")));
                datum.put("glCode",cursor.getString(cursor.getColumnIndex("glCode")));
                data.add(datum);
            }while(cursor.moveToNext());
        }
        return data;
    }
}
