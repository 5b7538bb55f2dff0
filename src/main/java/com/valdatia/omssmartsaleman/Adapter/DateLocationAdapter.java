/*
 * Lists a salesperson's movement records as time-and-address rows. Tapping a row passes that row's
 * MovementDataItem to the `SalesMovementDateLocation` activity through `onItemClicked`. Rows are
 * read straight from the list given to the constructor, and each position is its own view type.
 */
package com.valdatia.omssmartsaleman.Adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdatia.omssmartsaleman.Model.movement.MovementDataItem;
import com.valdatia.omssmartsaleman.R;
import com.valdatia.omssmartsaleman.activity.SalesMovementDateLocation;

import java.util.List;

public class DateLocationAdapter extends RecyclerView.Adapter {
    /**
     * Typed as the concrete activity so that row clicks can call its `onItemClicked` directly.
     */
    SalesMovementDateLocation context;
    private final List<MovementDataItem> list;
    private TextView time,address;
    private LinearLayout layoutTime;

    public DateLocationAdapter(SalesMovementDateLocation context, List<MovementDataItem> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.time_location_layout,parent,false);
        return new TimeHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MovementDataItem item = list.get(position);
        time = holder.itemView.findViewById(R.id.time);
        address = holder.itemView.findViewById(R.id.address);
        time.setText(item.getDate());
        // Only an exactly empty address falls back to "Nepal"; whitespace is shown as is, and a
        // null address throws a NullPointerException.
        String address1 = item.getAddress().equals("") ? "Nepal": item.getAddress();
        address.setText(address1);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type, so holders are not shared
        // between positions.
        return position;
    }

    private class TimeHolder extends RecyclerView.ViewHolder{
        public TimeHolder(View itemView) {
            super(itemView);
            time = itemView.findViewById(R.id.time);
            address = itemView.findViewById(R.id.address);
            layoutTime = itemView.findViewById(R.id.layoutTime);

            layoutTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the holder's current position at click time. NO_POSITION means the row
                    // has no current data position, and then the click is dropped.
                    int adapterPosition = getAdapterPosition();
                    if (adapterPosition == RecyclerView.NO_POSITION) return;
                   context.onItemClicked(list.get(adapterPosition));
                }
            });
        }
    }
}
