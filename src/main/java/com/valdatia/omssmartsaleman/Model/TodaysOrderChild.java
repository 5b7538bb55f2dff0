/*
 * Holds one line under a TodaysOrderGroup: a name and two quantity strings, stored unchanged. It
 * matches CalendarChild field for field but is a separate type, so their lists cannot be swapped.
 */
package com.valdatia.omssmartsaleman.Model;

public class TodaysOrderChild {
    private String quantityNum;
    private String quantityTotal;
    private String Name;

    public String getQuantityNum() {
        return quantityNum;
    }

    public void setQuantityNum(String quantityNum) {
        this.quantityNum = quantityNum;
    }

    public String getQuantityTotal() {
        return quantityTotal;
    }

    public void setQuantityTotal(String quantityTotal) {
        this.quantityTotal = quantityTotal;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }
}
