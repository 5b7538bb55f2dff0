package com.valdatia.omssmartsaleman.Model.CustomerTarget;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response wrapper of CustomerTargetList: one entry per customer under "data", each with its
 * monthly CustomerTargetDetails.
 */
public class CustomerTargets {

	@SerializedName("data")
	private List<DataItem> data;

	public List<DataItem> getData(){
		return data;
	}
}
