/*
 * Plain holder for one sales order's header: VDate, VMiti, VNo, agent, GlDesc, Source and a net
 * amount. Each is exposed by a getter and setter with no checks. Dates stay strings, so no format
 * is enforced, and NetAmount is a float that is stored exactly as the caller sets it, with nothing
 * here deriving it from other fields.
 */
package com.valdatia.omssmartsaleman.Model2;

public class SalesOrderModel {

    private String VDate;
    private String VMiti;
    private String AgentDesc;
    private String VNo;
    private String GlDesc;
    private String Source;
    private float NetAmount;

    public String getVDate() {
        return VDate;
    }

    public void setVDate(String VDate) {
        this.VDate = VDate;
    }

    public String getVNo() {
        return VNo;
    }

    public void setVNo(String VNo) {
        this.VNo = VNo;
    }

    public String getVMiti() {
        return VMiti;
    }

    public void setVMiti(String VMiti) {
        this.VMiti = VMiti;
    }

    public String getGlDesc() {
        return GlDesc;
    }

    public void setGlDesc(String GlDesc) {
        this.GlDesc = GlDesc;
    }

    public String getAgentDesc() {
        return AgentDesc;
    }

    public void setAgentDesc(String AgentDesc) {
        this.AgentDesc = AgentDesc;
    }

    public String getSource() {
        return Source;
    }

    public void setSource(String source) {
        Source = source;
    }

    public float getNetAmount() {
        return NetAmount;
    }

    public void setNetAmount(float NetAmount) {
        this.NetAmount = NetAmount;
    }
}
