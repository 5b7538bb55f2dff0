/*
 * Feeds an ExpandableListView with today's orders. Each TodaysOrderGroup becomes a header showing
 * its name, SKU count, brand count and total. The group's child list gives one line per product,
 * with its quantity and total. Group and child lookups both read the list passed in, so
 * getChildrenCount and getChild see the same child list for a group. Rows handed back as
 * convertView are refilled rather than inflated again.
 */
package com.valdatia.omssmartsaleman.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.valdatia.omssmartsaleman.Model.TodaysOrderChild;
import com.valdatia.omssmartsaleman.Model.TodaysOrderGroup;
import com.valdatia.omssmartsaleman.R;

import java.util.ArrayList;

public class TodaysOrderAdapter extends BaseExpandableListAdapter {

    private Context context;

    /**
     * Held by reference. Ids are positions in this list and hasStableIds is false, so the list
     * view does not expect an item to keep its id when the list changes.
     */
    private ArrayList<TodaysOrderGroup> todayOrderGroups;

    public TodaysOrderAdapter(Context context, ArrayList<TodaysOrderGroup> todayOrderGroups) {
        this.context = context;
        this.todayOrderGroups = todayOrderGroups;

    }


    @Override
    public Object getChild(int groupPosition, int childPosition) {
        ArrayList<TodaysOrderChild> childList = todayOrderGroups.get(groupPosition).getTodayOrderChildList();

        // Throws IndexOutOfBoundsException for a child position outside the group's current child
        // list.
        return childList.get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are only unique within a group; the first child of every group has id 0.
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        final TodaysOrderChild holder = (TodaysOrderChild) getChild(groupPosition, childPosition);

        // A null convertView means no recycled row is available, so one is inflated. Otherwise the
        // old row's text views are overwritten below.
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with no parent, so layout parameters set on the root of the row layout are
            // not applied.
            convertView = infalInflater.inflate(R.layout.todayorderchilditem, null);
        }

        TextView prodCtNameTV = (TextView) convertView.findViewById(R.id.prodCtNameTV);
        TextView QtyNumTV = (TextView) convertView.findViewById(R.id.QtyNumTV);
        TextView totalTV = (TextView) convertView.findViewById(R.id.totalTV);



        prodCtNameTV.setText(holder.getName());
        // Shown as, for example, "Qty 3" and "Total Rs. 450"; the group header below writes "Total
        // Rs" with no full stop.
        QtyNumTV.setText("Qty " + holder.getQuantityNum());
        totalTV.setText("Total Rs. " + holder.getQuantityTotal());
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        ArrayList<TodaysOrderChild> chList = todayOrderGroups.get(groupPosition).getTodayOrderChildList();


        return chList.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this.todayOrderGroups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this.todayOrderGroups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        TodaysOrderGroup group = (TodaysOrderGroup) getGroup(groupPosition);

        // Same reuse rule as for child rows: inflate only when the list has no row to recycle.
        if (convertView == null) {
            LayoutInflater inf = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inf.inflate(R.layout.todayordergroupitem, null);
        }

        TextView tOrderHead = (TextView) convertView.findViewById(R.id.tOrderHead);
        TextView tOrderSKU = (TextView) convertView.findViewById(R.id.tOrderSKU);
        TextView tOrderBrand = (TextView) convertView.findViewById(R.id.tOrderBrand);
        TextView tOrderTotal = (TextView) convertView.findViewById(R.id.tOrderTotal);
        tOrderHead.setText(group.getName());
        // For a group with 4 SKUs, 2 brands and a total of 1200, the header reads "4 SKUS", "2
        // Brands" and "Total Rs 1200".
        tOrderSKU.setText(group.getSKUNum()+ " SKUS");
        tOrderBrand.setText(group.getBrandNum()+" Brands");
        tOrderTotal.setText("Total Rs "+ group.getTotalQTYNum() );
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child row can be selected, which lets the list deliver child click events.
        return true;
    }
}
