/*
 * Maps one row of the monthly summary: an agent code and description, a month name and a double
 * sales amount. Gson fills each field from its annotated key.
 */
package com.valdatia.omssmartsaleman.Model.OrderMonthlySummary;

import com.google.gson.annotations.SerializedName;

public class OrderMonthlySummaryDataItem {

	@SerializedName("AgentDesc")
	private String agentDesc;

	/**
	 * The underscore in Month_Name belongs only to the JSON key. The annotation maps it to
	 * monthName, so renaming this field does not break parsing.
	 */
	@SerializedName("Month_Name")
	private String monthName;

	@SerializedName("AgentCode")
	private String agentCode;

	@SerializedName("SalesAmount")
	private double salesAmount;

	public void setAgentDesc(String agentDesc){
		this.agentDesc = agentDesc;
	}

	public String getAgentDesc(){
		return agentDesc;
	}

	public void setMonthName(String monthName){
		this.monthName = monthName;
	}

	public String getMonthName(){
		return monthName;
	}

	public void setAgentCode(String agentCode){
		this.agentCode = agentCode;
	}

	public String getAgentCode(){
		return agentCode;
	}

	public void setSalesAmount(double salesAmount){
		this.salesAmount = salesAmount;
	}

	public double getSalesAmount(){
		return salesAmount;
	}

	/**
	 * The label month_Name keeps the JSON spelling, even though the field is monthName.
	 */
	@Override
 	public String toString(){
		return 
			"DataItem{" + 
			"agentDesc = '" + agentDesc + '\'' + 
			",month_Name = '" + monthName + '\'' + 
			",agentCode = '" + agentCode + '\'' + 
			",salesAmount = '" + salesAmount + '\'' + 
			"}";
		}
}
