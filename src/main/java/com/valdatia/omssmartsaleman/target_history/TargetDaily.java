/*
 * Shows the daily sales-target summary. onCreateView reads one summary map and a list of saved
 * daily target rows from the local database, closes the helper, and passes both to populateData.
 * populateData adds the rows into totals for target, coverage and productivity. It writes those
 * totals, the derived remaining amount and two percentages into the layout's text views. It then
 * either draws the coverage pie through setPieChart or clears the chart. All of this runs once per
 * view creation, and the fields only hold the data loaded last.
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
import java.util.List;
import java.util.Locale;

public class TargetDaily extends Fragment {


    SQLiteDatabase db;
    UserDb userDb;

    /**
     * The summary map and row list loaded last in onCreateView; populateData receives them as
     * arguments rather than reading these fields.
     */
    HashMap<String, String> targetReport;
    private List<HashMap<String,String>> targetReports;



    public TargetDaily() {
    }

    /**
     * Builds the pie with two slices, covered and remaining. Percent values are on, so each slice
     * shows its share of their sum: 60 and 40 show as 60 % and 40 %. populateData calls this only
     * when coverage is at least the remaining amount.
     */
    public void setPieChart(View rootView, float customers_covered, float remaining) {

        PieChart chart = (PieChart) rootView.findViewById(R.id.piechart);
        // Drops the data from any earlier call, so the chart is rebuilt from empty instead of
        // keeping old entries.
        chart.clear();

        // An empty description text keeps the chart from drawing its default description label.
        Description description = new Description();
        description.setText("");
        chart.setDescription(description);

        chart.setUsePercentValues(true);
        ArrayList<PieEntry> yvalues = new ArrayList<PieEntry>();

        yvalues.add(new PieEntry(customers_covered, "Coverage"));
        yvalues.add(new PieEntry(remaining, "Remaining"));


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

        // Colours are picked by entry index, so with two entries only the first two colours in
        // this list are used.
        ArrayList<Integer> colors = new ArrayList<Integer>();
        for (int c : ColorTemplate.JOYFUL_COLORS)
            colors.add(c);
        colors.add(ColorTemplate.getHoloBlue());

        dataSet.setColors(colors);

        PieData data = new PieData(dataSet);
        // The slice values are already shares of the total because percent values are on; this
        // formatter adds the percent sign.
        data.setValueFormatter(new PercentFormatter());

        chart.setData(data);

        // The hole and the transparent ring both use a 30 percent radius.
        chart.setDrawHoleEnabled(true);
        chart.setTransparentCircleRadius(30f);
        chart.setHoleRadius(30f);

    }

    /**
     * Each metric starts at 0 and takes the summary map's value when its key is present. It then
     * grows by the matching field of every saved row whose coverage is not the string "0". A
     * non-numeric value makes Float.valueOf or parseFloat throw NumberFormatException. A row
     * without a coverage entry throws NullPointerException at the equals call.
     */
    public void populateData(HashMap<String, String> targetReport,List<HashMap<String,String>> targetReports, View rootView) {


        TextView target_text = (TextView) rootView.findViewById(R.id.targetText);
        TextView target_value = (TextView) rootView.findViewById(R.id.targetValue);


        TextView coverage_text = (TextView) rootView.findViewById(R.id.coverageText);
        TextView coverage_value = (TextView) rootView.findViewById(R.id.coverageValue);

        TextView productivity_text = (TextView) rootView.findViewById(R.id.productivity_text);
        TextView productivity_value = (TextView) rootView.findViewById(R.id.productivity_value);

        TextView remaining_text = (TextView) rootView.findViewById(R.id.remaining_text);
        TextView remaining_value = (TextView) rootView.findViewById(R.id.remaining_value);

        TextView coverage_percentage_text = (TextView) rootView.findViewById(R.id.coverage_percentage_text);
        TextView coverage_percentage_value = (TextView) rootView.findViewById(R.id.coverage_percentage_value);

        TextView productivity_percentage_text = (TextView) rootView.findViewById(R.id.productivity_percentage_text);
        TextView productivity_percentage_value = (TextView) rootView.findViewById(R.id.productivity_percentage_value);

        // Zero is the default for any key missing from the summary map.
        float savedTarget = 0;
        float savedCoverage = 0;
        float savedProductivity = 0;
        float remaining = 0;
        float coverage_percentage = 0;
        float productivity_percentage = 0;

        if (targetReport.get("target") != null) {
            savedTarget = Float.valueOf(targetReport.get("target"));
        }

        if (targetReport.get("coverage") != null) {
            savedCoverage = Float.valueOf(targetReport.get("coverage"));
        }

        if (targetReport.get("productivity") != null) {
            savedProductivity = Float.valueOf(targetReport.get("productivity"));
        }
        if (targetReport.get("remaining") != null) {
            remaining = Float.valueOf(targetReport.get("remaining"));
        }

        if (targetReport.get("coverage_percentage ") != null) {
            coverage_percentage = Float.valueOf(targetReport.get("coverage_percentage "));
        }

        if (targetReport.get("productivity_percentage ") != null) {
            productivity_percentage = Float.valueOf(targetReport.get("productivity_percentage "));
        }

        Locale locale = Locale.getDefault();


        // Coverage is compared as text, so only the exact string "0" skips a row, while "0.0" is
        // still added. Example: summary target 100 and coverage 20, plus one row with target 50
        // and coverage 40, gives a target of 150 and a coverage of 60.
        for (int i = 0; i < targetReports.size(); i++) {

            if (!targetReports.get(i).get("coverage").equals("0")) {
                savedTarget = savedTarget + Float.parseFloat(targetReports.get(i).get("target"));
                savedCoverage = savedCoverage + Float.parseFloat(targetReports.get(i).get("coverage"));
                savedProductivity = savedProductivity + Float.parseFloat(targetReports.get(i).get("productivity"));
            }
        }

        // Remaining is always recomputed from the totals, which replaces any value read from the
        // summary map. It goes negative when coverage is above target.
        remaining = savedTarget - savedCoverage;


        // "%.02f" gives two decimals in the device locale, so the decimal separator may be a
        // comma, e.g. 150,00.
        target_value.setText(String.format(locale, "%.02f", savedTarget));
        productivity_value.setText(String.format(locale, "%.02f", savedProductivity));
        coverage_value.setText(String.format(locale, "%.02f", savedCoverage));
        remaining_value.setText(String.format(locale, "%.02f", remaining));
        // This is float division. With a total target of 0 both percentages show as 0.
        coverage_percentage_value.setText(String.format(locale, "%.02f", savedTarget == 0 ? 0f : (savedCoverage / savedTarget) * 100) + "%");
        // With a target of 150 and productivity of 30, this shows 20.00%.
        productivity_percentage_value.setText(String.format(locale, "%.02f", savedTarget == 0 ? 0f : (savedProductivity / savedTarget) * 100) + "%");

        // Example: target 100 and coverage 60 leave 40, and 60 >= 40 draws the pie. Coverage 30
        // leaves 70, so the chart is emptied instead.
        if (savedCoverage >= remaining) {
            setPieChart(rootView, savedCoverage, remaining);
        } else {
            // Clearing removes any pie from an earlier populateData, so the old chart is not left
            // on screen.
            PieChart piechart = (PieChart) rootView.findViewById(R.id.piechart);
            piechart.invalidate();
            piechart.clear();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_target_daily, container, false);

        userDb = new UserDb(getActivity().getApplicationContext());
        db = userDb.getReadableDatabase();

        targetReport = userDb.getTargetReportDaily(db);
        targetReports = userDb.getSavedDailyTargets(db);
        // Both results are read before the helper is closed; from here on the fragment uses only
        // the returned map and list.
        userDb.close();

        // This runs on every onCreateView, so a tab whose view was destroyed and rebuilt loads
        // fresh data.
        populateData(targetReport,targetReports, rootView);

        return rootView;
    }

}
