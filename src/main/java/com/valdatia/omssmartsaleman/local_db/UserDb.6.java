package com.valdatia.omssmartsaleman.local_db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import com.valdatia.omssmartsaleman.Model.AgentTarget.AgentTargetDetailsItem;
import com.valdatia.omssmartsaleman.Model.CustomerTarget.CustomerTargetDetailsItem;
import com.valdatia.omssmartsaleman.Model.CustomerTarget.DataItem;
import com.valdatia.omssmartsaleman.Model.Leave.LeaveItem;
import com.valdatia.omssmartsaleman.Model.UserHistory;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Helper for the app's local SQLite tables. Every method works on a database the caller opens and
 * passes in. None of them opens, closes or wraps a transaction, so a multi-step call that fails
 * partway leaves the earlier steps applied unless the caller wraps it.
 */
public class UserDb extends SQLiteOpenHelper

{

  //delete all data from db
  public void clearAllData(SQLiteDatabase db) {
    // The where clause "?" is bound to "1", so the condition is true for every row and each of
    // these calls empties its whole table.
    db.delete("ordered_items", "?", new String[]{"1"});
    db.delete("order_items_details", "?", new String[]{"1"});
    db.delete("user_gps_tracking", "?", new String[]{"1"});

    db.delete("routes", "?", new String[]{"1"});
    db.delete("outlets", "?", new String[]{"1"});
    db.delete("report", "?", new String[]{"1"});
    db.delete("report_details", "?", new String[]{"1"});
    db.delete("items", "?", new String[]{"1"});
    db.delete("product_groups", "?", new String[]{"1"});
    db.delete("target_report", "?", new String[]{"1"});
    db.delete("u_outlets", "?", new String[]{"1"});
    db.delete("availabilities", "?", new String[]{"1"});
    db.delete("product_groups", "?", new String[]{"1"});
    db.delete("saledatewisereport", "?", new String[]{"1"});
    db.delete("saledatevouchsersale", "?", new String[]{"1"});
    db.delete("todaySaledatewisereport", "?", new String[]{"1"});
    db.delete("MobileCashBank", "?", new String[]{"1"});
    db.delete("pdctable", "?", new String[]{"1"});
    db.delete("p_groups", "?", new String[]{"1"});
    db.delete("saledatewisereport", "?", new String[]{"1"});
    db.execSQL("delete from userinfo");


    clearLogData(db);

    clearSyncStatus(db);

    clearOutletProgress(db);

    clearNoOrderReason(db);

    clearOutletStatus(db);

    clearAttendanceData(db);

    deleteSaleDate(db);
  }

  //delete previously added, unconfirmed orders
  public void clearPreviousAddOrders(String route_code, String outlet_code, SQLiteDatabase db) {
    // Unconfirmed ordered_items rows are removed for every route and outlet, while the details
    // rows below are removed for this route and outlet whatever their status.
    db.delete("ordered_items", "status_flag=0", null);
    db.delete("order_items_details", "route_code=? AND outlet_code=?", new String[]{route_code, outlet_code});
  }

  public void clearPreviousEditedOutlet(String outlet_code, SQLiteDatabase db) {
    // Only a locally edited copy (status_flag 1) of this one outlet is removed. Other outlets and
    // unflagged rows stay.
    db.delete("u_outlets", "status_flag = 1 and outlet_code = ?", new String[]{outlet_code});
  }

  public void updateOrderDetails(String route_code, String outlet_code, String comment, String orderBy, String lat, String lng, String timestamp, String voucher_id, SQLiteDatabase db) {
    ContentValues v = new ContentValues();
    v.put("voucher_id", voucher_id);
    v.put("comment", comment);
    v.put("orderby", orderBy);
    v.put("lat", lat);
    v.put("lng", lng);
    v.put("timestamp", timestamp);
    v.put("status_flag", "1");
    // Only rows still at status_flag 0 for this route and outlet receive the voucher and are moved
    // to 1, so rows confirmed earlier keep their first voucher_id.
    db.update("ordered_items", v, "route_code=? AND  outlet_code=? AND status_flag=?", new String[]{route_code, outlet_code, "0"});

    ContentValues v1 = new ContentValues();
    v1.put("status", "1");
    v1.put("comment", comment);
    v1.put("orderby", orderBy);
    // The details table uses a column named status rather than status_flag for the same 0-to-1
    // confirmation.
    db.update("order_items_details", v1, "route_code=? AND outlet_code=? AND status=?", new String[]{route_code, outlet_code, "0"});
  }

  /**
   * Every row currently flagged 1 in the three tables is moved to the given status, whatever its
   * route or outlet. Rows at 0 are left alone, and passing "1" changes nothing.
   */
  public void updateOrderDetailsStatus(String status, SQLiteDatabase db) {
    ContentValues v = new ContentValues();
    v.put("status_flag", status);
    db.update("ordered_items", v, "status_flag= '1'", null);

    ContentValues v1 = new ContentValues();
    v1.put("status", status);
    db.update("order_items_details", v1, "status= '1'", null);

    ContentValues v2 = new ContentValues();
    v2.put("status_flag", status);
    db.update("u_outlets", v2, "status_flag= '1'", null);
  }

  /**
   * Returns one map per tracked point, keyed by the column names. An empty table gives an empty
   * list, never null.
   */
  public ArrayList<HashMap> getGPSTrackingDetail(SQLiteDatabase db) {
    ArrayList<HashMap> arrayList = new ArrayList<>();
    HashMap map = null;

    Log.d("SELECTQUERY", "SELECT * FROM user_gps_tracking");
    Cursor c = db.rawQuery("SELECT * FROM user_gps_tracking", null);
    if (c.moveToFirst())
    {
      do {
        map = new HashMap();
        map.put("user_name", c.getString(c.getColumnIndex("user_name")));
        map.put("current_time", c.getString(c.getColumnIndex("current_time")));
        map.put("latitude", c.getString(c.getColumnIndex("latitude")));
        map.put("longitude", c.getString(c.getColumnIndex("longitude")));

        arrayList.add(map);
      } while (c.moveToNext());
    }
    return arrayList;
  }

  /**
   * When several rows share the product_id, the loop keeps the last one read. When none match, the
   * result is an empty string.
   */
  public String getProductGrpName(String product_id, SQLiteDatabase db) {
    String product_desc = "";
    Cursor c = db.rawQuery("select product_desc from product_groups where product_id = ?", new String[]{product_id});
    if (c.moveToFirst())
      do {
        product_desc = c.getString(c.getColumnIndex("product_desc"));
      } while (c.moveToNext());
    return product_desc;
  }

  public String getRouteName(String routeCode,SQLiteDatabase db)
  {

    String route_desc = "";
    // routeCode is parsed to an int and joined into the SQL as a number, so "007" queries
    // route_code = 7, and a non-numeric or null code throws NumberFormatException before any query
    // runs.
    Cursor c = db.rawQuery("select route_desc from routes where route_code = " + Integer.parseInt(routeCode), null);
    // Same pattern as the product group lookup: the last matching row wins, and an empty string
    // means no route matched.
    if (c.moveToFirst())
      do {
        route_desc = c.getString(c.getColumnIndex("route_desc"));
      } while (c.moveToNext());
    return route_desc;
  }

  /**
   * longitude and latitude are stored as doubles. The other values are stored as the text given.
   */
  public void insertUserData(SQLiteDatabase db, String userCode, String loginTime, String logoutTime, double longitude, double latitude, String databaseName, String agentCode)
  {
    ContentValues v = new ContentValues();
    v.put("usercode", userCode);
    v.put("logindatetime", loginTime);
    v.put("logoutdatetime", logoutTime);
    v.put("longitude", longitude);
    v.put("latitude", latitude);
    v.put("databasename", databaseName);
    v.put("agentcode", agentCode);

    db.insert("userinfo", null, v);
    Log.e("database insert", "success");
  }

  public List<UserHistory> getUserHistory(SQLiteDatabase db)
  {
    Cursor c = db.rawQuery("select * from userinfo",null);
    List<UserHistory> list_userhistory = new ArrayList<>();
    UserHistory obj;

    if(c.moveToFirst())
    {
      // Column indexes are looked up once, before the loop, rather than on every row.
      int userCodeInd = c.getColumnIndex("usercode");
      int loginDateTimeInd = c.getColumnIndex("logindatetime");
      int logoutDateTimeInd = c.getColumnIndex("logoutdatetime");
      int longitudeInd = c.getColumnIndex("longitude");
      int latitudeInd = c.getColumnIndex("latitude");
      int databasenameInd = c.getColumnIndex("databasename");
      int agentCodeInd = c.getColumnIndex("agentcode");

      do {

        obj = new UserHistory();
        obj.setUserCode(c.getString(userCodeInd));
        obj.setLoginDateTime(c.getString(loginDateTimeInd));
        obj.setLogoutDateTime(c.getString(logoutDateTimeInd));
        // Coordinates are stored as REAL by insertUserData and turned back into text for the
        // model, so a stored 27.7 becomes "27.7".
        obj.setLongitude(String.valueOf(c.getDouble(longitudeInd)));
        obj.setLatitude(String.valueOf(c.getDouble(latitudeInd)));
        obj.setDatabase(c.getString(databasenameInd));
        obj.setAgentCode(c.getString(agentCodeInd));

        list_userhistory.add(obj);
      }while (c.moveToNext());

    }

    return list_userhistory;

  }

  public void deleteUserHistory(SQLiteDatabase db)
  {
    db.execSQL("delete from userinfo");
  }

  /**
   * Rows are appended and nothing is cleared first, so calling this twice with the same list
   * stores every customer twice. Call removeCustomerTargetTableData before a fresh load.
   */
  public void storeCustomerTargetData(SQLiteDatabase db,List<DataItem> dataItems)
  {

    for(int i=0;i<dataItems.size();i++)
    {
      ContentValues v = new ContentValues();

      v.put("CustomerName",dataItems.get(i).getCustomerName());
      v.put("TotalTargetQty",dataItems.get(i).getTotalTargetQty());
      v.put("TotalTargetAmount",dataItems.get(i).getTotalTargetAmount());
      v.put("TotalAchieveQty",dataItems.get(i).getTotalAchieveQty());
      v.put("TotalAchieveAmount",dataItems.get(i).getTotalAchieveAmount());

      db.insert("customer_target_master",null,v);
    }
  }

  public List<DataItem> getCustomerMasterData(SQLiteDatabase db)
  {
    Cursor c = db.rawQuery("select * from customer_target_master",null);
    List<DataItem> dataItems = new ArrayList<>();
    DataItem item;

    if(c.moveToFirst())
    {

      int customerNameInd = c.getColumnIndex("CustomerName");
      int totalTargetQtyInd = c.getColumnIndex("TotalTargetQty");
      int totalTargetAmountInd = c.getColumnIndex("TotalTargetAmount");
      int totalAchieveQtyInd = c.getColumnIndex("TotalAchieveQty");
      int totalAchieveAmountInd = c.getColumnIndex("TotalAchieveAmount");

      do {

        item = new DataItem();
        item.setCustomerName(c.getString(customerNameInd));
        item.setTotalTargetQty(c.getString(totalTargetQtyInd));
        item.setTotalTargetAmount(c.getString(totalTargetAmountInd));
        item.setTotalAchieveQty(c.getString(totalAchieveQtyInd));
        item.setTotalAchieveAmount(c.getString(totalAchieveAmountInd));

        dataItems.add(item);

      }while (c.moveToNext());

    }

    return dataItems;
  }

  /**
   * Master and detail rows are cleared together so the details never outlive the customer totals
   * they belong to.
   */
  public void removeCustomerTargetTableData(SQLiteDatabase db)
  {
    db.execSQL("delete from customer_target_master");
    db.execSQL("delete from customer_target_details");
  }

  /**
   * Each nested detail is flattened into its own row carrying CustomerName. That name is the only
   * link retrieveCustomerDetails uses to find it again.
   */
  public void storeCustomerTargetDataDetails(SQLiteDatabase db,List<DataItem> dataItems)
  {
    for(int i=0;i<dataItems.size();i++)
    {
      for(int j=0; j<dataItems.get(i).getCustomerTargetDetails().size();j++)
      {
        ContentValues v = new ContentValues();

        v.put("CustomerName", dataItems.get(i).getCustomerTargetDetails().get(j).getCustomerName());
        v.put("NepaliMonth", dataItems.get(i).getCustomerTargetDetails().get(j).getNepaliMonth());
        v.put("TargetQty", dataItems.get(i).getCustomerTargetDetails().get(j).getTargetQty());
        v.put("TargetAmount", dataItems.get(i).getCustomerTargetDetails().get(j).getTargetAmount());
        v.put("AchieveQty", dataItems.get(i).getCustomerTargetDetails().get(j).getAchieveQty());
        v.put("AchieveAmount", dataItems.get(i).getCustomerTargetDetails().get(j).getAchieveAmount());

        db.insert("customer_target_details",null,v);
      }
    }
  }

  public List<CustomerTargetDetailsItem> retrieveCustomerDetails(SQLiteDatabase db,String customerName)
  {
    // Matching is on the exact CustomerName text, so a name stored with different spacing or case
    // returns an empty list.
    Cursor c = db.rawQuery("select * from customer_target_details where CustomerName = ?",new String[]{customerName});
    List<CustomerTargetDetailsItem> dataItems = new ArrayList<>();

    CustomerTargetDetailsItem detailsItem;
    if(c.moveToFirst())
    {
      int customerNameInd = c.getColumnIndex("CustomerName");
      int nepaliMonthInd = c.getColumnIndex("NepaliMonth");
      int targetQtyInd = c.getColumnIndex("TargetQty");
      int targetAmountInd = c.getColumnIndex("TargetAmount");
      int achieveQtyInd = c.getColumnIndex("AchieveQty");
      int achieveAmountInd = c.getColumnIndex("AchieveAmount");


      do {

        detailsItem = new CustomerTargetDetailsItem();

        detailsItem.setCustomerName(c.getString(customerNameInd));
        detailsItem.setNepaliMonth(c.getString(nepaliMonthInd));
        detailsItem.setTargetQty(c.getString(targetQtyInd));
        detailsItem.setTargetAmount(c.getString(targetAmountInd));
        detailsItem.setAchieveQty(c.getString(achieveQtyInd));
        detailsItem.setAchieveAmount(c.getString(achieveAmountInd));

        dataItems.add(detailsItem);

      }while (c.moveToNext());

    }

    return dataItems;
  }

  /**
   * Agent master and detail rows are cleared together, matching how they are stored.
   */
  public void removeAgentTargetTableData(SQLiteDatabase db)
  {
    db.execSQL("delete from agent_target_master");
    db.execSQL("delete from agent_target_details");
  }

  /**
   * Appends one row per salesman without clearing first, so reloads should clear the agent tables
   * before calling this.
   */
  public void storeAgentTargetMasterData(SQLiteDatabase db, List<com.valdatia.omssmartsaleman.Model.AgentTarget.DataItem> dataItems)
  {
    for(int i=0;i<dataItems.size();i++)
    {
      ContentValues v = new ContentValues();

      v.put("SalesmanName",dataItems.get(i).getSalesmanName());
      v.put("TotalTargetQty",dataItems.get(i).getTotalTargetQty());
      v.put("TotalTargetAmount",dataItems.get(i).getTotalTargetAmount());
      v.put("TotalAchieveQty",dataItems.get(i).getTotalAchieveQty());
      v.put("TotalAchieveAmount",dataItems.get(i).getTotalAchieveAmount());
      v.put("TotalAchieveQtyPer",dataItems.get(i).getTotalAchieveQtyPer());
      v.put("TotalAchieveAmountPer",dataItems.get(i).getTotalAchieveAmountPer());

      db.insert("agent_target_master",null,v);
    }
  }

  /**
   * Details come from each agent item's nested list and are flattened one row per entry.
   * retrieveAgentDetails finds them again by SalesmanName.
   */
  public void storeAgentTargetDetailsData(SQLiteDatabase db, List<com.valdatia.omssmartsaleman.Model.AgentTarget.DataItem> dataItems)
  {
    for(int i=0;i<dataItems.size();i++)
    {
      for(int j=0;j<dataItems.get(i).getCustomerTargetDetails().size();j++)
      {
        ContentValues v = new ContentValues();

        v.put("SalesmanName",dataItems.get(i).getCustomerTargetDetails().get(j).getSalesmanName());
        v.put("CustomerName",dataItems.get(i).getCustomerTargetDetails().get(j).getCustomerName());
        v.put("NepaliMonth",dataItems.get(i).getCustomerTargetDetails().get(j).getNepaliMonth());
        v.put("TargetQty",dataItems.get(i).getCustomerTargetDetails().get(j).getTargetQty());
        v.put("TargetAmount",dataItems.get(i).getCustomerTargetDetails().get(j).getTargetAmount());
        v.put("AchieveQty",dataItems.get(i).getCustomerTargetDetails().get(j).getAchieveQty());
        v.put("AchieveAmount",dataItems.get(i).getCustomerTargetDetails().get(j).getAchieveAmount());
        v.put("AchieveQtyPer",dataItems.get(i).getCustomerTargetDetails().get(j).getAchieveQtyPer());
        v.put("AchieveAmountPer",dataItems.get(i).getCustomerTargetDetails().get(j).getAchieveAmountPer());

        db.insert("agent_target_details",null,v);
      }
    }
  }

  public List<com.valdatia.omssmartsaleman.Model.AgentTarget.DataItem> getAgentMasterData(SQLiteDatabase db)
  {
    Cursor c = db.rawQuery("select * from agent_target_master",null);
    List<com.valdatia.omssmartsaleman.Model.AgentTarget.DataItem> dataItems = new ArrayList<>();
    com.valdatia.omssmartsaleman.Model.AgentTarget.DataItem item;

    if(c.moveToFirst())
    {
      int salesmanNameInd = c.getColumnIndex("SalesmanName");
      int customerNameInd = c.getColumnIndex("CustomerName");
      int totalTargetQtyInd = c.getColumnIndex("TotalTargetQty");
      int totalTargetAmountInd = c.getColumnIndex("TotalTargetAmount");
      int totalAchieveQtyInd = c.getColumnIndex("TotalAchieveQty");
      int totalAchieveAmountInd = c.getColumnIndex("TotalAchieveAmount");
      int totalAchieveQtyPerInd = c.getColumnIndex("TotalAchieveQtyPer");
      int totalAchieveAmountPerInd = c.getColumnIndex("TotalAchieveAmountPer");

      do {

        item = new com.valdatia.omssmartsaleman.Model.AgentTarget.DataItem();

        item.setSalesmanName(c.getString(salesmanNameInd));
        item.setTotalTargetQty(c.getString(totalTargetQtyInd));
        item.setTotalTargetAmount(c.getString(totalTargetAmountInd));
        item.setTotalAchieveQty(c.getString(totalAchieveQtyInd));
        item.setTotalAchieveAmount(c.getString(totalAchieveAmountInd));
        item.setTotalAchieveQtyPer(c.getString(totalAchieveQtyPerInd));
        item.setTotalAchieveAmountPer(c.getString(totalAchieveAmountPerInd));

        item.setCustomerName(c.getString(customerNameInd));

        dataItems.add(item);

      }while (c.moveToNext());
    }

    return dataItems;
  }

  public List<AgentTargetDetailsItem> retrieveAgentDetails(SQLiteDatabase db,String salesmanName)
  {
    Cursor c = db.rawQuery("select * from agent_target_details where SalesmanName = ?",new String[]{salesmanName});

    List<AgentTargetDetailsItem> detailsItems = new ArrayList<>();
    AgentTargetDetailsItem detailsItem;

    if(c.moveToFirst())
    {
      int salesmanNameInd = c.getColumnIndex("SalesmanName");
      int customerNameInd = c.getColumnIndex("CustomerName");
      int nepaliMonthInd = c.getColumnIndex("NepaliMonth");
      int targetQtyInd = c.getColumnIndex("TargetQty");
      int targetAmountInd = c.getColumnIndex("TargetAmount");
      int achieveQtyInd = c.getColumnIndex("AchieveQty");
      int achieveAmountInd = c.getColumnIndex("AchieveAmount");
      int achieveQtyPerInd = c.getColumnIndex("AchieveQtyPer");
      int achieveAmountPerInd = c.getColumnIndex("AchieveAmountPer");

      do {

        detailsItem = new AgentTargetDetailsItem();

        detailsItem.setSalesmanName(c.getString(salesmanNameInd));
        detailsItem.setCustomerName(c.getString(customerNameInd));
        detailsItem.setNepaliMonth(c.getString(nepaliMonthInd));
        detailsItem.setTargetQty(c.getString(targetQtyInd));
        detailsItem.setTargetAmount(c.getString(targetAmountInd));
        detailsItem.setAchieveQty(c.getString(achieveQtyInd));
        detailsItem.setAchieveAmount(c.getString(achieveAmountInd));
        detailsItem.setAchieveQtyPer(c.getString(achieveQtyPerInd));
        detailsItem.setAchieveAmountPer(c.getString(achieveAmountPerInd));

        detailsItem.setCustomerName(c.getString(customerNameInd));

        detailsItems.add(detailsItem);

      }while (c.moveToNext());
    }

    return detailsItems;
  }

  /**
   * Appends one row per leave type without clearing the leave table first.
   */
  public void storeLeaveData(SQLiteDatabase db, List<LeaveItem> leaveItems)
  {
    for(int i=0;i<leaveItems.size();i++)
    {
      ContentValues v = new ContentValues();

      v.put("LeaveDesc",leaveItems.get(i).getLeaveDesc());
      v.put("Leaveid",leaveItems.get(i).getLeaveid());
      v.put("LeaveDay",leaveItems.get(i).getLeaveDay());
      v.put("TakenLeave",leaveItems.get(i).getTakenleave());
      v.put("BalanceLeave",leaveItems.get(i).getBalanceLeave());

      db.insert("leave",null,v);

    }
  }

  public List<LeaveItem> retrieveLeaveItems(SQLiteDatabase db)
  {
    Cursor c = db.rawQuery("select * from leave",null);
    List<LeaveItem> items = new ArrayList<>();
    LeaveItem item;

    if(c.moveToFirst())
    {
      int leaveDescInd = c.getColumnIndex("LeaveDesc");
      int leaveIdInd = c.getColumnIndex("Leaveid");
      int leaveDayeInd = c.getColumnIndex("LeaveDay");
      int takenLeaveInd = c.getColumnIndex("TakenLeave");
      int balanceLeaveInd = c.getColumnIndex("BalanceLeave");

      do {

        item = new LeaveItem();

        item.setLeaveDesc(c.getString(leaveDescInd));
        // Leaveid is read as text and parsed, so a stored "12" becomes 12, while a null or
        // non-numeric value throws NumberFormatException and aborts the whole read.
        item.setLeaveid(Integer.parseInt(c.getString(leaveIdInd)));
        item.setLeaveDay(c.getString(leaveDayeInd));
        item.setTakenleave(c.getString(takenLeaveInd));
        item.setBalanceLeave(c.getString(balanceLeaveInd));

        items.add(item);

      }while (c.moveToNext());

    }

    return items;
  }

  /**
   * Parameters map to columns with different names: fromDate goes to fDate, toDate to tDate, dft
   * to dFT and dtt to dTT.
   */
  public void insertLeaveData(SQLiteDatabase db, String days, String reason, String memo, String dbname, String agentCode, String leaveId, String fromDate, String toDate, String balance, String status, String description, String dft, String dtt)
  {
    ContentValues v = new ContentValues();

    v.put("days",days);
    v.put("reason",reason);
    v.put("memo",memo);
    v.put("dbName",dbname);
    v.put("agentCode",agentCode);
    v.put("leaveId",leaveId);
    v.put("fDate",fromDate);
    v.put("dFT",dft);
    v.put("dTT",dtt);
    v.put("tDate",toDate);
    v.put("balance",balance);
    v.put("status",status);
    v.put("description",description);

    db.insert("leave_data",null,v);
  }

  /**
   * Records one activity event with its position, time and salesman. Each call adds a new row.
   */
  public void insertAvtivityLog(SQLiteDatabase db, double latitude, double longitude, String event, String time, String dbName, String salesmanId)
  {
    ContentValues v = new ContentValues();

    v.put("event",event);
    v.put("latitude",latitude);
    v.put("longitude",longitude);
    v.put("dbName",dbName);
    v.put("time",time);
    v.put("salesmanId",salesmanId);

    db.insert("activity",null,v);
  }

}
