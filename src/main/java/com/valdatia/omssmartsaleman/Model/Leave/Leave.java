package com.valdatia.omssmartsaleman.Model.Leave;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response wrapper of SalesmanLeaveTypeList: the leave types under "data".
 */
public class Leave {

	@SerializedName("data")
	private List<LeaveItem> data;

	public List<LeaveItem> getData(){
		return data;
	}
}
