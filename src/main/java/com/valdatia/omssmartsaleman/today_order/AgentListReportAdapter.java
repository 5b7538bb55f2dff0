/*
 * Shows one row per agent in a RecyclerView, with the agent's name and sum taken from a list of
 * maps, and reports taps on a name back to TodaysOrder by row position. The adapter holds the same
 * list and activity for its whole life, so a position passed back indexes the same list that the
 * activity reads from.
 */
package com.valdatia.omssmartsaleman.today_order;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valdatia.omssmartsaleman.R;

import java.util.HashMap;
import java.util.List;

class AgentListReportAdapter extends RecyclerView.Adapter {

    /**
     * Each map is read by the keys "agents" and "sum"; a missing key is shown as the text "null".
     */
    private final List<HashMap<String,String>>data;
    private final TodaysOrder activity;
    public AgentListReportAdapter(List<HashMap<String,String>> data, TodaysOrder todaysOrder) {
        this.data=data;
        this.activity=todaysOrder;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_salesman_names,parent,false);
        return new ReportHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates ReportHolder.
        ReportHolder reportHolder=(ReportHolder) holder;
        String agents=data.get(position).get("agents");
        String total=data.get(position).get("sum");
        reportHolder.names.setText(agents);
        reportHolder.sum.setText("Total : "+total);
    }

    @Override
    public int getItemCount() {

        return data.size();
    }

    private class ReportHolder extends RecyclerView.ViewHolder {
        private final TextView names,sum;

        public ReportHolder(View itemView) {
            super(itemView);
            names=itemView.findViewById(R.id.names);
            sum=itemView.findViewById(R.id.sum);
            names.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens, not when the row is bound, so
                    // it follows the row if the list shifts. NO_POSITION means the row is no
                    // longer bound to a position, and the click is dropped.
                    int position=getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) return;
                    activity.onNameclicked(position);
                }
            });
        }
    }
}
