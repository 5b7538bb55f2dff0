/*
 * Lists order lines before confirmation, with one row per HashMap showing its stored price,
 * quantity, excise, discount, VAT and total strings plus labels for the three percentages. Each
 * row has a delete button that asks YES/NO in a dialog and an edit button; both hand the row's map
 * to the hosting ConfirmActivity (`deleteOrderBeforeConfirm` or `updateBeforeConfirmation`). They
 * act only when the context is a ConfirmActivity, and the adapter itself never removes or changes
 * rows.
 */
package com.valdatia.omssmartsaleman.Adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.valdatia.omssmartsaleman.R;
import com.valdatia.omssmartsaleman.field_work.ConfirmActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class Confirmadapter  extends ArrayAdapter<HashMap> {
    private final Activity context;
    private ArrayList<HashMap> orders ;
    private String discountAmount,exerciseAmount,vatAmount;

    public Confirmadapter(@NonNull Activity context, ArrayList<HashMap> orders) {
        super(context, R.layout.confirmitem,orders);

        this.context=context;
        this.orders=orders;


    }

    /**
     * One field for all rows: it holds the position of whichever row `getView` built most
     * recently.
     */
    private Integer itemPosition;


    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        // Each call inflates a fresh row, so the button listeners are bound to this row's
        // `position`.
        View rowView = inflater.inflate(R.layout.confirmitem, null, true);


        final TextView itemPrice = (TextView) rowView.findViewById(R.id.pricetv);
        final TextView itemName=(TextView)rowView.findViewById(R.id.item_name);
        final TextView itemQnty=(TextView)rowView.findViewById(R.id.qtytv);
        final TextView itemExercise=(TextView)rowView.findViewById(R.id.excisetv);
        final TextView discountEdittext=(TextView)rowView.findViewById(R.id.discountttv);
        final TextView vatAmountView=(TextView)rowView.findViewById(R.id.vattv);
        final TextView totalAmountView=(TextView)rowView.findViewById(R.id.totaltv);
        final TextView excisePercentageLabel = (TextView) rowView.findViewById(R.id.confirm_excise_text);
        final TextView discountPercentageLabel = (TextView) rowView.findViewById(R.id.confirm_discount_text);
        final TextView vatPercentageLabel = (TextView) rowView.findViewById(R.id.confirm_vat_text);

        // Every value shown is cast to String, so each map must store these keys as strings.
        itemName.setText((String)orders.get(position).get("item_desc"));
        itemPrice.setText((String)orders.get(position).get("item_unit_price"));
        itemQnty.setText((String)orders.get(position).get("item_qty_ordered"));
        itemExercise.setText((String)orders.get(position).get("exercise_amount"));
        discountEdittext.setText((String)orders.get(position).get("discount_amount"));
        vatAmountView.setText((String)orders.get(position).get("tax_amount"));
        totalAmountView.setText((String)orders.get(position).get("total"));
        // Labels are built by concatenation, so a stored "13" gives "Excise(13)%", and a missing
        // key prints "null".
        String exerciseAmount= "Excise(" + orders.get(position).get("item_exercise_percentage") + ")%";
        String discountPercentageLabelStr= "Discount(" + orders.get(position).get("discount_percentage") + ")%";
        String vatPercentageLabelStr= "VAT(" + orders.get(position).get("item_tax_percentage") + ")%";
        excisePercentageLabel.setText(exerciseAmount);
        discountPercentageLabel.setText(discountPercentageLabelStr);
        vatPercentageLabel.setText(vatPercentageLabelStr);
        itemPosition=position;

        Button button=(Button)rowView.findViewById(R.id.deletebutn);
        Button editButton = (Button)rowView.findViewById(R.id.editbutn);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is built with `getContext()`, which is the activity passed to the
                // super constructor.
                AlertDialog.Builder alert= new AlertDialog.Builder(getContext());
                alert.setTitle("ORDER DELETE");
                alert.setMessage("Are you sure?");
                alert.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // YES does something only when this adapter lives in a ConfirmActivity,
                        // and it passes the clicked row's own map by `position`.
                        if(context instanceof ConfirmActivity){
                            String product_group_id = orders.get(itemPosition).get("product_group_id").toString();
                            String item_code = orders.get(itemPosition).get("item_code").toString();
                            ((ConfirmActivity) context).deleteOrderBeforeConfirm(orders.get(position));
                        }
                    }
                });
                alert.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                AlertDialog alertDialog = alert.create();
                alertDialog.show();
                // `show()` returns at once without waiting for an answer, so this refresh runs
                // before the user picks YES or NO.
                notifyDataSetChanged();
            }
        });

        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Editing is delegated to the activity with this row's map; in any other host the
                // click does nothing.
                if(context instanceof ConfirmActivity){
                    ((ConfirmActivity) context).updateBeforeConfirmation(orders.get(position));
                }
            }
        });

        return  rowView;

    }
}
