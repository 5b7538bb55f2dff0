package com.valdatia.omssmartsaleman.Model.CoverageProd;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response wrapper of SalesmanTargetList: the target rows under "data".
 */
public class TargetLists {

	@SerializedName("data")
	private List<TargetDataItem> data;

	public List<TargetDataItem> getData(){
		return data;
	}
}
