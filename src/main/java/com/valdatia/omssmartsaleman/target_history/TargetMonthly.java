/*
 * Shows the sales-target report for one Nepali month chosen from a spinner. onCreateView fills the
 * spinner, preselects today's month from getCurrentMonth, and opens a readable database. That
 * database stays open for the life of the fragment's view. Each selection looks up that month's
 * report and passes it to populateData. populateData writes the target, achieved, remaining and
 * remaining-percentage text, then redraws or clears the achieved/remaining pie through
 * setPieChart. onDestroyView closes the database.
 */
package com.valdatia.omssmartsaleman.target_history;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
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
import com.hornet.dateconverter.DateConverter;
import com.valdatia.omssmartsaleman.R;
import com.valdatia.omssmartsaleman.local_db.UserDb;
import com.valdatia.omssmartsaleman.utils.Constants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class TargetMonthly extends Fragment {


    /**
     * Today's Nepali (Bikram Sambat) month, zero-based: Baishakh returns 0 and Chaitra returns 11.
     */
    public int getCurrentMonth() {
        return new DateConverter().getTodayNepaliDate().getMonth();
    }


    /**
     * Opened in onCreateView and kept open so every spinner selection can query it; onDestroyView
     * closes it.
     */
    SQLiteDatabase db;
    UserDb userDb;

    /**
     * Replaced on each spinner selection with the report for the chosen month.
     */
    HashMap<String, String> targetReport;

    public TargetMonthly() {


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Builds the same two-slice pie as the other target tabs, labelled Achieved and Remaining. It
     * calls clear first because populateData runs again on every month change. Example: 150
     * achieved and 50 remaining show as 75% and 25%.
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
     * The labels are set in code, and the values are parsed from the map, with 0 for any missing
     * key. A non-numeric value throws NumberFormatException. The remaining figures shown are the
     * stored varience fields as they are, while the pie works out its own remainder as value minus
     * achieved.
     */
    public void populateData(HashMap<String, String> targetReport, View rootView) {

        TextView target_text = (TextView) rootView.findViewById(R.id.targetText);
        TextView target_value = (TextView) rootView.findViewById(R.id.targetValue);

        TextView target_achieved_text = (TextView) rootView.findViewById(R.id.targetAchievedText);
        TextView target_achieved_value = (TextView) rootView.findViewById(R.id.targetAchievedValue);

        TextView target_remaining_text = (TextView) rootView.findViewById(R.id.targetRemainingText);
        TextView target_remaining_value = (TextView) rootView.findViewById(R.id.targetRemainingValue);

        TextView target_remaining_percentage_text = (TextView) rootView.findViewById(R.id.targetRemainingPercentageText);
        TextView target_remaining_percentage_value = (TextView) rootView.findViewById(R.id.targetRemainingPercentageValue);


        target_text.setText("Target:");
        target_achieved_text.setText("Target achieved:");
        target_remaining_text.setText("Target remaining:");
        target_remaining_percentage_text.setText("Target remaining (%):");

        float targetValue = 0;
        float targetAchieved = 0;
        float targetremaining_percentage = 0;
        float targetremaining = 0;

        if (targetReport.get("value") != null) {
            targetValue = Float.valueOf(targetReport.get("value"));
        }

        if (targetReport.get("achieved") != null) {
            targetAchieved = Float.valueOf(targetReport.get("achieved"));
        }

        if (targetReport.get("varience") != null) {
            targetremaining = Float.valueOf(targetReport.get("varience"));
        }

        if (targetReport.get("varience_percentage") != null) {
            targetremaining_percentage = Float.valueOf(targetReport.get("varience_percentage"));
        }

        // Two decimals in the device locale, so 1234.5 shows as 1234.50 or 1234,50, without digit
        // grouping.
        Locale locale = Locale.getDefault();


        target_value.setText(String.format(locale, "%.02f", targetValue));
        target_achieved_value.setText(String.format(locale, "%.02f", targetAchieved));
        target_remaining_value.setText(String.format(locale, "%.02f", targetremaining));
        target_remaining_percentage_value.setText(String.format(locale, "%.02f", targetremaining_percentage));

        // Example: value 500 and achieved 200 give slices of 200 and 300, shown as 40% and 60%.
        // Achieved 600 would leave a remainder of -100, so the chart is cleared instead. Equal
        // values still draw the pie, with a zero remaining slice.
        if (targetValue >= targetAchieved) {
            setPieChart(rootView, targetAchieved, (targetValue - targetAchieved));
        } else {
            // Clearing removes the previous month's pie, so it does not stay under the new month's
            // numbers.
            PieChart piechart = (PieChart) rootView.findViewById(R.id.piechart);

            piechart.invalidate();
            piechart.clear();
        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        final View rootView = inflater.inflate(R.layout.fragment_target_monthly, container, false);

        final Spinner spinner = (Spinner) rootView.findViewById(R.id.spinner);


        // The spinner position doubles as the month index: entry i is Nepali month i with Baishakh
        // at 0. The selected entry's text is then passed to getTargetReport.
        final List<String> months = Arrays.asList(Constants.REPORT_FILTER_MONTH1);
        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, months);

        // Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to spinner
        spinner.setAdapter(dataAdapter);

        //Auto select current month
        spinner.setSelection(getCurrentMonth());

        spinner.setPrompt("Select Month");


        // Opened before the listener is attached, so db is ready for the first selection callback.
        userDb = new UserDb(getActivity().getApplicationContext());
        db = userDb.getReadableDatabase();

        // Fires for the preselected current month once the spinner is laid out, and again for each
        // later choice. months.get(position) turns the position back into the month text used as
        // the report key.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                targetReport = userDb.getTargetReport(months.get(position), db);
                populateData(targetReport, rootView);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        return rootView;
    }

    /**
     * Closes the connection held since onCreateView; the next onCreateView opens a new one.
     */
    @Override
    public void onDestroyView() {
        if (db != null) {
            db.close();
        }
        super.onDestroyView();
    }


}
