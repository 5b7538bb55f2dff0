/*
 * Backs a filterable list of product groups, each a HashMap whose "GrpDesc" value is the label and
 * whose "status_flag" value picks a row colour. The adapter keeps the full list and a separate
 * filtered copy. getCount, getItem and getView read only the filtered copy, while ItemFilter
 * rebuilds that copy from the full list with a case-insensitive substring match and then refreshes
 * the view. getFilteredList returns the filtered copy, so positions taken from the visible rows
 * index into it.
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class AddpGroupAdapter extends ArrayAdapter<HashMap> implements Filterable {
    private final Activity context;
    private ArrayList<HashMap> products;
    private ArrayList<HashMap> productsFiltered;
    private ItemFilter mFilter = new ItemFilter();

    public AddpGroupAdapter(@NonNull Activity context, ArrayList<HashMap> products) {
        super(context, R.layout.addorderpgroup, products);
        this.context = context;
        this.products = products;
        // The list starts unfiltered as a copy of every product. Later additions to products reach
        // it only when a filter runs.
        this.productsFiltered = new ArrayList<>();
        this.productsFiltered.addAll(products);
    }

    @Override
    public int getCount() {
        // Reports zero rows when no filtered list is set.
        return productsFiltered != null ? productsFiltered.size() : 0;
    }

    @Override
    public HashMap<String, String> getItem(int position) {
        return productsFiltered.get(position);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        LayoutInflater lt = context.getLayoutInflater();
        // A fresh row is inflated on every call, and the recycled view passed in is not used.
        View rowView = lt.inflate(R.layout.addorderpgroup, null, true);
        TextView pgroup = rowView.findViewById(R.id.pgrouptv);

        pgroup.setText((String) productsFiltered.get(position).get("GrpDesc"));

        // White is the default. Status "1" switches the row to the saved colour and "2" to the
        // synced colour, and any other value keeps white. status_flag must be non-null, because a
        // switch on a null String throws.
        rowView.setBackgroundColor(Color.WHITE);
        String status = (String) productsFiltered.get(position).get("status_flag");
        switch (status) {
            case ("1"):
                rowView.setBackgroundResource(R.color.orders_saved);
                break;
            case ("2"):
                rowView.setBackgroundResource(R.color.orders_synced);
                break;
        }

        return rowView;
    }

    public ArrayList<HashMap> getFilteredList() {
        return productsFiltered;
    }

    @Override
    public Filter getFilter() {
        return mFilter;
    }

    private class ItemFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Matching ignores case, so typing "OIL" keeps a group labelled "Cooking Oil".
            String filterString = constraint.toString().toLowerCase();

            FilterResults results = new FilterResults();

            // The scan runs over the full products list, not the current filtered one, so each
            // constraint filters from scratch. An empty constraint matches every group, because
            // every string contains "".
            final ArrayList<HashMap> list = new ArrayList<>(products.size());
            String filterableString;
            for (HashMap product : products) {
                filterableString = (String) product.get("GrpDesc");
                if (filterableString.toLowerCase(Locale.getDefault()).contains(filterString)) {
                    list.add(product);
                }
            }
            results.values = list;
            results.count = list.size();
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            //noinspection unchecked
            productsFiltered = (ArrayList<HashMap>) results.values;
            // publishResults runs on the UI thread, so swapping the list and notifying here keep
            // getCount and getView in step.
            notifyDataSetChanged();
        }
    }
}
