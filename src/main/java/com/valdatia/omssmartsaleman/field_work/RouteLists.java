/*
 * Holds one route entry: a GI code and description set by the constructor, plus area, status and
 * status-code fields filled in through setters.
 */
package com.valdatia.omssmartsaleman.field_work;

public class RouteLists {
    private  String AreaCode, AreaDesc,GICode,GIDescription,Status_Code;
    /**
     * Status is a boxed Boolean, so getStatus returns null until setStatus is called, and callers
     * that unbox it must check for null first.
     */
    private  Boolean Status;

    /**
     * Only GICode and GIDescription are set here; AreaCode, AreaDesc and Status_Code stay null
     * until their setters run.
     */
    public RouteLists(String GICode,String GIDescription) {
        this.GICode = GICode;
        this.GIDescription = GIDescription;
    }

    public String getStatus_Code() {
        return Status_Code;
    }

    public void setStatus_Code(String status_Code) {
        Status_Code = status_Code;
    }

    public Boolean getStatus() {
        return Status;
    }

    public void setStatus(Boolean status) {
        Status = status;
    }

    public String getAreaCode() {
        return AreaCode;
    }

    public void setAreaCode(String areaCode) {
        AreaCode = areaCode;
    }

    public String getAreaDesc() {
        return AreaDesc;
    }

    public void setAreaDesc(String areaDesc) {
        AreaDesc = areaDesc;
    }

    public String getGICode() {
        return GICode;
    }

    public void setGICode(String GICode) {
        this.GICode = GICode;
    }

    public String getGIDescription() {
        return GIDescription;
    }

    public void setGIDescription(String GIDescription) {
        this.GIDescription = GIDescription;
    }
}
