/*
 * Stands in for an empty result: every row it draws shows the same fixed message, whatever the
 * position or list contents. Its row count follows the list's size, so a list of two items gives
 * two identical messages.
 */
package com.valdatia.omssmartsaleman.Adapter_2;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.valdatia.omssmartsaleman.Model2.SalesManDetailsModel;
import com.valdatia.omssmartsaleman.R;

import java.util.List;

public class ListViewSalessDetailsClearAdpter extends ArrayAdapter {

    Context context;
    List<SalesManDetailsModel> list;



    public ListViewSalessDetailsClearAdpter(@NonNull Context context, List<SalesManDetailsModel> list) {
        super(context, 0, list);
        this.context = context;
        this.list = list;

    }


    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        // convertView is ignored, so a fresh blank_layout is inflated for each position.
        View listView = LayoutInflater.from(context).inflate(R.layout.blank_layout, null);
        final TextView text_clear = listView.findViewById(R.id.text_clear);

        text_clear.setText("No Data Available In The List");

        return listView;
    }
}
