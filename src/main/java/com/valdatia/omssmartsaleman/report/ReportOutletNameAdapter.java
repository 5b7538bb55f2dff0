/*
 * RecyclerView adapter that shows each ReportOutletNameList's outlet name in a
 * card_report_outlet_name row and sends taps back to the ReportOutletName activity. It reads the
 * same list object the activity fills, so the list must be filled before display or the adapter
 * notified after changes.
 */
package com.valdatia.omssmartsaleman.report;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valdatia.omssmartsaleman.R;

import java.util.List;

public class ReportOutletNameAdapter extends RecyclerView.Adapter<ReportOutletNameAdapter.ViewHolder> {

    /**
     * Typed as ReportOutletName rather than Context so that the click handler can call
     * returnValues.
     */
    private ReportOutletName context;
    private List<ReportOutletNameList> reportOutletNameLists;

    public ReportOutletNameAdapter(ReportOutletName context, List<ReportOutletNameList> reportOutletNameLists) {
        this.context = context;
        this.reportOutletNameLists = reportOutletNameLists;
    }
    @Override
    public ReportOutletNameAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_report_outlet_name, parent, false);
        return new ReportOutletNameAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ReportOutletNameAdapter.ViewHolder holder, int position) {
        ReportOutletNameList list = reportOutletNameLists.get(position);
        holder.tv_reportOutletName.setText(list.getOutletName());
    }

    @Override
    public int getItemCount() {
        return reportOutletNameLists.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_reportOutletName;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_reportOutletName = (TextView) itemView.findViewById(R.id.reportOutletName);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The position is read when the tap happens, not captured at bind time, so it
                    // stays correct after items move. NO_POSITION appears while the item is
                    // removed or a layout is pending, and the tap is then ignored.
                    int pos = getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) return;
                    ReportOutletNameList list = reportOutletNameLists.get(pos);
                    context.returnValues(list);

                }
            });

        }
    }
}
