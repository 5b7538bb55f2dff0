/*
 * Runs the sign-in screen and decides where the user goes next. onCreate binds the views,
 * registers a GPS status receiver, warns when the clock is not set automatically, fills in
 * remembered credentials and then checks runtime permissions. Once fine location is granted,
 * checkRuntimePermissions or onRequestPermissionsResult reads the device id and calls
 * startApplication. That method either jumps straight to the next screen for a saved session or
 * attaches the login click handler (initialize, then validate, then login). login parses the
 * server reply, writes preferences and local database rows, and compares the server's device id
 * with this device's id. The fields latitude, longitude, currentTD and IMEI_CODE must be set
 * before the click, because the request callbacks read them.
 */
package com.valdatia.omssmartsaleman.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.valdatia.omssmartsaleman.Model.companyNameList;
import com.valdatia.omssmartsaleman.R;
import com.valdatia.omssmartsaleman.approvalactiviti.ApprovalActivity;
import com.valdatia.omssmartsaleman.dialog.CustomDialog;
import com.valdatia.omssmartsaleman.global;
import com.valdatia.omssmartsaleman.gps.GPSTracker;
import com.valdatia.omssmartsaleman.gps.GpsLocationReceiver;
import com.valdatia.omssmartsaleman.local_db.UserDb;
import com.valdatia.omssmartsaleman.prefrences.OmssalessharedPrefernece;
import com.valdatia.omssmartsaleman.prefrences.UserApiSave;
import com.valdatia.omssmartsaleman.receiver.IMMResult;
import com.valdatia.omssmartsaleman.receiver.MovementGPSservice;
import com.valdatia.omssmartsaleman.utils.Global;
import com.valdatia.omssmartsaleman.utils.LocalHostURL;
import com.valdatia.omssmartsaleman.utils.ShowHideKeyword;
import com.valdatia.omssmartsaleman.volleyListner.JsonObjectErrorHandler;
import com.valdatia.omssmartsaleman.volleyListner.VolleyResponseErrServer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity {
    private static final int MY_PERMISSIONS_REQUEST_LOCATION = 100;
    /**
     * Request code passed to requestPermissions in checkRuntimePermissions;
     * onRequestPermissionsResult only reacts when it gets this same value back, so both uses must
     * stay in step.
     */
    private static final int MY_RUNTIME_PERMISSIONS = 105;
    private static String TAG = "oms";
    public GPSTracker gpsTracker;
    RelativeLayout rootView;
    Global globalContext;
    MovementGPSservice movementGPSservice;
    OmssalessharedPrefernece omssalessharedprefernece;
    LocalHostURL localHostURL;
    private EditText emailEditText, passEditText;
    private String user;
    private String password;
    private TextInputLayout input_layout_username;
    private TextInputLayout input_layout_password;
    private String message;
    private String statusCode;
    private String userName;
    private JsonObjectErrorHandler jsonObjectErrorHandler;
    private String panNo;
    private String userPassCode;
    private String loginName;
    private String userPassword;
    private boolean isInternetAvailable;
    private String databaseName;
    private String deviceId;
    private static final String VAPI = "vapi";
    private UserDb userDb, userDbHistory;
    private SQLiteDatabase sqLiteDatabase, sqLiteDatabaseHistory;
    private String userNumberSql, userPasswordSql, userDeviceIDSql;
    private String userType;
    private Button btnLogin;
    private VolleyResponseErrServer errServer;
    private static final int MY_PERMISSIONS_REQUEST_READ_PHONE_STATE = 0;
    private String deviceUniqueIdentifier = null;
    /**
     * Set from getDeviceId before startApplication runs. It is compared with the server's DeviceId
     * in login and sent in the device-id and attendance URLs, and it may hold ANDROID_ID rather
     * than a telephony id.
     */
    private String IMEI_CODE;
    private CheckBox rememberme;
    private TelephonyManager tm;
    private boolean isEnabled;
    private int userNum;
    private int userNumberSQLite, userPasswordSQLite;
    private List<Integer> userArrayList;
    private List<String> loginCredentialsArrayList, loginHistoryArrayList;
    private String salesmanid;
    private String lat, lon;
    UserApiSave userApiSave;
    /**
     * Key under which the server's user type is stored in the "user_type" preferences file.
     */
    private static final String USER_TYPE = "userType";
    private String companyName;
    HashMap<String, String> userDetails;
    List<companyNameList> companyList;
    private String dataLatLon, data, dataDeviceId;
    private String messageLatLon, messageDeviceId;
    /**
     * Filled only in startApplication, and only when GPS is enabled and a location can be read;
     * otherwise it stays null and is passed on as null to addUserAttendanceData.
     */
    private String currentTD;
    /**
     * Reads AUTO_TIME from Settings.Global on API 17 and later, and from Settings.System on older
     * releases. A missing setting defaults to 0, which counts as not automatic.
     */
    public static boolean isTimeAutomatic(Context c) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return Settings.Global.getInt(c.getContentResolver(), Settings.Global.AUTO_TIME, 0) == 1;
        } else {
            return Settings.System.getInt(c.getContentResolver(), Settings.System.AUTO_TIME, 0) == 1;
        }
    }
    @Override
    protected void onResume() {
        // Runs Global.setPowerManagers on each resume while the "powerSet" flag in the
        // "powerManger" preferences reads false. This class never writes that flag itself.
        SharedPreferences pref = getSharedPreferences("powerManger", MODE_PRIVATE);
        if (!pref.getBoolean("powerSet", false)){
            Global.setPowerManagers(this);
        }
        super.onResume();
    }

    /**
     * Both stay 0.0 until startApplication gets a fix. login, saveAttendance and the local
     * database rows read them as they are, so a login without a fix records 0.0, 0.0.
     */
    double latitude;
    double longitude;

    /**
     * Uses request code 50, which onRequestPermissionsResult does not handle because it only acts
     * on MY_RUNTIME_PERMISSIONS.
     */
    public static void requestLocationPerm(Activity activity) {
        int permissionCheck2 = 50;
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, permissionCheck2);
    }

    /**
     * Reached only once fine location is granted (or below API 23). Until it runs, btnLogin has no
     * click listener, so the button does nothing while permission is pending or denied. It first
     * captures one location fix and timestamp into fields, then routes by the stored user type.
     */
    public void startApplication() {
        gpsTracker = new GPSTracker(LoginActivity.this, LoginActivity.this);
        // When GPS is disabled, neither branch runs and no message is shown, so latitude,
        // longitude and currentTD keep their earlier values.
        if (gpsTracker.isGPSEnabled) {
            if (gpsTracker.canGetLocation) {
                latitude = gpsTracker.getLatitude();
                longitude = gpsTracker.getLongitude();
                currentTD = gpsTracker.getDateTime();

                Log.e("login", currentTD+"");
            } else {
                Toast.makeText(getApplicationContext(), "Unable to get location.", Toast.LENGTH_LONG).show();
                Log.d("GPSERROR", "Something wrong with GPS");
            }
        }

        // The saved user type "RM" leads to ApprovalActivity and any other value leads to
        // MainActivity. The two not-logged-in branches attach identical click handlers.
        if (omssalessharedprefernece.getUserType().equals("RM")) {
            // A saved session skips the form entirely: the tracking service is started and this
            // screen is finished so Back does not return to it.
            if (userApiSave.isLoggedIn()) {
                Intent i = new Intent(LoginActivity.this, MovementGPSservice.class);
                startService(i);
                Intent in = new Intent(LoginActivity.this, ApprovalActivity.class);
                startActivity(in);
                finish();
            } else {
                btnLogin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Connectivity is re-read on each click because it can change after
                        // onCreate.
                        isInternetAvailable = Global.getConnectivityStatus(getApplicationContext());
                        if (isInternetAvailable) {
                            // initialize must run first, because login builds its URL from the
                            // user and password fields, not from the text boxes.
                            initialize();
                            if (validate()) {
                                login();
                                // The keyboard is hidden only after validation passes and the
                                // request has been queued.
                                ShowHideKeyword.hideKeyword(LoginActivity.this);
                            }
                        } else {
                            Toast.makeText(getApplicationContext(), "No internet available.", Toast.LENGTH_SHORT).show();
                        }

                    }
                });
            }
        } else {
            if (userApiSave.isLoggedIn()) {
                Intent i = new Intent(LoginActivity.this, MovementGPSservice.class);
                startService(i);
                Intent in = new Intent(LoginActivity.this, MainActivity.class);
                startActivity(in);
                finish();
            } else {
                // Same handler as the RM branch; only the screen reached by a saved session
                // differs.
                btnLogin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        isInternetAvailable = Global.getConnectivityStatus(getApplicationContext());
                        if (isInternetAvailable) {
                            initialize();
                            if (validate()) {
                                login();
                                ShowHideKeyword.hideKeyword(LoginActivity.this);
                            }
                        } else {
                            Toast.makeText(getApplicationContext(), "No internet available.", Toast.LENGTH_SHORT).show();
                        }

                    }
                });
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Broadcasts the "clear.user.data" action each time the screen becomes visible, before any
        // login can run.
        sendBroadcast(new Intent("clear.user.data"));
    }

    @Override
    protected void onDestroy() {
        // gpsReceiver is registered twice in onCreate with different filters; a single
        // unregisterReceiver call removes it for both.
        if (gpsReceiver != null) {
            unregisterReceiver(gpsReceiver);
        }
        // The login finishes this screen right after these posts start, so their dialogs go with it.
        if (deviceIdProgress != null) {
            deviceIdProgress.dismiss();
        }
        if (attendanceProgress != null) {
            attendanceProgress.dismiss();
        }
        super.onDestroy();
    }

    /**
     * The dialog cannot be cancelled, and its only button opens the date settings and finishes
     * this screen, so the user cannot go on past it here.
     */
    public void buildAutomaticNetworkTimeMsg() {
        AlertDialog.Builder builder;
        // On Lollipop and later the builder uses the platform's material alert theme; older
        // releases use the default builder style.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(this, android.R.style.Theme_Material_Dialog_Alert);
        } else {
            builder = new AlertDialog.Builder(this);
        }
        builder.setCancelable(false);
        builder
                .setTitle("Change Date & Time")
                .setMessage("To continue, please change your Date & Time settings to automatic. ")
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(android.provider.Settings.ACTION_DATE_SETTINGS);
                        startActivity(intent);
                        finish();
                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }

    GpsLocationReceiver gpsReceiver;
    /**
     * Kept as fields, not only as locals, so onDestroy can dismiss whichever of the two posts is
     * still showing its dialog.
     */
    private ProgressDialog deviceIdProgress, attendanceProgress;

    /**
     * Steps run in order: views and helpers first, then the GPS receiver, the time check and
     * remembered credentials, and the permission check last, so that startApplication finds
     * btnLogin already bound.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.AppThemeNoActionBar);
        setContentView(R.layout.activity_main);
        omssalessharedprefernece = new OmssalessharedPrefernece(getApplicationContext());
        userDetails = omssalessharedprefernece.getUserDetails();
        userApiSave = new UserApiSave(this);
        globalContext = new Global(getApplicationContext());
        localHostURL = new LocalHostURL(this);
        userDetails = omssalessharedprefernece.getUserDetails();
        isInternetAvailable = Global.getConnectivityStatus(getApplicationContext());
        this.emailEditText = (EditText) findViewById(R.id.username);
        this.passEditText = ((EditText) findViewById(R.id.password));
        this.rememberme = (CheckBox) findViewById(R.id.rememberme);
        this.btnLogin = (Button) findViewById(R.id.buttonLogin);
        this.input_layout_username = (TextInputLayout) findViewById(R.id.input_layout_username);
        this.input_layout_password = (TextInputLayout) findViewById(R.id.input_layout_password);
        editextValidation();
        // Shows the password as asterisks through the nested transformation class instead of the
        // platform's default mask.
        passEditText.setTransformationMethod(new AsteriskPasswordTransformationMethod());
        errServer = new VolleyResponseErrServer();
        // Asks for the soft keyboard on the username field; IMMResult receives the result code,
        // which is only logged.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        IMMResult result = new IMMResult();
        Log.d("KEYBOARDCUSTOM", "" + result.getResult());
        imm.showSoftInput(emailEditText, 0, result);
        int res = result.getResult();
        if (res == InputMethodManager.RESULT_UNCHANGED_SHOWN /* = 0 */
                || res == InputMethodManager.RESULT_SHOWN /* = 1 */) {
            Log.d("KEYBOARDCUSTOM", "test " + res);
        }
        // One receiver listens both for location-provider changes and for the custom
        // "oms.gps.status.check" action.
        IntentFilter intentFilter = new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION);
        gpsReceiver = new GpsLocationReceiver();
        registerReceiver(gpsReceiver, intentFilter);
        registerReceiver(gpsReceiver, new IntentFilter("oms.gps.status.check"));
        // Sends that custom action once right after registering, so the receiver runs immediately
        // instead of waiting for a provider change.
        sendBroadcast(new Intent("oms.gps.status.check"));
        // Only shows the blocking dialog; onCreate keeps going either way.
        if (!isTimeAutomatic(this)) {
            buildAutomaticNetworkTimeMsg();
            Log.d("STATS", "time is not automatic.");
        } else {
            Log.d("STATS", "time is automatic.");
        }
        // This writable handle is kept in the sqLiteDatabase field; login later replaces both the
        // helper and the handle.
        userDb = new UserDb(getApplicationContext());
        sqLiteDatabase = userDb.getWritableDatabase();
        HashMap<String, String> rememberedUser = new HashMap<>();
        rememberedUser = userDb.getRememberedUser(sqLiteDatabase);
        // An empty map leaves both fields blank and the box unchecked; otherwise both fields are
        // filled and "remember me" starts checked.
        if(!rememberedUser.isEmpty()){
            emailEditText.setText(rememberedUser.get("username"));
            passEditText.setText(rememberedUser.get("password"));
            rememberme.setChecked(true);
        }
        checkRuntimePermissions();
    }

    /**
     * The results array is ignored. Only fine location is rechecked, so the flow continues even
     * when coarse location or phone state was refused; getDeviceId then falls back to ANDROID_ID.
     * If fine location is refused, nothing further happens on this screen.
     */
    @SuppressLint("MissingPermission")
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] orders) {
        Log.d("PERM", "orders.." + requestCode);
        if (requestCode == MY_RUNTIME_PERMISSIONS) {
            // Logs the array object itself, not the individual grant values.
            Log.d("PERMG", orders.toString());

            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                IMEI_CODE = getDeviceId(this);

                startApplication();
            }
        }
    }

    /**
     * Each watcher clears its field's error as soon as the text changes, so a message from
     * validate disappears while the user corrects the input.
     */
    private void editextValidation() {
        emailEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,
                                          int arg2, int arg3) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                input_layout_username.setError(null);
            }
        });
        passEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,
                                          int arg2, int arg3) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                input_layout_password.setError(null);
                // Hides the keyboard exactly when the password reaches 10 characters; longer
                // passwords are still accepted, and typing an 11th character does not hide it
                // again.
                if (s.toString().length() == 10) {
                    ShowHideKeyword.hideKeyword(LoginActivity.this);
                }
            }
        });
    }

    /**
     * Only copies the form into fields; it sends nothing.
     */
    public void register() {
        initialize();
    }

    /**
     * Snapshots both boxes into user and password, which login and login2 read when building their
     * URLs.
     */
    public void initialize() {
        user = emailEditText.getText().toString();
        password = passEditText.getText().toString();
    }

    // validating username and password
    public boolean validate() {
        // validating username
        if (emailEditText.getText().toString().startsWith("9")) {
            // The username must start with "9" and be exactly 10 characters long. The password
            // must be longer than 3 characters, which is stricter than isValidPassword alone. For
            // example, "9123456789" with "abcd" passes, while "abc" fails. A username that does
            // not start with "9" puts its error on the EditText itself rather than on its
            // TextInputLayout.
            if (emailEditText.getText().toString() == null || emailEditText.getText().toString().isEmpty() || !(isValidUserName(emailEditText.getText().toString()) && emailEditText.getText().toString().length() == 10)) {
                input_layout_username.setError("Enter Valid Username");
                return false;
            } else if (passEditText.getText().toString() == null || passEditText.getText().toString().isEmpty() || !(isValidPassword(passEditText.getText().toString()) && passEditText.getText().toString().length() > 3)) {
                input_layout_password.setError("Enter Valid Password");
                return false;
            }
        } else {
            emailEditText.setError("Enter valid Username");
            return false;
        }
        return true;
    }

    /**
     * True exactly when the value is non-null and 10 characters long. No digits are checked, so
     * "9abcdefghi" passes together with the "9" prefix check.
     */
    private boolean isValidUserName(String phone) {
        boolean check = false;
        if (phone != null && phone.length() == 10) {
            check = true;
        } else {
            check = false;
        }
        return check;
    }

    // validating password
    private boolean isValidPassword(String pass) {
        // Accepts 3 or more characters; validate adds its own length greater than 3 check, so in
        // practice 4 is the minimum.
        return pass != null && pass.length() >= 3;
    }

    /**
     * Sends the credentials as URL-encoded query parameters in a GET request. The logged URL
     * leaves out the password. The reply must be JSON carrying "message" and "status_code", and
     * only the first record of "data" is used.
     */
    public void login() {
    final CustomDialog progressView = new CustomDialog(this);
        progressView.show();
        LocalHostURL loc = new LocalHostURL(this);

        String url = LocalHostURL.LOGIN_URL + "?username=" + Uri.encode(user) + "&Password=" + Uri.encode(password);
        Log.d("OMS Login Url", LocalHostURL.LOGIN_URL + "?username=" + Uri.encode(user));
        StringRequest jsonObjectRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressView.dismiss();
                Log.d(TAG, "Login Email Response " + response);
                Log.d(TAG, response);
                JSONObject jsonObject1;
                try {
                    jsonObject1 = new JSONObject(response);
                    message = jsonObject1.getString("message");
                    statusCode = jsonObject1.getString("status_code");
                    // A fresh list is built for every reply; it holds at most one entry and is
                    // published through global.setListGlobal.
                    companyList = new ArrayList<>();
                    if (statusCode.equals("200")) {
                        JSONArray jsonArray = jsonObject1.getJSONArray("data");
                        // With an empty data array none of these fields change. On a first attempt
                        // isEnabled is still false, so the failure dialog shows the server
                        // message.
                        if (jsonArray.length() > 0) {
                            JSONObject jobj = jsonArray.getJSONObject(0);
                            companyNameList companyNameList = new companyNameList();
                            userPassCode = jobj.getString("UserCode");
                            loginName = jobj.getString("LoginName");
                            userPassword = jobj.getString("Password");
                            userName = jobj.getString("UserName");
                            // parseBoolean yields true only for "true" in any letter case; a value
                            // such as "1" leaves the account treated as disabled.
                            isEnabled = Boolean.parseBoolean(jobj.getString("IsEnabled"));
                            databaseName = jobj.getString("DatabaseName");
                            companyName = jobj.getString("CompanyName");
                            companyNameList.setCompanyname(jobj.getString("CompanyName"));
                            companyNameList.setDbName(jobj.getString("DatabaseName"));
                            panNo = jobj.getString("PanNo");
                            deviceId = jobj.getString("DeviceId");
                            salesmanid = jobj.getString("AgentCode");
                            userType = jobj.getString("UserType");
                            companyList.add(companyNameList);
                            global.setListGlobal(companyList);
                            // The user type, user code and agent code go into the "user_type"
                            // preferences, each committed separately. The user type is also saved
                            // through the shared-preferences helper.
                            SharedPreferences pref = getSharedPreferences("user_type", MODE_PRIVATE);
                            SharedPreferences.Editor edit = pref.edit();
                            edit.putString(USER_TYPE, userType).commit();
                            omssalessharedprefernece.saveUserType(userType);
                            omssalessharedprefernece.saveRM(loginName);
                            edit.putString("usercode", userPassCode).commit();
                            edit.putString("agentcode", salesmanid).commit();
                            // When the server's database name differs from the previously stored
                            // one, clearAllData wipes the local data before the new user row is
                            // inserted.
                            if(!databaseName.equals(omssalessharedprefernece.getPreviousDatabase())){
                                UserDb db = new UserDb(getApplicationContext());
                                SQLiteDatabase sqLiteDatabase1 = db.getWritableDatabase();
                                userDb.clearAllData(sqLiteDatabase1);
                            }
                            UserDb db1 = new UserDb(getApplicationContext());
                            SQLiteDatabase sqLiteDatabase1 = db1.getWritableDatabase();
                            // Stores the login time from the tracker and passes longitude before
                            // latitude, which is the order this insert takes.
                            userDb.insertUserData(sqLiteDatabase1,userPassCode,gpsTracker.getDateTime(),"",longitude,latitude,databaseName,salesmanid);
                        }
                        // Three outcomes depend on the server's DeviceId. An empty value registers
                        // this device and continues. A value equal to the trimmed IMEI_CODE
                        // continues. Any other value shows "User not authorized with this mobile
                        // device."
                        if (isEnabled) {
                            userDb = new UserDb(LoginActivity.this);
                            userDbHistory = new UserDb(LoginActivity.this);
                            sqLiteDatabase = userDb.getWritableDatabase();
                            sqLiteDatabaseHistory = userDbHistory.getWritableDatabase();
                            lat = String.valueOf(latitude);
                            lon = String.valueOf(longitude);
                            if (deviceId == null || deviceId.isEmpty()) {
                                updateDeviceID();
                                // loginCredentialsArrayList is never assigned in this class, so
                                // this check always passes and an attendance row is always added.
                                if (loginCredentialsArrayList == null) {
                                    userDb.addUserAttendanceData(userPassCode, loginName, userPassword, IMEI_CODE, userName, currentTD, latitude, longitude, isEnabled, databaseName, companyName, panNo, userType, sqLiteDatabase);
                                }
                                userDb.insertUserLoginHistory(loginName, userName, IMEI_CODE, latitude, longitude,gpsTracker.getDateTime(),sqLiteDatabase);
                                // Both updateDeviceID and saveAttendance only queue their
                                // requests; the screen navigates away right after without waiting
                                // for either reply.
                                saveAttendance();
                                omssalessharedprefernece.createLoginSession(userPassCode, loginName, userPassword, databaseName,salesmanid,userName);
                                userApiSave.setLo(true);
                                if (rememberme.isChecked()) {
                                    // Remembers the typed password field, not the Password value
                                    // returned by the server.
                                    userDb.rememberUser(loginName,password,sqLiteDatabase);
                                }
                                userDb.close();
                                // A user type of "RM" leads to ApprovalActivity; every other type
                                // leads to CompanyListActivity, with "activityName" set to
                                // "LOGIN".
                                if (userType.equals("RM")) {
                                    Intent intent = new Intent(LoginActivity.this, ApprovalActivity.class);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    Intent intent = new Intent(LoginActivity.this, CompanyListActivity.class);
                                    intent.putExtra("activityName", "LOGIN");
                                    startActivity(intent);
                                    finish();
                                }

                            } else if (IMEI_CODE.trim().equals(deviceId)) {
                                userDb.insertUserLoginHistory(loginName, userName, IMEI_CODE, latitude, longitude,gpsTracker.getDateTime(),sqLiteDatabase);

                                if (loginCredentialsArrayList == null) {
                                    userDb.addUserAttendanceData(userPassCode, loginName, userPassword, IMEI_CODE, userName, currentTD, latitude, longitude, isEnabled, databaseName, companyName, panNo, userType, sqLiteDatabase);
                                }
                                if (rememberme.isChecked()) {
                                    userDb.rememberUser(loginName,password,sqLiteDatabase);
                                }
                                userDb.close();
                                omssalessharedprefernece.createLoginSession(userPassCode, loginName, userPassword, databaseName,salesmanid,userName);
                                userApiSave.setLo(true);
                                // Records a "user logged in" activity row using "dbname" and
                                // "agentcode" from the "user_type" preferences, with "" when a key
                                // is absent. Only this matching-device branch writes that row.
                                SharedPreferences pref1 = getSharedPreferences("user_type", MODE_PRIVATE);
                                SQLiteDatabase sqLiteDatabase1 = userDb.getWritableDatabase();
                                userDb.insertAvtivityLog(sqLiteDatabase1,latitude,longitude,"user logged in",gpsTracker.getDateTime(),pref1.getString("dbname",""),pref1.getString("agentcode",""));
                                if (userType.equals("RM")) {
                                    Intent intent = new Intent(LoginActivity.this, ApprovalActivity.class);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    Intent intent = new Intent(LoginActivity.this, CompanyListActivity.class);
                                    intent.putExtra("activityName", "LOGIN");
                                    startActivity(intent);
                                    finish();
                                }

                            } else {
                                // No session is created here, so the user stays on the form.
                                ViewDialog alert = new ViewDialog();
                                alert.showDialog(LoginActivity.this, "Login Failed", "User not authorized with this mobile device.");
                            }
                            // Runs for all three device outcomes once the account is enabled,
                            // including the refused one.
                            Intent intent = new Intent(LoginActivity.this, MovementGPSservice.class);
                            startService(intent);
                        } else {
                            ViewDialog alert = new ViewDialog();
                            alert.showDialog(LoginActivity.this, "Login Failed", message);
                        }
                    } else {
                        // Any status other than the string "200" shows the server's message in the
                        // failure dialog.
                        ViewDialog alert = new ViewDialog();
                        alert.showDialog(LoginActivity.this, "Login Failed", message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and HTTP errors show the VolleyError's text in a toast and leave the
                // form as it was.
                progressView.dismiss();
                Toast.makeText(LoginActivity.this, error + "", Toast.LENGTH_SHORT).show();
            }
        }) {


        };

        // Each call creates a new Volley request queue for this one request.
        Volley.newRequestQueue(LoginActivity.this).add(jsonObjectRequest);
    }

    /**
     * Sends the same credential GET request as login but only stores message and statusCode and
     * shows a toast. It writes nothing locally and does not navigate.
     */
    public void login2() {
        String url = LocalHostURL.LOGIN_URL + "?username=" + Uri.encode(user) + "&Password=" + Uri.encode(password);
        StringRequest jsonObjectRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(response);
                    message = jsonObject.getString("message");
                    statusCode = jsonObject.getString("status_code");
                    Toast.makeText(LoginActivity.this, "hi", Toast.LENGTH_SHORT).show();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(LoginActivity.this, error + "", Toast.LENGTH_SHORT).show();
            }
        }) {

        };

        Volley.newRequestQueue(LoginActivity.this).add(jsonObjectRequest);
    }

    /**
     * Sends latitude, longitude, the agent code and the device id as plain query values, without
     * encoding. With no location fix the URL carries "latitude=0.0&longitude=0.0". The reply is
     * only logged.
     */
    private void saveAttendance() {
        // Stored in attendanceProgress so onDestroy can dismiss it if the screen closes before the
        // reply arrives.
        final ProgressDialog progressView = attendanceProgress = new ProgressDialog(this);
        progressView.setMessage("Updating Sales Man Account ...");
        progressView.show();

        String url = LocalHostURL.SAVE_ATTENDANCE+"?latitude="+latitude+"&longitude="+longitude+"&agentcode="+salesmanid+"&deviceid="+IMEI_CODE;
        Log.d("ATTENDANCEURL",url);
        StringRequest jsonObjectRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressView.dismiss();
                Log.d(TAG, "Login Lat lon Response " + response);
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                progressView.dismiss();
            }
        }) {

        };

        Volley.newRequestQueue(LoginActivity.this).add(jsonObjectRequest);
    }

    /**
     * Sends IMEI_CODE and loginName without URL encoding. The reply is only logged and dismisses
     * the dialog whether it succeeds or fails.
     */
    private void updateDeviceID() {
        final ProgressDialog progressView = deviceIdProgress = new ProgressDialog(this);
        progressView.setMessage("Registering IMEI code in the server...");
        progressView.show();
        String url = LocalHostURL.DEVICE_ID_UPDATE_URL + "?deviceid=" + IMEI_CODE + "&username=" + loginName;
        StringRequest jsonObjectRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressView.dismiss();
                Log.d(TAG, "Login Device ID Response " + response);
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                progressView.dismiss();
            }
        }) {

        };

        Volley.newRequestQueue(LoginActivity.this).add(jsonObjectRequest);
    }

    /**
     * Neither button does more than close the dialog: "yes" has an empty listener and "no" has
     * none.
     */
    public void showAlert(String title, String body) {
        new AlertDialog.Builder(this)
                .setIcon(android.R.drawable.ic_dialog_info)
                .setTitle(title)
                .setMessage(body)
                .setPositiveButton("yes", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {

                    }

                })
                .setNegativeButton("no", null)
                .show();
    }


    /**
     * Shows a title and message in the custom dialogboxlayout. It cannot be cancelled, so only the
     * OK button closes it; the window title is removed and the title goes into dialogtv instead.
     */
    public class ViewDialog {

        public void showDialog(Activity activity, String title, String msg) {
            final Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.dialogboxlayout);
            TextView dialogTv = (TextView) dialog.findViewById(R.id.dialogtv);
            dialogTv.setText(title);
            TextView messageTv = (TextView) dialog.findViewById(R.id.messagetv);
            messageTv.setText(msg);
            Button dialogButton = (Button) dialog.findViewById(R.id.okbutn);
            dialogButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }
    /**
     * Up to API 23 this returns ANDROID_ID. Above that, it returns the telephony device id when
     * READ_PHONE_STATE is granted and the id is non-null, and otherwise falls back to ANDROID_ID.
     */
    public static String getDeviceId(Context context) {
        String deviceId;

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            deviceId = Settings.Secure.getString(
                    context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        } else {
            final TelephonyManager mTelephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
                    && mTelephony.getDeviceId() != null) {
                deviceId = mTelephony.getDeviceId();
            } else {
                deviceId = Settings.Secure.getString(
                        context.getContentResolver(),
                        Settings.Secure.ANDROID_ID);
            }
        }

        return deviceId;
    }
    /**
     * Below API 23 permissions are granted at install, so it goes straight on. From API 23 it
     * gathers whichever of the three permissions are missing; if none are missing it proceeds at
     * once, otherwise the flow continues in onRequestPermissionsResult under
     * MY_RUNTIME_PERMISSIONS.
     */
    private void checkRuntimePermissions() {
        if (Build.VERSION.SDK_INT >= 23) {
            int permissionForFindLocation = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
            int permissionForCoarseLocation = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
            int permissionForReadPhoneState = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);

            List<String> listPermission = new ArrayList<>();
            if (permissionForFindLocation != PackageManager.PERMISSION_GRANTED) {
                listPermission.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }
            if (permissionForCoarseLocation != PackageManager.PERMISSION_GRANTED) {
                listPermission.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            }
            if (permissionForReadPhoneState != PackageManager.PERMISSION_GRANTED) {
                listPermission.add(Manifest.permission.READ_PHONE_STATE);
            }

            if (!listPermission.isEmpty()) {
                ActivityCompat.requestPermissions(this, listPermission.toArray(new String[listPermission.size()]), MY_RUNTIME_PERMISSIONS);
            } else {
                tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                IMEI_CODE = getDeviceId(this);
                startApplication();
            }
        } else {
            tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            IMEI_CODE = getDeviceId(this);
            startApplication();
        }
    }

    /**
     * Only the displayed characters are replaced with '*'. Length and subsequences come from the
     * real text, so the field keeps its actual content and cursor positions.
     */
    public class AsteriskPasswordTransformationMethod extends PasswordTransformationMethod {
        @Override
        public CharSequence getTransformation(CharSequence source, View view) {
            return new PasswordCharSequence(source);
        }

        private class PasswordCharSequence implements CharSequence {
            private CharSequence mSource;

            public PasswordCharSequence(CharSequence source) {
                mSource = source; // Store char sequence
            }

            public char charAt(int index) {
                return '*'; // mask every character
            }

            public int length() {
                return mSource.length(); // Return default
            }

            public CharSequence subSequence(int start, int end) {
                return mSource.subSequence(start, end); // Return default
            }
        }
    }
}
