// Stand-in for the Nepali date library's Model (com.hornet.dateconverter is served by no registry reached
// here): a date as year, month and day. As DateConverter gives it, the month is zero-based (0 = first
// month), like java.util.Calendar's.
package com.hornet.dateconverter;

public class Model {
    private final int year;
    private final int month;
    private final int day;

    public Model(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }
}
