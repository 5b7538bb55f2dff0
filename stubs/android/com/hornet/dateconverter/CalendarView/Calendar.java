// Stand-in for the Nepali date library's CalendarView.Calendar (com.hornet.dateconverter is served by no
// registry reached here). This app only names the type (an unused field) and implements its listener,
// whose onDateClick nothing here calls.
package com.hornet.dateconverter.CalendarView;

import android.view.View;

public class Calendar {
    public interface OnDateSetListener {
        void onDateClick(View view, int year, int month, int day);
    }
}
