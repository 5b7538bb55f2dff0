package com.valdatia.omssmartsaleman.prefrences;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.valdatia.omssmartsaleman.activity.LoginActivity;

import java.util.HashMap;

public class UserApiSave {
    //Shared pref mode
    private static final int MODE_PRIVATE = 0;
    //Shared Prefernces file Name
    private static final String PREFS_FILE_NAME = "ROKKERPre";

    //Shared preference Current keys
    private static final String SALESMAN_ID = "salesmanid";
    private static final String VAPI="vapi";
    private static final String USER_NAME = "userName";
    private static final String DB_NAME = "dbname";

    private static final String KEY_IS_LOGGEDIN = "isLoggedIn";
    private static final String IAPI="iapi";


    //Shared prf Variable
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    Context _context;
    //Constructor
    public UserApiSave(Context context){
        this._context = context;
        pref = _context.getSharedPreferences(PREFS_FILE_NAME, MODE_PRIVATE);
        editor = pref.edit();

    }
    /**
     * Get stored session data
     * */
    public HashMap<String, String> getUser(){
        HashMap<String, String> apiSave = new HashMap<String, String>();
        apiSave.put(DB_NAME, pref.getString(DB_NAME, null));
        apiSave.put(SALESMAN_ID, pref.getString(SALESMAN_ID, null));
        apiSave.put(USER_NAME, pref.getString(USER_NAME, null));
        apiSave.put(VAPI, pref.getString(VAPI, null));
        return apiSave;
    }
    //To save
    public void saveApi(String api){
        editor.putString(VAPI, api);
        editor.commit();
    }
    public void setLo(boolean log){
        editor.putBoolean(KEY_IS_LOGGEDIN, log);
        editor.commit();
    }



    //To Remove the User
    public void removeUser(){
        pref.edit().clear().commit();
    }


    /**
     * Quick check for login
     * *
     * */
    // Get Login State
    public boolean isLoggedIn(){
        return pref.getBoolean(KEY_IS_LOGGEDIN, false);
    }
    /**
     * Clear session data
     * */
    public void logoutUser(){
        // Clearing all data from Shared Preferences
        editor.clear();
        editor.commit();

        // Starting Login Activity
        Intent i = new Intent(_context, LoginActivity.class);
        // Closing all the Activities
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Add new Flag to start new Activity
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        _context.startActivity(i);
    }
}
