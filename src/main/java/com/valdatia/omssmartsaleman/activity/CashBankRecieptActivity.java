/*
 * Records a cash receipt for one outlet: the user enters an amount, a date and a comment, and the
 * entry is stored in the local MobileCashBank table. On save, register copies the field texts into
 * strings, validate checks them, and signUpSuccess inserts the row. It inserts only while
 * getMobileCommentDetails returns no rows; otherwise it asks for a sync first. cashBankMobile
 * builds a JSON payload from every stored row through createCashBankDetails and posts it to the
 * server taken from the user details. A 200 status_code clears the local table. The date picker's
 * choice also sets the Timestamp that is sent.
 */
package com.valdatia.omssmartsaleman.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.valdatia.omssmartsaleman.R;
import com.valdatia.omssmartsaleman.local_db.UserDb;
import com.valdatia.omssmartsaleman.prefrences.OmssalessharedPrefernece;

import java.io.UnsupportedEncodingException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CashBankRecieptActivity extends AppCompatActivity {

     TextView rcvPayCustomerName;
     EditText receiptEdt,dobEdit,commentEdt;
     Button receivePayButtonSave;
    private SQLiteDatabase sqLiteDatabase;
    String code;
    UserDb userDb;
    /**
     * Plain copies of the field texts, set by initialize. validate, signUpSuccess and
     * createCashBankDetails read these strings, not the views.
     */
    private String category,receipt,payment,dateTxt,comment;
    private DatePickerDialog datePickerDialog;
    private int year;
    private int month;
    private int day;
    private int hr;
    private int mn;
    private int ml;
    /**
     * Stays null until the picker sets a date. createCashBankDetails uses that null to choose
     * between the picked day's seconds and the current time for Timestamp.
     */
    private String datePickDay = null;
    private String accountGroupHead;
    private String  grpDesc;
    private String  glDesc;
    private String voucherNumber;
    /**
     * Seconds since the epoch at local midnight of the picked day, set in onDateSet.
     */
    long unixTime = 0;

    private HashMap<String, String> userApiDetails;
    /**
     * These keys read values from the user-details map loaded from shared preferences in onCreate:
     * vapi gives the server base, salesmanid the agent and user code, and dbname the database
     * name.
     */
    private static final String VAPI = "vapi";
    private static final String IAPI = "iapi";
    private static final String remarks = "remarks";
    public static final String User_Code = "userCode";
    private static final String SALESMAN_ID = "salesmanid";
    public static final String DB_NAME = "dbname";
    public static final String VALIDAPI = "Validapi";
    String accountGroupCode, accountChildHead,  accountChildCode, catagoty;
    ArrayList<HashMap> individualCustomerDetailMap;
    HashMap<String, String> userDetails;

    OmssalessharedPrefernece omssalessharedPrefernece;
    /**
     * Kept in a field because the request's getBody override reads it after cashBankMobile has
     * assigned it.
     */
    JSONObject mobileCashBankPayload;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_bank_reciept);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getIntent().getStringExtra("title"));
        rcvPayCustomerName = (TextView)findViewById(R.id.rcvPayCustomerName);
        receiptEdt = (EditText) findViewById(R.id.receiptEdt);
        dobEdit = (EditText)findViewById(R.id.dobEdit);
        commentEdt = (EditText)findViewById(R.id.commentEdt);
        receivePayButtonSave = (Button)findViewById(R.id.receivePayButtonSave);
        rcvPayCustomerName.setText(getIntent().getStringExtra("title"));
        // The outlet code is stored with each local entry and sent as GlCode for every row.
        code = getIntent().getStringExtra("outlet_code");
        userDb = new UserDb(CashBankRecieptActivity.this);
        omssalessharedPrefernece = new OmssalessharedPrefernece(CashBankRecieptActivity.this);
        userDetails = omssalessharedPrefernece.getUserDetails();
        dobEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                final int drawabLeftLeft = 2;
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Index 2 of getCompoundDrawables is the right-hand drawable. A release whose
                    // x falls within that drawable's width from the field's right edge opens the
                    // picker; any other touch returns false, so the field handles it as usual.
                    if (event.getRawX() >= dobEdit.getRight() - dobEdit.getCompoundDrawables()[drawabLeftLeft].getBounds().width()) {

                        // tap on the right-hand drawable opens the date picker
                        final Calendar c = Calendar.getInstance();
                        Date date = new Date();
                        // The picker first opens on today's date. Calendar.MONTH is zero-based,
                        // which is the form DatePickerDialog takes.
                        year = c.get(Calendar.YEAR);
                        month = c.get(Calendar.MONTH);
                        day = c.get(Calendar.DAY_OF_MONTH);
                        hr = c.get(Calendar.HOUR_OF_DAY);
                        mn = c.get(Calendar.MINUTE);
                        ml = c.get(Calendar.MILLISECOND);
                        //Calendar creating on dataPicker
                        datePickerDialog = new DatePickerDialog(CashBankRecieptActivity.this,
                                new DatePickerDialog.OnDateSetListener() {

                                    @Override
                                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                        CashBankRecieptActivity.this.year = year;
                                        // The picker reports a zero-based month, so one is added:
                                        // January arrives as 0 and is stored as 1.
                                        CashBankRecieptActivity.this.month = monthOfYear + 1;
                                        CashBankRecieptActivity.this.day = dayOfMonth;
                                        String myyear = String.valueOf(CashBankRecieptActivity.this.year);
                                        String myMonth = String.valueOf(CashBankRecieptActivity.this.month);
                                        SimpleDateFormat month_date = new SimpleDateFormat("M");
                                        SimpleDateFormat simpleMt = new SimpleDateFormat("MM");
                                        SimpleDateFormat simpleDate = new SimpleDateFormat("MMM");
                                        DateFormat formatter = new SimpleDateFormat("yyy-MMM-dd");
                                        Date currentTime = c.getTime();
                                        String sqlDate = formatter.format(currentTime);
                                        try {
                                            // The month number is parsed with MM and formatted
                                            // with MMM to give the short month name, so 1 becomes
                                            // Jan. The day is appended unpadded, which gives
                                            // datePickDay the same yyy-MMM-dd shape the field
                                            // shows by default.
                                            datePickDay = myyear + "-" + simpleDate.format(simpleMt.parse(myMonth)) + "-" + CashBankRecieptActivity.this.day;
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }
                                        try {
                                            Date mDate = null;
                                            // Parsing with the same pattern gives local midnight
                                            // of the chosen day, and dividing by 1000 turns the
                                            // milliseconds into seconds. If either parse throws,
                                            // unixTime keeps its earlier value.
                                            mDate = formatter.parse(datePickDay);
                                            long timeInMilliseconds = mDate.getTime();
                                            unixTime = (long) timeInMilliseconds / 1000;

                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }
                                        dobEdit.setText(String.valueOf(datePickDay));

                                    }
                                }, CashBankRecieptActivity.this.year,
                                CashBankRecieptActivity.this.month,
                                CashBankRecieptActivity.this.day);
                        datePickerDialog.show();
                        // Returning true consumes the touch, so the tap that opens the picker does
                        // not also move the cursor.
                        return true;
                    }

                }
                return false;
            }
        });


        receivePayButtonSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // register must run before validate, because validate checks the copied strings,
                // not the live fields.
                register();
                boolean valid = validate();
                if (valid) {
                    signUpSuccess();
                }
            }
        });
        // The field starts with today's date, so the date check passes unless the user clears the
        // text.
        String todayDate = getCurrentDate();
        dobEdit.setText(todayDate);
    }


    public  void register() {
        initialize();
    }

    public void initialize() {
        receipt = receiptEdt.getText().toString().trim();
        dateTxt = dobEdit.getText().toString().trim();
        comment = commentEdt.getText().toString().trim();
        Log.d("RECEIVEPAYMENT", receipt+" , "+payment+" , "+dateTxt+","+comment);
    }

    public boolean validate() {
        boolean valid = true;
        // The checks run in order and only the first failure is shown. Both tests only require
        // non-empty trimmed text; neither checks the date format or that the receipt is a number.
        if(!isValidDate(dateTxt)){
            ViewDialog view = new ViewDialog();
            view.showDialog(CashBankRecieptActivity.this,"Insertion Failed","Date is required");
            valid = false;
        }else if (!isValidReceiptAndPayment(receipt)) {
            ViewDialog view = new ViewDialog();
            view.showDialog(CashBankRecieptActivity.this,"Insertion Failed","Receipt or Payment is required");
            valid = false;
        }
        return  valid;

    }
    private boolean isValidDate(String dateTxt) {
        return dateTxt != null && dateTxt.length() >= 1;
    }
    private boolean isValidReceiptAndPayment(String receipt) {
        return receipt != null && receipt.length() >= 1;
    }
    // Shows an alert message dialog
        public class ViewDialog {

            /**
             * The dialog cannot be cancelled with back or an outside tap, so only its OK button
             * closes it.
             */
            public void showDialog(Activity activity, String msgTop, String msg){
                final Dialog dialog = new Dialog(activity);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.dialogboxlayout);

                TextView topMessageTv = (TextView) dialog.findViewById(R.id.dialogtv);
                topMessageTv.setText(msgTop);
                TextView bodyMessageTv = (TextView) dialog.findViewById(R.id.messagetv);
                bodyMessageTv.setText(msg);

                Button dialogButton = (Button) dialog.findViewById(R.id.okbutn);
                dialogButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        }

    //When signUp Success
    public void signUpSuccess() {
        //when receipt is blank
        if(receipt.length() == 0){
            // A blank receipt is stored as the string 0.
            receipt = "0";
        }
            sqLiteDatabase = userDb.getReadableDatabase();
            ArrayList<HashMap<String, String>> commentDetailsMap = new ArrayList<>();
            commentDetailsMap = (ArrayList)userDb.getMobileCommentDetails(sqLiteDatabase);
            // An entry is inserted only when getMobileCommentDetails finds no rows. Otherwise the
            // dialog asks the user to sync first, so only one entry is inserted before a sync.
            if(commentDetailsMap.size() < 1) {
                sqLiteDatabase = userDb.getWritableDatabase();
                // After the insert all three fields are cleared, including the date. A second save
                // will then fail the date check until a date is entered again.
                userDb.insertMobileCashBank(code, dateTxt, receipt, comment, sqLiteDatabase);
                dobEdit.setText("");
                receiptEdt.setText("");
                commentEdt.setText("");


            } else {
                ViewDialog view = new ViewDialog();
                view.showDialog(CashBankRecieptActivity.this, "Insertion Failed", "Please sync then insert value becouse of cash entry only one time insert");
            }
    }

    //cashBankSave
    public void cashBankMobile(){
        // The payload is rebuilt from every stored MobileCashBank row on each call and kept in the
        // field for getBody.
        mobileCashBankPayload = createCashBankDetails();
        Log.d("MOBILECASHBANKJSON ", mobileCashBankPayload.toString());
        // The target URL is the stored vapi value with the save path appended.
        String saveOrderApi =userDetails.get(VAPI)+ "/api/Order/SaveCashBankAgentWise";
        StringRequest jsonObjectRequest = new StringRequest
                (Request.Method.POST, saveOrderApi, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String cashBankresponse) {
                        Log.d("CASHBANKRESPONSE", cashBankresponse);
                        try {
                            JSONObject orderApiResponse = new JSONObject(cashBankresponse);
                            String status_msg = orderApiResponse.getString("message");
                            String status_code = orderApiResponse.getString("status_code");
                            Log.d("CASHBANKSTATUS", status_code);
                            // Only a status_code of 200, after trimming, clears the table; any
                            // other code leaves the rows in place for the next attempt. The delete
                            // uses the sqLiteDatabase field, which signUpSuccess opens, so that
                            // database must already be open when this response arrives.
                            if (status_code.trim().equals("200")) {
                                // synced entries are removed from the local table
                                sqLiteDatabase.execSQL("delete from MobileCashBank");
                                Toast.makeText(CashBankRecieptActivity.this, "Successfully inserted data ", Toast.LENGTH_SHORT).show();
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        NetworkResponse networkResponse = error.networkResponse;
                        // Only server errors that carry a response body are decoded and logged.
                        // Other failures produce no log and no message to the user.
                        if (error instanceof ServerError && networkResponse != null) {
                            try {
                                String res = new String(networkResponse.data,
                                        HttpHeaderParser.parseCharset(networkResponse.headers, "utf-8"));
                                JSONObject obj = new JSONObject(res);
                                Log.d("JSONERRORSAVEORDER", obj.toString());
                            } catch (UnsupportedEncodingException e1) {
                                Log.d("ERRORSAVEORDER", "DECODE-ERROR");
                                e1.printStackTrace();
                            } catch (JSONException e2) {
                                Log.d("ERRORSAVEORDER", "DATA RETURNED ERROR");
                                e2.printStackTrace();
                            }
                        }
                    }
                }) {
                    @Override
                    public String getBodyContentType() {
                        return String.format("application/json; charset=utf-8");
                    }

                    @Override
                    public byte[] getBody() throws AuthFailureError {

                        // A null payload sends no body; otherwise the JSON text is sent as bytes.
                        return mobileCashBankPayload == null ? null : mobileCashBankPayload.toString().getBytes();
                    }

                };

        // Each call creates a new Volley request queue for this single request.
        Volley.newRequestQueue(this).add(jsonObjectRequest);


    }
    //createCashBankDetails
    public JSONObject createCashBankDetails(){
        ArrayList<HashMap> cashBankDetailsMap= new ArrayList<>();
        // A fresh UserDb on the application context reads all the stored cash entries.
        userDb = new UserDb(getApplicationContext());
        SQLiteDatabase db = userDb.getReadableDatabase();
        cashBankDetailsMap = userDb.getMobileCashBankDetails(db);
        HashMap<String, String> cashBankString = new HashMap<>();
        JSONArray cashBankArray = new JSONArray();
        // The same HashMap is refilled for each row, and each JSONObject built from it copies its
        // entries at that moment, so every array element holds its own row's values. GlCode is the
        // outlet code on every element, RecAmtount comes from ReceiptAmt, and PayAmount is always
        // 0.
        for (HashMap cashBankDetails : cashBankDetailsMap) {
            JSONObject jsonObject = new JSONObject(cashBankString);
            cashBankString.put("GlCode", code);
            cashBankString.put("AgentCode", userDetails.get(SALESMAN_ID));
            cashBankString.put("RecAmtount", String.valueOf(cashBankDetails.get("ReceiptAmt")));
            cashBankString.put("PayAmount", "0");
            JSONObject cashBankObjectJson = new JSONObject(cashBankString);
            cashBankArray.put(cashBankObjectJson);
            Log.d("MOBILECASHBANKSTRING", cashBankArray.toString());
        }

        JSONObject item = new JSONObject();
        try {
            item.put("UserCode", userDetails.get(SALESMAN_ID));
            item.put("DbName", userDetails.get(DB_NAME));
            // Remarks is the comment captured by the last initialize call, not the current field
            // text.
            item.put("Remarks", comment);
            // When the picker was used, Timestamp is the picked day's seconds as a JSON number.
            // Otherwise it is the current time in seconds from getDateTime, sent as a string.
            if(datePickDay != null) {
                item.put("Timestamp", unixTime);
            } else {
                item.put("Timestamp", getDateTime());
            }
            item.put("CashBankDetails", cashBankArray);
            Log.d("CashBankDetails", item.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return item;
    }

    public String getDateTime(){
        // Returns the current time in whole seconds since the epoch, as a decimal string.
        Long tsLong = System.currentTimeMillis()/1000;
        String ts = Long.toString(tsLong);
        return ts;
    }

    //Current date get
    public String getCurrentDate() {
        Calendar c = Calendar.getInstance();
        System.out.println("Current time => " + c.getTime());

        long yourmilliseconds = 1547788676;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyMMMdd");
        Date resultdate = new Date(yourmilliseconds);
        sdf.format(resultdate.getTime());

        c = Calendar.getInstance();
        // Today's date is formatted with the same yyy-MMM-dd pattern the picker writes. In
        // formatting, any y count other than two prints the full year.
        SimpleDateFormat df = new SimpleDateFormat("yyy-MMM-dd");
        String formattedDate = df.format(c.getTime());
        return formattedDate;
    }
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        // The up arrow first runs the back-button handling and then passes to the superclass.
        return super.onSupportNavigateUp();
    }
}
