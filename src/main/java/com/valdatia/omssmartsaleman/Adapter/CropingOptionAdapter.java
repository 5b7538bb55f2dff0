/*
 * Shows `CropingOption` entries as icon-and-title rows, reading each entry from the same list that
 * was passed to the super constructor and reusing recycled row views.
 */
package com.valdatia.omssmartsaleman.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdatia.omssmartsaleman.R;
import com.valdatia.omssmartsaleman.utils.CropingOption;

import java.util.ArrayList;

public class CropingOptionAdapter extends ArrayAdapter  {

    private LayoutInflater mInflater;
    private ArrayList mOptions;

    public CropingOptionAdapter(Context context, ArrayList options) {
        super(context, R.layout.croping_selector, options);

        mOptions = options;

        mInflater = LayoutInflater
                .from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Inflates only when no recycled view is passed; a reused view has both fields
        // overwritten.
        if (convertView == null)
            convertView = mInflater.inflate(R.layout.croping_selector,
                    null);

        // The raw list must hold CropingOption objects, or this cast throws a ClassCastException.
        CropingOption item = (CropingOption) mOptions.get(position);

        if (item != null) {
            ((ImageView) convertView.findViewById(R.id.img_icon))
                    .setImageDrawable(item.icon);

            ((TextView) convertView.findViewById(R.id.txt_name))
                    .setText(item.title);

            return convertView;
        }

        return null;
    }

}
