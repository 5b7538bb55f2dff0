/*
 * Each method builds a fresh SimpleDateFormat with its own pattern and returns the result of
 * passing its String argument to format, so no formatter is shared between calls.
 */
package com.valdatia.omssmartsaleman.utils;

import java.text.SimpleDateFormat;

public class DateFormater {
    public String formateDateandTime(String date){
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
    }
    public String formateDay(String date){
        return new SimpleDateFormat("dd").format(date);
    }

    public String formateDate(String date){
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }
    public String formateTime(String date){
        return new SimpleDateFormat("HH:mm:ss").format(date);
    }
}
