/*
 * Shows today's order report for one outlet as a summary header above a list of item lines.
 * onCreateView opens the local database and queries a summary by today's date and the outlet code
 * from the host's intent, then writes the values into the header views. getReportDetails then
 * queries today's item lines into ReportDetailsList entries. The database is closed after both
 * queries, and only then is the filled list bound to a ReportDetailsAdapter.
 */
package com.valdatia.omssmartsaleman.Fragment;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valdatia.omssmartsaleman.R;
import com.valdatia.omssmartsaleman.local_db.UserDb;
import com.valdatia.omssmartsaleman.report.ReportDetailsAdapter;
import com.valdatia.omssmartsaleman.report.ReportDetailsList;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class Report extends Fragment {
    private String outletCode;
    private String outletName;

    private RelativeLayout rl_todayReportRelativeReport;
    private RecyclerView recyclerView;
    private ReportDetailsAdapter adapter;
    private List<ReportDetailsList> reportDetailsLists;

    private TextView tv_outletName;
    private TextView tv_totalItems;
    private TextView tv_totalBrands;
    private TextView tv_totalAmount;
    private TextView tv_reportValidationMsg;

    private UserDb userDb;
    private SQLiteDatabase sqLiteDatabase;

    public Report() {
        // Required empty public constructor
    }

    /**
     * Returns today's date as yyyy-MM-dd in the default time zone. Both queries use it as their
     * date key, so stored dates must be in the same form to match.
     */
    public String getDateTimeFormatted() {
        Date date = Calendar.getInstance().getTime();
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String data = dateFormat.format(date);
        return data;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_report, container, false);

        outletCode = getActivity().getIntent().getStringExtra("OutletCode");
        outletName = getActivity().getIntent().getStringExtra("OutletNameActivity");

        rl_todayReportRelativeReport = view.findViewById(R.id.todayReportRelativeReport);

        tv_outletName = view.findViewById(R.id.reportOutletName);
        tv_totalItems = view.findViewById(R.id.reportTotalItems);
        tv_totalBrands = view.findViewById(R.id.reportTotalBrands);
        tv_totalAmount = view.findViewById(R.id.reportTotalAmount);
        tv_reportValidationMsg = view.findViewById(R.id.reportValidationMsg);

        userDb = new UserDb(getContext());
        sqLiteDatabase = userDb.getReadableDatabase();

        ArrayList<HashMap> hashMaps = userDb.getReportTodayOutletDetails(getDateTimeFormatted(), outletCode, sqLiteDatabase);
        Log.d("ArrayList", hashMaps.toString());
        // Each summary row overwrites the header views, so when several rows come back, the last
        // one is what stays on screen.
        for (HashMap map : hashMaps) {
            if (hashMaps.size() == 0) {
                rl_todayReportRelativeReport.setVisibility(View.GONE);
                tv_reportValidationMsg.setVisibility(View.VISIBLE);
                tv_reportValidationMsg.setText("No Reports are available for this OutletActivity");
            }
            tv_outletName.setText(outletName);
            // item_code and product_group_id are shown as counts with " SKUS" and " Brands" after
            // them, and total is shown after a "Total Rs" label.
            tv_totalItems.setText(((String) map.get("item_code")) + "  SKUS");
            tv_totalBrands.setText(((String) map.get("product_group_id")) + "  Brands");
            tv_totalAmount.setText("Total Rs  " + ((String) map.get("total")));
        }

        recyclerView = view.findViewById(R.id.fragmentReportRecyclerView);

        reportDetailsLists = new ArrayList<>();

        recyclerView.hasFixedSize();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // This must run before userDb.close() below, because it reuses the sqLiteDatabase opened
        // above.
        getReportDetails();
        userDb.close();

        // The adapter is created after the list is filled, so it starts out with every item line.
        adapter = new ReportDetailsAdapter(getContext(), reportDetailsLists);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        return view;
    }

    private void getReportDetails() {
        // Queries by outlet code and today's date. The arguments here are outlet first, then date,
        // which is the reverse of the summary query.
        ArrayList<HashMap> hashMaps = userDb.getReportToadyOutletItemDetails(outletCode, getDateTimeFormatted(), sqLiteDatabase);
        // With no item lines, the whole summary layout is hidden and the message is shown instead,
        // even if the summary query returned a row.
        if (hashMaps.size() == 0) {
            rl_todayReportRelativeReport.setVisibility(View.GONE);
            tv_reportValidationMsg.setVisibility(View.VISIBLE);
            tv_reportValidationMsg.setText("No Reports are available for this OutletActivity");
        }
        for (HashMap map : hashMaps) {
            String item_name = (String) map.get("item_desc");
            String qtyNum = (String) map.get("item_qty_ordered");
            String sum = (String) map.get("total");

            // Adds one entry per row, built from item_desc, item_qty_ordered and total, in the
            // order the query returns them.
            ReportDetailsList reportDetailsList = new ReportDetailsList(item_name, qtyNum, sum);
            reportDetailsLists.add(reportDetailsList);
        }
    }
}
