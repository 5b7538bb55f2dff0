/*
 * Maps one report line from a JSON reply. It holds code and description pairs for GL, P, group and
 * area, an agent description, a Vno and VDate, an order status, three int figures and a nested
 * TermDetails list. Gson fills each field by the key in its annotation and builds the list from
 * ReportDetailsItem objects. The class only holds values: nothing here ties NetAmt to CurrRate or
 * Qty, so any such check belongs to callers.
 */
package com.valdatia.omssmartsaleman.Model.ReportPojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReportDataItem {

	@SerializedName("GLCode")
	private String gLCode;

	@SerializedName("PDesc")
	private String pDesc;

	@SerializedName("GlDesc")
	private String glDesc;

	/**
	 * Held as int, like NetAmt and Qty, so the JSON value must be a whole number. Gson fails on a
	 * value such as 12.5 here, and a missing key leaves 0.
	 */
	@SerializedName("CurrRate")
	private int currRate;

	@SerializedName("AgentDesc")
	private String agentDesc;

	@SerializedName("OrderStatus")
	private String orderStatus;

	/**
	 * An int holds whole amounts only. A reply that sends decimals for NetAmt fails to parse
	 * instead of being rounded.
	 */
	@SerializedName("NetAmt")
	private int netAmt;

	@SerializedName("Vno")
	private String vno;

	@SerializedName("Qty")
	private int qty;

	/**
	 * Kept as the raw string from the reply; this class never parses it as a date.
	 */
	@SerializedName("VDate")
	private String vDate;

	@SerializedName("AreaCode")
	private String areaCode;

	/**
	 * Stays null when the reply lacks TermDetails, so callers check it before looping. toString
	 * below prints each element with that element's own toString.
	 */
	@SerializedName("TermDetails")
	private List<ReportDetailsItem> termDetails;

	/**
	 * The PCode and PDesc pairs here share their key names with ReportDetailsItem, but each class
	 * maps them separately.
	 */
	@SerializedName("PCode")
	private String pCode;

	@SerializedName("GrpDesc")
	private String grpDesc;

	@SerializedName("AreaDesc")
	private String areaDesc;

	@SerializedName("GrpCode")
	private String grpCode;

	public void setGLCode(String gLCode){
		this.gLCode = gLCode;
	}

	public String getGLCode(){
		return gLCode;
	}

	public void setPDesc(String pDesc){
		this.pDesc = pDesc;
	}

	public String getPDesc(){
		return pDesc;
	}

	public void setGlDesc(String glDesc){
		this.glDesc = glDesc;
	}

	public String getGlDesc(){
		return glDesc;
	}

	public void setCurrRate(int currRate){
		this.currRate = currRate;
	}

	public int getCurrRate(){
		return currRate;
	}

	public void setAgentDesc(String agentDesc){
		this.agentDesc = agentDesc;
	}

	public String getAgentDesc(){
		return agentDesc;
	}

	public void setOrderStatus(String orderStatus){
		this.orderStatus = orderStatus;
	}

	public String getOrderStatus(){
		return orderStatus;
	}

	public void setNetAmt(int netAmt){
		this.netAmt = netAmt;
	}

	public int getNetAmt(){
		return netAmt;
	}

	public void setVno(String vno){
		this.vno = vno;
	}

	public String getVno(){
		return vno;
	}

	public void setQty(int qty){
		this.qty = qty;
	}

	public int getQty(){
		return qty;
	}

	public void setVDate(String vDate){
		this.vDate = vDate;
	}

	public String getVDate(){
		return vDate;
	}

	public void setAreaCode(String areaCode){
		this.areaCode = areaCode;
	}

	public String getAreaCode(){
		return areaCode;
	}

	public void setTermDetails(List<ReportDetailsItem> termDetails){
		this.termDetails = termDetails;
	}

	public List<ReportDetailsItem> getTermDetails(){
		return termDetails;
	}

	public void setPCode(String pCode){
		this.pCode = pCode;
	}

	public String getPCode(){
		return pCode;
	}

	public void setGrpDesc(String grpDesc){
		this.grpDesc = grpDesc;
	}

	public String getGrpDesc(){
		return grpDesc;
	}

	public void setAreaDesc(String areaDesc){
		this.areaDesc = areaDesc;
	}

	public String getAreaDesc(){
		return areaDesc;
	}

	public void setGrpCode(String grpCode){
		this.grpCode = grpCode;
	}

	public String getGrpCode(){
		return grpCode;
	}

	/**
	 * Prints all sixteen fields in declaration order under the label DataItem, and wraps numbers
	 * in single quotes too, so a netAmt of 250 shows as netAmt = '250'.
	 */
	@Override
 	public String toString(){
		return 
			"DataItem{" + 
			"gLCode = '" + gLCode + '\'' + 
			",pDesc = '" + pDesc + '\'' + 
			",glDesc = '" + glDesc + '\'' + 
			",currRate = '" + currRate + '\'' + 
			",agentDesc = '" + agentDesc + '\'' + 
			",orderStatus = '" + orderStatus + '\'' + 
			",netAmt = '" + netAmt + '\'' + 
			",vno = '" + vno + '\'' + 
			",qty = '" + qty + '\'' + 
			",vDate = '" + vDate + '\'' + 
			",areaCode = '" + areaCode + '\'' + 
			",termDetails = '" + termDetails + '\'' + 
			",pCode = '" + pCode + '\'' + 
			",grpDesc = '" + grpDesc + '\'' + 
			",areaDesc = '" + areaDesc + '\'' + 
			",grpCode = '" + grpCode + '\'' + 
			"}";
		}
}
