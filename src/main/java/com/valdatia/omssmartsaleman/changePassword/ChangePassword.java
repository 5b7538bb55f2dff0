/*
 * Lets the logged-in user change their password against the server and then in the local user
 * database. onCreate reads the login name from shared preferences and finds the views, and text
 * watchers clear error hints while the user types. The button handler captures the old and new
 * passwords, validates the three fields, and sends a GET to the server's User/ChangePassword
 * endpoint. On a status code of "200" the local password is updated and the login screen is
 * started; any other status shows the server's message in a dialog. The request queue is created
 * on first use and stopped in onDestroy.
 */
package com.valdatia.omssmartsaleman.changePassword;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.valdatia.omssmartsaleman.R;
import com.valdatia.omssmartsaleman.activity.LoginActivity;
import com.valdatia.omssmartsaleman.dialog.CustomDialog;
import com.valdatia.omssmartsaleman.dialog.ViewDialog;
import com.valdatia.omssmartsaleman.local_db.UserDb;
import com.valdatia.omssmartsaleman.prefrences.OmssalessharedPrefernece;
import com.valdatia.omssmartsaleman.utils.Global;
import com.valdatia.omssmartsaleman.utils.LocalHostURL;
import com.valdatia.omssmartsaleman.volleyListner.JsonObjectErrorHandler;
import com.valdatia.omssmartsaleman.volleyListner.VolleyResponseErrServer;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePassword extends AppCompatActivity {
    private EditText oldEdt,newEdt,confirmnewedt;
    Button changePswrdBtn;
    private TextInputLayout input_layout_old,input_layout_new,input_layout_new_confirm;
    /**
     * oldPass and newPass are set in changePasswordBtn before the request is sent, and the
     * response listener reads them later, so they hold exactly the values the server received.
     */
    String oldPass, newPass, NAME,USERID1;
    Global globall;
    private String message;
    private String statusCode;
    private JsonObjectErrorHandler jsonObjectErrorHandler;
    private VolleyResponseErrServer errServer;
    OmssalessharedPrefernece omssalessharedPrefernece;
    /**
     * Key into the map returned by getUserDetails; the value becomes NAME, which is sent as
     * LoginName and is also the key for the local password update.
     */
    public final static String KEY_NAME="LoginName";
    private UserDb userDb;
    /**
     * Created on the first changePassword call and reused for later taps, so repeated attempts
     * share one queue.
     */
    private RequestQueue requestQueue;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logout);
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setTitle(R.string.changepassword);

        omssalessharedPrefernece=new OmssalessharedPrefernece(getApplicationContext());
        HashMap<String, String> user = omssalessharedPrefernece.getUserDetails();
        jsonObjectErrorHandler = new JsonObjectErrorHandler();

        NAME = user.get(KEY_NAME);

        changePswrdBtn = (Button) findViewById(R.id.buttonchngepass);
        oldEdt = (EditText) findViewById(R.id.oldedt);
        newEdt = (EditText) findViewById(R.id.newedt);
        confirmnewedt = (EditText) findViewById(R.id.confirmnewedt);

        input_layout_old = (TextInputLayout) findViewById(R.id.input_layout_old);
        input_layout_new = (TextInputLayout) findViewById(R.id.input_layout_new);
        input_layout_new_confirm = (TextInputLayout) findViewById(R.id.input_layout_new_confirm);


        // Must run after the findViewById calls above, because the watchers dereference the layout
        // fields.
        cleanEditext();
        userDb = new UserDb(this);
    }

    /**
     * Each watcher acts only in afterTextChanged. Editing either the new or the confirm field
     * clears both of their errors, because the mismatch check in isValid sets the error on both.
     */
    private void cleanEditext(){

        oldEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                input_layout_old.setError(null);
            }
        });

        newEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                input_layout_new.setError(null);
                input_layout_new_confirm.setError(null);
            }
        });

        confirmnewedt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                input_layout_new.setError(null);
                input_layout_new_confirm.setError(null);
            }
        });
    }

    /**
     * The single View parameter matches the signature Android requires for a click handler named
     * from a layout's onClick attribute.
     */
    public void changePasswordBtn(View view) {

        // These captured values are what gets sent and later written locally; isValid reads the
        // fields again on its own.
        oldPass = oldEdt.getText().toString();
        newPass = newEdt.getText().toString();

        if (isValid()) {
            changePassword();
        }
    }

    /**
     * Checks run in order and stop at the first failure, so one tap flags at most one empty field.
     * For example, old "a", new "b" and an empty confirm field set "Confirm New Password" on the
     * confirm layout and return false. The mismatch case is the only one that flags two fields.
     */
    private boolean isValid() {

        if(oldEdt.getText().toString()==null || oldEdt.getText().toString().isEmpty() ) {

            input_layout_old.setError("Enter Old Password");
            return false;
        }

        else if(newEdt.getText().toString()==null || newEdt.getText().toString().isEmpty() ) {

            input_layout_new.setError("Enter New Password");
            return false;
        }
        else if(confirmnewedt.getText().toString()==null || confirmnewedt.getText().toString().isEmpty() ) {

            input_layout_new_confirm.setError("Confirm New Password");
            return false;
        }
        else if(!newEdt.getText().toString().equals(confirmnewedt.getText().toString())) {
            input_layout_new.setError("Enter Same Password");
            input_layout_new_confirm.setError("Enter Same Password");
            return false;
        }

        return true;

    }

    private void changePassword() {

        // The progress dialog is dismissed at the start of both the success and the error
        // listener, so it closes whatever the outcome.
        final CustomDialog progressView= new CustomDialog(this);
        progressView.show();
        // Each value is percent-encoded with Uri.encode, so characters such as &, = or spaces
        // cannot split the query; a password "a&b" is sent as "a%26b".
        String sei_rec_str = LocalHostURL.valdaTiaString + "User/ChangePassword?LoginName=" + Uri.encode(NAME) + "&oldpassword=" + Uri.encode(oldPass) + "&newpassword=" + Uri.encode(newPass);
        // Passwords are left out of the log
        Log.d("Alex change pass URl", LocalHostURL.valdaTiaString + "User/ChangePassword?LoginName=" + NAME);


        // Volley delivers both listeners on the main thread, which lets them touch dialogs and
        // start activities directly.
        StringRequest strReq = new StringRequest(Request.Method.GET, sei_rec_str,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressView.dismiss();
                        Log.d("jordan", "Login Email Response "+response);
                        try {
                            JSONObject resjsonObj = new JSONObject(response);
                            message = jsonObjectErrorHandler.checkJsonObjectAvailability(resjsonObj, "message");
                            statusCode = jsonObjectErrorHandler.checkJsonObjectAvailability(resjsonObj,"status_code");

                            // The status is compared as a string, so a body whose status_code
                            // reads anything other than "200", for example "401", goes to the
                            // failure dialog showing the server's message.
                            if (statusCode.equals("200")) {
                                // The local copy changes only after the server confirms. The login
                                // screen is then opened so the user signs in again with the new
                                // password.
                                userDb.updateUserPassword(NAME,oldPass,newPass);
                                Intent mainIntent = new Intent(ChangePassword.this, LoginActivity.class);
                                startActivity(mainIntent);
                            }

                            else {
                                ViewDialog.showDialog(ChangePassword.this, "Failed", message.trim());
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A response body that is not valid JSON lands here and gets the
                            // generic failure message.
                            ViewDialog.showDialog(ChangePassword.this, "Failed", "Failed to change your password.");

                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressView.dismiss();
                        if (errServer != null) {
                            errServer.showServerError(ChangePassword.this,error);
                        }
                        // Network failures and HTTP error responses end in the same generic
                        // failure dialog.
                        ViewDialog.showDialog(ChangePassword.this, "Failed", "Failed to change your password.");
                    }
                }) {
        };

        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(ChangePassword.this);
        }
        requestQueue.add(strReq);
    }

    @Override
    protected void onDestroy() {
        // Stopping the queue halts its dispatcher threads, so no further queued requests are
        // processed once the activity is gone.
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }

}
