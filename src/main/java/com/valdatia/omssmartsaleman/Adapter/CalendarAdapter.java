/*
 * Feeds an expandable list in which each `CalendarGroup` is a header showing its name, SKU count,
 * brand count and money total, and its `CalendarChild` entries show name, quantity and line total.
 * Both row builders reuse the view they are given and inflate a layout only when none is passed.
 * Groups and children are read straight from the list given to the constructor, so the adapter
 * reflects any change to that list.
 */
package com.valdatia.omssmartsaleman.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.valdatia.omssmartsaleman.Model.CalendarChild;
import com.valdatia.omssmartsaleman.Model.CalendarGroup;
import com.valdatia.omssmartsaleman.R;

import java.util.ArrayList;
import java.util.Locale;

public class CalendarAdapter extends BaseExpandableListAdapter{

    /**
     * Outer list of groups; each group's own child list supplies its rows.
     */
    private ArrayList<CalendarGroup> todayOrderGroups;
    private Context context;
    public CalendarAdapter(Context context, ArrayList<CalendarGroup> todayOrderGroups) {
        this.context = context;
        this.todayOrderGroups = todayOrderGroups;
    }


    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return todayOrderGroups.get(groupPosition).getTodayOrderChildList().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are positions within their group, and group ids are group positions, so an id
        // keeps pointing at the same entry only while the lists keep their order.
        return childPosition;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View rowView, final ViewGroup parent) {

        CalendarChild todayOrderChild = (CalendarChild) getChild(groupPosition, childPosition);

        // Inflates only when the list has no recycled row to reuse; a reused row has every field
        // overwritten below.
        if(rowView == null){
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.calendarchilditem, null);
        }

        TextView tcName = (TextView)rowView.findViewById(R.id.prodCtNameTV);
        TextView qtyNum = (TextView)rowView.findViewById(R.id.QtyNumTV);
        TextView qTotal = (TextView)rowView.findViewById(R.id.totalTV);

        tcName.setText(todayOrderChild.getName());
        qtyNum.setText("Qty " + todayOrderChild.getQuantityNum());

        // The stored total is a string that must parse as a number, or a NumberFormatException is
        // thrown. `Locale.US` fixes the decimal point, so "1234.5" shows as "Total Rs. 1234.50".
        double d = Double.parseDouble(todayOrderChild.getQuantityTotal());
        qTotal.setText("Total Rs. " + String.format(Locale.US, "%.2f", d));
        return rowView;

    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return todayOrderGroups.get(groupPosition).getTodayOrderChildList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return todayOrderGroups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return todayOrderGroups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View rowView, ViewGroup parent) {

        CalendarGroup todayOrderGroup = (CalendarGroup) getGroup(groupPosition);

        if (rowView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.calendargroupitem, null);
        }
        final TextView tOrderHead = (TextView)rowView.findViewById(R.id.tOrderHead);
        final TextView tOrderSKU = (TextView)rowView.findViewById(R.id.tOrderSKU);
        final TextView tOrderBrand = (TextView)rowView.findViewById(R.id.tOrderBrand);
        final TextView tOrderTotal = (TextView)rowView.findViewById(R.id.tOrderTotal);

        tOrderHead.setText(todayOrderGroup.getName());
        tOrderSKU.setText(todayOrderGroup.getSKUNum() + " SKUS");
        tOrderBrand.setText(todayOrderGroup.getBrandNum() + " Brands");
        // The group total is parsed as a float, not a double as in the child rows, and is
        // formatted the same way; "2500" shows as "Total Rs 2500.00".
        float di = Float.parseFloat(todayOrderGroup.getTotalQTYNum());
        tOrderTotal.setText("Total Rs " + String.format(Locale.US, "%.2f", di));


        return rowView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }
}
