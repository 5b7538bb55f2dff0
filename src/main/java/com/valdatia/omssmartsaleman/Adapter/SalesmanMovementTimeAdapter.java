/*
 * Lists MovementDataItem entries as rows of time and address for the SalesmanMovementTimeLocation
 * screen, and passes the tapped item back through onItemClicked. Rows show the item's getTime
 * value. An empty address is shown as the text "Nepal".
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
import com.valdatia.omssmartsaleman.activity.SalesmanMovementTimeLocation;

import java.util.List;

public class SalesmanMovementTimeAdapter extends RecyclerView.Adapter {

    private final SalesmanMovementTimeLocation activity;
    private final List<MovementDataItem> data;
    /**
     * These fields are set by each new holder and end up pointing at the last row created. Binding
     * uses locally found views instead.
     */
    private TextView time,address;
    private LinearLayout layoutTime;

    public SalesmanMovementTimeAdapter(SalesmanMovementTimeLocation activity, List<MovementDataItem> list) {
        this.activity = activity;
        this.data = list;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.time_movemnt_location_layout, viewGroup, false);
        TimeDataHolder dataHolder = new TimeDataHolder(view);
        return dataHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

        MovementDataItem movementDataItem = data.get(i);
        // These locals shadow the adapter fields of the same names, so binding writes only to this
        // holder's own views.
        TextView time = viewHolder.itemView.findViewById(R.id.time);
        TextView address = viewHolder.itemView.findViewById(R.id.address);
        time.setText(movementDataItem.getTime());
        // Only an exact empty string is replaced, so an address made only of spaces is shown as it
        // is.
        address.setText(movementDataItem.getAddress().equals("")?"Nepal":movementDataItem.getAddress());

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position, so a holder is only reused for the same position.
        return position;
    }

    private class TimeDataHolder extends RecyclerView.ViewHolder {

        public TimeDataHolder(View view) {
            super(view);
            time=view.findViewById(R.id.time);
            address=view.findViewById(R.id.address);
            layoutTime=view.findViewById(R.id.layoutTime);
            // Clicks are taken on the whole layoutTime container, so a tap anywhere on the row
            // reports the item.
            layoutTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Looked up at click time so the item matches the row's current position;
                    // unmapped rows are skipped.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) return;
                    activity.onItemClicked(data.get(position));
                }
            });
        }
    }


}
