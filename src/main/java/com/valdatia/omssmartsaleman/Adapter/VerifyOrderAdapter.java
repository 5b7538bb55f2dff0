/*
 * Shows VerifyOrderModal entries as card_report_details rows in a RecyclerView. Each row's title
 * comes from getGlDesc and its quantity column is hidden. A tap on the title sends the row's
 * position to VerifyOrderActivity.onItemClicked. notifyItemClicked stores a position and redraws
 * all rows.
 */
package com.valdatia.omssmartsaleman.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdatia.omssmartsaleman.Model.VerifyOrderModal;
import com.valdatia.omssmartsaleman.R;
import com.valdatia.omssmartsaleman.activity.VerifyOrderActivity;

import java.util.List;

public class VerifyOrderAdapter extends RecyclerView.Adapter<VerifyOrderAdapter.ViewHolder> {

    /**
     * Every ViewHolder constructor replaces this with its row view's context, so once a row exists
     * it no longer holds the value given to the constructor.
     */
    private Context context;
    private List<VerifyOrderModal> verifyOrderList;
    private int lastPosition;
    private final VerifyOrderActivity activity;

    public VerifyOrderAdapter(VerifyOrderActivity activity ,Context context, List<VerifyOrderModal> List) {
        this.context = context;
        this.verifyOrderList = List;
        this.activity=activity;
    }


    @Override
    public VerifyOrderAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_report_details, parent, false);
        return new VerifyOrderAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final VerifyOrderAdapter.ViewHolder holder, final int position) {

        final VerifyOrderModal verifyOrderModal = verifyOrderList.get(position);
        holder.tv_reportItemName.setText(verifyOrderModal.getGlDesc());
        // INVISIBLE, not GONE, keeps the quantity view's space in the row layout.
        holder.tv_reportQuantity.setVisibility(View.INVISIBLE);

        // A new listener is set on each bind and captures this bind's position. That position
        // stays current as long as list changes are followed by notifyDataSetChanged or a rebind
        // of the row.
        holder.tv_reportItemName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onItemClicked(position);
            }
        });
    }


    @Override
    public int getItemCount() {
        return verifyOrderList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_reportItemName;
        private TextView tv_reportQuantity;
        private TextView rate;
        private TextView amt;
        private TextView brand;
        private TextView glCode;
        private TextView glDesc;
        private LinearLayout llDetails;
        private LinearLayout lineView;
        private LinearLayout layoutVerify;

        /**
         * Finds the card's views once, when the row is created, so binding does not search the
         * view tree again.
         */
        public ViewHolder(View view) {
            super(view);
            context = view.getContext();
            tv_reportItemName = (TextView) view.findViewById(R.id.reportItemName);
            tv_reportQuantity = (TextView) view.findViewById(R.id.reportItemQuantity);
            rate = (TextView) view.findViewById(R.id.rate);
            amt = (TextView) view.findViewById(R.id.netAmt);
            brand = (TextView) view.findViewById(R.id.brand);
            glCode = (TextView) view.findViewById(R.id.glCode);
            glDesc = (TextView) view.findViewById(R.id.glDesc);
            llDetails = (LinearLayout) view.findViewById(R.id.ll_details);
            lineView = (LinearLayout) view.findViewById(R.id.view);
            layoutVerify=(LinearLayout) view.findViewById(R.id.layoutVerify);
        }
    }

    /**
     * Every row is redrawn, not just the rows at the old and new positions.
     */
    public void notifyItemClicked(int lastPosition) {
        this.lastPosition = lastPosition;
        notifyDataSetChanged();
    }

}
