/*
 * Shows a RecyclerView list of order lines, one card per VerifyOrderModal, with the item name,
 * quantity and net amount. The list is held by reference, so changes to it appear only after the
 * owner notifies the adapter.
 */
package com.valdatia.omssmartsaleman.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdatia.omssmartsaleman.Model.VerifyOrderModal;
import com.valdatia.omssmartsaleman.R;

import java.util.List;
import java.util.Locale;

public class GLDetailsAdapter extends RecyclerView.Adapter<GLDetailsAdapter.ViewHolder> {
    private final List<VerifyOrderModal> lists;
    private final Context context;

    public GLDetailsAdapter(Context context, List<VerifyOrderModal> lists) {
        this.lists = lists;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false lets the card take its layout
        // params from the RecyclerView. Attaching the card is left to the RecyclerView itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_report_details,
                parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        VerifyOrderModal onBindedHolder = lists.get(position);
        // INVISIBLE hides the next-marker but keeps its space, so the row lays out as if the
        // marker were there.
        holder.imgMarkerNext.setVisibility(View.INVISIBLE);
        holder.tv_reportItemName.setText(onBindedHolder.getItemName());
        // Both numeric strings go through Float.parseFloat. A non-numeric value throws
        // NumberFormatException and a null throws NullPointerException while the row is bound.
        float netAmount = Float.parseFloat(onBindedHolder.getNetamount());
        // Locale.US fixes a dot as the decimal separator whatever the device locale. For example,
        // a quantity of "3" shows as "Qty: 3.00" and a net amount of "125.456" as " Rs: 125.46".
        holder.tv_reportQuantity.setText("Qty: " + String.format(Locale.US, "%.2f",
                (Float.parseFloat(onBindedHolder.getQty()))));
        holder.tv_reportTotalAmount.setText(" Rs: " + String.format(Locale.US, "%.2f",
                netAmount));

    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_reportItemName;
        private TextView tv_reportQuantity;
        private TextView tv_reportTotalAmount;
        private ImageView imgMarkerNext;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_reportItemName = (TextView) itemView.findViewById(R.id.reportItemName);
            tv_reportQuantity = (TextView) itemView.findViewById(R.id.reportItemQuantity);
            tv_reportTotalAmount = (TextView) itemView.findViewById(R.id.reportTotalAmount);
            imgMarkerNext = (ImageView) itemView.findViewById(R.id.imgMarkerNext);
            tv_reportTotalAmount.setVisibility(View.VISIBLE);
        }
    }
}
