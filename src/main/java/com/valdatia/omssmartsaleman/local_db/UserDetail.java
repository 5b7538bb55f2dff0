/*
 * Holds the table and column names of the app's local SQLite database as string constants. Each
 * nested class carries a TABLE_NAME plus further name constants, and nothing here runs. Many
 * tables reuse the same column strings, such as "lat", "lng", "outlet_code" and "timestamp".
 * Constants with the same Java name in different classes can hold different strings, so reference
 * each one through its class. Changing a value here does not by itself alter a table that already
 * exists in a device's database file.
 */
package com.valdatia.omssmartsaleman.local_db;

/**
 * Has no fields or methods of its own; the nested classes are static, so their constants are read
 * as UserDetail.Name.CONSTANT without any instance.
 */
public class UserDetail
{
    /**
     * Names for the UserInfo table; its ID column is the plain string "Id".
     */
    public static abstract class UsrInfo
    {
        public static final String TABLE_NAME = "UserInfo";
        public static final String USER_ID = "UserId";
        public static final String OUTLTE_CODE = "OutLetCode";
        public static final String BRANCH_NAME = "BranchName";
        public static final String LONGITUDE = "Longitude";
        public static final String ID = "Id";
        /**
         * This value starts with a space character, as does TIME_STAMP, unlike every other string
         * in this file; refer to the constant rather than retyping the name so the space is kept.
         */
        public static final String LATITUDE = " Latitude";
        public static final String DATABASE_NAME = "DataBaseName";
        /**
         * Also begins with a space, and the column is spelled "TimsStamp"; copy it only through
         * this constant.
         */
        public static final String TIME_STAMP = " TimsStamp";
        public static final String OUTLET_IMAGE = "OutLetImage";

    }

    /**
     * Names for the MobileCashBank table; its narration string "Narration" is the same as
     * MobileCashBankRepo's, so both tables have a column of that name.
     */
    public static abstract class MobileCashBank{

        public static final String TABLE_NAME="MobileCashBank";
        /**
         * "Vno" is also the column string of LADGER.Vno and SALESDATEVOUCHERSALE.Vno.
         */
        public  static final String CASH_BANK_VOUCHER_NO="Vno";
        public  static final String CASH_BANK_VOUCHER_DATE="VDate";
        public  static final String CASH_BANK_PARTY_CODE="PartyCode";
        public  static final String CASH_BANK_RECEIPT_AMOUNT="ReceiptAmt";
        public  static final String CASH_BANK_PAYMENT_AMOUNT="PaymentAmt";
        public  static final String CASH_BANK_NARRATION="Narration";
        public  static final String CASH_BANK_STATUS="Status";
        public  static final String code="code";

    }

    /**
     * Keeps its own copy of the "Narration" name under the same constant name as MobileCashBank,
     * so either class gives the identical string for that column.
     */
    public static abstract class MobileCashBankRepo{

        public static final String TABLE_NAME="MobileCashBankRepo";
        public  static final String MOBILE_CASH_BANK_REPO_LEDGER="Ledger";
        public  static final String MOBILE_CASH_BANK_REPO_BILL_NO="BillNo";
        public  static final String MOBILE_CASH_BANK_REPO_BILL_DATE="BillDate";
        public  static final String MOBILE_CASH_BANK_REPO_LOCAL_DR_AMOUNT="LocalDrAmt";
        public  static final String MOBILE_CASH_BANK_REPO_LOCAL_CR_AMOUNT="LocalCrAmt";
        public  static final String CASH_BANK_NARRATION="Narration";

    }

    /**
     * Names for the u_outlets table. Several strings equal those in Outlet (outlet_code,
     * outlet_address, outlet_email, outlet_price_tag), but the coordinates differ: here
     * "outlet_longitude" and "outlet_latitude", there "longitude" and "latitude", so code handling
     * both tables cannot reuse one constant for the coordinates.
     */
    public static abstract class U_Outlets{
        public static final String TABLE_NAME = "u_outlets";
        public static final String U_OUTLET_CODE = "outlet_code";
        public static final String U_OUTLET_PERSON = "contact_person";
        public static final String U_OUTLET_NAME = "outlet_name";
        public static final String U_OUTLET_ADDRESS = "outlet_address";
        public static final String U_OUTLET_LONGITUDE = "outlet_longitude";
        public static final String U_OUTLET_LATITUDE = "outlet_latitude";
        public static final String U_OUTLET_PRICE_TAG = "outlet_price_tag";
        public static final String U_OUTLET_ROUTE_CODE = "outlet_route_code";
        public static final String U_OUTLET_STATUS_FLAG = "status_flag";
        public static final String U_OUTLET_PAN_NO = "outlet_pan_no";
        public static final String U_OUTLET_MOBILE_NO = "outlet_mobile_no";
        public static final String U_OUTLET_LAND_LINE = "outlet_land_line";
        public static final String U_OUTLET_EMAIL = "outlet_email";
        public static final String AGENT_CODE = "agent_code";

    }

    /**
     * Columns of pdctable. The coordinate strings here are "lan" and "lon", not the "lat" and
     * "lng" pair used by several other tables, so this class's LATITUDE and LONGITUDE are not
     * interchangeable with theirs.
     */
    public static abstract class PDC{

        public static final String TABLE_NAME="pdctable";
        public  static final String ROUTE_CODE="route_code";
        public  static final String OUTLET_CODE="outlet_code";
        public  static final String LATITUDE="lan";
        public  static final String LONGITUDE="lon";
        public  static final String REMARKS="remarks";
        public  static final String IMAGEPATH="image_path";
        public  static final String TIMESTAMP="timestamp";


    }

    /**
     * Columns of the ledgerName table; each constant name equals its string, capitals included, so
     * for example Date holds "Date".
     */
    public static abstract class LADGER{

        public static final String TABLE_NAME="ledgerName";
        public  static final String ledName ="ledName";
        public  static final String Miti="Miti";
        public  static final String Date ="Date";
        public  static final String Vno ="Vno";
        public  static final String Source ="Source";
        public  static final String Dr ="Dr";
        public  static final String Cr ="Cr";

    }

    /**
     * Columns of saledatewisereport. This class, SALESDATEVOUCHERSALE and TODAYSALESDATEWISE share
     * Vdate, Vmiti, desc, Qty, Amt, NetAmount and TermAmt; of the three, only this one adds
     * outletCode.
     */
    public static abstract class SALESDATEWISE{

        public static final String TABLE_NAME="saledatewisereport";
        public  static final String Vdate="Vdate";
        public  static final String Vmiti="Vmiti";
        /**
         * DESC is a reserved word in SQLite, so wherever this value is placed in SQL text as a
         * column name it has to be quoted; the same holds for the DESC constants of the two sales
         * classes below.
         */
        public  static final String DESC ="desc";
        public  static final String Qty ="Qty";
        public static final String Amt="Amt";
        public static final String NetAmount="NetAmount";
        public static final String TermAmt="TermAmt";
        public static final String outletCode="outletCode";

    }


    /**
     * Columns of saledatevouchsersale, the widest of the three sales tables: besides the shared
     * columns it adds Vno, PDesc, glCode, GlDesc and agentCode.
     */
    public static abstract class SALESDATEVOUCHERSALE{

        public static final String TABLE_NAME="saledatevouchsersale";
        public static final String Vno="Vno";
        public  static final String Vdate="Vdate";
        public  static final String Vmiti="Vmiti";
        public  static final String DESC ="desc";
        public  static final String PDesc ="PDesc";
        public static final String Qty ="Qty";
        public static final String glCode ="glCode";
        public static final String GlDesc ="GlDesc";
        public static final String agentCode ="agentCode";
        public static final String Amt="Amt";
        public static final String NetAmount="NetAmount";
        public static final String TermAmt="TermAmt";

    }

    /**
     * Columns of todaySaledatewisereport; it has the shared sales columns plus GlDesc, with no Vno
     * or outletCode.
     */
    public static abstract class TODAYSALESDATEWISE{

        public static final String TABLE_NAME="todaySaledatewisereport";
        public  static final String Vdate="Vdate";
        public  static final String Vmiti="Vmiti";
        public static final String DESC ="desc";
        public  static final String Qty ="Qty";
        public static final String GlDesc ="GlDesc";
        public static final String NetAmount="NetAmount";
        public static final String Amt="Amt";
        public static final String TermAmt="TermAmt";
    }

    /**
     * Columns of movementDataTable. SQLite matches column names without regard to case, so "Lat"
     * and "Lng" name the same columns as "lat" and "lng" would in a query on this table.
     */
    public static abstract class MOVEMENTDATA{
        public static final String TABLE_NAME="movementDataTable";
        public  static final String Timestamp="Timestamp";
        public  static final String Lat="Lat";
        public  static final String Lng="Lng";


    }

    /**
     * Columns of customerTable; "Ledger" is the same string as MobileCashBankRepo's ledger column,
     * and Code holds "Code" with a capital letter.
     */
    public static abstract class CUSTOMER{
        public static final String TABLE_NAME="customerTable";
        public  static final String Ledger="Ledger";
        public  static final String Catagory="Catagory";
        public  static final String PanNo="PanNo";
        public  static final String Address="Address";
        public  static final String Amount="Amount";
        public  static final String Code="Code";

    }


    /**
     * Columns of the outlets table; see U_Outlets for which names the two outlet tables share and
     * which differ. Here the coordinates use the plain "latitude" and "longitude", the same
     * strings as the user tables.
     */
    public static abstract class Outlet
    {
        public static final String TABLE_NAME = "outlets";
        public static final String OUTLET_CODE = "outlet_code";
        public static final String OUTLET_DESC= "outlet_desc";
        public static final String OUTLET_PERSON = "outlet_person";
        public static final String OUTLET_ADDRESS = "outlet_address";
        public static final String OUTLET_EMAIL = "outlet_email";
        public static final String OUTLET_PAN = "outlet_pan";
        public static final String OUTLET_LANDLINENUM = "outlet_landLine";
        public static final String OUTLET_CONTACT = "outlet_contact";
        public static final String OUTLET_PRICE_TAG = "outlet_price_tag";
        public static final String BALANCE = "balance";
        public static final String ROUTE_CODE = "route_code";
        public static final String LATITUDE = "latitude";
        public static final String LONGITUDE = "longitude";
    }

    /**
     * Names for outlet_progress_log. The three *_DEFAULT constants all hold "NA", each placed
     * after the flag column whose name it shares; the open and closed constants have no default
     * beside them.
     */
    public static abstract class OutletProgressLog{

        public static final String TABLE_NAME = "outlet_progress_log";

        public static final String ADD_ORDER_FLAG = "add_order";
        public static final String ADD_ORDER_FLAG_DEFAULT = "NA";

        public static final String ADD_PRODUCT_AVAILABILITY_FLAG = "add_product_availability";
        public static final String ADD_PRODUCT_AVAILABILITY_DEFAULT = "NA";

        public static final String OUTLET_CODE ="outlet_code";

        public static final String OUTLET_OPEN_STATUS_FLAG ="outlet_open";
        public static final String OUTLET_CLOSED_STATUS_FLAG ="outlet_closed";

        /**
         * The string "outlet_status" is also OutletStatus's TABLE_NAME and one of that table's
         * columns, so the same text names a column here and a table there.
         */
        public static final String OUTLET_STATUS_FLAG ="outlet_status";
        public static final String OUTLET_STATUS_FLAG_DEFAULT ="NA";

    }

    /**
     * Columns of p_groups; the strings are the mixed-case "GrpCode" and "GrpDesc" even though the
     * constants are called GROUP_ID and GROUP_DESC.
     */
    public static abstract class Group
    {
        public static final String TABLE_NAME = "p_groups";
        public static final String GROUP_ID = "GrpCode";
        public static final String GROUP_DESC= "GrpDesc";
    }

    /**
     * Columns of product_groups, a different table from p_groups; Item and OrderedItems also have
     * a column named "product_group_id".
     */
    public static abstract class ProductGroup
    {
        public static final String TABLE_NAME = "product_groups";
        public static final String PRODUCT_ID = "product_id";
        public static final String PRODUCT_DESC= "product_desc";
    }

    public static abstract class Item
    {
        public static final String TABLE_NAME = "items";
        public static final String ITEM_ID = "item_id";
        public static final String ITEM_DESC= "item_desc";
        public static final String ITEM_UNIT_PRICE = "item_unit_price";
        public static final String PRODUCT_GROUP_ID = "product_group_id";
        public static final String ITEM_QTY_STOCK = "item_qty_stock";
        public static final String ITEM_TAX_PERCENTAGE = "item_tax_percentage";
        public static final String ITEM_EXERCISE_PERCENTAGE = "item_exercise_percentage";
        public static final String ITEM_DISCOUNT_PERCENTAGE = "item_discount_percentage";
        /**
         * Not final, unlike the other constants here, so code anywhere can assign it a new string
         * and every later read of Item.ITEM_UNIT_ALIAS sees that value.
         */
        public static String ITEM_UNIT_ALIAS = "alias";
        /**
         * The only camel-case string in this class; since SQLite ignores case in column names,
         * "stockbalance" in a query would name the same column.
         */
        public static final String STOCKBALANCE = "StockBalance";
    }

    /**
     * Columns of ordered_items. Eleven of its strings are shared with OrderDetails (lat, lng,
     * outlet_code, route_code, comment, timestamp, orderby, item_qty_ordered, discount_percentage,
     * gl_desc, product), but the status column is "status_flag" here and "status" there.
     */
    public static abstract class OrderedItems
    {
        public static final String TABLE_NAME = "ordered_items";
        public static final String ORDERED_ITEMS_VOUCHER_ID = "voucher_id";
        public static final String ORDERED_ITEMS_CODE = "item_code";
        public static final String ORDERED_ITEMS_OUTLET_CODE= "outlet_code";
        public static final String ORDERED_ITEMS_ROUTE_CODE = "route_code";
        public static final String ORDERED_ITEMS_QTY_ORDERED = "item_qty_ordered";
        public static final String ORDERED_ITEMS_UNIT_PRICE = "item_unit_price";
        public static final String ORDERED_ITEMS_TOTAL = "total";
        public static final String ORDERED_ITEMS_TIMESTAMP = "timestamp";
        public static final String ORDERED_ITEMS_PRODUCT_GROUP_ID = "product_group_id";
        public static final String ORDERED_ITEMS_DISCOUNT_PERCENTAGE = "discount_percentage";
        public static final String ORDERED_ITEMS_DISCOUNT_AMOUNT = "discount_amount";
        public static final String ORDERED_ITEMS_TAX_RATE = "tax_rate";
        public static final String ORDERED_ITEMS_TAX_AMOUNT = "tax_amount";
        public static final String ORDERED_ITEMS_EXERCISE_RATE = "exercise_rate";
        public static final String ORDERED_ITEMS_EXERCISE_AMOUNT = "exercise_amount";
        public static final String ORDERED_ITEMS_COMMENT = "comment";
        public static final String ORDERED_ITEMS_STATUS_FLAG = "status_flag";
        public static final String ORDERED_ITEMS_LATITUDE = "lat";
        public static final String ORDERED_ITEMS_LONGITUDE = "lng";
        public static final String ORDERED_ITEMS_ORDER_BY= "orderby";
        public static final String GL_DESC = "gl_desc";
        public static final String PRODUCT_NAME = "product";
    }

    /**
     * Columns of order_items_details; it names the item by "item_name" where ordered_items uses
     * "item_code".
     */
    public static abstract class OrderDetails
    {
        public static final String TABLE_NAME = "order_items_details";
        public static final String ORDER_LATITUDE = "lat";
        public static final String ORDER_LONGITUDE= "lng";
        public static final String ORDER_OUTLET_CODE= "outlet_code";
        public static final String ORDER_ROUTE_CODE = "route_code";
        public static final String ORDER_COMMENT = "comment";
        public static final String ORDER_STATUS = "status";
        public static final String ORDER_TIMESTAMP = "timestamp";
        public static final String ORDER_ORDER_BY= "orderby";
        public static final String ORDER_ITEM_NAME = "item_name";
        public static final String ORDER_ITEM_QTY_ORDERED = "item_qty_ordered";
        public static final String ORDER_ITEM_DISCOUNT_PERCENTAGE = "discount_percentage";
        public static final String GL_DESC = "gl_desc";
        public static final String PRODUCT_NAME = "product";
    }

    /**
     * Columns of no_orders; apart from "reason", each of its strings also appears in OrderDetails,
     * Availability and OutletStatus.
     */
    public static abstract class NoOrders
    {
        public static final String TABLE_NAME = "no_orders";
        public static final String NO_ORDER_REASON = "reason";
        public static final String NO_ORDER_LATITUDE = "lat";
        public static final String NO_ORDER_LONGITUDE= "lng";
        public static final String NO_ORDER_OUTLET_CODE= "outlet_code";
        public static final String NO_ORDER_ROUTE_CODE = "route_code";
        public static final String NO_ORDER_TIMESTAMP = "timestamp";
    }

    /**
     * Columns of availabilities; it holds both "item_name" and "item_code", whereas each order
     * table has only one of the two. Its timestamp constant carries the ORDER_ prefix although it
     * belongs to this table.
     */
    public static abstract class Availability
    {
        public static final String TABLE_NAME = "availabilities";
        public static final String AVAILABILITY_NUM = "availability";
        public static final String AVAILABILITY_ORDER_LATITUDE = "lat";
        public static final String AVAILABILITY_ORDER_LONGITUDE= "lng";
        public static final String AVAILABILITY_ORDER_OUTLET_CODE= "outlet_code";
        public static final String AVAILABILITY_ROUTE_CODE = "route_code";
        public static final String ORDER_TIMESTAMP = "timestamp";
        public static final String AVAILABILITY_ORDER_ITEM_NAME = "item_name";
        public static final String AVAILABILITY_ORDER_ITEM_CODE = "item_code";
        public static final String AVAILABILITY_SELLING_PRICE = "selling_price";
    }

    /**
     * Columns of outlet_status; the image is kept in the column named "outlet_image_blob".
     */
    public static abstract class OutletStatus{

        public static final String TABLE_NAME = "outlet_status";
        /**
         * Holds the same "outlet_status" string as TABLE_NAME, so this text names both the table
         * and one of its columns.
         */
        public static final String OUTLET_STATUS_ = "outlet_status";

        public static final String OUTLET_STATUS_ORDER_LATITUDE = "lat";
        public static final String OUTLET_STATUS_ORDER_LONGITUDE= "lng";
        public static final String OUTLET_STATUS_ORDER_OUTLET_CODE= "outlet_code";
        public static final String OUTLET_STATUS_ROUTE_CODE = "route_code";
        public static final String OUTLET_STATUS_IMG_BLOB = "outlet_image_blob";
        public static final String OUTLET_STATUS_TIMESTAMP = "timestamp";
    }

    /**
     * Columns of imagepathTable. Its strings for status, outlet and route are "ststusFlag",
     * "outleteCode" and "routCode", spelled as shown and different from the "outlet_code" and
     * "route_code" of the other tables, so name them through these constants, not another table's.
     */
    public static abstract class IMAGEPATH{

        public static final String TABLE_NAME = "imagepathTable";
        public static final String IMAGE = "image";
        public static final String OUTLET_STATUS_ORDER_LATITUDE = "lat";
        public static final String OUTLET_STATUS_ORDER_LONGITUDE= "lng";
        public static final String OUTLET_STATUS_TIMESTAMP = "timestamp";
        public static final String COMMENT = "comment";
        public static final String STATUSFLAG = "ststusFlag";
        public static final String OUTLETCODE = "outleteCode";
        public static final String ROUTECODE = "routCode";

    }

    /**
     * TABLE_NAME and SYNC_STATUS both hold "sync_status"; the other two columns reuse the
     * "outlet_code" and "item_code" strings of the order tables.
     */
    public static abstract class SyncStatus{
        public static final String TABLE_NAME = "sync_status";
        public static final String SYNC_STATUS = "sync_status";
        public static final String OUTLET_CODE = "outlet_code";
        public static final String ITEM_CODE = "item_code";
    }

    /**
     * Columns of routes; "route_code" matches the route column of Outlet, PDC, the order tables
     * and Report, while U_Outlets uses "outlet_route_code".
     */
    public static abstract class Route
    {
        public static final String TABLE_NAME = "routes";
        public static final String ROUTE_CODE = "route_code";
        public static final String ROUTE_DESC= "route_desc";
    }

    /**
     * Column names of remember_user: one string for the username and one for the password.
     */
    public static abstract class RememberUser
    {
        public static final String TABLE_NAME = "remember_user";
        public static final String USERNAME = "username";
        public static final String PASSWORD= "password";
    }

    /**
     * Columns of user_login_history. Its USER_NUMBER holds "login_user" while
     * UserAttendance.USER_NAME holds "user_number", so constant names do not carry over between
     * the user classes.
     */
    public static abstract class NewUser
    {
        public static final String TABLE_NAME = "user_login_history";
        public static final String USER_NUMBER = "login_user";
        public static final String USER_DEVICE_ID = "user_device_id";
        public static final String USER_NAME= "user_name";
        public static final String USER_LOGIN_COUNT = "user_login_count";
        public static final String USER_LONGITUDE = "longitude";
        public static final String USER_LATITUDE = "latitude";
        public static final String USER_VISITED_DATE_TIME = "date_time";
        /**
         * INDEX is a reserved word in SQLite, so this column name has to be quoted wherever it
         * appears in SQL text.
         */
        public static final String USER_SYNC_INDEX = "index";
    }

    /**
     * Columns of the table named "user". USER_NAME here is "user_number", whereas
     * NewUser.USER_NAME and UserGPSTracking.USER_NAME are both "user_name"; qualify the constant
     * with its class to get the right string.
     */
    public static abstract class UserAttendance
    {
        public static final String TABLE_NAME = "user";
        public static final String USER_NAME = "user_number";
        public static final String USER_PASSWORD= "user_password";
        public static final String USER_IS_ENABLE = "is_enable";
        public static final String USER_LONGITUDE = "longitude";
        public static final String USER_LATITUDE = "latitude";
        public static final String USER_VISITED_DATE_TIME = "date_time";

        public static final String USER_CODE = "user_code";
        public static final String USER_LOGIN_NAME = "user_login";
        public static final String USER_DEVICE_ID = "user_device_id";
        public static final String USER_TYPE = "user_type";
        public static final String USER_PAN_NO = "user_pan_no";
        public static final String USER_DB_NAME = "user_db_name";
        public static final String USER_COMPANY_NAME = "user_company_name";
    }

    /**
     * Columns of user_gps_tracking, with the plain "latitude" and "longitude" strings shared with
     * NewUser and UserAttendance.
     */
    public static abstract class UserGPSTracking{

        public static final String TABLE_NAME = "user_gps_tracking";
        public static final String USER_NAME = "user_name";
        public static final String USER_LONGITUDE = "longitude";
        public static final String USER_LATITUDE = "latitude";
        /**
         * CURRENT_TIME is an SQLite keyword that yields the current time; unquoted in SQL text,
         * "current_time" would be read as that keyword rather than this column, so it has to be
         * quoted.
         */
        public static final String USER_TIME = "current_time";

    }

    /**
     * Columns of report; it shares item_id, item_name, product_group_id, product_group_name, v_no
     * and vdate with ReportDetails.
     */
    public static abstract class Report{

        public static final String TABLE_NAME = "report";
        public static final String REPORT_DATE = "vdate";
        public static final String REPORT_ITEM_NAME= "item_name";
        public static final String REPORT_ITEM_ID = "item_id";
        public static final String REPORT_ORDER_STATUS = "order_status";
        public static final String REPORT_QUANTITY = "quantity";
        public static final String REPORT_CURRENT_UNIT_PRICE = "current_price";
        public static final String REPORT_NET_AMOUNT = "net_amount";
        public static final String REPORT_ROUTE_NAME= "route_name";
        public static final String REPORT_ROUTE_CODE = "route_code";
        public static final String REPORT_PRODUCT_GROUP_ID = "product_group_id";
        public static final String REPORT_PRODUCT_GROUP_NAME = "product_group_name";
        public static final String REPORT_OUTLET_NAME= "outlet_name";
        public static final String REPORT_OUTLET_CODE = "outlet_code";
        /**
         * Not final, so its value can be replaced at runtime; reads made afterwards get the new
         * string.
         */
        public static String REPORT_AGENT_DESC = "AgentDesc";
        public static final String REPORT_V_NO = "v_no";
    }

    /**
     * Columns of report_details; DATE holds "vdate", the same string as Report.REPORT_DATE.
     */
    public static abstract class ReportDetails{

        public static final String TABLE_NAME = "report_details";
        public static final String REPORT_DETAILS_ITEM_ID = "item_id";
        public static final String REPORT_DETAILS_ITEM_NAME= "item_name";
        public static final String REPORT_DETAILS_AMOUNT = "amount";
        public static final String REPORT_DETAILS_RATE = "rate";
        public static final String REPORT_DETAILS_PRODUCT_GROUP_ID = "product_group_id";
        public static final String REPORT_DETAILS_GROUP_NAME = "product_group_name";
        public static final String REPORT_DETAILS_V_NO = "v_no";
        public static final String DATE = "vdate";

    }

    /**
     * Columns of target_report_daily, each count column paired with a percentage column.
     */
    public static abstract class TargetDaily{

        public static final String TABLE_NAME = "target_report_daily";
        public static final String PRODUCTIVITY = "productivity";
        /**
         * This string and COVERAGE_PERCENTAGE end with a space character; use the constants so
         * that text is carried over exactly.
         */
        public static final String PRODUCTIVITY_PERCENTAGE = "productivity_percentage ";
        public static final String COVERAGE = "coverage";
        public static final String COVERAGE_PERCENTAGE = "coverage_percentage ";
        public static final String TARGET = "target";
        public static final String REMAINING = "remaining";
    }

    /**
     * Columns of target_report; both the constant names and the strings spell "varience" as shown.
     */
    public static abstract class TargetReport{

        public static final String TABLE_NAME = "target_report";
        public static final String MONTH = "month";
        public static final String VALUE = "value";
        public static final String ACHIEVED = "achieved";
        public static final String VARIENCE_PERCENTAGE = "varience_percentage";
        public static final String VARIENCE = "varience";
    }

    /**
     * Columns of verify_order; "gl_desc" is the same string used by OrderedItems and OrderDetails,
     * while this table adds "gl_code" and "brand_code".
     */
    public static abstract class VerifyOrder
    {
        public static final String TABLE_NAME = "verify_order";
        public static final String ITEM_NAME = "item_name";
        public static final String RATE= "rate";
        public static final String NET_AMOUNT = "net_amount";
        public static final String QTY = "qty";
        public static final String GL_CODE = "gl_code";
        public static final String GL_DESC = "gl_desc";
        public static final String BRAND_CODE = "brand_code";
    }
}
