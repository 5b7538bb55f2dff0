/*
 * Maps one TermDetails entry nested in a ReportDataItem: PT and P code and description pairs, a
 * VNo, and int Rate and Amount values. Gson fills each field from its annotated key.
 */
package com.valdatia.omssmartsaleman.Model.ReportPojo;

import com.google.gson.annotations.SerializedName;

public class ReportDetailsItem {

	@SerializedName("PTCode")
	private String pTCode;

	/**
	 * The JSON key is VNo here but Vno in ReportDataItem. Gson matches names case-sensitively, so
	 * each annotation must match its own key exactly.
	 */
	@SerializedName("VNo")
	private String vNo;

	@SerializedName("PDesc")
	private String pDesc;

	@SerializedName("PTDesc")
	private String pTDesc;

	/**
	 * An int like Amount, so a fractional value fails to parse and a missing key leaves 0.
	 */
	@SerializedName("Rate")
	private int rate;

	@SerializedName("Amount")
	private int amount;

	@SerializedName("PCode")
	private String pCode;

	public void setPTCode(String pTCode){
		this.pTCode = pTCode;
	}

	public String getPTCode(){
		return pTCode;
	}

	public void setVNo(String vNo){
		this.vNo = vNo;
	}

	public String getVNo(){
		return vNo;
	}

	public void setPDesc(String pDesc){
		this.pDesc = pDesc;
	}

	public String getPDesc(){
		return pDesc;
	}

	public void setPTDesc(String pTDesc){
		this.pTDesc = pTDesc;
	}

	public String getPTDesc(){
		return pTDesc;
	}

	public void setRate(int rate){
		this.rate = rate;
	}

	public int getRate(){
		return rate;
	}

	public void setAmount(int amount){
		this.amount = amount;
	}

	public int getAmount(){
		return amount;
	}

	public void setPCode(String pCode){
		this.pCode = pCode;
	}

	public String getPCode(){
		return pCode;
	}

	/**
	 * Prints under the label TermDetailsItem, the name of the list field that holds these entries
	 * in ReportDataItem.
	 */
	@Override
 	public String toString(){
		return 
			"TermDetailsItem{" + 
			"pTCode = '" + pTCode + '\'' + 
			",vNo = '" + vNo + '\'' + 
			",pDesc = '" + pDesc + '\'' + 
			",pTDesc = '" + pTDesc + '\'' + 
			",rate = '" + rate + '\'' + 
			",amount = '" + amount + '\'' + 
			",pCode = '" + pCode + '\'' + 
			"}";
		}
}
