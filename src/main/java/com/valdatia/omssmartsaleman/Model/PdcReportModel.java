/*
 * Holds one cheque row. It stores a ledger description, bank name, cheque number, cheque date and
 * a VMiti string as text, and the amount as a double, each behind a plain accessor pair.
 */
package com.valdatia.omssmartsaleman.Model;

public class PdcReportModel {

    String GlDesc;
    String BankName;
    String ChequeNo;
    /**
     * ChDate and VMiti are separate strings with no conversion between them, so each must be set
     * on its own.
     */
    String ChDate;
    double Amount;

    public String getVMiti() {
        return VMiti;
    }

    public void setVMiti(String VMiti) {
        this.VMiti = VMiti;
    }

    String VMiti;

    public String getGlDesc() {
        return GlDesc;
    }

    public void setGlDesc(String glDesc) {
        GlDesc = glDesc;
    }

    public String getBankName() {
        return BankName;
    }

    public void setBankName(String bankName) {
        BankName = bankName;
    }

    public String getChequeNo() {
        return ChequeNo;
    }

    public void setChequeNo(String chequeNo) {
        ChequeNo = chequeNo;
    }

    public String getChDate() {
        return ChDate;
    }

    public void setChDate(String chDate) {
        ChDate = chDate;
    }

    public double getAmount() {
        return Amount;
    }

    public void setAmount(double amount) {
        Amount = amount;
    }
}
