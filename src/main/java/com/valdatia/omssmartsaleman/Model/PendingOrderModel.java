package com.valdatia.omssmartsaleman.Model;

/**
 * One order line still waiting to be confirmed, by item name.
 */
public class PendingOrderModel {

    private String ItemName;

    public String getItemName() {
        return ItemName;
    }

    public void setItemName(String ItemName) {
        this.ItemName = ItemName;
    }
}
