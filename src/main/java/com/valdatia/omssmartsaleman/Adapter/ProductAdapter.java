/*
 * Lists products in a ListView and narrows them with a text filter, showing each item's
 * description, stock balance and unit price from string-keyed maps. Two lists are kept: items is
 * the full list given at construction, and filtereditems is the one that getCount, getItem and
 * getView read. The filter scans items, then on publish replaces filtereditems and redraws. Each
 * row's background colour comes from its status flag.
 */
package com.valdatia.omssmartsaleman.Adapter;

import android.app.Activity;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.valdatia.omssmartsaleman.R;
import com.valdatia.omssmartsaleman.local_db.UserDb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

    public class ProductAdapter extends ArrayAdapter<HashMap> implements Filterable{

    private final Activity context;
    private  ArrayList<HashMap> items;
        private  ArrayList<HashMap> filtereditems;


        /**
         * Holds the stock balance of the row drawn most recently; getView calls share and
         * overwrite it.
         */
        double number = 0;


    public ProductAdapter(@NonNull Activity context, ArrayList<HashMap> list) {
        super(context, R.layout.productitem, list);
        this.context=context;
        this.items=list;
        // filtereditems starts as a separate copy of the list, so every item is shown until the
        // first filter runs, while items keeps the caller's list itself.
        filtereditems=new ArrayList<>();
        filtereditems.addAll(list);
        }


        @Override
        public int getCount() {
            // Null-guarded, though filtereditems is set in the constructor and replaced only with
            // filter results.
            int count = 0;
            if (filtereditems != null) {
                count = filtereditems.size();
            }
            return count;
        }

        @Override
        public  HashMap<String, String>getItem(int position) {
            return filtereditems.get(position);
        }

        @Override
    public View getView(int position, View view, ViewGroup parent) {

        LayoutInflater inflater=context.getLayoutInflater();
        View rowView=inflater.inflate(R.layout.productitem, null,true);
        TextView text1=(TextView) rowView.findViewById(R.id.producthead);
        TextView text2=(TextView) rowView.findViewById(R.id.productsubhead);
        TextView text3=(TextView) rowView.findViewById(R.id.productrupstext);

        text1.setText((String) filtereditems.get(position).get("item_desc"));

        // StockBalance must parse as a double. A value of zero or below, such as "0" or "-2",
        // shows "NA" on red, while "5" is shown as given.
        number = Double.parseDouble((String) filtereditems.get(position).get("StockBalance"));
        if (number<=0)
        {
            text2.setText("NA");
            text2.setBackgroundColor(Color.RED);

        }
        else
        {
            text2.setText((String) filtereditems.get(position).get("StockBalance"));
        }

         text3.setText((String) filtereditems.get(position).get("item_unit_price"));

        String get_status_flag = (String) filtereditems.get(position).get("status_flag");
        // A UserDb is created on every getView and closed after the lookup. The lookup passes the
        // literal "item_code", which matches no sync_status row, so status_flag decides the colour.
        UserDb udb = new UserDb(getContext());
        HashMap<String, String> sync_a_status = udb.getSyncStatusByItem("item_code",
                udb.getReadableDatabase());
        udb.close();

        // the locally stored sync status takes precedence over the item's own flag
        String status_from_datebase = get_status_flag;

        if (sync_a_status.size() > 0 && !sync_a_status.equals("3")) {
            status_from_datebase = sync_a_status.get("sync_status");

        }

        // Switching on a null string throws NullPointerException, so the chosen status must be
        // non-null. "1", "2" and "3" pick the saved, synced and to-add colours; any other value
        // leaves the background as inflated.
        switch (status_from_datebase) {

            case "1":
                rowView.setBackgroundResource(R.color.orders_saved);
                break;
            case "2":
                rowView.setBackgroundResource(R.color.orders_synced);
                break;
            case "3":
                rowView.setBackgroundResource(R.color.orders_add);
                break;

            default:
                break;

        }





        return rowView;
    }

     @Override
     public Filter getFilter() {
         // The same ItemsFilter instance is returned on every call, so all filter requests go
         // through one Filter.
         return mFilter;
     }

     private ItemsFilter mFilter = new ItemsFilter();

     /**
      * Returns the live list being shown, not a copy; it changes whenever a filter result is
      * published.
      */
     public ArrayList<HashMap>getFilteredList() {
         return filtereditems;
     }
     private class ItemsFilter extends Filter {

         @Override
         protected FilterResults performFiltering(CharSequence constraint) {
             // Matching is a case-insensitive substring test on item_desc, and an empty constraint
             // matches every item because any string contains "". A null constraint throws
             // NullPointerException here.
             String filterString = constraint.toString().toLowerCase();

             FilterResults results = new FilterResults();

             // This runs on the Filter's worker thread and only reads items. It builds a new list
             // and leaves filtereditems alone until publishResults.
             final ArrayList<HashMap> list  = items;
             int count = list.size();
             final  ArrayList<HashMap> nlist = new  ArrayList<>(count);

             HashMap filterableString;
             for (int i = 0; i < count; i++) {
                 filterableString = list.get(i);
                 if (((String) filterableString.get("item_desc")).toLowerCase(Locale.getDefault()).contains(filterString)) {
                     nlist.add(filterableString);

                 }

             }

             results.values = nlist;
             results.count = nlist.size();

             return results;
         }

         @Override
         protected void publishResults(CharSequence constraint, FilterResults results) {
             // publishResults runs on the UI thread, so the shown list is swapped and redrawn
             // there and getView never reads a half-built list.
             filtereditems = (ArrayList<HashMap>) results.values;
             notifyDataSetChanged();
         }

     }
 }
