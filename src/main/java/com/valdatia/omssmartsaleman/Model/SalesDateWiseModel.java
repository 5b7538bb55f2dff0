/*
 * Holds one date-wise sales row: date and Vmiti strings, an outlet code, an item description, an
 * int quantity, and amount, term amount and net amount as doubles. The accessors only store and
 * return values. NetAmount is whatever the caller sets and is not computed from Amt and TermAmt.
 */
package com.valdatia.omssmartsaleman.Model;

public class SalesDateWiseModel {
    String Vdate;
    String Vmiti;
    String GlDesc;
    /**
     * Qty is an int, so a fractional quantity must be rounded before setQty, and an unset quantity
     * reads as 0.
     */
    int Qty;
    double Amt;

    public String getOutletCode() {
        return outletCode;
    }

    public void setOutletCode(String outletCode) {
        this.outletCode = outletCode;
    }

    String outletCode;

    public String getGlDesc() {
        return GlDesc;
    }

    public void setGlDesc(String glDesc) {
        GlDesc = glDesc;
    }

    public double getTermAmt() {
        return TermAmt;
    }

    public void setTermAmt(double termAmt) {
        TermAmt = termAmt;
    }

    double TermAmt;

    public double getNetAmount() {
        return NetAmount;
    }

    public void setNetAmount(double netAmount) {
        NetAmount = netAmount;
    }

    double NetAmount;

    public String getVdate() {
        return Vdate;
    }

    public void setVdate(String vdate) {
        Vdate = vdate;
    }

    public String getVmiti() {
        return Vmiti;
    }

    public void setVmiti(String vmiti) {
        Vmiti = vmiti;
    }

    public int getQty() {
        return Qty;
    }

    public void setQty(int qty) {
        Qty = qty;
    }

    public double getAmt() {
        return Amt;
    }

    public void setAmt(double amt) {
        Amt = amt;
    }
}
