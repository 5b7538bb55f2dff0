package com.valdatia.omssmartsaleman.local_db;
import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Local SQLite helper for the app. Holds the SQL table definition strings,
 * the database name and version, and the constructor that opens the local database.
 */
public class UserDb extends SQLiteOpenHelper
{
    /**
     * This is used as the file name, without an extension, in the app's databases directory.
     * Renaming it gives a fresh empty database and leaves the old file in place.
     */
    private static final String DATABASE_NAME = "OMS_SALES_FORCE";
    /**
     * SQLiteOpenHelper compares this number with the version stored in the file. Editing any
     * CREATE string below changes nothing on devices that already have the database unless this
     * number is raised, which sends them to onUpgrade instead of onCreate. Lowering it makes
     * opening fail, because the default onDowngrade throws.
     */
    private static final int DATABASE_VERSION = 1;

    /**
     * Only SalesManInfo declares a key. Every other table accepts duplicate rows, so inserting the
     * same record twice stores it twice, and any de-duplication has to happen in the code that
     * writes.
     */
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

    private static final String QUERY_GPS_TRACKING =
            "CREATE TABLE user_gps_tracking(" +

                    "user_name TEXT,"
                    +"current_time INTEGER,"
                    +"latitude TEXT,"
                    +"longitude TEXT"+" );";


    private static final String QUERY_GROUP =
                                                "CREATE TABLE p_groups(" +
                                                        "GrpCode TEXT,"
                                                        +"GrpDesc TEXT"+" );";

    /**
     * balance is TEXT, so sums and comparisons over it need an explicit CAST to get numeric
     * results.
     */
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

    private static final String QUERY_ROUTES =
            "CREATE TABLE routes(" +
                    "route_code TEXT,"
                    +"route_desc TEXT"+" );";


    private static final String QUERY_OUTLET_STATUS =
            "CREATE TABLE outlet_status(" +

                    "route_code TEXT,"
                    +"outlet_code TEXT,"
                    +"outlet_status TEXT,"
                    +"outlet_image_blob TEXT,"
                    +"lat TEXT,"
                    +"lng TEXT,"
                    +"timestamp TEXT"+" );";


    /**
     * Quantities, prices, rates and totals are TEXT, so ORDER BY, < and > compare them as strings:
     * "100" sorts before "20". Cast them in SQL where numeric order is needed.
     */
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



    /**
     * This string has no trailing semicolon. That is accepted because execSQL runs a single
     * statement.
     */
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

    /**
     * DECIMAL(16,6) gives NUMERIC affinity. SQLite stores the value as INTEGER or REAL, not as
     * fixed point, so 12.50 comes back as 12.5. Neither the precision nor the scale is enforced,
     * and VARCHAR(25) does not cap the length.
     */
    private static final String QUERY_MOBILE_CASH_BANK =
            "CREATE TABLE MobileCashBank("+
                    "code  VARCHAR(25) ,"+
                    "VDate  VARCHAR(25) ,"+
                    "ReceiptAmt DECIMAL(16,6) ,"+
                    "Narration VARCHAR(500)"+");";

    /**
     * DATETIME also has NUMERIC affinity. A digits-only value such as "12345" is stored as the
     * integer 12345, while any non-numeric text stays text.
     */
    private static final String QUERY_MOBILE_CASH_BANK_REPO =
            "CREATE TABLE MobileCashBankRepo("+
                    "Ledger VARCHAR(100)  ,"+
                    "BillDate DATETIME ,"+
                    "BillNo VARCHAR(50)  ,"+
                    "LocalDrAmt DECIMAL(16,6) ,"+
                    "LocalCrAmt DECIMAL(16,6)"+");";


    /**
     * This is public so code outside this class can read the statement. Leading spaces before
     * column names are only whitespace to SQLite.
     */
    public static final String LEDGER =
                                                "CREATE TABLE ledgerName("+
                                                        "Vno TEXT,"+
                                                        "Date TEXT," +
                                                        " Miti TEXT,"+
                                                        " ledName TEXT," +
                                                        " Source TEXT," +
                                                        " Dr TEXT," +
                                                        " Cr TEXT"+" );";

    private static final String CUSTOMERR =
            "CREATE TABLE customerTable("+
                    "Catagory TEXT,"+
                    "Ledger TEXT,"+
                    "Amount TEXT,"+
                    "Code TEXT,"+
                    "Address TEXT,"+
                    "PanNo TEXT"+" );";

    /**
     * The "\n" pieces are only whitespace inside the statement, so SQLite ignores them.
     */
    private static final String CREATE_CUSTOMER_MASTER_TABLE=
            "create table customer_target_master ("
                    +"CustomerName varchar(30),\n"
                    +"TotalTargetQty varchar(15),\n"
                    +"TotalTargetAmount varchar(15),\n"
                    +"TotalAchieveQty varchar(15),\n"
                    +"TotalAchieveAmount varchar(15))";

    private static final String CREATE_CUSTOMER_TARGET_DETAILS_TABLE=
            "create table customer_target_details ( "
                    +"CustomerName varchar(30),"
                    +"NepaliMonth varchar(15),\n"
                    +"TargetQty varchar(15),\n"
                    +"TargetAmount varchar(15),\n"
                    +"AchieveQty varchar(15),\n"
                    +"AchieveAmount varchar(15))";

    /**
     * SQLite does not enforce varchar(4). A percentage such as "100.00" is stored in full and
     * returned unchanged.
     */
    private static final String CREATE_AGENT_TARGET_DETAILS_TABLE=
            "create table agent_target_details ( "
                    +"SalesmanName varchar(30),"
                    +"NepaliMonth varchar(15),\n"
                    +"TargetQty varchar(15),\n"
                    +"TargetAmount varchar(15),\n"
                    +"AchieveQty varchar(15),\n"
                    +"AchieveAmount varchar(15),\n"
                    +"VarianceQty varchar(15),\n"
                    +"VarianceQtyPercentage varchar(4),\n"
                    +"VarianceAmount varchar(15),\n"
                    +"VarianceAmountPercentage varchar(4))";


    private static final String CREATE_AGENT_MASTER_TABLE=
            "create table agent_target_master ("
                    +"SalesmanName varchar(30),\n"
                    +"CustomerName varchar(30),\n"
                    +"NepaliMonth varchar(15),\n"
                    +"TargetQty varchar(15),\n"
                    +"TargetAmount varchar(15),\n"
                    +"AchieveQty varchar(15),\n"
                    +"AchieveAmount varchar(15),\n"
                    +"AchieveQtyPer varchar(10),\n"
                    +"AchieveAmountPer varchar(10))";


    private static final String QUERY_NO_ORDERS =
            "CREATE TABLE no_orders(" +
                    "route_code TEXT,"
                    +"outlet_code TEXT,"
                    +"reason TEXT,"
                    +"lat TEXT,"
                    +"lng TEXT,"
                    +"timestamp TEXT"+" );";


    private static final String QUERY_USER =
            "CREATE TABLE user_login_history(" +
                    "user_login_count INTEGER,"+
                    "login_user TEXT,"
                    +"user_name TEXT,"
                    +"user_device_id TEXT,"
                    +"latitude TEXT,"
                    +"longitude TEXT,"
                    +"date_time TEXT"+" );";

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

    /**
     * The last column name comes from UserDetail.Report.REPORT_AGENT_DESC. Changing that constant
     * renames the column only for newly created databases, so existing files keep the old name.
     */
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

    private static final String QUERY_PRODUCT_GROUP =
            "CREATE TABLE product_groups("+
                    "product_id TEXT,"+
                    "product_desc TEXT );" ;


    /**
     * One column name comes from UserDetail.Item.ITEM_UNIT_ALIAS. Changing that constant affects
     * only databases created afterwards, so queries built from it stop matching older files.
     */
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

    /**
     * text(15) has TEXT affinity. The 15 is not enforced, and values are stored and returned as
     * strings.
     */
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


    private static final String OUTLET_PROGRESS_LOG =
            "CREATE TABLE outlet_progress_log("+
                    "outlet_code TEXT," +
                    "outlet_status TEXT," +
                    "add_order TEXT," +
                    "add_product_availability TEXT" +" );";

    /**
     * The coordinates here are lan and lon. Other tables use lat/lng, latitude/longitude or
     * Lat/Lng, so every query must use the spelling of its own table.
     */
    private static final String INSERTPDC =
            "CREATE TABLE pdctable(" +
                    "route_code TEXT,"+
                    "outlet_code TEXT,"+
                    "remarks TEXT,"+
                    "lan TEXT," +
                    "lon TEXT,"+
                    "timestamp TEXT,"+
                    "image_path TEXT" +" );";

    /**
     * This is public so code outside this class can read the statement. The column names must be
     * used exactly as spelled here. Leading spaces before names are ignored by SQLite.
     */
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

    private static final String MOVEMENT_DATA_SAVE =
            "CREATE TABLE movementDataTable(" +
                    "Lat TEXT,"+
                    " Lng TEXT,"+
                    "Timestamp TEXT"+" );";

    private static final String CREATE_VERIFY_ORDER_TABLE =
            "CREATE TABLE verify_order("+

                    "item_name TEXT,"+
                    "qty TEXT,"+
                    "rate TEXT,"+
                    "net_amount TEXT,"+
                    "brand_code TEXT,"+
                    "gl_code TEXT,"+
                    "gl_desc TEXT "+ ")";

    private static final String CREATE_TARGET_REPORT_TABLE =
            "CREATE TABLE target_report("+
                    "value TEXT,"+
                    "achieved TEXT,"+
                    "varience TEXT,"+
                    "varience_percentage TEXT,"+
                    "month TEXT );";

    private static final String CREATE_TARGET_REPORT_DAILY_TABLE =
            "CREATE TABLE target_report_daily("+
                    "target TEXT,"+
                    "coverage TEXT,"+
                    "productivity TEXT,"+
                    "remaining TEXT,"+
                    "coverage_percentage  TEXT,"+
                    "productivity_percentage  TEXT );";

    private static final String CREATE_REMEMBER_ME_TABLE =
            "CREATE TABLE remember_user("+
                    "username TEXT,"+
                    "password TEXT );";

    private static final String PROD_COV =
            "create table prod_cov ("
                    +"AreaCode varchar(10), "
                    +"AgentCode varchar(10), "
                    +"OutletCode varchar(10), "
                    +"TodayDate varchar(10), "
                    +"Activity varchar(20))";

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


    /**
     * int(3) gives INTEGER affinity, so "12" inserted as text is stored as 12. The 3 is not a
     * limit, and 1000 is stored as is.
     */
    private static final String COV_PROD =
            "create table cov_prod ("
                    +"Date varchar(12), "
                    +"AgentDesc varchar(30), "
                    +"AreaDesc varchar(20), "
                    +"TotalOutlet int(3), "
                    +"Coverage int(3), "
                    +"Productivity int(3))";


    /**
     * SQLite accepts any type name and does not enforce the lengths given. A 12-character value
     * such as "-123.4567890" in Latitude is kept whole.
     */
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


    private static final String LEAVE_TABLE =
            "create table leave ("
                    +"Leaveid varchar(10), "
                    +"LeaveDesc varchar(30), "
                    +"LeaveDay varchar(10), "
                    +"TakenLeave varchar(10), "
                    +"BalanceLeave varchar(10))";

    /**
     * INTEGER PRIMARY KEY makes Id an alias for the rowid. AUTOINCREMENT means an Id is never
     * reused after a delete, and SQLite tracks the highest Id in sqlite_sequence. Inserting
     * without an Id assigns the next one. varchar(10000) sets no limit on the stored length.
     */
    private static final String SalesManInfo = "create table SalesManInfo (" +
                                                "Id integer primary key autoincrement,"+
                                                "OutLetCode varchar(50),"+
                                                "OutLetImage varchar(10000),"+
                                                "Latitude varchar(50),"+
                                                " Longitude varchar(50),"+
                                                "  TimeStamp varchar(50))";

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

    /**
     * double(20) gives latitude REAL affinity, while longitude has TEXT affinity. Inserting "1.5"
     * into both therefore returns a double 1.5 and a string "1.5", so readers must fetch each with
     * the matching getter.
     */
    private static final String ACTIVITY_DATA =
            "create table activity ("
                    +"event varchar(30), "
                    +"latitude double(20), "
                    +"longitude varchar(20), "
                    +"salesmanId varchar(10),"
                    +"dbName varchar(10), "
                    +"time varchar(10))";

    private static final String IMAGE_STORAGE =
            "create table imagePath ("
                    +"path varchar(100))";

    private static final String REPORT_DATA_NEW =
            "create table report_data (vNo varchar(5), vDate varchar(20),JDate varchar(20), " +
                    "IDate int(20), areaCode varchar(5), areaDesc varchar(30), glCode varchar(5), " +
                    "glDesc varchar(30), agentDesc varchar(30), grpCode varchar(5), grpDesc varchar(20), pCode varchar(5), " +
                    "pDesc varchar(15), currRate varchar(15), qty varchar(5), netAmt varchar(15), orderStatus varchar(2))";

    private static final String REPORT_DETAILS_NEW =
            "create table report_details_new (vNo varchar(5), pCode varchar(5), pDesc varchar(30), " +
                    "pTCode varchar(5), pTDesc varchar(20), rate varchar(20), amount varchar(20))";

    private static final String CREATE_SYNC_STATUS_TABLE =
            "CREATE TABLE sync_status(" +
                    "outlet_code TEXT,"+
                    "item_code TEXT,"+
                    "sync_status TEXT"+" );";

    private static final String SEVEN_DAYS_SALES_ITEM =
            "create table seven_days_sales_item (GlCode varchar(3), " +
                    "GlDesc varchar(30), SalesAmount varchar(15))";

    private static final String SEVEN_DAYS_SALES_DETAILS =
            "create table seven_days_sales_details (GlCode varchar(3), " +
                    "PDesc varchar(30), SalesAmount varchar(15))";

    private static final String ORDER_MONTHLY_SUMMARY =
            "create table order_monthly_summary (MonthName varchar(10), " +
                    "SalesAmount varchar(15), AgentCode varchar(3), AgentDesc varchar(20))";

    private static final String SALES_HISTORY =
            "create table salesHistory (Glcode varchar(5)," +
                    "GlShortName varchar(100),GlDesc varchar(100),Pcode varchar(100), PDesc varchar(10), " +
                    " GrpCode varchar(10), GrpShortName varchar(100), GrpDesc varchar(100)," +
                    " Qty varchar(10))";

    /**
     * Vdate and desc have INTEGER affinity here, so numeric-looking text written to them is stored
     * as an integer. Non-numeric text stays text.
     */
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

    /**
     * Here Vmiti has INTEGER affinity while Vdate is TEXT, the reverse of the table above. Readers
     * must fetch each column with the getter that matches the type it comes back as.
     */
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

    /**
     * This keeps the Context passed in for as long as the helper lives.
     */
    private Context context;

    public UserDb(Context context) {
        // SQLiteOpenHelper does not open or create the file in its constructor. That happens on
        // the first getReadableDatabase or getWritableDatabase call, and that is also when
        // onCreate runs the table statements.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;

        // This is logged on every construction, whether or not the file already exists and before
        // any file access.
        Log.d("Database operation","database created");
    }


}
