/*
 * One outlet row of the report: a date string, an outlet name and an outlet code. The constructor
 * takes them in the order date, name, code, so callers must keep that order.
 */
package com.valdatia.omssmartsaleman.report;

public class ReportOutletNameList {

    private String ReportDate,OutletName,OutletCode;

    public ReportOutletNameList(String reportDate, String outletName, String outletCode) {
        this.ReportDate = reportDate;
        this.OutletName = outletName;
        this.OutletCode = outletCode;
    }

    public String getReportDate() {
        return ReportDate;
    }

    public void setReportDate(String reportDate) {
        this.ReportDate = reportDate;
    }

    public String getOutletName() {
        return OutletName;
    }

    public void setOutletName(String outletName) {
        this.OutletName = outletName;
    }

    public String getOutletCode() {
        return OutletCode;
    }

    public void setOutletCode(String outletCode) {
        this.OutletCode = outletCode;
    }
}
