package com.valdatia.omssmartsaleman.Model.ReportPojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response wrapper of the sales report: the report rows under "data".
 */
public class ReportPojo {

	@SerializedName("data")
	private List<ReportDataItem> data;

	public List<ReportDataItem> getData(){
		return data;
	}
}
