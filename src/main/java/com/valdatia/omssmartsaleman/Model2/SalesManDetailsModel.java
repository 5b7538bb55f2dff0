/*
 * Plain holder for one product line: code, Sno, names, quantity, rate and amount, each set and
 * read through accessors with no checks. It has no @SerializedName keys.
 */
package com.valdatia.omssmartsaleman.Model2;

public class SalesManDetailsModel {
    private String Pcode;
    private String Sno;
    private String PShortName;
    private  String PDesc;
    private  int Qty;
    /**
     * Rate and Amount are floats, and Amount is kept exactly as set. Nothing here computes it from
     * Qty times Rate, so a caller that changes Qty must set Amount itself.
     */
    private float Rate;
    private float Amount;


    public String getPcode() {
        return Pcode;
    }

    public void setPcode(String pcode) {
        Pcode = pcode;
    }

    public String getSno() {
        return Sno;
    }

    public void setSno(String sno) {
        Sno = sno;
    }

    public String getPShortName() {
        return PShortName;
    }

    public void setPShortName(String PShortName) {
        this.PShortName = PShortName;
    }

    public String getPDesc() {
        return PDesc;
    }

    public void setPDesc(String PDesc) {
        this.PDesc = PDesc;
    }

    public int getQty() {
        return Qty;
    }

    public void setQty(int qty) {
        Qty = qty;
    }

    public float getRate() {
        return Rate;
    }

    public void setRate(float rate) {
        Rate = rate;
    }

    public float getAmount() {
        return Amount;
    }

    public void setAmount(float amount) {
        Amount = amount;
    }
}
