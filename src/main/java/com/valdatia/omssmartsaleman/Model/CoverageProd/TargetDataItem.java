/*
 * Models one flat target row in the CoverageProd package, filled by Gson from the JSON keys named
 * in the annotations, with every value kept as a received string. Unlike the row types in
 * AgentTarget and CustomerTarget it carries AgentCode and CustomerCode alongside the names, and it
 * has no percentage fields, so any achievement ratio must be computed by the caller from the
 * target and achieve values.
 */
package com.valdatia.omssmartsaleman.Model.CoverageProd;

import com.google.gson.annotations.SerializedName;

public class TargetDataItem {

    @SerializedName("TargetQty")
    private String targetQty;

    @SerializedName("NepaliMonth")
    private String nepaliMonth;

    /**
     * Codes sit next to the display names, so a caller can match rows by code rather than by name;
     * both are stored as received with no check that they agree.
     */
    @SerializedName("AgentCode")
    private String agentCode;

    @SerializedName("CustomerCode")
    private String customerCode;

    /**
     * Achievement figures are strings, so a ratio needs both this and TargetAmount parsed first,
     * for example 450 achieved against 600 targeted gives 450 / 600 = 75 percent, with an empty or
     * zero target needing a guard before dividing.
     */
    @SerializedName("AchieveAmount")
    private String achieveAmount;

    @SerializedName("AchieveQty")
    private String achieveQty;

    @SerializedName("SalesmanName")
    private String salesmanName;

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

    public void setAgentCode(String agentCode){
        this.agentCode = agentCode;
    }

    public String getAgentCode(){
        return agentCode;
    }

    public void setCustomerCode(String customerCode){
        this.customerCode = customerCode;
    }

    public String getCustomerCode(){
        return customerCode;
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

    @Override
    public String toString(){
        return
                "DataItem{" +
                        "targetQty = '" + targetQty + '\'' +
                        ",nepaliMonth = '" + nepaliMonth + '\'' +
                        ",agentCode = '" + agentCode + '\'' +
                        ",customerCode = '" + customerCode + '\'' +
                        ",achieveAmount = '" + achieveAmount + '\'' +
                        ",achieveQty = '" + achieveQty + '\'' +
                        ",salesmanName = '" + salesmanName + '\'' +
                        ",customerName = '" + customerName + '\'' +
                        ",targetAmount = '" + targetAmount + '\'' +
                        "}";
    }
}
