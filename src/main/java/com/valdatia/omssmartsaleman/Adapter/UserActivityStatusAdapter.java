/*
 * Lists agent rows for the ActivityStatus screen, one per map, each showing that map's "AgentDesc"
 * value. A tap hands the row's map to that screen's onItemClicked. It uses the same
 * sales_movement_layout row and binding as SalesMovementAdapter, and differs only in the screen
 * type it reports to.
 */
package com.valdatia.omssmartsaleman.Adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valdatia.omssmartsaleman.R;
import com.valdatia.omssmartsaleman.activity.ActivityStatus;

import java.util.HashMap;
import java.util.List;

public class UserActivityStatusAdapter extends RecyclerView.Adapter {


    ActivityStatus context;
    private final List<HashMap<String,String>> list;
    /**
     * Each new holder overwrites this field, so it ends up holding the text view of the last row
     * created.
     */
    private TextView agentDesc;

    public UserActivityStatusAdapter(ActivityStatus context, List<HashMap<String, String>> lists) {
        this.context = context;
        this.list = lists;
    }



    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view= LayoutInflater.from(context).inflate(R.layout.sales_movement_layout,viewGroup,false);
        HolderData holderData=new HolderData(view);
        return holderData;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

        // A missing "AgentDesc" key yields null, which the TextView displays as empty.
        String name=list.get(i).get("AgentDesc");
        ((TextView) viewHolder.itemView.findViewById(R.id.agentDesc)).setText(name);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A separate view type for every position, so holders are reused only for the position
        // they were made for.
        return position;
    }

    private class HolderData extends RecyclerView.ViewHolder {
        public HolderData(View view) {
            super(view);
            agentDesc=view.findViewById(R.id.agentDesc);
            agentDesc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Resolved when tapped, so the map matches the row's current position; a row
                    // with no position is ignored.
                    int position=getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) return;
                    context.onItemClicked(list.get(position));
                }
            });

        }
    }
}
