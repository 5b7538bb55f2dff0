/*
 * Shows an outlet's past order reports as an expandable list with one group per date. When the
 * view is created it reads the outlet code from the host activity's intent and queries the local
 * database once for the summary rows. For each summary row it queries the item lines of that
 * outlet and date, and these fill the group's children. The finished groups go to a
 * CalendarAdapter, and an expand listener keeps at most one group open.
 */
package com.valdatia.omssmartsaleman.Fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.valdatia.omssmartsaleman.Adapter.CalendarAdapter;
import com.valdatia.omssmartsaleman.Model.CalendarChild;
import com.valdatia.omssmartsaleman.Model.CalendarGroup;
import com.valdatia.omssmartsaleman.R;
import com.valdatia.omssmartsaleman.local_db.UserDb;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class CalendarFragment extends Fragment {

    private ExpandableListView listView;
    private CalendarAdapter adapter;

    private ArrayList<CalendarGroup> ExpListItems;
    private ArrayList<CalendarChild> calendarChildren;
    private UserDb userDb;
    private SQLiteDatabase sqLiteDatabase;

    private String outletCode;
    private TextView tv_calendarValidationMsg;

    /**
     * Holds the position of the open group, or -1 before any group has been expanded.
     */
    private int lastExpandedPosition = -1;

    public CalendarFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_calendar, container, false);

        outletCode = getActivity().getIntent().getStringExtra("OutletCode");
        tv_calendarValidationMsg = view.findViewById(R.id.calendarValidationMsg);

        userDb = new UserDb(getContext());
        Log.d("OutletCode CaleFrag", outletCode);

        listView = view.findViewById(R.id.calendarExpList);

        // All queries run synchronously inside this call, so the view is already filled when it is
        // returned.
        getReportDetails();

        // keep only one group expanded at a time
        listView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int i) {
                // Example: with group 2 open, expanding group 4 collapses 2 and stores 4. If group
                // 4 is closed by hand and expanded again, the collapse is skipped because i equals
                // the stored position.
                if (lastExpandedPosition != -1 && i != lastExpandedPosition) {
                    listView.collapseGroup(lastExpandedPosition);
                }
                lastExpandedPosition = i;
            }
        });

        return view;
    }

    private void getReportDetails() {
        // The dialog is shown and dismissed within this one call on the calling thread, and the
        // user cannot cancel it in between.
        final ProgressDialog progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage("Populating outlet list...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        ExpListItems = new ArrayList<>();
        sqLiteDatabase = userDb.getReadableDatabase();
        ArrayList<HashMap> hashMaps = userDb.getReportDateOutletDetails(outletCode, sqLiteDatabase);
        // With no rows the message is shown, but the rest of the method still runs and sets an
        // adapter over an empty list.
        if (hashMaps.size() == 0) {
            tv_calendarValidationMsg.setVisibility(View.VISIBLE);
            tv_calendarValidationMsg.setText("No Calender Reports are available for this OutletActivity");
        }
        for (HashMap map : hashMaps) {
            CalendarGroup calendarGroup = new CalendarGroup();
            // Each group gets a new child list. The list is attached to the group before it is
            // filled, and the rows added below still show up because the group holds that same
            // list object.
            calendarChildren = new ArrayList<>();
            calendarGroup.setName(convertShortDate(getContext(), (String) map.get("vdate")));
            calendarGroup.setBrandNum((String) map.get("product_group_id"));
            calendarGroup.setSKUNum((String) map.get("item_id"));
            calendarGroup.setTotalQTYNum((String) map.get("net_amount"));
            calendarGroup.setOutletCode((String) map.get("outlet_code"));
            calendarGroup.setTodayOrderChildList(calendarChildren);
            ExpListItems.add(calendarGroup);
            // The item query gets the raw vdate from the row, not the formatted name, so the key
            // stays in the stored date form.
            ArrayList<HashMap> reportDateOutletItemDetails = userDb.getReportDateOutletItemDetails(((String) map.get("outlet_code")), ((String) map.get("vdate")), sqLiteDatabase);
            for (HashMap map1 : reportDateOutletItemDetails) {
                CalendarChild calendarChild = new CalendarChild();
                calendarChild.setName((String) map1.get("item_name"));
                calendarChild.setQuantityNum((String) map1.get("quantity"));
                calendarChild.setQuantityTotal((String) map1.get("net_amount"));
                calendarChildren.add(calendarChild);
            }
        }
        adapter = new CalendarAdapter(getContext(), ExpListItems);
        listView.setAdapter(adapter);
        // The helper is closed only after every query, because the child queries reuse the same
        // database handle.
        userDb.close();
        progressDialog.dismiss();
    }

    /**
     * Parses a yyyy-MM-dd string and formats it again in the device locale's long date style,
     * taken from the given context.
     */
    private String convertShortDate(Context context, String date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        java.text.DateFormat df = android.text.format.DateFormat.getLongDateFormat(context);
        Date dateConverted = null;
        try {
            dateConverted = sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return df.format(dateConverted);
    }

}
