package com.valdatia.omssmartsaleman.report;

/**
 * One item line of an outlet's order: name, quantity and total amount, kept as the stored text.
 */
public class ReportDetailsList {
    private String ItemName, Quantity, TotalAmount;

    public ReportDetailsList(String itemName, String quantity, String totalAmount) {
        this.ItemName = itemName;
        this.Quantity = quantity;
        this.TotalAmount = totalAmount;
    }

    public String getItemName() {
        return ItemName;
    }

    public String getQuantity() {
        return Quantity;
    }

    public String getTotalAmount() {
        return TotalAmount;
    }
}
