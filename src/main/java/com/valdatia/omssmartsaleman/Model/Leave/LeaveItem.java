/*
 * Maps one leave-type row. Gson fills an int Leaveid and four string fields from the keys named in
 * the annotations, and toString prints them all.
 */
package com.valdatia.omssmartsaleman.Model.Leave;

import com.google.gson.annotations.SerializedName;

public class LeaveItem {

	/**
	 * Takenleave, LeaveDay and BalanceLeave are held as strings. A caller that does arithmetic on
	 * them must parse them first and handle null when a key is absent.
	 */
	@SerializedName("Takenleave")
	private String takenleave;

	/**
	 * Stays at 0 when the key is absent, and Gson fails on a fractional JSON number for this int
	 * field.
	 */
	@SerializedName("Leaveid")
	private int leaveid;

	@SerializedName("LeaveDesc")
	private String leaveDesc;

	@SerializedName("LeaveDay")
	private String leaveDay;

	@SerializedName("BalanceLeave")
	private String balanceLeave;

	public void setTakenleave(String takenleave){
		this.takenleave = takenleave;
	}

	public String getTakenleave(){
		return takenleave;
	}

	public void setLeaveid(int leaveid){
		this.leaveid = leaveid;
	}

	public int getLeaveid(){
		return leaveid;
	}

	public void setLeaveDesc(String leaveDesc){
		this.leaveDesc = leaveDesc;
	}

	public String getLeaveDesc(){
		return leaveDesc;
	}

	public void setLeaveDay(String leaveDay){
		this.leaveDay = leaveDay;
	}

	public String getLeaveDay(){
		return leaveDay;
	}

	public void setBalanceLeave(String balanceLeave){
		this.balanceLeave = balanceLeave;
	}

	public String getBalanceLeave(){
		return balanceLeave;
	}

	/**
	 * Uses the label DataItem rather than LeaveItem, so log lines do not show which class printed
	 * them.
	 */
	@Override
 	public String toString(){
		return 
			"DataItem{" + 
			"takenleave = '" + takenleave + '\'' + 
			",leaveid = '" + leaveid + '\'' + 
			",leaveDesc = '" + leaveDesc + '\'' + 
			",leaveDay = '" + leaveDay + '\'' + 
			",balanceLeave = '" + balanceLeave + '\'' + 
			"}";
		}
}
