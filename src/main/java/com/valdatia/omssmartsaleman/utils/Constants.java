/*
 * Holds shared static values: string keys and labels, a development-mode flag with its login
 * values, GPS hour and interval numbers, and month-name arrays for report filters. Other code
 * reads all of them directly through the class.
 */
package com.valdatia.omssmartsaleman.utils;

public class Constants {


    /**
     * Unlike the keys around it, this one is not final, so any code can reassign it and every
     * reader then sees the new value.
     */
    public static String STATUS = "status";
    public static final String OUTLET_CODE="OutletCode";
    public static final String TITLE="Title";
    public static final String FIELD_WORK="Field Work";
    public final static Boolean DEV_MODE = true;
    public final static String DEV_USER = "9800000000";
    public final static String DEV_PASSWORD = "9800000000";

    public static final int GPS_TRACK_TIME_START_HOUR = 6;
    public static final int GPS_TRACK_TIME_STOP_HOUR = 23;
    public static final int GPS_LIVE_TRACKING_INTERVAL = 5;
    public static final int GPS_MOVEMENT_TRACKING_INTERVAL = 5;
    public static final String OUTLET_NAME="OutletNameActivity";
    public static final String[] REPORT_FILTER_MONTH = { "January","February","March","April","May","June", "July", "August", "September"
            , "October", "November", "December"};
    /**
     * Nepali (Bikram Sambat) month names in calendar order, index 0 for Baishakh through 11 for
     * Chaitra, parallel by index to REPORT_FILTER_MONTH.
     */
    public static final String[] REPORT_FILTER_MONTH1 = { "Baishakh","Jestha","Ashadh","Shrawan","Bhadra","Ashwin", "Kartik", "Mangsir", "Poush"
            , "Magh", "Falgun", "Chaitra"};

    public static final String REPORT_FILTER_OVERALL = "Overall";
    public static final String ITEM_CODE="ItemCode";
    public static final String ITEM_NAME="ItemName";
    public static final String PRODUCT_GROUP_ID="ProductGroupID";
    public static final String PRODUCT_GROUP_NAME="ProductGroupName";

    public static final String ROUTE_CODE="RouteCode";
    public static final String ROUTE_NAME="RouteName";
    public static final String GROUP_DESC = "GROUP_DESC";
    public static final String LAT = "lat";
    public static final String LON = "lon";

}
