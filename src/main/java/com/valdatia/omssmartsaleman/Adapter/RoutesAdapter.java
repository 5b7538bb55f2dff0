/*
 * Lists route groups in a RecyclerView, shows each group's name on a background coloured by its
 * status, and passes a tapped group to the RoutesNew activity. The context used for inflating and
 * colours and the activity used for callbacks are passed in separately.
 */
package com.valdatia.omssmartsaleman.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valdatia.omssmartsaleman.Model.Group;
import com.valdatia.omssmartsaleman.R;
import com.valdatia.omssmartsaleman.field_work.RoutesNew;

import java.util.ArrayList;

public class RoutesAdapter extends RecyclerView.Adapter {

    private final Context routesNew;
    private TextView textRoutes;
    private final ArrayList<Group> data;
    private final RoutesNew activity;

    private class RoutesHolder extends RecyclerView.ViewHolder {

        public RoutesHolder(View itemView) {
            super(itemView);

            textRoutes = (TextView) itemView.findViewById(R.id.textRoutes);

            textRoutes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition is -1 (NO_POSITION) while the row is detached or a layout
                    // is pending; such a tap is ignored.
                    int pos = getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) return;
                    // Reading the position at tap time keeps it matched to the list as it is now.
                    activity.onRoutesClicked(data.get(pos));
                }
            });
        }
    }

    public RoutesAdapter(Context routesNew, ArrayList<Group> data, RoutesNew activity) {
        this.routesNew = routesNew;
        this.data = data;
        this.activity = activity;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(routesNew).
                inflate(R.layout.layout_routes, parent, false);
        return new RoutesHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Group group = data.get(position);
        // A local lookup is used instead of the textRoutes field, which the holder constructor
        // last set for the most recently created row.
        TextView textRoutes = (TextView) holder.itemView.findViewById(R.id.textRoutes);
        textRoutes.setText(group.getName());

        // Status "1" gets the saved colour and "2" the synced colour; any other value leaves the
        // background as inflated. A null status throws NullPointerException on equals.
        if (group.getStatus().equals("1")) {
            textRoutes.setBackgroundColor(ContextCompat.getColor(routesNew,R.color.orders_saved));
        }else if (group.getStatus().equals("2")){
            textRoutes.setBackgroundColor(ContextCompat.getColor(routesNew,R.color.orders_synced));
        }

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so holders are never reused across positions and a
        // colour set for one group cannot appear on another.
        return position;
    }
}
