/*
 * Lists per-agent sales targets from TargetDataItem entries, showing the name, target and achieved
 * quantity, target and achieved amount, and each achievement as a percentage of its target. The
 * values arrive as strings and are parsed to float only to work out the percentages. The holder
 * constructor wires a click listener on each row that passes the agent's code and name to
 * AgentTargetActivity.showAgentTarget. onBindViewHolder looks every view up again from the
 * holder's itemView before filling it.
 */
package com.valdatia.omssmartsaleman.Adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdatia.omssmartsaleman.Model.CoverageProd.TargetDataItem;
import com.valdatia.omssmartsaleman.R;
import com.valdatia.omssmartsaleman.activity.AgentTargetActivity;

import java.util.List;

public class AgentTargetAdapter extends RecyclerView.Adapter {
    private final List<TargetDataItem> data;
    private final AgentTargetActivity activity;
    private TextView cName, tQty, tAmt, aQty, aAmt,aQtyP,aAmtP;
    private LinearLayout layoutItem;

    public AgentTargetAdapter(AgentTargetActivity activity, List<TargetDataItem> data) {
        this.activity = activity;
        this.data=data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_customer_target_item, parent, false);
        return new AgentTargetHolder(view);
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
        aQtyP = view.findViewById(R.id.aQtyP);
        aAmtP = view.findViewById(R.id.aAmtP);
        cName.setText(item.getSalesmanName());
        cName.setInputType( InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        tQty.setText(item.getTargetQty());
        tAmt.setText(item.getTargetAmount());
        aQty.setText(item.getAchieveQty());
        aAmt.setText(item.getAchieveAmount());
        // Each percentage is achieved divided by target, times 100. For example, 45 achieved of a
        // 60 target gives 0.75 × 100 = 75.00. All four strings must parse as floats, or parseFloat
        // throws NumberFormatException.
        float qtyP = (Float.parseFloat(item.getAchieveQty()) / Float.parseFloat(item.getTargetQty())) * 100;
        float amtP = (Float.parseFloat(item.getAchieveAmount()) / Float.parseFloat(item.getTargetAmount())) * 100;
        // String.format with %.2f uses the default locale, so the decimal separator follows the
        // device settings.
        aQtyP.setText(String.format("%.2f", qtyP));
        aAmtP.setText(String.format("%.2f", amtP));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    private class AgentTargetHolder extends RecyclerView.ViewHolder{

        public AgentTargetHolder(View view) {
            super(view);
            cName = view.findViewById(R.id.cName);
            tQty = view.findViewById(R.id.tQty);
            tAmt = view.findViewById(R.id.tAmt);
            aQty = view.findViewById(R.id.aQty);
            aAmt = view.findViewById(R.id.aAmt);
            aQtyP = view.findViewById(R.id.aQtyP);
            aAmtP = view.findViewById(R.id.aAmtP);
            layoutItem = view.findViewById(R.id.layoutItem);
            layoutItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A click on a row with no adapter position is ignored.
                    int pos=getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) return;
                    // Code and name are read from the item at the row's current position, so the
                    // click reports the item shown there now, even after the list has shifted.
                    String id=data.get(pos).getAgentCode();
                    String name=data.get(pos).getSalesmanName();
                    activity.showAgentTarget(name,id);
                }
            });
        }
    }
}
