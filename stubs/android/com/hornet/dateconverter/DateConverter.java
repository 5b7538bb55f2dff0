// Replacement for the Nepali date library's DateConverter (com.hornet.dateconverter is served by no registry
// reached here). Real conversion between Bikram Sambat (BS) and Gregorian (AD) dates: it counts the days
// from BS 2070-01-01 = AD 2013-04-14 through the table of BS month lengths below (facts, kept as data).
// The table runs from BS 2070 to 2090 (AD 2013-04-14 to 2034-04-13); years from 2084 on are the lengths
// published ahead of time, which the calendar committee may still adjust. Outside it the methods throw
// IllegalArgumentException.
//
// Month convention (worked out from the callers in report/PdcActivity.java): the months passed in are
// one-based (1 = Baisakh, or January); the Model handed back has a zero-based month, like
// java.util.Calendar's. The conversion methods are public so the stub server reuses this one table.
package com.hornet.dateconverter;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class DateConverter {
    public static final int FIRST_YEAR = 2070;
    public static final int LAST_YEAR = 2090;

    /** Days in each BS month (Baisakh .. Chaitra), one row per year from FIRST_YEAR. */
    private static final int[][] MONTH_DAYS = {
            {31, 31, 31, 32, 31, 31, 29, 30, 30, 29, 30, 30}, // 2070
            {31, 31, 32, 31, 31, 31, 30, 29, 30, 29, 30, 30}, // 2071
            {31, 32, 31, 32, 31, 30, 30, 29, 30, 29, 30, 30}, // 2072
            {31, 32, 31, 32, 31, 30, 30, 30, 29, 29, 30, 31}, // 2073
            {31, 31, 31, 32, 31, 31, 30, 29, 30, 29, 30, 30}, // 2074
            {31, 31, 32, 31, 31, 31, 30, 29, 30, 29, 30, 30}, // 2075
            {31, 32, 31, 32, 31, 30, 30, 30, 29, 29, 30, 30}, // 2076
            {31, 32, 31, 32, 31, 30, 30, 30, 29, 30, 29, 31}, // 2077
            {31, 31, 31, 32, 31, 31, 30, 29, 30, 29, 30, 30}, // 2078
            {31, 31, 32, 31, 31, 31, 30, 29, 30, 29, 30, 30}, // 2079
            {31, 32, 31, 32, 31, 30, 30, 30, 29, 29, 30, 30}, // 2080
            {31, 32, 31, 32, 31, 30, 30, 30, 29, 30, 29, 31}, // 2081
            {31, 31, 32, 31, 31, 31, 30, 29, 30, 29, 30, 30}, // 2082
            {31, 31, 32, 31, 31, 31, 30, 29, 30, 29, 30, 30}, // 2083
            {31, 31, 32, 31, 31, 30, 30, 30, 29, 30, 30, 30}, // 2084
            {31, 32, 31, 32, 30, 31, 30, 30, 29, 30, 30, 30}, // 2085
            {30, 32, 31, 32, 31, 30, 30, 30, 29, 30, 30, 30}, // 2086
            {31, 31, 32, 31, 31, 31, 30, 30, 29, 30, 30, 30}, // 2087
            {30, 31, 32, 32, 30, 31, 30, 30, 29, 30, 30, 30}, // 2088
            {30, 32, 31, 32, 31, 30, 30, 30, 29, 30, 30, 30}, // 2089
            {30, 32, 31, 32, 31, 30, 30, 30, 29, 30, 30, 30}, // 2090
    };

    /** AD 2013-04-14 (= BS 2070-01-01) as a day count from 1970-01-01. */
    private static final long FIRST_DAY = epochDay(2013, 4, 14);

    /** Days in a BS month; month is one-based. */
    public static int getDaysInMonth(int bsYear, int bsMonth) {
        if (bsYear < FIRST_YEAR || bsYear > LAST_YEAR || bsMonth < 1 || bsMonth > 12) {
            throw new IllegalArgumentException("BS " + bsYear + "-" + bsMonth + " is outside " + FIRST_YEAR + ".." + LAST_YEAR);
        }
        return MONTH_DAYS[bsYear - FIRST_YEAR][bsMonth - 1];
    }

    /** BS date (one-based month) to AD date; the Model's month is zero-based. */
    public Model getEnglishDate(int bsYear, int bsMonth, int bsDay) {
        if (bsDay < 1 || bsDay > getDaysInMonth(bsYear, bsMonth)) {
            throw new IllegalArgumentException("BS " + bsYear + "-" + bsMonth + " has no day " + bsDay);
        }
        long days = bsDay - 1;
        for (int y = FIRST_YEAR; y < bsYear; y++) {
            for (int m = 1; m <= 12; m++) {
                days += getDaysInMonth(y, m);
            }
        }
        for (int m = 1; m < bsMonth; m++) {
            days += getDaysInMonth(bsYear, m);
        }
        Calendar ad = utc();
        ad.setTimeInMillis((FIRST_DAY + days) * 86400000L);
        return new Model(ad.get(Calendar.YEAR), ad.get(Calendar.MONTH), ad.get(Calendar.DAY_OF_MONTH));
    }

    /** AD date (one-based month) to BS date; the Model's month is zero-based. */
    public Model getNepaliDate(int adYear, int adMonth, int adDay) {
        long days = epochDay(adYear, adMonth, adDay) - FIRST_DAY;
        if (days < 0) {
            throw new IllegalArgumentException("AD " + adYear + "-" + adMonth + "-" + adDay + " is before BS " + FIRST_YEAR);
        }
        for (int y = FIRST_YEAR; y <= LAST_YEAR; y++) {
            for (int m = 1; m <= 12; m++) {
                int length = getDaysInMonth(y, m);
                if (days < length) {
                    return new Model(y, m - 1, (int) days + 1);
                }
                days -= length;
            }
        }
        throw new IllegalArgumentException("AD " + adYear + "-" + adMonth + "-" + adDay + " is after BS " + LAST_YEAR);
    }

    /** Today (the device's date) in BS; the Model's month is zero-based. */
    public Model getTodayNepaliDate() {
        Calendar today = Calendar.getInstance();
        return getNepaliDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH));
    }

    private static Calendar utc() {
        GregorianCalendar calendar = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        calendar.clear();
        return calendar;
    }

    private static long epochDay(int year, int month, int day) {
        Calendar calendar = utc();
        calendar.set(year, month - 1, day);
        return calendar.getTimeInMillis() / 86400000L;
    }
}
