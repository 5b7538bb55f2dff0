/*
 * Holds one parsed activity-status response: Gson fills the three fields from the JSON keys named
 * in the annotations, and callers read the message, the status code and the list of
 * ActivityStatusDataItem rows through the getters.
 */
package com.valdatia.omssmartsaleman.Model.ActivityStatus;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserActivityStatus {

    @SerializedName("MESSAGE")
    private String mESSAGE;

    @SerializedName("data")
    private List<ActivityStatusDataItem> data;

    /**
     * A missing STATUS_CODE key leaves this int at 0, so a value of 0 cannot tell an absent code
     * from a sent zero.
     */
    @SerializedName("STATUS_CODE")
    private int sTATUSCODE;

    public void setMESSAGE(String mESSAGE){
        this.mESSAGE = mESSAGE;
    }

    public String getMESSAGE(){
        return mESSAGE;
    }

    public void setData(List<ActivityStatusDataItem> data){
        this.data = data;
    }

    public List<ActivityStatusDataItem> getData(){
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
                "ActivityStatus{" +
                        "mESSAGE = '" + mESSAGE + '\'' +
                        ",data = '" + data + '\'' +
                        ",sTATUS_CODE = '" + sTATUSCODE + '\'' +
                        "}";
    }
}
