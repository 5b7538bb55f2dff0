/*
 * Lists ActivityStatusDataItem entries as a formatted timestamp, an address and an activity text,
 * and sends a tapped item to the UserActivityTimeLocation screen. On each bind the item's date
 * string is split in two. The first ten characters are parsed as yyyy-MM-dd and written in the
 * device's long date format, and the remainder is appended as the time. The holder constructor
 * sets the click listener once per row, while binding looks the views up from the holder's
 * itemView.
 */
package com.valdatia.omssmartsaleman.Adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdatia.omssmartsaleman.Model.ActivityStatus.ActivityStatusDataItem;
import com.valdatia.omssmartsaleman.R;
import com.valdatia.omssmartsaleman.activity.UserActivityTimeLocation;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ActivityTimeLocationAdapter extends RecyclerView.Adapter {
    UserActivityTimeLocation context;
    private final List<ActivityStatusDataItem> list;
    private TextView time, address, activity;
    private LinearLayout layoutTime;


    public ActivityTimeLocationAdapter(UserActivityTimeLocation context, List<ActivityStatusDataItem> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_location_layout,parent,false);
        return new TimeHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ActivityStatusDataItem item=list.get(position);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // getLongDateFormat follows the user's locale, so the month may be spelled out and the
        // field order can vary by device.
        DateFormat date=android.text.format.DateFormat.getLongDateFormat(context);

        // date1 starts as null and stays null if parsing fails. The failure is only printed, and
        // the long-date formatter then receives null.
        Date date1 = null;
        try {
            // Only the yyyy-MM-dd prefix is parsed here, so getDate must be non-null and at least
            // ten characters long for substring to succeed.
            date1 = format.parse(item.getDate().substring(0, 10));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String nowdate=date.format(date1);
        // The time of day (from index 11, after the date and its separator) is appended after a
        // comma, so getDate must be at least 11 characters long.
        ((TextView) holder.itemView.findViewById(R.id.time)).setText(nowdate+","+item.getDate().substring(11));
        ((TextView) holder.itemView.findViewById(R.id.address)).setText(item.getAddress());
        ((TextView) holder.itemView.findViewById(R.id.activity)).setText(item.getActivity());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position is its own view type, so RecyclerView reuses a row only for the position
        // it was created for.
        return position;
    }

    private class TimeHolder extends RecyclerView.ViewHolder{

        public TimeHolder(View view) {
            super(view);
            time=view.findViewById(R.id.time);
            address=view.findViewById(R.id.address);
            activity=view.findViewById(R.id.activity);
            layoutTime=view.findViewById(R.id.layoutTime);
            layoutTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clicks that arrive while the row has no adapter position are ignored rather
                    // than reading list index -1.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) return;
                    context.onItemClicked(list.get(position));
                }
            });
        }
    }
}
