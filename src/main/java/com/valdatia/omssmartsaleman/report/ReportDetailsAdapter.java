/*
 * Binds ReportDetailsList items to item cards showing the name, the quantity with a "Qty:" prefix
 * and the amount with a "Rs:" prefix. The adapter reads the list it was given directly. The
 * activity must therefore fill that list before attaching the adapter, or notify it after any
 * change.
 */
package com.valdatia.omssmartsaleman.report;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdatia.omssmartsaleman.R;

import java.util.List;

public class ReportDetailsAdapter extends RecyclerView.Adapter<ReportDetailsAdapter.ViewHolder> {

    private List<ReportDetailsList> reportDetailsLists;
    /**
     * Each new ViewHolder replaces this with its own view's context.
     */
    private Context context;


    public ReportDetailsAdapter(Context context, List<ReportDetailsList> reportDetailsList){
        this.context = context;
        this.reportDetailsLists=reportDetailsList;

    }


    @Override
    public ReportDetailsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_report_details, parent, false);

        ViewHolder vhItem = new ViewHolder(v);

        return vhItem;


    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        ReportDetailsList reportDetailsList = reportDetailsLists.get(position);
        // The card's next-arrow marker is hidden on every bind, and no click handler is set on
        // these rows. INVISIBLE keeps the marker's space, so the text does not shift.
        holder.imgMarkerNext.setVisibility(View.INVISIBLE);
        holder.tv_reportItemName.setText(reportDetailsList.getItemName());
        // A quantity of 5 shows as "Qty: 5"; the string is shown as stored, without any number
        // formatting.
        holder.tv_reportQuantity.setText("Qty: " + reportDetailsList.getQuantity());
        holder.tv_reportTotalAmount.setText(" Rs: " + reportDetailsList.getTotalAmount());
    }

    @Override
    public int getItemCount() {
        return reportDetailsLists.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        private TextView tv_reportItemName;
        private TextView tv_reportQuantity;
        private TextView tv_reportTotalAmount;
        private ImageView imgMarkerNext;

        public ViewHolder(View view) {
            super(view);
            // Overwrites the adapter's context field with the inflated view's context.
            context = view.getContext();
            tv_reportItemName = (TextView) view.findViewById(R.id.reportItemName);
            tv_reportQuantity = (TextView) view.findViewById(R.id.reportItemQuantity);
            tv_reportTotalAmount = (TextView) view.findViewById(R.id.reportTotalAmount);
            imgMarkerNext = (ImageView) view.findViewById(R.id.imgMarkerNext);
            // Forces the amount view visible, whatever visibility the card layout declares.
            tv_reportTotalAmount.setVisibility(View.VISIBLE);
        }


    }
}
