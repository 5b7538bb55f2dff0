/*
 * Holds one ledger line: voucher number, date and Miti strings, a source, a ledger name, and debit
 * and credit amounts as doubles.
 */
package com.valdatia.omssmartsaleman.Model;

public class LedgerModel {
    String Vno;
    String Date;
    String Miti;
    String Source;
    /**
     * Dr and Cr are kept apart and never combined here. A running balance must be worked out by
     * the caller, for example Dr 500.0 minus Cr 200.0 gives a net of 300.0.
     */
    double Dr;
    double Cr;
    String ledgerName;

    public String getLedgerName() {
        return ledgerName;
    }

    public void setLedgerName(String ledgerName) {
        this.ledgerName = ledgerName;
    }

    public String getVno() {
        return Vno;
    }

    public void setVno(String vno) {
        Vno = vno;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public String getMiti() {
        return Miti;
    }

    public void setMiti(String miti) {
        Miti = miti;
    }

    public String getSource() {
        return Source;
    }

    public void setSource(String source) {
        Source = source;
    }

    public double getDr() {
        return Dr;
    }

    public void setDr(double dr) {
        Dr = dr;
    }

    public double getCr() {
        return Cr;
    }

    public void setCr(double cr) {
        Cr = cr;
    }
}
