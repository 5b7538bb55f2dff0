/*
 * Shows the overall sales-target report. onCreateView reads the report stored under the "Overall"
 * key once, closes the database, and passes the map to populateData. populateData parses value,
 * achieved, varience and varience_percentage, using 0 for any that are absent, and shows them with
 * two decimals. It draws the achieved/remaining pie through setPieChart when achieved does not
 * exceed value, and clears the chart otherwise.
 */
package com.valdatia.omssmartsaleman.target_history;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.MPPointF;
import com.valdatia.omssmartsaleman.R;
import com.valdatia.omssmartsaleman.local_db.UserDb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class TargetOverall extends Fragment {
    /**
     * Opened on each view creation; the helper is closed right after the single read.
     */
    SQLiteDatabase db;
    UserDb userDb;

    HashMap<String,String> targetReport;

    public TargetOverall() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Builds a two-slice pie of achieved versus remaining. It calls clear first so a rebuilt view
     * never keeps old entries. With percent values on, 150 and 50 show as 75% and 25%.
     */
    public void setPieChart(View rootView, float customers_covered, float remining) {

        PieChart chart = (PieChart) rootView.findViewById(R.id.piechart);
        chart.clear();

        Description description = new Description();
        description.setText("");
        chart.setDescription(description);

        chart.setUsePercentValues(true);
        ArrayList<PieEntry> yvalues = new ArrayList<PieEntry>();

        yvalues.add(new PieEntry(customers_covered, "Achieved"));
        yvalues.add(new PieEntry(remining, "Remaining"));


        PieDataSet dataSet = new PieDataSet(yvalues, "");

        Legend legend = chart.getLegend();
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        legend.setOrientation(Legend.LegendOrientation.VERTICAL);
        legend.setDrawInside(false);
        legend.setXEntrySpace(7f);
        legend.setYEntrySpace(0f);
        legend.setYOffset(0f);


        dataSet.setDrawIcons(false);

        dataSet.setSliceSpace(3f);
        dataSet.setIconsOffset(new MPPointF(0, 40));
        dataSet.setSelectionShift(5f);

        ArrayList<Integer> colors = new ArrayList<Integer>();
        for (int c : ColorTemplate.JOYFUL_COLORS)
            colors.add(c);
        colors.add(ColorTemplate.getHoloBlue());

        dataSet.setColors(colors);

        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter());

        chart.setData(data);

        chart.setDrawHoleEnabled(true);
        chart.setTransparentCircleRadius(30f);
        chart.setHoleRadius(30f);
    }

    /**
     * Parses four report fields; missing keys give 0, and non-numeric values throw
     * NumberFormatException. The remaining values shown come from the stored fields, while the pie
     * works out its remainder as value minus achieved.
     */
    public void populateData(HashMap<String,String> targetReport,View rootView)
    {

        TextView target_text = (TextView)rootView.findViewById(R.id.targetText);
        TextView target_value = (TextView)rootView.findViewById(R.id.targetValue);

        TextView target_achieved_text = (TextView)rootView.findViewById(R.id.targetAchievedText);
        TextView target_achieved_value = (TextView)rootView.findViewById(R.id.targetAchievedValue);

        TextView target_remaining_text = (TextView)rootView.findViewById(R.id.targetRemainingText);
        TextView target_remaining_value = (TextView)rootView.findViewById(R.id.targetRemainingValue);

        TextView target_remaining_percentage_text = (TextView) rootView.findViewById(R.id.targetRemainingPercentageText);
        TextView target_remaining_percentage_value = (TextView)rootView.findViewById(R.id.targetRemainingPercentageValue);

        float targetValue = 0;
        float targetAchieved = 0;
        float targetremaining_percentage = 0;
        float targetremaining = 0;

        if (targetReport.get("value") != null) {
            targetValue =  Float.valueOf(targetReport.get("value"));
        }

        if (targetReport.get("achieved") != null) {
            targetAchieved =  Float.valueOf(targetReport.get("achieved"));
        }

        if (targetReport.get("varience") != null) {
            targetremaining =  Float.valueOf(targetReport.get("varience"));
        }

        if (targetReport.get("varience_percentage") != null) {
            targetremaining_percentage =  Float.valueOf(targetReport.get("varience_percentage"));
        }


        Locale locale = Locale.getDefault();

        // Two decimals in the device locale, so 1234.5 shows as 1234.50 or 1234,50.
        target_value.setText(String.format(locale,"%.02f",targetValue));
        target_achieved_value.setText(String.format(locale,"%.02f",targetAchieved));
        target_remaining_value.setText(String.format(locale,"%.02f",targetremaining));
        target_remaining_percentage_value.setText(String.format(locale,"%.02f",targetremaining_percentage));

        // If achieved equals value, the pie is drawn with an empty remaining slice. If achieved is
        // above value, the remainder would be negative, so the chart is cleared.
        if(targetValue >= targetAchieved){
            setPieChart(rootView, targetAchieved, (targetValue - targetAchieved));
        }
        else
        {
            PieChart piechart = (PieChart) rootView.findViewById(R.id.piechart);

            piechart.invalidate();
            piechart.clear();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        final View rootView = inflater.inflate(R.layout.fragment_target_overall, container, false);

        userDb = new UserDb(getActivity().getApplicationContext());
        db = userDb.getReadableDatabase();

        // The report is looked up by the fixed key "Overall", and the helper is closed before the
        // map is used.
        targetReport = userDb.getTargetReport("Overall",db);
        userDb.close();

        // This runs on every onCreateView, so a recreated tab shows freshly read data.
        populateData(targetReport,rootView);

        return rootView;
    }

}
