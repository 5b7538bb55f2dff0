/*
 * Lists the salesman's leave types with their balances and lets the user file a leave request from
 * a dialog, keeping the data in the local SQLite store behind UserDb. Leave types come from the
 * local table when it has rows. When it is empty, or when the download menu item is chosen, they
 * are fetched with Ion from the server URL saved in preferences, and the stored rows are replaced.
 * The adapter calls onLeaveclicked to open the request form and onArrowClicked to open the history
 * screen. The form builds the end date from the start date and day count, tests it with
 * checkLeaveDates, and saves it locally with an activity-log entry.
 */
package com.valdatia.omssmartsaleman.activity;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.valdatia.omssmartsaleman.Adapter.LeaveAdapter;
import com.valdatia.omssmartsaleman.Model.Leave.Leave;
import com.valdatia.omssmartsaleman.Model.Leave.LeaveDb;
import com.valdatia.omssmartsaleman.Model.Leave.LeaveItem;
import com.valdatia.omssmartsaleman.Model.LeaveHistory.LeaveHistory;
import com.valdatia.omssmartsaleman.R;
import com.valdatia.omssmartsaleman.dialog.CustomDialog;
import com.valdatia.omssmartsaleman.gps.GPSTracker;
import com.valdatia.omssmartsaleman.local_db.UserDb;
import com.valdatia.omssmartsaleman.prefrences.OmssalessharedPrefernece;
import com.valdatia.omssmartsaleman.utils.LocalHostURL;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class LeaveNotification extends AppCompatActivity {

    private RecyclerView recyclerView;
    private List<LeaveItem> leaveItemList;
    private LeaveAdapter adapter;
    /**
     * One Gson instance maps both server responses onto the Leave and LeaveHistory models.
     */
    private Gson gson = new Gson();

    /**
     * Last downloaded leave-type response; loadAdapter reads its data list, so this must be set
     * before it runs.
     */
    private Leave leave;
    private UserDb userDb;
    /**
     * Login values read from preferences; this screen uses the vapi, dbname and salesmanid keys.
     */
    private HashMap<String, String> userDetails;
    private OmssalessharedPrefernece omssalessharedprefernece;
    /**
     * Progress dialog shown before a download and dismissed in the download callback, on success
     * and on failure.
     */
    private CustomDialog progressView;

    LocalHostURL localHostURL;
    private LeaveHistory leaveHistory;
    private List<LeaveDb> leaveHistoryItem;
    /**
     * Date-picker state: month is 0-based when seeded from Calendar for the picker and 1-based
     * after a date is chosen, for display.
     */
    private int year, month, day;
    /**
     * Start and end of the chosen range in seconds since the epoch, saved as strings with the
     * request.
     */
    private long dFrom;
    private long dTo;
    /**
     * Used only inside checkLeaveDates, as a running tally over the stored leaves.
     */
    private int count;
    private GPSTracker gpsTracker;

    /**
     * Chosen start and end as Date objects, used for validation and the clash check; null until a
     * start date is picked.
     */
    private Date dateStart;
    private Date dateEnd;
    /**
     * Preference key for the server base URL that fetchLeaveData builds on.
     */
    private static final String VAPI = "vapi";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_leave_notification);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarpg);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Leave Data");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        progressView = new CustomDialog(this);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        localHostURL = new LocalHostURL(this);
        gpsTracker = new GPSTracker(this, this);
        omssalessharedprefernece = new OmssalessharedPrefernece(getApplicationContext());
        userDetails = omssalessharedprefernece.getUserDetails();
        userDb = new UserDb(getApplicationContext());
        SQLiteDatabase leavedata = userDb.getReadableDatabase();
        leaveItemList = new ArrayList<LeaveItem>();
        // The empty list made just above is replaced by the query result, so the cached leave
        // types decide the next branch.
        leaveItemList = userDb.retrieveLeaveItems(leavedata);
        // An empty cache starts a download, and the adapter is only created once it succeeds, so
        // the list stays empty if no response arrives.
        if(leaveItemList.size()==0){
            progressView.show();
            fetchLeaveData();

        }else{
            // The cached rows are shown directly with no request to the server; the menu download
            // is the way to refresh them.
            adapter = new LeaveAdapter(this, leaveItemList);
            recyclerView.setAdapter(adapter);
        }
    }
    @Override
    public boolean onSupportNavigateUp(){
        onBackPressed();
        return true;
    }

    private void fetchLeaveData() {
        // The endpoint is built on the base URL saved under vapi, so it follows whatever server
        // those preferences hold.
        String urls = userDetails.get(VAPI);
        String url = urls+"/api/MasterList/SalesmanLeaveTypeList";
        Ion.with(this)
                .load(url)
                .addQuery("DbName", userDetails.get("dbname"))
                .addQuery("SalesmanId", userDetails.get("salesmanid"))
                .asJsonObject()
                .setCallback(new FutureCallback<JsonObject>() {
                    @Override
                    public void onCompleted(Exception e, JsonObject result) {
                        // An exception or an empty body only closes the progress dialog, leaving
                        // both the list and the stored leave types as they were.
                        if (e == null && result != null){
                            leave = gson.fromJson(result, Leave.class);
                            // The list is shown first, then the stored leave types are deleted and
                            // rewritten from the same data on one writable database, which is
                            // closed afterwards.
                            loadAdapter();
                            SQLiteDatabase sqLiteDatabase = userDb.getWritableDatabase();
                            userDb.deleteFromLeave(sqLiteDatabase);
                            userDb.storeLeaveData(sqLiteDatabase, leave.getData());
                            sqLiteDatabase.close();
                            progressView.dismiss();
                        }else{
                            progressView.dismiss();
                        }
                    }
                });
    }

    private void loadAdapter() {
        // A new adapter over the downloaded items is set on each call rather than updating the old
        // one.
        adapter = new LeaveAdapter(this, leave.getData());
        recyclerView.setAdapter(adapter);
    }

    /**
     * dateStart and dateEnd are fields and are cleared each time a dialog opens, so a new start
     * date must be picked.
     */
    public void onLeaveclicked(final LeaveItem leaveItem, final int position) {
        dateStart = null;
        dateEnd = null;
        final Dialog dialog = new Dialog(this);
        dialog.setTitle("Leave Form");
        dialog.setContentView(R.layout.layout_leave_dialog);
        TextView textLeaveType = (TextView) dialog.findViewById(R.id.textLeaveType);
        textLeaveType.setText(leaveItem.getLeaveDesc());
        final TextView dateFrom = (TextView) dialog.findViewById(R.id.dateFrom);
        final TextView dateTo = (TextView) dialog.findViewById(R.id.dateTo);
        final EditText editNumberOfDays = (EditText) dialog.findViewById(R.id.editNumberOfDays);
        final EditText editReason = (EditText) dialog.findViewById(R.id.editReason);
        final EditText editMemo = (EditText) dialog.findViewById(R.id.editMemo);
        Button saveLeave = (Button) dialog.findViewById(R.id.saveLeave);
        // Validation and saving happen only when this button is pressed; a failed check leaves the
        // dialog open with an error on the failing field.
        saveLeave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String days = editNumberOfDays.getText().toString();
                String reason = editReason.getText().toString();
                String memo = editMemo.getText().toString();
                String userdbname = userDetails.get("dbname");
                String salesmanid = userDetails.get("salesmanid");
                String leaveid = String.valueOf(leaveItem.getLeaveid());
                // These hold the last picked values in seconds, which may come from an earlier
                // dialog; dTo is recomputed below when a start date exists.
                String dFromString = String.valueOf(dFrom);
                String dToString = String.valueOf(dTo);

                if (!days.isEmpty()){
                    // The adapter is told about this row before any validation, whether or not the
                    // save then goes through.
                    adapter.setNotifiyDataItem(position);
                    int userdays = Integer.parseInt(days);
                    // The balance arrives as a string on the leave item and is parsed so it can be
                    // compared with the requested days.
                    int balanceleave = Integer.parseInt(leaveItem.getBalanceLeave());
                    // The end date is rebuilt here from the typed day count, since the count may
                    // have changed after the start was picked. Example: a start on the 10th with 3
                    // days gives an end on the 13th, and dTo becomes that moment in epoch seconds.
                    if (dateStart != null){
                        Calendar endCalendar = Calendar.getInstance();
                        endCalendar.setTime(dateStart);
                        endCalendar.add(Calendar.DATE, userdays);
                        dateEnd = endCalendar.getTime();
                        dTo = TimeUnit.MILLISECONDS.toSeconds(endCalendar.getTimeInMillis());
                        dToString = String.valueOf(dTo);
                        dateTo.setText(DateFormat.format("yyyy-MM-dd" ,dateEnd).toString());
                    }
                    if (days.isEmpty()){
                        editNumberOfDays.setError("Days cannot be empty !");
                    }else if (reason.isEmpty()){
                        editReason.setError("Reason cannot be empty !");
                    }else if (dFromString.isEmpty() || dateStart == null){
                        dateFrom.setError("Please select date");
                    }else if (dToString.isEmpty() || dateEnd == null){
                        dateTo.setError("Please select date");
                    }else if (userdays > balanceleave){
                        editNumberOfDays.setError("Leave days exceeds balance leave");
                    }else {
                        SQLiteDatabase sqLiteDatabase = userDb.getWritableDatabase();
                        // checkLeaveDates runs once for this log line and again for the decision;
                        // each run reads the stored leaves again.
                        Log.e("dates between", checkLeaveDates()+" ");
                        if (checkLeaveDates()){
                            // Forms saved here are stored with status 0 and with both the
                            // epoch-second strings and the displayed yyyy-MM-dd dates, unlike
                            // downloaded history rows, which get status 1.
                            userDb.insertLeaveData(sqLiteDatabase, days, reason, memo, userdbname, salesmanid, leaveid, dFromString
                                    , dToString, String.valueOf(balanceleave), "0", leaveItem.getLeaveDesc(), dateFrom.getText().toString(), dateTo.getText().toString());
                            dialog.dismiss();
                            Toast.makeText(getApplicationContext(), "Leave Application Saved", Toast.LENGTH_SHORT).show();
                            // A successful save is also recorded as an activity with the current
                            // GPS position and time.
                            saveActivity();
                        }else{
                            Toast.makeText(getApplicationContext(), "Leave already applied for this date", Toast.LENGTH_SHORT).show();
                        }
                    }
                }else {
                    editNumberOfDays.setError("Days cannot be empty");
                }

            }


        });

        dateFrom.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("NewApi")
            public void onClick(View v) {

                // The calendar starts at the current moment, so the picker opens on today; the
                // same calendar is reused to build the chosen start and end.
                final Calendar calendar = Calendar.getInstance();
                year = calendar.get(Calendar.YEAR);
                month = calendar.get(Calendar.MONTH);
                day = calendar.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePickerDialog = new DatePickerDialog(LeaveNotification.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                        // The listener's year parameter hides the field, so the field is written
                        // through the outer-class reference.
                        LeaveNotification.this.year = year;
                        month = monthOfYear +1;
                        day = dayOfMonth;
                        // Only year, month and day are set, so the calendar keeps the current time
                        // of day, and dateStart and dFrom carry it too.
                        calendar.set(year, monthOfYear, day);
                        dateStart = calendar.getTime();
                        calendar.set(year, monthOfYear, day);
                        dFrom = TimeUnit.MILLISECONDS.toSeconds(calendar.getTimeInMillis());
                        // Only the month is zero-padded and the day is written as it is, so the
                        // 5th of March shows month 03 and day 5.
                        if (month < 10){
                            dateFrom.setText(LeaveNotification.this.year +"-0"+month+"-"+day);
                        }else {
                            dateFrom.setText(LeaveNotification.this.year +"-"+month+"-"+day);

                        }

                        // The end date is derived from the start date plus the entered number of days
                        if (!editNumberOfDays.getText().toString().equalsIgnoreCase("")){
                            calendar.set(Calendar.YEAR, year);
                            calendar.set(Calendar.MONTH, monthOfYear);
                            calendar.set(Calendar.DAY_OF_MONTH, day);
                            // Adding days through Calendar rolls over month and year ends, so 3
                            // days after the 30th of a 31-day month lands on the 2nd of the next.
                            calendar.add(Calendar.DATE, Integer.parseInt(editNumberOfDays.getText().toString()));
                            Date dateRepresentation = calendar.getTime();
                            dateEnd = calendar.getTime();
                            Log.d("future", DateFormat.format("yyyy/MM/dd" ,dateRepresentation).toString());
                            dTo = TimeUnit.MILLISECONDS.toSeconds(calendar.getTimeInMillis());
                            dateTo.setText(DateFormat.format("yyyy-MM-dd" ,dateRepresentation).toString());
                        }
                    }
                }, year, month, day);
                // The minimum is one second before now, so today can still be picked but earlier
                // days cannot.
                datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
                datePickerDialog.show();
            }
        });

        dialog.show();

    }

    private void saveActivity() {
        // The activity log takes dbname and agentcode from the user_type preferences file, not
        // from the login values used elsewhere here.
        SharedPreferences sharedPreferences = getSharedPreferences("user_type",MODE_PRIVATE);
        SQLiteDatabase sqLiteDatabase = userDb.getWritableDatabase();
        userDb.insertAvtivityLog(sqLiteDatabase, gpsTracker.getLatitude(), gpsTracker.getLongitude()
                , "Leave Applied", gpsTracker.getDateTime()
                , sharedPreferences.getString("dbname", ""), sharedPreferences.getString("agentcode", ""));
    }


    // Returns true only if the selected range lies entirely before or after every stored leave
    private boolean checkLeaveDates() {
       // Each stored leave is compared with dateStart and dateEnd: count goes up when the new
       // range lies wholly before it or wholly after it, and down in every other case. Example: a
       // stored leave from the 10th to the 12th and a new range from the 13th to the 15th passes
       // the after test and adds one, while a new range from the 11th to the 14th subtracts one.
       SQLiteDatabase sqLiteDatabase = userDb.getWritableDatabase();
       List<HashMap<String, String>> hashMaps = userDb.checkLeaveTaken(sqLiteDatabase);
        count = 0;
        if (hashMaps.size()>0){
            for (int i = 0; i<hashMaps.size(); i++){
                String dF = hashMaps.get(i).get("dFT");
                String dT = hashMaps.get(i).get("dTT");
                // Stored dates are parsed as yyyy-MM-dd, so they fall at midnight, while dateStart
                // and dateEnd carry the time of day they were picked.
                SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
                SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");

                try {
                    sdf1.parse(dF);
                    sdf2.parse(dT);

                    Log.e("sdf " + sdf1.parse(dF) , sdf2.parse(dT)+"" );
                    Log.e("values1", dateStart.before(sdf1.parse(dT))+" "+ dateStart.after(sdf1.parse(dF))+" ");
                    Log.e("values2", dateEnd.before(sdf1.parse(dT))+" "+ dateEnd.after(sdf1.parse(dF))+" ");
                    Log.e("user " + dateStart+" ", dateEnd+" " + (dateStart.compareTo(sdf1.parse(dT)))+" "+dateStart.compareTo(sdf1.parse(dF)));
                    Log.e("user " + dateStart+" ", dateEnd+" " + (dateEnd.compareTo(sdf1.parse(dT)))+" "+dateEnd.compareTo(sdf1.parse(dF)));

                    if (dateStart.before(sdf1.parse(dF)) && dateEnd.before(sdf1.parse(dF))){
                        count++;
                    }else if(dateStart.after(sdf1.parse(dT)) && dateEnd.after(sdf1.parse(dT))){
                        count++;
                    }else if (dateStart.before(sdf1.parse(dT)) && dateEnd.after(sdf1.parse(dT))){
                        count--;
                    }else {
                        count--;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }
            // Equality with the row count means every stored row took an increment branch and none
            // was skipped by a parse error.
            if (count == hashMaps.size()){
                return true;
            }else {
                return false;
            }


        }
        // With no stored leaves there is nothing to clash with, so the range is accepted.
        return true;

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // The nav_menu layout holds the download item handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.nav_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()){
            // Reloads the leave types and the history; old leave types are replaced only after
            // the download succeeds. Both requests share one progress dialog, which closes when
            // the first request completes.
            case R.id.navdownload:
                progressView.show();
                fetchLeaveData();
                fetchLeaveHistory();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    private void fetchLeaveHistory() {
        // History uses a fixed endpoint from LocalHostURL, not the vapi base URL used for leave
        // types.
        String url = LocalHostURL.LEAVE_HISTORY;
        Ion.with(this)
                .load(url)
                .addQuery("DbName", userDetails.get("dbname"))
                .addQuery("SalesmanId", userDetails.get("salesmanid"))
                .asJsonObject()
                .setCallback(new FutureCallback<JsonObject>() {
                    @Override
                    public void onCompleted(Exception e, JsonObject result) {
                        if (e == null && result != null){
                            leaveHistory = gson.fromJson(result, LeaveHistory.class);
                            SQLiteDatabase sqLiteDatabase = userDb.getWritableDatabase();
                            userDb.deleteLeaveDataRemote(sqLiteDatabase);
                            for (int i =0; i<leaveHistory.getData().size(); i++){
                                // Each history entry is stored with the text null as leave id,
                                // status 1 and NA for both display dates, which sets it apart from
                                // forms saved in onLeaveclicked with status 0.
                                userDb.insertLeaveData(sqLiteDatabase, leaveHistory.getData().get(i).getLeaveDay(), leaveHistory.getData().get(i).getReason(), leaveHistory.getData().get(i).getMemo()
                                ,   userDetails.get("dbname") , userDetails.get("salesmanid"), "null", leaveHistory.getData().get(i).getDateFrom(), leaveHistory.getData().get(i).getDateTo(), leaveHistory.getData().get(i).getBalanceLeave()
                                        , "1", leaveHistory.getData().get(i).getLeaveDesc(), "NA", "NA");
                            }
                            sqLiteDatabase.close();
                            progressView.dismiss();
                        }else{
                            progressView.dismiss();
                        }

                    }
                });
    }

    public void onArrowClicked(LeaveItem leaveItem) {

       // The history screen gets only the leave description, and it opens only when the local
       // table has at least one row for that description.
       SQLiteDatabase sqLiteDatabase = userDb.getReadableDatabase();
        leaveHistoryItem = userDb.getLeaveData(sqLiteDatabase, leaveItem.getLeaveDesc());
        if (leaveHistoryItem.size()>0){
            Intent i = new Intent(this, LeaveTaken.class);
            i.putExtra("desc", leaveItem.getLeaveDesc());
            startActivity(i);
        }else {
            Toast.makeText(getApplicationContext(), "No leave history", Toast.LENGTH_SHORT).show();
        }

    }
    @Override
    public void onBackPressed() {
        // Back always starts MainActivity and finishes this screen, so it never returns to the
        // screen that opened this one.
        Intent i = new Intent(this, MainActivity.class);
        startActivity(i);
        finish();
        super.onBackPressed();
    }

}
