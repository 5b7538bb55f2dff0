/*
 * Carries one order summary: SKU and brand strings, a voucher number, a name, a boxed total
 * quantity and a list of TodaysOrderChild lines. Accessors store and return values as given. The
 * total is never computed from the children.
 */
package com.valdatia.omssmartsaleman.Model;

import java.util.ArrayList;

public class TodaysOrderGroup {
    private String SKUNum;
    private String BrandNum;
    /**
     * TotalQTYNum is a boxed Double, so it is null until set. Unboxing it into a double before
     * then throws NullPointerException.
     */
    private Double TotalQTYNum;

    public void setVoucherNo(String voucherNo) {
        this.voucherNo = voucherNo;
    }

    public String getVoucherNo() {

        return voucherNo;
    }

    private String Name;

    private String voucherNo;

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

    public Double getTotalQTYNum() {
        return TotalQTYNum;
    }

    public void setTotalQTYNum(Double totalQTYNum) {
        TotalQTYNum = totalQTYNum;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public ArrayList<TodaysOrderChild> getTodayOrderChildList() {
        return todayOrderChildList;
    }

    public void setTodayOrderChildList(ArrayList<TodaysOrderChild> todayOrderChildList) {
        this.todayOrderChildList = todayOrderChildList;
    }

    /**
     * The child list stays null until setTodayOrderChildList is called, and the getter returns the
     * same list object.
     */
    private ArrayList<TodaysOrderChild> todayOrderChildList;
}
