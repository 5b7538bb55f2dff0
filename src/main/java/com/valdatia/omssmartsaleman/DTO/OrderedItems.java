/*
 * Holds one order line as text: item code, quantity, rate, discount, excise and VAT rates, and the
 * line total. The total is passed in and is not computed from the other fields. A caller that
 * changes the quantity or a rate must therefore set the total as well.
 */
package com.valdatia.omssmartsaleman.DTO;

public class OrderedItems {

    private String ItemCode;
    private String Qty;
    private String Rate;

    public OrderedItems(String itemCode, String qty, String rate, String discountRate, String exciseRate, String vatRate, String totalAmt) {
        ItemCode = itemCode;
        Qty = qty;
        Rate = rate;
        DiscountRate = discountRate;
        ExciseRate = exciseRate;
        VatRate = vatRate;
        TotalAmt = totalAmt;
    }

    /**
     * These fields are declared after the constructor, which makes no difference. Fields without
     * initializers exist before any constructor body runs, so the assignments above reach them.
     */
    private String DiscountRate;
    private String ExciseRate;
    private String VatRate;
    private String TotalAmt;

    public String getItemCode() {
        return ItemCode;
    }

    public void setItemCode(String itemCode) {
        ItemCode = itemCode;
    }

    public String getQty() {
        return Qty;
    }

    public void setQty(String qty) {
        Qty = qty;
    }

    public String getRate() {
        return Rate;
    }

    public void setRate(String rate) {
        Rate = rate;
    }

    public String getDiscountRate() {
        return DiscountRate;
    }

    public void setDiscountRate(String discountRate) {
        DiscountRate = discountRate;
    }

    public String getExciseRate() {
        return ExciseRate;
    }

    public void setExciseRate(String exciseRate) {
        ExciseRate = exciseRate;
    }

    public String getVatRate() {
        return VatRate;
    }

    public void setVatRate(String vatRate) {
        VatRate = vatRate;
    }

    public String getTotalAmt() {
        return TotalAmt;
    }

    public void setTotalAmt(String totalAmt) {
        TotalAmt = totalAmt;
    }
}
