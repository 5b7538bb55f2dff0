/*
 * Models one row of an agent's target-versus-achievement breakdown, filled by Gson from the JSON
 * keys named in each annotation. Targets, achievements and their percentages are all kept as
 * strings exactly as received, so any comparison or arithmetic needs parsing by the caller first.
 * DataItem in the same package holds a list of these rows under the CustomerTargetDetails key, so
 * each row is reached through that list rather than on its own.
 */
package com.valdatia.omssmartsaleman.Model.AgentTarget;

import com.google.gson.annotations.SerializedName;

public class AgentTargetDetailsItem {

    @SerializedName("TargetQty")
    private String targetQty;

    /**
     * Percentage figure as sent; the class does not derive it from AchieveAmount and TargetAmount,
     * so changing either of those through a setter leaves this one unchanged.
     */
    @SerializedName("AchieveAmountPer")
    private String achieveAmountPer;

    /**
     * Month label kept as received text; nothing here parses or validates it.
     */
    @SerializedName("NepaliMonth")
    private String nepaliMonth;

    @SerializedName("AchieveAmount")
    private String achieveAmount;

    @SerializedName("AchieveQty")
    private String achieveQty;

    @SerializedName("SalesmanName")
    private String salesmanName;

    @SerializedName("AchieveQtyPer")
    private String achieveQtyPer;

    @SerializedName("CustomerName")
    private String customerName;

    @SerializedName("TargetAmount")
    private String targetAmount;

    public void setTargetQty(String targetQty){
        this.targetQty = targetQty;
    }

    public String getTargetQty(){
        return targetQty;
    }

    public void setAchieveAmountPer(String achieveAmountPer){
        this.achieveAmountPer = achieveAmountPer;
    }

    public String getAchieveAmountPer(){
        return achieveAmountPer;
    }

    public void setNepaliMonth(String nepaliMonth){
        this.nepaliMonth = nepaliMonth;
    }

    public String getNepaliMonth(){
        return nepaliMonth;
    }

    public void setAchieveAmount(String achieveAmount){
        this.achieveAmount = achieveAmount;
    }

    public String getAchieveAmount(){
        return achieveAmount;
    }

    public void setAchieveQty(String achieveQty){
        this.achieveQty = achieveQty;
    }

    public String getAchieveQty(){
        return achieveQty;
    }

    public void setSalesmanName(String salesmanName){
        this.salesmanName = salesmanName;
    }

    public String getSalesmanName(){
        return salesmanName;
    }

    public void setAchieveQtyPer(String achieveQtyPer){
        this.achieveQtyPer = achieveQtyPer;
    }

    public String getAchieveQtyPer(){
        return achieveQtyPer;
    }

    public void setCustomerName(String customerName){
        this.customerName = customerName;
    }

    public String getCustomerName(){
        return customerName;
    }

    public void setTargetAmount(String targetAmount){
        this.targetAmount = targetAmount;
    }

    public String getTargetAmount(){
        return targetAmount;
    }

    /**
     * Builds a debug string of all nine fields; a null field prints as the word null rather than
     * failing.
     */
    @Override
    public String toString(){
        return
                "CustomerTargetDetailsItem{" +
                        "targetQty = '" + targetQty + '\'' +
                        ",achieveAmountPer = '" + achieveAmountPer + '\'' +
                        ",nepaliMonth = '" + nepaliMonth + '\'' +
                        ",achieveAmount = '" + achieveAmount + '\'' +
                        ",achieveQty = '" + achieveQty + '\'' +
                        ",salesmanName = '" + salesmanName + '\'' +
                        ",achieveQtyPer = '" + achieveQtyPer + '\'' +
                        ",customerName = '" + customerName + '\'' +
                        ",targetAmount = '" + targetAmount + '\'' +
                        "}";
    }
}
