// Stand-in for MPAndroidChart's PercentFormatter (the chart library is served by no registry reached here):
// labels a slice's value as a percentage with one decimal, e.g. "30.0 %".
package com.github.mikephil.charting.formatter;

import java.util.Locale;

public class PercentFormatter {
    public String getFormattedValue(float value) {
        return String.format(Locale.US, "%.1f %%", value);
    }
}
