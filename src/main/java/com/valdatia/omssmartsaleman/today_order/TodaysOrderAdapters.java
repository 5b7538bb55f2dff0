/*
 * Feeds the ExpandableListView in TodaysOrder. Each TodaysOrderGroup becomes a header row with its
 * name, SKU and brand counts, total and voucher, and each TodaysOrderChild under it becomes a
 * product row with quantity and amount. Rows are inflated once and then reused through
 * convertView, with every text set again on each bind.
 */
package com.valdatia.omssmartsaleman.today_order;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.valdatia.omssmartsaleman.Model.TodaysOrderChild;
import com.valdatia.omssmartsaleman.Model.TodaysOrderGroup;
import com.valdatia.omssmartsaleman.R;

import java.util.ArrayList;

public class TodaysOrderAdapters extends BaseExpandableListAdapter {

    private Context context;
    /**
     * The list is held, not copied, so any later change to it reaches the list view only after the
     * adapter is told the data changed.
     */
    private ArrayList<TodaysOrderGroup> todayOrderGroups;

    public TodaysOrderAdapters(Context context,ArrayList<TodaysOrderGroup> todayOrderGrps){
        this.context=context;
        this.todayOrderGroups=todayOrderGrps;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Indexes the group first and then its child list; a position outside either range throws
        // IndexOutOfBoundsException.
        return todayOrderGroups.get(groupPosition).getTodayOrderChildList().get(childPosition);

    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are the positions themselves: the fourth child of any group has id 3 within that
        // group.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final TodaysOrderChild todaysOrderChild = (TodaysOrderChild) getChild(groupPosition, childPosition);

        // A recycled row arrives as convertView and is filled again. A new row is inflated without
        // a parent, so the layout params on the root of the row layout are not applied.
        if (convertView == null) {
            final LayoutInflater infalInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.todayorderchilditem, null);
        }
        TextView todaysChildProdName = (TextView) convertView.findViewById(R.id.prodCtNameTVV);
        TextView todaysChildQtyNumTV = (TextView) convertView.findViewById(R.id.QtyNumTVV);
        TextView todaysChildQtyTotal = (TextView) convertView.findViewById(R.id.totalTVV);

        todaysChildProdName.setText(todaysOrderChild.getName());
        // Produces texts such as "Qty 4" and " Rs. 200" from the strings stored on the child.
        todaysChildQtyNumTV.setText("Qty "+todaysOrderChild.getQuantityNum().toString());
        todaysChildQtyTotal.setText(" Rs. "+todaysOrderChild.getQuantityTotal().toString());
        return convertView;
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
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final TodaysOrderGroup todaysOrderGroup = (TodaysOrderGroup) getGroup(groupPosition);
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Group rows are inflated without a parent and reused the same way as child rows.
            convertView = infalInflater.inflate(R.layout.todayordergroupitem, null);
        }
        TextView todaysOrderHead = (TextView) convertView.findViewById(R.id.tOrderHead);
        TextView skuText = (TextView) convertView.findViewById(R.id.tOrderSKU);
        TextView brandText = (TextView) convertView.findViewById(R.id.tOrderBrand);
        TextView totalText = (TextView) convertView.findViewById(R.id.tOrderTotal);
        TextView voucherText = (TextView) convertView.findViewById(R.id.voucher_no);

        todaysOrderHead.setText(todaysOrderGroup.getName());
        // Builds labels such as "12 SKUS", "3 Brands" and "VNo:NA" by joining the stored values
        // with fixed words.
        skuText.setText(todaysOrderGroup.getSKUNum()+" "+"SKUS".toString());
        brandText.setText(todaysOrderGroup.getBrandNum()+" "+"Brands".toString());
        totalText.setText("Total Rs "+todaysOrderGroup.getTotalQTYNum().toString());
        voucherText.setText("VNo:"+todaysOrderGroup.getVoucherNo().toString());

        // The match ignores case, so "na" also counts. Only the text colours are changed here, and
        // only in this case.
        if(todaysOrderGroup.getVoucherNo().toString().equalsIgnoreCase("NA")){
            todaysOrderHead.setTextColor(ContextCompat.getColor(context, R.color.orders_saved));
            voucherText.setTextColor(ContextCompat.getColor(context, R.color.orders_saved));
            skuText.setTextColor(ContextCompat.getColor(context, R.color.orders_saved));
            brandText.setTextColor(ContextCompat.getColor(context, R.color.orders_saved));
            totalText.setTextColor(ContextCompat.getColor(context, R.color.orders_saved));
        }

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Declares ids as stable. Because ids equal positions, each id keeps naming the same item
        // only while groups and children are not reordered.
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children can be selected, so the list passes child clicks to a child click listener if
        // one is set; TodaysOrder sets none.
        return true;
    }
}
