/*
 * Lists leave types in a RecyclerView with each type's day count, taken and balance figures, and
 * passes taps back to the LeaveNotification activity. A tap on the description reports the item
 * and its position; a tap on the arrow reports only the item. The activity marks one row as chosen
 * through setNotifiyDataItem, which rebinds every row. The row views are adapter fields rather
 * than holder fields, so they point at whichever row was created or bound last.
 */
package com.valdatia.omssmartsaleman.Adapter;

import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdatia.omssmartsaleman.Model.Leave.LeaveItem;
import com.valdatia.omssmartsaleman.R;
import com.valdatia.omssmartsaleman.activity.LeaveNotification;

import java.util.List;

public class LeaveAdapter extends RecyclerView.Adapter {

    private final LeaveNotification activity;
    private TextView leaveDay, leaveDescription,
            leaveTaken, leaveBalance;
    private ImageView arrowDetails;
    private final List<LeaveItem> leave;
    private LinearLayout layoutLeave;
    /**
     * Position of the highlighted row; -1 means none is chosen. Rows with no balance are greyed
     * out only while it is -1.
     */
    private int lastPosition = -1;

    private class LeaveHolder extends RecyclerView.ViewHolder {

        public LeaveHolder(View itemView) {
            super(itemView);
            leaveDescription = (TextView) itemView.findViewById(R.id.leaveDescription);
            layoutLeave = (LinearLayout) itemView.findViewById(R.id.layoutLeave);
            leaveDay = (TextView) itemView.findViewById(R.id.leaveDay);
            leaveTaken = (TextView) itemView.findViewById(R.id.takenLeave);
            leaveBalance = (TextView) itemView.findViewById(R.id.leaveBalance);
            arrowDetails = (ImageView) itemView.findViewById(R.id.arrowDetails);
            leaveDescription.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the row is
                    // detached or a layout is pending; such a tap is ignored.
                    int pos = getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // The position is read at tap time rather than captured at bind time, so it
                    // matches the list as it is now.
                    activity.onLeaveclicked(leave.get(pos), pos);
                }
            });

            arrowDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos = getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) return;
                    activity.onArrowClicked(leave.get(pos));
                }
            });
        }
    }

    public LeaveAdapter(LeaveNotification activity, List<LeaveItem> leave) {
        this.activity = activity;
        this.leave = leave;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(activity).
                inflate(R.layout.layout_leave_item, parent, false);
        return new LeaveHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        LeaveItem leaveItem = leave.get(position);
        // The shared view fields are looked up again because the holder constructor last set them
        // for the most recently created row, not necessarily this one.
        leaveDescription = (TextView) holder.itemView.findViewById(R.id.leaveDescription);
        layoutLeave = (LinearLayout) holder.itemView.findViewById(R.id.layoutLeave);
        leaveDay = (TextView) holder.itemView.findViewById(R.id.leaveDay);
        leaveTaken = (TextView) holder.itemView.findViewById(R.id.takenLeave);
        leaveBalance = (TextView) holder.itemView.findViewById(R.id.leaveBalance);
        leaveDescription.setText(leaveItem.getLeaveDesc());
        leaveDay.setText(leaveItem.getLeaveDay());
        leaveTaken.setText(leaveItem.getTakenleave());
        leaveBalance.setText(leaveItem.getBalanceLeave());
        if (lastPosition == -1) {
            // Only while nothing is chosen, a balance of exactly "0" makes the description
            // unclickable and greys the row, so taps on it are not delivered. A value such as
            // "0.0" does not match.
            if (leaveItem.getBalanceLeave().equalsIgnoreCase("0")) {
                leaveDescription.setClickable(false);
                layoutLeave.setBackgroundColor(ContextCompat.getColor(activity, R.color.field_disabled));
            }
        }
        // The chosen row gets the light-blue background; while lastPosition is -1 no position
        // matches.
        if (lastPosition == position) {
            layoutLeave.setBackgroundColor(ContextCompat.getColor(activity, R.color.blue_light));
        }
    }

    @Override
    public int getItemCount() {
        return leave.size();
    }

    /**
     * Stores the chosen position and calls notifyDataSetChanged, so every visible row is bound
     * again and picks up the new highlight.
     */
    public void setNotifiyDataItem(int position) {
        lastPosition = position;
        notifyDataSetChanged();

    }
}
