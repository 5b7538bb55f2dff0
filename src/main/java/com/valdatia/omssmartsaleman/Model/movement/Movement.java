/*
 * Maps a reply envelope with a MESSAGE text, a STATUS_CODE number and a data list of
 * MovementDataItem rows, using Gson's @SerializedName keys. When those keys are missing, Gson
 * leaves the list null and the status 0, so a status of 0 cannot be told apart from a missing
 * code.
 */
package com.valdatia.omssmartsaleman.Model.movement;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Movement{

	@SerializedName("MESSAGE")
	private String mESSAGE;

	@SerializedName("data")
	private List<MovementDataItem> data;

	@SerializedName("STATUS_CODE")
	private int sTATUSCODE;

	public void setMESSAGE(String mESSAGE){
		this.mESSAGE = mESSAGE;
	}

	public String getMESSAGE(){
		return mESSAGE;
	}

	public void setData(List<MovementDataItem> data){
		this.data = data;
	}

	public List<MovementDataItem> getData(){
		return data;
	}

	public void setSTATUSCODE(int sTATUSCODE){
		this.sTATUSCODE = sTATUSCODE;
	}

	public int getSTATUSCODE(){
		return sTATUSCODE;
	}

	@Override
	public String toString(){
		return 
			"Movement{" + 
			"mESSAGE = '" + mESSAGE + '\'' + 
			",data = '" + data + '\'' + 
			",sTATUS_CODE = '" + sTATUSCODE + '\'' + 
			"}";
		}
}
