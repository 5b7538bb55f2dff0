/*
 * Lists MovementDataItem entries as time and address rows for the SalesMovementTimeLocation
 * screen, and passes the tapped item to its onItemClicked. It works like
 * SalesmanMovementTimeAdapter, but it uses the time_location_layout row and shows getDateTime
 * instead of getTime. An empty address is shown as "Nepal".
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
import com.valdatia.omssmartsaleman.activity.SalesMovementTimeLocation;

import java.util.List;

public class TimeLocationAdapter extends RecyclerView.Adapter {

    SalesMovementTimeLocation context;
    private final List<MovementDataItem> list;
    /**
     * Each new holder overwrites these fields, so they hold the views of the last row created;
     * binding does not use them.
     */
    private TextView time,address;
    private LinearLayout layoutTime;

    public TimeLocationAdapter(SalesMovementTimeLocation context, List<MovementDataItem> list) {
        this.context=context;
        this.list=list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.time_location_layout,viewGroup,false);
       TimeHolder timeHolder=new TimeHolder(view);
       return timeHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

        MovementDataItem movementDataItem=list.get(i);
        // Locals found in this row shadow the adapter fields, so each bind writes only to its own
        // row.
        TextView time=viewHolder.itemView.findViewById(R.id.time);
        TextView address=viewHolder.itemView.findViewById(R.id.address);
        time.setText(movementDataItem.getDateTime());
        // Only an exact empty string falls back to "Nepal"; any other text, blanks included, is
        // shown unchanged.
        address.setText(movementDataItem.getAddress().equals("")?"Nepal":movementDataItem.getAddress());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, which limits holder reuse to that position.
        return position;
    }

    private class TimeHolder extends RecyclerView.ViewHolder {
        public TimeHolder(View view) {
            super(view);
            time=view.findViewById(R.id.time);
            address=view.findViewById(R.id.address);
            layoutTime=view.findViewById(R.id.layoutTime);

            layoutTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Position is resolved on tap, not at bind; NO_POSITION means the row is
                    // leaving or not yet laid out, so nothing is reported.
                    int position=getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) return;
                    context.onItemClicked(list.get(position));
                }
            });
        }


    }
}
