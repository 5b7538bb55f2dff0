/*
 * Holds the outer monthly order summary reply, with the same MESSAGE, data and STATUS_CODE layout
 * as SevenDaysSales. Gson builds the data list from OrderMonthlySummaryDataItem rows.
 */
package com.valdatia.omssmartsaleman.Model.OrderMonthlySummary;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderMonthlySummary {

	@SerializedName("MESSAGE")
	private String mESSAGE;

	/**
	 * Stays null if the reply has no data key, so check it before iterating; an empty JSON array
	 * gives an empty list instead.
	 */
	@SerializedName("data")
	private List<OrderMonthlySummaryDataItem> data;

	@SerializedName("STATUS_CODE")
	private int sTATUSCODE;

	public void setMESSAGE(String mESSAGE) {
		this.mESSAGE = mESSAGE;
	}

	public String getMESSAGE() {
		return mESSAGE;
	}

	public void setData(List<OrderMonthlySummaryDataItem> data) {
		this.data = data;
	}

	public List<OrderMonthlySummaryDataItem> getData() {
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
			"OrderMonthlySummary{" + 
			"mESSAGE = '" + mESSAGE + '\'' + 
			",data = '" + data + '\'' + 
			",sTATUS_CODE = '" + sTATUSCODE + '\'' + 
			"}";
		}
}
