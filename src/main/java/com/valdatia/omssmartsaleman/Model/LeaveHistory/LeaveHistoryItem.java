/*
 * Maps one leave-history entry. Gson fills seven string fields from the annotated keys, and the
 * getters return them exactly as received, with no conversion.
 */
package com.valdatia.omssmartsaleman.Model.LeaveHistory;

import com.google.gson.annotations.SerializedName;

public class LeaveHistoryItem {

	@SerializedName("LeaveDesc")
	private String leaveDesc;

	/**
	 * DateFrom and DateTo are kept as the raw strings from the reply and are never parsed here.
	 * Their format is whatever the server sends, and a missing key leaves null.
	 */
	@SerializedName("DateFrom")
	private String dateFrom;

	/**
	 * LeaveDay and BalanceLeave are also strings here, unlike the int Leaveid in LeaveItem, so
	 * they must be parsed before any sum or comparison.
	 */
	@SerializedName("LeaveDay")
	private String leaveDay;

	@SerializedName("BalanceLeave")
	private String balanceLeave;

	@SerializedName("Reason")
	private String reason;

	@SerializedName("Memo")
	private String memo;

	@SerializedName("DateTo")
	private String dateTo;

	public void setLeaveDesc(String leaveDesc){
		this.leaveDesc = leaveDesc;
	}

	public String getLeaveDesc(){
		return leaveDesc;
	}

	public void setDateFrom(String dateFrom){
		this.dateFrom = dateFrom;
	}

	public String getDateFrom(){
		return dateFrom;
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

	public void setReason(String reason){
		this.reason = reason;
	}

	public String getReason(){
		return reason;
	}

	public void setMemo(String memo){
		this.memo = memo;
	}

	public String getMemo(){
		return memo;
	}

	public void setDateTo(String dateTo){
		this.dateTo = dateTo;
	}

	public String getDateTo(){
		return dateTo;
	}

	/**
	 * Prints every field inside single quotes under the label DataItem; a null field appears as
	 * the text null.
	 */
	@Override
 	public String toString(){
		return 
			"DataItem{" + 
			"leaveDesc = '" + leaveDesc + '\'' + 
			",dateFrom = '" + dateFrom + '\'' + 
			",leaveDay = '" + leaveDay + '\'' + 
			",balanceLeave = '" + balanceLeave + '\'' + 
			",reason = '" + reason + '\'' + 
			",memo = '" + memo + '\'' + 
			",dateTo = '" + dateTo + '\'' + 
			"}";
		}
}
