package com.valdatia.omssmartsaleman.Model.LeaveHistory;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response wrapper of the leave history: the leave entries under "data".
 */
public class LeaveHistory {

	@SerializedName("data")
	private List<LeaveHistoryItem> data;

	public List<LeaveHistoryItem> getData(){
		return data;
	}
}
