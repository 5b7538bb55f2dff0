/*
 * Keeps routes, outlets, items, orders, reports, leave, movement and other records in one local
 * SQLite database through an SQLiteOpenHelper subclass. onCreate builds every table with plain
 * CREATE TABLE statements, and onUpgrade drops whatever tables exist and calls onCreate again, so
 * any version change discards all stored rows. Nearly every other method takes an SQLiteDatabase
 * from the caller and does one of three things: it copies its arguments into ContentValues for an
 * insert, runs a delete or update, or turns each cursor row into a HashMap, Hashtable or model
 * object. Tables share state only through column values: ordered_items rows move from status_flag
 * "0" to "1" in updateOrderDetails and on to a caller-given value in updateOrderDetailsStatus, and
 * several insert methods first delete rows with the same key so that one row per outlet remains.
 */
package com.valdatia.omssmartsaleman.local_db;
import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Calendar;
import java.util.Hashtable;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import com.valdatia.omssmartsaleman.Model.AgentTarget.AgentTargetDetailsItem;
import com.valdatia.omssmartsaleman.Model.CustomerTarget.CustomerTargetDetailsItem;
import com.valdatia.omssmartsaleman.Model.CustomerTarget.DataItem;
import com.valdatia.omssmartsaleman.Model.Leave.LeaveItem;
import com.valdatia.omssmartsaleman.Model.UserHistory;
import com.valdatia.omssmartsaleman.Model.CoverageProd.TargetDataItem;
import com.valdatia.omssmartsaleman.Model.Leave.LeaveDb;
import com.valdatia.omssmartsaleman.Model.ReportPojo.ReportDataItem;
import com.valdatia.omssmartsaleman.Model.ReportPojo.ReportDetailsItem;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import com.valdatia.omssmartsaleman.Model.ActivityStatus.ActivityStatusDataItem;
import com.valdatia.omssmartsaleman.Model.LastSevenDays.SevenDaysSalesDataItem;
import com.valdatia.omssmartsaleman.Model.LastSevenDays.SevenDaysSalesDetailsItem;
import com.valdatia.omssmartsaleman.Model.LedgerModel;
import com.valdatia.omssmartsaleman.Model.OrderMonthlySummary.OrderMonthlySummaryDataItem;
import com.valdatia.omssmartsaleman.Model.coverageProductivity.CovProDataItem;
import com.valdatia.omssmartsaleman.Model.movement.MovementDataItem;
import com.valdatia.omssmartsaleman.Model.DateVouchserSaleAdapter;
import com.valdatia.omssmartsaleman.Model.SalesDateWiseModel;
import com.valdatia.omssmartsaleman.Model.SalesHistoryModel;

/**
 * Local SQLite helper for the app. Holds the SQL table definition strings,
 * the database name and version, and the constructor that opens the local database.
 */
@SuppressWarnings({"unchecked", "rawtypes", "UnusedAssignment"})
public class UserDb extends SQLiteOpenHelper
{
    // Name of the database file that SQLiteOpenHelper opens or creates in the app's private
    // databases directory. Changing it makes the helper open a different, empty file; it does not
    // rename the existing one.
    private static final String DATABASE_NAME = "OMS_SALES_FORCE";
    // Schema version handed to SQLiteOpenHelper. If the version stored in the file is lower,
    // opening the database runs onUpgrade, which drops every table and rebuilds it, so raising
    // this number erases all local rows. If the stored version is higher, onDowngrade runs, and
    // its default implementation throws.
    private static final int DATABASE_VERSION = 1;

    // Column layout of the user table that addUserAttendanceData fills and
    // retrieveUserLoginDetails reads. There is no key or constraint, so repeated inserts add
    // duplicate rows until clearAttendanceData empties the table. BOOLEAN is not a SQLite storage
    // class: the type name gives NUMERIC affinity, and a Java Boolean is stored as 1 or 0.
    private static final String QUERY_USER_ATTENDANCE =
                                                        "CREATE TABLE user("
                                                                +"user_code TEXT,"
                                                                +"user_login TEXT,"
                                                                +"user_password TEXT,"
                                                                +"user_device_id TEXT,"
                                                                +"user_number TEXT,"
                                                                +"date_time TEXT,"
                                                                +"latitude TEXT,"
                                                                +"longitude TEXT,"
                                                                +"is_enable BOOLEAN,"
                                                                +"user_db_name TEXT,"
                                                                +"user_company_name TEXT,"
                                                                +"user_pan_no TEXT,"
                                                                +"user_type TEXT);";

    // Layout for GPS points written by insertUserGPSTracking. current_time is also the SQLite
    // keyword CURRENT_TIME, which is why retrieveUserGPSTracking quotes the name. With INTEGER
    // affinity, a timestamp string made only of digits is stored as an integer, and any other
    // string stays text.
    private static final String QUERY_GPS_TRACKING =
            "CREATE TABLE user_gps_tracking(" +

                    "user_name TEXT,"
                    +"current_time INTEGER,"
                    +"latitude TEXT,"
                    +"longitude TEXT"+" );";


    // Layout of p_groups, the group list read by getProductGroups2 and fetchGroupId. It is a
    // separate table from product_groups, which getProductGroups and getItemDetails use, so
    // loading one table leaves the other unchanged.
    private static final String QUERY_GROUP =
                                                "CREATE TABLE p_groups(" +
                                                        "GrpCode TEXT,"
                                                        +"GrpDesc TEXT"+" );";

    // Layout of the outlets table. route_code ties each outlet to a row in routes, and getOutlets,
    // getRouteCode, getSavedDailyTargets and getRouteNameFromOutlet all join or filter on it.
    // Every column is TEXT, so latitude, longitude and balance come back as strings, and any
    // arithmetic on them has to parse them first.
    private static final String QUERY_OUTLETS =
            "CREATE TABLE outlets(" +
                    "route_code TEXT,"
                    +"outlet_code TEXT,"
                    +"outlet_desc TEXT,"
                    +"outlet_contact TEXT,"
                    +"outlet_person TEXT,"
                    +"outlet_pan TEXT,"
                    +"outlet_landLine TEXT,"
                    +"outlet_address TEXT,"
                    +"outlet_price_tag TEXT,"
                    +"latitude TEXT,"
                    +"longitude TEXT,"
                    +"outlet_email TEXT,"
                    +"balance TEXT"+" );";

    // Layout of routes. clearRouteData empties this table together with outlets, so reloading the
    // two through it keeps them in step.
    private static final String QUERY_ROUTES =
            "CREATE TABLE routes(" +
                    "route_code TEXT,"
                    +"route_desc TEXT"+" );";


    // Layout of outlet_status. insertOutletStatus deletes before it inserts, which keeps at most
    // one row per route and outlet pair. getSavedDailyTargets counts these rows as coverage, and
    // counts the rows whose outlet_status is exactly 'Open' as productivity.
    private static final String QUERY_OUTLET_STATUS =
            "CREATE TABLE outlet_status(" +

                    "route_code TEXT,"
                    +"outlet_code TEXT,"
                    +"outlet_status TEXT,"
                    +"outlet_image_blob TEXT,"
                    +"lat TEXT,"
                    +"lng TEXT,"
                    +"timestamp TEXT"+" );";


    // Layout of ordered_items, with one row per ordered item. status_flag carries the order state.
    // insertOrderedItems stores the caller's flag. updateOrderDetails turns the '0' rows of one
    // route and outlet into '1' and fills voucher_id, comment, orderby, lat, lng and timestamp.
    // updateOrderDetailsStatus then moves every '1' row to a value the caller chooses.
    private static final String QUERY_ORDERED_TABLE =
            "CREATE TABLE ordered_items(" +

                    "route_code TEXT,"
                    +"outlet_code TEXT,"
                    +"product_group_id TEXT,"
                    +"item_code TEXT,"
                    +"item_qty_ordered TEXT,"
                    +"item_unit_price TEXT,"
                    +"discount_percentage TEXT,"
                    +"discount_amount TEXT,"
                    +"exercise_rate TEXT,"
                    +"exercise_amount TEXT,"
                    +"tax_rate TEXT,"
                    +"tax_amount TEXT,"
                    +"total TEXT,"
                    +"lat TEXT,"
                    +"lng TEXT,"
                    +"orderby TEXT,"
                    +"comment TEXT,"
                    +"timestamp TEXT,"
                    +"status_flag TEXT,"
                    +"voucher_id TEXT ,"
                    +"gl_desc TEXT,"
                    +"product TEXT );";


    // Layout of order_items_details, the order header for each outlet. insertOrderDetails removes
    // any header for the same route and outlet before adding one, and the status column goes
    // through the same '0' then '1' steps as ordered_items.status_flag.
    private static final String QUERY_ORDERS_DETAILS =
            "CREATE TABLE order_items_details(" +

                    "route_code TEXT,"
                    +"outlet_code TEXT,"
                    +"lat TEXT,"
                    +"lng TEXT,"
                    +"orderby TEXT,"
                    +"comment TEXT,"
                    +"status TEXT,"
                    +"timestamp TEXT ,"
                    +"gl_desc TEXT ,"
                    +"product TEXT );";



    // Layout of u_outlets, the outlets entered on the device. validateDuplicateEditedOutlet and
    // clearPreviousEditedOutlet replace only rows whose status_flag is '1', and
    // updateOrderDetailsStatus moves '1' rows to a new value.
    private static final String QUERY_SYNC_OUTLETS_TABLE =
            "CREATE TABLE u_outlets(" +

                    "outlet_code TEXT,"
                    +"outlet_name TEXT,"
                    +"outlet_route_code TEXT,"
                    +"outlet_address TEXT,"
                    +"outlet_mobile_no TEXT,"
                    +"outlet_land_line TEXT,"
                    +"outlet_email TEXT,"
                    +"contact_person TEXT,"
                    +"outlet_pan_no TEXT,"
                    +"outlet_latitude TEXT,"
                    +"outlet_longitude TEXT,"
                    +"outlet_price_tag TEXT,"
                    +"status_flag TEXT,"
                    +"agent_code TEXT )" ;

    // Layout of MobileCashBank. DECIMAL(16,6) gives ReceiptAmt NUMERIC affinity, so well-formed
    // text such as '150.50' is stored as the number 150.5 and read back as '150.5'. Text that is
    // not a number stays as written.
    private static final String QUERY_MOBILE_CASH_BANK =
            "CREATE TABLE MobileCashBank("+
                    "code  VARCHAR(25) ,"+
                    "VDate  VARCHAR(25) ,"+
                    "ReceiptAmt DECIMAL(16,6) ,"+
                    "Narration VARCHAR(500)"+");";

    // Layout of MobileCashBankRepo. The amount columns have NUMERIC affinity, and the DATETIME
    // type name also maps to NUMERIC, so date text that is not a plain number is kept as text.
    private static final String QUERY_MOBILE_CASH_BANK_REPO =
            "CREATE TABLE MobileCashBankRepo("+
                    "Ledger VARCHAR(100)  ,"+
                    "BillDate DATETIME ,"+
                    "BillNo VARCHAR(50)  ,"+
                    "LocalDrAmt DECIMAL(16,6) ,"+
                    "LocalCrAmt DECIMAL(16,6)"+");";


    // Layout of ledgerName. insertLedger fills it, and fetchLedger and fetchLedgerHashMap read it
    // by matching ledName. Dr and Cr are TEXT, so fetchLedger has to parse them back into doubles.
    public static final String LEDGER =
                                                "CREATE TABLE ledgerName("+
                                                        "Vno TEXT,"+
                                                        "Date TEXT," +
                                                        " Miti TEXT,"+
                                                        " ledName TEXT," +
                                                        " Source TEXT," +
                                                        " Dr TEXT," +
                                                        " Cr TEXT"+" );";

    // Layout of customerTable, written by insertCustomer. fetchCustomer selects on Code and
    // returns only Catagory, Amount and Code, so no method in this class reads back Ledger,
    // Address or PanNo.
    private static final String CUSTOMERR =
            "CREATE TABLE customerTable("+
                    "Catagory TEXT,"+
                    "Ledger TEXT,"+
                    "Amount TEXT,"+
                    "Code TEXT,"+
                    "Address TEXT,"+
                    "PanNo TEXT"+" );";

    // Layout of customer_target_master, with one summary row per DataItem stored by
    // storeCustomerTargetData. All totals are varchar, so they are kept and returned as the
    // strings the model supplied.
    private static final String CREATE_CUSTOMER_MASTER_TABLE=
            "create table customer_target_master ("
                    +"CustomerName varchar(30),\n"
                    +"TotalTargetQty varchar(15),\n"
                    +"TotalTargetAmount varchar(15),\n"
                    +"TotalAchieveQty varchar(15),\n"
                    +"TotalAchieveAmount varchar(15))";

    // Layout of customer_target_details: storeCustomerTargetDataDetails writes one row per nested
    // detail, and retrieveCustomerDetails matches rows on CustomerName. The newlines embedded in
    // this text are ordinary whitespace to SQLite.
    private static final String CREATE_CUSTOMER_TARGET_DETAILS_TABLE=
            "create table customer_target_details ( "
                    +"CustomerName varchar(30),"
                    +"NepaliMonth varchar(15),\n"
                    +"TargetQty varchar(15),\n"
                    +"TargetAmount varchar(15),\n"
                    +"AchieveQty varchar(15),\n"
                    +"AchieveAmount varchar(15))";

    // Layout of agent_target_details. Its rows are flattened from each agent DataItem's detail
    // list, and retrieveAgentDetails matches them on SalesmanName. SQLite does not enforce lengths
    // such as varchar(4), so longer values are stored whole.
    private static final String CREATE_AGENT_TARGET_DETAILS_TABLE=
            "create table agent_target_details ( "
                    +"SalesmanName varchar(30),"
                    +"CustomerName varchar(30),"
                    +"NepaliMonth varchar(15),\n"
                    +"TargetQty varchar(15),\n"
                    +"TargetAmount varchar(15),\n"
                    +"AchieveQty varchar(15),\n"
                    +"AchieveAmount varchar(15),\n"
                    +"VarianceQty varchar(15),\n"
                    +"VarianceQtyPercentage varchar(4),\n"
                    +"VarianceAmount varchar(15),\n"
                    +"VarianceAmountPercentage varchar(4),\n"
                    +"AchieveQtyPer varchar(10),\n"
                    +"AchieveAmountPer varchar(10))";


    // Layout of agent_target_master, with one row per agent DataItem. getAgentMasterData reads
    // every column here, and any column that the insert did not put holds NULL.
    private static final String CREATE_AGENT_MASTER_TABLE=
            "create table agent_target_master ("
                    +"SalesmanName varchar(30),\n"
                    +"CustomerName varchar(30),\n"
                    +"NepaliMonth varchar(15),\n"
                    +"TotalTargetQty varchar(15),\n"
                    +"TotalTargetAmount varchar(15),\n"
                    +"TotalAchieveQty varchar(15),\n"
                    +"TotalAchieveAmount varchar(15),\n"
                    +"TotalAchieveQtyPer varchar(10),\n"
                    +"TotalAchieveAmountPer varchar(10))";


    // Layout of no_orders. insertNoOrder appends without checking for an earlier reason, so an
    // outlet can hold several rows until clearNoOrderReason empties the table.
    private static final String QUERY_NO_ORDERS =
            "CREATE TABLE no_orders(" +
                    "route_code TEXT,"
                    +"outlet_code TEXT,"
                    +"reason TEXT,"
                    +"lat TEXT,"
                    +"lng TEXT,"
                    +"timestamp TEXT"+" );";


    // Layout of user_login_history. user_login_count has INTEGER affinity, so the string that
    // insertUserLoginHistory puts there is stored as an integer when it is all digits and as text
    // otherwise.
    private static final String QUERY_USER =
            "CREATE TABLE user_login_history(" +
                    "user_login_count INTEGER,"+
                    "login_user TEXT,"
                    +"user_name TEXT,"
                    +"user_device_id TEXT,"
                    +"latitude TEXT,"
                    +"longitude TEXT,"
                    +"date_time TEXT"+" );";

    // Layout of availabilities, with one row per item per insertAvailability call. No method here
    // replaces an earlier row, so repeated entries for an item accumulate until clearAllData
    // empties the table.
    private static final String QUERY_AVAILABILITY =
            "CREATE TABLE availabilities(" +
                    "route_code TEXT,"
                    +"outlet_code TEXT,"
                    +"item_code TEXT,"
                    +"item_name TEXT,"
                    +"availability TEXT,"
                    +"selling_price TEXT,"
                    +"lat TEXT,"
                    +"lng TEXT,"
                    +"timestamp TEXT"+" );";

    // Layout of report, the local order report, where each row is one item of voucher v_no. The
    // last column's name comes from UserDetail.Report.REPORT_AGENT_DESC. insertReports and
    // getTodayOrderedDetailGroupByName use that constant. getAgentNames writes the name as
    // AgentDesc in its SQL, which matches only while the constant has that value; SQLite ignores
    // case in names.
    private static final String QUERY_ORDERED_REPORT =
            "CREATE TABLE report("+
                    "v_no TEXT,"+
                    "vdate TEXT," +
                    "route_code TEXT,"
                    +"route_name TEXT,"
                    +"outlet_code TEXT,"
                    +"outlet_name TEXT,"
                    +"product_group_id TEXT,"
                    +"product_group_name TEXT,"
                    +"item_id TEXT,"
                    +"item_name TEXT,"
                    +"current_price TEXT,"
                    +"quantity TEXT,"
                    +"net_amount TEXT,"
                    +"order_status TEXT,"
                    +UserDetail.Report.REPORT_AGENT_DESC + " TEXT" +" );";

    // Layout of report_details, written by insertReportDetails and read by getProductDetals, which
    // filters on product_group_id.
    private static final String QUERY_ORDERED_REPORT_DETAILS =
            "CREATE TABLE report_details("+
                    "v_no TEXT,"+
                    "product_group_id TEXT," +
                    "product_group_name TEXT,"
                    +"item_id TEXT,"
                    +"item_name TEXT,"
                    +"rate TEXT,"
                    +"amount TEXT,"
                    +"vdate TEXT"+" );";

    // Layout of product_groups, the group list behind getProductGroups, getItemDetails,
    // getProductGrpName and the item query in getItems.
    private static final String QUERY_PRODUCT_GROUP =
            "CREATE TABLE product_groups("+
                    "product_id TEXT,"+
                    "product_desc TEXT );" ;


    // Item master layout. onCreate executes this constant itself, so the unit column exists under
    // whatever name UserDetail.Item.ITEM_UNIT_ALIAS holds. insertItems, getItems, getItemSearch
    // and getItemDetails reach that column through the same constant.
    private static final String QUERY_ITEMS =
            "CREATE TABLE items("+

                    "product_group_id TEXT,"+
                    "item_id TEXT,"+
                    "item_desc TEXT,"+
                    "item_qty_stock TEXT,"+
                    "item_unit_price TEXT,"+
                    UserDetail.Item.ITEM_UNIT_ALIAS   +" TEXT,"+
                    "item_exercise_percentage TEXT,"+
                    "item_discount_percentage TEXT,"+
                    "item_tax_percentage TEXT,"+
                    "StockBalance TEXT );";

    // Layout of target_achievement. The text(15) type name gives TEXT affinity, so the figures are
    // stored as strings. retrieveTargetAndAchievement sums them in SQL, and SQLite converts text
    // that looks numeric into numbers for the sum.
    private static final String TAR_ACHIEV =
            "create table target_achievement ("
                    +"CustomerCode varchar(10), "
                    +"CustomerName varchar(30), "
                    +"AgentCode varchar(3), "
                    +"SalesmanName varchar(30), "
                    +"NepaliMonth varchar(10), "
                    +"TargetQty text(15), "
                    +"TargetAmount text(15), "
                    +"AchieveQty text(15), "
                    +"AchieveAmount text(15))";


    // Layout of outlet_progress_log. insertOutletProgress deletes before it inserts, which keeps
    // one row per outlet.
    private static final String OUTLET_PROGRESS_LOG =
            "CREATE TABLE outlet_progress_log("+
                    "outlet_code TEXT," +
                    "outlet_status TEXT," +
                    "add_order TEXT," +
                    "add_product_availability TEXT" +" );";

    // Layout of pdctable, written by insertPdc. lan and lon receive the caller's coordinate
    // strings unchanged.
    private static final String INSERTPDC =
            "CREATE TABLE pdctable(" +
                    "route_code TEXT,"+
                    "outlet_code TEXT,"+
                    "remarks TEXT,"+
                    "lan TEXT," +
                    "lon TEXT,"+
                    "timestamp TEXT,"+
                    "image_path TEXT" +" );";

    // Layout of imagepathTable. The column names ststusFlag, routCode and outleteCode are spelled
    // this way in insertImagePath, fetchImagePath and updateOutletStatusImage, so renaming a
    // column means changing all three.
    public static final String IMAGEPATHSAVE =
            "CREATE TABLE imagepathTable(" +
                    "ststusFlag TEXT,"+
                    " routCode TEXT,"+
                    " outleteCode TEXT,"+
                    " lat TEXT,"+
                    " lng TEXT,"+
                    " timestamp TEXT,"+
                    " comment TEXT,"+
                    " image TEXT"+" );";

    // Layout of movementDataTable. insertMovementData puts doubles into the TEXT columns Lat and
    // Lng, so each is stored as its text form; for example, 27.5 becomes '27.5'.
    private static final String MOVEMENT_DATA_SAVE =
            "CREATE TABLE movementDataTable(" +
                    "Lat TEXT,"+
                    " Lng TEXT,"+
                    "Timestamp TEXT"+" );";

    // Layout of verify_order. It is filled through insertVerifyOrder, and getDistinctVerifyOrders
    // and getPendingOrdersDetails group and filter it by gl_desc.
    private static final String CREATE_VERIFY_ORDER_TABLE =
            "CREATE TABLE verify_order("+

                    "item_name TEXT,"+
                    "qty TEXT,"+
                    "rate TEXT,"+
                    "net_amount TEXT,"+
                    "brand_code TEXT,"+
                    "gl_code TEXT,"+
                    "gl_desc TEXT "+ ")";

    // Layout of target_report. getTargetReport looks up rows by exact month text.
    private static final String CREATE_TARGET_REPORT_TABLE =
            "CREATE TABLE target_report("+
                    "value TEXT,"+
                    "achieved TEXT,"+
                    "varience TEXT,"+
                    "varience_percentage TEXT,"+
                    "month TEXT );";

    // Layout of target_report_daily. getTargetReportDaily reads it without a filter and overwrites
    // its map for each row, so when several rows exist only the last row's values reach the
    // caller.
    private static final String CREATE_TARGET_REPORT_DAILY_TABLE =
            "CREATE TABLE target_report_daily("+
                    "target TEXT,"+
                    "coverage TEXT,"+
                    "productivity TEXT,"+
                    "remaining TEXT,"+
                    "coverage_percentage  TEXT,"+
                    "productivity_percentage  TEXT );";

    // Layout of remember_user. rememberUser empties it before each insert, which keeps at most one
    // username and password pair.
    private static final String CREATE_REMEMBER_ME_TABLE =
            "CREATE TABLE remember_user("+
                    "username TEXT,"+
                    "password TEXT );";

    // Layout of prod_cov, written by saveProdCovStatus and read back whole by
    // retrieveProdCovStatus.
    private static final String PROD_COV =
            "create table prod_cov ("
                    +"AreaCode varchar(10), "
                    +"AgentCode varchar(10), "
                    +"OutletCode varchar(10), "
                    +"TodayDate varchar(10), "
                    +"Activity varchar(20))";

    // Layout of movement_location. getSalesmanMovementFromDate matches Dates and AgentCode
    // exactly, so the stored date text and the caller's argument must use the same format.
    private static final String MOVEMENT_LOCATION =
            "create table movement_location ("
                    +"AgentCode varchar(5), "
                    +"AgentDesc varchar(30), "
                    +"Dates varchar(12), "
                    +"Times varchar(10), "
                    +"DateTime varchar(20), "
                    +"Latitude varchar(12), "
                    +"Longitude varchar(12), "
                    +"Address varchar(30))";


    // Layout of cov_prod. int(3) gives INTEGER affinity, so getCovProd sums TotalOutlet, Coverage
    // and Productivity as numbers.
    private static final String COV_PROD =
            "create table cov_prod ("
                    +"Date varchar(12), "
                    +"AgentDesc varchar(30), "
                    +"AreaDesc varchar(20), "
                    +"TotalOutlet int(3), "
                    +"Coverage int(3), "
                    +"Productivity int(3))";


    // Layout of user_activity_status. SQLite accepts any type name, and because varcharI contains
    // CHAR, SalesmanId gets TEXT affinity like the other columns. Dates1 is the grouping key in
    // retrieveUserActivityDateLocations and the filter in getUserActivityDataItems.
    private static final String USER_ACTIVITY_STATUS =
            "create table user_activity_status ("
                    +"Activity varchar(30), "
                    +"Latitude varchar(10), "
                    +"Longitude varchar(10), "
                    +"Dates1 varchar(12), "
                    +"Times varchar(10), "
                    +"Address varchar(30), "
                    +"SalesmanId varcharI(3), "
                    +"AgentDesc varchar(30), "
                    +"Dates varchar(15)) ";


    // Layout of leave, the leave-type balances stored by storeLeaveData. retrieveLeaveItems parses
    // Leaveid as an int, so the column must hold whole-number text.
    private static final String LEAVE_TABLE =
            "create table leave ("
                    +"Leaveid varchar(10), "
                    +"LeaveDesc varchar(30), "
                    +"LeaveDay varchar(10), "
                    +"TakenLeave varchar(10), "
                    +"BalanceLeave varchar(10))";

    // Layout of SalesManInfo, the only table here with a key. INTEGER PRIMARY KEY AUTOINCREMENT
    // gives each insert a new Id larger than any used before. The counter is kept in
    // sqlite_sequence, so deleteSalesManInfo empties the rows without restarting the numbering.
    private static final String SalesManInfo = "create table SalesManInfo (" +
                                                "Id integer primary key autoincrement,"+
                                                "OutLetCode varchar(50),"+
                                                "OutLetImage varchar(10000),"+
                                                "Latitude varchar(50),"+
                                                " Longitude varchar(50),"+
                                                "  TimeStamp varchar(50))";

    // Layout of leave_data. dFT and dTT hold alternative from and to values; when both hold the
    // text 'NA', checkLeaveTaken and getLeaveData use fDate and tDate instead. The status column
    // selects rows for getLeaveDataForSync ('0') and for deleteLeaveDataRemote ('1').
    private static final String LEAVE_DATA =
            "create table leave_data ("
                    +" days varchar(5), "
                    +"reason varchar(50), "
                    +"memo varchar(100), "
                    +"dbName varchar(10), "
                    +"agentCode varchar(5), "
                    +"leaveId varchar(5), "
                    +"fDate varchar(20),"
                    +"dFT varchar(20), "
                    +"dTT varchar(30), "
                    +"tDate varchar(20), "
                    +"balance varchar(4), "
                    +"status varchar(2), "
                    +"description varchar(20))";

    // Layout of activity. double(20) gives latitude REAL affinity, while longitude is TEXT.
    // retrieveActivityLog reads both with getDouble, which also converts numeric text.
    private static final String ACTIVITY_DATA =
            "create table activity ("
                    +"event varchar(30), "
                    +"latitude double(20), "
                    +"longitude varchar(20), "
                    +"salesmanId varchar(10),"
                    +"dbName varchar(10), "
                    +"time varchar(10))";

    // Layout of imagePath, a list of the absolute file paths that saveImagePath stores.
    private static final String IMAGE_STORAGE =
            "create table imagePath ("
                    +"path varchar(100))";

    // Layout of report_data. insertReportDataItem derives two date columns: JDate holds the
    // voucher date as YYYY/MM/DD text, and IDate holds the YYYYMMDD number with INTEGER affinity.
    // getNewReports filters on JDate, and getNewReportsFilterDateWise filters on a range of IDate.
    private static final String REPORT_DATA_NEW =
            "create table report_data (vNo varchar(5), vDate varchar(20),JDate varchar(20), " +
                    "IDate int(20), areaCode varchar(5), areaDesc varchar(30), glCode varchar(5), " +
                    "glDesc varchar(30), agentDesc varchar(30), grpCode varchar(5), grpDesc varchar(20), pCode varchar(5), " +
                    "pDesc varchar(15), currRate varchar(15), qty varchar(5), netAmt varchar(15), orderStatus varchar(2))";

    // Layout of report_details_new, the term rows that insertReportDataItem attaches to
    // report_data vouchers. delteReportDataItem clears report_data only and leaves these rows in
    // place.
    private static final String REPORT_DETAILS_NEW =
            "create table report_details_new (vNo varchar(5), pCode varchar(5), pDesc varchar(30), " +
                    "pTCode varchar(5), pTDesc varchar(20), rate varchar(20), amount varchar(20))";

    // Layout of sync_status. insertSyncStatus keeps one row per outlet, and
    // changeSyncStatusAfterSync turns rows holding '1' into '2'.
    private static final String CREATE_SYNC_STATUS_TABLE =
            "CREATE TABLE sync_status(" +
                    "outlet_code TEXT,"+
                    "item_code TEXT,"+
                    "sync_status TEXT"+" );";

    // Layouts of seven_days_sales_item and the details table below. saveSevenDaysSales writes
    // both, and the only link between them is the shared GlCode value.
    private static final String SEVEN_DAYS_SALES_ITEM =
            "create table seven_days_sales_item (GlCode varchar(3), " +
                    "GlDesc varchar(30), SalesAmount varchar(15))";

    private static final String SEVEN_DAYS_SALES_DETAILS =
            "create table seven_days_sales_details (GlCode varchar(3), " +
                    "PDesc varchar(30), SalesAmount varchar(15))";

    // Layout of order_monthly_summary. retrieveOrderMonthlySummary parses SalesAmount with
    // Double.parseDouble, so the column must hold numeric text.
    private static final String ORDER_MONTHLY_SUMMARY =
            "create table order_monthly_summary (MonthName varchar(10), " +
                    "SalesAmount varchar(15), AgentCode varchar(3), AgentDesc varchar(20))";

    // Layout of salesHistory. fetchGroupName lists the distinct GrpShortName values, and
    // fetchSalesHistory returns PDesc and Qty for one of them.
    private static final String SALES_HISTORY =
            "create table salesHistory (Glcode varchar(5)," +
                    "GlShortName varchar(100),GlDesc varchar(100),Pcode varchar(100), PDesc varchar(10), " +
                    " GrpCode varchar(10), GrpShortName varchar(100), GrpDesc varchar(100)," +
                    " Qty varchar(10))";

    // Layout of saledatevouchsersale, shared by insertDateVouchserSales and
    // insertTodaDateVouchserSales. desc holds YYYYMMDD digits, which INTEGER affinity stores as a
    // number. Vdate also has INTEGER affinity, so a date that contains separators stays text.
    private static final String SaleVoucherReport =
            "CREATE TABLE saledatevouchsersale("+
                    "Vno TEXT,"+
                    "Vdate INTEGER ," +
                    "desc INTEGER,"+
                    "Vmiti TEXT," +
                    "GlDesc TEXT,"+
                    "PDesc TEXT,"+
                    "glCode TEXT,"+
                    "agentCode TEXT,"+
                    "Qty TEXT,"+
                    "Amt TEXT,"+
                    "TermAmt TEXT,"+
                    "NetAmount TEXT"+" );";

    // Layout of saledatewisereport. desc is TEXT here, so its YYYYMMDD values sort as text;
    // because every value has eight digits, that gives the same order as sorting them as numbers.
    private static final String SaleWiseReport =
            "CREATE TABLE saledatewisereport("+
                    "outletCode TEXT,"+
                    "Vdate TEXT," +
                    "desc TEXT,"+
                    "Vmiti INTEGER," +
                    "Qty TEXT,"+
                    "Amt TEXT,"+
                    "TermAmt TEXT,"+
                    "NetAmount TEXT"+" );";

    // Layout of todaySaledatewisereport. Vdate is stored as DD/MM/YYYY for display, while desc
    // keeps YYYYMMDD for ordering.
    private static final String TodaySaleWiseReport =
            "CREATE TABLE todaySaledatewisereport("+
                    "Vdate TEXT,"+
                    "desc TEXT," +
                    "Vmiti TEXT,"+
                    "GlDesc TEXT," +
                    "Qty TEXT,"+
                    "Amt TEXT,"+
                    "TermAmt TEXT,"+
                    "NetAmount TEXT"+" );";


    String Address;
    String Amount;
    String Catagory;
    String Code;
    String Ledger;
    String PanNo;

    private Context context;

    public UserDb(Context context) {
        // SQLiteOpenHelper only records the name and version here. The file is opened, and
        // onCreate or onUpgrade runs, on the first getReadableDatabase or getWritableDatabase
        // call.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;

        Log.d("Database operation","database created");
    }



    // ---- members formerly in UserDb.2.java ----

	/**
	 * Creates all local tables.
	 *
	 * @param database
	 */
	@Override
	public void onCreate(SQLiteDatabase database) {
		// None of these statements uses IF NOT EXISTS, so running onCreate on a database that
		// already has these tables would throw. SQLiteOpenHelper calls onCreate only for a new
		// file, and onUpgrade drops everything first. The statements run inside the helper's
		// creation transaction, so a failure leaves no half-built schema and no recorded version.
		database.execSQL("CREATE TABLE remember_user(username TEXT,password TEXT );");
		database.execSQL("CREATE TABLE user_login_history(user_login_count INTEGER,login_user TEXT,user_name TEXT,user_device_id TEXT,latitude TEXT,longitude TEXT,date_time TEXT );");
		database.execSQL("CREATE TABLE user(user_code TEXT,user_login TEXT,user_password TEXT,user_device_id TEXT,user_number TEXT,date_time TEXT,latitude TEXT,longitude TEXT,is_enable BOOLEAN,user_db_name TEXT,user_company_name TEXT,user_pan_no TEXT,user_type TEXT);");
		database.execSQL("CREATE TABLE user_gps_tracking(user_name TEXT,current_time INTEGER,latitude TEXT,longitude TEXT );");
		database.execSQL("CREATE TABLE routes(route_code TEXT,route_desc TEXT );");
		database.execSQL("CREATE TABLE outlets(route_code TEXT,outlet_code TEXT,outlet_desc TEXT,outlet_contact TEXT,outlet_person TEXT,outlet_pan TEXT,outlet_landLine TEXT,outlet_address TEXT,outlet_price_tag TEXT,latitude TEXT,longitude TEXT,outlet_email TEXT,balance TEXT );");
		database.execSQL("CREATE TABLE product_groups(product_id TEXT,product_desc TEXT );");
		// The items table comes from the constant, so its unit column is named by
		// UserDetail.Item.ITEM_UNIT_ALIAS, the same name that the item insert and query methods
		// use.
		database.execSQL(QUERY_ITEMS);
		// The AUTOINCREMENT key also creates SQLite's internal sqlite_sequence table, which
		// onUpgrade skips when it collects table names to drop.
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
		// The report table also comes from its constant, so the agent column name follows
		// UserDetail.Report.REPORT_AGENT_DESC.
		database.execSQL(QUERY_ORDERED_REPORT);
		database.execSQL("CREATE TABLE report_details(v_no TEXT,product_group_id TEXT,product_group_name TEXT,item_id TEXT,item_name TEXT,rate TEXT,amount TEXT,vdate TEXT );");
		database.execSQL("CREATE TABLE target_report(value TEXT,achieved TEXT,varience TEXT,varience_percentage TEXT,month TEXT );");
		database.execSQL("CREATE TABLE target_report_daily(target TEXT,coverage TEXT,productivity TEXT,remaining TEXT,coverage_percentage  TEXT,productivity_percentage  TEXT );");
		database.execSQL("CREATE TABLE verify_order(item_name TEXT,qty TEXT,rate TEXT,net_amount TEXT,brand_code TEXT,gl_code TEXT,gl_desc TEXT )");
		database.execSQL("CREATE TABLE p_groups(GrpCode TEXT,GrpDesc TEXT );");
		// userinfo is created only from this literal. The DateTime type name gives the login and
		// logout columns NUMERIC affinity, so date text that is not a plain number stays text.
		// insertUserData, getUserHistory, deleteUserHistory and clearAllData use this table.
		database.execSQL("create table userinfo (usercode varchar(15),logindatetime DateTime,logoutdatetime DateTime,longitude varchar(50),latitude varchar(50),databasename varchar(15),agentcode varchar(25))");
		database.execSQL("create table customer_target_master (CustomerName varchar(30),\nTotalTargetQty varchar(15),\nTotalTargetAmount varchar(15),\nTotalAchieveQty varchar(15),\nTotalAchieveAmount varchar(15))");
		database.execSQL("create table customer_target_details ( CustomerName varchar(30),NepaliMonth varchar(15),\nTargetQty varchar(15),\nTargetAmount varchar(15),\nAchieveQty varchar(15),\nAchieveAmount varchar(15))");
		database.execSQL("create table agent_target_master (SalesmanName varchar(30),\nCustomerName varchar(30),\nNepaliMonth varchar(15),\nTotalTargetQty varchar(15),\nTotalTargetAmount varchar(15),\nTotalAchieveQty varchar(15),\nTotalAchieveAmount varchar(15),\nTotalAchieveQtyPer varchar(10),\nTotalAchieveAmountPer varchar(10))");
		database.execSQL("create table agent_target_details ( SalesmanName varchar(30),CustomerName varchar(30),NepaliMonth varchar(15),\nTargetQty varchar(15),\nTargetAmount varchar(15),\nAchieveQty varchar(15),\nAchieveAmount varchar(15),\nVarianceQty varchar(15),\nVarianceQtyPercentage varchar(4),\nVarianceAmount varchar(15),\nVarianceAmountPercentage varchar(4),\nAchieveQtyPer varchar(10),\nAchieveAmountPer varchar(10))");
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
	 * Drops all tables and recreates them.
	 *
	 * @param database
	 * @param oldVersion
	 * @param newVersion
	 */
	@Override
	public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
		// Lists the user tables. It leaves out names starting with sqlite_ (SQLite's internal
		// tables, such as sqlite_sequence) and android_metadata, which Android keeps for locale
		// data; none of these may be dropped here.
		Cursor tables = database.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name NOT LIKE 'sqlite_%' AND name <> 'android_metadata'", null);
		// All names are collected and the cursor is closed before any DROP runs, so no statement
		// changes sqlite_master while a cursor over it is still open.
		List<String> names = new ArrayList<>();
		while (tables.moveToNext()) {
			names.add(tables.getString(0));
		}
		tables.close();
		for (String name : names) {
			// Wrapping each name in double quotes makes SQLite read it as an identifier even if it
			// is a keyword. IF EXISTS lets a repeated name pass without an error.
			database.execSQL("DROP TABLE IF EXISTS \"" + name + "\"");
		}
		// The version arguments are never consulted: every upgrade ends with the full schema from
		// onCreate and none of the rows that existed before.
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
		// Each row writes the same three keys, so the map ends up holding the last row's values.
		// insertSyncStatus keeps one row per outlet, so there is normally only one. With no row
		// the map is empty, and callers must expect the keys to be missing.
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
		// Several outlets can hold the same item_code; in that case only the last row read
		// survives in the map.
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
		// The outlet's rows were just deleted, so afterwards the table holds exactly this one row
		// for outletCode. Calling with item X and then with item Y for the same outlet leaves only
		// the Y row.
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
		// Only rows whose sync_status is the text '1' change to '2'. Rows holding '0' or '2' are
		// left alone, so repeating the call changes nothing more.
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
		// Deletes the outlet's rows for every item_code, not just for one item.
		db.delete("sync_status", "outlet_code=?", new String[]{outletCode});
	}

	/**
	 * Function to clear sync status
	 *
	 * @param db
	 */
	//clear sync status
	public void clearSyncStatus(SQLiteDatabase db) {
		// A placeholder bound to '1' makes the WHERE clause a constant true value, so every
		// sync_status row is deleted while the table itself remains.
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
		// Clearing first keeps at most one row, so getRememberedUser reads the values from the
		// most recent call.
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
		// LIMIT 1 caps the result at one row. With an empty table the map comes back empty, and a
		// missing username key means no user is remembered.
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
		// Rows are only appended. Unless clearVerifyOrder runs first, rows from earlier calls
		// remain and reappear in getVerifyOrders and the gl_desc groupings.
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
		Log.d("VERIFYORDER", "DB INSERT COMPLETED");
	}

	/**
	 * Function to clear verify order data
	 *
	 * @param db
	 */
	public void clearVerifyOrder(SQLiteDatabase db) {
		// Empties verify_order through the same constant-true placeholder clause.
		db.delete("verify_order", "?", new String[]{"1"});
	}

	/**
	 * Function to get verify order data
	 *
	 * @param db
	 */
	//get verify order data
	public ArrayList<HashMap> getVerifyOrders(SQLiteDatabase db) {
		// Each row becomes its own map keyed by column name. Rows come in whatever order SQLite
		// returns them, since there is no ORDER BY, and an empty table gives an empty list.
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
		// Appends without replacing an earlier row for the same month; getTargetReport then
		// returns whichever matching row it reads last.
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
		// Empties target_report; clearTargetReportDaily below does the same for the daily table.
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
		// month is compared with = against a TEXT column, so the match is exact and
		// case-sensitive. The map gets value, achieved, varience and varience_percentage but not
		// month, and it stays empty when no row matches.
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
		// There is no WHERE clause, so with several rows each one overwrites the keys and the map
		// reflects the last row read. The percentage columns are not returned.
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
		// The three sub-selects each produce one figure per route: target counts the route's
		// outlets, productivity counts outlet_status rows whose status is 'Open', and coverage
		// counts all outlet_status rows. UNION ALL stacks them, and the outer GROUP BY sums each
		// column per route. For example, 10 outlets and 4 status rows, 3 of them 'Open', give
		// target 10, coverage 4 and productivity 3.
		String selectQuery = "select distinct sum(target) as target,sum(productivity) as productivity,sum(coverage) as coverage,route_code from (\n" + "select count(outlet_code) as target ,0 as productivity, 0 as coverage, route_code from outlets group by route_code\n" + "union all\n" + "select 0 as target, count(Outlet_Code) as productivity, 0  as coverage, route_code from outlet_status where outlet_status='Open' group by route_code\n" + "union all\n" + "select 0 as target, 0 as productivity, count(Outlet_Code)  as coverage, route_code from outlet_status  group by route_code\n" + ")group by route_code";
		Log.d("Query", selectQuery);

		Cursor cursor = db.rawQuery(selectQuery, null);
		List<HashMap<String, String>> targets = new ArrayList<>();

		// Move to first row
		if (cursor.moveToFirst()) {
			do {
				// Each map holds target, coverage and productivity as text. route_code is selected
				// but not added to the map, so callers receive the per-route figures without a
				// route label.
				HashMap<String, String> targetData = new HashMap<String, String>();
				targetData.put("target", cursor.getString(cursor.getColumnIndex("target")));
				targetData.put("coverage", cursor.getString(cursor.getColumnIndex("coverage")));
				targetData.put("productivity", cursor.getString(cursor.getColumnIndex("productivity")));
				targets.add(targetData);
			} while (cursor.moveToNext());
		}
		return targets;
	}



    // ---- members formerly in UserDb.3.java ----

    public void insertOutletProgress(String outletCode, String outletStatus, String addOrder, String addProductAvailability, SQLiteDatabase db) {
        // Deleting the outlet's row first keeps outlet_progress_log at one row per outlet, so
        // getOutletProgress reads the latest values.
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
        // Each call stores one item line. Lines from one order share v_no, and the report queries
        // below sum or count them per outlet and vdate.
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
        values.put(UserDetail.Report.REPORT_AGENT_DESC, agent_desc);
        db.insert("report", null, values);
        Log.d("Database operation", "Report is  inserted in local database.");
    }

    public void insertReportDetails(String v_no, String product_group_id, String product_group_name, String item_id, String item_name, String rate, String amount, String vdate, SQLiteDatabase db) {
        // Stores one detail line for voucher v_no. The only link to report is the matching v_no
        // and product_group_id values.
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
        // Removes every progress row for the outlet; insertOutletProgress calls this before it
        // inserts.
        String selection = "outlet_code=?";
        db.delete("outlet_progress_log", selection, new String[]{outletCode});
    }

    public HashMap<String, String> getOutletProgress(String outletCode, SQLiteDatabase db) {

        // insertOutletProgress keeps one row per outlet, so the loop normally runs once. An outlet
        // with no row gives an empty map, not null.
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
        // user_login_count has INTEGER affinity, so the login string is stored as a number when it
        // is all digits ('42' becomes 42) and as text otherwise ('abc' stays 'abc').
        values.put("user_login_count", login_user);
        values.put("login_user", login_user);
        values.put("user_name", user_name);
        values.put("user_device_id", device_id);
        // latitude and longitude go into TEXT columns, so a double such as 27.5 is stored as the
        // text '27.5'.
        values.put("latitude", latitude);
        values.put("longitude", longitude);
        values.put("date_time", date_time);
        db.insert("user_login_history", null, values);
        Log.d("Database operation", "one user login row is inserted");
    }

    public void addUserAttendanceData(String userCode, String userLogin, String userPassword, String userDeviceId, String userNumber, String date_time, Double latitude, Double longitude, Boolean isEnable, String userDbName, String userCompanyName, String userPanNo, String userType, SQLiteDatabase db) {
        // The boxed Double and Boolean arguments may be null, which stores NULL. A non-null
        // Boolean is bound as 1 or 0 in the NUMERIC-affinity is_enable column.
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

    public void clearAttendanceData(SQLiteDatabase db) {
        // Empties user, removing every attendance row.
        db.delete("user", "?", new String[]{"1"});
    }


    public void insertUserGPSTracking(String user_name, String date_time, double latitude, double longitude, SQLiteDatabase db) {

        ContentValues values = new ContentValues();
        values.put("user_name", user_name);
        // The date_time string lands in the INTEGER-affinity current_time column. Text made only
        // of digits, such as '1712', is stored as an integer; anything else is stored as text.
        values.put("current_time", date_time);
        values.put("latitude", latitude);
        values.put("longitude", longitude);
        db.insert("user_gps_tracking", null, values);
        Log.e("Movement gps", "one user gps tracking is added in the table ");

    }

    public void insertRoutes(String route_code, String route_desc, SQLiteDatabase db) {

        // There is no duplicate check. Reloading routes without calling clearRouteData first
        // doubles each route, and getRoutes then folds the copies together through its GROUP BY.
        ContentValues values = new ContentValues();
        values.put("route_code", route_code);
        values.put("route_desc", route_desc);
        db.insert("routes", null, values);
        Log.d("Database operation", "routes are inserted  ");

    }

    public void insertOutlets(String route_code, String outlet_code, String outlet_desc, String outlet_contact, String outlet_person, String outlet_pan, String outlet_landLine, String outlet_email, String outlet_address, String outlet_price_tag, String latitude, String longitude, String balance, SQLiteDatabase db) {

        // The parameters are not in column order: outlet_email comes before outlet_address in the
        // parameter list, so callers must pass them in the parameter order, not the table's.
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


        // Appends one customer row. clearCustomerData is the only method in this class that
        // removes these rows.
        ContentValues values = new ContentValues();
        values.put("Catagory", cat);
        values.put("Ledger", ledger);
        values.put("Amount", amnt);
        values.put("Code", code);
        values.put("Address", add);
        values.put("PanNo", pan);

        db.insert("customerTable", null, values);
        Log.d("Database operation", "customer are inserted ");
    }

    public ArrayList<HashMap> fetchCustomer(String code, SQLiteDatabase db) {

        // One map per row with that Code. Only Catagory, Amount and Code are copied into it, and
        // the list is empty when no row matches.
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

    public void clearCustomerData(SQLiteDatabase db) {
        db.delete("customerTable", "?", new String[]{"1"});

    }

    public void clearRouteData(SQLiteDatabase db) {
        // Routes and outlets are emptied together, so no outlet row outlives the route list it
        // belongs to.
        db.delete("routes", "?", new String[]{"1"});
        db.delete("outlets", "?", new String[]{"1"});

    }

    public void insertGroups(String gCode, String gDesc, SQLiteDatabase db) {

        // Writes to p_groups. insertProductGroups below writes to the separate product_groups
        // table, and each reader uses only one of the two.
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

        // Stock figures and percentages are stored as given. Every column is TEXT, so getItems and
        // getItemDetails return them unchanged and any calculation must parse them.
        ContentValues values = new ContentValues();
        values.put("product_group_id", product_group_id);
        values.put("item_id", item_id);
        values.put("item_desc", item_desc);
        values.put("item_qty_stock", item_qty_stock);
        values.put("item_unit_price", item_unit_price);
        values.put(UserDetail.Item.ITEM_UNIT_ALIAS, item_unit_alias);
        values.put("item_exercise_percentage", item_exercise_percentage);
        values.put("item_discount_percentage", item_discount_percentage);
        values.put("item_tax_percentage", item_tax_percentage);
        values.put("StockBalance", stock);
        db.insert("items", null, values);
        Log.d("Database operation", " product items are inserted  ");

    }

    public void insertOrderDetails(String route_code, String outlet_code, String lat, String lng, String orderby, String comment, String status, String timestamp, String gl_desc, String product, SQLiteDatabase db) {

        // Deleting first leaves one header per route and outlet pair, replacing the old header
        // whatever its status, including a confirmed '1'.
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


    public void validateDuplicateOutletOrder(String routeCode, String outletCode, SQLiteDatabase db) {
        // Deletes, rather than reports, every order_items_details row for the pair, whatever its
        // status.
        String whereClause = "route_code=? AND outlet_code=?";
        db.delete("order_items_details", whereClause, new String[]{routeCode, outletCode});
    }

    public void insertNoOrder(String route_code, String outlet_code, String reason, String lat, String lng, String timestamp, SQLiteDatabase db) {

        // Appends one reason. Several reasons for one outlet are kept side by side until
        // clearNoOrderReason runs.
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

    public void clearNoOrderReason(SQLiteDatabase db) {
        db.delete("no_orders", "?", new String[]{"1"});
    }

    public void insertAvailability(String route_code, String outlet_code, String item_code, String item_name, String availability, String selling_price, Double lat, Double lng, String timestamp, SQLiteDatabase db) {

        // The Double coordinates go into TEXT columns, so they are stored as text, or as NULL when
        // the argument is null.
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

        // Integer division drops the milliseconds; for example, 1234567 ms becomes 1234 s, which
        // is then stored as the text '1234'.
        long timeSeconds = Calendar.getInstance().getTimeInMillis();
        timeSeconds = timeSeconds / 1000;
        // Removing the pair's earlier row keeps one status per route and outlet, and
        // getSavedDailyTargets counts those rows as coverage.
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

    public void clearOutletStatus(SQLiteDatabase db) {
        // Empties outlet_status, which resets the coverage and productivity counts in
        // getSavedDailyTargets to zero.
        db.delete("outlet_status", "?", new String[]{"1"});
    }

    public void validateDuplicateEditedOutlet(String outletCode, SQLiteDatabase db) {
        // status_flag has TEXT affinity, so SQLite compares the literal 1 as the text '1'. Only
        // rows holding exactly '1' for this outlet are deleted.
        String whereClause = "status_flag = 1 AND outlet_code=?";
        db.delete("u_outlets", whereClause, new String[]{outletCode});
    }

    public void insertNewOutlets(String outlet_code, String outlet_name, String outlet_route_code, String outlet_address, String outlet_mobile_no, String outlet_land_line,
                                 String outlet_email, String contact_person, String outlet_pan_no, Double outlet_latitude,
                                 Double outlet_longitude, String outlet_price_tag, String status_flag, SQLiteDatabase db, String agent_code) {


        // The db handle comes before agent_code in the parameter list. The Double coordinates are
        // stored as text, or as NULL when null, and nothing here removes an earlier row with the
        // same outlet_code.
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

    public void deleteNewlyAddedOutlet(SQLiteDatabase db) {
        // Empties u_outlets whatever each row's status_flag, whereas validateDuplicateEditedOutlet
        // removes only one outlet's '1' rows.
        db.delete("u_outlets", "?", new String[]{"1"});
    }


    public void deleteOutletStatus(String routeCode, String outletCode, SQLiteDatabase db) {
        // Removes the status row of one route and outlet pair; insertOutletStatus calls this
        // before writing the new status.
        String whereClause = "route_code=? AND outlet_code=?";
        db.delete("outlet_status", whereClause, new String[]{routeCode, outletCode});
    }


    public ArrayList<HashMap> getOutletStatus(SQLiteDatabase db) {


        // One map per status row. timestamp comes back as the seconds string written by
        // insertOutletStatus, and the list is empty when the table is.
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


    public String getRouteCode(String outletCode, SQLiteDatabase db) {

        String routeCode = "";

        // DISTINCT collapses repeated route codes. If an outlet code appears under several routes,
        // the loop keeps the last one read, and "" is returned when nothing matches.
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


    public Cursor retrieveRoutes(SQLiteDatabase db) {
        // Returns an open cursor over the route list. The caller owns the cursor, must move it
        // before reading, and must close it.
        Cursor c = db.query("routes", new String[]{"route_code", "route_desc"}, null, null, null, null, null);
        return c;
    }

    public Cursor retrieveOutlets(SQLiteDatabase db) {
        // Only five outlet columns are projected, so a caller of this cursor cannot read address,
        // coordinates or balance from it.
        Cursor c = db.query("outlets", new String[]{"route_code", "outlet_code", "outlet_desc", "outlet_contact", "outlet_person"}, null, null, null, null, null);
        return c;
    }

    public Cursor retrieveProductGroups(SQLiteDatabase db) {
        Cursor c = db.query("product_groups", new String[]{"product_id", "product_desc"}, null, null, null, null, null);
        return c;
    }

    public Cursor retrieveItems(SQLiteDatabase db) {
        // The projection leaves out the unit alias column and StockBalance; getItems returns
        // those.
        Cursor c = db.query("items", new String[]{"product_group_id", "item_id", "item_desc", "item_qty_stock", "item_unit_price", "item_exercise_percentage", "item_discount_percentage", "item_tax_percentage"}, null, null, null, null, null);
        return c;
    }


    public Cursor retrieveUserNumber(SQLiteDatabase db) {
        // Yields one login_user value per history row, so repeated logins appear repeatedly.
        Cursor c = db.query("user_login_history", new String[]{"login_user"}, null, null, null, null, null);
        return c;
    }


    public Cursor retrieveUserLoginDetails(SQLiteDatabase db) {
        // user_type is not in the projection, although addUserAttendanceData stores it.
        Cursor c = db.query("user", new String[]{"user_code", "user_login", "user_password",
                        "user_device_id", "user_number", "date_time", "latitude",
                        "longitude", "is_enable", "user_db_name", "user_company_name",
                        "user_pan_no"},
                null, null, null, null, null);
        return c;
    }

    public Cursor retrieveUserLoginHistory(SQLiteDatabase db) {
        // user_device_id is left out of this projection.
        Cursor c = db.query("user_login_history", new String[]{"user_login_count",
                        "login_user", "user_name",
                        "latitude", "longitude",
                        "date_time"}, null, null, null, null,
                null);
        return c;
    }

    public Cursor retrieveUserGPSTracking(SQLiteDatabase db) {
        // In double quotes SQLite reads current_time as the column name. Unquoted, it would be the
        // CURRENT_TIME keyword and would return the present time instead of the stored value.
        Cursor c = db.query("user_gps_tracking", new String[]{"user_name", "\"current_time\"", "latitude", "longitude"}, null, null, null, null, null);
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


    public void updateUserPassword(String user, String old_pass, String new_pass) {
        // Gets the data repository in write mode
        SQLiteDatabase db = this.getWritableDatabase();
        // The row must match both the login and the old password, so a wrong old password updates
        // nothing. execSQL returns no row count, so the caller cannot tell whether a row changed.
        String sql = "UPDATE user SET user_password = ? WHERE user_login = ? AND user_password = ?";
        Log.d("Database operation", " user Password is updated");
        // This is the only method here that opens the database itself, through
        // getWritableDatabase, instead of taking a handle from the caller.
        db.execSQL(sql, new Object[]{new_pass, user, old_pass});

    }

    public ArrayList<HashMap> getRoutes(SQLiteDatabase db) {


        ArrayList<HashMap> wordList = new ArrayList<HashMap>();

        // The LEFT JOIN keeps routes that have no ordered items, and IFNULL turns their missing
        // flag into '0'. When a route has several ordered rows, GROUP BY leaves status_flag taken
        // from one of them, and SQLite does not specify which.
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
     * report rows.
     */
    public ArrayList<HashMap> getTodayOrderChildData(String voucher_no, SQLiteDatabase db) {

        ArrayList<HashMap> wordList = new ArrayList<HashMap>();


        String selectQuery = "select item_name as item_desc,quantity as item_qty_ordered, net_amount as total from report" +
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



    // ---- members formerly in UserDb.4.java ----
    // Query methods that read outlets, product groups, items, availability, no-order records
    // and sales reports from the local SQLite database and return the rows as lists of maps or tables.

    public ArrayList<HashMap> getOutlets(String routeCode, SQLiteDatabase db) {
        ArrayList<HashMap> users=new ArrayList<HashMap>();
        // Outlets join ordered_items on outlet_code alone and are grouped per outlet, so
        // status_flag comes from one of the outlet's ordered rows, or is '0' when there are none.
        String GETOUTLETQUERY="SELECT outlet.*, IFNULL(o.status_flag,'0') AS status_flag FROM "
                +"outlets outlet LEFT JOIN ordered_items o ON outlet.outlet_code=o.outlet_code " +
                " WHERE outlet.route_code=? GROUP BY outlet.outlet_code";
        Log.d("GETOUTLETQUERY",GETOUTLETQUERY);
        // String.valueOf on a null String returns the text "null", so a null route code is bound
        // as that text and matches nothing instead of failing.
        Cursor cursor = db.rawQuery(GETOUTLETQUERY, new String[] { String.valueOf(routeCode) });
        if (cursor.moveToFirst()) {
            do {
                HashMap<String,String> qList = new HashMap<String, String>();
                // Several keys differ from the column names: outlet_pan becomes panno,
                // outlet_landLine becomes phone_no, outlet_email becomes email, outlet_address
                // becomes address and outlet_price_tag becomes price_tag.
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

    public ArrayList<HashMap> getOutletsName(String outletname, String routeCode, SQLiteDatabase db) {
        ArrayList<HashMap> users=new ArrayList<HashMap>();
        // The name is wrapped in % on both sides, so it matches anywhere in outlet_desc; for
        // example, 'mart' finds 'Smart Store'. SQLite's LIKE ignores case for ASCII letters, and a
        // % or _ typed in the name also acts as a wildcard.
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
        // The subquery takes, for each group, the highest status_flag among this outlet's ordered
        // items. max compares the values as text, so flags '0' and '1' give '1'. Groups with no
        // order at this outlet get "0" through the CASE.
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
        // The same flag lookup as getProductGroups, but the groups are listed from p_groups and
        // matched on GrpCode.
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
        // Returns every GrpCode in p_groups in table order, with no filter applied.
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
        // DISTINCT removes repeated (item_id, item_desc) pairs, and the list is sorted by
        // description.
        String ALLITEMS = "SELECT DISTINCT item_id, item_desc FROM items ORDER BY item_desc";
        Log.d("ALLITEMS",ALLITEMS);
        Cursor cursor = db.rawQuery(ALLITEMS, null);
        if (cursor.moveToFirst()) {
            do {
                // Hashtable rejects null values with NullPointerException, so an item row with a
                // NULL item_id or item_desc makes this method throw.
                Hashtable<String,String> qList=new Hashtable<String, String>();
                qList.put("item_id",cursor.getString(cursor.getColumnIndex("item_id")));
                qList.put("item_desc",cursor.getString(cursor.getColumnIndex("item_desc")));
                // Every entry starts with availability and selling_price set to '0'; these values
                // come from no table column.
                qList.put("availability","0");
                qList.put("selling_price","0");
                users.add(qList);
            } while (cursor.moveToNext());

        }
        return  users;
    }

    public ArrayList<Hashtable> getAllItems( SQLiteDatabase db) {
           ArrayList<Hashtable> users=new ArrayList<Hashtable>();
        // Same distinct, sorted item list as getAllItemsForAvailibility but without the default
        // availability fields; the Hashtable null rule applies here too.
        String ALLITEMS = "SELECT DISTINCT item_id, item_desc FROM items ORDER BY item_desc";
        Log.d("ALLITEMS",ALLITEMS);
        Cursor cursor = db.rawQuery(ALLITEMS, null);
        if (cursor.moveToFirst()) {
            do {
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
        // The first placeholder is the outlet code used inside the CASE and the second is the
        // group filter, so the argument order must match.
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
        // Returns every item row with status_flag fixed at '0', without filtering on the
        // arguments.
        String GETITEMQUERY = "select *, '0' as status_flag from items";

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
        // One map per availability row in stored order, with the coordinates as the text written
        // by insertAvailability.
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
        // One map per no-order row; an outlet with several recorded reasons appears several times.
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
        // Lists each distinct vdate once, in the order SQLite returns them; there is no sort.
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
        // One row per outlet_name among the rows of that exact vdate. If two codes share a name,
        // the code shown is taken from one of them.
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
        // The inner subquery counts the outlet's distinct product groups across all dates (PGC).
        // The outer query sums net_amount and counts item rows for the outlet on the given date.
        // For example, rows of 100, 200 and 50 on the date, with the outlet having ever ordered
        // groups A, B and C, give net_amount 350, item_id 3 and product_group_id 3.
        String selectquery3 = "select distinct report.outlet_name , sum(net_amount) as net_amount , PGC as product_group_id , count (item_id) as item_id from " +
                "report inner join ( select outlet_name ,count(Productgroup) as PGC from ( select distinct outlet_name , " +
                "(product_group_id) as Productgroup from report where outlet_code = ?) as aa ) as PG on " +
                "PG.outlet_name = report.outlet_name where outlet_code = ? and vdate = ?";
        Log.d("SELECTQUERY ORDEROUT",selectquery3);
        // rptoutletcode is bound twice, once for the subquery and once for the outer WHERE, with
        // vdate last. Because there is no GROUP BY, one row comes back even when nothing matches,
        // holding NULL names and an item_id of 0.
        Cursor cursor = db.rawQuery(selectquery3,
                new String[] { String.valueOf(rptoutletcode), String.valueOf(rptoutletcode), String.valueOf(vdate) });
        if (cursor.moveToFirst()) {
            do {
                HashMap<String,String> qList=new HashMap<String, String>();
                qList.put("outlet_name",cursor.getString(cursor.getColumnIndex("outlet_name")));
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
        // Same figures as getReportOutletOrderedDetail, but with one row per vdate, newest first
        // by text order. product_group_id is still the outlet's group count over all dates, not a
        // per-date count.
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
        // Without GROUP BY the aggregate returns exactly one row. Rows of 100 and 50 in groups A
        // and B give total 150, product_group_id 2 and item_code 2. With no match, outlet_code and
        // total are NULL and both counts are 0.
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
        // Matches vdate exactly, whereas the "today" queries match only its starting characters.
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


    

    // ---- members formerly in UserDb.5.java ----


    public ArrayList<HashMap> getReportToadyOutletItemDetails(String outletCode, String date,SQLiteDatabase db) {

        ArrayList<HashMap> outletsDetail= new ArrayList<HashMap>();
        // The aliases give the maps the same item_desc, item_qty_ordered and total keys that
        // getTodayOrderChildData uses.
        String Query = "SELECT item_name as item_desc" +
                ", quantity as item_qty_ordered" +
                ", net_amount as total from report where outlet_code = ? and vdate like ?";
        // The % makes this a prefix match on vdate; an _ in the date would also match any single
        // character.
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
        // Exact-date item lines for one outlet, returned under the raw column names.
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
        // GROUP BY v_no returns one row per voucher. total and item_code come from a single row of
        // that voucher rather than a sum, and GI is the constant 1 on every row.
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
        // Adds an exact match on the agent column. The bound arguments are the date prefix first
        // and the agent second, in the order of the two placeholders.
        String Query = "select v_no,outlet_name as outlet_desc, outlet_code, net_amount as total, v_no, item_id as item_code, 1 as GI "
                + "\nfrom report where vdate like ?"
                +" "+" AND "+UserDetail.Report.REPORT_AGENT_DESC+" = ? "+
                 "group by v_no";

        Log.d("SELECTQUERYTODAY", Query);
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
        // The INNER JOIN drops a route with no outlets entirely, and the route fields repeat in
        // each outlet's map.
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
        // Counts the outlet's ordered rows still at status_flag '0', where the literal 0 is
        // compared as text against the TEXT column. count(*) always returns one row, so the result
        // is a number string such as "0" or "3".
        String count = "0";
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
        // Same count of unconfirmed rows as hasOrderedAlready; deleteOrderBeforeConfirm parses it.
        String countQuery = "select count(*) as count from ordered_items WHERE outlet_code=? "+
                "AND status_flag=0";
        Cursor cursor = db.rawQuery(countQuery, new String[]{outletCode});
        if (cursor.moveToFirst()){
            count=cursor.getString(cursor.getColumnIndex("count"));
        }

        return count;

    }
    public void deleteOrderBeforeConfirm(String outletCode,String productGroupId, String itemCode,SQLiteDatabase db){


        // Removes the matching item at any status_flag, not only unconfirmed ones.
        db.delete("ordered_items", "outlet_code=? AND product_group_id=? AND item_code=?", new String[]{outletCode, productGroupId, itemCode});
        // Drop the order header once no unconfirmed items remain for the outlet
        if (Integer.parseInt(checkConfirmOrder(outletCode,db)) <= 0)
            db.delete("order_items_details", "outlet_code=?", new String[]{outletCode});

    }

    public ArrayList<HashMap> getItemDetails(String productGroup,SQLiteDatabase db) {
        ArrayList<HashMap> productsDetail = new ArrayList<HashMap>();
        // The INNER JOIN leaves out items whose product_group_id has no row in product_groups.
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


        // "##.##" keeps at most two decimals, drops trailing zeros and rounds half-even. For
        // example, "3.14159" becomes "3.14", "2.50" becomes "2.5" and "5" stays "5".
        NumberFormat formatter = new DecimalFormat("##.##");
        ContentValues cv = new ContentValues();
        cv.put("outlet_code", outlet_code);
        cv.put("route_code", route_code);
        cv.put("product_group_id", productGroup);
        cv.put("item_code", item_code);
        cv.put("item_qty_ordered", item_qty_ordered);
        cv.put("item_unit_price", item_unit_price);
        // Float.parseFloat throws NumberFormatException for empty or non-numeric text and
        // NullPointerException for null, and the row is then not inserted.
        cv.put("exercise_rate", String.valueOf(formatter.format(Float.parseFloat(extercise_rate))));
        cv.put("exercise_amount", String.valueOf(formatter.format(Float.parseFloat(excercise_amount))));
        cv.put("discount_amount", String.valueOf(formatter.format(Float.parseFloat(discount_amount))));
        cv.put("status_flag", statusFlag);

        // discount_percentage and tax_rate are stored as passed, without the two-decimal
        // formatting.
        cv.put("discount_percentage", discount_percent);
        cv.put("tax_rate", tax_rate);
        cv.put("tax_amount", String.valueOf(formatter.format(Float.parseFloat(tax_amount))));
        cv.put("total", String.valueOf(formatter.format(Float.parseFloat(total))));
        // "NA" stands in for lat, lng, orderby, comment and voucher_id until updateOrderDetails
        // confirms the order and overwrites them.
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

    public void updateOrderedItem(String outletCode, String route_code, String productGroup, String item_code, String item_qty_ordered, String item_unit_price, String excercise_amount, String discount_amount, String discount_percent,
                                  String tax_amount, String total, SQLiteDatabase db) {

        new ContentValues();
        // The new values are stored as passed, without insertOrderedItems' number formatting. The
        // update matches the item at any status_flag, and exercise_rate, tax_rate and status_flag
        // are left unchanged.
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
        // voucher_id stays "NA" until updateOrderDetails sets it, so unconfirmed items are found
        // only by passing "NA".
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
        // A null or empty status falls back to "0", which selects unconfirmed headers.
        String status = "0";
        if (order_status == null) {
            status = "0";
        } else if (order_status.isEmpty()) {
            status = "0";
        } else {
            status = order_status;
        }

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

    public ArrayList<HashMap> getNewAddedOutletDetails(String status,SQLiteDatabase db) {
        ArrayList<HashMap> outletsDetail = new ArrayList<HashMap>();
        // String.valueOf turns a null status into the text "null", which matches no row.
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
        // A null or empty status is read as "0".
        String order_status = "0";
        if (status == null) {
            order_status = "0";
        } else if (status.isEmpty()) {
            order_status = "0";
        } else {
            order_status = status;
        }
        // DISTINCT over these columns collapses the items of one confirmed order, because
        // updateOrderDetails gives them the same voucher, comment, coordinates and timestamp.
        // Unconfirmed items all carry "NA" in those fields.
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
        String status = "0";
        if (confirm_status == null) {
            status = "0";
        } else if (confirm_status.isEmpty()) {
            status = "0";
        } else {

            status = confirm_status;
        }
        // Only ordered_items has a status_flag column, so the WHERE needs no prefix. The join to
        // order_items_details is on outlet_code alone, so the lat, lng, orderby, comment and
        // timestamp values can come from the header as well as from the item row.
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



    // ---- members formerly in UserDb.6.java ----

  //delete all data from db
  public void clearAllData(SQLiteDatabase db) {
    // Empties the order, route, outlet, item, group, report, sales-date, cash and GPS tables.
    // Tables such as remember_user, user_login_history, verify_order, the target, leave, ledger,
    // movement and image tables keep their rows.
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
    // userinfo is emptied with execSQL, which has the same effect as the delete calls above but
    // returns no count.
    db.execSQL("delete from userinfo");


    // The helper calls below clear activity, sync_status, outlet_progress_log, no_orders,
    // outlet_status, user and saledatewisereport.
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
    // The first delete is not narrowed by the arguments: every status_flag '0' row is removed, for
    // all outlets. Only the header delete uses route_code and outlet_code.
    db.delete("ordered_items", "status_flag=0", null);
    db.delete("order_items_details", "route_code=? AND outlet_code=?", new String[]{route_code, outlet_code});
  }

  public void clearPreviousEditedOutlet(String outlet_code, SQLiteDatabase db) {
    // Removes only this outlet's u_outlets rows at status_flag '1'; rows at other flags stay.
    db.delete("u_outlets", "status_flag = 1 and outlet_code = ?", new String[]{outlet_code});
  }

  public void updateOrderDetails(String route_code, String outlet_code, String comment, String orderBy, String lat, String lng, String timestamp, String voucher_id, SQLiteDatabase db) {
    // Confirms the pair's pending items: every '0' row gets the voucher, comment, order-by,
    // coordinates and timestamp, and its flag becomes '1'. For example, three pending items for
    // route R and outlet O all end up at '1' with the same voucher_id.
    ContentValues v = new ContentValues();
    v.put("voucher_id", voucher_id);
    v.put("comment", comment);
    v.put("orderby", orderBy);
    v.put("lat", lat);
    v.put("lng", lng);
    v.put("timestamp", timestamp);
    v.put("status_flag", "1");
    db.update("ordered_items", v, "route_code=? AND  outlet_code=? AND status_flag=?", new String[]{route_code, outlet_code, "0"});

    // The header gets status '1', comment and orderby, but not coordinates, timestamp or voucher;
    // those stay as insertOrderDetails wrote them.
    ContentValues v1 = new ContentValues();
    v1.put("status", "1");
    v1.put("comment", comment);
    v1.put("orderby", orderBy);
    db.update("order_items_details", v1, "route_code=? AND outlet_code=? AND status=?", new String[]{route_code, outlet_code, "0"});
  }

  public void updateOrderDetailsStatus(String status, SQLiteDatabase db) {
    // Moves every row at '1' in ordered_items, order_items_details and u_outlets to the given
    // status in one step. Passing '1' itself changes nothing, and rows at '0' are untouched.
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

  public ArrayList<HashMap> getGPSTrackingDetail(SQLiteDatabase db) {
    ArrayList<HashMap> arrayList = new ArrayList<>();
    HashMap map = null;

    Log.d("SELECTQUERY", "SELECT * FROM user_gps_tracking");
    // SELECT * avoids the CURRENT_TIME keyword problem that retrieveUserGPSTracking handles with
    // quotes, because the column is read by name from the cursor.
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
    // The cursor is closed once every row has been copied into the list.
    c.close();
    return arrayList;
  }

  public String getProductGrpName(String product_id, SQLiteDatabase db) {
    String product_desc = "";
    // When several rows share the product_id, the description of the last row read is returned;
    // the result is "" when none match.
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
    // routeCode must parse as an int, or NumberFormatException is thrown. The parsed number is
    // written into the SQL text; for "12" the query compares route_code with 12, which TEXT
    // affinity compares as '12'.
    Cursor c = db.rawQuery("select route_desc from routes where route_code = " + Integer.parseInt(routeCode), null);
    if (c.moveToFirst())
      do {
        route_desc = c.getString(c.getColumnIndex("route_desc"));
      } while (c.moveToNext());
    return route_desc;
  }

  public void insertUserData(SQLiteDatabase db, String userCode, String loginTime, String logoutTime, double longitude, double latitude, String databaseName, String agentCode)
  {
    // The double coordinates go into varchar columns and are stored as text; getUserHistory
    // converts them back with getDouble.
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
      // The column indexes are looked up once, before the loop, and reused for every row.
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
        // getDouble converts the stored text, and a NULL reads as 0.0, so a missing coordinate
        // becomes the string "0.0".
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
    // Removes every userinfo row; clearAllData runs the same statement.
    db.execSQL("delete from userinfo");
  }

  public void storeCustomerTargetData(SQLiteDatabase db,List<DataItem> dataItems)
  {

    // One master row per DataItem is appended. removeCustomerTargetTableData empties this table
    // and the details table, so a reload that starts with it avoids duplicate rows.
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

  public void removeCustomerTargetTableData(SQLiteDatabase db)
  {
    db.execSQL("delete from customer_target_master");
    db.execSQL("delete from customer_target_details");
  }

  public void storeCustomerTargetDataDetails(SQLiteDatabase db,List<DataItem> dataItems)
  {
    for(int i=0;i<dataItems.size();i++)
    {
      // Flattens each customer's nested details into rows, using each detail's own CustomerName
      // rather than the parent's. A null detail list throws NullPointerException part-way through,
      // and the rows already inserted stay.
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
    // The customer name must match exactly; the result is an empty list when no detail row has it.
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

  public void removeAgentTargetTableData(SQLiteDatabase db)
  {
    // Empties both agent target tables together so that masters and details are always reloaded as
    // a pair.
    db.execSQL("delete from agent_target_master");
    db.execSQL("delete from agent_target_details");
  }

  public void storeAgentTargetMasterData(SQLiteDatabase db, List<com.valdatia.omssmartsaleman.Model.AgentTarget.DataItem> dataItems)
  {
    for(int i=0;i<dataItems.size();i++)
    {
      // One row per agent DataItem. Columns not put here are stored as NULL, because ContentValues
      // supplies no defaults.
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

  public void storeAgentTargetDetailsData(SQLiteDatabase db, List<com.valdatia.omssmartsaleman.Model.AgentTarget.DataItem> dataItems)
  {
    for(int i=0;i<dataItems.size();i++)
    {
      // Each agent's detail list is flattened into agent_target_details, one row per detail.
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
      // The column indexes are resolved once, before the loop, and reused for every row.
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
    // Rows are matched on the exact SalesmanName, and the result is an empty list when none match.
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

  public void storeLeaveData(SQLiteDatabase db, List<LeaveItem> leaveItems)
  {
    // Appends one row per leave type; deleteFromLeave is the way to empty the table before a
    // reload.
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
        // Integer.parseInt throws NumberFormatException when Leaveid is null, empty or not a whole
        // number, which ends the whole read.
        item.setLeaveid(Integer.parseInt(c.getString(leaveIdInd)));
        item.setLeaveDay(c.getString(leaveDayeInd));
        item.setTakenleave(c.getString(takenLeaveInd));
        item.setBalanceLeave(c.getString(balanceLeaveInd));

        items.add(item);

      }while (c.moveToNext());

    }

    return items;
  }

  public void insertLeaveData(SQLiteDatabase db, String days, String reason, String memo, String dbname, String agentCode, String leaveId, String fromDate, String toDate, String balance, String status, String description, String dft, String dtt)
  {
    // The parameter order differs from the columns: toDate comes before balance, and dft and dtt
    // come last. 'NA' in both dft and dtt tells the readers to use fromDate and toDate.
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

  public void insertAvtivityLog(SQLiteDatabase db, double latitude, double longitude, String event, String time, String dbName, String salesmanId)
  {
    // latitude goes into a REAL-affinity column and longitude into a TEXT one; retrieveActivityLog
    // reads both back as doubles.
    ContentValues v = new ContentValues();

    v.put("event",event);
    v.put("latitude",latitude);
    v.put("longitude",longitude);
    v.put("dbName",dbName);
    v.put("time",time);
    v.put("salesmanId",salesmanId);

    db.insert("activity",null,v);
  }


    // ---- members formerly in UserDb.7.java ----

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
                // The coordinates are rendered by String.valueOf(double), so 27.5 reads as "27.5"
                // and a NULL reads as "0.0".
                data.put("latitude",String.valueOf(cursor.getDouble(latitude)));
                data.put("longitude",String.valueOf(cursor.getDouble(longitude)));

                dataList.add(data);
            }while(cursor.moveToNext());
        }
        return dataList;
    }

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

                // The plain dates are used only when both detailed columns hold 'NA', ignoring
                // case; if just one holds 'NA', that 'NA' passes through. A NULL in dFT or dTT
                // throws NullPointerException here.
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
        // description must match exactly, and String.valueOf turns a null argument into the text
        // "null".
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

    public List<LeaveDb> getLeaveDataForSync(SQLiteDatabase db){
        // status = 0 is compared as the text '0' in this varchar column. dFT and dTT are not read,
        // so the raw fDate and tDate go out without any 'NA' substitution.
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
        // Removes every leave_data row, including entries not yet synced at status '0'.
        db.execSQL(delete);
    }

    public void deleteFromLeave(SQLiteDatabase db){
        String delete = "delete from leave";
        db.execSQL(delete);
    }

    public void deleteLeaveDataRemote(SQLiteDatabase db){
        // Removes only rows at status '1', so entries still at '0' remain for getLeaveDataForSync.
        String delete = "delete from leave_data where status = 1";
        db.execSQL(delete);
    }

    public ArrayList<HashMap> getDistinctVerifyOrders(SQLiteDatabase db){
        ArrayList<HashMap> dataList=new ArrayList<>();
        // One map per distinct gl_desc; rows with NULL gl_desc form a single group of their own.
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


    public ArrayList<HashMap> getPendingOrdersDetails(SQLiteDatabase db, String gl_desc){
        ArrayList<HashMap> dataList=new ArrayList<>();
        // gl_desc = ? never matches a NULL gl_desc, so those rows appear in
        // getDistinctVerifyOrders but not here.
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
        // Confirmed items (status_flag '1') are grouped per gl_desc. skus counts the rows, brands
        // counts distinct product groups, and total sums the total column, with outlet_code taken
        // from one row of the group. For example, items from groups A, A and B with totals 10, 20
        // and 5 give skus 3, brands 2 and total 35.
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
        // Returns rows at every status_flag; there is no status filter.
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
        // Both sides are lower-cased and compared with =, so 'Mart' finds 'MART' but not 'Mart 2'.
        // A null outletName throws NullPointerException before the query runs.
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
        // An exact match on outlet_pan; each duplicate found adds one entry to the list.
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
        // Empties activity; clearAllData calls this.
        String select="delete from activity";
        db.execSQL(select);
    }


    //IMAGE PATH
    public void saveImagePath(SQLiteDatabase db, File imagePath){
        // Stores the absolute form of the path, so a relative File is resolved against the process
        // working directory first.
        ContentValues data=new ContentValues();
        data.put("path",imagePath.getAbsolutePath());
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
        // vdate must equal today's date text exactly, as built by getDateTimeFormatted. A stored
        // vdate that carries a time after the date does not match, whereas the "today" queries
        // above match by prefix.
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

    public String getDateTimeFormatted() {
        Calendar calendar = Calendar.getInstance();
        Date date = calendar.getTime();

        // Formats the device's current time in its default time zone as four-digit year, two-digit
        // month and two-digit day, joined by dashes.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return dateFormat.format(date);
    }

    //TARGET ACHIEVEMENT
    public void setTargetAndAchievement(SQLiteDatabase db,List<TargetDataItem> targetDataItems){
        // Each item is inserted on its own, with no transaction. If item 3 throws, items 0 to 2
        // stay stored and the error is only logged.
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
                db.insert("target_achievement",null,data);
            }
        }catch (Exception e){
            Log.e("Target & Achievement",e.toString());
        }
    }

    public List<TargetDataItem> retrieveTargetAndAchievement(SQLiteDatabase db){
        List<TargetDataItem> targetDataList=new ArrayList<>();
        // Sums per agent code and salesman name; SQLite converts the TEXT figures to numbers for
        // sum.
        String sql="select AgentCode, SalesmanName, sum(TargetQty) as tQ, sum(TargetAmount) as tA, sum(AchieveQty) as aQ, sum(AchieveAmount) as aa from target_achievement group by AgentCode,SalesmanName";
        Cursor cursor=db.rawQuery(sql,null);

        if (cursor.moveToFirst()){
            do{
                TargetDataItem targetDataItem=new TargetDataItem();
                targetDataItem.setAgentCode(cursor.getString(cursor.getColumnIndex("AgentCode")));
                targetDataItem.setSalesmanName(cursor.getString(cursor.getColumnIndex("SalesmanName")));
                // getInt truncates the sums toward zero, so a target of 1500.75 is reported as
                // "1500".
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
        // Returns the raw text figures per month row for one agent code, without any summing.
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
        // The arguments arrive in a different order from the columns (area, outlet, activity,
        // date, agent); each value is matched to its column by name.
        ContentValues data=new ContentValues();
        data.put("AreaCode",areaCode);
        data.put("OutletCode",outletCode);
        data.put("Activity",activity);
        data.put("TodayDate",todaysDate);
        data.put("AgentCode",agentCode);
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
            // JDate and IDate reorder parts of VDate by position. A VDate "1234-56-78" gives JDate
            // "1234/56/78" and IDate 12345678. VDate must have at least ten characters, or
            // substring throws.
            data.put("JDate",item.getVDate().substring(0,4)+"/"+item.getVDate().substring(5,7)+"/"+item.getVDate().substring(8,10));
            data.put("IDate",item.getVDate().substring(0,4)+item.getVDate().substring(5,7)+item.getVDate().substring(8,10));
            data.put("areaCode",item.getAreaCode());
            data.put("areaDesc",item.getAreaDesc());
            data.put("glCode",item.getGLCode());
            data.put("glDesc",item.getGlDesc());
            data.put("agentDesc",item.getAgentDesc());
            data.put("grpCode",item.getGrpCode());
            data.put("grpDesc",item.getGrpDesc());
            data.put("pCode",item.getPCode());
            data.put("pDesc",item.getPDesc());
            // Integer.valueOf accepts only whole-number text. "12.5", empty text or null throws,
            // and the rows already inserted in this loop stay.
            data.put("currRate",Integer.valueOf(item.getCurrRate()));
            data.put("qty",Integer.valueOf(item.getQty()));
            data.put("netAmt",Integer.valueOf(item.getNetAmt()));
            data.put("orderStatus",item.getOrderStatus());
            db.insert("report_data",null,data);
            // Each item's term lines go to report_details_new with the same whole-number parsing
            // of rate and amount; a null term list throws NullPointerException.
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
        // One map per distinct agentDesc in report_data.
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
        // jDate must use the YYYY/MM/DD form that insertReportDataItem writes. GROUP BY vDate
        // gives one row per date, with glCode taken from one of that date's rows.
        String sql="select distinct vDate, glCode from report_data where agentDesc =? AND JDate =? group by vDate";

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

    // ---- members formerly in UserDb.8.java ----

    public List<HashMap<String, String>> getNewReportsFilterDateWise(SQLiteDatabase db, String start_date, String end_date, String username){

        List<HashMap<String, String>> myList = new ArrayList<>();

        String myQry = "select distinct vDate, glCode from report_data where IDate >=? AND IDate <=  ? and agentDesc =? group by vDate";

        // Both date strings must be at least 10 characters long, or substring throws
        // StringIndexOutOfBoundsException before the query runs. The key is built from characters
        // 0-3, 5-6 and 8-9 (yyyyMMdd) and is compared with IDate using SQLite's ordinary comparison rules.
        Cursor cursor = db.rawQuery(myQry, new String[]{start_date.substring(0,4)+start_date.substring(5,7)+start_date.substring(8,10), end_date.substring(0,4)+end_date.substring(5,7)+end_date.substring(8,10), String.valueOf(username)});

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

    public ArrayList<HashMap> getNewReportOutletLists(String vDate, String agentDesc, SQLiteDatabase db){

        ArrayList<HashMap> arrayList = new ArrayList<>();

        // One row per distinct outlet (glDesc and glCode) for the exact vDate and agent.
        String sql = "select glDesc,glCode,vDate from report_data where vDate =? and agentDesc =? group by glDesc,glCode,vDate";

        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(vDate), String.valueOf(agentDesc)});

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

        // Appends one movement row per item; deleteFrommovementLocation empties the table.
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

            db.insert("movement_location", null, values);

        }

    }

    public List<MovementDataItem> getSalesmanMovementFromDate(SQLiteDatabase db, String date, String user){

        List<MovementDataItem> list = new ArrayList<>();

        // Date and agent code must match exactly. The returned items carry time, date-time,
        // coordinates and address, but not agent fields or Dates.
        Cursor cursor = db.rawQuery("select * from movement_location where Dates =? and AgentCode =?", new String[]{String.valueOf(date), String.valueOf(user)});

        if(cursor.moveToFirst()){

            do{

                MovementDataItem item = new MovementDataItem();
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

        // One row per distinct agent pair found in movement_location.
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

        // GROUP BY Dates gives one item per day, filled from one of that day's rows; SQLite does
        // not specify which one.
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

    public void deleteFrommovementLocation(SQLiteDatabase db){

        String qry = "delete from movement_location";

        db.execSQL(qry);

    }

    public void insertCovProd(SQLiteDatabase db, List<CovProDataItem> list){

        // Appends one row per item; removeCoverageProd empties cov_prod.
        for (CovProDataItem item : list){

            ContentValues values = new ContentValues();
            values.put("Date", item.getDate());
            values.put("AgentDesc", item.getAgentDesc());
            values.put("AreaDesc", item.getAreaDesc());
            values.put("TotalOutlet", item.getTotalOutlet());
            values.put("Coverage", item.getCoverage());
            values.put("Productivity", item.getProductivity());

            db.insert("cov_prod", null, values);

        }

    }

    public List<HashMap<String, String>> getCovProd(SQLiteDatabase db){

        List<HashMap<String, String>> list = new ArrayList<>();

        // Per agent: areas counts rows with a non-null AreaDesc (not distinct areas), and the
        // other columns are summed. Two rows with outlets 10 and 5, coverage 8 and 3 and
        // productivity 4 and 1 give ares "2", outlets "15", cov "11" and prod "5".
        Cursor cursor = db.rawQuery("select distinct AgentDesc , count(AreaDesc) as areas, sum(TotalOutlet) as outlets, sum(Coverage) as cov, sum(Productivity) as prod from cov_prod group by AgentDesc", null);

        if (cursor.moveToFirst()){

            do{

                HashMap<String, String> map = new HashMap<>();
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
                // The keys are the same as in getCovProd, but here "agent" holds the row's Date
                // and "ares" holds its AreaDesc.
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

        // Appends one row per activity item; deleteUserActivityStatus empties the table.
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

        // One item per distinct Dates1 for the salesman, carrying the address from one of that
        // day's rows.
        String qry = "select * from user_activity_status where SalesmanId =? group by Dates1";

        Cursor cursor = db.rawQuery(qry, new String[]{String.valueOf(SalsmanId)});

        if (cursor.moveToFirst()){

            do{

                ActivityStatusDataItem item = new ActivityStatusDataItem();
                item.setDate1(cursor.getString(cursor.getColumnIndex("Dates1")));
                item.setAddress(cursor.getString(cursor.getColumnIndex("Address")));

                list.add(item);

            }while (cursor.moveToNext());

        }

        return list;

    }

    public List<HashMap<String, String>> retrieveUserActivityStatus(SQLiteDatabase db){

        List<HashMap<String, String>> list = new ArrayList<>();

        // One row per distinct agent and salesman pair.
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

        // All activities of one salesman on one Dates1 value. Dates1 itself is not copied back
        // onto the items.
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

    public void deleteUserActivityStatus(SQLiteDatabase db){

        String qry = "delete from user_activity_status";

        db.execSQL(qry);

    }

    public void delteReportDataItem(SQLiteDatabase db){

        // Empties report_data only; report_details_new keeps its rows.
        String qry = "delete from report_data";

        db.execSQL(qry);

    }

    public void insertOrderMonthlySummary(SQLiteDatabase db, List<OrderMonthlySummaryDataItem> items){

        // Appends one row per month item; removeOrderMonthlySummary empties the table.
        for(OrderMonthlySummaryDataItem item : items){

            ContentValues values = new ContentValues();
            values.put("MonthName", item.getMonthName());
            values.put("SalesAmount", item.getSalesAmount());
            values.put("AgentCode", item.getAgentCode());
            values.put("AgentDesc", item.getAgentDesc());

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

        // SQLite matches the column name agentCode to AgentCode regardless of case.
        Cursor cursor = db.rawQuery("select * from order_monthly_summary where agentCode =?", new String[]{String.valueOf(agentCode)});

        if (cursor.moveToFirst()){

            do{

                OrderMonthlySummaryDataItem item = new OrderMonthlySummaryDataItem();
                item.setMonthName(cursor.getString(cursor.getColumnIndex("MonthName")));
                // Double.parseDouble throws NullPointerException for a NULL SalesAmount and
                // NumberFormatException for non-numeric text.
                item.setSalesAmount(Double.parseDouble(cursor.getString(cursor.getColumnIndex("SalesAmount"))));

                list.add(item);

            }while (cursor.moveToNext());

        }

        return list;

    }

    public void saveSevenDaysSales(SQLiteDatabase db,  List<SevenDaysSalesDataItem> list){

        // Each summary row is written before its details, and the two are linked only by GlCode
        // values.
        for(SevenDaysSalesDataItem item: list){

            ContentValues values = new ContentValues();
            values.put("GlCode", item.getGLCode());
            values.put("GlDesc", item.getGlDesc());
            values.put("SalesAmount", item.getSalesAmount());

            db.insert("seven_days_sales_item", null, values);

            // Detail rows take GlCode from each detail item itself, not from the parent summary.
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

        // Details are deleted first, then the summary rows.
        db.execSQL(qry1);
        db.execSQL(qry2);

    }

    public ArrayList<HashMap> getReportOutletOrderDetailsNew(SQLiteDatabase db, String agentDesc, String outletCode, String vDate){

        ArrayList<HashMap> list = new ArrayList<HashMap>();

        // The outletCode argument is matched against glDesc. BRANDS counts distinct grpDesc, SKUS
        // counts distinct pCode, and TOTAL sums netAmt.
        String myQry = "select glDesc, count(distinct grpDesc) as BRANDS , count(distinct pCode) as SKUS , sum (netAmt) as TOTAL from report_data where glDesc = ? and vDate = ? and agentDesc =?";

        // Without GROUP BY one row comes back even with no match; it gives outlet_name null,
        // item_id "0", product_group_id "0" and net_amount "0.0", since getDouble reads NULL as
        // 0.0.
        Cursor c = db.rawQuery(myQry, new String[]{String.valueOf(outletCode), String.valueOf(vDate), String.valueOf(agentDesc)});

        if (c.moveToFirst()) {

            do {

                HashMap map = new HashMap();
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

        // The outletCode argument is again matched against glDesc, and the maps use the keys
        // item_name, quantity and net_amount.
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

        // One vDate per distinct date for the glCode, in the order SQLite returns them.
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

        // SQLite resolves vDate to the report table's vdate column regardless of case, and GROUP
        // BY yields one row per date.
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

        String myQry = "select item_name, quantity, net_amount, item_id from report where outlet_code = ? and vdate = ?";

        Cursor c = db.rawQuery(myQry, new String[]{String.valueOf(outletCode), String.valueOf(vDate)});

        if (c.moveToFirst()) {

            do {

                HashMap map = new HashMap();
                map.put("item_name", c.getString(c.getColumnIndex("item_name")));
                // getInt converts the TEXT quantity; "2.5" becomes 2, and NULL becomes 0.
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

        // Matches product_group_id exactly in report_details and returns one map per matching
        // line.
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

        // Selects by glCode and exact vDate across all agents.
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

        // Dr and Cr go into TEXT columns; fetchLedger parses them back with Double.parseDouble.
        ContentValues values = new ContentValues();

        values.put("Vno", ledgerModel.getVno());
        values.put("Date", ledgerModel.getDate());
        values.put("Miti", ledgerModel.getMiti());
        values.put("ledName", ledgerModel.getLedgerName());
        values.put("Source", ledgerModel.getSource());
        values.put("Dr", ledgerModel.getDr());
        values.put("Cr", ledgerModel.getCr());

        db.insert("ledgerName", null, values);

    }


    // ---- members formerly in UserDb.9.java ----

    //For LEdger
    public List<LedgerModel> fetchLedger(String ledName, SQLiteDatabase sqLiteDatabase) {
        List<LedgerModel> parentlist = new ArrayList<>();
        Cursor c = sqLiteDatabase.rawQuery("SELECT * FROM ledgerName WHERE ledName=?", new String[]{String.valueOf(ledName)});

        if (c.moveToFirst()) {
            do {
                LedgerModel ledgerModel = new LedgerModel();
                ledgerModel.setMiti(c.getString(c.getColumnIndex("Miti")));
                ledgerModel.setVno(c.getString(c.getColumnIndex("Vno")));
                // Double.parseDouble throws NullPointerException for a NULL Dr or Cr and
                // NumberFormatException for empty text.
                ledgerModel.setDr(Double.parseDouble(c.getString(c.getColumnIndex("Dr"))));
                ledgerModel.setCr(Double.parseDouble(c.getString(c.getColumnIndex("Cr"))));
                parentlist.add(ledgerModel);
            } while (c.moveToNext());
        }
        return parentlist;
    }

    public ArrayList<HashMap> fetchLedgerHashMap(String ledName, SQLiteDatabase sqLiteDatabase) {
        ArrayList<HashMap> parentlist = new ArrayList<>();
        Cursor c = sqLiteDatabase.rawQuery("SELECT * FROM ledgerName WHERE ledName=?", new String[]{String.valueOf(ledName)});

        if (c.moveToFirst()) {
            do {
                HashMap ledgerModel = new HashMap();
                // Returns Dr and Cr as stored text, so this variant does not throw on values that
                // are not numbers.
                ledgerModel.put("Miti", c.getString(c.getColumnIndex("Miti")));
                ledgerModel.put("Vno", c.getString(c.getColumnIndex("Vno")));
                ledgerModel.put("Dr", c.getString(c.getColumnIndex("Dr")));
                ledgerModel.put("Cr", c.getString(c.getColumnIndex("Cr")));
                parentlist.add(ledgerModel);
            } while (c.moveToNext());
        }
        return parentlist;
    }

    public void deleteLedger(SQLiteDatabase sqLiteDatabase) {

        sqLiteDatabase.execSQL(" delete from ledgerName");
    }


    //for Movement Data
    public void insertMovementData(double latitude, double longitude, String timeStamp, SQLiteDatabase sqLiteDatabase) {
        // The double coordinates are stored as text in the TEXT columns, for example 27.5 as
        // '27.5'.
        ContentValues contentValues = new ContentValues();
        contentValues.put("Lat", latitude);
        contentValues.put("Lng", longitude);
        contentValues.put("Timestamp", timeStamp);
        sqLiteDatabase.insert("movementDataTable", null, contentValues);
    }

    public List<HashMap> fetchMovementData(SQLiteDatabase sqLiteDatabase) {
        List<HashMap> movementList = new ArrayList<>();
        // One map per stored point in table order; deleteMovementData empties the table.
        Cursor cursor = sqLiteDatabase.rawQuery("select * from movementDataTable", null);
        if (cursor.moveToFirst()) {
            do {
                HashMap getModel = new HashMap();
                getModel.put("Lat", cursor.getString(cursor.getColumnIndex("Lat")));
                getModel.put("Lng", cursor.getString(cursor.getColumnIndex("Lng")));
                getModel.put("Timestamp", cursor.getString(cursor.getColumnIndex("Timestamp")));
                movementList.add(getModel);
            } while (cursor.moveToNext());
        }
        return movementList;
    }

    public void deleteMovementData(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL("delete from movementDataTable");
    }


    //for sales datewise

    public void insertSaleDateWise(SalesDateWiseModel salesDateWiseModel, String outletCode, SQLiteDatabase sqLiteDatabase) {
        ContentValues contentValues = new ContentValues();
        // The outletCode column takes the model's own outlet code, while Vdate takes the second
        // argument, which the signature names outletCode. fetchSalesDateWiseReport filters on the
        // outletCode column.
        contentValues.put("outletCode", salesDateWiseModel.getOutletCode());
        contentValues.put("Vdate", outletCode);
        // desc turns a "yyyy-MM-dd..." Vdate into "YYYYMMDD" text, so a plain text sort on it is also
        // a date sort. Vdate must be at least 10 characters, or substring throws
        // StringIndexOutOfBoundsException.
        contentValues.put("desc", salesDateWiseModel.getVdate().substring(0, 4) + "" + salesDateWiseModel.getVdate().substring(5, 7) + "" + salesDateWiseModel.getVdate().substring(8, 10));
        contentValues.put("Vmiti", salesDateWiseModel.getVmiti());
        contentValues.put("Qty", salesDateWiseModel.getQty());
        contentValues.put("Amt", salesDateWiseModel.getAmt());
        contentValues.put("TermAmt", salesDateWiseModel.getTermAmt());
        contentValues.put("NetAmount", salesDateWiseModel.getNetAmount());
        sqLiteDatabase.insert("saledatewisereport", null, contentValues);
    }

    public ArrayList<HashMap> fetchSalesDateWiseReport(String outletCode, SQLiteDatabase sqLiteDatabase) {
        ArrayList<HashMap> groupList = new ArrayList<>();
        // Descending order of desc lists the newest day first; for example, "12340102" comes
        // before "12340101".
        Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM saledatewisereport where outletCode=? ORDER BY desc DESC ", new String[]{String.valueOf(outletCode)});

        if (cursor.moveToFirst()) {
            do {
                HashMap getModel = new HashMap();
                getModel.put("Vdate", cursor.getString(cursor.getColumnIndex("Vdate")));
                getModel.put("Vmiti", cursor.getString(cursor.getColumnIndex("Vmiti")));
                getModel.put("Qty", cursor.getString(cursor.getColumnIndex("Qty")));
                getModel.put("NetAmount", cursor.getString(cursor.getColumnIndex("NetAmount")));
                groupList.add(getModel);
            } while (cursor.moveToNext());
        }

        return groupList;
    }

    // Empties saledatewisereport; clearAllData calls this.
    public void deleteSaleDate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL("delete from saledatewisereport");
    }

    //for sales datewise vouchser
    public void insertDateVouchserSales(DateVouchserSaleAdapter dateVouchserSaleAdapter, SQLiteDatabase sqLiteDatabase) {
        // GlDesc, glCode and agentCode are not set here, so these rows hold NULL there and
        // fetchSTodayDateVouchserOnlyVoucher, which filters on glCode, does not find them.
        ContentValues contentValues = new ContentValues();
        contentValues.put("Vno", dateVouchserSaleAdapter.getVno());
        contentValues.put("Vdate", dateVouchserSaleAdapter.getVdate());
        // desc is built the same way as in insertSaleDateWise: "yyyy-MM-dd..." becomes "YYYYMMDD".
        contentValues.put("desc", dateVouchserSaleAdapter.getVdate().substring(0, 4) + "" + dateVouchserSaleAdapter.getVdate().substring(5, 7) + "" + dateVouchserSaleAdapter.getVdate().substring(8, 10));
        contentValues.put("Vmiti", dateVouchserSaleAdapter.getVmiti());
        contentValues.put("PDesc", dateVouchserSaleAdapter.getPDesc());
        contentValues.put("Qty", dateVouchserSaleAdapter.getQty());
        contentValues.put("Amt", dateVouchserSaleAdapter.getAmt());
        contentValues.put("TermAmt", dateVouchserSaleAdapter.getTermAmt());
        contentValues.put("NetAmount", dateVouchserSaleAdapter.getNetAmount());
        sqLiteDatabase.insert("saledatevouchsersale", null, contentValues);
    }

    public List<DateVouchserSaleAdapter> fetchSDateVouchserOnlyVoucher(SQLiteDatabase sqLiteDatabase) {
        List<DateVouchserSaleAdapter> groupList = new ArrayList<DateVouchserSaleAdapter>();
        // One entry per distinct voucher number and miti pair across all rows, including the rows
        // written by insertTodaDateVouchserSales.
        Cursor cursor = sqLiteDatabase.rawQuery("SELECT distinct Vno,Vmiti FROM saledatevouchsersale", null);

        if (cursor.moveToFirst()) {
            do {
                DateVouchserSaleAdapter getModel = new DateVouchserSaleAdapter();
                getModel.setVno(cursor.getString(cursor.getColumnIndex("Vno")));
                getModel.setVmiti(cursor.getString(cursor.getColumnIndex("Vmiti")));
                groupList.add(getModel);
            } while (cursor.moveToNext());
        }
        return groupList;
    }

    public ArrayList<DateVouchserSaleAdapter> fetchSalesVouucherAll(String vno, SQLiteDatabase sqLiteDatabase) {
        ArrayList<DateVouchserSaleAdapter> groupList = new ArrayList<DateVouchserSaleAdapter>();
        Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM saledatevouchsersale WHERE Vno=?", new String[]{String.valueOf(vno)});

        if (cursor.moveToFirst()) {
            do {
                DateVouchserSaleAdapter getModel = new DateVouchserSaleAdapter();
                getModel.setVmiti(cursor.getString(cursor.getColumnIndex("Vmiti")));
                getModel.setPDesc(cursor.getString(cursor.getColumnIndex("PDesc")));
                // getInt converts the Qty text. The amounts are parsed with Double.parseDouble,
                // which throws on NULL or text that is not a number.
                getModel.setQty(cursor.getInt(cursor.getColumnIndex("Qty")));
                getModel.setAmt(Double.parseDouble(cursor.getString(cursor.getColumnIndex("Amt"))));
                getModel.setTermAmt(Double.parseDouble(cursor.getString(cursor.getColumnIndex("TermAmt"))));
                getModel.setNetAmount(Double.parseDouble(cursor.getString(cursor.getColumnIndex("NetAmount"))));
                groupList.add(getModel);
            } while (cursor.moveToNext());
        }
        return groupList;
    }

    public void insertTodaySaleDateWise(SalesDateWiseModel salesDateWiseModel, String position, SQLiteDatabase sqLiteDatabase) {
        ContentValues contentValues = new ContentValues();
        // Vdate is reordered by position into DD/MM/YYYY, so "1234-56-78" becomes "78/56/1234".
        // desc gets "12345678" for sorting, and the date text must have at least ten characters.
        contentValues.put("Vdate", salesDateWiseModel.getVdate().substring(8, 10) + "" + "/" + "" + salesDateWiseModel.getVdate().substring(5, 7) + "/" + salesDateWiseModel.getVdate().substring(0, 4));
        contentValues.put("desc", salesDateWiseModel.getVdate().substring(0, 4) + "" + salesDateWiseModel.getVdate().substring(5, 7) + "" + salesDateWiseModel.getVdate().substring(8, 10));
        contentValues.put("Vmiti", salesDateWiseModel.getVmiti());
        contentValues.put("GlDesc", salesDateWiseModel.getGlDesc());
        contentValues.put("Qty", salesDateWiseModel.getQty());
        contentValues.put("Amt", salesDateWiseModel.getAmt());
        contentValues.put("TermAmt", salesDateWiseModel.getTermAmt());
        contentValues.put("NetAmount", salesDateWiseModel.getNetAmount());

        sqLiteDatabase.insert("todaySaledatewisereport", null, contentValues);
    }

    public ArrayList<HashMap> fetchTodaySalesDateWiseReport(SQLiteDatabase sqLiteDatabase) {
        ArrayList<HashMap> groupList = new ArrayList<>();
        // Newest day first by the YYYYMMDD desc column.
        Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM todaySaledatewisereport ORDER BY desc DESC ", null);

        if (cursor.moveToFirst()) {
            do {
                HashMap getModel = new HashMap();
                getModel.put("Vdate", cursor.getString(cursor.getColumnIndex("Vdate")));
                getModel.put("Vmiti", cursor.getString(cursor.getColumnIndex("Vmiti")));
                getModel.put("Qty", cursor.getString(cursor.getColumnIndex("Qty")));
                getModel.put("NetAmount", cursor.getString(cursor.getColumnIndex("NetAmount")));
                groupList.add(getModel);
            } while (cursor.moveToNext());
        }

        return groupList;
    }

    public void deleteTodaySaleDate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL("delete from todaySaledatewisereport");
    }

    //for sales datewise vouchser for today
    public void insertTodaDateVouchserSales(DateVouchserSaleAdapter dateVouchserSaleAdapter, SQLiteDatabase sqLiteDatabase) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("Vno", dateVouchserSaleAdapter.getVno());
        contentValues.put("Vdate", dateVouchserSaleAdapter.getVdate());
        // Here Vdate is expected as DD?MM?YYYY: characters 6-9, 3-4 and 0-1 give desc.
        // "78/56/1234" becomes "12345678", the reverse layout of insertDateVouchserSales.
        contentValues.put("desc", dateVouchserSaleAdapter.getVdate().substring(6, 10) + "" + dateVouchserSaleAdapter.getVdate().substring(3, 5) + "" + dateVouchserSaleAdapter.getVdate().substring(0, 2));
        contentValues.put("Vmiti", dateVouchserSaleAdapter.getVmiti());
        contentValues.put("GlDesc", dateVouchserSaleAdapter.getGlDesc());
        contentValues.put("PDesc", dateVouchserSaleAdapter.getPDesc());
        contentValues.put("glCode", dateVouchserSaleAdapter.getGlcode());
        contentValues.put("agentCode", dateVouchserSaleAdapter.getAgentCode());
        contentValues.put("Qty", dateVouchserSaleAdapter.getQty());
        contentValues.put("Amt", dateVouchserSaleAdapter.getAmt());
        contentValues.put("TermAmt", dateVouchserSaleAdapter.getTermAmt());
        contentValues.put("NetAmount", dateVouchserSaleAdapter.getNetAmount());
        sqLiteDatabase.insert("saledatevouchsersale", null, contentValues);
    }

    public List<DateVouchserSaleAdapter> fetchSTodayDateVouchserOnlyVoucher(String glCode, String miti, String agentCode, SQLiteDatabase sqLiteDatabase) {
        List<DateVouchserSaleAdapter> groupList = new ArrayList<DateVouchserSaleAdapter>();
        // The unary + in front of Vmiti and agentCode leaves the values being compared unchanged.
        // All three conditions must match exactly.
        Cursor cursor = sqLiteDatabase.rawQuery("SELECT distinct Vno,Vmiti,glCode FROM saledatevouchsersale WHERE glCode=? and  +Vmiti=? and  +agentCode=?", new String[]{String.valueOf(glCode), String.valueOf(miti), String.valueOf(agentCode)});

        if (cursor.moveToFirst()) {
            do {
                DateVouchserSaleAdapter getModel = new DateVouchserSaleAdapter();
                getModel.setVno(cursor.getString(cursor.getColumnIndex("Vno")));
                getModel.setVmiti(cursor.getString(cursor.getColumnIndex("Vmiti")));
                getModel.setGlcode(cursor.getString(cursor.getColumnIndex("glCode")));
                groupList.add(getModel);
            } while (cursor.moveToNext());
        }
        return groupList;
    }

    public List<DateVouchserSaleAdapter> fetchTodaySalesVouucherAll(String vno, SQLiteDatabase sqLiteDatabase) {
        List<DateVouchserSaleAdapter> groupList = new ArrayList<DateVouchserSaleAdapter>();
        // Returns every line of the voucher with the same parsing rules as fetchSalesVouucherAll,
        // and also sets Vno.
        Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM saledatevouchsersale WHERE Vno=?", new String[]{String.valueOf(vno)});

        if (cursor.moveToFirst()) {
            do {
                DateVouchserSaleAdapter getModel = new DateVouchserSaleAdapter();
                getModel.setVno(cursor.getString(cursor.getColumnIndex("Vno")));
                getModel.setVmiti(cursor.getString(cursor.getColumnIndex("Vmiti")));
                getModel.setPDesc(cursor.getString(cursor.getColumnIndex("PDesc")));
                getModel.setQty(cursor.getInt(cursor.getColumnIndex("Qty")));
                getModel.setAmt(Double.parseDouble(cursor.getString(cursor.getColumnIndex("Amt"))));
                getModel.setTermAmt(Double.parseDouble(cursor.getString(cursor.getColumnIndex("TermAmt"))));
                getModel.setNetAmount(Double.parseDouble(cursor.getString(cursor.getColumnIndex("NetAmount"))));
                groupList.add(getModel);
            } while (cursor.moveToNext());
        }
        return groupList;
    }

    //for PDCtable
    public void insertPdc(String routeCode, String outletCode, String remarks, String lan, String lon, String nestedTime, String imagePath, SQLiteDatabase sqLiteDatabase) {
        // Stores the remark, coordinates, time and image path exactly as passed.
        ContentValues contentValues = new ContentValues();
        contentValues.put("route_code", routeCode);
        contentValues.put("outlet_code", outletCode);
        contentValues.put("remarks", remarks);
        contentValues.put("lan", lan);
        contentValues.put("lon", lon);
        contentValues.put("timestamp", nestedTime);
        contentValues.put("image_path", imagePath);
        sqLiteDatabase.insert("pdctable", null, contentValues);
    }

    // One map per PDC row in table order.
    public List<HashMap> fetchPdc(SQLiteDatabase sqLiteDatabase) {
        List<HashMap> pdcList = new ArrayList<>();
        Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM pdctable", null);
        if (cursor.moveToFirst()) {
            do {
                HashMap getModel = new HashMap();
                getModel.put("route_code", cursor.getString(cursor.getColumnIndex("route_code")));
                getModel.put("outlet_code", cursor.getString(cursor.getColumnIndex("outlet_code")));
                getModel.put("remarks", cursor.getString(cursor.getColumnIndex("remarks")));
                getModel.put("lan", cursor.getString(cursor.getColumnIndex("lan")));
                getModel.put("lon", cursor.getString(cursor.getColumnIndex("lon")));
                getModel.put("timestamp", cursor.getString(cursor.getColumnIndex("timestamp")));
                getModel.put("image_path", cursor.getString(cursor.getColumnIndex("image_path")));
                pdcList.add(getModel);
            } while (cursor.moveToNext());
        }
        return pdcList;
    }

    //for Cash bank details
    public void insertMobileCashBank(String code, String mitiVdate, String reciptAmount, String comment, SQLiteDatabase sqLiteDatabase) {
        ContentValues contentValues = new ContentValues();
        // The miti date goes to VDate, which neither reader below returns. ReceiptAmt text such as
        // "150.50" is stored as the number 150.5.
        contentValues.put("VDate", mitiVdate);
        contentValues.put("code", code);
        contentValues.put("ReceiptAmt", reciptAmount);
        contentValues.put("Narration", comment);
        sqLiteDatabase.insert("MobileCashBank", null, contentValues);
    }

    public ArrayList<HashMap> getMobileCashBankDetails(SQLiteDatabase sqLiteDatabase) {
        ArrayList<HashMap> pdcList = new ArrayList<>();
        String SELECT_QUERY = "SELECT * FROM MobileCashBank";
        Log.d("DEVCASHBANK", SELECT_QUERY);
        Cursor cursor = sqLiteDatabase.rawQuery(SELECT_QUERY, null);
        if (cursor.moveToFirst()) {
            do {
                HashMap getModel = new HashMap();
                // getString renders the numeric ReceiptAmt, so "150.50" comes back as "150.5".
                getModel.put("ReceiptAmt", cursor.getString(cursor.getColumnIndex("ReceiptAmt")));
                getModel.put("code", cursor.getString(cursor.getColumnIndex("code")));
                getModel.put("Narration", cursor.getString(cursor.getColumnIndex("Narration")));
                pdcList.add(getModel);
            } while (cursor.moveToNext());
        }
        return pdcList;
    }

    public ArrayList<HashMap> getMobileCommentDetails(SQLiteDatabase sqLiteDatabase) {
        ArrayList<HashMap> pdcList = new ArrayList<>();
        String SELECT_QUERY = "SELECT * FROM MobileCashBank";
        Log.d("DEVCASHBANK", SELECT_QUERY);
        Cursor cursor = sqLiteDatabase.rawQuery(SELECT_QUERY, null);
        if (cursor.moveToFirst()) {
            do {
                HashMap getModel = new HashMap();
                // Only Narration is copied, giving one map per cash row.
                getModel.put("Narration", cursor.getString(cursor.getColumnIndex("Narration")));
                pdcList.add(getModel);
            } while (cursor.moveToNext());
        }
        return pdcList;
    }

    public void deleteMobileCashBank(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL("delete from MobileCashBank");
    }

    //for salesHistory
    public void insertSalesHistory(SalesHistoryModel model, SQLiteDatabase sqLiteDatabase) {
        ContentValues contentValues = new ContentValues();
        // Appends one history row; deleteSalesHistory empties the table.
        contentValues.put("Glcode", model.getGlcode());
        contentValues.put("GlShortName", model.getGlShortName());
        contentValues.put("GlDesc", model.getGlDesc());
        contentValues.put("Pcode", model.getPcode());
        contentValues.put("PDesc", model.getPDesc());
        contentValues.put("GrpCode", model.getGrpCode());
        contentValues.put("GrpShortName", model.getGrpShortName());
        contentValues.put("GrpDesc", model.getGrpDesc());
        contentValues.put("Qty", model.getQty());
        sqLiteDatabase.insert("salesHistory", null, contentValues);
    }

    public ArrayList<SalesHistoryModel> fetchSalesHistory(String groupName, SQLiteDatabase sqLiteDatabase) {
        ArrayList<SalesHistoryModel> groupList = new ArrayList<>();
        String SELECT_QUERY = "SELECT * FROM salesHistory where GrpShortName=?";
        Log.d("DEVCASHBANK", SELECT_QUERY);
        // GrpShortName must match exactly, as listed by fetchGroupName.
        Cursor cursor = sqLiteDatabase.rawQuery(SELECT_QUERY, new String[]{String.valueOf(groupName)});
        if (cursor.moveToFirst()) {
            do {
                SalesHistoryModel salesHistoryModel = new SalesHistoryModel();
                salesHistoryModel.setPDesc(cursor.getString(cursor.getColumnIndex("PDesc")));
                // getInt converts the Qty text, and NULL becomes 0.
                salesHistoryModel.setQty(cursor.getInt(cursor.getColumnIndex("Qty")));
                groupList.add(salesHistoryModel);
            } while (cursor.moveToNext());
        }

        return groupList;
    }

    public ArrayList<String> fetchGroupName(SQLiteDatabase sqLiteDatabase) {
        ArrayList<String> groupList = new ArrayList<>();
        // One entry per distinct GrpShortName, NULL included as a single entry.
        String SELECT_QUERY = "SELECT distinct GrpShortName FROM salesHistory ";
        Log.d("DEVCASHBANK", SELECT_QUERY);
        Cursor cursor = sqLiteDatabase.rawQuery(SELECT_QUERY, null);
        if (cursor.moveToFirst()) {
            do {
                groupList.add(cursor.getString(cursor.getColumnIndex("GrpShortName")));
            } while (cursor.moveToNext());
        }

        return groupList;
    }

    public void deleteSalesHistory(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL("delete from salesHistory");
    }

    //for salesman info; extra is not stored
    public void insertSalesManInfo(String outLetCode, String image, String latitude, String longitude, String timStamps, String extra, SQLiteDatabase sqLiteDatabase) {
        // Id is not set here; AUTOINCREMENT assigns the next number.
        ContentValues contentValues = new ContentValues();
        contentValues.put("OutLetCode", outLetCode);
        contentValues.put("OutLetImage", image);
        contentValues.put("Latitude", latitude);
        contentValues.put("Longitude", longitude);
        contentValues.put("TimeStamp", timStamps);
        sqLiteDatabase.insert("SalesManInfo", null, contentValues);
    }

    public ArrayList<HashMap> geSalesManInfo(SQLiteDatabase sqLiteDatabase) {
        ArrayList<HashMap> salesManInfoModels = new ArrayList<>();
        String SELECT_QUERY = "SELECT * FROM SalesManInfo";
        Log.d("DEVCASHBANK", SELECT_QUERY);
        Cursor cursor = sqLiteDatabase.rawQuery(SELECT_QUERY, null);
        if (cursor.moveToFirst()) {
            do {
                HashMap salesManInfoModel = new HashMap();
                // getString renders the integer Id as text, such as "1".
                salesManInfoModel.put("Id", cursor.getString(cursor.getColumnIndex("Id")));
                salesManInfoModel.put("OutLetCode", cursor.getString(cursor.getColumnIndex("OutLetCode")));
                salesManInfoModel.put("OutLetImage", cursor.getString(cursor.getColumnIndex("OutLetImage")));
                salesManInfoModel.put("Latitude", cursor.getString(cursor.getColumnIndex("Latitude")));
                salesManInfoModel.put("Longitude", cursor.getString(cursor.getColumnIndex("Longitude")));
                salesManInfoModel.put("TimeStamp", cursor.getString(cursor.getColumnIndex("TimeStamp")));
                salesManInfoModels.add(salesManInfoModel);
            } while (cursor.moveToNext());
        }
        return salesManInfoModels;
    }

    public void deleteSalesManInfo(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL("delete from SalesManInfo");
    }

    //for imagepathTable save
    public void insertImagePath(String statusFlag,String routCode, String outleteCode, String lat, String lng, String nestedTime, String comment, String image, SQLiteDatabase sqLiteDatabase) {
        ContentValues contentValues = new ContentValues();
        // The statusFlag argument goes to the ststusFlag column that fetchImagePath filters on.
        contentValues.put("image", image);
        contentValues.put("routCode", routCode);
        contentValues.put("outleteCode", outleteCode);
        contentValues.put("lat", lat);
        contentValues.put("lng", lng);
        contentValues.put("timestamp",nestedTime);
        contentValues.put("comment",comment);
        contentValues.put("ststusFlag",statusFlag);

        sqLiteDatabase.insert("imagepathTable", null, contentValues);
    }

    public List<HashMap> fetchImagePath(String statusFlag, SQLiteDatabase sqLiteDatabase) {
        List<HashMap> pdcList = new ArrayList<>();
        // String.valueOf turns a null flag into the text "null", which matches no row.
        Cursor cursor = sqLiteDatabase.rawQuery("select * from imagepathTable where ststusFlag=?", new String[]{String.valueOf(statusFlag)});
        if (cursor.moveToFirst()) {
            do {
                HashMap getModel = new HashMap();
                getModel.put("routCode", cursor.getString(cursor.getColumnIndex("routCode")));
                getModel.put("outleteCode", cursor.getString(cursor.getColumnIndex("outleteCode")));
                getModel.put("image", cursor.getString(cursor.getColumnIndex("image")));
                getModel.put("lat", cursor.getString(cursor.getColumnIndex("lat")));
                getModel.put("lng", cursor.getString(cursor.getColumnIndex("lng")));
                getModel.put("comment", cursor.getString(cursor.getColumnIndex("comment")));
                getModel.put("timestamp", cursor.getString(cursor.getColumnIndex("timestamp")));
                pdcList.add(getModel);
            } while (cursor.moveToNext());
        }
        return pdcList;
    }
    public void updateOutletStatusImage(String comment,String routCode, String outlateCode,SQLiteDatabase sqLiteDatabase) {
        // Sets the comment on every row for the route and outlet pair, whatever its ststusFlag.
        // Null arguments become the text "null" before binding.
        String UPDATE_QUERY="update imagepathTable SET comment=? Where routCode=? AND outleteCode=?";
        sqLiteDatabase.execSQL(UPDATE_QUERY, new Object[]{String.valueOf(comment), String.valueOf(routCode), String.valueOf(outlateCode)});
    }
    public void deleteImagePath(SQLiteDatabase sqLiteDatabase) {
        // Empties imagepathTable.
        sqLiteDatabase.execSQL("delete from imagepathTable");
    }

}
