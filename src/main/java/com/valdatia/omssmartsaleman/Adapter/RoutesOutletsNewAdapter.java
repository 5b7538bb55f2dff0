/*
 * Shows a list of Child outlets in a RecyclerView, each row giving the outlet name, the contact
 * person with a mobile number, and a balance, with a background colour chosen from the row's
 * status. The RoutesOutletsNew screen passes in the list and receives the tapped Child through
 * onOutletClicke. setNotifiedDataChanged replaces the list contents in place and redraws every
 * row. The adapter keeps the list reference it was given, so the caller's own list is the one that
 * is cleared and refilled.
 */
package com.valdatia.omssmartsaleman.Adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valdatia.omssmartsaleman.Model.Child;
import com.valdatia.omssmartsaleman.R;
import com.valdatia.omssmartsaleman.field_work.RoutesOutletsNew;

import java.util.ArrayList;

public class RoutesOutletsNewAdapter extends RecyclerView.Adapter {


    /**
     * Screen that owns the list; a tapped row's Child is handed back to it.
     */
    private final RoutesOutletsNew context;
    private ArrayList<Child> data;
    /**
     * These fields hold the views of whichever row was last created or bound. onBindViewHolder
     * looks them up again from the holder it is given before writing, so a row never shows another
     * row's values.
     */
    private TextView tv, name, text_balance;
    private RelativeLayout childRl;


    public RoutesOutletsNewAdapter(RoutesOutletsNew context, ArrayList<Child> listData) {

        this.context = context;
        this.data = listData;

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.child_item, viewGroup, false);
        OutletsHolder holder = new OutletsHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {


        Child listdata = data.get(i);
        tv = (TextView) holder.itemView.findViewById(R.id.country_name);
        name = (TextView) holder.itemView.findViewById(R.id.outlet_personname);
        text_balance = holder.itemView.findViewById(R.id.text_balance);
        childRl = holder.itemView.findViewById(R.id.childRelativeLayout);

        // Status "1" gives the orders_saved colour and "2" gives orders_synced. Any other value
        // gives no background.
        if(listdata.getStatus().equals("1")){
            childRl.setBackgroundResource(R.color.orders_saved);
        }else if(listdata.getStatus().equals("2")){
            childRl.setBackgroundResource(R.color.orders_synced);
        }else{
            childRl.setBackgroundResource(0);
        }

        tv.setText(listdata.getName());
        // For a person "A" with number "123" this shows "A  (123)", with two spaces before the
        // bracket.
        name.setText(listdata.getOutletPerson() + "  (" + listdata.getOutletMobNum() + ")");
        text_balance.setText(listdata.getBalance());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView only reuses a holder for the same
        // position it was created for.
        return position;
    }

    private class OutletsHolder extends RecyclerView.ViewHolder {

        public OutletsHolder(final View view) {
            super(view);
            tv = (TextView) view.findViewById(R.id.country_name);
            name = (TextView) view.findViewById(R.id.outlet_personname);
            text_balance = view.findViewById(R.id.text_balance);
            childRl =  view.findViewById(R.id.childRelativeLayout);


            childRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time rather than at bind, so it follows the
                    // row after items move. NO_POSITION means the row is not mapped during a
                    // pending layout change, and the click is dropped.
                    int positon = getAdapterPosition();
                    if (positon == RecyclerView.NO_POSITION) {
                        return;
                    }
                    context.onOutletClicke(data.get(positon));
                }
            });

        }
    }

    /**
     * Passing the adapter's own list leaves it empty, because clear runs before addAll copies from
     * it.
     */
    public void setNotifiedDataChanged(ArrayList<Child> listData){
        data.clear();
        data.addAll(listData);
        notifyDataSetChanged();
    }
}
