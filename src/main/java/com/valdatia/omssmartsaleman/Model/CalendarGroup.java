/*
 * Carries one row for an outlet, with its SKU, brand, total-quantity and name values as strings,
 * plus a list of CalendarChild rows under it. Getters and setters store and return values
 * unchanged. Nothing keeps the total in step with the child list, so each is only what the caller
 * last set.
 */
package com.valdatia.omssmartsaleman.Model;

import java.util.ArrayList;

public class CalendarGroup {
    private String SKUNum;
    private String OutletCode;
    private String BrandNum;
    private String TotalQTYNum;
    private String Name;

    /**
     * The list is held by reference and stays null until setTodayOrderChildList is called. Because
     * the getter returns this same list, adding to or removing from the returned list changes this
     * object's contents.
     */
    private ArrayList<CalendarChild> todayOrderChildList;

    public String getOutletCode() {
        return OutletCode;
    }

    public void setOutletCode(String outletCode) {
        OutletCode = outletCode;
    }

    public String getSKUNum() {
        return SKUNum;
    }

    public void setSKUNum(String SKUNum) {
        this.SKUNum = SKUNum;
    }

    public String getBrandNum() {
        return BrandNum;
    }

    public void setBrandNum(String brandNum) {
        BrandNum = brandNum;
    }

    public String getTotalQTYNum() {
        return TotalQTYNum;
    }

    public void setTotalQTYNum(String totalQTYNum) {
        TotalQTYNum = totalQTYNum;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public ArrayList<CalendarChild> getTodayOrderChildList() {
        return todayOrderChildList;
    }

    public void setTodayOrderChildList(ArrayList<CalendarChild> todayOrderChildList) {
        this.todayOrderChildList = todayOrderChildList;
    }
}
