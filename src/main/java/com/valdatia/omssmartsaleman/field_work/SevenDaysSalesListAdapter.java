/*
 * Shows sales as an expandable list with one group per date string from dateList and that date's
 * rows, taken from the map, as its children. Each group header parses the first ten characters of
 * its key as yyyy-MM-dd and shows that date in the device's long date format. Each child row is a
 * map whose item_name and net_amount are displayed, and tapping the row opens
 * ThirtyDaysSaleActivity with its item_id.
 */
package com.valdatia.omssmartsaleman.field_work;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.valdatia.omssmartsaleman.R;
import com.valdatia.omssmartsaleman.report.ThirtyDaysSaleActivity;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class SevenDaysSalesListAdapter extends BaseExpandableListAdapter {
    private final FragmentActivity activity;
    /**
     * Each key is a date string from lists, and its value holds that date's row maps; every entry
     * in lists must be a key here, or the child lookups fail.
     */
    private final HashMap<String, List<HashMap>> valueLists;
    private final List<String> lists;
    public SevenDaysSalesListAdapter(FragmentActivity activity, HashMap<String, List<HashMap>> lastSevenDaysDetails, List<String> dateList) {
        this.activity = activity;
        this.valueLists = lastSevenDaysDetails;
        this.lists = dateList;
    }

    @Override
    public int getGroupCount() {
        return lists.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return valueLists.get(lists.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return lists.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return valueLists.get(lists.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which is why hasStableIds reports false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        String dates = (String)getGroup(groupPosition);
        if(convertView==null){
            LayoutInflater  layoutInflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.list_group,null);
        }
        // Only the first ten characters are parsed, so any time part after the date is ignored
        // before the value is reformatted for display.
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        DateFormat df = android.text.format.DateFormat.getLongDateFormat(activity);
        Date DATE = null;
        try {
            DATE = sf.parse(dates.substring(0,10));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String Data_FOR_LIST = df.format(DATE);
        final TextView dateView = (TextView)convertView.findViewById(R.id.dates);
        dateView.setText(Data_FOR_LIST);

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final HashMap datas  = (HashMap) getChild(groupPosition,childPosition);
        if(convertView==null){
            LayoutInflater  layoutInflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.layout_seven_days_items,null);
        }
        TextView pDesc = (TextView)convertView.findViewById(R.id.pDesc);
        TextView qty = (TextView)convertView.findViewById(R.id.qty);
        TextView amount = (TextView)convertView.findViewById(R.id.amount);
        pDesc.setText((String)datas.get("item_name"));
        // Shown as "Net Amount : " followed by the stored net_amount text.
        amount.setText("Net Amount : "+(String)datas.get("net_amount"));

       // The listener is set again on each call, so a recycled row opens the item of the row it
       // now shows, because datas is captured per call.
       convertView.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               Intent intent = new Intent(activity, ThirtyDaysSaleActivity.class);
               intent.putExtra("pcode",(String)datas.get("item_id"));
               activity.startActivity(intent);
           }
       });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children must be selectable for the row clicks set in getChildView to take effect.
        return true;
    }
}
