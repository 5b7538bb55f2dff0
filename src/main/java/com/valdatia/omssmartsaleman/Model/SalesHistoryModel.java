/*
 * Holds one sales-history row with three sets of identifying fields: Glcode with GlShortName and
 * GlDesc, Pcode with PDesc, and GrpCode with GrpShortName and GrpDesc. It also has an int quantity
 * and a free-form all string. All values are stored unchanged through getter and setter pairs.
 * Nothing checks that a code matches its description.
 */
package com.valdatia.omssmartsaleman.Model;

public class SalesHistoryModel {
    String Glcode;
    String GlShortName;
    String GlDesc;
    String Pcode;
    String PDesc;
    String GrpCode;
    String GrpShortName;
    String GrpDesc;
    /**
     * Qty is a primitive int, so a row whose quantity was never set reports 0, not null.
     */
    int Qty;
    String all;


    public String getAll() {
        return all;
    }

    public void setAll(String all) {
        this.all = all;
    }


    public String getGlcode() {
        return Glcode;
    }

    public void setGlcode(String glcode) {
        Glcode = glcode;
    }

    public String getGlShortName() {
        return GlShortName;
    }

    public void setGlShortName(String glShortName) {
        GlShortName = glShortName;
    }

    public String getGlDesc() {
        return GlDesc;
    }

    public void setGlDesc(String glDesc) {
        GlDesc = glDesc;
    }

    public String getPcode() {
        return Pcode;
    }

    public void setPcode(String pcode) {
        Pcode = pcode;
    }

    public String getPDesc() {
        return PDesc;
    }

    public void setPDesc(String PDesc) {
        this.PDesc = PDesc;
    }

    public String getGrpCode() {
        return GrpCode;
    }

    public void setGrpCode(String grpCode) {
        GrpCode = grpCode;
    }

    public String getGrpShortName() {
        return GrpShortName;
    }

    public void setGrpShortName(String grpShortName) {
        GrpShortName = grpShortName;
    }

    public String getGrpDesc() {
        return GrpDesc;
    }

    public void setGrpDesc(String grpDesc) {
        GrpDesc = grpDesc;
    }

    public int getQty() {
        return Qty;
    }

    public void setQty(int qty) {
        Qty = qty;
    }
}
