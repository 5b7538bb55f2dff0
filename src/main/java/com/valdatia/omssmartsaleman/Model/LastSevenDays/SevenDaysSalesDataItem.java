/*
 * Maps one row of the seven-day sales reply: a GLCode, a GlDesc, a double sales total and a
 * Details list that Gson builds from SevenDaysSalesDetailsItem objects.
 */
package com.valdatia.omssmartsaleman.Model.LastSevenDays;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SevenDaysSalesDataItem {

	@SerializedName("Details")
	private List<SevenDaysSalesDetailsItem> details;

	@SerializedName("GLCode")
	private String gLCode;

	@SerializedName("GlDesc")
	private String glDesc;

	/**
	 * Read as a double, so fractional amounts keep their decimals; a missing key leaves 0.0.
	 */
	@SerializedName("SalesAmount")
	private double salesAmount;

	public void setDetails(List<SevenDaysSalesDetailsItem> details) {
		this.details = details;
	}

	public List<SevenDaysSalesDetailsItem> getDetails() {
		return details;
	}

	public void setGLCode(String gLCode) {
		this.gLCode = gLCode;
	}

	public String getGLCode() {
		return gLCode;
	}

	public void setGlDesc(String glDesc) {
		this.glDesc = glDesc;
	}

	public String getGlDesc() {
		return glDesc;
	}

	public void setSalesAmount(double salesAmount) {
		this.salesAmount = salesAmount;
	}

	public double getSalesAmount() {
		return salesAmount;
	}

	/**
	 * Prints under the label DataItem rather than the class name, and shows each detail row inside
	 * the details list with that row's own toString.
	 */
	@Override
	public String toString() {
		return 
			"DataItem{" + 
			"details = '" + details + '\'' + 
			",gLCode = '" + gLCode + '\'' + 
			",glDesc = '" + glDesc + '\'' + 
			",salesAmount = '" + salesAmount + '\'' + 
			"}";
		}
}
