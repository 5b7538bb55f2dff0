/*
 * Holds one agent-level summary in the agent target response: Gson fills the totals and names from
 * the JSON keys in the annotations, and the CustomerTargetDetails key into a list of
 * AgentTargetDetailsItem rows. Callers read the totals for the headline figures and walk the list
 * for the per-row breakdown. Every figure is a String as received, so nothing here adds up the
 * rows or checks the totals against them.
 */
package com.valdatia.omssmartsaleman.Model.AgentTarget;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DataItem {

    @SerializedName("TotalAchieveAmount")
    private String totalAchieveAmount;

    /**
     * Stays null, not empty, when the key is absent from the JSON, since no initializer sets it,
     * so iterating it without a check throws NullPointerException.
     */
    @SerializedName("CustomerTargetDetails")
    private List<AgentTargetDetailsItem> customerTargetDetails;

    @SerializedName("TotalAchieveQty")
    private String totalAchieveQty;

    @SerializedName("SalesmanName")
    private String salesmanName;

    @SerializedName("CustomerName")
    private String customerName;

    @SerializedName("TotalTargetQty")
    private String totalTargetQty;

    @SerializedName("TotalTargetAmount")
    private String totalTargetAmount;

    /**
     * Total percentage as sent; each setter stores its value alone, so setting TotalTargetAmount
     * or TotalAchieveAmount does not update this field.
     */
    @SerializedName("TotalAchieveAmountPer")
    private String totalAchieveAmountPer;


    @SerializedName("TotalAchieveQtyPer")
    private String totalAchieveQtyPer;

    public void setTotalAchieveQtyPer(String totalAchieveQtyPer){
        this.totalAchieveQtyPer = totalAchieveQtyPer;
    }

    public String getTotalAchieveQtyPer(){
        return totalAchieveQtyPer;
    }

    public void setTotalAchieveAmount(String totalAchieveAmount){
        this.totalAchieveAmount = totalAchieveAmount;
    }

    public String getTotalAchieveAmount(){
        return totalAchieveAmount;
    }

    public void setCustomerTargetDetails(List<AgentTargetDetailsItem> customerTargetDetails){
        this.customerTargetDetails = customerTargetDetails;
    }

    /**
     * Returns the same list object that Gson or the setter stored, so changes a caller makes to it
     * are seen by every later reader of this item.
     */
    public List<AgentTargetDetailsItem> getCustomerTargetDetails(){
        return customerTargetDetails;
    }

    public void setTotalAchieveQty(String totalAchieveQty){
        this.totalAchieveQty = totalAchieveQty;
    }

    public String getTotalAchieveQty(){
        return totalAchieveQty;
    }

    public void setSalesmanName(String salesmanName){
        this.salesmanName = salesmanName;
    }

    public String getSalesmanName(){
        return salesmanName;
    }

    public void setCustomerName(String customerName){
        this.customerName = customerName;
    }

    public String getCustomerName(){
        return customerName;
    }

    public void setTotalTargetQty(String totalTargetQty){
        this.totalTargetQty = totalTargetQty;
    }

    public String getTotalTargetQty(){
        return totalTargetQty;
    }

    public void setTotalTargetAmount(String totalTargetAmount){
        this.totalTargetAmount = totalTargetAmount;
    }

    public String getTotalTargetAmount(){
        return totalTargetAmount;
    }

    public void setTotalAchieveAmountPer(String totalAchieveAmountPer){
        this.totalAchieveAmountPer = totalAchieveAmountPer;
    }

    public String getTotalAchieveAmountPer(){
        return totalAchieveAmountPer;
    }

    /**
     * Lists all nine fields, with the nested rows rendered through each AgentTargetDetailsItem's
     * own toString.
     */
    @Override
    public String toString(){
        return
                "DataItem{" +
                        "totalAchieveQtyPer = '" + totalAchieveQtyPer + '\'' +
                        ",totalAchieveAmount = '" + totalAchieveAmount + '\'' +
                        ",customerTargetDetails = '" + customerTargetDetails + '\'' +
                        ",totalAchieveQty = '" + totalAchieveQty + '\'' +
                        ",salesmanName = '" + salesmanName + '\'' +
                        ",customerName = '" + customerName + '\'' +
                        ",totalTargetQty = '" + totalTargetQty + '\'' +
                        ",totalTargetAmount = '" + totalTargetAmount + '\'' +
                        ",totalAchieveAmountPer = '" + totalAchieveAmountPer + '\'' +
                        "}";
    }
}
