/*
 * Holds one row of a coverage and productivity reply as Gson maps it: each field is filled from
 * the JSON key named in its @SerializedName, so renaming a Java field does not change the key it
 * reads. Counts are plain ints, so a key missing from the reply leaves 0, and a missing text key
 * leaves null. The date stays a raw string and is never parsed.
 */
package com.valdatia.omssmartsaleman.Model.coverageProductivity;

import com.google.gson.annotations.SerializedName;

public class CovProDataItem{

	@SerializedName("AgentDesc")
	private String agentDesc;

	@SerializedName("Productivity")
	private int productivity;

	@SerializedName("Coverage")
	private int coverage;

	@SerializedName("TotalOutlet")
	private int totalOutlet;

	@SerializedName("AreaDesc")
	private String areaDesc;

	@SerializedName("Date")
	private String date;

	public void setAgentDesc(String agentDesc){
		this.agentDesc = agentDesc;
	}

	public String getAgentDesc(){
		return agentDesc;
	}

	public void setProductivity(int productivity){
		this.productivity = productivity;
	}

	public int getProductivity(){
		return productivity;
	}

	public void setCoverage(int coverage){
		this.coverage = coverage;
	}

	public int getCoverage(){
		return coverage;
	}

	public void setTotalOutlet(int totalOutlet){
		this.totalOutlet = totalOutlet;
	}

	public int getTotalOutlet(){
		return totalOutlet;
	}

	public void setAreaDesc(String areaDesc){
		this.areaDesc = areaDesc;
	}

	public String getAreaDesc(){
		return areaDesc;
	}

	public void setDate(String date){
		this.date = date;
	}

	public String getDate(){
		return date;
	}

	/**
	 * The label reads DataItem rather than the class name, and every value is wrapped in quotes,
	 * so a count of 0 prints as '0'.
	 */
	@Override
	public String toString(){
		return 
			"DataItem{" + 
			"agentDesc = '" + agentDesc + '\'' + 
			",productivity = '" + productivity + '\'' + 
			",coverage = '" + coverage + '\'' + 
			",totalOutlet = '" + totalOutlet + '\'' + 
			",areaDesc = '" + areaDesc + '\'' + 
			",date = '" + date + '\'' + 
			"}";
		}
}
