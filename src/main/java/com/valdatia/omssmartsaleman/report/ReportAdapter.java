/*
 * Binds ReportLists entries to report-date cards for the Report activity. Each row's vDate is
 * parsed as yyyy-MM-dd and shown twice: in the device's long date format and as the weekday name.
 * A click resolves the holder's current adapter position and hands that entry to
 * Report.onReportClicked, which is why the constructor takes a Report rather than a plain Context.
 */
package com.valdatia.omssmartsaleman.report;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdatia.omssmartsaleman.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ReportAdapter extends RecyclerView.Adapter<ReportAdapter.ViewHolder> {

    /**
     * The list is the caller's own reference, kept as passed; the adapter only reads it.
     */
    private List<ReportLists> reportLists;

    private Report context;
    /**
     * Holds the long-form date of the most recent bind; only onBindViewHolder writes it.
     */
    private String finalDate;



    public ReportAdapter(Report context, List<ReportLists> reportList){
        this.context = context;
        this.reportLists=reportList;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_report, parent, false);

        ViewHolder vhItem = new ViewHolder(v);

        return vhItem;

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {


        ReportLists reportLists1 = reportLists.get(position);

        String vDate = reportLists1.getVDate();

        SimpleDateFormat realDate = new SimpleDateFormat("yyyy-MM-dd");
        // EEEE formats the full weekday name in the default locale, e.g. Monday.
        SimpleDateFormat today = new SimpleDateFormat("EEEE");

        // Follows the device's date settings, so the card text can differ between devices for the
        // same vDate.
        DateFormat longDateFormat = android.text.format.DateFormat.getLongDateFormat(context);
        Date dt = null;


        // If vDate does not match yyyy-MM-dd, the stack trace is printed and dt stays null.
        try {
            dt = realDate.parse(vDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        String dayOfTheWeek = today.format(dt);

        finalDate = longDateFormat.format(dt);

        holder.tv_reportDate.setText(finalDate);
        holder.tv_reportDay.setText(dayOfTheWeek);

        Log.d("reports" , reportLists1.getVDate());

    }

    @Override
    public int getItemCount() {
        return reportLists.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder  {

        private TextView tv_reportDate;
        private ImageView iv_reportIcon;
        private TextView tv_reportDay;

        public ViewHolder(View view) {
            super(view);


            iv_reportIcon = (ImageView) view.findViewById(R.id.reportDateIcon);

            tv_reportDate =(TextView)view.findViewById(R.id.reportDateText);

            tv_reportDay = (TextView)view.findViewById(R.id.reportDay);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time, so it reflects inserts or removals since
                    // binding. NO_POSITION means the holder is no longer bound, and the click is
                    // dropped.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) return;

                    context.onReportClicked(reportLists.get(position));
                }
            });

        }



    }
}
