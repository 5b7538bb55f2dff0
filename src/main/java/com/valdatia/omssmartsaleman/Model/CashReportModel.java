/*
 * Represents one voucher line of a cash report. It holds a voucher number, two date strings,
 * customer, agent, narration and remarks, plus receipt and payment amounts as doubles. Each field
 * is read and written only through its accessor pair, and no balance or total is computed here.
 */
package com.valdatia.omssmartsaleman.Model;

public class CashReportModel {
    String Vno;

    public String getVno() {
        return Vno;
    }

    public void setVno(String vno) {
        Vno = vno;
    }

    String Vdate;
    String VMiti;
    String Customer;
    String AgentDesc;
    String Narration;
    String Remarks;
    /**
     * Receipt and Payment are primitives that default to 0.0 when unset. A row that carries only
     * one side therefore reads as zero on the other, never null.
     */
    double Receipt;
    double Payment;

    public String getVdate() {
        return Vdate;
    }

    public void setVdate(String vdate) {
        Vdate = vdate;
    }

    public String getVMiti() {
        return VMiti;
    }

    public void setVMiti(String VMiti) {
        this.VMiti = VMiti;
    }

    public String getCustomer() {
        return Customer;
    }

    public void setCustomer(String customer) {
        Customer = customer;
    }

    public String getAgentDesc() {
        return AgentDesc;
    }

    public void setAgentDesc(String agentDesc) {
        AgentDesc = agentDesc;
    }

    public String getNarration() {
        return Narration;
    }

    public void setNarration(String narration) {
        Narration = narration;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    public double getReceipt() {
        return Receipt;
    }

    public void setReceipt(double receipt) {
        Receipt = receipt;
    }

    public double getPayment() {
        return Payment;
    }

    public void setPayment(double payment) {
        Payment = payment;
    }
}
