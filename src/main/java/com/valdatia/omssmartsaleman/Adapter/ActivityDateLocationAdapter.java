/*
 * Lists ActivityStatusDataItem entries, one row per item, each row showing a time and an address,
 * and hands a tapped item back to the UserActivityDateLocation screen. The holder constructor
 * wires the click listener once per row view. onBindViewHolder fills in the text each time a row
 * is shown, looking the views up again from the holder's own itemView.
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
import com.valdatia.omssmartsaleman.activity.UserActivityDateLocation;

import java.util.List;

public class ActivityDateLocationAdapter  extends RecyclerView.Adapter {
    private final UserActivityDateLocation activity;
    private final List<ActivityStatusDataItem> data;
    private TextView time, address;
    private LinearLayout layoutTime;

    /**
     * The list is kept by reference, so later changes to it reach the rows only after the adapter
     * is notified.
     */
    public ActivityDateLocationAdapter(UserActivityDateLocation activity, List<ActivityStatusDataItem> data) {
        this.activity = activity;
        this.data = data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.time_location_layout,parent,false);
        return new DateHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ActivityStatusDataItem item=data.get(position);
        time=holder.itemView.findViewById(R.id.time);
        address=holder.itemView.findViewById(R.id.address);

        time.setText(item.getDate1());
        // An empty address is shown as "Nepal". getAddress must not return null, since equals is
        // called on it.
        address.setText(item.getAddress().equals("") ? "Nepal" : item.getAddress());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a row built for one position is reused only for
        // that same position.
        return position;
    }

    private class DateHolder extends RecyclerView.ViewHolder{

        public DateHolder(View view) {
            super(view);
            time=view.findViewById(R.id.time);
            address=view.findViewById(R.id.address);
            layoutTime=view.findViewById(R.id.layoutTime);
            layoutTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition returns NO_POSITION while a row is being removed or
                    // before a pending layout. The click is dropped then instead of indexing the
                    // list with -1.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) return;
                    activity.onItemClicked(data.get(position));
                }
            });
        }
    }
}
