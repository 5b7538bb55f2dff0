/*
 * Plain holder for one child row of an outlet report: an item name, its quantity and its total,
 * all kept as strings and filled through setters after the empty constructor.
 */
package com.valdatia.omssmartsaleman.report;

public class ReportOutletChildList {

    private String ItemName,Quantity,Total;

    public ReportOutletChildList() {
    }

    public String getItemName() {
        return ItemName;
    }

    public void setItemName(String itemName) {
        this.ItemName = itemName;
    }

    public String getQuantity() {
        return Quantity;
    }

    public void setQuantity(String quantity) {
        this.Quantity = quantity;
    }

    public String getTotal() {
        return Total;
    }

    public void setTotal(String total) {
        this.Total = total;
    }

}
