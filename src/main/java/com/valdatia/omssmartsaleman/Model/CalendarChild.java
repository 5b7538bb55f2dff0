/*
 * Holds one calendar entry as three strings: a name and two quantity values. Each has its own
 * getter and setter, with no checks or conversion.
 */
package com.valdatia.omssmartsaleman.Model;

public class CalendarChild {
    /**
     * Quantities are stored as text, so any sum or comparison must parse them first. A null or
     * non-numeric value is kept exactly as given.
     */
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
