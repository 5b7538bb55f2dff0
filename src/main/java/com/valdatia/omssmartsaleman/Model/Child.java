/*
 * Holds one entry listed under a Group. It has a code, name, status and balance, latitude and
 * longitude, a set of outlet contact fields, and amount, PAN, address, ledger and category values,
 * all as strings. Every field is plain storage behind a getter and setter, with no parsing or
 * validation, so coordinates and amounts arrive as text and the caller must convert them. Some
 * data appears under two names, such as outletAddress and Address or outletPanNum and PanNo. Each
 * of these is set independently.
 */
package com.valdatia.omssmartsaleman.Model;

public class Child {
    private String Code;
    private String Name;
    /**
     * The balance is text, unlike the double amounts in other models, so an empty or non-numeric
     * value is stored as it is.
     */
    private String balance;
    /**
     * Latitude and longitude are separate strings with no pairing check. One can be set while the
     * other stays null, so code that builds a position should test both.
     */
    private String latitude;
    private String status;


    private String outletMobNum;
    private String outletPerson;
    private String outletAddress;
    private String outletPriceTag;
    private String outletEmail;
    private String outletLanNum;
    private String outletPanNum;

    private String longitude;
    /**
     * These five fields have package access, not private access. Other classes in the same package
     * can therefore read or write them directly, bypassing the accessors.
     */
    String Amount;
    String PanNo;
    String Address;
    String Ledger;
    String Catagory;

    public String getCatagory() {
        return Catagory;
    }

    public void setCatagory(String catagory) {
        Catagory = catagory;
    }

    public String getLedger() {
        return Ledger;
    }

    public void setLedger(String ledger) {
        Ledger = ledger;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getPanNo() {
        return PanNo;
    }

    public void setPanNo(String panNo) {
        PanNo = panNo;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getOutletMobNum() {
        return outletMobNum;
    }

    public void setOutletEmail(String outletEmail) {
        this.outletEmail = outletEmail;
    }

    public String getOutletPerson() {
        return outletPerson;
    }

    public void setOutletPerson(String outletPerson) {
        this.outletPerson = outletPerson;
    }

    public String getOutletAddress() {
        return outletAddress;
    }

    public void setOutletAddress(String outletAddress) {
        this.outletAddress = outletAddress;
    }

    public String getOutletPriceTag() {
        return outletPriceTag;
    }

    public void setOutletPriceTag(String outletPriceTag) {
        this.outletPriceTag = outletPriceTag;
    }

    public void setOutletMobNum(String outletMobNum) {
        this.outletMobNum = outletMobNum;
    }

    public String getOutletLanNum() {
        return outletLanNum;
    }

    public void setOutletLanNum(String outletLanNum) {
        this.outletLanNum = outletLanNum;
    }

    public String getOutletPanNum() {
        return outletPanNum;
    }

    public void setOutletPanNum(String outletPanNum) {
        this.outletPanNum = outletPanNum;
    }

    public String getOutletEmail() {
        return outletEmail;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
