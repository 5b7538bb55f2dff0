// Stand-in for MPAndroidChart's PieChart (the chart library is served by no registry reached here).
// A plain View that holds the PieData and the settings it is given and draws plain slices: one per entry,
// in the data set's colours, the hole, each slice's value (its share in percent when percent values are
// on) and the legend (labels) at the top right. getData() gives the entries back.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.List;
import java.util.Locale;

/**
 * Draws the pie directly from its data in onDraw as a plain View with no touch handling, so taps
 * neither rotate nor highlight slices as they do in MPAndroidChart, whose PieChart is a ViewGroup.
 */
public class PieChart extends View {
    private PieData data;
    private Description description = new Description();
    private final Legend legend = new Legend();
    private boolean usePercentValues;
    private boolean drawHoleEnabled = true;
    private float holeRadius = 50f;
    private float transparentCircleRadius = 55f;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    public PieData getData() {
        return data;
    }

    /** Drops the data: the chart is empty until setData. */
    public void clear() {
        data = null;
        invalidate();
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public Description getDescription() {
        return description;
    }

    /**
     * onDraw never reads these legend settings and always lists the labels at the top right,
     * unlike MPAndroidChart, which places the legend by them.
     */
    public Legend getLegend() {
        return legend;
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public boolean isUsePercentValuesEnabled() {
        return usePercentValues;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHoleEnabled = enabled;
    }

    /** Percent of the pie's radius. */
    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    /** Percent of the pie's radius. */
    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float d = getResources().getDisplayMetrics().density;
        paint.setTextSize(12 * d);
        paint.setTextAlign(Paint.Align.CENTER);
        if (data == null || data.getDataSet().getValues().isEmpty()) {
            paint.setColor(Color.DKGRAY);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        PieDataSet set = data.getDataSet();
        List<PieEntry> entries = set.getValues();
        float total = 0;
        for (PieEntry e : entries) {
            total += e.getValue();
        }
        if (total <= 0) {
            return;
        }
        float radius = Math.min(getWidth(), getHeight()) / 2f - 8 * d;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        float start = 270f;
        for (int i = 0; i < entries.size(); i++) {
            float sweep = entries.get(i).getValue() / total * 360f;
            paint.setColor(colour(set, i));
            // The slice gap is taken off each sweep in degrees here, whereas MPAndroidChart gives
            // slice space in dp.
            canvas.drawArc(oval, start, Math.max(0, sweep - set.getSliceSpace()), true, paint);
            start += sweep;
        }
        if (drawHoleEnabled) {
            paint.setColor(Color.argb(100, 255, 255, 255));
            canvas.drawCircle(cx, cy, radius * transparentCircleRadius / 100f, paint);
            paint.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, radius * holeRadius / 100f, paint);
        }
        float labelRadius = radius * (drawHoleEnabled ? (1 + holeRadius / 100f) / 2 : 0.6f);
        start = 270f;
        paint.setColor(Color.WHITE);
        for (PieEntry e : entries) {
            float sweep = e.getValue() / total * 360f;
            double mid = Math.toRadians(start + sweep / 2);
            float value = usePercentValues ? e.getValue() / total * 100f : e.getValue();
            String text = data.getValueFormatter() != null ? data.getValueFormatter().getFormattedValue(value)
                    : String.format(Locale.US, "%.1f", value);
            canvas.drawText(text, cx + labelRadius * (float) Math.cos(mid), cy + labelRadius * (float) Math.sin(mid), paint);
            start += sweep;
        }
        paint.setTextAlign(Paint.Align.RIGHT);
        for (int i = 0; i < entries.size(); i++) {
            float y = (8 + 16 * (i + 1)) * d;
            paint.setColor(colour(set, i));
            canvas.drawRect(getWidth() - 20 * d, y - 10 * d, getWidth() - 10 * d, y, paint);
            paint.setColor(Color.BLACK);
            canvas.drawText(entries.get(i).getLabel(), getWidth() - 24 * d, y, paint);
        }
        if (description != null && !description.getText().isEmpty()) {
            canvas.drawText(description.getText(), getWidth() - 8 * d, getHeight() - 8 * d, paint);
        }
    }

    private static int colour(PieDataSet set, int i) {
        List<Integer> colors = set.getColors();
        return colors.isEmpty() ? Color.GRAY : colors.get(i % colors.size());
    }
}
