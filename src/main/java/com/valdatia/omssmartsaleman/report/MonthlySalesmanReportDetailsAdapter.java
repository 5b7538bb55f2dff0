/*
 * Binds a salesman's monthly summary rows to the layout_user_monthly_report_details item layout,
 * one item per list element, each showing the month name and an amount prefixed with "Rs : ". The
 * list passed in is kept by reference and its size sets getItemCount. The activity argument is not
 * stored.
 */
package com.valdatia.omssmartsaleman.report;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valdatia.omssmartsaleman.Model.OrderMonthlySummary.OrderMonthlySummaryDataItem;
import com.valdatia.omssmartsaleman.R;

import java.util.List;

public class MonthlySalesmanReportDetailsAdapter extends RecyclerView.Adapter {

    private final List<OrderMonthlySummaryDataItem> data;
    /**
     * Shared by every holder and overwritten on each bind, so they refer to the right row's views
     * only during a single onBindViewHolder call.
     */
    TextView month, amount;

    public MonthlySalesmanReportDetailsAdapter(MonthlySalesmanReport monthlySalesmanReport, List<OrderMonthlySummaryDataItem> monthlySummary) {
        this.data = monthlySummary;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_user_monthly_report_details, parent, false);
        return new MonthlyReportHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        OrderMonthlySummaryDataItem summaryDataItem = data.get(position);
        // Bind to the views of the holder being bound, not the last one created.
        month = holder.itemView.findViewById(R.id.month);
        amount = holder.itemView.findViewById(R.id.amount);
        month.setText(summaryDataItem.getMonthName());
        // The amount is joined using Java's default string conversion, with no rounding or digit
        // grouping applied.
        amount.setText("Rs : " + summaryDataItem.getSalesAmount());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    private class MonthlyReportHolder extends RecyclerView.ViewHolder {
        public MonthlyReportHolder(View itemView) {
            super(itemView);

            // These lookups only set the shared fields; the holder keeps no view references of its
            // own, so binding has to look the views up again.
            month = itemView.findViewById(R.id.month);
            amount = itemView.findViewById(R.id.amount);

        }
    }
}
