/*
 * Shows a list of string maps as rows of layout_user_lists and sends taps back to the ReportNew
 * screen that owns the adapter. The adapter keeps the list reference it is given, so the rows and
 * the item count always follow that list.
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

/**
 * One row per agent of the stored report (key agentDesc). A tap hands that row's map to
 * ReportNew.onItemClicked.
 */
public class ReportOutletUserAdapter extends RecyclerView.Adapter {
    private final ReportNew context;
    private final List<HashMap<String, String>> data;

    public ReportOutletUserAdapter(ReportNew reportNew, List<HashMap<String, String>> userData) {
        this.context = reportNew;
        this.data = userData;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_user_lists, parent, false);
        return new UserHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((UserHolder) holder).username.setText(data.get(position).get("agentDesc"));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * The click listener is set once per holder, not on each bind. The row's position is therefore
     * looked up only when the tap happens.
     */
    private class UserHolder extends RecyclerView.ViewHolder {
        private final TextView username;

        public UserHolder(View itemView) {
            super(itemView);
            username = itemView.findViewById(R.id.username);
            username.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition returns NO_POSITION (-1) while the row is being removed
                    // or the data has changed before the next layout. Returning early prevents
                    // data.get(-1) from throwing.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) return;
                    context.onItemClicked(data.get(position));
                }
            });
        }
    }
}
