/*
 * Shows one RecyclerView row per agent and area, with target outlets, covered and productive
 * counts, and the coverage and productivity percentages of target outlets. When `check` is true,
 * tapping the agent area opens CoverageProductivityDetails with that row's agent. The TextViews
 * are adapter-level fields that are set in each holder's constructor and again on every bind, so
 * they point at whichever row was handled last.
 */
package com.valdatia.omssmartsaleman.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdatia.omssmartsaleman.R;
import com.valdatia.omssmartsaleman.activity.CoverageProductivityDetails;

import java.util.HashMap;
import java.util.List;

public class CoverageProductivityAdapter extends RecyclerView.Adapter {
    private final Context activity;
    private final List<HashMap<String, String>> data;
    /**
     * Shared across all rows. Each bind looks these views up again before using them, since a
     * holder constructor may have repointed them at another row.
     */
    TextView agent,route,tarOut,perCov,perPro,cov,pro;
    LinearLayout llAgent;
    /**
     * When false, tapping a row does nothing.
     */
    private final boolean check;

    public CoverageProductivityAdapter(Context activity, List<HashMap<String, String>> data, boolean check) {
        this.activity = activity;
        this.data = data;
        this.check = check;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_coverage_prod,parent,false);
        return new CoverageHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        HashMap<String,String> info = data.get(position);
        agent = holder.itemView.findViewById(R.id.agent);
        route = holder.itemView.findViewById(R.id.route);
        tarOut = holder.itemView.findViewById(R.id.tarOut);
        cov = holder.itemView.findViewById(R.id.cov);
        pro = holder.itemView.findViewById(R.id.pro);
        perCov = holder.itemView.findViewById(R.id.perCov);
        perPro = holder.itemView.findViewById(R.id.perPro);
        agent.setText(info.get("agent"));
        // The route column reads the key "ares".
        route.setText(info.get("ares"));
        tarOut.setText(info.get("outlets"));
        cov.setText(info.get("cov"));
        pro.setText(info.get("prod"));

        // Percentages are worked out only when both counts are present, and then "outlets" must
        // also parse. For example, cov "30", prod "12" and outlets "120" give 25.00 and 10.00.
        // Outlets "0" makes the float division yield Infinity or NaN, which is printed as text.
        if(info.get("cov") != null && info.get("prod") != null){
            float cov = (Float.parseFloat(info.get("cov"))/Float.parseFloat(info.get("outlets")))*100;
            float pro = (Float.parseFloat(info.get("prod"))/Float.parseFloat(info.get("outlets")))*100;
            // `String.format` without a locale uses the device default, so the decimal separator
            // can be a comma.
            perCov.setText(String.format("%.2f",cov));
            perPro.setText(String.format("%.2f",pro));
        }else{
            perCov.setText("");
            perPro.setText("");
        }

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    private class CoverageHolder extends RecyclerView.ViewHolder{

        public CoverageHolder(View itemView) {
            super(itemView);
            // `llAgent` is set only here, so each holder's click listener is tied to its own row
            // view.
            llAgent = itemView.findViewById(R.id.llAgent);
            agent = itemView.findViewById(R.id.agent);
            tarOut = itemView.findViewById(R.id.tarOut);
            cov = itemView.findViewById(R.id.cov);
            route = itemView.findViewById(R.id.route);
            pro = itemView.findViewById(R.id.pro);
            perCov = itemView.findViewById(R.id.perCov);
            perPro= itemView.findViewById(R.id.perPro);

            llAgent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                   if(check){
                       // The position is read at click time because holders are rebound to other
                       // rows. NO_POSITION means the row has no current data position, so the
                       // click is ignored.
                       int adapterPosition = getAdapterPosition();
                       if (adapterPosition == RecyclerView.NO_POSITION) return;
                       Intent intent = new Intent(activity, CoverageProductivityDetails.class);
                       intent.putExtra("agent",data.get(adapterPosition).get("agent"));
                       activity.startActivity(intent);
                   }
                }
            });
        }
    }
}
