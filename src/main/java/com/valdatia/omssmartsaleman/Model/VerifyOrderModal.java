package com.valdatia.omssmartsaleman.Model;

/**
 * One order line to verify: item, brand, rate, quantity, net amount and the outlet (GL) it is for.
 * Amounts and quantity are kept as the stored text.
 */
public class VerifyOrderModal {

    private String ItemName;
    private String Netamount;
    private String Brandcode;
    private String Rate;
    private String Qty;
    private String GlCode;
    private String GlDesc;

    public String getItemName() {
        return ItemName;
    }

    public void setItemName(String ItemName) {
        this.ItemName = ItemName;
    }

    public String getNetamount() {
        return Netamount;
    }

    public void setNetamount(String Netamount) {
        this.Netamount = Netamount;
    }

    public String getBrandcode() {
        return Brandcode;
    }

    public void setBrandcode(String Brandcode) {
        this.Brandcode = Brandcode;
    }

    public void setRate(String Rate) {
        this.Rate = Rate;
    }

    public String getQty() {
        return Qty;
    }

    public void setQty(String Qty) {
        this.Qty = Qty;
    }

    public void setGlCode(String GlCode) {
        this.GlCode = GlCode;
    }

    public String getGlDesc() {
        return GlDesc;
    }

    public void setGlDesc(String GlDesc) {
        this.GlDesc = GlDesc;
    }
}
