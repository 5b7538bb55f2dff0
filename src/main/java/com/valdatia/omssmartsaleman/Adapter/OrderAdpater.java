/*
 * Fills a ListView with order rows built from three parallel string arrays, showing a number,
 * heading and sub-heading for each position. The number array backs the ArrayAdapter, so its
 * length sets the row count, and the other two arrays must be at least as long.
 */
package com.valdatia.omssmartsaleman.Adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valdatia.omssmartsaleman.R;

public class OrderAdpater extends ArrayAdapter<String> {
    private  final Activity context;
    private final String[] number;
    private final  String[] outlethead;
    private final String[] outletsubhead;
   private  LinearLayout frenLL;


    public OrderAdpater(@NonNull Activity context , String[] number ,  String[] outlethead ,
                        String[] outletsubhead) {
        super(context, R.layout.orderlistitem, number);

        this.context = context;
        this.number = number;
        this.outlethead = outlethead;
        this.outletsubhead = outletsubhead;

    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {


        LayoutInflater inflater=context.getLayoutInflater();
        // A new row is inflated for each call and the recycled view is not used.
        View rowView=inflater.inflate(R.layout.orderlistitem, null,true);

        TextView text1=(TextView) rowView.findViewById(R.id.numberid);
        TextView text2=(TextView) rowView.findViewById(R.id.headerid);
        TextView text3=(TextView) rowView.findViewById(R.id.subheadid);

        text1.setText(number[position]);
        text2.setText(outlethead[position]);
        text3.setText(outletsubhead[position]);



        // Each row gets its own listener; a tap shows a short toast with fixed text.
        rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(context, "hello", Toast.LENGTH_SHORT).show();
            }
        });



        return rowView;
    }
}
