/*
 * Shows the salesman names from the stored summary as a list and reports taps back to
 * MonthlyReport. Each element is a map whose "AgentDesc" value is displayed. The whole map goes to
 * MonthlyReport.onItemClicked, which reads AgentCode and AgentDesc to open the detail screen. The
 * click listener is set once per holder and looks up its row at click time, so a recycled holder
 * reports the row it currently shows.
 */
package com.valdatia.omssmartsaleman.report;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valdatia.omssmartsaleman.R;

import java.util.HashMap;
import java.util.List;

public class MonthlyUserListAdapter extends RecyclerView.Adapter {
    /**
     * Typed as MonthlyReport rather than a plain Context so the click handler can call
     * onItemClicked directly.
     */
    private final MonthlyReport context;
    private final List<HashMap<String, String>> data;
    /**
     * Shared by all holders and replaced on each bind and each holder creation; it points at the
     * right view only during one of those calls.
     */
    private TextView username;

    public MonthlyUserListAdapter(MonthlyReport monthlyReport, List<HashMap<String, String>> userLists) {
        this.context = monthlyReport;
        this.data = userLists;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_user_lists, parent, false);
        return new MonthlyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        HashMap<String, String> stringStringHashMap = data.get(position);
        // Bind to the view of the holder being bound, not the last one created.
        username = holder.itemView.findViewById(R.id.username);
        username.setText(stringStringHashMap.get("AgentDesc"));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    private class MonthlyHolder extends RecyclerView.ViewHolder {
        public MonthlyHolder(View itemView) {
            super(itemView);
            username = itemView.findViewById(R.id.username);
            username.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = getAdapterPosition();
                    // getAdapterPosition returns NO_POSITION for an item being removed, or while
                    // adapter changes are waiting for layout; such taps are dropped instead of
                    // indexing data with -1.
                    if (index == RecyclerView.NO_POSITION) return;
                    context.onItemClicked(data.get(index));
                }
            });

        }
    }
}
