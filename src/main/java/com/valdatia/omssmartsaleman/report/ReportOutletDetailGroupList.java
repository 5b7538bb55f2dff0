/*
 * One outlet's report group: the outlet name, its amount, brand and item totals kept as strings,
 * and the ReportOutletChildList rows shown under it by ReportOutletDetailAdapter.
 */
package com.valdatia.omssmartsaleman.report;

import java.util.ArrayList;

public class ReportOutletDetailGroupList {

    private String OutletName,TotalAmount,TotalBrand,TotalItem;
    /**
     * Stays null until setChildLists is called. The getter returns this same list object, so a
     * caller that changes it changes the group.
     */
    private ArrayList<ReportOutletChildList> childLists;


    public ReportOutletDetailGroupList() {
    }

    public String getOutletName() {
        return OutletName;
    }

    public void setOutletName(String outletName) {
        this.OutletName = outletName;
    }

    public String getTotalAmount() {
        return TotalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.TotalAmount = totalAmount;
    }

    public String getTotalBrand() {
        return TotalBrand;
    }

    public void setTotalBrand(String totalBrand) {
        this.TotalBrand = totalBrand;
    }

    public String getTotalItem() {
        return TotalItem;
    }

    public void setTotalItem(String totalItem) {
        this.TotalItem = totalItem;
    }

    public ArrayList<ReportOutletChildList> getChildLists() {
        return childLists;
    }

    public void setChildLists(ArrayList<ReportOutletChildList> childLists) {
        this.childLists = childLists;
    }
}
