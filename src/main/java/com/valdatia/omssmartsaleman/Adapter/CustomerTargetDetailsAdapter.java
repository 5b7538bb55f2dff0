/*
 * Shows one row per period of a customer's targets: target and achieved quantity and amount, plus
 * the achieved share of each as a percentage. The row TextViews are adapter-level fields that each
 * bind looks up again in the holder's view before filling it. Because `getItemViewType` returns
 * the position, each position is its own view type, so a holder is never rebound to a different
 * position.
 */
package com.valdatia.omssmartsaleman.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valdatia.omssmartsaleman.Model.CustomerTarget.CustomerTargetDetailsItem;
import com.valdatia.omssmartsaleman.R;

import java.util.List;

public class CustomerTargetDetailsAdapter extends RecyclerView.Adapter {
    private final Context context;
    private final List<CustomerTargetDetailsItem> data;
    /**
     * Shared by all rows; the values point at whichever row was created or bound last.
     */
    private TextView cName,tAmt,tQty,aQty,aAmt,aAmtP,aQtyP;
    public CustomerTargetDetailsAdapter(Context context, List<CustomerTargetDetailsItem> data){
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_customer_target_item,parent,false);
        return new CustomerDataHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CustomerTargetDetailsItem item = data.get(position);
        cName = holder.itemView.findViewById(R.id.cName);
        tQty = holder.itemView.findViewById(R.id.tQty);
        tAmt = holder.itemView.findViewById(R.id.tAmt);
        aQty = holder.itemView.findViewById(R.id.aQty);
        aAmt = holder.itemView.findViewById(R.id.aAmt);
        aAmtP = holder.itemView.findViewById(R.id.aAmtP);
        aQtyP = holder.itemView.findViewById(R.id.aQtyP);
        cName.setText(item.getNepaliMonth());
        tQty.setText(item.getTargetQty());
        tAmt.setText(item.getTargetAmount());
        aQty.setText(item.getAchieveQty());
        aAmt.setText(item.getAchieveAmount());

        // Percent achieved is achieved ÷ target × 100; for example, achieved qty "45" over target
        // "60" gives 0.75, shown as "75.00". A target of "0" gives Infinity or NaN, and
        // non-numeric or null text throws.
        float achieveQty = Float.parseFloat(item.getAchieveQty())/Float.parseFloat(item.getTargetQty());
        float achieveAmt = Float.parseFloat(item.getAchieveAmount())/Float.parseFloat(item.getTargetAmount());
        achieveQty = achieveQty*100;
        achieveAmt = achieveAmt*100;
        // Formatting uses the device's default locale, so the decimal separator may vary.
        aQtyP.setText(String.format("%.2f",achieveQty));
        aAmtP.setText(String.format("%.2f",achieveAmt));

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position, so RecyclerView keeps a separate recycle pool for each row.
        return position;
    }

    private class CustomerDataHolder extends RecyclerView.ViewHolder{
        public CustomerDataHolder(View itemView) {
            super(itemView);
            cName  = itemView.findViewById(R.id.cName);
            tQty = itemView.findViewById(R.id.tQty);
            tAmt = itemView.findViewById(R.id.tAmt);
            aQty = itemView.findViewById(R.id.aQty);
            aAmt = itemView.findViewById(R.id.aAmt);
            aAmtP = itemView.findViewById(R.id.aAmtP);
            aQtyP = itemView.findViewById(R.id.aQtyP);
        }
    }
}
