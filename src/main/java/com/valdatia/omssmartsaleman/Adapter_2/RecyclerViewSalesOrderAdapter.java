/*
 * Binds sales orders to RecyclerView rows showing vno, miti, account and agent descriptions and
 * the net amount. onCreateViewHolder inflates the row and wraps it in a holder, whose constructor
 * writes the views into fields of the adapter itself. onBindViewHolder looks the views up again on
 * the holder being bound, then fills them from the order at that position. No click handling is
 * set up here.
 */
package com.valdatia.omssmartsaleman.Adapter_2;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdatia.omssmartsaleman.Model2.SalesOrderModel;
import com.valdatia.omssmartsaleman.R;

import java.util.List;

public class RecyclerViewSalesOrderAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<SalesOrderModel> list;

    /**
     * Shared by every holder; they point at whichever row was created or bound last, so they are
     * only valid right after those calls.
     */
    private TextView text_vno, text_miti, text_desc, text_agentdesc, text_amount;

    private ImageView text_attachment, text_view_details;
    private CheckBox ch_box;

    public RecyclerViewSalesOrderAdapter(Context context, List<SalesOrderModel> list) {
        this.context = context;
        this.list = list;


    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.recycler_view_list_layout, viewGroup, false);
        return new SalesOrderClass(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

        // look up the views of the holder being bound, not those of the last created one
        View itemView = viewHolder.itemView;
        ch_box = itemView.findViewById(R.id.ch_box);
        text_vno = itemView.findViewById(R.id.text_vno);
        text_miti = itemView.findViewById(R.id.text_miti);
        text_desc = itemView.findViewById(R.id.text_desc);
        text_agentdesc = itemView.findViewById(R.id.text_agentdesc);
        text_amount = itemView.findViewById(R.id.text_amount);

        final SalesOrderModel info = list.get(i);
        // The box carries its adapter position as its tag.
        ch_box.setTag(i);

        text_vno.setText(info.getVNo());
        text_miti.setText(info.getVMiti());
        text_desc.setText(info.getGlDesc());
        text_agentdesc.setText(info.getAgentDesc());
        // Two decimals in the default locale: a net amount of 1234.5 shows as 1234.50.
        text_amount.setText(String.format("%.2f",info.getNetAmount()));
    }

    @Override
    public int getItemCount() {
        // Reads the list passed to the constructor, so that list must not be null.
        return list.size();
    }

    /**
     * Keeps no fields of its own; its constructor stores views into the adapter's fields, which
     * onBindViewHolder overwrites on the next bind.
     */
    public class SalesOrderClass extends RecyclerView.ViewHolder {



        public SalesOrderClass(@NonNull View itemView) {
            super(itemView);

            text_vno = itemView.findViewById(R.id.text_vno);
            text_miti = itemView.findViewById(R.id.text_miti);
            text_desc = itemView.findViewById(R.id.text_desc);
            text_agentdesc = itemView.findViewById(R.id.text_agentdesc);
            text_amount = itemView.findViewById(R.id.text_amount);
            ch_box = itemView.findViewById(R.id.ch_box);
            text_view_details = itemView.findViewById(R.id.text_view_details);
        }
    }
}
