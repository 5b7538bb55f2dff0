/*
 * Three String fields filled through setters with plain assignments; getUnitDesc is the only
 * accessor that reads a value back.
 */
package com.valdatia.omssmartsaleman.Model;

/**
 * One company unit (branch) of GetCompanyUnits: code, description and short name.
 */
public class CompanyBranchModel {

    private String UnitCode;
    private String UnitDesc;
    private String UnitShortName;

    public void setUnitCode(String UnitCode) {
        this.UnitCode = UnitCode;
    }

    public String getUnitDesc() {
        return UnitDesc;
    }

    public void setUnitDesc(String UnitDesc) {
        this.UnitDesc = UnitDesc;
    }

    public void setUnitShortName(String UnitShortName) {
        this.UnitShortName = UnitShortName;
    }
}
