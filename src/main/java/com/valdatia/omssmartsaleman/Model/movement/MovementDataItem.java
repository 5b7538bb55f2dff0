/*
 * Gson-mapped holder for one movement point: each field is filled from the JSON key in its
 * @SerializedName, and the setters let other code build instances by hand. Every value is a
 * String, coordinates included.
 */
package com.valdatia.omssmartsaleman.Model.movement;

import com.google.gson.annotations.SerializedName;

/**
 * One stored movement point of an agent, as listed by ListMovementReport.
 */
public class MovementDataItem {

	@SerializedName("AgentCode")
	private String agentCode;

	@SerializedName("AgentDesc")
	private String agentDesc;

	@SerializedName("Date")
	private String date;

	@SerializedName("Time")
	private String time;

	/**
	 * DateTime is its own key beside Date and Time; nothing here keeps the three consistent with
	 * each other.
	 */
	@SerializedName("DateTime")
	private String dateTime;

	/**
	 * Latitude and longitude arrive as text and must be parsed before plotting.
	 */
	@SerializedName("Latitude")
	private String latitude;

	@SerializedName("Longitude")
	private String longitude;

	@SerializedName("Address")
	private String address;

	public void setAgentCode(String agentCode){
		this.agentCode = agentCode;
	}

	public String getAgentCode(){
		return agentCode;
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

	public void setTime(String time){
		this.time = time;
	}

	public String getTime(){
		return time;
	}

	public void setDateTime(String dateTime){
		this.dateTime = dateTime;
	}

	public String getDateTime(){
		return dateTime;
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
}
