/*
 * Shows a history of leave requests in a RecyclerView, one LeaveDb per row, with labelled
 * description, days, reason, balance and memo plus a from/to range. A status of "0" gives the row
 * its own background and shows the stored dates in full; any other status shows only their first
 * ten characters. The row views are adapter fields shared by all holders, so onBindViewHolder
 * looks them up again in the row it is filling.
 */
package com.valdatia.omssmartsaleman.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdatia.omssmartsaleman.Model.Leave.LeaveDb;
import com.valdatia.omssmartsaleman.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class LeaveTakenAdapter extends RecyclerView.Adapter {

    private final Context context;
    private final List<LeaveDb> data;
    private TextView desc, from, to, days, reason, balance, memo;
    private LinearLayout layoutLeave;


    private class LeaveHolder extends RecyclerView.ViewHolder {

        public LeaveHolder(View itemView) {
            super(itemView);

            desc = (TextView) itemView.findViewById(R.id.desc);
            from = (TextView) itemView.findViewById(R.id.from);
            to = (TextView) itemView.findViewById(R.id.to);
            days = (TextView) itemView.findViewById(R.id.days);
            reason = (TextView) itemView.findViewById(R.id.reason);
            balance = (TextView) itemView.findViewById(R.id.balance);
            memo = (TextView) itemView.findViewById(R.id.memo);
            layoutLeave = (LinearLayout) itemView.findViewById(R.id.layoutLeave);
        }
    }

    public LeaveTakenAdapter(Context context, List<LeaveDb> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).
                inflate(R.layout.layout_leave_history_item, parent, false);
        return new LeaveHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final LeaveDb leave = data.get(position);
        desc = (TextView) holder.itemView.findViewById(R.id.desc);
        from = (TextView) holder.itemView.findViewById(R.id.from);
        to = (TextView) holder.itemView.findViewById(R.id.to);
        days = (TextView) holder.itemView.findViewById(R.id.days);
        reason = (TextView) holder.itemView.findViewById(R.id.reason);
        balance = (TextView) holder.itemView.findViewById(R.id.balance);
        memo = (TextView) holder.itemView.findViewById(R.id.memo);
        layoutLeave = (LinearLayout) holder.itemView.findViewById(R.id.layoutLeave);
        desc.setText("Description :  " + leave.getDescription());
        days.setText("Days :  " + leave.getDays());
        reason.setText("Reason :  " + leave.getReason());
        balance.setText("Balance :  " + leave.getBalance());
        memo.setText("Memo :  " + leave.getMemo());

        // The status is compared case-insensitively with "0"; a null status throws
        // NullPointerException here.
        if (leave.getStatus().equalsIgnoreCase("0")) {
            layoutLeave.setBackgroundColor(ContextCompat.getColor(context, R.color.formbotomcolor));
            from.setText("From :  " + leave.getfData());
            to.setText("To :  " + leave.gettDate());
        } else {
            // substring(0, 10) keeps the leading ten characters, so a value laid out as yyyy-MM-dd
            // HH:mm:ss shows as yyyy-MM-dd. A value shorter than ten characters throws
            // StringIndexOutOfBoundsException.
            from.setText("From :  " + leave.getfData().substring(0, 10));
            to.setText("To :  " + leave.gettDate().substring(0, 10));
        }


    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Formats a time given in seconds since the epoch with a SimpleDateFormat pattern, in the
     * device's default locale and time zone. For example, 86400 is scaled to 86400000 ms, which is
     * one day after the epoch.
     */
    public String getDate(long milliSeconds, String dateFormat) {
        // Create a DateFormatter object for displaying date in specified format.
        SimpleDateFormat formatter = new SimpleDateFormat(dateFormat);

        // Create a calendar object that will convert the date and time value in milliseconds to date.
        Calendar calendar = Calendar.getInstance();
        // A value above Long.MAX_VALUE / 1000 overflows silently when multiplied.
        calendar.setTimeInMillis(milliSeconds * 1000);
        return formatter.format(calendar.getTime());
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an item's id changes if rows move.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes each row its own view type. RecyclerView then never reuses
        // a holder built for one position at another, so a status background cannot carry over to
        // a row that should have none.
        return position;
    }
}
