/*
 * Shows seven-day sales items in a RecyclerView, one row per item with its product description and
 * sales amount.
 */
package com.valdatia.omssmartsaleman.field_work;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valdatia.omssmartsaleman.Model.LastSevenDays.SevenDaysSalesDetailsItem;
import com.valdatia.omssmartsaleman.R;

import java.util.List;

public class SevenDaysListAdapter extends RecyclerView.Adapter {

    private final List<SevenDaysSalesDetailsItem> lists;

    /**
     * The fragment argument is not stored, and the field refers to the given list itself, so
     * changes to that list appear after a notify call.
     */
    public SevenDaysListAdapter(OutletSalesFragment outletSalesFragment, List<SevenDaysSalesDetailsItem> salesDetailsItems) {
        lists = salesDetailsItems;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_seven_days_items,parent,false);
        return new SevenDaysDataHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SevenDaysSalesDetailsItem salesDetailsItem = lists.get(position);
        SevenDaysDataHolder dataHolder = (SevenDaysDataHolder) holder;
        dataHolder.pDesc.setText(salesDetailsItem.getPDesc());
        // The amount is shown after a fixed "RS : " prefix, so a sales amount of "250" is
        // displayed as "RS : 250".
        dataHolder.amount.setText("RS : "+salesDetailsItem.getSalesAmount());
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    /**
     * Holds the row's two TextViews so that binding a row does not search the view tree again.
     */
    private class SevenDaysDataHolder extends RecyclerView.ViewHolder{
        private final TextView pDesc,amount;

        public SevenDaysDataHolder(View view) {
            super(view);
            pDesc = (TextView)view.findViewById(R.id.pDesc);
            amount= (TextView)view.findViewById(R.id.amount);
        }
    }

}
