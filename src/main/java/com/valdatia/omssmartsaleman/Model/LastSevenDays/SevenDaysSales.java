/*
 * Holds the outer seven-day sales reply. Gson fills the three fields from the JSON keys in the
 * annotations, and builds the data list from SevenDaysSalesDataItem rows, which hold detail rows
 * of their own.
 */
package com.valdatia.omssmartsaleman.Model.LastSevenDays;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SevenDaysSales {

	@SerializedName("MESSAGE")
	private String mESSAGE;

	@SerializedName("data")
	private List<SevenDaysSalesDataItem> data;

	/**
	 * A missing STATUS_CODE key leaves this field at 0, and a missing data key leaves the list
	 * null, so callers check both before use.
	 */
	@SerializedName("STATUS_CODE")
	private int sTATUSCODE;

	public void setMESSAGE(String mESSAGE) {
		this.mESSAGE = mESSAGE;
	}

	public String getMESSAGE() {
		return mESSAGE;
	}

	public void setData(List<SevenDaysSalesDataItem> data) {
		this.data = data;
	}

	public List<SevenDaysSalesDataItem> getData() {
		return data;
	}

	public void setSTATUSCODE(int sTATUSCODE) {
		this.sTATUSCODE = sTATUSCODE;
	}

	public int getSTATUSCODE() {
		return sTATUSCODE;
	}

	@Override
	public String toString() {
		return 
			"SevenDaysSales{" + 
			"mESSAGE = '" + mESSAGE + '\'' + 
			",data = '" + data + '\'' + 
			",sTATUS_CODE = '" + sTATUSCODE + '\'' + 
			"}";
		}
}
