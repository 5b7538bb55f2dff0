/*
 * Wraps a named, coded group that has a status and a list of Child entries. Setters store values
 * as given. The items list stays null until setItems is called, and the getter returns that same
 * list, so changes made to it are visible here.
 */
package com.valdatia.omssmartsaleman.Model;

import java.util.ArrayList;

public class Group {
    private String Name;
    private String Code;
    private ArrayList<Child> Items;

    private String status;

    public String getName() {
        return Name;
    }

    public String getStatus() {
        return status;
    }

    public void setName(String name) {
        this.Name = name;
    }

    public ArrayList<Child> getItems() {
        return Items;
    }

    public void setItems(ArrayList<Child> items) {
        this.Items = items;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
