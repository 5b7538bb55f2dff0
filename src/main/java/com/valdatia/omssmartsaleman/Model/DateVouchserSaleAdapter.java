/*
 * Holds one sales voucher line. It has a voucher number and two date strings, ledger and product
 * descriptions, a quantity, and amount, term amount, net amount and total as doubles, plus an
 * agent code and two more loosely typed values. Fields are declared between the methods, but each
 * one still has its own getter and setter that store the value unchanged. No amount is derived
 * from another, so NetAmount and totalAmt hold only what a caller sets.
 */
package com.valdatia.omssmartsaleman.Model;

public class DateVouchserSaleAdapter {
    String GlDesc;
    String PDesc;
    /**
     * glCode and Glcode are two distinct fields, read through getGlCode and getGlcode. Setting one
     * leaves the other untouched, so a caller must write and read through the same pair.
     */
    String glCode;
    double totalAmt;
    double Amt;
    double NetAmount;

    public String getAgentCode() {
        return AgentCode;
    }

    public String getZero() {
        return zero;
    }

    public void setZero(String zero) {
        this.zero = zero;
    }

    public double getTotalAmt() {
        return totalAmt;
    }

    public void setTotalAmt(double totalAmt) {
        this.totalAmt = totalAmt;
    }


    String zero;
    double TermAmt;

    public void setAgentCode(String agentCode) {
        AgentCode = agentCode;
    }

    String AgentCode;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    /**
     * value and Qty are ints that default to 0. An unset quantity therefore cannot be told apart
     * from a real zero.
     */
    int value;
    String Vno;

    public String getGlCode() {
        return glCode;
    }

    public void setGlCode(String glCode) {
        this.glCode = glCode;
    }

    public String getVno() {
        return Vno;
    }

    public void setVno(String vno) {
        Vno = vno;
    }

    public String getPDesc() {
        return PDesc;
    }

    public void setPDesc(String PDesc) {
        this.PDesc = PDesc;
    }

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

    String Vdate;
    String Vmiti;

    public String getGlcode() {
        return Glcode;
    }

    public void setGlcode(String glcode) {
        Glcode = glcode;
    }

    public String getGlDesc() {
        return GlDesc;
    }

    public void setGlDesc(String glDesc) {
        GlDesc = glDesc;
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

    public double getTermAmt() {
        return TermAmt;
    }

    public void setTermAmt(double termAmt) {
        TermAmt = termAmt;
    }

    public double getNetAmount() {
        return NetAmount;
    }

    public void setNetAmount(double netAmount) {
        NetAmount = netAmount;
    }

    String Glcode;
    int Qty;


}
