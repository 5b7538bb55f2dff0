/*
 * Lists order report dates for the agent named by the "agentDesc" extra, read from the local
 * UserDb SQLite database. onCreate opens one readable database handle. Both query methods reuse
 * that handle, and onDestroy closes it. On start the screen loads the last seven days through
 * getDataSevenDays and fills the end-date field with today. Tapping the calendar icon on either
 * date field opens a picker that writes the chosen date into that field and into startDate or
 * endDate. The filter icon then reruns the query over that range. A tapped row comes back through
 * onReportClicked, which opens ReportOutletName for that row's date.
 */
package com.valdatia.omssmartsaleman.report;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valdatia.omssmartsaleman.R;
import com.valdatia.omssmartsaleman.local_db.UserDb;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class Report extends AppCompatActivity {

    private UserDb userDb;
    private SQLiteDatabase sqLiteDatabase;
    private String TAG = this.getClass().getSimpleName();
    private List<ReportLists> reportLists;
    private RecyclerView recyclerView;
    private ReportAdapter adapter;
    private  TextView validationMsg;

    /**
     * The calendar icon on each field is the only way these get a value in this class; both touch
     * listeners below check for it.
     */
    EditText edt_start_date, edt_end_date;
    private DatePickerDialog datePickerDialog;
    /**
     * Both pickers share year, month and day. They are set to today, with a zero-based month,
     * before a dialog opens, and are overwritten with a one-based month once a date is chosen.
     */
    private int year, month, day, hr, mn, ml;
    /**
     * Holds the last picked date as yyyy/MM/dd text; both pickers write it.
     */
    private String datePickDay = null;

    LinearLayout layout_filter;
    ImageView img_filter;
    /**
     * True means the next tap on the filter menu item shows the filter panel; each tap flips it.
     */
    boolean flag = true;

    /**
     * These are the bounds passed to getReportLocalDatabase, both in yyyy/MM/dd form. endDate
     * starts as today, and startDate is set only by the start-date picker.
     */
    String startDate,endDate;

    /**
     * Both query methods replace this with a fresh list rather than clearing it. An adapter
     * already attached keeps the list it was given.
     */
    private List<ReportLists> reportListsDateWise;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);

        setSupportActionBar((Toolbar)findViewById(R.id.toolbarpg));
        // The agent description passed by the caller doubles as the toolbar title and as the
        // filter for every query.
        getSupportActionBar().setTitle(getIntent().getStringExtra("agentDesc"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        userDb = new UserDb(this);
        // One readable handle serves the whole activity. Every UserDb query here receives it, and
        // onDestroy closes it.
        sqLiteDatabase = userDb.getReadableDatabase();

        edt_start_date = (EditText) findViewById(R.id.edt_start_date);
        edt_end_date = (EditText) findViewById(R.id.edt_end_date);
        img_filter =(ImageView)findViewById(R.id.img_filter);
        layout_filter = (LinearLayout)findViewById(R.id.layout_filter);


        recyclerView = (RecyclerView) findViewById(R.id.reportRecyclerView);
        validationMsg = (TextView) findViewById(R.id.validationMsg);


        recyclerView.hasFixedSize();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The list is filled with the last seven days before the user touches the filter.
        getDataSevenDays();

        // Today is the default end of the custom range, so only a start date has to be picked
        // before filtering.
        edt_end_date.setText(CurrentDate());
        endDate = edt_end_date.getText().toString();


        img_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Queries with whatever startDate and endDate hold at the moment of the click.
                getReportLocalDatabase();

            }
        });


        edt_start_date.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // getCompoundDrawables() returns left, top, right, bottom, so index 2 is the
                // right-hand icon.
                final int DRAWABLE_RIGHT = 2;

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Only react to touches on the right-hand calendar icon
                    if (event.getRawX() >= (edt_start_date.getRight() - edt_start_date.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {


                        // The dialog opens on today. Calendar months are zero-based, which is what
                        // DatePickerDialog expects.
                        final Calendar c = Calendar.getInstance();
                        year = c.get(Calendar.YEAR);
                        month = c.get(Calendar.MONTH);
                        day = c.get(Calendar.DAY_OF_MONTH);

                        datePickerDialog = new DatePickerDialog(Report.this,
                                R.style.DialogTheme  , new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                                  int dayOfMonth) {

                                Report.this.year = year;
                                // The picker reports months from 0, so 1 is added for display;
                                // March arrives as 2 and is stored as 3.
                                Report.this.month = monthOfYear + 1;
                                Report.this.day = dayOfMonth;



                                String yr = String.valueOf(Report.this.year);
                                String mn = String.valueOf(Report.this.month);


                                // Zero-pads month and day into the same yyyy/MM/dd shape
                                // CurrentDate returns, e.g. month 3 and day 7 become Y/03/07.
                                datePickDay = yr + "/" + String.format("%02d", Report.this.month) + "/" +String.format("%02d", Report.this.day);

                                Report.this.edt_start_date.setText(datePickDay);
                                // Copied into startDate so the filter icon can read it later.
                                startDate = edt_start_date.getText().toString();

                            }
                        }, year, month, day);


                        // Days after now are disabled, so the picked bound cannot lie in the
                        // future.
                        datePickerDialog.getDatePicker().setMaxDate(new Date().getTime() );
                        datePickerDialog.show();



                        // Returning true consumes the touch, so the EditText does not handle it
                        // further.
                        return true;
                    }
                }
                // Touches outside the icon fall through to normal EditText handling.
                return false;
            }
        });

        // Works like the start-date listener, but the picked date goes to edt_end_date and
        // endDate.
        edt_end_date.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                final int DRAWABLE_RIGHT = 2;

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Only react to touches on the right-hand calendar icon
                    if (event.getRawX() >= (edt_end_date.getRight() - edt_end_date.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {


                        final Calendar c = Calendar.getInstance();
                        year = c.get(Calendar.YEAR);
                        month = c.get(Calendar.MONTH);
                        day = c.get(Calendar.DAY_OF_MONTH);

                        datePickerDialog = new DatePickerDialog(Report.this,
                                R.style.DialogTheme, new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                                  int dayOfMonth) {

                                Report.this.year = year;
                                Report.this.month = monthOfYear + 1;
                                Report.this.day = dayOfMonth;



                                String yr = String.valueOf(Report.this.year);
                                String mn = String.valueOf(Report.this.month);


                                datePickDay = yr + "/" + String.format("%02d", Report.this.month) + "/" +String.format("%02d", Report.this.day);

                                Report.this.edt_end_date.setText(datePickDay);

                                endDate = edt_end_date.getText().toString();

                            }
                        }, year, month, day);


                        datePickerDialog.getDatePicker().setMaxDate(new Date().getTime() );
                        datePickerDialog.show();



                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The database handle is closed before its helper; both are null-checked.
        if (sqLiteDatabase != null) {
            sqLiteDatabase.close();
        }
        if (userDb != null) {
            userDb.close();
        }
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.report_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.

        if (item.getItemId() == R.id.action_filter_date) {


            // Toggles the filter panel: the first tap shows it and the next tap hides it again.
            if(flag) {



                layout_filter.setVisibility(View.VISIBLE);

                flag= false;



            }else{

                flag = true;
                layout_filter.setVisibility(View.GONE);
            }

        } else {
            // Every other item, including the home/up arrow, acts as back.
            onBackPressed();
        }


        return super.onOptionsItemSelected(item);
    }



    /**
     * Queries from seven days before today through today for the current agent. Each row's vNo and
     * vDate become one ReportLists entry, in the order UserDb returns them.
     */
    public void getDataSevenDays(){

        Calendar c=Calendar.getInstance();
        SimpleDateFormat df=new SimpleDateFormat("yyyy/MM/dd");
        // Calendar.add rolls across month and year boundaries, so the 3rd minus seven days lands
        // near the end of the previous month.
        c.add(Calendar.DATE,-7);

        reportListsDateWise = new ArrayList<>();

        List<HashMap<String, String>> reportsDateWise = userDb.getNewReportsFilterDateWise(sqLiteDatabase,
                String.valueOf(df.format(c.getTime())), CurrentDate(), getIntent().getStringExtra("agentDesc"));
        for (HashMap<String, String> hashMap : reportsDateWise) {
            String vDate = hashMap.get("vDate");
            String vNo = hashMap.get("vNo");
            String glDesc = hashMap.get("glDesc");
            ReportLists reportList = new ReportLists(vNo, vDate);
            reportListsDateWise.add(reportList);
        }

        // A new adapter is attached only when rows exist. On an empty result the earlier rows stay
        // on screen and only a toast appears.
        if (reportListsDateWise.size() > 0) {
            adapter = new ReportAdapter(Report.this, reportListsDateWise);
            adapter.notifyDataSetChanged();
            recyclerView.setAdapter(adapter);
            // Hides the empty-state message once rows exist; nothing in this class shows it again.
            validationMsg.setVisibility(View.GONE);

        } else {
            Toast.makeText(Report.this, "No data available for seven days...", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Maps rows the same way as getDataSevenDays, but over the user-chosen startDate to endDate
     * range.
     */
    private void getReportLocalDatabase() {


        reportListsDateWise = new ArrayList<>();

        List<HashMap<String, String>> reportsDateWise = userDb.getNewReportsFilterDateWise(sqLiteDatabase,
                startDate, endDate, getIntent().getStringExtra("agentDesc"));
        for (HashMap<String, String> hashMap : reportsDateWise) {
            String vDate = hashMap.get("vDate");
            String vNo = hashMap.get("vNo");
            String glDesc = hashMap.get("glDesc");
            ReportLists reportList = new ReportLists(vNo, vDate);
            reportListsDateWise.add(reportList);
        }

        if (reportListsDateWise.size() > 0) {
            adapter = new ReportAdapter(Report.this, reportListsDateWise);
            adapter.notifyDataSetChanged();
            recyclerView.setAdapter(adapter);
            validationMsg.setVisibility(View.GONE);
        } else {
            Toast.makeText(Report.this, "No data available in this date...", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Returns today in the yyyy/MM/dd form that every range bound here uses.
     */
    public String CurrentDate() {

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
        Date date = new Date();

        return dateFormat.format(date);

    }

    public void hideSoftKeyboard() {
        // Without a focused view there is no window token to pass, so the call is skipped.
        if (getCurrentFocus() != null) {

            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
                    .getWindowToken(), 0);
        }
    }


    /**
     * ReportAdapter calls this when a card is clicked. It forwards the agent and the row's vDate
     * as extras to ReportOutletName.
     */
    public void onReportClicked(ReportLists reportLists12) {

        Intent i = new Intent(Report.this ,ReportOutletName.class);
        i.putExtra("agentDesc" , getIntent().getStringExtra("agentDesc"));

        i.putExtra("vDate" ,reportLists12.getVDate());

        this.startActivity(i);
    }

}
