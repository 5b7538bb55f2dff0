/*
 * Shows target-versus-achievement rows from a TargetDataItem list, labelled with getNepaliMonth
 * instead of an agent name. It reuses the agent row layout and its two percentage columns. Rows
 * have no click handling. The holder only looks up the views, and onBindViewHolder looks them up
 * again from the holder's itemView and fills them in.
 */
package com.valdatia.omssmartsaleman.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valdatia.omssmartsaleman.Model.CoverageProd.TargetDataItem;
import com.valdatia.omssmartsaleman.R;

import java.util.List;

public class AgentTargetDetailsAdapter extends RecyclerView.Adapter {
    private final List<TargetDataItem> data;
    private final Context context;
    private TextView cName, tQty, tAmt, aQty, aAmt,aQtyP,aAmtP;

    public AgentTargetDetailsAdapter(Context context, List<TargetDataItem> data) {
        this.context=context;
        this.data=data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row the parent's layout
        // params and leaves attaching it to RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_customer_target_item, parent, false);
        return new AgentDetailsDataHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TargetDataItem item= data.get(position);
        View view = holder.itemView;
        cName = view.findViewById(R.id.cName);
        tQty = view.findViewById(R.id.tQty);
        tAmt = view.findViewById(R.id.tAmt);
        aQty = view.findViewById(R.id.aQty);
        aAmt = view.findViewById(R.id.aAmt);
        aAmtP = view.findViewById(R.id.aAmtP);
        aQtyP = view.findViewById(R.id.aQtyP);
        cName.setText(item.getNepaliMonth());
        tQty.setText(item.getTargetQty());
        tAmt.setText(item.getTargetAmount());
        aQty.setText(item.getAchieveQty());
        aAmt.setText(item.getAchieveAmount());
        // Percentages are achieved over target times 100, with no upper cap. For example, an
        // achieved amount of 1200 against a 1000 target shows 120.00. Every value string must
        // parse as a float.
        float qtyP = (Float.parseFloat(item.getAchieveQty()) / Float.parseFloat(item.getTargetQty())) * 100;
        float amtP = (Float.parseFloat(item.getAchieveAmount()) / Float.parseFloat(item.getTargetAmount())) * 100;
        // Both percentages are rounded to two decimals, and the separator follows the default
        // locale.
        aQtyP.setText(String.format("%.2f", qtyP));
        aAmtP.setText(String.format("%.2f", amtP));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    private class AgentDetailsDataHolder extends RecyclerView.ViewHolder{

        public AgentDetailsDataHolder(View view) {
            super(view);
            cName = view.findViewById(R.id.cName);
            tQty = view.findViewById(R.id.tQty);
            tAmt = view.findViewById(R.id.tAmt);
            aQty = view.findViewById(R.id.aQty);
            aAmt = view.findViewById(R.id.aAmt);
            aAmtP = view.findViewById(R.id.aAmtP);
            aQtyP = view.findViewById(R.id.aQtyP);
        }
    }
}
