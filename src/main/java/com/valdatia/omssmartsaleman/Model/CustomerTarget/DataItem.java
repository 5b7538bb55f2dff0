/*
 * Holds one customer-level summary in the customer target response: Gson maps the total and name
 * keys onto string fields and the CustomerTargetDetails array onto a list of
 * CustomerTargetDetailsItem rows. Callers read the totals for the summary line and iterate the
 * list for the per-row breakdown; no total is computed from the rows here, so the two agree only
 * as far as the received data does.
 */
package com.valdatia.omssmartsaleman.Model.CustomerTarget;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DataItem {

    @SerializedName("TotalAchieveAmount")
    private String totalAchieveAmount;

    /**
     * Stays null when the key is absent, as no initializer sets it; the getter returns this same
     * list object, so edits made through it change the item.
     */
    @SerializedName("CustomerTargetDetails")
    private List<CustomerTargetDetailsItem> customerTargetDetails;

    @SerializedName("CustomerName")
    private String customerName;

    @SerializedName("TotalTargetQty")
    private String totalTargetQty;

    @SerializedName("TotalTargetAmount")
    private String totalTargetAmount;

    /**
     * Unlike the AgentTarget summary, there are no salesman name or total percentage fields here,
     * so a percentage must be parsed and computed from the totals by the caller.
     */
    @SerializedName("TotalAchieveQty")
    private String totalAchieveQty;

    public void setTotalAchieveAmount(String totalAchieveAmount){
        this.totalAchieveAmount = totalAchieveAmount;
    }

    public String getTotalAchieveAmount(){
        return totalAchieveAmount;
    }

    public void setCustomerTargetDetails(List<CustomerTargetDetailsItem> customerTargetDetails){
        this.customerTargetDetails = customerTargetDetails;
    }

    public List<CustomerTargetDetailsItem> getCustomerTargetDetails(){
        return customerTargetDetails;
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

    public void setTotalAchieveQty(String totalAchieveQty){
        this.totalAchieveQty = totalAchieveQty;
    }

    public String getTotalAchieveQty(){
        return totalAchieveQty;
    }

    @Override
    public String toString(){
        return
                "DataItem{" +
                        ",totalAchieveAmount = '" + totalAchieveAmount + '\'' +
                        ",customerTargetDetails = '" + customerTargetDetails + '\'' +
                        ",customerName = '" + customerName + '\'' +
                        ",totalTargetQty = '" + totalTargetQty + '\'' +
                        ",totalTargetAmount = '" + totalTargetAmount + '\'' +
                        ",totalAchieveQty = '" + totalAchieveQty + '\'' +
                        "}";
    }
}
