/*
 * Shows one product row per entry, where the user types an availability count and a selling price,
 * and filters the rows by a product-name search. The full list `items` and the shown list
 * `filtereditems` hold references to the same Hashtable objects, so a value written through either
 * list is seen by both. `getCount`, `getItem` and `getView` index the shown list, and
 * `ItemsFilter` replaces it after each search. Text typed into a row is written back into the
 * shared tables, and `getItemsToSave` then reads the full list to build what gets saved.
 */
package com.valdatia.omssmartsaleman.Adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.valdatia.omssmartsaleman.R;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Locale;

public class AvailabilityAdapter extends ArrayAdapter<Hashtable> implements Filterable {
    private final Activity context;
    /**
     * Full, unfiltered list; it is the one list the filter searches and the one `getItemsToSave`
     * reads.
     */
    private ArrayList<Hashtable> items;
    /**
     * Rows currently shown, so every adapter position is a position in this list, not in `items`.
     */
    private ArrayList<Hashtable> filtereditems;
    private ItemsFilter mFilter = new ItemsFilter();

    public AvailabilityAdapter(@NonNull Activity context, ArrayList<Hashtable> items) {
        super(context, R.layout.productitem, items);
        this.context = context;
        this.items = items;
        // Starts as a copy of the full list so that every row is shown before any search runs; the
        // copy holds the same table objects.
        filtereditems=new ArrayList<>();
        filtereditems.addAll(items);
    }

    @Override
    public int getCount() {
        return (filtereditems != null) ? filtereditems.size() : 0;
    }

    @Override
    public Hashtable<String,String> getItem(int position) {
        return (Hashtable<String,String>) filtereditems.get(position);
    }


    @Override
    public Filter getFilter() {
        return mFilter;
    }

    public ArrayList<Hashtable> getFilteredList(){
        return filtereditems;
    }

    /**
     * Normalises each row and returns new tables holding only the four keys. Blank fields become
     * "0", and a row is left out only when both fields equal "0" as strings. For example,
     * availability " 5 " with price "" is saved as "5" and "0", while "0" with "" is skipped. Each
     * item must hold all four keys, or `toString()` throws a NullPointerException.
     */
    public ArrayList<Hashtable> getItemsToSave(){
        ArrayList<Hashtable> itemsToSave=new ArrayList<>();

        for (int pos=0;pos<items.size();pos++) {
           String availability= items.get(pos).get("availability").toString().trim();
           if(availability.equals(""))
               availability="0";

            String price= items.get(pos).get("selling_price").toString().trim();
            if(price.equals(""))
                price="0";

            if(!(availability.equals("0") && price.equals("0"))){

                Hashtable itemtemp =new Hashtable();
                String name= items.get(pos).get("item_desc").toString().trim();
                String productId= items.get(pos).get("item_id").toString().trim();
                itemtemp.put("item_desc",name);
                itemtemp.put("item_id",productId);
                itemtemp.put("availability",availability);
                itemtemp.put("selling_price",price);
                itemsToSave.add(itemtemp);
            }
        }

        return itemsToSave;

    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        // A new row is inflated on every call instead of reusing `view`, so each EditText gets
        // only the two watchers added below.
        View rowView = inflater.inflate(R.layout.availibility_item, null, true);
        TextView productText = (TextView) rowView.findViewById(R.id.availibilityprodctname);
        final EditText availability = rowView.findViewById(R.id.availibilityedt);
        final EditText price=(EditText)rowView.findViewById(R.id.priceedt);

        // Copies typed availability into the shown row's table and into every table in the full
        // list with the same `item_desc`, so rows that share a name all get the value.
        availability.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text=s.toString();
                // Because the shown and full lists share table objects, this write already updates
                // the matching entry in `items`.
                filtereditems.get(position).put("availability",text);

                String name=filtereditems.get(position).get("item_desc").toString();
                for (int i=0;i<items.size();i++){
                    String itemname=items.get(i).get("item_desc").toString();
                    if(name.equals(itemname)){
                        items.get(i).put("availability",text);
                    }
                }
            }
        });

        // Price is written only through the name loop. That is enough, because the shown row's
        // table is one of the tables in `items`.
        price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text=s.toString();

                String name=filtereditems.get(position).get("item_desc").toString();
                for (int i=0;i<items.size();i++){
                    String itemname=items.get(i).get("item_desc").toString();
                    if(name.equals(itemname)){
                        items.get(i).put("selling_price",text);
                    }
                }
            }
        });

        // The text is set after the watchers are attached, so each `setText` fires
        // `afterTextChanged` and writes the row's current values back unchanged.
        productText.setText((String)filtereditems.get(position).get("item_desc"));
        availability.setText((String)filtereditems.get(position).get("availability"));
        price.setText((String)filtereditems.get(position).get("selling_price"));
        return rowView;
    }

    /**
     * Case-insensitive substring match on `item_desc`, always run over the full list so that a new
     * search never starts from a narrowed result. An empty query matches every row.
     */
    private class ItemsFilter extends Filter{
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            String filteredstring=constraint.toString().toLowerCase();
            FilterResults results=new FilterResults();
            ArrayList<Hashtable> filterresult=new ArrayList<>(items.size());

            for (Hashtable table: items) {
                String name = (String) table.get("item_desc");
                if (name.toLowerCase(Locale.getDefault()).contains(filteredstring)) {
                    filterresult.add(table);
                }
            }

            results.values=filterresult;
            results.count=filterresult.size();
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Only the shown list is replaced; `items` and its tables stay as they were.
            filtereditems= (ArrayList<Hashtable>) results.values;
            notifyDataSetChanged();
        }
    }
}
