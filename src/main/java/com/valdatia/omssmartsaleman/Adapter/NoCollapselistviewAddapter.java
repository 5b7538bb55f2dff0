/*
 * Fills a ListView with product-group headers from a string array, highlights one chosen row, and
 * scrolls it into place once after each selection. selectedItem starts at 0, so the first row is
 * highlighted until setSelectedItem is called.
 */
package com.valdatia.omssmartsaleman.Adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.valdatia.omssmartsaleman.R;

public class NoCollapselistviewAddapter extends ArrayAdapter<String> {

   private  final Activity context;
   private  final String[] pGroupHeader;
    private int selectedItem;
    private boolean scrollToSelected;


    public NoCollapselistviewAddapter(@NonNull Activity context,  String[]productHeadArray) {
        super(context, R.layout.addorderpgroup, productHeadArray);
        this.context=context;
        this.pGroupHeader=productHeadArray;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        LayoutInflater inflater=context.getLayoutInflater();
        View rowView=inflater.inflate(R.layout.nocollpase, null,true);

        TextView text1=(TextView) rowView.findViewById(R.id.nocolapsetv);
        text1.setText(pGroupHeader[position]);

        // This cast needs the root of the nocollpase layout to be a LinearLayout, and the later
        // cast needs parent to be a ListView.
        LinearLayout layout = (LinearLayout) rowView;
        if(position == selectedItem){
            layout.setBackgroundResource(R.color.black_light);
            // The flag is cleared before scrolling, so only the first getView for the chosen row
            // after setSelectedItem moves the list; later redraws just highlight it.
            if (scrollToSelected) {
                scrollToSelected = false;
                int top = (layout == null) ? 3 : layout.getTop();
                ((ListView) parent).setSelectionFromTop(position, top);
            }
        }

        return rowView;
    }

    /**
     * Sets the highlighted index and arms a one-time scroll. It does not refresh the list, so the
     * change shows on the next redraw.
     */
    public void setSelectedItem(int selectedItem) {
        this.selectedItem = selectedItem;
        this.scrollToSelected = true;
    }
}
