/*
 * Holds one report row's Vno and VDate strings, the only fields set by the constructor or exposed
 * through accessors. Report builds one entry per query row, and ReportAdapter parses VDate as
 * yyyy-MM-dd.
 */
package com.valdatia.omssmartsaleman.report;

public class ReportLists {


    private String AreaCode, RouteCode, OutletCode, OutletName;

    private String reportOrderDate;
    private String Vno;
    private String VDate;

    private String ProductGroupId, ProductGroupName;
    private String ItemId, ItemName, CurrentRate, Quantity, NetAmount;
    private String OrderStatus;


    public ReportLists(String vno, String vDate) {
        Vno = vno;
        VDate = vDate;
    }

    public String getVno() {
        return Vno;
    }

    public void setVno(String vno) {
        Vno = vno;
    }

    public String getVDate() {
        return VDate;
    }

    public void setVDate(String VDate) {
        this.VDate = VDate;
    }


   }
