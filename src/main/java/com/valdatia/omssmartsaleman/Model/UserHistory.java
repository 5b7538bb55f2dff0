/*
 * Plain holder for one login record: every field is a String with a getter and setter doing a
 * plain assignment. Date-times and coordinates stay as text in whatever format the writer used,
 * and nothing here checks or converts them.
 */
package com.valdatia.omssmartsaleman.Model;

/**
 * One row of the local login history (table userinfo): who logged in and out, when, where and
 * in which company database.
 */
public class UserHistory {

    private String UserCode;
    /**
     * Login and logout date-times are independent strings; nothing ties one to the other or checks
     * their order.
     */
    private String LoginDateTime;
    private String LogoutDateTime;
    /**
     * Longitude and latitude are kept as text; parse them before any distance or map use.
     */
    private String Longitude;
    private String Latitude;
    private String Database;
    private String AgentCode;

    public String getUserCode() {
        return UserCode;
    }

    public void setUserCode(String UserCode) {
        this.UserCode = UserCode;
    }

    public String getLoginDateTime() {
        return LoginDateTime;
    }

    public void setLoginDateTime(String LoginDateTime) {
        this.LoginDateTime = LoginDateTime;
    }

    public String getLogoutDateTime() {
        return LogoutDateTime;
    }

    public void setLogoutDateTime(String LogoutDateTime) {
        this.LogoutDateTime = LogoutDateTime;
    }

    public String getLongitude() {
        return Longitude;
    }

    public void setLongitude(String Longitude) {
        this.Longitude = Longitude;
    }

    public String getLatitude() {
        return Latitude;
    }

    public void setLatitude(String Latitude) {
        this.Latitude = Latitude;
    }

    public String getDatabase() {
        return Database;
    }

    public void setDatabase(String Database) {
        this.Database = Database;
    }

    public String getAgentCode() {
        return AgentCode;
    }

    public void setAgentCode(String AgentCode) {
        this.AgentCode = AgentCode;
    }
}
