/*
 * Expandable-list adapter over ReportOutletDetailGroupList groups, each holding
 * ReportOutletChildList children. The list passed to the constructor is stored by reference, not
 * copied, so changes the caller makes to it are seen here.
 */
package com.valdatia.omssmartsaleman.report;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import java.util.ArrayList;

public class ReportOutletDetailAdapter extends BaseExpandableListAdapter{

    private Context context;
    private ArrayList<ReportOutletDetailGroupList> groupLists;

    public ReportOutletDetailAdapter(Context context, ArrayList<ReportOutletDetailGroupList> parentList) {
        this.context = context;
        this.groupLists = parentList;
    }

    @Override
    public int getGroupCount() {
        return 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Reads the group's child list on every call. A group whose setChildLists was never called
        // returns null here, so each group needs its child list set before it is queried.
        return groupLists.get(groupPosition).getChildLists().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupLists.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Both indices must lie within the group list and the child list, or ArrayList throws
        // IndexOutOfBoundsException.
        return groupLists.get(groupPosition).getChildLists().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    /**
     * Every group and child id is 0, so ids are reported as unstable and the list view cannot rely
     * on them.
     */
    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        return null;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return null;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children cannot be selected.
        return false;
    }
}
