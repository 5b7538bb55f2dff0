/*
 * Feeds an ExpandableListView with route groups and their child entries, drawing each row from a
 * Group or Child model and tinting it by a status string. Groups and children are addressed by
 * their positions in the list given to the constructor. The adapter keeps a reference to that list
 * and hands the same list out through getGroups.
 */
package com.valdatia.omssmartsaleman.field_work;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valdatia.omssmartsaleman.Model.Child;
import com.valdatia.omssmartsaleman.Model.Group;
import com.valdatia.omssmartsaleman.R;

import java.util.ArrayList;

public class RouteListAdapter extends BaseExpandableListAdapter{
    private Context context;
    private ArrayList<Group> groups;

    public RouteListAdapter(Context context, ArrayList<Group> groups) {
        this.context = context;
        this.groups = groups;
    }

    /**
     * Children come from the group's getItems list; an out-of-range position throws from
     * ArrayList.get.
     */
    public Object getChild(int groupPosition, int childPosition) {
        ArrayList<Child> chList = groups.get(groupPosition).getItems();
        return chList.get(childPosition);
    }

    /**
     * Ids are the raw positions, so a child id is unique only within its own group.
     */
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    public View getChildView(int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        Child child = (Child) getChild(groupPosition, childPosition);
        // A row view is inflated only when the list has none to recycle; otherwise the passed view
        // is reused and its texts and colours are overwritten below.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.child_item, null);


        } else {
            convertView.getTag();
        }

        TextView childTV = (TextView) convertView.findViewById(R.id.country_name);
        TextView childTV_outlet_person = (TextView) convertView.findViewById(R.id.outlet_personname);
        RelativeLayout relativeLayout=convertView.findViewById(R.id.childRelativeLayout);
        // The row starts white before any status tint; getStatus must not return null because
        // equals is called on its result.
        convertView.setBackgroundColor(Color.WHITE);
        // "1" = orders saved, "2" = orders synced
        if (child.getStatus().equals("1")) {
            relativeLayout.setBackgroundResource(R.color.orders_saved);
        } else if (child.getStatus().equals("2")) {
            relativeLayout.setBackgroundResource(R.color.orders_synced);
        }
        // getName must be non-null since toString is called on it.
        childTV.setText(child.getName().toString());
        childTV_outlet_person.setText(child.getOutletPerson());
        return convertView;
    }

    public int getChildrenCount(int groupPosition) {
        ArrayList<Child> chList = groups.get(groupPosition).getItems();
        return chList.size();
    }

    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    public int getGroupCount() {
        return groups.size();
    }

    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        Group group = (Group) getGroup(groupPosition);
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.group_item, null);
        } else {
            convertView.getTag();
        }

        // Resetting to white before the status check matters for recycled views: a view last drawn
        // for a status "1" group would otherwise keep that colour for a group with another status.
        convertView.setBackgroundColor(Color.WHITE);

        TextView textView = (TextView) convertView.findViewById(R.id.group_name);

        // Colour the group by its order status

        if (group.getStatus().equals("1")) {
            convertView.setBackgroundResource(R.color.orders_saved);
        } else if (group.getStatus().equals("2")) {
            convertView.setBackgroundResource(R.color.orders_synced);
        }

        textView.setText(group.getName());
        return convertView;
    }

    public boolean hasStableIds() {
        return true;
    }

    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Both type methods defer to the base class, whose default is one view type, so every child
     * row shares a single layout.
     */
    @Override
    public int getChildType(int groupPosition, int childPosition) {
        return super.getChildType(groupPosition, childPosition);
    }

    @Override
    public int getChildTypeCount() {
        return super.getChildTypeCount();
    }

    /**
     * Returns the list the adapter reads, so changes made through it show once the adapter is
     * notified.
     */
    public ArrayList<Group> getGroups() {
        return groups;
    }
}
