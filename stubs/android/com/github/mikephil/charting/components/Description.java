// Stand-in for MPAndroidChart's Description (the chart library is served by no registry reached here):
// the text drawn in a chart's corner; empty draws nothing.
package com.github.mikephil.charting.components;

public class Description {
    private String text = "";

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
