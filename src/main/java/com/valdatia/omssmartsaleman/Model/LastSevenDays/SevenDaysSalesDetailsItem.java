/*
 * Maps one detail row nested in a SevenDaysSalesDataItem: a GLCode, a PDesc text and a double
 * SalesAmount, which Gson fills from the annotated keys.
 */
package com.valdatia.omssmartsaleman.Model.LastSevenDays;

import com.google.gson.annotations.SerializedName;

public class SevenDaysSalesDetailsItem {

	@SerializedName("GLCode")
	private String gLCode;

	@SerializedName("PDesc")
	private String pDesc;

	/**
	 * A missing key leaves 0.0, and toString prints this value in single quotes just like the
	 * string fields.
	 */
	@SerializedName("SalesAmount")
	private double salesAmount;

	public void setGLCode(String gLCode) {
		this.gLCode = gLCode;
	}

	public String getGLCode() {
		return gLCode;
	}

	public void setPDesc(String pDesc) {
		this.pDesc = pDesc;
	}

	public String getPDesc() {
		return pDesc;
	}

	public void setSalesAmount(double salesAmount) {
		this.salesAmount = salesAmount;
	}

	public double getSalesAmount() {
		return salesAmount;
	}

	@Override
	public String toString() {
		return 
			"DetailsItem{" + 
			"gLCode = '" + gLCode + '\'' + 
			",pDesc = '" + pDesc + '\'' + 
			",salesAmount = '" + salesAmount + '\'' + 
			"}";
		}
}
