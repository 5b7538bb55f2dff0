/*
 * Mutable holder for one leave row: each String field has a getter and setter doing a plain
 * assignment with no checks, so values keep whatever text the caller supplied, null included.
 */
package com.valdatia.omssmartsaleman.Model.Leave;

/**
 * One local leave row (table leave_data): a leave applied for or taken, with its dates, reason,
 * type and status.
 */
public class LeaveDb {

    /**
     * Days and Balance are text, not numbers, so any arithmetic or comparison needs parsing by the
     * caller.
     */
    private String Days;
    private String Reason;
    private String Memo;
    private String DbName;
    private String AgentCode;
    private String LeaveId;
    private String Balance;
    private String Status;
    private String Description;
    /**
     * fData and tDate keep their spelling in getfData, setfData, gettDate and settDate. Renaming a
     * field means renaming these accessors and every caller that uses them.
     */
    private String fData;
    private String tDate;

    public String getDays() {
        return Days;
    }

    public void setDays(String Days) {
        this.Days = Days;
    }

    public String getReason() {
        return Reason;
    }

    public void setReason(String Reason) {
        this.Reason = Reason;
    }

    public String getMemo() {
        return Memo;
    }

    public void setMemo(String Memo) {
        this.Memo = Memo;
    }

    public String getDbName() {
        return DbName;
    }

    public void setDbName(String DbName) {
        this.DbName = DbName;
    }

    public String getAgentCode() {
        return AgentCode;
    }

    public void setAgentCode(String AgentCode) {
        this.AgentCode = AgentCode;
    }

    public String getLeaveId() {
        return LeaveId;
    }

    public void setLeaveId(String LeaveId) {
        this.LeaveId = LeaveId;
    }

    public String getBalance() {
        return Balance;
    }

    public void setBalance(String Balance) {
        this.Balance = Balance;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public String getfData() {
        return fData;
    }

    public void setfData(String fData) {
        this.fData = fData;
    }

    public String gettDate() {
        return tDate;
    }

    public void settDate(String tDate) {
        this.tDate = tDate;
    }
}
