/*
 * Builds the server endpoint strings for the app. Constructing an instance reads the stored user
 * details, takes the base address under the vapi key, appends /api/, and assigns every public
 * static URL field from that prefix. Because the fields are static, the latest construction
 * overwrites them for all readers. Until some instance has been created they stay null.
 */
package com.valdatia.omssmartsaleman.utils;

import android.content.Context;

import com.valdatia.omssmartsaleman.prefrences.OmssalessharedPrefernece;

import java.util.HashMap;

public class LocalHostURL {
    private static final String VAPI = "vapi";
    private static final String DB_NAME = "dbname";

    /**
     * Set from the vapi entry of the stored user details on each construction, and empty only
     * until the first one.
     */
    public static String apiUser = "";

    /**
     * Shared prefix for every endpoint, made of apiUser followed by /api/, and null until the
     * constructor runs.
     */
    public static String valdaTiaString;

    public static String coverageProductivity = "" + LocalHostURL.valdaTiaString;

    /**
     * Built at class load while valdaTiaString is still null, so it reads "null" plus the path
     * until the constructor reassigns it.
     */
    public static String LIVE_MOVEMENT_TIME = LocalHostURL.valdaTiaString + "MasterList/GPSTimeSettingList";

    /**
     * Each endpoint below is null at class load and is assigned only in the constructor.
     */
    public static String LOGIN_URL;
    public static String NO_ORDER_REPORT_URL;
    public static String REPORT_DETAILS_URL;
    public static String DEVICE_ID_UPDATE_URL;
    public static String SAVE_ORDER_URL;
    public static String OUTLET_STATUS_URL;
    public static String SAVEPDC;
    public static String NEW_OUTLET_CREATE_URL;
    public static String OUTLET_UPDATE_URL;
    public static String GPS_MOVEMENT_REPORT_URL;
    public static String SAVE_ATTENDANCE;
    public static String AVAILABILITY_URL;
    public static String ROUTE_OUTLET_URL;
    public static String PRODUCT_GROUP_ITEM_URL;
    public static String LIVE_GPS_REPORT_URL;
    public static String TARGET_REPORT_MONTHLY;
    public static String TARGET_REPORT_OVERALL;
    public static String TARGET_REPORT_DAILY;
    public static String VERIFY_ORDER;
    public static String PENDING_ORDER;
    public static String USER_LOGIN_HISTORY;
    public static String CUSTOMER_TARGET;
    public static String AGENT_TARGET;
    public static String LEAVE_URL;
    public static String SAVE_LEAVE_URL;
    public static String LEAVE_HISTORY;
    public static String ACTIVITY_LOG;
    public static String PROD_COV;
    public static String REPORT_NEW;
    public static String MOVEMENT_DATA;
    public static String COV_PROD;
    public static String USER_ACTIVITY_STATUS;
    public static String sevenDaysSales;
    public static String MONTHLY_SALES_REPORT;
    public static String REPORT_NEW_MANAGER;



    Context context;

    HashMap<String, String> userDetails;
    OmssalessharedPrefernece omssalessharedPrefernece;

    /**
     * Uses the given context to read preferences, so the URLs reflect the user details stored at
     * construction time; a changed base address takes effect only after a new instance is created.
     */
    public LocalHostURL(Context context) {
        this.context = context;
        omssalessharedPrefernece = new OmssalessharedPrefernece(context);
        userDetails = omssalessharedPrefernece.getUserDetails();
        // If the map has no vapi entry, HashMap.get returns null and the prefix becomes the text
        // null followed by /api/.
        apiUser = userDetails.get(VAPI);

        valdaTiaString = apiUser + "/api/";

        // Example: with a stored vapi value of X, valdaTiaString is X/api/ and LOGIN_URL is
        // X/api/User/Login.
        LOGIN_URL = valdaTiaString + "User/Login";
        DEVICE_ID_UPDATE_URL = valdaTiaString + "User/UpdateDeviceId";
        SAVE_ORDER_URL = valdaTiaString + "Order/SaveOrder";
        OUTLET_STATUS_URL = valdaTiaString + "Order/SaveOutletStatus";
        SAVEPDC = valdaTiaString + "Order/SavePdc";
        NO_ORDER_REPORT_URL = valdaTiaString + "Order/SaveOrderNotTaken";
        // Creation and update resolve to the same SaveOutlet path.
        NEW_OUTLET_CREATE_URL = valdaTiaString + "GeneralLedger/SaveOutlet";
        OUTLET_UPDATE_URL = valdaTiaString + "GeneralLedger/SaveOutlet";
        GPS_MOVEMENT_REPORT_URL = valdaTiaString + "User/SaveMovement";
        SAVE_ATTENDANCE = valdaTiaString + "User/UpdateLogin";
        AVAILABILITY_URL = valdaTiaString + "Order/SaveProductAvailability";
        ROUTE_OUTLET_URL = valdaTiaString + "Area/ListSalesmanAssignToRoute";
        PRODUCT_GROUP_ITEM_URL = valdaTiaString + "Area/ListBrandAssignToSalesman";
        LIVE_GPS_REPORT_URL = valdaTiaString + "User/SaveLiveUser";
        // REPORT_NEW below resolves to this same OrderReport path.
        REPORT_DETAILS_URL = valdaTiaString + "Order/OrderReport";
        TARGET_REPORT_MONTHLY = valdaTiaString + "Generalledger/SalesmanTargetMonthly";
        TARGET_REPORT_OVERALL = valdaTiaString + "Generalledger/SalesmanTargetOverall";
        TARGET_REPORT_DAILY = valdaTiaString + "MasterList/ProductivityTargetCoverage";
        VERIFY_ORDER = valdaTiaString + "Order/OrderVerifyList";
        PENDING_ORDER = valdaTiaString + "Order/PendingOrderVerifyList";
        USER_LOGIN_HISTORY = valdaTiaString + "User/SaveUserLoginHistory";
        CUSTOMER_TARGET = valdaTiaString + "MasterList/CustomerTargetList";
        AGENT_TARGET = valdaTiaString + "MasterList/SalesmanTargetList";

        LEAVE_URL = valdaTiaString + "MasterList/SalesmanLeaveTypeList";
        SAVE_LEAVE_URL = valdaTiaString + "User/SaveleaveEntry";
        LEAVE_HISTORY=valdaTiaString+"MasterList/SalesmanLeaveReportList";
        ACTIVITY_LOG=valdaTiaString+"Order/SaveMobileActivity";
        PROD_COV=valdaTiaString+"Order/SaveCoverageProductivity";
        REPORT_NEW=valdaTiaString+"Order/OrderReport";

        MOVEMENT_DATA=valdaTiaString + "User/ListMovementReport";
        COV_PROD=valdaTiaString + "Order/ListCoverageProductivityReport";
        USER_ACTIVITY_STATUS=valdaTiaString+"User/ListSalesmanActivityGPSReport";

        sevenDaysSales=valdaTiaString+"Order/LastSevenSaysOutletOrder";


        // Reassigned here because the field initializer ran before valdaTiaString was set.
        LIVE_MOVEMENT_TIME=valdaTiaString+"MasterList/GPSTimeSettingList";
        // The remaining assignments follow the same rule of prefix plus path, with no further
        // checks.
        MONTHLY_SALES_REPORT=valdaTiaString+"GeneralLedger/SalesmanOrderMonthlySummary";
        REPORT_NEW_MANAGER=valdaTiaString+"Order/OrderReportManager";

    }


}
