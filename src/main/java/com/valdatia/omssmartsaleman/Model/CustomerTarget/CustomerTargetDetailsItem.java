/*
 * Models one row of a customer's target-versus-achievement breakdown, filled by Gson from the keys
 * in the annotations and reached through the CustomerTargetDetails list of DataItem in the same
 * package. It carries six fields, with no salesman name and no percentage figures, and keeps every
 * value as a received string.
 */
package com.valdatia.omssmartsaleman.Model.CustomerTarget;

import com.google.gson.annotations.SerializedName;

public class CustomerTargetDetailsItem {

    @SerializedName("TargetQty")
    private String targetQty;

    /**
     * Month label as received; rows stay in the order Gson read them from the array, with no
     * sorting by this value.
     */
    @SerializedName("NepaliMonth")
    private String nepaliMonth;

    @SerializedName("AchieveAmount")
    private String achieveAmount;

    @SerializedName("AchieveQty")
    private String achieveQty;

    /**
     * Repeats the customer name also held on the parent DataItem; nothing keeps the two in step.
     */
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
     * Debug string of the six fields; null fields print as null.
     */
    @Override
    public String toString(){
        return
                "CustomerTargetDetailsItem{" +
                        "targetQty = '" + targetQty + '\'' +
                        ",nepaliMonth = '" + nepaliMonth + '\'' +
                        ",achieveAmount = '" + achieveAmount + '\'' +
                        ",achieveQty = '" + achieveQty + '\'' +
                        ",customerName = '" + customerName + '\'' +
                        ",targetAmount = '" + targetAmount + '\'' +
                        "}";
    }
}
