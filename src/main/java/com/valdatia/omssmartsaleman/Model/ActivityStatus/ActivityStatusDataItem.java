/*
 * Plain Gson data holder: each private field is filled from the JSON key named in its
 * @SerializedName. Java names can change freely, but the annotation strings must match the server
 * keys exactly or the field stays null. Every value, coordinates and times included, is a String,
 * and the setters let local code build rows field by field.
 */
package com.valdatia.omssmartsaleman.Model.ActivityStatus;

import com.google.gson.annotations.SerializedName;

/**
 * One activity event of a salesman (position, address, date, day key and time), as listed by
 * ListSalesmanActivityGPSReport and stored in the local activity status table.
 */
public class ActivityStatusDataItem {

	@SerializedName("Activity")
	private String activity;

	/**
	 * Coordinates are kept as text, so any caller plotting them must parse them first.
	 */
	@SerializedName("Latitude")
	private String latitude;

	@SerializedName("Longitude")
	private String longitude;

	@SerializedName("Address")
	private String address;

	@SerializedName("SalesManId")
	private String salesManId;

	@SerializedName("AgentDesc")
	private String agentDesc;

	@SerializedName("Date")
	private String date;

	/**
	 * Date1 is a separate key from Date. UserActivityDateLocation passes getDate1 on as the day
	 * filter, while UserActivityTimeLocation passes getDate to the map screen.
	 */
	@SerializedName("Date1")
	private String date1;

	@SerializedName("Time")
	private String time;

	public void setActivity(String activity){
		this.activity = activity;
	}

	public String getActivity(){
		return activity;
	}

	public void setLatitude(String latitude){
		this.latitude = latitude;
	}

	public String getLatitude(){
		return latitude;
	}

	public void setLongitude(String longitude){
		this.longitude = longitude;
	}

	public String getLongitude(){
		return longitude;
	}

	public void setAddress(String address){
		this.address = address;
	}

	public String getAddress(){
		return address;
	}

	public void setSalesManId(String salesManId){
		this.salesManId = salesManId;
	}

	public String getSalesManId(){
		return salesManId;
	}

	public void setAgentDesc(String agentDesc){
		this.agentDesc = agentDesc;
	}

	public String getAgentDesc(){
		return agentDesc;
	}

	public void setDate(String date){
		this.date = date;
	}

	public String getDate(){
		return date;
	}

	public void setDate1(String date1){
		this.date1 = date1;
	}

	public String getDate1(){
		return date1;
	}

	public void setTime(String time){
		this.time = time;
	}

	public String getTime(){
		return time;
	}
}
