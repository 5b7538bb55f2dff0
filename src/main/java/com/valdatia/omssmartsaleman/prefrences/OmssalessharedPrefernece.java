package com.valdatia.omssmartsaleman.prefrences;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.valdatia.omssmartsaleman.activity.MainActivity;
import com.valdatia.omssmartsaleman.activity.SetApiActivity;

import java.util.HashMap;
import java.util.Map;

public class OmssalessharedPrefernece {
    // Shared pref mode
    private static final int MODE_PRIVATE = 0;
    // Shared preferences file name
    private static final String PREFS_FILE_NAME = "Omspref";
    // All Shared Preferences Keys
    private static final String USER_NAME = "userName";
    private  String USER_CODE = "UserCode";
    private static final String SALESMAN_ID = "salesmanid";
    private static final String DB_NAME = "dbname";
    private static final String PASSWORD = "password";
    private static final String KEY_NAME = "LoginName";//for saving user Login Name
    private static final String IS_LOGIN = "IsLoggedIn";
    private static final String VAPI="vapi";//user API
    private static final String USER_TYPE="userType";//user Type
    private static final String NOTIFICATIONCOUNT="notiCount";
    public static final String KEY_OUTLET_NAME = "outletName";
    private static final String KEY_OUTLET_DESCRIPTION = "outletDescription";
    private static final String KEY_OUTLET_MOBILE_NUM = "outleMobNum";
    private static final String KEY_OUTLET_LAND_NUM = "outletLandNum";
    private static final String KEY_OUTLET_EMAIL = "outletEmail";
    private static final String KEY_OUTLET_CONTACT_PERSON = "outletPerson";
    private static final String KEY_OUTLET_PAN_NUM = "outletPanNum";
    private static final String KEY_OUTLET_ROUTE_NAME = "routName";
    private static final String KEY_OUTLET_ROUTE_ID = "routeID";
    private static final String KEY_OUTLET_ADDRESS = "address";
    private static final String KEY_OUTLET_PRICE_TAG = "price_tag";
     private String KEY_OUTLET_CODE = "outletCode";
     private String KEY_LATITUDE = "latitude";
     private String KEY_LONGITUDE = "longitude";
    private static final String remarks="remarks";

    private static final String DATE="date";//For saving Date
    private static final String RM="rm";//For saving RM
    private static final String DB_NAME_PREV = "dbname_prev";//For saving Old Database

    // Shared Preferences
    private SharedPreferences pref;

    // Editor for Shared preferences
    private SharedPreferences.Editor editor;

    // Context
    private Context _context;




    private HashMap<String, String> persistantConfig;

    // Constructor
    public  OmssalessharedPrefernece(Context context) {
        this._context = context;
        pref = _context.getSharedPreferences(PREFS_FILE_NAME, MODE_PRIVATE);
        editor = pref.edit();
    }


    //For saving the Items from Add Order List
    public  void saveAddOrders(String outlet, String productGroup, String item) {


        editor.putString("SELECTED_OUTLET_" + outlet, outlet);
        editor.putString("SELECTED_PRODUCT_GROUP_ID_" + productGroup, productGroup);
        editor.putString("SELECTED_ITEM_ID_" + item, item);

        editor.apply();
    }

    public void setLoginDay(String p_DAY){
        editor.putString("DAY", p_DAY);
        editor.apply();
    }
    public String getLoginDay(){
        String selectedDay = pref.getString("DAY", null);
        return selectedDay;
    }

    //For Getting the Items from Add Order List
    public  String getAddOrders(String outlet, String productGroup, String item) {
        String selectedOutlet = pref.getString("SELECTED_OUTLET_" + outlet, null);
        String selectedProductGroupID = pref.getString("SELECTED_PRODUCT_GROUP_ID_" + productGroup, null);
        String selectedItem = pref.getString("SELECTED_ITEM_ID_" + item, null);
        String clearfilter="";
        if(selectedOutlet != null && selectedProductGroupID != null && selectedItem != null){
            clearfilter="3";
        }else {
            clearfilter="0";
        }
        return clearfilter;
    }

    //To remove specified item from Add Order List
    public  void removeAddOrders(String outlet, String productGroup, String item) {

        Map<String, ?> allEntries = pref.getAll();
        editor.remove("SELECTED_OUTLET_" + outlet).apply();
        editor.remove("SELECTED_PRODUCT_GROUP_ID_" + productGroup).apply();
        editor.remove("SELECTED_ITEM_ID_" + item).apply();
    }

    //To remove all item from Add Order List
    public  void removeAddOrders() {
        for (Map.Entry<String, ?> entry : pref.getAll().entrySet()) {
            String key;
            if (entry.getKey().startsWith("SELECTED")) {
                key = entry.getKey();
                pref.edit().remove(key).apply();
            }

        }
    }

    //For saving user info
    public void createLoginSession(String userCode, String loginName, String password, String dbname, String salesman_id, String userName) {
        // Storing user login data in pref
        editor.putBoolean(IS_LOGIN, true);
        editor.putString(USER_CODE, userCode);
        editor.putString(KEY_NAME, loginName);
        editor.putString(USER_NAME, userName);
        editor.putString(PASSWORD, password);
        editor.putString(DB_NAME, dbname);
        editor.putString(SALESMAN_ID, salesman_id);// commit changes
        editor.apply();
    }


    public void createLoginSession() {
        // Storing login state in pref
        editor.putBoolean(IS_LOGIN, true);
        // commit changes
        editor.apply();
    }

    //For saving the outlet Info
    public void saveInfoData(String description, String contactNum, String landLineNum, String email, String contactPerson, String panNum,
                             String route_name, String route_id, String addres, String priceTag, String code, String latitude, String longitude) {

        editor.putString(KEY_OUTLET_DESCRIPTION, description);
        editor.putString(KEY_OUTLET_MOBILE_NUM, contactNum);
        editor.putString(KEY_OUTLET_LAND_NUM, landLineNum);
        editor.putString(KEY_OUTLET_EMAIL, email);
        editor.putString(KEY_OUTLET_CONTACT_PERSON, contactPerson);
        editor.putString(KEY_OUTLET_PAN_NUM, panNum);

        editor.putString(KEY_OUTLET_ROUTE_NAME, route_name);
        editor.putString(KEY_OUTLET_ROUTE_ID, route_id);
        editor.putString(KEY_OUTLET_ADDRESS, addres);
        editor.putString(KEY_OUTLET_PRICE_TAG, priceTag);
        editor.putString(KEY_OUTLET_CODE, code);
        editor.putString(KEY_LATITUDE, latitude);
        editor.putString(KEY_LONGITUDE, longitude);
        editor.apply();

    }


    //to get the outlet Info
    public HashMap<String, String> getInfoData() {
        HashMap<String, String> outletDetail = new HashMap<String, String>();


        outletDetail.put(KEY_OUTLET_DESCRIPTION, pref.getString(KEY_OUTLET_DESCRIPTION, "outName"));
        outletDetail.put(KEY_OUTLET_MOBILE_NUM, pref.getString(KEY_OUTLET_MOBILE_NUM, "moNum"));
        outletDetail.put(KEY_OUTLET_LAND_NUM, pref.getString(KEY_OUTLET_LAND_NUM, "outLandNum"));
        outletDetail.put(KEY_OUTLET_EMAIL, pref.getString(KEY_OUTLET_EMAIL, "email"));
        outletDetail.put(KEY_OUTLET_CONTACT_PERSON, pref.getString(KEY_OUTLET_CONTACT_PERSON, "contactPerson"));
        outletDetail.put(KEY_OUTLET_PAN_NUM, pref.getString(KEY_OUTLET_PAN_NUM, "PanNo"));


        outletDetail.put(KEY_OUTLET_ROUTE_NAME, pref.getString(KEY_OUTLET_ROUTE_NAME, "routeName"));
        outletDetail.put(KEY_OUTLET_ROUTE_ID, pref.getString(KEY_OUTLET_ROUTE_ID, "routeId"));
        outletDetail.put(KEY_OUTLET_ADDRESS, pref.getString(KEY_OUTLET_ADDRESS, "Address"));
        outletDetail.put(KEY_OUTLET_PRICE_TAG, pref.getString(KEY_OUTLET_PRICE_TAG, "PriceTag"));

        outletDetail.put(KEY_LATITUDE, pref.getString(KEY_LATITUDE, ""));
        outletDetail.put(KEY_LONGITUDE, pref.getString(KEY_LONGITUDE, ""));
        outletDetail.put(KEY_OUTLET_CODE, pref.getString(KEY_OUTLET_CODE, ""));


        return outletDetail;
    }

    /**
     * Quick check for User Login
     * */
    // Get Login State
    public boolean getEmailLoginDetails(){
        if(this.isLoggedIn()){

            // user is logged in, redirect him to Main Activity
            Intent i = new Intent(_context, MainActivity.class);
            // Closing all the Activities from stack
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            // Add new Flag to start new Activity
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Starting Main Activity
            _context.startActivity(i);
        }
        return this.isLoggedIn();

    }

    /**
     * Get stored session data
     * */
    public HashMap<String, String> getUserDetails(){
        HashMap<String, String> user = new HashMap<String, String>();
        // user Login name
        user.put(KEY_NAME, pref.getString(KEY_NAME, null));
        user.put(PASSWORD, pref.getString(PASSWORD, null));
        user.put(DB_NAME, pref.getString(DB_NAME, null));
        user.put(SALESMAN_ID, pref.getString(SALESMAN_ID, null));
        user.put(USER_NAME, pref.getString(USER_NAME, null));
        user.put(USER_TYPE, pref.getString(USER_TYPE, null));
        user.put(VAPI, pref.getString(VAPI, null));
        user.put(USER_CODE, pref.getString(USER_CODE, null));
        user.put(remarks, pref.getString(remarks, ""));
        user.put(NOTIFICATIONCOUNT, pref.getString(NOTIFICATIONCOUNT, ""));
        // return user
        return user;
    }



    //To save the user API
    public void saveUserApi(String api){
        editor.putString(VAPI, api);
        editor.commit();
    }
    //To save the Notification count
    public void saveNotification(String count){
        editor.putString(NOTIFICATIONCOUNT, count);
        editor.commit();
    }
    //To save the remarks
    public void saveRemarks(String rem){
        editor.putString(remarks, rem);
        editor.commit();
    }
    //To get the remarks
    public String getRemarks(){
        return pref.getString(remarks, "");
    }


    //To clear user login information
    public void clearSessionData() {
        editor.clear();
        // commit changes
        editor.apply();
        removeAddOrders();
    }


    //To get Previous Stored Database
    public String getPreviousDatabase(){
        return pref.getString(DB_NAME_PREV, "");
    }



    //To save user type
    public void saveUserType(String userType){
        editor.putString(USER_TYPE, userType);
        editor.apply();
    }
    //To Get user type
    public String getUserType(){
        return pref.getString(USER_TYPE, "");
    }
    //to save Date
    public void dateSave(String date){
        editor.putString(DATE, date);
        editor.apply();
    }
    //to get Date
    public String getDateTime(){
        return pref.getString(DATE, "");
    }
    //For saving RM
    public void saveRM(String rm){
        editor.putString(RM, rm);
        editor.apply();
    }
    //For Getting RM
    public String getRM(){
        return pref.getString(RM, "");
    }



    //For saving the existing database
    public void preparePersistantConfig() {
        persistantConfig = new HashMap<String, String>();
        persistantConfig.put(DB_NAME_PREV, pref.getString(DB_NAME, ""));//Writing to the Persistant Config
    }
    public void savePersistantConfig() {
        editor.putString(DB_NAME_PREV, persistantConfig.get(DB_NAME_PREV));
        editor.apply();
        editor.commit();
    }
    /**
     * Clear session details
     * */
    public void logoutUser(){
        // Clearing all data from Shared Preferences
        preparePersistantConfig();
        editor.clear();
        editor.apply();
        removeAddOrders();
        Intent i = new Intent(_context, SetApiActivity.class);
        // Closing all the Activities
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Add new Flag to start new Activity
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Starting Set API Activity
        _context.startActivity(i);
        savePersistantConfig();
    }

    /**
     * Quick check for login
     * *
     */
    // Get Login State
    public boolean isLoggedIn() {
        return pref.getBoolean(IS_LOGIN, false);
    }

    /**
     * Runtime permission helpers
     * *
     */
    public static void firstTimeAskingPermission(Context context, String permission, boolean isFirstTime) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFS_FILE_NAME, MODE_PRIVATE);
        sharedPreferences.edit().putBoolean(permission, isFirstTime).apply();
    }

    public static boolean isFirstTimeAskingPermission(Context context, String permission) {
        return context.getSharedPreferences(PREFS_FILE_NAME, MODE_PRIVATE).getBoolean(permission, true);
    }
}
